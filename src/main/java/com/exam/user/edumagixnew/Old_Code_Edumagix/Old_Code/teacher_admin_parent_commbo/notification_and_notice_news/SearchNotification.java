/*
 * Lists the notifications stored in the local database for the signed-in user, marks one as read
 * when it is tapped, and opens a detail screen for it. onCreate reads the user profile from
 * UserInfo, fills the toolbar, and shows the send button only to non-parent accounts. onResume
 * queries DatabaseHelper each time the screen returns to the foreground and installs a fresh
 * ListAdapter. The adapter binds each row and shows an unread marker when the read flag is 0.
 * Tapping a row writes flag 1 back through the activity's shared db field and starts
 * NotificationActivity with the row's fields as extras.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.DbHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Notifymodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Recivecount;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class SearchNotification  extends AppCompatActivity {
    TextView txttoolbarschoolname;
    ImageButton button_back;
    Context context = this;
    Connectionclass connectionclass;
    /**
     * idupdateflag is written by the row click listener and holds the id of the most recently
     * tapped notification.
     */
    int readflag, id, idupdateflag;
    /**
     * strstudentid holds the student id for parent accounts and the employee id for every other
     * user type.
     */
    String strmobileno, strschoolname, strschoolid, strstudentid, strstaffid, stryearid, strusertype;
    ListView listViewNotiflist;
    ListView listViewNotificationlist;
    SharedPreferences pref;
    DbHelper dbsqllite;
    DatabaseHelper db;
    UserInfo userInfo;
    TextView testing;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_notification);
        Recivecount.setPendingNotificationsCount(0);
        this.getSharedPreferences("MyPref", MODE_PRIVATE);
        connectionclass = new Connectionclass();
        dbsqllite = new DbHelper(getApplicationContext());

        userInfo = new UserInfo(SearchNotification.this);
        id = userInfo.EmpId();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        String nick = intent.getStringExtra("nick");
        String room = intent.getStringExtra("room");

        db = new DatabaseHelper(getApplicationContext());
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstaffid = String.valueOf(userInfo.EmpId());
        strusertype = userInfo.getuserType();
        // This is a substring test, so any user type string containing "Parent" takes the parent
        // branch.
        if (strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        } else {

            strstudentid = String.valueOf(userInfo.EmpId());
        }
        // This no-argument helper is a separate overload from Activity.findViewById(int). It must
        // run before the two views below are used, or those fields are still null and the calls
        // throw NullPointerException.
        findViewById();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);


        // The list view is only looked up here; it gets its adapter in onResume, which runs after
        // onCreate.
        listViewNotiflist = (ListView) findViewById(R.id.listViewNotiflist);
        ArrayList<ListItems> listofnames = new ArrayList<>();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // Parent accounts never see the compose button, so its click handler is in practice
        // reached only by other user types.
        if (strusertype.contains("Parent")) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (strusertype == "Parent") {
                    Toast.makeText(getApplicationContext(), "This facility is for School Administration only..", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SendNotification.class);
                    startActivity(intent);
                }

            }
        });

    }


    private void findViewById() {
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
    }


    /**
     * Every menu item, including the toolbar home arrow, acts as back; returning true marks the
     * event handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


    @Override
    public void onResume() {

        // The list is queried again on every resume, so rows marked read and newly stored
        // notifications appear after returning from NotificationActivity or SendNotification. The
        // query is keyed by EmpId, not by strstudentid.
        ArrayList<Notifymodel> list = db.getNotifications(userInfo.EmpId());
        ListAdapter adapter = new ListAdapter(context, list);
        listViewNotiflist.setAdapter(adapter);

        super.onResume();

    }

    /**
     * Plain holder for one notification's fields, its read flag and the student, school and year
     * it belongs to.
     */
    private class ListItems {
        int notifid;
        String notifdate, notiftime, notiftitle, notiftext;
        int readflag;
        int studentid;
        int schoolid;
        String yearid;

        ListItems(int notifid, String notifdate, String notiftime, String notiftitle, String notiftext, int readflag, int studentid, int schoolid, String yearid) {
            this.notifid = notifid;
            this.notifdate = notifdate;
            this.notiftime = notiftime;
            this.notiftitle = notiftitle;
            this.notiftext = notiftext;
            this.readflag = readflag;
            this.studentid = studentid;
            this.schoolid = schoolid;
            this.yearid = yearid;
        }

    }

    /**
     * Adapts the list returned by getNotifications; the adapter keeps a reference to that list
     * rather than copying it.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<Notifymodel> notifyitemlist;

        public ListAdapter(Context c, ArrayList<Notifymodel> fieldarrayList) {
            mContext = c;
            notifyitemlist = fieldarrayList;
        }

        /**
         * An empty list yields zero rows, and the list view simply shows nothing.
         */
        public int getCount() {
            return notifyitemlist.size();
        }

        public Object getItem(int position) {
            return notifyitemlist.get(position);
        }

        public long getItemId(int position) {
            // The row position doubles as the item id, so these ids are not the database
            // notification ids.
            return position;
        }

        public View getView(final int position, View convertView, final ViewGroup parent) {

            View listViewItem = convertView;
            final int i = position;
            // A recycled row view is reused and only inflated when none is offered. Every field is
            // re-bound below, so reused rows do not keep the previous row's text.
            if (null == convertView) {

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                {
                    // Inflating with a null parent means the layout parameters on the row layout's
                    // root are not applied.
                    listViewItem = inflater.inflate(R.layout.notificationlist, null);
                }

            }
            Notifymodel item = notifyitemlist.get(position);
            final TextView txtnotificationdate = (TextView) listViewItem.findViewById(R.id.txtnotificationdate);
            txtnotificationdate.setText(notifyitemlist.get(position).getDatetime());
            final TextView namelogo = (TextView) listViewItem.findViewById(R.id.namelogo);
            // The name logo and the subtitle both show the signature name.
            namelogo.setText(notifyitemlist.get(position).getSignaturename());
            final TextView txtnotificationsubtitle = (TextView) listViewItem.findViewById(R.id.txtnotificationsubtitle);
            txtnotificationsubtitle.setText(notifyitemlist.get(position).getSignaturename());
            final TextView txtnotificationtitle = (TextView) listViewItem.findViewById(R.id.txtnotificationtitle);
            txtnotificationtitle.setText(notifyitemlist.get(position).getTitle());
            final TextView txtnotificationtext = (TextView) listViewItem.findViewById(R.id.txtnotificationtext);
            txtnotificationtext.setText(notifyitemlist.get(position).getMessage());
            final ImageView imgnotifclick = (ImageView) listViewItem.findViewById(R.id.imgnotifclick);

            listViewItem.setScrollContainer(false);
            // A flag of 0 shows the unread marker and 1 hides it. Any other value leaves the
            // marker as the recycled view last had it.
            if (notifyitemlist.get(position).getReadflag() == 0) {
                imgnotifclick.setImageResource(R.drawable.unread_bg);
                imgnotifclick.setVisibility(View.VISIBLE);
            } else if (notifyitemlist.get(position).getReadflag() == 1) {
                imgnotifclick.setVisibility(View.GONE);
            }


            // A new listener is attached on every bind, replacing the one a recycled row carried.
            // It captures this call's position, so it always refers to the row's current item.
            listViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    idupdateflag = notifyitemlist.get(position).getId();
                    // The read flag is persisted before the detail screen opens. Hiding the marker
                    // right away updates the row without a reload, and the next onResume reloads
                    // from the database anyway.
                    db.updatenotification(idupdateflag, 1);
                    imgnotifclick.setVisibility(View.GONE);
                    Intent thisAct = new Intent(getApplicationContext(),
                        NotificationActivity.class);
                    // The id is sent as a string; for example, item id 42 becomes "42". notifmsg
                    // carries the message, while notiftext carries the signature name rather than
                    // the message.
                    thisAct.putExtra("notifid", String.valueOf(idupdateflag));
                    thisAct.putExtra("notifdate", notifyitemlist.get(position).getDatetime());
                    thisAct.putExtra("notifmsg", notifyitemlist.get(position).getMessage());
                    thisAct.putExtra("notiftitle", notifyitemlist.get(position).getTitle());
                    thisAct.putExtra("notiftext", notifyitemlist.get(position).getSignaturename());
                    startActivity(thisAct);
                }
            });
            return listViewItem;


        }

    }


}
