/*
 * Shows a splash for 3 seconds on a background thread, then picks the next screen from the stored
 * logout state and user type. An empty state opens MainActivity, a "Logout" state opens Login, and
 * otherwise Parent users go to StudentList while Teacher and Admin users go to NewDashboard. The
 * Runnable is built in onCreate, started in a fresh worker thread by onStart and interrupted by
 * onStop. Leaving the splash early therefore cancels the navigation.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.StudentList;
import com.exam.user.edumagixnew.R;

public class Splash extends AppCompatActivity {
    UserInfo userInfo;
    SharedPreferences pref;
    DatabaseHelper db;
    Dialog dialog;
    String latestVersion, currentVersion;
    Thread thread, worker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
         userInfo=new UserInfo(this);
        db = new DatabaseHelper(this);

        // Used only as a Runnable: onStart wraps it in a new worker each time, so coming back to
        // the screen restarts the 3-second wait.
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt from onStop during this sleep jumps to the catch, so leaving
                    // within 3 seconds opens nothing.
                    Thread.sleep(3000);
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                    int schoolid = pref.getInt("School_id", -1);
                    String userlogoutstate = userInfo.getlogoutstate();
                    String strmpin=pref.getString("mpin",null);
                    String usertype=userInfo.getuserType();
                    // an empty logout state opens the main screen

                    if("".equals(userlogoutstate))
                    {
                        Intent i=new Intent(getBaseContext(),MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                    else
                    {
                        // A state containing "Logout" means the user signed out and must log in
                        // again.
                        if(userlogoutstate.contains("Logout")|| userlogoutstate.isEmpty() || userlogoutstate.equals(null))
                    {
                        Intent i=new Intent(getBaseContext(),Login.class);
                        startActivity(i);
                        finish();
                    }
                    else
                    {
                        // Matching is by substring in this order, so a type containing "Parent"
                        // wins. A type matching none of the three starts nothing and the splash
                        // stays open.
                        if (usertype.contains("Parent"))
                        {
                            Intent i=new Intent(getBaseContext(),StudentList.class);
                            startActivity(i);
                            finish();
                        }
                        else if(usertype.contains("Teacher"))
                        {
                            Intent i=new Intent(getBaseContext(),NewDashboard.class);
                            startActivity(i);
                            finish();
                        }
                        else if(usertype.contains("Admin"))
                        {
                            Intent i=new Intent(getBaseContext(),NewDashboard.class);
                            startActivity(i);
                            finish();
                        }
                    }

                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        worker = new Thread(thread);
        worker.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the worker's pending sleep so it does not navigate after the screen is hidden.
        worker.interrupt();
    }
}
