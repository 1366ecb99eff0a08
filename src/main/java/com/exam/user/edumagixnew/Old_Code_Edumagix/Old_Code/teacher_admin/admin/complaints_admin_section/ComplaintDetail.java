/*
 * Displays the full record of one complaint picked in the Complaints list. onCreate binds the
 * layout and sets the toolbar school name from UserInfo. It then reads eight string extras (date,
 * complaint, issue, location, priority, reportedby, status, remarks) and shows each in its own
 * TextView. Complaints supplies all eight extras and turns SQL NULL into an empty string first, so
 * each lookup here finds a value. The back button and the options menu call onBackPressed; the
 * close button calls finish.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.complaints_admin_section;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class ComplaintDetail extends AppCompatActivity {

    TextView txttoolbarschoolname,lbleoaviewtitle,txteoadate,txteoacomplaint,txteoaissue,txteoalocation,txteoapriority,txteoareportedby,txteoastatus,txteoaremarks;
    Button btneoaclose;
    ImageButton button_back;
    String strschoolname, strdate,strcomplaint,strissue,strlocation,strpriority,strreportedby,strstatus,strremarks;
    /**
     * These defaults are overwritten in onCreate from UserInfo before anything in this class reads
     * them.
     */
    String stryearid = "2015-16";
    int strstudentid=1;
    int strschoolid = 579;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);

        userInfo = new UserInfo(this);

        txttoolbarschoolname = (TextView)findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);
        lbleoaviewtitle = (TextView)findViewById(R.id.lbleoaviewtitle);
        // Ors the underline bit into the title's existing paint flags so that other flags are
        // kept.
        lbleoaviewtitle.setPaintFlags(lbleoaviewtitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txteoadate = (TextView)findViewById(R.id.txteoadate);
        txteoacomplaint = (TextView)findViewById(R.id.txteoacomplaint);
        txteoaissue = (TextView)findViewById(R.id.txteoaissue);
        txteoalocation = (TextView)findViewById(R.id.txteoalocation);
        txteoapriority = (TextView)findViewById(R.id.txteoapriority);
        txteoareportedby = (TextView)findViewById(R.id.txteoareportedby);
        txteoastatus = (TextView)findViewById(R.id.txteoastatus);
        txteoaremarks = (TextView)findViewById(R.id.txteoaremarks);
        btneoaclose = (Button)findViewById(R.id.btneoaclose);
        this.getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        txttoolbarschoolname.setText(strschoolname);
        // Integer.parseInt throws NumberFormatException if the stored school id is not a plain
        // integer, which ends onCreate before the extras are read.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strstudentid = userInfo.EmpId();

        // Calling toString() on a missing extra throws NullPointerException, so this screen must
        // be started with all eight keys present; the Intent built in
        // Complaints.ListAdapter.getView meets this because orEmpty makes each value at least "".
        strdate = getIntent().getStringExtra("date").toString();
        // The "complaint" extra carries the ComplaintsDetailsid column of the chosen row; the
        // issue text arrives separately under "issue".
        strcomplaint = getIntent().getStringExtra("complaint").toString();
        strissue = getIntent().getStringExtra("issue").toString();
        strlocation = getIntent().getStringExtra("location").toString();
        strpriority = getIntent().getStringExtra("priority").toString();
        strreportedby = getIntent().getStringExtra("reportedby").toString();
        strstatus = getIntent().getStringExtra("status").toString();
        strremarks = getIntent().getStringExtra("remarks").toString();

        txteoadate.setText(strdate);
        txteoacomplaint.setText(strcomplaint);
        txteoaissue.setText(strissue);
        txteoalocation.setText(strlocation);
        txteoapriority.setText(strpriority);
        txteoareportedby.setText(strreportedby);
        txteoastatus.setText(strstatus);
        txteoaremarks.setText(strremarks);

        btneoaclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this screen is started from the Complaints list, finish returns to that
                // list.
                finish();
            }
        });

    }
    /**
     * Every menu item, the home arrow included, acts as back, and returning true consumes the
     * event.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return  true;
    }
}
