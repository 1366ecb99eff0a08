/*
 * Shows the resolved complaints for the current user's school in a vertical list. onCreate
 * prepares the RecyclerView and an empty list, then loadComplaints sends the school id, the
 * employee id and a "Resolved" flag to the complaint endpoint. Its callback hands the reply to
 * parseComplaints, which turns each JSON row into an Item and attaches a FirstItemAdapter over the
 * list. The fields error, msg, results, user and GetDataAdapter1 are shared by these steps. A
 * reply that is not a JSON array ends in a blocking dialog that closes the screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Resolve_frag extends  AppCompatActivity {

    String msg,error,userid,schoolid,comp_id;
    View view;
    String results;
    RecyclerView recyclerView;
    UserInfo userInfo;
    Item user;
    List<Item> GetDataAdapter1;
    Toolbar toolbar;
    Button new_complain,res_complain,secondButton;
    RecyclerView.LayoutManager recyclerViewlayoutManager;

    RecyclerView.Adapter FirstItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_resolve_frag);
        userInfo = new UserInfo(this);
        // The list must exist before loadComplaints runs, because the response callback appends to it.
        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rec);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        loadComplaints();
    }
    /**
     * Reads the school and employee ids from UserInfo on every call, so they reflect the stored
     * profile at request time. Unlike the other complaint screens, it sends no usertype and
     * targets showcomplain rather than showcomplainlist. Any exception thrown while parsing inside
     * the callback is caught and dropped, so the list is simply left without an adapter.
     */
    public void loadComplaints() {

        schoolid = userInfo.SchoolID();
        // String.valueOf turns whatever EmpId returns into its text form for the request map.
        userid = String.valueOf(userInfo.EmpId());

        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", schoolid);
        params.put("Userid", userid);
        params.put("flag", "Resolved");
        Web_Json asyncTask = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String responseBody) {
                try {
                    parseComplaints(responseBody);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, params);
        asyncTask.execute(Base_url_service.BaseUrl_path + Base_url_service.showcomplain);
    }

    /**
     * A null body leaves the screen untouched. Otherwise the body must be a JSON array whose
     * elements each carry an "error" field. Rows whose error text contains "true" only overwrite
     * msg and results and add nothing, so [{"error":"true",...}] yields an empty list with an
     * adapter still set.
     */
    private void parseComplaints(String responseBody) {
        if (responseBody != null) {
            try {
                JSONArray jsonarrary = new JSONArray(responseBody);


                for(int i=0; i<jsonarrary.length(); i++) //for object
                {
                    Log.d("length","length"+jsonarrary.length());
                    JSONObject json_data;

                    // Each row has its own try. A row missing any key, for example "Parent", is
                    // logged and skipped, and an Item built before the failing key is not added,
                    // while earlier and later rows still show.
                    try {
                        json_data = jsonarrary.getJSONObject(i);
                        error = json_data.getString("error");
                        if (error.contains("true")) {
                            msg= json_data.getString("message");
                            results= json_data.getString("result");

                        } else {
                            msg= json_data.getString("message");
                            results= json_data.getString("result");



                            user = new Item();


                            user.setComp_id(json_data.getString("id"));
                            user.setUsername(json_data.getString("UserName"));
                            user.setClassname(json_data.getString("class"));
                            user.setSectionname(json_data.getString("section"));

                            user.setStudentname(json_data.getString("Name"));
                            user.setParentname(json_data.getString("Parent"));
                            user.setMdate(json_data.getString("EntryDate"));
                            user.setComplain(json_data.getString("Issue"));

                            GetDataAdapter1.add(user);
                        }
                    }

                    catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                 }

                // The adapter is built only after the whole array is read. Because GetDataAdapter1
                // is appended to and never cleared, a second call would show old and new rows
                // together.
                FirstItemAdapter = new FirstItemAdapter(this, GetDataAdapter1);
                recyclerView.setAdapter(FirstItemAdapter);
            }
            catch (JSONException e) {
                // Only an unparseable top-level body reaches this point. With
                // setCancelable(false), OK is the only way out, and it finishes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")

                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();

                e.printStackTrace();
            }


        }
    }


}
