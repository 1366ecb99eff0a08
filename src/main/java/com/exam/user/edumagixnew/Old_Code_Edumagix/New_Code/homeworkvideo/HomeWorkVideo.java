/*
 * Shows a list of homework video entries for the user's school, either from parallel lists passed
 * in the launching intent or fetched from a web service for a chosen date. Tapping the date label
 * opens a date picker that stores the day in myCalendar, turns it into the dateee request value
 * and reloads with the user's own class and section. The floating button fetches teacher and class
 * lists into a filter dialog whose spinners set teacherid, teachername and classname, and
 * confirming reloads with those choices. Both loaders parse a JSON array into thirteen
 * index-aligned lists, zip them into Homeworkvideomodel rows and install a new VideosAdapter.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo;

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

import androidx.appcompat.app.AlertDialog;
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

/**
 * The activity's fields are the shared state between the dialogs, the spinner listeners and the
 * request callbacks, so a value set in one handler is read later by another.
 */
public class HomeWorkVideo extends AppCompatActivity {
    TextView lblnoticetitle;
    RecyclerView listViewNoticeNews;
    /**
     * Parallel lists, one entry per row or item at the same index. The thirteen row lists come
     * from intent extras in onCreate. teacher_list/teacherid_list and class_list/classid_list are
     * refilled together by the filter responses, so a spinner position maps to the matching id.
     */
    ArrayList<String> teacher_list, homeworkimagelist,teacherid_list,tteacherid_list,
            class_list,classid_list,srnolist,entrydatelist,classlist,sectionlist,teachernamelist,periodlist,subjectlist,classworklist,homeworklist,descriptionlist,homeworktiminglist,flaglist;
    /**
     * One Sectionname per parsed teacher (sections) or class (classsection), appended in the same
     * step as the matching string lists.
     */
    ArrayList<Sectionname> sections, classsection;
    Connectionclass connectionclass;
    /**
     * dateee holds the dd-MM-yyyy value sent as "entrydate" and stays null until updateLabel or
     * updateLabelfilter runs; teacherid, teachername, classid and classname are written only by
     * the filter spinners' selection listeners.
     */
    String strschoolname, strschoolid, entrydate, dateee, teacherid, regmobileno, flag, teachername, classid, classname, stryearid, strusertype, strstudentid, strentrytype;
    /**
     * Read from the intent: 1 builds rows from extras, 2 shows the empty message, and any other
     * value, including the default 0, shows neither until a date is picked.
     */
    int listresponse;
    DatabaseHelper db;
    UserInfo userInfo;
    /**
     * Looked up from the filter dialog each time filter() runs; the teacher and class response
     * handlers attach adapters to whichever spinners these fields hold at that moment.
     */
    Spinner spteacher, spclass;

    LinearLayout dashboard_searchbar_layout;
    ImageButton button_back, search_cancel, search_bn;
    TextView txttoolbarschoolname, no_details;
    FloatingActionButton floatingActionButton;
    CardView card_view;
    private EditText et_search;
    private List<Homeworkvideomodel> albumList;
    /**
     * Replaced with a new instance on every load rather than updated in place.
     */
    private VideosAdapter adapter;

    /**
     * The selected date. It starts at the moment the activity is created, seeds the date picker,
     * and is read by both label updaters, so confirming the filter uses the last picked day or, if
     * none was picked, today.
     */
    final Calendar myCalendar = Calendar.getInstance();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        connectionclass = new Connectionclass();
        // The first label uses the device's default locale, while the updaters later format with
        // Locale.US, so month abbreviations can differ between the first display and a picked
        // date.
        entrydate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        // The user type decides parent-specific behaviour here and in filter(), and the filtered
        // loader compares it against "Parent" ignoring case.
        strusertype = userInfo.getuserType();
        TextView toolbartitle = findViewById(R.id.user_name_ac);
        toolbartitle.setText("Live Video List");
        floatingActionButton = findViewById(R.id.btn_asset_photo);
        card_view= findViewById(R.id.card_view);
        card_view.setVisibility(View.VISIBLE);
        et_search = (EditText) findViewById(R.id.editsearch);
        search_bn = (ImageButton) findViewById(R.id.img_search);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        // Created empty here so the filter response handlers can clear and refill them on every
        // filter() call.
        teacher_list=new ArrayList<>();
        teacher_list.clear();

