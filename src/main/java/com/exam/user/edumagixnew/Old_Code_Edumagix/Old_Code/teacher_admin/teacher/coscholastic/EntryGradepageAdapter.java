/*
 * Binds one row per student, showing name, roll number and current grade, and lets the teacher
 * pick a grade in a dialog. Tapping a row's grade calls gradelist(), which requests the grade
 * scale, and then shows a dialog whose spinner parseResponsterms fills when the reply arrives.
 * Submitting writes the choice into the row text, which the row's TextWatcher copies into its
 * model. It also writes the choice into the UserInfo grade list at that position, which
 * EnterGrade's save reads. The dialog, spinner and fetched grade lists are adapter fields, so they
 * follow whichever row was tapped last.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.coscholastic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.ExamgradeUpdateModel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryGradepageAdapter extends RecyclerView.Adapter<EntryGradepageAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * Same list object the activity iterates at save time; models are changed in place.
     */
    ArrayList<ExamgradeUpdateModel> itemlist = new ArrayList<>();
    /**
     * Replaced on each tap; the grade reply fills whichever spinner markes_et points to when it
     * arrives.
     */
    AlertDialog alertD;
    Spinner markes_et;
    int count = 0;
    RadioGroup.OnCheckedChangeListener listener;
    String attstaus;
    private LayoutInflater inflater = null;
    /**
     * Assigned in onBindViewHolder; gradelist() uses it and is called only from a bound row's
     * click listener.
     */
    UserInfo userInfo;
    /**
     * Filled together for each reply element, so one index names the same grade in all three
     * lists.
     */
    ArrayList<String> gradenamelist = new ArrayList<>();
    ArrayList<String> gradeforidlist = new ArrayList<>();
    ArrayList<Sectionname> sections = new ArrayList<>();
    boolean isAClicked, isPClicked, isLClicked;

    public EntryGradepageAdapter(Activity mContext, ArrayList<ExamgradeUpdateModel> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grade_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Read fresh on each bind, so grades saved from the dialog show once notifyDataSetChanged
        // rebinds.
        userInfo = new UserInfo(mContext);
        final ExamgradeUpdateModel marksmodel = itemlist.get(position);
        viewHolder.marks_et.setFocusable(true);
        viewHolder.marks_et.requestFocus();
        viewHolder.txtstudentname.setText(marksmodel.getStudentname());
        viewHolder.txtstudentrollno.setText(marksmodel.getStudentid());

        // The stored grade list needs an entry for every position, or this throws
        // IndexOutOfBoundsException.
        if (viewHolder.gradeWatcher != null) {
            // A recycled holder still has the watcher of the model it showed before; detaching it
            // keeps the setText below from writing this row's grade into that other model.
            viewHolder.marks_et.removeTextChangedListener(viewHolder.gradeWatcher);
        }
        // The text is set before the new watcher is attached, so binding alone never calls
        // setMarkes; a model gets marks only when the text changes later, as on dialog submit.
        viewHolder.marks_et.setText(userInfo.getGrade_list().get(position));

        viewHolder.marks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the grade scale into the dialog's spinner once the request returns
                gradelist();
                // The dialog opens at once; until the grade reply fills the spinner it has no
                // selection, and submit shows the toast instead.
                View mview1 = LayoutInflater.from(mContext).inflate(R.layout.enter_grade_layout, null);
                alertD = new AlertDialog.Builder(mContext).create();
                markes_et =  mview1.findViewById(R.id.markes_et1);
                Button submit_bn =  mview1.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (markes_et.getSelectedItem() == null) {
                            Toast.makeText(mContext, "Please Select Grade", Toast.LENGTH_SHORT).show();
                        } else {
                            // setText fires this row's watcher, which copies the grade into the
                            // model's marks.
                            viewHolder.marks_et.setText("" + markes_et.getSelectedItem().toString());
                            ArrayList<String> gradetValue = userInfo.getGrade_list();
                            // The stored list must have an entry at this position; the entry is
                            // replaced and the list written back for EnterGrade's save loop.
                            gradetValue.set(position, markes_et.getSelectedItem().toString());
                            userInfo.setgrade_list(gradetValue);
                            // Rebinds every row, and each reads its grade again from the stored
                            // list.
                            notifyDataSetChanged();

                            alertD.dismiss();
                        }
                    }
                });
                alertD.setView(mview1);
                alertD.show();

            }
        });

        viewHolder.gradeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text keeps the model's earlier marks and only shows the toast; any
                // non-empty text is stored as is.
                String data = viewHolder.marks_et.getText().toString().equals("") ? "" :viewHolder.marks_et.getText().toString();
                if(!data.equals("")){

                    marksmodel.setMarkes(viewHolder.marks_et.getText().toString());
                }else{
                    Toast.makeText(mContext, "Invalid Entry! max markes Limit Crossed .", Toast.LENGTH_SHORT).show();
                }
            }
        };
        viewHolder.marks_et.addTextChangedListener(viewHolder.gradeWatcher);

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtstudentname, txtstudentrollno, attandanceStatus;
        TextView marks_et;
        Spinner spmarks_et;
        RelativeLayout spspinerid;
        LinearLayout listlayout;
        int ref;
        /**
         * Kept on the holder so the next bind can detach it.
         */
        TextWatcher gradeWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtstudentname = itemView.findViewById(R.id.nameofstudent);
            spspinerid = itemView.findViewById(R.id.spspinerid);
            spmarks_et = itemView.findViewById(R.id.spmarks_et);
            marks_et = itemView.findViewById(R.id.marks_et);
            listlayout = itemView.findViewById(R.id.listlayout);
            txtstudentrollno = itemView.findViewById(R.id.studentrollno);
            attandanceStatus = itemView.findViewById(R.id.attandanceStatus);
        }
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The skillid parameter is filled from the stored skill-group id; the reply is handled in
     * parseResponsterms.
     */
    public void gradelist() {
        HashMap<String, String> param = new HashMap<>();
        param.put("schoolid", "" + userInfo.SchoolID());
        param.put("skillid", "" + userInfo.getskillgrpid());
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsterms(response);
            }
        };
        new Web_Json(mContext, requestCallbacks, param).execute(Base_url_service.BaseUrl + Base_url_service.skillgropugarde);
    }

    private void parseResponsterms(String response) {
        if (response != null) {
            try {
                // The reply must be a JSON array; the lists are cleared only after it parses, so a
                // non-array reply keeps the previous grades and shows the alert.
                JSONArray jsonAray = new JSONArray(response);
                gradenamelist.clear();
                gradeforidlist.clear();
                sections.clear();
                // E.g. [{"Scale":1,"Grade":"A"},{"Scale":2,"Grade":"B"}] gives names A and B and
                // scale ids "1" and "2"; an element lacking Scale or Grade throws before any add,
                // so it is skipped and the lists stay aligned.
                for (int i = 0; i < jsonAray.length(); i++) {
                    try {
                        JSONObject obj = jsonAray.getJSONObject(i);
                        Sectionname item = new Sectionname(jsonAray.getJSONObject(i).getInt("Scale"), jsonAray.getJSONObject(i).getString("Grade"));
                        item.setSections(obj.optString("Grade"));
                        item.setSectionid(obj.optInt("Scale"));
                        sections.add(item);
                        gradenamelist.add(obj.optString("Grade"));
                        gradeforidlist.add(String.valueOf(obj.optInt("Scale")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(mContext).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }

        }

        // Runs even for a null or unparsable reply, so the spinner then shows whatever names an
        // earlier reply left, or none.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, gradenamelist);
        markes_et.setAdapter(stringArrayAdapter);
    }
}
