/*
 * Lets a user look up student profiles by class and section, optionally narrowed by a typed name,
 * and hands the results to StudentProfilelist. The class names and their matching class ids arrive
 * as intent extras. Picking a class stores its id in UserInfo and fetches that school's sections,
 * and picking a section stores the section id there too. Either submit button then posts school,
 * year, class and section ids read back from UserInfo. parseResponses splits the reply into
 * twenty-one parallel lists and passes them on as extras. UserInfo is the shared state linking the
 * spinners to the search, so a search uses whatever class and section were last picked.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Studentdata;
import com.exam.user.edumagixnew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields because the listeners and JSON callbacks created in onCreate fill
 * them and read them later.
 */
public class StudentProfile extends AppCompatActivity {
    Spinner spclass,spsection;
    UserInfo userInfo;
    WebView w1;
    /**
     * classname stays null until the class spinner reports a selection, and both submit buttons
     * check for that before sending anything.
     */
    String s1,s2,s3,stryearid,strschoolname,strschoolid,classesqs,roomid="",sectionid,classname,strusertype,strstaffid,strstudentid,stradmno,strstudentname="",strstudname ;
     TextView schoolname_tv,user_name_ac;
    ArrayList<String> worldlists,admisionnolist, admissionno,studentstatus,sectionlist;
    /**
     * Per-student lists filled by parseResponses, where index i of every list belongs to the same
     * record. Both submit buttons replace them with new empty lists before each request.
     */
    ArrayList<String> mylist, stuname,studentid, admissiondate, fathername, mothername,bloodgroup,fathermobileno,mothermobileno,stuemailid,dob,stuclassname,sectionname,status,ews,category,stuaddress,stutransport,stucaste,Religion,stupic;
     ArrayList<String> classidlist;
    int classids,classid;
    ArrayList<Studentdata> studentdata;
    ArrayList<Classmodel> world;
    ArrayList<Sectionname> sections;
    Classmodel classmodel;
    Button btn_class_submit,btn_name_submit,msubmit_bn;
    EditText etstudentname;
    CardView card_name_layout_dropdown,card_class_layout_dropdown;
    ImageButton backbutton;
    SharedPreferences pref;
    SimpleDateFormat dateFormat;
    String userid;

