/*
 * Shows one student's profile from values passed in by the launching intent, and turns each tile
 * into a request for that student's attendance, fees, exam results, homework or homework videos.
 * Each request method builds a key/value form from the student fields and the school and year ids
 * kept in UserInfo, and hands it with an endpoint URL to Web_Json. The success callback parses a
 * JSON array, collects each row's fields into lists or the local database, then opens the matching
 * screen with those lists as extras. Attendance and fees each take two requests in a fixed order:
 * details, then summary or dues. The callbacks share the error, msg, results, urlresult and
 * listresponse fields, so whichever response is parsed last leaves its values there.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo.HomeWorkVideo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview.MCalanderView;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.exam_parent_section.ExamSummary;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.FeeDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Studentdata;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.NoticeNews;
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
 * Everything the requests need comes from the intent extras read in onCreate, above all
 * strstudentid, so those fields must be set before any tile handler can run.
 */
public class Student_FullViewProfile extends AppCompatActivity {


    /**
     * Read-only labels, each filled once in onCreate from an intent extra and never changed
     * afterwards.
     */
    TextView fname_et,mname_et,dob_et,
    religon_et,category_et,mobile_et,emailid_et,adm_et,ews_et,name_et,class_et,
    user_name_ac,transport_et,address_et,stuid_et,doa_et;
    ImageButton backbutton;
    Context context;
    UserInfo userInfo;
    TextView schoolname_tv;
    /**
     * Raw intent extras; any of them is null when the launching intent did not supply that key.
     */
    String sname,sclassname,strsection,strfathername
            ,strmothername,strdob,straod,strcategory,strfmobile;
    String stremailid,stupic,strews,strtransport,straddress,strstuid;
    /**
     * strstudentid comes from the "stuid" extra and is parsed with Integer.parseInt in several
     * places, so it must be a decimal integer string; null or text such as "A12" throws
     * NumberFormatException.
     */
    String strstudentid,strreligion,stradmno;
    String sectionid,classname;
    TextView mDate_txt;
    String classesqs;
    int classids;
    ArrayList<String> classidlist;
    int classid;
    DatabaseHelper db;
    /**
     * Set by the callbacks to 1 when the last parsed row had a non-error flag and to 2 when it had
     * an error flag, then passed to some of the next screens as the "listresponse" extra.
     */
    int listresponse;
    Spinner spclass,spsection;
    ArrayList<Sectionname> sections;
    Classmodel classmodel;
    Button btn_class_submit,btn_name_submit;
    Button msubmit_bn;
    CardView card_class_layout_dropdown,card_name_layout_dropdown;
    EditText etstudentname;
    String strstudentname="";
    /**
     * error holds the "error" flag of the last row parsed by whichever callback ran most recently.
     * Each callback resets it to "" first, so an empty array leaves it "" and takes the non-error
     * branch.
     */
    String error,msg,salt="";
    String roomid="";
    String api_key="";
    String order_id="";
    String s1,s2,s3;
    ArrayList<String> sectionlist;
    /**
     * The "url" value from the last non-error exam row. It is not reset before a new exam request,
     * so a response that sets no url leaves the previous value in place.
     */
    String urlresult="";
    /**
     * The "result" text of the last error row from the fee or exam endpoints; the exam error
     * dialog shows it as its message.
     */
    String results;
    WebView w1;
    String userid;
    ArrayList<String> worldlists;
    SharedPreferences pref;
    String strstaffid;
    String strusertype,strschoolid,stryearid;
    SimpleDateFormat dateFormat;
    ArrayList<String> admisionnolist;
    ArrayList<String> mylist;
    /**
     * Fee-paid lists are fields, not locals, because feepaid's callback fills them and feedue's
     * callback later reads them when it builds the FeeDetails intent. feedue must therefore run
     * only after feepaid has parsed its response.
     */
    ArrayList<String> studentstatus,receiptno,feedate,Month,Paid;
    ArrayList<Studentdata> studentdata;
    ArrayList<Classmodel> world;
    LinearLayout lay_fee,lay_att,lay_exam,lay_homework,lay_video;
    ImageView imageprofile;
    Button view_min_menu_bn,view_all_menu_bn;
    LinearLayout lay_admin,lay_more;



