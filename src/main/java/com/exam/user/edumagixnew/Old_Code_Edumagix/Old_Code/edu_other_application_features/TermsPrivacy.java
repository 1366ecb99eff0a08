/*
 * Shows the terms and privacy screen and puts the school name saved in the "MyPref" preferences
 * into the toolbar. The toolbar back button and any options menu item both leave through
 * onBackPressed.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.R;

public class TermsPrivacy extends AppCompatActivity {
    WebView webView;
    ImageButton button_back;
    TextView txttoolbarschoolname;
    int strschoolid=0,strstaffid=0,strstudentid=0;
    SharedPreferences pref;
    String stryearid,strschoolname,strusertype,strstudname,stradmno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_privacy);
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Strings fall back to null and ids to 0 when the keys were never saved.
        stryearid = pref.getString("Year_id", null);  // getting String
        strschoolname = pref.getString("School_Name", null);
        strstudentid = pref.getInt("Student_id", 0);
        strschoolid = pref.getInt("School_id", 0);
        strusertype= pref.getString("User_type", null);
        strstaffid = pref.getInt("Staff_id", 0);
        strstudname = pref.getString("Student_Name", null);
        stradmno = pref.getString("Student_Admno", null);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the home arrow, closes the screen; returning true marks the
        // selection handled.
        onBackPressed();
        return true;
    }
}
