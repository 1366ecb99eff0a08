/*
 * Shows a grid of dashboard tiles for the signed-in role, with a navigation drawer that switches
 * between the parent, teacher and admin roles or ends the session. onCreate reads the stored
 * session from UserInfo, shows the school and role in the toolbar and builds the grid. onResume
 * rebuilds the grid and loads the profile picture from the local database. Choosing a role checks
 * the stored permission flag, records the new role, empties the student table and posts the mobile
 * number to a web service; the reply goes to one of three parse methods. Those methods share the
 * response fields on the class, copy values into UserInfo or the student table, then either show
 * an alert or finish this screen and open the next one.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.EduSupport;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.ForgotMPIN;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MyProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.TermsPrivacy;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.conectivity_reciver.ConnectivityReceiver;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Classmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the drawer's item listener, which is why onCreate passes this to
 * setNavigationItemSelectedListener.
 */
public class Dashboard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tile grid; setcustomadapter replaces its layout manager, and usually its adapter, on every
     * create and resume.
     */
    RecyclerView listappdash;
    SharedPreferences pref;
    ArrayList<Sectionname> sections;
    int size1;
    ConnectivityReceiver connectivityReceiver;
    UserInfo userInfo;
    /**
     * Used only by onResume for the profile picture; the student table goes through the separate
     * Db helper below.
     */
    DatabaseHelper db;

    String stryearid = "";

    int strstudentid = 0;
    String classlist;
    String sectionlist;
    String namelist;
    String isparentlist;
    String isteacherlist;
    String isadminlist;
    String Schoolnamelist;
    String yearidlist;
    String studentidlist;
    String schoolidlist;
    String regmobileno;

    /**
     * Role string that picks the tile set. It is matched with contains, checked in the order
     * Parent, Teacher, Admin, so the first of those words found in the value wins.
     */
    String strusertype = "";
    int countusertype = 0;
    int strstaffid = 0;


    boolean isParent = false;
    boolean isTeacher = false;
    boolean isAdmin = false;
    TextView testing,txttoolbarschoolname;
    String stremail, strusername, strschoolname, strschoolid;

    /**
     * Parent tile labels, paired by index with dashparentimage, so both arrays must keep the same
     * order and length (10 entries each).
     */
    String[] dashparentlist = {"Attendance", "Fee Detail", "Examination", "Homework", "Health Record", "Library", "Notice Board", "News & Events", "Notifications", "Chat Box"};
    int[] dashparentimage = {R.drawable.student_attendance, R.drawable.fee_details,
            R.drawable.examination, R.drawable.homework, R.drawable.health_record,
            R.drawable.library, R.drawable.notice_board, R.drawable.news_event, R.drawable.notification, R.drawable.chat_box};

    /**
     * Teacher tile labels, paired by index with dashteacherimage (11 entries each).
     */
    String[] dashteacherlist = {"Self Attendance", "Student Attendance", "Transport Attendance", "Upload Homework", "Marks Entry", "Library", "Notice Board", "News & Events", "Notifications", "Chat Box", "Complain box"};
    int[] dashteacherimage = {R.drawable.today_attendance, R.drawable.student_attendance, R.drawable.transport_attendance, R.drawable.upload_homework,
            R.drawable.marks_entry, R.drawable.library, R.drawable.notice_board, R.drawable.news_event, R.drawable.notification, R.drawable.chat_box, R.drawable.complaints};

    /**
     * Admin tile labels, paired by index with dashadminimage (12 entries each).
     */
    String[] dashadminlist = {"Today's Attendance", "Today's Transaction", "Misc Activities", "Incidents", "Academic Defaulters", "Complaints (EOA)",
            "Fee Defaulters", "Fee Collection", "Notice Board", "News & Events", "Notifications", "Chat Box"};
    int[] dashadminimage = {R.drawable.today_attendance, R.drawable.today_transaction,
            R.drawable.misc_activity, R.drawable.incidents,
            R.drawable.academic_defaulter, R.drawable.complaints, R.drawable.fee_defaulter,
            R.drawable.fee_collection, R.drawable.notice_board, R.drawable.news_event,R.drawable.notification, R.drawable.chat_box};

    /**
     * Every delete and insert on the student table in this class goes through this helper.
     */
    DatabaseHelper Db;

    /**
     * Assigned only when the teacher grid is built; the parent and admin adapters go to the view
     * without being kept here.
     */
    CustomAdapter adapter;

    ArrayList<Classmodel> world;

    ArrayList<String> worldlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.dashtoolbar);
        setSupportActionBar(toolbar);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        getSharedPreferences("MyPref",MODE_PRIVATE);
        connectivityReceiver = new ConnectivityReceiver();
        // Calls the receiver's handler once with the launching intent instead of registering it,
        // so the check runs only when the screen is created.
        connectivityReceiver.onReceive(this,getIntent());

        Db = new DatabaseHelper(this);

        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        String strCurrentDate = now.get(Calendar.DATE) + "-" + month + "-" + now.get(Calendar.YEAR);
        final Date today = new Date();
        // Stored attendance date is zero-padded year-month-day, so the ninth day of March ends in
        // "-03-09".
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        final String todayDate = formatter.format(today);
        userInfo.AttDate(todayDate);
        world = new ArrayList<Classmodel>();
        worldlist = new ArrayList<String>();
        sections = new ArrayList<Sectionname>();
        // These session values come from UserInfo; the parse methods below overwrite them in
        // UserInfo when the role changes.
        strstudentid = userInfo.EmpId();
        regmobileno = userInfo.getmobileno();
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        // Toolbar text is the school name followed by the role in brackets, for example
        // "School(Teacher)".
        txttoolbarschoolname.setText(strschoolname+"("+strusertype+")");


        listappdash = findViewById(R.id.listappdash);

        // Must run after strusertype is read above, because the tile set depends on it.
        setcustomadapter();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Draws the drawer toggle icon to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        View header = navigationView.getHeaderView(0);
        // The header avatar is only looked up here; onResume, which always follows onCreate, fills
        // it.
        imageview = (CircleImageView) header.findViewById(R.id.imageView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action. Change PIN opens ForgotMPIN and then falls
     * through to the superclass. Logout ends the session and returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        else if (id == R.id.action_changepwd) {
            Intent in = new Intent(getApplicationContext(), ForgotMPIN.class);
            startActivity(in);
        }else if(id == R.id.action_logout){
            Intent intent = new Intent(Dashboard.this, Login.class);
            startActivity(intent);
            userInfo.clearAll();

            // Written after clearAll, so this logout state is the value left in the store.
            userInfo.setLogoutstate("Logout");

            // Empties the student table so no children of this account remain for the next
            // session.
            Db.deletstudentlist();
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The default back handling runs first. For any role not containing "Parent", AppExit then
     * sends the user to the home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!strusertype.contains("Parent"))
            AppExit();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        SharedPreferences.Editor editor = this.getSharedPreferences("MyPref", android.content.Context.MODE_PRIVATE).edit();

        // The three permission flags are read fresh from UserInfo on every selection, so values
        // written by an earlier parse apply at once. A flag grants access when it contains "true".
        isparent = userInfo.getParent();
        isadmin = userInfo.getAdmin();
        isteacher = userInfo.getTeacher();


        if (id == R.id.nav_parentdash) {
            if (isparent.contains("true")) {
                // The table is emptied before the request so that parseLogin refills it with only
                // this reply's children.
                Db.deletstudentlist();
                strusertype = "Parent";
                // Saved before the reply arrives; parseLogin later overwrites it with the usertype
                // carried by each reply element.
                userInfo.setuserType(strusertype);


                HashMap<String, String> params = new HashMap<String, String>();
                params.put("mobileno", userInfo.getmobileno());
                Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
                    @Override
                    public void success(String data) {

                        parseLogin(data);

                    }
                }, params);
                // The reply reaches parseLogin through the callback above.
                web_json.execute(Base_url_service.BaseUrl + Base_url_service.wdispaystudentdetails);

            } else {

                Toast.makeText(Dashboard.this, "You are not authorized to access the parent section", Toast.LENGTH_SHORT).show();
            }

        }else     if (id == R.id.nav_admindash) {
            if (isadmin.contains("true")) {
                strusertype = "Admin";

                // Saved before the params are built, so "usertyp" below sends "Admin".
                userInfo.setuserType(strusertype);

                Db.deletstudentlist();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("mobileno", userInfo.getmobileno());
                params.put("usertyp", userInfo.getuserType());
                Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
                    @Override
                    public void success(String data) {

                        parseLogin_admin(data);

                    }
                }, params);
                // Admin and teacher post to the same endpoint; only the usertyp value and the
                // parse method differ.
                web_json.execute(Base_url_service.BaseUrl + Base_url_service.wusertype_change);

            } else {

                Toast.makeText(Dashboard.this, "You are not authorized to access the admin section", Toast.LENGTH_SHORT).show();
            }

        }else if (id == R.id.nav_teacherdash) {
            if (isteacher.contains("true")) {
                strusertype = "Teacher";
                // Saved before the params are built, so "usertyp" below sends "Teacher".
                userInfo.setuserType(strusertype);
                Db.deletstudentlist();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("mobileno", userInfo.getmobileno());
                params.put("usertyp", userInfo.getuserType());
                Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
                    @Override
                    public void success(String data) {

                        parseLogin_teacher(data);

                    }
                }, params);
                web_json.execute(Base_url_service.BaseUrl + Base_url_service.wusertype_change);

            } else {

                Toast.makeText(Dashboard.this, "You are not authorized to access the teacher section", Toast.LENGTH_SHORT).show();
            }

        }else if (id == R.id.nav_logout) {

            // Same steps, in the same order, as the logout item in the options menu.
            Intent intent = new Intent(Dashboard.this, Login.class);
            startActivity(intent);
            userInfo.clearAll();

            userInfo.setLogoutstate("Logout");

            Db.deletstudentlist();
            finish();

        } else if (id == R.id.nav_Profile) {
            startActivity(new Intent(getApplicationContext(), MyProfile.class));
        }  else if (id == R.id.nav_terms) {
            startActivity(new Intent(getApplicationContext(), TermsPrivacy.class));
        }  else if (id == R.id.nav_support) {
            startActivity(new Intent(getApplicationContext(), EduSupport.class));}

        // Runs for every item, including a refused role switch, so the drawer closes even when
        // only a toast was shown.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts the launcher's home screen and then finishes this activity, which leaves the app in
     * the background.
     */
    public void AppExit() {

        final Intent mIntent = new Intent("android.intent.action.MAIN");

        mIntent.addCategory("android.intent.category.HOME");

        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(mIntent);

        super.finish();
    }
    CircleImageView imageview;
    /**
     * Sets the column count from Utility, then picks the tile set from strusertype. If the role
     * matches none of the three words, the adapter is left as it was, which on the first build
     * means no adapter at all.
     */
    public void setcustomadapter() {

        int mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());

        listappdash.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));

        if (strusertype.contains("Parent")) {
            listappdash.setAdapter(new CustomAdapter(Dashboard.this, dashparentlist, dashparentimage));
        } else if (strusertype.contains("Teacher")) {
            adapter = new CustomAdapter(Dashboard.this, dashteacherlist, dashteacherimage);

            listappdash.setAdapter(adapter);

        } else if (strusertype.contains("Admin")) {
            listappdash.setAdapter(new CustomAdapter(Dashboard.this, dashadminlist, dashadminimage));
        }
    }


    public static class Utility {

        // One grid column per 100dp of screen width
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Converts the screen width from pixels to dp; for example, 1080 px at density 2.625
            // is about 411.4 dp.
            float dpWidth  = displayMetrics.widthPixels / displayMetrics.density;

            int columnWidthdp = 100;

            // The cast truncates, so 411.4 dp gives 4 columns, and a screen narrower than 100 dp
            // gives 0.
            return (int) (dpWidth / columnWidthdp);
        }

    }
    /**
     * Scratch fields shared by the three parse methods. Each loop pass overwrites them, so after a
     * loop they hold the last array element's values.
     */
    String msg,error,result,userType,schoolid,yearid,studentid,Schoolname,isparent,isteacher,isadmin;

    @Override
    public void onResume() {
        // The grid is rebuilt on every resume, so a role saved while this screen was in the
        // background is shown when it returns.
        super.onResume();
        setcustomadapter();

        // A stored picture is used only when the database returns an id equal to the current
        // user's id; otherwise the app icon is shown.
        if(db.getprofile_imageid(userInfo.EmpId()) == userInfo.EmpId())
        {
            byte[] img = db.getprofile_image(userInfo.EmpId());
            // decodeByteArray returns null for bytes that are not a decodable image, and that
            // leaves the avatar empty.
            Bitmap bmp = BitmapFactory.decodeByteArray(img, 0 , img.length);

            imageview.setImageBitmap(bmp);
        }else
        {
            imageview.setImageResource(R.drawable.appicon);

        }

    }


    /**
     * Parses the role-change reply for the teacher role. It expects a JSON array of objects, each
     * with an "error" string. A successful element copies ids, school, year, the three flags, name
     * and email into UserInfo and sets the state to LogIn. A null reply does nothing, and a reply
     * that is not a JSON array shows a generic alert.
     */
    private void parseLogin_teacher(String jsonStr) {

        if (jsonStr != null) {
            try {
                JSONArray jsonarray = new JSONArray(jsonStr);

                for(int i = 0; i < jsonarray.length(); i++){
                    try {
                        // Errors are caught per element. A missing required key or a non-numeric
                        // studentid skips only that element, and because every read comes before
                        // the first UserInfo write, a skipped element writes nothing.
                        final JSONObject jsonobject = jsonarray.getJSONObject(i);

                        error = jsonobject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");

                        } else {

                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");
                            strusertype = userInfo.getuserType();
                            schoolid = jsonobject.getString("schoolid");
                            yearid = jsonobject.getString("Yearid");
                            studentid = jsonobject.getString("studentid");
                            Schoolname = jsonobject.getString("schname");
                            isparent = jsonobject.getString("isparent");
                            isteacher = jsonobject.getString("isteacher");
                            isadmin = jsonobject.getString("isadmin");

                            // optString returns "" for a missing name or email instead of
                            // throwing, so these two keys never cause an element to be skipped.
                            strusername = jsonobject.optString("AccountHolderName");
                            stremail = jsonobject.optString("email");

                            userInfo.EmpId(Integer.parseInt(studentid));
                            userInfo.SchoolID(schoolid);
                            userInfo.YearId(yearid);
                            userInfo.schoolname(Schoolname);
                            userInfo.setAdmin(isadmin);
                            userInfo.setTeacher(isteacher);
                            userInfo.setParent(isparent);
                            userInfo.setUsernmae(strusername);
                            userInfo.setemail(stremail);
                            userInfo.setLogoutstate("LogIn");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The outcome rests on the last element's "error", because the loop overwrites it.
                // The field is null only if no parse has ever set it, for example an empty array
                // on the first reply. For [{"error":"true","message":"M","result":"R"}], a dialog
                // titled M with the text R is shown.
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(Dashboard.this)
                            .setTitle( msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {

                    strusertype = userInfo.getuserType();

                    // NewDashboard gets the role as the "strusertype" extra. finish is called
                    // before startActivity, so this screen is not left on the back stack.
                    Intent in = new Intent(getApplicationContext(), NewDashboard.class);
                    in.putExtra("strusertype", strusertype);
                    // start the next Activity
                    finish();
                    startActivity(in);
                }
            } catch (JSONException e) {
                // Reached only when the reply is not a JSON array; problems inside single elements
                // are caught within the loop.
                new AlertDialog.Builder(Dashboard.this)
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

    // admin status parse

    private void parseLogin_admin(String jsonStr) {

        // Same flow as parseLogin_teacher, except that strusertype is not re-read inside the loop.
        // On success it opens NewDashboard with the role that was saved before the request.
        if (jsonStr != null) {
            try {
                JSONArray jsonarray = new JSONArray(jsonStr);

                for(int i = 0; i < jsonarray.length(); i++){
                    try {
                        final JSONObject jsonobject = jsonarray.getJSONObject(i);

                        error = jsonobject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");

                        } else {

                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");
                            schoolid = jsonobject.getString("schoolid");
                            yearid = jsonobject.getString("Yearid");
                            studentid = jsonobject.getString("studentid");
                            Schoolname = jsonobject.getString("schname");
                            isparent = jsonobject.getString("isparent");
                            isteacher = jsonobject.getString("isteacher");
                            isadmin = jsonobject.getString("isadmin");
                            strusername = jsonobject.optString("AccountHolderName");
                            stremail = jsonobject.optString("email");

                            userInfo.EmpId(Integer.parseInt(studentid));
                            userInfo.SchoolID(schoolid);
                            userInfo.YearId(yearid);
                            userInfo.schoolname(Schoolname);
                            userInfo.setAdmin(isadmin);
                            userInfo.setTeacher(isteacher);
                            userInfo.setParent(isparent);
                            userInfo.setUsernmae(strusername);
                            userInfo.setemail(stremail);

                            userInfo.setLogoutstate("LogIn");


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(Dashboard.this)
                            .setTitle( msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {

                    strusertype = userInfo.getuserType();

                    Intent in = new Intent(getApplicationContext(), NewDashboard.class);
                    in.putExtra("strusertype", strusertype);

                    // start the next Activity
                    finish();
                    startActivity(in);
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(Dashboard.this)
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

    //parent login status parse
    private void parseLogin(String jsonStr) {

        // Parent reply. Each successful element sets the role from its own "usertype", and each
        // element whose role contains "Parent" adds one child row to the student table.
        if (jsonStr != null) {
            try {
                JSONArray jsonarray = new JSONArray(jsonStr);

                for(int i = 0; i < jsonarray.length(); i++){
                    try {
                        final JSONObject jsonobject = jsonarray.getJSONObject(i);

                        error = jsonobject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");

                        } else {

                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");
                            userType = jsonobject.getString("usertype");
                            // The role is overwritten on every element, so the last successful
                            // element decides the role checked after the loop.
                            userInfo.setuserType(userType);

                            strusertype = userInfo.getuserType();
                            if (strusertype.contains("Parent")) {
                                // Each child is stored as the login stores it; the values are not
                                // written to UserInfo here.
                                schoolidlist = jsonobject.optString("schoolid");
                                yearidlist = jsonobject.optString("yearid");
                                studentidlist = jsonobject.optString("studentid");
                                Schoolnamelist = jsonobject.optString("schname");
                                isparentlist = jsonobject.optString("isparent");
                                isteacherlist = jsonobject.optString("isteacher");
                                isadminlist = jsonobject.optString("isadmin");
                                namelist = jsonobject.optString("name");
                                classlist = jsonobject.optString("currentclass");
                                sectionlist = jsonobject.optString("currentsection");
                                // optString gives "" for a missing studentid, which parseInt
                                // rejects. The exception is caught below, and that child is not
                                // stored.
                                Db.InsertStudentlist(Integer.parseInt(studentidlist), yearidlist, schoolidlist, Schoolnamelist, namelist, classlist, sectionlist, isadminlist, isparentlist, isteacherlist, jsonobject.optString("logo"));

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (error == null || error.contains("true")) {
                    new AlertDialog.Builder(Dashboard.this)
                            .setTitle( msg)
                            .setMessage(result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {

                    strusertype = userInfo.getuserType();

                    // If the final role does not contain "Parent", no dialog and no navigation
                    // follow, and this screen stays open.
                    if (strusertype.contains("Parent")) {

                        // Opened without extras; by this point the rows inserted in the loop are
                        // already in the student table.
                        Intent in = new Intent(getApplicationContext(), StudentList.class);
                        // start the next Activity
                        finish();
                        startActivity(in);

                    }

                }
            } catch (JSONException e) {
                new AlertDialog.Builder(Dashboard.this)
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
}
