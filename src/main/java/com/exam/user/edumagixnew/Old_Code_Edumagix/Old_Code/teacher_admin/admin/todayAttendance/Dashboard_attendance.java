/*
 * Builds a two-tab attendance screen (Staff and Students) under a toolbar showing the school name
 * from UserInfo. onCreate reads groups of parallel string lists from the launching Intent's extras
 * and zips each group by index into model objects: staff rows, staff chart figures, student rows
 * and student chart figures. The inner pager adapter then hands those four lists to Staff_List and
 * Student_List as Parcelable fragment arguments. The adapter is attached before the lists are
 * built, but getItem only reads the list fields when the pager creates a page, so the fields must
 * be filled before the pager's first layout.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff.PiChartData;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff.StaffDetail_model;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.staff.Staff_List;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.student.JobDetail_model;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.student.StuPiChartData;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.student.Student_List;
import com.exam.user.edumagixnew.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class Dashboard_attendance extends AppCompatActivity {
    ImageButton button_back;
    TextView user_name_ac,activity_name;
    int listresponse;
    JobDetail_model jobDetail_model;
    ArrayList<JobDetail_model> job_list;

    StaffDetail_model staffDetail_model;

    ArrayList<StaffDetail_model> staff_list;


    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    TabLayout tabLayout;
    UserInfo userInfo;

    PiChartData piChartData;
    ArrayList<PiChartData> pilist;

    StuPiChartData stuPiChartData;
    ArrayList<StuPiChartData> spilist;
    String strpresent,strabsent,strleave,strschoolname;
    /**
     * Staff chart lists, read from extras whose keys start with "e"; the same index k across these
     * lists makes up one chart record.
     */
    ArrayList<String> staff_graph_srno,staff_graph_absent,staff_grap_leave,staff_graph_present,staff_graph_year,staff_graph_month,staff_graph_current,staff_graph_date;
    /**
     * Staff row lists; index i across them makes up one list row, and staff_srno sets how many
     * rows there are.
     */
    ArrayList<String> staff_srno,staff_name,staff_mobileno,staff_status,staff_time;
    /**
     * Student chart lists, read from the same keys as the staff chart lists but without the "e"
     * prefix.
     */
    ArrayList<String> graph_srno,graph_absent,grap_leave,graph_present,graph_year,graph_month,graph_current,graph_date;
    ArrayList<String> stu_srno,stu_name,stu_mobileno,stu_status,stu_time;
