/*
 * Drives the dashboard grid: each row shows a title and an icon, and a tap on a row dispatches on
 * the title text to one of many loaders. Most loaders build a parameter map from UserInfo, post it
 * with Web_Json or Web_Json_new, parse the returned JSON array into parallel string lists, and
 * start a screen with those lists as Intent extras. Many parsers share adapter fields such as
 * error, msg, results and listresponse, so an outcome is read from whatever the last parsed
 * element left there. Several loaders chain: feepaid to feedue, leave_detail to create_leave,
 * Load_student_attendance to Load_attendance_summary, staff_detail to student_detail.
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

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.connectionforDashboard.Web_Json_new;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.elearning.Student_ELarning;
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
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter whose rows come from item_name and item_image_path by position. The fields
 * below are shared by every row and every pending request, and only each loader's own code resets
 * the ones it uses. A maintainer adding a feature should follow the same pattern: build params,
 * post, parse into fresh lists or cleared fields, then start the target screen.
 */
public class newDashBoardCustomAdapter extends RecyclerView.Adapter<newDashBoardCustomAdapter.ViewHolder> {
    /**
     * Held as an Activity rather than a plain Context because several loaders call finish() on it
     * after starting the next screen, and every AlertDialog here is built on it.
     */
    Activity context;
    /**
     * Two lists read by adapter position: item_name.get(i) becomes row i's title and
     * item_image_path.get(i) its icon path. The constructor keeps the caller's references, so
     * changes the caller makes to these lists show up on the next bind of the affected rows.
     */
    ArrayList<String> item_name, item_image_path;
    /**
     * Set by each parser just before it starts a screen: 1 when data rows were read, 2 when the
     * last element flagged an error. It travels as the "listresponse" extra. Being a field, it
     * keeps the value from the previous request until a parser assigns it again.
     */
    int listresponse;
    private LayoutInflater inflater;
    /**
     * Replaced by a fresh DatabaseHelper on every bind. parseLogin and the two calendar attendance
     * parsers write through it, so they depend on at least one row having been bound, which any
     * tap on a row ensures.
     */
    DatabaseHelper db;

    /**
     * Result lists that outlive a single call. receiptno, feedate, Month and Paid are filled by
     * feepaid and read later by feedue; the leave lists are assigned by leave_detail and again by
     * create_leave; the staff_, graph_ and stu_ lists are created in onCreateViewHolder and filled
     * by staff_detail and student_detail.
     */
    ArrayList<String> receiptno, feedate, Month, Paid,leaveid,Fromdate,Todate,Reason,UserType,stu_srno, stu_name, stu_mobileno, stu_status, stu_time, staff_srno,
            staff_name, staff_mobileno, staff_status, staff_time,staff_graph_srno,staff_graph_present,staff_graph_absent,
            staff_graph_current,staff_grap_leave,staff_graph_date,staff_graph_year,staff_graph_months,status,
            graph_srno,graph_present,graph_absent,grap_leave,graph_date,graph_year,graph_month,graph_current;
    /**
     * Scratch state shared across requests. error, msg and results hold the flag, message and
     * result text of the last element parsed by whichever callback ran last; url receives the
     * upload link from uploadvideo and urlresult the report link from examsummary. salt, api_key
     * and order_id are overwritten per fee row in feedue before being saved to UserInfo.
     */
    String results,error,msg,strstudentid,strschoolid,strusertype,selectedFromList,url,urlresult,salt="",api_key="",order_id="";
    /**
     * Recreated on every bind and at the start of most loaders. staff_detail, student_detail,
     * uploadvideo and showDialog use it without recreating it, so they read whichever instance the
     * latest bind or loader assigned.
     */
    UserInfo userInfo;
    /**
     * A field initializer, so it is read once from Recivecount when the adapter is constructed;
     * later changes to the pending count do not update this value.
     */
    int count = Recivecount.getPendingNotificationsCount();

    NotificationManager notificationManager;

