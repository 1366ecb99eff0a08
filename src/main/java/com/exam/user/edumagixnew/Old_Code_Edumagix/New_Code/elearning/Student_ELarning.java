/*
 * Student screen that asks the server for the live class of the student's own class and opens it
 * as a Jitsi Meet conference. There is no class spinner: the class name is read from UserInfo in
 * onCreate. The submit button posts the school id, the user type and that class name to the
 * live-class endpoint. parseResponses either shows an alert or joins the room with invite and chat
 * turned off and the microphone muted. Going back from this screen opens NewDashboard.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.elearning;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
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

public class Student_ELarning extends AppCompatActivity {

    Spinner spclass, spsection;
    TextView mDate_txt,
            schoolname_tv, user_name_ac;
    Button msubmit_bn;
    ArrayList<Studentdata> studentdata;
    ArrayList<Classmodel> world;
    ArrayList<Sectionname> sections;

    SimpleDateFormat dateFormat;
    /**
     * Room name from the latest live-class reply. It is cleared at the start of parseResponses.
     */
    String roomid = "";
    ImageButton backbutton;
    ArrayList<String> sectionlist = null;
    ArrayList<String> worldlists = null;
    ArrayList<String> admisionnolist, studentstatus;
    ArrayList<String> mylist;
    WebView w1;
    SharedPreferences pref;
     /**
      * classname is filled from UserInfo in onCreate. If it is null there, every submit shows the
      * alert.
      */
     String classname, classesqs, sectionid;
    int classid, classids;
    String stradmno, userid;
    UserInfo userInfo;
    String stryearid, strschoolid, strusertype, strstaffid, strstudentid, strschoolname,
            strstudname, s1,s2,s3;
    Classmodel classmodel;


    ArrayList<String> classidlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_elarning);

        userInfo = new UserInfo(Student_ELarning.this);
        mDate_txt = findViewById(R.id.mDate_txt);
        spclass = findViewById(R.id.spclass);

        msubmit_bn = findViewById(R.id.btnDialogYes);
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


        // "MyPref" supplies only the student name; all other user values come from UserInfo.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());
        strstudentid = String.valueOf(userInfo.EmpId());
        stradmno = userInfo.getmobileno();
        // This cached value is what the submit check tests for null.
        classname  = userInfo.getclassName();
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
                // This goes through the onBackPressed override below, so the toolbar back button
                // also returns to NewDashboard.
                onBackPressed();


            }
        });

        // Used only by the submit listener here. Its keys are overwritten on every press.
        final HashMap<String, String> hashMap = new HashMap<String, String>();

        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only the school id and the class name are required here; the year id is not
                // checked.
                if ((strschoolid != null && classname != null)) {

                    hashMap.put("Schoolid", "" + strschoolid);
                    hashMap.put("usertype", userInfo.getuserType());
                    // Reads UserInfo again at click time, while the null check above uses the
                    // value cached in onCreate.
                    hashMap.put("classname", userInfo.getclassName());
                     RequestCallbacks requestCallbacks = new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponses(response);
                        }
                    };
                    Web_Json web_json = new Web_Json(Student_ELarning.this, requestCallbacks, hashMap);
                    // The live-class reply is passed to parseResponses through the success
                    // callback.
                    web_json.execute(Base_url_service.BaseUrl + Base_url_service.wliveclass);

                } else {
                    // The alert has no title, and its OK button only closes it.
                    new AlertDialog.Builder(Student_ELarning.this)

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
     * Every menu item closes the screen with finish() and does not open NewDashboard. Returning
     * true marks the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        finish();


        return true;
    }

    /**
     * Turns a JSON array of SectionId/SectionName objects into Sectionname entries and a list of
     * names. A non-array reply shows the alert below.
     */
    private void parseResponse(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);

                sectionlist.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    // An object missing either key is logged and skipped, and the remaining items
                    // are still read.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Sectionname Sectionname = new Sectionname(jsonArray.getJSONObject(i).getInt("SectionId"), jsonArray.getJSONObject(i).getString("SectionName"));

                        Sectionname.setSections(jsonObject.optString("SectionName"));
                        Sectionname.setSectionid(jsonObject.optInt("SectionId"));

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
     * Reads a JSON array of status objects. An "error" value containing "true" supplies a "result"
     * text to show; any other value supplies a "roomid". For example,
     * [{"error":"false","roomid":"r1"}] joins room r1.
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
                        // Only the last element's value reaches the check after the loop.
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {

                            // The message is discarded. If it is absent, getString throws and this
                            // element's result is not stored.
                            jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {

                            // roomid keeps the last non-error room. It is reset for each reply, so
                            // it stays "" if this reply carries none.
                            roomid = jsonObject.optString("roomid");
                            Log.d("roomid_parent", roomid.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty array leaves error as "", so an empty roomid is also reported as a
                // problem instead of opening the meeting.
                if (error.contains("true") || roomid.isEmpty()) {
                    // Shows the server's result text if an error element gave one; otherwise it
                    // shows the generic message.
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


                    // Invite and chat are turned off and the microphone starts muted. The camera
                    // keeps the SDK's default.
                    JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                            .setRoom(roomid)
                            .setFeatureFlag("invite.enabled", false)
                            .setFeatureFlag("chat.enabled", false)
                            .setAudioMuted(true)
                            .build();

                    // JitsiMeetActivity opens on top of this screen, and the screen stays in place
                    // underneath.
                    JitsiMeetActivity.launch(Student_ELarning.this, options);

                }


            } catch (JSONException e) {
                // Reached when the reply is not a JSON array.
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
     * super.onBackPressed() already finishes this screen. The code then starts NewDashboard, so
     * both the system back button and the toolbar back button land there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(Student_ELarning.this, NewDashboard.class);
        startActivity(intent);
        finish();
    }
}