String label;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id that setGui looks up.
        setContentView(R.layout.app_bar_job);

        userInfo=new UserInfo(this);
        strschoolname=userInfo.schoolname();
        // Must run after strschoolname is read, because it writes that name into the toolbar, and
        // before the pager, tabs and back button below are used.
        setGui();

        // Create the adapter that will return a fragment for each of the two
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // The tabs take their titles from getPageTitle, so tab 0 is "Staff" and tab 1 is
        // "Students".
        tabLayout.setupWithViewPager(mViewPager);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        job_list = new ArrayList<>();
        job_list.clear();
        staff_list=new ArrayList<>();
        staff_list.clear();

        pilist=new ArrayList<>();
        pilist.clear();

        spilist=new ArrayList<>();
        spilist.clear();

        // The cast is unchecked, and a missing extra returns null, so the first size() or get() on
        // that list in the loops below throws.
        staff_graph_srno=(ArrayList<String>) getIntent().getSerializableExtra("esrno"); //Staff
        staff_graph_absent=(ArrayList<String>) getIntent().getSerializableExtra("eabsent"); //Staff
        staff_grap_leave=(ArrayList<String>) getIntent().getSerializableExtra("eleave"); //Staff
        staff_graph_present=(ArrayList<String>) getIntent().getSerializableExtra("epresent"); //Staff
        staff_graph_year=(ArrayList<String>) getIntent().getSerializableExtra("eyear"); //Staff
        staff_graph_month=(ArrayList<String>) getIntent().getSerializableExtra("emonth"); //Staff
        staff_graph_current=(ArrayList<String>) getIntent().getSerializableExtra("ecurrent"); //Staff


        staff_srno=(ArrayList<String>) getIntent().getSerializableExtra("esno"); //Staff
        staff_name=(ArrayList<String>) getIntent().getSerializableExtra("ename"); //Staff
        staff_mobileno=(ArrayList<String>) getIntent().getSerializableExtra("emobileno"); //Staff
        staff_status=(ArrayList<String>) getIntent().getSerializableExtra("estatus");
        staff_time=(ArrayList<String>) getIntent().getSerializableExtra("etime");


        graph_srno=(ArrayList<String>) getIntent().getSerializableExtra("srno");
        graph_absent=(ArrayList<String>) getIntent().getSerializableExtra("absent");
        grap_leave=(ArrayList<String>) getIntent().getSerializableExtra("leave");
        graph_present=(ArrayList<String>) getIntent().getSerializableExtra("present");
        graph_year=(ArrayList<String>) getIntent().getSerializableExtra("year");
        graph_month=(ArrayList<String>) getIntent().getSerializableExtra("month");
        graph_current=(ArrayList<String>) getIntent().getSerializableExtra("current");

        stu_srno=(ArrayList<String>) getIntent().getSerializableExtra("sno");
        stu_name=(ArrayList<String>) getIntent().getSerializableExtra("sname");
        stu_mobileno=(ArrayList<String>) getIntent().getSerializableExtra("smobileno");
        stu_status=(ArrayList<String>) getIntent().getSerializableExtra("sstatus");
        stu_time=(ArrayList<String>) getIntent().getSerializableExtra("stime");


        // The loop count comes from staff_srno alone, so each other row list needs at least as
        // many items; with 3 serial numbers but 2 names, get(2) throws IndexOutOfBoundsException.
        for (int i = 0; i < staff_srno.size(); i++) {
            staffDetail_model = new StaffDetail_model();
            staffDetail_model.setStrsrno(staff_srno.get(i));
            staffDetail_model.setStrname(staff_name.get(i));
            staffDetail_model.setStrmobileno(staff_mobileno.get(i));
            staffDetail_model.setStrstatus(staff_status.get(i));
            staffDetail_model.setStrtime(staff_time.get(i));
            staff_list.add(staffDetail_model);
        }
        // staff_graph_srno only sets the count and its values are never stored; each of the six
        // lists read here must be at least that long.
        for (int k = 0; k < staff_graph_srno.size(); k++) {
            piChartData = new PiChartData();
            piChartData.setPresent(staff_graph_present.get(k));
            piChartData.setAbsent(staff_graph_absent.get(k));
            piChartData.setLeave(staff_grap_leave.get(k));
            piChartData.setYear(staff_graph_year.get(k));
            piChartData.setMonth(staff_graph_month.get(k));
            piChartData.setCurrent(staff_graph_current.get(k));
            pilist.add(piChartData);
        }

        // Student rows are zipped the same way, with the count taken from stu_srno.
        for (int j = 0; j < stu_srno.size(); j++) {
            jobDetail_model = new JobDetail_model();
            jobDetail_model.setStrsrno(stu_srno.get(j));
            jobDetail_model.setStrname(stu_name.get(j));
            jobDetail_model.setStrmobileno(stu_mobileno.get(j));
            jobDetail_model.setStrstatus(stu_status.get(j));
            jobDetail_model.setStrtime(stu_time.get(j));

            job_list.add(jobDetail_model);
        }

        // Student chart records, with the count taken from graph_srno; the values of graph_srno
        // are not copied into the model.
        for (int i = 0; i < graph_srno.size(); i++) {
            stuPiChartData = new StuPiChartData();
            stuPiChartData.setPresent(graph_present.get(i));
            stuPiChartData.setAbsent(graph_absent.get(i));
            stuPiChartData.setLeave(grap_leave.get(i));
            stuPiChartData.setYear(graph_year.get(i));
            stuPiChartData.setMonth(graph_month.get(i));
            stuPiChartData.setCurrent(graph_current.get(i));

            spilist.add(stuPiChartData);
        }

    }

    public void setGui() {
        activity_name = findViewById(R.id.txttoolbarschoolname);
        // Concatenating with "" turns a null school name into the text "null" instead of throwing.
        activity_name.setText(""+strschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("Today's Attendance");
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        mViewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);

    }


    /**
     * FragmentPagerAdapter keeps each fragment it creates in the FragmentManager, so getItem is
     * called only when a page's fragment does not exist yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions match getPageTitle: 0 is staff and 1 is students.
            switch (position) {
                case 0:
                    Staff_List obj_tab1 = new Staff_List();
                    Bundle bnd = new Bundle();
                    // These keys must match what Staff_List reads with getParcelableArrayList; the
                    // lists can go into a Bundle only because their element types are Parcelable.
                    bnd.putParcelableArrayList("staff_list", staff_list);
                    bnd.putParcelableArrayList("pi_list", pilist);
                    obj_tab1.setArguments(bnd);
                    return obj_tab1;
                case 1:
                    Student_List obj_tab2 = new Student_List();
                    Bundle bnd1 = new Bundle();
                    // Student_List reads these arguments under the keys "job_list" and "s_list".
                    bnd1.putParcelableArrayList("job_list", job_list);
                    bnd1.putParcelableArrayList("s_list", spilist);
                    obj_tab2.setArguments(bnd1);
                    return obj_tab2;
            }
            return null;
        }


        @Override
        public int getCount() {
            // Fixes the page count at two, so the pager only asks for positions 0 and 1 and the
            // null fallbacks are not reached.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Staff";
                case 1:
                    return "Students";

            }
            return null;
        }
    }

}
