/*
 * Lists the resolved complaints for a Parent or Teacher user. onCreate fills the toolbar, the date
 * line and the user name from UserInfo, wires one button to the new-complaint screen and one to
 * the running list, sets up the RecyclerView, and then calls loadComplaints. That request carries
 * the school id, the employee id, a "Resolved" flag and a usertype derived from the stored user
 * type. parseComplaints turns the JSON array reply into Item rows, taking class and section from
 * the profile or from the row depending on the user type, and shows the empty view when no row is
 * added. Both the toolbar back button and the system back action lead to NewDashBoardMenu.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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

public class Resolved extends AppCompatActivity {

    FrameLayout frameLayout_recycler, frameLayout_new;
    TextView mtime, txt_username, txttoolbarschoolname, user_name_ac, query, emptyView;
    String msg,error,userid,username,schoolid,comp_id,str_classname,str_sectionname,strusertype;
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

        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(Resolved.this);
        // setGui reads userInfo.schoolname(), so it must run after userInfo is created on the line
        // above.
        setGui();

        // strusertype must be non-null before loadComplaints, which calls contains on it, and before
        // parsing, which calls equals on it.
        strusertype = userInfo.getuserType();
        str_classname = userInfo.getclassName();
        str_sectionname = userInfo.getsectionName();

        emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setText(R.string.no_data_available);

        frameLayout_recycler = (FrameLayout) findViewById(R.id.button_framelayout);
        frameLayout_new = (FrameLayout) findViewById(R.id.layout_new);

        mtime = (TextView) findViewById(R.id.date_time1);
        txt_username = (TextView) findViewById(R.id.username1);

        frameLayout_recycler.setVisibility(View.VISIBLE);
        new_complain = (Button) findViewById(R.id.new_comp);
        res_complain = (Button) findViewById(R.id.res_comp);

        // On this screen the second button switches to the running list, so it is relabelled
        // "Running" with the complaint icon on its right edge.
        res_complain.setText("Running");
        Drawable imgbutton= this.getResources().getDrawable(R.drawable.ics_complaint );
        res_complain.setCompoundDrawablesWithIntrinsicBounds(null, null, imgbutton, null);

        button_back=(ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(R.string.Resolved_Complain_Details);
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();

            }
        });

        // The date and time are formatted once in the default locale's style when the screen is
        // created, and they are not refreshed afterwards.
        String mydate = DateFormat.getDateTimeInstance().format(new Date());

        mtime.setText(mydate);
        mtime.setClickable(false);
        username = userInfo.getusername();
        schoolid = userInfo.SchoolID();
        userid = String.valueOf(userInfo.EmpId());

        txt_username.setText(username);
        txt_username.setClickable(false);
        new_complain.setText(R.string.add_complain);
        new_complain.setOnClickListener(new View.OnClickListener() {//create an anonymous class to act as a button click listener

            @Override
            public void onClick(View view)
            {
                // finish() after starting the next screen keeps this list off the back stack, so
                // switching between screens does not stack copies.
                Intent intent = new Intent(Resolved.this, New_comp_Fragment.class);

                startActivity(intent);
                finish();

            }
        });
        res_complain.setText("Running");
        Drawable imgb= this.getResources().getDrawable(R.drawable.ics_complaint );
        res_complain.setCompoundDrawablesWithIntrinsicBounds(null, null, imgb, null);

        res_complain.setOnClickListener(new View.OnClickListener() {//create an anonymous class to act as a button click listener

            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Resolved.this, RunningComplain.class);

                startActivity(intent);
                finish();

            }
        });

        userInfo = new UserInfo(Resolved.this);
        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rec);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);

        loadComplaints();

    }

    /**
     * Swaps whatever fragment sits in R.id.framelayout for the given one. commit() schedules the
     * change rather than applying it at once.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.framelayout, fragment);
        fragmentTransaction.commit(); // save the changes
    }


    /**
     * usertype is chosen with contains, so "Parent" or "Class Teacher" each add a key, while a
     * type such as "Admin" sends none. Parent is tested first, so a type containing both words is
     * sent as Parent. The request goes to showcomplainlist, and the reply is parsed by
     * parseComplaints inside the callback. Any exception there is swallowed.
     */
    public void loadComplaints() {
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", schoolid);
        params.put("Userid", userid);
        params.put("flag", "Resolved");
        if (strusertype.contains("Parent"))
        {
            params.put("usertype", "Parent");

        }
        else if (strusertype.contains("Teacher"))
        {
            params.put("usertype", "Teacher");
        }

        Web_Json asyncTask = new Web_Json(Resolved.this, new RequestCallbacks() {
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
     * Builds one Item per row whose "error" text does not contain "true". Rows flagged as errors
     * only overwrite msg and results. A null body does nothing, and a body that is not a JSON
     * array shows a blocking dialog whose OK closes the activity.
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
                        // A JSONException on one row, such as a missing "Issue" key, skips only
                        // that row. An Item whose fields were partly set is then not added.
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

                            // Parents get class and section from their stored profile instead of
                            // the row. Teachers take them from each row. These checks use equals,
                            // while loadComplaints uses contains. So a type that only contains "Parent"
                            // or "Teacher" still sends usertype but leaves class and section unset
                            // on the Item.
                            if (strusertype.equals("Parent")) {

                                user.setClassname(str_classname);
                                user.setSectionname(str_sectionname);
                            }
                            else if (strusertype.equals("Teacher"))
                            {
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

                // The adapter wraps the same list that was just filled. Because the list is
                // appended to and never cleared, any later call would show old and new rows
                // together.
                FirstItemAdapter = new FirstItemAdapter(Resolved.this, GetDataAdapter1);

                // The empty view is shown when no row produced an Item, including when every row
                // was an error row. Nothing here hides it again, and the adapter is still
                // attached.
                if(GetDataAdapter1.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }

                recyclerView.setAdapter(FirstItemAdapter);
            }
            catch (JSONException e) {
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
     * Binds the toolbar views, shows the school name and the resolved-list title, and routes the
     * back button through onBackPressed. userInfo must already exist when this runs.
     */
    public void setGui()
    {

        button_back=(ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(R.string.Resolved_Complain_Details);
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

        // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the task and removes the
        // activities above it. Otherwise a new dashboard is started. This screen then finishes
        // itself.
        Intent intent = new Intent(Resolved.this, NewDashBoardMenu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
}
