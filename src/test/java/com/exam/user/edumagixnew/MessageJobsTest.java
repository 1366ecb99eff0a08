/*
 * Exercises messaging end to end against the test server. It covers push messages delivered to
 * MyFirebaseMessagingService, the notification list and detail screens, sending a notification to
 * a class section, and chat contacts, threads and the contact picker. Push messages are plain data
 * bundles handed to a service that the manifest must resolve. Screens are built with Robolectric
 * from the intent the previous screen started, taken with the inherited next helper, and
 * asynchronous loads are awaited with until. Checks read what the views show and what the server's
 * database or the local DatabaseHelper stored.
 */
package com.exam.user.edumagixnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot.AddChatContact;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot.ChatWindow;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.ChatBox;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.NotificationActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SendNotification;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SearchNotification;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.MyFirebaseMessagingService;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Recivecount;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** Push messages, reading and sending notifications, and chat, against the stand-in (stubs/server/sql/70-messages.sql). */
public class MessageJobsTest extends StandInTest {

    /** A data message for user id `to` (backend.md §5.5), handed to the service Android starts for Firebase's messaging event. */
    private static void push(String to, String title, String body) {
        Application app = RuntimeEnvironment.getApplication();
        // The action and package form the same intent Android uses to reach a messaging service,
        // so the lookup below tests the app's real manifest registration.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Fails at once if the manifest no longer routes the messaging event to
        // MyFirebaseMessagingService.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        data.putString("subtitle", "Principal");
        data.putString("date", "20-09-2024");
        // The recipient's user id travels in click_action; the tests pass the signed-in user's id
        // and, once, another parent's id to check that only the user's own messages are listed.
        data.putString("click_action", to);
        // The service goes through create() before onMessageReceived, so anything it sets up in
        // onCreate is in place; RemoteMessage carries the bundle as its data.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void pushMessageIsStoredShownAndCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        dashboardAs(TEACHER);
        // The pending count is static and outlives a single test, so it is reset to 0 here; after
        // one push it must read 1.
        Recivecount.setPendingNotificationsCount(0);
        push("11", "Sports day", "Sports day is on Friday.");

        assertEquals(1, Recivecount.getPendingNotificationsCount());
        // The shown notification is fetched under id 11, the same value as the recipient id pushed
        // above.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(11);
        assertEquals("Sports day", shown.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one a tap on the notification would fire; opening
        // SearchNotification from it checks that a tap lands on a list already holding the stored
        // message.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        SearchNotification list = Robolectric.buildActivity(SearchNotification.class, open).setup().get();
        ListView rows = list.findViewById(R.id.listViewNotiflist);
        TextView title = rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtnotificationtitle);
        assertEquals("Sports day", title.getText().toString());
    }

