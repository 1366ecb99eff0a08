/*
 * Signs a user in with a ten-character mobile number and a four-character mPIN, then opens the
 * screen that matches the returned user type. onCreate must call setGui first, because the
 * listeners it attaches use the views setGui binds; it also fetches the Firebase token sent with
 * each login. LoginData validates the input, stores the mobile number in UserInfo and sends
 * number, PIN and token through Web_Json; the callback passes the body to parseLogin. parseLogin
 * clears the local student list and saves Parent rows to DatabaseHelper or staff details to
 * UserInfo. It then shows the server's error or launches StudentList or NewDashboard.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.ForgotMPIN;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Register;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;
import com.exam.user.edumagixnew.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_new1 extends AppCompatActivity {
    EditText mpin, phone_no;
    Button login_bn;
    TextView txtforgotpass, help_text;
    TextView txtRegisternew;
    DatabaseHelper db;
    UserInfo userInfo;
    TextView activity_name;
    ImageButton button_back;
    /**
     * Stays null when getToken returns null or throws; LoginData then puts that null into the
     * request map.
     */
    String token;

    String stremail;
    String str_user_type;
    String str_user_id;

    String strusername, strparentid;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Written once per Parent element in parseLogin, so after the loop they hold only the last
     * such element's values.
     */
    String schoolidlist, yearidlist, studentidlist, Schoolnamelist, namelist, isparentlist, isteacherlist, isadminlist, classlist, sectionlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new1);
        setGui();
        try {
            // A failure here is logged and login continues without a token.
            token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            Log.e("token_throwes_exception", String.valueOf(e));
        }
        txtRegisternew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Register.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // setFlags replaces the two flags added just above, so only NEW_TASK is in effect;
                // the same holds for the forgot-mPIN link and both NewDashboard launches.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing removes the login screen, so back from Register does not return to it.
                finish();
            }
        });
        txtforgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ForgotMPIN.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        login_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginData();
            }
        });

    }

    //SETTING GUI // INITIALIZATION VIEW
    public void setGui() {
        // UserInfo and DatabaseHelper are created here, so parseLogin depends on setGui having
        // run.
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Login");
        // The back button is hidden, so its listener below fires only if something makes it
        // visible again.
        button_back.setVisibility(View.GONE);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        button_back.setVisibility(View.GONE);
        db = new DatabaseHelper(this);
        mpin = (EditText) findViewById(R.id.mpin);
        phone_no = (EditText) findViewById(R.id.phone_no);
        login_bn = (Button) findViewById(R.id.login_bn);
        txtforgotpass = (TextView) findViewById(R.id.txtforgotpass);
        txtRegisternew = (TextView) findViewById(R.id.txtRegisternew);
        help_text = (TextView) findViewById(R.id.help_text);
    }

    // VALIDATES MOBILE NUMBER AND MPIN, THEN SENDS THE LOGIN REQUEST
    private void LoginData() {
        String mobileno = phone_no.getText().toString();
        Integer Mpin = 0;
        String smpin = mpin.getText().toString();
        if (!smpin.toString().equals("")) {
            // Parsing happens before validation, so non-digit PIN text throws
            // NumberFormatException here and no error hint is shown.
            Mpin = Integer.parseInt(smpin.toString());
        }

        Boolean valid = true;
        // The else-if shows one error at a time, mobile first: "12345" with PIN "12" marks only
        // the phone field.
        if (!(ismobilecheck(mobileno))) {
            valid = false;
            phone_no.setError("Please provide 10 digit Mobile Number");
        } else if (smpin.length() != 4) {
            valid = false;
            mpin.setError("Enter your 4 digit mPIN");

        }

        if (valid) {
            String device_id = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            // Stored before the request goes out, so the number is kept even when login then
            // fails; Forgotmpin reads it back with getmobileno.
            userInfo.setmobileno(mobileno);

            HashMap<String, String> params = new HashMap<>();
            params.put("mobileno", mobileno);
            // The PIN goes under key "mpn" as the raw string, keeping any leading zero.
            params.put("mpn", smpin);
            params.put("token", token);

            Web_Json reg = new Web_Json(Login_new1.this, new RequestCallbacks() {
                @Override
                public void success(String result) {
                    parseLogin(result);
                }
            }, params);
            // The endpoint address is the shared base URL plus the new-login path from
            // Base_url_service.
            reg.execute(Base_url_service.BaseUrl + Base_url_service.wuserLogin_new);
        }
    }

    /* mobileno check validation */
    private boolean ismobilecheck(String MOBILENUMBER) {
        // Only length is checked, so any ten characters, letters included, pass.
        return MOBILENUMBER.length() == 10;
    }

    /* mpin validation */
    private boolean ismpincheck(int Mpin) {
        // Compares the digit count of the parsed number: 1234 gives true, while 123 or a parsed
        // "0123" gives false.
        return String.valueOf(Mpin).trim().length() == 4;
    }

    //HANDLES THE LOGIN RESPONSE AND OPENS THE SCREEN FOR THE USER TYPE
    private void parseLogin(String result) {
        if (result != null) {
            try {
                // The student list is wiped before the body is parsed, so a failed login or a
                // malformed body still leaves it empty.
                db.deletstudentlist();
                JSONArray json_array = new JSONArray(result);
                // These keep the last element's values, and the check after the loop acts on them
                // alone.
                String str = "";
                String str1 = "";
                String str2 = "";
                for (int i = 0; i < json_array.length(); i++) {
                    JSONObject json_obj;
                    try {
                        json_obj = json_array.getJSONObject(i);
                        str = json_obj.getString("error");
                        if (str.contains("true")) {
                            str1 = json_obj.getString("message");
                            str2 = json_obj.getString("result");
                        } else {
                            str1 = json_obj.getString("message");
                            str2 = json_obj.getString("result");
                            String StrUserType = json_obj.getString("usertype");
                            userInfo.setuserType(StrUserType);
                            // The type just stored is read back, and any type containing "Parent"
                            // takes this branch; the routing after the loop also tests "Parent"
                            // first.
                            if (userInfo.getuserType().contains("Parent")) {
                                // optString returns "" for a missing key, so a missing "studentid"
                                // makes Integer.parseInt throw below, skipping the insert and the
                                // UserInfo setters for this element.
                                schoolidlist = json_obj.optString("schoolid");
                                yearidlist = json_obj.optString("Yearid");
                                studentidlist = json_obj.optString("studentid");
                                Schoolnamelist = json_obj.optString("schname");
                                isparentlist = json_obj.optString("isparent");
                                isteacherlist = json_obj.optString("isteacher");
                                isadminlist = json_obj.optString("isadmin");
                                namelist = json_obj.optString("name");
                                classlist = json_obj.optString("currentclass");
                                sectionlist = json_obj.optString("currentsection");
                                strusername = json_obj.optString("AccountHolderName");
                                stremail = json_obj.optString("email");
                                strparentid = json_obj.optString("parentid");
                                json_obj.optString("usertype");
                                String strlogo = json_obj.optString("logo");
                                db.InsertStudentlist(Integer.parseInt(studentidlist), yearidlist, schoolidlist, Schoolnamelist, namelist, classlist, sectionlist, isadminlist, isparentlist, isteacherlist, strlogo);
                                userInfo.setUsernmae(strusername);
                                userInfo.setemail(stremail);
                                userInfo.setParentid(strparentid);
                                // Logout state is set to "LogIn" per Parent element and again
                                // before navigation.
                                userInfo.setLogoutstate("LogIn");
                            } else {
                                // getString throws on any missing key, so a staff element lacking
                                // one of these sets no UserInfo values at all.
                                String strschoolid = json_obj.getString("schoolid");
                                String stryearid = json_obj.getString("Yearid");
                                String strstudentid = json_obj.getString("studentid");
                                String strschoolname = json_obj.getString("schname");
                                String strisparent = json_obj.getString("isparent");
                                String stristeacher = json_obj.getString("isteacher");
                                String strisadmin = json_obj.getString("isadmin");
                                String strlogo = json_obj.getString("logo");
                                String strwebsite = json_obj.getString("website");
                                json_obj.getString("usertype");
                                strusername = json_obj.optString("AccountHolderName");
                                stremail = json_obj.optString("email");

                                // The student id from the response is stored through EmpId.
                                userInfo.EmpId(Integer.parseInt(strstudentid));
                                userInfo.SchoolID(strschoolid);
                                userInfo.YearId(stryearid);
                                userInfo.schoolname(strschoolname);
                                userInfo.setAdmin(strisadmin);
                                userInfo.setTeacher(stristeacher);
                                userInfo.setParent(strisparent);
                                userInfo.setUsernmae(strusername);
                                userInfo.setemail(stremail);
                                userInfo.setSchoolLogo(strlogo);
                                userInfo.setSchoolweb(strwebsite);
                                userInfo.setLogoutstate("LogIn");
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in one element is only logged; str was already set at the
                        // top, so a half-read success element still leads to navigation.
                        e.printStackTrace();
                    }
                }
                // The dialog shows the last element's message as its title and its result as its
                // body, and the login screen stays open.
                if (str.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(str1)
                            .setMessage(str2)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // With an empty array str stays "", so this branch runs using whatever user
                    // type UserInfo held before.
                    String user_type = userInfo.getuserType();
                    userInfo.setLogoutstate("LogIn");
                    // A type containing none of Parent, Teacher or Admin starts nothing and leaves
                    // the login screen open.
                    if (user_type.contains("Parent")) {
                        Intent intent = new Intent(getApplicationContext(), StudentList.class);
                        // NO_HISTORY keeps StudentList off the back stack once the user leaves it;
                        // this activity is finished before the launch.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(intent);
                    } else if (user_type.contains("Teacher")) {
                        Intent intent = new Intent(getApplicationContext(), NewDashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // startActivity runs before finish here, the reverse of the Parent branch;
                        // either order closes the login screen.
                        startActivity(intent);
                        finish();
                    } else if (user_type.contains("Admin")) {
                        Intent intent = new Intent(getApplicationContext(), NewDashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            } catch (JSONException e) {
                // Only a body that is not a JSON array gets here, as errors inside the loop are
                // caught per element; the dialog leaves login open for another try.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

}
