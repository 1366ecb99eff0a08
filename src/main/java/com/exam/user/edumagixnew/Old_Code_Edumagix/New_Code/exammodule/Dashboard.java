/*
 * Activity that shows the quiz dashboard. onCreate looks up the toolbar and drawer views, stores
 * the launching intent's user id in UserInfo as the exam id, shows the student's name and class,
 * and fills a RecyclerView with one "Quiz" tile through Custom_Dashbord_Adapter. On creation and
 * on every later resume it builds the adapter and checks connectivity; when offline it offers to
 * open system settings. onlinetest_requestapi posts to the student-dashboard endpoint and parses
 * package entries, but shows UI only on an error reply. The system back action is disabled, so the
 * toolbar back button is the way out.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity {

    /**
     * Parallel to dashimage: the adapter reads both at the same index, so the two arrays must stay
     * the same length.
     */
    String[] dashnamelist = {"Quiz"};
    int[] dashimage={R.drawable.quiz};
    TextView toolbar_heading;
    Custom_Dashbord_Adapter adapter;
    RecyclerView listappdash;
    ImageButton button_back,button_notification_bell;
    Toolbar dashtoolbar;
    TextView username,user_emailid,user_name_ac,txttoolbarschoolname,notify_count_tv;
    TextView sudentname,studentclass;
    NavigationView navigationView;
    NavigationView.OnNavigationItemSelectedListener mListener;
    String userid, complainresponse, error, msgs, results;
    UserInfo userInfo;
    ArrayList<String> button_centerName;
    ArrayList<String> centerid;
    ArrayList<String> menuid;
    ArrayList<String> tittle;
    DrawerLayout drawer;
    List<Integer> color;
    List<String> colorName;
    ViewPager viewPager;
    TabLayout indicator;
    NotificationManager notificationManager;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Lets the first onResume, which directly follows onCreate, skip work onCreate already did.
     */
    private boolean justCreated;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_dashboard);
        justCreated = true;
        // setGui must run first: it finds listappdash, which setcustomadapter uses, and creates
        // userInfo, which the next lines need.
        setGui();
        setcustomadapter();
        sudentname=(TextView)findViewById(R.id.studentname);
        studentclass=(TextView)findViewById(R.id.studentclass);
        // getStringExtra returns null when the launching intent has no "userid" extra.
        userid = getIntent().getStringExtra("userid");
        userInfo.setexamid(userid);
        sudentname.setText("Name-"+userInfo.getStudentname());
        studentclass.setText("Class-"+userInfo.getclassName());
        user_name_ac.setText(R.string.Online_Test);


        // isOnline already shows a toast when offline, so the user sees the toast and this dialog
        // together.
        if(isOnline()==false){
            try {

                AlertDialog.Builder dialog = new AlertDialog.Builder(Dashboard.this);
                dialog.setTitle("Alert")
                        .setMessage("Internet not available, Cross check your internet connectivity and try again")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system settings screen; FLAG_ACTIVITY_NEW_TASK starts
                                // it as its own task.
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setIcon(
                                android.R.drawable.ic_dialog_alert).show();

            } catch (Exception e) {
                Log.d("Some thing went wrong", "Show Dialog: " + e.getMessage());
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which has already built the adapter and run
        // the offline check, so that first pass is skipped.
        if (justCreated) {
            justCreated = false;
            return;
        }
        // Rebuilds the adapter on each return to this screen, for example after the test activity
        // the adapter opened.
        setcustomadapter();

        if(isOnline()==false){
            try {

                AlertDialog.Builder dialog = new AlertDialog.Builder(Dashboard.this);
                dialog.setTitle("Alert")
                        .setMessage("Internet not available, Cross check your internet connectivity and try again")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setIcon(
                                android.R.drawable.ic_dialog_alert).show();

            } catch (Exception e) {
                Log.d("Some thing went wrong", "Show Dialog: " + e.getMessage());
            }
        }
    }
 private void setGui() {
     // The first UserInfo instance; onCreate relies on it existing right after setGui returns.
     userInfo=new UserInfo(this);

      txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
      user_name_ac=(TextView)findViewById(R.id.user_name_ac);
      txttoolbarschoolname.setText(userInfo.schoolname());
     dashtoolbar=(Toolbar)findViewById(R.id.dashtoolbar);
    drawer =  findViewById(R.id.drawer_layout);
     navigationView = (NavigationView)findViewById(R.id.nav_view);
     listappdash=(RecyclerView)findViewById(R.id.listappdashrecycler);
     button_back=(ImageButton)findViewById(R.id.button_back);
     button_back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // onBackPressed is overridden to do nothing, so finish is what actually closes the
             // screen.
             onBackPressed();
             finish();
         }
     });
}

    public void setcustomadapter() {


        // Replaces the layout manager as well as the adapter on every call.
        listappdash.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Custom_Dashbord_Adapter(Dashboard.this, dashnamelist,dashimage);
        listappdash.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_dashboard_drawer, menu);
        return true;
    }

    public void onlinetest_requestapi(){

        final ArrayList<String> packageid=new ArrayList<>();
        final ArrayList<String> packagename=new ArrayList<>();
        final ArrayList<String> coursename=new ArrayList<>();
        final ArrayList<String> expirydate=new ArrayList<>();
        final ArrayList<String> Nooftotalset=new ArrayList<>();
        final ArrayList<String> Totalprice=new ArrayList<>();
        final ArrayList<String> discountamount=new ArrayList<>();
        final ArrayList<String> salerate=new ArrayList<>();
        final ArrayList<String> balance=new ArrayList<>();
        final ArrayList<String> ATTEMPTED=new ArrayList<>();
        final ArrayList<String> Purchageid=new ArrayList<>();
        final ArrayList<String> packageinfo=new ArrayList<String>();

        packageid.clear();
        packagename.clear();
        coursename.clear();
        expirydate.clear();
        Nooftotalset.clear();
        Totalprice.clear();
        discountamount.clear();
        salerate.clear();
        balance.clear();
        ATTEMPTED.clear();
        Purchageid.clear();
        packageinfo.clear();

        HashMap<String, String> datapost = new HashMap<>();

            // String.valueOf turns whatever EmpId returns into the form value; subjectid is fixed
            // at "1".
            datapost.put("userid",String.valueOf(userInfo.EmpId()));
            datapost.put("subjectid","1");


        Activity activity = this;
        RequestCallbacks listener1 = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==" ,response);
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);


                                // As in the adapter, a missing key throws into the inner catch and
                                // skips that element, and the last element that supplies error
                                // decides whether the dialog shows.
                                error=obj.getString("error");

                                if(error.contains("true")){
                                    msgs=obj.getString("message");
                                    results=obj.getString("result");
                                }else {

                                    msgs=obj.getString("message");
                                    results=obj.getString("result");
                                    packageid.add(obj.getString("packageid"));
                                    packagename.add(obj.getString("packagename"));
                                    coursename.add(obj.getString("coursename"));
                                    expirydate.add(obj.getString("expirydate"));
                                    Nooftotalset.add(obj.getString("Nooftotalset"));
                                    Totalprice.add(obj.getString("Totalprice"));
                                    discountamount.add(obj.getString("discountamount"));
                                    salerate.add(obj.getString("salerate"));
                                    balance.add(obj.getString("balance"));
                                    // The JSON key "given" is stored in the ATTEMPTED list.
                                    ATTEMPTED.add(obj.getString("given"));
                                    Purchageid.add(obj.getString("Purchageid"));
                                    packageinfo.add(obj.getString("packageinfo"));

                                }



                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The dialog's title and body come from the message and result of the last
                        // element that set them.
                        if(error != null && error.contains("true")){
                            AlertDialog.Builder dialog = new AlertDialog.Builder(Dashboard.this);
                            dialog.setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(
                                            android.R.drawable.ic_dialog_alert).show();
                        }

                    } catch (JSONException je) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(Dashboard.this);
                        dialog.setTitle("")

                                .setMessage(getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(
                                        android.R.drawable.ic_dialog_alert).show();

                        je.printStackTrace();
                    }
                }
            }
        };

        Web_Json send_json = new Web_Json(activity, listener1, datapost);
        // Uses BaseUrl, not the BaseUrl_exam used by the adapter's request.
        send_json.execute(Base_url_service.BaseUrl+Base_url_service.teststudentdashboard);
    }

    public static class Utility {
        /**
         * Width in dp divided by 150, truncated: 1080 px at density 2.625 is about 411 dp, which
         * gives 2.74 and so 2 columns. A screen under 150 dp wide yields 0.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            Log.e("dp width==",String.valueOf(dpWidth));
            int scalingFactor=150;
            int noOfColumns = (int) (dpWidth / scalingFactor);
            Log.e("no colum==",String.valueOf(noOfColumns));
            return noOfColumns;
        }
    }
    /**
     * Left empty so the system back action does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, which the null check
        // covers.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Reports online only when a network exists and is both connected and available; otherwise
        // a toast appears before false is returned.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
}
