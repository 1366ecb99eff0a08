/*
 * Shows one notice or event opened from EventNewsAdapter. It fills three text views from the
 * subject, description and date extras and sets the toolbar from the stored school name. Every
 * field default is overwritten in onCreate.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class Readnews_event extends AppCompatActivity {
    TextView txttoolbarschoolname,textsignname,txtshowntext,txtshowndate;
    String strschoolname,notiftitle,notiftext,notifsignaturename,notifdate;
    String stryearid ="2015-16", strusertype;
    int strstudentid =1, strschoolid = 579;
    ImageButton button_back;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readnews_event);

        txttoolbarschoolname = (TextView)findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
        userInfo=new UserInfo(this);

        txtshowntext = (TextView)findViewById(R.id.txtshowntext);
        txtshowndate = (TextView)findViewById(R.id.txtshowndate);
        textsignname = (TextView)findViewById(R.id.textsignname);

        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // parseInt throws NumberFormatException if the stored school id is not a plain integer.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strusertype = userInfo.getuserType();
        // This follows the same Parent rule as NoticeEvents, but the result is kept as an int.
        if(strusertype.contains("Parent")){
            strstudentid=userInfo.getStudentid();
        }
        else {
            strstudentid=userInfo.EmpId();
        }
        // getStringExtra returns null for a missing key, and calling toString on null throws, so
        // all three extras must be supplied.
        notifsignaturename = getIntent().getStringExtra("subject").toString();
        notiftitle = getIntent().getStringExtra("description").toString();
        notiftext = getIntent().getStringExtra("date").toString();

        // The subject goes to textsignname, the description to txtshowntext and the date to
        // txtshowndate.
        textsignname.setText(notifsignaturename);
        txtshowndate.setText(notiftext);
        txtshowntext.setText(notiftitle);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
    }
}
