/*
 * Lists exam sets as rows showing package, course, set number and set id, each with its own start
 * control. Tapping a row's control saves that row's set and package ids in UserInfo, fills a
 * shared request map with the user, set and course ids, and posts it through Web_Json to the exam
 * instruction endpoint. The reply is read as a JSON array, and the last element's "error" value
 * decides between an alert showing its message and result or launching instruction_activity with
 * the url and set fields. The hosting activity must be a Setwise_test_activity, because the
 * request casts the stored context to it.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.instruction.instruction_activity;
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

public class start_button_custom_page_adapter extends BaseAdapter {
    Activity mContext;
    LayoutInflater inflate;
    /**
     * Replaced by the list passed to the constructor, so the rows shown are the caller's list
     * itself.
     */
    ArrayList<Start_button_model> itemlist = new ArrayList<>();
    ArrayList<String> tittle;
    ArrayList<String> menuid;
    int global_position;
    Start_button_model marksmodel;
    String img;
    /**
     * Shared by every row's click; each click overwrites the same three keys, so the map always
     * holds the ids of the last row tapped.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    UserInfo userInfo;
    /**
     * These response fields are written element by element while the reply is parsed and read only
     * after the loop, so they hold the last element's values.
     */
    String error;
    String msgs;
    String results;
    String url;
    String set1;
    String set2;
    String set1id;
    String set2id;
    String status;

    public start_button_custom_page_adapter(Activity c, ArrayList<Start_button_model> itemlist) {
        mContext = c;
        this.itemlist = itemlist;
        inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This field is reassigned on every bind, so after scrolling it refers to whichever row
        // was bound last, not necessarily this one.
        marksmodel = itemlist.get(position);
        userInfo = new UserInfo(mContext);
        View vi = convertView;
        // A fresh row is inflated on every call; convertView is not reused, so every row gets a
        // new holder.
        vi = inflate.inflate(R.layout.start_button_list_design, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.testname = (TextView) vi.findViewById(R.id.testname);
        viewHolder.buttonclick = (TextView) vi.findViewById(R.id.buttonclick);
        viewHolder.coursename = (TextView) vi.findViewById(R.id.coursename);
        viewHolder.packagename = (TextView) vi.findViewById(R.id.packagename);
        viewHolder.setid = (TextView) vi.findViewById(R.id.setid);

        vi.setTag(viewHolder);
        viewHolder.packagename.setText(marksmodel.getPackagename());
        viewHolder.coursename.setText(marksmodel.getCoursename());
        viewHolder.testname.setText(marksmodel.getSetno());
        viewHolder.setid.setText(marksmodel.getSetid());
        viewHolder.buttonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is fetched again by the captured position because marksmodel may by now
                // point at another row.
                marksmodel = itemlist.get(position);
                Log.e("courceid", marksmodel.getCourseid());
                Log.e("setid", marksmodel.getSetid());
                Log.e("postionn", String.valueOf(position));
                userInfo.setid(marksmodel.getSetid());
                userInfo.test_packageid(marksmodel.getPackageid());

                // The user id comes from UserInfo's getexamid, and the keys are sent exactly as
                // written here.
                hashMap.put("userid", userInfo.getexamid());
                hashMap.put("setid", marksmodel.getSetid());
                hashMap.put("corseid", marksmodel.getCourseid());

                onlinetest_requestapi();

            }
        });
        return vi;
    }
    /**
     * Builds the request with the current hashMap and hands the reply to parseaboutbsc through the
     * success callback; only success is handled here.
     */
    public void onlinetest_requestapi() {
        // Json data send method
        Web_Json json_method = new Web_Json((Setwise_test_activity) mContext, new RequestCallbacks() {
            @Override
            public void success(String jsondata) {
                parseaboutbsc(jsondata);
            }

            private void parseaboutbsc(String mainjson) {
                // Log the mainjson
                Log.e("resopnse_by er==", String.valueOf(mainjson));

                // A null reply is ignored: no dialog appears and nothing starts.
                if (mainjson != null) {

                    try {
                        // A reply that is not a JSON array throws here and ends in the generic
                        // error dialog.
                        final JSONArray json_mainobj = new JSONArray(mainjson);
                        // Reset so that an empty array can be detected after the loop.
                        error = null;
                        // loop
                        for (int a = 0; a < json_mainobj.length(); a++) {
                            try {
                                // json object by main json array
                                JSONObject jobj = json_mainobj.getJSONObject(a);
                                // get the string from json object
                                error = jobj.getString("error");

                                // Case-sensitive substring test: "true" selects the failure
                                // branch, while "false" or "TRUE" fall through to the success
                                // branch.
                                if (error.contains("true")) {

                                    msgs = jobj.getString("message");
                                    results = jobj.getString("result");

                                } else {
                                    // getString throws when a key is absent, so a success element
                                    // must carry all eight keys or the generic dialog is shown.
                                    msgs = jobj.getString("message");
                                    results = jobj.getString("result");
                                    url = jobj.getString("url");
                                    set1 = jobj.getString("set1");
                                    set2 = jobj.getString("set2");
                                    set1id = jobj.getString("set1id");
                                    set2id = jobj.getString("set2id");
                                    status = jobj.getString("status");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Rethrown as JSONException so the outer catch shows the generic
                                // dialog; any later elements are not parsed.
                                throw new JSONException(e.toString());
                            }

                        }
                        // Only an empty array such as "[]" reaches this with error still null.
                        if (error == null) {
                            throw new JSONException("No error field in response");
                        }
                        // Decided by the last element; in the failure branch url and the set
                        // fields keep earlier values but are not used.
                        if (error.contains("true")) {

                            new AlertDialog.Builder(mContext)
                                    .setTitle(msgs)
                                    .setMessage(results)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        }else {
                            // Removes "amp;" so an escaped ampersand becomes a plain one, for
                            // example "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                            String url_data=url.replace("amp;","");
                            Log.e("url_data",url_data.replace("\\u0026","&"));

                            // instruction_activity receives the cleaned url and the raw set names,
                            // set ids and status, all as strings.
                            Intent obj = new Intent(mContext,instruction_activity.class);
                            obj.putExtra("url",url_data.replace("\\u0026","&"));
                            obj.putExtra("set1",set1);
                            obj.putExtra("set2",set2);
                            obj.putExtra("set1id",set1id);
                            obj.putExtra("set2id",set2id);
                            obj.putExtra("status",status);
                            mContext.startActivity(obj);

                        }

                    } catch (JSONException e) {
                        // Shown for any parse failure, including missing keys, with a message
                        // taken from the string resources.
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(mContext.getResources().getString(R.string.jexceptionmsg))
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                            }
                                        })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();

                    }
                }
            }
        }, hashMap);

        // The endpoint is the exam base URL joined directly to the instruction path; execute
        // starts the request that later calls success.
        json_method.execute(Base_url_service.BaseUrl_exam + Base_url_service.instruction);

    }


    /**
     * Holds the row's five text views; it is stored as the row's tag.
     */
    class ViewHolder {
        TextView testname, buttonclick, coursename, packagename, setid;
    }
}
