/*
 * Shows one complaint and the entries filed under it. onCreate fills the header views from Intent
 * extras and saves comp_id in UserInfo. It then calls loadComplaintDetail, which asks the
 * complain_detail web service for that complaint's entries. The response callback hands the text
 * to parseComplaintDetail, which turns each successful JSON element into an Item and shows the
 * list through ComplainAdapter. The floating button opens Update_complain.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Complaindetail extends AppCompatActivity {
    String login_id;
    Toolbar toolbar;

    Spinner spinner;
    FloatingActionButton fab;
    RecyclerView.LayoutManager recyclerViewlayoutManager;

    RecyclerView.Adapter ComplianAdapter;

    UserInfo userInfo;

    TextView tv_student_name, tv_class_name, tv_date, tv_par_name, tv_complain, tv_section_name,tv_user_name;
    TextView txttoolbarschoolname,user_name_ac;
    RecyclerView recyclerView;

    String comp_id, studentname, classname, complain, parentname, Sectionname, mdate;

    ImageButton button_back;
    String username;

    /**
     * Created in onCreate before the request is sent, so parseComplaintDetail can append to it.
     */
    List<Item> GetDataAdapter1;
    Button apply;


    String schoolid, userid, id;
    /**
     * Overwritten by each element of the response array, so after parsing they hold the values
     * from the last element that had these keys.
     */
    String msg, error, results;

    Item user;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_details);

        // Must come before setGui, which reads the school name from userInfo.
        userInfo = new UserInfo(Complaindetail.this);

        setGui();

        // The layout manager is attached now; the adapter is attached only after the response
        // arrives.
        recyclerViewlayoutManager = new LinearLayoutManager(Complaindetail.this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        GetDataAdapter1 = new ArrayList<>();

        // The keys must match those FirstItemAdapter puts; a missing extra gives null.
        comp_id = getIntent().getStringExtra("comp_id");

        mdate = getIntent().getStringExtra("mdate");
        studentname = getIntent().getStringExtra("studentname");
        parentname  = getIntent().getStringExtra("parentname");
        classname = getIntent().getStringExtra("classname");
        Sectionname = getIntent().getStringExtra("sectionname");
        complain = getIntent().getStringExtra("message");


        tv_student_name.setText(studentname);
        tv_date.setText(mdate);
        tv_class_name.setText(classname);
        tv_section_name.setText(Sectionname);
        tv_par_name.setText(parentname);
        tv_complain.setText(complain);

        // loadComplaintDetail reads comp_id back from UserInfo rather than from this field, so it must be
        // stored before the request is made.
        userInfo.setcomp_id(comp_id);

        loadComplaintDetail();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; comp_id stays in UserInfo from onCreate.
                Intent intent = new Intent(Complaindetail.this, Update_complain.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the request parameters from UserInfo: schoolid, and the complaint id under the key
     * "id". It sends them to the URL made from the base path plus the complain_detail endpoint.
     * The reply comes back through success.
     */
    public void loadComplaintDetail(){

        schoolid= userInfo.SchoolID();

        comp_id=userInfo.getcomp_id();


        HashMap<String, String> map = new HashMap<>();

            map.put("schoolid",schoolid);
            map.put("id",comp_id);


        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String str) {
                try {
                    parseComplaintDetail(str);
                } catch (Exception e) {
                    // Anything thrown while parsing that parseComplaintDetail does not catch ends
                    // here; its message is read and dropped, so no list is shown.
                    e.getMessage();
                }
            }
        }, map ).execute(Base_url_service.BaseUrl_path + Base_url_service.complain_detail);


    }

    /**
     * Expects a JSON array. An element whose "error" contains "true" only updates msg and results.
     * Any other element also adds an Item made from "EntryDate" and "Issue". Example: two
     * elements, the first with error "true" and the second with error "false", give a list with
     * one row, built from the second element.
     */
    private void parseComplaintDetail(String response) {
        // A null response leaves the screen without an adapter and shows no error.
        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);

                for (int i = 0; i < array.length(); i++) {
                    Log.d("length", "length" + array.length());
                    // A missing key throws JSONException here, which skips only this element; the
                    // loop goes on with the next one.
                    try {
                        JSONObject detailObject = array.getJSONObject(i);

                        error = detailObject.getString("error");

                        if (error.contains("true")) {
                            msg = detailObject.getString("message");
                            results = detailObject.getString("result");
                        } else {
                            msg = detailObject.getString("message");
                            results = detailObject.getString("result");

                            user = new Item();

                            user.setNewmdate(detailObject.getString("EntryDate"));
                            user.setNewcomplain(detailObject.getString("Issue"));
                            GetDataAdapter1.add(user);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the loop even when no element matched, which gives an empty list.
                ComplianAdapter = new ComplainAdapter(Complaindetail.this, GetDataAdapter1);
                recyclerView.setAdapter(ComplianAdapter);

            } catch (JSONException e) {
                // Reached when the response is not a JSON array. The dialog cannot be cancelled,
                // and OK closes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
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

    /**
     * Must run after setContentView, or findViewById returns null.
     */
    public void setGui()
    {
        tv_student_name=(TextView)findViewById(R.id.stuent_name);
        tv_class_name=(TextView)findViewById(R.id.class_name);
        tv_par_name=(TextView)findViewById(R.id.par_name);
        tv_date=(TextView)findViewById(R.id.complian);
        tv_complain=(TextView)findViewById(R.id.complain1);
        tv_section_name=(TextView)findViewById(R.id.section_name);
        fab=(FloatingActionButton)findViewById(R.id.fab);
        recyclerView=(RecyclerView)findViewById(R.id.rec);
        // Tells RecyclerView that item changes will not alter its own size.
        recyclerView.setHasFixedSize(true);
        button_back=(ImageButton)findViewById(R.id.button_back);
        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
        user_name_ac=(TextView)findViewById(R.id.user_name_ac);

        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(R.string.Complain_Details);


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is overridden below to call finish, so both calls close this
                // screen.
                onBackPressed();
                finish();

            }
        });

    }

    /**
     * Replaces the default back handling with a plain finish.
     */
    @Override
    public void onBackPressed() {
        finish();

    }
}
