/*
 * Shows the current user's leave records in two swipeable tabs, one for applying and one for
 * listing. onCreate reads school and user details from UserInfo, takes parallel lists of leave
 * fields from the launching Intent, and zips them into leave_list. SectionsPagerAdapter then hands
 * that same list to both tab fragments. The toolbar back button, any menu item and the system back
 * action all start NewDashboard and finish this activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.teacher_leave;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.feedues_model;
import com.exam.user.edumagixnew.R;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ApplyLeave extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    Button msubmit_bn;
    EditText leave_reason;
    ArrayList<LeaveDetail_model> leave_list;
    Date d;
    String stryearid, strschoolname, strschoolid, strusertype, strstudentid;
    UserInfo userInfo;
    ArrayList<feedues_model> feedues_list;
    int listresponse;
    ImageButton backbutton;
    TextView txttoolbarschoolname, user_name_ac, fromdate_txt, todate_txt,schoolname_tv;
    /**
     * Parallel lists indexed alike, so entry i of each describes the same leave; onCreate replaces
     * all but Teachername with the lists carried by the Intent.
     */
    ArrayList<String> leaveid, Fromdate, Todate, Reason, UserType, status, Teachername;
    ImageButton button_back;
    String results;
    String error;
    String msg;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year, joined by hyphens.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
    int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);

        userInfo = new UserInfo(ApplyLeave.this);

        leaveid = new ArrayList<>();
        Fromdate = new ArrayList<>();
        Todate = new ArrayList<>();
        Reason = new ArrayList<>();
        UserType = new ArrayList<>();
        status = new ArrayList<>();
        Teachername = new ArrayList<>();

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        ((TextView) findViewById(R.id.user_name_ac)).setText("Leave Details");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per pager page and labels each with the title from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();

        // A user type containing "Parent" sends the student id; any other type sends the employee
        // id, both turned into strings.
        if (strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        } else {
            strstudentid = String.valueOf(userInfo.EmpId());
        }

        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the system back action, this button also finishes the activity.
                Intent i = new Intent(ApplyLeave.this, NewDashboard.class);
                startActivity(i);
                finish();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        // Falls back to 0 when the Intent carries no "listresponse" extra.
        listresponse = getIntent().getIntExtra("listresponse", 0);
        // The loop below depends on these extras: leaveid sets the count, and Fromdate, Todate,
        // Reason and status must each hold at least that many entries, or get(i) throws
        // IndexOutOfBoundsException.
        leaveid = (ArrayList<String>) getIntent().getSerializableExtra("leaveid");
        Fromdate = (ArrayList<String>) getIntent().getSerializableExtra("Fromdate");
        Todate = (ArrayList<String>) getIntent().getSerializableExtra("Todate");
        Reason = (ArrayList<String>) getIntent().getSerializableExtra("Reason");
        UserType = (ArrayList<String>) getIntent().getSerializableExtra("UserType");
        status = (ArrayList<String>) getIntent().getSerializableExtra("status");

        feedues_list = new ArrayList<>();

        leave_list = new ArrayList<LeaveDetail_model>();
        // With three leave ids, three models are built from indexes 0 to 2; only the dates, reason
        // and status are copied, so leaveid and UserType values stay out of leave_list.
        for (int i = 0; i < leaveid.size(); i++) {
            LeaveDetail_model leaveDetail = new LeaveDetail_model();
            leaveDetail.setFromdate(Fromdate.get(i));
            leaveDetail.setTodate(Todate.get(i));
            leaveDetail.setReason(Reason.get(i));
            leaveDetail.setStatus(status.get(i));
            leave_list.add(leaveDetail);
        }
    }

    /**
     * Serves a fixed two-page layout: position 0 is the leave form and position 1 the leave list.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            switch (position) {
                // Each fragment gets its own Bundle, but both hold the same leave_list under the
                // key "leave_list", which requires LeaveDetail_model to be Parcelable.
                case 0:
                    Create_Leave i = new Create_Leave();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("leave_list", leave_list);
                    i.setArguments(bundle);
                    return i;
                case 1:
                    Leave_List il = new Leave_List();
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelableArrayList("leave_list", leave_list);
                    il.setArguments(bundle1);
                    return il;
            }
            // Only positions 0 and 1 are valid, because getCount returns 2; any other position
            // yields null.
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;

        }

        /**
         * These strings become the tab labels, in the same order as the pages from getItem.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Apply Leave";
                case 1:
                    return "Leave Details";
            }
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fee_details, menu);
        // Returning true makes the inflated menu appear; onOptionsItemSelected then treats every
        // item the same way.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any action bar item behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Replaces the default back action, which would only pop this activity, so that leaving always
     * opens a fresh NewDashboard.
     */
    @Override
    public void onBackPressed() {
        // Go back to the dashboard and finish this activity
        Intent intent = new Intent(ApplyLeave.this, NewDashboard.class);
        // finish() is called, so this activity does not stay on the back stack under the dashboard.
        startActivity(intent);
        finish();
    }

}
