/*
 * Shows a pupil's exam summary as a list and lets the user either open a result web page or fetch
 * subject-wise details for one exam. onCreate reads the user's identity from UserInfo, reads four
 * parallel string lists from the launching Intent, joins them by index into ExamSummary_model rows
 * and hands them to the inner ListAdapter. A row's detail button stores that row in the shared
 * field item, sends school, year, student, exam and term to the performance-details web service,
 * and parseResponse then either shows the service's error text or starts ExamSubjectSummary. The
 * adapter shares the activity's fields (item, resultdata, userInfo and the four description
 * lists), so each request's results land in those fields.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamSummary extends AppCompatActivity {
    TextView txttoolbarschoolname;
    ExamSummary_model item;
    String strusertype,strstudentid,msg,error,results;
    String stryearid,strschoolname,strschoolid;
    UserInfo userInfo;
    int listresponse;
    ImageButton button_back;
    String url = "https://school.example/printresult.aspx?studentid=133967&schoolid=584&YEARID=2020-21";
    Button reultview;
    ListView listViewExam;
    ArrayList<ExamSummary_model> examSummary_list;
    ArrayList<String> term,exam,marks,maxmarks,term_discription,exam_discription,marks_discription,maxmarks_discription;
    String resultdata;

    Connectionclass connectionclass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_summary);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(this);
        connectionclass = new Connectionclass();
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();

        TextView txt_username = findViewById(R.id.user_name_ac);
        txt_username.setText("Examination");
        strusertype = userInfo.getuserType();
        // contains matches a substring, so any type text holding "Parent" or "Admin" takes the
        // student id; every other type falls through to EmpId.
        if(strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        }
        else if (strusertype.contains("Admin")){
            strstudentid= String.valueOf(userInfo.getStudentid());
        }
        else {
            strstudentid= String.valueOf(userInfo.EmpId());
        }
        listViewExam=(ListView)findViewById(R.id.listViewExam);
        reultview=(Button)findViewById(R.id.bt_result);
        txttoolbarschoolname =(TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        // resultdata is the address opened by both result buttons; it may be absent, which the
        // click handlers check for.
        resultdata=getIntent().getStringExtra("resultdata");
        term= (ArrayList<String>) getIntent().getSerializableExtra("term");
        exam= (ArrayList<String>) getIntent().getSerializableExtra("exam");
        marks= (ArrayList<String>) getIntent().getSerializableExtra("marks");
        maxmarks= (ArrayList<String>) getIntent().getSerializableExtra("maxmarks");
        examSummary_list=new ArrayList<>();

        // Rows are paired by index and the loop length comes from term alone, so exam, marks and
        // maxmarks must each hold at least term.size() entries; for example term [T1, T2] with
        // exam [E1, E2] gives rows (T1, E1) and (T2, E2).
        for (int i=0;i<term.size();i++){
            ExamSummary_model examSummary_model=new ExamSummary_model();
            examSummary_model.setExam(exam.get(i));
            examSummary_model.setTerm(term.get(i));
            examSummary_model.setMarks(marks.get(i));
            examSummary_model.setMaxmarks(maxmarks.get(i));
            examSummary_list.add(examSummary_model);
        }
        TextView lblexamsummary=(TextView) findViewById(R.id.lblexamsummary);
        // OR-ing the underline flag into the current flags keeps any paint flags the layout
        // already set.
        lblexamsummary.setPaintFlags(lblexamsummary.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);

        listViewExam.setAdapter(new ListAdapter(this,examSummary_list));
        ListAdapter listAdapter=new ListAdapter(this,examSummary_list);
        reultview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultdata != null && (resultdata.startsWith("http://") || resultdata.startsWith("https://"))) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(resultdata));
                    startActivity(i);
                    finish();
                }
                else {
                    Toast.makeText(ExamSummary.this,"Result not found",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Every menu item, including the toolbar's up arrow, is treated as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
    /**
     * Inner (non-static) adapter so it can read and write the activity's fields and call
     * startActivity and finish directly.
     */
    public class ListAdapter extends BaseAdapter {
        private Activity mContext;
        private ArrayList<ExamSummary_model> itemlist;
        public ListAdapter(Activity mContext, ArrayList<ExamSummary_model> itemlist) {
            super();
            this.mContext = mContext;
            this.itemlist = itemlist;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View MyListView = new View(mContext);
            // A recycled row view is reused as is; a new one is inflated only when the list has
            // none to offer.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.termwiseexamlist, null);
            }
            // Overwritten on every bind, so item holds the last row drawn, not necessarily the one
            // the user will tap.
            item = itemlist.get(position);
            TextView txtterm=(TextView) convertView.findViewById(R.id.txtterm);
            txtterm.setText(item.getTerm());
            TextView txtexam=(TextView) convertView.findViewById(R.id.txtexam);
            txtexam.setText(item.getExam());
            TextView marks=(TextView) convertView.findViewById(R.id.txtobtmarks);
            marks.setText(item.getMarks());
            TextView maxmarks=(TextView) convertView.findViewById(R.id.txtmaxmarks);
            maxmarks.setText(item.getMaxmarks());
            final Button findcart = (Button) convertView.findViewById(R.id.imgclick);
            Button view_button = (Button) convertView.findViewById(R.id.img_view);
            findcart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userInfo = new UserInfo(mContext);
                    // Reloads item from the captured position right before the request, so the
                    // exam and term sent belong to the tapped row rather than the last row bound.
                    item = itemlist.get(position);
                    Toast.makeText(mContext,"click"+""+item.getExam(),Toast.LENGTH_SHORT).show();
                    sumarydetails();
                }
            });
            view_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userInfo = new UserInfo(mContext);
                    // This button opens this pupil's result address, as the result button does.
                    if (resultdata != null && (resultdata.startsWith("http://") || resultdata.startsWith("https://"))) {
                        Intent ii = new Intent(Intent.ACTION_VIEW);
                        ii.setData(Uri.parse(resultdata));
                        startActivity(ii);
                        finish();
                    }
                    else {
                        Toast.makeText(mContext,"Result not found",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        /**
         * Builds fresh description lists before each request, so subjects from an earlier exam
         * never mix into the next screen. The student id always comes from getStudentid here,
         * whatever the user type; the success callback hands the raw reply to parseResponse.
         */
        private void sumarydetails() {
            term_discription = new ArrayList<>();
            exam_discription = new ArrayList<>();
            marks_discription = new ArrayList<>();
            maxmarks_discription = new ArrayList<>();
            term_discription.clear();
            exam_discription.clear();
            marks_discription.clear();
            maxmarks_discription.clear();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("schoolid", userInfo.SchoolID());
            params.put("yearid", userInfo.YearId());
            params.put("studentid", String.valueOf(userInfo.getStudentid()));
            params.put("exam", item.getExam());
            params.put("term",item.getTerm());

            new Web_Json(mContext, new RequestCallbacks() {
                @Override
                public void success(String result) {
                    parseResponse(result);
                }

            }, params).execute(Base_url_service.BaseUrl + Base_url_service.w_PerformanceDetails);
        }
        /**
         * Expects a JSON array of objects. Each object with an error field containing "true"
         * stores its message and result; any other object adds subjectname, marks, grade and
         * maxmarks to the four lists in that order. For example
         * [{"error":"false","subjectname":"Maths","marks":"40","grade":"B","maxmarks":"50"}] opens
         * ExamSubjectSummary with subjectname [Maths], marks [40], grade [B] and maxmarks [50]. A
         * null reply does nothing.
         */
        private void parseResponse(String result) {
            if (result!=null){
                try {
                    JSONArray jsonarray=new JSONArray(result);
                    for (int i=0;i<jsonarray.length();i++){

                        // Errors are caught per object, so an object with a missing key is skipped
                        // and the rest of the array is still read.
                        try {
                            JSONObject jsonObject=jsonarray.getJSONObject(i);
                            error=jsonObject.getString("error");
                            if (error.contains("true")){
                                msg=jsonObject.getString("message");
                                results=jsonObject.getString("result");
                                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                            }

                            else {
                                term_discription.add(jsonObject.getString("subjectname"));
                                exam_discription.add(jsonObject.getString("marks"));
                                marks_discription.add(jsonObject.getString("grade"));
                                maxmarks_discription.add(jsonObject.getString("maxmarks"));

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // The branch follows the error value of the last object read, since error is
                    // overwritten on each pass. With an empty array and error still null, the else
                    // branch opens the next screen with empty lists.
                    if (error != null && error.contains("true")) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(results)

                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                    else {
                        // The "Term" extra carries the exam name of item, not its term.
                        Intent i=new Intent(getApplicationContext(), ExamSubjectSummary.class);
                        i.putExtra("Term",item.getExam());

                        i.putExtra("subjectname",term_discription);
                        i.putExtra("marks",exam_discription);
                        i.putExtra("grade",marks_discription);
                        i.putExtra("maxmarks",maxmarks_discription);
                        mContext.startActivity(i);
                    }
                } catch (JSONException e) {
                    // Reached when the whole reply is not a JSON array; the dialog offers only an
                    // OK button that does nothing more.
                    new AlertDialog.Builder(mContext)
                            .setTitle("")
                            .setMessage("OOpss something went wrong, please try again later")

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
    }

    /**
     * Holds seven strings set only through the constructor, whose parameter order (yearid,
     * schoolid, studentid) differs from the field declaration order.
     */
    private class ListItems {
        String term,exam,obtmarks,maxmarks,studentid,yearid,schoolid;

        ListItems(String term, String exam, String obtmarks, String maxmarks,String yearid, String schoolid, String studentid) {
            this.term=term;
            this.exam=exam;
            this.obtmarks=obtmarks;
            this.maxmarks=maxmarks;
            this.yearid=yearid;
            this.schoolid=schoolid;
            this.studentid=studentid;
        }
    }
}
