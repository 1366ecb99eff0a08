/*
 * Builds a read-only profile screen in onCreate: it binds the views, fills each text line with a
 * label plus the matching UserInfo value, and loads the picture from DatabaseHelper by the user's
 * EmpId. Nothing is refreshed later, so values changed elsewhere appear only when the screen is
 * opened again.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

/**
 * The logged-in user's profile as stored in UserInfo at login, with the profile image kept in the
 * local store (the app icon when none is stored).
 */
public class MyProfile extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname, txtprofilename, txtprofilemobile, txtprofileemail, txtprofileschool, txtprofileusertype;
    ImageView imgprofile;
    UserInfo userInfo;
    /**
     * Opened in onCreate and used once, for the profile image lookup.
     */
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        imgprofile = (ImageView) findViewById(R.id.imgprofile);
        txtprofilename = (TextView) findViewById(R.id.txtprofilename);
        txtprofilemobile = (TextView) findViewById(R.id.txtprofilemobile);
        txtprofileemail = (TextView) findViewById(R.id.txtprofileemail);
        txtprofileschool = (TextView) findViewById(R.id.txtprofileschool);
        txtprofileusertype = (TextView) findViewById(R.id.txtprofileusertype);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, which leaves this screen.
                onBackPressed();
            }
        });

        // The calendar and receipt screens put the school name here, but this toolbar shows a
        // fixed title.
        txttoolbarschoolname.setText("My Profile");
        txtprofilename.setText("Name : " + userInfo.getusername());
        txtprofilemobile.setText("Mobile No : " + userInfo.getmobileno());
        txtprofileemail.setText("Email : " + userInfo.getemail());
        txtprofileschool.setText("School : " + userInfo.schoolname());
        txtprofileusertype.setText("User Type : " + userInfo.getuserType());

        // The image is keyed by EmpId from UserInfo, and the bytes must be an encoded image that
        // BitmapFactory can read.
        byte[] img = db.getprofile_image(userInfo.EmpId());
        // A zero-length array means no stored picture, so the app icon is shown instead; any
        // non-empty array is decoded in full, from offset 0 to its length.
        if (img.length > 0) {
            imgprofile.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
        } else {
            imgprofile.setImageResource(R.drawable.appicon);
        }
    }
}
