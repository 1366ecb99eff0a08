/*
 * Shows a list of meetings in a RecyclerView and lets the signed-in user start, join or stop each
 * one through web requests. onBindViewHolder fills each row from a MeetingListModel and picks
 * which buttons appear from the stored user type and the row's status. The start and stop buttons
 * post the school id, employee id and the row's entry-date value as rid. A successful start
 * response opens a Jitsi conference for the returned room. A successful stop response saves class
 * and section ids, reloads the meeting list and reopens MeetingList with it; both paths finish the
 * Activity held in mContext, so that context must be an Activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.meeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Backing rows, read by getItemCount and onBindViewHolder; updateList swaps in a new list by
     * reference.
     */
    private List<MeetingListModel> albumList;
    /**
     * Starts at -1 so the first bind, at position 0, counts as a new position and animates.
     */
    private int lastPosition = -1;
    /**
     * Written by the reload callback, 1 for a list of rows and 2 for a server error, just before
     * it is put into the MeetingList intent.
     */
    int listresponse;
    /**
     * Assigned only in MyViewHolder's constructor; binding and click handlers read it, which works
     * because onCreateViewHolder always builds a holder before any row is bound.
     */
    UserInfo userInfo;

    /**
     * Clock-seeded generator used only by generateRandomColor.
     */
    final Random mRandom = new Random(System.currentTimeMillis());
    /**
     * Caches the row's views once per inflated layout; txtclasswork and txtndate are hidden here
     * and nothing in this adapter shows them again, so the text bound to them stays invisible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtntitle, txtndate, txtteachername, count, txtndesc, txtclass,
                 txtsubjectname_first,txttiming_in_min,txtdescription,txtclasswork;
        public Button bt_start,bt_stop;
        public ImageButton bt_delete;
        public ImageView thumbnail;
        public RelativeLayout overflow;
        public LinearLayout firstlayout;
        public MyViewHolder(View view) {
            super(view);
            userInfo = new UserInfo(mContext);
            txtteachername = (TextView) view.findViewById(R.id.teachername);
            txtclasswork = (TextView) view.findViewById(R.id.txtclasswork);
            txtclasswork.setVisibility(View.GONE);
            txtsubjectname_first = (TextView) view.findViewById(R.id.textview_first);
            txttiming_in_min = (TextView)view.findViewById(R.id.timing_in_min);
            txtdescription = (TextView)view.findViewById(R.id.txtstatus);
            txtndate = (TextView) view.findViewById(R.id.txtndate);
            txtndate.setVisibility(View.GONE);
            txtntitle = (TextView) view.findViewById(R.id.txtntitle);
            txtclass = (TextView) view.findViewById(R.id.txtclass);
            firstlayout = (LinearLayout) view.findViewById(R.id.linear1);
            bt_start = (Button) view.findViewById(R.id.bt_start);
            bt_stop = (Button) view.findViewById(R.id.bt_stop);
            thumbnail = (ImageView) view.findViewById(R.id.imgicon);
            overflow = (RelativeLayout) view.findViewById(R.id.overflow);
            userInfo.getuserType().equalsIgnoreCase("Teacher");

        }
    }

    /**
     * The context is used for toasts, dialogs, animations, starting activities and the Jitsi
     * launch, and is cast to Activity to finish it.
     */
    public MeetingAdapter(Context mContext, List<MeetingListModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meetinglist_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the start and stop listeners below can capture this row's model.
        final MeetingListModel album = albumList.get(position);
        holder.txtclasswork.setText("Cw :  "+  album.getClassnamelist());
        holder.txtteachername.setText(album.getTeachernamelist());
        holder.txtdescription.setText(album.getStatuslist());
        holder.txtndate.setText(album.getEntrydatelist());
        // Class and section share one view, joined by two spaces.
        holder.txtclass.setText(album.getClassnamelist() + "  "  + album.getSectionnamelist());


        // Admins always see both buttons, labelled Join when the status is Running and Start
        // otherwise; other users see only a Join button, and only when the status is Running. For
        // example, a non-admin with status Scheduled sees no buttons at all.
        if (userInfo.getuserType().equalsIgnoreCase("Admin")){
         if (album.getStatuslist().equalsIgnoreCase("Running")){
             holder.bt_start.setText("Join");
             holder.bt_start.setVisibility(View.VISIBLE);
             holder.bt_stop.setVisibility(View.VISIBLE);

         }else{
             holder.bt_start.setText("Start");
             holder.bt_start.setVisibility(View.VISIBLE);
             holder.bt_stop.setVisibility(View.VISIBLE);
        }
         }else {
            if (album.getStatuslist().equalsIgnoreCase("Running")) {
                holder.bt_start.setText("Join");
                holder.bt_start.setVisibility(View.VISIBLE);
                holder.bt_stop.setVisibility(View.GONE);
            } else {
                holder.bt_start.setText("Join");
                holder.bt_start.setVisibility(View.GONE);
                holder.bt_stop.setVisibility(View.GONE);
            }
        }


        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // The listener above is empty, so only this slide-in animation affects the overflow view.
        setAnimation(holder.overflow, position);
        holder.bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start and stop send the same three parameters; only the endpoint and the
                // response handler differ.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Schoolid", userInfo.SchoolID());
                params.put("empid", String.valueOf(userInfo.EmpId()));
                // The server's rid is filled from the row's entry-date field, not from a separate
                // id.
                params.put("rid", album.getEntrydatelist());
                Web_Json webdatajson = new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String data) {
                        try {
                            parseStartclass(data);
                        } catch (Exception e) {
                            // Any exception thrown while parsing is caught here and discarded, so
                            // a failing start leaves the screen unchanged.
                            e.getMessage();
                        }

                    }
                }, params);
                // The endpoint is the shared base URL with the start-meeting path appended;
                // Web_Json hands the response text to the callback above.
                webdatajson.execute(Base_url_service.BaseUrl + Base_url_service.startmeeting);
            }
        });
        holder.bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Schoolid", userInfo.SchoolID());
                params.put("empid", String.valueOf(userInfo.EmpId()));
                params.put("rid", album.getEntrydatelist());
                Web_Json webdatajson = new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String data) {
                        try {
                            parseStopclass(data);
                        } catch (Exception e) {
                            e.getMessage();
                        }

                    }
                }, params);
                webdatajson.execute(Base_url_service.BaseUrl + Base_url_service.stopmeeting);
            }
        });






    }

    /**
     * Expects a JSON array of result objects; for each one whose error text lacks "true" it opens
     * a conference in the returned room, while error objects are read and otherwise ignored.
     */
    private void parseStartclass(String result) {
        if (result != null) {
            try {
                JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {
                    Log.d("length", "length" + jArray.length());
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        String error = obj.getString("error");
                        // A substring test, so any error value containing "true" counts as a
                        // failure.
                        if (error.contains("true")) {
                            String message = obj.getString("message");
                            String res = obj.getString("result");

                        } else {
                            String message = obj.getString("message");
                            String res = obj.getString("result");
                            String priroomname = obj.getString("roomid");
                            // getInt throws if rid is not an integer, which jumps to the inner
                            // catch and skips the launch for that object.
                            int month = obj.getInt("rid");
                            Toast.makeText(mContext, "" + priroomname, Toast.LENGTH_SHORT).show();

                            // Joins the room named by roomid with invites and chat turned off, the
                            // meeting name shown, and the microphone muted on entry.
                            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                                    .setRoom(priroomname)
                                    .setFeatureFlag("invite.enabled", false)
                                    .setFeatureFlag("meeting-name.enabled", true)
                                    .setFeatureFlag("chat.enabled", false)
                                    .setAudioMuted(true)
                                    .build();

                            // After launching, the hosting Activity is finished, so returning from
                            // the call does not land back on this list.
                            JitsiMeetActivity.launch(mContext, options);


                            ((Activity) mContext).finish();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached only when the whole response fails to parse as a JSON array; a bad
                // single object is handled by the inner catch instead.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })


                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Same response shape as parseStartclass, but success stores ids and triggers a reload instead
     * of opening a call.
     */
    private void parseStopclass(String result) {
        if (result != null) {
            try {
                JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {
                    Log.d("length", "length" + jArray.length());
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        String error = obj.getString("error");
                        if (error.contains("true")) {
                            String message = obj.getString("message");
                            String res = obj.getString("result");

                        } else {
                            String message = obj.getString("message");
                            String res = obj.getString("result");
                            String classid = obj.getString("classid");
                            String sectionid = obj.getString("sectionid");
                            // The class and section ids are saved in UserInfo before the reload so
                            // later screens can read them from there.
                            userInfo.classid( classid);
                            userInfo.sectionid( sectionid);
                            // Sends the list request now; its response reopens MeetingList, while
                            // this method carries on and finishes the current Activity straight
                            // away.
                            LoadStudentHomeWorkWithfilter();
                            // Shows the server's result text, not its message.
                            Toast.makeText(mContext, "" + res, Toast.LENGTH_SHORT).show();


                            ((Activity) mContext).finish();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })


                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Averages each channel with white's 255 to give light colours: a random value of 0 gives
     * (255+0)/2 = 127 and 255 gives 255, so each channel falls in 127 to 255.
     */
    public int generateRandomColor() {
        int r = Color.red(Color.WHITE);
        int g = Color.green(Color.WHITE);
        int b = Color.blue(Color.WHITE);
        int red = (r + mRandom.nextInt(256))/2;
        int green = (g +  mRandom.nextInt(256))/2;
        int blue = (b + mRandom.nextInt(256))/2;
        return Color.rgb(red, green, blue);
    }

    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // Animate whenever the bound position differs from the last animated one
        if (position > lastPosition)
        {
            // Both branches use the same slide-in animation; the only effect of the position check
            // is to skip re-animating a row bound twice in a row at the same position.
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            // Example: binding 0, 1, 1 animates at 0 and at the first 1, then skips the repeat
            // because lastPosition is already 1.
            lastPosition = position;
        }else if (position < lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Throws if albumList is null, so callers must pass a non-null list to the constructor and
        // to updateList.
        return albumList.size();
    }

    /**
     * Takes the caller's list as is and redraws every row, since no finer change notification is
     * given.
     */
    public void updateList(List<MeetingListModel> list) {
        albumList = list;
        notifyDataSetChanged();
    }

    /**
     * Fetches the meeting list for the stored school, user type and employee and, once the
     * response is parsed, opens MeetingList with the rows as parallel string lists.
     */
    private void LoadStudentHomeWorkWithfilter(){

        // Seven parallel lists, one per field; index i in each list belongs to the same meeting
        // row.
        final ArrayList Newentrydatelist = new ArrayList();
        final ArrayList classlist = new ArrayList();
        final ArrayList sectionlist = new ArrayList();
        final ArrayList teachernamelist = new ArrayList();
        final ArrayList roomidlist = new ArrayList();
        final ArrayList statuslist = new ArrayList();
        final ArrayList flaglist = new ArrayList();

        Newentrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        teachernamelist.clear();
        roomidlist.clear();
        statuslist.clear();
        flaglist.clear();
        // Unlike start and stop, this request sends the user type instead of a rid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("usertype",  userInfo.getuserType());
        params.put("empid",String.valueOf(userInfo.EmpId()));
        Web_Json webdatajson = new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String data) {
                parseResponse(data);
            }

            // Fills the lists from each non-error object, then opens MeetingList once after the
            // loop, so a multi-row response starts only one activity.
            private void parseResponse(String result) {
                String error = "";
                if (result != null) {
                    try {
                        JSONArray jArray = new JSONArray(result);
                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                JSONObject obj = jArray.getJSONObject(i);
                                // Overwritten on every object, so after the loop it holds the
                                // error value of the last object read.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    String message = obj.getString("message");
                                    String res = obj.getString("result");
                                } else {
                                    // Reads every key first so that a missing key throws before
                                    // any list is appended; without this, a row lacking flag would
                                    // add to six lists and leave them out of step.
                                    for (String key : new String[]{"rid", "class", "section", "teachername", "status", "roomid", "flag"}) {
                                        obj.getString(key);
                                    }
                                    Newentrydatelist.add(obj.getString("rid"));
                                    classlist.add(obj.getString("class"));
                                    sectionlist.add(obj.getString("section"));
                                    teachernamelist.add(obj.getString("teachername"));
                                    statuslist.add(obj.getString("status"));
                                    roomidlist.add(obj.getString("roomid"));
                                    flaglist.add(obj.getString("flag"));

                                }
                            } catch (Exception e) {
                                // A bad row is skipped and the remaining rows are still collected.
                                e.printStackTrace();
                            }
                        }
                        // Open the list once, after all rows have been collected
                        if (jArray.length() > 0) {
                            // The outcome depends on the last object's error value: with rows [ok,
                            // ok, error] the screen opens in error mode even though two rows were
                            // collected.
                            if (error.contains("true")) {
                                // Error mode sends only listresponse = 2 and leaves this Activity
                                // open.
                                listresponse = 2;
                                Intent callinemeetingadmin = new Intent(mContext, MeetingList.class);
                                callinemeetingadmin.putExtra("listresponse",listresponse);
                                mContext.startActivity(callinemeetingadmin);

                            } else {
                                // Success sends listresponse = 1 plus all seven lists under fixed
                                // extra names that MeetingList must read back.
                                listresponse = 1;
                                Intent callinemeetingadmin = new Intent(mContext, MeetingList.class);
                                callinemeetingadmin.putExtra("listresponse", listresponse);
                                callinemeetingadmin.putExtra("entrydatelist", Newentrydatelist);
                                callinemeetingadmin.putExtra("classlist", classlist);
                                callinemeetingadmin.putExtra("sectionlist", sectionlist);
                                callinemeetingadmin.putExtra("teachernamelist", teachernamelist);
                                callinemeetingadmin.putExtra("roomidlist", roomidlist);
                                callinemeetingadmin.putExtra("statuslist", statuslist);
                                callinemeetingadmin.putExtra("flaglist", flaglist);
                                // This Activity is finished only on the success path, after the
                                // new screen is requested.
                                mContext.startActivity(callinemeetingadmin);
                                ((Activity)mContext).finish();

                            }
                        }
                    } catch (JSONException e) {
                        // The dialog is built without setCancelable(false), so unlike the start
                        // and stop dialogs it can be dismissed with back.
                        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                        b.setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert);
                        // Shown only while the Activity is not finishing; showing a dialog on a
                        // finishing Activity can fail with a window error.
                        if (!((Activity) mContext).isFinishing()) {
                            b.show();
                        }
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        // The list endpoint is the shared base URL with the meeting-list path appended.
        webdatajson.execute(Base_url_service.BaseUrl + Base_url_service.wload_meetinglist);
    }

}
