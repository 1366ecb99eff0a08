/*
 * Hosts the server's video upload page in a WebView and connects its file input to the system
 * picker. onShowFileChooser stores the WebView's callback in mFilePathCallback and starts the
 * picker, and onActivityResult answers that callback with the chosen files. Back steps through the
 * WebView's history first. When no history is left, it starts NewDashboard and finishes.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

/**
 * The teacher's class-video upload: the "url" extra is the upload page the server hands out
 * (/uploadvideo), shown in a WebView whose file field opens the device's file picker. The
 * dashboard was finished on the way here, so leaving returns to NewDashboard.
 */
public class UploadVideo extends AppCompatActivity {
    /**
     * Ties the picker's result back to the pending callback in onActivityResult.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    WebView webuploadvideo;
    ImageButton button_back;
    TextView txttoolbarschoolname;
    UserInfo userInfo;
    String url;
    /**
     * The WebView's pending file-chooser callback. It is non-null only between opening the picker
     * and receiving its result.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video_web);
        userInfo = new UserInfo(this);
        url = getIntent().getStringExtra("url");
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        // The toolbar shows the school name stored in UserInfo.
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webuploadvideo = (WebView) findViewById(R.id.webuploadvideo);
        webuploadvideo.getSettings().setJavaScriptEnabled(true);
        webuploadvideo.setWebViewClient(new WebViewClient());
        webuploadvideo.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Any callback still waiting is answered with null first, because WebView expects
                // each callback to get exactly one reply before it offers another chooser.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                startActivityForResult(params.createIntent(), INPUT_FILE_REQUEST_CODE);
                // Returning true tells WebView the app has taken over the chooser and will call
                // the callback itself.
                return true;
            }
        });
        webuploadvideo.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            // parseResult turns the picker's result into URIs and gives null when the user
            // cancels, so the page sees no file chosen. The field is then cleared, so the same
            // callback is never answered twice.
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFilePathCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar button also calls this method, so it too walks back through pages loaded in
        // the WebView before leaving the screen.
        if (webuploadvideo.canGoBack()) {
            webuploadvideo.goBack();
        } else {
            startActivity(new Intent(this, NewDashboard.class));
            finish();
        }
    }
}