    /**
     * Only stores the two lists and resolves a LayoutInflater from the Activity; nothing is
     * fetched here. The inflater is resolved once so onCreateViewHolder can reuse it for every row
     * it inflates.
     */
    public newDashBoardCustomAdapter(Activity activity, ArrayList<String> item_name,ArrayList<String> item_image_path) {
        this.context = activity;
        this.item_name = item_name;
        this.item_image_path = item_image_path;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates one row and, as a side effect, allocates fresh staff_, graph_ and stu_ lists. These
     * are adapter fields, so each new holder replaces the lists for all rows; a later tap on any
     * row fills the most recently created set.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The false argument inflates with the parent's layout params but does not attach the
        // view, because RecyclerView attaches the row itself; attaching here would add the view
        // twice.
        View view = inflater.inflate(R.layout.dashlist, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // staff_detail and student_detail call clear() on these fields with no null check, so they
        // must exist before the first tap. Creating them here, before any holder is bound and
        // clickable, ensures that.
        staff_graph_srno = new ArrayList<>();
        staff_graph_present = new ArrayList<>();
        staff_graph_absent = new ArrayList<>();
        staff_graph_current = new ArrayList<>();
        staff_grap_leave = new ArrayList<>();
        staff_graph_date = new ArrayList<>();
        staff_graph_year = new ArrayList<>();
        staff_graph_months = new ArrayList<>();
        staff_srno = new ArrayList<>();
        staff_name = new ArrayList<>();
        staff_mobileno = new ArrayList<>();
        staff_status = new ArrayList<>();
        staff_time = new ArrayList<>();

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

        // Student-side counterparts of the staff lists, filled by student_detail from the request
        // sent with flag "s" and passed to Dashboard_attendance under the unprefixed keys.
        graph_srno = new ArrayList<>();
        graph_present = new ArrayList<>();
        graph_absent = new ArrayList<>();
        grap_leave = new ArrayList<>();
        graph_date = new ArrayList<>();
        graph_year = new ArrayList<>();
        graph_current = new ArrayList<>();
        graph_month = new ArrayList<>();

        stu_name = new ArrayList<>();
        stu_mobileno = new ArrayList<>();
        stu_status = new ArrayList<>();
        stu_time = new ArrayList<>();
        stu_srno = new ArrayList<>();

        return viewHolder;
    }

    /**
     * Binds title and icon for position i and installs the tap handler. It also replaces the
     * adapter's userInfo and db on every bind, so loaders that do not build their own UserInfo
     * read the instance from the latest bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        userInfo =new UserInfo(context);
        db = new DatabaseHelper(context);
        // getItemCount reports 8 regardless of list size, so i can run past the end of item_name;
        // the get then throws IndexOutOfBoundsException and the row gets an empty title. An empty
        // title matches no branch in the click handler, so such a row does nothing when tapped.
        try{
            holder.myTextView.setText(item_name.get(i));
        }catch (Exception e){
            holder.myTextView.setText("");
        }
        // Starts as "" so an index past the end of item_image_path still reaches the null check
        // below; only a null element in the list skips Picasso entirely.
        String item_image = "";
        try {
            item_image = item_image_path.get(i);
        } catch (Exception e) {
        }
        // Any exception from Picasso, including one for an unusable path, is swallowed, leaving
        // the ImageView with the drawable it already had.
        if (item_image != null) {
            try {
                Log.e("item_image_url=",item_image);
                Picasso.with(context)
                        .load(item_image)
                        .into(holder.myImageView);
            }catch (Exception e){}
        }

        // dispatch the click on a dashboard item by its title
        holder.dash_layout.setOnClickListener(new View.OnClickListener() {
            // Reads the title back from the TextView at tap time rather than capturing i, so a
            // recycled holder dispatches on the text it currently shows, not on the position it
            // was first bound to.
            @Override
            public void onClick(View v) {
                // A new map per tap, so keys put by one branch never leak into the request of
                // another feature. Branches that call a loader method ignore this map and build
                // their own.
                HashMap<String, String> params = new HashMap<String, String>();
                Calendar current = Calendar.getInstance();
                // Matching is exact and case-sensitive after trim(): a title of " Gallery " opens
                // the gallery, but "gallery" falls through every branch and the tap does nothing.
                // Renaming a dashboard title therefore needs the matching string here changed too.
                selectedFromList = holder.myTextView.getText().toString();

                // Starts a two-request chain: feepaid fills the receipt fields, then feedue
                // fetches dues and opens FeeDetails with both sets.
                if (selectedFromList.trim().equals("Fee Details")) {
                    feepaid();
                }else if (selectedFromList.trim().equals("Select Child")) {

                    // Only the registered mobile number is sent. parseLogin then clears the stored
                    // student list, rebuilds it or the staff profile from the reply, and finishes
                    // this Activity before moving to the next screen.
                    params.put("mobileno", userInfo.getmobileno());

                    // fetch data
                    Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            // The reply is handed to parseLogin, a plain adapter method, so it
                            // runs with the adapter's db and userInfo fields as they are when the
                            // reply arrives.
                            parseLogin(response);
                        }
                    }, params);
                    mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wdispaystudentdetails);
                }else if (selectedFromList.trim().equals("Attendance")) {
                    // Starts the calendar chain: day-by-day attendance is saved first, then the
                    // monthly summary is fetched and MCalanderView opened.
                    Load_student_attendance();
                } else if (selectedFromList.trim().equals("Examination")) {
                    // Fetches exam marks and a report link for the stored student, then opens
                    // ExamSummary or shows the server's result text.
                    examsummary();
                } else if (selectedFromList.trim().equals("Health Record")) {
                    // No request is made for this title; the dialog's OK handler is empty, so OK
                    // only dismisses it.
                    new AlertDialog.Builder(context)
                            .setTitle("")
                            .setMessage("Health record is not available .")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {


                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else if (selectedFromList.trim().equals("e-Learning")) {
                    // Case-insensitive match on the stored user type: "parent" and "PARENT" both
                    // go to Student_ELarning.
                    if(userInfo.getuserType().equalsIgnoreCase("Parent")){
                        Intent st_e_learning = new Intent(context, Student_ELarning.class);
                        context.startActivity(st_e_learning);
                        // Finishing here removes the dashboard from the back stack, so back from
                        // Student_ELarning does not return to it.
                        context.finish();

                    }else{
                        // Every other user type, including one that is neither Teacher nor Admin,
                        // gets the two-button chooser.
                        showDialog(context);
                    }
                } else if (selectedFromList.trim().equals("Notice Board")) {
                    // Notices and news both end in NoticeEvents; they differ only in endpoint and
                    // in the JSON keys each parser reads.
                    Load_neoticedetails();
                } else if (selectedFromList.trim().equals("News And Events")) {
                    // News rows supply Headeing, Description and date, sent under the same extra
                    // names as notices.
                    Load_newsdetails();
                } else if (selectedFromList.trim().equals("Homework")) {
                    // Student homework for the stored class and section, shown in NoticeNews.
                    LoadStudentHomeWork();
                } else if (selectedFromList.trim().equals("Class Video")) {
                    // Homework video rows for the stored class and section, shown in
                    // HomeWorkVideo.
                    LoadHomeWorkVideo();
                } else if (selectedFromList.trim().equals("Upload Video")) {
                    // Asks the server for an upload link; UploadVideo opens only when the reply
                    // does not flag an error.
                    uploadvideo();
                }else if (selectedFromList.trim().equals("Apply Leave")) {
                    // Leave records are fetched twice in sequence before ApplyLeave opens: once by
                    // leave_detail, once by create_leave.
                    leave_detail();
                } else if (selectedFromList.trim().equals("Library")) {
                    // Opens the book search screen directly; no request is made from here.
                    Intent search_book = new Intent(context, BookSearch.class);
                   context.startActivity(search_book);
                } else if (selectedFromList.trim().equals("Upload HomeWork")) {
                    // Teacher homework for today, filtered by employee with empty class and
                    // section.
                    LoadTeacherHomeWork();
                } else if (selectedFromList.trim().equals("Today's Attendance")) {
                    // Starts the two-request attendance flow that ends in Dashboard_attendance.
                    staff_detail();
                } else if (selectedFromList.trim().equals("Student Profile")) {
                    Toast.makeText(context, "eight colom", Toast.LENGTH_SHORT).show();
                } else if (selectedFromList.trim().equals("Homework")) {
                    LoadStudentHomeWork();
                } else if (selectedFromList.trim().equals("Approve Leave")) {
                    // no action for this item
                } else if (selectedFromList.trim().equals("Today's Transaction")) {
                    // Admin daily transaction summary, shown in AdminDailyActivity.
                    Load_todaytransaction();
                } else if (selectedFromList.trim().equals("Misc Activity")) {
                    // Admin miscellaneous activity summary, shown in AdminMiscActivity.
                    Load_misActivity();
                } else if (selectedFromList.trim().equals("Gallery")) {
                    // Gallery items for the school; the grid opens only when at least one image
                    // row arrives.
                    LoadStudentGallery();
                } else if (selectedFromList.trim().equals("School Website")) {
                    // Opens the school web page screen with no extras, so it must find its address
                    // elsewhere.
                    Intent weblink=new Intent(context,School_WebView.class);
                    context.startActivity(weblink);
                } else if (selectedFromList.trim().equals("Upload Gallery")) {
                    // Opens the image upload screen with no extras; nothing is fetched from here.
                    Intent upl_imgs=new Intent(context,MainActivity.class);
                    context.startActivity(upl_imgs);
                } else if (selectedFromList.trim().equals("Transport Attendance")) {
                    // The holder's own lists are cleared before each request, so tapping this row
                    // twice starts from empty; because the lists belong to the holder, taps on
                    // other rows do not touch them.
                    holder.modelist.clear();
                    holder.modeid.clear();

                    // Schoolid comes from the holder, captured when the holder was constructed,
                    // not from userInfo at tap time.
                    params.put("Schoolid", ""+holder.strschoolid);
                    // fetch data
                    Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            error = "";
                            parseResponsefortransport(response);
                        }

                        // Each element is either an error row, whose message goes into msg, or a
                        // mode row. optString returns "" for a missing "mode" or "modeid", so both
                        // holder lists grow together by one per mode row.
                        private void parseResponsefortransport(String response) {
                            if (response != null) {
                                try {
                                    JSONArray jarray = new JSONArray(response);

                                    for (int i = 0; i < jarray.length(); i++) {

                                        try {
                                            JSONObject obj = jarray.getJSONObject(i);
                                            // If getString("error") throws for an element, that
                                            // element is skipped and error keeps the value from
                                            // the previous element, or the "" set in success when
                                            // it is the first.
                                            error = obj.getString("error");
                                            if (error.contains("true")) {
                                                msg = obj.getString("message");
                                            } else {
                                                holder.modelist.add(obj.optString("mode"));
                                                holder.modeid.add(obj.optString("modeid"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // error is an adapter field shared by every request. After the
                                    // loop it holds the flag of the last element read, and msg
                                    // holds the message of the last error element. Only a flag
                                    // containing "false" opens the screen, and only one containing
                                    // "true" shows the message, so a flag containing neither does
                                    // nothing.
                                    if (error.contains("false")) {
                                        Intent intent = new Intent(context, Transportattandance.class);
                                        intent.putExtra("modelist", holder.modelist);
                                        intent.putExtra("modeid", holder.modeid);
                                        context.startActivity(intent);
                                    }
                                    if (error.contains("true")) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("Error")
                                                .setMessage(msg)
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int i) {


                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    }
                                } catch (JSONException e) {
                                    // Reached only when the whole body is not a JSON array;
                                    // per-element failures are caught inside the loop and do not
                                    // come here.
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    // The URL is the plain concatenation of BaseUrl and the wgetmode path; the
                    // params map goes along with it.
                    mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wgetmode);

                } else if (selectedFromList.trim().equals("Notifications")) {
                    // The pending count is reset before the screen starts, so it reads zero by the
                    // time SearchNotification opens.
                    Recivecount.setPendingNotificationsCount(0);
                    Intent searchnotification = new Intent(context, SearchNotification.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing SearchNotification in this task
                    // come to the top with the activities above it closed, instead of stacking a
                    // second copy.
                    searchnotification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(searchnotification);
                }else if (selectedFromList.trim().equals("Marks Entry")) {

                    // Uses holder.userid and holder.strschoolid, both read from UserInfo when this
                    // holder was constructed. The wclasses endpoint is shared with Co Scholastic
                    // Area and Student Attendance; only the screen started differs.
                    holder.worldlist.clear();
                    holder.classidlist.clear();


                    // The "" prefix turns the holder's value into a String; holder.userid already
                    // is one, so this only guards the map against a null reference by writing
                    // "null" instead.
                    params.put("empid", ""+holder.userid);
                    params.put("Schoolid", ""+holder.strschoolid);
                    // fetch data
                    Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponse(response);
                        }

                        // No error flag is read: each object element becomes a class entry, with
                        // optString turning a missing ClassName or ClassId into "". Worked case:
                        // [{"ClassName":"V","ClassId":"12"},{"ClassId":"13"}] gives worldlist [V,
                        // ""] and classidlist [12, 13].
                        private void parseResponse(String response) {
                            if (response != null) {
                                try {
                                    JSONArray jarray = new JSONArray(response);

                                    for (int i = 0; i < jarray.length(); i++) {

                                        try {
                                            JSONObject obj = jarray.getJSONObject(i);
                                            // Because optString cannot throw, each object element
                                            // extends both lists by exactly one, keeping ClassName
                                            // and ClassId at the same index.
                                            holder.worldlist.add(obj.optString("ClassName"));
                                            holder.classidlist.add(obj.optString("ClassId"));


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Starts even for an empty array, with two empty lists, since
                                    // nothing checks the list sizes first.
                                    Intent intent = new Intent(context, MarksEntry.class);
                                    intent.putExtra("worldlist", holder.worldlist);
                                    intent.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(intent);
                                } catch (JSONException e) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    // Same endpoint and same parameters as Co Scholastic Area and Student
                    // Attendance; the three branches differ only in the screen they open.
                    mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wclasses);

                } else if (selectedFromList.trim().equals("Co Scholastic Area")) {
                    // Same holder lists and same holder-captured ids as Marks Entry, cleared again
                    // so this tap does not append to the previous class fetch.
                    holder.worldlist.clear();
                    holder.classidlist.clear();

                    params.put("empid", ""+holder.userid);
                    params.put("Schoolid", ""+holder.strschoolid);
                    // fetch data
                    Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponse(response);
                        }

                        // Same parse as Marks Entry; the extras use the same keys worldlist and
                        // ClassId, so MarksEntry and ColesticEntry receive identical payloads for
                        // the same reply.
                        private void parseResponse(String response) {
                            if (response != null) {
                                try {
                                    JSONArray jarray = new JSONArray(response);

                                    for (int i = 0; i < jarray.length(); i++) {

                                        try {
                                            JSONObject obj = jarray.getJSONObject(i);
                                            holder.worldlist.add(obj.optString("ClassName"));
                                            holder.classidlist.add(obj.optString("ClassId"));

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Started as soon as the loop ends, with no check on list size
                                    // or on any error field in the reply.
                                    Intent intent = new Intent(context, ColesticEntry.class);
                                    intent.putExtra("worldlist", holder.worldlist);
                                    intent.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(intent);
                                } catch (JSONException e) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wclasses);

                }else if (selectedFromList.trim().equals("Student Attendance")) {

                    // Clears and refills the same holder lists as the two branches above, so the
                    // lists reflect only this request when MarkAttendance opens.
                    holder.worldlist.clear();
                    holder.classidlist.clear();
                    params.put("empid", ""+holder.userid);
                    params.put("Schoolid", ""+holder.strschoolid);
                    // fetch data
                    Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponseattandance(response);
                        }

                        // Adds ClassId before ClassName, the reverse order of the other two class
                        // parsers; optString cannot throw, so the order does not affect which
                        // entries line up.
                        private void parseResponseattandance(String response) {
                            if (response != null) {
                                try {
                                    JSONArray jarray = new JSONArray(response);

                                    for (int i = 0; i < jarray.length(); i++) {

                                        try {
                                            JSONObject obj = jarray.getJSONObject(i);
                                            // Index k of classidlist pairs with index k of
                                            // worldlist; the receiving screen gets them under
                                            // "ClassId" and "worldlist".
                                            holder.classidlist.add(obj.optString("ClassId"));
                                            holder.worldlist.add(obj.optString("ClassName"));

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.e("worldlist",String.valueOf(holder.worldlist));
                                    // Opens MarkAttendance even when the reply held no classes.
                                    Intent intent = new Intent(context, MarkAttendance.class);
                                    intent.putExtra("worldlist", holder.worldlist);
                                    intent.putExtra("ClassId", holder.classidlist);
                                    context.startActivity(intent);

                                } catch (JSONException e) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("OOpss something went wrong, please try again later")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, params);
                    mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wclasses);
                } else if (selectedFromList.trim().equals("Chat Box")) {

                    // Fetches chat senders from the chat base URL rather than the main one.
                    Load_Chat();
                }else if (selectedFromList.trim().equals("Incident's")) {
                    // Admin incident list for the current school year.
                    incident_details();
                }else if (selectedFromList.trim().equals("Academic Defaulters")) {
                    // Opens directly with no extras; no request is made from this branch.
                    Intent searchnotification = new Intent(context, AcademicDefaulters.class);
                    context.startActivity(searchnotification);
                }else if (selectedFromList.trim().equals("Complaints (EOA)")) {
                    // Like Health Record, only a fixed message; no screen and no request.
                    new AlertDialog.Builder(context)
                            .setTitle("")
                            .setMessage("Record is not available .")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {


                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }else if (selectedFromList.trim().equals("Fee Defaulters")) {

                    // fetch data
                    params.put("empid", ""+holder.userid);
                    // empid and Schoolid come from the holder, captured at construction, like the
                    // class-list branches.
                    params.put("Schoolid", ""+holder.strschoolid);
                    Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            // parseResponseFroDefalture is a plain adapter method rather than a
                            // callback-local one, and it does not look at any error flag.
                            parseResponseFroDefalture(response);
                        }
                    }, params);
                    mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wFeesdefaltures);

                }else if (selectedFromList.trim().equals("Fee Collection")) {
                    // Sends studentid, schoolid and yearid from UserInfo; FeeCollection opens only
                    // when the last row is not an error.
                    feecollection_admin();
                }
            }
        });

    }
    /**
     * Fixed at 8, independent of the two lists. A list of 10 titles shows only its first 8; a list
     * of 5 shows three trailing rows with empty titles and no matching action.
     */
    @Override
    public int getItemCount() {

        return 8;
    }

    /**
     * Fetches today's homework entries for the logged-in employee and opens SearchUploadhw. Unlike
     * the student and video loaders, it formats today with the pattern yyyy-MM-dd and sends
     * classname and section as empty strings along with empid, yearid and usertype.
     */
    private void LoadTeacherHomeWork() {
        // Year first with four digits, then month and day with two digits each;
        // Locale.getDefault() only affects digit rendering here, not the order.
        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // Fresh local lists per call, captured by the callback; each tap gets its own set, so
            // a slow earlier response cannot add rows into a later tap's lists.
            ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> periodlist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> teachernamelist = new ArrayList<>();
        ArrayList<String> classworklist = new ArrayList<>();
        ArrayList<String> homeworklist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        ArrayList<String> homeworktiminglist = new ArrayList<>();
        ArrayList<String> homeworkimagelist = new ArrayList<>();
        ArrayList<String> Sno = new ArrayList<>();
        ArrayList<String> TeacherId = new ArrayList<>();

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
        HashMap<String, String> params = new HashMap<String, String>();

        // set the parameter
        params.put("Schoolid", userInfo.SchoolID());
        // EmpId is stored as an int; String.valueOf turns it into the text the request needs.
        params.put("empid", String.valueOf(userInfo.EmpId()));
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        params.put("classname", "");
        params.put("section", "");
        params.put("entrydate", currentDateandTime);
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success( String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);
                        // Set after the body parses and before the loop, so an empty array leaves
                        // error at "true" and opens SearchUploadhw in error mode with listresponse
                        // 2. The student and video loaders instead start from "" and open their
                        // screen with empty lists in that case.
                        error = "true";

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // error holds the last element's flag: a reply of a data row
                                // followed by an error row ends in the error branch, and the data
                                // collected from the first row is not passed on.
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
                                    TeacherId.add(obj.getString("TeacherId"));
                                    homeworkimagelist.add(obj.getString("homeworkimage"));


                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                        // The error branch sends only listresponse; the receiving screen gets no
                        // lists in that case.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, SearchUploadhw.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);

                        } else {
                            // listresponse is assigned before the Intent is built because putExtra
                            // copies the current int value.
                            listresponse = 1;
                            // Extras are matched by key string on the receiving side, so these
                            // thirteen names form the contract with SearchUploadhw; a renamed key
                            // here must be renamed where it is read.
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
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_);
    }
    /**
     * Fetches today's homework video rows for the stored class and section and opens
     * HomeWorkVideo. Parameters match LoadStudentHomeWork except that empid is filled from
     * UserInfo; the parser also collects Sno into srnolist and the Flag field.
     */
    private void LoadHomeWorkVideo() {
        // Day first, then month, then four-digit year, the order used by every loader here except
        // LoadTeacherHomeWork.
        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> periodlist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> teachernamelist = new ArrayList<>();
        ArrayList<String> classworklist = new ArrayList<>();
        ArrayList<String> homeworklist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        ArrayList<String> homeworktiminglist = new ArrayList<>();
        ArrayList<String> homeworkimagelist = new ArrayList<>();
        ArrayList<String> flaglist = new ArrayList<>();
        ArrayList<String> srnolist = new ArrayList<>();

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
        srnolist.clear();


        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<String, String>();

        // set the parameter
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", String.valueOf(userInfo.EmpId()));
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        // Class and section come from what UserInfo last stored, typically written when a child or
        // profile was selected.
        params.put("classname", userInfo.getclassName());
        params.put("section", userInfo.getsectionName());
        params.put("entrydate", currentDateandTime);
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success( String response) {
                // Reset per response so a flag left by an earlier request cannot decide this one.
                // With an empty array it stays "", which does not contain "true", so HomeWorkVideo
                // opens in data mode with empty lists.
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    // Fourteen parallel lists, read by index in HomeWorkVideo. Every
                                    // key is read first, so an element missing one is dropped whole
                                    // by the catch below and the lists stay aligned.
                                    for (String key : new String[]{"Sno", "Entrydate", "Class", "Section", "Period", "Subject", "TeacherName", "ClassWork", "HomeWork", "Description", "HWTiming", "homeworkimage", "Flag"}) {
                                        obj.getString(key);
                                    }
                                    srnolist.add(obj.getString("Sno"));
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

                        // The last element's flag decides; a reply ending in an error row opens
                        // the screen with only listresponse 2, dropping earlier data rows.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, HomeWorkVideo.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);

                        } else {
                            listresponse = 1;
                            Log.e("homeworkimagelist",String.valueOf(homeworkimagelist));
                            Intent intent = new Intent(context, HomeWorkVideo.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("srnolist", srnolist);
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
                            intent.putExtra("flaglist", flaglist);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_video);
    }
    /**
     * Fetches today's homework for the stored class and section and shows it in NoticeNews. It
     * posts to the same endpoint as LoadTeacherHomeWork but sends empid as "" and today as
     * day-month-year; its parser reads neither Sno nor TeacherId.
     */
    private void LoadStudentHomeWork() {
            String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> periodlist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> teachernamelist = new ArrayList<>();
        ArrayList<String> classworklist = new ArrayList<>();
        ArrayList<String> homeworklist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        ArrayList<String> homeworktiminglist = new ArrayList<>();
        ArrayList<String> homeworkimagelist = new ArrayList<>();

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

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        // An empty empid, together with class and section, distinguishes this request from the
        // teacher one on the shared endpoint.
        params.put("empid", "");
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        params.put("classname", userInfo.getclassName());
        params.put("section", userInfo.getsectionName());
        params.put("entrydate", currentDateandTime);
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Reset so that an empty array leaves error at "" and the data branch runs with
                // empty lists.
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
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

                        // Both branches open NoticeNews; only listresponse and the presence of the
                        // lists distinguish an error reply from data.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, NoticeNews.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);

                        } else {
                            listresponse = 1;
                            Log.e("homeworkimagelist",String.valueOf(homeworkimagelist));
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
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_);
    }

