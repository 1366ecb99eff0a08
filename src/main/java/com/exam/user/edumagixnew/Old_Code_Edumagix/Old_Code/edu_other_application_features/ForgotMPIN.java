/*
 * Lets a user ask for mPIN help by mobile number. The button validates that the entry is ten
 * characters long and shows a confirmation dialog. Its OK button posts the number and the device's
 * ANDROID_ID to the server through Web_Json. The reply, a JSON array, is read element by element:
 * an error element shows the server's message, and any other element shows its result and sends
 * the user to Login_new1 with the task cleared. Session values are read from "MyPref" at creation.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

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

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotMPIN extends AppCompatActivity {

    ImageButton button_back;
    TextView activity_name;
    EditText txtfmobileno, txtfmpin;
    Button btnflogin;

    /**
     * This starting value is overwritten in onCreate by the saved "Year_id", which becomes null if
     * that key was never stored.
     */
    String stryearid = "2016-17";
    String strschoolname;
    int strstudentid=0, strschoolid=0;
    TextView txtfschool;

    UserInfo userInfo;
    String strmsg;

    String regmobileno;


    Connectionclass connectionclass;
    private String device_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);
        userInfo=new UserInfo(this);

        button_back=findViewById(R.id.button_back);
        activity_name=findViewById(R.id.activity_name);
        activity_name.setText("Forgot mPIN");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        connectionclass = new Connectionclass();

        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);

        txtfmobileno = findViewById(R.id.txtfmobileno);
        txtfmpin = findViewById(R.id.txtfmpin);
        btnflogin = findViewById(R.id.btnflogin);

        txtfmobileno.requestFocus();

        stryearid = pref.getString("Year_id", null); // getting String
        strschoolname = pref.getString("School_Name", null); // getting String
        strschoolid = pref.getInt("School_id", 0); // getting Int
        strstudentid = pref.getInt("Student_id", 0); // getting Int


        txtfschool = (TextView) findViewById(R.id.txtfschool);




        // A click only starts validation; the network request waits for the user to confirm the
        // dialog.
        btnflogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Changempin();
            }
        });




    }
    /**
     * The typed mPIN is parsed here, but only the mobile-number check decides whether the dialog
     * is shown.
     */
    private void Changempin() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        String strmobileno = txtfmobileno.getText().toString();
        String strmpin = txtfmpin.getText().toString();
        Integer intmpin = 0;

        // An empty mPIN field leaves intmpin at 0 instead of being parsed.
        if (!strmpin.toString().equals("")) {
            intmpin = Integer.parseInt(strmpin.toString());
        }

        Boolean ischeck = true;

        // The empty case and the wrong-length case set the same error. For example, "98765" fails
        // because it has five characters.
        if (strmobileno.equals("")) {
            txtfmobileno.setError("Please provide 10 digit Mobile Number");
            ischeck = false;
        } else if (!ismobilecheck(strmobileno)) {
            txtfmobileno.setError("Please provide 10 digit Mobile Number");
            ischeck = false;
        }



        if (ischeck) {

            // The request is sent only from the OK button, so a dialog dismissed any other way
            // sends nothing.
            try{ new AlertDialog.Builder(this).setTitle("")
                    .setMessage("You will recived a link by sms on your registerd mobile no Or for any help call on 5550100100 / 5550100101 between 9:00 Am to 6:PM")

                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            forgotMPin();

                        }})

                    .setIcon(android.R.drawable.ic_dialog_alert).show();}catch(Exception e){e.printStackTrace();}

        }

    }
    public void forgotMPin() {
        // ANDROID_ID is sent alongside the number so the server also receives an identifier for
        // the device.
        device_id= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        HashMap params = new HashMap<>();
        params.put("MobileNo",txtfmobileno.getText().toString());
        params.put("deviceid",device_id);
        // Web_Json carries out the request to the URL built from the two Base_url_service
        // constants, and its success callback passes the body to forgotMpinResponse.
        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {

                forgotMpinResponse(result);
            }
        }, params).execute(Base_url_service.BaseUrlupload + Base_url_service.sendquery);
    }

    private void forgotMpinResponse(String result) {
        // A null reply is ignored silently, so the user sees no toast and no dialog.
        if (result != null) {
            try {
                // The reply must be a top-level JSON array. A body that is a JSON object, for
                // example, throws here and ends in the outer catch's dialog.
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    // An element that lacks its "error", "message" or "result" key is logged and
                    // skipped, and the loop moves on to the next element.
                    try {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // This is a substring match, so "true" anywhere in the error value counts
                        // as an error. The error branch shows the server's "message" in a toast.
                        if (jsonObject.getString("error").contains("true")) {
                            String message = jsonObject.getString("message");
                            String getresult = jsonObject.getString("result");
                            Toast.makeText(ForgotMPIN.this, "" + message, Toast.LENGTH_SHORT).show();


                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(ForgotMPIN.this, "" + jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ForgotMPIN.this, Login_new1.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // CLEAR_TASK takes effect only together with NEW_TASK, so the login
                            // screen starts on an emptied task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // FLAG_ACTIVITY_NEW_TASK is added alongside the two flags above.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            } catch (JSONException e) {
                // This dialog cannot be cancelled, so the user has to press OK, which closes this
                // screen.
                new AlertDialog.Builder(ForgotMPIN.this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")

                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();

                            }})
                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();


                e.printStackTrace();
            }
        }
    }

    /**
     * Only the character count is checked, so any ten-character string passes, whether or not
     * every character is a digit.
     */
    private boolean ismobilecheck(String mobileno) {
        if (mobileno.length() == 10)
            return true;
        return false;
    }

    /**
     * The check counts the digits of the int's decimal form: 1234 becomes "1234" and passes, while
     * 123 becomes "123" and fails.
     */
    private boolean ismpincheck(int mpin) {
        String mpinstring = String.valueOf(mpin);
        if (mpinstring.trim().length() == 4)
            return true;
        return false;
    }

    /**
     * Any options item leaves the screen through the same back action as the toolbar button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        onBackPressed();
        return true;
    }

}
