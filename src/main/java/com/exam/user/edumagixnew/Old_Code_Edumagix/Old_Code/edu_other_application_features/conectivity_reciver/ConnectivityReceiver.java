/*
 * Checks for a usable active network and shows a warning toast when there is none. The broadcast
 * handler reuses that static check only to log the state.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.conectivity_reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so it returns false, as a
        // disconnected or unavailable network does.
        if (networkInfo != null && networkInfo.isConnected()
                && networkInfo.isAvailable())
             {
            return true;
        } else {
            Toast.makeText(context, "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // This runs on the main thread, where the check's toast can be shown; it only logs and
        // changes no state.
        if (isConnected(context)) {
            Log.e("connected", "yes internet is connected");
        }
        if (!isConnected(context)) {
            Log.e("connected", "internet is disconnected please check your internet connection");
        }

    }
}
