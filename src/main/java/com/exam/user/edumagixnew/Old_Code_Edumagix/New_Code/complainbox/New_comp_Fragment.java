/*
 * Collects a complaint from a parent or teacher and posts it to a web service. onCreate shapes the
 * form by the stored user type: a parent sees their stored student name and mobile number, while a
 * teacher picks class, section and student from spinners. The spinner data loads as a chain of
 * requests in which each selection triggers the next fetch. Each selection writes shared String
 * fields (strclassid, strsectionId, strStudentid and the names) that sendUser later reads.
 * sendUser checks the visible fields in a fixed order, builds a parameter map for the user type,
 * and parseInsertComplaintResponse shows the outcome.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form views and the selection state shared by the asynchronous response handlers. Most
 * fields stay null until setGui or a spinner selection fills them.
 */
public class New_comp_Fragment  extends AppCompatActivity {
    FrameLayout frameLayout_new,frameLayout_recycler;
    Button new_complain,res_complain,send;

    String schoolid,userid,username,sectionname;
    EditText parent_name,par_mobile_no,student_name,text_msg;
    Spinner class_name,sphwsection,spstu_name,sphwclass,spmobile_no;
    TextView tx_spstu_name,mtime,txttoolbarschoolname,txt_username,user_name_ac,txt_mobile,query;
    UserInfo userInfo;

    SharedPreferences pref;

    String msg,error,comp_id,sprname,sectlist;
    /**
     * strclassid, strsectionId and strStudentid hold ids as strings. They are written by spinner
     * listeners (or, for strclassid, by the class-name match) and read by sendUser when it builds
     * the request map.
     */
    String results,studid,destid,subjectname,strclassid,strclassName,strsectionId,strsectionName,strStudentid,strStudentname,strParMobile;
    String strusertype;
    private LinearLayout linearLayout;
    View view;
    ArrayList<String> classnamelist,classidlist;
    ArrayList<String> sectionidlist,sectionnamelist,studentidlist,studentnamelist;
    ArrayList<Sectionname> destination,section,student_detail;
    ArrayList<String> Periodidlist,periodnamelist;
    ImageButton button_back;
    String periodname,class_id;
    LinearLayout name_layout,name_layout_dropdown,section_layout_dropdown,class_layout_dropdown;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGui must run after setContentView, because findViewById needs the inflated layout. It
        // must also run after userInfo is built, because setGui reads userInfo.schoolname().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_comp_);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(this);
        setGui();
        strusertype=userInfo.getuserType();
        strStudentname=userInfo.getStudentname();
        strParMobile=userInfo.getmobileno();

        // The type is matched with contains, and "Parent" is tested first, so a type string
        // holding both words takes the parent branch. A type matching neither leaves the layouts
        // as inflated. These visibility settings also steer sendUser, which decides which fields
        // to check by asking whether they are visible.
        if (strusertype.contains("Parent")){
            class_layout_dropdown.setVisibility(View.GONE);
            section_layout_dropdown.setVisibility(View.GONE);
            name_layout_dropdown.setVisibility(View.GONE);
            par_mobile_no.setVisibility(View.GONE);
            txt_mobile.setVisibility(View.VISIBLE);

            name_layout.setVisibility(View.VISIBLE);

        }
        else if (strusertype.contains("Teacher")){
            class_layout_dropdown.setVisibility(View.VISIBLE);
            section_layout_dropdown.setVisibility(View.VISIBLE);
            name_layout_dropdown.setVisibility(View.VISIBLE);
            name_layout.setVisibility(View.GONE);
        }
        // Both values come from UserInfo and are set for every user type, whether or not their
        // views are shown.
        tx_spstu_name.setText(strStudentname);
        txt_mobile.setText(strParMobile);
        // The lists must exist before updateclassname runs, because the response handlers clear
        // and fill them.
        classnamelist = new ArrayList<String>();
        classidlist = new ArrayList<String>();
        classnamelist.clear();
        classidlist.clear();

