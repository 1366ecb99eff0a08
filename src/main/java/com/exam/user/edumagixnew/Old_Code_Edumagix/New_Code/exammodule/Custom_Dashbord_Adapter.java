/*
 * Backs a RecyclerView of dashboard tiles, pairing each label in a name array with the drawable id
 * at the same index. A tap reads the tile's shown label and matches it against a fixed chain of
 * substrings. "Quiz" and "Hindi Comprehensions" start a web request, "Offers" shows a toast, the
 * other listed labels do nothing, and any unmatched label shows a not-authorized toast. The click
 * handler stores the label in the title field, which onlinetest_requestapi then reads to build the
 * post body. Its callback parses the JSON reply and either shows an alert or opens
 * Setwise_test_activity with parallel lists of set fields.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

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

public class Custom_Dashbord_Adapter extends RecyclerView.Adapter<Custom_Dashbord_Adapter.ViewHolder>{

    Activity context;
    /**
     * Tile labels; getItemCount uses this array's length, so imageId must have at least as many
     * entries or binding an index past its end throws.
     */
    String [] result;
    int[] imageId;
    private LayoutInflater inflater = null;
    Handler handler = new Handler();
    /**
     * Written by the response callback: error holds the last element's flag, while msgs and
     * results feed the alert title and body.
     */
    String complainresponse,error,msgs,results;
    UserInfo userInfo;
    ArrayList<String> button_centerName;
    ArrayList<String> centerid;
    ArrayList<String> menuid;
    ArrayList<String> tittle;
    /**
     * title is set by each tile click and read by onlinetest_requestapi, so a click must run
     * before that method.
     */
    String title,userid,purchaseid;
    String package_name;
    public Custom_Dashbord_Adapter(Activity mainActivity, String[] prgmNameList, int[] prgmImages) {
        context = mainActivity;
        result = prgmNameList;
        imageId = prgmImages;
        // Taken from the activity once and reused by every onCreateViewHolder call.
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View v = inflater.inflate(R.layout.dashboard_custom_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final Custom_Dashbord_Adapter.ViewHolder holder, int position) {


        // A fresh UserInfo is built on every bind, so one always exists by the time a click
        // reaches onlinetest_requestapi.
        userInfo=new UserInfo(context);
        final String  stringcourse=result[position];
        final int stringImage = imageId[position];

        holder.myImageView.setImageResource(stringImage);
        holder.myTextView.setText(stringcourse);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching uses the shown text, and the first hit in this chain wins: a label
                // "Quiz Courses" would stop at "Courses" and do nothing.
                title =holder.myTextView.getText().toString();

                // These entries are recognised but have no action
                if(title.contains("Buy")){

                }else if(title.contains("About BSC")){

                }else if(title.contains("New Batches")){

                }else if(title.contains("Courses")){

                }else if(title.contains("Quiz")){
                    onlinetest_requestapi();
                }else if(title.contains("Hindi Comprehensions")){
                     // title does not contain "Quiz" here, so the request goes out with an empty
                     // datapost.
                     onlinetest_requestapi();
                }else
                    if(title.contains("Work Sheet")){

                }else if(title.contains("Solution And Results")){

                }else if(title.contains("Help Desk")){

                }else if(title.contains("Students' Corner")){

                }else if(title.contains("Offers")){
                    Toast.makeText(context, "No offer available", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(context, "you are not authorized to access this part ", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return  result .length;
    }

    public void onlinetest_requestapi(){

        // Each call gets its own lists, captured by the callback, so a second tap never appends to
        // an earlier reply's results.
        final ArrayList<String> packageid=new ArrayList<>();
        final ArrayList<String> packagename=new ArrayList<>();
        final ArrayList<String> coursename=new ArrayList<>();
        final ArrayList<String> setid=new ArrayList<>();
        final ArrayList<String> setno=new ArrayList<>();
        final ArrayList<String> START=new ArrayList<>();
        final ArrayList<String> examcategory=new ArrayList<>();
        final ArrayList<String> courseid=new ArrayList<>();
        final ArrayList<String> timertype=new ArrayList<>();
        final ArrayList<String> Purchageid=new ArrayList<>();

        packageid.clear();
        packagename.clear();
        coursename.clear();
        setid.clear();
        setno.clear();
        START.clear();
        examcategory.clear();
        courseid.clear();
        timertype.clear();
        Purchageid.clear();

        HashMap<String, String> datapost = new HashMap<>();
        // Only a "Quiz" title fills the form; userid is the exam id that Dashboard.onCreate passes
        // to setexamid.
        if (title.contains("Quiz")) {
            datapost.put("userid",userInfo.getexamid());
            datapost.put("Purchageid","0");
            datapost.put("coursename","dfd");
            datapost.put("subjectid","2");

        }
        Activity activity = context;
        RequestCallbacks listener1 = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseaboutbsc(response);
            }

            // The reply must be a JSON array of objects; anything else raises JSONException and
            // shows the generic error dialog below.
            private void parseaboutbsc(String response) {
                Log.e("resopnse_by er==" ,response);
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Reset so a flag from an earlier reply can't leak in; with an empty array
                        // it stays null and the else branch opens the test screen with empty
                        // lists.
                        error = null;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);


                                // getString throws when a key is absent; the inner catch then
                                // skips just this element. Because error is overwritten per
                                // element, the last readable one decides the outcome:
                                // [{error:false,...},{error:true,...}] shows the dialog.
                                error=obj.getString("error");

                                if(error.contains("true")){
                                    msgs=obj.getString("message");
                                    results=obj.getString("result");
                                }else {

                                    msgs=obj.getString("message");
                                    results=obj.getString("result");
                                    // Every key is read once before any add, so a missing key
                                    // throws before any list grows and all ten lists stay the same
                                    // length, index i in each describing the same set.
                                    for (String key : new String[]{"packageid", "packagename", "coursename", "setid", "setno", "START", "examcategory", "courseid", "timertype", "Purchageid"}) {
                                        obj.getString(key);
                                    }
                                    packageid.add(obj.getString("packageid"));
                                    packagename.add(obj.getString("packagename"));
                                    coursename.add(obj.getString("coursename"));
                                    setid.add(obj.getString("setid"));
                                    setno.add(obj.getString("setno"));
                                    START.add(obj.getString("START"));
                                    examcategory.add(obj.getString("examcategory"));
                                    courseid.add(obj.getString("courseid"));
                                    timertype.add(obj.getString("timertype"));
                                    Purchageid.add(obj.getString("Purchageid"));

                                }



                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // error is null only when no element supplied an error field.
                        if(error != null && error.contains("true")){
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            dialog.setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(
                                            android.R.drawable.ic_dialog_alert).show();
                        }else {
                            // Each list is passed under the same name as its JSON field.
                            Intent intent = new Intent(context, Setwise_test_activity.class);
                            intent.putExtra("packageid", packageid);
                            intent.putExtra("packagename", packagename);
                            intent.putExtra("coursename", coursename);
                            intent.putExtra("setid", setid);
                            intent.putExtra("setno", setno);
                            intent.putExtra("START",START);
                            intent.putExtra("examcategory",examcategory);
                            intent.putExtra("courseid",courseid);
                            intent.putExtra("timertype",timertype);
                            intent.putExtra("Purchageid",Purchageid);

                            context.startActivity(intent);
                        }

                    } catch (JSONException je) {
                        // Reached only when the top-level text is not a JSON array; the message
                        // comes from the jexceptionmsg string resource.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("")

                                .setMessage(context.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(
                                        android.R.drawable.ic_dialog_alert).show();

                        je.printStackTrace();
                    }
                }
            }
        };

        // Sends datapost to the exam base URL joined with the set-detail path; listener1 receives
        // the reply text.
        Web_Json send_json = new Web_Json(activity, listener1, datapost);
        send_json.execute(Base_url_service.BaseUrl_exam+Base_url_service.studentsetdetail);
    }
    public  class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
    TextView myTextView;
    ImageButton myImageView;
    LinearLayout dashbord_icon_layout;
    View v;


        public ViewHolder(View itemView) {
            super(itemView);

            // Both ids come from the dashboard_custom_view layout inflated in onCreateViewHolder.
            myTextView = (TextView) itemView.findViewById(R.id.txtmaintitle);
            myImageView = (ImageButton) itemView.findViewById(R.id.imgicon);
        }

        @Override
        public void onClick(View v) {
            this.v = v;
        }
    }

}
