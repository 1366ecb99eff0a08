/*
 * Shows a one-column list of live meeting rooms for the signed-in school user and lets the user
 * reload it for a chosen class and section. onCreate reads school and user details from UserInfo
 * and a listresponse extra from the launching Intent. A value of 1 means seven parallel string
 * lists arrive as extras and become MeetingListModel rows for MeetingAdapter; a value of 2 means
 * there is nothing to show, so the empty message and create button appear. The create button and
 * the floating button both go through createroom. It stamps the date held in myCalendar onto the
 * title label, then posts the class and section ids stored in UserInfo to the meeting-room service
 * and rebuilds the list from the JSON reply. classlist, and the section lookup it triggers, write
 * those ids into UserInfo when spinner items are picked, so a reload uses whatever ids were stored
 * last.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.meeting;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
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

/**
 * Activity state lives in fields because the click, date and spinner callbacks below read and
 * write it after onCreate returns.
 */
public class MeetingList extends AppCompatActivity {

    UserInfo userInfo;
    ArrayList<Sectionname> sections;
    ArrayList<Sectionname> classsection;
    Spinner spteacher;
    Spinner spclass;

    /**
     * entrydate is today's date as dd-MMM-yyyy in the device locale, shown on the title label
     * until a date is picked; the school and user-type strings are copied from UserInfo in
     * onCreate.
     */
    String entrydate, strschoolname, strschoolid, strusertype;
    TextView txttoolbarschoolname;
    String strstudentid;
    ImageButton button_back, search_bn, search_cancel;
    RecyclerView listViewNoticeNews;
    TextView no_details;
    LinearLayout dashboard_searchbar_layout;
    TextView lblnoticetitle;
    FloatingActionButton floatingActionButton;
    // Database Helper
    DatabaseHelper db;
    // Connection detector class
    Connectionclass connectionclass;
    CardView card_view;

    private MeetingAdapter adapter;
    private List<MeetingListModel> albumList;

    /**
     * Comes from the launching Intent: 1 means row lists were passed in and 2 means no meetings.
     * Any other value, including the default 0 when the extra is absent, matches neither branch in
     * onCreate.
     */
    int listresponse;
    private EditText et_search;
    Button bt_createroom, bt_joinroom;

    /**
     * dateee holds myCalendar's date as dd-MM-yyyy and is rewritten by updateLabel and
     * updateLabelfilter.
     */
    String strentrytype, dateee;
    String stryearid;

    /**
     * Row data received through the Intent when listresponse is 1; the lists are read by index, so
     * entry i of each list describes the same meeting.
     */
    ArrayList<String> entrydatelist;
    ArrayList<String> classlist;
    ArrayList<String> sectionlist;
    ArrayList<String> teachernamelist;
    ArrayList<String> statuslist;
    ArrayList<String> flaglist;
    ArrayList<String> roomidlist;
    ArrayList<String> descriptionlist;
    ArrayList<String> subjectlist;
    ArrayList<String> homeworklist;
    ArrayList<String> periodlist;
    ArrayList<String> homeworkimagelist;
    ArrayList<String> homeworktiminglist;

    /**
     * Spinner backing lists, filled in pairs. class_list and classid_list come from the classes
     * reply; teacher_list and teacherid_list come from either the teacher reply or the sections
     * reply. A spinner position therefore indexes both lists of a pair.
     */
    ArrayList<String> class_list;
    ArrayList<String> classworklist;
    ArrayList<String> classid_list;
    ArrayList<String> teacher_list;
    ArrayList<String> teacherid_list;


    /**
     * Last picked spinner values; teacherid and teachername also receive the section id and name
     * once parseResponse binds the spinner with sections.
     */
    String teacherid;
    String teachername;
    String classid;
    String classname;
    /**
     * Starts at the current moment and then holds the picked date; the picker opens on its value
     * and both label methods format it.
     */
    final Calendar myCalendar = Calendar.getInstance();

    String regmobileno;

