/*
 * Shows one academic defaulter record on a read-only detail screen. onCreate binds the layout and
 * puts the school name from UserInfo in the toolbar. It then copies seven string extras from the
 * launching Intent into matching TextViews: date, admission number, name, class, complaint, fine
 * and remarks. The back button and the options menu call onBackPressed, the close button calls
 * finish, and nothing is written back.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class DefaulterListDetail extends AppCompatActivity {

    TextView txttoolbarschoolname,lbldefviewtitle,txtdefdate,txtdefadmno,txtdefname,txtdefclass,txtdefcomplaint,txtdeffine,txtdefremarks;
    Button btndefclose;
    ImageButton button_back;
    /**
     * onCreate replaces the starting values of stryearid, strstudentid and strschoolid with values
     * read from UserInfo, so these defaults matter only before that point.
     */
    String stryearid = "2015-16";
    String strschoolname, strdate, stradmno, strname, strclass, strcomplaint, strfine, strremarks;
    int strstudentid=1;
    int strschoolid = 579;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below; otherwise each lookup
        // returns null and the later setText or setOnClickListener calls throw.
        setContentView(R.layout.activity_defaulter_list_detail);

        userInfo = new UserInfo(this);

        txttoolbarschoolname = (TextView)findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);
        lbldefviewtitle = (TextView)findViewById(R.id.lbldefviewtitle);
        // Ors the underline bit into the current paint flags, so any other flags already set on
        // the title are kept.
        lbldefviewtitle.setPaintFlags(lbldefviewtitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtdefdate = (TextView)findViewById(R.id.txtdefdate);
        txtdefadmno = (TextView)findViewById(R.id.txtdefadmno);
        txtdefname = (TextView)findViewById(R.id.txtdefname);
        txtdefclass = (TextView)findViewById(R.id.txtdefclass);
        txtdefcomplaint = (TextView)findViewById(R.id.txtdefcomplaint);
        txtdeffine = (TextView)findViewById(R.id.txtdeffine);
        txtdefremarks = (TextView)findViewById(R.id.txtdefremarks);
        btndefclose = (Button)findViewById(R.id.btndefclose);
        this.getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        txttoolbarschoolname.setText(strschoolname);
        // Integer.parseInt throws NumberFormatException when the stored school id is not a plain
        // integer, which stops onCreate before the detail fields are filled.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strstudentid = userInfo.EmpId();

        // An empty column arrives as a null extra and shows as an empty field.
        strdate = getIntent().getStringExtra("date");
        // Each key must match the one the launching screen put into the Intent; a key that doesn't
        // match is read the same way as an absent value.
        stradmno = getIntent().getStringExtra("admno");
        strname = getIntent().getStringExtra("name");
        strclass = getIntent().getStringExtra("class");
        strcomplaint = getIntent().getStringExtra("complaint");
        strfine = getIntent().getStringExtra("fine");
        strremarks = getIntent().getStringExtra("remarks");

        txtdefdate.setText(strdate);
        txtdefadmno.setText(stradmno);
        txtdefname.setText(strname);
        txtdefclass.setText(strclass);
        txtdefcomplaint.setText(strcomplaint);
        txtdeffine.setText(strfine);
        txtdefremarks.setText(strremarks);

        btndefclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen directly, while the back button and the menu go
                // through onBackPressed.
                finish();
            }
        });

    }
    /**
     * Every menu item, including the toolbar home arrow, is handled as back, and returning true
     * marks the selection as consumed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return  true;
    }
}