    /**
     * Loads gallery items for the school and opens GalleryGridActivity only when at least one
     * image row was read. An empty array, or a reply with only error rows, leaves the current
     * screen as it is.
     */
    private void LoadStudentGallery() {
        ArrayList<String> arryImages = new ArrayList<>();
        ArrayList<String> arrayName = new ArrayList<>();
        ArrayList<String> arrayId = new ArrayList<>();
        arryImages.clear();
        arrayName.clear();
        arrayId.clear();

        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<String, String>();

        // set the parameter
        params.put("Schoolid", userInfo.SchoolID());

        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // Writes the shared error field, though nothing after the loop in
                                // this parser reads it.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");

                                    // Shown per error element rather than after the loop, so a
                                    // reply with two error rows raises two stacked dialogs, each
                                    // with that row's result text.
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage(results)
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {


                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {
                                    // Three parallel lists per image row: imgurl, eventname and
                                    // uid at the same index describe one image.
                                    arryImages.add(obj.getString("imgurl"));
                                    arrayName.add(obj.getString("eventname"));
                                    arrayId.add(obj.getString("uid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                        // Decided by arryImages alone, not by error: a reply mixing error rows and
                        // image rows still opens the grid with the image rows, after showing a
                        // dialog per error row.
                        if(arryImages.size()>0){
                            Log.e("homeworkimagelist",String.valueOf(arryImages));
                            Intent intent = new Intent(context, GalleryGridActivity.class);
                            intent.putExtra("arryImages", arryImages);
                            intent.putExtra("arrayName", arrayName);
                            intent.putExtra("arrayId", arrayId);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }

            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.Gallery);
    }


    /**
     * First step of the calendar chain: fetches day-by-day attendance for the current month, saves
     * each day through db.CalanderAttandance, then calls Load_attendance_summary on both branches,
     * which opens MCalanderView. The request sends EmpId as studentid, while rows are saved under
     * userInfo.getStudentid().
     */
    private void Load_student_attendance() {
        // One-element arrays let the anonymous callback assign to them; a captured local must be
        // effectively final, but its element can still change. Each day overwrites index 0 just
        // before being saved, so afterwards they hold only the last day.
        final String[] status = new String[1];
        final String[] attandancedate = new String[1];
        final String[] holiday = new String[1];

        Calendar mCalendar = Calendar.getInstance();
        int currentyear = mCalendar.get(Calendar.YEAR);
        int currentmonth = mCalendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so adding 1 gives the calendar month number: in March get
        // returns 2 and month becomes 3, sent as "3" with no leading zero.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int year = mCalendar.get(Calendar.YEAR);


        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<String, String>();
        // set the parameter
        params.put("Schoolid", userInfo.SchoolID());
        // The value sent as studentid is the employee id from UserInfo, the same value the
        // dashboard's other employee requests send.
        params.put("studentid", String.valueOf(userInfo.EmpId()));
        params.put("yearid", userInfo.YearId());
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(year));
        params.put("Classname", userInfo.getclassName());

        // Saved before the request is sent, so the stored month is updated even if the reply never
        // arrives or fails to parse.
        userInfo.setmCurrentCalandermonth(String.valueOf(month));

        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // A row missing the error key throws here and is skipped, leaving
                                // error as the previous row set it.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");

                                } else {
                                    listresponse = 1;
                                    status[0] = obj.getString("status");
                                    attandancedate[0] = obj.getString("date");
                                    holiday[0] = obj.getString("Holiday");

                                    // Each day is saved as soon as it is parsed; if a later
                                    // element fails, days already written stay saved.
                                    db.CalanderAttandance(userInfo.getStudentid(), attandancedate[0], status[0], holiday[0]);


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Both branches continue to the summary request, so the calendar opens
                        // whether or not day data arrived.
                        if (error.contains("true")) {
                            listresponse = 2;

                            Load_attendance_summary();

                        } else {
                            Load_attendance_summary();
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_getattandance_details);
    }
    /**
     * Second step: clears the stored summary, sends the same month and year, saves each summary
     * row through db.CalanderAttandanceSummary, and opens MCalanderView. Only the error branch
     * puts a listresponse extra on the Intent; the data branch starts MCalanderView with no
     * extras.
     */
    private void Load_attendance_summary() {
        final String[] Header = new String[1];
        final String[] Working = new String[1];
        final String[] Present = new String[1];
        final String[] Leave = new String[1];
        final String[] Absent = new String[1];
        final String[] Percantage = new String[1];

        Calendar mCalendar = Calendar.getInstance();
        int currentyear = mCalendar.get(Calendar.YEAR);
        int currentmonth = mCalendar.get(Calendar.MONTH);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int year = mCalendar.get(Calendar.YEAR);
        // A fresh UserInfo replaces the one from the previous step; both read the same stored
        // values.
        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("Classname", userInfo.getclassName());
        params.put("studentid", String.valueOf(userInfo.EmpId()));
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(year));
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        // deletcalanderSummary is called before the request rather than in the callback, so it
        // runs even when the reply never arrives or does not parse.
        db.deletcalanderSummary();
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");

                                } else {
                                    // Set per data row; with an empty array neither this nor the
                                    // error branch assigns listresponse, so it keeps whatever the
                                    // previous step left.
                                    listresponse = 1;
                                    Header[0] = obj.getString("Header");
                                    Working[0] = obj.getString("Working");
                                    Present[0] = obj.getString("Present");
                                    Absent[0] = obj.getString("Leave");
                                    Leave[0] = obj.getString("Absent");
                                    Percantage[0] = obj.getString("Percentage");

                                    db.CalanderAttandanceSummary(userInfo.getStudentid(), Header[0], Working[0], Present[0], Absent[0], Leave[0], Percantage[0]);


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // An empty reply leaves error at "", so the data branch opens
                        // MCalanderView without any extra.
                        if (error.contains("true")) {
                            listresponse = 2;

                            Intent mCalander = new Intent(context, MCalanderView.class);
                            mCalander.putExtra("listresponse", listresponse);
                            context.startActivity(mCalander);
                        } else {
                            Intent mCalander = new Intent(context, MCalanderView.class);
                            context.startActivity(mCalander);
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_summarrydetails);
    }

    /**
     * Fetches school-year news and opens NoticeEvents. Each data row contributes Headeing,
     * Description and date, sent as subjectlist, descriptionlist and entrydatelist.
     */
    private void Load_newsdetails() {
        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> periodlist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> teachernamelist = new ArrayList<>();
        ArrayList<String> classworklist = new ArrayList<>();
        ArrayList<String> homeworklist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        ArrayList<String> homeworktiminglist = new ArrayList<>();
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
        HashMap<String, String> params = new HashMap<String, String>();
        // Only school and year are sent; news is not filtered by class or user here.
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Reset so an empty array opens NoticeEvents in data mode with three empty lists.
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    // The keys differ from the notice parser's (Headeing and date
                                    // here, Heading and Date there); getString is case-sensitive,
                                    // so each parser must use exactly its own endpoint's spelling.
                                    subjectlist.add(obj.getString("Headeing"));
                                    descriptionlist.add(obj.getString("Description"));
                                    entrydatelist.add(obj.getString("date"));


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // News and notices go to the same NoticeEvents screen with the same three
                        // extra keys; nothing in the Intent marks which feed it came from.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, NoticeEvents.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);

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
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_newsdetails);
    }
    /**
     * Same flow as Load_newsdetails against the notice endpoint, reading Heading, Description and
     * Date into the three lists sent to NoticeEvents.
     */
    private void Load_neoticedetails() {
        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> noticeidlist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();


        entrydatelist.clear();
        subjectlist.clear();
        noticeidlist.clear();
        descriptionlist.clear();

        userInfo = new UserInfo(context);

        HashMap<String, String> params = new HashMap<String, String>();
        // Parameters are identical to the news request; the endpoint alone selects notices.
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    // A row missing any of the three keys throws partway and is
                                    // dropped by the catch below from that key on.
                                    subjectlist.add(obj.getString("Heading"));
                                    descriptionlist.add(obj.getString("Description"));
                                    entrydatelist.add(obj.getString("Date"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The last row's flag decides; with an error last, NoticeEvents opens with
                        // listresponse 2 only.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, NoticeEvents.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);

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
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_noticedetails);
    }

    /**
     * Fetches daily attendance summary rows for the school year and user type and opens
     * AdminAttdetail with them.
     */
    private void Load_todayattendance() {
        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> subjectlist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> descriptionlist = new ArrayList<>();
        ArrayList<String> srno = new ArrayList<>();
        srno.clear();
        entrydatelist.clear();
        subjectlist.clear();
        classlist.clear();
        descriptionlist.clear();

        userInfo = new UserInfo(context);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // usertype is sent as stored, with no case normalization.
        params.put("usertype", userInfo.getuserType());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    // sum goes out as subjectlist, daily as descriptionlist and sn
                                    // as srno; the extra names are the slots used by the receiving
                                    // screen, not the JSON keys.
                                    subjectlist.add(obj.getString("sum"));
                                    descriptionlist.add(obj.getString("daily"));
                                    srno.add(obj.getString("sn"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // As elsewhere, the last element's flag decides which Intent is built.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, AdminAttdetail.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);
                        } else {
                            listresponse = 1;
                            Intent show = new Intent(context, AdminAttdetail.class);
                            show.putExtra("listresponse", listresponse);
                            show.putExtra("subjectlist", subjectlist);
                            show.putExtra("descriptionlist", descriptionlist);
                            show.putExtra("srno", srno);
                            context.startActivity(show);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_todayattandance);
    }

    /**
     * Shows a two-button chooser in a title-less dialog built from R.layout.newcustom_layout. The
     * frmNo button loads the meeting list and frmOk the class list; each acts only for a Teacher
     * or Admin user type and closes the dialog in every case. Cancelable, so back dismisses it
     * without any request.
     */
    public void showDialog(Activity activity){
        final Dialog dialog = new Dialog(activity);
        // Window features must be requested before content is set; calling this after
        // setContentView throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.newcustom_layout);
        // A transparent window background leaves only the layout's own drawn background visible
        // around the buttons.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // findViewById on the dialog searches the content set just above, so the layout must
        // contain both frmNo and frmOk or the listener call fails.
        Button meeting_btn = dialog.findViewById(R.id.frmNo);
        meeting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the adapter's userInfo at tap time; the user type is checked again because
                // showDialog is reached for every non-Parent type, including ones that are neither
                // Teacher nor Admin.
                if (userInfo.getuserType().equalsIgnoreCase("Teacher")) {
                  LoadMeetingList();
                } else if(userInfo.getuserType().equalsIgnoreCase("Admin")){
                    LoadMeetingList();
                }
                // Dismissed after the request is started, so the dialog closes while the reply is
                // still pending.
                dialog.dismiss();
            }
        });

