/*
 * Shows one notification's title, message, date and signature name, all passed in as intent
 * extras, under a toolbar showing the stored school name. On creation it also reads the year,
 * school id, user type and a student or employee id from UserInfo. Both the toolbar back button
 * and any options menu item go back through onBackPressed.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class NotificationActivity extends AppCompatActivity {
    TextView lblnotificationview, signname, textsignname, txtshowndate, txtshowntitle, txtshowntext, txttoolbarschoolname;

    String notifdate, notifsignaturename, notiftext, notiftitle, displayactivity;
    String regmobileno, stryearid = "2015-16", strschoolname, strusertype;
    /**
     * These initial values are replaced in onCreate from UserInfo.
     */
    int notifid, strstudentid = 1, strschoolid = 579;
    UserInfo userInfo;

    Button btnnotifclose;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        signname = (TextView) this.findViewById(R.id.signname);
        textsignname = (TextView) this.findViewById(R.id.textsignname);
        txtshowndate = (TextView) this.findViewById(R.id.txtshowndate);
        txtshowntitle = (TextView) this.findViewById(R.id.txtshowntitle);
        txtshowntext = (TextView) this.findViewById(R.id.txtshowntext);

        userInfo = new UserInfo(this);
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // SchoolID must parse as an integer; otherwise parseInt throws NumberFormatException and
        // onCreate fails.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strusertype = userInfo.getuserType();

        // Parents are identified by student id and every other user type by employee id; the check
        // is a case-sensitive substring match on Parent.
        if (strusertype.contains("Parent")) {
            strstudentid = userInfo.getStudentid();
        } else {
            strstudentid = userInfo.EmpId();
        }

        // All four extras must be present, because calling toString on the null returned for a
        // missing extra throws. The notiftext extra feeds the signature name, while notifmsg holds
        // the message body.
        notifsignaturename = getIntent().getStringExtra("notiftext").toString();
        notiftitle = getIntent().getStringExtra("notiftitle").toString();
        notiftext = getIntent().getStringExtra("notifmsg").toString();
        notifdate = getIntent().getStringExtra("notifdate").toString();

        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });


        txttoolbarschoolname.setText(strschoolname);
        signname.setText(notifsignaturename);
        textsignname.setText(notifsignaturename);
        txtshowndate.setText(notifdate);
        txtshowntitle.setText("" + notiftitle);
        txtshowntext.setText(notiftext);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats every menu item, including the toolbar's home button, as back, and returns true
        // to mark the selection as handled.
        onBackPressed();

        return true;

    }

}