    /**
     * Reads the student extras, binds and fills the views, loads the photo and wires the tile and
     * menu handlers. No request is sent until a tile is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, or they return null.
        setContentView(R.layout.activity_studentfull_profile);
        // Kept as a field because the anonymous callbacks use it to build Web_Json, dialogs and
        // intents.
        context=this;
        userInfo=new UserInfo(this);
        db=new DatabaseHelper(context);
        // Each extra is copied into a field so the click handlers and callbacks can still read it
        // after onCreate returns.
        sname = getIntent().getStringExtra("name");
        sclassname= getIntent().getStringExtra("class");
        strsection= getIntent().getStringExtra("section");
        strfathername= getIntent().getStringExtra("fname");
        strmothername= getIntent().getStringExtra("mname");
        strdob= getIntent().getStringExtra("dob");
        straod= getIntent().getStringExtra("doa");
        strcategory= getIntent().getStringExtra("category");
        strfmobile= getIntent().getStringExtra("mobileno");
        stremailid= getIntent().getStringExtra("email");
        stupic= getIntent().getStringExtra("stupic");
        strews= getIntent().getStringExtra("ews");

        strtransport= getIntent().getStringExtra("transport");
        straddress= getIntent().getStringExtra("address");
        // strstuid is read from the "blood" extra and is displayed in stuid_et.
        strstuid= getIntent().getStringExtra("blood");

        // The id used in every request form and stored in UserInfo before each next screen opens.
        strstudentid= getIntent().getStringExtra("stuid");
        strreligion=getIntent().getStringExtra("religion");
        stradmno= getIntent().getStringExtra("admno");

         // Cast lookups; each id must exist in activity_studentfull_profile or the later
         // setOnClickListener or setText call throws NullPointerException.
         mDate_txt = (TextView) findViewById(R.id.mDate_txt);
        spclass = (Spinner) findViewById(R.id.spclass) ;
        btn_class_submit=(Button)findViewById(R.id.btn_class_submit);
        btn_name_submit=(Button)findViewById(R.id.btn_name_submit);
        view_all_menu_bn=(Button)findViewById(R.id.view_all_menu_bn);
        view_min_menu_bn=(Button)findViewById(R.id.view_min_menu_bn);
        etstudentname=(EditText)findViewById(R.id.etstudentname);
        lay_fee=(LinearLayout)findViewById(R.id.lay_fee);
        lay_att=(LinearLayout)findViewById(R.id.lay_attend);
        lay_exam=(LinearLayout)findViewById(R.id.lay_exam);
        lay_homework=(LinearLayout)findViewById(R.id.lay_homework);
        lay_video=(LinearLayout)findViewById(R.id.lay_video);
        lay_admin=(LinearLayout)findViewById(R.id.lay_admin);
        imageprofile=(ImageView)findViewById(R.id.imageprofile);


        getSharedPreferences("MyPref", MODE_PRIVATE);
        // String.valueOf turns the EmpId() result into text whatever its type.
        userid =String.valueOf(userInfo.EmpId());
        backbutton=(ImageButton)findViewById(R.id.button_back);
        schoolname_tv=(TextView)findViewById(R.id.txttoolbarschoolname) ;
        user_name_ac=(TextView)findViewById(R.id.user_name_ac);
        // The toolbar title is fixed text here; the school name line beside it comes from
        // UserInfo.
        user_name_ac.setText("Student Profile");
        schoolname_tv.setText(userInfo.schoolname());
        name_et=(TextView) findViewById(R.id.name_et);
        class_et=(TextView) findViewById(R.id.class_et);
        fname_et=(TextView) findViewById(R.id.fname_et);
        mname_et=(TextView) findViewById(R.id.mname_et);
        dob_et=(TextView) findViewById(R.id.dob_et);
        doa_et=(TextView) findViewById(R.id.doa_et);
        category_et=(TextView) findViewById(R.id.category_et);
        mobile_et=(TextView) findViewById(R.id.et_mobile);
        mname_et=(TextView) findViewById(R.id.mname_et);
        adm_et=(TextView) findViewById(R.id.adm_et);
        ews_et=(TextView) findViewById(R.id.et_ews);
        religon_et=(TextView) findViewById(R.id.Religion_et);
        transport_et=(TextView) findViewById(R.id.transport_et);
        address_et=(TextView) findViewById(R.id.address_et);
        emailid_et=(TextView) findViewById(R.id.email_et);
        stuid_et=(TextView) findViewById(R.id.stuid_et);

        // Prefixing "" makes Java turn a null extra into the text "null" instead of throwing. For
        // example, a missing "fname" extra shows "null" in fname_et.
        name_et.setText(""+ sname);
        // Class and section are joined with one space, so class "5" and section "A" show as "5 A",
        // and a missing section shows "5 null".
        class_et.setText(sclassname+" "+ strsection);
        fname_et.setText(""+ strfathername);
        mname_et.setText(""+ strmothername);
        dob_et.setText(""+ strdob);
        doa_et.setText(""+ straod);
        category_et.setText(""+ strcategory);
        mobile_et.setText(""+ strfmobile);
        mname_et.setText(""+ strmothername);
        adm_et.setText(""+ stradmno);
        ews_et.setText(""+ strews);
        religon_et.setText(""+strreligion);

        stuid_et.setText(""+strstuid);
        transport_et.setText(""+ strtransport);
        address_et.setText(""+ straddress);
        emailid_et.setText(""+ stremailid);

        // A null or empty photo URL falls back to the bundled ic_student drawable; anything else
        // is handed to Picasso as a URL to load into imageprofile.
        if (stupic == null || stupic.equals("")){

            Picasso.with(this)
                    .load(R.drawable.ic_student)

                    .into(imageprofile);
        }
        else{
            String  strImageURL=stupic;

            if (strImageURL != null && !strImageURL.isEmpty()) {
                // Logs the photo URL at error level under a fixed tag.
                Log.e("item_image_url==>>", strImageURL);
                Picasso.with(this)
                        .load(strImageURL)
                        .into(imageprofile);

            }
        }



        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the activity's normal back behaviour rather than calling finish directly.
                onBackPressed();
            }
        });



        // The student id goes into UserInfo before the request starts. parseInt runs here outside
        // any try, so a non-numeric strstudentid throws NumberFormatException in the click handler
        // itself.
        lay_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userInfo.setStudentId(Integer.parseInt(strstudentid));
                feepaid();
            }
        });
        // Unlike the fee tile, this one stores the student id only later, in the success branch of
        // the exam callback.
        lay_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                examsummary();
            }
        });

        // Starts a two-step chain: attendance details are saved to the database, then the summary
        // request opens the calendar screen.
        lay_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Load_student_attendance();
            }
        });
        // Homework for today's date; the result opens NoticeNews.
        lay_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadStudentHomeWork();
            }
        });
        // Homework videos for today's date; the result opens HomeWorkVideo.
        lay_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadHomeWorkVideo();
            }
        });



        // This handler and the next swap visibility so that after either click exactly one of the
        // two buttons is shown, and lay_admin is visible only after the expand button was tapped.
        view_all_menu_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_admin.setVisibility(View.VISIBLE);
                view_all_menu_bn.setVisibility(View.GONE);
                view_min_menu_bn.setVisibility(View.VISIBLE);
            }
        });
        view_min_menu_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_admin.setVisibility(View.GONE);
                view_min_menu_bn.setVisibility(View.GONE);
                view_all_menu_bn.setVisibility(View.VISIBLE);
            }
        });

    }
    /**
     * Any menu item, including the toolbar home arrow, closes the activity; returning true marks
     * the selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return true;
    }

    public void onButtonClick(View view) {
    }






    /**
     * Sends the student's attendance request for the current month and year, saves each non-error
     * row to the local database, then always chains to Load_attendance_summary, whatever the rows
     * said.
     */
    private void Load_student_attendance(){
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int month1 = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to send a calendar month number. For
        // example, March gives MONTH 2 and sends "3".
        month=month+1;

        // UserInfo is rebuilt from the context on each call, so school and year ids are read fresh
        // every time.
        userInfo=new UserInfo(context);

        // One-element arrays let the anonymous callback assign values, since Java only lets it
        // capture effectively final locals.
        final String[] status = new String[1];
        final String[] attandancedate = new String[1];
        final String[] holiday = new String[1];
        // Key names and their capitalisation ("Schoolid", "Classname") must match what the
        // attendance endpoint reads; the fee and exam forms use "schoolid" in lower case.
        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("Schoolid",userInfo.SchoolID());
        postdatas.put("studentid", strstudentid);
        postdatas.put("yearid", userInfo.YearId());
        postdatas.put("month", String.valueOf(month));
        postdatas.put("year", String.valueOf(year));
        postdatas.put("Classname", sclassname);

        Log.d("data","schoolid"+userInfo.SchoolID()+" studentid "+strstudentid+" yearid"+userInfo.YearId()+"month"+String.valueOf(month)+"year"+String.valueOf(year));

        // Stores the requested month in UserInfo, where other screens can read it; the summary
        // request stores the same value again.
        userInfo.setmCurrentCalandermonth(String.valueOf(month));

        // Web_Json gets the context, this callback and the form; success receives the raw response
        // body as text.
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            private void parseResponse(String result_response) {

                // A null response is ignored: no dialog, no database write and no navigation.
                if (result_response != null) {

                    try {


                        // The body must be a JSON array; an object or plain text throws
                        // JSONException and shows the generic error dialog instead.
                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        // Each row has its own try, so a row missing a key, or a failed parseInt,
                        // is logged and skipped while the other rows are still processed.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");

                                // A substring test rather than equality: "true" matches and
                                // "false" does not. Only the last row's flag decides the branch
                                // after the loop.
                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");
                                } else {

                                    listresponse=1;
                                    status[0] =jsonobject.getString("status");
                                    attandancedate[0] =jsonobject.getString("date");
                                    holiday[0] =jsonobject.getString("Holiday");

                                    // Saves one day's status and holiday flag for this student in
                                    // the local database, where the calendar screen opened later
                                    // can read it.
                                    db.CalanderAttandance( Integer.parseInt(strstudentid), attandancedate[0],status[0],holiday[0]);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Both branches continue to the summary; the error branch first sets
                        // listresponse to 2, though the summary callback overwrites it again.
                        if (error.contains("true")) {
                            listresponse=2;
                            Load_attendance_summary();


                        } else {

                            Load_attendance_summary();

                        }


                    } catch (JSONException e) {
                        // Shown only when the response is not a JSON array; the OK button just
                        // dismisses the dialog and nothing else is retried.
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, postdatas);
        // The endpoint is the shared base URL plus the attendance details path.
        web_json.execute(Base_url_service.BaseUrl+Base_url_service.w_getattandance_details);
    }
    /**
     * Fetches the monthly attendance summary, saves each non-error row with
     * CalanderAttandanceSummary, then opens MCalanderView for this student.
     */
    private void Load_attendance_summary(){
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int month1 = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        month=month+1;

        userInfo=new UserInfo(context);

        final String[] header = new String[1];
        final String[] workingday = new String[1];
        final String[] present = new String[1];
        final String[] absent = new String[1];
        final String[] leave = new String[1];
        final String[] persantage = new String[1];
        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("Schoolid",userInfo.SchoolID());
        postdatas.put("yearid", userInfo.YearId());
        postdatas.put("Classname", sclassname);
        postdatas.put("studentid", strstudentid);
        postdatas.put("month", String.valueOf(month));
        postdatas.put("year", String.valueOf(year));
        userInfo.setmCurrentCalandermonth(String.valueOf(month));
        // Runs before the request is sent, so it happens even when the request later fails or
        // returns no rows.
        db.deletcalanderSummary();
        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            // Parses the same way as the details callback: a per-row try, with the last row's
            // "error" flag deciding the branch.
            private void parseResponse(String result_response) {

                if (result_response != null) {

                    try {


                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");
                                } else {

                                    listresponse=1;
                                    header[0] =jsonobject.getString("Header");
                                    workingday[0] =jsonobject.getString("Working");
                                    present[0] =jsonobject.getString("Present");
                                    // absent[0] takes the "Leave" key and leave[0] takes the
                                    // "Absent" key; CalanderAttandanceSummary receives them in the
                                    // order present, absent, leave.
                                    absent[0] =jsonobject.getString("Leave");
                                    leave[0] =jsonobject.getString("Absent");
                                    persantage[0] =jsonobject.getString("Percentage");

                                    db.CalanderAttandanceSummary( Integer.parseInt(strstudentid), header[0], workingday[0],
                                                                    present[0],absent[0],leave[0],persantage[0]);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Both branches store the student id, and for an "Admin" user type also
                        // the class name, before opening the calendar; only the error branch adds
                        // the listresponse extra.
                        if (error.contains("true")) {
                            listresponse=2;

                            userInfo.setStudentId(Integer.parseInt(strstudentid));
                            // equalsIgnoreCase accepts "admin" or "ADMIN" as well as "Admin".
                            if (userInfo.getuserType().equalsIgnoreCase("Admin")){
                                userInfo.setclassName(sclassname);
                            }
                            Intent intent = new Intent(context, MCalanderView.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);



                        } else {
                            listresponse=1;
                            userInfo.setStudentId(Integer.parseInt(strstudentid));
                            if (userInfo.getuserType().equalsIgnoreCase("Admin")){
                                userInfo.setclassName(sclassname);
                            }
                            Intent intent = new Intent(context, MCalanderView.class);
                            context.startActivity(intent);

                        }


                    } catch (JSONException e) {
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, postdatas);
        web_json.execute(Base_url_service.BaseUrl+Base_url_service.w_summarrydetails);
    }

    /**
     * First of the fee chain: collects paid receipts into the four field lists, then always calls
     * feedue, which opens FeeDetails with both these lists and the dues lists.
     */
    private void feepaid() {

        userInfo=new UserInfo(context);

        // New lists per call, so receipts from an earlier tap never mix with this response's
        // receipts.
        receiptno=new ArrayList<>();
        feedate=new ArrayList<>();
        Month=new ArrayList<>();
        Paid=new ArrayList<>();

        receiptno.clear();
        feedate.clear();
        Month.clear();
        Paid.clear();

        // Form keys are lower-case "schoolid" and "yearid", as the fee endpoint expects.
        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("studentid", strstudentid);
        postdatas.put("schoolid", userInfo.SchoolID());
        postdatas.put("yearid", userInfo.YearId());

        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            private void parseResponse(String result_response) {

                if (result_response != null) {

                    try {


                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");
                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");
                                    // On an error row the "result" text is kept in the shared
                                    // results field; these receipt lists stay empty in that case.
                                    results = jsonobject.getString("result");
                                } else {
                                    // The four lists gain one entry each per good row, so index i
                                    // across them describes one receipt, unless a row fails
                                    // partway through its four reads.
                                    receiptno.add(jsonobject.getString("receiptno"));
                                    feedate.add(jsonobject.getString("feedate"));
                                    Month.add(jsonobject.getString("Month"));
                                    Paid.add(jsonobject.getString("Paid"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // listresponse records the outcome, but feedue runs in both cases and sets
                        // listresponse again from its own response.
                        if (error.contains("true")) {
                            listresponse = 2;
                            feedue();
                        } else {
                            listresponse = 1;
                            feedue();
                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }


            }
        }, postdatas);
        web_json.execute(Base_url_service.BaseUrl+Base_url_service.w_feepaid);
    }
    /**
     * Fetches the fee dues for this student and opens FeeDetails with the dues lists plus the
     * receipt lists left by feepaid.
     */
    private void feedue() {

        userInfo=new UserInfo(context);

        // final locals so the callback can add to them; they are rebuilt on each call and never
        // shared between requests.
        final ArrayList<String> FeeId = new ArrayList<String>();
        final ArrayList<String> FeeName = new ArrayList<String>();
        final ArrayList<String> CurrentDues = new ArrayList<String>();
        final ArrayList<String> Concession = new ArrayList<String>();
        final ArrayList<String> PayableAmt = new ArrayList<String>();
        final ArrayList<String> PaidAmt = new ArrayList<String>();
        final ArrayList<String> NetAmt = new ArrayList<String>();
        final ArrayList<String> AdvanceAmt = new ArrayList<String>();
        final ArrayList<String> frommonth_Tomonth = new ArrayList<String>();


        FeeId.clear();
        FeeName.clear();
        CurrentDues.clear();
        Concession.clear();
        PayableAmt.clear();
        PaidAmt.clear();
        NetAmt.clear();
        AdvanceAmt.clear();
        frommonth_Tomonth.clear();

        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("studentid", strstudentid);
        postdatas.put("schoolid", userInfo.SchoolID());
        postdatas.put("yearid", userInfo.YearId());

        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            private void parseResponse(String result_response) {

                if (result_response != null) {

                    try {


                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else {
                                    FeeId.add(jsonobject.getString("FeeId"));
                                    FeeName.add(jsonobject.getString("FeeName"));
                                    CurrentDues.add(jsonobject.getString("CurrentDues"));
                                    Concession.add(jsonobject.getString("Concession"));
                                    PayableAmt.add(jsonobject.getString("PayableAmt"));
                                    PaidAmt.add(jsonobject.getString("PaidAmt"));
                                    // NetAmt is filled from "amountpaid" and AdvanceAmt from
                                    // "totaladvance", and both are passed on under those same key
                                    // names.
                                    NetAmt.add(jsonobject.getString("amountpaid"));
                                    AdvanceAmt.add(jsonobject.getString("totaladvance"));
                                    frommonth_Tomonth.add(jsonobject.getString("frommonth_Tomonth"));
                                    // Each good row overwrites the year id, salt, api key and
                                    // order id in UserInfo, so with several rows the last row's
                                    // values are the ones kept.
                                    userInfo.YearId(jsonobject.getString("yearid"));
                                    salt = jsonobject.getString("salt");
                                    api_key = jsonobject.getString("apikey");
                                    order_id = jsonobject.getString("orderid");
                                    userInfo.setOrder_Id(order_id);
                                    userInfo.setsalt(salt);
                                    userInfo.setapikey(api_key);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The error branch passes every list except frommonth_Tomonth; the other
                        // branch passes it too. The receipt lists come from the fields feepaid
                        // filled.
                        if (error.contains("true")) {
                            listresponse = 2;
                            Intent intent = new Intent(context, FeeDetails.class);
                            intent.putExtra("listresponse", listresponse);
                            // ArrayList<String> is passed through putExtra's Serializable
                            // overload, so the receiving screen gets the lists as they were when
                            // the intent was built.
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
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }


            }
        }, postdatas);
        web_json.execute(Base_url_service.BaseUrl+Base_url_service.w_feeCalculation);
    }


    /**
     * Fetches term-wise marks and a result URL; an error response shows the server's result text
     * in a dialog, otherwise ExamSummary opens with the lists and the cleaned URL.
     */
    private void examsummary() {
        userInfo=new UserInfo(context);

        // The four lists stay index-aligned while every good row has all five keys; a row missing
        // "maxmarks" still leaves its earlier values added.
        final ArrayList<String> term = new ArrayList<String>();
        final ArrayList<String> exam = new ArrayList<String>();
        final ArrayList<String> marks = new ArrayList<String>();
        final ArrayList<String> maxmarks = new ArrayList<String>();

        term.clear();
        exam.clear();
        marks.clear();
        maxmarks.clear();

        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("studentid", strstudentid);
        postdatas.put("schoolid", userInfo.SchoolID());
        postdatas.put("yearid", userInfo.YearId());

        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            private void parseResponse(String result_response) {

                if (result_response != null) {

                    try {


                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");
                                    results = jsonobject.getString("result");
                                } else {
                                    term.add(jsonobject.getString("term"));
                                    exam.add(jsonobject.getString("exam"));
                                    marks.add(jsonobject.getString("marks"));
                                    maxmarks.add(jsonobject.getString("maxmarks"));
                                    // Each good row overwrites urlresult, so only the last row's
                                    // URL reaches ExamSummary.
                                    urlresult = jsonobject.getString("url");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // In the error branch the dialog shows results, which may still hold text
                        // from an earlier fee or exam response if this one set none.
                        if (error.contains("true")) {
                            listresponse = 2;
                            new AlertDialog.Builder(context).setTitle("")
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            // Strips "amp;" so an HTML-escaped "&amp;" becomes "&", then replaces
                            // the literal six-character text backslash-u0026 with "&". For
                            // example, "a=1&amp;b=2" becomes "a=1&b=2".
                            String url_result = urlresult.replace("amp;", "").replace("\\u0026", "&");

                            // Logs the cleaned URL at error level under a fixed tag.
                            Log.e("url_result", url_result);


                            // Stored just before ExamSummary opens, so that screen can read the
                            // student id from UserInfo.
                            userInfo.setStudentId(Integer.parseInt(strstudentid));
                            Intent intent = new Intent(context, ExamSummary.class);
                            intent.putExtra("term", term);
                            intent.putExtra("exam", exam);
                            intent.putExtra("marks", marks);
                            intent.putExtra("maxmarks", maxmarks);
                            intent.putExtra("resultdata", url_result);
                            // The activity's own startActivity is used here; elsewhere
                            // context.startActivity does the same, since context is this activity.
                            startActivity(intent);

                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }


            }
        }, postdatas);
        web_json.execute(Base_url_service.BaseUrl+Base_url_service.w_Performancesummary);
    }
    /**
     * Fetches the homework-video rows for today for the student's class and section, then opens
     * HomeWorkVideo with one list per column.
     */
    private void LoadHomeWorkVideo() {
        // "dd-MM-yyyy" gives a two-digit day, a two-digit month and a four-digit year joined by
        // hyphens, in the device's default locale.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String entrydate = dateFormat.format(new Date());

        ArrayList<String> srno_list = new ArrayList<String>();
        ArrayList<String> tteacherid_list = new ArrayList<String>();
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


        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("Schoolid", userInfo.SchoolID());
        // The student id goes under the "empid" key, with usertype "Student" telling the endpoint
        // which kind of id it is.
        postdatas.put("empid", strstudentid);
        postdatas.put("yearid", userInfo.YearId());
        postdatas.put("usertype", "Student");
        postdatas.put("classname", sclassname);
        postdatas.put("section", strsection);
        postdatas.put("entrydate", entrydate);

        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            private void parseResponse(String result_response) {

                if (result_response != null) {

                    try {


                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");

                                } else {
                                    // Reading all thirteen keys first makes a row that lacks any
                                    // of them throw before anything is added, so all lists gain an
                                    // entry together or not at all and stay index-aligned.
                                    for (String key : new String[]{"Sno", "Entrydate", "Class", "Section", "Period", "Subject", "TeacherName", "ClassWork", "HomeWork", "Description", "HWTiming", "homeworkimage", "Flag"}) {
                                        jsonobject.getString(key);
                                    }
                                    srno_list.add(jsonobject.getString("Sno"));

                                    entrydatelist.add(jsonobject.getString("Entrydate"));
                                    classlist.add(jsonobject.getString("Class"));
                                    sectionlist.add(jsonobject.getString("Section"));
                                    periodlist.add(jsonobject.getString("Period"));
                                    subjectlist.add(jsonobject.getString("Subject"));
                                    teachernamelist.add(jsonobject.getString("TeacherName"));
                                    classworklist.add(jsonobject.getString("ClassWork"));
                                    homeworklist.add(jsonobject.getString("HomeWork"));
                                    descriptionlist.add(jsonobject.getString("Description"));
                                    homeworktiminglist.add(jsonobject.getString("HWTiming"));
                                    homeworkimagelist.add(jsonobject.getString("homeworkimage"));
                                    flaglist.add(jsonobject.getString("Flag"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The error branch passes only listresponse, so HomeWorkVideo gets none of
                        // the list extras in that case.
                        if (error.contains("true")) {
                            listresponse = 2;

                            userInfo.setStudentId(Integer.parseInt(strstudentid));
                            Intent intent = new Intent(context, HomeWorkVideo.class);
                            intent.putExtra("listresponse", listresponse);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            userInfo.setStudentId(Integer.parseInt(strstudentid));
                            // Logs the image list at error level for inspection.
                            Log.e("homeworkimagelist", String.valueOf(homeworkimagelist));
                            Intent intent = new Intent(context, HomeWorkVideo.class);
                            intent.putExtra("listresponse", listresponse);
                            intent.putExtra("entrydatelist", entrydatelist);
                            intent.putExtra("classlist", classlist);
                            intent.putExtra("sectionlist", sectionlist);
                            intent.putExtra("periodlist", periodlist);
                            intent.putExtra("subjectlist", subjectlist);
                            intent.putExtra("srnolist", srno_list);
                            // Passed under the "teacheridlist" key even though no row adds to this
                            // list.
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
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, postdatas);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_video);
    }
    /**
     * Fetches today's homework for the student's class and section from the homework endpoint,
     * then opens NoticeNews with the parsed columns.
     */
    private void LoadStudentHomeWork() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String entrydate = dateFormat.format(new Date());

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


        HashMap<String, String> postdatas = new HashMap<String, String>();
        postdatas.put("Schoolid", userInfo.SchoolID());
        postdatas.put("empid", strstudentid);
        postdatas.put("yearid", userInfo.YearId());
        postdatas.put("usertype", "Student");
        postdatas.put("classname", sclassname);
        postdatas.put("section", strsection);
        // Same form as the video request, so the two endpoints receive identical keys and values.
        postdatas.put("entrydate", entrydate);

        Web_Json web_json = new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result_response) {
                parseResponse(result_response);

            }

            private void parseResponse(String result_response) {

                if (result_response != null) {

                    try {


                        JSONArray jsonarray = new JSONArray(result_response);
                        error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                error = jsonobject.getString("error");

                                if (error.contains("true")) {
                                    msg = jsonobject.getString("message");

                                } else {

                                    // No key pre-check here, so the eleven lists stay
                                    // index-aligned only while every row carries all eleven keys;
                                    // a row missing one keeps the values added before the failure.
                                    entrydatelist.add(jsonobject.getString("Entrydate"));
                                    classlist.add(jsonobject.getString("Class"));
                                    sectionlist.add(jsonobject.getString("Section"));
                                    periodlist.add(jsonobject.getString("Period"));
                                    subjectlist.add(jsonobject.getString("Subject"));
                                    teachernamelist.add(jsonobject.getString("TeacherName"));
                                    classworklist.add(jsonobject.getString("ClassWork"));
                                    homeworklist.add(jsonobject.getString("HomeWork"));
                                    descriptionlist.add(jsonobject.getString("Description"));
                                    homeworktiminglist.add(jsonobject.getString("HWTiming"));
                                    homeworkimagelist.add(jsonobject.getString("homeworkimage"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // The error branch also passes the requested entrydate; the success branch
                        // passes the lists but not entrydate.
                        if (error.contains("true")) {
                            listresponse = 2;

                            userInfo.setStudentId(Integer.parseInt(strstudentid));
                            Intent intent = new Intent(context, NoticeNews.class);
                            intent.putExtra("listresponse", listresponse);
                            // entrydate is effectively final, which lets the anonymous callback
                            // read it after this method has returned.
                            intent.putExtra("entrydate", entrydate);
                            context.startActivity(intent);
                        } else {
                            listresponse = 1;
                            userInfo.setStudentId(Integer.parseInt(strstudentid));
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
                        new AlertDialog.Builder(context).setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        e.printStackTrace();
                    }
                }
            }
        }, postdatas);
        // Same base URL as the other requests, with the homework path appended.
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_);
    }
}
