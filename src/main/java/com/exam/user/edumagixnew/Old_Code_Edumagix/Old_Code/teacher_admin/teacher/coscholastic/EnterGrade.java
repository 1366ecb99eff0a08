/*
 * Shows one row per student passed in by the launching Intent and posts the chosen grades to the
 * upload service. onCreate reads parallel lists from the Intent extras, stores the grade list in
 * UserInfo and builds one ExamgradeUpdateModel per row for EntryGradepageAdapter, which writes
 * picked grades back into that stored list. On save, one Examupdate is built per row from UserInfo
 * values and the stored grade at the same index. The list's text form is sent as the "json"
 * parameter, and parseResponse decides whether to go back to the dashboard. The stored grade list
 * must be set before the adapter binds and must keep one entry per row until save.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic;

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
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.ExamgradeUpdateModel;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterGrade extends AppCompatActivity
{
    Button saveattendence;
    String strschoolid, yearid, examid;
    /**
     * Parallel lists from the Intent extras, indexed by row; snolist sets the row count, so
     * namelist and gradelist must be at least as long.
     */
    ArrayList<String> snolist, namelist, admissionnolist, gradelist, markeslist, studentidlist, skillidlist, gradescalelist;
    ImageButton backbutton;
    TextView schoolname_tv, user_name_ac, maxmarkes, min_markes;
    UserInfo userInfo;
    /**
     * Refilled on each save with every row's marks value, as copied into the model by the
     * adapter's text watcher.
     */
    ArrayList<String> mlist;
    /**
     * Rebuilt on each save with one Examupdate per row; its text form becomes the request body.
     */
    ArrayList<Examupdate> exammarkeslist;
    LinearLayout linearlist;
    RecyclerView studentExamlist;
    EditText marks_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_grades);
        userInfo = new UserInfo(EnterGrade.this);
        studentExamlist = findViewById(R.id.studentExamlist);
        // School and year ids are read once here and reused for every row at save time.
        yearid = userInfo.YearId();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        strschoolid = userInfo.SchoolID();
        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv = (TextView) findViewById(R.id.txttoolbarschoolname);
        schoolname_tv.setText(userInfo.schoolname());
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Students Grade Entry");
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The casts are unchecked; a missing extra yields null, and the row loop below then throws
        // NullPointerException on snolist.size().
        snolist = (ArrayList<String>) getIntent().getSerializableExtra("snolist");
        studentidlist = (ArrayList<String>) getIntent().getSerializableExtra("studentidlist");
        namelist = (ArrayList<String>) getIntent().getSerializableExtra("namelist");
        admissionnolist = (ArrayList<String>) getIntent().getSerializableExtra("admissionnolist");
        gradelist = (ArrayList<String>) getIntent().getSerializableExtra("gradelist");
        // Must run before the adapter is attached, because onBindViewHolder reads
        // getGrade_list().get(position); the save loop reads the same stored list, so it is where
        // edited grades live.
        userInfo.setgrade_list(gradelist);
        saveattendence = (Button) findViewById(R.id.saveattendence);
        linearlist = (LinearLayout) findViewById(R.id.linearlist);
        Log.e("snolist", String.valueOf(snolist));
        Log.e("admissionnolist", String.valueOf(admissionnolist));
        Log.e("studentidlist", String.valueOf(studentidlist));
        Log.e("namelist", String.valueOf(namelist));
        Log.e("gradelist", String.valueOf(gradelist));
        // Final so the save listener can use it; the adapter receives this same list object, so
        // marks it writes into the models are seen by the save loop.
        final ArrayList<ExamgradeUpdateModel> ExamgradekUpdateModel = new ArrayList<ExamgradeUpdateModel>();
        ExamgradekUpdateModel.clear();
        // Rows are built by index, e.g. with three sno values the row at index 1 takes
        // namelist.get(1) and gradelist.get(1); the row's student id comes from snolist, not
        // studentidlist.
        for (int i = 0; i < snolist.size(); i++) {
            ExamgradeUpdateModel model = new ExamgradeUpdateModel();
            model.setStudentid(snolist.get(i));
            model.setStudentname(namelist.get(i));
            model.setGrade(gradelist.get(i));
            ExamgradekUpdateModel.add(model);
        }
        studentExamlist.setLayoutManager(new LinearLayoutManager(EnterGrade.this));
        studentExamlist.setAdapter(new EntryGradepageAdapter(EnterGrade.this, ExamgradekUpdateModel));
        mlist = new ArrayList<String>();
        exammarkeslist = new ArrayList<Examupdate>();
        mlist.clear();
        saveattendence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both lists are cleared first, so pressing save twice sends each row once, not
                // twice.
                mlist.clear();
                exammarkeslist.clear();
                for (int i = 0; i < ExamgradekUpdateModel.size(); i++) {
                    ExamgradeUpdateModel model = ExamgradekUpdateModel.get(i);
                    mlist.add(model.getMarkes());
                    // The grade comes from the stored list at index i, which the adapter's dialog
                    // updates, not from the model; the fixed strings give every row the same
                    // scale, descriptor, value, score, skill name, skill group name and subject
                    // fields.
                    exammarkeslist.add(new Examupdate(strschoolid, userInfo.Classid(), userInfo.getskillid(), "5", userInfo.getGrade_list().get(i),
                            "0", "0", "5", userInfo.sectionid(), model.getStudentid().toString(), userInfo.gettermid(), yearid, "Skill",
                            userInfo.getskillgrpid(), "a", "0", "0"));
                }
                // ArrayList.toString wraps the rows in brackets and joins them with ", "; removing
                // the newlines from Examupdate.toString and then collapsing ", " gives, for two
                // rows, "[{Schoolid :12,+ClassId:3,…,},{Schoolid :12,…}]". Any ", " inside a field
                // value is collapsed too.
                String str = String.valueOf(exammarkeslist).replace("\n", "").trim();
                str = str.replace(", ", ",");

                Log.e("str data=", str);
                HashMap<String, String> param = new HashMap<>();
                // The server receives the whole row list as one form value under the key "json".
                param.put("json", str);
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                };
                // Posts to the upload base URL joined with the insert endpoint constant; the reply
                // comes back through the callback above.
                new Web_Json(EnterGrade.this, requestCallbacks, param).execute(
                        Base_url_service.BaseUrlupload + Base_url_service.Insertcocolastic);
            }
        });
    }

    /**
     * One row of the save request; toString sets the exact text the server receives, so changing a
     * label there changes the request.
     */
    class Examupdate {
        String schoolid;
        String classid;
        String skillid;
        String gradescale;
        String grade;
        String DescriptorId;
        String Dvalue;
        String score;
        String sectionid;
        String studentid;
        String termid;
        String yearid;
        String SkillName;
        String SkillGroupId;
        String SkillGroupName;
        String subjectname;
        String subjectid;

        /**
         * All arguments are strings taken by position; the save loop depends on this order, so
         * inserting a parameter shifts every value after it.
         */
        public Examupdate(String schoolid, String classid, String skillid, String gradescale, String grade, String descriptorId, String dvalue, String score, String sectionid, String studentid, String termid, String yearid, String skillName, String skillGroupId, String skillGroupName, String subjectname, String subjectid) {
            this.schoolid = schoolid;
            this.classid = classid;
            this.skillid = skillid;
            this.gradescale = gradescale;
            this.grade = grade;
            DescriptorId = descriptorId;
            Dvalue = dvalue;
            this.score = score;
            this.sectionid = sectionid;
            this.studentid = studentid;
            this.termid = termid;
            this.yearid = yearid;
            SkillName = skillName;
            SkillGroupId = skillGroupId;
            SkillGroupName = skillGroupName;
            this.subjectname = subjectname;
            this.subjectid = subjectid;
        }

        @Override
        public String toString() {
            // Each field is written as a label, a colon, the value, a comma and a newline, and
            // each label after the first starts with "+"; the comma before the closing brace
            // stays, and onCreate strips the newlines before sending.
            return "{" +
                    "Schoolid :" + schoolid + ",\n" +
                    "+ClassId:" + classid + ",\n" +
                    "+Skillid:" + skillid + ",\n" +
                    "+GradeScale:" + gradescale + ",\n" +
                    "+Grade:" + grade + ",\n" +
                    "+DescriptorId:" + DescriptorId + ",\n" +
                    "+Dvalue :" + Dvalue + ",\n" +
                    "+score:" + score + ",\n" +
                    "+SectionId :" + sectionid + ",\n" +
                    "+StudentId :" + studentid + ",\n" +
                    "+TermId:" + termid + ",\n" +
                    "+Yearid :" + yearid + ",\n" +
                    "+SkillName :" + SkillName + ",\n" +
                    "+SkillGroupId:" + SkillGroupId + ",\n" +
                    "+SkillGroupName:" + SkillGroupName + ",\n" +
                    "+subjectName :" + subjectid + ",\n" +
                    "+subjectid :" + subjectid + ",\n" + "}";
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getSkillid() {
            return skillid;
        }

        public void setSkillid(String skillid) {
            this.skillid = skillid;
        }

        public String getGradescale() {
            return gradescale;
        }

        public void setGradescale(String gradescale) {
            this.gradescale = gradescale;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getDescriptorId() {
            return DescriptorId;
        }

        public void setDescriptorId(String descriptorId) {
            DescriptorId = descriptorId;
        }

        public String getDvalue() {
            return Dvalue;
        }

        public void setDvalue(String dvalue) {
            Dvalue = dvalue;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSectionid() {
            return sectionid;
        }

        public void setSectionid(String sectionid) {
            this.sectionid = sectionid;
        }

        public String getStudentid() {
            return studentid;
        }

        public void setStudentid(String studentid) {
            this.studentid = studentid;
        }

        public String getTermid() {
            return termid;
        }

        public void setTermid(String termid) {
            this.termid = termid;
        }

        public String getYearid() {
            return yearid;
        }

        public void setYearid(String yearid) {
            this.yearid = yearid;
        }

        public String getSkillName() {
            return SkillName;
        }

        public void setSkillName(String skillName) {
            SkillName = skillName;
        }

        public String getSkillGroupId() {
            return SkillGroupId;
        }

        public void setSkillGroupId(String skillGroupId) {
            SkillGroupId = skillGroupId;
        }

        public String getSkillGroupName() {
            return SkillGroupName;
        }

        public void setSkillGroupName(String skillGroupName) {
            SkillGroupName = skillGroupName;
        }

        public String getSubjectname() {
            return subjectname;
        }

        public void setSubjectname(String subjectname) {
            this.subjectname = subjectname;
        }

        public String getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(String subjectid) {
            this.subjectid = subjectid;
        }
    }

    /**
     * A saved reply returns to the dashboard. An error reply, or one that is not a JSON object,
     * shows a message and keeps the grades on this screen. A null response leaves the user here.
     */
    private void parseResponse(String str) {
        Log.e("responseby er=", String.valueOf(str));
        if (str != null) {
            try {
                JSONObject obj = new JSONObject(str);
                // optString returns an empty string when "error" is absent, so a reply such as
                // {"message":"ok"} counts as saved, and any error value containing "true" counts
                // as a failure.
                if (obj.optString("error").contains("true")) {
                    Toast.makeText(this, obj.optString("message"), Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "OOpss something went wrong, please try again later", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(EnterGrade.this, NewDashboard.class);
            // CLEAR_TOP clears any activities above an existing dashboard in the task instead of
            // stacking a second one, and finish() removes this screen so back does not return to
            // the submitted form.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


    }
}
