/*
 * Shows a form where the user picks a from date and a to date in date picker dialogs and types a
 * reason, then sends the leave request to the server. Both date fields hold dd-MM-yyyy text. The
 * submit handler reads that text back, parses it with the same pattern and compares the two dates
 * before calling savecalanderdata. savecalanderdata posts the dates, the reason and the stored
 * user, school and year values from UserInfo through Web_Json, whose success callback hands the
 * reply to parseResponses. A reply whose error flag is "false" sends the user to NewDashboard; any
 * other reply shows an alert.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.teacher_leave;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_Leave extends Fragment {
    TextView user_name_ac, fromdate_txt, todate_txt, schoolname_tv;

    ImageButton backbutton;
    Button msubmit_bn;
    EditText leave_reason;
    String date_n, fromdate, todate;
    Date d;
    /**
     * Day, month and year shared by both date pickers. Each click handler sets them to today
     * before opening its dialog, and each dialog's listener writes the picked date back into them,
     * with the month zero-based as Calendar uses it.
     */
    int mDay, mMonth, mYear;
    private DatePickerDialog toDatePickerDialog;
    private DatePickerDialog fromDatePickerDialog;
    static final int TIME_DIALOG_ID = 1111;
    private int hour;
    private int minute;
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_create_leave, container, false);
        // UserInfo supplies the school name shown in the toolbar here, and it supplies every value
        // that savecalanderdata sends apart from the form fields.
        userInfo = new UserInfo(getContext());
        backbutton = (ImageButton) view.findViewById(R.id.button_back);
        schoolname_tv = (TextView) view.findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) view.findViewById(R.id.user_name_ac);
        leave_reason = (EditText) view.findViewById(R.id.leave_reason);
        msubmit_bn = (Button) view.findViewById(R.id.msubmit_bn);
        fromdate_txt = (TextView) view.findViewById(R.id.fromdate_txt);
        todate_txt = (TextView) view.findViewById(R.id.todate_txt);

        user_name_ac.setText("Apply Leave");
        schoolname_tv.setText(userInfo.schoolname());

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        todate_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // Because these are reset to today, the dialog always opens on the current date
                // rather than on the date picked last time in either field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display selected date in the text view
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // The pattern must stay dd-MM-yyyy because the submit handler
                                // parses the field text with the same pattern. A picked day of 5
                                // in March is shown as 05-03 followed by the four-digit year.
                                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                                String date1 = df.format(calendar.getTime());
                                todate_txt.setText(date1);
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        fromdate_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // Same reset as the to-date picker, so this dialog also opens on today whatever
                // either field currently shows.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display selected date in the text view
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                                String date1 = df.format(calendar.getTime());
                                fromdate_txt.setText(date1);
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        msubmit_bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String d1;
                String d2;

                // The checks run in order: from date, then to date, then reason. Only the first
                // failing field gets an error mark, so a form missing all three flags only the
                // from date. The text "---" counts the same as an empty field.
                if (fromdate_txt.getText().toString().equals("---") || fromdate_txt.getText().toString().equals("")
                        || fromdate_txt.getText().equals(null)
                        || fromdate_txt.getText().toString().isEmpty()) {


                    fromdate_txt.setError("Enter From date");

                } else if (todate_txt.getText().toString().equals("---")
                        || todate_txt.getText().toString().equals("")
                        || todate_txt.getText().equals(null)
                        || todate_txt.getText().toString().isEmpty()) {

                    todate_txt.setError("Enter To date");

                } else if (leave_reason.getText().toString().isEmpty()
                        || leave_reason.getText().toString().equals(null)
                        || leave_reason.getText().toString().equals("")) {

                    leave_reason.setError("Mention the reason of leave");

                } else {
                    // Both dates are parsed back from the displayed text, so the comparison uses
                    // midnight of each picked day, not the moment the picker was used.
                    d1 =  fromdate_txt.getText().toString();
                    d2 =  todate_txt.getText().toString();
                    Date date1 = null, date2 = null;

                    SimpleDateFormat formater = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        date1 = formater.parse(d1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        date2 = formater.parse(d2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    System.out.println("1. " + formater.format(date1).toUpperCase());
                    System.out.println("2. " + formater.format(date2).toUpperCase());
                    // compareTo returns from minus to in milliseconds. A from date one day before
                    // the to date gives a negative value and saves. The same day gives zero and
                    // also saves. A from date one day after gives a positive value and only shows
                    // a toast.
                    if (Create_Leave.compareTo(date1, date2) < 0) {
                        System.out.println("d1 is before d2");
                        savecalanderdata();
                    }else if ((Create_Leave.compareTo(date1, date2) > 0)) {
                        System.out.println("d1 is after d2");
                        Toast.makeText(getActivity(),"To Date Selection is Invalid",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        System.out.println("d1 is equal to d2");

                        savecalanderdata();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Returns d1 minus d2 in milliseconds, and callers use only its sign: negative when d1 is
     * earlier, zero when equal, positive when later. Two midnights one day apart differ by
     * 86,400,000 unless a clock change falls between them.
     */
    public static long compareTo(Date d1, Date d2) {
        return d1.getTime() - d2.getTime();
    }


    /**
     * Builds the request parameters under the names userid, usertype, fromdate, todate, reasons,
     * schoolid and yearid, then posts them. The form fields are read at call time, so they must
     * still hold the values the submit handler validated.
     */
    public void savecalanderdata() {
        HashMap<String, String> mapConst = new HashMap<String, String>();
        mapConst.put("userid", String.valueOf(userInfo.EmpId()));
        mapConst.put("usertype", userInfo.getuserType());
        mapConst.put("fromdate", fromdate_txt.getText().toString());
        mapConst.put("todate", todate_txt.getText().toString());
        mapConst.put("reasons", leave_reason.getText().toString());
        mapConst.put("schoolid", userInfo.SchoolID());
        mapConst.put("yearid", userInfo.YearId());
        Web_Json getres = new Web_Json(getActivity(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponses(response);
            }
        }, mapConst);
        // The full address is the upload base joined with the insert-leave path, both held in
        // Base_url_service.
        String url = Base_url_service.BaseUrlupload + Base_url_service.Insertleave;
        getres.execute(url);
    }

    /**
     * Expects a JSON array of objects with "error", "message" and "result" keys. A null reply does
     * nothing at all.
     */
    private void parseResponses(String parseResponses) {
        String schoolid = null;
        String errorstring = null;
        String messagestring = null;
        String message = null;
        if (parseResponses != null) {
            try {
                JSONArray array = new JSONArray(parseResponses);

                // Each element overwrites the three values, so after the loop they hold the last
                // element's values. An element missing a key throws inside the inner try and keeps
                // whatever was read from it before the failing key.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        errorstring = object.getString("error");
                        message = object.getString("message");
                        schoolid = object.getString("result");
                    } catch (Exception jr) {
                        jr.printStackTrace();
                    }
                }
                // Only the exact text "false" counts as success. A missing flag leaves errorstring
                // null, which falls to the alert branch.
                if ("false".equals(errorstring)) {
                    Intent launchNextActivity;
                    launchNextActivity = new Intent(getActivity(), NewDashboard.class);
                    // CLEAR_TOP removes activities above an existing NewDashboard, and NO_HISTORY
                    // keeps the dashboard out of the back stack once left. Finishing the host
                    // activity then closes the one holding this form.
                    launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchNextActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(launchNextActivity);
                    getActivity().finish();
                } else {
                    // The alert text is the "result" value, not the "message" value.
                    messagestring = schoolid;
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            getActivity()).setTitle("").setMessage(messagestring)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                }

                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }

            } catch (JSONException e) {
                // Reached when the reply is not a JSON array, for example a single JSON object.
                // The user then sees a fixed text instead.
                messagestring = "OOpss somthing went wrong, please try again later";
                AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity()).setTitle("")
                        .setMessage(messagestring).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
}
