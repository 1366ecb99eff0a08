/*
 * Shows an exam result given as a URL in the "url" intent extra. onCreate sets the layout, reads
 * the school name and passes the URL to shouldOverrideUrlLoading, which sends web addresses to an
 * external viewer and loads anything else in the WebView. onActivityResult delivers file-chooser
 * results to whichever pending WebView upload callback matches the device's API level.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

public class ExamResult extends AppCompatActivity {
    TextView no_details;
    private WebSettings webSettings;
    WebView webViewpostdetails;
    ProgressDialog prDialog;
    WebView webView;
    String url="";
    TextView txttoolbarschoolname;
    String strschoolname;
    UserInfo userInfo;
    ImageButton button_back;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final String TAG = "ExamResult";
    private String mCM;
    private ValueCallback<Uri> mUM;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, only the input-file request with a pending multi-file callback
            // is handled here. Anything else goes to the superclass.
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // A successful result with no intent is taken as a camera capture and uses the
                // saved photo path. Otherwise the returned data string becomes the single result.
                if (intent == null) {
                    if (mCameraPhotoPath!= null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // The callback receives null on cancel or with no data, and is then cleared so a later
            // chooser request can set a new one.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                if (requestCode == FILECHOOSER_RESULTCODE)
                {
                    if (null != this.mUploadMessage) {
                        Uri result = null;
                        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null) {
                            return;
                        }
                        try
                        {
                            // A non-OK result gives null, a missing intent gives the captured
                            // image URI, and otherwise the intent's data URI is used.
                            result = resultCode != RESULT_OK ? null : intent == null ? mCapturedImageURI : intent.getData();
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                        }
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                        return;
                    }

                }
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }



    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    private ValueCallback<Uri> mUploadMessage;
    private Uri mCapturedImageURI = null;
    /**
     * INPUT_FILE_REQUEST_CODE, FCR and FILECHOOSER_RESULTCODE all equal 1, so results from any of
     * them reach the same branches in onActivityResult.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FCR = 1;
    private ValueCallback<Uri[]> mUMA;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
userInfo  = new UserInfo(this);

        url = getIntent().getStringExtra("url");

        strschoolname= userInfo.schoolname();

        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
        no_details=(TextView)findViewById(R.id.no_details);
        webView = (WebView)findViewById(R.id.webViewpostdetails);
        // The method is called directly with the extra's URL, so it decides once, at start-up,
        // where the page opens.
        shouldOverrideUrlLoading(webView,url);
    }
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // http and https addresses are handed to an outside app via ACTION_VIEW. Any other value
        // is loaded in this screen's WebView. Both paths return true.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else {
            view.loadUrl(url);
            return true;
        }
    }
}
