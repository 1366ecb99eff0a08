/*
 * Loads the signed-in user's year, school name, school id and staff id from UserInfo into fields
 * when the screen is created, picks which id counts as the student id, and makes the back button
 * behave like the system back action.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class NoticeBoard extends AppCompatActivity {

    String strschoolname;
    String strusertype;
    String strstudentid;
    String strstaffid;
    String stryearid;
    String strschoolid;
    ImageButton button_back;
    UserInfo userInfo;
    TextView txttoolbarschoolname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        userInfo=new UserInfo(this);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid =userInfo.SchoolID();
        strstaffid = String.valueOf(userInfo.EmpId());
        strusertype= userInfo.getuserType();
        // This is a substring test, so any user type containing "Parent" takes the stored student
        // id; every other type, for example "Staff", reuses the employee id as the student id.
        if (strusertype.contains("Parent")) {
            strstudentid =  String.valueOf(userInfo.getStudentid());
        } else {
            strstudentid = String.valueOf(userInfo.EmpId());
        }


        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);

        button_back = findViewById(R.id.button_back);
        // The anonymous listener only forwards to onBackPressed, so the button and the system back
        // key leave the screen the same way.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
