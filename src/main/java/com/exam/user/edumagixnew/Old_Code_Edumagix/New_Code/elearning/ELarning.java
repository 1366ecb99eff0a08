/*
 * Teacher screen that picks a class, asks the server for a live-class room and opens it as a Jitsi
 * Meet conference. The class names and their ids arrive in the launching Intent as two lists that
 * must be in the same order. Choosing a class stores its id through UserInfo and posts empid and
 * Schoolid to the sections endpoint, which parseResponse reads. The submit button posts the school
 * id, the user type and the chosen class name to the live-class endpoint, and parseResponses then
 * shows an alert or opens the meeting with microphone and camera on.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.elearning;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Studentdata;
import com.exam.user.edumagixnew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ELarning extends AppCompatActivity {

    Spinner spclass, spsection;
    TextView mDate_txt, schoolname_tv, user_name_ac;
    Button msubmit_bn;

    /**
     * Room name from the latest live-class reply. parseResponses resets it to "" before reading
     * each reply, so a room from an earlier press is not reused.
     */
    String roomid = "";
    ArrayList<Studentdata> studentdata;
    ArrayList<Classmodel> world;
    ArrayList<Sectionname> sections;

    SimpleDateFormat dateFormat;
    ImageButton backbutton;
    /**
     * Section names from the latest sections reply. parseResponse clears this list before
     * refilling it.
     */
    ArrayList<String> sectionlist = null;
    ArrayList<String> worldlists = null;
    ArrayList<String> admisionnolist, studentstatus;
    /**
     * Class names shown in the spinner. The list built in onCreate is replaced by the Intent's
     * "worldlist" extra.
     */
    ArrayList<String> mylist;
    WebView w1;
    SharedPreferences pref;

    /**
     * classname stays null until a spinner item is selected, and the submit check uses that null
     * to block the request.
     */
    String classname, classesqs, sectionid;
    int classid, classids;
    String stradmno, userid;
    UserInfo userInfo;
    String stryearid, strschoolid, strusertype, strstaffid, strstudentid, strschoolname,
            strstudname, s1, s2, s3;
    Classmodel classmodel;

    /**
     * Class ids from the Intent's "ClassId" extra, matched to mylist by position. It needs at
     * least as many entries as mylist, or get(i) in the listener throws IndexOutOfBoundsException.
     */
    ArrayList<String> classidlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elarning);

        userInfo = new UserInfo(ELarning.this);
        mDate_txt = findViewById(R.id.mDate_txt);
        spclass = (Spinner) findViewById(R.id.spclass);
        msubmit_bn = (Button) findViewById(R.id.btnDialogYes);
        sectionlist = new ArrayList<>();
        sectionlist.clear();
        sections = new ArrayList<Sectionname>();
        sections.clear();

        studentdata = new ArrayList<Studentdata>();
        studentdata.clear();
        world = new ArrayList<Classmodel>();
        world.clear();
        world = new ArrayList<Classmodel>();
        worldlists = new ArrayList<String>();
        worldlists.clear();

        admisionnolist = new ArrayList<>();
        studentstatus = new ArrayList<>();

        mylist = new ArrayList<>();
        mylist.clear();


        classidlist = new ArrayList<>();
        classidlist.clear();


        // "MyPref" supplies only the student name here; every other user value comes from
        // UserInfo.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());
        strstudentid = String.valueOf(userInfo.EmpId());
        stradmno = userInfo.getmobileno();
        strstudname = sharedPreferences.getString("Student_Name", null);
        classmodel = new Classmodel(classids, classesqs);
        userid = String.valueOf(userInfo.EmpId());

        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("E Learnning");

        schoolname_tv.setText(userInfo.schoolname());

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();


            }
        });

        //   Class Spinner Start calling

        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // Both extras go through unchecked casts and replace the empty lists created above. Their
        // order must line up, because one spinner position indexes both of them.
        mylist = (ArrayList<String>) getIntent().getSerializableExtra("worldlist");
        classidlist = (ArrayList<String>) getIntent().getSerializableExtra("ClassId");

        Log.e("mylist==", String.valueOf(mylist));
        Log.e("classidlist==", String.valueOf(classidlist));
        ArrayAdapter adapter = new ArrayAdapter(ELarning.this, android.R.layout.simple_spinner_dropdown_item, mylist);
        spclass.setAdapter(adapter);
        // A Spinner normally reports its first selection once the adapter is set, so the first
        // class's sections are fetched without a tap.
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The trimmed display text is the class name later sent to the live-class
                // endpoint.
                classname = spclass.getSelectedItem().toString().trim();

                // Uses the same position i in classidlist. For example, selecting the third name
                // passes classidlist.get(2).
                userInfo.classid(classidlist.get(i).toString());
                // This HashMap is shared with the submit listener and keys are never removed.
                // After a selection, the live-class request also carries empid, and later sections
                // requests carry usertype and classname.
                hashMap.put("empid", "" + userid);
                hashMap.put("Schoolid", "" + strschoolid);
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                };
                // Web_Json sends the map to the sections endpoint and hands the raw reply to
                // success, which passes it to parseResponse.
                Web_Json web_json = new Web_Json(ELarning.this, requestCallbacks, hashMap);
                web_json.execute(Base_url_service.BaseUrl + Base_url_service.wsections);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // stryearid must be non-null for the request to go out, although it is not added
                // to the map. Before any selection classname is null, so the alert appears
                // instead.
                if ((strschoolid != null && stryearid != null && classname != null)) {

                    hashMap.put("Schoolid", "" + strschoolid);
                    hashMap.put("usertype", userInfo.getuserType());
                    hashMap.put("classname", String.valueOf(classname));


                    RequestCallbacks requestCallbacks = new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponses(response);
                        }
                    };
                    Web_Json web_json = new Web_Json(ELarning.this, requestCallbacks, hashMap);
                    // The reply from the live-class endpoint goes to parseResponses, which decides
                    // between an alert and the meeting.
                    web_json.execute(Base_url_service.BaseUrl + Base_url_service.wliveclass);

                } else {
                    // The alert has no title, and its OK button only closes it.
                    new AlertDialog.Builder(ELarning.this)

                            .setTitle("")
                            .setMessage("Please select all the fields properly ,All fields are Mandatory,\n Or if you don't have permisson contact admin for permission")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }


            }


        });

    }

    /**
     * Takes no action for the clicked view.
     */
    public void onButtonClick(View v) {


    }

    /**
     * Every menu item, including the toolbar home arrow, closes the screen. Returning true marks
     * the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        finish();


        return true;
    }

    /**
     * Expects a JSON array of objects that each hold SectionId and SectionName. A null reply is
     * ignored without any message.
     */
    private void parseResponse(String response) {
        if (response != null) {
            try {
                // A reply that is not a JSON array throws JSONException and ends up in the alert
                // below.
                JSONArray jsonArray = new JSONArray(response);

                sectionlist.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    // The try is per item, so an object missing either key is logged and skipped
                    // while the rest are still added.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // The constructor uses the throwing getInt/getString. The setters that
                        // follow write the same values again through the opt variants.
                        Sectionname Sectionname = new Sectionname(jsonArray.getJSONObject(i).getInt("SectionId"), jsonArray.getJSONObject(i).getString("SectionName"));

                        Sectionname.setSections(jsonObject.optString("SectionName"));
                        Sectionname.setSectionid(jsonObject.optInt("SectionId"));

                        // Unlike sectionlist, sections is not cleared, so each reply appends to
                        // it.
                        sections.add(Sectionname);


                        sectionlist.add(jsonObject.optString("SectionName"));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }


    /**
     * Reads a JSON array of status objects, each with an "error" string. For example,
     * [{"error":"false","roomid":"r1"}] opens room r1. [{"error":"true","message":"m","result":"No
     * class"}] shows "No class".
     */
    private void parseResponses(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                String results = "";
                String error = "";
                roomid = "";
                for (int i = 0; i < jsonArray.length(); i++) {

                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The value is tested with contains, so any string holding "true" counts
                        // as an error. Only the last element's value reaches the check after the
                        // loop.
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {

                            // The message is read but discarded. If it is absent, getString throws
                            // and that element's result is never stored.
                            jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {

                            // roomid is reset for each reply, so it stays "" if this reply carries
                            // none.
                            roomid = jsonObject.optString("roomid");
                            Log.d("roomid_teacher", roomid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A reply that yields no room, such as an empty array, shows a dialog instead of
                // launching.
                if (error.contains("true") || roomid.isEmpty()) {
                    // Shows the server's result text when an error element supplied one; otherwise
                    // it shows the generic message.
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage(results.isEmpty() ? "OOpss somthing went wrong, please try again later" : results)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {

                    // Joins the returned room with the microphone and camera both on.
                    JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                            .setRoom(roomid)
                            .setAudioMuted(false)
                            .setVideoMuted(false)
                            .build();

                    // JitsiMeetActivity opens on top of this screen, so this screen is still there
                    // when the meeting closes.
                    JitsiMeetActivity.launch(ELarning.this, options);
                }


            } catch (JSONException e) {
                // Reached when the reply cannot be parsed as a JSON array. The same alert appears
                // as for a failed sections reply.
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }


}
