/*
 * Shows a homework PDF full-screen: onCreate reads the file URL and subject name from the
 * launching intent, starts RetrivePDFfromUrl on that URL, and fills the toolbar with the school
 * name and a title built from the subject. The download runs in doInBackground, which returns an
 * open stream only for an HTTP 200 reply and null otherwise. onPostExecute then either hands the
 * stream to the PDFView or shows a toast.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class    PdfReadHomework extends AppCompatActivity   {

     PDFView pdfView;
    SharedPreferences pref;
    String result;
    String error;
    String msg;
    String stryearid, strschoolname, strclassid, strclassName;
    int strschoolid=0,strstaffid=0,classid;
    ArrayList<String> Subjectnamelist,Subjectidlist,Sectionidlist
            ,Sectionnamelist ,periodnamelist,Periodidlist;
    int periodid,sectionid,subjectid;
    String periodname,sectionname,subjectname;
    Connectionclass connectionclass;
    Spinner sphwsubject,sphwclass,sphwperiod,sphwsection;
    UserInfo userInfo;

    TextView txttoolbarschoolname,user_name_ac;
    ImageButton button_back;
    Button btnsubmituphw;
    FloatingActionButton edithomework_button;
    String pdfurl="";
    String subname="";
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_readpdf_homework);
        // Both extras come from the caller. If "subname" is absent, string concatenation makes the
        // title read "Home Work - null".
        pdfurl=getIntent().getStringExtra("pdffile");
        subname=getIntent().getStringExtra("subname");
        userInfo=new UserInfo(this);

        // pdfView must be assigned before the task starts, because onPostExecute, running on the
        // main thread, loads the stream into it.
        pdfView = (PDFView)findViewById(R.id.idPDFView);
        new RetrivePDFfromUrl().execute(pdfurl);
        SharedPreferences sharedEditors = getSharedPreferences("MyPref", MODE_PRIVATE);
         connectionclass = new Connectionclass();
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // Integer.parseInt throws NumberFormatException if SchoolID is not a plain decimal
        // integer, which ends onCreate before the toolbar texts are set.
        strschoolid =   Integer.parseInt(userInfo.SchoolID());
        strstaffid = userInfo.EmpId();
         txttoolbarschoolname = (TextView)findViewById(R.id.txttoolbarschoolname);
          button_back=(ImageButton)findViewById(R.id.button_back);
       user_name_ac=(TextView)findViewById(R.id.user_name_ac);
            user_name_ac.setText("Home Work - "+subname);
       button_back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               PdfReadHomework.this.onBackPressed();
           }
       });

          txttoolbarschoolname.setText(strschoolname);

        }


    /**
     * Downloads the file named by the first argument off the main thread and passes the open
     * stream, not the bytes, to onPostExecute, so PDFView reads straight from the connection.
     */
    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Any status other than 200 leaves inputStream null, so the user sees the toast
                // instead of a viewer fed with an error page.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // URL and connection failures end the same way as a bad status: null reaches
                // onPostExecute.
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            if (inputStream == null) {
                Toast.makeText(PdfReadHomework.this, "Unable to load the homework file", Toast.LENGTH_SHORT).show();
                return;
            }
            // The stream is only consumed here, after the background step has checked it is
            // non-null.
            pdfView.fromStream(inputStream).load();
        }
    }
}
