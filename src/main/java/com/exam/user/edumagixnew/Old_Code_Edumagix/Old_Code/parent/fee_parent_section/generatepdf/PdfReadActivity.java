/*
 * Sets the toolbar to the school name, wires the back button, and loads the PDF file at
 * PdfWriteActivity's static receiptpath into the PDFView.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows the fee receipt PDF that PdfWriteActivity last wrote (its path is PdfWriteActivity.receiptpath).
 */
public class PdfReadActivity extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    PDFView pdfreceipt;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_read);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        pdfreceipt = (PDFView) findViewById(R.id.pdfreceipt);
        // The title comes from UserInfo, as on the calendar screen.
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The path is read from the static field once, when the screen is created, so this shows
        // the receipt written last in the same process; the PDFView library then reads and renders
        // the file.
        pdfreceipt.fromFile(new File(PdfWriteActivity.receiptpath)).load();
    }
}
