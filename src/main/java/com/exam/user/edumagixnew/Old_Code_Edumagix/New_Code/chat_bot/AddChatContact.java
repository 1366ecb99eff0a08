/*
 * Shows the ids and names passed in the intent as a tickable list and keeps the current selection
 * in two public static lists. The button refuses an empty selection, then posts the school id,
 * user id and a comma-joined id string through Web_Json. Only after a response whose first error
 * flag does not contain "true" does it start ChatBox with copies of the chosen ids and names and
 * close this screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.ChatBox;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contacts ChatBox fetched ("idList"/"nameList"), ticked through ShowContactBaseAdapter into
 * mAddedContacts / mAddedContactsName. The button posts them to /addcontact, then opens ChatBox
 * with the chosen contacts as its chat list (strType "0"); tapping one there opens its conversation.
 */
public class AddChatContact extends AppCompatActivity {
    /**
     * Shared static state: whatever edits these lists changes what the button sends. Ids and names
     * reach ChatBox as two separate lists, so they must be kept in the same order for the entries
     * to line up.
     */
    public static ArrayList<String> mAddedContacts = new ArrayList<>();
    public static ArrayList<String> mAddedContactsName = new ArrayList<>();
    ImageButton button_back;
    TextView txttoolbarschoolname;
    RecyclerView contact_list;
    Button btnaddcontact;
    UserInfo userInfo;
    ArrayList<String> idList, nameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chat_contact);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        contact_list = (RecyclerView) findViewById(R.id.contact_list);
        btnaddcontact = (Button) findViewById(R.id.btnaddcontact);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Cleared here because static lists outlive the activity; without this, a second visit
        // would start with the previous selection.
        mAddedContacts.clear();
        mAddedContactsName.clear();
        // ChatBox sends no lists when the contact request came back with an error.
        idList = getIntent().getStringArrayListExtra("idList");
        nameList = getIntent().getStringArrayListExtra("nameList");
        // If either list is missing, both are replaced with empty lists, so the adapter shows no
        // rows instead of failing.
        if (idList == null || nameList == null) {
            idList = new ArrayList<>();
            nameList = new ArrayList<>();
        }
        contact_list.setLayoutManager(new LinearLayoutManager(this));
        contact_list.setAdapter(new ShowContactBaseAdapter(this, idList, nameList));

        btnaddcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast; no request is sent.
                if (mAddedContacts.size() == 0) {
                    Toast.makeText(AddChatContact.this, "Please select a contact", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("schoolid", userInfo.SchoolID());
                params.put("userid", String.valueOf(userInfo.EmpId()));
                // For example, ids 12 and 40 are sent as "12,40".
                params.put("contactid", TextUtils.join(",", mAddedContacts));
                new Web_Json(AddChatContact.this, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseAddResponse(result);
                    }
                }, params).execute(Base_url_service.BaseUrlChat + Base_url_service.addcontact);
            }
        });
    }

    /** Once the server has added the contacts, ChatBox opens with them (it reloads the full list on resume). */
    private void parseAddResponse(String result) {
        try {
            // Only the first object of the response array is checked; an error value containing
            // "true" shows the server's result text and keeps the user here.
            JSONObject row = new JSONArray(result).getJSONObject(0);
            if (row.getString("error").contains("true")) {
                Toast.makeText(this, row.getString("result"), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key shows a generic message and keeps the screen open.
            Toast.makeText(this, getResources().getString(R.string.jexceptionmsg), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(AddChatContact.this, ChatBox.class);
        intent.putExtra("strType", "0");
        intent.putExtra("arrCidList", new ArrayList<>(mAddedContacts));
        intent.putExtra("arrSenderName", new ArrayList<>(mAddedContactsName));
        // If ChatBox is already in the back stack, the activities above it are cleared and that
        // ChatBox receives the intent; finish() then makes sure this screen is gone either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
