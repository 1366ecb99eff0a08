/*
 * Shows a payment result passed in the payment_response extra as a JSON object string, filling the
 * status, transaction id and amount labels from its response_message, transaction_id and amount
 * keys. The call and WhatsApp buttons use their own label text as a phone number: call opens the
 * dialer, and whatsapp opens a WhatsApp link with the payment details as the message. setGUI must
 * run before onCreate attaches the button listeners, because setGUI is what finds txt_call and
 * txt_whatsapp. The back button and the continue link return to NewDashboard.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseActivity extends AppCompatActivity {
UserInfo userInfo;
    ImageButton button_back;
    TextView activity_name,paybale_amount,total_items,toolbar_heading;
    ImageButton button_logo_header;
    String phone;
    TextView textview,transid,code;
    Button txt_call,txt_whatsapp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response);
        // Runs first so that userInfo, the toolbar and both contact buttons exist before onCreate
        // uses them.
        setGUI();
        textview=(TextView) findViewById(R.id.textView);
        transid=(TextView) findViewById(R.id.transid);
        code=(TextView) findViewById(R.id.rescode);
        Bundle extras = getIntent().getExtras();
        // With no extras, the labels keep their layout text and the continue link gets no
        // listener; the contact buttons are still wired below.
        if (extras != null) {
            String partnerOrderId_id = extras.getString("payment_response");

            try {
                // Throws JSONException if the extra is not JSON object text or lacks one of the
                // three keys; the catch only prints the trace, which leaves the remaining labels
                // and the continue listener unset.
                JSONObject extract_payment_detail =  new JSONObject(partnerOrderId_id);
                TextView goToHome=(TextView) findViewById(R.id.continue_shoping);





                textview.setText("Payment Status : "+extract_payment_detail.getString("response_message"));
                transid.setText("Transaction ID : "+extract_payment_detail.getString("transaction_id"));
                code.setText("Amount : "+extract_payment_detail.getString("amount"));

                if ((extract_payment_detail.getString("response_message")).contains("Transaction successful")){

                }
                else{

                }

                goToHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ResponseActivity.this, NewDashboard.class);
                        startActivity(intent);
                        finish();
                    }
                });



                // Prints each value of the response to standard output, one per key.
                Iterator keys = extract_payment_detail.keys();
                while( keys.hasNext() ) {
                    String     key = (String)keys.next();
                    System.out.println( extract_payment_detail.getString(key) );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        txt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });

        txt_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsapp();
            }
        });



    }


    /**
     * Rejects label text that is "NA", a single space or shorter than 10 characters; for example,
     * a 9-character label shows a toast instead. ACTION_DIAL only opens the dialer with the number
     * filled in and does not place the call.
     */
    public void call() {

        String no= txt_call.getText().toString();

        if (no.equals("NA")|| no.equals(" ")||no.length()<10)
        {
            Toast.makeText(this, "Contact No not valid", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", no,  null));
            startActivity(intent);
        }

        }

    /**
     * Runs the same checks as call and stores the number in phone, which openWhatsApp reads, so
     * openWhatsApp only has a number after this has run.
     */
    public void whatsapp() {

      phone= txt_whatsapp.getText().toString();

        if (phone.equals("NA")|| phone.equals(" ")||phone.length()<10)
        {
            Toast.makeText(this, "Contact No not valid", Toast.LENGTH_SHORT).show();
        }
        else
        {
            openWhatsApp();
        }

    }


    public void openWhatsApp(){
        try {
            // Builds the message from the three on-screen labels, so it carries whatever text they
            // show when the button is tapped.
            String text = "Edumazix Payment Issues - +\n" +textview.getText().toString()+"\n"+ transid.getText().toString() +"\n"+ code.getText().toString() +"\n";
            Intent intent=new Intent(Intent.ACTION_VIEW);

            // Number is sent with the Indian country code 91 in front
            String toNumber = "http://api.whatsapp.com/send?phone="+"91"+phone+"&text="+Uri.encode(text);


            // The text was passed through Uri.encode so that spaces and newlines survive in the
            // query string; any failure here, such as no app to open the link, is caught and only
            // printed.
            intent.setData(Uri.parse(toNumber));
            Log.d("phone",phone);
            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates userInfo before reading the school name from it, and finds the call and WhatsApp
     * buttons that onCreate then wires.
     */
    private void setGUI()
    {
        userInfo=new UserInfo(this);

        button_back=(ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResponseActivity.this, NewDashboard.class);
                // Same flags as the back paths in PayTm_ResponseActivity: an existing NewDashboard
                // is reused with the activities above it cleared, and it is not kept in history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });



        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText(userInfo.schoolname());

        txt_call=findViewById(R.id.txt_call);
        txt_whatsapp=findViewById(R.id.txt_whatsapp);

    }

}
