/*
 * Lets the user pick a session and a month range, then fetches paid-fee and fee-due data and opens
 * FeeDetails with it. The year spinner is filled from intent extras, and each selection posts to
 * the month-list service. That reply fixes the from-month to the first month returned and fills
 * the to-month spinner. Submit starts a chain: feepaid collects receipts into the shared field
 * lists and, on a parsed reply, calls feedue. feedue requests the due breakdown for the chosen
 * range and hands both result sets to FeeDetails. Submit therefore depends on the month list
 * having been parsed first, because feedue sends the selected month ids.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFeeDate extends AppCompatActivity {

    /**
     * Created in setGui, so it is available to everything in onCreate that runs after setGui.
     */
    UserInfo userInfo;
    ArrayList<String> arraySession;
    /**
     * The strSelected fields hold the current choices that are read when requests are built.
     * error, msg and results are overwritten by each parsed response row, so they reflect the last
     * row read.
     */
    String strSelectedSession, strSelectedYeasrID, strSelectedFromMonth, strSelectedFromMonthId, strSelectedToMonth, strSelectedToMonthID, api_key, order_id, salt, results, msg, error;
    Spinner spYear;
    TextView spFromMonth;
    Spinner spToMonth;
    ArrayList<String> arrayYearId, arraySchoolId;
    ImageButton backbutton;
    TextView schoolname_tv, user_name_ac;
    Button msubmit_bn;

    /**
     * Filled by feepaid's callback and later read by feedue's callback when it builds the
     * FeeDetails intent. They are fields rather than locals because the two callbacks run
     * separately. feepaid clears them, so repeated submits do not accumulate rows.
     */
    final ArrayList<String> receiptno = new ArrayList<String>();
    final ArrayList<String> feedate = new ArrayList<String>();
    final ArrayList<String> Month = new ArrayList<String>();
    final ArrayList<String> Paid = new ArrayList<String>();
    /**
     * 1 when the last fee-due row's error did not contain "true", otherwise 2. It is sent to
     * FeeDetails as the "listresponse" extra.
     */
    int listresponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_fee_date);
        // Must run before anything below, because it assigns every view and userInfo used in the
        // rest of onCreate.
        setGui();
        arrayYearId = new ArrayList<String>();
        arraySchoolId = new ArrayList<String>();
        arraySession = new ArrayList<String>();

        // These replace the empty lists created just above with the lists passed by the launching
        // screen under the same keys.
        arraySession = (ArrayList<String>) getIntent().getSerializableExtra("arraySession");
        arraySchoolId = (ArrayList<String>) getIntent().getSerializableExtra("arraySchoolId");
        arrayYearId = (ArrayList<String>) getIntent().getSerializableExtra("arrayYearId");
        Log.e("arraySession", String.valueOf(arraySession));
        Log.e("arraySession_size", String.valueOf(arraySession.size()));


        user_name_ac.setText("Select Fee Month ");
        schoolname_tv.setText(userInfo.schoolname());

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The spinner shows the session strings directly. A Spinner also reports its initial
        // selection, so the month list is requested once as the screen appears, without any user
        // action.
        ArrayAdapter<String> arrayAdapters = new ArrayAdapter<String>(SelectFeeDate.this, android.R.layout.simple_spinner_dropdown_item, arraySession);
        spYear.setAdapter(arrayAdapters);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Log.e("selected_tab", String.valueOf(arraySession));
                // The selected session text itself is sent as Yearid and stored through NYearId,
                // so the spinner text doubles as the year id.
                strSelectedSession = spYear.getSelectedItem().toString();
                HashMap<String, String> args = new HashMap<>();
                // This request sends EmpId under "STUDENTID", whereas feepaid and feedue send
                // getStudentid under lowercase "studentid".
                args.put("STUDENTID", "" + String.valueOf(userInfo.EmpId()));
                args.put("schoolid", userInfo.SchoolID());
                args.put("Yearid", strSelectedSession);
                userInfo.NYearId(strSelectedSession);
                Log.d("select", strSelectedSession);
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponseexammonth(response);

                    }
                };
                // Web_Json posts args to the month-list endpoint and passes the reply body to
                // success, which forwards it to parseResponseexammonth.
                new Web_Json(SelectFeeDate.this, requestCallbacks, args).execute(Base_url_service.BaseUrl + Base_url_service.getmonthlist);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts the feepaid-then-feedue chain using whatever session and months are currently
        // selected.
        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feepaid();
            }
        });


    }

    public void setGui() {
        spYear = (Spinner) findViewById(R.id.spFinacial_year);
        spFromMonth = (TextView) findViewById(R.id.spfrom_month);
        spToMonth = (Spinner) findViewById(R.id.spToDAte);
        userInfo = new UserInfo(this);
        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        msubmit_bn = (Button) findViewById(R.id.msubmit_bn);


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Expects a JSON array of objects that each carry error, result, MonthId, MonthName, TOM and
     * FROMM. Every getString runs before any add, so a row missing a key is skipped whole and the
     * four lists stay index-aligned.
     */
    private void parseResponseexammonth(String response) {
        ArrayList<String> arrayMonthId;
        final ArrayList<String> arrayMonthName;
        final ArrayList<String> arrayFronMonth;
        final ArrayList<String> arrayToMonth;

        arrayMonthId = new ArrayList<String>();
        arrayMonthName = new ArrayList<String>();
        arrayFronMonth = new ArrayList<String>();
        arrayToMonth = new ArrayList<String>();
        if (response != null) {
            JSONArray parentArray = null;
            try {
                parentArray = new JSONArray(response);
                //clear arraylist if previous data exist
                arrayYearId.clear();
                arraySchoolId.clear();
                // e ends up holding the error value of the last row that got as far as reading it.
                // An empty array leaves e as "", so no spinner is updated.
                String e = "";
                for (int index = 0; index < parentArray.length(); index++) {
                    try {
                        JSONObject object = parentArray.getJSONObject(index);

                        e = object.getString("error");
                        String result = object.getString("result");
                        String MonthId = object.getString("MonthId");
                        String MonthName = object.getString("MonthName");
                        String ToMonth = object.getString("TOM");
                        String FromMonth = object.getString("FROMM");
                        arrayMonthId.add(MonthId);
                        arrayMonthName.add(MonthName);
                        arrayToMonth.add(ToMonth);
                        arrayFronMonth.add(FromMonth);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (e.equals("false")) {
                    ArrayAdapter<String> arrayAdapterFrom = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayMonthName);


                    ArrayAdapter<String> arrayAdapterTo = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayMonthName);
                    spToMonth.setAdapter(arrayAdapterTo);
                    // The from-month is always the first month returned, and its id is taken from
                    // the same index. For example, rows [Apr, May, Jun] give from-month Apr with
                    // the first MonthId.
                    spFromMonth.setText(arrayMonthName.get(0));
                    strSelectedFromMonth = spFromMonth.getText().toString();
                    strSelectedFromMonthId = arrayMonthId.get(0);

                    // The to-month adapter lists arrayMonthName in response order, so the position
                    // maps straight into arrayMonthId. Picking position 2 (the third name)
                    // therefore selects the third MonthId.
                    spToMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            strSelectedToMonth = spToMonth.getSelectedItem().toString();
                            strSelectedToMonthID = arrayMonthId.get(position);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            } catch (JSONException e) {
                // Only a reply that is not a JSON array reaches here, because per-row failures are
                // caught inside the loop. The OK button just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches receipts already paid for the selected session. On a parsed reply it always
     * continues to feedue, so the two requests run in sequence.
     */
    private void feepaid() {
        // Clears the shared lists first, so FeeDetails receives only this submit's receipts.
        receiptno.clear();
        feedate.clear();
        Month.clear();
        Paid.clear();

        HashMap<String, String> args = new HashMap<>();
        args.put("studentid", String.valueOf(userInfo.getStudentid()));
        args.put("schoolid", userInfo.SchoolID());
        args.put("yearid", strSelectedSession);

        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);

            }

            private void parseResponse(String response) {
                if (response != null) {
                    JSONArray parentArray = null;
                    try {
                        parentArray = new JSONArray(response);
                        for (int index = 0; index < parentArray.length(); index++) {
                            try {
                                JSONObject object = parentArray.getJSONObject(index);

                                error = object.getString("error");
                                // A row whose error contains "true" carries a message and result
                                // instead of receipt data, so it adds nothing to the lists.
                                if (error.contains("true")) {
                                    msg = object.getString("message");
                                    results = object.getString("result");
                                } else {
                                    receiptno.add(object.getString("receiptno"));
                                    feedate.add(object.getString("feedate"));
                                    Month.add(object.getString("Month"));
                                    Paid.add(object.getString("Paid"));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                        // error is a field that may still be null if no row was read. Both
                        // branches continue to feedue; they differ only in the listresponse value
                        // set here.
                        if (error != null && error.contains("true")) {
                            listresponse = 2;
                            feedue();
                        } else {
                            listresponse = 1;
                            feedue();
                        }
                    } catch (JSONException e) {
                        // Reached only when the whole reply fails to parse as a JSON array. In
                        // that case feedue is not called and the screen stays open.
                        new android.app.AlertDialog.Builder(SelectFeeDate.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }


        };
        new Web_Json(SelectFeeDate.this, requestCallbacks, args).execute(Base_url_service.BaseUrl + Base_url_service.w_feepaid);

    }

    /**
     * Requests the fee breakdown for the selected session and month range, then opens FeeDetails
     * with these dues plus the receipts gathered by feepaid.
     */
    private void feedue() {
        // Locals declared final so that the anonymous callback below can add to them. They are
        // recreated on every call, so the clear calls that follow operate on lists that are
        // already empty.
        final ArrayList<String> FeeId = new ArrayList<String>();
        final ArrayList<String> FeeName = new ArrayList<String>();
        final ArrayList<String> CurrentDues = new ArrayList<String>();
        final ArrayList<String> Concession = new ArrayList<String>();
        final ArrayList<String> PayableAmt = new ArrayList<String>();
        final ArrayList<String> PaidAmt = new ArrayList<String>();
        final ArrayList<String> NetAmt = new ArrayList<String>();
        final ArrayList<String> AdvanceAmt = new ArrayList<String>();
        final ArrayList<String> frommonth_Tomonth = new ArrayList<String>();

        FeeId.clear();
        FeeName.clear();
        CurrentDues.clear();
        Concession.clear();
        PayableAmt.clear();
        PaidAmt.clear();
        NetAmt.clear();
        AdvanceAmt.clear();
        frommonth_Tomonth.clear();

        // Joins the month names with a hyphen; for example, from-month "April" and to-month "June"
        // give "April-June".
        String frommonth_Tomonth_send = strSelectedFromMonth + "-" + strSelectedToMonth;

        HashMap<String, String> args = new HashMap<>();
        args.put("studentid", String.valueOf(userInfo.getStudentid()));
        args.put("yearid", strSelectedSession);
        args.put("schoolid", userInfo.SchoolID());
        // These ids come from parseResponseexammonth and the to-month listener, so the month list
        // must have loaded before submit.
        args.put("frommonth", strSelectedFromMonthId);
        args.put("tomonth", strSelectedToMonthID);
        args.put("frommonth_Tomonth", frommonth_Tomonth_send);


        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);

            }

            private void parseResponse(String response) {
                if (response != null) {
                    JSONArray parentArray = null;
                    try {
                        parentArray = new JSONArray(response);
                        for (int index = 0; index < parentArray.length(); index++) {
                            try {
                                JSONObject object = parentArray.getJSONObject(index);

                                error = object.getString("error");
                                if (error.contains("true")) {
                                    msg = object.getString("message");
                                    results = object.getString("result");
                                } else {
                                    FeeId.add(object.getString("FeeId"));
                                    FeeName.add(object.getString("FeeName"));
                                    CurrentDues.add(object.getString("CurrentDues"));
                                    Concession.add(object.getString("Concession"));
                                    PayableAmt.add(object.getString("PayableAmt"));
                                    PaidAmt.add(object.getString("PaidAmt"));
                                    frommonth_Tomonth.add(object.getString("frommonth_Tomonth"));
                                    NetAmt.add(object.getString("amountpaid"));
                                    AdvanceAmt.add(object.getString("totaladvance"));
                                    // Read once per successful row and written to UserInfo each
                                    // time. After the loop, UserInfo keeps the salt, api key and
                                    // order id from the last row that got this far.
                                    salt = object.getString("salt");
                                    api_key = object.getString("apikey");
                                    order_id = object.getString("orderid");
                                    userInfo.setOrder_Id(order_id);
                                    userInfo.setsalt(salt);
                                    userInfo.setapikey(api_key);

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                        // The two branches build identical intents and differ only in
                        // listresponse. NetAmt and AdvanceAmt are sent under "amountpaid" and
                        // "totaladvance", the same names as the JSON fields they came from.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(SelectFeeDate.this, FeeDetails.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("FeeId", FeeId);
                            intent.putExtra("FeeName", FeeName);
                            intent.putExtra("CurrentDues", CurrentDues);
                            intent.putExtra("Concession", Concession);
                            intent.putExtra("PayableAmt", PayableAmt);
                            intent.putExtra("PaidAmt", PaidAmt);
                            intent.putExtra("amountpaid", NetAmt);
                            intent.putExtra("totaladvance", AdvanceAmt);
                            intent.putExtra("frommonth_Tomonth", frommonth_Tomonth);
                            // Adds the receipt lists that feepaid filled, so FeeDetails gets paid
                            // and due data in one intent.
                            intent.putExtra("receiptno", receiptno);
                            intent.putExtra("feedate", feedate);
                            intent.putExtra("Month", Month);
                            intent.putExtra("Paid", Paid);
                            startActivity(intent);
                            // Closes this screen after launching FeeDetails, so going back does
                            // not return to the month picker.
                            finish();

                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(SelectFeeDate.this, FeeDetails.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("FeeId", FeeId);
                            intent.putExtra("FeeName", FeeName);
                            intent.putExtra("CurrentDues", CurrentDues);
                            intent.putExtra("Concession", Concession);
                            intent.putExtra("PayableAmt", PayableAmt);
                            intent.putExtra("PaidAmt", PaidAmt);
                            intent.putExtra("amountpaid", NetAmt);
                            intent.putExtra("totaladvance", AdvanceAmt);
                            intent.putExtra("frommonth_Tomonth", frommonth_Tomonth);
                            intent.putExtra("receiptno", receiptno);
                            intent.putExtra("feedate", feedate);
                            intent.putExtra("Month", Month);
                            intent.putExtra("Paid", Paid);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(SelectFeeDate.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {


                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        };

        // Posts the range request to the fee calculation endpoint; the callback above handles the
        // reply.
        new Web_Json(SelectFeeDate.this, requestCallbacks, args).execute(Base_url_service.BaseUrl+Base_url_service.feeCalculationnew);

    }

}
