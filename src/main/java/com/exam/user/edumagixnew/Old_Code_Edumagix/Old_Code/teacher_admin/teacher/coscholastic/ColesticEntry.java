/*
 * Lets a teacher narrow co-scholastic grading to one class, section, skill group, skill and term
 * through five chained spinners, then fetches the matching students and opens EnterGrade with
 * them. Class names and ids arrive as intent extras. Each later spinner is filled from a web
 * request that fires when the spinner before it selects an item, and its parse method installs the
 * next selection listener. The chosen ids are kept in fields and mirrored into UserInfo, and
 * choosing a class resets every downstream id to null. Submit sends the ids only when none is
 * null, parseResponsGrade turns the reply into five parallel lists for the next screen, and
 * onResume empties those lists again.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry.MinMaxmarkes;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Studentdata;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColesticEntry extends AppCompatActivity {
    SharedPreferences pref;

    /**
     * Source of the stored school, year and employee values read in onCreate; each spinner choice
     * is also written back into it.
     */
    UserInfo userInfo;

    /**
     * Filled from getmobileno in onCreate.
     */
    String stradmno;
    /**
     * classid and sectionid come from the class and section spinners, and yearid comes from
     * UserInfo; submit sends all three and refuses while any is null.
     */
    String strusertype,className,classid,sectionid,yearid,classesqs;
    String stryearid;
    /**
     * skillgroupid and skillnameid are set by the skill group and skill spinners and reset to null
     * when another class is picked; strschoolid goes into every request.
     */
    String strstaffid,skillgroupid,strstudentid,strschoolid,strschoolname,subIds,skillname,skillnameid,typeoderby;
    /**
     * termsid is set only by the term spinner, so null means no term has been selected yet, which
     * blocks submit.
     */
    String remoteMessage,termsid,strstudname;
    int classids;
    String userid;
    /**
     * Receives one ColesticGrade per student row kept by parseResponsGrade.
     */
    ArrayList<ColesticGrade> colesticgrade_list;
    //minmax array
    ArrayList<MinMaxmarkes> maxminMarkes;
    ImageButton backbutton;
    SimpleDateFormat dateFormat;
    WebView w1;
    /**
     * termsforidlist holds term ids as text, in the same order as termsnamelist.
     */
    ArrayList<String> worldlists,termsforidlist;
    ArrayList<Classmodel> world;
    /**
     * Parallel lists: in each name/id pair (sectionlist/sectionlistid,
     * SkillGroupNamelist/SkillGroupIdlist, skillnamelist/skillidlist), index i of both lists
     * describes the same row. The five student lists (snolist, studentidlist, namelist,
     * admissionnolist, gradelist) line up the same way.
     */
    ArrayList<String> namelist,gradelist,student,gradeScalelist,attStautus,sectionlist,sectionlistid,skillnamelist,SkillGroupNamelist,SkillGroupIdlist,admissionnolist,snolist,skillidlist,studentidlist,termsnamelist;
    /**
     * Section rows from parseResponse in spinner order; the section listener reads the selected id
     * from here by position.
     */
    ArrayList<Sectionname> sections;
    /**
     * Filled in a cascade: spclass from intent extras, then spsection, spskillgroup,
     * spselectskillname and marksfor from server replies; spoderby is only looked up.
     */
    Spinner spclass,spsection,spskillgroup,spselectskillname,spoderby,marksfor;
    TextView mDate_txt, user_name_ac,min_markes,max_markes;
    ArrayList<Studentdata>studentdata;
    Classmodel classmodel;
    Button msubmit_bn;
    MinMaxmarkes minMaxmarkes;
    TextView schoolname_tv;

    /**
     * Reads the stored user data, binds the views, creates the shared lists, fills the class
     * spinner from intent extras and installs the class and submit listeners; every later spinner
     * is filled from a network callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colesticarea_entry);
        Intent intent1 = getIntent();
        remoteMessage= intent1.getStringExtra("remoteMessage");
        userInfo= new UserInfo(this);
        // yearid is the year sent on submit; stryearid is read from the same source.
        this.yearid =userInfo.YearId();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid =userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid= userInfo.SchoolID();
        strusertype=userInfo.getuserType();
        strstaffid=String.valueOf(userInfo.EmpId());
        strstudentid=String.valueOf(userInfo.EmpId());
        stradmno=userInfo.getmobileno();


        //Initialise the views
        backbutton = (ImageButton) findViewById(R.id.button_back);
        schoolname_tv = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        // The toolbar title is fixed text, and the school name comes from UserInfo.
        user_name_ac.setText("Co Scholastic Area");
        schoolname_tv.setText(userInfo.schoolname());
        // The back arrow behaves like the system back key.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userInfo.SchoolID(String.valueOf(strschoolid));

        min_markes = findViewById(R.id.min_markes);
        max_markes = findViewById(R.id.max_markes);
        mDate_txt = findViewById(R.id.mDate_txt);
        spclass = findViewById(R.id.spclass);
        spsection = findViewById(R.id.spsection);
        spskillgroup = findViewById(R.id.spskillgroup);
        spselectskillname = findViewById(R.id.spselectskillname);
        spoderby = findViewById(R.id.spoderby);
        marksfor = findViewById(R.id.termsfor);
        msubmit_bn = findViewById(R.id.msubmit_bn);
        // The lists are created here, before the class spinner gets its adapter, because its
        // selection starts the request chain whose callbacks clear and fill them.
        sectionlist = new ArrayList<>();
        sectionlistid= new ArrayList<>();
        SkillGroupNamelist= new ArrayList<>();
        SkillGroupIdlist= new ArrayList<>();
        skillidlist= new ArrayList<>();
        skillnamelist= new ArrayList<>();
        termsnamelist= new ArrayList<>();
        termsforidlist= new ArrayList<>();
        snolist = new ArrayList<>();
        snolist.clear();
        studentidlist = new ArrayList<>();
        studentidlist.clear();
        admissionnolist = new ArrayList<>();
        admissionnolist.clear();
        namelist = new ArrayList<>();
        namelist.clear();
        gradelist = new ArrayList<>();
        attStautus = new ArrayList<>();
        attStautus.clear();
        gradelist.clear();
        gradeScalelist = new ArrayList<>();
        gradeScalelist.clear();
        maxminMarkes = new ArrayList<>();
        sections = new ArrayList<>();
        colesticgrade_list=new ArrayList<>();
        colesticgrade_list.clear();
        studentdata = new ArrayList<>();
        world = new ArrayList<>();
        world = new ArrayList<>();
        worldlists= new ArrayList<>();
        student= new ArrayList<>();
        // Calendar.MONTH counts from 0, hence the +1; day and month are not zero-padded, so day 5
        // with MONTH index 2 shows as 5-3- followed by the year.
        Calendar c = Calendar.getInstance();
        int mMonth = c.get(Calendar.MONTH) + 1;
        mDate_txt.setText((c.get(Calendar.DATE)) + "-" + mMonth + "-" + c.get(Calendar.YEAR));
        String currentDateandTime = mDate_txt.getText().toString();

        userid = String.valueOf(userInfo.EmpId());

        // Built once and captured by the class listener, so every section request sends the same
        // empid and Schoolid.
        HashMap<String, String> values1 = new HashMap<String, String>();
        values1.put("empid", "" + userid);
        values1.put("Schoolid", "" + strschoolid);
        // The launching screen must pass worldlist (class names) and ClassId (class ids) in the
        // same order; the spinner shows the names and the listener looks up the id at the same
        // position.
        ArrayList<String>  worldlist= (ArrayList<String>) getIntent().getSerializableExtra("worldlist");
        ArrayList<String>  classidlist= (ArrayList<String>) getIntent().getSerializableExtra("ClassId");
        ArrayAdapter<String> classptimer = new ArrayAdapter<String>(ColesticEntry.this, android.R.layout.simple_spinner_dropdown_item, worldlist);
        // A Spinner reports position 0 as selected once a non-empty adapter is laid out, so the
        // section request for the first class runs without a tap.
        spclass.setAdapter(classptimer);
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is taken from classidlist by spinner position, so classidlist needs at
                // least as many entries as worldlist.
                userInfo.classid(classidlist.get(position).toString());
                className = spclass.getSelectedItem().toString();
                classid = classidlist.get(position).toString();
                userInfo.classid(classid);
                userInfo.setclassName(className);
                // Nulling the downstream ids makes submit refuse until the section, skill group,
                // skill and term spinners each select an item again after the class change.
                sectionid = null;
                skillgroupid = null;
                skillnameid = null;
                termsid = null;
                // The reply goes to parseResponse, which fills the section spinner and installs
                // the next step of the chain.
                String URL = Base_url_service.BaseUrl + Base_url_service.wsections;
                RequestCallbacks listener = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                };
                // Web_Json gets this activity, the listener and the request values and runs
                // against URL; the listener's success hands the reply body on.
                Web_Json web_json = new Web_Json(ColesticEntry.this, listener, values1);
                web_json.execute(URL);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        msubmit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each id becomes non-null only when its spinner selects an item, and a spinner
                // whose list came back empty never selects, so its id stays null and this check
                // fails.
                if (strschoolid!=null && yearid!=null && classid!=null && sectionid!=null && skillgroupid!=null && skillnameid!=null && termsid!=null){
                    // A new map is built on each tap and shadows the one made in onCreate, so the
                    // section request's map is left unchanged.
                    HashMap<String, String> values1 = new HashMap<String, String>();
                    values1.put("Schoolid", "" + strschoolid);
                    values1.put("yearid", "" + yearid);
                    values1.put("classid", "" + classid);
                    values1.put("sectionid", "" + sectionid);
                    values1.put("skillgrpid", "" + skillgroupid);
                    values1.put("skillid", "" + skillnameid);
                    values1.put("termid", "" + termsid);
                    // The reply goes to parseResponsGrade, which builds the student lists and
                    // opens EnterGrade.
                    String URL = Base_url_service.BaseUrl + Base_url_service.studentlistforcocolastic;
                    RequestCallbacks listener = new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseResponsGrade(response);
                        }
                    };
                    Web_Json web_json = new Web_Json(ColesticEntry.this, listener, values1);
                    web_json.execute(URL);
                }else {
                    // Shown when any of the seven values is null, for example when the term
                    // spinner has not been filled yet.
                    new AlertDialog.Builder(ColesticEntry.this)
                            .setTitle("")
                            .setMessage("Please select all the fields properly ,All fields are Mandatory,\n" +
                                    " Or if you don't have permisson contact admin for permission")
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

    /////********validation with Json Response Handling********//////
    private void parseResponse(String response) {
        // Fills the section spinner from a JSON array of SectionId and SectionName objects. The
        // lists are emptied first, so a null response rebinds the spinner to an empty list.
        sectionlist.clear();
        // keep section positions aligned with the spinner items
        sections.clear();
        sectionlistid.clear();
        if (response != null) {

            try {
                // If the body does not parse as a JSON array, the catch shows the error dialog
                // and the spinner is left empty.
                JSONArray dataArray = new JSONArray(response);

                // Each row has its own try: the constructor's getInt and getString throw for a
                // missing SectionId or SectionName, so such a row is skipped before anything is
                // added and the three lists stay the same length.
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject server_response = dataArray.getJSONObject(i);
                        Sectionname sectionname = new Sectionname(dataArray.getJSONObject(i).getInt("SectionId"),
                                dataArray.getJSONObject(i).getString("SectionName"));

                        // The setters store the same values again through the opt getters, which
                        // return defaults instead of throwing.
                        sectionname.setSections(server_response.optString("SectionName"));
                        sectionname.setSectionid(server_response.optInt("SectionId"));
                        sections.add(sectionname);
                        sectionlist.add(server_response.optString("SectionName"));
                        // getString returns a numeric value as text, so a SectionId of 4 is stored
                        // as "4".
                        sectionlistid.add(dataArray.getJSONObject(i).getString("SectionId"));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(ColesticEntry.this)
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

        spsection = findViewById(R.id.spsection);
        // With an empty list no item is selected, so sectionid stays null and submit shows the
        // mandatory-fields dialog.
        ArrayAdapter<String> sectionlistadp = new ArrayAdapter<String>(ColesticEntry.this, android.R.layout.simple_spinner_dropdown_item, sectionlist);
        spsection.setAdapter(sectionlistadp);

        // The listener is replaced each time sections are reloaded; as with the class spinner,
        // position 0 is selected after the adapter is set, which starts the skill-group request.
        spsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The leading entries of sections are this reply's rows in spinner order, so the
                // position picks the matching section id.
                userInfo.sectionid(String.valueOf(sections.get(position).getSectionid()));
                sectionid=String.valueOf(sections.get(position).getSectionid());
                // Only Schoolid is sent, so the skill-group list does not depend on which section
                // is chosen; the reply goes to parseResponseexam.
                HashMap<String, String> values1 = new HashMap<String, String>();
                values1.put("Schoolid", "" + strschoolid);
                String URL = Base_url_service.BaseUrl + Base_url_service.getskillname;
                RequestCallbacks listener = new RequestCallbacks() {
                    @Override
                    public void success(String response1) {
                        parseResponseexam(response1);
                    }
                };
                Web_Json web_json = new Web_Json(ColesticEntry.this, listener, values1);
                web_json.execute(URL);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Unlike parseResponse, the lists here are cleared only after the reply parses as an array, so
     * a null reply or bad JSON rebinds the spinner to the previous skill groups.
     */
    private void parseResponseexam(String response) {
        if (response != null) {

            try {
                JSONArray dataArray = new JSONArray(response);
                SkillGroupNamelist.clear();
                SkillGroupIdlist.clear();
                // Rows need paraid and parameterdetail; getInt or getString throws for a missing
                // key, so that row is skipped and the name and id lists stay aligned.
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject server_response = dataArray.getJSONObject(i);
                        Sectionname sectionname = new Sectionname(dataArray.getJSONObject(i).getInt("paraid"),
                                dataArray.getJSONObject(i).getString("parameterdetail"));
                        sectionname.setSections(server_response.optString("parameterdetail"));
                        sectionname.setSectionid(server_response.optInt("paraid"));
                        sections.add(sectionname);
                        SkillGroupNamelist.add(server_response.optString("parameterdetail"));
                        SkillGroupIdlist.add(String.valueOf(server_response.optInt("paraid")));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(ColesticEntry.this)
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

        // Rebinding selects position 0 again, which runs the listener below and requests the
        // skills of the first group.
        ArrayAdapter<String> sectionlistadp = new ArrayAdapter<String>(ColesticEntry.this, android.R.layout.simple_spinner_dropdown_item, SkillGroupNamelist);
        spskillgroup.setAdapter(sectionlistadp);

        spskillgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The group id is sent under the key skillid, with the school id under the
                // lowercase key schoolid rather than the Schoolid used in the section and submit
                // requests; parseResponssubject handles the reply.
                skillgroupid=SkillGroupIdlist.get(position).toString();
                userInfo.setskillgrpid(skillgroupid);
                HashMap<String, String> values1 = new HashMap<String, String>();
                values1.put("schoolid", "" + strschoolid);
                values1.put("skillid", "" + skillgroupid);
                String URL = Base_url_service.BaseUrl + Base_url_service.getskillgrade;
                RequestCallbacks listener = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponssubject(response);
                    }
                };
                Web_Json web_json = new Web_Json(ColesticEntry.this, listener, values1);
                web_json.execute(URL);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Same pattern keyed on SkillId and SkillName: the lists are cleared only after the reply
     * parses, and a row missing either key is skipped by the inner catch so names and ids stay
     * aligned.
     */
    private void parseResponssubject(String response) {
        if (response != null) {

            try {
                JSONArray dataArray = new JSONArray(response);
                skillnamelist.clear();
                skillidlist.clear();
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject server_response = dataArray.getJSONObject(i);
                        Sectionname sectionname = new Sectionname(dataArray.getJSONObject(i).getInt("SkillId"),
                                dataArray.getJSONObject(i).getString("SkillName"));
                        sectionname.setSections(server_response.optString("SkillName"));
                        sectionname.setSectionid(server_response.optInt("SkillId"));
                        sections.add(sectionname);
                        skillnamelist.add(server_response.optString("SkillName"));
                        skillidlist.add(String.valueOf(server_response.optInt("SkillId")));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(ColesticEntry.this)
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

        // Binding the adapter selects the first skill, which stores its id and name and requests
        // the terms.
        ArrayAdapter<String> sectionlistadp = new ArrayAdapter<String>(ColesticEntry.this, android.R.layout.simple_spinner_dropdown_item, skillnamelist);
        spselectskillname.setAdapter(sectionlistadp);
        spselectskillname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the same position, so UserInfo receives a matching name
                // and id pair.
                skillnameid=skillidlist.get(position).toString();
                skillname=skillnamelist.get(position).toString();
                userInfo.setskillName(skillname);
                userInfo.setskillid(skillnameid);
                // Only schoolid is sent, so the terms offered do not depend on the skill chosen;
                // parseResponsterms handles the reply.
                HashMap<String, String> values1 = new HashMap<String, String>();
                values1.put("schoolid", "" + strschoolid);
                String URL = Base_url_service.BaseUrl + Base_url_service.getterms;
                RequestCallbacks listener = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponsterms(response);
                    }
                };
                Web_Json web_json = new Web_Json(ColesticEntry.this, listener, values1);
                web_json.execute(URL);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Term rows use paraid for the id and parameterdetail for the label shown. A row missing
     * either key is skipped by the inner catch, and the lists are cleared only after the reply
     * parses as an array.
     */
    private void parseResponsterms(String response) {
        if (response != null) {

            try {
                JSONArray dataArray = new JSONArray(response);
                termsnamelist.clear();
                termsforidlist.clear();
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JSONObject server_response = dataArray.getJSONObject(i);
                        Sectionname sectionname = new Sectionname(dataArray.getJSONObject(i).getInt("paraid"),
                                dataArray.getJSONObject(i).getString("parameterdetail"));
                        sectionname.setSections(server_response.optString("name"));
                        sectionname.setSectionid(server_response.optInt("parameterdetail"));
                        sections.add(sectionname);
                        termsnamelist.add(server_response.optString("parameterdetail"));
                        termsforidlist.add(String.valueOf(server_response.optInt("paraid")));
                        userInfo.settermid(termsid);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(ColesticEntry.this)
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

        // The first term is selected after binding, which sets termsid and completes the ids that
        // submit checks.
        ArrayAdapter<String> sectionlistadp = new ArrayAdapter<String>(ColesticEntry.this, android.R.layout.simple_spinner_dropdown_item, termsnamelist);
        marksfor.setAdapter(sectionlistadp);
        marksfor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // termsid is the last of the checked ids to become non-null, so from here submit
                // can send the student request.
                termsid=termsforidlist.get(position).toString();
                userInfo.settermid(termsid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Rows need sno, studentid, name, admissionno and grade. getString throws for any missing key,
     * so that row is skipped and the five student lists keep exactly one entry per kept row. The
     * lists are appended to, not cleared, and a null reply does nothing at all.
     */
    private void parseResponsGrade(String response) {
        if (response != null) {

            try {
                JSONArray dataArray = new JSONArray(response);
                for (int i = 0; i < dataArray.length(); i++) {
                    try {

                        JSONObject server_response = dataArray.getJSONObject(i);

                        ColesticGrade colesticGrade = new ColesticGrade(
                                dataArray.getJSONObject(i).getString("sno"),
                                dataArray.getJSONObject(i).getString("studentid"),
                                dataArray.getJSONObject(i).getString("name"),
                                dataArray.getJSONObject(i).getString("admissionno"),
                                dataArray.getJSONObject(i).getString("grade"));
                        colesticGrade.setSno(server_response.optString("sno"));
                        colesticGrade.setStudentid(server_response.optString("studentid"));
                        colesticGrade.setName(server_response.optString("name"));
                        colesticGrade.setAdmissionno(server_response.optString("admissionno"));
                        colesticgrade_list.add(colesticGrade);
                        snolist.add(server_response.optString("sno"));
                        studentidlist.add(server_response.optString("studentid"));
                        admissionnolist.add(server_response.optString("admissionno"));
                        namelist.add(server_response.optString("name"));
                        gradelist.add(server_response.optString("grade"));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }
                // EnterGrade starts whenever the array parses, even with zero rows; ArrayList is
                // Serializable, so each list travels as an extra. Starting from empty lists, a
                // reply of 3 rows sends five lists of 3 entries each.
                Intent intent=new Intent(ColesticEntry.this,EnterGrade.class);
                intent.putExtra("snolist", snolist);
                intent.putExtra("studentidlist", studentidlist);
                intent.putExtra("namelist", namelist);
                intent.putExtra("admissionnolist", admissionnolist);
                intent.putExtra("gradelist", gradelist);
                startActivity(intent);
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(ColesticEntry.this)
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
     * Runs on first start and again when the user comes back from EnterGrade. Because
     * parseResponsGrade never clears the student lists, emptying them here keeps a later submit
     * from appending to the students of the previous reply.
     */
    @Override
    protected void onResume() {
        super.onResume();
        snolist.clear();
        studentidlist.clear();
        admissionnolist.clear();
        namelist.clear();
        gradelist.clear();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