        // frmOk leads to the e-learning class list; the button ids are used as they are in the
        // layout.
        Button learning_btn = dialog.findViewById(R.id.frmOk);
        learning_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getuserType().equalsIgnoreCase("Teacher")) {
                   LoadElarnigList();
                } else if (userInfo.getuserType().equalsIgnoreCase("Admin")) {
                    LoadElarnigList();
                }
                // cancel() also fires an OnCancelListener; none is set, so here it closes the
                // dialog the same way dismiss() does for the other button.
                dialog.cancel();
            }
        });
        // Shown on the Activity passed in, which the click handler supplies as the adapter's own
        // context.
        dialog.show();
    }

    /**
     * Fetches the employee's e-learning class list and opens ClassLIst. The dashboard is finished
     * only on the data branch, so back from the error screen returns here but back from the list
     * does not.
     */
    private void LoadElarnigList() {
        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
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

        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<String, String>();
        // set the parameter
        params.put("Schoolid", userInfo.SchoolID());
        params.put("usertype", userInfo.getuserType());
        // Only school, user type and employee id are sent; the class list is not filtered by date.
        params.put("empid",String.valueOf( userInfo.EmpId()));

        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Reset so that an empty array takes the data branch, opens ClassLIst with empty
                // lists and finishes the dashboard.
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    // rid is sent under the entrydatelist extra; the receiving
                                    // screen reads it by that key.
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
                        // An error reply opens ClassLIst with listresponse 2 and leaves the
                        // dashboard running.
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
                            // Called after startActivity, so ClassLIst is already queued when the
                            // dashboard closes.
                            context.finish();

                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wload_classlist);
    }
    /**
     * Same request and parse shape as LoadElarnigList, posted to the meeting list endpoint and
     * opening MeetingList, again finishing the dashboard only on the data branch.
     */
    private void LoadMeetingList() {
        String currentDateandTime = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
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

        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<String, String>();
        // set the parameter
        params.put("Schoolid", userInfo.SchoolID());
        params.put("usertype", userInfo.getuserType());
        params.put("empid",String.valueOf( userInfo.EmpId()));

        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                } else {
                                    // All seven keys are read before any list is touched; a
                                    // missing key throws here, the catch drops the whole row, and
                                    // the seven lists stay the same length.
                                    for (String key : new String[]{"rid", "class", "section", "teachername", "status", "roomid", "flag"}) {
                                        obj.getString(key);
                                    }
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
                        // With an error as the last row, MeetingList opens in error mode and the
                        // dashboard stays in the back stack.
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
                            // Finishing here means back from MeetingList leaves the app's
                            // dashboard behind rather than returning to it.
                            context.finish();

                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.wload_meetinglist);
    }

    /**
     * Fetches chat senders for the user from the chat base URL and opens ChatBox with strType "0".
     * Only a last flag containing "false" opens it; an empty array leaves error at "" and an error
     * reply stores msg and results without showing them, so both end silently.
     */
    private void Load_Chat() {
        ArrayList<String> arrCidList = new ArrayList<>();
        ArrayList<String> arrBgColorList = new ArrayList<>();
        ArrayList<String> arrBgColorList1 = new ArrayList<>();
        ArrayList<String> arrSenderName = new ArrayList<>();
        ArrayList<String> arrImageList = new ArrayList<>();


        arrCidList.clear();
        arrBgColorList.clear();
        arrBgColorList1.clear();
        arrSenderName.clear();
        arrImageList.clear();

        userInfo = new UserInfo(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        // The user id sent is the employee id from UserInfo, read at call time.
        params.put("userid", String.valueOf(userInfo.EmpId()));

        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);
                        for (int i = 0; i < jarray.length(); i++) {
                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // The last element's flag is what the check after the loop tests.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    arrCidList.add(obj.getString("senderid"));
                                    arrSenderName.add(obj.getString("sendername"));


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Tested for "false" rather than "true", unlike most loaders, so a flag
                        // containing neither word also opens nothing.
                        if (error.contains("false")) {
                            listresponse = 1;
                            Log.e("arrcid1",String.valueOf(arrCidList));
                            Log.e("arrSenderName",String.valueOf(arrSenderName));
                            Intent intent = new Intent(context, ChatBox.class);
                            // strType is a fixed "0" from this entry point; ChatBox receives the
                            // sender lists only under arrCidList and arrSenderName.
                            intent.putExtra("strType", "0");
                            intent.putExtra("arrCidList", arrCidList);
                            intent.putExtra("arrSenderName", arrSenderName);
                            context.startActivity(intent);
                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        // Uses BaseUrlChat as the base, so chat requests can go to a different host from every
        // other request in this adapter.
        mHttp.execute(Base_url_service.BaseUrlChat + Base_url_service.showchat);
    }
    /**
     * Fetches today's transaction summary for the school year and user type and opens
     * AdminDailyActivity in data or error mode.
     */
    private void Load_todaytransaction() {

        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> periodlist = new ArrayList<>();
        ArrayList<String> srno = new ArrayList<>();
        srno.clear();
        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();

        userInfo = new UserInfo(context);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                    // The Toast shows the flag string itself, for example "true",
                                    // once per error row, before the screen opens.
                                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Values cross names twice: sum is collected in entrydatelist
                                    // and sent as subjectlist, daily in classlist and sent as
                                    // descriptionlist, matching the extra names
                                    // Load_todayattendance uses for the same keys.
                                    entrydatelist.add(obj.getString("sum"));
                                    classlist.add(obj.getString("daily"));
                                    srno.add(obj.getString("sn"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Error mode opens AdminDailyActivity with only listresponse 2; the toasts
                        // above have already been shown.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, AdminDailyActivity.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);
                        } else {
                            listresponse = 1;
                            Intent show = new Intent(context, AdminDailyActivity.class);
                            show.putExtra("listresponse", listresponse);
                            show.putExtra("subjectlist", entrydatelist);
                            show.putExtra("descriptionlist", classlist);
                            show.putExtra("srno", srno);
                            context.startActivity(show);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_todaytransaction);
    }

    /**
     * Fetches the miscellaneous activity summary and opens AdminMiscActivity; it reads sum and
     * daily, but not sn.
     */
    private void Load_misActivity() {

        ArrayList<String> entrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> periodlist = new ArrayList<>();

        entrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        periodlist.clear();

        userInfo = new UserInfo(context);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {

                                    // sum goes out as subjectlist and daily as descriptionlist,
                                    // the same mapping as the transaction summary.
                                    entrydatelist.add(obj.getString("sum"));
                                    classlist.add(obj.getString("daily"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The last element's flag decides, as in the other admin summaries.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, AdminMiscActivity.class);
                            show_error.putExtra("listresponse", listresponse);
                            context.startActivity(show_error);
                        } else {
                            listresponse = 1;
                            Intent show = new Intent(context, AdminMiscActivity.class);
                            show.putExtra("listresponse", listresponse);
                            show.putExtra("subjectlist", entrydatelist);
                            show.putExtra("descriptionlist", classlist);
                            context.startActivity(show);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_miscActivity);
    }
    /**
     * Fetches per-exam marks for the stored student and year and opens ExamSummary with term,
     * exam, marks, maxmarks and one report link. On an error reply it shows the server's result
     * text in a dialog instead of opening anything.
     */
    private void examsummary() {
        userInfo = new UserInfo(context);
        ArrayList<String> term = new ArrayList<>();
        ArrayList<String> exam = new ArrayList<>();
        ArrayList<String> marks = new ArrayList<>();
        ArrayList<String> maxmarks = new ArrayList<>();

        term.clear();
        exam.clear();
        marks.clear();
        maxmarks.clear();

        HashMap<String, String> params = new HashMap<String, String>();
        // Uses getStudentid, the child selected in UserInfo, not the employee id sent by the
        // attendance request.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        // Key names are case-sensitive as sent: this request uses lowercase schoolid.
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    term.add(obj.getString("term"));
                                    exam.add(obj.getString("exam"));
                                    marks.add(obj.getString("marks"));
                                    maxmarks.add(obj.getString("maxmarks"));
                                    // Overwritten per data row, so the link passed on is the one
                                    // from the last data row.
                                    urlresult = obj.getString("url");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The dialog body is results, the last error row's result text;
                        // listresponse is set but not sent anywhere on this branch.
                        if (error.contains("true")) {
                            listresponse = 2;
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {


                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            listresponse = 1;
                            String strnew = urlresult.replace("amp;", "");
                            String url_result = strnew.replace("\\u0026", "&");
                            Log.e("url_result",url_result);
                            //user side data
                            Intent user_exam = new Intent(context, ExamSummary.class);
                            user_exam.putExtra("term", term);
                            user_exam.putExtra("exam", exam);
                            user_exam.putExtra("marks", marks);
                            user_exam.putExtra("maxmarks", maxmarks);
                            // Sent under "resultdata"; the four mark lists travel under their own
                            // JSON key names.
                            user_exam.putExtra("resultdata", url_result);
                            context.startActivity(user_exam);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_Performancesummary);
    }

    /**
     * Parses the fee defaulters reply and starts FeeDefaulters whenever the body parses as a JSON
     * array, even an empty one. Each object element adds one entry to each of the three lists,
     * with optString giving "" for a missing key; processdate and totalamount are overwritten per
     * element, so the last element's values are sent.
     */
    private void parseResponseFroDefalture(String response) {
        String processdate = "", totalamount = "";
        ArrayList<String> classnamelist = new ArrayList<>();
        ArrayList<String> studcontlist = new ArrayList<>();
        ArrayList<String> amountlist = new ArrayList<>();

        if (response != null) {
            try {
                // A body that is not a JSON array goes straight to the catch and shows the generic
                // dialog; no screen opens.
                JSONArray jarray = new JSONArray(response);

                for (int i = 0; i < jarray.length(); i++) {

                    try {
                        JSONObject obj = jarray.getJSONObject(i);
                        // Three parallel lists per class row: classname, studcount and Amount at
                        // the same index describe one class.
                        classnamelist.add(obj.optString("classname"));
                        studcontlist.add(obj.optString("studcount"));
                        amountlist.add(obj.optString("Amount"));
                        // Worked case:
                        // [{"dateprocess":"d1","Totalamount":"100"},{"Totalamount":"250"}] sends
                        // processdate "" and totalamount "250", because optString returns "" for
                        // the missing dateprocess in the second element.
                        processdate = obj.optString("dateprocess");
                        totalamount = obj.optString("Totalamount");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Named feedate but local to this method; it does not touch the adapter's feedate
                // list.
                Intent feedate = new Intent(context, FeeDefaulters.class);
                feedate.putExtra("classnamelist", classnamelist);
                feedate.putExtra("studcontlist", studcontlist);
                feedate.putExtra("amountlist", amountlist);
                feedate.putExtra("processdate", processdate);
                feedate.putExtra("totalamount", totalamount);
                context.startActivity(feedate);


            } catch (JSONException e) {
                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("OOpss something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the student's leave records, then calls create_leave on both branches. create_leave
     * assigns new lists and sends a second request to the same endpoint, and ApplyLeave receives
     * what that second request returns.
     */
    private void leave_detail() {
        userInfo = new UserInfo(context);
        // Adapter fields rather than locals: the callback reaches them through the adapter when it
        // runs, and create_leave reassigns these same fields to new lists.
        leaveid = new ArrayList<>();
        Fromdate = new ArrayList<>();
        Todate = new ArrayList<>();
        Reason = new ArrayList<>();
        UserType = new ArrayList<>();
        status = new ArrayList<>();

        leaveid.clear();
        Fromdate.clear();
        Todate.clear();
        Reason.clear();
        UserType.clear();
        status.clear();

        HashMap<String, String> params = new HashMap<String, String>();
        // studentid is the selected child from UserInfo; schoolid is lowercase here.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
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

                        // Both branches lead to create_leave; only listresponse differs, and
                        // create_leave's parser sets it again from its own reply.
                        if (error.contains("true")) {
                            listresponse = 2;
                            create_leave();


                        } else {
                            listresponse = 1;
                            create_leave();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.leave_details);
    }

    /**
     * First half of the fee flow: fetches paid receipts into the adapter fields receiptno,
     * feedate, Month and Paid, then calls feedue on both branches. feedue passes those fields to
     * FeeDetails, so they must be filled first; calling feedue alone would send whatever the
     * fields last held, or null before the first feepaid.
     */
    private void feepaid() {
        userInfo = new UserInfo(context);
        // New lists are assigned here, so a previous fee tap's receipts are not carried into this
        // one.
        receiptno = new ArrayList<>();
        feedate = new ArrayList<>();
        Month = new ArrayList<>();
        Paid = new ArrayList<>();

        receiptno.clear();
        feedate.clear();
        Month.clear();
        Paid.clear();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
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

                        // Both branches continue to feedue; an error reply simply leaves the four
                        // receipt lists with only the rows before it.
                        if (error.contains("true")) {
                            listresponse = 2;
                            feedue();

                        } else {
                            listresponse = 1;
                            feedue();

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_feepaid);
    }

    /**
     * Second half: fetches each fee head's dues and opens FeeDetails with these nine lists and the
     * four receipt lists from feepaid. Both branches build the same Intent and differ only in
     * listresponse. Per data row it also writes amounts, yearid and payment identifiers to
     * UserInfo, so after a multi-row reply UserInfo holds the last row's values.
     */
    private void feedue() {
        userInfo = new UserInfo(context);
        ArrayList<String> FeeId = new ArrayList<>();
        ArrayList<String> FeeName = new ArrayList<>();
        ArrayList<String> CurrentDues = new ArrayList<>();
        ArrayList<String> Concession = new ArrayList<>();
        ArrayList<String> PayableAmt = new ArrayList<>();
        ArrayList<String> PaidAmt = new ArrayList<>();
        ArrayList<String> NetAmt = new ArrayList<>();
        ArrayList<String> AdvanceAmt = new ArrayList<>();
        ArrayList<String> frommonth_Tomonth = new ArrayList<>();
        FeeId.clear();
        FeeName.clear();
        CurrentDues.clear();
        Concession.clear();
        PayableAmt.clear();
        PaidAmt.clear();
        NetAmt.clear();
        AdvanceAmt.clear();
        frommonth_Tomonth.clear();

        HashMap<String, String> params = new HashMap<String, String>();
        // Same three parameters as feepaid, so both halves describe the same student and year.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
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

                                    // Read into adapter fields first, then copied to UserInfo just
                                    // below; a row missing salt, apikey or orderid throws here and
                                    // skips all of that row's UserInfo writes.
                                    salt = obj.getString("salt");
                                    api_key = obj.getString("apikey");
                                    order_id = obj.getString("orderid");

                                    // Saved per row; with three fee rows, UserInfo ends holding
                                    // the third row's amountpaid and totaladvance.
                                    userInfo.setnetAmt(obj.getString("amountpaid"));
                                    userInfo.setadvAmt(obj.getString("totaladvance"));
                                    // Overwrites the stored year id with the row's yearid, which
                                    // then feeds the yearid parameter of every later request that
                                    // reads userInfo.YearId().
                                    userInfo.YearId(obj.getString("yearid"));
                                    userInfo.setOrder_Id(order_id);
                                    userInfo.setsalt(salt);
                                    userInfo.setapikey(api_key);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // An error reply still opens FeeDetails with every list, listresponse 2
                        // being the only difference from the data branch.
                        if (error.contains("true")) {
                            listresponse = 2;

                            Intent show_error = new Intent(context, FeeDetails.class);
                            show_error.putExtra("listresponse", listresponse);
                            show_error.putExtra("FeeId", FeeId);
                            show_error.putExtra("FeeName", FeeName);
                            show_error.putExtra("CurrentDues", CurrentDues);
                            show_error.putExtra("Concession", Concession);
                            show_error.putExtra("PayableAmt", PayableAmt);
                            show_error.putExtra("PaidAmt", PaidAmt);
                            show_error.putExtra("amountpaid", NetAmt);
                            show_error.putExtra("totaladvance", AdvanceAmt);
                            show_error.putExtra("frommonth_Tomonth", frommonth_Tomonth);
                            // These four come from the adapter fields that feepaid filled, not
                            // from this reply.
                            show_error.putExtra("receiptno", receiptno);
                            show_error.putExtra("feedate", feedate);
                            show_error.putExtra("Month", Month);
                            show_error.putExtra("Paid", Paid);
                            context.startActivity(show_error);
                        } else {
                            listresponse = 1;

                            Intent fee_details = new Intent(context, FeeDetails.class);
                            fee_details.putExtra("listresponse", listresponse);
                            fee_details.putExtra("FeeId", FeeId);
                            fee_details.putExtra("FeeName", FeeName);
                            fee_details.putExtra("CurrentDues", CurrentDues);
                            fee_details.putExtra("Concession", Concession);
                            fee_details.putExtra("PayableAmt", PayableAmt);
                            fee_details.putExtra("PaidAmt", PaidAmt);
                            fee_details.putExtra("amountpaid", NetAmt);
                            fee_details.putExtra("totaladvance", AdvanceAmt);
                            fee_details.putExtra("frommonth_Tomonth", frommonth_Tomonth);

                            fee_details.putExtra("receiptno", receiptno);
                            fee_details.putExtra("feedate", feedate);
                            fee_details.putExtra("Month", Month);
                            fee_details.putExtra("Paid", Paid);
                            context.startActivity(fee_details);


                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_feeCalculation);
    }

    /**
     * Fetches leave records from leave_details into freshly assigned field lists and opens
     * ApplyLeave. Both branches send the same seven extras and differ only in listresponse, so
     * ApplyLeave opens even when the reply flags an error.
     */
    private void create_leave() {
        userInfo = new UserInfo(context);
        userInfo = new UserInfo(context);
        // New lists replace the ones leave_detail filled, so only this reply's rows reach
        // ApplyLeave.
        leaveid = new ArrayList<>();
        Fromdate = new ArrayList<>();
        Todate = new ArrayList<>();
        Reason = new ArrayList<>();
        UserType = new ArrayList<>();
        status = new ArrayList<>();

        leaveid.clear();
        Fromdate.clear();
        Todate.clear();
        Reason.clear();
        UserType.clear();
        status.clear();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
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

                        // With an error as the last row, the lists hold only the data rows parsed
                        // before it.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent show_error = new Intent(context, ApplyLeave.class);
                            show_error.putExtra("listresponse", listresponse);
                            show_error.putExtra("leaveid", leaveid);
                            show_error.putExtra("Fromdate", Fromdate);
                            show_error.putExtra("Todate", Todate);
                            show_error.putExtra("Reason", Reason);
                            show_error.putExtra("UserType", UserType);
                            show_error.putExtra("status", status);
                            context.startActivity(show_error);
                        } else {
                            listresponse = 1;

                            Intent create_leave = new Intent(context, ApplyLeave.class);
                            create_leave.putExtra("listresponse", listresponse);
                            create_leave.putExtra("leaveid", leaveid);
                            create_leave.putExtra("Fromdate", Fromdate);
                            create_leave.putExtra("Todate", Todate);
                            create_leave.putExtra("Reason", Reason);
                            create_leave.putExtra("UserType", UserType);
                            create_leave.putExtra("status", status);
                            context.startActivity(create_leave);
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.leave_details);
    }

    /**
     * Fetches per-date fee collection totals by payment mode and opens FeeCollection, or shows the
     * server's result text when the last row flags an error. The local context and feedate shadow
     * the adapter fields of the same names: context is the same Activity, but feedate here is a
     * new local list, so the receipt dates that feepaid stores are left untouched.
     */
    private void feecollection_admin() {
        // Copying the field into an effectively final local lets the callback use it under the
        // same name.
        Activity context = this.context;
        userInfo = new UserInfo(context);
        ArrayList<String> feedate = new ArrayList<>();
        ArrayList<String> cash = new ArrayList<>();
        ArrayList<String> Cheque = new ArrayList<>();
        ArrayList<String> Online = new ArrayList<>();
        ArrayList<String> NEFT = new ArrayList<>();
        ArrayList<String> Creditcard = new ArrayList<>();
        ArrayList<String> UPI = new ArrayList<>();
        ArrayList<String> DebitCard = new ArrayList<>();
        ArrayList<String> pos = new ArrayList<>();
        ArrayList<String> Total = new ArrayList<>();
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

        HashMap<String, String> params = new HashMap<String, String>();
        // The parameters match feepaid's: studentid, schoolid and yearid from UserInfo.
        params.put("studentid", String.valueOf(userInfo.getStudentid()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msg = obj.getString("message");
                                    results = obj.getString("result");
                                } else {


                                    // Ten lists, one entry each per data row; the index ties a
                                    // feedate to its amounts per payment mode.
                                    feedate.add(obj.getString("feedate"));
                                    cash.add(obj.getString("cash"));
                                    Cheque.add(obj.getString("Cheque"));
                                    Online.add(obj.getString("Online"));
                                    NEFT.add(obj.getString("NEFT"));
                                    DebitCard.add(obj.getString("DebitCard"));
                                    // POS is read into pos and sent under the lowercase extra
                                    // "pos", while the other extras keep the JSON key's case.
                                    pos.add(obj.getString("POS"));
                                    UPI.add(obj.getString("UPI"));
                                    Creditcard.add(obj.getString("Creditcard"));
                                    Total.add(obj.getString("Total"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The dialog body is results from the last error row; nothing opens on
                        // this branch.
                        if (error.contains("true")) {
                            listresponse = 2;
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {


                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {
                            listresponse = 1;

                            Intent feecollection = new Intent(context, FeeCollection.class);
                            feecollection.putExtra("listresponse", listresponse);
                            feecollection.putExtra("cash", cash);
                            feecollection.putExtra("feedate", feedate);
                            feecollection.putExtra("Cheque", Cheque);
                            feecollection.putExtra("Online", Online);
                            feecollection.putExtra("NEFT", NEFT);
                            feecollection.putExtra("Creditcard", Creditcard);
                            feecollection.putExtra("UPI", UPI);
                            feecollection.putExtra("DebitCard", DebitCard);
                            feecollection.putExtra("pos", pos);
                            feecollection.putExtra("Total", Total);
                            context.startActivity(feecollection);

                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_getfeecollection);
    }

    /**
     * Fetches incident records for the school year and opens Incidents, or shows the result text
     * on an error reply. Unlike most screens here, the Incidents Intent carries no listresponse
     * extra.
     */
    private void incident_details() {
        userInfo = new UserInfo(context);
        ArrayList<String> Sno = new ArrayList<>();
        // A local list named Date; the type java.util.Date is not used in this method, so the name
        // does not collide with any use here.
        ArrayList<String> Date = new ArrayList<>();
        ArrayList<String> Department = new ArrayList<>();
        ArrayList<String> Location = new ArrayList<>();
        ArrayList<String> Incident = new ArrayList<>();
        ArrayList<String> Action = new ArrayList<>();
        ArrayList<String> ReportedBy = new ArrayList<>();
        Sno.clear();
        Date.clear();
        Department.clear();
        Location.clear();
        Incident.clear();
        Action.clear();
        ReportedBy.clear();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                error = "";
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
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

                        // listresponse is set on this branch but not sent; the dialog shows the
                        // last error row's result.
                        if (error.contains("true")) {
                            listresponse = 2;
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {


                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();

                        } else {
                            listresponse = 1;

                            // Seven parallel lists; Sno, Date, Department, Location, Incident,
                            // Action and ReportedBy at one index describe one incident.
                            Intent incidents = new Intent(context, Incidents.class);
                            incidents.putExtra("Sno", Sno);
                            incidents.putExtra("Date", Date);
                            incidents.putExtra("Department", Department);
                            incidents.putExtra("Location", Location);
                            incidents.putExtra("Incident", Incident);
                            incidents.putExtra("Action", Action);
                            incidents.putExtra("ReportedBy", ReportedBy);
                            context.startActivity(incidents);

                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.w_incidentdetail);
    }

    /**
     * Handles the Select Child reply. It clears the stored student list, then for each row sets
     * the user type and either inserts the child into the database (Parent) or stores the staff
     * profile in UserInfo. After the loop the last row's flag decides: an error shows message as
     * title and result as body; otherwise the stored user type picks StudentList or NewDashboard,
     * finishing this Activity first.
     */
    private void parseLogin(String response) {
        if (response != null) {
            try {
                // deletstudentlist runs before new JSONArray(response), so it runs even when the
                // body then fails to parse.
                db.deletstudentlist();
                JSONArray jarray = new JSONArray(response);
                String result = "";
                String message = "";
                String login_error = "";

                for (int i = 0; i < jarray.length(); i++) {

                    try {
                        JSONObject obj = jarray.getJSONObject(i);
                        // A local flag, so this parse neither reads nor changes the shared error
                        // field.
                        login_error = obj.getString("error");
                        if (login_error.contains("true")) {
                            message = obj.getString("message");
                            result = obj.getString("result");
                        } else {
                            message = obj.getString("message");
                            result = obj.getString("result");
                            String usertype = obj.getString("usertype");
                            // Set before the type-specific fields are read, so a row that fails
                            // afterwards still changes the stored user type used by the navigation
                            // below.
                            userInfo.setuserType(usertype);

                            // A case-sensitive substring test on the stored type, so "parent" in
                            // lowercase takes the staff branch.
                            if (userInfo.getuserType().contains("Parent")) {
                                // Parent rows use optString, so missing fields become "" instead
                                // of dropping the row; only the parseInt below can still reject
                                // it.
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
                                obj.optString("AccountHolderName");
                                obj.optString("email");
                                obj.optString("parentid");
                                obj.optString("usertype");
                                String logo = obj.optString("logo");

                                // Integer.parseInt throws NumberFormatException for a studentid
                                // that is not a whole number, the catch below drops the row, and
                                // the student is not inserted.
                                db.InsertStudentlist(Integer.parseInt(studentid), yearid, schoolid, schname, name, currentclass, currentsection, isadmin, isparent, isteacher, logo);
                                userInfo.setLogoutstate("LogIn");
                            } else {
                                // Non-parent rows use getString, so any missing required key
                                // aborts the row before UserInfo is touched; only
                                // AccountHolderName and email may be absent.
                                String schoolid = obj.getString("schoolid");
                                String yearid = obj.getString("Yearid");
                                String studentid = obj.getString("studentid");
                                String schname = obj.getString("schname");
                                String isparent = obj.getString("isparent");
                                String isteacher = obj.getString("isteacher");
                                String isadmin = obj.getString("isadmin");
                                String logo = obj.getString("logo");
                                obj.getString("usertype");
                                String accountholdername = obj.optString("AccountHolderName");
                                String email = obj.optString("email");

                                // The row's studentid is parsed as an int and stored as the
                                // employee id; a non-numeric value throws here before any of these
                                // UserInfo writes run.
                                userInfo.EmpId(Integer.parseInt(studentid));
                                userInfo.SchoolID(schoolid);
                                userInfo.YearId(yearid);
                                userInfo.schoolname(schname);
                                userInfo.setAdmin(isadmin);
                                userInfo.setTeacher(isteacher);
                                userInfo.setParent(isparent);
                                userInfo.setUsernmae(accountholdername);
                                userInfo.setemail(email);
                                userInfo.setSchoolLogo(logo);
                                userInfo.setLogoutstate("LogIn");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // login_error holds the last row's flag; with an empty array it stays "" and the
                // else branch runs, navigating by the user type stored earlier.
                if (login_error.contains("true")) {
                    new AlertDialog.Builder(context)
                            .setTitle(message)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                } else {
                    String usertype = userInfo.getuserType();
                    // The same substring tests as above; a type matching none of the three words
                    // leaves the user on the current screen.
                    if (usertype.contains("Parent")) {
                        Intent studentlist = new Intent(context, StudentList.class);
                        // finish() only marks this Activity to close; startActivity still works
                        // afterwards, and the new screen replaces it in the back stack.
                        context.finish();
                        context.startActivity(studentlist);
                    } else if (usertype.contains("Teacher")) {
                        Intent dashboard = new Intent(context, NewDashboard.class);
                        dashboard.putExtra("strusertype", usertype);
                        context.finish();
                        context.startActivity(dashboard);
                    } else if (usertype.contains("Admin")) {
                        Intent dashboard = new Intent(context, NewDashboard.class);
                        dashboard.putExtra("strusertype", usertype);
                        context.finish();
                        context.startActivity(dashboard);
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * First request of the Today's Attendance flow: sends flag "e" with school and year to
     * attendancesummary via Web_Json_new, fills the staff_ lists from each element's graph and
     * attandance arrays, and for each non-error element calls student_detail, which sends flag "s"
     * to the same endpoint and opens Dashboard_attendance with both sets.
     */
    private void staff_detail() {
        // These are the lists onCreateViewHolder allocated; clearing them at the start of each tap
        // keeps a second tap from appending to the first tap's rows.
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

        HashMap<String, String> params = new HashMap<String, String>();
        // The flag value selects which data set the shared attendancesummary endpoint returns;
        // student_detail sends "s" to the same URL.
        params.put("flag", "e");
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json_new mHttp = new Web_Json_new(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);
                        String result = "";

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // A local flag, so this flow leaves the shared error field alone.
                                // message is read only to require the key; a row without message
                                // or result throws into the per-element catch below.
                                String staff_error = obj.getString("error");
                                obj.getString("message");
                                result = obj.getString("result");
                                if (!staff_error.contains("true")) {
                                    // graph and attandance are read as strings and parsed again;
                                    // getString returns the JSON text of a nested array, so the
                                    // reply may carry either a nested array or the same array as a
                                    // string.
                                    JSONArray graph = new JSONArray(obj.getString("graph"));
                                    Log.e("graphs_response=", String.valueOf(graph));
                                    JSONObject graph_obj = null;
                                    for (int j = 0; j < graph.length(); j++) {
                                        graph_obj = graph.getJSONObject(j);
                                        // Five parallel graph lists per entry, holding A, P, L,
                                        // sno and entrydate at the same index.
                                        staff_graph_absent.add(graph_obj.getString("A"));
                                        staff_graph_present.add(graph_obj.getString("P"));
                                        staff_grap_leave.add(graph_obj.getString("L"));
                                        staff_graph_srno.add(graph_obj.getString("sno"));
                                        staff_graph_current.add(graph_obj.getString("entrydate"));
                                    }

                                    // One staff entry per attandance element; year and month come
                                    // from the last graph entry, as the inline note says.
                                    JSONArray attandance = new JSONArray(obj.getString("attandance"));
                                    Log.e("feeds_response=", String.valueOf(attandance));
                                    for (int j = 0; j < attandance.length(); j++) {
                                        JSONObject staff_obj = attandance.getJSONObject(j);
                                        staff_srno.add(staff_obj.getString("sno"));
                                        staff_name.add(staff_obj.getString("name"));
                                        staff_mobileno.add(staff_obj.getString("MobileNo"));
                                        staff_status.add(staff_obj.getString("Status"));
                                        staff_time.add(staff_obj.getString("time"));
                                        // year and month come from the last graph entry
                                        staff_graph_year.add(graph_obj == null ? "" : graph_obj.getString("year"));
                                        staff_graph_months.add(graph_obj == null ? "" : graph_obj.getString("month"));
                                    }
                                }

                                // Decided per element: an error row shows its result text, and any
                                // other row calls student_detail. A reply with two good rows
                                // therefore starts two student requests and two
                                // Dashboard_attendance screens, each reading the same shared
                                // lists.
                                if (staff_error.contains("true")) {
                                    listresponse = 2;
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage(result)
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {
                                    listresponse = 1;
                                    student_detail();
                                }
                            } catch (Exception e) {
                                // A failure anywhere in this element, including a bad nested
                                // array, lands here and shows result as it stood: the value read
                                // earlier in this element, or, if the failure came first, the
                                // previous element's value or "".
                                new AlertDialog.Builder(context)
                                        .setTitle("")
                                        .setMessage(result)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        // Reached only when the top-level body is not a JSON array.
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.attendancesummary);
    }

    /**
     * Second request of the flow. It clears the student-side lists, sends flag "s", fills the
     * graph_ and stu_ lists, and opens Dashboard_attendance with twenty-four extras: twelve from
     * the staff lists filled by staff_detail, all with keys starting with e, and twelve from this
     * reply.
     */
    private void student_detail() {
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

        HashMap<String, String> params = new HashMap<String, String>();
        // Same endpoint, school and year as staff_detail; only the flag differs.
        params.put("flag", "s");
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        // fetch data
        Web_Json_new mHttp = new Web_Json_new(context, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // A local flag again; an error element reads message and result
                                // only to require them and shows a fixed text below.
                                String student_error = obj.getString("error");
                                if (student_error.contains("true")) {
                                    obj.getString("message");
                                    obj.getString("result");
                                } else {
                                    // graph_obj ends the loop holding the last graph entry, or
                                    // null when the graph array is empty, which the year and month
                                    // reads below rely on.
                                    JSONArray graph = new JSONArray(obj.getString("graph"));
                                    JSONObject graph_obj = null;
                                    for (int j = 0; j < graph.length(); j++) {
                                        graph_obj = graph.getJSONObject(j);
                                        graph_absent.add(graph_obj.getString("A"));
                                        grap_leave.add(graph_obj.getString("L"));
                                        graph_present.add(graph_obj.getString("P"));
                                        graph_srno.add(graph_obj.getString("sno"));
                                        graph_current.add(graph_obj.getString("entrydate"));
                                    }

                                    JSONArray attandance = new JSONArray(obj.getString("attandance"));
                                    for (int j = 0; j < attandance.length(); j++) {
                                        JSONObject student_obj = attandance.getJSONObject(j);
                                        // sno is read as an int here, unlike the staff parser's
                                        // getString; a value of 7 or "7" is stored as "7", while a
                                        // non-numeric value throws and the element is skipped.
                                        stu_srno.add(String.valueOf(student_obj.getInt("sno")));
                                        stu_name.add(student_obj.getString("name"));
                                        stu_mobileno.add(student_obj.getString("MobileNo"));
                                        stu_status.add(student_obj.getString("Status"));
                                        stu_time.add(student_obj.getString("time"));
                                        // year and month come from the last graph entry
                                        graph_year.add(graph_obj == null ? "" : graph_obj.getString("year"));
                                        graph_month.add(graph_obj == null ? "" : graph_obj.getString("month"));
                                    }
                                }

                                // An error element shows a fixed text instead of the server's
                                // result; with several elements, each one independently shows the
                                // dialog or starts the screen.
                                if (student_error.contains("true")) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage("Attendance record is not available .")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int i) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {
                                    // The staff lists are adapter fields filled by the
                                    // staff_detail response that triggered this call, passed as
                                    // they stand when this callback runs.
                                    Intent attendance = new Intent(context, Dashboard_attendance.class);
                                    attendance.putExtra("esrno", staff_graph_srno);
                                    attendance.putExtra("eabsent", staff_graph_absent);
                                    attendance.putExtra("eleave", staff_grap_leave);
                                    attendance.putExtra("epresent", staff_graph_present);
                                    attendance.putExtra("eyear", staff_graph_year);
                                    attendance.putExtra("emonth", staff_graph_months);
                                    attendance.putExtra("ecurrent", staff_graph_current);
                                    attendance.putExtra("esno", staff_srno);
                                    attendance.putExtra("ename", staff_name);
                                    attendance.putExtra("emobileno", staff_mobileno);
                                    attendance.putExtra("estatus", staff_status);
                                    attendance.putExtra("etime", staff_time);
                                    // Unprefixed keys carry the student side; staff_graph_date and
                                    // graph_date are cleared and created but not sent.
                                    attendance.putExtra("absent", graph_absent);
                                    attendance.putExtra("leave", grap_leave);
                                    attendance.putExtra("present", graph_present);
                                    attendance.putExtra("srno", graph_srno);
                                    attendance.putExtra("year", graph_year);
                                    attendance.putExtra("month", graph_month);
                                    attendance.putExtra("current", graph_current);
                                    attendance.putExtra("sno", stu_srno);
                                    attendance.putExtra("sname", stu_name);
                                    attendance.putExtra("smobileno", stu_mobileno);
                                    attendance.putExtra("sstatus", stu_status);
                                    attendance.putExtra("stime", stu_time);
                                    context.startActivity(attendance);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.attendancesummary);
    }

    /**
     * Asks the server for an upload link for this user and, when granted, opens UploadVideo with
     * it and finishes the dashboard. On an error reply it shows the reply's message as title and
     * result as body. The JSON failure text comes from the R.string.jexceptionmsg resource rather
     * than a literal.
     */
    public void uploadvideo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses the adapter's userInfo field without recreating it, so the values are those of the
        // latest bind or loader.
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("usertype", userInfo.getuserType());
        // fetch data
        Web_Json mHttp = new Web_Json(context, new RequestCallbacks() {
            String error = "true";
            String img;
            String msgs;
            String results;

            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==", response);
                if (response != null) {
                    try {
                        JSONArray jarray = new JSONArray(response);

                        for (int i = 0; i < jarray.length(); i++) {

                            try {
                                JSONObject obj = jarray.getJSONObject(i);
                                // Inside this anonymous class, the simple name error resolves to
                                // the callback's own field, not to the adapter's shared one. This
                                // parse therefore starts from "true" and never sees or changes the
                                // flag left by other requests. msgs and results are also the
                                // callback's own. url is not redeclared here, so it is still the
                                // adapter field.
                                error = obj.getString("error");
                                if (error.contains("true")) {
                                    msgs = obj.getString("message");
                                    results = obj.getString("result");
                                } else {
                                    msgs = obj.getString("message");
                                    results = obj.getString("result");
                                    // Overwritten per data row, so the link used below is the last
                                    // granted one.
                                    url = obj.getString("url");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Decided by this callback's own error field, which stays "true" if no
                        // element set it.
                        if (error.contains("true")) {
                            new AlertDialog.Builder(context)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int i) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            String strnew = url.replace("amp;", "");
                            Log.e("url_data", strnew.replace("\\u0026", "&"));
                            Intent upload_video = new Intent(context, UploadVideo.class);
                            upload_video.putExtra("url", strnew.replace("\\u0026", "&"));
                            context.startActivity(upload_video);
                            // Finished after the upload screen is started, so back from
                            // UploadVideo does not return to the dashboard.
                            context.finish();
                        }

                    } catch (JSONException e) {
                        // Text comes from a string resource, so it follows the device language if
                        // the resource is translated.
                        new AlertDialog.Builder(context)
                                .setTitle("")
                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int i) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        mHttp.execute(Base_url_service.BaseUrl + Base_url_service.uploadvideo);
    }

    /**
     * Per-row view references plus a snapshot of user data taken when the holder is built. The
     * adapter reads myTextView, myImageView, dash_layout, the four request lists, userid and
     * strschoolid; because these ids are captured at construction, a holder built before a
     * UserInfo change keeps sending the old ids until RecyclerView creates a new holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView myImageView;
        TextView myTextView, notifycount;
        LinearLayout dash_layout, toolbar_linear_layout;
        SharedPreferences pref;
        String stryearid = "";
        String strschoolname = "";
        String strusertype = "";
        int countusertype = 0;
        int strstaffid = 0;
        boolean isParent = false;
        boolean isTeacher = false;
        boolean isAdmin = false;
        View v;
        RecyclerView listappdash;
        /**
         * Owned by this holder and reused across taps; the click branches clear them before each
         * request and pass them as extras once filled.
         */
        ArrayList<String> modelist;
        ArrayList<String> modeid;
        ArrayList<String> worldlist;
        ArrayList<String> classidlist;
        ArrayList<String> sectionlist;
        String userid = "";
        ArrayList<Classmodel> world;
        ArrayList<Sectionname> sections;
        /**
         * strschoolid is the value the transport and class-list requests send; it is not refreshed
         * on rebind.
         */
        String regmobileno, strschoolid, strstudentid;
        UserInfo userInfo;

        /**
         * Runs inside onCreateViewHolder, so it can use the adapter's context.
         */
        public ViewHolder(View view) {
            super(view);
            // get the reference of item view's
            myImageView = view.findViewById(R.id.imgicon);
            myTextView = view.findViewById(R.id.txtmaintitle);
            dash_layout = view.findViewById(R.id.dash_layout);


            // Builds its own UserInfo rather than using the adapter's field, which is still null
            // when the first holder is created because binding has not run yet.
            userInfo = new UserInfo(context);

            classidlist = new ArrayList<>();
            worldlist = new ArrayList<>();
            modelist = new ArrayList<>();
            modeid = new ArrayList<>();

            // Private preferences file "MyPref", separate from whatever storage UserInfo uses;
            // keys absent from it fall back to the defaults given below.
            pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // userid and strstudentid both come from EmpId, read once here.
            this.userid = String.valueOf(userInfo.EmpId());
            sectionlist = new ArrayList<>();
            sections = new ArrayList<>();
            regmobileno = userInfo.getmobileno();

            stryearid = userInfo.YearId();
            strschoolname = userInfo.schoolname();
            strschoolid = userInfo.SchoolID();
            strstudentid = String.valueOf(userInfo.EmpId());
            strusertype = userInfo.getuserType();
            // getInt returns 0 when the key is missing, so a fresh install reads count_usertype
            // and Staff_id as 0.
            countusertype = pref.getInt("count_usertype", 0);
            strstaffid = pref.getInt("Staff_id", 0);

            // Each role flag defaults to false when the preferences hold no value for it.
            isAdmin = pref.getBoolean("isadmin", false);
            isTeacher = pref.getBoolean("isteacher", false);
            isParent = pref.getBoolean("isparent", false);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
