/*
 * Shows leave requests for one date and lets the user reload them by picking another date or by
 * filtering on Approved or Rejected. On open, onCreate reads the signed-in user's school, year and
 * type from UserInfo and labels the screen with today's date. It then either builds the list from
 * eight parallel string lists passed in the Intent or shows the empty-state text. Tapping the date
 * label goes through updateLabel to LoadStudentHomeWork; the floating button opens filter, whose
 * OK goes through updateLabelfilter to LoadStudentHomeWorkWithfilter. Both loaders post to the
 * same leave-summary endpoint and rebuild the RecyclerView from the JSON array they get back,
 * sharing myCalendar, dateee and classname.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.Leaveapprove;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveLeave extends AppCompatActivity {
    /**
     * Holds the date the screen works on, shared by the date picker, both label updaters and the
     * dialog's starting date; it starts at the current time, so a filter applied before any pick
     * uses today.
     */
    final Calendar myCalendar = Calendar.getInstance();
    FloatingActionButton floatingActionButton;
    TextView txttoolbarschoolname,no_details,lblnoticetitle;
    ImageButton button_back,search_bn,search_cancel;
    RecyclerView listViewNoticeNews;
    private EditText et_search;
    LinearLayout dashboard_searchbar_layout;
    CardView card_view;
    ArrayList<Sectionname> sections;
    ArrayList<Sectionname> classsection;
    ArrayList<String> class_list;
    ArrayList<String> classid_list;
    ArrayList<String> teacher_list;
    ArrayList<String> teacherid_list;
    /**
     * The eight lists below are only filled from the Intent when listresponse is 1; both loaders
     * declare local lists with the same names, which shadow these fields inside them.
     */
    ArrayList<String> entrydatelist;
    ArrayList<String> leaveidlist;
    ArrayList<String> Fromdatelist;
    ArrayList<String> Todatelist;
    ArrayList<String> reasonlist;
    ArrayList<String> teachernamelist;
    ArrayList<String> userTypelist;
    ArrayList<String> statuslist;
    /**
     * classname holds the filter spinner's current text and decides the flag sent by the filtered
     * loader; the other strings are per-user values read once in onCreate.
     */
    String classname,classid,stryearid,strschoolname,strschoolid,strusertype,strentrytype,strstudentid,teacherid,teachername;
    /**
     * entrydate is the label text shown on open; dateee is the dd-MM-yyyy date sent to the server
     * and is only set by the two label updaters.
     */
    String regmobileno,entrydate,dateee;
    /**
     * 1 means the Intent carries ready leave lists, 2 means show the empty-state text; the default
     * 0, or any other value, leaves the list empty with no message.
     */
    int listresponse;
    UserInfo userInfo;
    DatabaseHelper db;
    Connectionclass connectionclass;
    private ApprovalAdapter adapter;
    private List<LeaveModel> albumList;
    Spinner spteacher,spclass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval);

        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        connectionclass = new Connectionclass();

        // Day, abbreviated month name and four-digit year in the device locale; after a pick the
        // label is rewritten with US month names instead.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy",Locale.getDefault());
        entrydate = df.format(new Date());
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();


        TextView textView = findViewById(R.id.user_name_ac);
        textView.setText("Leave Approval");
        floatingActionButton = findViewById(R.id.btn_asset_photo);
        card_view = findViewById(R.id.card_view);
        card_view.setVisibility(View.VISIBLE);
        et_search = findViewById(R.id.editsearch);
        search_bn = findViewById(R.id.img_search);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);

        teacher_list = new ArrayList<String>();
        teacher_list.clear();
        teacherid_list = new ArrayList<String>();
        teacherid_list.clear();

        sections = new ArrayList<Sectionname>();
        sections.clear();
        class_list = new ArrayList<>();
        class_list.clear();
        classid_list = new ArrayList<>();
        classid_list.clear();
        classsection = new ArrayList<Sectionname>();
        classsection.clear();

        // A substring match, so any user type containing "Parent" gets a student id; everyone else
        // gets an empty string.
        if (strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        }else {
            strstudentid = "";
        }

        strentrytype = getIntent().getStringExtra("entrytype");
        // Missing extra reads as 0, which takes neither branch further down.
        listresponse = getIntent().getIntExtra("listresponse",0);

        listViewNoticeNews = findViewById(R.id.listViewNoticeNews);
        lblnoticetitle = findViewById(R.id.lblnoticetitle);

        // OR-ing the underline flag into the existing flags keeps the label's other paint settings
        // while marking it as tappable.
        lblnoticetitle.setPaintFlags(lblnoticetitle.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        lblnoticetitle.setText(entrydate);
        lblnoticetitle.setVisibility(View.VISIBLE);
        // Copies the picked date into myCalendar and reloads the unfiltered list; DatePicker's
        // month is zero-based like Calendar.MONTH, so it is stored unchanged.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        lblnoticetitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at myCalendar's stored date, so reopening shows the last date picked
                // rather than today.
                new DatePickerDialog(ApproveLeave.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The floating button only opens the status filter dialog; the request is sent from that
        // dialog's OK button.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter();
            }
        });

        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        no_details = findViewById(R.id.no_details);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);
        // The eight Intent lists are parallel: index i in each describes one leave. The loop runs
        // to leaveidlist's size, so each other list must hold at least that many entries or get
        // throws IndexOutOfBoundsException.
        if (listresponse == 1){
            entrydatelist = (ArrayList<String>) getIntent().getSerializableExtra("entrydatelist");
            leaveidlist = (ArrayList<String>) getIntent().getSerializableExtra("leaveidlist");
            Fromdatelist = (ArrayList<String>) getIntent().getSerializableExtra("Fromdatelist");
            Todatelist = (ArrayList<String>) getIntent().getSerializableExtra("Todatelist");
            reasonlist = (ArrayList<String>) getIntent().getSerializableExtra("reasonlist");
            teachernamelist = (ArrayList<String>) getIntent().getSerializableExtra("teachernamelist");
            userTypelist = (ArrayList<String>) getIntent().getSerializableExtra("userTypelist");
            statuslist = (ArrayList<String>) getIntent().getSerializableExtra("statuslist");

            ArrayList<LeaveModel> leavelist = new ArrayList<>();
            leavelist.clear();
            for (int i = 0; i < leaveidlist.size(); i++){
                LeaveModel workitem = new LeaveModel();
                workitem.setLeaveid(leaveidlist.get(i));
                workitem.setEntrydate(entrydatelist.get(i));
                workitem.setFromdate(Fromdatelist.get(i));
                workitem.setTodate(Todatelist.get(i));
                workitem.setReason(reasonlist.get(i));
                workitem.setStatus(statuslist.get(i));
                workitem.setTeachername(teachernamelist.get(i));
                workitem.setUsertype(userTypelist.get(i));
                leavelist.add(workitem);
            }
            adapter = new ApprovalAdapter(this, leavelist);
            // A grid with one span lays the cards out one per row, like a vertical list.
            GridLayoutManager grid = new GridLayoutManager(this, 1);
            listViewNoticeNews.setLayoutManager(grid);
            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
            listViewNoticeNews.setAdapter(adapter);
        }else if(listresponse == 2) {
            no_details.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same formatting as updateLabel, but sends the filtered request. For example, day 7 of month
     * index 0 gives dateee "07-01-" followed by the year, and the label shows "07-Jan-" followed
     * by the year.
     */
    private void updateLabelfilter() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateee = sdf.format(myCalendar.getTime());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        lblnoticetitle.setText(dateFormat.format(myCalendar.getTime()));
        LoadStudentHomeWorkWithfilter();
    }

    /**
     * Sets dateee for the request, shows the picked date on the label, then sends the unfiltered
     * request with flag 0.
     */
    private void updateLabel() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateee = sdf.format(myCalendar.getTime());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        lblnoticetitle.setText(dateFormat.format(myCalendar.getTime()));
        LoadStudentHomeWork();
    }


    /**
     * Builds and shows the status filter dialog; its choice lands in classname through the spinner
     * listener, and OK starts the filtered load.
     */
    public void filter(){
        try {
            // Emptied first so reopening the dialog does not add Approved and Rejected a second
            // time.
            class_list.clear();
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_filter);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            TextView btnPositive = dialog.findViewById(R.id.btnDialogYes);

            spteacher = (Spinner) dialog.findViewById(R.id.spTeachername);
            spclass = (Spinner) dialog.findViewById(R.id.spClassname);

            LinearLayout view1 = (LinearLayout) dialog.findViewById(R.id.classlayout);

            // Each add at index 0 pushes earlier entries down, so the final order is Rejected at
            // position 0, then Approved.
            class_list.add(0,"Approved");
            class_list.add(0,"Rejected");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, class_list);
            spclass.setAdapter(adapter);
            spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Maps the spinner position back to its text through class_list, so the
                    // spinner and list order must stay in step.
                    classname = String.valueOf(class_list.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });


            TextView txtLogout = dialog.findViewById(R.id.textDialogYesNoMessage);
            txtLogout.setText("Filter Data");

            // Parents get the dialog with the class layout hidden.
            if (strusertype.contains("Parent")){
                view1.setVisibility(View.GONE);
            }

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before dismiss; it formats myCalendar's date into dateee and the label,
                    // then starts the request with the current classname.
                    updateLabelfilter();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches all leaves for dateee with flag 0, meaning no status filter, and replaces the list
     * with whatever records come back.
     */
    private void LoadStudentHomeWork() {
        // Fresh local lists on each call, so a new response never mixes with records from an
        // earlier date.
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> leaveidlist = new ArrayList<>();
        final ArrayList<String> Fromdatelist = new ArrayList<>();
        final ArrayList<String> Todatelist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> statuslist = new ArrayList<>();
        final ArrayList<String> userTypelist = new ArrayList<>();
        final ArrayList<String> reasonlist = new ArrayList<>();

        entrydatelist.clear();
        leaveidlist.clear();
        Fromdatelist.clear();
        Todatelist.clear();
        statuslist.clear();
        teachernamelist.clear();
        userTypelist.clear();
        reasonlist.clear();
        HashMap<String, String> loginparams = new HashMap<>();
        // EmpId is sent under the studentid key; schoolid and usertype come from UserInfo, and
        // entrydate is dateee in dd-MM-yyyy form.
        loginparams.put("studentid", String.valueOf(userInfo.EmpId()));
        loginparams.put("schoolid", userInfo.SchoolID());
        loginparams.put("usertype", userInfo.getuserType());
        loginparams.put("entrydate", dateee);
        loginparams.put("flag", "0");
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Runs with the raw response text; all parsing and list updates happen in
                // parseResponse.
                parseResponse(response);
            }
            private void parseResponse(String response) {
                // A null response changes nothing on screen.
                if (response != null) {
                    try {
                        JSONArray jarrat = new JSONArray(response);
                        for (int i = 0; i < jarrat.length(); i++) {
                            try {
                                JSONObject jobj = jarrat.getJSONObject(i);
                                // An element whose error field contains "true" is treated as a
                                // no-data marker and shows the empty-state text instead of adding
                                // a record.
                                if (jobj.getString("error").contains("true")) {
                                    jobj.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {
                                    // Reading every key before any add means a missing key throws
                                    // first; the inner catch then skips the whole element, so the
                                    // eight lists stay the same length.
                                    for (String key : new String[]{"Entrydate", "leaveid", "Fromdate", "Todate", "Reason", "name", "UserType", "status"}) {
                                        jobj.getString(key);
                                    }
                                    entrydatelist.add(jobj.getString("Entrydate"));
                                    leaveidlist.add(jobj.getString("leaveid"));
                                    Fromdatelist.add(jobj.getString("Fromdate"));
                                    Todatelist.add(jobj.getString("Todate"));
                                    reasonlist.add(jobj.getString("Reason"));
                                    teachernamelist.add(jobj.getString("name"));
                                    userTypelist.add(jobj.getString("UserType"));
                                    statuslist.add(jobj.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs once per array element, rebuilding the models and a new adapter
                            // each time; with three elements the adapter is replaced three times
                            // and the last one holds all three records.
                            ArrayList<LeaveModel> leavelist = new ArrayList<>();
                            leavelist.clear();
                            for (int p = 0; p < entrydatelist.size(); p++) {
                                LeaveModel workitem = new LeaveModel();
                                workitem.setLeaveid(leaveidlist.get(p));
                                workitem.setEntrydate(entrydatelist.get(p));
                                workitem.setFromdate(Fromdatelist.get(p));
                                workitem.setTodate(Todatelist.get(p));
                                workitem.setReason(reasonlist.get(p));
                                workitem.setStatus(statuslist.get(p));
                                workitem.setTeachername(teachernamelist.get(p));
                                workitem.setUsertype(userTypelist.get(p));
                                leavelist.add(workitem);
                            }
                            // Hidden only when at least one record exists; otherwise the text
                            // keeps whatever visibility it already had.
                            if (leavelist.size() > 0) {
                                no_details.setVisibility(View.GONE);
                            }
                            // Assigns the field, so the filtered loader and later calls always see
                            // the adapter last shown.
                            adapter = new ApprovalAdapter(ApproveLeave.this, leavelist);
                            GridLayoutManager grid = new GridLayoutManager(ApproveLeave.this, 1);
                            listViewNoticeNews.setLayoutManager(grid);

                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // Reached when the response is not a JSON array; pressing OK on the alert
                        // closes the whole screen.
                        new AlertDialog.Builder(ApproveLeave.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, loginparams).execute((Base_url_service.BaseUrl + Base_url_service.admin_leavesummary));
    }

    /**
     * Same request and parsing as LoadStudentHomeWork, but adds a status filter taken from the
     * spinner's classname.
     */
    private void LoadStudentHomeWorkWithfilter() {
        final ArrayList<String> entrydatelist = new ArrayList<>();
        final ArrayList<String> leaveidlist = new ArrayList<>();
        final ArrayList<String> Fromdatelist = new ArrayList<>();
        final ArrayList<String> Todatelist = new ArrayList<>();
        final ArrayList<String> teachernamelist = new ArrayList<>();
        final ArrayList<String> statuslist = new ArrayList<>();
        final ArrayList<String> userTypelist = new ArrayList<>();
        final ArrayList<String> reasonlist = new ArrayList<>();

        entrydatelist.clear();
        leaveidlist.clear();
        Fromdatelist.clear();
        Todatelist.clear();
        statuslist.clear();
        teachernamelist.clear();
        userTypelist.clear();
        reasonlist.clear();
        HashMap<String, String> loginparams = new HashMap<>();
        // Same parameters as the unfiltered load except flag, which is chosen below.
        loginparams.put("studentid", String.valueOf(userInfo.EmpId()));
        loginparams.put("schoolid", userInfo.SchoolID());
        loginparams.put("usertype", userInfo.getuserType());
        loginparams.put("entrydate", dateee);
        // Case-insensitive match: "Approved" sends flag 1; any other text, which here is
        // "Rejected", sends flag 2.
        if (classname.equalsIgnoreCase("Approved")){
            loginparams.put("flag", "1");
        }else {
            loginparams.put("flag", "2");
        }

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jarrat = new JSONArray(response);
                        for (int i = 0; i < jarrat.length(); i++) {
                            try {
                                JSONObject jobj = jarrat.getJSONObject(i);
                                // An error element shows the empty-state text, as in the
                                // unfiltered load.
                                if (jobj.getString("error").contains("true")) {
                                    jobj.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {
                                    // Reads all eight keys before adding any, so an element with a
                                    // missing key is skipped whole and the lists stay aligned.
                                    for (String key : new String[]{"Entrydate", "leaveid", "Fromdate", "Todate", "Reason", "name", "UserType", "status"}) {
                                        jobj.getString(key);
                                    }
                                    entrydatelist.add(jobj.getString("Entrydate"));
                                    leaveidlist.add(jobj.getString("leaveid"));
                                    Fromdatelist.add(jobj.getString("Fromdate"));
                                    Todatelist.add(jobj.getString("Todate"));
                                    reasonlist.add(jobj.getString("Reason"));
                                    teachernamelist.add(jobj.getString("name"));
                                    userTypelist.add(jobj.getString("UserType"));
                                    statuslist.add(jobj.getString("status"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ArrayList<LeaveModel> leavelist = new ArrayList<>();
                            leavelist.clear();
                            // Bounded by leaveidlist rather than entrydatelist; both give the same
                            // count because every record is appended to all eight lists together.
                            for (int p = 0; p < leaveidlist.size(); p++) {
                                LeaveModel workitem = new LeaveModel();
                                workitem.setLeaveid(leaveidlist.get(p));
                                workitem.setEntrydate(entrydatelist.get(p));
                                workitem.setFromdate(Fromdatelist.get(p));
                                workitem.setTodate(Todatelist.get(p));
                                workitem.setReason(reasonlist.get(p));
                                workitem.setStatus(statuslist.get(p));
                                workitem.setTeachername(teachernamelist.get(p));
                                workitem.setUsertype(userTypelist.get(p));
                                leavelist.add(workitem);
                            }
                            // Only a non-empty result hides the empty-state text; an empty one
                            // leaves it as it was.
                            if (leavelist.size() > 0) {
                                no_details.setVisibility(View.GONE);
                            }
                            // Replaces the whole adapter, so the list shows only this filtered
                            // response.
                            adapter = new ApprovalAdapter(ApproveLeave.this, leavelist);
                            GridLayoutManager grid = new GridLayoutManager(ApproveLeave.this, 1);
                            listViewNoticeNews.setLayoutManager(grid);

                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // Any top-level JSON parse failure shows the alert, and OK finishes the
                        // activity.
                        new AlertDialog.Builder(ApproveLeave.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, loginparams).execute((Base_url_service.BaseUrl + Base_url_service.admin_leavesummary));
    }

}
