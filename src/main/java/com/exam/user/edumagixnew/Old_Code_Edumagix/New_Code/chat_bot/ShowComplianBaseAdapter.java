/*
 * Binds one row per conversation from parallel lists of sender ids and names. Tapping a row posts
 * the school id, user id and that row's sender id to the chat-details endpoint through Web_Json.
 * The callback parses the reply as a JSON array and opens ChatWindow in one of two ways. If an
 * element's error text contains "true", it opens with strType "1" and only the sender name and id.
 * If the last element's error text contains "false", it opens with strType "0" plus the collected
 * message lists. The fields msg, error and results are state shared with that callback.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.chat_bot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ShowComplianBaseAdapter extends RecyclerView.Adapter<ShowComplianBaseAdapter.ViewHolder>  {
    public ShowComplianBaseAdapter(Activity mContext, ArrayList<String> arrCidList, ArrayList<String> arrNewMessageCount,
                                   ArrayList<String> arrSenderName) {
        this.arrCidList = arrCidList;
        this.arrNewMessageCount = arrNewMessageCount;
        this.arrSenderName = arrSenderName;
        // The inflater is fetched once from the activity and reused by every onCreateViewHolder
        // call.
        this.mContext = mContext;                       inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Parallel lists indexed by adapter position; getItemCount uses arrCidList, so arrSenderName
     * must hold at least as many entries or binding throws IndexOutOfBoundsException.
     */
    ArrayList<String> arrCidList, arrNewMessageCount,arrSenderName;
    private LayoutInflater inflater;
    Activity mContext;
    UserInfo userInfo;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.show_complain_layout, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

           holder.textsignname.setText(arrSenderName.get(position));
        holder.signname.setText(arrSenderName.get(position));
        // The click captures this bind's position, which Load_ChatDeatiles uses both for the
        // request's senderid and for the ChatWindow intent extras.
        holder.mainlinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Load_ChatDeatiles(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrCidList.size();
    }
    /**
     * Looks up the row's views once when the row is inflated, so binding only sets text and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_count, txtshowndate,textsignname;
        TextView signname;
        LinearLayout mainlinearlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            txtshowndate = (TextView) itemView.findViewById(R.id.txtshowndate);
            textsignname = (TextView) itemView.findViewById(R.id.textsignname);
            signname = (TextView) itemView.findViewById(R.id.signname);
            mainlinearlayout = (LinearLayout) itemView.findViewById(R.id.mainlinearlayout);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Written by the response callback; error ends up holding the value read from the last element
     * whose error field was read, and the check after the loop depends on that.
     */
    String msg,error,results;

    /**
     * Builds the request parameters from UserInfo and the tapped row, then runs Web_Json against
     * BaseUrlChat plus viewchatdetails; the reply arrives later in success.
     */
    private void Load_ChatDeatiles(int position) {
        // Filled only by elements whose error text does not contain "true", then passed whole to
        // ChatWindow as extras.
        final ArrayList<String> senderid = new ArrayList<>();
        final ArrayList<String> chatdetails = new ArrayList<>();
        final ArrayList<String> entrydate = new ArrayList<>();
        final ArrayList<String> user_id = new ArrayList<>();
        final ArrayList<String> imageData = new ArrayList<>();

        senderid.clear();
        chatdetails.clear();
        entrydate.clear();
        user_id.clear();
        imageData.clear();
        // A new UserInfo is built from the activity on each tap and supplies schoolid and userid.
        userInfo=new UserInfo(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", userInfo.SchoolID());
        params.put("userid", String.valueOf(userInfo.EmpId()));
        params.put("senderid", arrCidList.get(position));

        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String result) {
                getchatdata(result);

            }

            private void getchatdata(String result) {
                // A null result ends the handler without opening a chat or showing an alert.
                if (result != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jsonObject = null;
                        // Reset so that an empty array leaves error null and no chat window opens.
                        error = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is parsed in its own try, so a missing key skips that
                            // element and the loop continues, with error keeping its earlier
                            // value.
                            try {
                                jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");

                                // A "true" element launches ChatWindow at once without message
                                // lists; for example [{"error":"true",...}] opens it once with
                                // strType "1", and each such element launches another.
                                if (error.contains("true")) {

                                    msg = jsonObject.getString("message");
                                    results = jsonObject.getString("result");
                                    Intent intentChat = new Intent(mContext, ChatWindow.class);
                                    intentChat.putExtra("strType", "1");
                                    intentChat.putExtra("arrSenderName",arrSenderName.get(position));
                                    intentChat.putExtra("arrSenderid", arrCidList.get(position));
                                    mContext.startActivity(intentChat);

                                } else {
                                    // receiverid is stored under the user_id extra; a fully parsed
                                    // element adds one entry to each of the five lists.
                                    senderid.add(jsonObject.getString("senderid"));
                                    entrydate.add(jsonObject.getString("entrydate"));
                                    chatdetails.add(jsonObject.getString("chatdetails"));
                                    user_id.add(jsonObject.getString("receiverid"));
                                    imageData.add(jsonObject.getString("imagepath"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Only the final error value is checked: two "false" elements open one
                        // ChatWindow with two-entry lists, while an array ending in a "true"
                        // element skips this launch.
                        if (error != null && error.contains("false")) {
                            Log.e("senderid", String.valueOf(senderid));
                            Intent intentChat = new Intent(mContext, ChatWindow.class);
                            intentChat.putExtra("strType", "0");
                            intentChat.putExtra("arrSenderName",arrSenderName.get(position));
                            intentChat.putExtra("senderid", senderid);
                            intentChat.putExtra("chatdetails", chatdetails);
                            intentChat.putExtra("entrydate", entrydate);
                            intentChat.putExtra("user_id", user_id);
                            intentChat.putExtra("arrSenderid", arrCidList.get(position));
                            intentChat.putExtra("imageData", imageData);
                            mContext.startActivity(intentChat);

                        }

                    }
                    catch (JSONException e) {
                        // Reached when result does not parse as a JSON array; the OK button only
                        // dismisses the alert.
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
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
        }, params).execute(Base_url_service.BaseUrlChat + Base_url_service.viewchatdetails);
    }
}
