/*
 * Shows three help pages in a ViewPager linked to a TabLayout. HelpPagerAdapter supplies one
 * fragment per position and each tab's text from titles. setupWithViewPager builds the tabs from
 * those titles and keeps the selected tab and the shown page in step.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Registration help, one tab per user type: parent, teacher and admin.
 */
public class AppInstallationHelp extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    TabLayout tabs;
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_installation_help);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        txttoolbarschoolname.setText("App Installation Help");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewpager.setAdapter(new HelpPagerAdapter(getSupportFragmentManager()));
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        tabs.setupWithViewPager(viewpager);
    }

    class HelpPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count and its entries are the tab labels, so each title needs a
         * matching branch in getItem.
         */
        String[] titles = {"Parent", "Teacher", "Admin"};

        HelpPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page is resumed, and the other pages stay at
            // most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls getItem only when it holds no fragment yet for that position.
            // Position 0 gives the parent page, 1 the teacher page, and any other position, which
            // in practice is 2, the admin page.
            if (position == 0) {
                return new helpforparent();
            } else if (position == 1) {
                return new helpforteacher();
            }
            return new helpforadmin();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
