/*
 * Lets a signed-in user set a new four-digit mPIN for the mobile number held in UserInfo. onCreate
 * binds the views, loads year, school and student values from the "MyPref" preferences, and routes
 * the button to Changempin. Changempin validates the new-PIN field and then calls forgotMPin,
 * which sends the mobile number and PIN through Web_Json to the change-mPIN address. Web_Json's
 * success callback hands the body to changeMpinResponse. That method toasts the server's "result"
 * and, on success, opens NewDashboard as a fresh task.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Forgotmpin extends AppCompatActivity {
    Connectionclass connectionclass;
    UserInfo userInfo;
    Button btnflogin;
    /**
     * The "2016-17" default is replaced in onCreate by the "Year_id" preference, which yields null
     * when that key is absent.
     */
    String stryearid = "2016-17";
    int strstudentid = 0;
    int strschoolid = 0;
    String strschoolname;
    TextView txtfschool,activity_name;
    EditText txtnewmpin, txtfmpin;
    String regmobileno,strmsg;
    private String device_id;
    ImageButton button_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgatmpin);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Forgot mPIN");

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is not finished here, so it stays beneath NewDashboard on the back
                // stack.
                Intent intent = new Intent(Forgotmpin.this, NewDashboard.class);
                startActivity(intent);
            }
        });
        connectionclass = new Connectionclass();
        // Same "MyPref" file, in private mode, that Changempin opens again.
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // The view with id txtfmobileno backs txtnewmpin; its text is what gets validated and sent
        // as the new mPIN.
        txtnewmpin = (EditText)findViewById(R.id.txtfmobileno);
        txtfmpin = (EditText)findViewById(R.id.txtfmpin);
        btnflogin = (Button)findViewById(R.id.btnflogin) ;


        txtnewmpin.requestFocus();

        // Missing keys give null for the strings and 0 for the ids rather than throwing.
        stryearid=pref.getString("Year_id",null);
        strschoolname=pref.getString("School_Name",null);
        strschoolid = pref.getInt("School_id",0);
        strstudentid=pref.getInt("Student_id",0);

        txtfschool = (TextView)findViewById(R.id.txtfschool) ;

        btnflogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Changempin();
            }
        });
    }
    /**
     * Non-digit text in txtfmpin makes parseInt throw before any request is sent. The try
     * below only wraps forgotMPin, so that exception is not caught here.
     */
    private void Changempin() {
        SharedPreferences refer = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = refer.edit();

        String strnewmpin = txtnewmpin.getText().toString();
        Integer Mpin=0;
        String smpin = txtfmpin.getText().toString();
        if (!smpin.toString().equals("")) {
            Mpin = Integer.parseInt(smpin.toString());
        }
        Boolean valid=true;
        // Passes only when the field holds exactly 4 digits, so "0123" is accepted.
        if (!(strnewmpin.equals(""))){
            if (strnewmpin.matches("\\d{4}")) {
                valid = true;
            }else {
                txtnewmpin.setError("Please provide 4 digit Pin Number");
                valid =false;
            }
        }else {
            // An empty field gets the same message as a malformed one, and no request is sent.
            txtnewmpin.setError("Please provide 4 digit Pin Number");
            valid =false;

        }

        if (valid) {
            try {
                forgotMPin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void forgotMPin() {
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, String> params = new HashMap<>();
        // Login_new1 stores this number with setmobileno before its login request, so this screen
        // relies on that earlier step.
        String strmobileno =userInfo.getmobileno();
        // The value sent as "mpin" is read from txtnewmpin, the same field validated in
        // Changempin.
        String strmpinnew =txtnewmpin.getText().toString();

        params.put("MobileNo", strmobileno);
        params.put("mpin", strmpinnew);

        // The response body is handled in changeMpinResponse.
        Web_Json async = new Web_Json(Forgotmpin.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                changeMpinResponse(result);
            }
        }, params);
        async.execute(Base_url_service.BaseUrlupload + Base_url_service.changempin);
    }

    private void changeMpinResponse(String result) {
        // A null body ends silently, with no toast, dialog or navigation.
        if (result != null) {
            try {
                JSONArray json_array = new JSONArray(result);
                // Each element is handled on its own, so an array of two success objects shows two
                // toasts and starts NewDashboard twice.
                for (int i = 0; i < json_array.length(); i++) {

                    Log.d("length", "length" + json_array.length());

                    JSONObject json_obj;
                    try {
                        json_obj = json_array.getJSONObject(i);
                        // Any "error" text containing "true" counts as failure and only toasts,
                        // leaving the user on this screen; "false" or any other text is treated as
                        // success.
                        if (json_obj.getString("error").contains("true")) {
                            String message = json_obj.getString("message");
                            String result_ = json_obj.getString("result");
                            Toast.makeText(Forgotmpin.this, "" + result_, Toast.LENGTH_SHORT).show();
                        } else {
                            String message = json_obj.getString("message");
                            String result_ = json_obj.getString("result");
                            Toast.makeText(Forgotmpin.this, "" + result_, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Forgotmpin.this, NewDashboard.class);
                            // CLEAR_TASK together with NEW_TASK empties the existing task, so
                            // NewDashboard becomes its root and back cannot return to this form.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // NEW_TASK is added alongside the two flags above.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // An element missing "error", "message" or "result" throws at getString
                        // and lands here, so nothing is shown for it and the loop moves on.
                        e.printStackTrace();
                    }
                }//for closing
            } catch (JSONException e) {
                // Reached only when the body is not a JSON array, since errors for single elements
                // are caught inside the loop; the dialog cannot be cancelled and OK closes this
                // activity.
                new AlertDialog.Builder(Forgotmpin.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)
                        .show();

                e.printStackTrace();
            }
        }//not null
    }

    /* mobileno check validation */
    private boolean ismobilecheck(String MOBILENUMBER) {
        // Only length is checked: "abcdefghij" passes, and a null argument throws
        // NullPointerException.
        return MOBILENUMBER.length() == 10;
    }

    /* mpin check validation */
    private boolean ismpincheck(int Mpin) {
        // Counts the digits of the parsed number, so 1234 passes while 123 fails, and "0123"
        // parsed to 123 also fails.
        return String.valueOf(Mpin).trim().length() == 4;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, defers to back handling and reports the
        // event as consumed.
        onBackPressed();
        return true;
    }
}
