// Stand-in for firebase-iid's FirebaseInstanceId (com.google.firebase.iid), whose token needs Google
// Play services. This install's token is made once (a random UUID), kept in the application's
// SharedPreferences, and on being made it is announced to the app's service for the
// com.google.firebase.INSTANCE_ID_EVENT action, as a token refresh.
package com.google.firebase.iid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public class FirebaseInstanceId {
    static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";
    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new FirebaseInstanceId(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getToken() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
            Intent refresh = new Intent(ACTION_TOKEN_REFRESH).setPackage(context.getPackageName());
            for (ResolveInfo service : context.getPackageManager().queryIntentServices(refresh, 0)) {
                context.startService(new Intent(refresh).setComponent(
                        new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name)));
            }
        }
        return token;
    }
}
