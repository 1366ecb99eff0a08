/*
 * Lets a teacher pick a class from a list passed in by the launching screen and start a live video
 * lesson for it. Choosing a class sends the employee and school ids to the sections service, and
 * parseResponse loads the reply into the section lists. The submit button sends the school id,
 * user type and class name to the live-class service. parseResponses then either opens a Jitsi
 * Meet conference in the returned room or shows the server's error text. Both requests share one
 * parameter map, so the live-class request also carries the empid stored when a class was chosen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning;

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

public class TeacherELarning extends AppCompatActivity {

    TextView schoolname_tv, user_name_ac;
    ImageButton backbutton;
    Spinner spclass,spsection;
    TextView mDate_txt;
    SimpleDateFormat dateFormat;
    Button msubmit_bn;
    ArrayList<Classmodel> world;
    ArrayList<String> worldlists;
    Classmodel classmodel;
    UserInfo userInfo;
    /**
     * These are filled from UserInfo in onCreate, except classname, which only the spinner
     * listener sets.
     */
    String strstudentid,strusertype,strstaffid,stryearid,strschoolname,strschoolid, stradmno, strstudname, classname, sectionid, classesqs,userid;
    SharedPreferences pref;
    int classid, classids;
    ArrayList<Sectionname> sections;
    ArrayList<Studentdata> studentdata;
    ArrayList<String> admisionnolist;
    ArrayList<String> studentstatus, mylist,classidlist, sectionlist;
    WebView w1;


    public void onButtonClick(View v)
    {
    }

    /**
     * Holds the room id from the last non-error element of the live-class reply. It starts empty
     * and keeps its value between submits.
     */
    String roomid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elarning);

        userInfo= new UserInfo(this);
        mDate_txt = (TextView) findViewById(R.id.mDate_txt);
        spclass = (Spinner) findViewById(R.id.spclass);
        // The submit button is the view with id btnDialogYes in this layout.
        msubmit_bn = (Button) findViewById(R.id.btnDialogYes);

        sectionlist = new ArrayList<String>();
        sectionlist.clear();
        sections = new ArrayList<Sectionname>();
        sections.clear();

        studentdata = new ArrayList<Studentdata>();
        studentdata.clear();


        world = new ArrayList<Classmodel>();
        world.clear();

        world = new ArrayList<Classmodel>();

        worldlists= new ArrayList<String>();
        worldlists.clear();
        admisionnolist = new ArrayList<String>();
        studentstatus = new ArrayList<String>();
        mylist = new ArrayList<String>();
        mylist.clear();
        classidlist = new ArrayList<String>();
        classidlist.clear();

        /* getting shred data*/
        SharedPreferences preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Year, school and user type come from UserInfo. The staff id and the student id both take
        // EmpId as a string.
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strusertype=userInfo.getuserType();
        strstaffid= String.valueOf(userInfo.EmpId());
        strstudentid= String.valueOf(userInfo.EmpId());
        stradmno =userInfo.getmobileno();
        // The student name comes from the MyPref preferences file and is null when that key is
        // absent.
        strstudname = preferences.getString("Student_Name", null);




        // classids is 0 and classesqs is null at this point, because neither field has been
        // assigned yet.
        classmodel = new Classmodel(classids, classesqs);
        userid= String.valueOf(userInfo.EmpId());



        backbutton = findViewById(R.id.button_back);

        schoolname_tv = findViewById(R.id.txttoolbarschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("E Learnning");
        schoolname_tv.setText(userInfo.schoolname());


        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });



        // This map is shared by both requests below. Keys put by the class listener stay in it
        // when submit adds its own, and both write Schoolid.
        final HashMap<String, String> hashMap = new HashMap<>();
        // Class names and class ids arrive as two serializable lists in the intent. They must line
        // up by index, because the selected spinner position indexes both.
        mylist=(ArrayList<String>)getIntent().getSerializableExtra("worldlist");
        classidlist=(ArrayList<String>)getIntent().getSerializableExtra("ClassId");
        Log.e("mylist==", String.valueOf(mylist));
        Log.e("classidlist==", String.valueOf(classidlist));


        // The spinner shows mylist directly, so a spinner position equals the matching index in
        // classidlist.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, mylist);
        spclass.setAdapter(dataAdapter);



        // Android also calls onItemSelected for the initial item once the adapter is set, so one
        // sections request normally goes out as the screen opens.
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // classname is set only here. Until a selection arrives it stays null, and submit
                // shows the mandatory-fields dialog instead of sending anything.
                classname = spclass.getSelectedItem().toString().trim();
                // Stores the id at the same index as the chosen name through userInfo.classid. A
                // classidlist shorter than mylist would throw here.
                userInfo.classid(classidlist.get(position).toString());
                hashMap.put("empid", userid + "");
                hashMap.put("Schoolid", strschoolid + "");

                RequestCallbacks callback = new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        //we will get result here from async task
                        parseResponse(result);
                    }
                };

                // Web_Json receives the activity, the callback and the shared map, and calls the
                // sections endpoint built from BaseUrl.
                new Web_Json(TeacherELarning.this, callback, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wsections);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });




        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the school id, year id and class name are checked. For example, tapping
                // submit before any class selection leaves classname null, so only the alert
                // appears.
                if (strschoolid == null || stryearid == null || classname == null ) {
                    new AlertDialog.Builder(TeacherELarning.this)
                            .setTitle("")
                            .setMessage("Please select all the fields properly ,All fields are Mandatory,\n Or if you don't have permisson contact admin for permission")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    // Adds usertype and classname next to the empid left by the class listener.
                    // Because the map is reused, repeated submits overwrite the same keys.
                    hashMap.put("Schoolid", strschoolid + "");
                    hashMap.put("usertype", userInfo.getuserType());
                    hashMap.put("classname", classname + "");

                    RequestCallbacks callback = new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            //we will get result here from async task
                            parseResponses(result);
                        }
                    };

                    new Web_Json(TeacherELarning.this, callback, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wliveclass);

                }


            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen, and returning true marks the event as handled.
        finish();
        return true;
    }


    /**
     * Expects a JSON array of objects with SectionId and SectionName. An element missing either
     * key throws inside the inner try and is skipped, so the other elements still load.
     * sectionlist is cleared for each reply but sections is not, so every class selection appends
     * more entries to sections. A reply that is not a JSON array shows the generic error dialog,
     * and a null reply does nothing.
     */
    private void parseResponse(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                sectionlist.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The constructor uses the strict getInt and getString values, and the
                        // setters then write the same values again through optInt and optString.
                        Sectionname sectionname = new Sectionname(jsonArray.getJSONObject(i).getInt("SectionId"), jsonArray.getJSONObject(i).getString("SectionName"));
                        sectionname.setSections(jsonObject.optString("SectionName"));
                        sectionname.setSectionid(jsonObject.optInt("SectionId"));
                        sections.add(sectionname);
                        sectionlist.add(jsonObject.optString("SectionName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }






            } catch (JSONException e1) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e1.printStackTrace();

            }


        }
    }

    /**
     * Reads each element's error field as a string. When it contains "true", the element's result
     * text is kept as the error message; otherwise its roomid goes into the roomid field. The
     * branch after the loop uses errorstring from the last element whose error field was read. For
     * example, with [{error:false,roomid:r1},{error:true,result:x}] the dialog shows x, and room
     * r1 is not joined.
     */
    private void parseResponses(String response) {



        if (response != null) {


            try {


                JSONArray jsonArrays1 = new JSONArray(response);
                String errorstring="",error="";
                for (int i = 0; i < jsonArrays1.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArrays1.getJSONObject(i);
                        errorstring=(""+jsonObject.getString("error"));
                        // contains means any error text that includes "true" counts as an error,
                        // not only the exact value.
                        if(errorstring.contains("true")) {
                            // getString throws if message is missing, which skips this element
                            // before result is read.
                            jsonObject.getString("message");
                            error = jsonObject.getString("result");



                        }else {

                            // optString returns an empty string when roomid is absent instead of
                            // throwing.
                            roomid = jsonObject.optString("roomid");

                            Log.d("roomid_teacher",roomid);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty array never sets errorstring, so this takes the launch branch with
                // whatever roomid was kept from before.
                if(errorstring.contains("true")){

                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage(error)

                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }else {

                    // Opens the Jitsi Meet activity for roomid with microphone and camera on. The
                    // room name comes straight from the server reply.
                    JitsiMeetActivity.launch(this, new JitsiMeetConferenceOptions.Builder()
                            .setRoom(roomid)
                            // Settings for audio and video
                            .setAudioMuted(false)
                            .setVideoMuted(false)
                            .build());

                }



            } catch (JSONException e1) {
                // Reached only when the whole reply is not a JSON array. Failures in single
                // elements are caught inside the loop instead.
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e1.printStackTrace();

            }


        }





    }



}