    @Test
    public void notificationsTileListsTheUsersOwnAndOpensOne() throws Exception {
        NewDashboard dash = dashboardAs(PARENT);
        push("101", "PTM", "Parent-teacher meeting on Saturday.");
        push("101", "Holiday", "School closed on Monday.");
        push("102", "Picnic", "Class II picnic on Friday.");

        Activity host = tapTile(dash, "Notifications");
        SearchNotification list = Robolectric.buildActivity(SearchNotification.class, next(host)).setup().get();
        ListView rows = list.findViewById(R.id.listViewNotiflist);
        // Only the two messages for user 101 are listed; the one pushed for 102 is left out.
        assertEquals(2, rows.getAdapter().getCount());
        View newest = rows.getAdapter().getView(0, null, rows);
        // Row 0 holds the later push, so the list runs newest first.
        assertEquals("Holiday", ((TextView) newest.findViewById(R.id.txtnotificationtitle)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.imgnotifclick).getVisibility());

        // The click marks the row read: the unread marker hides, the stored read flag becomes 1,
        // and NotificationActivity is started with the row's title and text.
        newest.performClick();
        assertEquals(View.GONE, newest.findViewById(R.id.imgnotifclick).getVisibility());
        // getNotifications(101) returns the same newest-first order, so get(0) is the row just
        // clicked.
        assertEquals(1, new DatabaseHelper(RuntimeEnvironment.getApplication()).getNotifications(101).get(0).getReadflag());
        NotificationActivity shown = Robolectric.buildActivity(NotificationActivity.class, next(list)).setup().get();
        assertEquals("Holiday", ((TextView) shown.findViewById(R.id.txtshowntitle)).getText().toString());
        assertEquals("School closed on Monday.", ((TextView) shown.findViewById(R.id.txtshowntext)).getText().toString());
        // the read row's view, reused for the older unread one, shows the unread marker again
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, newest, rows).findViewById(R.id.imgnotifclick).getVisibility());
    }

    @Test
    public void teacherSendsANotificationToAClassSection() throws Exception {
        NewDashboard dash = dashboardAs(TEACHER);
        // On the teacher's dashboard notify_bn starts SearchNotification, and that screen's fab
        // starts SendNotification.
        dash.findViewById(R.id.notify_bn).performClick();
        SearchNotification list = Robolectric.buildActivity(SearchNotification.class, next(dash)).setup().get();
        list.findViewById(R.id.fab).performClick();
        SendNotification send = Robolectric.buildActivity(SendNotification.class, next(list)).setup().get();
        ((EditText) send.findViewById(R.id.txtnotiftitle)).setText("Unit test");
        ((EditText) send.findViewById(R.id.txtnotifmessage)).setText("Maths unit test on Monday.");
        send.findViewById(R.id.send_notification_bn).performClick();
        // Clicking send before any SEND TO option is chosen only raises this alert.
        assertEquals("please select SEND TO  first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((RadioButton) send.findViewById(R.id.rbnotifclass)).setChecked(true);
        Spinner classes = send.findViewById(R.id.spnotifclass), sections = send.findViewById(R.id.spnotifsection);
        // Checking the class option makes the class spinner fill from the server; the test waits
        // for its 2 entries and then picks position 1.
        until(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        classes.setSelection(1);
        // Picking a class loads its sections, so the test also waits for the latest dialog to
        // close before choosing a section.
        until(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        sections.setSelection(1);
        send.findViewById(R.id.send_notification_bn).performClick();

        // A successful send returns to NewDashboard.
        assertEquals(NewDashboard.class.getName(), next(send).getComponent().getClassName());
        try (Connection db = server.db()) {
            // Joins the class and section tables so the stored row is compared by the names the
            // spinners showed, along with the title, user type and academic year.
            ResultSet sent = db.createStatement().executeQuery("select n.title, n.usertype, c.classname, x.sectionname, n.yearid"
                    + " from sentnotifications n join classes c on c.classid=n.classid join sectionmaster x on x.sectionid=n.sectionid");
            assertTrue(sent.next());
            assertEquals(List.of("Unit test", "Class", classes.getSelectedItem(), sections.getSelectedItem(), "2024-25"),
                    List.of(sent.getString(1), sent.getString(2), sent.getString(3), sent.getString(4), sent.getString(5)));
        }
    }

    /** The teacher's ChatBox, opened from the "Chat Box" tile, once the server's contacts are listed. */
    private static ChatBox chatBox() throws Exception {
        // Reaches ChatBox through the teacher dashboard's Chat Box tile and waits for at least the
        // two contacts the tests then expect.
        ChatBox box = Robolectric.buildActivity(ChatBox.class, next(tapTile(dashboardAs(TEACHER), "Chat Box"))).setup().get();
        RecyclerView contacts = box.findViewById(R.id.mChatList);
        until(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() >= 2);
        return box;
    }

    /** The texts of view id in each row of the list, as its adapter binds them. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Each row is read through row(), so it does not matter whether the RecyclerView ever laid
        // the row out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return out;
    }

    private static View row(RecyclerView list, int i) {
        // Creates a holder for the row's own view type and binds it to position i, which reads the
        // row without a layout pass.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    private static List<String> messages(ChatWindow chat) {
        ListView thread = chat.findViewById(R.id.chat_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < thread.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each message row afresh.
            out.add(((TextView) thread.getAdapter().getView(i, null, thread).findViewById(R.id.txtchatmessage)).getText().toString());
        }
        return out;
    }

    /** Opens the thread with the contact in row i of ChatBox. */
    private static ChatWindow thread(ChatBox box, int i) throws Exception {
        // The click goes to mainlinearlayout inside the bound row, and the intent it starts is
        // used to build ChatWindow.
        row(box.findViewById(R.id.mChatList), i).findViewById(R.id.mainlinearlayout).performClick();
        return Robolectric.buildActivity(ChatWindow.class, next(box)).setup().get();
    }

    @Test
    public void chatThreadShowsAndKeepsASentMessage() throws Exception {
        ChatBox box = chatBox();
        assertEquals(List.of("Aarav Kumar", "Anil Mehta"), texts(box.findViewById(R.id.mChatList), R.id.signname));
        // started with no strType (the old dashboard's way): the contacts come from the server, each once
        RecyclerView fetched = Robolectric.buildActivity(ChatBox.class, new Intent()).setup().get().findViewById(R.id.mChatList);
        // Besides the adapter, the wait requires that no TransparentProgressDialog is still
        // showing, so the contacts fetch has finished before the rows are read.
        until(() -> fetched.getAdapter() != null && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TransparentProgressDialog && d.isShowing()));
        // The same two names appear once each, so contacts fetched this way are not listed twice.
        assertEquals(List.of("Aarav Kumar", "Anil Mehta"), texts(fetched, R.id.signname));

        ChatWindow chat = thread(box, 1);
        assertEquals(List.of("Please send the class V attendance by noon.", "Sent, sir."), messages(chat));
        ((EditText) chat.findViewById(R.id.edtmessage)).setText("Class V attendance is uploaded.");
        chat.findViewById(R.id.btnsend).performClick();
        // Sending is asynchronous, so the test waits for the thread to reach three messages.
        until(() -> messages(chat).size() == 3);

        // A freshly built ChatWindow for the same contact shows the new message third, so the
        // message outlived the window it was sent from.
        assertEquals("Class V attendance is uploaded.", messages(thread(box, 1)).get(2));
    }

    @Test
    public void addedChatContactStaysInTheContacts() throws Exception {
        ChatBox box = chatBox();
        box.findViewById(R.id.add_contact_fab).performClick();
        AddChatContact add = Robolectric.buildActivity(AddChatContact.class, next(box)).setup().get();
        RecyclerView people = add.findViewById(R.id.contact_list);
        List<String> names = texts(people, R.id.txt_name);
        // A subset check, since the picker may list more people than these three; one known name
        // must be absent.
        assertTrue(names.containsAll(List.of("Aarav Kumar", "Anil Mehta", "Diya Kumar")) && !names.contains("Sunita Sharma"));

        // ticking and unticking Diya keeps another picked contact of the same name
        RecyclerView.Adapter adapter = people.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(people, 0);
        adapter.bindViewHolder(holder, names.indexOf("Diya Kumar"));
        // A second contact with id 99 and the same name is added to the static picked lists by
        // hand, to see what the untick below takes out.
        AddChatContact.mAddedContacts.add("99");
        AddChatContact.mAddedContactsName.add("Diya Kumar");
        // The first click ticks the bound contact and adds its id and name.
        holder.itemView.findViewById(R.id.relative_layout).performClick();
        // a row reused for another contact shows that contact unticked
        adapter.bindViewHolder(holder, names.indexOf("Aarav Kumar"));
        // Rebinding the holder to a different contact must clear the checkbox rather than carry
        // over the tick.
        assertFalse(((CheckBox) holder.itemView.findViewById(R.id.check)).isChecked());
        adapter.bindViewHolder(holder, names.indexOf("Diya Kumar"));
        holder.itemView.findViewById(R.id.relative_layout).performClick();
        // After tick and untick, exactly one entry has left each list and the hand-added id 99
        // remains.
        assertEquals(List.of("99"), AddChatContact.mAddedContacts);
        assertEquals(List.of("Diya Kumar"), AddChatContact.mAddedContactsName);
        // The picked lists are static, so they are cleared before the real pick to keep the
        // hand-added entry out of it and out of later tests.
        AddChatContact.mAddedContacts.clear();
        AddChatContact.mAddedContactsName.clear();

        row(people, names.indexOf("Diya Kumar")).findViewById(R.id.relative_layout).performClick();
        add.findViewById(R.id.btnaddcontact).performClick();
        ChatBox after = Robolectric.buildActivity(ChatBox.class, next(add)).setup().get();
        RecyclerView contacts = after.findViewById(R.id.mChatList);
        // Adding one contact takes ChatBox from 2 rows to 3, and the new name comes last.
        until(() -> contacts.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Aarav Kumar", "Anil Mehta", "Diya Kumar"), texts(contacts, R.id.signname));
    }
}
