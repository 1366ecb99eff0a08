/*
 * Lists the running complaints for a Parent or Teacher user. onCreate binds the views through
 * setGui, reads the profile from UserInfo and starts loadComplaints, which sends the school id,
 * the employee id, a "Running" flag and a usertype derived from the stored type. Only then does it
 * create the list and the RecyclerView and wire the buttons to the new-complaint and resolved
 * screens. parseComplaints turns the reply into Item rows, filling class and section by user type,
 * and attaches the adapter or shows the empty view. Back navigation restarts NewDashBoardMenu as
 * the root of a fresh task.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashBoardMenu;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunningComplain extends AppCompatActivity {

    ActionBar actionBar;
    FrameLayout frameLayout_recycler, frameLayout_new;
    TextView mtime, txt_username, txttoolbarschoolname, user_name_ac, query, emptyView;
    String msg,error,userid,username,schoolid,comp_id,str_classname,str_sectionname,strusertype;
    LinearLayout bottom_comp_layout;
    String results;
    RecyclerView recyclerView;
    ImageButton button_back;
    UserInfo userInfo;
    Item user;
    List<Item> GetDataAdapter1;
    Toolbar toolbar;
    Button new_complain,res_complain;
    RecyclerView.LayoutManager recyclerViewlayoutManager;

    RecyclerView.Adapter FirstItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        userInfo = new UserInfo(this);
        // setGui binds mtime, txt_username and emptyView, so it must come before the lines below
        // that set their text, and before any parse shows the empty view.
        setGui();

        // strusertype must be non-null before loadComplaints calls contains on it, and before parsing
        // calls equals on it.
        strusertype = userInfo.getuserType();

        String mydate = DateFormat.getDateTimeInstance().format(new Date());
        mtime.setText(mydate);
        mtime.setClickable(false);


        getSharedPreferences("MyPref", MODE_PRIVATE);

        username = userInfo.getusername();
        // schoolid is read here and has to be set before loadComplaints builds its parameters.
        schoolid = userInfo.SchoolID();
        userid = String.valueOf(userInfo.EmpId());

        str_classname = userInfo.getclassName();
        str_sectionname = userInfo.getsectionName();

        txt_username.setText(username);

        txt_username.setClickable(false);



        // The request starts before the list and the RecyclerView are created. parseComplaints
        // uses both, so the response must not be delivered until onCreate has returned.
        loadComplaints();
        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rec);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(RunningComplain.this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);

        new_complain = (Button) findViewById(R.id.new_comp);
        res_complain = (Button) findViewById(R.id.res_comp);
        new_complain.setOnClickListener(new View.OnClickListener() {//create an anonymous class to act as a button click listener

            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(RunningComplain.this, New_comp_Fragment.class);

                startActivity(intent);
                finish();

            }
        });
        res_complain.setOnClickListener(new View.OnClickListener() {//create an anonymous class to act as a button click listener

            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(RunningComplain.this, Resolved.class);

                startActivity(intent);
                finish();

            }
        });


    }



    public void loadComplaints() {
        // userid is read again from EmpId here, so the request uses the current stored id even
        // though onCreate has already set it.
        userid = String.valueOf(userInfo.EmpId());
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", schoolid);
        params.put("Userid", userid);
        params.put("flag", "Running");
        // contains is used, so a type such as "Class Teacher" is sent as Teacher, and one with
        // neither word sends no usertype key. Parent wins when both words appear.
        if (strusertype.contains("Parent"))
        {
            params.put("usertype", "Parent");
        }else if (strusertype.contains("Teacher"))
        {
            params.put("usertype", "Teacher");
        }

        Web_Json asyncTask = new Web_Json(RunningComplain.this, new RequestCallbacks() {
            @Override
            public void success(String responseBody) {
                try {
                    parseComplaints(responseBody);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        asyncTask.execute(Base_url_service.BaseUrl_path + Base_url_service.showcomplainlist);
    }

    /**
     * A null body is ignored. Each JSON array element whose "error" text does not contain "true"
     * becomes an Item. Error rows only overwrite msg and results.
     */
    private void parseComplaints(String responseBody) {
        if (responseBody != null) {
            try {
                JSONArray jsonarrary = new JSONArray(responseBody);


                for(int i=0; i<jsonarrary.length(); i++) //for object
                {
                    Log.d("length","length"+jsonarrary.length());
                    JSONObject json_data;

                    try {
                        json_data = jsonarrary.getJSONObject(i);
                        error = json_data.getString("error");
                        if (error.contains("true")) {
                            msg= json_data.getString("message");
                            results= json_data.getString("result");

                        } else {
                            msg= json_data.getString("message");
                            results= json_data.getString("result");



                            user = new Item();


                            user.setComp_id(json_data.getString("id"));
                            user.setUsername(json_data.getString("UserName"));

                            // equals is used here, so only the exact type "Parent" takes class and
                            // section from the stored profile, and only "Teacher" reads them from
                            // the row.
                            if (strusertype.equals("Parent")) {

                                user.setClassname(str_classname);
                                user.setSectionname(str_sectionname);
                            } else if (strusertype.equals("Teacher")) {
                                user.setClassname(json_data.getString("class"));
                                user.setSectionname(json_data.getString("section"));

                            }

                            user.setStudentname(json_data.getString("Name"));

                            user.setParentname(json_data.getString("Parent"));
                            user.setMdate(json_data.getString("EntryDate"));
                            user.setComplain(json_data.getString("Issue"));

                            GetDataAdapter1.add(user);
                        }
                    }

                    catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                FirstItemAdapter = new FirstItemAdapter(RunningComplain.this, GetDataAdapter1);

                // The empty view appears when no Item was added. The null check lets
                // bottom_comp_layout be hidden only when a view has been bound to it.
                if(GetDataAdapter1.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    if (bottom_comp_layout != null) {
                        bottom_comp_layout.setVisibility(View.GONE);
                    }
                }

                recyclerView.setAdapter(FirstItemAdapter);
                // The adapter is new and already holds the full list, so this refresh only repeats
                // what setAdapter does.
                FirstItemAdapter.notifyDataSetChanged();
            }
            catch (JSONException e) {
                // Reached only when the body is not a JSON array. The non-cancelable dialog's OK
                // finishes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")

                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();

                e.printStackTrace();
            }


        }
    }


    /**
     * Besides the toolbar, this binds the date, user-name and empty views that onCreate and
     * parseComplaints depend on, and shows the running-list title. userInfo must exist before this
     * runs.
     */
    public void setGui()
    {

        frameLayout_recycler = (FrameLayout) findViewById(R.id.button_framelayout);
        frameLayout_new = (FrameLayout) findViewById(R.id.layout_new);

        frameLayout_recycler.setVisibility(View.VISIBLE);

        mtime = (TextView) findViewById(R.id.date_time1);
        txt_username = (TextView) findViewById(R.id.username1);

        emptyView = (TextView) findViewById(R.id.empty_view);

        button_back=(ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(R.string.Running_Complain_Details);
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();

            }
        });
    }
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(RunningComplain.this, NewDashBoardMenu.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // and starts the dashboard as its new root. So no finish() call is needed here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }


}
