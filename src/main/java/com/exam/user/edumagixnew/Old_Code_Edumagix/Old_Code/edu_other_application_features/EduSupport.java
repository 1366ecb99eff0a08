/*
 * Shows a support page inside the app. On creation it reads saved session values from the "MyPref"
 * shared preferences, puts the school name in the custom toolbar, and loads a fixed address into a
 * WebView with JavaScript enabled. Choosing any options item closes the screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.user.edumagixnew.R;

public class EduSupport extends AppCompatActivity {

    WebView w1;

    SharedPreferences pref;
    String stryearid,strschoolname;

    String strstudname,stradmno;
    int strschoolid=0,strstaffid=0,strstudentid=0;
    String strusertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_support);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // Keys that were never saved fall back to these defaults: null for the strings and 0 for
        // the ids.
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        stryearid = prefs.getString("Year_id", null); // getting String
        strschoolname = prefs.getString("School_Name", null); // getting String
        strschoolid = prefs.getInt("School_id", 0); // getting Int
        strusertype = prefs.getString("User_type", null); // getting String
        strstaffid = prefs.getInt("Staff_id",0); // getting Int
        strstudentid = prefs.getInt("Student_id",0); // getting Int
        strstudname = prefs.getString("Student_Name", null); // getting String
        stradmno = prefs.getString("Student_Admno", null); // getting String

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txttoolbarschoolname=(TextView) myToolbar.findViewById(R.id.txttoolbarschoolname);
        // When no school name is saved, the null value makes the TextView show empty text.
        txttoolbarschoolname.setText(strschoolname);



        w1=(WebView)findViewById(R.id.webViewsupport);
        w1.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser app.
        w1.setWebViewClient(new WebViewClient());
        w1.loadUrl("http://support.example");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
