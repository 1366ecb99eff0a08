/*
 * Shows one pending leave application passed in through the starting Intent's extras and lets the
 * admin approve or reject it. onCreate copies the seven extras into string fields, fills the text
 * views and wires the two buttons. acceptdata and rejectdata post the same parameters to the same
 * leave-approval endpoint, differing only in the "flag" value. The response goes to
 * parseResponses_accept or parseResponses_reject. Each parser returns to a dashboard when the
 * server reports no error, and otherwise shows a dialog.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.Leaveapprove;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leave_approval extends AppCompatActivity {

    static final int TIME_DIALOG_ID = 1111;

    ImageButton backbutton;
    TextView schoolname_tv,user_name_ac,leave_reason;
    Button msubmit_bn,mreject_bn;

    TextView fromdate_txt,todate_txt,txtteacher;


    private DatePickerDialog toDatePickerDialog;
    private DatePickerDialog fromDatePickerDialog;
    private int hour;
    private int minute;
    /**
     * Despite the "list" suffix, each field holds one string for the single leave shown;
     * leaveidlist is the id sent to the server as "id".
     */
    String entrydatelist,teachernamelist,statuslist,reasonlist,fromdatelist,todatelist,leaveidlist;



    Date d;
    String todate,fromdate,date_n;
    /**
     * Supplies the school name for the toolbar and the employee and school ids sent with approve
     * and reject requests.
     */
    UserInfo userInfo;

    int mYear, mMonth, mDay;

    /**
     * Returns a positive value when d11 is later than d2, zero when they are equal and a negative
     * value otherwise.
     */
    public static long compareTo(Date d11, Date d2) {
        // difference in milliseconds between the two dates
        return d11.getTime() - d2.getTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_leave);

        userInfo = new UserInfo(this);


        backbutton = (ImageButton) findViewById(R.id.button_back);

        schoolname_tv = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        leave_reason = (TextView) findViewById(R.id.leave_reason);

        msubmit_bn = (Button) findViewById(R.id.btn_approve);
        mreject_bn = (Button) findViewById(R.id.btn_reject);

        fromdate_txt = (TextView) findViewById(R.id.fromdate_txt);
        todate_txt = (TextView) findViewById(R.id.todate_txt);
        txtteacher= (TextView) findViewById(R.id.txtteacher);


        // The starting activity must set every one of these extras, because toString() is called
        // directly on each returned value.
        entrydatelist=getIntent().getStringExtra("entrydatelist").toString();
        teachernamelist=getIntent().getStringExtra("teachernamelist").toString();
        statuslist=getIntent().getStringExtra("statuslist").toString();
        reasonlist=getIntent().getStringExtra("reasonlist").toString();
        fromdatelist=getIntent().getStringExtra("fromdatelist").toString();
        todatelist=getIntent().getStringExtra("todatelist").toString();
        leaveidlist=getIntent().getStringExtra("leaveidlist").toString();

        user_name_ac.setText("Leave Application");
        schoolname_tv.setText(userInfo.schoolname());


        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });


        // Empty strings are skipped, so the layout's own default text stays in place for that
        // field.
        if(!reasonlist.equalsIgnoreCase("")){
            leave_reason.setText(reasonlist);
        }

        if(!todatelist.equalsIgnoreCase("")){
            todate_txt.setText(todatelist);
        }

        if(!fromdatelist.equalsIgnoreCase("")){
            fromdate_txt.setText(fromdatelist);
        }

        if (!teachernamelist.equalsIgnoreCase("")){
            txtteacher.setText(teachernamelist);
        }


        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptdata();
            }
        });

        mreject_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectdata();
            }
        });


    }

    /**
     * Rejection request: the same map as acceptdata except that "flag" is "0". The logged-in
     * employee id is sent under the key "studentid".
     */
    public void rejectdata(){

        Map<String,String> map = new HashMap<String, String>();

        map.put("studentid", String.valueOf(userInfo.EmpId()));
        map.put("schoolid", userInfo.SchoolID());
        map.put("flag", "0");
        map.put("id", leaveidlist);

        // When Web_Json reports success, the raw response text is passed to parseResponses_reject.
        Web_Json web_json = new Web_Json(Leave_approval.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponses_reject(response);

            }
        },map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.leaveapprove);

    }

    /**
     * Approval request: identical to rejectdata except that "flag" is "1", so the server tells the
     * two actions apart only by this value.
     */
    public void acceptdata(){

        Map<String,String> map = new HashMap<String, String>();

        map.put("studentid", String.valueOf(userInfo.EmpId()));
        map.put("schoolid", userInfo.SchoolID());
        map.put("flag", "1");
        map.put("id", leaveidlist);

        Web_Json web_json = new Web_Json(Leave_approval.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponses_accept(response);

            }
        },map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.leaveapprove);

    }

    /**
     * Expects a JSON array of objects with "error", "message" and "result" keys. A null response
     * is ignored, and nothing is shown.
     */
    private void parseResponses_accept(String response) {

        if (response != null) {

            JSONArray json;

            {
                try {
                    json = new JSONArray(response);

                    String objf = null, message = null, userinfo = null;

                    // When the array has several elements, the values of the last one that parses
                    // win. An element missing a key is logged and skipped, so the values read
                    // before it stay in place.
                    for (int i = 0; i < json.length(); i++) {
                        try {

                            JSONObject object = json.getJSONObject(i);
                            objf = object.getString("error");
                            message = object.getString("message");
                            userinfo = object.getString("result");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The constant-first equals handles a null objf. An empty array leaves objf
                    // null, so the else branch runs with a null message. For example,
                    // [{"error":"false","message":"ok","result":"done"}] sets objf to "false" and
                    // leads to the Dashboard.
                    if ("false".equals(objf)) {
                        Intent i = new Intent(Leave_approval.this, Dashboard.class);
                        startActivity(i);

                        // Finishing removes this screen, so pressing back from the dashboard does
                        // not reopen a leave that was already handled.
                        finish();


                    } else {

                        // Shows the server's "result" text; OK only dismisses the dialog, so the
                        // admin stays on this screen and can try again.
                        AlertDialog alertDialog = new AlertDialog.Builder(Leave_approval.this)
                                .setTitle("")
                                .setMessage(userinfo)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();


                    }
                } catch (JSONException e) {

                    // Reached when the response text is not a JSON array at all; a generic message
                    // is shown instead of server text.
                    AlertDialog alertDialog = new AlertDialog.Builder(Leave_approval.this)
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
    }

    /**
     * Same parsing rules as parseResponses_accept; only the destination on success differs.
     */
    private void parseResponses_reject(String response) {

        if (response != null) {

            JSONArray json;

            {
                try {
                    json = new JSONArray(response);

                    String objf = null, message = null, userinfo = null;

                    for (int i = 0; i < json.length(); i++) {
                        try {

                            JSONObject object = json.getJSONObject(i);
                            objf = object.getString("error");
                            message = object.getString("message");
                            userinfo = object.getString("result");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if ("false".equals(objf)) {

                        Intent i = new Intent(Leave_approval.this, NewDashboard.class);
                        // CLEAR_TOP finishes any activities above an existing NewDashboard in the
                        // task. NO_HISTORY keeps the launched dashboard off the back stack once
                        // the user leaves it.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(i);
                        finish();




                    } else {

                        AlertDialog alertDialog = new AlertDialog.Builder(Leave_approval.this)
                                .setTitle("")
                                .setMessage(userinfo)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();


                    }
                } catch (JSONException e) {

                    AlertDialog alertDialog = new AlertDialog.Builder(Leave_approval.this)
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
    }

}
