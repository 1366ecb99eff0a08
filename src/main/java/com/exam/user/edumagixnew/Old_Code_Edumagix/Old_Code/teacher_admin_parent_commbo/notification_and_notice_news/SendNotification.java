/*
 * Lets a staff user write a notification title and message, choose who receives it, and send it
 * through a web service. Checking a radio button sets userType. Checking the class option also
 * fetches the user's classes. Picking a class fetches sections, and those spinner callbacks fill
 * class_id and section_id before the send button reads them. The send handler posts the form with
 * school, year and employee ids, and the reply either shows a dialog or opens the dashboard. The
 * other helpers talk straight to SQL and HTTP: they build a recipient list and insert one
 * notification row per recipient, read class, section and parameter ids, and issue a push GET.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendNotification extends AppCompatActivity {
    TextView txtnotiftitle;
    TextView txtnotifmessage;
    ImageButton button_back;

    Spinner spnotifclass;
    Spinner spnotifsection;
    Connectionclass connectionclass;
    String strmobileno;
    String strnotifquery;
    String strdeviceid;
    String strusertype;
    /**
     * Parsed from the stored school id in onCreate. Used as a number in the SQL text and as the
     * int schoolid argument of the insert procedure.
     */
    int strschoolid = 0;
    int studid;
    /**
     * Staff id from UserInfo.EmpId(), passed as the last argument of Insert_NotificationMaster.
     */
    int strstaffid = 0;
    String stryearid;
    String strschoolname;
    TextView txtsendnotiftitle;
    RadioGroup rgrpnotif;
    RadioButton rbnotifteacher;
    RadioButton rbnotifadmin;
    RadioButton rbnotifall;
    RadioButton rbnotifclass;
    Button btnsendnotification;
    LinearLayout limear12;

    String PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";
    String Registration_Id = "";
    /**
     * Parallel lists: classlist[i] is shown in the class spinner and classidlist[i] is its id. The
     * spinner position is used as the index into the id list, so both must gain entries together.
     */
    ArrayList<String> classlist;
    ArrayList<String> classidlist;
    /**
     * Parallel section lists, kept in step the same way as the class lists. The section spinner
     * position indexes section_idlist.
     */
    ArrayList<String> sectionlist;
    ArrayList<String> section_idlist;
    TextView txttoolbarschoolname;
    /**
     * userType stays null until one of the radio listeners sets it, and the send handler refuses
     * to post while it is null. className and class_id are set only by the class spinner callback.
     */
    String userType, className, classid, class_id,Userid;
    String title, message, schoolId, yearId, sectionid,classname,sectionname,section_id,section_name,schname;
    UserInfo userInfo;
    HashMap<String, String> hashMap, hashMap1;
    /**
     * These fields hold the values parsed from the last send reply. Because they are fields, a
     * reply array with no elements leaves the values from an earlier send in place.
     */
    String msg, result, error;
    FloatingActionButton send_notification;
    SharedPreferences pref;

    /**
     * Reads the user's school, year, staff id and type from UserInfo, then binds views and wires
     * the radio buttons and send button. Integer.parseInt on SchoolID throws NumberFormatException
     * when the stored value is not a whole number, which ends onCreate with an exception.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        userInfo = new UserInfo(this);
        classlist=new ArrayList<>();
        classidlist=new ArrayList<>();
        sectionlist=new ArrayList<>();
        section_idlist=new ArrayList<>();
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);

        txttoolbarschoolname.setText(userInfo.schoolname());
        // Back pops this screen via onBackPressed and then calls finish as well, so the activity
        // closes even if the back handling does not.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();


            }
        });



        send_notification =  findViewById(R.id.send_notification_bn);
        getSharedPreferences("MyPref", MODE_PRIVATE);

        connectionclass = new Connectionclass();
        strstaffid =userInfo.EmpId();
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strusertype = userInfo.getuserType();


        txtsendnotiftitle = (TextView) findViewById(R.id.txtsendnotiftitle);
        // OR-ing the underline flag keeps whatever paint flags the title already had.
        txtsendnotiftitle.setPaintFlags(txtsendnotiftitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The EditText views are held in TextView fields. getText and setError are declared on
        // TextView, so the later reads and error hints work through these fields.
        txtnotiftitle = (EditText) findViewById(R.id.txtnotiftitle);
        txtnotifmessage = (EditText) findViewById(R.id.txtnotifmessage);

        spnotifclass = (Spinner) findViewById(R.id.spnotifclass);
        spnotifsection = (Spinner) findViewById(R.id.spnotifsection);

        rgrpnotif = (RadioGroup) findViewById(R.id.rgrpnotif);

        rbnotifteacher = (RadioButton) findViewById(R.id.rbnotifteacher);
        rbnotifall = (RadioButton) findViewById(R.id.rbnotifall);
        rbnotifclass = (RadioButton) findViewById(R.id.rbnotifclass);
        rbnotifadmin = (RadioButton) findViewById(R.id.rbnotifadmin);

        limear12 = (LinearLayout) findViewById(R.id.limear12);
        // Sets the class and section row's starting visibility from the layout's initial checked
        // state, before any listener runs.
        if (rbnotifclass.isChecked()) {
            limear12.setVisibility(View.VISIBLE);
        } else if (rbnotifclass.isChecked() == false) {
            limear12.setVisibility(View.GONE);
        }
        // Choosing Class shows the class and section row and unchecks All and Teacher by hand.
        // Unchecking them calls their listeners with b false, which do nothing. setChecked(true)
        // on an already checked button makes no change, so it does not fire again.
        rbnotifclass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    limear12.setVisibility(View.VISIBLE);
                    rbnotifclass.setChecked(true);
                    rbnotifall.setChecked(false);
                    rbnotifteacher.setChecked(false);
                    userType = "Class";

                    // A fresh class request is sent every time this button becomes checked.
                    // parseResponse clears both class lists first, so repeated checks do not pile
                    // up duplicate classes.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("empid", "" + userInfo.EmpId());
                    hashMap.put("Schoolid", "" + userInfo.SchoolID());

                    // Web_Json posts the map to the classes endpoint and hands the body to
                    // success. parseResponse then fills the class spinner.
                    new Web_Json(SendNotification.this, new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            parseResponse(result);
                        }
                    }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wclasses);
                }
            }
        });
        // All Users hides the class row, so the send handler will post classid and sectionid as
        // "0".
        rbnotifall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    limear12.setVisibility(View.GONE);
                    rbnotifclass.setChecked(false);
                    rbnotifall.setChecked(true);
                    rbnotifteacher.setChecked(false);
                    userType = "All Users";
                }
            }
        });

        // Admin unchecks Class, All and Teacher and sets userType to "Admin". The class row is
        // hidden, so zeros are sent for class and section.
        rbnotifadmin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    limear12.setVisibility(View.GONE);
                    rbnotifclass.setChecked(false);
                    rbnotifall.setChecked(false);
                    rbnotifteacher.setChecked(false);
                    rbnotifadmin.setChecked(true);
                    userType = "Admin";
                }
            }
        });

        // Teacher hides the class row and sets userType to "Teacher". Admin is not unchecked here.
        rbnotifteacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    limear12.setVisibility(View.GONE);
                    rbnotifclass.setChecked(false);
                    rbnotifall.setChecked(false);
                    rbnotifteacher.setChecked(true);
                    userType = "Teacher";
                }
            }
        });


        // Collects the current form and ids into a request and posts it to the send endpoint. The
        // reply goes to parseSendNOtificationResponse. No request is made while userType is null.
        send_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                title = txtnotiftitle.getText().toString();
                message = txtnotifmessage.getText().toString();
                schoolId = userInfo.SchoolID();
                // The web request sends the user's year id, the same value the SQL queries in
                // SubmitData use.
                yearId = stryearid;

                // The row's visibility decides which ids are sent. Example: Teacher checked → row
                // GONE → classid "0", sectionid "0". Class checked with class 7 and section 3
                // picked → "7" and "3". If sections never loaded, section_id is still null and
                // goes into the map as null.
                if (limear12.getVisibility() == View.VISIBLE){
                    classid=class_id;
                    sectionid=section_id;
                }
                else {
                    classid="0";
                    sectionid="0";
                }

                // The alert asks for a recipient group instead of posting anything.
                if(userType!=null) {
                    HashMap<String, String> hashMap1 = new HashMap<>();
                    hashMap1.put("Title", title);
                    hashMap1.put("message", message);
                    hashMap1.put("SchoolId", schoolId);
                    hashMap1.put("YearId", yearId);
                    hashMap1.put("UserType", userType);
                    hashMap1.put("classid", classid);
                    hashMap1.put("sectionid", sectionid);
                    // The sender is identified by employee id, turned into a string by
                    // concatenation.
                    hashMap1.put("Userid", "" + userInfo.EmpId());
                    hashMap1.put("schname", "" + userInfo.schoolname());
                    new Web_Json(SendNotification.this, new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            parseSendNOtificationResponse(result);

                        }
                    }, hashMap1).execute(Base_url_service.BaseUrl + Base_url_service.wSendnotificaton);
                }else {
                    new AlertDialog.Builder(SendNotification.this)
                            .setTitle("Alert")
                            .setMessage("please select SEND TO  first")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();

                }

            }
        });
    }

    private void parseSendNOtificationResponse(String result) {

        try {
            if (result != null) {
                // Expects a JSON array of objects with error, message and result keys. A body that
                // is not an array throws JSONException, which the outer handler turns into the
                // generic alert.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject detailJsonObj = jsonArray.getJSONObject(i);

                        // A missing "error" key makes getString throw. The inner catch logs it and
                        // moves to the next element, so that element does not update error, msg or
                        // result.
                        error = detailJsonObj.getString("error");

                        if (error.contains("true")) {
                            msg = detailJsonObj.getString("message");
                            this.result = detailJsonObj.getString("result");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This tests the error value of the last array element that parsed, not any
                // earlier one. msg and this.result are only refreshed when that element's error
                // contains "true". A response with no error value is also treated as a failure.
                if (error == null || error.contains("true"))
                {
                    new AlertDialog.Builder(SendNotification.this)
                            .setTitle(msg)
                            .setMessage(this.result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }else {
                    // On success, NewDashboard is started with CLEAR_TOP and NEW_TASK, and this
                    // screen is finished.
                    Intent intent = new Intent(SendNotification.this, NewDashboard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JSONException e) {
            // Only JSONArray construction can reach this handler, because per-element failures are
            // caught inside the loop.
            new AlertDialog.Builder(SendNotification.this)
                    .setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
            e.printStackTrace();
        }
    }

    /**
     * Turns the classes reply into the class spinner's items and attaches the listener that loads
     * sections. A null result leaves the lists and spinner unchanged.
     */
    private  void parseResponse(String result)
    {
        try {

            if (result != null) {
                JSONArray jsonArray = new JSONArray(result);
                // The lists are emptied before filling so that each class request replaces the
                // previous entries.
                classlist.clear();
                classidlist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject detailJsonObj = jsonArray.getJSONObject(i);

                        // getInt and getString throw when ClassId or ClassName is missing or
                        // ClassId is not numeric. That happens before either list add, so a bad
                        // element is skipped and the two lists stay the same length.
                        Classmodel classmodel1 = new Classmodel(jsonArray.getJSONObject(i).getInt("ClassId"), jsonArray.getJSONObject(i).getString("ClassName"));
                        classmodel1.setClassesq(detailJsonObj.optString("ClassName"));
                        classmodel1.setClassid(detailJsonObj.optInt("ClassId"));
                        classlist.add(detailJsonObj.optString("ClassName"));
                        classidlist.add(detailJsonObj.optString("ClassId"));
                        // A new adapter and listener are set on every loop pass. The last pass
                        // leaves the spinner showing the full list.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, classlist);
                        spnotifclass.setAdapter(adapter);
                        // Choosing a class loads its sections
                        spnotifclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // The selected position indexes the id list. Example: reply
                                // [{ClassId:5,ClassName:"IV"},{ClassId:7,ClassName:"V"}], picking
                                // "V" at position 1 gives className "V" and class_id "7".
                                className=spnotifclass.getSelectedItem().toString();
                                class_id=classidlist.get(i).toString();

                                // The section request carries the employee and school ids, the
                                // same pair used for the classes request.
                                HashMap<String, String> hashMap1 = new HashMap<>();
                                hashMap1.put("empid", "" + userInfo.EmpId());
                                hashMap1.put("Schoolid", "" + userInfo.SchoolID());

                                new Web_Json(SendNotification.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String result) {
                                        parseSectionResponse(result);
                                    }
                                }, hashMap1).execute(Base_url_service.BaseUrl + Base_url_service.wsections);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            new AlertDialog.Builder(SendNotification.this)
                    .setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
            e.printStackTrace();
        }
    }

    /**
     * Fills the section spinner from the sections reply the same way parseResponse fills classes.
     * A null result leaves the previous sections in place.
     */
    private void parseSectionResponse(String result) {
        try{
            if (result != null) {
                JSONArray jsonArray = new JSONArray(result);
                sectionlist.clear();
                section_idlist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject detailJsonObj = jsonArray.getJSONObject(i);

                        // getInt("SectionId") throws before any list add when the id is missing or
                        // not numeric. Once it passes, the getString below cannot fail, so both
                        // section lists always grow together.
                        Sectionname sectionname1 = new Sectionname(jsonArray.getJSONObject(i).getInt("SectionId"), jsonArray.getJSONObject(i).getString("SectionName"));
                        sectionname1.setSections(detailJsonObj.optString("SectionName"));
                        sectionname1.setSectionid(detailJsonObj.optInt("SectionId"));
                        sectionlist.add(detailJsonObj.optString("SectionName"));
                        section_idlist.add(detailJsonObj.getString("SectionId"));
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sectionlist);
                        spnotifsection.setAdapter(adapter);
                        spnotifsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Stores both the visible name and the id at the same position.
                                // The send handler uses only section_id. SubmitData uses
                                // section_name.
                                section_name = spnotifsection.getSelectedItem().toString();
                                section_id = section_idlist.get(i).toString();

                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }catch (JSONException e) {
            // Uses the androidx dialog builder, unlike the other handlers, and titles the dialog
            // "Error".
            new androidx.appcompat.app.AlertDialog.Builder(SendNotification.this)
                    .setTitle("Error")
                    .setMessage("User details not found")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
            e.printStackTrace();
        }
    }



    /**
     * Checks the form, picks a recipient query, then runs it over a direct SQL connection. For
     * each matching row it inserts one notification through a stored procedure, and it shows a
     * toast once the whole loop finishes.
     */
    private void SubmitData() {
        String strnotiftitle;
        String strnotifmessage;
        // Every check runs even after one fails, so the title and message errors can appear
        // together.
        Boolean shouldproceed = true;
        strnotiftitle = txtnotiftitle.getText().toString();
        strnotifmessage = txtnotifmessage.getText().toString();

        if (strnotiftitle.equals("")) {
            shouldproceed = false;
            txtnotiftitle.setError("Enter Title to continue...");
        }
        if (strnotifmessage.equals("")) {
            shouldproceed = false;
            txtnotifmessage.setError("Enter Message to continue...");
        }
        // Blocks only when neither All nor Teacher is checked and the selected class text is
        // exactly the "Class" placeholder.
        if (rbnotifall.isChecked() != true && rbnotifteacher.isChecked() != true && "Class".equals(className)) {
            shouldproceed = false;
            Toast.makeText(getApplicationContext(), "Select any Class to continue...", Toast.LENGTH_SHORT).show();
        }
        // The query checks run in order, and each later match overwrites strnotifquery. A class
        // spinner holding anything other than "Class" therefore overrides All or Teacher. Example:
        // All checked, class "V", section "Sectionname" → the class-only query for V.
        if (rbnotifall.isChecked() == true) {
            strnotifquery = "select a.*,s.studentid as studid from studentdata s,appregistration a where s.mobileno=a.mobileno and s.schoolid=a.schoolid and s.yearid=a.yearid and a.schoolid=" + strschoolid + " and s.yearid='" + stryearid + "'";

        }
        if (rbnotifteacher.isChecked() == true) {
            strnotifquery = "select a.*,s.studentid as studid from studentdata s,appregistration a where s.mobileno=a.mobileno and s.schoolid=a.schoolid and s.yearid=a.yearid and a.schoolid=" + strschoolid + " and a.usertype='Teacher' and s.yearid='" + stryearid + "'";
        }
        // A section spinner still on the "Sectionname" placeholder means the whole class. Any
        // other section adds a filter on section_name.
        if (!spnotifclass.getSelectedItem().toString().equals("Class") && spnotifsection.getSelectedItem().toString().equals("Sectionname")) {
            strnotifquery = "select a.*,s.studentid as studid from studentdata s,appregistration a where s.mobileno=a.mobileno and s.schoolid=a.schoolid and s.yearid=a.yearid and s.currentclass='" + className + "' and s.schoolid=" + strschoolid + " and s.yearid='" + stryearid + "'";
        }
        if (!spnotifclass.getSelectedItem().toString().equals("Class") && !spnotifsection.getSelectedItem().toString().equals("Sectionname")) {
            strnotifquery = "select a.*,s.studentid as studid from studentdata s,appregistration a where s.mobileno=a.mobileno and s.schoolid=a.schoolid and s.yearid=a.yearid and s.currentclass='" + className + "' and s.currentsection='" + section_name + "' and s.schoolid=" + strschoolid + " and s.yearid='" + stryearid + "'";
        }

        if (shouldproceed == true) {

            Connection con = connectionclass.CONN();
            if (con == null) {
                Toast.makeText(getApplicationContext(), "Error in connection with SQL server", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Statement stmtgetnoti = con.createStatement();
                    ResultSet rsgetnoti = stmtgetnoti.executeQuery(strnotifquery);
                    // Each recipient row causes one separate call to the insert procedure, using
                    // its own prepared statement.
                    while (rsgetnoti.next()) {
                        studid = Integer.parseInt(rsgetnoti.getString("studid").toString());
                        strmobileno = rsgetnoti.getString("mobileno").toString();
                        strdeviceid = rsgetnoti.getString("registrationid").toString();
                        // strusertype, first set from UserInfo in onCreate, is overwritten with
                        // each recipient's type and sent as that row's user type.
                        strusertype = rsgetnoti.getString("usertype").toString();
                        // The procedure takes literal zeros in positions 1, 7, 8 and 9. The nine
                        // placeholders are bound in order: title, message, student id, mobile,
                        // device id, user type, school, year, staff.
                        String query1 = "exec Insert_NotificationMaster 0,?,?,?,?,?,0,0,0,?,?,?,?";
                        Statement stmt = con.createStatement();
                        PreparedStatement preparedStmt = con.prepareStatement(query1);
                        preparedStmt.setString(1, strnotiftitle);
                        preparedStmt.setString(2, strnotifmessage);
                        preparedStmt.setInt(3, studid);
                        preparedStmt.setString(4, strmobileno);
                        preparedStmt.setString(5, strdeviceid);
                        preparedStmt.setString(6, strusertype);
                        preparedStmt.setInt(7, strschoolid);
                        preparedStmt.setString(8, stryearid);
                        preparedStmt.setInt(9, strstaffid);

                        preparedStmt.executeUpdate();
                        preparedStmt.close();
                        stmt.close();
                    }
                    rsgetnoti.close();
                    stmtgetnoti.close();
                    // The fields are cleared only after every row is inserted. An SQLException
                    // skips this clearing and the success toast.
                    txtnotiftitle.setText("");
                    txtnotifmessage.setText("");
                    // The finally block closes the connection a second time. JDBC defines closing
                    // an already closed Connection as a no-op.
                    con.close();

                    Toast.makeText(getApplicationContext(), "Notification sent successfully..", Toast.LENGTH_SHORT).show();

                } catch (SQLException e) {
                    // Failures are only logged under GETALLITEMSERROR. The user sees no message.
                    Log.e("GETALLITEMSERROR", e.getMessage());
                } finally {
                    try {
                        con.close();
                    } catch (SQLException e) {
                        Log.e("GETALLITEMSERROR", e.getMessage());
                    }
                }
            }
        }

    }

    /**
     * Returns class names for the school in the stored sequence order, led by the "Class"
     * placeholder. try-with-resources closes the result set, statement and connection in reverse
     * order.
     */
    public List<String> getclass(int schoolid) {

        List<String> list = new ArrayList<String>();
        String query = "select parameterdetail as class from parameter where parametername='Class' and schoolid=" + schoolid + " order by seqno";
        try (Connection con = connectionclass.CONN();
             Statement stmt = con.createStatement();
             ResultSet rs = stmt.executeQuery(query)) {
            // The placeholder is added only after the query has run. A SQLException before this
            // point returns an empty list with no placeholder.
            list.add("Class");
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("GETALLITEMSERROR", e.getMessage());
        }
        return list;
    }

    /**
     * Same pattern as getclass, reading the 'Sectionname' parameter rows behind a "Sectionname"
     * placeholder.
     */
    public List<String> getsection(int schoolid) {

        List<String> list = new ArrayList<String>();
        String query = "select parameterdetail as section from parameter where parametername='Sectionname' and schoolid=" + schoolid + " order by seqno";
        try (Connection con = connectionclass.CONN();
             Statement stmt = con.createStatement();
             ResultSet rs = stmt.executeQuery(query)) {
            // Same as in getclass: the placeholder is added only after the query succeeds, so a
            // failure yields an empty list.
            list.add("Sectionname");
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("GETALLITEMSERROR", e.getMessage());
        }
        return list;
    }

    /**
     * Looks up the paraid for a school, parameter name and detail triple, binding all three as
     * parameters.
     */
    public int getParaIDS(int SchoolID, String ParamName, String ParamDetails) {
        int ParaID = 0;
        String query = "select paraid from parameter where schoolid=? and parametername=? and parameterdetail=?";
        try (Connection con = connectionclass.CONN();
             PreparedStatement stmt = con.prepareStatement(query)) {
            stmt.setInt(1, SchoolID);
            stmt.setString(2, ParamName);
            stmt.setString(3, ParamDetails);
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is read. No match or any SQLException leaves the result
            // at 0.
            if (rs.next()) {
                ParaID = Integer.parseInt(rs.getString(1));
            }

        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("GETALLITEMSERROR", e.getMessage());
        }
        return ParaID;

    }

    /**
     * Every menu item, including the toolbar up arrow, acts as back. Returning true marks the
     * event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Sends one push request by appending title, message and registration id to the endpoint URL
     * as query parameters.
     */
    private void PushNotification(String strtitle, String strtext, String regid) {
        String link = "http://203.0.113.10/PushNotificationAPI/Default.aspx?title=" + strtitle + "&message=" + strtext + "&regid=" + regid;
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse response = null;
        try {
            // A network failure is logged and the method returns before any response is read.
            response = httpClient.execute(new HttpGet(link));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Past this point execute has succeeded, so response is set.
        StatusLine statusLine = response.getStatusLine();
        // A 200 reply has its body copied into an in-memory buffer, and the stream is then closed.
        if (statusLine.getStatusCode() == 200) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                response.getEntity().writeTo(out);
                out.toString();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // For a non-200 status, the body stream is closed and the reason phrase is thrown as
            // an IOException. The catch right below logs it, so nothing leaves the method.
            try {
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
