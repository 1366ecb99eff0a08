/*
 * Lets a teacher pick a class and section for today's attendance and loads that class's students
 * before moving on to Attendencepage. Class names and their ids come from the launching intent as
 * two parallel lists. Choosing a class stores its id in UserInfo and fetches its sections, which
 * fill the section spinner. Choosing a section stores its id. The submit button needs a class and
 * a section and fetches the student list, which is split into four parallel lists and handed to
 * Attendencepage before this screen closes. Both requests share one parameter map, and the section
 * id is set back to null whenever the class changes.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of attendance entry, choosing the class and section whose students are then marked in
 * Attendencepage.
 */
public class MarkAttendance extends AppCompatActivity {

    ImageButton backbutton;
    TextView mDate_txt,schoolname_tv,user_name_ac;
    String classname,classesqs;
    String sectionid,s1,s2,s3;
    WebView w1;
    ArrayList<Studentdata>studentdata;
    Classmodel classmodel;
    UserInfo userInfo;
    ArrayList<String>student;
    ArrayList<String>admisionnolist;
    SimpleDateFormat dateFormat;
    Spinner spclass, spsection;
    ArrayList<Classmodel>world;
    /**
     * Student names from the last student-list response, kept at the same index as student,
     * admisionnolist and studentstatus.
     */
    ArrayList<String>worldlists;
    int classid;
    ArrayList<String> sectionlist;
    ArrayList<Sectionname> sections;
    Button msubmit_bn;
    String strschoolid;
    String strusertype,strstaffid,strstudentid,stradmno,strstudname;
    int classids;
    String stryearid,strschoolname;
    String userid;
     ArrayList<String>studentstatus;
     ArrayList<String>mylist;
    SharedPreferences pref;
    /**
     * Class ids at the same index as the class names in mylist; a spinner position is looked up in
     * this list to get the id.
     */
    ArrayList<String>classidlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance);
        userInfo = new UserInfo(MarkAttendance.this);
        mDate_txt = (TextView) findViewById(R.id.mDate_txt);
        spclass = (Spinner) findViewById(R.id.spclass);
        spsection = (Spinner) findViewById(R.id.spsection);
        msubmit_bn = (Button) findViewById(R.id.msubmit_bn);
        sectionlist = new ArrayList<>();
        sectionlist.clear();
        sections = new ArrayList<>();
        sections.clear();
        studentdata=new ArrayList<>();
        studentdata.clear();
        world=new ArrayList<>();
        world.clear();
        world = new ArrayList<>();
        worldlists = new ArrayList<>();
        worldlists.clear();
        student=new ArrayList<>();
        student.clear();
        admisionnolist=new ArrayList<>();
        studentstatus=new ArrayList<>();
        mylist=new ArrayList<>();
        mylist.clear();
        classidlist=new ArrayList<>();
        classidlist.clear();
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());
        strstudentid = String.valueOf(userInfo.EmpId());
        stradmno = userInfo.getmobileno();
        strstudname = pref.getString("Student_Name", null);
        classmodel = new Classmodel(classids, classesqs);
        userid = String.valueOf(userInfo.EmpId());
        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv= (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac= (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Student Attendance");
        schoolname_tv.setText(userInfo.schoolname());
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shows the date unpadded as day-month-year; Calendar.MONTH counts from 0, hence the +1,
        // so the third month shows as 3.
        Calendar cal = Calendar.getInstance();
        Date dt = new Date();

        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        String formatedDate = curFormater.format(dt);
        int month = cal.get(Calendar.MONTH) + 1;

        mDate_txt.setText(cal.get(Calendar.DAY_OF_MONTH) + "-" + month + "-" + cal.get(Calendar.YEAR));
        // One map serves both the section and the student requests, so after a submit the keys
        // yearid, ClassName and sectionid stay in it and go out with later section requests too.
        final HashMap<String, String> hashMap = new HashMap<>();
        mylist=(ArrayList<String>) getIntent().getSerializableExtra("worldlist");
        classidlist=(ArrayList<String>) getIntent().getSerializableExtra("ClassId");
        Log.e("mylist==",String.valueOf(mylist));
        // The class spinner is backed directly by the intent's "worldlist" extra, so that extra
        // must be present and in the same order as "ClassId".
        ArrayAdapter<String> dataadapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, mylist);
        spclass.setAdapter(dataadapter1);

        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                classname= spclass.getSelectedItem().toString().trim();
                userInfo.classid(classidlist.get(position).toString());
                // Cleared so that submit is refused until a section of the newly chosen class has
                // been picked.
                sectionid = null;
                hashMap.put("empid", ""+userid);
                hashMap.put("Schoolid", ""+strschoolid);
                RequestCallbacks callback = new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponse(result);
                    }
                };
                Web_Json jsonRequestModel = new Web_Json(MarkAttendance.this, callback, hashMap);
                // Each class change starts its own request, and each answer rebuilds the section
                // spinner in parseResponse.
                jsonRequestModel.execute(new String[]{Base_url_service.BaseUrl +Base_url_service.wsections});

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four values must be set; sectionid is usually the one missing, because only
                // the section spinner listener sets it.
                if (strschoolid != null && stryearid != null && classname != null&& sectionid != null) {
                    hashMap.put("Schoolid", ""+strschoolid);
                    hashMap.put("yearid", ""+stryearid);
                    hashMap.put("ClassName",classname);
                    hashMap.put("sectionid",sectionid);
                    RequestCallbacks callback = new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            parseResponses(result);
                        }
                    };
                    Web_Json jsonRequestModel = new Web_Json(MarkAttendance.this, callback, hashMap);
                    // The reply goes to parseResponses, which opens Attendencepage.
                    jsonRequestModel.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wgetstudentlist});
                } else {
                    // Shown when a field is missing; pressing OK only closes the dialog and leaves
                    // the selections as they were.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MarkAttendance.this);
                    builder1.setTitle("");
                    builder1.setMessage("Please select all the fields properly ," +
                            "All fields are Mandatory,\n Or if you don't have permisson contact admin for permission");
                    builder1.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.show();

                }
            }

        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu or toolbar item closes the screen.
        finish();
        return true;
    }

    /**
     * Turns the section reply, a JSON array of objects with SectionId and SectionName, into the
     * section spinner and its matching Sectionname list.
     */
    private void parseResponse(String result) {
        if (result != null) {

            try {
                JSONArray jsonw = new JSONArray(result);
                // Both lists are emptied together so the spinner's positions keep lining up with
                // sections.
                sectionlist.clear();
                sections.clear();

                for (int i = 0; i < jsonw.length(); i++) {
                    JSONObject json = null;
                    try {
                        json = jsonw.getJSONObject(i);
                        // getInt and getString throw when a key is missing, so such an element
                        // goes into neither list and both lists stay the same length; an element
                        // like {"SectionId":4,"SectionName":"A"} adds "A" to the spinner and id 4
                        // to sections.
                        Sectionname sectionname = new com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname(jsonw.getJSONObject(i).getInt("SectionId"), jsonw.getJSONObject(i).getString("SectionName"));
                        sectionname.setSections(json.optString("SectionName"));
                        sectionname.setSectionid(json.optInt("SectionId"));
                        sections.add(sectionname);
                        sectionlist.add(json.optString("SectionName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



            } catch (JSONException e) {
                // Shown only when the whole reply is not a JSON array; a bad single element is
                // only skipped.
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder1.setTitle("");
                builder1.setMessage("OOpss somthing went wrong, please try again later");
                builder1.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder1.setIcon(android.R.drawable.ic_dialog_alert);
                builder1.show();
                e.printStackTrace();
            }
        }
        // Runs even when the result is null or fails to parse, so the spinner then shows whatever
        // sectionlist still holds.
        spsection = (Spinner) findViewById(R.id.spsection);
        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sectionlist);
        spsection.setAdapter(dataadapter);
        spsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position picks the entry in sections with the same index, and its id
                // goes both into UserInfo, which Attendencepage reads, and into sectionid, which
                // submit checks.
                userInfo.sectionid(String.valueOf(sections.get(position).getSectionid()));
                sectionid = String.valueOf(sections.get(position).getSectionid());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Turns the student-list reply into four parallel lists and starts Attendencepage with them;
     * that screen reads the lists by index, so the lists must stay the same length.
     */
    private void parseResponses(String result) {
        if (result != null) {

            try {
                JSONArray jsonw = new JSONArray(result);

                for (int i = 0; i < jsonw.length(); i++) {
                    JSONObject json = null;
                    try {
                        json = jsonw.getJSONObject(i);
                      // optInt gives 0 when StudentID or admissionno is missing or not a number,
                      // so such a student is sent on as "0".
                      String  studentid=String.valueOf(json.optInt("StudentID"));
                      String  admissionno=String.valueOf(json.optInt("admissionno"));
                      String studentstatus1=json.optString("status");
                      String studentname=json.optString("name");
                        // All four adds run after every read has succeeded, so an element that
                        // throws is left out of every list and the indexes stay aligned;
                        // {"StudentID":12,"admissionno":345,"status":"P","name":...} adds "12",
                        // "345", "P" and the name at the same index.
                        student.add(studentid);
                        admisionnolist.add(admissionno);
                        studentstatus.add(studentstatus1);
                        worldlists.add(studentname);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The extra keys here are the ones Attendencepage reads: student, worldlists,
                // studentstatus and admisionnolist.
                Intent intent =new Intent(MarkAttendance.this,Attendencepage.class);
                intent.putExtra("student",student);
                intent.putExtra("worldlists",worldlists);
                intent.putExtra("studentstatus",studentstatus);
                intent.putExtra("admisionnolist",admisionnolist);
                startActivity(intent);
                // Closing this screen means going back from Attendencepage does not return here,
                // and these lists, which are never cleared, are not filled a second time.
                finish();




            } catch (JSONException e) {
                // Shown when the reply cannot be read as a JSON array; no screen change follows,
                // so the teacher stays on this screen.
                androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder1.setTitle("");
                builder1.setMessage("OOpss somthing went wrong, please try again later");
                builder1.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder1.setIcon(android.R.drawable.ic_dialog_alert);
                builder1.show();
                e.printStackTrace();
            }
        }
    }

}
