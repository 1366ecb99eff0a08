/*
 * Builds a grid of dashboard tiles and turns a tap on a tile into a server request followed by a
 * new screen. Each tile shows the icon and label found at the same index of two parallel arrays,
 * and a tap is matched on the trimmed label. Most branches build a parameter map from UserInfo and
 * send it with Web_Json to Base_url_service.BaseUrl plus an endpoint. The JSON array reply is
 * parsed into parallel string lists, and then either an activity is started with those lists as
 * Intent extras or an alert is shown. All callbacks write the same adapter fields, and the fee and
 * attendance flows each chain two requests.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MCalanderView;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.FeeDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminDailyActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminMiscActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.FeeCollection;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.FeeDefaulters;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section.AcademicDefaulters;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section.Incidents;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.AdminAttdetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance.MarkAttendance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry.MarksEntry;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.Transportattandance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.FeeDefaltureModel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.BookSearch;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.ChatBox;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews.NoticeEvents;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.SearchUploadhw;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.NoticeNews;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SearchNotification;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Recivecount;
import com.exam.user.edumagixnew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each bound holder gets one click listener on its row layout, and that listener dispatches by
 * label. Parsing stores its results in fields shared by every callback: error, msg, results,
 * listresponse and size1. Whichever reply was parsed most recently therefore decides their values,
 * whichever tile sent it.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder>{
    String day;
    Activity context;
    /**
     * Tile labels, read at the adapter position in onBindViewHolder. They are used both as the
     * text shown and as the key that picks the tap action.
     */
    String[] result;

    NotificationManager notificationManager;

    private LayoutInflater inflater = null;

    /**
     * Drawable resource ids, parallel to result. Index i supplies the icon for the label
     * result[i], so the two arrays must stay in the same order.
     */
    int[] imageId;
    /**
     * Scratch values written by the response callbacks. error holds the text of the "error" field
     * of the last row parsed, results holds a row's "result" text, and urlresult holds a row's
     * "url" text from the exam reply.
     */
    String results, urlresult,error;
    /**
     * Receipt lists filled by feepaid's callback and read later by feedue, which forwards them to
     * FeeDetails. feepaid replaces all four with new lists on every call, so feedue only ever sees
     * the receipts from the latest fee-paid reply.
     */
    ArrayList<String> receiptno ;
    ArrayList<String> Month;
    ArrayList<String> feedate ;
    ArrayList<String> Paid ;
    /**
     * size1 receives the row count of several replies. listresponse is set to 1 when rows were
     * read and to 2 when the last row reported an error; several screens receive it as the
     * "listresponse" extra.
     */
    int size1,listresponse;
    String month;
    String classid;
    String sectionid;
    String attandancedate;
    String status;
    String year;
    String msg;
    /**
     * Pending notification count, read once in the constructor. It decides whether the badge on
     * the Notifications tile is visible.
     */
    int count;
    /**
     * Replaced with a new DatabaseHelper on every bind. Load_student_attendance and
     * Load_attendance_summary depend on it, and they can only run from a tap on a tile that has
     * already been bound.
     */
    DatabaseHelper db;
    /**
     * Rebuilt from the context at the start of almost every loader before any parameters are read.
     * Each request therefore uses the values UserInfo returns at the moment of the tap.
     */
    UserInfo userInfo;

    /**
     * Keeps the activity as the context for inflating views, opening dialogs and starting screens.
     * All dashboard navigation is launched from this activity.
     */
    public CustomAdapter(Activity mainActivity, String[] prgmNameList, int[] prgmImages) {
        // The badge count is sampled here only once. Later changes through Recivecount reach this
        // field only if a new adapter is created.
        count= Recivecount.getPendingNotificationsCount();
        result=prgmNameList;
        context=mainActivity;
        imageId=prgmImages;
        // The inflater is fetched once and reused by every onCreateViewHolder call.
        inflater = ( LayoutInflater )context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * Inflates one dashlist row and wraps it in a ViewHolder, whose constructor reads the user and
     * preference values. Badge visibility is left to onBindViewHolder, which runs for every
     * position.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View rootView = inflater.inflate(R.layout.dashlist, parent, false);
        final ViewHolder holder = new ViewHolder(rootView);

        // The badge starts hidden with the count text already filled in. onBindViewHolder only has
        // to toggle its visibility.
        holder.notifycount.setVisibility(View.INVISIBLE);
        holder.notifycount.setText(String.valueOf(count));

        return holder;
    }

    private static final int NOTIFICATION_ID =1;
    /**
     * Fills the icon and label for position i and sets the badge visibility. It then attaches a
     * click listener that runs the action chosen by the tile's trimmed label. The listener
     * captures this holder and the params map created here, so every branch that fills params
     * writes into the same map for the life of this binding.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // A new helper is created on each bind. The attendance loaders reach it through the shared
        // db field, so whichever tile was bound last supplies the helper.
        db=new DatabaseHelper(context);

        // selectedFromList and names hold the same label. The badge test uses it untrimmed with
        // contains, while the click dispatch trims it and compares it exactly.
        final String selectedFromList =(result[i]);
        final String names = result[i];
        final int image = imageId[i];

        holder.myImageView.setImageResource(image);
        holder.myTextView.setText(names);
        // This map is shared by the Transport Attendance, Marks Entry, Co Scholastic Area and Fee
        // Defaulters branches of this holder's listener. Repeated taps overwrite the same keys,
        // and keys put by one branch remain for the next tap on the same tile.
        Map<String, String> params = new HashMap<String, String>();
        notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Only a label containing "Notifications" can show the badge. A count of 1 or more makes
        // the badge visible, while 0 or any negative value keeps it hidden.
        if(selectedFromList.contains("Notifications"))
        {
            if(count>=1)
            {
                holder.notifycount.setVisibility(View.VISIBLE);
            }else if(count==0){
                holder.notifycount.setVisibility(View.INVISIBLE);
            }else {
                holder.notifycount.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.notifycount.setVisibility(View.INVISIBLE);
        }
        // The whole row layout is the tap target. Each tap creates a Calendar that none of the
        // branches read, and then exactly one branch runs, or none if the label matches nothing.
        holder.toolbar_linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                // Labels are compared after trim with exact, case-sensitive equals. A label with
                // trailing spaces still matches, but different casing falls through every branch
                // and the tap does nothing.
                if (selectedFromList.trim().equals( "Fee Detail"))
                {

                    feepaid();

                }
                else if (selectedFromList.trim().equals("Attendance")){

                    Load_student_attendance();

                }else if (selectedFromList.trim().equals("Gallery")) {
                    // Gallery has no action.
                }else if (selectedFromList.trim().equals("Examination")) {
                    examsummary();

                }else if (selectedFromList.trim().equals("Health Record")) {
                    // Shows an alert with an empty title and a fixed message. Its OK button has an
                    // empty handler, so tapping it only closes the dialog.
                    new AlertDialog.Builder(context)
                            .setTitle("")
                            .setMessage("Health record is not available ." )
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }else if (selectedFromList.trim().equals("Notice Board")) {
                    Load_neoticedetails();

                }else if (selectedFromList.trim().equals("News & Events")) {
                    Load_newsdetails();

                }else if (selectedFromList.trim().equals("Homework")) {
                    LoadStudentHomeWork();

                }else if (selectedFromList.trim().equals("Library")) {
                    Intent i = new Intent(context, BookSearch.class);
                    context.startActivity(i);

                }else if (selectedFromList.trim().equals("Upload Homework")) {
                    LoadTeacherHomeWork();

                }else if (selectedFromList.trim().equals("Today's Attendance")) {
                    Load_todayattendance();

                }else if (selectedFromList.trim().equals("Today's Transaction")) {
                    Load_todaytransaction();

                }else if (selectedFromList.trim().equals("Misc Activities")) {
                    Load_misActivity();

                }else if (selectedFromList.trim().equals("Complain box")) {
                    Toast.makeText(context, "under process", Toast.LENGTH_SHORT).show();

                }else if (selectedFromList.trim().equals("Transport Attendance")) {
                    // Clears the mode lists before each request so that a second tap does not
                    // append to the modes from an earlier reply. These lists belong to the holder,
                    // not to the adapter.
                    holder.modelist.clear();
                    holder.modeid.clear();
                    // "" + joins the school id as text, so a null value from UserInfo would be
                    // sent as the four letters "null".
                    params.put("Schoolid", "" + holder.strschoolid);
                    new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponsefortransport(response);
                        }

                        private void parseResponsefortransport(String response) {
                            if (response != null) {
                                try {
                                    // A reply that is not a JSON array makes this constructor
                                    // throw JSONException. That leads to the generic "something
                                    // went wrong" dialog below.
                                    JSONArray array = new JSONArray(response);
                                    // error is reset before the loop so that a stale value from
                                    // another tile's reply cannot decide this result.
                                    error = "";
                                    size1 = array.length();
                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            JSONObject json = array.getJSONObject(i);
                                            // error is overwritten on every row, so after the loop
                                            // it reflects only the last row. For rows [mode, mode,
                                            // error "true"] two modes are collected, yet the error
                                            // dialog is shown. A row without "error" throws inside
                                            // getString, is caught below, and leaves error holding
                                            // the previous row's value.
                                            error = array.getJSONObject(i).getString("error");
                                            if (error.contains("true")) {
                                                msg = array.getJSONObject(i).getString("message");
                                            } else {

                                                // optString gives "" for a missing key, so modelist
                                                // and modeid always grow together and stay
                                                // index-aligned.
                                                holder.modelist.add(json.optString("mode"));
                                                holder.modeid.add(json.optString("modeid"));

                                            }

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // These are two independent ifs. An empty array leaves error
                                    // as "", which contains neither "false" nor "true", so the tap
                                    // ends with no screen and no dialog. Only one of the two words
                                    // can match a given value, so only one of the screen or the
                                    // dialog appears.
                                    if (error.contains("false")) {
                                        Intent i = new Intent(context, Transportattandance.class);
                                        i.putExtra("modelist", holder.modelist);
                                        i.putExtra("modeid", holder.modeid);
                                        context.startActivity(i);

                                    } if (error.contains("true")) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("Error")
                                                .setMessage(msg)
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    }
                                } catch (JSONException e) {
                                    // Reached when the whole reply fails to parse as an array.
                                    // Errors in a single row are caught inside the loop and only
                                    // skip that row.
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later" )
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, params).execute(Base_url_service.BaseUrl + Base_url_service.wgetmode);
                }else if (selectedFromList.trim().equals("Notifications")) {
                    // Resets the shared pending count to zero and cancels the notification with id
                    // 11. Only this holder's badge is hidden; the adapter's count field keeps the
                    // value read in the constructor.
                    Recivecount.setPendingNotificationsCount(0);
                    notificationManager.cancel(11);
                    Intent i = new Intent(context,SearchNotification.class);
                    // FLAG_ACTIVITY_CLEAR_TOP lets an existing SearchNotification instance in the
                    // task be brought to the front. Any activities above it are closed.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    holder.notifycount.setVisibility(View.INVISIBLE);
                    context.startActivity(i);

                }else if (selectedFromList.trim().equals("Marks Entry")) {
                    // Clears the class name and id lists so a repeated tap does not send duplicate
                    // classes. The request carries the employee id and school id through the
                    // shared params map.
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder.strschoolid);
                    new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponse(response);
                        }

                        private void parseResponse(String response) {
                            if (response != null) {
                                try {
                                    JSONArray array = new JSONArray(response);
                                    size1 = array.length();
                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            JSONObject json = array.getJSONObject(i);

                                            // The ClassId and ClassName getters throw if either
                                            // key is missing or ClassId is not numeric. In that
                                            // case the catch below skips the whole row, so
                                            // worldlist and classidlist gain entries only together
                                            // and stay aligned.
                                            Classmodel classname2 = new Classmodel( array.getJSONObject(i).getInt("ClassId"),
                                                    array.getJSONObject(i).getString("ClassName"));
                                            classname2.setClassesq(json.optString("ClassName"));
                                            classname2.setClassid(json.optInt("ClassId"));

                                            holder.world.add(classname2);
                                            holder.worldlist.add(json.optString("ClassName"));
                                            holder.classidlist.add(json.optString("ClassId"));

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // The screen is started even when no rows could be read. In
                                    // that case it receives empty "worldlist" and "ClassId" lists.
                                    Intent i = new Intent(context, MarksEntry.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params).execute(Base_url_service.BaseUrl + Base_url_service.wclasses);

                }else if (selectedFromList.trim().equals("Co Scholastic Area")) {
                    // Sends the same request as Marks Entry to the same wclasses endpoint and
                    // opens MarksEntry with the same two extras. The two tiles differ only in
                    // their label.
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder.strschoolid);
                    new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponse(response);
                        }

                        private void parseResponse(String response) {
                            if (response != null) {
                                try {
                                    JSONArray array = new JSONArray(response);
                                    size1 = array.length();
                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            JSONObject json = array.getJSONObject(i);

                                            Classmodel classname2 = new Classmodel( array.getJSONObject(i).getInt("ClassId"),
                                                    array.getJSONObject(i).getString("ClassName"));
                                            classname2.setClassesq(json.optString("ClassName"));
                                            classname2.setClassid(json.optInt("ClassId"));

                                            holder.world.add(classname2);
                                            holder.worldlist.add(json.optString("ClassName"));
                                            holder.classidlist.add(json.optString("ClassId"));

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    Intent i = new Intent(context, MarksEntry.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params).execute(Base_url_service.BaseUrl + Base_url_service.wclasses);

                }else if (selectedFromList.trim().equals("Student Attendance")) {
                    // This branch declares its own params map, which hides the shared one. Its
                    // employee and school id keys do not carry over to other branches.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder.strschoolid);
                    new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponse(response);
                        }

                        private void parseResponse(String response) {
                            if (response != null) {
                                try {
                                    JSONArray array = new JSONArray(response);
                                    size1 = array.length();
                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            JSONObject json = array.getJSONObject(i);

                                            Classmodel classname2 = new Classmodel( array.getJSONObject(i).getInt("ClassId"),
                                                    array.getJSONObject(i).getString("ClassName"));
                                            classname2.setClassesq(json.optString("ClassName"));
                                            classname2.setClassid(json.optInt("ClassId"));

                                            holder.world.add(classname2);
                                            // Class ids are added before names here, the reverse
                                            // of the other two class branches. The two lists still
                                            // grow together for each row that parses.
                                            holder.classidlist.add(json.optString("ClassId"));
                                            holder.worldlist.add(json.optString("ClassName"));

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // Opens MarkAttendance instead of MarksEntry, passing the
                                    // class name and id lists under the same extra keys.
                                    Intent i = new Intent(context, MarkAttendance.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later" )
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params).execute(Base_url_service.BaseUrl + Base_url_service.wclasses);

                }else if (selectedFromList.trim().equals("Chat Box")) {

                    Intent i = new Intent(context, ChatBox.class);
                    context.startActivity(i);

                }else if (selectedFromList.trim().equals("Incidents")) {
                    incident_details();

                }else if (selectedFromList.trim().equals("Academic Defaulters")) {

                    Intent i = new Intent(context, AcademicDefaulters.class);
                    context.startActivity(i);

                }else if (selectedFromList.trim().equals("Complaints (EOA)")) {
                    new AlertDialog.Builder(context)
                            .setTitle("" )
                            .setMessage("Record is not available ." )
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }else if (selectedFromList.trim().equals("Fee Defaulters")) {

                    // The reply is handed to parseResponseFroDefalture, which does not check an
                    // "error" field. Whatever rows the reply contains are shown by FeeDefaulters.
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder.strschoolid);
                    new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponseFroDefalture(response);
                        }
                    }, params).execute(Base_url_service.BaseUrl + Base_url_service.wFeesdefaltures);

                }else if (selectedFromList.trim().equals("Fee Collection")) {
                    feecollection_admin();

                }
            }
        });

    }

    /**
     * Requests today's uploaded homework for the signed-in employee with class and section sent
     * empty. It opens SearchUploadhw either with listresponse 2 and no lists, or with listresponse
     * 1 and eleven index-aligned lists, one per field of each homework row.
     */
    private void LoadTeacherHomeWork() {
        Locale locale = null;
        locale = Locale.getDefault();
        // The entry date uses the pattern dd-MM-yyyy: a two-digit day, a two-digit month and a
        // four-digit year joined by hyphens. The server's expected format must match this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", locale);
        String currentDate = sdf.format(new Date());
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();
        final ArrayList<String> homeworkimagelist = new ArrayList<>();
        // The lists were created just above, so these clears leave them unchanged. Each call
        // already starts with fresh lists captured by the callback below.
        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        homeworkimagelist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", "" + userInfo.EmpId());
        params.put("yearid",userInfo.YearId());
        params.put("usertype",userInfo.getuserType());
        // Class and section are sent as empty strings. That separates this request from
        // LoadStudentHomeWork, which calls the same endpoint with the student's class and section.
        params.put("classname","" );
        params.put("section","");
        params.put("entrydate",currentDate);

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // error is reset before parsing because the field is shared. An empty array
                // therefore leaves it as "" and takes the success branch with empty lists.
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                // Error rows also read "message" and "result". If "result" is
                                // missing the row throws after msg was set, but error has already
                                // been set to that row's value.
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {

                                    entrydatelist.add(array.getJSONObject(i).getString("Entrydate"));
                                    classlist.add(array.getJSONObject(i).getString("Class"));
                                    sectionlist.add(array.getJSONObject(i).getString("Section"));
                                    periodlist.add(array.getJSONObject(i).getString("Period"));
                                    subjectlist.add(array.getJSONObject(i).getString("Subject"));
                                    teachernamelist.add(array.getJSONObject(i).getString("TeacherName"));
                                    classworklist.add(array.getJSONObject(i).getString("ClassWork"));
                                    homeworklist.add(array.getJSONObject(i).getString("HomeWork"));
                                    descriptionlist.add(array.getJSONObject(i).getString("Description"));
                                    // Every field is read with getString, so one missing key
                                    // throws partway through the row. The lists filled before that
                                    // key keep the row while the rest do not, which can leave the
                                    // lists at different lengths.
                                    homeworkimagelist.add(array.getJSONObject(i).getString("homeworkimage"));
                                    homeworktiminglist.add(array.getJSONObject(i).getString("HWTiming"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The outcome depends only on the last row's error value. For a reply of
                        // three data rows followed by one error row, the three collected rows are
                        // discarded and SearchUploadhw opens with listresponse 2.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, SearchUploadhw.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, SearchUploadhw.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("entrydatelist",entrydatelist);
                            i.putExtra("classlist",classlist);
                            i.putExtra("sectionlist",sectionlist);
                            i.putExtra("periodlist",periodlist);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("teachernamelist",teachernamelist);
                            i.putExtra("classworklist",classworklist);
                            i.putExtra("homeworklist",homeworklist);
                            i.putExtra("descriptionlist",descriptionlist);
                            i.putExtra("homeworktiminglist",homeworktiminglist);
                            i.putExtra("homeworkimagelist",homeworkimagelist);
                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("" )
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }

        }, params).execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_);

    }

    /**
     * Requests today's homework for the student's class and section from the same endpoint the
     * teacher variant uses. It opens NoticeNews with ten lists, without an image list. The error
     * and success branches follow the same last-row rule as LoadTeacherHomeWork.
     */
    private void LoadStudentHomeWork() {
        Locale locale = null;
        locale = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", locale);
        String currentDate = sdf.format(new Date());
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", "" + userInfo.EmpId());
        params.put("yearid",userInfo.YearId());
        params.put("usertype",userInfo.getuserType());
        // Class and section come from UserInfo, which separates this request from
        // LoadTeacherHomeWork's empty filters. The date uses the same dd-MM-yyyy pattern.
        params.put("classname",userInfo.getclassName());
        params.put("section",userInfo.getsectionName());
        params.put("entrydate",currentDate);

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    // Unlike the teacher variant, error rows here read only
                                    // "message", so a missing "result" key cannot make an error
                                    // row throw.
                                    msg = array.getJSONObject(i).getString("message");
                                } else {

                                    entrydatelist.add(array.getJSONObject(i).getString("Entrydate"));
                                    classlist.add(array.getJSONObject(i).getString("Class"));
                                    sectionlist.add(array.getJSONObject(i).getString("Section"));
                                    periodlist.add(array.getJSONObject(i).getString("Period"));
                                    subjectlist.add(array.getJSONObject(i).getString("Subject"));
                                    teachernamelist.add(array.getJSONObject(i).getString("TeacherName"));
                                    classworklist.add(array.getJSONObject(i).getString("ClassWork"));
                                    homeworklist.add(array.getJSONObject(i).getString("HomeWork"));
                                    descriptionlist.add(array.getJSONObject(i).getString("Description"));
                                    homeworktiminglist.add(array.getJSONObject(i).getString("HWTiming"));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // An empty reply leaves error as "", so NoticeNews opens with listresponse
                        // 1 and ten empty lists.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, NoticeNews.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, NoticeNews.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("entrydatelist",entrydatelist);
                            i.putExtra("classlist",classlist);
                            i.putExtra("sectionlist",sectionlist);
                            i.putExtra("periodlist",periodlist);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("teachernamelist",teachernamelist);
                            i.putExtra("classworklist",classworklist);
                            i.putExtra("homeworklist",homeworklist);
                            i.putExtra("descriptionlist",descriptionlist);
                            i.putExtra("homeworktiminglist",homeworktiminglist);

                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }

        }, params).execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_);

    }
    /**
     * The first step of the attendance flow. It sends the current month and year, stores each
     * returned day through db.CalanderAttandance, and then always calls Load_attendance_summary,
     * which opens MCalanderView. Each step calls its db clearing method before the request is
     * sent, so a failed reply still leaves that call made.
     */
    private void Load_student_attendance() {
        // One-element arrays are used so the anonymous callback can write these values while the
        // variables stay effectively final. They only carry the current row from the parser to the
        // db call.
        final String[] attandancestatus = new String[1];
        final String[] attandancedate = new String[1];
        final String[] attholiday = new String[1];
        final Calendar c = Calendar.getInstance();
        // month and year hold the zero-based month and the year but are never read. The request
        // uses currentmonth and currentyear.
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. In March MONTH is 2 and "3" is sent, with
        // no leading zero. The same value is stored with setmCurrentCalandermonth.
        int currentmonth = c.get(Calendar.MONTH) + 1;
        int currentyear = c.get(Calendar.YEAR);

        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        // The student id parameter is filled from EmpId(), while the rows are stored in the db
        // under getStudentid(). Changing either call changes which id the server and the table
        // use.
        params.put("studentid", "" + userInfo.EmpId());
        params.put("yearid",  userInfo.YearId());
        params.put("month",  String.valueOf(currentmonth));
        params.put("year","" + currentyear);
        params.put("Classname",userInfo.getclassName());
        userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));
        // Called before the request is sent, so it runs even if the request later fails or returns
        // an error row.
        db.deletcalander();
        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                } else {
                                    // listresponse is set to 1 for each successful row.
                                    // Load_attendance_summary sets it again, so the value is not
                                    // passed on from here.
                                    listresponse=1;
                                    attandancestatus[0] =(array.getJSONObject(i).getString("status"));
                                    attandancedate[0] =(array.getJSONObject(i).getString("date"));
                                    attholiday[0] =(array.getJSONObject(i).getString("Holiday"));
                                    // Each successful row is written as it is parsed. Rows parsed
                                    // before a failing row stay written, and a row that throws
                                    // before this call is simply not stored.
                                    db.CalanderAttandance(userInfo.getStudentid(),attandancedate[0],attandancestatus[0],
                                            attholiday[0]);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Both branches continue to the summary step. The only difference is that
                        // an error in the last row sets listresponse to 2, which
                        // Load_attendance_summary overwrites in turn.
                        if (error.contains("true")) {
                            listresponse=2;
                            Load_attendance_summary();
                        } else {


                            Load_attendance_summary();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);

    }
    /**
     * The second step of the attendance flow. It sends the same school, year, class, student id,
     * month and year, stores each summary row through db.CalanderAttandanceSummary, and then opens
     * MCalanderView. The "listresponse" extra is set only when the last row reported an error.
     */
    private void Load_attendance_summary() {
        final Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int currentmonth = c.get(Calendar.MONTH) + 1;
        int currentyear = c.get(Calendar.YEAR);
        final String[] header = new String[1];
        final String[] workday = new String[1];
        final String[] present = new String[1];
        final String[] absent = new String[1];
        final String[] leave = new String[1];
        final String[] percentage = new String[1];
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("Classname", userInfo.getclassName());
        params.put("studentid", "" + userInfo.EmpId());
        params.put("month", "" + currentmonth);
        params.put("year", "" + currentyear);
        userInfo.setmCurrentCalandermonth(String.valueOf(currentmonth));
        // Called before the request, mirroring deletcalander in the first step. The summary call
        // is made even if the summary request then fails.
        db.deletcalanderSummary();
        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                } else {
                                    listresponse=1;
                                    header[0] =(array.getJSONObject(i).getString("Header"));
                                    workday[0] =(array.getJSONObject(i).getString("Working"));
                                    present[0] =(array.getJSONObject(i).getString("Present"));
                                    // The absent slot takes the server's "Leave" value and the
                                    // leave slot takes its "Absent" value. They are passed to
                                    // CalanderAttandanceSummary in the order absent then leave, so
                                    // the stored columns follow that pairing.
                                    absent[0] =(array.getJSONObject(i).getString("Leave"));
                                    leave[0] =(array.getJSONObject(i).getString("Absent"));
                                    percentage[0] =(array.getJSONObject(i).getString("Percentage"));
                                    db.CalanderAttandanceSummary(userInfo.getStudentid(),header[0],workday[0],
                                            present[0],absent[0],leave[0],percentage[0]);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // On an error row MCalanderView receives listresponse 2. Otherwise it gets
                        // no extra at all, so the calendar must treat a missing extra as the data
                        // case.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, MCalanderView.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            Intent i = new Intent(context, MCalanderView.class);
                            context.startActivity(i);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl + Base_url_service.w_summarrydetails);

    }
    /**
     * Fetches news and events for the school and year and opens NoticeEvents. Each row's
     * "Headeing", "Description" and "date" go into subjectlist, descriptionlist and entrydatelist.
     * The other lists declared here are created but never filled.
     */
    private void Load_newsdetails() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {

                                    // These keys, including the spelling "Headeing" and the
                                    // lower-case "date", must match the reply of the w_newsdetails
                                    // endpoint. The notice loader uses "Heading" and "Date"
                                    // instead.
                                    subjectlist.add(array.getJSONObject(i).getString("Headeing"));
                                    descriptionlist.add(array.getJSONObject(i).getString("Description"));
                                    entrydatelist.add(array.getJSONObject(i).getString("date"));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // When the last row is an error, NoticeEvents gets only listresponse 2.
                        // Otherwise it gets listresponse 1 and three lists of equal length for
                        // rows that parsed fully.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, NoticeEvents.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, NoticeEvents.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("entrydatelist",entrydatelist);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("descriptionlist",descriptionlist);
                            context.startActivity(i);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_newsdetails);

    }
    /**
     * Works like Load_newsdetails but calls w_noticedetails and reads "Heading" and "Date". Both
     * tiles open NoticeEvents with the same three extras, so that screen cannot tell from its
     * extras which tile started it.
     */
    private void Load_neoticedetails() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {

                                    // A row missing "Heading" throws before anything is added. A
                                    // row missing only "Date" has already added its heading and
                                    // description, which leaves entrydatelist shorter than the
                                    // other two.
                                    subjectlist.add(array.getJSONObject(i).getString("Heading"));
                                    descriptionlist.add(array.getJSONObject(i).getString("Description"));
                                    entrydatelist.add(array.getJSONObject(i).getString("Date"));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, NoticeEvents.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, NoticeEvents.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("entrydatelist",entrydatelist);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("descriptionlist",descriptionlist);
                            context.startActivity(i);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_noticedetails);

    }
    /**
     * Fetches today's attendance summary for the school, year and user type and opens
     * AdminAttdetail. Each row's "sum", "daily" and "sn" are sent as the subjectlist,
     * descriptionlist and srno extras.
     */
    private void Load_todayattendance() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());


        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {

                                    // The list names are reused: "sum" goes into subjectlist,
                                    // "daily" into descriptionlist and "sn" into entrydatelist.
                                    // The receiving screen reads them under the extra keys shown
                                    // below, not under these variable names.
                                    subjectlist.add(array.getJSONObject(i).getString("sum"));
                                    descriptionlist.add(array.getJSONObject(i).getString("daily"));
                                    entrydatelist.add(array.getJSONObject(i).getString("sn"));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, AdminAttdetail.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);

                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, AdminAttdetail.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("descriptionlist",descriptionlist);
                            // entrydatelist is sent under the key "srno" because it holds the "sn"
                            // values.
                            i.putExtra("srno",entrydatelist);
                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_todayattandance);

    }
    /**
     * Sends the same three parameters as Load_todayattendance to w_todaytransaction and opens
     * AdminDailyActivity with the same extras. It also shows a toast for each error row.
     */
    private void Load_todaytransaction() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                    // The toast shows the raw error text, not msg, and one toast
                                    // is queued per error row in the reply.
                                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                } else {
                                    subjectlist.add(array.getJSONObject(i).getString("sum"));
                                    descriptionlist.add(array.getJSONObject(i).getString("daily"));
                                    entrydatelist.add(array.getJSONObject(i).getString("sn"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, AdminDailyActivity.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, AdminDailyActivity.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("descriptionlist",descriptionlist);
                            i.putExtra("srno",entrydatelist);
                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_todaytransaction);

    }
    /**
     * Sends the same parameters as today's transactions to the misc activity endpoint, reads only
     * "sum" and "daily" and opens AdminMiscActivity.
     */
    private void Load_misActivity() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> classlist = new ArrayList<>();
        final ArrayList<String> sectionlist = new ArrayList<>();
        final ArrayList<String> periodlist = new ArrayList<>();
        final ArrayList<String> subjectlist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> classworklist = new ArrayList<>();
        final ArrayList<String> homeworklist = new ArrayList<>();
        final ArrayList<String> descriptionlist = new ArrayList<>();
        final ArrayList<String> homeworktiminglist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();
        subjectlist.clear();
        teachernamelist.clear();
        classworklist.clear();
        homeworklist.clear();
        descriptionlist.clear();
        homeworktiminglist.clear();
        userInfo =new UserInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());

        // The three parameters match the two loaders above, and error is reset first for the same
        // shared-field reason.
        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        size1 = array.length();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);

                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {

                                    // No "sn" is read here, so AdminMiscActivity gets no "srno"
                                    // extra, unlike the two screens above.
                                    subjectlist.add(array.getJSONObject(i).getString("sum"));
                                    descriptionlist.add(array.getJSONObject(i).getString("daily"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The last row's error decides between the two intents. An empty array
                        // opens the screen with listresponse 1 and two empty lists.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, AdminMiscActivity.class);
                            i.putExtra("listresponse",listresponse);
                            context.startActivity(i);
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, AdminMiscActivity.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("subjectlist",subjectlist);
                            i.putExtra("descriptionlist",descriptionlist);
                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_miscActivity);

    }

    /**
     * Requests the student's exam results and opens ExamSummary with term, exam, marks and
     * maximum-mark lists plus a cleaned result URL. If the last row is an error, it shows that
     * row's "result" text in an alert instead.
     */
    private void examsummary() {
        userInfo =new UserInfo(context);
        final ArrayList<String> term = new ArrayList<>();
        final ArrayList<String> exam = new ArrayList<>();
        final ArrayList<String> marks = new ArrayList<>();
        final ArrayList<String> maxmark = new ArrayList<>();
        term.clear();
        exam.clear();
        marks.clear();
        maxmark.clear();

        Map<String, String> params = new HashMap<String, String>();
        // Uses getStudentid() turned into text, unlike the attendance loaders, which send EmpId()
        // as the student id. The key is the lower-case "schoolid", which this endpoint expects.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);

                        // size1 is not updated by this loader, so it keeps the count from
                        // whichever reply set it last.
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {
                                    term.add(array.getJSONObject(i).getString("term"));
                                    exam.add(array.getJSONObject(i).getString("exam"));
                                    marks.add(array.getJSONObject(i).getString("marks"));
                                    maxmark.add(array.getJSONObject(i).getString("maxmarks"));
                                    // urlresult is overwritten by each data row, so only the last
                                    // data row's "url" reaches ExamSummary.
                                    urlresult = array.getJSONObject(i).getString("url");
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // On an error the alert shows results, the "result" text, rather than msg.
                        // No screen is started.
                        if (error.contains("true")) {
                            listresponse=2;
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            // Both replace calls are literal, not regex. Any "amp;" is removed
                            // wherever it occurs, so a query "a=1&amp;b=2" becomes "a=1&b=2". The
                            // six characters backslash, u, 0, 0, 2, 6 are replaced by a single
                            // "&".
                            String url_result = urlresult.replace("amp;", "");
                            url_result = url_result.replace("\\u0026", "&");

                            // Logs the cleaned URL at error level under the tag "url_result"
                            // before it is passed as the "resultdata" extra.
                            Log.e("url_result", url_result);

                            Intent i = new Intent(context, ExamSummary.class);
                            i.putExtra("term", term);
                            i.putExtra("exam", exam);
                            i.putExtra("marks", marks);
                            i.putExtra("maxmarks", maxmark);
                            i.putExtra("resultdata", url_result);
                            context.startActivity(i);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("" )
                                .setMessage("OOpss something went wrong, please try again later" )
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_Performancesummary);
    }

    /**
     * Turns the fee-defaulter reply into class name, student count and amount lists, plus a single
     * process date and total, and opens FeeDefaulters. No "error" field is read, so the screen
     * opens for any reply that parses as an array.
     */
    private void parseResponseFroDefalture(String response) {
        final ArrayList<FeeDefaltureModel> sections = new ArrayList<>();
        final ArrayList<String> classnamelist = new ArrayList<>();
        final ArrayList<String> studentcountlist = new ArrayList<>();
        final ArrayList<String> Amout_list = new ArrayList<>();

        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);
                size1 = array.length();
                // These start as "" and are overwritten by each row that parses fully. The extras
                // therefore carry the last such row's "dateprocess" and "Totalamount", or "" if no
                // row parsed.
                String processdate = "", totalamount = "";

                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject json_arry = array.getJSONObject(i);
                        // getString throws for a missing key, so a row lacking any of these five
                        // fields is skipped before anything is added. The three lists stay
                        // index-aligned.
                        String classname = array.getJSONObject(i).getString("classname");
                        String studcount1 = array.getJSONObject(i).getString("studcount");
                        String Amount = array.getJSONObject(i).getString("Amount");
                        String dateprocess = array.getJSONObject(i).getString("dateprocess");
                        String total_amount = array.getJSONObject(i).getString("Totalamount");

                        // The model is built from the getString values and then its setters are
                        // given the optString values of the same keys. For a row that reached this
                        // point the two sets of values are equal.
                        FeeDefaltureModel data = new FeeDefaltureModel(classname, studcount1, Amount, dateprocess, total_amount);
                        data.setClassname(json_arry.optString("classname"));
                        data.setStudcount(json_arry.optString("studcount"));
                        data.setAmount(json_arry.optString("Amount"));
                        processdate = json_arry.optString("dateprocess");
                        totalamount = json_arry.optString("Totalamount");

                        sections.add(data);
                        classnamelist.add(json_arry.optString("classname"));
                        studentcountlist.add(json_arry.optString("studcount"));
                        Amout_list.add(json_arry.optString("Amount"));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


                // The screen starts even for an empty array. It then receives three empty lists
                // and "" for processdate and totalamount.
                Intent i = new Intent(context, FeeDefaulters.class);
                i.putExtra("classnamelist", classnamelist);
                i.putExtra("studcontlist", studentcountlist);
                i.putExtra("amountlist", Amout_list);
                i.putExtra("processdate", processdate);
                i.putExtra("totalamount", totalamount);
                context.startActivity(i);
            } catch (JSONException e) {
                new AlertDialog.Builder(context)
                        .setTitle("" )
                        .setMessage("OOpss something went wrong, please try again later" )
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The first half of the fee-detail flow. It fetches the student's paid receipts into the
     * adapter fields receiptno, feedate, Month and Paid, then calls feedue. feedue sends those
     * lists together with the dues to FeeDetails, so feedue must run only after these fields are
     * filled.
     */
    private void feepaid() {

        userInfo =new UserInfo(context);
        // Each call replaces the four field lists with new ones, which also resets them for this
        // tap. The clears that follow act on the already empty lists.
        receiptno = new ArrayList<>();
        feedate = new ArrayList<>();
        Month = new ArrayList<>();
        Paid = new ArrayList<>();

        receiptno.clear();
        feedate.clear();
        Month.clear();
        Paid.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());


        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);
                        // Here error is reset after the array parses, not in success. A reply that
                        // is not an array therefore leaves error holding the value from the
                        // previous callback.
                        error = "";

                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {
                                    receiptno.add(array.getJSONObject(i).getString("receiptno"));
                                    feedate.add(array.getJSONObject(i).getString("feedate"));
                                    Month.add(array.getJSONObject(i).getString("Month"));
                                    Paid.add(array.getJSONObject(i).getString("Paid"));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Both branches call feedue. The listresponse set here is overwritten
                        // there, so a paid-list error does not stop the dues request.
                        if (error.contains("true")) {
                            listresponse=2;
                            feedue();

                        } else {
                            listresponse=1;
                            feedue();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_feepaid);

    }
    /**
     * The second half of the fee-detail flow. It fetches the current dues per fee and opens
     * FeeDetails with seven dues lists plus the four receipt lists filled by feepaid.
     */
    private void feedue() {
        userInfo =new UserInfo(context);
        ArrayList<String> feeid = new ArrayList<>();
        ArrayList<String> feename = new ArrayList<>();
        ArrayList<String> feecurrent = new ArrayList<>();
        ArrayList<String> feeconcession = new ArrayList<>();
        ArrayList<String> feecpayable = new ArrayList<>();
        ArrayList<String> feepaid = new ArrayList<>();
        ArrayList<String> feemonth = new ArrayList<>();

        feeid.clear();
        feename.clear();
        feecurrent.clear();
        feeconcession.clear();
        feecpayable.clear();
        feepaid.clear();
        feemonth.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);

                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {
                                    feeid.add(array.getJSONObject(i).getString("FeeId"));
                                    feename.add(array.getJSONObject(i).getString("FeeName"));
                                    feecurrent.add(array.getJSONObject(i).getString("CurrentDues"));
                                    feeconcession.add(array.getJSONObject(i).getString("Concession"));
                                    feecpayable.add(array.getJSONObject(i).getString("PayableAmt"));
                                    feepaid.add(array.getJSONObject(i).getString("PaidAmt"));
                                    feemonth.add(array.getJSONObject(i).getString("frommonth_Tomonth"));
                                    // Called once for each data row with the fixed string
                                    // "Yearid". What that call changes is decided inside UserInfo.
                                    userInfo.YearId("Yearid");
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The two branches pass the same extras and differ only in listresponse, 2
                        // when the last dues row is an error and 1 otherwise. FeeDetails therefore
                        // always receives every list, possibly empty.
                        if (error.contains("true")) {
                            listresponse=2;
                            Intent i = new Intent(context, FeeDetails.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("FeeId",feeid);
                            i.putExtra("FeeName",feename);
                            i.putExtra("CurrentDues",feecurrent);
                            i.putExtra("Concession",feeconcession);
                            i.putExtra("PayableAmt",feecpayable);
                            i.putExtra("PaidAmt",feepaid);
                            i.putExtra("frommonth_Tomonth",feemonth);
                            // These four lists are the adapter fields filled by feepaid, not
                            // locals, so the receipts from the first request travel in the same
                            // Intent as the dues.
                            i.putExtra("receiptno",receiptno);
                            i.putExtra("feedate",feedate);
                            i.putExtra("Month",Month);
                            i.putExtra("Paid",Paid);
                            context.startActivity(i);

                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, FeeDetails.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("FeeId",feeid);
                            i.putExtra("FeeName",feename);
                            i.putExtra("CurrentDues",feecurrent);
                            i.putExtra("Concession",feeconcession);
                            i.putExtra("PayableAmt",feecpayable);
                            i.putExtra("PaidAmt",feepaid);
                            i.putExtra("frommonth_Tomonth",feemonth);
                            i.putExtra("receiptno",receiptno);
                            i.putExtra("feedate",feedate);
                            i.putExtra("Month",Month);
                            i.putExtra("Paid",Paid);
                            context.startActivity(i);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("" )
                                .setMessage("OOpss something went wrong, please try again later" )
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_feeCalculation);

    }
    /**
     * Fetches the fee collection totals for the school and year, keyed by payment method, and
     * opens FeeCollection. If the last row is an error it shows the row's "result" text instead.
     */
    private void feecollection_admin() {
        userInfo =new UserInfo(context);
        ArrayList<String> feedate = new ArrayList<>();
        ArrayList<String> cash = new ArrayList<>();
        ArrayList<String> cheque = new ArrayList<>();
        ArrayList<String> online = new ArrayList<>();
        ArrayList<String> neft = new ArrayList<>();
        ArrayList<String> total = new ArrayList<>();

        feedate.clear();
        cash.clear();
        cheque.clear();
        online.clear();
        neft.clear();
        total.clear();
        Map<String, String> params = new HashMap<String, String>();
        // The student id is sent even though the branch that calls this method is the Fee
        // Collection tile. It comes from getStudentid() like the other fee requests.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);

                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {
                                    feedate.add(array.getJSONObject(i).getString("feedate"));
                                    cash.add(array.getJSONObject(i).getString("cash"));
                                    // The key casing differs between fields, with "cash"
                                    // lower-case and "Cheque", "Online", "NEFT" and "Total"
                                    // capitalised. Each must match the reply exactly, or getString
                                    // throws and the row is skipped from that field on.
                                    cheque.add(array.getJSONObject(i).getString("Cheque"));
                                    online.add(array.getJSONObject(i).getString("Online"));
                                    neft.add(array.getJSONObject(i).getString("NEFT"));
                                    total.add(array.getJSONObject(i).getString("Total"));

                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // On an error only the dialog is shown. Otherwise six lists go to
                        // FeeCollection under keys that match the reply field names, with
                        // "feedate" and "cash" in lower case.
                        if (error.contains("true")) {
                            listresponse=2;
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, FeeCollection.class);
                            i.putExtra("listresponse",listresponse);
                            i.putExtra("cash",cash);
                            i.putExtra("feedate",feedate);
                            i.putExtra("Cheque",cheque);
                            i.putExtra("Online",online);
                            i.putExtra("NEFT",neft);
                            i.putExtra("Total",total);
                            context.startActivity(i);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_getfeecollection);
    }
    /**
     * Fetches incident records for the school and year and opens Incidents with seven lists, one
     * per incident field, under the reply's own key names. Unlike most other screens here,
     * Incidents gets no "listresponse" extra.
     */
    private void incident_details() {
        userInfo =new UserInfo(context);
        ArrayList<String> srno = new ArrayList<>();
        ArrayList<String> date = new ArrayList<>();
        ArrayList<String> department = new ArrayList<>();
        ArrayList<String> location = new ArrayList<>();
        ArrayList<String> incidents = new ArrayList<>();
        ArrayList<String> action = new ArrayList<>();
        ArrayList<String> reportby = new ArrayList<>();

        srno.clear();
        date.clear();
        department.clear();
        location.clear();
        incidents.clear();
        action.clear();
        reportby.clear();
        Map<String, String> params = new HashMap<String, String>();
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }
            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray array = new JSONArray(response);

                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                error = array.getJSONObject(i).getString("error");
                                if (error.contains("true")) {
                                    msg = array.getJSONObject(i).getString("message");
                                    results = array.getJSONObject(i).getString("result");
                                } else {
                                    srno.add(array.getJSONObject(i).getString("Sno"));
                                    date.add(array.getJSONObject(i).getString("Date"));
                                    department.add(array.getJSONObject(i).getString("Department"));
                                    location.add(array.getJSONObject(i).getString("Location"));
                                    incidents.add(array.getJSONObject(i).getString("Incident"));
                                    action.add(array.getJSONObject(i).getString("Action"));
                                    reportby.add(array.getJSONObject(i).getString("ReportedBy"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The error alert shows results. The success branch sets listresponse to 1
                        // but does not put it in the Intent.
                        if (error.contains("true")) {
                            listresponse=2;
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else {
                            listresponse=1;
                            Intent i = new Intent(context, Incidents.class);
                            i.putExtra("Sno",srno);
                            i.putExtra("Date",date);
                            i.putExtra("Department",department);
                            i.putExtra("Location",location);
                            i.putExtra("Incident",incidents);
                            i.putExtra("Action",action);
                            i.putExtra("ReportedBy",reportby);
                            context.startActivity(i);

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params).execute(Base_url_service.BaseUrl+Base_url_service.w_incidentdetail);
    }

    /**
     * The grid has exactly six tiles whatever the length of result and imageId. Both arrays need
     * at least six entries or onBindViewHolder throws ArrayIndexOutOfBoundsException, and entries
     * after the sixth are never shown.
     */
    @Override
    public int getItemCount() {
        return 6;
    }

    /**
     * Holds one tile's views together with per-holder copies of the user's ids and preference
     * flags, and the lists the class and transport branches fill before starting a screen. The
     * lists live on the holder, so they persist across taps on the same tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
     ImageView myImageView;
     TextView myTextView;
     LinearLayout toolbar_linear_layout;
     RecyclerView listappdash;
     TextView notifycount;
     /**
      * The preference values are set in the constructor. Of them, only userid and strschoolid are
      * read by the click branches.
      */
     String stryearid = "",strusertype = "";
        int countusertype = 0;
        int strstaffid= 0;
     boolean isParent = false, isTeacher = false, isAdmin = false;
     SharedPreferences pref;
     ArrayList<Sectionname> sections;
     ArrayList<String> sectionlist;
     /**
      * world collects Classmodel objects, while worldlist and classidlist hold the class names and
      * ids that are sent as extras. The three are appended together row by row in the class
      * branches.
      */
     ArrayList<Classmodel> world;
     ArrayList<String> worldlist;
     ArrayList<String> classidlist;
     /**
      * Travel modes and their ids from the transport reply, cleared before each transport request
      * and sent as the "modelist" and "modeid" extras.
      */
     ArrayList<String> modelist;
     ArrayList<String> modeid;
     View v;
     String strstudentid,strschoolid,strschoolname,regmobileno;

     String userid = "";
     UserInfo userInfo;
     /**
      * Looks up the tile's views by id and reads the signed-in user's values once. A holder
      * therefore keeps the ids it had when it was created, even if UserInfo changes later.
      */
     public ViewHolder(View itemView) {
         super(itemView);
         notifycount = (TextView) itemView.findViewById(R.id.notifycount);
         myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
         myTextView =(TextView)itemView.findViewById(R.id.txtmaintitle);
         toolbar_linear_layout =(LinearLayout)itemView.findViewById(R.id.toolbar_linear_layout);

         userInfo = new UserInfo(context);
         world = new ArrayList<>();
         classidlist = new ArrayList<>();
         worldlist = new ArrayList<>();
         modelist = new ArrayList<String>();
         modeid = new ArrayList<String>();
         // This local pref hides the field of the same name, so the field is not set by this
         // constructor. The values below come from the private "MyPref" file, with 0 or false when
         // a key is absent.
         SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

         // userid and strstudentid both hold EmpId() as text. The branches prepend "" when putting
         // userid into params, which leaves a String unchanged.
         userid= String.valueOf(userInfo.EmpId());
         sectionlist = new ArrayList<>();
         sections =new ArrayList<Sectionname>();
         regmobileno = userInfo.getmobileno();
         stryearid=userInfo.YearId();
         strschoolname=userInfo.schoolname();
         strschoolid=userInfo.SchoolID();
         strstudentid= String.valueOf(userInfo.EmpId());
         strusertype = userInfo.getuserType();

         // The user-type count, staff id and the admin, teacher and parent flags are read here.
         // None of them decides which branch a tap runs, since dispatch depends only on the label.
         countusertype =pref.getInt("count_usertype",0);
         strstaffid =pref.getInt("Staff_id", 0);
         isAdmin = pref.getBoolean("isadmin", false);
         isTeacher = pref.getBoolean("isteacher", false);
         isParent = pref.getBoolean("isparent", false);
     }

        /**
         * Only records the tapped view in v. The actions that open screens are handled by the
         * listener set on toolbar_linear_layout in onBindViewHolder.
         */
        @Override
        public void onClick(View v) {
            this.v = v;
        }
    }
}
