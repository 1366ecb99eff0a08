/*
 * Handles a broadcast by counting it, looking up the notification service, copying selected extras
 * into fields as text and logging every extra key and value; nothing is shown to the user here.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver
{

    private final String TAG = "FirebaseDataReceiver";
    private int count;
    int badgeCount;
    NotificationManager manager;
    String title,msg,nick,room,date;
    DatabaseHelper db;
    int id;


    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG, "I'm in!!!");

        // Post-increment: badgeCount gets the count before this broadcast, so the first call on an
        // instance stores 0 and leaves count at 1.
        badgeCount = count++;

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With no extras bundle, the fields keep whatever they held before.
        if(intent.getExtras() != null)
        {
            for (String key : intent.getExtras().keySet())
            {
                Object value = intent.getExtras().get(key);

                // Matching uses contains, so gcm.notification.title matches, and so would any
                // longer key holding that text; when several keys match, the last one iterated
                // wins.
                if(key.contains("gcm.notification.title"))
                {
                    title = String.valueOf(value);
                    Log.e("title vcalue",title);
                }

                if(key.contains("gcm.notification.body"))
                {
                    msg = String.valueOf(value);
                    Log.e("msg vcalue",msg);
                }

                if(key.contains("nick"))
                {
                    nick = String.valueOf(value);
                    Log.e("nick vcalue",nick);
                }

                if(key.contains("room"))
                {
                    room = String.valueOf(value);
                    Log.e("room vcalue",room);
                }

                if(key.contains("date"))
                {
                    date = String.valueOf(value);
                    Log.e("room vcalue",date);
                }

                Log.e(TAG, "Key: " + key + " Value: " + value);
            }
        }
    }

}
