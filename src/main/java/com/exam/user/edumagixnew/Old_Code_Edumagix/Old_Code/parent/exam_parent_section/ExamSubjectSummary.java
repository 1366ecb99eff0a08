/*
 * Shows the subject-wise marks for one exam from data passed in the starting intent, with no
 * database call. onCreate reads the school and user details, the "Term" heading, and four parallel
 * string lists (subject names, marks, grades and maximum marks). It zips those lists by index into
 * ExamSummary_model rows and shows them through the inner ListAdapter. The adapter maps the
 * model's exam field to the subject column and its term field to the grade column.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class ExamSubjectSummary extends AppCompatActivity {
    String strexam,strterm;
    private class ListItems
    {
        /**
         * Stores a subject's obtained marks in the obtmarks field.
         */
        ListItems(String subject,String marks,String maxmarks,String grade,String yearid,int schoolid,int StudentId)
        {
            this.subject=subject;
            this.obtmarks=marks;
            this.maxmarks=maxmarks;
            this.grade=grade;
            this.yearid=yearid;
            this.schoolid=schoolid;
            this.studentid=StudentId;
        }

        String subject;
        String obtmarks;
        String maxmarks;
        String grade;
        String yearid;
        int schoolid;
        int studentid;
    }

    public class ListAdapter extends BaseAdapter
    {
        private Context mContext;
        /**
         * The adapter keeps the list it was given rather than a copy, so changes to
         * examSummary_list show up on the next redraw.
         */
        private ArrayList<ExamSummary_model> itemlist;

        public ListAdapter(Context c,ArrayList<ExamSummary_model> list)
        {

            mContext=c;
            itemlist=list;

        }


        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid=convertView;

            new View(mContext);
            // Recycled row views are reused, and examwisesubjectlist is inflated only when none is
            // supplied.
            if (grid == null)
            {

                LayoutInflater inflater = (LayoutInflater)this.mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                grid=inflater.inflate(R.layout.examwisesubjectlist,null);

            }

            ExamSummary_model examSummary_model =itemlist.get(position);

            TextView subject=(TextView)grid.findViewById(R.id.txtsubject);
            // The model's exam field holds the subject name, set in onCreate's loop.
            subject.setText(examSummary_model.getExam());

            TextView obtmarks=(TextView)grid.findViewById(R.id.txtobtmarks);
            obtmarks.setText(examSummary_model.getMarks());

            TextView maxmarks=(TextView)grid.findViewById(R.id.txtmaxmarks);
            maxmarks.setText((examSummary_model.getMaxmarks()));

            TextView obtgrade=(TextView)grid.findViewById(R.id.txtgrade);
            // The model's term field holds the grade, so the grade column reads getTerm.
            obtgrade.setText(examSummary_model.getTerm());


            return  grid;
        }
    }

    //Data info
    String stryearid="2015-16";

    /**
     * These starting values are overwritten in onCreate from UserInfo.
     */
    int strstudentid=1;
    int strschoolid=579;

    TextView txttoolbarschoolname;
    Connectionclass connectionclass;
    String strschoolname,strusertype;
    ImageButton button_back;
    UserInfo userInfo;
    TextView txtexamheading;
    TextView txtexamname;
    ListView listViewSubject;
    ArrayList<ExamSummary_model> examSummary_list;

    String Term;
    ArrayList<String> subjectname;
    ArrayList<String> marks;
    ArrayList<String> grade;
    ArrayList<String> maxmarks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_subject_summary);

        SharedPreferences sharedPreferences=getSharedPreferences("MyPref",MODE_PRIVATE);
        userInfo  = new UserInfo(this);
        connectionclass=new Connectionclass();

        // Intent extra keys are case-sensitive, so "term" here and "Term" below are read as
        // separate extras.
        strterm= getIntent().getStringExtra("term");
        strexam = getIntent().getStringExtra("exam");

        stryearid=userInfo.YearId();
        strschoolname= userInfo.schoolname();
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strusertype= userInfo.getuserType();
        // Parents are identified by student id and other users by employee id, as in the
        // attendance screens.
        if (strusertype.contains("Parent")) {
            strstudentid = userInfo.getStudentid();
        }
        else {
            strstudentid=userInfo.EmpId();
        }
        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);

        //Button Back
        button_back=(ImageButton)findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);

        listViewSubject= (ListView) findViewById(R.id.listViewSubject);
        txtexamheading =findViewById(R.id.txtexamheading);
        txtexamname =findViewById(R.id.txtexamname);
        Term =  getIntent().getStringExtra("Term");
        // The extras are cast from Serializable to ArrayList<String> unchecked, so they must have
        // been put as string lists.
        subjectname = (ArrayList<String>) getIntent().getSerializableExtra("subjectname");
        marks = (ArrayList<String>) getIntent().getSerializableExtra("marks");
        grade = (ArrayList<String>) getIntent().getSerializableExtra("grade");
        maxmarks = (ArrayList<String>) getIntent().getSerializableExtra("maxmarks");

        // Both headings are underlined by adding the underline flag to the paint flags they
        // already have.
        txtexamheading.setPaintFlags(txtexamheading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtexamname.setText(Term);
        txtexamname.setPaintFlags(txtexamname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        examSummary_list = new ArrayList<>();

        // The lists are read in parallel by index, and the subject list sets the row count. Marks,
        // grade and maxmarks must each have at least as many entries. With three subjects, indices
        // 0 to 2 of every list form three rows.
        for(int j=0; j<subjectname.size(); j++)
        {
            ExamSummary_model examSummary_model = new ExamSummary_model();
            examSummary_model.setExam(subjectname.get(j));
            // The grade is stored in the term field, and the adapter reads it back from there.
            examSummary_model.setTerm(grade.get(j));
            examSummary_model.setMarks(marks.get(j));
            examSummary_model.setMaxmarks(maxmarks.get(j));
            examSummary_list.add(examSummary_model);
        }


        // The adapter is handed the list after it is fully built, so every row is present on first
        // display.
        listViewSubject.setAdapter(new ListAdapter(getApplicationContext(),examSummary_list));
        ListAdapter adapter = new ListAdapter(getApplicationContext(), examSummary_list);


    }

    /**
     * Any menu item selection acts as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
