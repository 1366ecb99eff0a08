/*
 * Shows homework entries for a school user as a single-column RecyclerView backed by
 * AlbumsAdapter. On start it reads school, year and user details from UserInfo. It then either
 * builds the list from parallel string lists passed in the Intent or shows an empty-state message.
 * Tapping the underlined date label opens a date picker; the chosen date goes into myCalendar and
 * dateee, and LoadStudentHomeWork asks the server for that date's entries and rebuilds the list.
 * The floating button opens a filter dialog whose teacher and class spinners are filled by two web
 * requests; confirming it calls LoadStudentHomeWorkWithfilter with the spinner selections stored
 * in shared fields.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news;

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
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Homeworkmodel;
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

public class NoticeNews extends AppCompatActivity {


    /**
     * Both spinners live inside the filter dialog and are reassigned each time filter() runs; the
     * two parse methods bind adapters to whichever spinners these fields point at when the
     * responses are handled.
     */
    Spinner spclass, spteacher;
    LinearLayout dashboard_searchbar_layout;
    /**
     * Filled from UserInfo in onCreate; strschoolname goes into the toolbar text.
     */
    String strschoolname, stryearid, strschoolid;
    /**
     * dateee is the picked date as dd-MM-yyyy and is sent as the request's entrydate, so it stays
     * null until a date has been picked. entrydate is today's date as dd-MMM-yyyy and is the
     * label's first text. strentrytype comes from the "entrytype" Intent extra.
     */
    String dateee, entrydate, strusertype, strentrytype;
    UserInfo userInfo;
    Connectionclass connectionclass;
    TextView txttoolbarschoolname, lblnoticetitle, no_details;
    ImageButton button_back, search_bn, search_cancel;
    /**
     * One Sectionname per class row from the class-filter response, kept alongside class_list and
     * classid_list.
     */
    ArrayList<Sectionname> classsection;
    FloatingActionButton floatingActionButton;
    RecyclerView listViewNoticeNews;
    /**
     * Parallel lists: the class spinner shows class_list, and the position the user picks is used
     * to read the matching id from classid_list, so both must keep the same order and length.
     */
    ArrayList<String> class_list, classid_list;
    /**
     * Parallel lists for the teacher spinner, filled and read by position in the same way as the
     * class lists.
     */
    ArrayList<String> teacher_list,teacherid_list;
    /**
     * One Sectionname per teacher row from the teacher response.
     */
    ArrayList<Sectionname> sections;

    /**
     * Filled only from Intent extras when listresponse is 1. Index i of every list describes the
     * same homework entry, and onCreate reads index i from all eleven lists for each i below
     * entrydatelist's size.
     */
    ArrayList<String> entrydatelist, classlist, sectionlist, periodlist, subjectlist, teachernamelist,classworklist,homeworklist,descriptionlist,homeworktiminglist,homeworkimagelist;
    /**
     * strstudentid is set from the user type in onCreate. The class and teacher name and id fields
     * are written by the spinner listeners and read by the filtered load.
     */
    String strstudentid,classname,classid,teachername,teacherid;
    String regmobileno;
    /**
     * Replaced with a new adapter each time a response is drawn.
     */
    private AlbumsAdapter adapter;
    CardView card_view;
    private EditText et_search;
    DatabaseHelper db;
    private List<Homeworkmodel> albumList;

    /**
     * Picks the startup mode: 1 builds the list from Intent extras, 2 shows the no-details text,
     * and the default 0 (extra absent) leaves the list empty and the message in its layout state.
     */
    int listresponse;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_news);

        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(NoticeNews.this);

        db = new DatabaseHelper(NoticeNews.this);
        connectionclass = new Connectionclass();
        // Formatted with the device locale, so the month abbreviation on the first label can
        // differ from the Locale.US text used after a date is picked.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        entrydate = sdf.format(new Date());
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();

        // The toolbar title is fixed to "Homework" whatever entrytype was passed.
        TextView tv = (TextView) findViewById(R.id.user_name_ac);
        tv.setText("Homework");

        floatingActionButton = (FloatingActionButton) findViewById(R.id.btn_asset_photo);
        card_view = (CardView) findViewById(R.id.card_view);
        card_view.setVisibility(View.VISIBLE);
        et_search = (EditText) findViewById(R.id.editsearch);
        search_bn = (ImageButton) findViewById(R.id.img_search);
        dashboard_searchbar_layout = (LinearLayout) findViewById(R.id.dashboard_searchbar_layout);
        search_cancel = (ImageButton) findViewById(R.id.search_cancel);
        teacher_list = new ArrayList<>();
        teacher_list.clear();
        teacherid_list = new ArrayList<>();
        teacherid_list.clear();

        sections = new ArrayList<>();
        sections.clear();

        class_list = new ArrayList<>();
        class_list.clear();
        classid_list = new ArrayList<>();
        classid_list.clear();
        classsection = new ArrayList<>();
        classsection.clear();

        // The checks use contains, so any user type whose text includes "Parent" or "Admin" gets
        // the stored student id; every other type gets an empty string.
        if(strusertype.contains("Parent")){
            strstudentid=String.valueOf(userInfo.getStudentid());
        }
        else
        if(strusertype.contains("Admin")){
            strstudentid=String.valueOf(userInfo.getStudentid());
        }

        else{
            strstudentid="";
        }

        strentrytype = getIntent().getStringExtra("entrytype");
        // Defaults to 0 when the caller did not put the extra.
        listresponse = getIntent().getIntExtra("listresponse", 0);

        listViewNoticeNews = (RecyclerView) findViewById(R.id.listViewNoticeNews);
        lblnoticetitle = (TextView) findViewById(R.id.lblnoticetitle);

        // The underline flag is OR-ed into the existing paint flags so other text flags are kept,
        // marking the date as tappable.
        lblnoticetitle.setPaintFlags(lblnoticetitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        lblnoticetitle.setText(entrydate);
        lblnoticetitle.setVisibility(View.VISIBLE);
        // DatePicker months are zero-based like Calendar.MONTH, so the three picked values are
        // written into myCalendar unchanged before the label and list are refreshed.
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
                // The picker opens on myCalendar's date, which is today until the first pick and
                // the last picked date after that.
                new DatePickerDialog(NoticeNews.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The floating button opens the teacher and class filter dialog rather than a new entry
        // screen.
        floatingActionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                filter();
            }
        });

        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        no_details = (TextView) findViewById(R.id.no_details);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        // The school name shown in the toolbar comes from UserInfo.
        txttoolbarschoolname.setText(strschoolname);


        // The extras are cast to ArrayList<String> unchecked; each list must hold at least
        // entrydatelist.size() items, or the get(i) calls below throw.
        if (listresponse == 1)
        {
            entrydatelist = (ArrayList<String>) getIntent().getSerializableExtra("entrydatelist");
            classlist = (ArrayList<String>) getIntent().getSerializableExtra("classlist");
            sectionlist = (ArrayList<String>) getIntent().getSerializableExtra("sectionlist");
            periodlist = (ArrayList<String>) getIntent().getSerializableExtra("periodlist");
            subjectlist = (ArrayList<String>) getIntent().getSerializableExtra("subjectlist");
            teachernamelist = (ArrayList<String>) getIntent().getSerializableExtra("teachernamelist");
            classworklist = (ArrayList<String>) getIntent().getSerializableExtra("classworklist");
            homeworklist = (ArrayList<String>) getIntent().getSerializableExtra("homeworklist");
            descriptionlist = (ArrayList<String>) getIntent().getSerializableExtra("descriptionlist");
            homeworkimagelist = (ArrayList<String>) getIntent().getSerializableExtra("homeworkimagelist");
            homeworktiminglist = (ArrayList<String>) getIntent().getSerializableExtra("homeworktiminglist");

            ArrayList<Homeworkmodel> albumList = new ArrayList<>();
            albumList.clear();
            // Builds one Homeworkmodel per index, copying the i-th value of each of the eleven
            // parallel lists.
            for (int i = 0; i < entrydatelist.size(); i++){
                Homeworkmodel a = new Homeworkmodel();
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
                albumList.add(a);
            }
            adapter = new AlbumsAdapter(this, albumList);
            // A GridLayoutManager with a span count of 1 lays the cards out as one vertical
            // column.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            listViewNoticeNews.setLayoutManager(layoutManager);
            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
            listViewNoticeNews.setAdapter(adapter);

        }   else if (listresponse ==2){
            // Mode 2 means the caller already found nothing to show, so only the empty-state text
            // is revealed.
            no_details.setVisibility(View.VISIBLE);
        }
    }



    /**
     * A field initializer, so it is created with the activity before onCreate and holds today's
     * date until the picker changes it. Both label updaters format it, so the filter dialog reuses
     * whatever date was last picked.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Formats myCalendar twice: dd-MM-yyyy into dateee for the request and dd-MMM-yyyy for the
     * label. Locale.US keeps the month abbreviation in English. It then runs the filtered load.
     */
    private void updateLabelfilter() {
        SimpleDateFormat sdf_ = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
        dateee = sdf_.format(myCalendar.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",
                Locale.US);
        lblnoticetitle.setText(sdf.format(myCalendar.getTime()));
        LoadStudentHomeWorkWithfilter();
    }

    /**
     * Same two formats as updateLabelfilter, but runs the unfiltered load with the class and
     * section stored in UserInfo.
     */
    private void updateLabel() {
        SimpleDateFormat sdf_ = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
        dateee = sdf_.format(myCalendar.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",
                Locale.US);
        lblnoticetitle.setText(sdf.format(myCalendar.getTime()));
        LoadStudentHomeWork();
    }


    /**
     * Starts both spinner requests before building the dialog. Their parse methods bind adapters
     * to spteacher and spclass, which are assigned from this dialog below, so each open gets
     * freshly filled spinners.
     */
    public void filter(){
        try {
            teacherlist();
            classlist();

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dialouge);
            // getWindow() is used directly; any exception here or below is caught at the end, and
            // the dialog is then not shown.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            TextView btnDialogYes = (TextView) dialog.findViewById(R.id.btnDialogYes);
            spteacher = (Spinner)dialog.findViewById(R.id.spTeachername);
            spclass = (Spinner)dialog.findViewById(R.id.spClassname);
            LinearLayout classlayout=(LinearLayout)dialog.findViewById(R.id.classlayout);

            TextView textData=(TextView)dialog.findViewById(R.id.textDialogYesNoMessage);
            textData.setText("Filter Data");
            // Parents get no class picker because the filtered load takes their class and section
            // from UserInfo instead.
            if(strusertype.contains("Parent")) {
                classlayout.setVisibility(View.GONE);
            }
            btnDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming reruns the load for the date currently in myCalendar, using
                    // whatever teacher and class the spinner listeners last stored.
                    updateLabelfilter();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // load teachers from web method
    public void teacherlist() {
        // The "" + prefix turns each value into a String; a null value becomes the text "null"
        // rather than a null map entry.
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("schoolid", "" + userInfo.SchoolID());
        hm.put("usertype", ""+userInfo.getuserType());
        hm.put("userid",""+userInfo.EmpId());
        // Web_Json sends the map to the URL given to execute and passes the response text to
        // success, which parses it into the teacher lists.
        Web_Json asynchtask = new Web_Json(NoticeNews.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsterms(result);
            }
        }, hm);
        asynchtask.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.fillteacherdetails});
    }

    /**
     * Expects a JSON array of objects with "id" and "name". The three lists are cleared first so
     * reopening the filter does not append duplicates.
     */
    private void parseResponsterms(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                teacher_list.clear();
                teacherid_list.clear();
                sections.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try{
                        JSONObject e1 = jsonArray.getJSONObject(i);
                        // The constructor uses getInt and getString, which throw if "id" or "name"
                        // is missing. That happens before any add, so a bad row is skipped whole
                        // and teacher_list and teacherid_list keep equal lengths.
                        Sectionname sectionListValues=new Sectionname(jsonArray.getJSONObject(i).getInt("id"), jsonArray.getJSONObject(i).getString("name"));
                        sectionListValues.setSections(e1.optString("name"));
                        sectionListValues.setSectionid(e1.optInt("id"));
                        sections.add(sectionListValues);
                        teacher_list.add(e1.optString("name"));
                        teacherid_list.add(String.valueOf(e1.optInt("id")));

                    }catch (Exception e){
                        // A failure on one element is logged and the loop moves on to the next
                        // element.
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                // Reached only when the whole response is not a JSON array; pressing OK on this
                // alert closes the activity.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert);
                alertDialogBuilder.show();
                e.printStackTrace();
            }

        }

        // Runs even when the result was null or parsing failed, so the spinner then shows whatever
        // the lists held before, possibly nothing.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,teacher_list);
        spteacher.setAdapter(adapter1);
        spteacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // The selected position indexes the parallel id list; for example, picking the
                // third name stores teacherid_list.get(2).
                teacherid = String.valueOf(teacherid_list.get(i));
                teachername = String.valueOf(teacher_list.get(i));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    public void classlist(){
        // This endpoint receives only the school id, under the key "Schoolid".
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("Schoolid", "" + userInfo.SchoolID());
        Web_Json asynchtask = new Web_Json(NoticeNews.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsclass(result);
            }
        }, hm);
        asynchtask.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wclassfilter});
    }

    /**
     * Same flow as the teacher parser, but reads "ClassId" and "ClassName". A row missing either
     * key is skipped before anything is added, so class_list and classid_list stay aligned.
     */
    private void parseResponsclass(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                class_list.clear();
                classid_list.clear();
                classsection.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject e1 = jsonArray.getJSONObject(i);
                        Sectionname sectionListValues = new Sectionname(jsonArray.getJSONObject(i).getInt("ClassId"), jsonArray.getJSONObject(i).getString("ClassName"));
                        sectionListValues.setSections(e1.optString("ClassName"));
                        sectionListValues.setSectionid(e1.optInt("ClassId"));
                        classsection.add(sectionListValues);
                        class_list.add(e1.optString("ClassName"));
                        classid_list.add(String.valueOf(e1.optInt("ClassId")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }catch (JSONException e){
                // An unparseable class response shows the same alert, whose OK button finishes the
                // activity.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert);
                alertDialogBuilder.show();
                e.printStackTrace();
            }

        }
        // Bound even after a failed parse, showing the previous contents of class_list.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,class_list);
        spclass.setAdapter(adapter1);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Both values are stored, but the filtered request sends only classname.
                classid = String.valueOf(classid_list.get(i));
                classname = String.valueOf(class_list.get(i));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Creates fresh local lists on every call; the callback captures them, so each response builds
     * on empty lists and never on an earlier response's rows.
     */
    private void LoadStudentHomeWork() {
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

        RequestCallbacks cbs = new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponse(result);
            }
            private void parseResponse(String result) {
                // A null result skips everything, leaving the current list and the empty-state
                // text as they were.
                if (result != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            try {

                                JSONObject e = jsonArray.getJSONObject(i);
                                // Each element carries an "error" field; any value containing
                                // "true" marks a no-data reply, which shows the empty-state text
                                // and adds nothing.
                                if (e.getString("error").contains("true")) {

                                    e.getString("message");
                                    no_details.setVisibility(View.VISIBLE);

                                } else {

                                    // getString throws on a missing key; the throw is caught
                                    // below, and any values already added for that element stay in
                                    // their lists.
                                    entrydatelist.add(e.getString("Entrydate"));
                                    classlist.add(e.getString("Class"));
                                    sectionlist.add(e.getString("Section"));
                                    periodlist.add(e.getString("Period"));
                                    subjectlist.add(e.getString("Subject"));
                                    teachernamelist.add(e.getString("TeacherName"));
                                    classworklist.add(e.getString("ClassWork"));
                                    homeworklist.add(e.getString("HomeWork"));
                                    descriptionlist.add(e.getString("Description"));
                                    homeworktiminglist.add(e.getString("HWTiming"));
                                    homeworkimagelist.add(e.getString("homeworkimage"));
                                }
                            } catch (Exception e) {
                                // A bad element is logged, and the list is still rebuilt below
                                // from the rows gathered so far.
                                e.printStackTrace();
                            }

                            // The list and adapter are rebuilt inside the outer loop after every
                            // element, so the last pass holds every collected row. With three
                            // elements the RecyclerView receives three new adapters in turn.
                            ArrayList<Homeworkmodel> albumList = new ArrayList<>();
                            albumList.clear();
                            for (int j = 0; j < entrydatelist.size(); j++){
                                Homeworkmodel a = new Homeworkmodel();
                                a.setEntrydatelist(entrydatelist.get(j));
                                a.setClasslist(classlist.get(j));
                                a.setSectionlist(sectionlist.get(j));
                                a.setPeriodlist(periodlist.get(j));
                                a.setSubjectlist(subjectlist.get(j));
                                a.setTeachernamelist(teachernamelist.get(j));
                                a.setClassworklist(classworklist.get(j));
                                a.setHomeworklist(homeworklist.get(j));
                                a.setDescriptionlist(descriptionlist.get(j));
                                a.setHomeworktimiglist(homeworktiminglist.get(j));
                                a.setHomeworkimage(homeworkimagelist.get(j));
                                albumList.add(a);
                            }
                            // Only hides the message when at least one row exists. An empty array
                            // never enters the loop, so no_details keeps its current visibility.
                            if(albumList.size() > 0){
                                no_details.setVisibility(View.GONE);
                            }
                            adapter = new AlbumsAdapter(NoticeNews.this, albumList);
                            GridLayoutManager layoutManager = new GridLayoutManager(NoticeNews.this, 1);
                            listViewNoticeNews.setLayoutManager(layoutManager);
                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // Uses the platform AlertDialog rather than the AndroidX one used by the
                        // spinner parsers; pressing OK closes the activity.
                        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(NoticeNews.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialogBuilder.show();
                        e.printStackTrace();
                    }

                }
            }
        };

        // The unfiltered request sends an empty empid, takes class and section from UserInfo, and
        // sends the picked date as entrydate.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Schoolid", userInfo.SchoolID());
        map.put("empid", "");
        map.put("yearid", userInfo.YearId());
        map.put("usertype", userInfo.getuserType());
        map.put("classname", userInfo.getclassName());
        map.put("section", userInfo.getsectionName());
        map.put("entrydate",dateee);

        Web_Json studentaccountinformation_ = new Web_Json(NoticeNews.this, cbs, map);
        // Both loaders post to the same endpoint; they differ only in the empid, classname and
        // section values.
        studentaccountinformation_.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_});
    }

    /**
     * Response handling mirrors LoadStudentHomeWork, with the same fresh local lists and the same
     * per-element rebuild; only the request parameters differ.
     */
    private void LoadStudentHomeWorkWithfilter() {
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

        RequestCallbacks cbs = new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponse(result);
            }
            private void parseResponse(String result) {
                if (result != null) {
                    try {

                        JSONArray jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            try {

                                JSONObject e = jsonArray.getJSONObject(i);
                                // Same error check as the unfiltered load: an element whose error
                                // value contains "true" only reveals the empty-state text.
                                if (e.getString("error").contains("true")) {

                                    e.getString("message");
                                    no_details.setVisibility(View.VISIBLE);

                                } else {

                                    entrydatelist.add(e.getString("Entrydate"));
                                    classlist.add(e.getString("Class"));
                                    sectionlist.add(e.getString("Section"));
                                    periodlist.add(e.getString("Period"));
                                    subjectlist.add(e.getString("Subject"));
                                    teachernamelist.add(e.getString("TeacherName"));
                                    classworklist.add(e.getString("ClassWork"));
                                    homeworklist.add(e.getString("HomeWork"));
                                    descriptionlist.add(e.getString("Description"));
                                    homeworktiminglist.add(e.getString("HWTiming"));
                                    homeworkimagelist.add(e.getString("homeworkimage"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // As in the unfiltered load, the adapter is replaced after each
                            // element, so the last iteration shows every successfully read row.
                            ArrayList<Homeworkmodel> albumList = new ArrayList<>();
                            albumList.clear();
                            for (int j = 0; j < entrydatelist.size(); j++){
                                Homeworkmodel a = new Homeworkmodel();
                                a.setEntrydatelist(entrydatelist.get(j));
                                a.setClasslist(classlist.get(j));
                                a.setSectionlist(sectionlist.get(j));
                                a.setPeriodlist(periodlist.get(j));
                                a.setSubjectlist(subjectlist.get(j));
                                a.setTeachernamelist(teachernamelist.get(j));
                                a.setClassworklist(classworklist.get(j));
                                a.setHomeworklist(homeworklist.get(j));
                                a.setDescriptionlist(descriptionlist.get(j));
                                a.setHomeworktimiglist(homeworktiminglist.get(j));
                                a.setHomeworkimage(homeworkimagelist.get(j));
                                albumList.add(a);
                            }
                            if(albumList.size() > 0){
                                no_details.setVisibility(View.GONE);
                            }
                            adapter = new AlbumsAdapter(NoticeNews.this, albumList);
                            GridLayoutManager layoutManager = new GridLayoutManager(NoticeNews.this, 1);
                            listViewNoticeNews.setLayoutManager(layoutManager);
                            listViewNoticeNews.setItemAnimator(new DefaultItemAnimator());
                            listViewNoticeNews.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        // A response that is not a JSON array shows this alert, and OK finishes
                        // the activity.
                        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(NoticeNews.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialogBuilder.show();
                        e.printStackTrace();
                    }

                }
            }
        };

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Schoolid", userInfo.SchoolID());
        // teachername is null when the teacher spinner never reported a selection; that case and a
        // name equal to "Select" (ignoring case) both send empid "0". Otherwise the id stored with
        // the chosen name is sent.
        if(teachername == null || teachername.equalsIgnoreCase("Select")){
            map.put("empid", "0");
        }else {
            map.put("empid", teacherid);
        }
        map.put("yearid", userInfo.YearId());
        map.put("usertype", userInfo.getuserType());
        // Uses an exact, case-insensitive match, unlike the contains checks in onCreate and
        // filter().
        if(userInfo.getuserType().equalsIgnoreCase("Parent"))
        {
            // Parents are limited to their own class and section as stored in UserInfo.
            map.put("classname", userInfo.getclassName());
            map.put("section", userInfo.getsectionName());
        }
        else{
            // Other users send the class name stored by the class spinner, which is still null if
            // no class was ever selected, and an empty section.
            map.put("classname", classname);
            map.put("section", "");
        }
        // Carries the date picked last, or null if no date was picked before the filter was
        // confirmed.
        map.put("entrydate",dateee);

        Web_Json studentaccountinformation_ = new Web_Json(NoticeNews.this, cbs, map);
        studentaccountinformation_.execute(new String[]{Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_});
    }


}
