/*
 * Shows the activity_main_screen layout and does nothing else; it keeps no state and handles no
 * input.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.R;

public class MainScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
    }
}
