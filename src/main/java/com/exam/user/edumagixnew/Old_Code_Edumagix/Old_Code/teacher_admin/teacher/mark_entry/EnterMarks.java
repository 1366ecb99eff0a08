/*
 * Shows a mark-entry list for one exam and uploads it. onCreate reads parallel per-student lists
 * (ids, names, attendance codes, marks) from the launching Intent. It builds one
 * ExammarkUpdateModel per student and hands that list to a RecyclerView adapter. The save button
 * walks the same model list and pairs each row with the marks list stored in UserInfo and with the
 * class, subject, section and employee values from UserInfo. It posts the text form of those rows
 * as the "json" field, and parseResponse then either reports a server error or returns to the
 * dashboard.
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
import android.widget.Toast;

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

public class EnterMarks extends AppCompatActivity {


    EditText marks_et;

    Button saveattendence;
    RecyclerView studentExamlist;
    TextView schoolname_tv,user_name_ac,min_markes,maxmarkes;
    ImageButton backbutton;
    UserInfo userInfo;
    String examid;

    String strschoolid,yearid;
    LinearLayout linearlist;

    /**
     * Except mlist, these are parallel lists taken from the Intent and indexed by row position;
     * snolist fixes the row count, so each of the others needs at least that many entries or
     * get(i) throws.
     */
    ArrayList<String>attStautus,snolist,markeslist,admissionnolist,namelist,rollnolist,mlist;
    /**
     * Rebuilt on every save press; its String form is the upload payload.
     */
    ArrayList<Examupdate> exammarkeslist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_marks);
        userInfo=new UserInfo(this);
        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        yearid=userInfo.YearId();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        strschoolid=userInfo.SchoolID();

        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv = (TextView) findViewById(R.id.txttoolbarschoolname);
        schoolname_tv.setText(userInfo.schoolname());
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Students Marks Entry");
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnterMarks.this.onBackPressed();
            }
        });
        min_markes=(TextView)findViewById(R.id.min_markes);
        maxmarkes=(TextView)findViewById(R.id.max_markes);
        // examid is copied into every uploaded row; the unchecked casts below assume each extra is
        // an ArrayList of String and throw ClassCastException for any other type.
        examid=getIntent().getStringExtra("examid");
        attStautus= (ArrayList<String>) getIntent().getSerializableExtra("attStautus");
        snolist= (ArrayList<String>) getIntent().getSerializableExtra("snolist");
        markeslist= (ArrayList<String>) getIntent().getSerializableExtra("markeslist");
        admissionnolist= (ArrayList<String>) getIntent().getSerializableExtra("admissionnolist");
        namelist= (ArrayList<String>) getIntent().getSerializableExtra("namelist");
        rollnolist= (ArrayList<String>) getIntent().getSerializableExtra("rollnolist");
        // Stores the incoming marks in UserInfo; the save handler reads each row's marks back from
        // this stored list by position, not from the model.
        userInfo.setMarkes_list(markeslist);
        saveattendence=(Button)findViewById(R.id.saveattendence);
        linearlist=(LinearLayout)findViewById(R.id.linearlist);
        min_markes.setText("Min marks ="+userInfo.minmarkes());
        maxmarkes.setText("Max marks ="+userInfo.maxmarkes());
        Log.e("markslist", String.valueOf(markeslist));

        final ArrayList<ExammarkUpdateModel> exammarkUpdate=new ArrayList<>();
        exammarkUpdate.clear();

        // One model per student; the raw status is copied first, and a check flag is set only for
        // P, AB or ML, so any other code keeps the model's default flags.
        for(int i=0;i<snolist.size();i++){
            ExammarkUpdateModel marksmodel=new ExammarkUpdateModel();
            marksmodel.setStudentname(namelist.get(i));
            marksmodel.setStudentid(snolist.get(i));
            marksmodel.setStatus(attStautus.get(i));
            marksmodel.setMarkes(markeslist.get(i));
                if (attStautus.get(i).equals("P")){
                    marksmodel.setCheckP(true);
                    marksmodel.setCheckAB(false);
                    marksmodel.setCheckML(false);
                    marksmodel.setStatus("P");
                }else if (attStautus.get(i).equals("AB")){
                    marksmodel.setCheckP(false);
                    marksmodel.setCheckAB(true);
                    marksmodel.setCheckML(false);
                    marksmodel.setStatus("AB");
                }else if (attStautus.get(i).equals("ML")){
                    marksmodel.setCheckP(false);
                    marksmodel.setCheckAB(false);
                    marksmodel.setCheckML(true);
                    marksmodel.setStatus("ML");
                }

            exammarkUpdate.add(marksmodel);

        }

        // The same exammarkUpdate instance goes to the adapter and to the save handler below, so
        // both work on the same model objects.
        studentExamlist.setLayoutManager(new LinearLayoutManager(this));
        studentExamlist.setAdapter(new EntryMarkspageAdapter(EnterMarks.this,exammarkUpdate) );
        mlist=new ArrayList<>();
        exammarkeslist=new ArrayList<>();
        mlist.clear();
        saveattendence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first makes repeated presses resend the full list instead of appending
                // duplicate rows.
                mlist.clear();
                exammarkeslist.clear();
                for (int i=0;i<exammarkUpdate.size();i++){
                    ExammarkUpdateModel amodel=exammarkUpdate.get(i);
                    mlist.add(amodel.getMarkes());

                    // Arguments bind by position: "NA" lands in grade, "App Update" in remarks and
                    // the UserInfo grade in flag; studentid and status come from the model, marks
                    // from the UserInfo list at index i.
                    exammarkeslist.add(new Examupdate(amodel.getStudentid().toString(),examid,userInfo.Classid(),userInfo.subjectid(),userInfo.getMarkes_list().get(i),"NA",
                            "App Update",userInfo.getGrade(),strschoolid,yearid,
                            amodel.getStatus().toString(),userInfo.sectionid(),String.valueOf(userInfo.EmpId())));

                }
                // String.valueOf on the list gives "[" plus each row's toString joined by ", "
                // plus "]"; dropping the space after each comma yields text like "[{studentid
                // :7,\nexamid :3,...},{...}]". The replace acts on the whole text, so a ", "
                // inside a field value is shortened too.
                String exammarkspojo=String.valueOf(exammarkeslist).replace(", ",",");
                Log.e("str data=",exammarkspojo);
                HashMap<String, String> map = new HashMap<>();
                map.put("json",exammarkspojo);
                // The reply is handled asynchronously, through the callback, by parseResponse.
                new Web_Json(EnterMarks.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                }, map).execute(Base_url_service.BaseUrlupload+Base_url_service.wuploadexam);

            }
        });

    }

    /**
     * A saved reply leads to the dashboard. An error reply, or one that is not a JSON object,
     * shows a message and keeps the marks on this screen. A null response leaves this screen open.
     */
    private void parseResponse(String response) {
       Log.e("responseby er=",String.valueOf(response));

        if (response!=null) {

            try {
                JSONObject obj = new JSONObject(response);
                // optString returns "" when "error" is missing, so a reply without that key is
                // treated as success; any value containing "true" counts as an error.
                if (obj.optString("error").contains("true")) {
                    Toast.makeText(this, obj.optString("message"), Toast.LENGTH_LONG).show();
                    return;
                }

            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(this, "OOpss something went wrong, please try again later", Toast.LENGTH_LONG).show();
                return;
            }

                // Reached only for a non-null reply that parsed as a JSON object with no error
                // flag.
                Intent lgn = new Intent(EnterMarks.this, NewDashboard.class);
                // CLEAR_TOP reuses a dashboard already in the back stack and removes the
                // activities above it; finish also closes this screen.
                lgn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(lgn);
                finish();


        }
    }


    /**
     * Holds one uploaded row; it is used here only through toString, which writes the fields in a
     * fixed key order.
     */
    class Examupdate {
        String rollno, examid, classid, subjectid, markes, grade, remarks, flag, schoolid, yearid, status, sectionid, userid;

        Examupdate(String studentid, String examid, String classid, String subjectid, String markes, String grade, String remarks, String flag, final String schoolid, String yearid, String status, String sectionid, String userid) {
            // The student id is kept in the rollno field and written back out under the key
            // studentid.
            this.rollno = studentid;
            this.examid = examid;
            this.classid = classid;
            this.subjectid = subjectid;
            this.markes = markes;
            this.grade = grade;
            this.remarks = remarks;
            this.flag = flag;
            this.schoolid = schoolid;
            this.yearid = yearid;
            this.status = status;
            this.sectionid=sectionid;
            this.userid=userid;
        }

        @Override
        public String toString() {
                // Each field is written as "key :value" with unquoted values, separated by ",\n";
                // status is emitted under the key Attendance.
                return "{" +
                        "studentid :" + rollno +
                        ",\nexamid :" + examid +
                        ",\nclassid :" + classid +
                        ",\nsubjectid :" + subjectid +
                        ",\nmarks :" + markes +
                        ",\ngrade :" + grade +
                        ",\nremarks :" + remarks +
                        ",\nflag :" + flag +
                        ",\nschoolid :" + schoolid +
                        ",\nyearid :" + yearid +
                        ",\nAttendance :" + status +
                        ",\nsectionid :" + sectionid +
                        ",\nuserid :" + userid +
                        '}';
        }
    }
}
