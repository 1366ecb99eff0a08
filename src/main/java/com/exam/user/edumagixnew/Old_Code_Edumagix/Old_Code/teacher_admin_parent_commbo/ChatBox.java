/*
 * Shows the signed-in user's chat contacts and lets the user start adding new ones. In onCreate,
 * the intent extra strType decides the first fill. When it is "0", the list is built from lists
 * passed in the intent; otherwise Load_Chat fetches it from the chat service. onResume then calls
 * Load_Chat again, so the server's list replaces whatever was shown first. The floating button
 * calls LoadContacts, which fetches candidate contacts and passes their ids and names to
 * AddChatContact. Both network methods send a map of form fields through Web_Json, parse a JSON
 * array in the callback, and share the error, msg and results fields.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot.AddChatContact;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot.ShowComplianBaseAdapter;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatBox extends AppCompatActivity {
    RecyclerView mChatList;
    /**
     * These are parallel lists, where index i of each describes the same conversation. Load_Chat
     * replaces all five with fresh lists.
     */
    ArrayList<String> arrCidList;
    ArrayList<String> arrReceverid;
    ArrayList<String> arrNewMessageCount;
    ArrayList<String> arrSenderName;
    ArrayList<String> arrDateList;
    ImageButton button_back;
    TextView txttoolbarschoolname;
    String strschoolname, strschoolid, strusertype, strstudentid,stryearid;
    String regmobileno;
    /**
     * The default "0" is overwritten in onCreate by the intent extra, which is null when the
     * launching intent does not carry it.
     */
    String strType ="0";
    FloatingActionButton add_contact_fab;

    /**
     * These hold values from the most recently parsed element of whichever reply arrived last,
     * since both callbacks write them.
     */
    String error, msg, results;
