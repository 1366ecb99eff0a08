/*
 * Displays the activity_track_and_payment_mode layout and nothing more: it keeps no state, reads
 * no intent data and sets no listeners.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.R;

public class Track_and_payment_mode extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_and_payment_mode);
    }
}
