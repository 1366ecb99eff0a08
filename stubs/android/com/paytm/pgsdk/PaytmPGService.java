// Stand-in for the Paytm PG SDK's PaytmPGService (com.paytm.pgsdk), which is not served here.
// There is no payment gateway behind it: every transaction is answered as not paid. The callback
// gets a TXN_FAILURE response carrying the order's id and amount, as a failed payment would.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /** The second parameter is the SDK's client certificate; it is not used here. */
    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean enableLog, boolean showLoader,
                                        final PaytmPaymentTransactionCallback callback) {
        HashMap<String, String> params = order.getRequestParamMap();
        final Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Txn Failure: the payment was not made");
        response.putString("MID", params.get("MID"));
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // answered after this call returns, as the gateway's page would
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
