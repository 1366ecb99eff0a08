/*
 * Drives a chain of dependent spinners that narrow a marks-entry request, then opens either a
 * marks screen or a grade screen for the chosen students. The class list comes from intent extras;
 * each selection posts a form to one endpoint through Web_Json, and that response fills the next
 * spinner: class to sections, section to exams, exam to subjects, subject to "marks for" entries,
 * and "marks for" to min/max marks. The current choices live in the fields classid, sectionid,
 * examid, subIds, typeoderby and flag, and several are also written to UserInfo. The submit button
 * needs all of them to be set; it posts once more and hands parallel per-student string lists to
 * EnterMarks or EnterGradeWise, depending on flag.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Exammarks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Studentdata;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose spinner listeners are attached only once the previous response arrives, so each
 * level can only be chosen after the level above it has loaded.
 */
public class MarksEntry extends AppCompatActivity {
    TextView user_name_ac, schoolname_tv;
    ImageButton backbutton;
    /**
     * Filled from UserInfo in onCreate; strstaffid and strstudentid both take the same EmpId
     * value.
     */
    String strschoolname, strschoolid, strusertype, strstaffid, stryearid, strstudentid, strstudname, stradmno;
    SimpleDateFormat dateFormat;
    TextView mDate_txt, min_markes, max_markes;
    Spinner spclass, spsection, marksfor, spexamtype, spselectsubject, spoderby;
    Button msubmit_bn;
    WebView w1;
    /**
     * Current selections, set by the spinner listeners and read when requests are built; classid,
     * sectionid and examid are reset or overwritten each time a spinner above them changes.
     */
    String userid, classid, sectionid, examid, subjectid;
    String remoteMessage;
    SharedPreferences pref;
    UserInfo userInfo;
    /**
     * Name and id lists are kept in step: the spinner shows the name list, and the listener uses
     * the same position to read the matching id.
     */
    ArrayList<String> sectionlist, sectionlistid, subjectlist, subjectlistid, ExamNamelist, ExamIDlist;
    ArrayList<Sectionname> Examsections;
    /**
     * Model objects parallel to sectionlist, subjectlist and marksfornamelist; the section,
     * subject and "marks for" listeners read ids from these by spinner position.
     */
    ArrayList<Sectionname> sections, subject, marksforsection;
    ArrayList<String> marksfornamelist, markesforidlist;
    ArrayList<String> maxmarks, minmarks;
    ArrayList<MinMaxmarkes> maxminMarkes;
    ArrayList<Exammarks> exammarkses;
    /**
     * Per-student parallel lists, one entry per row of the final response; they are passed whole
     * as intent extras and emptied in onResume.
     */
    ArrayList<String> snolist, admissionnolist, namelist, rollnolist, markeslist, gradelist, attStautus;
    ArrayList<Studentdata> studentdata;
    ArrayList<Classmodel> world;
    ArrayList<String> worldlists;
    ArrayList<String> student, subnamelist, subjectidlist;
    int classids;
    MinMaxmarkes minMaxmarkes;
    /**
     * Holds the displayed text of the order-by spinner ("Name", "Admission no" or "RollNo"), which
     * is sent unchanged as the "type" parameter.
     */
    String typeoderby;
    /**
     * subIds is the subject id that is finally submitted; the subject spinner sets it and the
     * "marks for" spinner then overwrites it.
     */
    String subIds, className, classesqs, yearid;
    Classmodel classmodel;
    // "1" means grade-wise entry, anything else means marks entry
    String flag ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_entry);
        // Optional extra; it is null when the launching intent does not carry it.
        remoteMessage = getIntent().getStringExtra("remoteMessage");
        userInfo = new UserInfo(this);
        yearid = userInfo.YearId();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        // Staff and student ids both come from EmpId, so they are always equal here.
        strstaffid = String.valueOf(userInfo.EmpId());
        strstudentid = String.valueOf(userInfo.EmpId());
        stradmno = userInfo.getmobileno();
        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv = findViewById(R.id.txttoolbarschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("Marks Entry");
        schoolname_tv.setText(userInfo.schoolname());
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Writes the school id just read back into UserInfo, so later reads through
        // userInfo.SchoolID() see the same value.
        userInfo.SchoolID(String.valueOf(strschoolid));

        min_markes = (TextView) findViewById(R.id.min_markes);
        max_markes = (TextView) findViewById(R.id.max_markes);
        mDate_txt = findViewById(R.id.mDate_txt);
        spclass = findViewById(R.id.spclass);
        spsection = findViewById(R.id.spsection);
        spexamtype = findViewById(R.id.spexamtype);
        spselectsubject = findViewById(R.id.spselectsubject);
        spoderby = findViewById(R.id.spoderby);
        marksfor = findViewById(R.id.marksfor);
        // Keeps the "marks for" spinner usable even when it holds a single entry.
        marksfor.setEnabled(true);
        marksfor.setClickable(true);
        msubmit_bn = findViewById(R.id.msubmit_bn);
        //Sections//
        sectionlist = new ArrayList<String>();
        sectionlistid = new ArrayList<String>();
        //Subject//
        subjectlist = new ArrayList<String>();
        subjectlistid = new ArrayList<String>();
        //Exam//
        ExamNamelist = new ArrayList<String>();
        ExamIDlist = new ArrayList<String>();
        Examsections = new ArrayList<Sectionname>();
        //marks for //
        marksfornamelist = new ArrayList<String>();
        markesforidlist = new ArrayList<String>();
        marksforsection = new ArrayList<Sectionname>();

        snolist = new ArrayList<String>();
        snolist.clear();
        admissionnolist = new ArrayList<String>();
        admissionnolist.clear();
        namelist = new ArrayList<String>();
        namelist.clear();
        rollnolist = new ArrayList<String>();
        attStautus = new ArrayList<String>();
        attStautus.clear();
        rollnolist.clear();
        markeslist = new ArrayList<String>();
        markeslist.clear();
        gradelist = new ArrayList<String>();
        gradelist.clear();
        sections = new ArrayList<Sectionname>();
        subject = new ArrayList<Sectionname>();
        //maxmarks//
        maxmarks = new ArrayList<String>();
        minmarks = new ArrayList<String>();
        maxminMarkes = new ArrayList<MinMaxmarkes>();
        exammarkses = new ArrayList<Exammarks>();
        exammarkses.clear();
        studentdata = new ArrayList<Studentdata>();
        world = new ArrayList<Classmodel>();
        world = new ArrayList<Classmodel>();
        worldlists = new ArrayList<String>();
        student = new ArrayList<String>();
        // show the current date//
        final Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH) + 1;
        mDate_txt.setText(c.get(Calendar.DAY_OF_MONTH) + "-" + mMonth + "-" + c.get(Calendar.YEAR));
        String Date = mDate_txt.getText().toString();
        userid = String.valueOf(userInfo.EmpId());
        final String schoolid = strschoolid;
        // Parameters for the sections request; they are built once here and reused by every class
        // selection, so only empid and Schoolid are sent and never the class itself.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("empid", "" + userid);
        params.put("Schoolid", "" + schoolid);

        // Class names and ids arrive as two parallel lists from the launching activity; position i
        // in classlist names the class whose id is classidlist.get(i).
        final ArrayList<String> classlist = (ArrayList<String>) getIntent().getSerializableExtra("worldlist");
        final ArrayList<String> classidlist = (ArrayList<String>) getIntent().getSerializableExtra("ClassId");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MarksEntry.this, android.R.layout.simple_spinner_dropdown_item, classlist);
        spclass.setAdapter(dataAdapter);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //find id//
                userInfo.classid(classidlist.get(i).toString());
                className = spclass.getSelectedItem().toString();
                classid = classidlist.get(i).toString();
                userInfo.classid(classid);
                userInfo.setclassName(className);
                // Clearing the downstream choices makes the submit check fail until section, exam
                // and subject are picked again for the new class.
                sectionid = null;
                examid = null;
                subIds = null;
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                };
                // Web_Json posts params to the URL and calls success with the response body, which
                // parseResponse then turns into the section spinner.
                Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
                webjson.execute(Base_url_service.BaseUrl + Base_url_service.wsections);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every selection, including the order-by text, must be non-null before anything
                // is sent; otherwise the dialog is shown and no request is made.
                if (strschoolid != null && yearid != null && className != null && sectionid != null && examid != null && subIds != null && typeoderby != null) {
                    // flag comes from the FLAG field of the last min/max response; "1" sends the
                    // grade path and any other value, including "", sends the marks path.
                    if (flag.equalsIgnoreCase("1")) {
                        forgrade();
                    } else {
                        formarks();
                    }
                } else {
                    new AlertDialog.Builder(MarksEntry.this)
                            .setTitle("")
                            .setMessage("Please select all the fields properly ,All fields are Mandatory,\n Or if you don't have permisson contact admin for permission")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });
    }

    /**
     * Posts the full selection to the same endpoint as formarks; the paths differ only in the
     * parser, which here reads a "grade" field per student and opens EnterGradeWise.
     */
    public void forgrade() {
        final String schoolid = strschoolid;
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", "" + schoolid);
        params.put("yearid", yearid);
        params.put("ClassName", className);
        params.put("sectionid", sectionid);
        params.put("examid",examid);
        params.put("subjectid", subIds);
        params.put("type", typeoderby);
        // Saves the submitted subject id, which may be the "marks for" id rather than the subject
        // spinner's id, so the next screen can read it from UserInfo.
        userInfo.subjectid(subIds);
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                // Saves the entry mode alongside the other selections before the student list is
                // parsed.
                userInfo.setGrade(flag);
                parseResponsGrade(response);
                Toast.makeText(MarksEntry.this, "" + flag, Toast.LENGTH_SHORT).show();
            }
        };
        Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
        webjson.execute(Base_url_service.BaseUrl + Base_url_service.wmaxminmarkes);
    }

    /**
     * Same request as forgrade; the response is parsed for a "marks" field per student and
     * EnterMarks is opened.
     */
    public void formarks() {
        final String schoolid = strschoolid;
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Schoolid", "" + schoolid);
        params.put("yearid", yearid);
        params.put("ClassName", className);
        params.put("sectionid", sectionid);
        params.put("examid", examid);
        params.put("subjectid", subIds);
        params.put("type", typeoderby);
        userInfo.subjectid(subIds);
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                userInfo.setGrade(flag);
                parseResponsmaxminmarkes(response);
                Toast.makeText(MarksEntry.this, "" + flag, Toast.LENGTH_SHORT).show();
            }
        };
        Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
        webjson.execute(Base_url_service.BaseUrl + Base_url_service.wmaxminmarkes);
    }

    //parse secions//
    private void parseResponse(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                sectionlist.clear();
                sections.clear();
                sectionlistid.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        Sectionname grpall = new Sectionname(jArray.getJSONObject(i).getInt("SectionId"), jArray.getJSONObject(i).getString("SectionName"));
                        // The setters store the same values the constructor just read, using opt*
                        // lookups.
                        grpall.setSections(obj.optString("SectionName"));
                        grpall.setSectionid(obj.optInt("SectionId"));
                        sections.add(grpall);
                        sectionlist.add(obj.optString("SectionName"));
                        sectionlistid.add(obj.getString("SectionId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
        // Runs even when response is null or parsing failed, so the spinner is rebuilt from
        // whatever sectionlist already holds.
        spsection = findViewById(R.id.spsection);
        ArrayAdapter<String> dataadapters = new ArrayAdapter<String>(MarksEntry.this, android.R.layout.simple_spinner_dropdown_item, sectionlist);
        spsection.setAdapter(dataadapters);
        // Picking a section requests exams using only school, year and class; the section id is
        // saved but not sent, so the exam list does not depend on it.
        spsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                userInfo.sectionid(String.valueOf(sections.get(i).getSectionid()));
                sectionid = String.valueOf(sections.get(i).getSectionid());
                // take selected items from spinner//
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Schoolid","" + strschoolid);
                params.put("yearid", yearid);
                params.put("ClassName", className);
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponseexam(response);
                    }
                };
                Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
                webjson.execute(Base_url_service.BaseUrl + Base_url_service.getexam);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //parse exam///
    private void parseResponseexam(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                ExamNamelist.clear();
                ExamIDlist.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        Sectionname grpall = new Sectionname(jArray.getJSONObject(i).getInt("examid"), jArray.getJSONObject(i).getString("Exam"));
                        grpall.setSections(obj.optString("Exam"));
                        grpall.setSectionid(obj.optInt("examid"));
                        Examsections.add(grpall);
                        ExamNamelist.add(obj.optString("Exam"));
                        // The id is stored as a string, because the request parameters and the
                        // intent extra are strings.
                        ExamIDlist.add(String.valueOf(obj.optInt("examid")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
        ArrayAdapter<String> dataadapters = new ArrayAdapter<String>(MarksEntry.this, android.R.layout.simple_spinner_dropdown_item, ExamNamelist);
        spexamtype.setAdapter(dataadapters);
        spexamtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen exam id is kept for the subject, "marks for", min/max and final
                // requests.
                examid = ExamIDlist.get(i).toString();
                // take selected items from spinner//
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Schoolid", "" + strschoolid);
                params.put("yearid", yearid);
                params.put("ClassName", className);
                params.put("examid", examid);
                // The subject request is the first in the chain that adds the employee id to
                // school, year, class and exam.
                params.put("empid", String.valueOf(userInfo.EmpId()));
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponssubject(response);
                    }
                };
                Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
                webjson.execute(Base_url_service.BaseUrl + Base_url_service.wsubjectnew);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //parse subject//
    private void parseResponssubject(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                subjectlist.clear();
                subjectlistid.clear();
                subject.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        Sectionname grpall = new Sectionname(jArray.getJSONObject(i).getInt("subjectid"), jArray.getJSONObject(i).getString("name"));
                        grpall.setSections(obj.optString("name"));
                        grpall.setSectionid(obj.optInt("subjectid"));
                        subject.add(grpall);
                        subjectlist.add(obj.optString("name"));
                        subjectlistid.add(String.valueOf(obj.optInt("subjectid")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
        ArrayAdapter<String> dataadapters = new ArrayAdapter<String>(MarksEntry.this, android.R.layout.simple_spinner_dropdown_item, subjectlist);
        spselectsubject.setAdapter(dataadapters);
        //for order by spinner//
        List<String> list = new ArrayList<String>();
        list.add("Name");
        list.add("Admission no");
        list.add("RollNo");
        ArrayAdapter<String> oderbyadapters = new ArrayAdapter<String>(MarksEntry.this, android.R.layout.simple_spinner_dropdown_item, list);
        spoderby.setAdapter(oderbyadapters);
        spoderby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeoderby = spoderby.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Picking a subject sets subIds, clears the entry mode and the shown min/max, then
        // requests the "marks for" entries for that subject.
        spselectsubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                userInfo.subjectid(String.valueOf(subject.get(i).getSectionid()));
                subIds = String.valueOf(subject.get(i).getSectionid());
                // Resetting flag keeps the previous subject's grade/marks mode from being used if
                // no min/max response arrives for the new one.
                flag = "";
                min_markes.setText("");
                max_markes.setText("");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Schoolid", "" + strschoolid);
                params.put("yearid", yearid);
                params.put("ClassName", className);
                params.put("examid", examid);
                params.put("subjectid", subIds);
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponsmarkesfor(response);
                    }
                };
                Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
                webjson.execute(Base_url_service.BaseUrl + Base_url_service.wmarkesfor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //parse marks for//
    private void parseResponsmarkesfor(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                marksfornamelist.clear();
                markesforidlist.clear();
                marksforsection.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        Sectionname grpall = new Sectionname(jArray.getJSONObject(i).getInt("subjectid"), jArray.getJSONObject(i).getString("name"));
                        grpall.setSections(obj.optString("name"));
                        grpall.setSectionid(obj.optInt("subjectid"));
                        marksforsection.add(grpall);
                        marksfornamelist.add(obj.optString("name"));
                        markesforidlist.add(String.valueOf(obj.optInt("subjectid")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
        //marks for//
        ArrayAdapter<String> dataAd = new ArrayAdapter<String>(MarksEntry.this, android.R.layout.simple_spinner_dropdown_item, marksfornamelist);
        marksfor.setAdapter(dataAd);
        marksfor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // Overwrites the subject id chosen above, so the final request sends this entry's
                // id; UserInfo still holds the subject spinner's id, which the log line below
                // prints, until forgrade or formarks saves subIds.
                subIds = String.valueOf(marksforsection.get(i).getSectionid());
                Log.d("subjectid", subIds);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Schoolid", "" + strschoolid);
                params.put("yearid", yearid);
                params.put("ClassName", className);
                params.put("sectionid", sectionid);
                params.put("examid", examid);
                params.put("subjectid", subIds);
                // typeoderby is sent as it stands, so it is null when no order has been chosen
                // yet.
                params.put("type", typeoderby);
                Log.d("subid",userInfo.subjectid());
                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponsminmax(response);
                    }
                };
                Web_Json webjson = new Web_Json(MarksEntry.this, requestCallbacks, params);
                webjson.execute(Base_url_service.BaseUrl + Base_url_service.wgetminimax);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
    }
    //parse min and max marks//
    private void parseResponsminmax(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                maxminMarkes.clear();
                minmarks.clear();
                maxmarks.clear();
                // markesforidlist is emptied here as well; the "marks for" listener is unaffected
                // because it reads ids from marksforsection.
                markesforidlist.clear();
                flag = "";
                min_markes.setText("");
                max_markes.setText("");
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        flag= obj.getString("FLAG");
                        MinMaxmarkes grpall = new MinMaxmarkes(jArray.getJSONObject(i).getInt("minmarks"), jArray.getJSONObject(i).getInt("maxmarks"));
                        grpall.setMinmarkes(obj.optInt("minmarks"));
                        grpall.setMaxmarkes(obj.optInt("maxmarks"));
                        maxminMarkes.add(grpall);
                        maxmarks.add(String.valueOf(obj.optInt("maxmarks")));
                        minmarks.add(String.valueOf(obj.optInt("minmarks")));
                        // optString is used for display and optInt for storage, so a numeric
                        // string such as "35" shows as is and is stored as 35.
                        min_markes.setText("Min_marks" + "\n" + obj.optString("minmarks"));
                        max_markes.setText("Max_marks" + "\n" + obj.optString("maxmarks"));
                        userInfo.minmarkes(String.valueOf(obj.optInt("minmarks")));
                        userInfo.maxmarkes(String.valueOf(obj.optInt("maxmarks")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
    }

    //getting mark//
    private void parseResponsmaxminmarkes(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        // The constructor's getString calls need all six keys, so a row missing
                        // any of them throws before the adds below and is left out of every list,
                        // which keeps the lists aligned by index.
                        Exammarks grpall = new Exammarks(jArray.getJSONObject(i).getString("sno"),
                                jArray.getJSONObject(i).getString("admissionno"),
                                jArray.getJSONObject(i).getString("name"),
                                jArray.getJSONObject(i).getString("RollNo"),
                                jArray.getJSONObject(i).getString("marks"),
                                jArray.getJSONObject(i).getString("status"));
                        grpall.setSno(obj.optString("sno"));
                        grpall.setAdmissionno(obj.optString("admissionno"));
                        grpall.setName(obj.optString("name"));
                        grpall.setRollNo(obj.optString("RollNo"));
                        grpall.setStatus(obj.optString("status"));
                        exammarkses.add(grpall);
                        snolist.add(obj.optString("sno"));
                        admissionnolist.add(obj.optString("admissionno"));
                        namelist.add(obj.optString("name"));
                        rollnolist.add(obj.optString("RollNo"));
                        markeslist.add(obj.optString("marks"));
                        attStautus.add(obj.getString("status"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // EnterMarks is started even when the array is empty, in which case it receives
                // empty lists.
                Intent in = new Intent(this, EnterMarks.class);
                in.putExtra("examid", examid);
                in.putExtra("snolist", snolist);
                in.putExtra("admissionnolist", admissionnolist);
                in.putExtra("namelist", namelist);
                in.putExtra("rollnolist", rollnolist);
                in.putExtra("markeslist", markeslist);
                in.putExtra("attStautus", attStautus);
                startActivity(in);
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
    }

    /**
     * Works like the marks parser, but reads each student's value from "grade" into gradelist and
     * opens EnterGradeWise.
     */
    private void parseResponsGrade(String response) {
        if (response != null) {
            try {
                JSONArray jArray = new JSONArray(response);
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject obj = jArray.getJSONObject(i);
                        Exammarks grpall = new Exammarks(jArray.getJSONObject(i).getString("sno"),
                                jArray.getJSONObject(i).getString("admissionno"),
                                jArray.getJSONObject(i).getString("name"),
                                jArray.getJSONObject(i).getString("RollNo"),
                                jArray.getJSONObject(i).getString("grade"),
                                jArray.getJSONObject(i).getString("status"));
                        grpall.setSno(obj.optString("sno"));
                        grpall.setAdmissionno(obj.optString("admissionno"));
                        grpall.setName(obj.optString("name"));
                        grpall.setRollNo(obj.optString("RollNo"));
                        grpall.setStatus(obj.optString("status"));
                        exammarkses.add(grpall);
                        snolist.add(obj.optString("sno"));
                        admissionnolist.add(obj.optString("admissionno"));
                        namelist.add(obj.optString("name"));
                        rollnolist.add(obj.optString("RollNo"));
                        gradelist.add(obj.optString("grade"));
                        attStautus.add(obj.getString("status"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent in = new Intent(this, EnterGradeWise.class);
                in.putExtra("examid", examid);
                in.putExtra("snolist", snolist);
                in.putExtra("admissionnolist", admissionnolist);
                in.putExtra("namelist", namelist);
                in.putExtra("rollnolist", rollnolist);
                // The grades go under the "markeslist" key, the same key the marks screen
                // receives, with gradelist as the value.
                in.putExtra("markeslist", gradelist);
                in.putExtra("attStautus", attStautus);
                startActivity(in);
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(this)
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
    }

    /**
     * Runs after onCreate and each time the user returns from the entry screen; clearing the
     * per-student lists keeps rows from the last submit from being added to by the next one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        snolist.clear();
        admissionnolist.clear();
        namelist.clear();
        rollnolist.clear();
        markeslist.clear();
        gradelist.clear();
        attStautus.clear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
