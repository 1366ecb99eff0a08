/*
 * Lets a user choose a vehicle type, vehicle number, route and, optionally, a stop, then fetches
 * the matching students and opens TransportattandancePage with them. The choices cascade. The
 * vehicle-type spinner is filled from lists passed in the intent, and choosing a type requests
 * vehicle numbers. Choosing a vehicle requests routes, and ticking the stop checkbox once a route
 * is known requests stops. Each parse method fills a pair of index-aligned name and id lists,
 * rebinds a spinner to the names, and installs a listener that turns the chosen position back into
 * an id field. Every request is built from the single shared hashMap, so keys put by one request
 * stay in the map for later ones. The fields error, msg and result hold whatever the most recent
 * parse left.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transportattandance extends AppCompatActivity {
    /**
     * Container for the stop spinner; it is visible only while rbselectStopage is ticked.
     */
    LinearLayout stoapgelayout;
    Spinner  sproot, spstopage,spvehicleno,spvehicletype;
    List<String> spselectlist, spselectlist2;
    /**
     * Name and id lists come in pairs that share indexes: rootnamelist/rootidlist,
     * vehicalnolist/vehicallistid and Stopnamelist/stopidlist. A spinner shows the names, and its
     * selected position is looked up in the id list. The student lists hold one entry per student
     * at the same index and are sent together to the next screen.
     */
    ArrayList<String> rootnamelist = null, rootidlist = null,vehicallistid,vehicalnolist,modelist,Stopnamelist= null, stopidlist = null,studentid_list= null,name_list= null,class_name_list= null,class_id_list= null,section_id_list= null
    ,section_name_list= null,admissionno_list= null,Attandancestatus_list= null;
    /**
     * Ids read from the intent, aligned by index with modelist, so spinner position i of the
     * vehicle type maps to modeid.get(i).
     */
    ArrayList<String> modeid;
    /**
     * Parameter map shared by every request in this screen. Entries are only ever put, never
     * removed, so a later request also carries keys such as stop or flag set by an earlier one.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * The id fields stay null until the matching spinner reports a selection. Submit refuses to
     * send a request while any id it needs is null.
     */
    String result, msg, error,vehiclenoid, rootid, stopid,vehicletypeid;
    TextView school_name_tv, user_name_ac, mDate_txt;
    UserInfo userInfo;
    ImageButton back_button;
    String year;
    /**
     * Set to 1 for a submit without a stop and to 0 for one with a stop. Only the with-stop
     * request puts it into the map.
     */
    int flag;
    CheckBox rbselectStopage;
    Button msubmit_bn;


    /**
     * Binds the views, creates the empty lists, shows today's date and wires the checkbox,
     * vehicle-type spinner and submit button. The later spinners get their listeners only when
     * their data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportattandance);
        userInfo = new UserInfo(this);
        year = userInfo.YearId();
        spselectlist = new ArrayList<>();
        spselectlist2 = new ArrayList<>();
        spselectlist.add("--Select--");
        spselectlist2.add("--Select--");
        mDate_txt = findViewById(R.id.mDate_txt);
        msubmit_bn = findViewById(R.id.msubmit_bn);
        back_button = findViewById(R.id.button_back);
        school_name_tv = findViewById(R.id.txttoolbarschoolname);
        sproot = findViewById(R.id.sproot);
        spvehicletype = findViewById(R.id.spvehicletype);
        spstopage = findViewById(R.id.spstopage);
        spvehicleno = findViewById(R.id.spvehicleno);
        rbselectStopage = (CheckBox) findViewById(R.id.rbselectStopage);
        stoapgelayout = findViewById(R.id.stoapgelayout);
        vehicalnolist = new ArrayList<>();
        vehicallistid = new ArrayList<>();
        rootnamelist = new ArrayList<>();
        rootidlist = new ArrayList<>();
        Stopnamelist = new ArrayList<>();
        stopidlist = new ArrayList<>();
        studentid_list= new ArrayList<>();
        name_list= new ArrayList<>();
        class_name_list= new ArrayList<>();
        class_id_list= new ArrayList<>();
        section_id_list= new ArrayList<>();
        section_name_list=new ArrayList<>();
        Attandancestatus_list= new ArrayList<>();
        admissionno_list=new ArrayList<>();
        studentid_list.clear();
        name_list.clear();
        class_name_list.clear();
        class_id_list.clear();
        section_name_list.clear();
        section_id_list.clear();
        Attandancestatus_list.clear();
        admissionno_list.clear();
        /*Get currentdate*/
        final Calendar c = Calendar.getInstance();
        // The date is built without zero padding as day-month-year. For example, day 5 with
        // Calendar.MONTH 2 gives "5-3-" followed by the year.
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH)+1; //Calendar.MONTH is zero-based
        int currentYear = c.get(Calendar.YEAR);
        mDate_txt.setText(day + "-" + month + "-" + currentYear);
        String temp_date = mDate_txt.getText().toString();
        school_name_tv.setText(userInfo.schoolname());
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("Transport Attendance");
        // Handles either starting state of the checkbox. When it is unticked, the stop layout is
        // hidden and the stop spinner is bound to an emptied list so no old stops show.
        if (rbselectStopage.isChecked()) {
            stoapgelayout.setVisibility(View.VISIBLE);
        } else {
            stoapgelayout.setVisibility(View.GONE);
            Stopnamelist.clear();
            stopidlist.clear();
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, Stopnamelist);
            spstopage.setAdapter(dataAdapter1);
        }
        // Ticking fetches stops for the current route. Unticking hides and empties the stop
        // spinner. Setting a CompoundButton to the state it already has does not fire this
        // listener again, so the setChecked calls inside it cause no loop.
        rbselectStopage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (ischecked) {
                    rbselectStopage.setChecked(true);
                    stoapgelayout.setVisibility(View.VISIBLE);
                    // Stops can only be requested once a route id is known. Without one, a toast
                    // is shown, but the layout stays visible and the box stays ticked.
                    if (rootid != null) {
                        hashMap.put("Schoolid", userInfo.SchoolID());
                        hashMap.put("yearid", year);
                        hashMap.put("route", rootid);
                        new Web_Json(Transportattandance.this, new RequestCallbacks() {
                            @Override
                            public void success(String response) {
                                parseResponseFroStopage(response);
                            }
                        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wgetstopage);
                    } else
                        Toast.makeText(Transportattandance.this, "please select root", Toast.LENGTH_SHORT).show();
                }
                // stopid is not reset here, but the no-stop branch of submit never reads it, so an
                // old stop cannot be sent from that branch.
                if (!ischecked) {
                    rbselectStopage.setChecked(false);
                    stoapgelayout.setVisibility(View.GONE);
                    Stopnamelist.clear();
                    stopidlist.clear();
                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, Stopnamelist);
                    spstopage.setAdapter(dataAdapter1);
                }
            }
        });
        /*Get model from intent and populate the vehicletypespinner*/
        modelist=(ArrayList<String>) getIntent().getSerializableExtra("modelist");
        // Both extras are expected to be index-aligned lists. The spinner shows modelist, and the
        // selected position is read from modeid.
        modeid = (ArrayList<String>) getIntent().getSerializableExtra("modeid");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, modelist);
        spvehicletype.setAdapter(dataAdapter);
        // A Spinner reports its first item as selected once a non-empty adapter is laid out. As a
        // result, the first vehicle type's vehicle numbers are requested as soon as the screen
        // opens.
        spvehicletype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position comes from modelist, so modeid must be at least as long as modelist.
                vehicletypeid=modeid.get(position).toString();
                hashMap.put("Schoolid", userInfo.SchoolID());
                hashMap.put("mode", vehicletypeid);
                // Sends Schoolid and mode along with any keys left in the map by earlier requests.
                // The reply goes to parseResponseFrovehicalno.
                new Web_Json(Transportattandance.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponseFrovehicalno(response);
                    }
                }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wgetvehicleno);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The checkbox state chooses between two requests. Unticked means the student list for the
        // whole route. Ticked means the list for one stop, and that also needs stopid.
        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rbselectStopage.isChecked()) {
                    String Schoolid = userInfo.SchoolID();
                    // All five values must be non-null. Otherwise the mandatory-fields dialog is
                    // shown and nothing is sent.
                    if (Schoolid != null && year != null && vehicletypeid != null && vehiclenoid != null && rootid != null) {
                        flag = 1;
                        hashMap.put("Schoolid", Schoolid);
                        hashMap.put("yearid", year);
                        hashMap.put("mode", vehicletypeid);
                        hashMap.put("vehicalno", vehiclenoid);
                        hashMap.put("route", rootid);
                        // No-stop request. The reply is parsed by the same student-list parser
                        // that the with-stop branch uses.
                        new Web_Json(Transportattandance.this,
                                new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        parseResponseStudentlist(response);
                                    }
                                }, hashMap).execute(
                                Base_url_service.BaseUrl + Base_url_service.wuploadtransportattance_new);
                    } else {
                        new AlertDialog.Builder(Transportattandance.this)
                                .setTitle("")
                                .setMessage("Please select all the fields properly ,All fields are Mandatory,\n Or if you don't have permisson contact admin for permission")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                } else if (userInfo.SchoolID() != null && year != null && vehicletypeid != null &&
                        vehiclenoid != null && rootid != null && stopid != null) {
                    // Reached only when the checkbox is ticked and all six values, including
                    // stopid, are non-null.
                    String Schoolid = userInfo.SchoolID();
                    if (Schoolid != null && year != null && vehicletypeid != null &&
                            vehiclenoid != null && rootid != null && stopid != null) {
                        flag = 0;
                        hashMap.put("Schoolid", Schoolid);
                        hashMap.put("yearid", year);
                        hashMap.put("mode", vehicletypeid);
                        hashMap.put("vehicalno", vehiclenoid);
                        hashMap.put("route", rootid);
                        hashMap.put("stop", stopid);
                        // flag travels as the string "0" in this request.
                        hashMap.put("flag", String.valueOf(flag));
                        new Web_Json(Transportattandance.this,
                                new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        parseResponseStudentlist(response);
                                    }
                                }, hashMap).execute(
                                Base_url_service.BaseUrl + Base_url_service.wgetsudentfortransport);
                    }
                } else {
                    // The checkbox is ticked, but at least one of the six values is still null.
                    new AlertDialog.Builder(Transportattandance.this)
                            .setTitle("")
                            .setMessage("Please select all the fields properly ,All fields are Mandatory,\n Or if you don't have permisson contact admin for permission")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }
        });
    }
    /**
     * Expects a JSON array whose elements are either an error object (error containing "true",
     * with message and result) or one student record. Records are appended to the student lists,
     * which this method never clears. onResume empties them, and that runs again when the user
     * returns from TransportattandancePage.
     */
    private void parseResponseStudentlist(String response) {
        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A missing key throws inside the inner try. That element is skipped, and
                        // the rest of the array is still read.
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            // The toast shows the raw error value, while msg and result are kept
                            // for the dialog after the loop.
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            // All eight lists are appended in the same step, so index i refers to
                            // the same student in each. If a later key is missing, the lists
                            // already appended keep that entry and the others do not.
                            studentid_list.add(jsonObject.getString("StudentID"));
                            name_list.add(jsonObject.getString("name"));
                            class_name_list.add(jsonObject.getString("Class"));
                            class_id_list.add(jsonObject.getString("ClassId"));
                            section_id_list.add(jsonObject.getString("SectionId"));
                            section_name_list.add(jsonObject.getString("Section"));
                            Attandancestatus_list.add(jsonObject.getString("status"));
                            admissionno_list.add(jsonObject.getString("admissionno"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Whether to show the dialog or open the next screen is decided by the error value
                // of the last element parsed. Earlier elements do not affect it.
                if (error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    // Passes the student lists and the vehicle type, vehicle and route ids to the
                    // next screen. stopid is not passed.
                    Intent intent = new Intent(this, TransportattandancePage.class);
                    intent.putExtra("studentid_list",studentid_list);
                    intent.putExtra("name_list",name_list);
                    intent.putExtra("class_name_list",class_name_list);
                    intent.putExtra("class_id_list",class_id_list);
                    intent.putExtra("section_id_list",section_id_list);
                    intent.putExtra("section_name_list",section_name_list);
                    intent.putExtra("Attandancestatus_list",Attandancestatus_list);
                    intent.putExtra("admissionno_list",admissionno_list);
                    intent.putExtra("vehicletypeid",vehicletypeid);
                    intent.putExtra("vehiclenoid",vehiclenoid);
                    intent.putExtra("rootid",rootid);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                // Only the top-level array parse can reach this handler, because per-element
                // failures are caught inside the loop.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Clears the student lists so that submitting again after returning from the next screen
     * starts from an empty list instead of appending to the previous one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        studentid_list.clear();
        name_list.clear();
        class_name_list.clear();
        class_id_list.clear();
        section_name_list.clear();
        section_id_list.clear();
        Attandancestatus_list.clear();
        admissionno_list.clear();
    }

    /**
     * Fills the vehicle-number spinner for the chosen type and then installs the listener that
     * requests routes for a chosen vehicle.
     */
    private void parseResponseFrovehicalno(String response) {
        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                // Both lists are cleared before filling, so changing the vehicle type replaces the
                // vehicles instead of adding to them.
                vehicalnolist.clear();
                vehicallistid.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            vehicalnolist.add(jsonObject.getString("busno"));
                            vehicallistid.add(jsonObject.getString("buscode"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // error is also checked for null, since no element may have set it during this
                // parse.
                if (error != null && error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    // On a server error, the vehicle, route and stop names and the vehicle and
                    // route ids are dropped. This stops a submit using a vehicle or route from the
                    // previous vehicle type.
                    Stopnamelist.clear();
                    rootnamelist.clear();
                    vehicalnolist.clear();
                    vehiclenoid = null;
                    rootid = null;
                    // The route and stop spinners are rebound to the emptied lists so that no
                    // names from the old selection stay visible.
                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, rootnamelist);
                    sproot.setAdapter(dataAdapter1);
                    ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, Stopnamelist);
                    spstopage.setAdapter(dataAdapter2);
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
        // Binding happens after both success and failure, so after an error the spinner shows the
        // emptied list.
        if(vehicalnolist!=null) {
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, vehicalnolist);
            spvehicleno.setAdapter(dataAdapter1);
        }
        // A fresh listener replaces any earlier one on each parse. Position indexes vehicallistid,
        // which was filled alongside vehicalnolist.
        spvehicleno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                vehiclenoid=vehicallistid.get(position).toString();
                // Route lookup sends Schoolid, mode and vehicalno. Any route, stop or flag keys
                // left from earlier requests are sent too.
                hashMap.put("Schoolid", userInfo.SchoolID());
                hashMap.put("mode", vehicletypeid);
                hashMap.put("vehicalno", vehiclenoid);
                new Web_Json(Transportattandance.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponseFrorootno(response);
                    }
                }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wgetroute);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the route spinner with routename and keeps routeid at the same index. Choosing a route
     * records rootid and clears stopid; stops are fetched later through the checkbox.
     */
    private void parseResponseFrorootno(String response) {
        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                // Cleared first, so choosing another vehicle replaces the routes instead of
                // appending to them.
                rootnamelist.clear();
                rootidlist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // As in the other parsers, an error object stores message and result for
                        // the dialog after the loop.
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            rootnamelist.add(jsonObject.getString("routename"));
                            rootidlist.add(jsonObject.getString("routeid"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the last element's error decides. On error, rootid is reset so submit and
                // the stop request cannot use a route from the previous vehicle.
                if (error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    rootid = null;
                }
            } catch (JSONException e) {
                // Only a failure to parse the whole array reaches here. The route and stop names
                // are emptied, the stop spinner is rebound, and the route spinner is rebound just
                // below.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
                Stopnamelist.clear();
                rootnamelist.clear();
                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, Stopnamelist);
                spstopage.setAdapter(dataAdapter2);
            }
        }
        // Runs after both success and failure, so the route spinner always reflects rootnamelist
        // as it now stands.
        if(rootnamelist!=null) {
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, rootnamelist);
            sproot.setAdapter(dataAdapter1);
        }
        sproot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes rootidlist, which was filled alongside rootnamelist.
                rootid = rootidlist.get(position).toString();
                // Any stop chosen for the previous route no longer applies, so stopid is reset
                // before a new stop can be picked.
                stopid = null;
                // Unticking fires the checkbox listener's unticked path, which hides and empties
                // the stop spinner. The user must tick again to fetch stops for the new route.
                // This also happens when the first route is auto-selected after binding.
                if (rbselectStopage.isChecked()) {
                    rbselectStopage.setChecked(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the stop spinner for the current rootid and installs the listener that records stopid.
     */
    private void parseResponseFroStopage(String response) {
        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                // Cleared first, so ticking again or changing route replaces the stops instead of
                // appending to them.
                Stopnamelist.clear();
                stopidlist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // An error element stores message and result for the dialog after the loop
                        // and adds nothing to the lists.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            Stopnamelist.add(jsonObject.getString("stopname"));
                            stopidlist.add(jsonObject.getString("stopid"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Decided by the last element's error. On error, only the names are cleared, so
                // the spinner shows nothing to choose.
                if (error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    Stopnamelist.clear();
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }

        }
        // Bound after both success and failure, so after an error the spinner shows the emptied
        // list.
        if(Stopnamelist!=null) {
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Transportattandance.this, android.R.layout.simple_spinner_dropdown_item, Stopnamelist);
            spstopage.setAdapter(dataAdapter1);
        }
        // Each stop parse installs a new listener, replacing any earlier one on this spinner.
        spstopage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes stopidlist, filled alongside Stopnamelist. The with-stop submit
                // requires this value to be set.
                stopid = stopidlist.get(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
