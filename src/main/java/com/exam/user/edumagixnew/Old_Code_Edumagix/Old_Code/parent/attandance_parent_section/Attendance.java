/*
 * Lets the user pick a day on a calendar and opens AttSummary for that day. onCreate loads the
 * school name and person id from UserInfo, wires the back button, and registers a date-change
 * listener. The listener formats the chosen date into the "cdate" extra and replaces this screen
 * with the summary.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.attandance_parent_section;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.text.DateFormat;
import java.util.Date;

public class Attendance extends AppCompatActivity {

    TextView txttoolbarschoolname;
    Connectionclass connectionclass;
    //Data info
    String stryearid;

    String strstudentid;
    String strschoolid;

    CalendarView calender;
    String strschoolname,strusertype;
    ImageButton button_back;
    UserInfo userInfo;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_attendance);
    userInfo  = new UserInfo(this);
    SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
    stryearid = userInfo.YearId();
    strschoolname = userInfo.schoolname();
    strschoolid = userInfo.SchoolID();
    strusertype = userInfo.getuserType();
    // As in AttSummary, parents use the student id and other users their employee id. Here they
    // are kept as strings.
    if (strusertype.contains("Parent")) {
        strstudentid = String.valueOf(userInfo.getStudentid());
    } else {
        strstudentid = String.valueOf(userInfo.EmpId());
    }

    calender = (CalendarView) findViewById(R.id.calendarView);
    // Week numbers are hidden so only the days are shown.
    calender.setShowWeekNumber(false);

    txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);

    //Button Back
    button_back = (ImageButton) findViewById(R.id.button_back);
    button_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    });

    txttoolbarschoolname.setText(strschoolname);
    calender.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months are zero-based, so 1 is added. Parts are not zero-padded: month
            // index 0 and day 5 give "-1-5" after the year, a form java.sql.Date.valueOf accepts
            // in AttSummary.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            Intent i = new Intent(getApplicationContext(), AttSummary.class);
            i.putExtra("cdate", date);
            // Finishing before starting the summary removes the calendar from the back stack, so
            // Back from the summary skips it.
            finish();
            startActivity(i);
        }
    });

    String currentDateTimeString = DateFormat.getDateInstance().format(new Date());

}

    /**
     * Every menu item, including the toolbar home button, acts as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


}
