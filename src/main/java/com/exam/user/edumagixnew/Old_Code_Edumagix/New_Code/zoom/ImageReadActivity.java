/*
 * Loads one image by URL with Picasso into imgzoom and lets a pinch gesture scale it. Every touch
 * that reaches the activity goes to a ScaleGestureDetector, whose onScale multiplies the running
 * scale by the gesture's factor and applies the result to both axes.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.zoom;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

/**
 * One gallery image from the "image_url" extra; a two-finger pinch zooms it between 1x and 5x.
 */
public class ImageReadActivity extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    ImageView imgzoom;
    UserInfo userInfo;
    ScaleGestureDetector scaleGestureDetector;
    /**
     * The running zoom factor, kept between 1 and 5 by onScale. A value of 1 means unscaled.
     */
    float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_read);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        imgzoom = (ImageView) findViewById(R.id.imgzoom);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The placeholder shows while the image loads, and the error image replaces it if the load
        // fails.
        Picasso.with(this).load(getIntent().getStringExtra("image_url"))
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_error)
                .into(imgzoom);
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 4, a factor of 1.5 gives 6, which is clamped to 5. At scale 1,
                // a factor of 0.8 gives 0.8, which is raised back to 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                imgzoom.setScaleX(scale);
                // Scaling X and Y together keeps the aspect ratio. The zoom centres on the view's
                // pivot, which is its middle by default.
                imgzoom.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returning true keeps the activity receiving the rest of the gesture's events.
        return true;
    }
}
