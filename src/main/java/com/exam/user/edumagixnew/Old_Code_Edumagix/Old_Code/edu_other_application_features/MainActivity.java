/*
 * Collects a 10-digit mobile number and one of three user types, then posts them as "usertype" and
 * "mobile" to the verify-user endpoint through Web_Json. On creation it asks for SMS, storage and
 * contacts permissions together under one request code. It also links to the Login screen and to
 * the installation-help screen. Validation runs every check before deciding, so a bad number and a
 * missing user type are both reported in the same tap.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
    EditText txtmobileno;
    Button btnsubmit;
    RadioGroup radiogroup;
    RadioButton rbparent, rbteacher, rbadmin;
    TextView txttitle, txtneedhelp;
    UserInfo userinfo;
    TextView txtLoginnew;
    Connectionclass connectionclass;
    String studentid, yearid, schname, schoolid, strmobileno, strusertype, result, msg, error, stryearid;
    String strschoolname;
    String PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";
    Boolean isSuccess = false;
    int strschoolid = 0, strstudentid = 0;
    boolean isParent = false, isTeacher = false, isAdmin = false;
    boolean isbuttonclicked = false;
    /**
     * Request code passed with the permission request in onCreate.
     */
    int ALL_PERMISSIONS = 101;

    int countusertype = 0;
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txttitle = (TextView) findViewById(R.id.txttitle);
        txtneedhelp = (TextView) findViewById(R.id.txtneedhelp);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        rbparent = (RadioButton) findViewById(R.id.rbparent);
        rbteacher = (RadioButton) findViewById(R.id.rbteacher);
        rbadmin = (RadioButton) findViewById(R.id.rbadmin);
        txtneedhelp.setPaintFlags(txtneedhelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txttitle.setPaintFlags(txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        connectionclass = new Connectionclass();
        txtmobileno = (EditText) findViewById(R.id.txtmobileno);
        btnsubmit = (Button) findViewById(R.id.btnSubmit);
        userinfo = new UserInfo(this);
        txtLoginnew = (TextView) findViewById(R.id.txtLoginnew);

        // All four permissions are requested together each time the activity is created, before
        // any input is taken.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS},
                ALL_PERMISSIONS);


        txtLoginnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Login.class);
                startActivity(intent);
                // Finishing here means Back from Login does not come back to this screen.
                finish();
            }
        });
        txtneedhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AppInstallationHelp.class);
                // This screen stays open, so Back from the help screen returns here.
                startActivity(intent);
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimmed, unlike on the Login screen, so " 9876543210 " passes as 10 characters.
                strmobileno = txtmobileno.getText().toString().trim();
                // This local flag hides the field of the same name, so each tap starts over as
                // valid.
                Boolean isSuccess = true;
                if (strmobileno.equals("")) {
                    isSuccess = false;
                    txtmobileno.setError("Please provide 10 digit Mobile Number");
                } else if (strmobileno.length() != 10) {
                    isSuccess = false;
                    txtmobileno.setError("Please provide 10 digit Mobile Number");
                }
                // A toast is used here because a radio group has no error field like the EditText.
                if (!rbparent.isChecked() && !rbteacher.isChecked() && !rbadmin.isChecked()) {
                    isSuccess = false;
                    CharSequence text = "Please select user type to continue";
                    Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if (isSuccess) {
                    if (rbparent.isChecked()) {
                        // The value sent is the radio button's label text, so changing that text
                        // in the layout changes the "usertype" sent to the server.
                        strusertype = rbparent.getText().toString();
                    } else {
                        if (rbteacher.isChecked()) {
                            strusertype = rbteacher.getText().toString();
                        } else {
                            if (rbadmin.isChecked()) {
                                strusertype = rbadmin.getText().toString();
                            }
                        }
                    }
                    HashMap<String, String> postDataParams = new HashMap<>();
                    postDataParams.put("usertype", strusertype);
                    postDataParams.put("mobile", strmobileno);
                    Web_Json apiCall = new Web_Json(MainActivity.this, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                        }
                    }, postDataParams);
                    // The endpoint URL is the shared base URL joined to the verify-user path.
                    apiCall.execute(Base_url_service.BaseUrl + Base_url_service.wverifyuser);


                }
            }
        });


    }

}
