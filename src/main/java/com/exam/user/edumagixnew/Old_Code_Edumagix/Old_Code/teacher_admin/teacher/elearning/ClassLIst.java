/*
 * Shows a list of live class rooms and lets the user pick a class, a section and a date, then
 * reloads that list from the server. onCreate builds the first list from parallel string lists
 * passed in the launching Intent when listresponse is 1, shows an empty state with a create button
 * when it is 2, and otherwise leaves the list blank. createroom opens a dialog and requests
 * classes. Choosing a class stores it in UserInfo and requests sections, and choosing a section
 * stores that as well. The dialog's confirm button formats the calendar date and calls
 * LoadStudentHomeWorkWithfilter, which reads the stored class and section ids and rebuilds the
 * RecyclerView from the response.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.elearning;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
 * Activity state lives in fields shared by onCreate, the dialog callbacks and the response
 * parsers, so the spinners, the lists and the selected ids are written from several places.
 */
public class ClassLIst extends AppCompatActivity {

    /**
     * Never updated in place: a new adapter replaces it each time the rows are rebuilt, so it
     * always holds the one last set on listViewNoticeNews.
     */
    private ClassAdapter adapter;

    LinearLayout dashboard_searchbar_layout;
    private EditText et_search;
    ImageButton search_bn, button_back;
    ImageButton search_cancel;
    Button bt_createroom, bt_joinroom;
    /**
     * teacherid and teachername are written by both spinner listeners; after a section response
     * they hold the section id and name instead. entrydate is today's date, formatted once in
     * onCreate.
     */
    String teachername, teacherid, classname, classid, entrydate, stryearid;
    FloatingActionButton floatingActionButton;
    CardView card_view;
    /**
     * Parallel lists: an entry in teacher_list and the entry at the same index in teacherid_list
     * describe the same spinner item, and the same holds for class_list and classid_list.
     */
    ArrayList<String> teacher_list, class_list;
    /**
     * The row lists are parallel: index i in each describes the same room row. In onCreate they
     * are filled only from Intent extras.
     */
    ArrayList<String> homeworklist, homeworkimagelist, homeworktiminglist, periodlist, sectionlist, entrydatelist, subjectlist, classlist, statuslist, flaglist, teachernamelist, roomidlist, descriptionlist, classid_list, teacherid_list;

    /**
     * Sectionname objects are appended alongside the string lists in the same loop pass, so their
     * indexes line up with the spinner positions.
     */
    ArrayList<Sectionname> sections, classsection;

    RecyclerView listViewNoticeNews;
    Connectionclass connectionclass;
    /**
     * Set by the caller through the Intent: 1 fills the list from extras, 2 shows the empty state,
     * and any other value, including the default 0, shows nothing until a filter runs.
     */
    int listresponse;
    private List<ClassListModel> albumList;
    TextView lblnoticetitle, no_details, txttoolbarschoolname;

    ArrayList<String> classworklist;

    Spinner spclass, spteacher;

    UserInfo userInfo;
    DatabaseHelper db;
    String regmobileno;
    String strschoolname, strschoolid, strusertype, strentrytype, strstudentid;


