// Stand-in for the Paytm PG SDK's PaytmAssist (com.paytm.pgsdk.easypay.manager), which is not
// served here: getContext() hands back the running application's context.
package com.paytm.pgsdk.easypay.manager;

import android.content.Context;

public class PaytmAssist {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
