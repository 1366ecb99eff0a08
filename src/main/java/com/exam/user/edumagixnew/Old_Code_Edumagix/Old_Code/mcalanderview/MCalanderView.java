/*
 * Sets the toolbar to the school name and wires the back button. It then shows the summary error
 * text when the launching intent asks for it, and adds the calendar fragment into
 * calendar_container. The month data itself is read by the fragment and its adapter, not here.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

/**
 * Attendance calendar screen: hosts MaterialCalendarFragment. The callers store the month's rows
 * and summary in DatabaseHelper first; "listresponse" 2 means the summary came back with an error
 * flag, which is shown above the calendar.
 */
public class MCalanderView extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname, txtsummaryerror;
    UserInfo userInfo;
    /**
     * Taken from the intent extra listresponse; it is 0 when the extra is absent.
     */
    int listresponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcalanderview);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        txtsummaryerror = (TextView) findViewById(R.id.txtsummaryerror);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listresponse = getIntent().getIntExtra("listresponse", 0);
        // Only the value 2 shows the error line; every other value, including the default 0,
        // leaves it at its layout visibility.
        if (listresponse == 2) {
            txtsummaryerror.setVisibility(View.VISIBLE);
        }
        // After a rotation or other recreation the fragment manager restores the fragment itself,
        // so adding it again would put a second calendar in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.calendar_container, new MaterialCalendarFragment())
                    .commit();
        }
    }
}
