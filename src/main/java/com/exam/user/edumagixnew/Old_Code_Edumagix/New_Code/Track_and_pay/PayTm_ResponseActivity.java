/*
 * Shows the outcome of a Paytm payment from values stored in UserInfo: status, transaction id and
 * amount. All three exits (the continue link, the toolbar back button and the system back key)
 * first call response_paytm, then open NewDashboard and finish. response_paytm posts the saved raw
 * response, the merchant key from the launching intent and the student's school, id, name and year
 * to the save-data endpoint. parseResponse reads the JSON array reply and toasts a success message
 * for each element whose error field lacks "true". onCreate must have run setGUI and read str_Mkey
 * and str_json before any exit fires.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTm_ResponseActivity extends AppCompatActivity {

    UserInfo userInfo;
    ImageButton button_back;
    TextView activity_name,paybale_amount,total_items,toolbar_heading;
    ImageButton button_logo_header;
    /**
     * str_json holds the stored gateway response and str_Mkey the m_Key extra; both are set at the
     * end of onCreate and sent by response_paytm.
     */
    String str_json,str_Mkey;

    String msgs,error,results;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response);
        // Created before setGUI because setGUI reads the school name from it.
        userInfo=new UserInfo(this);
        setGUI();
        TextView textview=(TextView) findViewById(R.id.textView);
        TextView transid=(TextView) findViewById(R.id.transid);
        TextView code=(TextView) findViewById(R.id.rescode);
        TextView goToHome=(TextView) findViewById(R.id.continue_shoping);


        // All three labels come from values stored earlier in UserInfo, not from this activity's
        // intent.
        textview.setText("Payment Status : "+userInfo.getStatus());
        transid.setText("Transaction ID : "+userInfo.getOrder_Id_txn());
        code.setText("Amount : "+userInfo.getAmt());

        if ((userInfo.gettxn_response()).contains("Txn Success")){


        }
        else{

        }

        // Unlike the two back paths, this launch adds no NO_HISTORY or CLEAR_TOP flags.
        goToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                response_paytm();
                Intent intent = new Intent(PayTm_ResponseActivity.this, NewDashboard.class);
                startActivity(intent);
                finish();
            }
        });


        // Null if the launching intent has no m_Key extra.
        str_Mkey =getIntent().getStringExtra("m_Key");
        str_json = userInfo.getresponse();

        Log.d("bundle_value_new",str_json);




    }

    // Response After Payment Using PayTm for Re Direction

    public void response_paytm() {

        // Each value is prefixed with "" so that a null field or UserInfo value is sent as the
        // string "null" rather than as a null map entry.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("jshon", "" + str_json);
        map.put("schoolid", "" + userInfo.SchoolID());
        map.put("studentid", "" + userInfo.getStudentid());
        map.put("name", "" + userInfo.getStudentname());
        map.put("yearid", "" + userInfo.YearId());
        map.put("merchantcode", "" + str_Mkey);

        // The callback passes the reply to parseResponse and discards any exception from it; every
        // caller starts NewDashboard and finishes as soon as this method returns.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponse(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.BaseUrlupload+Base_url_service.w_paytmsavedata);


    }



    /**
     * A null reply is ignored. For an array element whose error lacks "true", the message "Fee Pay
     * Successfully" is shown; when it contains "true", message and result are stored but nothing
     * is shown. For example, [{"error":"false","message":"m","result":"r"}] shows one toast.
     */
    private void parseResponse(String result) {
        if (result != null) {

            try {


                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        // A malformed element is logged and the loop moves on to the next one.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        error = jsonObject.getString("error");


                        if (error.contains("true")){
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");


                        }
                        else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(PayTm_ResponseActivity.this, "Fee Pay Successfully", Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e1) {
                // Shown when the reply is not a JSON array; OK only closes it.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e1.printStackTrace();
            } catch (Exception e) {
                Log.e("subActivityException",
                        String.valueOf(e));
            }
        }

    }


    /**
     * Wires the toolbar back button to the same save-and-return steps as onBackPressed and shows
     * the school name, so userInfo must already exist.
     */
    private void setGUI()
    {
        button_back=(ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                response_paytm();
                Intent intent = new Intent(PayTm_ResponseActivity.this, NewDashboard.class);
                // CLEAR_TOP removes activities above an existing NewDashboard in the task, and
                // NO_HISTORY keeps the dashboard off the stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });



        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText(userInfo.schoolname());

    }

    @Override
    public void onBackPressed() {
        response_paytm();
        Intent intent = new Intent(PayTm_ResponseActivity.this, NewDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
