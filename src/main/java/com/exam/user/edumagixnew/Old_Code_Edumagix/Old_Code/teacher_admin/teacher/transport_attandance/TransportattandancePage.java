/*
 * Shows the students on a transport route so attendance can be marked, then uploads the marks.
 * onCreate reads eight parallel student lists and the vehicle type, vehicle and route ids from the
 * launching intent. It builds one TransportattandanceModel per student and hands the list to
 * TransportAttandanceAdapter. The submit button turns those same model objects into
 * Attandanceupdate rows, joins their toString output into one string and posts it with route and
 * school fields through Web_Json. parseResponse reads the reply: an error flag shows a dialog, and
 * any other reply returns to NewDashboard and closes this screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransportattandancePage extends AppCompatActivity {
    ListView attandancelist;
    UserInfo userInfo;
    Button submitattandance;
    /**
     * Vehicle type, vehicle and route ids from the intent; each is copied into every row and is
     * also sent once as a top-level form field.
     */
    String  vehicletypeid,vehiclenoid,rootid;
    TextView  txttoolbarschoolname;
    /**
     * Parallel lists from the intent: index h in every list describes the same student, and the
     * size of studentid_list drives the row loop.
     */
    ArrayList<String> studentid_list,class_id_list,section_id_list,name_list,class_name_list,section_name_list,Attandancestatus_list,admissionno_list;
    ArrayList<com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.TransportattandancePage.Attandanceupdate> attandanceupdatelist;
    ImageButton  back_button;
    String yearid;
    /**
     * Form fields for the upload; the map lives as long as the activity, so each submit overwrites
     * the same keys rather than adding new ones.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Error flag, message and result text from the last parsed reply; they keep their values
     * between submits.
     */
    String error, msg, result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportattandance_page);
        back_button = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        userInfo = new UserInfo(this);
        txttoolbarschoolname.setText(userInfo.schoolname());
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        attandancelist = (ListView) findViewById(R.id.attandancelist);
        submitattandance = (Button) findViewById(R.id.submitattandance);
        attandanceupdatelist = new ArrayList<>();
        // The caller must supply every one of these lists; a missing extra comes back null and the
        // row loop below fails on it.
        studentid_list = (ArrayList<String>) getIntent().getSerializableExtra("studentid_list");
        name_list = (ArrayList<String>) getIntent().getSerializableExtra("name_list");
        class_name_list = (ArrayList<String>) getIntent().getSerializableExtra("class_name_list");
        class_id_list = (ArrayList<String>) getIntent().getSerializableExtra("class_id_list");
        section_id_list = (ArrayList<String>) getIntent().getSerializableExtra("section_id_list");
        section_name_list = (ArrayList<String>) getIntent().getSerializableExtra("section_name_list");
        Attandancestatus_list = (ArrayList<String>) getIntent().getSerializableExtra("Attandancestatus_list");
        admissionno_list = (ArrayList<String>) getIntent().getSerializableExtra("admissionno_list");
        vehicletypeid = getIntent().getStringExtra("vehicletypeid");
        vehiclenoid = getIntent().getStringExtra("vehiclenoid");
        rootid = getIntent().getStringExtra("rootid");
        yearid = userInfo.YearId();

        // Final so the submit listener can read it; the adapter gets this same list, so any change
        // it makes to these objects is what submit sends.
        final ArrayList<TransportattandanceModel> attandanceUpdate = new ArrayList<>();
        attandanceUpdate.clear();
        // Every list must be at least as long as studentid_list, or get(h) throws
        // IndexOutOfBoundsException.
        for (int h = 0; h < studentid_list.size(); h++) {
            TransportattandanceModel adm = new TransportattandanceModel();
            adm.setStudentname(name_list.get(h));
            adm.setStudentid(studentid_list.get(h));
            // For example, class VI and section A give the label VI-A.
            adm.setClassandsection(class_name_list.get(h) + "-" + section_name_list.get(h));
            adm.setStatus(Attandancestatus_list.get(h));
            adm.setAdmissionno_list(admissionno_list.get(h));
            adm.setSectionidlist(section_id_list.get(h));
            adm.setClass_idlist(class_id_list.get(h));
            // Only P, AB and L set a flag; any other code keeps its status as given with all three
            // flags false. A null status entry throws NullPointerException here.
            if (Attandancestatus_list.get(h).equals("P")){
                adm.setCheckP(true);
                adm.setCheckAB(false);
                adm.setCheckML(false);
                adm.setStatus("P");
            }else if (Attandancestatus_list.get(h).equals("AB")){
                adm.setCheckP(false);
                adm.setCheckAB(true);
                adm.setCheckML(false);
                adm.setStatus("AB");
            }else if (Attandancestatus_list.get(h).equals("L")){
                adm.setCheckP(false);
                adm.setCheckAB(false);
                adm.setCheckML(true);
                adm.setStatus("L");
            }
            attandanceUpdate.add(adm);
        }
        TransportAttandanceAdapter adapter = new TransportAttandanceAdapter(TransportattandancePage.this, attandanceUpdate);
        attandancelist.setAdapter(adapter);


        submitattandance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rebuild the payload so a repeated submit does not send students twice
                attandanceupdatelist.clear();
                for(int h=0;h<attandanceUpdate.size();h++){
                    TransportattandanceModel adm = attandanceUpdate.get(h);
                    // Remarks is fixed to App update and AttendanceType to School; the date,
                    // school id and employee id are read from UserInfo on each submit, while
                    // yearid was read once in onCreate.
                    attandanceupdatelist.add(new com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance.TransportattandancePage.Attandanceupdate(adm.getStudentid().toString(), adm.getStatus().toString(),
                            "App update", userInfo.AttDate(), adm.getClass_idlist(),
                            adm.getSectionidlist(),userInfo.SchoolID(),yearid,String.valueOf(userInfo.EmpId()), "School",
                            adm.getAdmissionno_list().toString(), vehicletypeid,vehiclenoid,rootid));
                }
                Log.e("attandanceupdatelist==",""+attandanceupdatelist);
                // An ArrayList's string form is [row, row], with rows split by a comma and a
                // space; removing the space gives, for example, [{StudentId :5,...},{StudentId
                // :6,...}]. The replace also removes the space from any comma-space inside a field
                // value.
                String attandace = String.valueOf(attandanceupdatelist).replace(", ", ",");
                hashMap.put("attendnce", attandace);
                hashMap.put("mode", vehicletypeid);
                hashMap.put("vehicaleID", vehiclenoid);
                hashMap.put("routeID", rootid);
                hashMap.put("schoolid", userInfo.SchoolID());
                hashMap.put("yearid", yearid);
                hashMap.put("AttDate", userInfo.AttDate());
                // The success callback hands the raw reply to parseResponse, which decides whether
                // to stay on this screen or leave it.
                Web_Json obj = new Web_Json(TransportattandancePage.this, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponse(result);
                    }

                }, hashMap);
                // The upload URL is the upload base joined with the attendance path, both taken
                // from Base_url_service.
                obj.execute(Base_url_service.BaseUrlupload+Base_url_service.wuploadattandance);
            }
        });
    }

    /**
     * One student's upload row; its toString, not a JSON library, produces the text that each row
     * adds to the attendance field.
     */
    class Attandanceupdate {
        String StudentId,Status,Remarks,AttDate,sectionid,classid,SchoolID,YearId,EmpId,AttendanceType,AdmissionNo,mode,vehicalid,root;

        /**
         * Argument order matters: the caller passes classid before sectionid, and passes mode,
         * vehicle and route last, matching the assignments below.
         */
        Attandanceupdate(String StudentId, String Status, String Remarks, String AttDate,String classid, String sectionid, String SchoolID, String YearId, String EmpId, String AttendanceType, String AdmissionNo,String mode,String vehicalid,String root) {
            this.StudentId = StudentId;
            this.Status = Status;
            this.Remarks = Remarks;
            this.AttDate = AttDate;
            this.classid = classid;
            this.sectionid = sectionid;
            this.SchoolID = SchoolID;
            this.YearId = YearId;
            this.EmpId = EmpId;
            this.AttendanceType = AttendanceType;
            this.AdmissionNo = AdmissionNo;
            this.mode = mode;
            this.vehicalid = vehicalid;
            this.root = root;
        }
        @Override
        public String toString() {
            // Writes each field as a key, a space and a colon, then the value, with no quotes or
            // escaping; vehicalid and root go out under the keys vehicleID and routeId.
            return "{" +
                    "StudentId :" + StudentId +
                    ",Status :" + Status +
                    ",Remarks :" + Remarks +
                    ",AttDate :" + AttDate +
                    ",classid :" + classid +
                    ",sectionid :" + sectionid +
                    ",SchoolID :" + SchoolID +
                    ",YearId :" + YearId +
                    ",EmpId :" + EmpId +
                    ",AttendanceType :" + AttendanceType +
                    ",AdmissionNo :" + AdmissionNo +
                    ",mode :" + mode +
                    ",vehicleID :" + vehicalid +
                    ",routeId :" + root +
                    "}";
        }

    }

    private void parseResponse(String result) {
        // A null reply does nothing: no dialog and no navigation.
        if (result != null) {
            try {
                // The reply must be a JSON array; an object or plain text throws JSONException and
                // lands in the generic dialog below.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A failure on one element, such as a missing error key, is logged and
                    // skipped, so later elements are still read.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // Matches any error text that contains true; only then are message and
                        // result read, so a shown dialog carries that element's text.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            this.result = jsonObject.getString("result");
                            // The toast shows the raw error value, not the message.
                            Toast.makeText(TransportattandancePage.this, error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the last element's error value decides the outcome. An empty array leaves
                // error at its earlier value; if none was ever read, the generic dialog is shown.
                if (error == null) {
                    throw new JSONException("No error value in reply");
                }
                if (error.contains("true")) {
                    new AlertDialog.Builder(TransportattandancePage.this)
                            .setTitle(msg)
                            .setMessage(this.result)

                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    Intent i = new Intent(TransportattandancePage.this, NewDashboard.class);
                    // CLEAR_TOP reuses an existing NewDashboard in the back stack and drops the
                    // activities above it; finish also closes this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }

        } catch (JSONException e) {
            // Shown when the reply cannot be parsed or when no error value was ever read.
            new AlertDialog.Builder(TransportattandancePage.this)
                    .setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")

                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            e.printStackTrace();
        }
    }
    }
}
