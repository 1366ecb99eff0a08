/*
 * Fetches payment details from a backend payment endpoint and then uses them to start a Paytm
 * staging payment. onCreate calls check_payment_method, which builds an order id and posts it with
 * the amount, email and school id. parseResponse then fills the shared fields mid, hash_value,
 * error, msgs and the others from the JSON reply. The pay button reads those same fields and calls
 * onStartTransaction only once they are set, and that method hands the same order id and checksum
 * to the Paytm SDK. The SDK callbacks report the outcome through toasts and log lines.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantActivity extends Activity {
    Button bt_pay;
    String status,website;
    /**
     * The order id is created once in check_payment_method and reused unchanged in
     * onStartTransaction, so the order sent to Paytm is the one the hash_value reply was requested
     * for.
     */
    String strrand;
    /**
     * Starts as an empty string rather than null, so the click check can call trim() before any
     * reply has arrived.
     */
    String hash_value="";
    String post_url,results;
    String error,msgs,mkey,mid,cusid;
    String  ch_id,industryid,retnurl;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        userInfo = new UserInfo(MerchantActivity.this);
        bt_pay = (Button) findViewById(R.id.start_transaction);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The request is asynchronous. mid and hash_value are only set once the response is
        // parsed, so a tap before then, or after an error response, does not start a payment.
        check_payment_method();
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks payment while mid is unset, the hash is blank, or the last reply carried
                // an error flag. msgs is null until a reply has been parsed, which is why the
                // fallback text is needed.
                if (mid == null || hash_value.trim().isEmpty() || (error != null && error.contains("true"))) {
                    Toast.makeText(MerchantActivity.this, msgs != null ? msgs : "Please wait, payment details are loading", Toast.LENGTH_LONG).show();
                    return;
                }
                onStartTransaction();
            }
        });


    }


    public void check_payment_method() {

        SecureRandom r = new SecureRandom();
        // nextInt(8765) returns 0 to 8764, so randomnum is 1234 to 9998 and always has four
        // digits. For example, student id 57 and a draw of 100 give the order id 571334.
        int randomnum = r.nextInt(8765) + 1234;



        strrand = userInfo.getStudentid() + String.valueOf(randomnum);
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id",strrand);
        // The same amount string is sent as TXN_AMOUNT in onStartTransaction.
        map.put("amount","2");
        map.put("emailid",userInfo.getemail());
        map.put("phone","7777777777");
        map.put("schoolid", userInfo.SchoolID() + "");

        // Web_Json posts the map to the URL passed to execute and hands the reply string to
        // success. Any exception thrown while parsing is caught there and goes no further.
        new Web_Json(MerchantActivity.this, new RequestCallbacks() {
            @Override
            public void success(String s) {
                try {
                    parseResponse(s);
                }
                catch (Exception e)
                {
                    e.getMessage();
                }
            }
        },map).execute(new String[]{Base_url_service.BaseUrlpayment+Base_url_service.w_paytmpayment});
            }

    /**
     * Expects a JSON array of objects, each carrying an error flag. Elements are handled in order,
     * so if there are several, the fields end up holding the last element's values. A null result
     * is ignored.
     */
    private void parseResponse(String result) {

        if (result != null) {

            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {

                    Log.d("length","length"+jsonArray.length());
                    JSONObject jo = null;
                    try {
                        jo = jsonArray.getJSONObject(i);
                        // error is kept in a field because the pay button checks it as well. Any
                        // value containing "true" counts as a failure.
                        error = jo.getString("error");
                        if (error.contains("true")) {

                            msgs = jo.getString("message");
                            results = jo.getString("result");
                            Toast.makeText(MerchantActivity.this, msgs, Toast.LENGTH_LONG).show();

                        } else {
                            msgs= jo.getString("message");
                            results = jo.getString("result");
                            hash_value = jo.getString("hash");

                            Log.d("before",hash_value);

                            mkey= jo.getString("mkey");
                            mid = jo.getString("mid");
                            cusid= jo.getString("cusid");
                            retnurl= jo.getString("retnurl");
                            // Replaces each literal backslash-26 sequence in retnurl with an
                            // ampersand. For example, a\26b becomes a&b.
                            post_url=retnurl.replace("\\26","&");
                            industryid = jo.getString("industryid");



                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                // Reached only when the reply is not a JSON array at all. Errors inside an
                // individual element are caught within the loop and only logged.
                new AlertDialog.Builder(MerchantActivity.this).setTitle("").setMessage("Uh-Oh something went wrong, please try again later")

                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                            }

                        })

                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)

                        .show();

                e.printStackTrace();
            } catch (Exception e) {

                Log.e("subActivityException", String.valueOf(e));

            }
        }
    }




    /**
     * Re-applies the hidden-keyboard mode each time the screen becomes visible again, not only
     * when it is first created.
     */
    protected void onStart() {

        super.onStart();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    public void onStartTransaction() {

        PaytmPGService Service = PaytmPGService.getStagingService();// for test mode

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", mid);
        paramMap.put("ORDER_ID", strrand);
        // The hash is trimmed here just as in the click check, so whitespace around the server's
        // hash does not reach Paytm.
        paramMap.put("CHECKSUMHASH",hash_value.trim());
        paramMap.put("CUST_ID","support@company.example");
        paramMap.put("INDUSTRY_TYPE_ID","Retail");
        paramMap.put("CHANNEL_ID","WAP");
        paramMap.put("TXN_AMOUNT","2");
            paramMap.put("WEBSITE","WEBSTAGING");
        paramMap.put("MOBILE_NO", "7777777777");
        paramMap.put("EMAIL", userInfo.getemail());
        paramMap.put("CALLBACK_URL", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID="+strrand);

        // PaytmOrder takes a HashMap. The cast holds because paramMap is created as one.
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);


        Service.initialize(Order, null);

        // Only onTransactionResponse, onBackPressedCancelTransaction and onTransactionCancel give
        // feedback. The other four callbacks have empty bodies.
        Service.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {

                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                    }

                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        Log.d("LOG", "Payment Transaction is successful " + inResponse);
                        Toast.makeText(getApplicationContext(), "Payment Transaction response " + inResponse.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void networkNotAvailable() {
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {

                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        Toast.makeText(MerchantActivity.this, "Back pressed. Transaction cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                        Toast.makeText(getBaseContext(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();

                    }

                });


    }
}
