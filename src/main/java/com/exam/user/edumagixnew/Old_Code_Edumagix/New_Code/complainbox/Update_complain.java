/*
 * Rejects a blank reply. Otherwise it sends the reply with the school id, complaint id, user id
 * and user name from UserInfo through Web_Json and parses the returned array. A failure flag shows
 * the server's message and result in an alert and keeps the screen open. Success shows the result
 * in a toast and closes the activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a reply to the complaint Complaindetail stored in UserInfo (comp_id), through
 * /insertcomplaindetails; the reply then shows in that complaint's thread (EntryDate, Issue).
 */
public class Update_complain extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    EditText edtreply;
    Button btnsendreply;
    UserInfo userInfo;
    /**
     * Hold the values of the last object in the response array; each parse overwrites them.
     */
    String error, msg, results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_complain);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        edtreply = (EditText) findViewById(R.id.edtreply);
        btnsendreply = (Button) findViewById(R.id.btnsendreply);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnsendreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    private void sendReply() {
        // Trimmed first, so a reply made only of spaces is rejected.
        String reply = edtreply.getText().toString().trim();
        if (reply.equals("")) {
            edtreply.setError("Enter Complain");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("schoolid", userInfo.SchoolID());
        // The complaint id comes from UserInfo, not from the intent, so the reply goes to
        // whichever complaint was last stored there.
        map.put("id", userInfo.getcomp_id());
        map.put("Issue", reply);
        map.put("Userid", String.valueOf(userInfo.EmpId()));
        map.put("UserName", userInfo.getusername());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }
        }, map).execute(Base_url_service.BaseUrl_path + Base_url_service.complain_reply);
    }

    private void parseResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            // After the loop only the last object's values remain.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                error = obj.getString("error");
                msg = obj.getString("message");
                results = obj.getString("result");
            }
            // Any error text containing "true" counts as a failure.
            if (error.contains("true")) {
                new AlertDialog.Builder(this).setTitle(msg).setMessage(results)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                Toast.makeText(this, "" + results, Toast.LENGTH_SHORT).show();
                // Closing only after success lets the user edit the text and resend after a
                // rejection.
                finish();
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON ends here, and the screen stays open with the text
            // kept.
            new AlertDialog.Builder(this).setTitle("")
                    .setMessage(getResources().getString(R.string.jexceptionmsg))
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
            e.printStackTrace();
        }
    }
}
