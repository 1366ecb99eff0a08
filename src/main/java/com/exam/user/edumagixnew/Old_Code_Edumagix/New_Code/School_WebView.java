/*
 * Shows the school name in the toolbar and loads the stored school address in a WebView with
 * JavaScript turned on. Back steps through the page history before it leaves the screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

/**
 * The school's website, the "website" Login_new1 stored in UserInfo, in a WebView.
 */
public class School_WebView extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    WebView webschool;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_webview);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        webschool = (WebView) findViewById(R.id.webschool);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webschool.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to another app.
        webschool.setWebViewClient(new WebViewClient());
        webschool.loadUrl(userInfo.getSchoolweb());
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar button and the system back key come here. Each press steps back one
        // page while history remains, and the activity closes only from the first page.
        if (webschool.canGoBack()) {
            webschool.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
