/*
 * Shows the complaint box screen by inflating its layout when the activity is created; it keeps no
 * state and makes no requests.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.complainbox;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.R;

public class ComplaintBox extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_box);
    }
}
