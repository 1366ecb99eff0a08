/*
 * Lists homework entries and lets the user change the date they are listed for. On start the list
 * either arrives from the launching intent as parallel string lists (listresponse 1) or only a "no
 * details" label is shown (listresponse 2). Tapping the date label opens a picker; updateLabel
 * formats the pick into dateee and the label, then LoadStudentHomeWork fetches that date's
 * homework and rebuilds the RecyclerView adapter. The floating button fetches the employee's
 * classes and opens UploadHomework with their names and ids. delete_item_from_cart_requestapi
 * posts hashMap1 to the delete endpoint, and parseResponseLogin1 returns to the dashboard when the
 * reply has no error.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.conectivity_reciver.ConnectivityReceiver;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Homeworkmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news.AlbumsAdapter;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUploadhw extends AppCompatActivity {
    Connectionclass connectionclass;
    SharedPreferences pref;
    String results;
    String error;
    String msg;
    /**
     * strstaffid holds the student id when the user type contains "Parent" and the employee id
     * otherwise.
     */
    String strstaffid, stryearid, strschoolname, strschoolid, strusertype;
    HashMap<String, String> hashMap1;
    TextView txttoolbarschoolname;
    ImageButton button_back;
    /**
     * Holds the last picked date; it also seeds the picker, so reopening it starts at the previous
     * choice, or today before any pick.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * dateee is the dd-MM-yyyy form of the picked date sent as "entrydate". It stays null until
     * the first pick.
     */
    String dateee;
    UserInfo userInfo;
    /**
     * Parallel lists taken from the intent: index j in each list describes the same homework
     * entry.
     */
    ArrayList<String> classlist, sectionlist, periodlist, subjectlist, teachernamelist, classworklist, homeworklist, descriptionlist, homeworktiminglist, homeworkimagelist
            , entrydatelist, srno, teacherid;
    ArrayList<String> classnamelist, classidlist;
    /**
     * 1 means the intent carried a list, 2 means show "no details", and 0 (the default when the
     * extra is missing) means neither. A date-based load resets it to 0.
     */
    int listresponse;
    TextView lblnoticetitle, user_name_ac, no_details;
    RecyclerView lstsearchhw;
    String entrydate;
    ConnectivityReceiver connectivityReceiver;
    /**
     * Models built from the intent lists. It is filled only when listresponse is 1 and is reused
     * by onResume.
     */
    ArrayList<Homeworkmodel> downloadhomework;
    DatabaseHelper db;
    private AlbumsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_uploadhw);

        connectivityReceiver = new ConnectivityReceiver();
        // Calls the receiver's onReceive once by hand with the launching intent rather than
        // registering it for broadcasts.
        connectivityReceiver.onReceive(this, getIntent());
        userInfo = new UserInfo(this);

        db = new DatabaseHelper(this);
        SharedPreferences sharedEditors = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        connectionclass = new Connectionclass();
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        classnamelist = new ArrayList<>();
        classidlist = new ArrayList<>();
        strusertype = userInfo.getuserType();
        // This is a substring match, so any user type that contains "Parent" takes the student id.
        if (strusertype.contains("Parent")) {
            strstaffid = String.valueOf(userInfo.getStudentid());
        } else {
            strstaffid = String.valueOf(userInfo.EmpId());
        }

        // Today's date in the device locale is shown on the label until the user picks another
        // date; updateLabel later formats with Locale.US.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        entrydate = sdf.format(new Date());

        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        no_details = (TextView) findViewById(R.id.no_details);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchUploadhw.this.onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Homework");

        lstsearchhw = (RecyclerView) findViewById(R.id.lstsearchhw);
        lblnoticetitle = (TextView) findViewById(R.id.lblnoticetitle);
        // The underline flag is OR'd in so the label's existing paint flags are kept.
        lblnoticetitle.setPaintFlags(lblnoticetitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        lblnoticetitle.setText(entrydate);
        lblnoticetitle.setVisibility(View.VISIBLE);
        listresponse = getIntent().getIntExtra("listresponse", 0);
        if (listresponse == 1) {
            // These unchecked casts expect each extra to be an ArrayList of String. A missing
            // extra yields null here.
            srno = (ArrayList<String>) getIntent().getSerializableExtra("Sno");
            teacherid = (ArrayList<String>) getIntent().getSerializableExtra("TeacherId");
            entrydatelist = (ArrayList<String>) getIntent().getSerializableExtra("entrydatelist");
            classlist = (ArrayList<String>) getIntent().getSerializableExtra("classlist");
            sectionlist = (ArrayList<String>) getIntent().getSerializableExtra("sectionlist");
            periodlist = (ArrayList<String>) getIntent().getSerializableExtra("periodlist");
            subjectlist = (ArrayList<String>) getIntent().getSerializableExtra("subjectlist");
            teachernamelist = (ArrayList<String>) getIntent().getSerializableExtra("teachernamelist");
            classworklist = (ArrayList<String>) getIntent().getSerializableExtra("classworklist");
            homeworklist = (ArrayList<String>) getIntent().getSerializableExtra("homeworklist");
            descriptionlist = (ArrayList<String>) getIntent().getSerializableExtra("descriptionlist");
            homeworktiminglist = (ArrayList<String>) getIntent().getSerializableExtra("homeworktiminglist");
            homeworkimagelist = (ArrayList<String>) getIntent().getSerializableExtra("homeworkimagelist");
            downloadhomework = new ArrayList<Homeworkmodel>();
            downloadhomework.clear();
            // The loop is bounded by entrydatelist, so every other list must have at least as many
            // entries, or get throws IndexOutOfBoundsException.
            for (int j = 0; j < entrydatelist.size(); j++) {
                Homeworkmodel students = new Homeworkmodel();
                students.setSrno(srno.get(j));
                students.setTeacherId(teacherid.get(j));
                students.setEntrydatelist(entrydatelist.get(j));
                students.setClasslist(classlist.get(j));
                students.setSectionlist(sectionlist.get(j));
                students.setPeriodlist(periodlist.get(j));
                students.setSubjectlist(subjectlist.get(j));
                students.setTeachernamelist(teachernamelist.get(j));
                students.setClassworklist(classworklist.get(j));
                students.setHomeworklist(homeworklist.get(j));
                students.setDescriptionlist(descriptionlist.get(j));
                students.setHomeworktimiglist(homeworktiminglist.get(j));
                students.setHomeworkimage(homeworkimagelist.get(j));

                downloadhomework.add(students);

            }
            adapter = new AlbumsAdapter(this, downloadhomework);
            // A one-column grid lays the entries out as a vertical list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            lstsearchhw.setLayoutManager(mLayoutManager);
            lstsearchhw.setItemAnimator(new DefaultItemAnimator());
            lstsearchhw.setAdapter(adapter);

        } else if (listresponse == 2) {
            no_details.setVisibility(View.VISIBLE);
        }


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored
                // unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        lblnoticetitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens at whatever myCalendar holds, so it reflects the last
                // selection.
                DatePickerDialog dd = new DatePickerDialog(SearchUploadhw.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dd.show();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The lists are cleared on every tap so that repeated taps do not append duplicate
                // classes before UploadHomework receives them.
                classnamelist.clear();
                classidlist.clear();
                final HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("empid", "" + userInfo.EmpId());
                hashMap.put("Schoolid", "" + userInfo.SchoolID());

                // The callback receives the reply text from the class-list endpoint and passes it
                // to parseResponse, which starts UploadHomework.
                new Web_Json(SearchUploadhw.this, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponse(result);
                    }
                }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wclasses);
            }

        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar home arrow, acts as back and reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The intent-supplied list is rebuilt on each resume only while listresponse is 1. After a
        // date-based load sets it to 0, the list fetched for that date stays in place.
        if (listresponse == 1) {
            adapter = new AlbumsAdapter(this, downloadhomework);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            lstsearchhw.setLayoutManager(mLayoutManager);
            lstsearchhw.setItemAnimator(new DefaultItemAnimator());
            lstsearchhw.setAdapter(adapter);

        }
    }

    /**
     * Parses the class list and opens UploadHomework. A null reply does nothing at all. A reply
     * that is not a JSON array shows a dialog and does not navigate. An empty array still opens
     * UploadHomework with empty lists.
     */
    private void parseResponse(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        // getInt and getString throw when a key is missing; the inner catch then
                        // skips that element before either list is touched, which keeps the name
                        // and id lists aligned.
                        Classmodel classModel = new Classmodel(jsonArray.getJSONObject(i).getInt("ClassId"), jsonArray.getJSONObject(i).getString("ClassName"));
                        classModel.setClassesq(jsonobject.optString("ClassName"));
                        classModel.setClassid(jsonobject.optInt("ClassId"));
                        classnamelist.add(jsonobject.optString("ClassName"));
                        // ClassId is stored as text through optString, so UploadHomework receives
                        // it as a string.
                        classidlist.add(jsonobject.optString("ClassId"));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Started once, after the whole array has been read.
                Intent intent = new Intent(getApplicationContext(), UploadHomework.class);
                intent.putExtra("classnamelist", classnamelist);
                intent.putExtra("classidlist", classidlist);
                startActivity(intent);

            } catch (JSONException e) {
                // The OK button only dismisses the dialog; the activity stays open.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Opps somthing went wrong , User details not found")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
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

    private void updateLabel() {

        // The request date uses a numeric month, while the label uses a short month name. Both are
        // formatted from the same Calendar.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateee = sdf.format(myCalendar.getTime());


        String myFormat1 = "dd-MMM-yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
        lblnoticetitle.setText(sdf1.format(myCalendar.getTime()));
        // Every date pick triggers a new fetch.
        LoadStudentHomeWork();
    }


    private void LoadStudentHomeWork() {

        // These local lists shadow the fields of the same names. They are final so the anonymous
        // callback can fill them, and they are new on each call so results from an earlier pick
        // never mix in.
        final ArrayList<String> entrydatelist, classlist, sectionlist, periodlist, subjectlist, teachernamelist, classworklist, homeworklist, descriptionlist
                , homeworktiminglist, homeworkimagelist, srnolist, teacheridlist;

        entrydatelist = new ArrayList<>();
        classlist = new ArrayList<>();
        sectionlist = new ArrayList<>();
        periodlist = new ArrayList<>();
        subjectlist = new ArrayList<>();
        teachernamelist = new ArrayList<>();
        classworklist = new ArrayList<>();
        homeworklist = new ArrayList<>();
        descriptionlist = new ArrayList<>();
        homeworktiminglist = new ArrayList<>();
        homeworkimagelist = new ArrayList<>();
        srnolist = new ArrayList<>();
        teacheridlist = new ArrayList<>();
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
        srnolist.clear();
        teacheridlist.clear();


        HashMap<String, String> hashMap = new HashMap<>();
        // The request carries the school, employee and year ids, the user type, the class and
        // section names from UserInfo, and the picked date.
        hashMap.put("Schoolid", userInfo.SchoolID());
        hashMap.put("empid", String.valueOf(userInfo.EmpId()));
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("usertype", userInfo.getuserType());
        hashMap.put("classname", userInfo.getclassName());
        hashMap.put("section", userInfo.getsectionName());
        hashMap.put("entrydate", dateee);
        new Web_Json(SearchUploadhw.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponse(result);
            }

            private void parseResponse(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray = null;
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                // An element whose "error" contains "true" only shows no_details.
                                // Because getString throws when "error" is absent, normal elements
                                // must carry that key too, or the catch skips them.
                                if (jsonobject.getString("error").contains("true")) {
                                    jsonobject.getString("message");
                                    no_details.setVisibility(View.VISIBLE);
                                } else {
                                    // Each of these keys must be present; a missing key raises
                                    // JSONException, which the catch below only prints.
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
                                    srnolist.add(jsonobject.getString("Sno"));
                                    teacheridlist.add(jsonobject.getString("TeacherId"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The list and adapter are rebuilt after every parsed entry
                            final ArrayList<Homeworkmodel> downloadhomework = new ArrayList<Homeworkmodel>();
                            downloadhomework.clear();
                            for (int j = 0; j < entrydatelist.size(); j++) {
                                Homeworkmodel students = new Homeworkmodel();
                                students.setEntrydatelist(entrydatelist.get(j));
                                students.setSrno(srnolist.get(j));
                                students.setTeacherId(teacheridlist.get(j));
                                students.setClasslist(classlist.get(j));
                                students.setSectionlist(sectionlist.get(j));
                                students.setPeriodlist(periodlist.get(j));
                                students.setSubjectlist(subjectlist.get(j));
                                students.setTeachernamelist(teachernamelist.get(j));
                                students.setClassworklist(classworklist.get(j));
                                students.setHomeworklist(homeworklist.get(j));
                                students.setDescriptionlist(descriptionlist.get(j));
                                students.setHomeworktimiglist(homeworktiminglist.get(j));
                                students.setHomeworkimage(homeworkimagelist.get(j));
                                downloadhomework.add(students);
                            }

                            // no_details is hidden only once at least one entry exists. If every
                            // element is an error it stays visible, and an empty array runs no
                            // iteration, so the previous list stays on screen.
                            if (downloadhomework.size() > 0) {
                                no_details.setVisibility(View.GONE);
                            }

                            adapter = new AlbumsAdapter(SearchUploadhw.this, downloadhomework);
                            GridLayoutManager mLayoutManager = new GridLayoutManager(SearchUploadhw.this, 1);
                            lstsearchhw.setLayoutManager(mLayoutManager);
                            lstsearchhw.setItemAnimator(new DefaultItemAnimator());
                            lstsearchhw.setAdapter(adapter);
                            // Resetting to 0 stops onResume from replacing this list with the
                            // intent's data.
                            listresponse = 0;
                            adapter.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        // Here OK closes the whole activity, unlike the class-list dialog.
                        new AlertDialog.Builder(SearchUploadhw.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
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


        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.wload_send_teacherhomwork_);

    }


    /**
     * Posts the fields in hashMap1 to the delete endpoint. Any exception from parsing the reply is
     * swallowed.
     */
    public void delete_item_from_cart_requestapi() {

        new Web_Json(SearchUploadhw.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseLogin1(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }


        }, hashMap1).execute(Base_url_service.BaseUrl + Base_url_service.Deleteworksheet);
    }

    /**
     * For each element, an "error" containing "true" only records message and result without
     * showing them. Otherwise the result is toasted, the dashboard is started and this activity
     * finishes, once for each such element.
     */
    private void parseResponseLogin1(String result) {
        if (result != null) {
            try {
                JSONArray jsonArray = null;
                jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The array length is logged on every iteration.
                    Log.d("length", "length" + jsonArray.length());
                    try {

                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        error = jsonobject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                        } else {

                            msg = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            Toast.makeText(SearchUploadhw.this, "" + results, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(SearchUploadhw.this, NewDashboard.class));
                            finish();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            } catch (JSONException e) {
                // The dialog cannot be cancelled, so the user must press OK, which finishes the
                // activity.
                new AlertDialog.Builder(SearchUploadhw.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();


                e.printStackTrace();
            }
        }
    }


}