    /**
     * Wires views and listeners, then fills the list from Intent extras according to listresponse;
     * no network call is made here, so the list reloads only through createroom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetinglist);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(MeetingList.this);
        db = new DatabaseHelper(MeetingList.this);
        // connection detector class
        connectionclass = new Connectionclass();
        // Uses the default locale, while the label methods below use Locale.US, so the month
        // abbreviation on the label may change language after a pick.
        entrydate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        TextView user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Today Live Meeting List");
        floatingActionButton = (FloatingActionButton) findViewById(R.id.btn_asset_photo);
        card_view = findViewById(R.id.card_view);
        card_view.setVisibility(View.VISIBLE);
        et_search = (EditText) findViewById(R.id.editsearch);
        search_bn = (ImageButton) findViewById(R.id.img_search);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        no_details = (TextView) findViewById(R.id.no_details);
        bt_createroom = (Button) findViewById(R.id.bt_createroom);
        bt_joinroom = (Button) findViewById(R.id.bt_joinroom);
        teacher_list = new ArrayList<String>();
        teacher_list.clear();

        teacherid_list = new ArrayList<String>();
        teacherid_list.clear();

        sections = new ArrayList<Sectionname>();
        sections.clear();

        class_list = new ArrayList<String>();
        class_list.clear();

        classid_list = new ArrayList<String>();
        classid_list.clear();

        classsection = new ArrayList<Sectionname>();
        classsection.clear();

        // Parents get their student id, Teacher accounts lose the floating button and keep
        // strstudentid null, and every other type gets an empty student id. The first test is a
        // case-sensitive substring match; the second is a case-insensitive exact match.
        if (strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        } else if (userInfo.getuserType().equalsIgnoreCase("Teacher")) {
            floatingActionButton.hide();
        } else {
            strstudentid = "";
        }

        strentrytype = getIntent().getStringExtra("entrytype");
        listresponse = getIntent().getIntExtra("listresponse", 0);
        listViewNoticeNews = (RecyclerView) findViewById(R.id.listViewNoticeNews);
        lblnoticetitle = (TextView) findViewById(R.id.lblnoticetitle);
        lblnoticetitle.setText(entrydate);
        lblnoticetitle.setEnabled(false);
        lblnoticetitle.setVisibility(View.VISIBLE);

        // monthOfYear is zero-based like Calendar.MONTH, so the three values are stored directly
        // and only the label is refreshed; no reload happens until createroom runs.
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
                // The picker opens on the date last stored in myCalendar, which is today on first
                // use.
                int year = myCalendar.get(Calendar.YEAR);
                int month = myCalendar.get(Calendar.MONTH);
                int day = myCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MeetingList.this, date, year, month, day);

                datePickerDialog.show();

            }
        });

        // The floating button and the create-room button run the same reload.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                createroom();
            }
        });

        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the back arrow also opens the
                // dashboard.
                onBackPressed();

            }
        });

        bt_createroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createroom();
            }
        });

        txttoolbarschoolname.setText(strschoolname);

        // All seven lists must be present and at least as long as entrydatelist, because the loop
        // below reads each one at the same index.
        if (listresponse == 1) {
            entrydatelist = (ArrayList<String>) getIntent().getSerializableExtra("entrydatelist");
            classlist = (ArrayList<String>) getIntent().getSerializableExtra("classlist");
            sectionlist = (ArrayList<String>) getIntent().getSerializableExtra("sectionlist");
            teachernamelist = (ArrayList<String>) getIntent().getSerializableExtra("teachernamelist");
            flaglist = (ArrayList<String>) getIntent().getSerializableExtra("flaglist");
            statuslist = (ArrayList<String>) getIntent().getSerializableExtra("statuslist");
            roomidlist = (ArrayList<String>) getIntent().getSerializableExtra("roomidlist");

            ArrayList<MeetingListModel> listDatas = new ArrayList<MeetingListModel>();
            MeetingListModel listDate = null;
            listDatas.clear();
            // Builds one MeetingListModel per meeting: position i of each list fills one field, so
            // row order follows entrydatelist.
            for (int i = 0; i < entrydatelist.size(); i++) {
                listDate = new MeetingListModel();
                listDate.setEntrydatelist(entrydatelist.get(i));
                listDate.setClassnamelist(classlist.get(i));
                listDate.setSectionnamelist(sectionlist.get(i));
                listDate.setTeachernamelist(teachernamelist.get(i));
                listDate.setFlaglist(flaglist.get(i));
                listDate.setStatuslist(statuslist.get(i));
                listDate.setRoomidlist(roomidlist.get(i));
                listDatas.add(listDate);
            }

            adapter = new MeetingAdapter(this, listDatas);

            // A one-column GridLayoutManager lays the rows out as a vertical list.
            GridLayoutManager layoutManager = new GridLayoutManager(MeetingList.this, 1);
            listViewNoticeNews.setLayoutManager(layoutManager);
            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
            listViewNoticeNews.setAdapter(adapter);

        } else if (listresponse == 2) {
            floatingActionButton.hide();
            no_details.setVisibility(View.VISIBLE);
            bt_createroom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the date as dd-MM-yyyy in dateee, shows it as dd-MMM-yyyy on the label, then fetches
     * the meeting list. updateLabel does the same two formatting steps without the fetch.
     */
    private void updateLabelfilter() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateee = sdf.format(myCalendar.getTime());

        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat, Locale.US);

        lblnoticetitle.setText(sdf2.format(myCalendar.getTime()));
        LoadStudentHomeWorkWithfilter();
    }

    /**
     * Refreshes only dateee and the label text, so picking a date does not fetch anything by
     * itself.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateee = sdf.format(myCalendar.getTime());

        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat, Locale.US);

        lblnoticetitle.setText(sdf2.format(myCalendar.getTime()));
    }

    /**
     * Entry point for both create buttons; it reformats the current date and reloads the list from
     * the server.
     */
    public void createroom() {
        updateLabelfilter();
    }

    /**
     * Posts school id, user type and employee id to the teacher-details service and hands the
     * reply to parseResponsterms, which fills spteacher.
     */
    public void teacherlist() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("schoolid", "" + userInfo.SchoolID());
        map.put("usertype", "" + userInfo.getuserType());
        map.put("userid", "" + userInfo.EmpId());
        Web_Json getQueries = new Web_Json(MeetingList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsterms(response);
            }
        }, map);
        getQueries.execute(Base_url_service.BaseUrl + Base_url_service.fillteacherdetails);
    }

    /**
     * Parses a JSON array of objects with id and name. The three lists are cleared only after the
     * text parses as an array, so a bad reply leaves the previous entries in place. A null reply
     * skips parsing but still rebinds the spinner.
     */
    private void parseResponsterms(String response) {
        if (response != null) {
            try {
                JSONArray jArr = new JSONArray(response);
                teacher_list.clear();
                teacherid_list.clear();
                sections.clear();
                for (int i = 0; i < jArr.length(); i++) {
                    try {
                        JSONObject json_data = jArr.getJSONObject(i);
                        // getInt and getString throw when a key is missing, so such an element is
                        // skipped before anything is added and the id and name lists stay the same
                        // length.
                        Sectionname sectionname = new Sectionname(jArr.getJSONObject(i).getInt("id"), jArr.getJSONObject(i).getString("name"));
                        sectionname.setSections(json_data.optString("name"));
                        sectionname.setSectionid(json_data.optInt("id"));
                        sections.add(sectionname);
                        teacher_list.add((json_data.optString("name")));
                        teacherid_list.add(String.valueOf((json_data.optInt("id"))));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // A reply that is not a JSON array shows an alert whose OK button closes the
                // activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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
        // The adapter is rebuilt on every reply; the listener maps a spinner position to the id at
        // the same index in teacherid_list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teacher_list);
        spteacher.setAdapter(adapter);

        spteacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                teacherid = String.valueOf(teacherid_list.get(position));
                teachername = String.valueOf(teacher_list.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Posts employee and school id to the classes service; parseResponsclass fills spclass, and
     * picking a class then loads sections.
     */
    public void classlist() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("empid", "" + userInfo.EmpId());
        map.put("Schoolid", userInfo.SchoolID());
        Web_Json web_json = new Web_Json(MeetingList.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsclass(response);
            }
        }, map);
        web_json.execute(Base_url_service.BaseUrl + Base_url_service.wclasses);
    }

    /**
     * Follows the same pattern as parseResponsterms, but reads ClassId and ClassName into
     * class_list, classid_list and classsection in step.
     */
    private void parseResponsclass(String response) {
        if (response != null) {
            try {
                JSONArray jArr = new JSONArray(response);
                class_list.clear();
                classid_list.clear();
                classsection.clear();
                for (int i = 0; i < jArr.length(); i++) {
                    try {
                        JSONObject json_data = jArr.getJSONObject(i);
                        Sectionname sectionname = new Sectionname(jArr.getJSONObject(i).getInt("ClassId"), jArr.getJSONObject(i).getString("ClassName"));
                        sectionname.setSections(json_data.optString("ClassName"));
                        sectionname.setSectionid(json_data.optInt("ClassId"));
                        classsection.add(sectionname);
                        class_list.add((json_data.optString("ClassName")));
                        classid_list.add(String.valueOf((json_data.optInt("ClassId"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, class_list);
        spclass.setAdapter(adapter);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the class id and name in UserInfo, where LoadStudentHomeWorkWithfilter
                // later reads the class id.
                classname = spclass.getSelectedItem().toString();
                classid = classid_list.get(position).toString();
                userInfo.classid(classid);
                userInfo.setclassName(classname);

                // The sections request carries the same employee and school ids as the class
                // request; the reply goes to parseResponse.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("empid", "" + userInfo.EmpId());
                map.put("Schoolid", userInfo.SchoolID());
                Web_Json getQueries = new Web_Json(MeetingList.this, new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                }, map);
                getQueries.execute(Base_url_service.BaseUrl + Base_url_service.wsections);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Parses the sections reply (SectionId and SectionName) into teacher_list, teacherid_list and
     * sections, replacing any teacher entries there, and rebinds spteacher with section names.
     */
    private void parseResponse(String response) {

        if (response != null) {
            try {
                JSONArray jArr = new JSONArray(response);
                teacher_list.clear();
                teacherid_list.clear();
                sections.clear();
                for (int i = 0; i < jArr.length(); i++) {
                    try {
                        JSONObject json_data = jArr.getJSONObject(i);
                        Sectionname sectionname = new Sectionname(jArr.getJSONObject(i).getInt("SectionId"), jArr.getJSONObject(i).getString("SectionName"));
                        sectionname.setSections(json_data.optString("SectionName"));
                        sectionname.setSectionid(json_data.optInt("SectionId"));
                        sections.add(sectionname);
                        teacher_list.add((json_data.optString("SectionName")));
                        // The section id is read with getString, so a numeric id becomes its
                        // decimal text.
                        teacherid_list.add(jArr.getJSONObject(i).getString("SectionId"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Unlike the teacher and class parsers, this alert's OK button only dismisses it
                // and the activity stays open.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teacher_list);
        spteacher.setAdapter(adapter);

        spteacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                teacherid = String.valueOf(teacherid_list.get(position));
                teachername = String.valueOf(teacher_list.get(position));
                // Stores the picked section's id and name in UserInfo, which the meeting request
                // reads as sectionid.
                userInfo.sectionid(teacherid);
                userInfo.setsectionName(teachername);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Fetches meeting rooms for the school, the employee, and the class and section ids last
     * stored in UserInfo, then rebuilds the list. The seven local lists are captured by the
     * callback and filled in step.
     */
    private void LoadStudentHomeWorkWithfilter() {

        ArrayList<String> Newentrydatelist = new ArrayList<>();
        ArrayList<String> classlist = new ArrayList<>();
        ArrayList<String> sectionlist = new ArrayList<>();
        ArrayList<String> teachernamelist = new ArrayList<>();
        ArrayList<String> roomidlist = new ArrayList<>();
        ArrayList<String> statuslist = new ArrayList<>();
        ArrayList<String> flaglist = new ArrayList<>();

        Newentrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        teachernamelist.clear();
        roomidlist.clear();
        statuslist.clear();
        flaglist.clear();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Schoolid", userInfo.SchoolID());
        map.put("empid", String.valueOf(userInfo.EmpId()));
        map.put("classid", userInfo.Classid());
        map.put("sectionid", userInfo.sectionid());

        // Inside this callback, parseResponse resolves to the private method declared below, not
        // to the activity's parseResponse.
        Web_Json getQueries = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {

                if (response != null) {
                    try {
                        JSONArray jArr = new JSONArray(response);
                        // Each array element is either an error object or one meeting row.
                        for (int i = 0; i < jArr.length(); i++) {


                            try {
                                JSONObject json_data = jArr.getJSONObject(i);
                                // An element whose error text contains true shows the empty
                                // message and adds no row; an element without an error key throws
                                // and is skipped.
                                if (json_data.getString("error").contains("true")) {
                                    json_data.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {
                                    // getString throws on a missing key, so all seven keys are
                                    // checked before any add; a row missing one leaves every list
                                    // unchanged and the lists stay aligned.
                                    for (String key : new String[]{"rid", "class", "section", "teachername", "status", "roomid", "flag"}) {
                                        json_data.getString(key);
                                    }
                                    // The rid value goes into the entry-date field of the row
                                    // model.
                                    Newentrydatelist.add(jArr.getJSONObject(i).getString("rid"));
                                    classlist.add(jArr.getJSONObject(i).getString("class"));
                                    sectionlist.add(jArr.getJSONObject(i).getString("section"));
                                    teachernamelist.add(jArr.getJSONObject(i).getString("teachername"));
                                    statuslist.add(jArr.getJSONObject(i).getString("status"));
                                    roomidlist.add(jArr.getJSONObject(i).getString("roomid"));
                                    flaglist.add(jArr.getJSONObject(i).getString("flag"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This block runs once per array element, so the model list and
                            // adapter are rebuilt after each element, each time holding every row
                            // parsed so far. The adapter built after the last element stays on
                            // screen.
                            ArrayList<MeetingListModel> listDatas = new ArrayList<MeetingListModel>();
                            MeetingListModel listDate = null;
                            listDatas.clear();

                            for (int j = 0; j < Newentrydatelist.size(); j++) {
                                listDate = new MeetingListModel();
                                listDate.setEntrydatelist(Newentrydatelist.get(j));
                                listDate.setClassnamelist(classlist.get(j));
                                listDate.setSectionnamelist(sectionlist.get(j));
                                listDate.setTeachernamelist(teachernamelist.get(j));
                                listDate.setFlaglist(flaglist.get(j));
                                listDate.setStatuslist(statuslist.get(j));
                                listDate.setRoomidlist(roomidlist.get(j));
                                listDatas.add(listDate);
                            }

                            // Runs after the error branch for the same element, so an error
                            // element leaves the empty message visible only while no row has been
                            // parsed yet. An empty array never reaches this block and keeps the
                            // previous adapter.
                            if (listDatas.size() > 0) {
                                no_details.setVisibility(View.GONE);
                                bt_createroom.setVisibility(View.GONE);
                            }
                            adapter = new MeetingAdapter(MeetingList.this, listDatas);
                            GridLayoutManager layoutManager = new GridLayoutManager(MeetingList.this, 1);
                            listViewNoticeNews.setLayoutManager(layoutManager);
                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        // Same alert-and-finish handling as the teacher and class parsers when the
                        // reply is not a JSON array.
                        new AlertDialog.Builder(MeetingList.this)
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
        }, map);
        getQueries.execute(Base_url_service.BaseUrl + Base_url_service.createmeetingroom);
    }

    /**
     * super.onBackPressed finishes this activity; a new NewDashboard activity is then started, so
     * leaving this screen opens the dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(MeetingList.this, NewDashboard.class);
        startActivity(intent);
        finish();
    }
}
