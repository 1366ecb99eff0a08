/*
 * Shows a grade entry list for one exam and uploads the results. onCreate reads parallel student
 * lists of ids, names, grades and attendance from the launching Intent. It turns each index into
 * an ExammarkUpdateModel for EntryGradeEntrypageAdapter and stores the grade list in UserInfo. The
 * save button builds one Examupdate per row, joining the row's id and status with ids from
 * UserInfo and the grade at the same index of UserInfo's stored grade list. It posts the joined
 * text through Web_Json, and parseResponse returns to NewDashboard once a non-null response
 * arrives.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.ExammarkUpdateModel;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterGradeWise extends AppCompatActivity {

    RecyclerView studentExamlist;
    LinearLayout linearlist;
    Button saveattendence;
    TextView min_markes,maxmarkes;
    EditText marks_et;
    TextView user_name_ac,schoolname_tv;
    String strschoolid;
    ImageButton backbutton;
    ArrayList<String> snolist;
    ArrayList<String> namelist;
    ArrayList<String> markeslist;
    ArrayList<String> admissionnolist;
    ArrayList<String> rollnolist;
    ArrayList<String> mlist;
    /**
     * Rebuilt from scratch on every save tap.
     */
    ArrayList<Examupdate>exammarkeslist;
    ArrayList<String> attStautus;
    String yearid,examid;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_gradewise);
        userInfo = new UserInfo(EnterGradeWise.this);
        studentExamlist = findViewById(R.id.studentExamlist);
        yearid = userInfo.YearId();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        strschoolid = userInfo.SchoolID();
        backbutton = findViewById(R.id.button_back);
        schoolname_tv = findViewById(R.id.txttoolbarschoolname);
        schoolname_tv.setText(userInfo.schoolname());
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("Students Grade Entry");
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        min_markes = findViewById(R.id.min_markes);
        maxmarkes = findViewById(R.id.max_markes);
        examid=getIntent().getStringExtra("examid");
        // Every list is read by index up to snolist.size(), so attStautus, markeslist and namelist
        // must each hold at least as many entries as snolist. A missing extra yields null, and the
        // loop below then throws.
        attStautus = (ArrayList<String>) getIntent().getSerializableExtra("attStautus");
        snolist = (ArrayList<String>) getIntent().getSerializableExtra("snolist");
        markeslist = (ArrayList<String>) getIntent().getSerializableExtra("markeslist");
        admissionnolist = (ArrayList<String>) getIntent().getSerializableExtra("admissionnolist");
        namelist = (ArrayList<String>) getIntent().getSerializableExtra("namelist");
        rollnolist = (ArrayList<String>) getIntent().getSerializableExtra("rollnolist");
        // The save handler reads grades back from this stored copy by index, not from markeslist.
        userInfo.setGradewise_list(markeslist);
        saveattendence=findViewById(R.id.saveattendence);
        linearlist=findViewById(R.id.linearlist);

        // The minimum and maximum shown come from UserInfo, not from the Intent.
        min_markes.setText("Min marks ="+userInfo.minmarkes());
        maxmarkes.setText("Max marks ="+userInfo.maxmarkes());

        Log.e("gradelist",String.valueOf(markeslist));

        // Marks array list
        ArrayList<ExammarkUpdateModel> exammarkUpdate = new ArrayList<ExammarkUpdateModel>();
        exammarkUpdate.clear();
        for (int i = 0; i < snolist.size(); i++) {
            ExammarkUpdateModel exammarkUpdateModel = new ExammarkUpdateModel();
            exammarkUpdateModel.setStudentname(namelist.get(i));
            exammarkUpdateModel.setStudentid((snolist.get(i)));
            exammarkUpdateModel.setStatus(attStautus.get(i));
            exammarkUpdateModel.setMarkes(markeslist.get(i));
            // Status P, AB or ML sets the matching check flag. Any other value keeps the raw
            // status set just above and leaves all three check flags unset.
            if (attStautus.get(i).equals("P")) {
                exammarkUpdateModel.setCheckP(true);
                exammarkUpdateModel.setCheckAB(false);
                exammarkUpdateModel.setCheckML(false);
                exammarkUpdateModel.setStatus("P");
            } else if (attStautus.get(i).equals("AB")) {
                exammarkUpdateModel.setCheckP(false);
                exammarkUpdateModel.setCheckAB(true);
                exammarkUpdateModel.setCheckML(false);
                exammarkUpdateModel.setStatus("AB");
            } else if (attStautus.get(i).equals("ML")) {
                exammarkUpdateModel.setCheckP(false);
                exammarkUpdateModel.setCheckAB(false);
                exammarkUpdateModel.setCheckML(true);
                exammarkUpdateModel.setStatus("ML");
            }
            exammarkUpdate.add(exammarkUpdateModel);
        }


        studentExamlist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list that the save handler later reads each row's id and
        // status from.
        studentExamlist.setAdapter(new EntryGradeEntrypageAdapter(this, exammarkUpdate));

        mlist=new ArrayList<>();
        exammarkeslist=new ArrayList<>();
        mlist.clear();
        saveattendence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared first so that repeated taps do not append duplicate rows.
                mlist.clear();
                exammarkeslist.clear();

                for (int i = 0; i < exammarkUpdate.size(); i++) {
                    ExammarkUpdateModel exammarkUpdateModel1=exammarkUpdate.get(i);
                    mlist.add(exammarkUpdateModel1.getMarkes());
                    // Marks are always sent as "0.0". The grade slot takes the stored grade list
                    // at index i, and the flag slot takes userInfo.getGrade(). The stored grade
                    // list must hold at least as many entries as there are rows.
                    exammarkeslist.add(new Examupdate(exammarkUpdateModel1.getStudentid().toString(),examid,userInfo.Classid(),userInfo.subjectid(),"0.0",userInfo.getGradewise_list().get(i),"App Update",userInfo.getGrade(),
                            strschoolid,yearid,exammarkUpdateModel1.getStatus().toString(),userInfo.sectionid(),String.valueOf(userInfo.EmpId())));

                }
                // String.valueOf gives "[a, b]" with ", " between entries, and the replace turns
                // each separator into ",". Two rows become "[{studentid :7,\n...},{studentid
                // :8,\n...}]". The replace also changes any ", " that occurs inside a value.
                String dd=String.valueOf(exammarkeslist).replace(", ", ",");
                Log.e("str data=",dd);
                HashMap<String,String>hashMap=new HashMap<>();
                // The whole joined text goes in one form field named "json".
                hashMap.put("json",dd);
                Web_Json web_json=new Web_Json(EnterGradeWise.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                },hashMap);
                // The target URL is the two Base_url_service constants joined together.
                web_json.execute(Base_url_service.BaseUrlupload+Base_url_service.wuploadexam);

            }
        });
    }

    private void parseResponse(String response) {
        Log.e("responseby er=",String.valueOf(response));
        // A null response leaves the user on this screen. Any non-null response leads to the
        // dashboard, even one that is not valid JSON, because the parse result is discarded and a
        // JSONException is only printed.
        if (response!=null){
            try {
                new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(EnterGradeWise.this, NewDashboard.class);
            // CLEAR_TOP removes any activities above an existing NewDashboard, and finish closes
            // this screen so Back does not return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Holds one row's upload values, all as strings, in the order the save handler passes them.
     */
    class Examupdate{

        String rollno,examid,classid,subjectid,markes,grade,remarks,flag, schoolid,yearid,status,sectionid,userid;

        Examupdate(String rollno,String examid,String classid,String subjectid,String markes,String grade,String remarks,
                   String flag,String schoolid,String yearid,String status,String sectionid,String userid){
            this.rollno=rollno;
            this.examid=examid;
            this.classid=classid;
            this.subjectid=subjectid;
            this.markes=markes;
            this.grade=grade;
            this.remarks=remarks;
            this.flag=flag;
            this.schoolid=schoolid;
            this.yearid=yearid;
            this.status=status;
            this.sectionid=sectionid;
            this.userid=userid;
        }
        @Override
        public String toString() {
            // Output keys differ from field names: rollno is written as studentid, markes as marks
            // and status as Attendance. Keys and values carry no quotes, and entries end with
            // ",\n", which the ", " replace in the save handler leaves untouched.
            String str="{studentid :"+ rollno +",\n"+
                    "examid :"+ examid +",\n"+
                    "classid :"+ classid +",\n"+
                    "subjectid :"+ subjectid +",\n"+
                    "marks :"+ markes +",\n"+
                    "grade :"+ grade +",\n"+
                    "remarks :"+ remarks +",\n"+
                    "flag :"+ flag +",\n"+
                    "schoolid :"+ schoolid +",\n"+
                    "yearid :"+ yearid +",\n"+
                    "Attendance :"+ status +",\n"+
                    "sectionid :"+ sectionid +",\n"+
                    "userid :"+ userid +"}";
            return str;
        }
    }
}
