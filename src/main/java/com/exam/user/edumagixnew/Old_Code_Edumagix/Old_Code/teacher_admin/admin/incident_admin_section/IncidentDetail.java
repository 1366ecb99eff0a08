/*
 * Shows every field of one incident on a read-only screen. onCreate binds the views and takes the
 * school name from UserInfo for the toolbar. It then copies six string extras (date, department,
 * location, incident, action, reportedby) straight into text views; the adapter in Incidents
 * supplies exactly these keys. The toolbar back button and the close button both leave the screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class IncidentDetail extends AppCompatActivity {
    String stryearid="2015-16";
    /**
     * These initial values are overwritten in onCreate from UserInfo.
     */
    int strstudentid=1,strschoolid=579;
    TextView lblincidenttitle,txtincidentdate,txtdepartment,txtlocation,
            txtincidentfull,txtaction,txtreportedby,txttoolbarschoolname;
    Button btnincidentclose;
    String strdate,strdept,strlocation,strincident,straction,strreportedby;
    ImageButton button_back;
    String strschoolname;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_detail);

        userInfo = new UserInfo(this);
        lblincidenttitle=findViewById(R.id.lblincidenttitle);
        // OR-ing keeps the existing paint flags and only adds underline to the title.
        lblincidenttitle.setPaintFlags(lblincidenttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtincidentdate=findViewById(R.id.txtincidentdate);
        txtdepartment=findViewById(R.id.txtdepartment);
        txtlocation=findViewById(R.id.txtlocation);
        txtincidentfull=findViewById(R.id.txtincidentfull);
        txtaction=findViewById(R.id.txtaction);
        txtreportedby=findViewById(R.id.txtreportedby);
        btnincidentclose=findViewById(R.id.btnincidentclose);
        // Lets the full incident text scroll inside its view when it is longer than the view can
        // show.
        txtincidentfull.setMovementMethod(new ScrollingMovementMethod());

        getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // Integer.parseInt throws NumberFormatException, ending onCreate, if the stored school id
        // is null or not a whole number.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strstudentid = userInfo.EmpId();

        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);

        // Each of these extras must be present: getStringExtra returns null for a missing key, and
        // the toString call then throws NullPointerException.
        strdate = getIntent().getStringExtra("date").toString();
        strdept = getIntent().getStringExtra("department").toString();
        strlocation = getIntent().getStringExtra("location").toString();
        strincident = getIntent().getStringExtra("incident").toString();
        straction = getIntent().getStringExtra("action").toString();
        strreportedby = getIntent().getStringExtra("reportedby").toString();

        txtincidentdate.setText(strdate);
        txtdepartment.setText(strdept);
        txtlocation.setText(strlocation);
        txtincidentfull.setText(strincident);
        txtaction.setText(straction);
        txtreportedby.setText(strreportedby);

        btnincidentclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this screen directly, while the toolbar button goes through
                // onBackPressed.
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item is treated as back.
        onBackPressed();
        return true;
    }

}