        teacherid_list=new ArrayList<>();
        teacherid_list.clear();

        sections = new ArrayList<>();
        sections.clear();

        class_list=new ArrayList<>();
        class_list.clear();

        classid_list=new ArrayList<>();
        classid_list.clear();

        classsection = new ArrayList<>();
        classsection.clear();

        // Parents take the student id from the stored profile; every other user type gets an empty
        // string.
        if (strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        } else {
            strstudentid = "";
        }


        strentrytype = getIntent().getStringExtra("entrytype");

        // Defaults to 0 when the launching intent carries no "listresponse" extra.
        listresponse = getIntent().getIntExtra("listresponse", 0);
        listViewNoticeNews = findViewById(R.id.listViewNoticeNews);
        lblnoticetitle = findViewById(R.id.lblnoticetitle);
        // ORs the underline flag into the existing paint flags, keeping any flags already set on
        // the label.
        lblnoticetitle.setPaintFlags(lblnoticetitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        lblnoticetitle.setText(entrydate);
        lblnoticetitle.setVisibility(View.VISIBLE);
            // We need to update the calendar, otherwise the text will set up to current date time
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }

            };
            lblnoticetitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seeded from myCalendar, so reopening the picker shows the last chosen day
                    // instead of today.
                    new DatePickerDialog(HomeWorkVideo.this,date,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter dialog, which also starts the teacher and class requests.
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

        // Rows come from the extras. The loop runs to entrydatelist.size(), so every other list
        // must hold at least that many entries or get() throws, and a missing extra leaves its
        // list null.
        if (listresponse == 1) {

            srnolist=(ArrayList<String>) getIntent().getSerializableExtra("srnolist");

            entrydatelist= (ArrayList<String>)getIntent().getSerializableExtra("entrydatelist");

            classlist= (ArrayList<String>)getIntent().getSerializableExtra("classlist");

            sectionlist= (ArrayList<String>)getIntent().getSerializableExtra("sectionlist");

            periodlist= (ArrayList<String>)getIntent().getSerializableExtra("periodlist");

            subjectlist= (ArrayList<String>)getIntent().getSerializableExtra("subjectlist");
            teachernamelist= (ArrayList<String>)getIntent().getSerializableExtra("teachernamelist");
            classworklist= (ArrayList<String>)getIntent().getSerializableExtra("classworklist");
            homeworklist= (ArrayList<String>)getIntent().getSerializableExtra("homeworklist");

            descriptionlist= (ArrayList<String>)getIntent().getSerializableExtra("descriptionlist");

            homeworkimagelist= (ArrayList<String>)getIntent().getSerializableExtra("homeworkimagelist");

            homeworktiminglist= (ArrayList<String>)getIntent().getSerializableExtra("homeworktiminglist");

            flaglist= (ArrayList<String>)getIntent().getSerializableExtra("flaglist");
            // This local list, not the albumList field, is what the adapter receives.
            ArrayList<Homeworkvideomodel> albumList = new ArrayList<>();
            albumList.clear();

            // Entry i takes index i from each extra list, so an entrydatelist of three values
            // produces three rows built from the first three entries of every other list.
            for (int i = 0; i < entrydatelist.size(); i++) {
                Homeworkvideomodel a = new Homeworkvideomodel();
                a.setSrno(srnolist.get(i));
                a.setEntrydatelist(entrydatelist.get(i));
                a.setClasslist(classlist.get(i));
                a.setSectionlist(sectionlist.get(i));
                a.setPeriodlist(periodlist.get(i));
                a.setSubjectlist(subjectlist.get(i));
                a.setTeachernamelist(teachernamelist.get(i));
                a.setClassworklist(classworklist.get(i));
                a.setHomeworklist(homeworklist.get(i));
                a.setDescriptionlist(descriptionlist.get(i));
                a.setHomeworktimiglist(homeworktiminglist.get(i));
                a.setHomeworkimage(homeworkimagelist.get(i));
                a.setFlag(flaglist.get(i));
                albumList.add(a);
            }
             adapter = new VideosAdapter(HomeWorkVideo.this, albumList);
            // A grid with a span count of 1 lays items out one per row, giving a single vertical
            // column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HomeWorkVideo.this, 1);
            listViewNoticeNews.setLayoutManager(mLayoutManager);
            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
            listViewNoticeNews.setAdapter(adapter);
        } else if (listresponse == 2) {
            // Mode 2 means the caller found nothing, so only the empty-state message is shown.
            no_details.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when the filter dialog is confirmed, with no picker involved, so it formats whatever
     * day myCalendar already holds and then starts the filtered load.
     */
    private void updateLabelfilter() {
        String myFormats = "dd-MM-yyyy";
        SimpleDateFormat sdfs = new SimpleDateFormat(myFormats, Locale.US);
        // The server receives the numeric dd-MM-yyyy form in dateee, while the label shows
        // dd-MMM-yyyy, e.g. "05-03-" versus "05-Mar-" for the same day.
        dateee = sdfs.format(myCalendar.getTime());
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        lblnoticetitle.setText(sdf.format(myCalendar.getTime()));
        LoadStudentHomeWorkWithfilter();

    }



    /**
     * Called from the picker callback after myCalendar is updated; the formatting matches
     * updateLabelfilter, but it starts the unfiltered load.
     */
    private void updateLabel() {
        String myFormats = "dd-MM-yyyy";
        SimpleDateFormat sdfs = new SimpleDateFormat(myFormats, Locale.US);
        dateee = sdfs.format(myCalendar.getTime());
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        lblnoticetitle.setText(sdf.format(myCalendar.getTime()));
        // Must come after dateee is assigned, because the loader copies dateee into its request
        // map.
        LoadStudentHomeWork();
    }


    /**
     * The two list requests are started before the dialog is built. Their handlers bind adapters
     * to spteacher and spclass, so those fields must be set by the time a response is handled. Any
     * exception while building the dialog is printed and the dialog is not shown.
     */
    public void filter() {
        try {
            teacherlist();
            classlist();
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialouge);
            // Applies the DialogAnimation style to the dialog window's enter and exit transitions.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            TextView btnDialogYes = (TextView) dialog.findViewById(R.id.btnDialogYes);
            spteacher = (Spinner) dialog.findViewById(R.id.spTeachername);
            spclass = (Spinner) dialog.findViewById(R.id.spClassname);
            LinearLayout classlayout = dialog.findViewById(R.id.classlayout);

            TextView textDialogYesNoMessage = dialog.findViewById(R.id.textDialogYesNoMessage);
            textDialogYesNoMessage.setText("Filter Data");

            // Parents never choose a class, because the filtered loader sends their own class and
            // section whatever the spinner holds.
            if (strusertype.contains("Parent")) {
                classlayout.setVisibility(View.GONE);
            }


            btnDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads first and dismisses after; the teacher and class choices stay in the
                    // activity fields after the dialog closes.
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
     * Posts the school id, user type and employee id to the teacher-details endpoint and hands the
     * reply to parseResponsterms. The "" + prefix turns a null value into the text "null" rather
     * than a null map entry.
     */
    public void teacherlist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("schoolid", "" + userInfo.SchoolID());
        map.put("usertype", "" + userInfo.getuserType());
        map.put("userid", "" + userInfo.EmpId());
        Web_Json wb = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsterms(response);
            }
        }, map);
        wb.execute(Base_url_service.BaseUrl + Base_url_service.fillteacherdetails);
    }

    /**
     * Expects a JSON array of objects that each carry "id" and "name". A null reply leaves the
     * lists unchanged, but the spinner adapter is still rebuilt below.
     */
    private void parseResponsterms(String json) {
        if (json != null) {

            try {
                JSONArray getjsonarray = new JSONArray(json);
                // Clears all three lists before refilling so that opening the filter again does
                // not append duplicate teachers.
                teacher_list.clear();
                teacherid_list.clear();
                sections.clear();
                for (int i = 0; i < getjsonarray.length(); i++) {
                    try {
                        JSONObject jobject = getjsonarray.getJSONObject(i);

                        // getInt and getString throw when "id" or "name" is missing or has the
                        // wrong type. That happens before any add, so the item is skipped and the
                        // three lists keep equal lengths.
                        Sectionname feeobj_ = new Sectionname(getjsonarray.getJSONObject(i).getInt("id"), getjsonarray.getJSONObject(i).getString("name"));
                        feeobj_.setSections(jobject.optString("name"));
                        feeobj_.setSectionid(jobject.optInt("id"));
                        sections.add(feeobj_);

                        teacher_list.add(jobject.optString("name"));
                        teacherid_list.add(String.valueOf(jobject.optInt("id")));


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


        // Built from whatever teacher_list holds after parsing, possibly empty. Requires spteacher
        // to be assigned already, which filter() does right after starting this request.
        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teacher_list);
        spteacher.setAdapter(adp1);
        spteacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the parallel id list kept aligned above: picking the second
                // name reads teacherid_list.get(1).
                teacherid = String.valueOf(teacherid_list.get(position));
                teachername = String.valueOf(teacher_list.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Posts only the school id, keyed "Schoolid" with a capital S, to the class filter endpoint
     * and hands the reply to parseResponsclass.
     */
    public void classlist() {

        HashMap<String, String> map = new HashMap<>();
        map.put("Schoolid", "" + userInfo.SchoolID());
        Web_Json wb = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsclass(response);
            }
        }, map);
        wb.execute(Base_url_service.BaseUrl + Base_url_service.wclassfilter);
    }

    /**
     * Same pattern as the teacher parser, but reads "ClassId" and "ClassName" and fills
     * class_list, classid_list and classsection.
     */
    private void parseResponsclass(String json) {
        if (json != null) {

            try {
                JSONArray getjsonarray = new JSONArray(json);
                class_list.clear();
                classid_list.clear();
                classsection.clear();
                for (int i = 0; i < getjsonarray.length(); i++) {
                    try {
                        JSONObject jobject = getjsonarray.getJSONObject(i);

                        // A missing or mistyped ClassId or ClassName throws here before anything
                        // is appended, so a bad item is dropped without misaligning the class
                        // lists.
                        Sectionname feeobj_ = new Sectionname(getjsonarray.getJSONObject(i).getInt("ClassId"), getjsonarray.getJSONObject(i).getString("ClassName"));
                        feeobj_.setSections(jobject.optString("ClassName"));
                        feeobj_.setSectionid(jobject.optInt("ClassId"));
                        classsection.add(feeobj_);

                        class_list.add(jobject.optString("ClassName"));
                        classid_list.add(String.valueOf(jobject.optInt("ClassId")));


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


        // Needs spclass already assigned by filter(); the adapter reflects the parsed class_list,
        // or the previous contents if the reply was null or failed to parse.
        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, class_list);
        spclass.setAdapter(adp1);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // classname is the value the filtered loader sends for users who are not parents;
                // classid is kept but not put into that request.
                classid = String.valueOf(classid_list.get(position));
                classname = String.valueOf(class_list.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Unfiltered load for the date in dateee, sending an empty empid and the class and section
     * from the stored profile. The lists are local and captured by the callback, so each request
     * collects into its own fresh lists.
     */
    private void LoadStudentHomeWork() {

        ArrayList<String> srnolist = new ArrayList<>();
        ArrayList<String> srno = new ArrayList<>();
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


        entrydatelist.clear();
        srnolist.clear();
        srno.clear();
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

        HashMap<String, String> map = new HashMap<>();
        map.put("Schoolid", userInfo.SchoolID());
        map.put("empid", "");
        map.put("yearid", userInfo.YearId());
        map.put("usertype", userInfo.getuserType());
        map.put("classname", userInfo.getclassName());
        map.put("section", userInfo.getsectionName());
        // dateee was set by updateLabel immediately before this method ran.
        map.put("entrydate", dateee);

        Web_Json wb = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            // Parses the reply, appending each valid element to the parallel lists and rebuilding
            // the row list from them.
            private void parseResponse(String json) {
                if (json != null) {

                    try {

                        JSONArray getjsonarray = new JSONArray(json);
                        for (int i = 0; i < getjsonarray.length(); i++) {
                            try {
                                JSONObject jobject = getjsonarray.getJSONObject(i);

                                // An element whose "error" text contains "true" shows the empty
                                // message and adds nothing. getString("message") throws if that
                                // key is absent, which the catch below turns into skipping this
                                // element.
                                if (jobject.getString("error").contains("true")) {
                                    jobject.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {

                                    // Reading all thirteen keys first means a missing key throws
                                    // before any list is appended, so the lists stay index-aligned
                                    // and the zip below never reads out of step.
                                    for (String key : new String[]{"Sno", "Entrydate", "Description", "Class", "Section", "ClassWork", "HomeWork", "HWTiming", "Period", "TeacherName", "Subject", "homeworkimage", "Flag"}) {
                                        jobject.getString(key);
                                    }
                                    srnolist.add(jobject.getString("Sno"));
                                    entrydatelist.add(jobject.getString("Entrydate"));
                                    descriptionlist.add(jobject.getString("Description"));
                                    classlist.add(jobject.getString("Class"));
                                    sectionlist.add(jobject.getString("Section"));
                                    classworklist.add(jobject.getString("ClassWork"));
                                    homeworklist.add(jobject.getString("HomeWork"));
                                    homeworktiminglist.add(jobject.getString("HWTiming"));
                                    periodlist.add(jobject.getString("Period"));
                                    teachernamelist.add(jobject.getString("TeacherName"));
                                    subjectlist.add(jobject.getString("Subject"));
                                    homeworkimagelist.add(jobject.getString("homeworkimage"));
                                    flaglist.add(jobject.getString("Flag"));


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // This rebuild sits inside the element loop, so it runs once per
                            // element: three valid elements replace the adapter three times with
                            // 1, 2 and then 3 rows, and the last pass shows them all.
                            ArrayList<Homeworkvideomodel> albumList = new ArrayList<>();
                            albumList.clear();

                            for (int i1 = 0; i1 < entrydatelist.size(); i1++) {
                                Homeworkvideomodel a = new Homeworkvideomodel();
                                a.setSrno(srnolist.get(i1));
                                a.setEntrydatelist(entrydatelist.get(i1));
                                a.setClasslist(classlist.get(i1));
                                a.setSectionlist(sectionlist.get(i1));
                                a.setPeriodlist(periodlist.get(i1));
                                a.setSubjectlist(subjectlist.get(i1));
                                a.setTeachernamelist(teachernamelist.get(i1));
                                a.setClassworklist(classworklist.get(i1));
                                a.setHomeworklist(homeworklist.get(i1));
                                a.setDescriptionlist(descriptionlist.get(i1));
                                a.setHomeworktimiglist(homeworktiminglist.get(i1));
                                a.setHomeworkimage(homeworkimagelist.get(i1));
                                a.setFlag(flaglist.get(i1));
                                albumList.add(a);
                            }
                            // The message is hidden whenever at least one row exists, even if an
                            // error element set it visible. An empty array never enters the loop,
                            // so the previous list and message state stay on screen.
                            if (albumList.size() > 0) {
                                no_details.setVisibility(View.GONE);
                            }

                            adapter = new VideosAdapter(HomeWorkVideo.this, albumList);
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HomeWorkVideo.this, 1);
                            listViewNoticeNews.setLayoutManager(mLayoutManager);
                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            // Refreshes the adapter that was just attached.
                            adapter.notifyDataSetChanged();


                        }

                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(HomeWorkVideo.this)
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
        // The same endpoint serves both loaders, and only the request parameters differ.
        wb.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_video);
    }
    /**
     * Filtered load. It sends the chosen teacher and, for non-parents, the chosen class, along
     * with the date from updateLabelfilter; otherwise it behaves like LoadStudentHomeWork.
     */
    private void LoadStudentHomeWorkWithfilter() {

        ArrayList<String> srnolist = new ArrayList<>();
        ArrayList<String> srno = new ArrayList<>();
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


        srnolist.clear();
        srno.clear();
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

        HashMap<String, String> map = new HashMap<>();
        map.put("Schoolid", userInfo.SchoolID());
        // No teacher chosen (or the "Select" entry) means all teachers
        if (teachername == null || teachername.equalsIgnoreCase("Select")) {
            map.put("empid","0");
        } else {
            // teacherid comes from the same spinner position as teachername, so the two always
            // describe the same teacher.
            map.put("empid", teacherid);
        }
        map.put("yearid", userInfo.YearId());
        map.put("usertype", userInfo.getuserType());

        // Parents are pinned to the class and section in their profile. Other users send the
        // spinner's class name with an empty section, and classname stays null until a class has
        // been selected.
        if (userInfo.getuserType().equalsIgnoreCase("Parent")) {
            map.put("classname", userInfo.getclassName());
            map.put("section", userInfo.getsectionName());
        } else {
            map.put("classname", classname);
            map.put("section", "");
        }
        // Set by updateLabelfilter immediately before this method ran, from myCalendar's current
        // day.
        map.put("entrydate", dateee);

        Web_Json wb = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            // Parses the filtered reply with the same rules as the unfiltered loader: error
            // elements show the message, and valid elements append to every list together.
            private void parseResponse(String json) {
                if (json != null) {

                    try {

                        JSONArray getjsonarray = new JSONArray(json);
                        for (int i = 0; i < getjsonarray.length(); i++) {
                            try {
                                JSONObject jobject = getjsonarray.getJSONObject(i);

                                if (jobject.getString("error").contains("true")) {
                                    jobject.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {

                                    // Probing every key before appending keeps the thirteen lists
                                    // the same length when an element lacks a field.
                                    for (String key : new String[]{"Sno", "Entrydate", "Description", "Class", "Section", "ClassWork", "HomeWork", "HWTiming", "Period", "TeacherName", "Subject", "homeworkimage", "Flag"}) {
                                        jobject.getString(key);
                                    }
                                    srnolist.add(jobject.getString("Sno"));
                                    entrydatelist.add(jobject.getString("Entrydate"));
                                    descriptionlist.add(jobject.getString("Description"));
                                    classlist.add(jobject.getString("Class"));
                                    sectionlist.add(jobject.getString("Section"));
                                    classworklist.add(jobject.getString("ClassWork"));
                                    homeworklist.add(jobject.getString("HomeWork"));
                                    homeworktiminglist.add(jobject.getString("HWTiming"));
                                    periodlist.add(jobject.getString("Period"));
                                    teachernamelist.add(jobject.getString("TeacherName"));
                                    subjectlist.add(jobject.getString("Subject"));
                                    homeworkimagelist.add(jobject.getString("homeworkimage"));
                                    flaglist.add(jobject.getString("Flag"));


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Rebuilt once per array element, so the adapter shown after the last
                            // element holds every valid row.
                            ArrayList<Homeworkvideomodel> albumList = new ArrayList<>();
                            albumList.clear();

                            for (int i1 = 0; i1 < entrydatelist.size(); i1++) {
                                Homeworkvideomodel a = new Homeworkvideomodel();
                                a.setSrno(srnolist.get(i1));
                                a.setEntrydatelist(entrydatelist.get(i1));
                                a.setClasslist(classlist.get(i1));
                                a.setSectionlist(sectionlist.get(i1));
                                a.setPeriodlist(periodlist.get(i1));
                                a.setSubjectlist(subjectlist.get(i1));
                                a.setTeachernamelist(teachernamelist.get(i1));
                                a.setClassworklist(classworklist.get(i1));
                                a.setHomeworklist(homeworklist.get(i1));
                                a.setDescriptionlist(descriptionlist.get(i1));
                                a.setHomeworktimiglist(homeworktiminglist.get(i1));
                                a.setHomeworkimage(homeworkimagelist.get(i1));
                                a.setFlag(flaglist.get(i1));
                                albumList.add(a);
                            }
                            // The message is hidden only when rows exist; an empty reply changes
                            // nothing on screen.
                            if (albumList.size() > 0) {
                                no_details.setVisibility(View.GONE);
                            }


                            // A new adapter replaces the old one, so rows from an earlier date or
                            // filter are discarded rather than merged.
                            adapter = new VideosAdapter(HomeWorkVideo.this, albumList);
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HomeWorkVideo.this, 1);
                            listViewNoticeNews.setLayoutManager(mLayoutManager);
                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();


                        }

                    } catch (JSONException e) {
                        // A reply that is not a JSON array ends in an alert whose OK button
                        // finishes the activity.
                        new android.app.AlertDialog.Builder(HomeWorkVideo.this)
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
        // Sent to the same endpoint as the unfiltered load; the empid, classname and section
        // values are what narrow the result.
        wb.execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_video);
    }

}