    TextView mDate_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentprofile);
        userInfo = new UserInfo(this);
        mDate_txt = (TextView) findViewById(R.id.mDate_txt);

        spclass = (Spinner) findViewById(R.id.spclass);
        btn_class_submit = (Button) findViewById(R.id.btn_class_submit);
        btn_name_submit = (Button) findViewById(R.id.btn_name_submit);
        etstudentname = (EditText) findViewById(R.id.etstudentname);
        // Field names and view ids cross here: card_name_layout_dropdown holds the view with id
        // card_class_layout_dropdown, and the other field holds the other view.
        card_name_layout_dropdown = (CardView) findViewById(R.id.card_class_layout_dropdown);
        card_class_layout_dropdown = (CardView) findViewById(R.id.card_name_layout_dropdown);

        sectionlist = new ArrayList<>();
        sectionlist.clear();
        sections = new ArrayList<>();
        sections.clear();
        studentdata = new ArrayList<>();
        studentdata.clear();
        world = new ArrayList<Classmodel>();
        world.clear();
        world = new ArrayList<Classmodel>();
        worldlists = new ArrayList<>();
        worldlists.clear();
        admisionnolist=new ArrayList<>();
        studentstatus=new ArrayList<>();
        mylist = new ArrayList<>();
        mylist.clear();
        classidlist = new ArrayList<>();
        classidlist.clear();

        // Student_Name is read from the MyPref preferences, with null as the fallback when it was
        // never stored.
        SharedPreferences loginPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strusertype=userInfo.getuserType();
        // The staff id, the student id and userid further down all come from the same EmpId value
        // turned into text.
        strstaffid= String.valueOf(userInfo.EmpId());
        strstudentid= String.valueOf(userInfo.EmpId());
        stradmno=userInfo.getmobileno();
        strstudname=loginPreferences.getString("Student_Name", null);

        // classids and classesqs still hold their defaults here, 0 and null, because nothing has
        // set them yet.
        classmodel = new Classmodel(classids,classesqs);
        userid= String.valueOf(userInfo.EmpId());
        backbutton = findViewById(R.id.button_back);
        schoolname_tv = findViewById(R.id.txttoolbarschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText("Student Profile");
        schoolname_tv.setText(userInfo.schoolname());
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });


        // One map is reused for every class selection, and each selection overwrites the same two
        // keys, so the section request carries the current empid and school id.
        final HashMap<String, String> hashmap = new HashMap();

        // These replace the lists built above. mylist holds the class names to show and
        // classidlist the ids at the same positions, so position i of one matches position i of
        // the other.
        mylist = (ArrayList<String>) getIntent().getSerializableExtra("worldlist");
        classidlist = (ArrayList<String>) getIntent().getSerializableExtra("ClassId");

        Log.e("mylist==", String.valueOf(mylist));
        Log.e("classidlist==", String.valueOf(classidlist));
        ArrayAdapter<String> adaptersp = new ArrayAdapter<String>(StudentProfile.this, android.R.layout.simple_spinner_dropdown_item, mylist);
        spclass.setAdapter(adaptersp);
        // Android also reports the initial selection once the adapter is set, so a section request
        // goes out as soon as the screen opens, for the first class.
        spclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                classname=spclass.getSelectedItem().toString().trim();
                // Stores the id for the picked row in UserInfo, where the submit handlers read it
                // back as Classid(). For example, choosing the third name (i = 2) saves
                // classidlist.get(2).
                userInfo.classid(classidlist.get(i).toString());
                hashmap.put("empid", userid + "");
                hashmap.put("Schoolid", strschoolid + "");
                RequestCallbacks callback = new RequestCallbacks() {
                    @Override
                    public void success(String result) {

                        parseResponse(result);
                    }

                };

                // The request map carries only empid and Schoolid. The reply goes to
                // parseResponse, which rebuilds the section spinner.
                new Web_Json(StudentProfile.this, callback, hashmap).execute(Base_url_service.BaseUrl+ Base_url_service.wsectionsnew);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Searches the whole chosen class and section, because studentname is sent empty.
        btn_class_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // New lists on each click keep the results of an earlier search out of this one,
                // since parseResponses only appends to them.
                studentid = new ArrayList<String>();
                admissionno = new ArrayList<String>();
                stuname = new ArrayList<String>();
                admissiondate = new ArrayList<String>();
                fathername = new ArrayList<String>();
                mothername = new ArrayList<String>();
                bloodgroup = new ArrayList<String>();
                fathermobileno = new ArrayList<String>();
                mothermobileno = new ArrayList<String>();
                stuemailid = new ArrayList<String>();
                dob = new ArrayList<String>();
                stuclassname = new ArrayList<String>();
                sectionname = new ArrayList<String>();
                status = new ArrayList<String>();
                stucaste = new ArrayList<String>();
                Religion = new ArrayList<String>();
                ews = new ArrayList<String>();
                stuaddress = new ArrayList<String>();
                stutransport = new ArrayList<String>();
                category = new ArrayList<String>();
                stupic = new ArrayList<String>();
                // classname is set only by the class spinner, so this refuses a search until a
                // class has been reported as selected. The section id is not checked here.
                if (strschoolid!= null && stryearid!= null && classname != null) {

                    HashMap<String, String> parms = new HashMap();
                    parms.put("studentname", "");
                    parms.put("schoolid",strschoolid+"");
                    // Ids are read back from UserInfo rather than from the local fields. Appending
                    // "" turns a null value into the text "null" instead of failing.
                    parms.put("yearid", userInfo.YearId()+ "");
                    parms.put("classid", userInfo.Classid()+ "");
                    parms.put("sectionid", userInfo.sectionid()+ "");
                    RequestCallbacks callback = new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            parseResponses(result);
                        }
                    };

                    // The reply is handled by parseResponses, which either shows an error or opens
                    // the result list.
                    new Web_Json(StudentProfile.this, callback, parms).execute(Base_url_service.BaseUrl+ Base_url_service.studentprofile);

                } else {
                    // The dialog only informs, and its OK button does nothing beyond closing it.
                    new AlertDialog.Builder(StudentProfile.this)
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
        // Sends the same request as the class search, except that the typed name goes in as
        // studentname to narrow the results.
        btn_name_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentid = new ArrayList<String>();
                admissionno = new ArrayList<String>();
                stuname = new ArrayList<String>();
                admissiondate = new ArrayList<String>();
                fathername = new ArrayList<String>();
                mothername = new ArrayList<String>();
                bloodgroup = new ArrayList<String>();
                fathermobileno = new ArrayList<String>();
                mothermobileno = new ArrayList<String>();
                stuemailid = new ArrayList<String>();
                dob = new ArrayList<String>();
                stuclassname = new ArrayList<String>();
                sectionname = new ArrayList<String>();
                status = new ArrayList<String>();
                stucaste = new ArrayList<String>();
                Religion = new ArrayList<String>();
                ews = new ArrayList<String>();
                stuaddress = new ArrayList<String>();
                stutransport = new ArrayList<String>();
                category = new ArrayList<String>();
                stupic = new ArrayList<String>();

                // strstudentname keeps the typed text, but the request below reads the field
                // again.
                strstudentname = etstudentname.getText().toString();
                if (strschoolid!= null && stryearid!= null && classname!= null ) {

                    HashMap<String, String> parms = new HashMap();
                    parms.put("studentname", etstudentname.getText().toString() + "");
                    parms.put("schoolid",strschoolid+ "");
                    parms.put("yearid", userInfo.YearId() + "");
                    parms.put("classid", userInfo.Classid() + "");
                    parms.put("sectionid", userInfo.sectionid() + "");
                    RequestCallbacks callback = new RequestCallbacks() {
                        @Override
                        public void success(String result) {

                            parseResponses(result);

                        }
                    };

                    new Web_Json(StudentProfile.this, callback, parms).execute(Base_url_service.BaseUrl+ Base_url_service.studentprofile);

                } else {
                    new AlertDialog.Builder(StudentProfile.this)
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

    public void onButtonClick(View v) {

    }
    /**
     * Switches between the two search panels. Because of how the card fields were bound in
     * onCreate, class_user hides the view with id card_name_layout_dropdown and shows
     * card_class_layout_dropdown, while name_user does the reverse.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        int id = view.getId();
        if (id == R.id.class_user) {
            card_class_layout_dropdown.setVisibility(View.GONE);
            card_name_layout_dropdown.setVisibility(View.VISIBLE);
        } else if (id == R.id.name_user) {
            card_name_layout_dropdown.setVisibility(View.GONE);
            card_class_layout_dropdown.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Any menu item closes the screen, without looking at which item was chosen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return true;
    }

    /**
     * Turns the section reply, a JSON array of objects with SectionId and SectionName, into the
     * section spinner, and wires its selection into UserInfo.
     */
    private void parseResponse(String result) {
        if (result != null) {

            try {
                //Extract data from json and store into ArrayList as class objects
                JSONArray jsonArray = new JSONArray(result);
                sectionlist.clear();
                // keep sections in step with sectionlist so spinner positions match
                sections.clear();
                // An element missing SectionId or SectionName throws in the constructor call,
                // before anything is added. The inner catch then skips it, so both lists skip it
                // together.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        Sectionname sections1 = new Sectionname(jsonArray.getJSONObject(i).getInt("SectionId"), jsonArray.getJSONObject(i).getString("SectionName"));
                        sections1.setSections(jsonobject.optString("SectionName"));
                        sections1.setSectionid(jsonobject.optInt("SectionId"));
                        sections.add(sections1);
                        sectionlist.add(jsonobject.optString("SectionName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached when the reply is not a JSON array. This throws before sectionlist is
                // cleared, so the sections from the previous reply are kept.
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

        // Runs even when result is null or failed to parse, so the spinner then shows the previous
        // section list.
        spsection =(Spinner)findViewById(R.id.spsection);
        ArrayAdapter<String> adaptersections = new ArrayAdapter<String>(StudentProfile.this, android.R.layout.simple_spinner_dropdown_item, sectionlist);
        spsection.setAdapter(adaptersections);
        spsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()  {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into sections, which matches the shown names only
                // because both lists were filled in the same order. For example, the second name
                // shown (position 1) saves the id from sections.get(1).
                userInfo.sectionid(String.valueOf(sections.get(position).getSectionid()));
                sectionid = String.valueOf(sections.get(position).getSectionid());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Reads the student search reply, a JSON array whose elements carry error, message and result,
     * plus the student fields when error is not true.
     */
    private void parseResponses(String result) {
        if (result != null) {
            try {
                JSONArray jsonarray;
                jsonarray = new JSONArray(result);
                 String message = "", result1="";
                // message and result1 are overwritten by each element, so the checks after the
                // loop see only the last element's values.
                for (int i = 0; i < jsonarray.length(); i++) {

                    try {

                        final JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String error = jsonobject.getString("error");
                        message = jsonobject.getString("message");
                        result1 = jsonobject.getString("result");

                        // An element whose error text contains "true" only shows a toast with its
                        // message and adds no student.
                        if(error .contains("true")) {

                            Toast.makeText(this,"" +message,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Every field is read first, so a record missing one adds nothing.
                            for (String key : new String[]{"StudentID", "admissionno", "name", "admissiondate", "fathername", "mothername", "blood", "fmobileno", "mmobileno", "email", "dob", "class", "section", "status", "Caste", "Religion", "ews", "transport", "address", "Category", "studentpic"}) {
                                jsonobject.getString(key);
                            }
                            studentid.add(jsonobject.getString("StudentID"));
                            admissionno.add(jsonobject.getString("admissionno"));
                            stuname.add(jsonobject.getString("name"));
                            admissiondate.add(jsonobject.getString("admissiondate"));
                            fathername.add(jsonobject.getString("fathername"));
                            mothername.add(jsonobject.getString("mothername"));
                            bloodgroup.add(jsonobject.getString("blood"));
                            fathermobileno.add(jsonobject.getString("fmobileno"));
                            mothermobileno.add(jsonobject.getString("mmobileno"));
                            stuemailid.add(jsonobject.getString("email"));
                            dob.add(jsonobject.getString("dob"));
                            stuclassname.add(jsonobject.getString("class"));
                            sectionname.add(jsonobject.getString("section"));
                            status.add(jsonobject.getString("status"));
                            stucaste.add(jsonobject.getString("Caste"));
                            Religion.add(jsonobject.getString("Religion"));
                            ews.add(jsonobject.getString("ews"));
                            stutransport.add(jsonobject.getString("transport"));
                            stuaddress.add(jsonobject.getString("address"));
                            category.add(jsonobject.getString("Category"));
                            stupic.add(jsonobject.getString("studentpic"));

                        }
                    } catch (Exception e) {
                        // Any element missing error, message or one of the student fields lands
                        // here and is skipped, and the loop goes on with the next one.
                        e.printStackTrace();
                    }
                }
                // An empty array leaves message as "", so it goes to the else branch and opens the
                // list with no students.
                if (message .contains("Failure")) {
                    // Shows the last element's result text as the dialog message, and stays on
                    // this screen.
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage(result1)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    // Each list goes out as its own Serializable extra, and index i across all of
                    // them is one student. finish() then takes this screen off the back stack, so
                    // back from the list skips it.
                    Intent notesintent = new Intent(this,StudentProfilelist.class);
                    notesintent.putExtra("studentid", studentid);
                    notesintent.putExtra("admissionno", admissionno);
                    notesintent.putExtra("stuname", stuname);
                    notesintent.putExtra("admissiondate", admissiondate);
                    notesintent.putExtra("fathername", fathername);
                    notesintent.putExtra("mothername", mothername);
                    notesintent.putExtra("bloodgroup", bloodgroup);
                    notesintent.putExtra("fathermobileno", fathermobileno);
                    notesintent.putExtra("mothermobileno", mothermobileno);
                    notesintent.putExtra("stuemailid", stuemailid);
                    notesintent.putExtra("dob", dob);
                    notesintent.putExtra("stuclassname", stuclassname);
                    notesintent.putExtra("sectionname", sectionname);
                    notesintent.putExtra("status", status);
                    notesintent.putExtra("stucaste", stucaste);
                    notesintent.putExtra("Religion", Religion);
                    notesintent.putExtra("ews", ews);
                    notesintent.putExtra("stuaddress", stuaddress);
                    notesintent.putExtra("stutransport", stutransport);
                    notesintent.putExtra("category", category);
                    notesintent.putExtra("stupic", stupic);
                    startActivity(notesintent);
                    finish();

                }
            } catch (JSONException e) {
                // Reached when the whole reply is not a JSON array. No lists are filled, and the
                // screen stays open.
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
     * Only hands over to the default back handling. The toolbar back button calls this too.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
