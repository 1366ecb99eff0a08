/*
 * Shows a review screen of a class's attendance before it is saved. onCreate reads parallel name
 * and id lists for absent, present and leave students from the launching Intent, shows the three
 * counts, and fills the absent and leave list views through Ablistadapter. Save calls
 * uploadAttandance, which posts the serialized attendance string with class, section, school, year
 * and date through Web_Json. parseResponse then either shows a failure toast or opens the
 * dashboard. uploadL, uploadP and uploadA each post one status's ids to their own endpoint with
 * OkHttp, and share the status fields and the progressDialog field.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.AbmarkedStudent;
import com.exam.user.edumagixnew.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AbStudentData extends AppCompatActivity {
    TextView txtpresntstudent, txtabsentstudent, txtleavestudent,schoolnametxt;
    ListView studentlist, leavestudentlist;
    String AdmissionNo, Status, StudentId, AttDate, sectionid, Remarks, EmpId, SchoolID, YearId;
    String studentid[], classname, k, lstudentid[], pstudentid[],Studentattandancedata,attid,atttype,s;
    /**
     * These two lists back the leave and absent list views; each Ablistadapter is given the same
     * list reference, and uploadA later reads student ids back out of slist.
     */
    final ArrayList<AbmarkedStudent> leavestudent = new ArrayList<>();
    private ProgressDialog pDialog;
    ProgressDialog progressDialog;
    RequestBody requestBody;
    Button save_bn, backbutton;
    ArrayList<Student> studentNameId;
    ImageButton backbuttonheader;
    UserInfo userInfo;
    /**
     * The lists come in id/name pairs by index: mlistid with mylist (absent), plistid with
     * presntlist (present), and llistid with leavelist (leave).
     */
    ArrayList<String> mlistid, plistid, llistid, mylist, presntlist, leavelist, alist;
    ArrayAdapter<String> arrayAdapter, arraysAdapter;
    final ArrayList<AbmarkedStudent> slist = new ArrayList<>();
    /**
     * Each flag is set to true when its matching uploadA, uploadL or uploadP call starts.
     */
    boolean studentidcheckA = false, studentidcheckL = false, studentidcheckP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab_student_data);
        studentlist = (ListView) findViewById(R.id.studentlist);
        leavestudentlist = (ListView) findViewById(R.id.leavestudentlist);
        txtpresntstudent = (TextView) findViewById(R.id.txtpresntstudent);
        txtabsentstudent = (TextView) findViewById(R.id.txtabsentstudent);
        txtleavestudent = (TextView) findViewById(R.id.txtleavestudent);
        save_bn = (Button) findViewById(R.id.save_bn);
        backbuttonheader = (ImageButton) findViewById(R.id.button_back);
        schoolnametxt = (TextView)findViewById(R.id.txttoolbarschoolname);
        backbuttonheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbStudentData.this.onBackPressed();
            }
        });
        // getExtras() must not be null here; the string is sent unchanged as the "attendnce" field
        // by uploadAttandance.
        Studentattandancedata = getIntent().getExtras().getString("attendnce");
        // These unchecked casts expect ArrayList<String> extras; if presntlist, mylist or
        // leavelist is missing, the size() calls below throw.
        mlistid = (ArrayList<String>) getIntent().getSerializableExtra("mlistid");
        plistid = (ArrayList<String>) getIntent().getSerializableExtra("plistid");
        llistid = (ArrayList<String>) getIntent().getSerializableExtra("llistid");
        mylist = (ArrayList<String>) getIntent().getSerializableExtra("mlist");
        presntlist = (ArrayList<String>) getIntent().getSerializableExtra("plist");
        leavelist = (ArrayList<String>) getIntent().getSerializableExtra("llist");
        alist = new ArrayList<>();
        txtpresntstudent.setText("Total No Of Present Student :  " + String.valueOf(presntlist.size()));
        txtabsentstudent.setText("Total No Of Absent Student :  " + String.valueOf(mylist.size()));
        txtleavestudent.setText("Total Student On Leave :  " + String.valueOf(leavelist.size()));
        backbutton = (Button) findViewById(R.id.backbutton);
        userInfo = new UserInfo(AbStudentData.this);
        // These values are cached once from UserInfo and reused by the three per-status upload
        // methods; uploadAttandance reads most of them again from userInfo at call time, but not
        // YearId.
        AttDate = userInfo.AttDate();
        classname = userInfo.Classid();
        sectionid = userInfo.sectionid();
        SchoolID = userInfo.SchoolID();
        YearId = userInfo.YearId();
        studentNameId = new ArrayList<Student>();
        // Each name needs an id at the same index: with 3 names in mylist and only 2 entries in
        // mlistid, get(2) throws IndexOutOfBoundsException.
        for (int i = 0; i < mylist.size(); i++) {
            Student temp = new Student(mlistid.get(i), mylist.get(i));
            temp.setName(mylist.get(i));
            temp.setAdmisionNo(mlistid.get(i));
            studentNameId.add(temp);
        }
        ArrayList<String> leavenames = new ArrayList<String>();
        ArrayList<String> leavenames2 = new ArrayList<String>();
        // Leaves without uploading anything; the caller receives result code 2 with MESSAGE set to
        // "0".
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String s = Studentattandancedata;
                Intent backtomarkAttandce = new Intent();
                backtomarkAttandce.putExtra("MESSAGE","0");
                setResult(2,backtomarkAttandce);
                finish();



            }
        });
        arraysAdapter = new ArrayAdapter<String>(AbStudentData.this, android.R.layout.simple_list_item_1, leavelist);
        // One row per leave student pairs llistid.get(i) with leavelist.get(i), so llistid must be
        // at least as long as leavelist.
        for (int i = 0; i < leavelist.size(); i++) {
            AbmarkedStudent featureItem = new AbmarkedStudent();
            featureItem.setStudentid(llistid.get(i));
            featureItem.setStudentname(leavelist.get(i));
            leavestudent.add(featureItem);
        }
        leavestudentlist.setAdapter(new Ablistadapter(AbStudentData.this, leavestudent));

        // The absent rows built here are the only source of ids for uploadA.
        for (int i = 0; i < mylist.size(); i++) {
            AbmarkedStudent featureItem = new AbmarkedStudent();
            featureItem.setStudentid(mlistid.get(i));
            featureItem.setStudentname(mylist.get(i));
            slist.add(featureItem);
        }
        studentlist.setAdapter(new Ablistadapter(AbStudentData.this, slist));
        save_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                uploadAttandance();
            }
        });

    }

    /**
     * Sends the whole attendance string in one request rather than one request per status.
     * Web_Json is pointed at the upload base URL joined with the attendance path, and its success
     * callback hands the raw body to parseResponse.
     */
    public void uploadAttandance() {
        HashMap<String, String> params = new HashMap<>();

        params.put("attendnce",Studentattandancedata);
        params.put("classid", userInfo.Classid());
        params.put("sectionid", userInfo.sectionid());
        params.put("schoolid",userInfo.SchoolID());
        params.put("yearid",YearId);
        params.put("AttDate",userInfo.AttDate());


        Web_Json markAttendance = new Web_Json(AbStudentData.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponse(result);
            }
        }, params);
        markAttendance.execute(Base_url_service.BaseUrlupload + Base_url_service.wAttandanceupload);
    }

    /**
     * Posts the ids of all students on leave as a single form field with status "L", together with
     * the date, class, section, school and year that onCreate cached.
     */
    public void uploadL() {
        AdmissionNo = "8";
        Status = "L";
        Remarks = "App update";
        FormBody.Builder formBuild = new FormBody.Builder();
        lstudentid = new String[llistid.size()];
        studentidcheckL = true;
        for (int i = 0; i < llistid.size(); i++) {
            lstudentid[i] = llistid.get(i);
        }

        // Arrays.toString joins the ids into one bracketed string: llistid ["12","15"] is sent as
        // "[12, 15]", and an empty list is sent as "[]".
        formBuild.add("StudentId", Arrays.toString(lstudentid));
        formBuild.add("AdmissionNo", AdmissionNo);
        formBuild.add("Status", Status);
        formBuild.add("AttDate", AttDate);
        formBuild.add("classname", classname);
        formBuild.add("Sectionid", sectionid);
        formBuild.add("Remarks", Remarks);
        formBuild.add("SchoolID", SchoolID);
        formBuild.add("YearId", YearId);

        RequestBody formBody = formBuild.build();
        // The dialog is kept in the shared progressDialog field, so each callback dismisses
        // whichever dialog that field holds when it runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploding Attandance please wait....");
        progressDialog.show();
        final Request request = new Request.Builder()

                .url("http://203.0.113.10/edumagixwebservice/Edumagixupload.asmx/InsertStudentAttendanceL")
                .post(formBody).build();
        // A new client is built for every call; enqueue runs the request off the calling thread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        //Asynchronous
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    if (!response.isSuccessful()) {
                        try {
                            throw new IOException("Unexpected code " + response);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        final String myResponse = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does the same as uploadL, but for present students: ids come from plistid, the status is
     * "P", and the request goes to the P endpoint.
     */
    public void uploadP() {
        AdmissionNo = "8";
        Status = "P";
        Remarks = "App update";
        studentidcheckP = true;
        FormBody.Builder formBuild = new FormBody.Builder();
        pstudentid = new String[plistid.size()];

        String[] myDataset = new String[plistid.size()];
        for (int i = 0; i < plistid.size(); i++) {
            pstudentid[i] = plistid.get(i);

        }

        // For example, ids ["3","7","9"] are sent as "[3, 7, 9]".
        formBuild.add("StudentId", Arrays.toString(pstudentid));
        formBuild.add("AdmissionNo", AdmissionNo);
        formBuild.add("Status", Status);
        formBuild.add("AttDate", AttDate);
        formBuild.add("classname", classname);
        formBuild.add("Sectionid", sectionid);
        formBuild.add("Remarks", Remarks);
        formBuild.add("SchoolID", SchoolID);
        formBuild.add("YearId", YearId);

        RequestBody formBody = formBuild.build();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploding Attandance please wait....");
        progressDialog.show();
        final Request request = new Request.Builder()

                .url("http://203.0.113.10/edumagixwebservice/Edumagixupload.asmx/InsertStudentAttendanceP")
                .post(formBody).build();
        OkHttpClient client = new OkHttpClient.Builder().build();
        //Asynchronous
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    if (!response.isSuccessful()) {
                        try {
                            throw new IOException("Unexpected code " + response);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        final String myResponse = response.body().string();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Does the same as uploadL, but for absent students with status "A". The ids are read from the
     * slist rows, which onCreate built from mlistid in the same order.
     */
    public void uploadA() {
        studentidcheckA = true;
        AdmissionNo = "8";
        Status = "A";
        Remarks = "App update";
        FormBody.Builder formBuild = new FormBody.Builder();
        studentid = new String[slist.size()];
        for (int i = 0; i < slist.size(); i++) {
            String s = slist.get(i).getStudentid();
            studentid[i] = slist.get(i).getStudentid();

        }

        // For example, two absent rows with ids "4" and "11" are sent as "[4, 11]".
        formBuild.add("StudentId", Arrays.toString(studentid));
        formBuild.add("AdmissionNo", AdmissionNo);
        formBuild.add("Status", Status);
        formBuild.add("AttDate", AttDate);
        formBuild.add("classname", classname);
        formBuild.add("Sectionid", sectionid);
        formBuild.add("Remarks", Remarks);
        formBuild.add("SchoolID", SchoolID);
        formBuild.add("YearId", YearId);

        RequestBody formBody = formBuild.build();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploding Attandance please wait....");
        progressDialog.show();
        final Request request = new Request.Builder()

                .url("http://203.0.113.10/edumagixwebservice/Edumagixupload.asmx/InsertStudentAttendanceA")
                .post(formBody).build();
        OkHttpClient client = new OkHttpClient.Builder().build();
        //Asynchronous
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    if (!response.isSuccessful()) {
                        try {
                            throw new IOException("Unexpected code " + response);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        final String myResponse = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * A null response does nothing, so the screen stays open. {"error":false,"result":{...}} leads
     * to the dashboard; {"error":true} or any body that cannot be parsed shows the failure toast
     * and stays here.
     */
    private void parseResponse(String response) {
        if (response!=null){
            try {
                JSONObject jObj = new JSONObject(response);
                // getBoolean throws if "error" is missing or not a boolean, which goes to the
                // catch and its toast.
                boolean error = jObj.getBoolean("error");

// Check for error node in json
                if (!error) {


                    // If "result" is missing or is not an object, getJSONObject throws, so a
                    // success also needs this node before navigation happens.
                    JSONObject hourData = jObj.getJSONObject("result");


                } else {
                    Toast.makeText(AbStudentData.this, "Attendance could not be saved, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(AbStudentData.this, "Attendance could not be saved, please try again", Toast.LENGTH_LONG).show();
                return;
            }

            // Reached only after a success: CLEAR_TOP brings back an existing dashboard by
            // removing the activities above it, and finish closes this screen.
            Intent dashboard = new Intent(AbStudentData.this, NewDashboard.class);
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dashboard);
            finish();

        }
    }

    /**
     * Pairs an admission number with a name for each absent student; onCreate fills studentNameId
     * with these.
     */
    class Student {
        String admisionNo, name;

        Student(String admisionNo, String name) {
            this.admisionNo = admisionNo;
            this.name = name;
        }

        public String getAdmisionNo() {
            return admisionNo;
        }

        public void setAdmisionNo(String admisionNo) {
            this.admisionNo = admisionNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
