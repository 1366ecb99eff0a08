/*
 * Runs the mobile-number and mPIN login screen: it checks the typed values, posts them with the
 * device ID and the Firebase token through Web_Json, and handles the reply in parseLogin. The
 * reply is a JSON array. For parent accounts each element becomes one student row in
 * DatabaseHelper. For other accounts the element's school, year and role flags go into UserInfo.
 * The error, msg and result fields are shared between the parsing loop and the code after it,
 * which uses them to choose between an alert dialog and opening the screen for the user type.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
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

public class Login extends AppCompatActivity {
    EditText txtmobileno, txtmpin;
    TextView txtforgotpass, txtRegisternew, txtschool;
    Button btnlogin;
    /**
     * error, msg and result are fields, so they keep their values from earlier replies until a
     * later reply element overwrites them.
     */
    String regmobileno, studentid, yearid, result, msg, strmobileno, schoolid, userType, error;
    int strmpin, strstudentid = 0, strschoolid = 0;
    UserInfo userInfo;
    /**
     * Read once in onCreate and sent as the "token" value with every login attempt made from this
     * screen.
     */
    static String Registration_Id;
    Connectionclass connectionclass;
    String strusername, stremail, strschoolname, isparent, isteacher, isadmin, Schoolname, isparentlist, isteacherlist, isadminlist,
            classlist, sectionlist, namelist, yearidlist, studentidlist, strparentid, strmsg, schoolidlist, strusertype, Schoolnamelist;
    int countusertype = 0;
    DatabaseHelper db;
    int strstaffid = 0;
    boolean isParent = false, isTeacher = false, isAdmin = false;
    public static final String PREFS_NAME = "MyPref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        db = new DatabaseHelper(this);
        connectionclass = new Connectionclass();
        userInfo = new UserInfo(Login.this);

        txtmobileno = (EditText) findViewById(R.id.txtmobileno);
        txtforgotpass = (TextView) findViewById(R.id.txtforgotpass);
        txtmpin = (EditText) findViewById(R.id.txtmpin);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        txtRegisternew = (TextView) findViewById(R.id.txtRegisternew);
        txtforgotpass.setPaintFlags(txtforgotpass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The caller may pass the text "null" as well as no extra at all, and both leave the field
        // empty and focused.
        regmobileno = getIntent().getStringExtra("mobileno");
        if (regmobileno == null || regmobileno.equals("null")) {
            txtmobileno.setText("");
            txtmobileno.requestFocus();
        } else {
            txtmobileno.setText(regmobileno);
        }
        strschoolname = getIntent().getStringExtra("schoolname");
        // The school name from the incoming intent is saved to UserInfo before login, and a
        // teacher or admin reply overwrites it later.
        userInfo.schoolname(strschoolname);

        // FirebaseInstanceId.getToken can return null if no token has been issued yet, and that
        // value is then sent as is.
        Registration_Id = FirebaseInstanceId.getInstance().getToken();

        txtRegisternew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing here means Back from the registration screen does not come back to
                // this login screen.
                finish();
            }
        });

        txtforgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ForgotMPIN.class);
                // This screen is not finished, so Back from ForgotMPIN returns here with the typed
                // values kept.
                startActivity(intent);
            }
        });
        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginData();
            }
        });

    }

    /**
     * Checks both fields, setting an error on each bad one so both can show at once, and starts
     * the request only if both pass.
     */
    private void LoginData() {
        getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        // Not trimmed, so " 9876543210" has 11 characters and fails the length check.
        strmobileno = txtmobileno.getText().toString();
        String strpin = txtmpin.getText().toString();
        // An empty mPIN becomes 0. The four-digit check below tests the typed text, so it rejects it.
        strmpin = strpin.toString().equals("") ? 0 : Integer.parseInt(strpin.toString());
        Boolean isSuccess = true;
        if (strmobileno.equals("")) {
            txtmobileno.setError("Please provide 10 digit Mobile Number");
            isSuccess = false;
        } else if (!ismobilecheck(strmobileno)) {
            txtmobileno.setError("Please provide 10 digit Mobile Number");
            isSuccess = false;
        }
        if (String.valueOf(strmpin).equals("")) {
            txtmpin.setError("Enter your 4 digit mPIN");
            isSuccess = false;
        } else if (strpin.length() != 4) {
            txtmpin.setError("Enter your 4 digit mPIN");
            isSuccess = false;
        }

        if (isSuccess) {
            // ANDROID_ID identifies this device to the server along with the number and mPIN.
            String strdeviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            HashMap<String, String> postDataParams = new HashMap<>();
            postDataParams.put("mobileno", strmobileno);
            // The typed text is sent rather than strmpin, which keeps leading zeros: "0123" goes
            // out as "0123", not "123".
            postDataParams.put("mpn", strpin);
            postDataParams.put("deviceid", strdeviceid);
            postDataParams.put("token", Registration_Id);
            Web_Json apiCall = new Web_Json(this, new RequestCallbacks() {
                @Override
                public void success(String response) {
                    // parseLogin runs from the Web_Json callback once the response arrives.
                    parseLogin(response);
                }
            }, postDataParams);
            apiCall.execute(Base_url_service.BaseUrl + Base_url_service.wuserLogin);
        }


    }

    /**
     * Tests only the length, so any 10 characters pass, digits or not.
     */
    private boolean ismobilecheck(String strmobileno) {
        if (strmobileno.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * Counts the digits of the parsed number, so an mPIN of "0123" becomes 123 with three digits
     * and returns false.
     */
    private boolean ismpincheck(int strmpin) {
        if (String.valueOf(strmpin).trim().length() == 4)
            return true;
        return false;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and AppExit then moves the task to the home screen.
        super.onBackPressed();
        AppExit();
    }

    /**
     * A null response does nothing: no dialog and no navigation.
     */
    private void parseLogin(String response) {
        if (response != null) {
             try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    // A failure inside one element, such as a missing key for getString or a
                    // non-numeric id, skips only that element and the loop goes on.
                    try {
                        JSONObject finalObject = array.getJSONObject(i);
                        error = finalObject.getString("error");
                        // The error value is compared as text, so any value containing "true"
                        // counts as a failed login.
                        if (error.contains("true")) {
                            msg = finalObject.getString("message");
                            result = finalObject.getString("result");
                        } else {
                            msg = finalObject.getString("message");
                            result = finalObject.getString("result");
                            userType = finalObject.getString("usertype");
                            // The user type is stored before it is read back, so later elements
                            // and the code after the loop use the stored value.
                            userInfo.setuserType(userType);
                            strusertype = userInfo.getuserType();

                            if (strusertype.contains("Parent")) {
                                schoolidlist = finalObject.optString("schoolid");
                                yearidlist = finalObject.optString("yearid");
                                studentidlist = finalObject.optString("studentid");
                                Schoolnamelist = finalObject.optString("schname");
                                isparentlist = finalObject.optString("isparent");
                                isteacherlist = finalObject.optString("isteacher");
                                isadminlist = finalObject.optString("isadmin");
                                namelist = finalObject.optString("name");
                                classlist = finalObject.optString("currentclass");
                                sectionlist = finalObject.optString("currentsection");
                                strusername = finalObject.optString("AccountHolderName");
                                stremail = finalObject.optString("email");
                                strparentid = finalObject.optString("parentid");
                                String logo = finalObject.optString("logo");
                                // Runs once for each parent element, so an account with three
                                // children adds three student rows.
                                db.InsertStudentlist(Integer.parseInt(studentidlist), yearidlist, schoolidlist, Schoolnamelist, namelist, classlist, sectionlist, isadminlist, isparentlist, isteacherlist, logo);
                                userInfo.setUsernmae(strusername);
                                userInfo.setemail(stremail);
                                userInfo.setParentid(strparentid);
                                userInfo.setLogoutstate("LogIn");
                            } else {

                                // getString throws when a key is missing, so such an element is
                                // skipped before anything is written to UserInfo.
                                schoolid = finalObject.getString("schoolid");
                                yearid = finalObject.getString("Yearid");
                                studentid = finalObject.getString("studentid");
                                Schoolname = finalObject.getString("schname");
                                isparent = finalObject.getString("isparent");
                                isteacher = finalObject.getString("isteacher");
                                isadmin = finalObject.getString("isadmin");
                                strusername = finalObject.optString("AccountHolderName");
                                stremail = finalObject.optString("email");
                                // The value under "studentid" is stored as the EmpId, so a
                                // non-numeric value skips the element.
                                userInfo.EmpId(Integer.parseInt(studentid));
                                userInfo.SchoolID(schoolid);

                                userInfo.YearId(yearid);
                                userInfo.schoolname(Schoolname);
                                userInfo.setAdmin(isadmin);
                                userInfo.setTeacher(isteacher);
                                userInfo.setParent(isparent);
                                userInfo.setUsernmae(strusername);
                                userInfo.setemail(stremail);
                                userInfo.setLogoutstate("LogIn");

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // error stays null if no element set it, which shows the dialog with whatever msg
                // and result hold at that point.
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // The mobile number is saved only after a reply that does not report an error.
                    userInfo.setmobileno(strmobileno);

                    strusertype = userInfo.getuserType();

                    // The matching uses contains, so any stored type that includes "Parent" goes
                    // to StudentList. A type matching none of the three leaves the user on this
                    // screen.
                    if (strusertype.contains("Parent")) {
                        Intent intent = new Intent(getApplicationContext(), StudentList.class);
                        finish();
                        startActivity(intent);
                    } else if (strusertype.contains("Teacher")) {
                        Intent intent = new Intent(getApplicationContext(), NewDashboard.class);
                        intent.putExtra("strusertype", strusertype);
                        finish();
                        startActivity(intent);
                    } else if (strusertype.contains("Admin")) {
                        Intent intent = new Intent(getApplicationContext(), NewDashboard.class);
                        intent.putExtra("strusertype", strusertype);
                        finish();
                        startActivity(intent);

                    }

                }


            } catch (JSONException e) {
                // The generic dialog appears only when the whole response is not a JSON array,
                // because errors inside elements are caught within the loop.
                new AlertDialog.Builder(this)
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
     * Finishes this activity and opens the home launcher in a new task, so the app goes to the
     * background.
     */
    public void AppExit() {
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