        sectionidlist = new ArrayList<String>();
        sectionnamelist = new ArrayList<String>();
        sectionidlist.clear();
        sectionnamelist.clear();

        // These three lists are only appended to and never cleared, so they grow with every
        // response that is parsed.
        destination =new ArrayList<Sectionname>();
        section =new ArrayList<Sectionname>();
        student_detail=new ArrayList<Sectionname>();

        studentidlist=new ArrayList<String>();
        studentnamelist=new ArrayList<String>();
        studentnamelist.clear();
        studentidlist.clear();





        Periodidlist = new ArrayList<String>();
        periodnamelist = new ArrayList<String>();


        // Uses the device locale's default date-time style. The value is only displayed and is not
        // part of the submitted map.
        String currentdate = DateFormat.getDateTimeInstance().format(new Date());
        mtime.setText(currentdate);
        mtime.setClickable(false);
        username = userInfo.getusername();
        schoolid = userInfo.SchoolID();
        // EmpId is turned into a String so it can go into the String-to-String request map.
        userid = String.valueOf(userInfo.EmpId());
        txt_username.setText(username);
        txt_username.setClickable(false);
        // Starts the request chain. Without it the class spinner stays empty, and for a parent
        // strclassid stays null.
        updateclassname();



        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUser();
            }

        });
    }

    /**
     * Posts Schoolid to the class endpoint and passes the raw response to parsedestination.
     * Exceptions thrown while parsing are caught here and produce no message.
     */
    public void updateclassname() {
        HashMap<String,String> map=new HashMap<>();
        map.put("Schoolid",schoolid);

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String json) {
                try {
                    parsedestination(json);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, map).execute(Base_url_service.BaseUrl_path + Base_url_service.wclass);

    }

    /**
     * Expects a JSON array of objects with ClassId and ClassName. A null response is ignored, a
     * body that is not an array shows an alert, and a bad element is skipped without stopping the
     * loop.
     */
    private void parsedestination(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                classnamelist.clear();
                classidlist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Sectionname destinationspin = new Sectionname(jsonArray.getJSONObject(i).getInt("ClassId"), jsonArray.getJSONObject(i).getString("ClassName"));
                        destinationspin.setId(jsonObject.getInt("ClassId"));
                        destinationspin.setCity(jsonObject.getString("ClassName"));
                        // strclassid starts as the id of the stored student's class, which a parent
                        // sends. A teacher's class selection replaces it.
                        if (jsonObject.getString("ClassName").equals(userInfo.getclassName())) {
                            strclassid=String.valueOf(jsonObject.getInt("ClassId"));
                        }
                        // The id and name lists are filled in parallel, so a spinner position
                        // indexes both. For example,
                        // [{ClassId:4,ClassName:"V"},{ClassId:7,ClassName:"VI"}] gives names
                        // ["V","VI"] and ids ["4","7"], and picking position 1 sets strclassid to
                        // "7".
                        destination.add(destinationspin);
                        classidlist.add(jsonObject.optString("ClassId"));
                        classnamelist.add(jsonObject.optString("ClassName"));
                        // The adapter and listener are replaced on every pass through the loop, so
                        // the ones set on the last pass, over the full list, are the ones that
                        // stay.
                        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item, classnamelist);
                        class_name.setAdapter(adapter);
                        class_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                // Picking a class sets its name and id, then fetches sections. The
                                // section request sends only Schoolid, so the sections returned do
                                // not depend on the class chosen.
                                strclassName =class_name.getSelectedItem().toString();
                                strclassid=String.valueOf(classidlist.get(position));
                                updatesctionname();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> arg0){
                            }


                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } catch (JSONException e) {
                // The dialog has an empty title, and its OK button only dismisses it.
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the school id read from userInfo to the section endpoint and hands the response to
     * parseSection, discarding any exception it throws.
     */
    public void updatesctionname() {
        HashMap<String,String> map=new HashMap<>();
        map.put("Schoolid",userInfo.SchoolID());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String json) {
                try {
                    parseSection(json);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, map).execute(Base_url_service.BaseUrl_path + Base_url_service.wsection);

    }
    /**
     * Expects a JSON array of objects with SectionId and SectionName. Both lists are cleared
     * first, so positions stay aligned with the latest response.
     */
    private void parseSection(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                sectionidlist.clear();
                sectionnamelist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Sectionname sectionspin = new Sectionname((jsonArray.getJSONObject(i).getInt("SectionId")), jsonArray.getJSONObject(i).getString("SectionName"));
                        sectionspin.setSectionid(jsonObject.getInt("SectionId"));
                        sectionspin.setSections(jsonObject.getString("SectionName"));
                        userInfo.sectionid(strsectionId);
                        section.add(sectionspin);
                        sectionidlist.add(jsonObject.optString("SectionId"));
                        sectionnamelist.add(jsonObject.optString("SectionName"));
                        ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_item, sectionnamelist);
                        sphwsection.setAdapter(adapter1);
                        sphwsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                                // Picking a section requests the students for the school, class
                                // and section. strclassid must already hold a value from the class
                                // selection or the class-name match, or the Classid entry is null.
                                strsectionId = sectionidlist.get(position);
                                strsectionName=sphwsection.getSelectedItem().toString();
                                HashMap<String,String> map=new HashMap<>();
                                map.put("Schoolid",userInfo.SchoolID());
                                map.put("Classid",strclassid);
                                map.put("sectionid",strsectionId);
                                new Web_Json(New_comp_Fragment.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String json) {
                                        // parse_student_detail handles its own JSONException, so
                                        // no outer try is used here.
                                        parse_student_detail(json);
                                    }

                                }, map).execute(Base_url_service.BaseUrl_path + Base_url_service.wstudent);
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> arg0){
                            }


                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }

        }

        // Runs after the section response is handled. studentnamelist still holds the previous
        // student response at this point, or nothing on the first call. parse_student_detail later
        // swaps the adapter but not this listener, so this listener keeps mapping positions into
        // studentidlist.
        ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_item, studentnamelist);
        spstu_name.setAdapter(adapter1);
        spstu_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                strStudentid=  studentidlist.get(position);
                strStudentname=spstu_name.getSelectedItem().toString();



            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0){
            }


        });
    }

    /**
     * Expects a JSON array of objects with StudentID and name. Clearing both lists before the loop
     * keeps the name and id at the same index.
     */
    private void parse_student_detail(String json) {
        if (json != null){
            try {
                JSONArray jsonArray = new JSONArray(json);
                studentidlist.clear();
                studentnamelist.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Sectionname student = new Sectionname((jsonArray.getJSONObject(i).getInt("StudentID")), jsonArray.getJSONObject(i).getString("name"));
                        student.setSectionid(jsonObject.optInt("StudentID"));
                        student.setSections(jsonObject.optString("name"));
                        student_detail.add(student);
                        studentnamelist.add(jsonObject.optString("name"));
                        studentidlist.add(String.valueOf(jsonObject.optInt("StudentID")));
                        // These are written for every element, so after the loop UserInfo holds
                        // the last student in the array.
                        userInfo.setspinnername(jsonObject.optString("name"));
                        userInfo.setspinnerid(String.valueOf(jsonObject.optInt("StudentID")));

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
                // A single adapter is built after the loop over the finished list, using the
                // platform dropdown layout.
                ArrayAdapter<String> students = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, studentnamelist);
                spstu_name.setAdapter(students);

            }catch (JSONException e ){
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }

    }
    /**
     * Checks run in order, and the first one that fails shows a Snackbar and nothing is sent.
     * Visibility picks the mobile source: a parent has txt_mobile, backed by strParMobile, and a
     * teacher has the editable par_mobile_no. For example, a teacher typing "98765" passes the
     * empty check but fails ismobilecheck.
     */
    private void sendUser(){

        final String txt_msg=text_msg.getText().toString().trim();
        String parent=parent_name.getText().toString().trim();
        String mobile=par_mobile_no.getText().toString().trim();
        String student=tx_spstu_name.getText().toString().trim();
        if (par_mobile_no.getVisibility() == View.VISIBLE  && mobile.isEmpty() ){
            Snackbar.make(linearLayout,"Enter MobileNo", Snackbar.LENGTH_SHORT).show();
        }else if(txt_mobile.getVisibility()== View.VISIBLE && strParMobile.equals("")){
            Snackbar.make(linearLayout,"Enter MobileNo", Snackbar.LENGTH_SHORT).show();
        }
        else if (par_mobile_no.getVisibility() == View.VISIBLE && !ismobilecheck(mobile)){
            Snackbar.make(linearLayout,"Please provide Min 10 number ", Snackbar.LENGTH_SHORT).show();
        }
        else if(txt_mobile.getVisibility()== View.VISIBLE &&!ismobilecheck(strParMobile)){
            Snackbar.make(linearLayout,"Please provide Min 10 number ", Snackbar.LENGTH_SHORT).show();
        }

        else if (parent.equals("")){
            Snackbar.make(linearLayout,"Please Enter Parent Name", Snackbar.LENGTH_SHORT).show();
        }
        else if(name_layout_dropdown.getVisibility() == View.VISIBLE && studentnamelist.size() == 0 ) {
            Snackbar.make(linearLayout,"Please Enter Student Name", Snackbar.LENGTH_SHORT).show();
        }
        else if (name_layout.getVisibility() == View.VISIBLE && tx_spstu_name.getText().equals("")){
            Snackbar.make(linearLayout,"Please Enter Student Name ", Snackbar.LENGTH_SHORT).show();
        }
        else if(section_layout_dropdown.getVisibility() == View.VISIBLE && sectionnamelist.size() == 0 ) {
            Snackbar.make(linearLayout,"Please Select SectioinName", Snackbar.LENGTH_SHORT).show();
        }
        else if(txt_msg.equals("")){
            Snackbar.make(linearLayout,"Enter Complain", Snackbar.LENGTH_SHORT).show();
        }
        else if (class_layout_dropdown.getVisibility() == View.VISIBLE && (strclassName == null || strsectionName== null || strStudentname == null)) {
            Snackbar.make(linearLayout,"please Select all the field", Snackbar.LENGTH_SHORT).show();
        }
        else {

            HashMap<String, String> map = new HashMap<>();
            // The stored student id is used only by the parent branch.
            String studentid=String.valueOf(userInfo.getStudentid());
            // Uses the same contains order as onCreate. A type matching neither word sends an
            // empty map.
            if (strusertype.contains("Parent")){
                map.put("mobileno", strParMobile);
                map.put("Parent",parent);
                map.put("Name", student);
                // The "classname" key carries the class id. For a parent this is the id found by
                // matching the stored class name in parsedestination, and it is null if no class
                // matched or that response has not arrived.
                map.put("classname", strclassid);
                map.put("Issue", txt_msg);
                map.put("UserName", username);
                map.put("Userid", userid);
                map.put("schoolid", schoolid);
                map.put("studentid",studentid);
                map.put("sectionid",userInfo.sectionid());

            }else if (strusertype.contains("Teacher")){
                // The teacher branch uses the typed mobile number and the ids and name chosen in
                // the spinners.
                map.put("mobileno", mobile);
                map.put("Parent", parent);
                map.put("Name", strStudentname);
                map.put("mobileno", mobile);
                map.put("classname", strclassid);
                map.put("Issue", txt_msg);
                map.put("UserName", username);
                map.put("Userid", userid);
                map.put("schoolid", schoolid);
                map.put("studentid", strStudentid);
                map.put("sectionid", strsectionId);
            }

            // Posts the map to the complaint insert endpoint. Any exception from handling the
            // response is caught and produces no message.
            new Web_Json(New_comp_Fragment.this, new RequestCallbacks() {
                @Override
                public void success(String json) {
                    try {
                        parseInsertComplaintResponse(json);

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

            }, map).execute(Base_url_service.BaseUrl_path + Base_url_service.insertcomplain);

        }
    }

    /**
     * Expects a JSON array of objects with error, message and result. Each element is handled on
     * its own, so each successful element opens RunningComplain and clears the form. The success
     * path leaves this activity open; only the parse-failure dialog calls finish().
     */
    private void parseInsertComplaintResponse(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length","length" + jsonArray.length());
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws when a key is missing, which skips that element through
                        // the inner catch.
                        error = jsonObject.getString("error");
                        // Any "error" value containing "true" counts as failure: message and
                        // result are kept in fields, and the message is shown.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(this, ""+msg, Toast.LENGTH_SHORT).show();

                        } else {


                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            // On success the toast shows result, while the failure branch shows
                            // message.
                            Toast.makeText(this, ""+results, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(this,RunningComplain.class));
                            cleardata();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                // The dialog cannot be cancelled, so OK is the only way out. OK opens
                // RunningComplain and closes this screen.
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                startActivity(new Intent(New_comp_Fragment.this,RunningComplain.class));
                                finish();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();

                e.printStackTrace();
            }

        }
    }




    /**
     * Binds every view used by the other methods. It reads userInfo, so it must run after userInfo
     * is constructed.
     */
    public void setGui(){
        class_name =(Spinner)findViewById(R.id.sp_class_name);
        sphwsection =(Spinner)findViewById(R.id.sphwsection);
        spstu_name=(Spinner)findViewById(R.id.spstu_name);
        tx_spstu_name=(TextView)findViewById(R.id.tx_stu_name);
        txt_mobile=(TextView)findViewById(R.id.txt_mobile);
        send = (Button) findViewById(R.id.buttonRegister);
        mtime = (TextView) findViewById(R.id.date_time1);
        txt_username = (TextView) findViewById(R.id.username1);
        new_complain=(Button)findViewById(R.id.new_comp);
        res_complain=(Button)findViewById(R.id.res_comp);
        txt_username = (TextView) findViewById(R.id.username1);
        frameLayout_recycler=(FrameLayout)findViewById(R.id.button_framelayout);
        frameLayout_new=(FrameLayout)findViewById(R.id.layout_new);
        parent_name=(EditText)findViewById(R.id.et_parent);
        par_mobile_no=(EditText)findViewById(R.id.et_mobile);
        text_msg=(EditText)findViewById(R.id.textmsg);
        linearLayout=(LinearLayout)findViewById(R.id.coordinatorLayout);
        button_back=(ImageButton)findViewById(R.id.button_back);
        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
        user_name_ac=(TextView)findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(R.string.New_Complain_Details);
        // onBackPressed is overridden below to call finish(), so the back button finishes this
        // activity through it before the explicit finish().
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();

            }
        });
        name_layout_dropdown=(LinearLayout)findViewById(R.id.name_layout_dropdown);
        name_layout=(LinearLayout)findViewById(R.id.name_layout2);
        class_layout_dropdown=(LinearLayout)findViewById(R.id.class_layout_dropdown);
        section_layout_dropdown=(LinearLayout)findViewById(R.id.section_layout_dropdown);


    }


    /**
     * Empties the typed fields after a successful submit. Spinner selections and the stored id and
     * name fields keep their values.
     */
    public void cleardata() {
        par_mobile_no.getText().clear();
        parent_name.getText().clear();
        // student_name is never bound to a view
        if (student_name != null) student_name.getText().clear();
        text_msg.getText().clear();
    }

    private boolean isnamechecck(String name) {
        return name.length() <= 25;
    }
    private boolean isclasscheck(String class_s) {
        return class_s.length() <= 5;
    }
    private boolean ismsgcheck(String msg) {
        return msg.length() >= 25;
    }
    /**
     * Only the length is tested, not the characters, so "12345abcde" passes.
     */
    private boolean ismobilecheck(String mobile) {
        return  mobile.length() == 10;
    }
    /**
     * Replaces the default back handling with a plain finish(), and the toolbar back button relies
     * on this.
     */
    @Override
    public void onBackPressed(){
        finish();

    }


}
