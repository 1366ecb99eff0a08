/*
 * Runs a screen that checks a four-character code sent to a mobile number, using the number, code,
 * school and user details passed in as intent extras. A countdown starts when the screen opens,
 * and the resend option appears only after the countdown ends. Resend requests go through Web_Json
 * to the resend endpoint and are handled by parseresponse. A typed, submitted or SMS-delivered
 * code goes through moveActivity to the match endpoint and is handled by parseresponseotp, which
 * either shows the server's message or cancels the countdown and opens Login_new1. The two parsers
 * share the error, msg and result fields, so each response overwrites what the previous one left
 * there.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import swarajsaaj.smscodereader.interfaces.OTPListener;

public class Otp extends AppCompatActivity implements OTPListener{

    private final long startTime = 30 * 1000;
    private final long interval = 250;
    /**
     * Static, so every instance of this screen shares one reference to the code field; onDestroy
     * clears it only while it still points at this instance's view.
     */
    static EditText OtpNumber;
    TextView txtotplabel,txtmobileno,tv_timer,txtresendotp,activity_name;
    ImageButton button_back;
    Button btnsubmitotp;
    /**
     * The default year value is replaced by the "yearid" extra in onCreate.
     */
    String strotprandno,strmobileno,result,error,strschoolname,stryearid="2016-17",msg,strusertype;
    /**
     * countleft is recomputed on each resend click and is only read by the resend success dialog.
     */
    int strstudentid = 0,strschoolid = 0,countusertype = 0,countleft;
    Connectionclass Connect;
    DbHelper dbsqllite;
    LinearLayout layoutotp;
    ProgressDialog pd;
    CountDownTimer countDownTimer;
    boolean isParent = false,isTeacher = false,isAdmin = false,isbuttonclicked = false,isresendclicked = false;
    ProgressBar bartimer;
    /**
     * count starts at 1 to stand for the code already sent before this screen opened; countSend is
     * the total number of sends allowed.
     */
    int count = 1,countSend = 3;
    UserInfo userInfo;
    String otp = "";
    private String server_otp;
    private int REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        Connect = new Connectionclass();
        userInfo = new UserInfo(this);
        dbsqllite = new DbHelper(getApplicationContext());
        OtpNumber = (EditText) findViewById(R.id.txtName);
        btnsubmitotp=(Button)findViewById(R.id.btnsubmitotp);
        txtresendotp = (TextView)findViewById(R.id.txtresendotp);
        button_back = (ImageButton)findViewById(R.id.button_back);
        activity_name = (TextView)findViewById(R.id.activity_name);
        txtotplabel = (TextView)findViewById(R.id.txtotplabel);
        tv_timer=(TextView)findViewById(R.id.tv_timer);
        txtmobileno=(TextView)findViewById(R.id.strmobile);
        layoutotp=(LinearLayout)findViewById(R.id.layoutotp);
        bartimer=(ProgressBar)findViewById(R.id.progressBarToday);

        // Pivot coordinates are absolute pixels (250, 273), not fractions of the bar; setFillAfter
        // keeps the bar at its rotated 90 degrees once the animation ends.
        Animation rotate1 = new RotateAnimation(0, 90, 250, 273);
        rotate1.setFillAfter(true);
        bartimer.startAnimation(rotate1);

        txtotplabel.setText("Welcome " +userInfo.getuserType());
        activity_name.setText("Welcome  " +userInfo.getuserType());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Any exception here is logged and the rest of the block is skipped, including the
        // underline on the resend text. For example, a missing numeric extra makes toString throw,
        // and a non-numeric one makes parseInt throw.
        try {
            strotprandno  = getIntent().getStringExtra("otpno");
            strmobileno=getIntent().getStringExtra("mobileno");
            stryearid= getIntent().getStringExtra("yearid");
            strschoolname=getIntent().getStringExtra("schoolname");
            strusertype = getIntent().getStringExtra("usertype");
            // An empty extra maps to 0; otherwise the string is parsed, so "12" gives 12.
            strschoolid = getIntent().getStringExtra("schoolid").toString().equals("") ? 0 : Integer.parseInt(getIntent().getStringExtra("schoolid").toString());
            strstudentid = getIntent().getStringExtra("studentid").toString().equals("") ? 0 : Integer.parseInt(getIntent().getStringExtra("studentid").toString());
            countusertype = getIntent().getStringExtra("countuser").toString().equals("") ? 0 : Integer.parseInt(getIntent().getStringExtra("countuser").toString());
            isParent = getIntent().getBooleanExtra("isparent",false);
            isTeacher = getIntent().getBooleanExtra("isteacher",false);
            isAdmin = getIntent().getBooleanExtra("isadmin",false);

            // The underline flag is OR-ed in so the text's existing paint flags are kept.
            txtresendotp.setPaintFlags(txtresendotp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        catch (Exception ex) {
            Log.e("exception", String.valueOf(ex));
        }
        // Permission is requested only when it is not already granted; the answer comes back in
        // onRequestPermissionsResult under REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
        }


        // A 60-second argument runs for 61 seconds; the resend layout stays hidden until this
        // timer's onFinish.
        reverseTimer(60,tv_timer);

        txtmobileno.setText("Sent to +91-"+strmobileno);

        Log.d("otpno",strmobileno);
        // Built once and captured by the resend listener, so every resend posts the same mobile
        // number and the code from the intent, not the typed text.
        final HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("MobileNo",strmobileno);
        hashMap.put("OTP",strotprandno);

        txtresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resend layout is hidden straight away and shown again only by the onFinish
                // of a later timer.
                layoutotp.setVisibility(View.GONE);
                count++;
                // Example: first resend gives count 2 and countleft 1, second gives count 3 and
                // countleft 0, and a third click (count 4) only shows the alert.
                countleft = countSend - count;
                if (count <= 3) {
                    // The request runs asynchronously; the server's reply reaches parseresponse
                    // through the callback.
                    new Web_Json(Otp.this, new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            parseresponse(result);
                        }
                    }, hashMap).execute(Base_url_service.BaseUrlupload + Base_url_service.wresendOTP);
                } else {
                    new AlertDialog.Builder(Otp.this)
                            .setTitle("Alert")
                            .setMessage("you have no attempt left to resend otp")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

        // Checked after every edit, including text set by recivedSms; as soon as the trimmed text
        // is exactly four characters, verification starts without a button press.
        OtpNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (OtpNumber.getText().toString().trim().length() == 4) {
                    moveActivity();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        btnsubmitotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Submit requires exactly four characters; otherwise the error is shown on the
                 // field and no request is sent.
                 if (OtpNumber.getText().toString().length() != 4) {
                    OtpNumber.setError("Please Enter Otp");
                } else {
                    moveActivity();
                }
            }
        });
    }



    /**
     * Expects a JSON array of objects, each with string keys error, message and result. The loop
     * keeps the values from the last element it can read, and an element that fails is printed and
     * skipped. A null response does nothing, and text that is not a JSON array shows "details not
     * found".
     */
    private void parseresponse(String result1) {
        JSONArray jarayy;
        if(result1!=null){
            try {
                jarayy = new JSONArray(result1);
                for (int i = 0; i < jarayy.length(); i++) {
                    try {
                        JSONObject json = jarayy.getJSONObject(i);
                        error = json.getString("error");
                        if (error.contains("true")) {
                            msg = json.getString("message");
                            result = json.getString("result");
                        } else {
                            msg = json.getString("message");
                            result = json.getString("result");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An error containing "true" shows the server's message as the title and its
                // result as the body. Otherwise, including when error is still null, the
                // remaining-attempts dialog appears; after the first resend it reads "only 1
                // attempt left".
                if (error != null && error.contains("true")) {
                    new AlertDialog.Builder(Otp.this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    new AlertDialog.Builder(Otp.this)
                            .setTitle("")
                            .setMessage("You have only " +countleft+ " attempt left to resend the otp")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // onFinish of the previous timer hid the label, so it is made
                                    // visible before a new 61-second countdown starts and replaces
                                    // countDownTimer.
                                    tv_timer.setVisibility(View.VISIBLE);
                                    reverseTimer(60,tv_timer);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            } catch (JSONException e) {
                new AlertDialog.Builder(Otp.this)
                        .setTitle("Error")
                        .setMessage("details not found")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                e.printStackTrace();

            }
        }


    }

    /**
     * A fresh map is built on each call from the current field text, so the code sent is whatever
     * is typed at that moment.
     */
    public void moveActivity() {
        final HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("MobileNo",strmobileno);
        hashMap.put("OTP",OtpNumber.getText().toString());
      new Web_Json(Otp.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                 parseresponseotp(result);
            }
        }, hashMap).execute(Base_url_service.BaseUrlupload + Base_url_service.wmatchotp);
    }

    /**
     * Text delivered through OTPListener is only logged; it is neither put in the field nor
     * verified.
     */
    @Override
    public void otpReceived(String messageText) {
        Log.d("Otp", messageText);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the permission request is interrupted, hence the length
        // check before reading the first entry.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the shared static field still refers to this instance's view, so a newer
        // instance that has reassigned it keeps its reference.
        if (OtpNumber == findViewById(R.id.txtName)) {
            OtpNumber = null;
        }
    }

    /**
     * Counts down (Seconds + 1) seconds with one tick per second and shows the time left on tv as
     * mm:ss. Each call starts a new timer and stores it in countDownTimer. Example: 75000 ms left
     * gives 75 seconds, so minutes 1 and seconds 15, shown as "01:15".
     */
    public   void reverseTimer(int Seconds,final TextView tv){
        countDownTimer = new CountDownTimer((Seconds+1)*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                // The %02d format pads to two digits, so 5 seconds shows as "05".
                tv.setText(String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));

            }
            // Ending the countdown swaps the timer label for the resend layout, which is the only
            // place that layout becomes visible.
            public void onFinish() {
             tv.setVisibility(View.GONE);
             layoutotp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Parses the same array shape as parseresponse. Here a null error counts as failure, as does
     * one containing "true", and both show the server's message. Any other error value counts as a
     * match. A null response does nothing, and text that is not a JSON array shows a generic
     * failure dialog.
     */
    private void parseresponseotp(String result1) {
        JSONArray jarayy;
        if(result1!=null){
            try {
                jarayy = new JSONArray(result1);
                for (int i = 0; i < jarayy.length(); i++) {
                    try {
                        JSONObject json = jarayy.getJSONObject(i);
                        error = json.getString("error");
                        if (error.contains("true")) {
                            msg = json.getString("message");
                            result = json.getString("result");
                        } else {
                            msg = json.getString("message");
                            result = json.getString("result");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(Otp.this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    // The timer is cancelled first so its onFinish cannot change this screen's
                    // views after navigation.
                    countDownTimer.cancel();
                    Intent intent = new Intent(Otp.this, Login_new1.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from Login_new1
                    // does not return to code entry.
                    this.finish();
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(Otp.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }
        }

    }

    /**
     * Runs a parameterized JDBC query on a connection from Connectionclass.CONN(), binding school
     * id, name and paraid, with paraid bound as a string. It returns the first row's
     * parameterdetail, or null when no row matches or a SQLException is caught. The
     * try-with-resources blocks close the result set, the statement and the connection in that
     * order.
     */
    public String getParaDetail(int schoolid,String Parametername,int paraid) {
        String SyncStatus = null;
        String DetailQuery = "select parameterdetail from parameter where schoolid=? and parametername=? and paraid=?";

        try (java.sql.Connection conn = Connect.CONN();
             java.sql.PreparedStatement stmt = conn.prepareStatement(DetailQuery)) {
            stmt.setInt(1, schoolid);
            stmt.setString(2, Parametername);
            stmt.setString(3, String.valueOf(paraid));

            try (ResultSet rs=stmt.executeQuery()) {
                if (rs.next()){
                    SyncStatus = rs.getString(1).toString();
                 }
            }

        }
        catch (SQLException ex) {
            ex.printStackTrace();
            Log.e("GETALLITEMSERROR", ex.getMessage());
        }
        return  SyncStatus;
    }

    /**
     * Puts the given message in the code field and shows it in a toast. Setting the text also
     * triggers the field's watcher. Verification is started here only when the trimmed text is
     * exactly four characters, and any exception is silently dropped.
     */
    public void recivedSms(String message){
        try{
            OtpNumber.setText(message);
            Toast.makeText(this,OtpNumber.getText().toString().trim(),Toast.LENGTH_SHORT).show();
            if ( OtpNumber.getText().toString().trim().length()== 4) {
                moveActivity();
             }
        }
        catch (Exception e){

        }
    }
}
