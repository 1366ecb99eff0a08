/*
 * Takes a name, an email and a 4-digit mPIN for the mobile number supplied by the launching
 * intent, checks each field, then posts them with a locally generated OTP to the registration web
 * service through Web_Json. The school, student, year, user-type and role values from the intent
 * are kept in fields and handed on to the Otp screen when the server's JSON reply carries no error
 * flag. An error reply is shown in a dialog instead. isbuttonclicked is set when a request goes
 * out and cleared when its reply is parsed, so taps in between send nothing.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {
    EditText txtusername,txtcreatempin,txtconfirmmpin,txtemailid;
    TextView txtmobileno,txtLoginnew,txtschool,txtterms;
    String strmobileno,strrand,regmobileno, strusertype,strschoolname;
    Connectionclass connectionclass;
    Button btnregister;
    CheckBox chkiagree;
    DbHelper dbsqllite;
    String PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";
    String Registration_Id="";
    /**
     * yearid keeps this default unless the intent has a "yearid" extra; stryearid holds only the
     * raw extra.
     */
    String stryearid="2017-18",yearid="2017-18";
    /**
     * These stay 0 when the matching extras are missing, empty or not numeric, and are sent to the
     * server as decimal strings.
     */
    int strstudentid=0,strschoolid=0,countusertype=0;
    String result, msg, error, device_id;
    /**
     * The role flags come from the intent and are only forwarded to Otp; isbuttonclicked blocks a
     * second request while one is pending.
     */
    boolean isParent=false,isTeacher=false,isAdmin=false,isbuttonclicked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ImageButton button_back=(ImageButton)findViewById(R.id.button_back);

        button_back.setVisibility(View.INVISIBLE);
        connectionclass=new Connectionclass();
        dbsqllite=new DbHelper(getApplicationContext());
        regmobileno=getIntent().getStringExtra("mobileno");
        stryearid=getIntent().getStringExtra("yearid");
        if (stryearid != null) yearid = stryearid;
        strusertype=getIntent().getStringExtra("usertype");
        strschoolname=getIntent().getStringExtra("schoolname");
        // Login_new1's register link sends no extras; the ids then stay 0.
        try {
        // All three parses share one try, so a missing "schoolid" throws on toString and also
        // skips the student and count parses, leaving all three at 0. An empty string maps to 0
        // without parsing.
        strschoolid=getIntent().getStringExtra("schoolid").toString().equals("")?0:Integer.parseInt(getIntent().getStringExtra("schoolid").toString());
        strstudentid=getIntent().getStringExtra("studentid").toString().equals("")?0:Integer.parseInt(getIntent().getStringExtra("studentid").toString());
        countusertype=getIntent().getStringExtra("countuser").toString().equals("")?0:Integer.parseInt(getIntent().getStringExtra("countuser").toString());
        } catch (Exception ex) {
        }
        isParent=getIntent().getBooleanExtra("isparent",false);
        isTeacher=getIntent().getBooleanExtra("isteacher",false);
        isAdmin=getIntent().getBooleanExtra("isadmin",false);
        txtemailid=(EditText)findViewById(R.id.txtemailid);
        txtmobileno=(TextView)findViewById(R.id.txtmobileno);
        txtusername=(EditText)findViewById(R.id.txtusername);
        txtcreatempin=(EditText)findViewById(R.id.txtcreatempin);
        txtconfirmmpin=(EditText)findViewById(R.id.txtconfirmmpin);
        btnregister=(Button)findViewById(R.id.btnregister);
        txtschool=(TextView)findViewById(R.id.txtschool);
        txtschool.setText("Welcome to "+strschoolname);
        // The number is shown, not typed; RegisterData reads it back from this view, so validation
        // runs on whatever the intent supplied.
        txtmobileno.setText(regmobileno);
        chkiagree=(CheckBox)findViewById(R.id.chkiagree);
        txtterms=(TextView)findViewById(R.id.txtterms);
        txtterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ich=new Intent(getApplicationContext(), TermsPrivacy.class);
                startActivity(ich);
            }
        });
        // ANDROID_ID is sent as "deviceid" and forwarded to Otp as "device_id".
        device_id= Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String token= FirebaseInstanceId.getInstance().getToken();
        // A null push token becomes an empty RegistrationId rather than a null map value.
        Registration_Id= token==null?"":token;
        btnregister.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Taps are ignored while a request is pending; parseregistraionresponse clears the
                // flag.
                if(!isbuttonclicked)
                {
                RegisterData();
                }
            }
        });

    }

