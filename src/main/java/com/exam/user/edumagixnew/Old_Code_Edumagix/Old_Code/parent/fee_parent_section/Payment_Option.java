/*
 * Lets a parent pay a fee amount through one of the payment gateways set up for their school. On
 * creation, the activity sends two background requests to its own web service. One request lists
 * the school's gateways into a one-column RecyclerView. The other fetches the Paytm checksum and
 * merchant fields into activity fields. When the pay button is clicked, the gateway type stored in
 * UserInfo picks a path: Paytm first checks that the checksum has arrived and the session data is
 * present, then starts the Paytm SDK; Traknpay builds its parameters, posts them to the server for
 * a hash in an AsyncTask, and then starts the Traknpay flow. Both paths share the progress bar,
 * the amount shown on screen and the session-expiry dialog that sends the user back to login.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.PayTm_ResponseActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.solvalor.traknpay.traknpaysdk.TraknpayFlowManager;
import com.solvalor.traknpay.traknpaysdk.TraknpaySdkInitializer;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.easypay.manager.PaytmAssist;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class Payment_Option extends AppCompatActivity {
    /**
     * Static, so it can be reached through the class without a reference to this activity;
     * onCreate hides it before attaching its click handler.
     */
    public static Button btnpaynow;
    Button bt_pay;
    private RecyclerView recyclerView_pay;
    GridLayoutManager gridLayoutManager_add;
    ArrayList<Payment_option_model> payment_list;
    Payment_option_model payment_option_model;
    PayT_Adapter payT_adapter;
    DatabaseHelper db;
    /**
     * Built in pay_fees and kept as a field so that onPostExecute of the hash task can attach the
     * merchant hash to this same parameter object before starting the Traknpay flow.
     */
    private TraknpaySdkInitializer.PaymentParam traknpayPaymentParametersList;

    /**
     * strrand is the Paytm order id made in paytm_payment_method and reused in PayTm_method, so
     * the order sent to Paytm carries the same id that was sent with the checksum request.
     */
    String strrand, msgs, error, results, status, strschoolname;
    TextView txttotaldues, user_name_ac, txttoolbarschoolname;
    ProgressBar pb;
    UserInfo userInfo;
    ImageButton button_back;
    /**
     * Amount from the launching intent's "Payable_Amt" extra; it is 0 when the extra is absent,
     * which then shows as "0" and triggers the zero-amount dialogs.
     */
    int PayableAmt = 0;
    /**
     * hash_value is filled by paytm_parseResponse; payment_type is read again from UserInfo on
     * every click.
     */
    String payment_type, hash_value = "";
    /**
     * Paytm merchant fields set by paytm_parseResponse; mid stays null until a successful response
     * arrives, and check_paytm_value uses that as its readiness test.
     */
    String mid, mkey, cusid, retnurl, website, industryid, post_url, ch_id;
    /**
     * Text of the last XML text node seen by GetHashesFromServerTask; as an activity field, it
     * keeps its earlier value if a later parse yields no text.
     */
    String responseString;
    /**
     * Slice of the raw hash-server response that is fed to the XML parser.
     */
    String responses_new;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before setGui, since setGui looks its views up in this layout,
        // and setGui must run before any line below that touches a view.
        setContentView(R.layout.activity_payment__option);
        setGui();
        userInfo = new UserInfo(this);
        // The database is opened on the context PaytmAssist returns rather than on this activity;
        // here it is used only to delete the stored student list when the session expires.
        db = new DatabaseHelper(PaytmAssist.getContext());
        user_name_ac.setText("Payment");

        strschoolname = userInfo.schoolname();
        txttoolbarschoolname.setText(strschoolname);

        // Read before paytm_payment_method runs, because that request sends this amount to the
        // server.
        PayableAmt = getIntent().getIntExtra("Payable_Amt", 0);
        payment_list = new ArrayList<>();
        payment_list.clear();

        // Starts the asynchronous checksum request right away, so mid and hash_value are normally
        // set by the time the user presses pay.
        paytm_payment_method();

        // One column, vertical: each gateway returned by the server takes a full-width row.
        gridLayoutManager_add = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView_pay.setLayoutManager(gridLayoutManager_add);
        recyclerView_pay.setHasFixedSize(true);

        // Fetches the gateway list; parseResponse adds rows to recyclerView_pay as each element is
        // parsed.
        paymoney();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnpaynow.setVisibility(View.GONE);
        btnpaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gateway type comes from UserInfo at click time, not from the list shown
                // here; a type matching none of the four branches does nothing.
                payment_type = userInfo.getpaytype();
                if (payment_type.equalsIgnoreCase("TRAKNPAY")) {
                    TrackN_Pay();
                } else if (payment_type.equalsIgnoreCase("PAYTM")) {

                    // Compares the displayed text, which onCreate sets from PayableAmt at its end,
                    // so an amount of 0 shows the alert instead of starting Paytm.
                    if (txttotaldues.getText().toString().equals("0")) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Payment_Option.this);
                        builder.setTitle("")
                                .setMessage("  Amount should be greater 0 and  less than 1000000.00")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {
                        check_paytm_value();
                    }
                } else if (payment_type.equalsIgnoreCase("PAYUMONEY")) {
                    // PAYUMONEY and TPSL only show a toast naming the type.
                    Toast.makeText(Payment_Option.this, "under process[" + payment_type + "]", Toast.LENGTH_SHORT).show();
                } else if (payment_type.equalsIgnoreCase("TPSL")) {
                    Toast.makeText(Payment_Option.this, "under process" + payment_type + "]", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both pay paths read the amount back from this view rather than from PayableAmt.
        txttotaldues.setText(String.valueOf(PayableAmt));
    }

    public void check_paytm_value() { //--------------------------------the checksum for paytm comes from the server, so it must be present before calling paytm
        // Fails when the checksum request has not yet answered successfully (mid still null) or
        // left no stored hash; in either case the user sees the not-available dialog and nothing
        // is sent.
        if (mid == null || userInfo.hash_value() == null || userInfo.hash_value() == "" || userInfo.hash_value().isEmpty()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Payment_Option.this);
            builder.setTitle("")
                    .setMessage("Online payment option is not avilable in this school. Please Contact School .")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Email, user name and mobile number all go into the payment request; if any of them
            // is empty, the session is treated as expired.
            if (userInfo.getemail().equals("") || userInfo.getusername().equals("") || userInfo.getmobileno().equals("")) {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(Payment_Option.this);
                builder1.setTitle("")
                        .setMessage("your session has expired please login again")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // On OK the login screen starts, stored user data is cleared, the
                                // logout state is recorded, the cached student list is deleted and
                                // this activity finishes, so Back does not return here.
                                Intent intent = new Intent(PaytmAssist.getContext(), Login_new1.class);
                                Payment_Option.this.startActivity(intent);
                                userInfo.clearAll();
                                userInfo.setLogoutstate("Logout");
                                db.deletstudentlist();
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                PayTm_method();
            }
        }
    }

    public void PayTm_method() { //--------------------Paytm-------------------------
        // Shown until a Paytm callback hides it; someUIErrorOccurred, networkNotAvailable,
        // clientAuthenticationFailed and onErrorLoadingWebPage have empty bodies and do not touch
        // it.
        pb.setVisibility(View.VISIBLE);
        /*Here is code for integrating PayTm Merchant.*/
        PaytmPGService Service = PaytmPGService.getStagingService();
        //  Now set all merchant specific details
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", mid);//MID provided by paytm
        paramMap.put("ORDER_ID", strrand);//random generated value, you need to generate every time
        // Uses the hash_value field set by paytm_parseResponse, trimmed here, while
        // check_paytm_value tested the trimmed copy stored in UserInfo.
        paramMap.put("CHECKSUMHASH", hash_value.trim());
        paramMap.put("CUST_ID", "support@company.example");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail");
        paramMap.put("CHANNEL_ID", "WAP");
        // Amount and order id are the same values sent to the server in paytm_payment_method when
        // the checksum was requested.
        paramMap.put("TXN_AMOUNT", String.valueOf(PayableAmt));
        paramMap.put("WEBSITE", "WEBSTAGING");
        paramMap.put("MOBILE_NO", userInfo.getmobileno());
        paramMap.put("EMAIL", userInfo.getemail());
        // The callback URL carries the same order id as ORDER_ID.
        paramMap.put("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=" + strrand);
        // PaytmOrder takes a HashMap, so the map, which was built as a HashMap, is cast back to
        // that type.
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
        Service.initialize(Order, null);
        // start payment service call here
        Service.startPaymentTransaction(this/* Activity */, true/* This is to enable log */, true /* This is to enable loader */, new PaytmPaymentTransactionCallback() {
            /*Call Backs*/
            public void someUIErrorOccurred(String inErrorMessage) {
            }

            public void onTransactionResponse(Bundle inResponse) {
                Log.d("LOG", "Payment Transaction is successful " + inResponse);

                // Copies STATUS, ORDERID, TXNAMOUNT, TXNDATE and RESPMSG into UserInfo by
                // case-insensitive key match; every key and value is also logged.
                Set<String> keys = inResponse.keySet();
                for (String key : keys) {
                    // Each value is cast to String, so the response bundle is expected to hold
                    // only string values.
                    String valueofKey = (String) inResponse.get(key);
                    if (key.equalsIgnoreCase("STATUS")) {
                        userInfo.setStatus(valueofKey);
                        Log.d("status", valueofKey);
                    }
                    if (key.equalsIgnoreCase("ORDERID")) {
                        userInfo.setOrder_Id_txn(valueofKey);
                        Log.d("order_id", valueofKey);
                    }
                    if (key.equalsIgnoreCase("TXNAMOUNT")) {
                        userInfo.setAmt(valueofKey);
                        Log.d("amount", valueofKey);
                    }
                    if (key.equalsIgnoreCase("TXNDATE")) {
                        userInfo.setDate(valueofKey);
                        Log.d("date", valueofKey);
                    }
                    if (key.equalsIgnoreCase("RESPMSG")) {
                        userInfo.settxn_response(valueofKey);
                        Log.d("txn_response", valueofKey);
                    }

                    String value = "Key: " + key + " Value: " + valueofKey;
                    Log.d("jsonvalue", value);
                }
                // Hands over to the Paytm response screen with the merchant key and finishes this
                // activity; the raw bundle text is stored in UserInfo after that.
                Intent i = new Intent(Payment_Option.this, PayTm_ResponseActivity.class);
                i.putExtra("m_Key", mkey);
                startActivity(i);
                finish();
                Log.d("bu", inResponse.toString().substring(6));
                pb.setVisibility(View.GONE);
                // substring(6) drops the first six characters of the bundle's text form, the
                // length of "Bundle", so "Bundle[{STATUS=X}]" becomes "[{STATUS=X}]".
                userInfo.setresponse(inResponse.toString().substring(6).trim() + "");
                // setresponse returns a String, and this log line calls it a second time with the
                // same text.
                Log.d("bundle_value_old", userInfo.setresponse(inResponse.toString().substring(6).trim() + ""));
            }

            public void networkNotAvailable() {
            }

            public void clientAuthenticationFailed(String inErrorMessage) {
            }

            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
            }

            // A back press or a cancel inside the Paytm screen hides the progress bar and leaves
            // the user on this activity.
            public void onBackPressedCancelTransaction() {
                Toast.makeText(Payment_Option.this, "Back pressed. Transaction cancelled", Toast.LENGTH_LONG).show();
                pb.setVisibility(View.GONE);
            }

            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                Toast.makeText(getBaseContext(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                pb.setVisibility(View.GONE);
            }
        });
    }

    public void TrackN_Pay() {//--------------------------traknpay----------------------------
        // Logs the school id, which pay_fees sends as udf4.
        Log.e("udf4value=", String.valueOf(userInfo.SchoolID()));
        // Traknpay is offered only when the school's API key is stored; after that it runs the
        // same session check as check_paytm_value.
        if (userInfo.getapikey() == null || userInfo.getapikey() == "" || userInfo.getapikey().isEmpty()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Payment_Option.this);
            builder.setTitle("")
                    .setMessage("Online payment option is not avilable in this school. Please Contact School .")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            if (userInfo.getemail().equals("") || userInfo.getusername().equals("") || userInfo.getmobileno().equals("")) {
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(Payment_Option.this);
                builder1.setTitle("")
                        .setMessage("your session has expired please login again")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Same logout sequence as in check_paytm_value.
                                Intent intent = new Intent(PaytmAssist.getContext(), Login_new1.class);
                                Payment_Option.this.startActivity(intent);
                                userInfo.clearAll();
                                userInfo.setLogoutstate("Logout");
                                db.deletstudentlist();
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                pay_fees();
            }
        }
    }

    public void pay_fees() {
        Random x = new Random();
        int y = x.nextInt(8765) + 1234;
        String rand = userInfo.getStudentid() + String.valueOf(y);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Same zero check as the Paytm branch, made against the displayed amount.
        if (txttotaldues.getText().toString().equals("0")) {
            builder.setTitle("")
                    .setMessage("  Amount should be greater 0 and  less than 1000000.00")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else {
            pb.setVisibility(View.VISIBLE);
            TraknpaySdkInitializer.PaymentParam.Builder builder1 = new TraknpaySdkInitializer.PaymentParam.Builder();
            // Amount is taken from the displayed text, not from PayableAmt; the order id comes
            // from UserInfo, and udf2, udf4 and udf5 carry the student, school and year ids.
            builder1.setAPiKey(userInfo.getapikey().trim())
                    .setAmount(txttotaldues.getText().toString().trim()) // --amount
                    .setEmail(userInfo.getemail().trim())//---email id
                    .setName(userInfo.getStudentname().trim())//--name
                    .setPhone(userInfo.getmobileno().trim())//---phone
                    .setOrderId(userInfo.getOrder_Id())//------transaction id
                    .setCurrency("INR") //currency
                    .setDescription("Phone") //--Product--
                    .setCity(userInfo.schoolname().trim())
                    .setState("Delhi")
                    .setAddressLine1(userInfo.schoolname().trim())
                    .setAddressLine2("test")
                    .setZipCode("110058")
                    .setCountry("IND")  //Country
                    .setReturnUrl("https://school.portal.example/AppPaymentReturn.aspx") //------return url
                    .setMode("LIVE") //---payment mode
                    .setUdf1(userInfo.getusername().trim())//----user name
                    .setUdf2(String.valueOf(userInfo.getStudentid()).trim())//---student ID------------Required Field----
                    .setUdf3("")
                    .setUdf4(userInfo.SchoolID().trim())// --schoolid-----------Required Field----
                    .setUdf5(userInfo.YearId().trim())
                    //--Return Activity Package--------- package name of the activity that receives the payment result----
                    .setReturnActivityPackage("com.exam.user.edumagixnew")
                    //--Return Activity class name--------- activity that receives the payment result----
                    .setReturnActivityClass("com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.ResponseActivity");
            // The built object is kept in a field because the hash arrives later in onPostExecute
            // and must be set on this same object.
            traknpayPaymentParametersList = builder1.build();
            // Connection Object for Hashes
            urlPostParametersForHash = builder1.generatePostRequestParamsforHash(traknpayPaymentParametersList);
            GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
            getHashesFromServerTask.execute(urlPostParametersForHash);//----------------------here we are getting hash string from Server------------
        }
    }

    public void paymoney() { /*payment gateway -------type added and displayed*/
        String ur;
        final HashMap<String, String> request1 = new HashMap<>();
        // Only the school id is sent; the reply is expected to be a JSON array with one element
        // per gateway.
        request1.put("schoolid", "" + userInfo.SchoolID());
        Web_Json myJson = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    // Any exception that escapes parsing is caught and dropped, so a failed parse
                    // leaves the list as it was.
                    parseResponse(result);
                } catch (Exception e) {
                    e.getMessage();

                }
            }
        }, request1);
        ur = Base_url_service.BaseUrl + Base_url_service.paymethod;
        myJson.execute(ur);
    }

    private void parseResponse(String result) {
        if (result != null) {
            try {
                // A body that is not a JSON array lands in the outer catch and shows a
                // non-cancelable error dialog; a null body does nothing.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element must carry "error"; a missing key throws inside the inner
                        // try and only that element is skipped. Elements whose error text contains
                        // "true" add no row.
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            // A new model and a new adapter over the whole list are created for
                            // each successful element, so the RecyclerView is rebound once per
                            // gateway; three gateways give three adapters, and the last one shows
                            // all three.
                            payment_option_model = new Payment_option_model();
                            payment_option_model.setGateway_id(jsonObject.getString("sno"));
                            payment_option_model.setGatway_name(jsonObject.getString("Type"));
                            payment_option_model.setGateway_image(jsonObject.getString("logo"));
                            payment_list.add(payment_option_model);
                            payT_adapter = new PayT_Adapter(payment_list, this);
                            recyclerView_pay.setAdapter(payT_adapter);
                            payT_adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
    }

    public void paytm_payment_method() { /*hash value from server*/
        String urls = "";
        // The order id is the student id followed by a number from 1234 to 9998, since
        // nextInt(8765) yields 0 to 8764; for example, student 57 and a draw of 3087 give
        // "574321".
        Random x = new Random();
        int y = x.nextInt(8765) + 1234;
        strrand = userInfo.getStudentid() + String.valueOf(y);

        final HashMap<String, String> request1 = new HashMap<>();
        // Order id, amount, email, phone and school id are sent for the checksum; PayTm_method
        // later sends the same strrand and PayableAmt to Paytm.
        request1.put("order_id", strrand);
        request1.put("amount", String.valueOf(PayableAmt));
        request1.put("emailid", userInfo.getemail());
        request1.put("phone", userInfo.getmobileno());
        request1.put("schoolid", "" + userInfo.SchoolID());

        Web_Json myJson = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    paytm_parseResponse(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, request1);
        // Uses the separate payment base URL rather than BaseUrl.
        urls = Base_url_service.BaseUrlpayment + Base_url_service.w_paytmpayment;
        myJson.execute(urls);
    }

    private void paytm_parseResponse(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // As in parseResponse, error text containing "true" stores only the
                        // message and result, leaving mid null, so check_paytm_value keeps showing
                        // the not-available dialog.
                        error = jsonObject.getString("error");
                        if (error.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");

                            // The hash is stored twice: trimmed in UserInfo for the readiness
                            // check, and as read in hash_value, which PayTm_method trims when
                            // sending. If the array has several success elements, the last one
                            // wins.
                            hash_value = jsonObject.getString("hash");
                            Log.d("before", hash_value);

                            userInfo.hash_value(hash_value.trim());
                            // A missing key from here on throws after the hash is already stored
                            // but before mid is set, so on a first response the readiness check
                            // still fails.
                            mkey = jsonObject.getString("mkey");
                            mid = jsonObject.getString("mid");
                            cusid = jsonObject.getString("cusid");
                            retnurl = jsonObject.getString("retnurl");
                            industryid = jsonObject.getString("industryid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            } catch (Exception e) {
                // Any other exception thrown while parsing is only logged.
                Log.e("subActivityException", String.valueOf(e));
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden each time the activity becomes visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    private class GetHashesFromServerTask extends AsyncTask<String, String, String> { /*--------------posts the payment parameters to the server and gets back a string with the hash value*/
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the activity's progress bar; onPostExecute hides it on both outcomes.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... postParams) {
            // Stays empty on any caught failure, and onPostExecute treats an empty result as
            // failure.
            String merchantHash = "";
            try {
                URL url = new URL("https://webservice.portal.example/payment.asmx/app_payment");
                String postParam = postParams[0];

                Log.e("String before conv", String.valueOf(postParam));
                // The body is sent as UTF-8 with its byte count as Content-Length; setDoOutput
                // must be set before getOutputStream to send a POST body.
                byte[] postParamsByte = postParam.getBytes("UTF-8");
                Log.e("byte__to_server", String.valueOf(postParamsByte));

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                StringBuffer responseStringBuffer = new StringBuffer();
                try {
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                    conn.setDoOutput(true);
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(postParamsByte);
                    outputStream.close();

                    // getInputStream throws an IOException for HTTP error statuses, which the
                    // catch below swallows, so the task returns an empty hash.
                    InputStream responseInputStream = conn.getInputStream();

                    byte[] byteContainer = new byte[1024];
                    // Reads in 1024-byte chunks and decodes only the i bytes just read each time,
                    // using the platform default charset.
                    for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                        Log.e("byte_code_recive", String.valueOf(byteContainer));
                        responseStringBuffer.append(new String(byteContainer, 0, i));
                    }
                    responseInputStream.close();
                } finally {
                    // disconnect runs in finally, so the connection is released even when writing
                    // or reading throws.
                    conn.disconnect();
                }

                String response = responseStringBuffer.toString();
                Log.e("response_normal", String.valueOf(response));//---------raw response from server-----

                // Keeps the text from the first "[" through the first "]"; for example,
                // <string>[{"hash":"ab"}]</string> gives [{"hash":"ab"}]. Without a "[" the whole
                // body is kept.
                if (response.contains("[")) {
                    responses_new = response.substring(response.indexOf("["), response.indexOf("]") + 1);//------------here we are finding indexof starting and ending ---of json----- and then picking the value between it in form of string--------------------
                }
                else{
                    responses_new = response.toString();
                }
                Log.e("responses_new", String.valueOf(responses_new));
                try {
                    // Walks the kept text as XML; each TEXT event overwrites responseString, so
                    // the last text node is what gets parsed as JSON below. Parser errors are
                    // logged and leave responseString unchanged.
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(new StringReader(responses_new));
                    int eventType = xpp.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_DOCUMENT) {
                            Log.e("Start document", String.valueOf(eventType));
                        } else if (eventType == XmlPullParser.START_TAG) {
                            Log.e("Start tag ", xpp.getName());
                        } else if (eventType == XmlPullParser.END_TAG) {
                            Log.e("End tag ", xpp.getName());
                        } else if (eventType == XmlPullParser.TEXT) {
                            responseString = xpp.getText();
                            Log.e("Text ", xpp.getText());
                        }
                        eventType = xpp.next();
                    }
                    Log.e("End document", xpp.getText());
                } catch (Exception e) {
                    Log.e("Bad End document", "nothing work");
                }

                // responseString must be a JSON object; if it does not parse, the outer
                // JSONException handler catches it and the empty hash is returned, while a missing
                // "hash" key is caught just below.
                if (responseString != null) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    try {
                        merchantHash = jsonObject.getString("hash");
                        Log.e("merchantHash", merchantHash);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("merchantHash2ndtym", merchantHash);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("merchantHash3rdty", merchantHash);
            return merchantHash;
        }

        @Override
        protected void onPostExecute(String merchantHash) {
            super.onPostExecute(merchantHash);
            // merchantHash is never null here, since it starts as "" and is only replaced by
            // getString's result.
            if (merchantHash.isEmpty() || merchantHash.equals("")) {
                Toast.makeText(PaytmAssist.getContext(), "Could not generate hash", Toast.LENGTH_SHORT).show();
                pb.setVisibility(View.GONE);
            } else {
                Log.e("hash :", "hash : " + merchantHash);
                // Sets the hash on the object built in pay_fees, then hands that object and this
                // activity to the Traknpay SDK.
                traknpayPaymentParametersList.setMerchantHash(merchantHash);
                TraknpayFlowManager.startTraknpayFlow(traknpayPaymentParametersList, Payment_Option.this);/*----------------------after that , place these hash value and all other detail to traknpay and pay money ----------*/
                pb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * POST body built in pay_fees and passed to the hash task.
     */
    String urlPostParametersForHash;

    /**
     * Binds every view the activity uses; it must run after setContentView, because findViewById
     * searches the layout set there.
     */
    public void setGui() {
        recyclerView_pay = (RecyclerView) findViewById(R.id.recycler_view_pay);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
        btnpaynow = (Button) findViewById(R.id.btnpaynow);
        txttotaldues = (TextView) findViewById(R.id.txttotaldues);
        pb = (ProgressBar) findViewById(R.id.progressBar2);
        // INVISIBLE keeps the bar's space in the layout; the payment paths later hide it with
        // GONE.
        pb.setVisibility(View.INVISIBLE);
    }
}
