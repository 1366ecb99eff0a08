/*
 * Lists a parent's children from a local database table and lets the parent choose one. Choosing a
 * row copies that child's identity and role flags into UserInfo, then opens NewDashboard. The
 * navigation drawer switches between the parent, admin and teacher roles. For the parent role it
 * re-fetches the children by mobile number; parseLogin writes them back into the same table, then
 * restarts this screen. Every logout path clears UserInfo and the cached table before leaving. The
 * menu icon opens a logout dialog, and Back must be pressed twice within two seconds to exit.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Forgotmpin;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.DbHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.EduSupport;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.MyProfile;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.TermsPrivacy;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.StudentlistModel;
import com.exam.user.edumagixnew.R;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DbHelper dbsqllite;
    UserInfo userInfo;
    TextView activity_name;
    String strstudentid;
    int strschoolid = 0;
    String stryearid;
    String strusertype;
    int countusertype = 0;
    SharedPreferences pref;
    String result,msg,error,regmobileno,userType;
    boolean isParent = false,isTeacher = false,isAdmin = false;
    ListView listView;
    protected ListAdapter mAdapter;
    DatabaseHelper db;
    AlertDialog alertD;
    ImageButton button_back;
    /**
     * parseLogin fills the "list" fields from one JSON element at a time, overwriting them on each
     * iteration. onNavigationItemSelected reloads isparent, isadmin and isteacher from UserInfo.
     */
    String strschoolname,schoolidlist,studentidlist,yearidlist,isparentlist,isadminlist,isteacherlist,Schoolnamelist,namelist,classlist,sectionlist,isadmin,isparent,isteacher;
    ImageView school_logo;

    int ALL_PERMISSIONS=101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // setGui must run before the click listener at the end of onCreate, because it is the
        // method that assigns school_logo.
        setGui();
        db = new DatabaseHelper(this);
        userInfo = new UserInfo(this);
        listView = (ListView) findViewById(R.id.listView);
        ArrayList<StudentlistModel> children;

        // Rows come from the table that parseLogin fills through db.InsertStudentlist.
        children = db.getStudentlist();

        ListAdapter adapter = new ListAdapter(StudentList.this, children);
        listView.setAdapter(adapter);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        school_logo.setOnClickListener(new android.view.View. OnClickListener() {
            public void onClick(View v)
            {
                createCustomDilog();
            }
        });


    }

    /**
     * Hides the back button while keeping its listener. It also shows the menu icon in place of
     * the school logo; clicking that icon opens the logout dialog.
     */
    public  void setGui(){
        userInfo = new UserInfo(this);
        button_back=(ImageButton) findViewById(R.id.button_back);
        activity_name=(TextView)findViewById(R.id.activity_name) ;
        activity_name.setText("Welcome Parent");
        button_back.setVisibility(View.GONE);
        button_back.setOnClickListener(new android.view.View. OnClickListener() {
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        school_logo =(ImageView)findViewById(R.id.school_logo);
        school_logo.setVisibility(View.VISIBLE);
        school_logo.setImageResource(R.drawable.menu_icon);
    }

    @Override
    public void onResume(){
        ArrayList<StudentlistModel> children;
        children = db.getStudentlist();
        ListAdapter adapter = new ListAdapter(StudentList.this, children);
        listView.setAdapter(adapter);
        super.onResume();
    }

    /**
     * Binds each StudentlistModel to a studlist row. It keeps the list it is given and uses the
     * row position as the item id.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<StudentlistModel> itemlist;

        public ListAdapter(Context context, ArrayList<StudentlistModel> offer_list) {

            this.mContext = context;

            this.itemlist = offer_list;

        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            // convertView is reused when the list supplies one, and studlist is inflated only for
            // new rows. Every field and listener is set again below, so a recycled row shows only
            // the current item.
            View v = convertView;

            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                v = inflater.inflate(R.layout.studlist, null);
            }


            final StudentlistModel item = itemlist.get(i);
            TextView txtname = v.findViewById(R.id.txtname);
            txtname.setText(item.getName());
            TextView txtadmno = v.findViewById(R.id.txtadmno);
            txtadmno.setText(item.getSchoolname());
            TextView txtclass = v.findViewById(R.id.txtclass);
            // A class of "5" and a section of "A" give "Class : 5-A".
            txtclass.setText("Class : " + item.getCurrentclass() + "" + "-" + item.getCurrentsection());
            final ImageView imgphoto = v.findViewById(R.id.imgphoto);
            // This is overwritten on every bind, so it holds the id of whichever row was bound
            // last.
            strstudentid = item.getStudentid();

            // The year id is kept in this row's TextView and read back from it when Select is
            // clicked. Rebinding resets both the text and the listener together, so they stay
            // matched.
            final TextView spyearid = v.findViewById(R.id.spyearid);
            spyearid.setText(item.getYearid());


            Button imgselect = v.findViewById(R.id.imgselect);
            imgselect.setOnClickListener(new android.view.View.OnClickListener() {

                // The student id is parsed once for EmpId and once for the student id. Screens
                // that branch on a parent user type, such as FeePayment, then act on this child. A
                // non-numeric id throws NumberFormatException before the dashboard opens. finish
                // keeps Back from returning to this list.
                public void onClick(View v) {
                    userInfo.setStudentnmae(item.getName());
                    userInfo.EmpId(Integer.parseInt(item.getStudentid()));
                    userInfo.setStudentId(Integer.parseInt(item.getStudentid()));
                    userInfo.SchoolID(item.getSchoolid());
                    userInfo.YearId(spyearid.getText().toString());
                    userInfo.schoolname(item.getSchoolname());
                    userInfo.setsectionName(item.getCurrentsection());
                    userInfo.setclassName(item.getCurrentclass());
                    userInfo.setAdmin(item.getIsadmin());
                    userInfo.setTeacher(item.getIsteacher());
                    userInfo.setParent(item.getIsparent());
                    userInfo.setSchoolLogo(item.getSchoollogo());

                    userInfo.setLogoutstate("LogIn");
                    Intent main = new Intent(StudentList.this, NewDashboard.class);
                    startActivity(main);
                    finish();
                }

            });

            return v;
        }

        /**
         * Opens the connection and decodes the response stream straight into a Bitmap, returning
         * null on an IOException. The work is blocking network I/O, so it must run off the main
         * thread.
         */
        public Bitmap getBitmapFromURL(String src) {
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }




    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Settings consumes the click and does nothing else.
            if (id == R.id.action_settings) {

                return true;
            }
            // There is no return here, so after Forgotmpin starts the call falls through to the
            // default handling at the end.
            if (id == R.id.action_changepwd) {
                Intent iforgotpwd = new Intent(getApplicationContext(), Forgotmpin.class);
                startActivity(iforgotpwd);
            }
            // Login is started first. UserInfo is then cleared and marked "Logout", and the cached
            // children are deleted, before this screen finishes.
            if (id == R.id.action_logout) {
                Intent ilogout = new Intent(StudentList.this, Login.class);
                startActivity(ilogout);
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");
                db.deletstudentlist();
                finish();
                return true;
            }
            return super.onOptionsItemSelected(item);

        }





    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        // The role flags are strings, and each branch below only checks whether they contain
        // "true".
        isparent = userInfo.getParent();
        isadmin = userInfo.getAdmin();
        isteacher = userInfo.getTeacher();



        // The cached list is deleted before the request, so the response becomes the only content.
        // Web_Json posts the stored mobile number to the student-details service and passes the
        // reply to success, which hands it to parseLogin.
        if (id == R.id.nav_parentdash) {
            if (isparent.contains("true")) {
                db.deletstudentlist();
                strusertype = "Parent";
                userInfo.setuserType(strusertype);

                    HashMap<String, String> data = new HashMap<>();
                    data.put("mobileno", userInfo.getmobileno());
                    Web_Json json = new Web_Json(this, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            parseLogin(response);

                        }
                    }, data);
                    json.execute(Base_url_service.BaseUrl + Base_url_service.wdispaystudentdetails);
            }
            else {
                Toast.makeText(StudentList.this, "You are not authorized to access the parent section", Toast.LENGTH_SHORT).show();
            }
        }
        // The admin and teacher branches record the role, clear the cached children, and replace
        // this screen with NewDashboard.
        if (id == R.id.nav_admindash) {
            if (isadmin.contains("true")) {
                strusertype = "Admin";
                userInfo.setuserType(strusertype);
                db.deletstudentlist();
                Intent a = new Intent(getApplicationContext(), NewDashboard.class);
                finish();
                startActivity(a);
            }
            else {
                Toast.makeText(StudentList.this, "You are not authorized to access the admin section", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.nav_teacherdash) {
            if (isteacher.contains("true")) {
                strusertype = "Teacher";
                userInfo.setuserType(strusertype);
                db.deletstudentlist();
                Intent p = new Intent(getApplicationContext(), NewDashboard.class);
                finish();
                startActivity(p);
            }
            else {
                Toast.makeText(StudentList.this, "You are not authorized to access the teacher section", Toast.LENGTH_SHORT).show();
            }
        }
        // Follows the same logout order as the options menu.
        if (id == R.id.nav_logout) {
            Intent ilogout = new Intent(StudentList.this, Login.class);
            startActivity(ilogout);
            userInfo.clearAll();
            userInfo.setLogoutstate("Logout");
            db.deletstudentlist();
            finish();
        }
        if (id == R.id.nav_Profile) {
            Intent p = new Intent(getApplicationContext(), MyProfile.class);
            startActivity(p);
        }

        // The item ids are distinct, so at most one of these independent ifs and this else-if pair
        // acts on a click.
        if (id == R.id.nav_terms) {
            Intent t = new Intent(getApplicationContext(), TermsPrivacy.class);
            startActivity(t);
        } else if (id == R.id.nav_support) {
            Intent s = new Intent(getApplicationContext(), EduSupport.class);
            startActivity(s);
        }



        // The drawer is closed after any item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Expects a JSON array of objects that each carry "error", "message" and "result". A null
     * response does nothing. Non-error elements set the user type and, for a parent, insert one
     * child row. After the loop, the last element's error decides the outcome: either a dialog
     * showing the message and result, or a restart of this screen so onCreate reads the new rows.
     */
    private void parseLogin(final String response) {

        try {
            if (response != null) {


                JSONArray jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    // Any exception in one element, such as a missing key, is printed and that
                    // element is skipped. The remaining elements are still processed.
                    try {

                        JSONObject jsonfinaldata = jsonarray.getJSONObject(i);

                        error = jsonfinaldata.getString("error");
                        if (error.contains("true")) {
                            msg = jsonfinaldata.getString("message");
                            result = jsonfinaldata.getString("result");

                        } else {
                            msg = jsonfinaldata.getString("message");
                            result = jsonfinaldata.getString("result");

                            userType = jsonfinaldata.getString("usertype");
                            // The stored user type is replaced by every non-error element, so the
                            // last one wins.
                            userInfo.setuserType(userType);
                            strusertype = userInfo.getuserType();
                            if (strusertype.contains("Parent")) {
                                schoolidlist = jsonfinaldata.optString("schoolid");
                                yearidlist = jsonfinaldata.optString("yearid");
                                studentidlist = jsonfinaldata.optString("studentid");
                                Schoolnamelist = jsonfinaldata.optString("schname");
                                isparentlist = jsonfinaldata.optString("isparent");
                                isteacherlist = jsonfinaldata.optString("isteacher");
                                isadminlist = jsonfinaldata.optString("isadmin");
                                namelist = jsonfinaldata.optString("name");
                                classlist = jsonfinaldata.optString("currentclass");
                                sectionlist = jsonfinaldata.optString("currentsection");
                                // Integer.parseInt throws on a non-numeric studentid, and the
                                // inner catch then skips only this row.
                                db.InsertStudentlist(Integer.parseInt(studentidlist), yearidlist, schoolidlist, Schoolnamelist, namelist, classlist, sectionlist, isadminlist, isparentlist, isteacherlist, jsonfinaldata.optString("logo"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only the error value from the last element is checked. For example, if the first
                // element succeeds and the second has error "true", the first row is already
                // inserted but the dialog still appears.
                if (error != null && error.contains("true")) {
                    new android.app.AlertDialog.Builder(StudentList.this)
                            .setTitle(msg)
                            .setMessage(result)

                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {
                    strusertype = userInfo.getuserType();
                    if (strusertype.contains("Parent")) {
                        // Finishing and starting a new instance rebuilds the list from the freshly
                        // inserted rows.
                        Intent I = new Intent(getApplicationContext(), StudentList.class);
                        finish();
                        startActivity(I);
                    }
                }



        }
    }
    catch (JSONException e) {
        // The inner catch handles everything inside the loop, so this branch is reached only when
        // the response itself is not a JSON array.
        new android.app.AlertDialog.Builder(StudentList.this)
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

    //For logout dialogbox
    public void createCustomDilog(){
        // Builds the logout dialog from fragment_logout_dialog. Logout clears the stored state and
        // the cached children, then opens Login_new1; Cancel only dismisses the dialog.
        LayoutInflater li = LayoutInflater.from(StudentList.this);
        View promptsView = li.inflate(R.layout.fragment_logout_dialog, null);
        alertD = new AlertDialog.Builder(StudentList.this).create();

        TextView logout_txt = (TextView) promptsView.findViewById(R.id.logout_txt);
        TextView cancel_txt = (TextView) promptsView.findViewById(R.id.cancel_txt);
        logout_txt.setOnClickListener(new android.view. View. OnClickListener() {
            public void onClick(View v) {
                alertD.dismiss();
                userInfo.clearAll();
                userInfo.setLogoutstate("Logout");
                db.deletstudentlist();
                Intent ilogin = new Intent(StudentList.this, Login_new1.class);
                // CLEAR_TASK together with NEW_TASK starts the login screen in a fresh task, so
                // Back cannot return to any screen from the ended session.
                ilogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ilogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ilogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(ilogin);
                finish();
            }
        });

        cancel_txt.setOnClickListener(new android.view. View. OnClickListener() {
            public void onClick(View v) {
                alertD.dismiss();
            }
        });
        alertD.setView(promptsView);
        alertD.show();
    }

    //For double back to exit app
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // A second press while the flag is still set runs the default back handling and then
        // closes every activity in the task.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Edu-magix", Toast.LENGTH_SHORT).show();
        // The reset is posted to run after 2000 ms, so the second press must come within two
        // seconds to exit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity finishes this activity and the activities below it in the current task that
     * share its affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }
    }