//Register data for User
    private void RegisterData() {

        // cancel means "proceed": it starts true and any failed check sets it false. The checks
        // are separate if statements, so every bad field gets its error at the same time.
        Boolean cancel = true;

        strmobileno=txtmobileno.getText().toString();
        String strusername=txtusername.getText().toString();
        String stremail=txtemailid.getText().toString();
        // An empty mPIN field becomes 0. These numbers feed only the checks below; the request
        // sends the typed text.
        int strmpin= txtcreatempin.getText().toString().equals("") ?0:Integer.parseInt(txtcreatempin.getText().toString());
        int strconfirmmpin= txtconfirmmpin.getText().toString().equals("")?0: Integer.parseInt(txtconfirmmpin.getText().toString());

        // A non-empty number passes only if it is exactly 10 characters long; its characters are
        // not checked.
        if (strmobileno.equals("")) {
            txtmobileno.setError("Please provide 10 digit Mobile Number");
            cancel=false;
        }
        else if (ismobilecheck(strmobileno) == false) {
            txtmobileno.setError("Please provide 10 digit Mobile Number");
            cancel=false;
        }

        // A name that is not empty passes isnamecheck, so this pair only rejects empty input.
        if (strusername.equals(""))
        {
            txtusername.setError("Please enter your name");
            cancel=false;
        }
        else if (isnamecheck(strusername) == false) {
            txtusername.setError("Please enter your name");
            cancel=false;
        }


        // Empty input and input that fails isemailcheck get the same error.
        if (stremail.equals("")) {
                txtemailid.setError("Please provide a valid Email");
                cancel=false;
        }
        else if (isemailcheck(stremail) == false) {
            txtemailid.setError("Please provide a valid Email");
            cancel=false;
        }

       // The length test runs on the raw text, so "0123" passes even though its parsed value 123
       // has three digits.
       if(String.valueOf(strmpin).equals(""))
       {
           txtcreatempin.setError("Please create a valid 4 digit mPIN");
           cancel=false;
       }
       else if (txtcreatempin.getText().toString().length() != 4) {
           txtcreatempin.setError("Please create a valid 4 digit mPIN");
           cancel=false;
       }

        // The confirmation must equal the created text exactly. The terms checkbox is examined
        // only when it does, so an mPIN mismatch hides the terms warning.
        if(String.valueOf(strconfirmmpin).equals(""))
        {
            txtconfirmmpin.setError("Please enter the same mPIN which you have created above");
            cancel=false;
        }
        else if (!txtconfirmmpin.getText().toString().equals(txtcreatempin.getText().toString())) {
            txtconfirmmpin.setError("Please enter the same mPIN which you have created above");
            cancel=false;
        }
        else if (chkiagree.isChecked()==false) {
            Toast toast = Toast.makeText(getApplicationContext(),"Please agree Terms to continue Registration..", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            cancel=false;
        }

        if (cancel) {
            // The flag is set before the request is built so a second tap during the call is
            // ignored.
            isbuttonclicked=true;
            int MIN = 1234;
            int MAX = 9999;
            Random r = new SecureRandom();
            // nextInt(8765) yields 0 to 8764, so the OTP runs from 1234 (0 + 1234) to 9998 (8764 +
            // 1234) and always has four digits.
            strrand = String.valueOf(r.nextInt(MAX - MIN) + MIN);

            // Ids go as decimal strings and the mPIN as the typed text, keeping any leading zero.
            HashMap<String, String> urlParams = new HashMap<String, String>();
            urlParams.put("UserName", strusername);
            urlParams.put("MobileNo", strmobileno);
            urlParams.put("OTP", strrand);
            urlParams.put("MPin", txtcreatempin.getText().toString());
            urlParams.put("EmailId", stremail);
            urlParams.put("RegistrationId", Registration_Id);
            urlParams.put("StudentId", String.valueOf(strstudentid));
            urlParams.put("SchoolId", String.valueOf(strschoolid));
            urlParams.put("YearId", yearid);
            urlParams.put("UserType", strusertype);
            urlParams.put("deviceid", device_id);
            // Web_Json sends the map to BaseUrlupload plus wappregister and passes the response
            // body to success, which parses it here.
            new Web_Json(this, new RequestCallbacks() {
                @Override
                public void success(String data) {
                    parseregistraionresponse(data); // call response method for perform success
                }
            }, urlParams).execute(Base_url_service.BaseUrlupload + Base_url_service.wappregister);


        }
}
    // get response according to result from jsonObject and perform some event

    private void parseregistraionresponse(String response) {

        // Cleared first, so the register button works again whatever the reply holds.
        isbuttonclicked=false;
        // A null response does nothing beyond re-enabling the button.
        if (response != null) {
            try {
                // The reply must be a JSON array; anything else throws JSONException and shows the
                // generic dialog below.
                JSONArray json = new JSONArray(response);
                // Each element overwrites error, msg and result, so the last readable element
                // decides the outcome. A key missing from an element is logged, leaving the values
                // read before it.
                for (int i = 0; i < json.length(); i++) {
                    try {

                        JSONObject obj = json.getJSONObject(i);
                        error = obj.getString("error");
                        // Both branches read the same two keys: msg becomes the dialog title and
                        // result its body.
                        if (error.contains("true"))
                        {
                            msg = obj.getString("message");
                            result= obj.getString("result");

                        } else {
                            msg = obj.getString("message");
                            result= obj.getString("result");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // error is null if no element has supplied an "error" key; that case is shown as a
                // failure too.
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // Ids and the count are put as strings, the same form this screen reads them
                    // in. The generated OTP is sent as "otpno".
                    Intent ich = new Intent(this, Otp.class);
                        ich.putExtra("mobileno",strmobileno);
                        ich.putExtra("yearid",yearid);
                        ich.putExtra("usertype",strusertype);
                        ich.putExtra("schoolname",strschoolname);
                        ich.putExtra("otpno",strrand);
                        ich.putExtra("schoolid",String.valueOf(strschoolid));
                        ich.putExtra("studentid",String.valueOf(strstudentid));
                        ich.putExtra("countuser",String.valueOf(countusertype));
                        ich.putExtra("isparent",isParent);
                        ich.putExtra("isteacher",isTeacher);
                        ich.putExtra("isadmin",isAdmin);
                        ich.putExtra("device_id",device_id);

                        startActivity(ich);
                    // finish removes this screen, so going back from Otp does not return to the
                    // filled form.
                    finish();
                }
            } catch (JSONException e){

                // Shown for a reply that is not a JSON array.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }

    }

    //Input checks
    private boolean ismobilecheck(String mobileno) {
        // Only the length is checked: "9876543210" passes, "98765" fails.
        if (mobileno.length() == 10) {
            return true;
        } else {
            return false;
        }
    }
    private boolean isnamecheck(String name) {
        // Returns true for any non-empty text, even spaces only.
        if (!name.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    //Check Email
    private boolean isemailcheck(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
    private boolean isotpcheck(int otp) {
        // Counts the characters of the int's decimal form, so 0123 read as 123 gives 3 and fails,
        // and a minus sign counts as one.
        if (String.valueOf(otp).trim().length() == 4) {
            return true;
        } else {
            return false;
        }
    }
    private boolean ismpincheck(int mpin) {
        // Same rule as isotpcheck: 4567 passes, 0 fails.
        if (String.valueOf(mpin).trim().length() == 4) {
            return true;
        } else {
            return false;
        }
    }
    private boolean isconfirmmpincheck(int pwd,int conpwd) {
        // Comparing the two decimal strings amounts to comparing the ints: 1234 and 1234 pass,
        // 1234 and 234 fail.
        if (String.valueOf(conpwd).trim().equals(String.valueOf(pwd).trim())) {
            return true;
        } else {
            return false;
        }
    }

}
