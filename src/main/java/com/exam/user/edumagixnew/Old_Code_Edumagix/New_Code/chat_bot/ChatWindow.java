/*
 * Keeps one conversation as five parallel lists indexed by message and shows them through the
 * inner BaseAdapter. The lists are taken from the intent when strType is "0" and otherwise start
 * empty. Sending trims the input, refuses blank text, and posts it with the school, user and
 * receiver ids through Web_Json. The message is added locally and the list redrawn only when the
 * reply's last error flag does not contain "true". Rows written by the user sit at the end side
 * and are labelled "Me"; the contact's rows sit at the start side.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One conversation with the contact in "arrSenderid"/"arrSenderName". strType "0" brings the
 * thread read by ShowComplianBaseAdapter (senderid, chatdetails, entrydate, user_id, imageData);
 * strType "1" means there is no history yet. Send posts the message to /insertmychat and adds it
 * to the thread once the server accepts it.
 */
public class ChatWindow extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname, txtchatname;
    ListView chat_list;
    EditText edtmessage;
    Button btnsend;
    UserInfo userInfo;
    /**
     * arrSenderid is the other party's id; it is sent as receiverid and stored in user_id for each
     * new message.
     */
    String strType, arrSenderName, arrSenderid;
    /**
     * Set from the last object of each reply array and kept between sends, so every parse
     * overwrites them.
     */
    String error, msg, results;
    /**
     * Index i in all five lists belongs to one message. The count comes from chatdetails, and
     * getView reads senderid, entrydate and imageData at the same index, so those must stay at
     * least as long.
     */
    ArrayList<String> senderid = new ArrayList<>(), chatdetails = new ArrayList<>(),
            entrydate = new ArrayList<>(), user_id = new ArrayList<>(), imageData = new ArrayList<>();
    ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_window);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        txtchatname = (TextView) findViewById(R.id.txtchatname);
        chat_list = (ListView) findViewById(R.id.chat_list);
        edtmessage = (EditText) findViewById(R.id.edtmessage);
        btnsend = (Button) findViewById(R.id.btnsend);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        strType = getIntent().getStringExtra("strType");
        arrSenderName = getIntent().getStringExtra("arrSenderName");
        arrSenderid = getIntent().getStringExtra("arrSenderid");
        // For any strType other than "0" the empty field lists stay, so the thread starts blank.
        // With "0", a missing extra makes that list null, and reading it later throws.
        if ("0".equals(strType)) {
            senderid = getIntent().getStringArrayListExtra("senderid");
            chatdetails = getIntent().getStringArrayListExtra("chatdetails");
            entrydate = getIntent().getStringArrayListExtra("entrydate");
            user_id = getIntent().getStringArrayListExtra("user_id");
            imageData = getIntent().getStringArrayListExtra("imageData");
        }
        txtchatname.setText(arrSenderName);
        chatAdapter = new ChatAdapter();
        chat_list.setAdapter(chatAdapter);
        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        final String message = edtmessage.getText().toString().trim();
        // Trimming comes first, so input made only of whitespace counts as empty.
        if (message.equals("")) {
            edtmessage.setError("Please enter a message");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", userInfo.SchoolID());
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("receiverid", arrSenderid);
        params.put("chatdetails", message);
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseSendResponse(response, message);
            }
        }, params).execute(Base_url_service.BaseUrlChat + Base_url_service.insertchat);
    }

    private void parseSendResponse(String response, String message) {
        try {
            JSONArray array = new JSONArray(response);
            // Only the last object's values are left after the loop.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                error = obj.getString("error");
                msg = obj.getString("message");
                results = obj.getString("result");
            }
            // contains is used, not equals, so any error text that includes "true" counts as a
            // failure.
            if (error.contains("true")) {
                new AlertDialog.Builder(this).setTitle(msg).setMessage(results)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                // Tagged with the user's own EmpId, so getView puts this message at the end side
                // and labels it "Me".
                senderid.add(String.valueOf(userInfo.EmpId()));
                chatdetails.add(message);
                // Two-digit day, two-digit month and four-digit year joined by hyphens, using the
                // device's default locale.
                entrydate.add(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
                user_id.add(arrSenderid);
                // An empty image string makes getView hide the picture for this message.
                imageData.add("");
                chatAdapter.notifyDataSetChanged();
                // The input is cleared only on success, so a rejected message stays in the box to
                // be sent again.
                edtmessage.setText("");
            }
        } catch (JSONException e) {
            // A missing key lands here too, besides malformed JSON; the typed text is kept.
            new AlertDialog.Builder(this).setTitle("")
                    .setMessage(getResources().getString(R.string.jexceptionmsg))
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
            e.printStackTrace();
        }
    }

    /** One message per row: who wrote it, the text, its picture if any, and the date. */
    class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chatdetails.size();
        }

        @Override
        public Object getItem(int position) {
            return chatdetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so the GONE set for a message without a picture
            // never carries over to another message's row.
            View row = getLayoutInflater().inflate(R.layout.chat_message_row, parent, false);
            // Compared as strings: with EmpId 57, any row whose senderid is "57" counts as the
            // user's own.
            boolean mine = senderid.get(position).equals(String.valueOf(userInfo.EmpId()));
            ((LinearLayout) row).setGravity(mine ? Gravity.END : Gravity.START);
            ((TextView) row.findViewById(R.id.txtchatsender)).setText(mine ? "Me" : arrSenderName);
            ((TextView) row.findViewById(R.id.txtchatmessage)).setText(chatdetails.get(position));
            ((TextView) row.findViewById(R.id.txtchatdate)).setText(entrydate.get(position));
            ImageView imgchat = (ImageView) row.findViewById(R.id.imgchat);
            String image = imageData.get(position);
            // Null, empty or whitespace-only values all count as no picture.
            if (image == null || image.trim().equals("")) {
                imgchat.setVisibility(View.GONE);
            } else {
                // The placeholder shows while loading, and the error drawable shows if the load
                // fails.
                Picasso.with(ChatWindow.this).load(image).placeholder(R.drawable.image_place_holder)
                        .error(R.drawable.image_error).into(imgchat);
            }
            return row;
        }
    }
}
