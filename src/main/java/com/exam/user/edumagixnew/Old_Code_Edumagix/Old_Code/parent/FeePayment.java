/*
 * Opens the online fee checkout page for the current student inside a WebView. onCreate reads the
 * school, year and user ids from UserInfo, the student's name and admission number from the
 * "MyPref" preferences, and the amount from the "dueamount" intent extra. It joins them into a
 * query string and loads it. The toolbar back button and any options item both close the screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class FeePayment extends AppCompatActivity {

    String stradmno;
    ImageButton button_back;
    UserInfo userInfo;
    SharedPreferences pref;
    String strstudname,stryearid,strschoolname,strusertype;
    /**
     * Holds the parsed due amount, or 0.0 when the "dueamount" extra is an empty string.
     */
    Double strdueamount;

    WebView  w1;
    int strschoolid=0;
    int   strstaffid=0,strstudentid=0;
    TextView txttoolbarschoolname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_payment);
        userInfo = new UserInfo(this);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // SchoolID is stored as a string and converted here, so a non-numeric value throws
        // NumberFormatException and onCreate stops.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strstudentid = userInfo.EmpId();
        strusertype = userInfo.getuserType();
        strstaffid = userInfo.EmpId();
        // contains matches any user type that includes "Parent". For a parent, strstaffid takes
        // the selected child's id; for everyone else it takes the employee id.
        if (strusertype.contains("Parent")) {
            strstaffid = userInfo.getStudentid();
        }
        else {
            strstaffid = userInfo.EmpId();
        }
        SharedPreferences preferences = this.getSharedPreferences("MyPref", MODE_PRIVATE);
        // Both keys fall back to null when they were never written to "MyPref".
        strstudname =  preferences.getString("Student_Name", null);
        stradmno =  preferences.getString("Student_Admno", null);

        String dueamount=  getIntent().getStringExtra("dueamount").toString();
        // An empty extra means nothing is due. Otherwise the text is parsed, so "1250.75" becomes
        // 1250.75.
        if (dueamount.equals("")){
            strdueamount=0.0;
        }else {
            strdueamount = Double.parseDouble(getIntent().getStringExtra("dueamount").toString());
        }


        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname) ;
        button_back=(ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new android.view.View. OnClickListener() {
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);

        final String geturl;
        geturl ="https://fees-portal.example/User/feetoCheckout.aspx?";

        w1 = (WebView)findViewById(R.id.webViewpaynow);
        // intValue drops the fraction, so 1250.75 is sent as Amount=1250.
        int amt=strdueamount.intValue();
        // Text fields are encoded with Uri.encode, while numeric fields are appended as they are.
        // strstudentid is sent as both userid and strloginid.
        String url = geturl + "Name=" + Uri.encode(strstudname) + "&AdmissionNo=" + Uri.encode(stradmno) + "&Amount=" + amt + "&schoolid=" + strschoolid + "&Yearid=" + Uri.encode(stryearid) + "&userid=" + strstudentid + "&entrymode=Online&strloginid=" + strstudentid;

        // The checkout page needs JavaScript. A plain WebViewClient keeps link navigation inside
        // this WebView instead of handing it to an external browser.
        w1.getSettings().setJavaScriptEnabled(true);
        w1.setWebViewClient(new WebViewClient());
        w1.loadUrl(url);

    }
    /**
     * Every menu item, including the home arrow, simply finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.finish();
        return true;
    }
}
