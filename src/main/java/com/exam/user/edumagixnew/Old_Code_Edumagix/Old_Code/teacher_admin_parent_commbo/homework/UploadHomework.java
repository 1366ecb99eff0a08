/*
 * Lets a staff user choose a class, section, subject and period through four chained spinners,
 * then opens Edit_upload_homework with those choices. Class names and ids arrive as parallel lists
 * in the launching intent. Choosing a class requests sections. Choosing a section requests
 * subjects and periods in two separate calls. Each response parser refills its own pair of
 * parallel name/id lists, rebuilds its spinner's adapter and installs a selection listener that
 * copies the chosen name and id into activity fields. The floating button reads those fields and
 * only proceeds when all four names are set.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state lives in plain fields, so it lasts for the activity's life and is only
 * overwritten, never cleared, by later selections.
 */
public class UploadHomework extends AppCompatActivity {
    Spinner sphwclass,sphwsection,sphwsubject,sphwperiod;
    Connectionclass connectionclass ;
    String stryearid, strschoolname;
    /**
     * result, error and msg are written by both the subject and period parsers, so the error
     * dialog reads whichever response was parsed last.
     */
    String strclassid, result, error, msg;
    int strschoolid = 0;
    int strstaffid = 0;
    /**
     * The three ids stay 0 until their spinner reports a selection, and they are forwarded as ints
     * to the edit screen.
     */
    int sectionid;
    int subjectid;
    int periodid;
    /**
     * The names start as null, and the edit button's null check is what tells a completed
     * selection from an incomplete one.
     */
    String sectionname;
    String subjectname;
    String periodname;
    String strclassName ;
    TextView txttoolbarschoolname,user_name_ac;
    FloatingActionButton edithomework_button;
    ImageButton button_back;
    SharedPreferences pref;
    UserInfo userInfo;
    Button btnsubmituphw;
    /**
     * Each name list is index-aligned with its id list, so position n in a spinner maps to the id
     * at position n in the matching id list.
     */
    ArrayList<String> Sectionnamelist;
    ArrayList<String> Sectionidlist;
    ArrayList<String> Subjectnamelist;
    ArrayList<String> Subjectidlist;
    ArrayList<String> Periodidlist;
    ArrayList<String> periodnamelist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_homework);
        userInfo=new UserInfo(UploadHomework.this);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        connectionclass = new Connectionclass();

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // SchoolID is stored as a string; a value that is not a decimal integer makes parseInt
        // throw here and stops onCreate.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strstaffid = userInfo.EmpId();
        // Both extras are read without a null check, and they must have the same order and length
        // because the class spinner position indexes classidlist directly.
        final ArrayList classnamelist = (ArrayList) getIntent().getSerializableExtra("classnamelist");
        final ArrayList classidlist = (ArrayList) getIntent().getSerializableExtra("classidlist");
        edithomework_button=(FloatingActionButton)findViewById(R.id.edithomework_button);
        Sectionidlist = new ArrayList<>();
        Sectionnamelist = new ArrayList<>();
        Subjectidlist= new ArrayList<>();
        Subjectnamelist= new ArrayList<>();
        Periodidlist=new ArrayList<>();
        periodnamelist=new ArrayList<>();

        sphwclass=(Spinner)findViewById(R.id.sphwclass);
        sphwsection=findViewById(R.id.sphwsection);
        sphwsubject=findViewById(R.id.sphwsubject);
        sphwperiod=findViewById(R.id.sphwperiod);
        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
        button_back=(ImageButton)findViewById(R.id.button_back);
        user_name_ac=(TextView)findViewById(R.id.user_name_ac);
        user_name_ac.setText("Home Work");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);

        // Spinner reports its first item as selected once its adapter has items, so a non-empty
        // class list starts the section request without a user tap.
        ArrayAdapter<ArrayList> modeAdapter = new ArrayAdapter<ArrayList>(getApplicationContext(),R.layout.spinner_item, classnamelist);
        sphwclass.setAdapter(modeAdapter);
        sphwclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                 strclassName = sphwclass.getSelectedItem().toString();
                // The spinner position is reused as the index into classidlist, for example
                // position 2 selects the third class id.
                strclassid = classidlist.get(position).toString();
                // The chosen class id is also saved through UserInfo, not only kept in the field.
                userInfo.classid(strclassid);
                // The sections request body carries only empid and Schoolid, both taken from
                // UserInfo.
                HashMap<String, String> postData_classID = new HashMap<String, String>();
                postData_classID.put("empid", "" + userInfo.EmpId());
                postData_classID.put("Schoolid", userInfo.SchoolID());
                RequestCallbacks secrequestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponse(response);
                    }
                };
                // The response reaches parseResponse through the callback, and parseResponse
                // tolerates a null response by keeping its previous section list.
                new Web_Json(UploadHomework.this, secrequestCallbacks, postData_classID).execute(Base_url_service.BaseUrl + Base_url_service.wsections);

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        edithomework_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the names are checked; the ids are never checked and may still be 0.
                // Because fields are not cleared when lists reload, a name from an earlier class
                // or section can still satisfy this check.
                if (subjectname!=null && sectionname !=null && periodname!=null && strclassName!=null ){
                    Intent intent=new Intent(UploadHomework.this,Edit_upload_homework.class);
                    intent.putExtra("subjectname",subjectname);
                    intent.putExtra("sectionname",sectionname);
                    intent.putExtra("periodname",periodname);
                    intent.putExtra("strclassName",strclassName);
                    intent.putExtra("strclassid",strclassid);
                    intent.putExtra("sectionid",sectionid);
                    intent.putExtra("subjectid",subjectid);
                    intent.putExtra("periodid",periodid);
                    startActivity(intent);}
                else{
                    // The same dialog covers both a missing selection and, as its text says, a
                    // lack of permission, since this check cannot tell them apart.
                    new android.app.AlertDialog.Builder(UploadHomework.this)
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
     * Rebuilds the section spinner from a JSON array of objects holding SectionId and SectionName,
     * then wires section selection to the subject and period requests.
     */
    private void parseResponse(String response) {
        if (response != null) {

            try {

                // If the response is not a JSON array, this throws before the lists are cleared,
                // so the spinner below is rebuilt from the previous sections.
                JSONArray jsonRootObject = new JSONArray(response);
                Sectionnamelist.clear();
                Sectionidlist.clear();

                for (int i = 0; i < jsonRootObject.length(); i++) {
                    try {
                        JSONObject c = jsonRootObject.getJSONObject(i);
                        // getInt and getString throw when either key is missing. The inner catch
                        // then skips that element before anything is added, which keeps the name
                        // and id lists aligned.
                        Sectionname section = new Sectionname(jsonRootObject.getJSONObject(i).getInt("SectionId"), jsonRootObject.getJSONObject(i).getString("SectionName"));
                        String sectionnames = c.optString("SectionName");
                        int secid = c.optInt("SectionId");
                        section.setSections(sectionnames);
                        section.setSectionid(secid);
                        Sectionnamelist.add(c.optString("SectionName"));
                        // SectionId is stored as its string form and turned back into an int by
                        // parseInt when a section is chosen.
                        Sectionidlist.add(c.getString("SectionId"));

                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }

                }

            } catch (JSONException e1) {
                new androidx.appcompat.app.AlertDialog.Builder(UploadHomework.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e1.printStackTrace();

            }

        }
        // This runs even for a null or unparseable response, so the section spinner always shows
        // the current contents of Sectionnamelist. Setting the listener again replaces the earlier
        // one.
        final ArrayAdapter Sectionadapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, Sectionnamelist);
        sphwsection.setAdapter(Sectionadapter);
        sphwsection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A SectionId string that is not an integer throws here; nothing in this listener
                // catches it.
                sectionid= Integer.parseInt(Sectionidlist.get(position));
                sectionname=sphwsection.getSelectedItem().toString();

                //get_subjecrdetails
                HashMap<String, String> postData_subject = new HashMap<String, String>();
                // The same map is sent to both the subject and period services, so neither request
                // includes the chosen section or class.
                postData_subject.put("Schoolid", userInfo.SchoolID());
                postData_subject.put("empid", "" + userInfo.EmpId());

                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        // Subject and period responses are handled by separate callbacks, but both
                        // parsers write the shared error, msg and result fields.
                        parseResponseforSubject(response);
                    }
                };
                new Web_Json(UploadHomework.this, requestCallbacks, postData_subject).execute(Base_url_service.BaseUrl + Base_url_service.wgetSubject);

                //get_period
                RequestCallbacks periodrequestCallback = new RequestCallbacks() {
                    @Override
                    public void success(String response) {
                        parseResponseforperiod(response);
                    }
                };
                new Web_Json(UploadHomework.this, periodrequestCallback, postData_subject).execute(Base_url_service.BaseUrl + Base_url_service.getperiod);

              }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Expects a JSON array whose elements carry an error flag; elements without a true flag
     * provide a subjecthomeid and a homeworksubject.
     */
    private void parseResponseforSubject(String response) {
        if (response != null) {
            try {
                JSONArray jsonRootObject = new JSONArray(response);
                Subjectidlist.clear();
                Subjectnamelist.clear();
                error = null;
                for (int i = 0; i < jsonRootObject.length(); i++) {
                    try {
                        JSONObject c = jsonRootObject.getJSONObject(i);
                        // error is a field shared with the period parser, and each element
                        // overwrites it. The check after the loop therefore reflects the last
                        // element read; it is reset above, so an empty array shows no dialog.
                        error = c.getString("error");
                        // The match is a case-sensitive substring test: "true" counts as an error,
                        // while "false" or "True" adds the element to the subject lists.
                        if (error.contains("true")) {
                            msg = c.getString("message");
                            result = c.getString("result");
                            // A toast shows the raw error value for each error element, in
                            // addition to the single dialog after the loop.
                            Toast.makeText(UploadHomework.this, error, Toast.LENGTH_SHORT).show();

                        } else {
                            // An element without an error key throws at getString("error") and is
                            // skipped, so it adds no subject.
                            Subjectidlist.add(c.getString("subjecthomeid"));
                            Subjectnamelist.add(c.getString("homeworksubject"));
                        }

                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }

                }
                // When this dialog shows, the last element had a true error, so msg and result
                // hold that element's message and result.
                if (error != null && error.contains("true")) {
                    new AlertDialog.Builder(UploadHomework.this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            } catch (JSONException e1) {
                new AlertDialog.Builder(UploadHomework.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e1.printStackTrace();

            }

        }
        // Uses the activity context and the platform dropdown layout, unlike the section spinner,
        // which uses the application context and spinner_item.
        ArrayAdapter<String> ldgsubjectadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Subjectnamelist);
        sphwsubject.setAdapter(ldgsubjectadapter);

        sphwsubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                       // subjecthomeid was stored as a string and is parsed back to an int here;
                       // the position indexes Subjectidlist in step with Subjectnamelist.
                       subjectid = Integer.parseInt(Subjectidlist.get(position));
                        subjectname=sphwsubject.getSelectedItem().toString();
                     }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
      }
    /**
     * Same flow as the subject parser, using the periodid and period keys and filling the period
     * lists instead.
     */
    private void parseResponseforperiod(String response) {
        if (response != null) {
            try {
                JSONArray jsonRootObject = new JSONArray(response);
                Periodidlist.clear();
                periodnamelist.clear();
                error = null;

                for (int i = 0; i < jsonRootObject.length(); i++) {
                    try {
                        JSONObject c = jsonRootObject.getJSONObject(i);
                        // The shared error field was reset just above, so a previous subject error
                        // cannot trigger this method's dialog.
                        error = c.getString("error");
                        if (error.contains("true")) {
                            msg = c.getString("message");
                            result = c.getString("result");
                            Toast.makeText(UploadHomework.this, error, Toast.LENGTH_SHORT).show();

                        } else {
                            // For example, an element with error "false", periodid "3" and a
                            // period name adds "3" and that name at the same index in the two
                            // period lists.
                            Periodidlist.add(c.getString("periodid"));
                            periodnamelist.add(c.getString("period"));

                        }

                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }

                }
                // The dialog depends only on the last element's flag, so an error in an earlier
                // element shows just its toast.
                if (error != null && error.contains("true")) {
                    new AlertDialog.Builder(UploadHomework.this)
                            .setTitle(msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            } catch (JSONException e1) {
                new AlertDialog.Builder(UploadHomework.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e1.printStackTrace();

            }

        }
        // The period spinner is rebuilt whether or not parsing succeeded, which mirrors how the
        // subject parser rebuilds its spinner.
        ArrayAdapter<String> ldgperiodadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, periodnamelist);
        sphwperiod.setAdapter(ldgperiodadapter);

        sphwperiod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A non-numeric periodid throws here, and this listener has no catch around it.
                periodid = Integer.parseInt(Periodidlist.get(position));
                periodname=sphwperiod.getSelectedItem().toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

             // Every options menu item, not just the home button, goes back, and the method
             // returns true to mark the item as handled.
             onBackPressed();
        return true;
    }
}
