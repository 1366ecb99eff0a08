/*
 * Binds ClassListModel rows to class cards in a RecyclerView and lets the user start, join or stop
 * a live class from each card. Each bind fills the card text, picks the visible buttons from the
 * stored user type and the row status, and wires the buttons to post the school id, employee id
 * and row rid through Web_Json. A successful start opens a Jitsi meeting in the returned room. A
 * successful stop saves the returned class and section, reloads the class list and opens ClassLIst
 * with it. The casts to Activity require the adapter's context to be an Activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning;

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

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.MyViewHolder> {
    private Context mContext;
    private List<ClassListModel> albumList;
    /**
     * Assigned in every MyViewHolder constructor rather than in the adapter constructor.
     * onBindViewHolder and the click handlers read it, which works because RecyclerView always
     * creates a holder through onCreateViewHolder before binding it.
     */
    UserInfo userInfo;
    /**
     * Set just before ClassLIst is started and passed as its "listresponse" extra: 1 means rows
     * were loaded, 2 means the server reported an error.
     */
    int listresponse;


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView  txtclasswork,txtteachername,txtdescription,txttiming_in_min,txtsubjectname_first,txtndesc,txtntitle,txtndate,txtclass;
        public RelativeLayout overflow;
        public Button bt_start,bt_stop;
        public ImageButton bt_delete;
        public LinearLayout firstlayout;

        public ImageView thumbnail;
        public TextView count;


        public MyViewHolder(View view) {
            super(view);



            // Built from the adapter's mContext, not from the item view's context, and overwrites
            // the shared field each time a holder is created.
            userInfo=new UserInfo(mContext);
            txtteachername=view.findViewById(R.id.teachername);
            txtclasswork=view.findViewById(R.id.txtclasswork);
            // Hidden here once per holder, so the "Cw :" text set on each bind never shows unless
            // the layout is changed.
            txtclasswork.setVisibility(View.GONE);
            txtsubjectname_first=view.findViewById(R.id.textview_first);
            txttiming_in_min=view.findViewById(R.id.timing_in_min);
            txtdescription=view.findViewById(R.id.txtstatus);
            txtndate=view.findViewById(R.id.txtndate);
            // Hidden like txtclasswork, so the rid text bound into it stays out of view.
            txtndate.setVisibility(View.GONE);

            txtntitle=view.findViewById(R.id.txtntitle);
            txtclass=view.findViewById(R.id.txtclass);

            firstlayout=view.findViewById(R.id.linear1);

            bt_start=view.findViewById(R.id.bt_start);
            bt_stop=view.findViewById(R.id.bt_stop);
            thumbnail = view.findViewById(R.id.imgicon);

            overflow=view.findViewById(R.id.overflow);
            userInfo.getuserType().equalsIgnoreCase("Teacher");



        }
    }


    /**
     * Keeps the given list itself, not a copy, so changes the caller makes to it show up after a
     * notify call.
     */
    public ClassAdapter(Context mContext, List<ClassListModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public ClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself and
        // throws if the view already has a parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.classlist_view, parent, false);
        return new ClassAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassAdapter.MyViewHolder holder, int position) {
        // album is final because both click listeners capture it to read the row's rid when
        // tapped.
        final ClassListModel album = albumList.get(position);

        // With classname "5" this reads "Cw :  5", but txtclasswork is hidden in the holder.
        holder.txtclasswork.setText("Cw :  " + album.getClassnamelist());
        holder.txtteachername.setText(album.getTeachernamelist());
        holder.txtdescription.setText(album.getStatuslist());
        // The getEntrydatelist value is the rid, since LoadStudentHomeWorkWithfilter fills
        // entrydatelist from the "rid" key, so this line shows the rid and not a date.
        holder.txtndate.setText(album.getEntrydatelist    ());
        // Class and section are joined with two spaces, for example "5" and "A" give "5  A".
        holder.txtclass.setText(album.getClassnamelist() + "  " + album.getSectionnamelist());


        // Admins see the button labelled "Join", shown only while the status is "Running". Other
        // users see it only when the status is not "Running". Admin rows show bt_stop only while
        // the status is "Running"; non-admin rows leave bt_stop as it was.
        if(userInfo.getuserType().equalsIgnoreCase("Admin"))
        {
            // Sets the label only on admin rows. Non-admin rows keep the label from the layout,
            // and because holders are recycled, the text must come from the layout and not from an
            // earlier admin bind.
            holder.bt_start.setText("Join");


            if(album.getStatuslist().equalsIgnoreCase("Running")){
                holder.bt_start.setVisibility(View.VISIBLE);
                holder.bt_stop.setVisibility(View.VISIBLE);
            }
            else {
                holder.bt_start.setVisibility(View.GONE);
                holder.bt_stop.setVisibility(View.GONE);
            }
        }
        else {
            if(album.getStatuslist().equalsIgnoreCase("Running")){
                holder.bt_start.setVisibility(View.GONE);
            }
            else {
                holder.bt_start.setVisibility(View.VISIBLE);
            }
        }



        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs on every bind, so the overflow view slides in again each time a new position is
        // bound while scrolling.
        setAnimation(holder.overflow, position);


        // A new listener replaces the old one on each bind, so a recycled holder always acts on
        // its current row.
        holder.bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> hashMap = new HashMap<>();

                // The start and stop requests send the same three fields: the school id, the
                // employee id as a string, and the row's rid from getEntrydatelist. Only the
                // endpoint and the parser differ.
                hashMap.put("Schoolid",userInfo.SchoolID());
                hashMap.put("empid",String.valueOf(userInfo.EmpId()));
                hashMap.put("rid",album.getEntrydatelist());


                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        try {
                            // Any exception from parsing or from the Jitsi launch is caught here
                            // and dropped, so a failed start gives no feedback beyond what
                            // parseStartclass shows.
                            parseStartclass(response);

                        } catch (Exception e) {

                            e.getMessage();
                        }


                    }
                },hashMap).execute(Base_url_service.BaseUrl+ Base_url_service.startclass);
            }
        });



        // Admins only see this button while the row is "Running", so for them stop is offered only
        // for a class that is in progress.
        holder.bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> hashMap = new HashMap<>();

                hashMap.put("Schoolid",userInfo.SchoolID());
                hashMap.put("empid",String.valueOf(userInfo.EmpId()));
                hashMap.put("rid",album.getEntrydatelist());


                new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        try {
                            // Exceptions thrown while handling the stop response, including the
                            // Activity cast, are swallowed here.
                            parseStopclass(response);

                        } catch (Exception e) {

                            e.getMessage();
                        }


                    }
                },hashMap).execute(Base_url_service.BaseUrl+ Base_url_service.stopclass);
            }
        });
    }

    /**
     * Expects a JSON array of objects, each with an "error" string. An element whose error
     * contains "true" has its message and result read and nothing shown. Any other element must
     * have "roomid" and an integer "rid", and launches a meeting.
     */
    private void parseStartclass(String response) {


        // A null response is ignored with no message to the user.
        if (response != null) {

            try {
                // The dialog below is shown only when the whole body is not a JSON array. A bad
                // single element is logged and skipped by the inner catch.
                JSONArray roottObj = new JSONArray(response);
                for (int i = 0; i < roottObj.length(); i++) {
                    String error = "";
                    String message = "";
                    String result = "";
                    String room_url = "";
                    int rid = 0;
                    Log.d("length", "length" + roottObj.length());

                    try {

                        JSONObject jsonObject = roottObj.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // contains, not equals, so any error text that includes "true" takes the
                        // error path, and an element with no "error" key throws and is skipped.
                        if (error.contains("true")) {

                            message = jsonObject.getString("message");
                            result = jsonObject.getString("result");


                        } else {

                            message = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            room_url = jsonObject.getString("roomid");
                            // getInt accepts a number or numeric string. Any other value throws
                            // before the meeting is launched, so a bad rid means no meeting.
                            rid = jsonObject.getInt("rid");

                            // Shows the room id returned by the server.
                            Toast.makeText(mContext, ""+room_url, Toast.LENGTH_SHORT).show();

                            // The meeting opens with the user's audio muted and the invite and
                            // chat features turned off. The hosting activity is then finished, so
                            // going back from the meeting does not return to this list.
                            JitsiMeetConferenceOptions options
                                    = new JitsiMeetConferenceOptions.Builder()
                                    .setRoom(room_url)
                                    .setFeatureFlag("invite.enabled", false)
                                    .setFeatureFlag("chat.enabled", false)
                                    .setAudioMuted(true)

                                    .build();
                            // Launch the new activity with the given options. The launch() method takes care
                            // of creating the required Intent and passing the options.
                            JitsiMeetActivity.launch(mContext, options);
                            ((Activity)mContext).finish();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } catch (JSONException e) {


                // Not cancelable, so the user must press OK. The button's listener does nothing
                // beyond closing the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("Uh-Oh something" +
                                " went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false).show();

                e.printStackTrace();
            }
        }

    }


    /**
     * Same array format as parseStartclass, but a successful element must carry "classid" and
     * "sectionid" instead of a room.
     */
    private void parseStopclass(String response) {

        if (response != null) {


            try {
                JSONArray roottObj = new JSONArray(response);
                for (int i = 0; i < roottObj.length(); i++) {
                    String error = "";
                    String message = "";
                    String result = "";
                    String classid = "";
                    String sectionid = "";


                    Log.d("length", "length" + roottObj.length());

                    try {

                        JSONObject jsonObject = roottObj.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // Error elements read message and result only, and neither is shown, so a
                        // stop the server refuses leaves the screen unchanged.
                        if (error.contains("true")) {

                            message = jsonObject.getString("message");
                            result = jsonObject.getString("result");


                        } else {

                            message = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            classid = jsonObject.getString("classid");
                            sectionid = jsonObject.getString("sectionid");


                            // classid and sectionid are saved in UserInfo before the reload, so
                            // later screens that read them see the stopped class.
                            userInfo.classid(classid);
                            userInfo.sectionid(sectionid);
                            // Only sends the reload request. Its response arrives later in the
                            // Web_Json callback, after the lines below have already shown the
                            // toast and finished this activity.
                            LoadStudentHomeWorkWithfilter();

                            // Shows the server's result text after the stop.
                            Toast.makeText(mContext, ""+result, Toast.LENGTH_SHORT).show();
                            ((Activity)mContext).finish();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } catch (JSONException e) {


                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("Uh-Oh something" +
                                " went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false).show();

                e.printStackTrace();
            }
        }

    }

    /**
     * Seeded with the current time, so each adapter instance produces a different color sequence.
     */
    final Random mRandom = new Random(System.currentTimeMillis());

    /**
     * Each channel is the average of white's 255 and a random 0–255 value, so channels fall in
     * 127–255 and colors stay pastel. For example, a random red of 0 gives (255 + 0) / 2 = 127,
     * and 255 gives 255.
     */
    public int generateRandomColor() {
        int mRed = Color.red(Color.WHITE);
        int mGreen = Color.green(Color.WHITE);
        int mBlue = Color.blue(Color.WHITE);

        // mix a random color with white
        final int red = (mRed + mRandom.nextInt(256)) / 2;
        final int green = (mGreen + mRandom.nextInt(256)) / 2;
        final int blue = (mBlue + mRandom.nextInt(256)) / 2;
        return Color.rgb(red, green, blue);
    }


    /**
     * Starting at -1 means the first bound position, 0, is greater and is always animated.
     */
    private int lastPosition = -1;

    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Animate the bound view whenever its position differs from the last animated one
        if (position > lastPosition) {
            // Both branches do the same thing. For example, binding positions 0, 1, 0 animates all
            // three, but binding position 3 twice in a row animates only the first time.
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        } else if (position < lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Replaces the list reference and redraws every item, since notifyDataSetChanged gives no
     * per-item change information.
     */
    public void updateList(List<ClassListModel> list) {
        albumList = list;
        notifyDataSetChanged();
    }



    /**
     * Posts the school id, user type and employee id to the class-list endpoint. Each non-error
     * element adds its rid, class, section, teacher name, status, room id and flag to seven
     * parallel lists, which are passed to ClassLIst as intent extras.
     */
    private void LoadStudentHomeWorkWithfilter() {


        // The lists are local and captured by the callback, so each call starts empty and only the
        // rows from this response reach ClassLIst.
        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> teachernamelist = new ArrayList<>();
        ArrayList<String> roomidlist = new ArrayList<>();
        ArrayList<String> statuslist = new ArrayList<>();
        ArrayList<String> flaglist = new ArrayList<>();



        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        teachernamelist.clear();
        roomidlist.clear();
        statuslist.clear();
        flaglist.clear();


        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("Schoolid",userInfo.SchoolID());
        hashMap.put("usertype",userInfo.getuserType());
        hashMap.put("empid", String.valueOf(userInfo.EmpId()));

        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Web_Json hands back the raw body, and parsing stays inside this anonymous
                // callback so it can reach the captured lists.
                parseResponse(response);

            }
            private void parseResponse(String response) {

                if (response != null) {
                    // Declared outside the loop, so after the loop it holds the "error" value of
                    // the last element read. Only that value decides which intent is sent.
                    String error = "";
                    try {

                        JSONArray roottObj = new JSONArray(response);
                        for (int i = 0; i < roottObj.length(); i++) {
                            String message = "";
                            String result = "";


                            try {


                                JSONObject jsonObject = roottObj.getJSONObject(i);
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {

                                    message = jsonObject.getString("message");
                                    result = jsonObject.getString("result");

                                } else {

                                    // The rid goes into entrydatelist, and the adapter later reads
                                    // it back through getEntrydatelist as the request's rid.
                                    entrydatelist.add(jsonObject.getString("rid"));
                                    classlist.add(jsonObject.getString("class"));
                                    sectionlist.add(jsonObject.getString("section"));
                                    teachernamelist.add(jsonObject.getString("teachername"));
                                    statuslist.add(jsonObject.getString("status"));
                                    roomidlist.add(jsonObject.getString("roomid"));
                                    flaglist.add(jsonObject.getString("flag"));
                                }

                            } catch (Exception e) {
                                // A row with a missing key is logged and skipped, but any values
                                // already added for that row stay in their lists.
                                e.printStackTrace();
                            }
                        }

                        // open the list once, after all rows are collected
                        if (roottObj.length() > 0) {
                            // An empty array (length 0) skips both branches, so no screen opens.
                            if(error.contains("true")) {

                                // For example, a single element with error "true" opens ClassLIst
                                // with only listresponse=2 and leaves this activity running.
                                listresponse=2;
                                Intent intent = new Intent(mContext, ClassLIst.class);
                                intent.putExtra("listresponse" , listresponse);

                                mContext.startActivity(intent);


                            } else {

                                // The success path sends all seven lists plus listresponse=1, then
                                // finishes the current activity so ClassLIst replaces it.
                                listresponse=1;
                                Intent intent = new Intent(mContext, ClassLIst.class);
                                intent.putExtra("listresponse",listresponse);
                                intent.putExtra("entrydatelist", entrydatelist);
                                intent.putExtra("classlist", classlist);
                                intent.putExtra("sectionlist", sectionlist);
                                intent.putExtra("teachernamelist", teachernamelist);
                                intent.putExtra("roomidlist", roomidlist);
                                intent.putExtra("statuslist", statuslist);
                                intent.putExtra("flaglist", flaglist);
                                mContext.startActivity(intent);
                                ((Activity)mContext).finish();

                            }
                        }



                    } catch (JSONException e) {


                        // Skips the dialog when the activity is already finishing, which is the
                        // case after parseStopclass has finished it before this response arrives.
                        if (!((Activity) mContext).isFinishing())
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage("OOpss something went" +
                                        " wrong, please try again later")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();

                    }
                }


            }
        },hashMap).execute(Base_url_service.BaseUrl+Base_url_service.wload_classlist);





    }

}
