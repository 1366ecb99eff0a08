// Stand-in for the Traknpay SDK's TraknpayActivity (com.solvalor.traknpay.traknpaysdk), the gateway
// screen, which is not served here. There is no gateway behind it: the payment is answered as not
// made. It opens the return activity named in its extras with a "payment_response" JSON string
// (response_message, transaction_id = the order id, amount) and finishes.
package com.solvalor.traknpay.traknpaysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class TraknpayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent given = getIntent();
        HashMap<String, String> form = new HashMap<>();
        JSONObject response = new JSONObject();
        try {
            for (String field : given.getStringExtra(TraknpayFlowManager.PARAMS).split("&")) {
                int eq = field.indexOf('=');
                form.put(field.substring(0, eq), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
            }
            response.put("response_message", "Transaction failed: the payment was not made");
            response.put("transaction_id", form.get("order_id"));
            response.put("amount", form.get("amount"));
        } catch (UnsupportedEncodingException | JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent back = new Intent();
        back.setClassName(given.getStringExtra("return_activity_package"),
                given.getStringExtra("return_activity_class"));
        back.putExtra("payment_response", response.toString());
        startActivity(back);
        finish();
    }
}
