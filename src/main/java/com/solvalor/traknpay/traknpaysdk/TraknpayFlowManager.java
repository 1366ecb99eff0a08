/*
 * Launches the payment activity, packing the payment parameters' generated post body and the
 * return URL, package and class into the intent extras.
 */
package com.solvalor.traknpay.traknpaysdk;

import android.app.Activity;
import android.content.Intent;

public class TraknpayFlowManager {
    public static int REQUEST_CODE_PAYMENT = 10000;
    /**
     * Extra key under which the generated post parameters travel to the payment activity.
     */
    public static String PARAMS = "params";

    public static void startTraknpayFlow(TraknpaySdkInitializer.PaymentParam paymentParam, Activity activity) {
        Intent intent = new Intent(activity, TraknpayActivity.class);
        intent.putExtra(PARAMS, paymentParam.generatePostRequestParamsforPayment());
        intent.putExtra("return_url", paymentParam.getReturnURL());
        intent.putExtra("return_activity_package", paymentParam.getReturnActivityPackage());
        intent.putExtra("return_activity_class", paymentParam.getReturnActivityClass());
        // Started with startActivity, so no result reaches the caller's onActivityResult.
        activity.startActivity(intent);
    }
}
