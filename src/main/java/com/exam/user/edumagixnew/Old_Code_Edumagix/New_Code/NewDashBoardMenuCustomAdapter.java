/*
 * Builds the dashboard's menu tiles in a RecyclerView and turns a tap on a tile into the matching
 * request or screen. Each tile gets a title and an icon URL from two parallel lists. A tap is
 * matched by the tile's trimmed title text. Most branches post form fields taken from UserInfo
 * through Web_Json, read the JSON array reply element by element into parallel string lists, and
 * start an Activity with those lists as extras, or show an alert. Several requests chain in a
 * fixed order, and every callback overwrites the shared fields error, msg, results and
 * listresponse.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin.StudentProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox.RunningComplain;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.connectionforDashboard.Web_Json_new;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.elearning.Student_ELarning;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery.GalleryGridActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo.HomeWorkVideo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo.UploadVideo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.teacher_leave.ApplyLeave;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage.MainActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MCalanderView;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.FeeDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminDailyActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminMiscActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.FeeCollection;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.FeeDefaulters;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.Leaveapprove.ApproveLeave;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section.AcademicDefaulters;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section.Incidents;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.AdminAttdetail;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance.Dashboard_attendance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic.ColesticEntry;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning.ClassLIst;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance.MarkAttendance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry.MarksEntry;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.meeting.MeetingList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.Transportattandance;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.BookSearch;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.ChatBox;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews.NoticeEvents;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.SearchUploadhw;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.NoticeNews;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.SearchNotification;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver.Recivecount;
import com.exam.user.edumagixnew.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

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

public class NewDashBoardMenuCustomAdapter extends RecyclerView.Adapter<NewDashBoardMenuCustomAdapter.ViewHolder>{
    /**
     * Replaced by a new DatabaseHelper on every bind. The child-list and attendance callbacks
     * write through it, so a tap works only after some tile has been bound. RecyclerView binds a
     * tile before showing it, so this holds for any tile the user can see and tap.
     */
    DatabaseHelper db;
    /**
     * The hosting Activity. It serves as the Context for every request, dialog and intent.
     * Branches that leave the dashboard finish it: parent e-Learning, the meeting and class lists,
     * video upload, the exam login and the Select Child routing.
     */
    Activity context;
    /**
     * Tile titles. Their count is the item count. Each title's text is what the click handler
     * compares against, so a title whose text changes no longer reaches its branch and the tap
     * does nothing.
     */
    ArrayList<String> item_name;
    /**
     * Icon URLs, by the same index as item_name. This list may be shorter than item_name, because
     * onBindViewHolder catches a missing index and skips the image instead of failing.
     */
    ArrayList<String> item_image_path;
    /**
     * Replaced with a new UserInfo on each bind and by most loaders before they build their
     * parameters. staff_detail, student_detail and uploadvideo read it without replacing it, so
     * they rely on a bind having set it earlier.
     */
    UserInfo userInfo;
    /**
     * Set to 1 when a reply carried data and to 2 when its last readable element reported an
     * error. Several loaders pass it on as the listresponse extra so the next screen can tell the
     * two cases apart. Every callback overwrites it, so it only means something right after the
     * callback that set it.
     */
    int listresponse;
    /**
     * selectedFromList holds the tapped title. msg and error are written by many callbacks. A
     * callback usually resets error to an empty string first, then keeps the error value of the
     * last element whose error key could be read. The branch after the loop is chosen from that
     * value.
     */
    String selectedFromList,msg,error;
    private LayoutInflater inflater;
    /**
     * urlresult keeps the url of the last successful exam summary element. results holds the
     * result text of the last error element read. examsummary, incident_details and
     * feecollection_admin show it as their alert message.
     */
    String urlresult,results;
    /**
     * Written by uploadvideo's callback from each successful element's url key. The last such
     * value is the one cleaned and passed to UploadVideo.
     */
    String url;
    /**
     * Staff rows of today's attendance. staff_detail fills them, and student_detail sends them.
     * They are created in onCreateViewHolder, so staff_detail needs at least one holder to exist
     * before it can clear them.
     */
    ArrayList<String> staff_srno,staff_name,staff_mobileno,staff_status,staff_time;
    /**
     * Student rows of today's attendance. They are created in onCreateViewHolder, then filled and
     * sent by student_detail alongside the staff rows.
     */
    ArrayList<String> stu_srno,stu_name,stu_mobileno,stu_status,stu_time;
    /**
     * Student attendance graph points, filled by student_detail. graph_year and graph_month get
     * one entry per attendance row, not one per graph point, so their length follows the stu_
     * lists.
     */
    ArrayList<String> graph_srno,graph_date,graph_absent,graph_present,graph_month,grap_leave,graph_year,graph_current;
    /**
     * Staff counterparts of the graph lists. staff_detail fills them and student_detail reads them
     * when it builds the attendance intent, so the two requests must finish in that order for the
     * staff lists to be populated.
     */
    ArrayList<String> staff_graph_srno,staff_graph_date,staff_graph_absent,staff_graph_present,staff_grap_leave,staff_graph_year,staff_graph_months,staff_graph_current;
    /**
     * leaveid to status are filled by leave_detail and create_leave and sent to ApplyLeave.
     * receiptno, feedate, Month and Paid are filled by feepaid and read later by feedue. They are
     * fields so the second request of each chain can reach what the first one collected.
     */
    ArrayList<String> leaveid,Fromdate,Todate,Reason,UserType,status,receiptno,feedate,Month,Paid;

    /**
     * Holds the Firebase instance token after validate_user runs.
     */
    String Registration_Id;
    /**
     * salt, api_key and order_id take their values from the last successful fee calculation
     * element in feedue. The same values are also saved through UserInfo.
     */
    String salt="";
    String api_key="";
    String order_id="";
    NotificationManager notificationManager;
    int count = Recivecount.getPendingNotificationsCount();


    /**
     * Stores references to the caller's two lists, not copies, so changes the caller makes to them
     * show up on the next bind. The inflater is looked up once here and reused for every row.
     */
    public NewDashBoardMenuCustomAdapter(Activity context, ArrayList<String> item_name,
                                         ArrayList<String> item_image_path) {
        this.context = context;
        this.item_name = item_name;
        this.item_image_path = item_image_path;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Inflates one dashlist row per holder without attaching it, since RecyclerView adds the view
     * itself. It also replaces every attendance field list with a new empty one each time a holder
     * is created. The attendance callbacks read these fields when they run, so they fill whichever
     * lists are current at that moment.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.dashlist,parent,false);
        ViewHolder vh = new ViewHolder(v);
        staff_graph_srno = new ArrayList<String>();
        staff_graph_present = new ArrayList<String>();
        staff_graph_absent = new ArrayList<String>();
        staff_graph_current = new ArrayList<String>();
        staff_grap_leave= new ArrayList<String>();
        staff_graph_date= new ArrayList<String>();
        staff_graph_year= new ArrayList<String>();
        staff_graph_months = new ArrayList<String>();
        staff_srno = new ArrayList<String>();
        staff_name = new ArrayList<String>();
        staff_mobileno = new ArrayList<String>();
        staff_status = new ArrayList<String>();
        staff_time= new ArrayList<String>();
        staff_graph_srno.clear();
        staff_graph_date.clear();
        staff_graph_absent.clear();
        staff_graph_current.clear();
        staff_graph_present.clear();
        staff_grap_leave.clear();
        staff_graph_year.clear();
        staff_graph_months.clear();
        staff_srno.clear();
        staff_name.clear();
        staff_mobileno.clear();
        staff_status.clear();
        staff_time.clear();
        graph_srno = new ArrayList<String>();
        graph_present = new ArrayList<String>();
        graph_absent = new ArrayList<String>();
        grap_leave= new ArrayList<String>();
        graph_date= new ArrayList<String>();
        graph_year= new ArrayList<String>();
        graph_current= new ArrayList<String>();
        graph_month = new ArrayList<String>();
        stu_name = new ArrayList<String>();
        stu_mobileno = new ArrayList<String>();
        stu_status = new ArrayList<String>();
        stu_time= new ArrayList<String>();
        stu_srno= new ArrayList<String>();
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A new UserInfo and a new DatabaseHelper are made on every bind and stored in the shared
        // fields. The click handler and the loaders use whichever pair was stored last, not one
        // tied to this row.
        userInfo = new UserInfo(context);
        db = new DatabaseHelper(context);
        try {
            holder.myTextView.setText(item_name.get(position));
        }
        catch (Exception e){
            // An index past the end of item_name leaves the title empty. An empty title matches no
            // branch of the click handler, so tapping that tile does nothing.
            holder.myTextView.setText("");
        }
        String path="";
        try {
            path = item_image_path.get(position);
        }
        catch (Exception i){

        }
        // path stays the empty string when item_image_path has no entry for this position; only a
        // null entry skips the Picasso call entirely.
        if(path!=null) {
            try {
                Log.e("item_image_url=", path);
                // Picasso loads the URL into the row's icon view. Any exception while setting up
                // the load is swallowed, so the icon from the inflated layout stays in place.
                Picasso.with(context)
                        .load(path)
                        .into(holder.myImageView);
            } catch (Exception ss) {

            }
        }
        Map<String, String> params = new HashMap<>();
        // The handler reads the title back from the row's TextView at tap time rather than using
        // the bound position. It therefore acts on whatever text the holder shows when it is
        // tapped, even after the holder has been rebound to another position.
        holder.dash_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new parameter map is made for each tap, so keys put by one branch never leak
                // into a later request.
                Map<String, String> params = new HashMap<>();
                Calendar calendar = Calendar.getInstance();// Current Date
                // Matching uses the trimmed title and is case-sensitive. A title with any other
                // spelling or case falls through every branch and the tap is ignored. The first
                // branch whose text matches is the only one that runs.
                selectedFromList = holder.myTextView.getText().toString();
                // Fee Details runs two requests in sequence: paid receipts first, then the fee
                // calculation. The FeeDetails screen is opened at the end of the second request
                // with the results of both.
                if (selectedFromList.trim().equals("Fee Details")) {
                    feepaid();
                }  else if(selectedFromList.trim().equals("Select Child")){
                    // The user type is set to Parent before the request. If the reply has no
                    // readable element, parseLogin's routing therefore still sends the user to
                    // StudentList. A successful element replaces the stored type with the server's
                    // usertype before routing.
                    userInfo.setuserType("Parent");
                    // Children are looked up by the mobile number stored in UserInfo. parseLogin
                    // handles the reply, wiping and rewriting the stored student list and session
                    // values.
                    params.put("mobileno", userInfo.getmobileno());
                    Web_Json registration =
                            new Web_Json(context, new RequestCallbacks() {
                                @Override
                                public void success(String result) {
                                    parseLogin(result);
                                }
                            }, params);
                    registration.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wdispaystudentdetails});
                }
                else if(selectedFromList.trim().equals("Attendance")){
                    // Student attendance fetches the month's daily rows and stores them in the
                    // database. It then always requests the monthly summary, and that second
                    // request opens the calendar view.
                    Load_student_attendance();
                }
                else if(selectedFromList.trim().equals("Examination")){
                    examsummary();
                }
                else if (selectedFromList.trim().equals("Gallery")) {
                    LoadStudentGallery();
                }
                else if(selectedFromList.trim().equals("Health Record")){
                    // A fixed notice; no request is made for this tile.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("").setMessage("Health record is not available .");
                    alertDialog.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
                else if(selectedFromList.trim().equals("Notice Board"))
                {
                    // Notices and news use separate loaders and endpoints, but both open
                    // NoticeEvents with the same extra names.
                    Load_neoticedetails();
                }
                else if(selectedFromList.trim().equals("News And Events"))
                {
                    Load_newsdetails();
                }
                else if(selectedFromList.trim().equals("Homework"))
                {
                    LoadStudentHomeWork();
                }
                else if(selectedFromList.trim().equals("Approve Leave"))
                {
                    LoadLeaveRequest();
                }
                else if(selectedFromList.trim().equals("Report"))
                {
                    // Report shares the Approve Leave loader, so it opens the same ApproveLeave
                    // screen with the same parameters.
                    LoadLeaveRequest();
                }
                else if(selectedFromList.trim().equals("Apply Leave"))
                {
                    // Apply Leave runs leave_detail, which always continues to create_leave;
                    // ApplyLeave is opened by the second request.
                    leave_detail();
                }
                else if(selectedFromList.trim().equals("Marks Entry"))
                {

                    // The holder's lists are reused across taps, so they are cleared first.
                    // Without this, a second tap would send every class twice.
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    // empid and Schoolid come from the holder's snapshot taken when it was built,
                    // not from userInfo. They reflect the user as stored at holder creation.
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder. strschoolid);

                    Web_Json WorkDetails = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponse(result);
                        }

                        // Both values are read with optString, so a missing ClassName or ClassId
                        // becomes an empty string instead of skipping the element. Only an element
                        // that is not a JSON object is skipped, and then both adds are skipped
                        // together, so the two lists stay the same length and index-aligned.
                        private void parseResponse(String result) {
                            if (result != null) {
                                try {
                                    JSONArray arr = new JSONArray(result);
                                    for (int i = 0; i < arr.length(); i++) {
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);

                                            holder. worldlist.add(obj.optString("ClassName"));
                                            holder. classidlist.add(obj.optString("ClassId"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // MarksEntry opens even when the reply is an empty array, in
                                    // which case both class lists are empty. This branch makes no
                                    // error-key check.
                                    Intent i = new Intent(context, MarksEntry.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    // Only a reply that is not a JSON array reaches this catch;
                                    // problems inside a single element are printed and skipped
                                    // within the loop.
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    WorkDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wclasses});
                }
                else if(selectedFromList.trim().equals("Student Profile"))
                {
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    // Only the school is sent, to wclassfilter, while Marks Entry also sends the
                    // employee id to wclasses. The reply is read the same way and opens
                    // StudentProfile with the class names and ids.
                    params.put("Schoolid", "" + holder.strschoolid);
                    Web_Json WorkDetails = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponse(result);
                        }

                        private void parseResponse(String result) {
                            if (result != null) {
                                try {
                                    JSONArray arr = new JSONArray(result);
                                    for (int i = 0; i < arr.length(); i++) {
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);
                                            holder. worldlist.add(obj.optString("ClassName"));
                                            holder. classidlist.add(obj.optString("ClassId"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Intent i = new Intent(context, StudentProfile.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    WorkDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wclassfilter});
                }
                else if(selectedFromList.trim().equals("Library"))
                {
                    // Library needs no data up front, so BookSearch opens directly with no extras.
                    Intent i = new Intent(context, BookSearch.class);
                    context.startActivity(i);
                }
                else if(selectedFromList.trim().equals("Upload HomeWork"))
                {
                    LoadTeacherHomeWork();
                }
                else if (selectedFromList.trim().equals("Today's Attendance")) {
                    // Today's Attendance runs staff_detail. For each element of its reply,
                    // staff_detail calls student_detail, and the attendance dashboard opens from
                    // student_detail once both staff and student lists are filled.
                    staff_detail();
                }
                else if(selectedFromList.trim().equals("Student Profile"))
                {
                    Toast.makeText(context, "sixteen colom", Toast.LENGTH_SHORT).show();
                }
                else if(selectedFromList.trim().equals("Today's Transaction"))
                {
                    // Today's Transaction opens AdminDailyActivity after the request; a reply that
                    // is not a JSON array shows the generic alert instead.
                    Load_todaytransaction();
                }
                else if(selectedFromList.trim().equals("Misc Activity"))
                {
                    // Misc Activity follows the same pattern as Today's Transaction against its
                    // own endpoint and opens AdminMiscActivity.
                    Load_misActivity();
                }
                else if(selectedFromList.trim().equals("Transport Attendance"))
                {
                    // modelist and modeid live on the holder and are reused, so they are cleared
                    // before each request to avoid repeating modes from an earlier tap.
                    holder.modelist.clear();
                    holder.modeid.clear();
                    params.put("Schoolid", "" + holder. strschoolid);
                    Web_Json modeDetails = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            // Reset so the check after the loop sees only the error values of this
                            // reply.
                            error = "";
                            parseResponsefortransport(result);
                        }

                        private void parseResponsefortransport(String result) {
                            if (result != null) {
                                try {
                                    JSONArray arr = new JSONArray(result);
                                    for (int i = 0; i < arr.length(); i++) {
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);
                                            // getString throws when an element has no error key,
                                            // and the inner catch then skips that element, leaving
                                            // error unchanged. Otherwise the last element whose
                                            // error could be read decides which branch runs after
                                            // the loop.
                                            error = obj.getString("error");
                                            if (error.contains("true")) {
                                                msg = obj.getString("message");
                                            } else {
                                                holder. modelist.add(obj.optString("mode"));
                                                holder. modeid.add(obj.optString("modeid"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The screen opens only when the final error value contains
                                    // false. An empty array leaves error empty, so neither this
                                    // branch nor the true branch runs and the tap shows nothing.
                                    // Example: elements whose error values are false, false, true
                                    // end on true, so the alert shows even though two modes were
                                    // collected.
                                    if (error.contains("false")) {
                                        Intent i = new Intent(context, Transportattandance.class);
                                        i.putExtra("modelist", holder. modelist);
                                        i.putExtra("modeid", holder. modeid);
                                        context.startActivity(i);

                                    }
                                    if (error.contains("true")) {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                        // msg is the message of the last error element read, not
                                        // necessarily the final element.
                                        alertDialog.setTitle("Error").setMessage(msg);
                                        alertDialog.setPositiveButton(android.R.string.ok,
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    }
                                } catch (JSONException e) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }

                        }
                    }, params);
                    modeDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wgetmode});

                }
                else if(selectedFromList.trim().equals("Notifications"))
                {
                    // The pending notification count kept by Recivecount is set to zero before the
                    // list opens.
                    Recivecount.setPendingNotificationsCount(0);
                    Intent intent = new Intent(context, SearchNotification.class);
                    // FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing
                    // SearchNotification in the task and delivers the intent to it, rather than
                    // stacking another instance on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                else if(selectedFromList.trim().equals("Marks Entry"))
                {
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder. strschoolid);

                    Web_Json WorkDetails = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponse(result);
                        }

                        private void parseResponse(String result) {
                            if (result != null) {
                                try {
                                    JSONArray arr = new JSONArray(result);
                                    for (int i = 0; i < arr.length(); i++) {
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);

                                            holder. worldlist.add(obj.optString("ClassName"));
                                            holder. classidlist.add(obj.optString("ClassId"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Intent i = new Intent(context, MarksEntry.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    WorkDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wclasses});
                }
                else if(selectedFromList.trim().equals("Co Scholastic Area"))
                {
                    // Uses the same class request and parsing as Marks Entry, but the class lists
                    // go to ColesticEntry.
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder. strschoolid);

                    Web_Json WorkDetails = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponse(result);
                        }

                        private void parseResponse(String result) {
                            if (result != null) {
                                try {
                                    JSONArray arr = new JSONArray(result);
                                    for (int i = 0; i < arr.length(); i++) {
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);

                                            holder. worldlist.add(obj.optString("ClassName"));
                                            holder. classidlist.add(obj.optString("ClassId"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Intent i = new Intent(context, ColesticEntry.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    WorkDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wclasses});
                }
                else if(selectedFromList.trim().equals("e-Learning"))
                {
                    // Parents go straight to their e-learning screen and the dashboard is
                    // finished, so Back does not return here. Every other user type gets the
                    // chooser from showDialog. The chooser's buttons act only for Teacher and
                    // Admin; for anyone else they only close it.
                    if (userInfo.getuserType().equalsIgnoreCase("Parent")) {
                        Intent i = new Intent(context, Student_ELarning.class);
                        context.startActivity(i);
                        context.finish();

                    }else {
                        showDialog(context);
                    }
                }
                else if(selectedFromList.trim().equals("Student Attendance"))
                {
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder. strschoolid);

                    Web_Json WorkDetails = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponseattandance(result);
                        }

                        private void parseResponseattandance(String result) {
                            if (result != null) {
                                try {
                                    JSONArray arr = new JSONArray(result);
                                    for (int i = 0; i < arr.length(); i++) {
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);
                                            // ClassId is added before ClassName here, but both are
                                            // optString reads, so the lists stay paired exactly as
                                            // in Marks Entry.
                                            holder. classidlist.add(obj.optString("ClassId"));
                                            holder. worldlist.add(obj.optString("ClassName"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.e("worldlist",String.valueOf(holder. worldlist));
                                    // MarkAttendance receives the class names as worldlist and the
                                    // ids as ClassId, the same extra names the other class-based
                                    // screens use.
                                    Intent i = new Intent(context, MarkAttendance.class);
                                    i.putExtra("worldlist", holder.worldlist);
                                    i.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(i);
                                } catch (JSONException e) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    WorkDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wclasses});
                }
                else if(selectedFromList.trim().equals("Chat Box"))
                {
                    // Chat contacts come from a separate chat base URL; see Load_Chat.
                    Load_Chat();
                }
                else if(selectedFromList.trim().equals("Incident's"))
                {
                    // Incidents open only on a data reply; an error reply shows its result text
                    // instead.
                    incident_details();
                }
                else if(selectedFromList.trim().equals("Class Video"))
                {
                    // Class videos are loaded for the stored class and section and today's date.
                    LoadHomeWorkVideo();
                }
                else if(selectedFromList.trim().equals("Upload Video"))
                {
                    // Upload Video first asks the server for an upload URL, then opens UploadVideo
                    // with it.
                    uploadvideo();
                }
                else if(selectedFromList.trim().equals("Academic Defaulters"))
                {
                    // These tiles start their Activity with no extras and make no request from
                    // this adapter.
                    Intent i = new Intent(context , AcademicDefaulters.class);
                    context.startActivity(i);
                }
                else if(selectedFromList.trim().equals("Complain"))
                {
                    Intent i = new Intent(context , RunningComplain.class);
                    context.startActivity(i);
                }
                else if(selectedFromList.trim().equals("School Website"))
                {
                    // School_WebView resolves in this package, since there is no import for it.
                    Intent i = new Intent(context , School_WebView.class);
                    context.startActivity(i);

                }
                else if(selectedFromList.trim().equals("Upload Gallery"))
                {
                    Intent i = new Intent(context , MainActivity.class);
                    context.startActivity(i);
                }
                else if(selectedFromList.trim().equals("Online Test"))
                {
                    // Online Test and Track Child make no request; they only show a short toast.
                    Toast.makeText(context, "Please Contact Support Team", Toast.LENGTH_SHORT).show();
                }
                else if(selectedFromList.trim().equals("e-Learning"))
                {
                }
                else if(selectedFromList.trim().equals("Track Child"))
                {
                    Toast.makeText(context, "Please Contact Support Team", Toast.LENGTH_SHORT).show();
                }
                else if(selectedFromList.trim().equals("Complaints (EOA)"))
                {
                    // Complaints (EOA) shows a fixed notice and makes no request.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("").setMessage("Record is not available .");
                    alertDialog.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
                else if(selectedFromList.trim().equals("Fee Defaulters"))
                {
                    // Fee Defaulters sends the holder's employee and school ids. It hands the raw
                    // reply to parseResponseFroDefalture, which opens FeeDefaulters without
                    // checking an error key.
                    params.put("empid", "" + holder.userid);
                    params.put("Schoolid", "" + holder. strschoolid);
                    Web_Json feeDefaltures = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponseFroDefalture(result);
                        }
                    }, params);

                    feeDefaltures.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wFeesdefaltures});
                }
                else if(selectedFromList.trim().equals("Fee Collection")){
                    // Fee Collection posts the student, school and year ids from userInfo and
                    // opens FeeCollection, or shows the error result text.
                    feecollection_admin();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The tile count follows item_name alone; a shorter item_image_path only means missing
        // icons.
        return item_name.size();
    }

    /**
     * Fetches the homework a teacher has posted today and opens SearchUploadhw. It sends the
     * employee id with an empty class and section. LoadStudentHomeWork uses the same endpoint with
     * the reverse choice: an empty empid and a filled class and section.
     */
    private void LoadTeacherHomeWork() {
        // Today's date as two-digit day, two-digit month and four-digit year joined by hyphens,
        // using the device's default locale. It is sent as entrydate.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date c = new Date();
        final String message = df.format(c);

        // The lists are final locals so the anonymous callback below may add to them. They are new
        // on every call, so no rows from a previous tap remain.
        final ArrayList<String> entrydatelist = new ArrayList<String>();
        final ArrayList<String> classlist = new ArrayList<String>();
        final ArrayList<String> sectionlist = new ArrayList<String>();
        final ArrayList<String> periodlist = new ArrayList<String>();
        final ArrayList<String> subjectlist = new ArrayList<String>();
        final ArrayList<String> teachernamelist = new ArrayList<String>();
        final ArrayList<String> classworklist = new ArrayList<String>();
        final ArrayList<String> homeworklist = new ArrayList<String>();
        final ArrayList<String> descriptionlist = new ArrayList<String>();
        final ArrayList<String> homeworktiminglist = new ArrayList<String>();
        final ArrayList<String> homeworkimagelist = new ArrayList<String>();
        final ArrayList<String> Sno = new ArrayList<String>();
        final ArrayList<String> TeacherId = new ArrayList<String>();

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
        Sno.clear();
        TeacherId.clear();
        homeworkimagelist.clear();

        userInfo = new UserInfo(context);
        final Map<String, String> params = new HashMap<>();
        // Keys are case-sensitive server field names. This endpoint is sent Schoolid with a
        // capital S, while the fee, leave and incident requests send schoolid.
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", String.valueOf(userInfo.EmpId()));
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        params.put("classname", "");
        params.put("section", "");
        params.put("entrydate", message);

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                // error is cleared so that an empty array, or one where no element's error could
                // be read, takes the data branch with empty lists and listresponse 1.
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                // All thirteen data keys are read with getString. An element
                                // missing one of them throws at that key, and the rest of that
                                // element is not read.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    Sno.add(obj.getString("Sno"));
                                    entrydatelist.add(obj.getString("Entrydate"));
                                    classlist.add(obj.getString("Class"));
                                    sectionlist.add(obj.getString("Section"));
                                    periodlist.add(obj.getString("Period"));
                                    subjectlist.add(obj.getString("Subject"));
                                    teachernamelist.add(obj.getString("TeacherName"));
                                    classworklist.add(obj.getString("ClassWork"));
                                    homeworklist.add(obj.getString("HomeWork"));
                                    descriptionlist.add(obj.getString("Description"));
                                    homeworktiminglist.add(obj.getString("HWTiming"));
                                    homeworkimagelist.add(obj.getString("homeworkimage"));
                                    TeacherId.add(obj.getString("TeacherId"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // listresponse 2 tells SearchUploadhw that no rows came back, and no lists
                        // are sent then. With listresponse 1 it receives all thirteen lists,
                        // including the serial numbers and teacher ids used by this screen alone.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, SearchUploadhw.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, SearchUploadhw.class);
                            intent.putExtra("Sno", Sno);
                            intent.putExtra("TeacherId", TeacherId);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("classlist", classlist);
                            intent.putExtra("sectionlist", sectionlist);
                            intent.putExtra("periodlist", periodlist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("teachernamelist", teachernamelist);
                            intent.putExtra("classworklist", classworklist);
                            intent.putExtra("homeworklist", homeworklist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            intent.putExtra("homeworktiminglist", homeworktiminglist);
                            intent.putExtra("homeworkimagelist", homeworkimagelist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_});
    }

    /**
     * Fetches the signed-in user's chat contacts and opens ChatBox with their conversation ids and
     * sender names. strType is always sent as 0 from here.
     */
    private void Load_Chat() {
        final ArrayList<String> arrCidList = new ArrayList<String>();
        final ArrayList<String> arrEmpID = new ArrayList<String>();
        final ArrayList<String> arrSenderName = new ArrayList<String>();
        final ArrayList<String> arrResiverID = new ArrayList<String>();

        arrCidList.clear();
        arrEmpID.clear();
        arrSenderName.clear();
        arrResiverID.clear();

        userInfo = new UserInfo(context);

        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        // The employee id is sent as userid. This is the only request in this adapter posted under
        // BaseUrlChat rather than BaseUrl.
        params.put("userid", String.valueOf(userInfo.EmpId()));
        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    // Only cid and sendername are collected, so each pair comes
                                    // from one element and the two lists stay in step.
                                    arrCidList.add(obj.getString("cid"));
                                    arrSenderName.add(obj.getString("sendername"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The contact lists go to ChatBox only when the final error value contains
                        // false. An empty array leaves error empty, so ChatBox is not opened at
                        // all.
                        if (error.contains("false")) {
                            listresponse = 1;
                            Intent intent = new Intent(context, ChatBox.class);
                            intent.putExtra("strType", "0");
                            intent.putExtra("arrCidList", arrCidList);
                            intent.putExtra("arrSenderName", arrSenderName);
                            context.startActivity(intent);
                        } else if (error.contains("true")) {
                            // ChatBox opens once without lists when the last element is an error.
                            Intent intent = new Intent(context, ChatBox.class);
                            intent.putExtra("strType", "0");
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);

        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrlChat + Base_url_service.showchat});
    }

    /**
     * Fetches today's homework for the class and section stored in UserInfo and opens NoticeNews
     * with it. empid is sent empty, the reverse of LoadTeacherHomeWork, which posts to the same
     * endpoint.
     */
    private void LoadStudentHomeWork() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date c = new Date();
        final String message = df.format(c);
        final ArrayList<String> entrydatelist = new ArrayList<String>();
        final ArrayList<String> classlist = new ArrayList<String>();
        final ArrayList<String> sectionlist = new ArrayList<String>();
        final ArrayList<String> periodlist = new ArrayList<String>();
        final ArrayList<String> subjectlist = new ArrayList<String>();
        final ArrayList<String> teachernamelist = new ArrayList<String>();
        final ArrayList<String> classworklist = new ArrayList<String>();
        final ArrayList<String> homeworklist = new ArrayList<String>();
        final ArrayList<String> descriptionlist = new ArrayList<String>();
        final ArrayList<String> homeworktiminglist = new ArrayList<String>();
        final ArrayList<String> homeworkimagelist = new ArrayList<String>();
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
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", "");
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        params.put("classname", userInfo.getclassName());
        params.put("section", userInfo.getsectionName());
        params.put("entrydate", message);
        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                // The error key is read first on every element. An element that
                                // carries data but lacks one of the eleven fields is skipped from
                                // that field on, with error already updated from it.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    entrydatelist.add(obj.getString("Entrydate"));
                                    classlist.add(obj.getString("Class"));
                                    sectionlist.add(obj.getString("Section"));
                                    periodlist.add(obj.getString("Period"));
                                    subjectlist.add(obj.getString("Subject"));
                                    teachernamelist.add(obj.getString("TeacherName"));
                                    classworklist.add(obj.getString("ClassWork"));
                                    homeworklist.add(obj.getString("HomeWork"));
                                    descriptionlist.add(obj.getString("Description"));
                                    homeworktiminglist.add(obj.getString("HWTiming"));
                                    homeworkimagelist.add(obj.getString("homeworkimage"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // On an error reply, NoticeNews gets listresponse 2 and today's date as
                        // entrydate, with no lists. Otherwise it gets listresponse 1 and eleven
                        // lists, but no date.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, NoticeNews.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydate", message);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Log.e("homeworkimagelist", String.valueOf(homeworkimagelist));
                            Intent intent = new Intent(context, NoticeNews.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("classlist", classlist);
                            intent.putExtra("sectionlist", sectionlist);
                            intent.putExtra("periodlist", periodlist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("teachernamelist", teachernamelist);
                            intent.putExtra("classworklist", classworklist);
                            intent.putExtra("homeworklist", homeworklist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            intent.putExtra("homeworktiminglist", homeworktiminglist);
                            intent.putExtra("homeworkimagelist", homeworkimagelist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_});
    }

    /**
     * Requests the current month's day-by-day attendance for the student and writes each day into
     * the local calendar table. It then chains to Load_attendance_summary, which alone opens the
     * calendar view.
     */
    private void Load_student_attendance() {
        // One-slot arrays give the anonymous callback a final reference whose contents it can
        // change, which a plain local String would not allow.
        final String[] status = new String[1];
        final String[] attandancedate = new String[1];
        final String[] holiday = new String[1];
        Calendar calendar = Calendar.getInstance();// Current Date
        int n_currentmonth = calendar.get(Calendar.MONTH);
        int n_currentyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added before sending. A MONTH of 0 is sent as
        // month 1, and a MONTH of 11 as 12. The year is sent unchanged.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("studentid", String.valueOf(userInfo.EmpId()));
        params.put("yearid", userInfo.YearId());
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(year));
        params.put("Classname", userInfo.getclassName());
        // The month just requested is also saved in UserInfo, so the stored current calendar month
        // matches the rows written below.
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        Web_Json miscactivity = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);

            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");

                                } else {
                                    listresponse = 1;
                                    status[0] = obj.getString("status");
                                    attandancedate[0] = obj.getString("date");
                                    holiday[0] = obj.getString("holiday");
                                    // Each successful element becomes one database row stored
                                    // under the current student id. listresponse is set to 1 for
                                    // each such element.
                                    db.CalanderAttandance
                                            (userInfo.getStudentid() , attandancedate[0] , status[0],holiday[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both outcomes chain to the summary request; the only difference is
                        // listresponse being 2 on an error reply. The summary callback overwrites
                        // listresponse whenever its own reply has elements.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Load_attendance_summary();
                        } else {
                            Load_attendance_summary();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        miscactivity.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_getattandance_details});
    }

    /**
     * Clears the stored attendance summary, then requests the month's totals for the student. It
     * stores each returned summary row and opens MCalanderView.
     */
    private void Load_attendance_summary() {
        final String[] header = new String[1];
        final String[] workingday = new String[1];
        final String[] present = new String[1];
        final String[] absent = new String[1];
        final String[] leave = new String[1];
        final String[] persantage = new String[1];
        Calendar calendar = Calendar.getInstance();// Current Date
        int n_currentmonth = calendar.get(Calendar.MONTH);
        int n_currentyear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("Classname", userInfo.getclassName());
        params.put("studentid", String.valueOf(userInfo.EmpId()));
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(year));
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        // The old summary is deleted before the request is sent, so a failed or error reply leaves
        // the summary table empty rather than showing a previous month's totals.
        db.deletcalanderSummary();
        Web_Json miscactivity = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    listresponse = 1;
                                    header[0] = obj.getString("Header");
                                    workingday[0] = obj.getString("Working");
                                    present[0] = obj.getString("Present");
                                    absent[0] = obj.getString("Leave");
                                    leave[0] = obj.getString("Absent");
                                    persantage[0] = obj.getString("Percentage");
                                    db.CalanderAttandanceSummary
                                            (userInfo.getStudentid() , header[0], workingday[0],
                                                    present[0], absent[0], leave[0], persantage[0]);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // MCalanderView gets listresponse only on an error reply. On success it
                        // gets no extras at all, so the rows written to the database are the only
                        // data this method hands to it.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, MCalanderView.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MCalanderView.class);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, params);
        miscactivity.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_summarrydetails});
    }

    /**
     * Fetches the school's news for the current year and opens NoticeEvents with headings,
     * descriptions and dates, or with listresponse 2 when the last readable element reports an
     * error.
     */
    private void Load_newsdetails() {
        final ArrayList<String> entrydatelist = new ArrayList<String>();
        final ArrayList<String> classlist = new ArrayList<String>();
        final ArrayList<String> sectionlist = new ArrayList<String>();
        final ArrayList<String> periodlist = new ArrayList<String>();
        final ArrayList<String> subjectlist = new ArrayList<String>();
        final ArrayList<String> teachernamelist = new ArrayList<String>();
        final ArrayList<String> classworklist = new ArrayList<String>();
        final ArrayList<String> homeworklist = new ArrayList<String>();
        final ArrayList<String> descriptionlist = new ArrayList<String>();
        final ArrayList<String> homeworktiminglist = new ArrayList<String>();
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
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {

                                    // The heading key is read as Headeing, exactly as this
                                    // endpoint's elements are expected to carry it; the notice
                                    // loader reads Heading instead.
                                    subjectlist.add(obj.getString("Headeing"));
                                    descriptionlist.add(obj.getString("Description"));
                                    entrydatelist.add(obj.getString("date"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // News and notices both open NoticeEvents with the same extra names, so
                        // the screen shows whichever list was requested.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, NoticeEvents.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, NoticeEvents.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_newsdetails});
    }

    /**
     * Follows the same flow as Load_newsdetails against the notice endpoint, reading the keys
     * Heading, Description and Date.
     */
    private void Load_neoticedetails() {
        final ArrayList<String> entrydatelist = new ArrayList<String>();
        final ArrayList<String> subjectlist = new ArrayList<String>();
        final ArrayList<String> classlist = new ArrayList<String>();
        final ArrayList<String> descriptionlist = new ArrayList<String>();
        entrydatelist.clear();
        subjectlist.clear();
        classlist.clear();
        descriptionlist.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    subjectlist.add((obj.getString("Heading")));
                                    descriptionlist.add((obj.getString("Description")));
                                    entrydatelist.add((obj.getString("Date")));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, NoticeEvents.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, NoticeEvents.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_noticedetails});
    }

    private void Load_todayattendance() {
        final ArrayList<String> srno = new ArrayList<String>();
        final ArrayList<String> todaydate = new ArrayList<String>();
        final ArrayList<String> summary = new ArrayList<String>();
        final ArrayList<String> datewise = new ArrayList<String>();
        final ArrayList<String> apply = new ArrayList<String>();
        srno.clear();
        todaydate.clear();
        summary.clear();
        datewise.clear();
        apply.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {

                                    summary.add(obj.getString("sum"));
                                    apply.add(obj.getString("daily"));
                                    srno.add(obj.getString("sn"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, AdminAttdetail.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, AdminAttdetail.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("subjectlist", summary);
                            intent.putExtra("descriptionlist", apply);
                            intent.putExtra("srno", srno);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);

        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_todayattandance});
    }

    /**
     * Fetches today's transaction lines for the school and year and opens AdminDailyActivity. The
     * values read from sum, daily and sn are sent as the subjectlist, descriptionlist and srno
     * extras.
     */
    private void Load_todaytransaction() {
        final ArrayList<String> srno = new ArrayList<String>();
        final ArrayList<String> todaydate = new ArrayList<String>();
        final ArrayList<String> summary = new ArrayList<String>();
        final ArrayList<String> datewise = new ArrayList<String>();
        final ArrayList<String> apply = new ArrayList<String>();
        srno.clear();
        todaydate.clear();
        summary.clear();
        datewise.clear();
        apply.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                    // A toast of the raw error value is shown for each error
                                    // element. Several error elements therefore give several
                                    // toasts before the screen opens with listresponse 2.
                                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();

                                } else {

                                    // sum, daily and sn are all read with getString, so an element
                                    // must carry all three for its row to be complete.
                                    summary.add(obj.getString("sum"));
                                    apply.add(obj.getString("daily"));
                                    srno.add(obj.getString("sn"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, AdminDailyActivity.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, AdminDailyActivity.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("subjectlist", summary);
                            intent.putExtra("descriptionlist", apply);
                            intent.putExtra("srno", srno);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);

        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_todaytransaction});
    }

    /**
     * Uses the same request shape as the transaction loader against the misc activity endpoint. It
     * collects only sum and daily and opens AdminMiscActivity.
     */
    private void Load_misActivity() {
        final ArrayList<String> todaydate = new ArrayList<String>();
        final ArrayList<String> summary = new ArrayList<String>();
        final ArrayList<String> datewise = new ArrayList<String>();
        final ArrayList<String> apply = new ArrayList<String>();
        todaydate.clear();
        summary.clear();
        datewise.clear();
        apply.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    summary.add(obj.getString("sum"));
                                    apply.add(obj.getString("daily"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, AdminMiscActivity.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, AdminMiscActivity.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("subjectlist", summary);
                            intent.putExtra("descriptionlist", apply);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);

        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_miscActivity});
    }

    /**
     * Fetches the student's marks by term and exam. It then opens ExamSummary with the marks and a
     * result URL, or shows the result text in an alert when the reply reports an error.
     */
    private void examsummary() {
        userInfo = new UserInfo(context);
        final ArrayList<String> term = new ArrayList<String>();
        final ArrayList<String> exam = new ArrayList<String>();
        final ArrayList<String> marks = new ArrayList<String>();
        final ArrayList<String> maxmarks = new ArrayList<String>();
        term.clear();
        exam.clear();
        marks.clear();
        maxmarks.clear();
        Map<String, String> params = new HashMap<>();
        // This request identifies the student by getStudentid and uses lowercase schoolid, unlike
        // the attendance requests, which send EmpId.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json examsummary = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    term.add(obj.getString("term"));
                                    exam.add(obj.getString("exam"));
                                    marks.add(obj.getString("marks"));
                                    maxmarks.add(obj.getString("maxmarks"));
                                    // Each successful element overwrites urlresult, so the URL of
                                    // the last successful element is the one passed on.
                                    urlresult = obj.getString("url");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The alert shows results, the result field of the last error element
                        // read.
                        if (error.contains("true")) {
                            listresponse = 2;
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle("").setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // Two replacements run in order. Every amp; is removed, so an &amp;
                            // entity becomes a plain &. Then the six characters backslash-u0026
                            // become &. Example: x=1&amp;y=2 becomes x=1&y=2, and x=1 followed by
                            // backslash-u0026 and y=2 also becomes x=1&y=2.
                            String resultUrl = urlresult.replace("amp;", "");
                            String url = resultUrl.replace("\\u0026", "&");
                            Log.e("url_result", url);
                            Intent intent = new Intent(context, ExamSummary.class);
                            intent.putExtra("term", term);
                            intent.putExtra("exam", exam);
                            intent.putExtra("marks", marks);
                            intent.putExtra("maxmarks", maxmarks);
                            intent.putExtra("resultdata", url);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        examsummary.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_Performancesummary});
    }

    /**
     * Turns the fee defaulter reply into class names, student counts and amounts and opens
     * FeeDefaulters. optString is used throughout, so no element is skipped for a missing key; a
     * missing value becomes an empty string. The due date and total amount are single values taken
     * from the last element. The screen opens even for an empty array, with empty lists and empty
     * strings.
     */
    private void parseResponseFroDefalture(String result) {
        ArrayList<String> classnamelist = new ArrayList<String>();
        ArrayList<String> studcontlist = new ArrayList<String>();
        ArrayList<String> amountlist = new ArrayList<String>();
        String duedate = "";
        String totalamount = "";
        if (result != null) {
            try {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        JSONObject obj = arr.getJSONObject(i);
                        classnamelist.add(obj.optString("classname"));
                        studcontlist.add(obj.optString("studcount"));
                        amountlist.add(obj.optString("Amount"));
                        duedate = obj.optString("dateprocess");
                        totalamount = obj.optString("Totalamount");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent i = new Intent(context, FeeDefaulters.class);
                i.putExtra("classnamelist", classnamelist);
                i.putExtra("studcontlist", studcontlist);
                i.putExtra("amountlist", amountlist);
                i.putExtra("processdate", duedate);
                i.putExtra("totalamount", totalamount);
                context.startActivity(i);
            } catch (JSONException e) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                alertDialog.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * First half of the Fee Details flow. It collects the student's paid receipts into the receipt
     * fields, then always calls feedue, which sends them on together with the dues.
     */
    private void feepaid() {
        userInfo = new UserInfo(context);
        // New lists are assigned to the fields on each call, so receipts from an earlier tap are
        // not carried into feedue's intent.
        receiptno = new ArrayList<String>();
        feedate = new ArrayList<String>();
        Month = new ArrayList<String>();
        Paid = new ArrayList<String>();
        receiptno.clear();
        feedate.clear();
        Month.clear();
        Paid.clear();
        Map<String, String> params = new HashMap<>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json feedetails = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    receiptno.add(obj.getString("receiptno"));
                                    feedate.add(obj.getString("feedate"));
                                    Month.add(obj.getString("Month"));
                                    Paid.add(obj.getString("Paid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both outcomes call feedue. An error reply only means the receipt lists
                        // stay empty, and feedue sets listresponse again on its own.
                        if (error.contains("true")) {
                            listresponse = 2;
                            feedue();
                        } else {
                            listresponse = 1;
                            feedue();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        feedetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_feepaid});
    }

    /**
     * Second half of the Fee Details flow. It fetches the fee calculation for the student, stores
     * payment values from the reply in UserInfo, and opens FeeDetails with the dues and the
     * receipt lists feepaid left in the fields.
     */
    private void feedue() {
        userInfo = new UserInfo(context);
        ArrayList<String> FeeId = new ArrayList<String>();
        ArrayList<String> FeeName = new ArrayList<String>();
        ArrayList<String> CurrentDues = new ArrayList<String>();
        ArrayList<String> Concession = new ArrayList<String>();
        ArrayList<String> PayableAmt = new ArrayList<String>();
        ArrayList<String> PaidAmt = new ArrayList<String>();
        ArrayList<String> NetAmt = new ArrayList<String>();
        ArrayList<String> AdvanceAmt = new ArrayList<String>();
        ArrayList<String> frommonth_Tomonth = new ArrayList<String>();
        FeeId.clear();
        FeeName.clear();
        CurrentDues.clear();
        Concession.clear();
        PayableAmt.clear();
        PaidAmt.clear();
        NetAmt.clear();
        AdvanceAmt.clear();
        frommonth_Tomonth.clear();
        Map<String, String> params = new HashMap<>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json feedetails = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    FeeId.add(obj.getString("FeeId"));
                                    FeeName.add(obj.getString("FeeName"));
                                    CurrentDues.add(obj.getString("CurrentDues"));
                                    Concession.add(obj.getString("Concession"));
                                    PayableAmt.add(obj.getString("PayableAmt"));
                                    PaidAmt.add(obj.getString("PaidAmt"));
                                    NetAmt.add(obj.getString("amountpaid"));
                                    AdvanceAmt.add(obj.getString("totaladvance"));
                                    frommonth_Tomonth.add(obj.getString("frommonth_Tomonth"));
                                    // For each successful element, the year id in UserInfo is
                                    // replaced by the reply's yearid, and the salt, api key and
                                    // order id are saved. With several elements, the last
                                    // element's values remain.
                                    userInfo.YearId(obj.getString("yearid"));
                                    salt = obj.getString("salt");
                                    api_key = obj.getString("apikey");
                                    order_id = obj.getString("orderid");
                                    userInfo.setOrder_Id(order_id);
                                    userInfo.setsalt(salt);
                                    userInfo.setapikey(api_key);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both branches start FeeDetails with the due lists and feepaid's
                        // receipts. Only the data branch adds frommonth_Tomonth, and listresponse
                        // tells the screen which case it is.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, FeeDetails.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("FeeId", FeeId);
                            intent.putExtra("FeeName", FeeName);
                            intent.putExtra("CurrentDues", CurrentDues);
                            intent.putExtra("Concession", Concession);
                            intent.putExtra("PayableAmt", PayableAmt);
                            intent.putExtra("PaidAmt", PaidAmt);
                            intent.putExtra("amountpaid", NetAmt);
                            intent.putExtra("totaladvance", AdvanceAmt);
                            intent.putExtra("receiptno", receiptno);
                            intent.putExtra("feedate", feedate);
                            intent.putExtra("Month", Month);
                            intent.putExtra("Paid", Paid);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, FeeDetails.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("FeeId", FeeId);
                            intent.putExtra("FeeName", FeeName);
                            intent.putExtra("CurrentDues", CurrentDues);
                            intent.putExtra("Concession", Concession);
                            intent.putExtra("PayableAmt", PayableAmt);
                            intent.putExtra("PaidAmt", PaidAmt);
                            intent.putExtra("amountpaid", NetAmt);
                            intent.putExtra("totaladvance", AdvanceAmt);
                            intent.putExtra("frommonth_Tomonth", frommonth_Tomonth);
                            intent.putExtra("receiptno", receiptno);
                            intent.putExtra("feedate", feedate);
                            intent.putExtra("Month", Month);
                            intent.putExtra("Paid", Paid);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        feedetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_feeCalculation});
    }

    /**
     * Fetches fee collection totals by date and payment mode and opens FeeCollection with one list
     * per mode plus the totals, or shows the error result text.
     */
    private void feecollection_admin() {
        // A local copy of the activity reference, so the callback below resolves context to this
        // local. It refers to the same Activity as the field.
        Activity context = this.context;
        userInfo = new UserInfo(context);
        final ArrayList<String> feedate = new ArrayList<String>();
        final ArrayList<String> cash = new ArrayList<String>();
        final ArrayList<String> Cheque = new ArrayList<String>();
        final ArrayList<String> Online = new ArrayList<String>();
        final ArrayList<String> NEFT = new ArrayList<String>();
        final ArrayList<String> Creditcard = new ArrayList<String>();
        final ArrayList<String> UPI = new ArrayList<String>();
        final ArrayList<String> DebitCard = new ArrayList<String>();
        final ArrayList<String> pos = new ArrayList<String>();
        final ArrayList<String> Total = new ArrayList<String>();
        feedate.clear();
        cash.clear();
        Cheque.clear();
        Online.clear();
        NEFT.clear();
        Creditcard.clear();
        UPI.clear();
        DebitCard.clear();
        pos.clear();
        Total.clear();
        Map<String, String> params = new HashMap<>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json feecollection = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    feedate.add(obj.getString("feedate"));
                                    cash.add(obj.getString("cash"));
                                    Cheque.add(obj.getString("Cheque"));
                                    Online.add(obj.getString("Online"));
                                    NEFT.add(obj.getString("NEFT"));
                                    DebitCard.add(obj.getString("DebitCard"));
                                    // The reply key POS is stored in the pos list and sent under
                                    // the lowercase extra name pos.
                                    pos.add(obj.getString("POS"));
                                    UPI.add(obj.getString("UPI"));
                                    Creditcard.add(obj.getString("Creditcard"));
                                    Total.add(obj.getString("Total"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            // Written with the outer class reference, which is the same Activity
                            // as the local context used elsewhere in this callback.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewDashBoardMenuCustomAdapter.this.context);
                            alertDialog.setTitle("").setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, FeeCollection.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("cash", cash);
                            intent.putExtra("feedate", feedate);
                            intent.putExtra("Cheque", Cheque);
                            intent.putExtra("Online", Online);
                            intent.putExtra("NEFT", NEFT);
                            intent.putExtra("Creditcard", Creditcard);
                            intent.putExtra("UPI", UPI);
                            intent.putExtra("DebitCard", DebitCard);
                            intent.putExtra("pos", pos);
                            intent.putExtra("Total", Total);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        feecollection.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_getfeecollection});
    }

    /**
     * Fetches today's class videos for the user's class and section and opens HomeWorkVideo. Each
     * element also carries a Flag, which is collected into flaglist and sent with the other lists.
     */
    private void LoadHomeWorkVideo() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date c = new Date();
        String message = df.format(c);
        ArrayList<String> entrydatelist = new ArrayList<String>();
        ArrayList<String> classlist = new ArrayList<String>();
        ArrayList<String> sectionlist = new ArrayList<String>();
        ArrayList<String> periodlist = new ArrayList<String>();
        ArrayList<String> subjectlist = new ArrayList<String>();
        ArrayList<String> teachernamelist = new ArrayList<String>();
        ArrayList<String> classworklist = new ArrayList<String>();
        ArrayList<String> homeworklist = new ArrayList<String>();
        ArrayList<String> descriptionlist = new ArrayList<String>();
        ArrayList<String> homeworktiminglist = new ArrayList<String>();
        ArrayList<String> homeworkimagelist = new ArrayList<String>();
        ArrayList<String> flaglist = new ArrayList<String>();
        ArrayList<String> srno_list = new ArrayList<String>();
        ArrayList<String> tteacherid_list = new ArrayList<String>();
        final String date = message;

        srno_list.clear();
        tteacherid_list.clear();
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
        flaglist.clear();

        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", String.valueOf(userInfo.EmpId()));
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        params.put("classname", userInfo.getclassName());
        params.put("section", userInfo.getsectionName());
        // Unlike the two homework loaders, both the employee id and the class and section are sent
        // here, along with today's date.
        params.put("entrydate", date);

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    // Sno is collected as the serial number list and sent under
                                    // the extra name srnolist.
                                    srno_list.add(obj.getString("Sno"));
                                    entrydatelist.add(obj.getString("Entrydate"));
                                    classlist.add(obj.getString("Class"));
                                    sectionlist.add(obj.getString("Section"));
                                    periodlist.add(obj.getString("Period"));
                                    subjectlist.add(obj.getString("Subject"));
                                    teachernamelist.add(obj.getString("TeacherName"));
                                    classworklist.add(obj.getString("ClassWork"));
                                    homeworklist.add(obj.getString("HomeWork"));
                                    descriptionlist.add(obj.getString("Description"));
                                    homeworktiminglist.add(obj.getString("HWTiming"));
                                    homeworkimagelist.add(obj.getString("homeworkimage"));
                                    flaglist.add(obj.getString("Flag"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, HomeWorkVideo.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Log.e("homeworkimagelist", String.valueOf(homeworkimagelist));
                            Intent intent = new Intent(context, HomeWorkVideo.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("classlist", classlist);
                            intent.putExtra("sectionlist", sectionlist);
                            intent.putExtra("periodlist", periodlist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("srnolist", srno_list);
                            intent.putExtra("teacheridlist", tteacherid_list);
                            intent.putExtra("teachernamelist", teachernamelist);
                            intent.putExtra("classworklist", classworklist);
                            intent.putExtra("homeworklist", homeworklist);
                            intent.putExtra("descriptionlist", descriptionlist);
                            intent.putExtra("homeworktiminglist", homeworktiminglist);
                            intent.putExtra("homeworkimagelist", homeworkimagelist);
                            intent.putExtra("flaglist", flaglist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_video});
    }

    /**
     * Fetches meetings for the signed-in teacher or admin and opens MeetingList. It is called only
     * from the frmNo button of the showDialog chooser.
     */
    private void LoadMeetingList() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date c = new Date();
        String message = df.format(c);
        ArrayList<String> entrydatelist = new ArrayList<String>();
        ArrayList<String> classlist = new ArrayList<String>();
        ArrayList<String> sectionlist = new ArrayList<String>();
        ArrayList<String> teachernamelist = new ArrayList<String>();
        ArrayList<String> roomidlist = new ArrayList<String>();
        ArrayList<String> statuslist = new ArrayList<String>();
        ArrayList<String> flaglist = new ArrayList<String>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        teachernamelist.clear();
        roomidlist.clear();
        statuslist.clear();
        flaglist.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("usertype", userInfo.getuserType());
        params.put("empid", String.valueOf(userInfo.EmpId()));

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    // Every key is read once before any list grows. An element
                                    // missing one of them throws here and adds nothing, which
                                    // keeps the seven lists the same length and in step.
                                    for (String key : new String[]{"rid", "class", "section", "teachername", "status", "roomid", "flag"}) {
                                        obj.getString(key);
                                    }
                                    // The rid value is collected into entrydatelist and sent under
                                    // that extra name.
                                    entrydatelist.add(obj.getString("rid"));
                                    classlist.add(obj.getString("class"));
                                    sectionlist.add(obj.getString("section"));
                                    teachernamelist.add(obj.getString("teachername"));
                                    statuslist.add(obj.getString("status"));
                                    roomidlist.add(obj.getString("roomid"));
                                    flaglist.add(obj.getString("flag"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, MeetingList.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, MeetingList.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("classlist", classlist);
                            intent.putExtra("sectionlist", sectionlist);
                            intent.putExtra("teachernamelist", teachernamelist);
                            intent.putExtra("roomidlist", roomidlist);
                            intent.putExtra("statuslist", statuslist);
                            intent.putExtra("flaglist", flaglist);
                            context.startActivity(intent);
                            // On success, the dashboard is finished after MeetingList starts, so
                            // Back leaves the dashboard. The error case keeps it open.
                            context.finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);

        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_meetinglist});
    }

    /**
     * Fetches the class list for the signed-in teacher or admin, using the same parameters and
     * keys as LoadMeetingList against the class list endpoint, and opens ClassLIst. It is called
     * only from the frmOk button of showDialog.
     */
    private void LoadElarnigList() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date c = new Date();
        String message = df.format(c);
        ArrayList<String> entrydatelist = new ArrayList<String>();
        ArrayList<String> classlist = new ArrayList<String>();
        ArrayList<String> sectionlist = new ArrayList<String>();
        ArrayList<String> teachernamelist = new ArrayList<String>();
        ArrayList<String> roomidlist = new ArrayList<String>();
        ArrayList<String> statuslist = new ArrayList<String>();
        ArrayList<String> flaglist = new ArrayList<String>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        teachernamelist.clear();
        roomidlist.clear();
        statuslist.clear();
        flaglist.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("usertype", userInfo.getuserType());
        params.put("empid", String.valueOf(userInfo.EmpId()));

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    entrydatelist.add(obj.getString("rid"));
                                    classlist.add(obj.getString("class"));
                                    sectionlist.add(obj.getString("section"));
                                    teachernamelist.add(obj.getString("teachername"));
                                    statuslist.add(obj.getString("status"));
                                    roomidlist.add(obj.getString("roomid"));
                                    flaglist.add(obj.getString("flag"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, ClassLIst.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, ClassLIst.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("classlist", classlist);
                            intent.putExtra("sectionlist", sectionlist);
                            intent.putExtra("teachernamelist", teachernamelist);
                            intent.putExtra("roomidlist", roomidlist);
                            intent.putExtra("statuslist", statuslist);
                            intent.putExtra("flaglist", flaglist);
                            context.startActivity(intent);
                            // As with the meeting list, the dashboard closes only on a successful
                            // reply.
                            context.finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);

        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_classlist});
    }

    /**
     * Fetches the leave requests pending for the current user and opens ApproveLeave. Both the
     * Approve Leave and Report tiles use it.
     */
    private void LoadLeaveRequest() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date c = new Date();
        String message = df.format(c);
        ArrayList<String> entrydatelist = new ArrayList<String>();
        ArrayList<String> leaveidlist = new ArrayList<String>();
        ArrayList<String> statuslist = new ArrayList<String>();
        ArrayList<String> userTypelist = new ArrayList<String>();
        ArrayList<String> Fromdatelist = new ArrayList<String>();
        ArrayList<String> Todatelist = new ArrayList<String>();
        ArrayList<String> reasonlist = new ArrayList<String>();
        ArrayList<String> teachernamelist = new ArrayList<String>();
        final String date = message;
        entrydatelist.clear();
        leaveidlist.clear();
        Fromdatelist.clear();
        Todatelist.clear();
        statuslist.clear();
        teachernamelist.clear();
        userTypelist.clear();
        reasonlist.clear();
        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("studentid", String.valueOf(userInfo.EmpId()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("usertype", userInfo.getuserType());
        params.put("entrydate", date);
        // flag is always sent as 0 from here, with today's date as entrydate and the employee id
        // as studentid.
        params.put("flag", "0");

        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                // result and message are read from every element before the error
                                // check. An element lacking either is skipped even when it carries
                                // leave data, and error has already been taken from it by then.
                                results = obj.getString("result");
                                msg = obj.getString("message");
                                if (error.contains("true")) {
                                } else {
                                    entrydatelist.add(obj.getString("Entrydate"));
                                    leaveidlist.add(obj.getString("leaveid"));
                                    Fromdatelist.add(obj.getString("Fromdate"));
                                    Todatelist.add(obj.getString("Todate"));
                                    reasonlist.add(obj.getString("Reason"));
                                    teachernamelist.add(obj.getString("name"));
                                    userTypelist.add(obj.getString("UserType"));
                                    statuslist.add(obj.getString("status"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, ApproveLeave.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, ApproveLeave.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("leaveidlist", leaveidlist);
                            intent.putExtra("Fromdatelist", Fromdatelist);
                            intent.putExtra("Todatelist", Todatelist);
                            intent.putExtra("reasonlist", reasonlist);
                            intent.putExtra("teachernamelist", teachernamelist);
                            intent.putExtra("userTypelist", userTypelist);
                            intent.putExtra("statuslist", statuslist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.admin_leavesummary});
    }

    /**
     * First of the two Today's Attendance requests. It posts flag e to the attendance summary
     * endpoint through Web_Json_new and fills the staff graph and staff row fields. It calls
     * student_detail for each element of the reply, and student_detail builds the combined screen.
     */
    private void staff_detail() {
        // The staff fields are reused across taps, so they are emptied here. They must already
        // exist, which onCreateViewHolder ensures once any tile holder has been created.
        staff_graph_srno.clear();
        staff_graph_date.clear();
        staff_graph_absent.clear();
        staff_graph_current.clear();
        staff_graph_present.clear();
        staff_grap_leave.clear();
        staff_graph_year.clear();
        staff_graph_months.clear();
        staff_srno.clear();
        staff_name.clear();
        staff_mobileno.clear();
        staff_status.clear();
        staff_time.clear();
        Map<String, String> params = new HashMap<>();
        params.put("flag", "e");
        // Reads userInfo as left by the last bind rather than creating a new one.
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json_new attandanceDetails = new Web_Json_new(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                String message, results;
                                String error1;
                                error1 = obj.getString("error");
                                if (error1.contains("true")) {
                                    message = obj.getString("message");
                                    results = obj.getString("result");
                                } else {

                                    // The graph and attandance values are read as text and parsed
                                    // again as JSON arrays. A value that is not JSON array text
                                    // throws, and the whole element is skipped, including its
                                    // student_detail call.
                                    JSONArray percentage = new JSONArray(obj.getString("graph"));
                                    Log.e("graphs_response=", String.valueOf(percentage));
                                    // Declared outside the loop so that afterwards it still points
                                    // at the last graph point, which the attendance loop reads.
                                    JSONObject object = null;
                                    for (int j = 0; j < percentage.length(); j++) {
                                        object = percentage.getJSONObject(j);
                                        staff_graph_absent.add(object.getString("A"));
                                        staff_graph_present.add(object.getString("P"));
                                        staff_grap_leave.add(object.getString("L"));
                                        staff_graph_srno.add(object.getString("sno"));
                                        staff_graph_current.add(object.getString("entrydate"));
                                    }
                                    JSONArray notifications = new JSONArray(obj.getString("attandance"));
                                    Log.e("feeds_response=", String.valueOf(notifications));
                                    JSONObject jsonObject = null;
                                    for (int j = 0; j < notifications.length(); j++) {
                                        jsonObject = notifications.getJSONObject(j);
                                        staff_srno.add(jsonObject.getString("sno"));
                                        staff_name.add(jsonObject.getString("name"));
                                        staff_mobileno.add(jsonObject.getString("MobileNo"));
                                        staff_status.add(jsonObject.getString("Status"));
                                        staff_time.add(jsonObject.getString("time"));
                                        // Year and month come from the last graph point and are
                                        // added once per attendance row. Example: a graph of three
                                        // points and five attendance rows gives five copies of the
                                        // third point's year and month. An empty graph gives five
                                        // empty strings.
                                        staff_graph_year.add(object == null ? "" : object.getString("year"));
                                        staff_graph_months.add(object == null ? "" : object.getString("month"));
                                    }
                                }
                                // student_detail runs once for each element that parsed without an
                                // exception, whatever its error value. listresponse records that
                                // element's outcome before the call.
                                if (error1.contains("true")) {
                                    listresponse = 2;
                                    student_detail();
                                } else {
                                    listresponse = 1;
                                    student_detail();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        attandanceDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.attendancesummary});
    }

    /**
     * Second Today's Attendance request, flag s on the same endpoint. It fills the student graph
     * and row fields, then opens Dashboard_attendance with twenty-four lists, twelve for staff and
     * twelve for students. An error element shows a fixed notice instead.
     */
    private void student_detail() {
        // Clearing here empties the student fields left by any previous call, including an earlier
        // pass started by another staff_detail element.
        graph_srno.clear();
        graph_date.clear();
        graph_absent.clear();
        graph_present.clear();
        grap_leave.clear();
        graph_month.clear();
        graph_year.clear();
        graph_current.clear();

        stu_srno.clear();
        stu_name.clear();
        stu_mobileno.clear();
        stu_status.clear();
        stu_time.clear();
        Map<String, String> params = new HashMap<>();
        params.put("flag", "s");
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json_new attandanceDetails = new Web_Json_new(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                String message, results;
                                String error1;
                                error1 = obj.getString("error");
                                if (error1.contains("true")) {
                                    message = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    JSONArray percentage = new JSONArray(obj.getString("graph"));
                                    JSONObject object = null;
                                    for (int j = 0; j < percentage.length(); j++) {
                                        object = percentage.getJSONObject(j);
                                        graph_absent.add(object.getString("A"));
                                        grap_leave.add(object.getString("L"));
                                        graph_present.add(object.getString("P"));
                                        graph_srno.add(object.getString("sno"));
                                        graph_current.add(object.getString("entrydate"));
                                    }
                                    JSONArray notifications = new JSONArray(obj.getString("attandance"));
                                    for (int j = 0; j < notifications.length(); j++) {
                                        JSONObject jsonObject = notifications.getJSONObject(j);
                                        // sno is read as an int and turned back into text, so a
                                        // sno that does not parse as a number throws and the
                                        // element is skipped. The staff rows read sno as plain
                                        // text.
                                        stu_srno.add(String.valueOf(jsonObject.getInt("sno")));
                                        stu_name.add(jsonObject.getString("name"));
                                        stu_mobileno.add(jsonObject.getString("MobileNo"));
                                        stu_status.add(jsonObject.getString("Status"));
                                        stu_time.add(jsonObject.getString("time"));
                                        graph_year.add(object == null ? "" : object.getString("year"));
                                        graph_month.add(object == null ? "" : object.getString("month"));
                                    }
                                }
                                // This check runs inside the loop, so each element of the reply
                                // produces its own notice or its own Dashboard_attendance start.
                                if (error1.contains("true")) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage("Attendance record is not available .");
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {
                                    Intent intent = new Intent(context, Dashboard_attendance.class);
                                    intent.putExtra("esrno", staff_graph_srno);
                                    intent.putExtra("eabsent", staff_graph_absent);
                                    intent.putExtra("eleave", staff_grap_leave);
                                    intent.putExtra("epresent", staff_graph_present);
                                    intent.putExtra("eyear", staff_graph_year);
                                    intent.putExtra("emonth", staff_graph_months);
                                    intent.putExtra("ecurrent", staff_graph_current);
                                    intent.putExtra("esno", staff_srno);
                                    intent.putExtra("ename", staff_name);
                                    intent.putExtra("emobileno", staff_mobileno);
                                    intent.putExtra("estatus", staff_status);
                                    intent.putExtra("etime", staff_time);
                                    intent.putExtra("absent", graph_absent);
                                    intent.putExtra("leave", grap_leave);
                                    intent.putExtra("present", graph_present);
                                    intent.putExtra("srno", graph_srno);
                                    intent.putExtra("year", graph_year);
                                    intent.putExtra("month", graph_month);
                                    intent.putExtra("current", graph_current);
                                    intent.putExtra("sno", stu_srno);
                                    intent.putExtra("sname", stu_name);
                                    intent.putExtra("smobileno", stu_mobileno);
                                    intent.putExtra("sstatus", stu_status);
                                    intent.putExtra("stime", stu_time);
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        attandanceDetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.attendancesummary});
    }

    /**
     * Fetches the school's incident reports for the year and opens Incidents with seven lists, or
     * shows the error result text.
     */
    private void incident_details() {
        userInfo = new UserInfo(context);
        ArrayList<String> Sno = new ArrayList<String>();
        // Inside this method, Date in an expression names this list, not java.util.Date.
        ArrayList<String> Date = new ArrayList<String>();
        ArrayList<String> Department = new ArrayList<String>();
        ArrayList<String> Location = new ArrayList<String>();
        ArrayList<String> Incident = new ArrayList<String>();
        ArrayList<String> Action = new ArrayList<String>();
        ArrayList<String> ReportedBy = new ArrayList<String>();
        Sno.clear();
        Date.clear();
        Department.clear();
        Location.clear();
        Incident.clear();
        Action.clear();
        ReportedBy.clear();
        Map<String, String> params = new HashMap<>();
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        Web_Json incidentdetail = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    Sno.add(obj.getString("Sno"));
                                    Date.add(obj.getString("Date"));
                                    Department.add(obj.getString("Department"));
                                    Location.add(obj.getString("Location"));
                                    Incident.add(obj.getString("Incident"));
                                    Action.add(obj.getString("Action"));
                                    ReportedBy.add(obj.getString("ReportedBy"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            listresponse = 2;
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle("").setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, Incidents.class);
                            intent.putExtra("Sno", Sno);
                            intent.putExtra("Date", Date);
                            intent.putExtra("Department", Department);
                            intent.putExtra("Location", Location);
                            intent.putExtra("Incident", Incident);
                            intent.putExtra("Action", Action);
                            intent.putExtra("ReportedBy", ReportedBy);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        incidentdetail.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.w_incidentdetail});
    }

    /**
     * Handles the Select Child reply. It wipes the stored student list, then for each element
     * saves the user type and either inserts a child row (for parents) or writes the session
     * values into UserInfo (for others). Finally it routes by the stored user type.
     */
    private void parseLogin(String result) {
        String message = "", results = "";
        String error1 = "";
        if (result != null) {
            try {
                // The deletion happens before parsing, so a reply with no usable element leaves
                // the student list empty.
                db.deletstudentlist();
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        JSONObject obj = arr.getJSONObject(i);
                        error1 = obj.getString("error");
                        if (error1.contains("true")) {
                            message = obj.getString("message");
                            results = obj.getString("result");
                        } else {

                            message = obj.getString("message");
                            results = obj.getString("result");
                            String userType = obj.getString("usertype");
                            // The stored type is set from each data element before the branch test
                            // below. The test therefore uses the server's type rather than the
                            // Parent value set by the tap.
                            userInfo.setuserType(userType);
                            if (userInfo.getuserType().contains("Parent")) {
                                // The parent branch uses optString, so missing fields become empty
                                // strings. studentid must still parse as an int; otherwise
                                // parseInt throws and the element is skipped after the type has
                                // already been saved.
                                String schoolid = obj.optString("schoolid");
                                String yearid = obj.optString("Yearid");
                                String studentid = obj.optString("studentid");
                                String schname = obj.optString("schname");
                                String isparent = obj.optString("isparent");
                                String isteacher = obj.optString("isteacher");
                                String isadmin = obj.optString("isadmin");
                                String name = obj.optString("name");
                                String currentclass = obj.optString("currentclass");
                                String currentsection = obj.optString("currentsection");
                                String accountholdername = obj.optString("AccountHolderName");
                                String emailid = obj.optString("email");
                                String parentid = obj.optString("parentid");
                                String usertype = obj.optString("usertype");
                                String logo = obj.optString("logo");

                                db.InsertStudentlist
                                        (Integer.parseInt(studentid), yearid, schoolid, schname, name,
                                                currentclass, currentsection, isadmin, isparent, isteacher, logo);
                                userInfo.setLogoutstate("LogIn");
                            } else {
                                // This branch uses getString for its required fields, and parseInt
                                // runs before any setter. A missing field or a non-numeric
                                // studentid therefore skips the element before UserInfo is
                                // touched.
                                String schoolid = obj.getString("schoolid");
                                String yearid = obj.getString("Yearid");
                                String studentid = obj.getString("studentid");
                                String schname = obj.getString("schname");
                                String isparent = obj.getString("isparent");
                                String isteacher = obj.getString("isteacher");
                                String isadmin = obj.getString("isadmin");
                                String logo = obj.getString("logo");
                                String usertype = obj.getString("usertype");
                                String accountholdername = obj.optString("AccountHolderName");
                                String emailid = obj.optString("email");
                                userInfo.EmpId(Integer.parseInt(studentid));
                                userInfo.SchoolID(schoolid);
                                userInfo.YearId(yearid);
                                userInfo.schoolname(schname);
                                userInfo.setAdmin(isadmin);
                                userInfo.setTeacher(isteacher);
                                userInfo.setParent(isparent);
                                userInfo.setUsernmae(accountholdername);
                                userInfo.setemail(emailid);
                                userInfo.setSchoolLogo(logo);
                                userInfo.setLogoutstate("LogIn");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The alert uses the message as its title and the result as its body, both from
                // the last error element.
                if (error1.contains("true")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(message).setMessage(results);
                    alertDialog.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    String usertype = userInfo.getuserType();
                    // Routing tests Parent, then Teacher, then Admin, using contains, so a type
                    // containing Parent wins. A type matching none of the three leaves the current
                    // screen as it is. Teachers and admins go to NewDashboard with their type as
                    // strusertype.
                    if (usertype.contains("Parent")) {
                        Intent i = new Intent(context, StudentList.class);
                        // finish only marks the Activity to close, so the following startActivity
                        // can still use it as the Context.
                        context.finish();
                        context.startActivity(i);
                    } else if (usertype.contains("Teacher")) {
                        Intent i = new Intent(context, NewDashboard.class);
                        i.putExtra("strusertype", usertype);
                        context.finish();
                        context.startActivity(i);
                    } else if (usertype.contains("Admin")) {
                        Intent i = new Intent(context, NewDashboard.class);
                        i.putExtra("strusertype", usertype);
                        context.finish();
                        context.startActivity(i);
                    }
                }
            } catch (JSONException e) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("").setMessage("OOpss somthing went wrong, please try again later");
                alertDialog.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the school's gallery images. It opens GalleryGridActivity with image URL, event name
     * and id lists when at least one image arrived.
     */
    private void LoadStudentGallery() {
        final ArrayList<String> arryImages = new ArrayList<String>();
        final ArrayList<String> arrayName = new ArrayList<String>();
        final ArrayList<String> arrayId = new ArrayList<String>();
        arryImages.clear();
        arrayName.clear();
        arrayId.clear();

        userInfo = new UserInfo(context);
        Map<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        Web_Json ParentHomeWork = new Web_Json(context, new RequestCallbacks() {

            @Override
            public void success(String result) {

                // Unlike the other loaders, this callback does not reset error before parsing;
                // here error is only read inside the loop.
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                    // The alert is built inside the loop, so each error element
                                    // shows its own dialog.
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                    alertDialog.setTitle("").setMessage(results);
                                    alertDialog.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {

                                    arryImages.add(obj.getString("imgurl"));
                                    arrayName.add(obj.getString("eventname"));
                                    arrayId.add(obj.getString("uid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The gallery opens only when some image was collected. An empty or
                        // all-error reply ends with just the dialogs, if any.
                        if (arryImages.size() > 0) {
                            Log.e("homeworkimagelist", String.valueOf(arryImages));
                            Intent intent1 = new Intent(context, GalleryGridActivity.class);
                            intent1.putExtra("arryImages", arryImages);
                            intent1.putExtra("arrayName", arrayName);
                            intent1.putExtra("arrayId", arrayId);
                            context.startActivity(intent1);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        ParentHomeWork.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.Gallery});
    }

    /**
     * Signs in to the exam module by posting the fixed form fields below to the exam base URL's
     * login endpoint. parseLogin1 opens the exam Dashboard on success.
     */
    public void validate_user() {
        // The Firebase token is kept in Registration_Id; it is not among the parameters posted
        // below.
        Registration_Id = FirebaseInstanceId.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("userid", "USER_ID_PLACEHOLDER");
        params.put("password", "PASSWORD_PLACEHOLDER");
        params.put("deviceid", "DEVICE_ID_PLACEHOLDER");
        params.put("tockenid", "dfgsf");
        params.put("schoolid", "955");
        params.put("studentid", "0");

        Web_Json registration =
                new Web_Json(context, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseLogin1(result);
                    }
                }, params);
        registration.execute(new String[]{Base_url_service.BaseUrl_exam + Base_url_service.login});
    }

    /**
     * Reads the exam login reply. Error elements are read and ignored. A data element saves its
     * USERID as the exam id and opens the exam Dashboard.
     */
    private void parseLogin1(String result) {
        Log.e("resopnse_by er==", String.valueOf(result));
        if (result != null) {
            try {
                JSONArray arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    try {
                        JSONObject obj = arr.getJSONObject(i);
                        if (obj.getString("error").contains("true")) {
                            // Both values are read and discarded; a missing key still throws and
                            // is printed by the catch below.
                            obj.getString("message");
                            obj.getString("result");
                        } else {
                            String userid = obj.getString("USERID");

                            userInfo.setexamid(userid);
                            Intent intent = new Intent(context, Dashboard.class);
                            intent.putExtra("userid", obj.getString("USERID"));
                            // CLEAR_TOP removes screens above an existing Dashboard in the task,
                            // and NO_HISTORY keeps Dashboard off the back stack once the user
                            // leaves it. The current screen is finished as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(intent);
                            context.finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } catch (JSONException e) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                // This alert takes its text from the jexceptionmsg string resource instead of the
                // inline wording used by the other loaders.
                alertDialog.setTitle("").setMessage(context.getResources().getString(R.string.jexceptionmsg));
                alertDialog.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * First of two requests for Apply Leave. It fills the leave field lists from the leave details
     * endpoint and always hands over to create_leave.
     */
    private void leave_detail() {
        userInfo = new UserInfo(context);
        // Each list field is replaced with a new list here. create_leave clears and refills the
        // same fields, so it can only run after this method has assigned them.
        leaveid = new ArrayList<String>();
        Fromdate = new ArrayList<String>();
        Todate = new ArrayList<String>();
        Reason = new ArrayList<String>();
        UserType = new ArrayList<String>();
        status = new ArrayList<String>();
        Fromdate.clear();
        Todate.clear();
        Reason.clear();
        UserType.clear();
        status.clear();
        Map<String, String> params = new HashMap<>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        Web_Json feedetails = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {

                                    leaveid.add(obj.getString("leaveid"));
                                    Fromdate.add(obj.getString("Fromdate"));
                                    Todate.add(obj.getString("Todate"));
                                    Reason.add(obj.getString("Reason"));
                                    UserType.add(obj.getString("UserType"));
                                    status.add(obj.getString("status"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both outcomes continue to create_leave; only listresponse differs, and
                        // create_leave sets it again.
                        if (error.contains("true")) {
                            listresponse = 2;
                            create_leave();
                        } else {
                            listresponse = 1;
                            create_leave();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        feedetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.leave_details});
    }

    /**
     * Called only from leave_detail, after the field lists exist. It posts to the same
     * leave_details endpoint and lists its rows in place of those leave_detail added.
     */
    private void create_leave() {
        userInfo = new UserInfo(context);
        // Clearing rather than replacing keeps the same list objects that leave_detail created.
        leaveid.clear(); Fromdate.clear(); Todate.clear(); Reason.clear(); UserType.clear(); status.clear();
        Map<String, String> params = new HashMap<>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        Web_Json feedetails = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {

                error = "";
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    leaveid.add(obj.getString("leaveid"));
                                    Fromdate.add(obj.getString("Fromdate"));
                                    Todate.add(obj.getString("Todate"));
                                    Reason.add(obj.getString("Reason"));
                                    UserType.add(obj.getString("UserType"));
                                    status.add(obj.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // ApplyLeave receives all six lists in both cases, empty on an error
                        // reply, and listresponse tells the two apart.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, ApplyLeave.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("leaveid", leaveid);
                            intent.putExtra("Fromdate", Fromdate);
                            intent.putExtra("Todate", Todate);
                            intent.putExtra("Reason", Reason);
                            intent.putExtra("UserType", UserType);
                            intent.putExtra("status", status);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            Intent intent = new Intent(context, ApplyLeave.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("leaveid", leaveid);
                            intent.putExtra("Fromdate", Fromdate);
                            intent.putExtra("Todate", Todate);
                            intent.putExtra("Reason", Reason);
                            intent.putExtra("UserType", UserType);
                            intent.putExtra("status", status);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage("OOpss something went wrong, please try again later");
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        feedetails.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.leave_details});
    }

    /**
     * Asks the server for an upload URL for the signed-in user and opens UploadVideo with it,
     * finishing the dashboard. An error reply shows the message and result in an alert. It uses
     * the userInfo field without refreshing it.
     */
    public void uploadvideo() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());

        Web_Json profileData = new Web_Json(context, new RequestCallbacks() {
            // These callback fields shadow the adapter's msg, results and error. error starts as
            // true here rather than empty, so an empty reply takes the alert branch with no title
            // or text.
            String msgs, results, error = "true";
            String img;

            @Override
            public void success(String result) {
                parseaboutbsc(result);
            }

            private void parseaboutbsc(String result) {
                Log.e("resopnse_by er==", String.valueOf(result));
                if (result != null) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msgs = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    msgs = obj.getString("message");
                                    results = obj.getString("result");
                                    // url is the adapter field and is not shadowed, so the last
                                    // successful element's URL is kept there.
                                    url = obj.getString("url");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (error.contains("true")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle(msgs).setMessage(results);
                            alertDialog.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {

                            // "amp;" is removed and the literal backslash-u0026 is turned into
                            // "&" in the URL that is passed on.
                            String cleanUrl = url.replace("amp;", "");

                            // The same cleaned string is computed twice, once for the log and once
                            // for the extra. Example: x=1&amp;y=2 reaches UploadVideo as x=1&y=2.
                            Log.e("url_data", cleanUrl.replace("\\u0026", "&"));
                            Intent intent = new Intent(context, UploadVideo.class);
                            intent.putExtra("url", cleanUrl.replace("\\u0026", "&"));
                            context.startActivity(intent);
                            // The dashboard is finished once UploadVideo starts, so Back does not
                            // return to it.
                            context.finish();
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("").setMessage(context.getResources().getString(R.string.jexceptionmsg));
                        alertDialog.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        profileData.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.uploadvideo});
    }

    /**
     * Shows a chooser with no title bar and a transparent window, so only the layout's own
     * background shows. frmNo loads meetings and frmOk loads the class list, each only for Teacher
     * or Admin users; for any other type both buttons just close the dialog.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so Back closes the chooser without a choice.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.newcustom_layout);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        Button frmLeft = (Button) dialog.findViewById(R.id.frmNo);
        frmLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getuserType().equalsIgnoreCase("Teacher")) {
                    LoadMeetingList();
                } else if (userInfo.getuserType().equalsIgnoreCase("Admin")) {
                    LoadMeetingList();
                }
                // dismiss closes the dialog. frmOk below uses cancel, which also closes it and
                // would additionally notify a cancel listener; none is set here.
                dialog.dismiss();
            }
        });

        Button frmRight = (Button) dialog.findViewById(R.id.frmOk);
        frmRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getuserType().equalsIgnoreCase("Teacher")) {
                    LoadElarnigList();
                } else if (userInfo.getuserType().equalsIgnoreCase("Admin")) {
                    LoadElarnigList();
                }
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * Holds one tile's views plus a snapshot of the user's ids and role flags, taken once when the
     * holder is built. It also keeps the class and mode lists that the click branches reuse.
     * Values read here are not refreshed on later binds, so a change to the stored user shows only
     * in holders created afterwards.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView myImageView;
        TextView myTextView;
        LinearLayout dash_layout;
        View v;
        RecyclerView listappdash;
        int count_usertype= 0;
        int strstaffid = 0;
        String strschoolname;
        String strschoolid,stryearid;
        String strstudentid;
        String strusertype= "";
        String regmobileno;
        String userid = "";
        UserInfo userInfo;
        TextView notifycount;
        SharedPreferences pref;
        LinearLayout toolbar_linear_layout;
        boolean isParent = false;
        boolean isTeacher =  false;
        boolean isAdmin = false;
        /**
         * classidlist and worldlist are filled by the Marks Entry, Co Scholastic Area, Student
         * Profile and Student Attendance branches and cleared at each of those taps. modelist and
         * modeid serve Transport Attendance in the same way.
         */
        ArrayList<String> classidlist;
        ArrayList<String> worldlist;
        ArrayList<String> sectionlist;
        ArrayList<String> modelist;
        ArrayList<String> modeid;
        ArrayList<Classmodel> world;
        ArrayList<Sectionname> sections;

        public ViewHolder(View itemView) {
            super(itemView);

            // The row layout must contain imgicon, txtmaintitle and dash_layout; the bind and
            // click code use all three without null checks.
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            myTextView = (TextView) itemView.findViewById(R.id.txtmaintitle);
            dash_layout= (LinearLayout)itemView.findViewById(R.id.dash_layout);
            // Uses the adapter's context, which is reachable because ViewHolder is an inner,
            // non-static class.
            userInfo = new UserInfo(context);
            classidlist = new ArrayList<>();
            worldlist = new ArrayList<>();
            modelist= new ArrayList<>();
            modeid= new ArrayList<>();
            // The role flags, staff id and user type count come from the MyPref preferences,
            // defaulting to false or 0 when unset.
            pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // userid is EmpId as text. The class requests send it as empid.
            userid= String.valueOf(userInfo.EmpId());
            sectionlist= new ArrayList<>();
            sections = new ArrayList<>();
            regmobileno = userInfo.getmobileno();
            stryearid = userInfo.YearId();
            strschoolname = userInfo.schoolname();
            strschoolid = userInfo.SchoolID();
            strstudentid = String.valueOf(userInfo.EmpId());
            strusertype = userInfo.getuserType();
            count_usertype = pref.getInt("count_usertype", 0);
            strstaffid = pref.getInt("Staff_id", 0);
            isAdmin =  pref.getBoolean("isadmin", false);
            isTeacher =  pref.getBoolean("isteacher", false);
            isParent =  pref.getBoolean("isparent", false);
        }



        @Override
        public void onClick(View v) {

        }
    }

}