    /**
     * Starts at the current time. It keeps the last picked date, so the picker reopens on it and
     * both label formatters read it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Numeric day-month-year form of myCalendar, rewritten by both updateLabel and
     * updateLabelfilter.
     */
    String dateee;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classlist);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        connectionclass = new Connectionclass();
        // Day, short month name and four-digit year in the device locale; it is shown on
        // lblnoticetitle until a date is picked, after which the label uses Locale.US.
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        entrydate = date.format(new Date());

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();

        TextView tv = findViewById(R.id.user_name_ac);
        tv.setText("Today Live Class List");

        floatingActionButton = findViewById(R.id.btn_asset_photo);
        card_view = findViewById(R.id.card_view);
        card_view.setVisibility(View.VISIBLE);
        et_search = findViewById(R.id.editsearch);
        search_bn = findViewById(R.id.img_search);
        dashboard_searchbar_layout = findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = findViewById(R.id.search_cancel);
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);

        no_details = findViewById(R.id.no_details);
        bt_createroom = findViewById(R.id.bt_createroom);
        bt_joinroom = findViewById(R.id.bt_joinroom);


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


        // A Parent user gets the stored student id, while Admin only hides the create button and
        // leaves strstudentid null. Every other user type gets an empty id. The Parent test
        // matches any user type containing that word, but the Admin test compares the whole value
        // ignoring case.
        if(strusertype.contains("Parent")){
            strstudentid = String.valueOf(userInfo.getStudentid());
        } else if (userInfo.getuserType().equalsIgnoreCase("Admin")){
            floatingActionButton.hide();
        }
        else{
            strstudentid = "";
        }

        strentrytype = getIntent().getStringExtra("entrytype");
        // A missing extra yields 0, so neither list branch below runs.
        listresponse = getIntent().getIntExtra("listresponse", 0);

        listViewNoticeNews = findViewById(R.id.listViewNoticeNews);
        lblnoticetitle = findViewById(R.id.lblnoticetitle);
        lblnoticetitle.setText(entrydate);
        lblnoticetitle.setEnabled(false);
        lblnoticetitle.setVisibility(View.VISIBLE);


        // The DatePicker month is zero-based, like Calendar.MONTH, so it is stored unchanged.
        // Picking a date only relabels; the list is reloaded only from the dialog's confirm button
        // through updateLabelfilter.
        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLabel();

            }

        };


        lblnoticetitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on myCalendar's current fields, so after a pick it reopens on
                // that same date.
                new DatePickerDialog(ClassLIst.this, date2, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The floating button and bt_createroom both open the same class and section dialog.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createroom();
            }
        });


        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bt_createroom.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createroom();
            }
        }));


        txttoolbarschoolname.setText(strschoolname);

        // With two entries in entrydatelist, the loop builds two ClassListModel rows from index 0
        // and index 1 of every extra list.
        if (listresponse == 1) {

            // Each extra must be present and at least as long as entrydatelist, because the loop
            // indexes every list up to that size.
            entrydatelist = (ArrayList<String>) getIntent().getSerializableExtra("entrydatelist");
            classlist = (ArrayList<String>) getIntent().getSerializableExtra("classlist");
            sectionlist = (ArrayList<String>) getIntent().getSerializableExtra("sectionlist");
            teachernamelist = (ArrayList<String>) getIntent().getSerializableExtra("teachernamelist");
            flaglist = (ArrayList<String>) getIntent().getSerializableExtra("flaglist");
            statuslist = (ArrayList<String>) getIntent().getSerializableExtra("statuslist");
            roomidlist = (ArrayList<String>) getIntent().getSerializableExtra("roomidlist");


            ArrayList<ClassListModel> list = new ArrayList<ClassListModel>();
            list.clear();

            for (int i = 0; i < entrydatelist.size(); i++) {

                ClassListModel title = new ClassListModel();

                title.setEntrydatelist(entrydatelist.get(i));
                title.setClassnamelist(classlist.get(i));
                title.setSectionnamelist(sectionlist.get(i));
                title.setTeachernamelist(teachernamelist.get(i));
                title.setFlaglist(flaglist.get(i));
                title.setStatuslist(statuslist.get(i));
                title.setRoomidlist(roomidlist.get(i));


                list.add(title);
            }
            adapter = new ClassAdapter(this, list);
            // A span count of 1 lays the cards out as a single column.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            listViewNoticeNews.setLayoutManager(manager);
            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
            listViewNoticeNews.setAdapter(adapter);
        }
        else if (listresponse == 2){
            floatingActionButton.hide();
            no_details.setVisibility(View.VISIBLE);
            this.bt_createroom.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does the same formatting as updateLabel and then reloads the rooms. It is called only from
     * the dialog's confirm button, so the reload uses whatever class and section ids the spinners
     * last stored in UserInfo.
     */
    private void updateLabelfilter() {
        String myFormat = "dd-MM-yyyy";
        // Locale.US keeps the digits and the month abbreviation independent of the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateee = sdf.format(myCalendar.getTime());

        SimpleDateFormat datee = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        lblnoticetitle.setText(datee.format(myCalendar.getTime()));
        LoadStudentHomeWorkWithfilter();
    }
    /**
     * Only writes dateee and the label from myCalendar; it starts no request.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateee = sdf.format(myCalendar.getTime());

        SimpleDateFormat datee = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        lblnoticetitle.setText(datee.format(myCalendar.getTime()));
    }

//for dialogue spinner

    public void createroom() {
        // Any exception while building the dialog is printed, and the dialog is then not shown.
        try {
            // The class request starts before the spinners are looked up. parseResponsclass writes
            // to spclass, so spclass must already be assigned when the response is parsed.
            classlist();
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialouge_elarning);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            TextView btnYes = dialog.findViewById(R.id.btnDialogYes);
            spteacher = dialog.findViewById(R.id.spTeachername);
            spclass = dialog.findViewById(R.id.spClassname);
            LinearLayout classlayout = dialog.findViewById(R.id.classlayout);
            TextView backclick = dialog.findViewById(R.id.textDialogYesNoMessage);
            backclick.setText("New Room");


            // The confirm button reloads the room list for the stored class and section, then
            // closes the dialog.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateLabelfilter();
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the school id, user type and employee id. parseResponsterms then fills the teacher
     * spinner with names and keeps their ids in the parallel list.
     */
    public void teacherlist() {
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", "" + userInfo.SchoolID());
        params.put("usertype", "" + userInfo.getuserType());
        params.put("userid", "" + userInfo.EmpId());
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String body) {
                parseResponsterms(body);
            }


        };
        new Web_Json(ClassLIst.this, requestCallbacks, params).execute(Base_url_service.BaseUrl + Base_url_service.fillteacherdetails);
    }

    /**
     * A null body skips parsing but still rebuilds the spinner from whatever the lists already
     * hold. A malformed top-level array shows an alert whose OK button finishes the activity. An
     * error inside one element skips only that element.
     */
    private void parseResponsterms(String body) {
        if (body != null) {
            try {
                JSONArray jsonarray = new JSONArray(body);
                teacher_list.clear();
                teacherid_list.clear();
                sections.clear();


                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);

                        // getInt and getString throw when id or name is missing, so such an
                        // element is dropped by the inner catch before anything is appended. The
                        // opt setters then write the same values again.
                        Sectionname secName = new Sectionname(jsonarray.getJSONObject(i).getInt("id"), jsonarray.getJSONObject(i).getString("name"));
                        secName.setSections(jsonObject.optString("name"));
                        secName.setSectionid(jsonObject.optInt("id"));
                        sections.add(secName);

                        teacher_list.add(jsonObject.optString("name"));
                        teacherid_list.add(String.valueOf(jsonObject.optInt("id")));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
        // The adapter is rebuilt even when the body was null or failed to parse, so the spinner
        // may show the previous list or an empty one.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teacher_list);
        spteacher.setAdapter(adapter1);
        spteacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // position indexes both lists directly. This stays consistent because each loop
                // pass appends to teacher_list and teacherid_list together.
                teacherid = String.valueOf(teacherid_list.get(position));
                teachername = String.valueOf(teacher_list.get(position));

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }


//class list

    public void classlist() {


        HashMap<String, String> params = new HashMap<>();
        params.put("empid", "" + userInfo.EmpId());
        params.put("Schoolid", userInfo.SchoolID());
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String body) {
                parseResponsclass(body);
            }


        };
        new Web_Json(ClassLIst.this, requestCallbacks, params).execute(Base_url_service.BaseUrl + Base_url_service.wclasses);
    }

    /**
     * Follows the same pattern as parseResponsterms, but reads ClassId and ClassName into
     * class_list, classid_list and classsection.
     */
    private void parseResponsclass(String body) {
        if (body != null) {
            try {
                JSONArray jsonarray = new JSONArray(body);
                class_list.clear();
                classid_list.clear();
                classsection.clear();


                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);

                        Sectionname secCname = new Sectionname(jsonarray.getJSONObject(i).getInt("ClassId"), jsonarray.getJSONObject(i).getString("ClassName"));
                        secCname.setSections(jsonObject.optString("ClassName"));
                        secCname.setSectionid(jsonObject.optInt("ClassId"));
                        classsection.add(secCname);

                        class_list.add(jsonObject.optString("ClassName"));
                        classid_list.add(String.valueOf(jsonObject.optInt("ClassId")));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapterclass = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, class_list);
        spclass.setAdapter(adapterclass);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The name comes from the spinner item and the id from the same position in
                // classid_list. Both are saved in UserInfo so that LoadStudentHomeWorkWithfilter
                // can read the class id later.
                classname = spclass.getSelectedItem().toString();
                classid = classid_list.get(position).toString();
                userInfo.classid(classid);
                userInfo.setclassName(classname);
                // Each class selection sends a sections request with the same employee and school
                // parameters as the class request. This includes the first item, which the spinner
                // selects on its own once it has items.
                HashMap<String, String> params = new HashMap<>();
                params.put("empid", "" + userInfo.EmpId());
                params.put("Schoolid", userInfo.SchoolID());
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String body) {
                        parseResponse(body);
                    }


                };
                new Web_Json(ClassLIst.this, requestCallbacks, params).execute(Base_url_service.BaseUrl + Base_url_service.wsections);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Section results reuse teacher_list, teacherid_list and sections, replacing any teacher data,
     * so spteacher then lists section names. Unlike the other parsers, this alert's OK button only
     * closes the alert, and the activity stays open.
     */
    private void parseResponse(String body) {
        if (body != null) {
            try {
                JSONArray jsonarray = new JSONArray(body);
                teacher_list.clear();
                teacherid_list.clear();
                sections.clear();


                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);

                        // Elements missing SectionId or SectionName throw here and are skipped,
                        // keeping the name and id lists the same length.
                        Sectionname secName = new Sectionname(jsonarray.getJSONObject(i).getInt("SectionId"), jsonarray.getJSONObject(i).getString("SectionName"));
                        secName.setSections(jsonObject.optString("SectionName"));
                        secName.setSectionid(jsonObject.optInt("SectionId"));
                        sections.add(secName);

                        teacher_list.add(jsonObject.optString("SectionName"));
                        teacherid_list.add(jsonObject.getString("SectionId"));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teacher_list);
        spteacher.setAdapter(adapter1);
        spteacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Saves the chosen section id and name in UserInfo, where
                // LoadStudentHomeWorkWithfilter reads the section id.
                teacherid = String.valueOf(teacherid_list.get(position));
                teachername = String.valueOf(teacher_list.get(position));
                userInfo.sectionid(teacherid);
                userInfo.setsectionName(teachername);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Fetches the rooms for the stored class and section and rebuilds the list. The row lists are
     * new final locals on every call, captured by the callback, so repeated filters never add rows
     * from an earlier response.
     */
    private void LoadStudentHomeWorkWithfilter() {


        final ArrayList<String> Newentrydatelist = new ArrayList<String>();
        final ArrayList<String> classlist = new ArrayList<String>();
        final ArrayList<String> sectionlist = new ArrayList<String>();
        final ArrayList<String> teachernamelist = new ArrayList<String>();
        final ArrayList<String> roomidlist = new ArrayList<String>();
        final ArrayList<String> statuslist = new ArrayList<String>();
        final ArrayList<String> flaglist = new ArrayList<String>();



        Newentrydatelist.clear();
        classlist.clear();
        sectionlist.clear();
        teachernamelist.clear();
        roomidlist.clear();
        statuslist.clear();
        flaglist.clear();



        // The class and section ids come from UserInfo, as last set by the spinner listeners. If
        // nothing was selected in this dialog, the values stored earlier are sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("empid", String.valueOf(userInfo.EmpId()));
        params.put("classid",userInfo.Classid());
        params.put("sectionid",userInfo.sectionid());





        RequestCallbacks requestCallback = new RequestCallbacks() {
            @Override
            public void success(String body) {
                parseResponse(body);
            }

            private void parseResponse(String body) {
                if (body != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(body);

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonarray.getJSONObject(i);

                                // Every element needs an error field. A value containing "true"
                                // marks a no-rooms entry and shows the no-details text. A missing
                                // field throws and the catch below skips the element.
                                if (jsonObject.getString("error").contains("true")) {
                                    jsonObject.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {



                                    // Seven fields are read with getString, and the rid value is
                                    // stored as the row's entry date.
                                    Newentrydatelist.add(jsonObject.getString("rid"));
                                    classlist.add(jsonObject.getString("class"));
                                    sectionlist.add(jsonObject.getString("section"));
                                    teachernamelist.add(jsonObject.getString("teachername"));
                                    statuslist.add(jsonObject.getString("status"));
                                    roomidlist.add(jsonObject.getString("roomid"));
                                    flaglist.add(jsonObject.getString("flag"));




                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ArrayList<ClassListModel> list = new ArrayList<ClassListModel>();
                            list.clear();


                            // This loop sits inside the outer loop, so the adapter is rebuilt once
                            // per response element, and the last pass shows every row gathered so
                            // far. An empty array skips both loops and is handled after the outer
                            // loop.
                            for (int j = 0; j < Newentrydatelist.size(); j++) {

                                ClassListModel title = new ClassListModel();


                                title.setEntrydatelist(Newentrydatelist.get(j));
                                title.setClassnamelist(classlist.get(j));
                                title.setSectionnamelist(sectionlist.get(j));
                                title.setTeachernamelist(teachernamelist.get(j));
                                title.setFlaglist(flaglist.get(j));
                                title.setStatuslist(statuslist.get(j));
                                title.setRoomidlist(roomidlist.get(j));


                                list.add(title);

                            }
                            // The empty-state views are hidden only once rows exist, and are
                            // otherwise left as they were. For an array holding an error element
                            // and then one room, the first pass shows no_details with an empty
                            // list, and the second hides it with one row.
                            if(list.size() > 0){
                                no_details.setVisibility(View.GONE);
                                bt_createroom.setVisibility(View.GONE);
                            }

                            adapter = new ClassAdapter(ClassLIst.this, list);
                            GridLayoutManager manager = new GridLayoutManager(ClassLIst.this, 1);
                            listViewNoticeNews.setLayoutManager(manager);
                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        // An empty array runs neither loop, so this branch shows an empty adapter
                        // and the no-details text. bt_createroom keeps its current visibility.
                        if (jsonarray.length() == 0) {
                            adapter = new ClassAdapter(ClassLIst.this, new ArrayList<ClassListModel>());
                            listViewNoticeNews.setAdapter(adapter);
                            no_details.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // A response that is not a JSON array shows an alert whose OK button
                        // closes the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ClassLIst.this);
                        builder.setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }
        };
        new Web_Json(ClassLIst.this, requestCallback, params).execute(Base_url_service.BaseUrl + Base_url_service.createroom);
    }


    /**
     * After the default back handling, this opens NewDashboard and finishes. The toolbar back
     * button calls this too, so both routes lead to the dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, NewDashboard.class);
        startActivity(intent);
        finish();
    }
}
