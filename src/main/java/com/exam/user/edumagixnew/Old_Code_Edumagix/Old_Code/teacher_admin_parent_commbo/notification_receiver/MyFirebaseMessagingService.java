/*
 * Receives Firebase Cloud Messaging data messages, hands each one to
 * DatabaseHelper.Insertnotification and posts a single inbox-style notification that grows with
 * every message. onMessageReceived copies the payload into instance fields, saves them as an
 * unread row with readflag 0 and then calls sendNotification with the title and body.
 * sendNotification keeps the titles and bodies in two static lists and rebuilds the inbox lines
 * from them each time. The lists are reset whenever the pending count kept by Recivecount is zero.
 * Tapping the notification opens SearchNotification.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SearchNotification;
import com.exam.user.edumagixnew.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final int NOTIFICATION_ID = 3;

    /**
     * Static so the collected titles outlive a single service instance within the process; index i
     * in both lists belongs to the same message, because both are cleared and appended together.
     */
    static ArrayList<String> notificationslist = new ArrayList<>();
    static ArrayList<String> notificationsmessagelist = new ArrayList<>();

    private final StyleSpan mBoldSpan = new StyleSpan(Typeface.BOLD);
    NotificationManager manager;
    DatabaseHelper db;
    String title, message, nick, room, date, type, error;
    int id;
    String result;
    int readflag = 0;
    int noticecount;
    int userid;
    UserInfo userInfo;
    Notification myNotication;
    int mNumber;
    String msg;
    String userType;
    String strusertype = "";
    String strusername;
    String stremail;
    String sighn;
    String Schoolname;
    int notificationCount;

    private static int getRequestCode() {
        Random rnd = new Random();
        return 100 + rnd.nextInt(900000);

    }
 String yearid,sectionlist, isparent, isteacher, isadmin, studentid, schoolid, classlist, namelist, studentidlist, yearidlist, Schoolnamelist, schoolidlist, isparentlist, isteacherlist, isadminlist;

 //onMessageReceived
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read; any field missing from it becomes null and is passed on
        // as null.
        Map<String, String> data = remoteMessage.getData();
        String from = data.get("text");

         title = data.get("title");
         message = data.get("body");
         nick = data.get("nick");
         room = data.get("room");
         date = data.get("date");
         sighn = data.get("subtitle");
         type = data.get("type");

        String badge_count = data.get("click_action");
        // click_action should hold a decimal integer. Null or non-numeric text leaves userid as 0,
        // and the message is still stored and shown.
        try {
            userid = Integer.parseInt(badge_count);
        } catch (NumberFormatException e) {
            userid = 0;
        }

        userInfo = new UserInfo(getApplicationContext());
        db = new DatabaseHelper(this);
        // The row id comes from getdataid and is stored along with the payload fields, readflag 0
        // and the parsed userid.
        id = db.getdataid();

        db.Insertnotification(id, title, message, nick, room, date, readflag, sighn, userid);

        sendNotification(title, message);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    void makeNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(true); // set false to disable badges, Oreo exclusive

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        manager.createNotificationChannel(channel);


    }


    //sendNotification
    private void sendNotification(String title, String messageBody) {

        // On Android 8 and later, the channel must exist before a CHANNEL_1 notification is
        // posted; creating it again for each message does not reset a channel the system already
        // holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeNotificationChannel("CHANNEL_1", "Example channel", NotificationManager.IMPORTANCE_DEFAULT);
        }
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(MyFirebaseMessagingService.this, SearchNotification.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "CHANNEL_1")


                .setSmallIcon(R.drawable.notification192)
                .setColor(getResources().getColor(R.color.red)); // notification number hizlight colour

        //for incresing count of numbers
        int count = Recivecount.getPendingNotificationsCount();
        // count is the value before this message; for example, if Recivecount held 0, count is 0,
        // newCount and mNumber become 1, and the lists below are cleared so the inbox starts
        // afresh.
        int newCount = Recivecount.getPendingNotificationsCount() + 1;
        Recivecount.setPendingNotificationsCount(newCount);
        mNumber=newCount;
        //for incresing count of numbers

        if (count == 0){
            notificationslist.clear();
            notificationsmessagelist.clear();
        }
       String channelId = getString(R.string.channel_name);

        // The second setContentTitle and setContentText calls replace the first pair, so the
        // collapsed view shows this message's title and body rather than the count text.
        notificationBuilder
                .setTicker("Edumagix")
                .setContentTitle("Edumagix Notification")
                .setContentText("You have "+ mNumber +" new notification ")
                .setContentTitle(title)
                .setContentText(messageBody)

                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);


        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle = new NotificationCompat.InboxStyle();

        // The size is taken before this message is appended, so noticecount equals the list size
        // after the add; with two earlier messages it is 3 and the summary reads You have 3
        // Notifications.
        notificationCount = notificationslist.size();
        noticecount = notificationCount + 1;

        inboxStyle.setBigContentTitle("Edumagix - Notification");
        inboxStyle.setSummaryText("You have " + noticecount + " Notifications.");

        notificationslist.add(title);
        notificationsmessagelist.add(messageBody);
        // Each message adds two lines, its bold title followed by a colon and then its body, so
        // three messages give six lines.
        for (int i = 0; i < notificationslist.size(); i++) {
            inboxStyle.addLine(makeNotificationLine(notificationslist.get(i), ":"));

            inboxStyle.addLine(notificationsmessagelist.get(i));
        }

// Moves the expanded layout object created by setStyle() to the notification object.

        notificationBuilder.setStyle(inboxStyle);


         myNotication = notificationBuilder.getNotification();
        myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
        myNotication.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

        intent.putExtra("badge_count", noticecount);
        intent.putExtra("badge_count_package_name", "com.exam.user.edumagixnew");
        sendBroadcast(intent);

        // The fixed id 11 makes every message replace the previous notification rather than add a
        // new one, which is why the inbox lines carry the history.
        manager.notify(11, myNotication);
    }

    /**
     * Builds the title, two spaces, then subTitle, with only the title characters bold; for Exam
     * this gives Exam  : with characters 0 to 3 bold, and a null or empty title yields just
     * subTitle.
     */
    private SpannableString makeNotificationLine(String title, String subTitle) {
        SpannableString spannableString;
        if (title != null && title.length() > 0) {
            spannableString = new SpannableString(String.format("%s  %s", title, subTitle));

            spannableString.setSpan(mBoldSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(subTitle);
        }

        return spannableString;
    }
}