UserInfo userInfo;
    Connectionclass connectionclass;
    TextView user_name_ac;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_box);
        // setGui must run first because it creates userInfo and finds every view used below.
        // Reading userInfo before this call would throw.
        setGui();
        connectionclass = new Connectionclass();

        getSharedPreferences("MyPref", MODE_PRIVATE);
         stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        try {
            strType = getIntent().getStringExtra("strType");
        } catch (Exception e) {
            Log.e("strTypeException=", String.valueOf(e));
        }
        // Calling equals on the literal keeps a null strType from throwing. A null value, or any
        // value other than "0", falls through to Load_Chat.
        if ("0".equals(strType)){
           try {
               // An extra that is not an ArrayList fails this cast and is only logged by the outer
               // catch, leaving the list unbound until Load_Chat answers.
               arrCidList = (ArrayList<String>) getIntent().getSerializableExtra("arrCidList");
               arrReceverid = (ArrayList<String>) getIntent().getSerializableExtra("arrReceverid");
               arrSenderName = getIntent().getStringArrayListExtra("arrSenderName");
               try {
                   mChatList.setLayoutManager(new LinearLayoutManager(this));
                   mChatList.setAdapter(new ShowComplianBaseAdapter(this, arrCidList, arrNewMessageCount, arrSenderName));
               } catch (Exception e) {
                   Log.e("Exception=", String.valueOf(e));
               }
           }
           catch (Exception e){
               Log.e("Exception=", String.valueOf(e));
           }
        }
        else {
            Load_Chat();
        }

        add_contact_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadContacts();
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();
        // This runs on every return to the screen, including right after onCreate. Lists passed
        // through the intent are replaced once a reply parses with error "false".
        Load_Chat();
    }

    public void setGui(){
        userInfo=new UserInfo(this);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);

        user_name_ac=(TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText("Chat Contacts");
        // The toolbar shows the school name stored in userInfo.
        txttoolbarschoolname.setText(userInfo.schoolname());
        mChatList = (RecyclerView) findViewById(R.id.mChatList);
        add_contact_fab = (FloatingActionButton) findViewById(R.id.add_contact_fab);


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts as back and is reported as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Requests the contacts the user may add and opens AddChatContact with them. The reply is a
     * JSON array. Each element either reports error "true" with a message, which is shown as a
     * toast, or carries an id and a name. Those are appended to idList and nameList at the same
     * index.
     */
    public void LoadContacts() {

        final ArrayList<String> idList = new ArrayList<>();
        final ArrayList<String> nameList = new ArrayList<>();
        idList.clear();
        nameList.clear();

        // The section falls back to "0" when reading it from userInfo throws, so the request is
        // still sent.
        String sectionId = "0";
        try {
            userInfo.Classid();
            sectionId = userInfo.sectionid();
        } catch (Exception e) {
            Log.e("exception", String.valueOf(e));
        }
userInfo=new UserInfo(this);
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        nameValuePairs.put("schoolid", userInfo.SchoolID());
        nameValuePairs.put("usertype", userInfo.getuserType());
        nameValuePairs.put("userid", String.valueOf(userInfo.EmpId()));
        nameValuePairs.put("sectionid", sectionId);
        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if(response!=null){
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject   jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                // The check uses contains, not equals, so any error value that
                                // includes the text "true" counts as an error element.
                                if (error.contains("true")) {

                                    msg = jsonObject.getString("message");
                                    String result1 = jsonObject.getString("result");
                                    results = result1;
                                    Toast.makeText(ChatBox.this,msg,Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    String id=jsonObject.getString("id");
                                    String name=jsonObject.getString("name");
                                    idList.add(id);
                                    nameList.add(name);
                                    Log.e("nameList", String.valueOf(nameList));
                                }
                            }
                            catch (Exception e){
                                // A malformed element is skipped, and the elements before and
                                // after it still load.
                                e.printStackTrace();
                            }

                        }
                        // The outcome is decided by the last element only, because error is
                        // overwritten on each pass. For example,
                        // [{"error":"false","id":"7","name":"A"},{"error":"true",...}] shows a
                        // toast and opens AddChatContact without lists, so id 7 is not passed on.
                        // With an empty array, error keeps the value from an earlier reply, or
                        // null, which leads to the else branch with empty lists.
                        if (error != null && error.contains("true")){
                            Intent intent = new Intent(ChatBox.this, AddChatContact.class);
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(ChatBox.this, AddChatContact.class);
                            intent.putExtra("idList", idList);
                            intent.putExtra("nameList", nameList);
                            startActivity(intent);
                        }

                    }
                    catch (JSONException e){
                        // Only a reply that cannot be parsed as a top-level array reaches this
                        // point. The dialog's OK button just dismisses it.
                        new AlertDialog.Builder(ChatBox.this)
                                .setTitle( "")
                                .setMessage("OOpss something went wrong, please try again later")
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
        }, nameValuePairs);
        // The endpoint is the chat base URL joined with the filldetails path. The callback above
        // runs when Web_Json reports success.
        web_json.execute(Base_url_service.BaseUrlChat + Base_url_service.filldetails);
    }

    
    /**
     * Fetches the user's conversations, one sender id and sender name per element, and binds them
     * to the RecyclerView. The fields are pointed at fresh lists that are the same objects as the
     * locals the callback fills, so arrCidList and arrSenderName end up holding the loaded data.
     * arrReceverid, arrNewMessageCount and arrDateList stay empty.
     */
    private void Load_Chat() {
        final ArrayList<String> cidList = new ArrayList<>();
        final ArrayList<String> senderNameList = new ArrayList<>();
        arrCidList = cidList;
        arrReceverid = new ArrayList<>();
        arrNewMessageCount = new ArrayList<>();
        arrSenderName = senderNameList;
        arrDateList = new ArrayList<>();
        arrCidList.clear();
        arrReceverid.clear();
        arrNewMessageCount.clear();
        arrSenderName.clear();
        arrDateList.clear();

       userInfo=new UserInfo(this);
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        // This key is spelled "Schoolid" with a capital S, unlike the key LoadContacts sends.
        nameValuePairs.put("Schoolid", userInfo.SchoolID());
        nameValuePairs.put("userid", String.valueOf(userInfo.EmpId()));

        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if(response!=null){
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject   jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                // Error elements are stored in msg and results but, unlike in
                                // LoadContacts, are not shown to the user.
                                if (error.contains("true")) {

                                    msg = jsonObject.getString("message");
                                    String result1 = jsonObject.getString("result");
                                    results = result1;
                                }
                                else {
                                    String senderid=jsonObject.getString("senderid");
                                    String sendername=jsonObject.getString("sendername");
                                    cidList.add(senderid);
                                    senderNameList.add(sendername);
                                }
                            }
                            catch (Exception e){

                                e.printStackTrace();
                            }

                        }
                        // The adapter is replaced only when the last element's error contains
                        // "false". Otherwise the previously bound list stays on screen.
                        if (error != null && error.contains("false")){
                            try {
                                mChatList.setLayoutManager(new LinearLayoutManager(ChatBox.this));
                                // arrNewMessageCount is passed empty, because nothing in this
                                // reply is added to it.
                                mChatList.setAdapter(new ShowComplianBaseAdapter(ChatBox.this, cidList, arrNewMessageCount, senderNameList));
                            } catch (Exception e) {
                                Log.e("Exception=", String.valueOf(e));
                            }
                        }

                    }
                    catch (JSONException e){
                        new AlertDialog.Builder(ChatBox.this)
                                .setTitle( "")
                                .setMessage("OOpss something went wrong, please try again later")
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
        }, nameValuePairs);
        // This uses the same request pattern as LoadContacts, sent to the showchat path.
        web_json.execute(Base_url_service.BaseUrlChat + Base_url_service.showchat);
    }


}
