/*
 * Fills a read-only screen from the starting intent's string extras, then picks how to show the
 * attachment from its file extension. With no attachment the image view is hidden. A PDF gets an
 * icon that opens the PDF screen with the file and the subject, and the listed document types get
 * an icon that passes the address to ACTION_VIEW. Anything else is loaded as a picture with
 * Picasso. UserInfo is used only for the toolbar's school name.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;

/**
 * One homework's details from the list row's extras. The attachment in "homework_image" is shown
 * as a picture; a PDF opens in PdfReadHomework and the other documents the teacher may upload
 * (doc, docx, xls, xlsx, txt) open in an app that views them.
 */
public class Homwworkreadactivity extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname, txtsubject, txtentrydate, txtteacher, txthomework, txtclasswork, txtdescription, txttiming;
    ImageView imghomework;
    UserInfo userInfo;
    /**
     * These are fields rather than locals because the click listeners read them after onCreate has
     * returned.
     */
    String homework_image, subject_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_read);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        txtsubject = (TextView) findViewById(R.id.txtsubject);
        txtentrydate = (TextView) findViewById(R.id.txtentrydate);
        txtteacher = (TextView) findViewById(R.id.txtteacher);
        txthomework = (TextView) findViewById(R.id.txthomework);
        txtclasswork = (TextView) findViewById(R.id.txtclasswork);
        txtdescription = (TextView) findViewById(R.id.txtdescription);
        txttiming = (TextView) findViewById(R.id.txttiming);
        imghomework = (ImageView) findViewById(R.id.imghomework);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        subject_name = getIntent().getStringExtra("subject_name");
        homework_image = getIntent().getStringExtra("homework_image");
        // A missing extra is null, and concatenation turns it into text, so the label shows
        // "Subject : null" instead of going blank.
        txtsubject.setText("Subject : " + subject_name);
        txtentrydate.setText("Date : " + getIntent().getStringExtra("hwentrydate"));
        txtteacher.setText("Teacher name : " + getIntent().getStringExtra("teachernamelist"));
        txthomework.setText("H.W. : " + getIntent().getStringExtra("homeworklist"));
        txtclasswork.setText("C.W. : " + getIntent().getStringExtra("classworklist"));
        txtdescription.setText(getIntent().getStringExtra("description"));
        txttiming.setText(getIntent().getStringExtra("hw_timing"));

        // A null, empty or whitespace-only attachment hides the view and returns early, so none of
        // the branches below runs without a file.
        if (homework_image == null || homework_image.trim().equals("")) {
            imghomework.setVisibility(View.GONE);
            return;
        }
        // Takes everything after the last dot and lowercases it: "notes.PDF" gives "pdf". With no
        // dot, lastIndexOf returns -1, so the whole string becomes the extension. A trailing dot
        // gives "", which falls through to the picture branch.
        String ext = homework_image.substring(homework_image.lastIndexOf('.') + 1).toLowerCase();
        if (ext.equals("pdf")) {
            imghomework.setImageResource(R.drawable.pdf_file);
            imghomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Homwworkreadactivity.this, PdfReadHomework.class);
                    // Passes the attachment string unchanged; only the local ext copy was
                    // lowercased.
                    intent.putExtra("pdffile", homework_image);
                    intent.putExtra("subname", subject_name);
                    startActivity(intent);
                }
            });
        } else if (Arrays.asList("doc", "docx", "xls", "xlsx", "txt").contains(ext)) {
            imghomework.setImageResource(R.drawable.doc_file_symbol);
            imghomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attachment string is parsed as given, so it has to be a full address
                    // that an installed viewer can open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homework_image)));
                }
            });
        } else {
            // The placeholder shows while the image loads, and the error drawable replaces it if
            // loading fails.
            Picasso.with(this).load(homework_image)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_error)
                    .into(imghomework);
        }
    }
}
