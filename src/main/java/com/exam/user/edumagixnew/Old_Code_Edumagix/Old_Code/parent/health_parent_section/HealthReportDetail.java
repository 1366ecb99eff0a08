/*
 * Shows the results of one checkup as three swipeable tabs: general examination, systemic
 * examination and eye checkup. onCreate wires SectionsPagerAdapter to the ViewPager and TabLayout,
 * then reads user data from UserInfo to fill the toolbar school name. The checkup date arrives as
 * the "checkupdate" extra. Each tab fragment reads that extra and the user ids again on its own
 * instead of receiving them from this activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.health_parent_section;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.material.tabs.TabLayout;

public class HealthReportDetail extends AppCompatActivity {


    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    String stryearid = "2015-16",strusertype,strcheckupdate,strschoolname,regmobileno;
    ImageButton button_back;
    int strstudentid=1,strschoolid=579;
    UserInfo userInfo;
    TextView txttoolbarschoolname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report_detail);

        userInfo = new UserInfo(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // setupWithViewPager builds the tabs from getPageTitle, so the tab labels and their order
        // come from the adapter.
        tabLayout.setupWithViewPager(mViewPager);


        getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        // parseInt throws NumberFormatException if the stored school id is not a plain integer,
        // which would end onCreate at this point.
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strusertype=userInfo.getuserType();
        if (strusertype.contains("Parent"))
        {
            strstudentid = userInfo.getStudentid();
        }
        else
        {
            strstudentid = userInfo.EmpId();
        }
        strcheckupdate=getIntent().getStringExtra("checkupdate");
        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);

        button_back=findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_health_report_detail, menu);
        return true;
    }



    /**
     * Maps page positions 0, 1 and 2 to the general, systemic and eye fragments. getCount fixes
     * the page count at 3, so getItem and getPageTitle are only asked for positions their switch
     * handles; any other position would return null.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);


        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new healthgeneral();
                case 1:
                    return new healthsystemic();
                case 2:
                    return new healtheye();

            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // These titles match the category values that the three fragments filter on.
                    return "General Examination";
                case 1:
                    return "Systemic Examination";
                case 2:
                    return "Eye Checkup";

            }
            return null;
        }


    }

    /**
     * Any selected option item, whatever its id, navigates back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();

        return true;
    }
}
