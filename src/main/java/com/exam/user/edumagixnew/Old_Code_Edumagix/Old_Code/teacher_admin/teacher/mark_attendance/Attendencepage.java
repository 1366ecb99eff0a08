/*
 * Turns a class roster handed over as four parallel lists (student ids, admission numbers, current
 * statuses, names) into an attendance list whose rows carry absent/present/leave flags, and shows
 * it through StudentlistAdapter. On save it walks the rows, sorts names and ids into absent,
 * present and leave lists, and builds one Attandanceupdate per student from the row plus the
 * class, section, date and staff values kept in UserInfo. The joined string of those records and
 * the six lists are passed to AbStudentData. The six lists live in fields, are appended to on each
 * save and are emptied only in onRestart.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.myinterface.MyInterface;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Absentstudenlist;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Abstudentlist;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Studentdata;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

/**
 * Lists the students of the chosen class and section for marking, then forwards the marks to
 * AbStudentData.
 */
public class Attendencepage extends AppCompatActivity {
    ImageButton backbutoon;
    TextView user_name_ac,txttoolbarschoolname;
     Studentdata studentdata;
    StudentlistAdapter studentlistAdapter;
    ListView studentlist;
    Spinner studentspinner;
    Context context=this;

    String strschoolname,strschoolid,strusertype,strstaffid,strstudentid,stradmno,strstudname;
    String yearid;
    Button saveattendence;
    String stryearid;
    private MyInterface myInterface;
    private ArrayList<Absentstudenlist> listArray=new ArrayList<>();
    String StudentAttandanceStringlist;
    /**
     * Rebuilt on every save press, so it only ever holds the records of the last press.
     */
    ArrayList<Attandanceupdate> attandancelist;
    /**
     * Absent (m), present (p) and leave (l) names with their matching student ids; each name list
     * and its id list are filled together, so equal indexes describe the same student.
     */
    ArrayList<String> mlist, plist, llist, mlistid, plistid, llistid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendencepage);
        UserInfo userInfo = new UserInfo(Attendencepage.this);
        backbutoon = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());
        strstudentid = String.valueOf(userInfo.EmpId());
        stradmno = userInfo.getmobileno();
        stradmno = pref.getString("Student_Admno", null);
        txttoolbarschoolname.setText(strschoolname);
        userInfo.schoolname(txttoolbarschoolname.getText().toString());
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Students Attendenc Entry");

        backbutoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        studentlist=(ListView)findViewById(R.id.studentlist);
        // The four extras are read by the same index, and the loop runs over the names list, so
        // all four must be present and at least as long as that list.
        ArrayList<String>students=(ArrayList<String>)getIntent().getSerializableExtra("student");
        ArrayList<String>admisionnolists=(ArrayList<String>)getIntent().getSerializableExtra("admisionnolist");
        ArrayList<String>studntstatus=(ArrayList<String>)getIntent().getSerializableExtra("studentstatus");
        ArrayList<String> lists=(ArrayList<String>)getIntent().getSerializableExtra("worldlists");
        ArrayList<Absentstudenlist>studentlistarray=new ArrayList<>();
        for(int i=0;i<lists.size();i++)
        {
            Absentstudenlist studentlist=new Absentstudenlist();
            studentlist.setStudentname(lists.get(i));
            studentlist.setAdmissionno(admisionnolists.get(i));

            studentlist.setStudentid(students.get(i));
            studentlist.setStatus(studntstatus.get(i));
            // Exactly one flag is set for the statuses A, P and L; any other status sets none here
            // and keeps whatever Absentstudenlist starts with.
            if(studentlist.getStatus().equals("A"))
            {
                studentlist.setPClicked(false);
                studentlist.setLClicked(false);
                studentlist.setAClicked(true);
            }
            else if(studentlist.getStatus().equals("P")){
                studentlist.setAClicked(false);
                studentlist.setPClicked(true);
                studentlist.setLClicked(false);
            }
            else if(studentlist.getStatus().equals("L")){
                studentlist.setLClicked(true);
                studentlist.setPClicked(false);
                studentlist.setAClicked(false);
            }
            studentlistarray.add(studentlist);
        }
        // This local adapter is the one attached to the list; the field of the same name is not
        // assigned.
        StudentlistAdapter studentlistAdapter = new StudentlistAdapter(Attendencepage.this,studentlistarray);
        studentlist.setAdapter(studentlistAdapter);
        saveattendence = (Button) findViewById(R.id.saveattendence);

        mlist = new ArrayList<>();
        plist = new ArrayList<>();
        llist = new ArrayList<>();
        plistid = new ArrayList<>();
        llistid = new ArrayList<>();
        mlistid = new ArrayList<>();

        mlist.clear();
        mlistid.clear();
        plist.clear();
        llist.clear();

        // Builds the payload from the rows' current state, so edits made in the list through the
        // adapter are picked up at save time.
        saveattendence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> studentlist = new ArrayList();


                attandancelist = new ArrayList<>();

                for (int i = 0; i < studentlistarray.size(); i++) {
                    Absentstudenlist abstudentlist = studentlistarray.get(i);
                    Abstudentlist abstudentlist1 = new Abstudentlist(abstudentlist.getStudentname());
                    // A takes priority over P, then L; a row with no flag set joins no list but
                    // still gets an attendance record below.
                    if (abstudentlist.isAClicked()) {
                        abstudentlist1.setStudentname(abstudentlist.getStudentname());
                        mlist.add(abstudentlist.getStudentname());
                        mlistid.add(abstudentlist.getStudentid());
                    } else if (abstudentlist.isPClicked()) {
                        plist.add(abstudentlist.getStudentname());
                        plistid.add(abstudentlist.getStudentid());
                    } else if (abstudentlist.isLClicked()) {
                        llist.add(abstudentlist.getStudentname());
                        llistid.add(abstudentlist.getStudentid());
                    }
                    // The status sent is getStatus() rather than the flags; Remarks and
                    // AttendanceType are the fixed texts "App update" and "School", and class and
                    // section come from the values MarkAttendance stored in UserInfo.
                    attandancelist.add(new Attandanceupdate(abstudentlist.getStudentid().toString(), abstudentlist.getStatus().toString(), "App update", userInfo.AttDate(), userInfo.Classid(), userInfo.sectionid(), userInfo.SchoolID(), stryearid, String.valueOf(userInfo.EmpId()), "School", abstudentlist.getAdmissionno().toString()));
                }
                // The list's string form is passed on as the attendance payload
                StudentAttandanceStringlist = String.valueOf(attandancelist).replace(", ", ",");
                // For two students the payload looks like "[{StudentId :12,Status
                // :P,...},{StudentId :13,Status :A,...}]", because the replace removes the space
                // that list printing puts between records.
                Intent intent = new Intent(Attendencepage.this, AbStudentData.class);
                intent.putExtra("attendnce", StudentAttandanceStringlist);
                intent.putExtra("mlist", mlist);
                intent.putExtra("mlistid", mlistid);
                intent.putExtra("plistid", plistid);
                intent.putExtra("llistid", llistid);
                intent.putExtra("plist", plist);
                intent.putExtra("llist", llist);
                // Request code 2 is matched in onActivityResult, where it leaves this screen open.
                startActivityForResult(intent, 2);

                }


        });


    }
    /**
     * One student's attendance record; it holds only strings and exists to be printed by toString.
     */
    class Attandanceupdate{
        String StudentId,Status,Remarks,AttDate,classid,sectionid,SchoolID,YearId,EmpId,AttendanceType,AdmissionNo;
        Attandanceupdate(String StudentId,String Status,String Remarks,String AttDate,String classid,String sectionid,String SchoolID,String YearId,String EmpId,String AttendanceType,String AdmissionNo)
        {
            this.StudentId=StudentId;
            this.Status=Status;
            this.Remarks=Remarks;
            this.AttDate=AttDate;
            this.classid=classid;
            this.sectionid=sectionid;
            this.SchoolID=SchoolID;
            this.YearId=YearId;
            this.EmpId=EmpId;
            this.AttendanceType=AttendanceType;
            this.AdmissionNo=AdmissionNo;
        }
        @Override
        public String toString() {
            return "{" +
                    "StudentId :" + StudentId +
                    "," + "Status :" + Status +
                    "," + "Remarks :" + Remarks +
                    "," + "AttDate :" + AttDate +
                    "," + "classid :" + classid +
                    "," + "sectionid :" + sectionid +
                    "," + "SchoolID :" + SchoolID +
                    "," + "YearId :" + YearId +
                    "," + "EmpId :" + EmpId +
                    "," + "AttendanceType :" + AttendanceType +
                    "," + "AdmissionNo :" + AdmissionNo +
                    "}";
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request 2 keeps this screen as it is; any other request code opens
        // NewDashboard and closes this screen.
        switch (requestCode) {


            case 2: {

                break;
            }
            default: {
                Intent k = new Intent(Attendencepage.this, NewDashboard.class);
                startActivity(k);
                finish();
                break;
            }

        }
}

    @Override
    protected void onRestart() {
        super.onRestart();

        mlist.clear();
        plist.clear();
        llist.clear();
        mlistid.clear();
        plistid.clear();
        llistid.clear();
    }
}
