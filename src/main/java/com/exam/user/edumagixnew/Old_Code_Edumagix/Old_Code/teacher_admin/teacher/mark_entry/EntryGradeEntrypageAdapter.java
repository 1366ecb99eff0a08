/*
 * Binds one row per ExammarkUpdateModel, showing a student's name, id, attendance code and a
 * grade. Tapping the attendance code cycles it and updates the model's P/AB/ML flags and status in
 * place. Tapping the grade fetches the grade scale from the server and opens a dialog whose
 * spinner is filled when the reply arrives. On submit the chosen grade goes into the row text, the
 * UserInfo grade list and, through the row's text watcher, the model's marks. Each bind reads the
 * shown grade from UserInfo's grade list, so that list must hold an entry for every row.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry;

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

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.ExammarkUpdateModel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Sectionname;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryGradeEntrypageAdapter extends RecyclerView.Adapter<EntryGradeEntrypageAdapter.ViewHolder>{

    boolean isAClicked,isLClicked,isPClicked;
    private LayoutInflater inflater = null;

    /**
     * Replaced by the caller's list in the constructor; rows edit these model objects directly, so
     * the caller sees the changes.
     */
    ArrayList<ExammarkUpdateModel>itemlist=new ArrayList<>();;
    RadioGroup.OnCheckedChangeListener listener;

    /**
     * alertD and markes_et point at the most recently opened grade dialog and its spinner, shared
     * by all rows.
     */
    AlertDialog alertD;
    int count=0;
    Spinner markes_et;
    UserInfo userInfo;
    /**
     * Filled in step from the grade reply: gradenamelist holds the names shown in the spinner,
     * while gradeforidlist and sections hold the matching scale values.
     */
    ArrayList<String>gradenamelist=new ArrayList<>();
    ArrayList<Sectionname> sections = new ArrayList<>();
    ArrayList<String> gradeforidlist = new ArrayList<>();

    /**
     * Shared across rows, so it only reflects the row bound or clicked last.
     */
    String attstaus;
    private Activity mContext;

    public EntryGradeEntrypageAdapter(Activity activity,ArrayList<ExammarkUpdateModel> itemlist) {

        this.mContext=activity;
        this.itemlist=itemlist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public EntryGradeEntrypageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View vie = inflater.inflate(R.layout.mark_view,viewGroup,false);

        return new EntryGradeEntrypageAdapter.ViewHolder(vie) ;
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        userInfo=new UserInfo(mContext);
        final ExammarkUpdateModel marksmodel=itemlist.get(position);

        viewHolder.marks_et.setFocusable(true);
        viewHolder.marks_et.requestFocus();
        viewHolder.txtstudentname.setText(marksmodel.getStudentname());
        viewHolder.txtstudentrollno.setText(marksmodel.getStudentid());
        viewHolder.attandanceStatus.setText(marksmodel.getStatus());
        // A recycled holder still carries the watcher from the row it showed before; removing it
        // before setText keeps that old row's model from receiving this row's grade.
        if (viewHolder.gradeWatcher != null) {
            viewHolder.marks_et.removeTextChangedListener(viewHolder.gradeWatcher);
        }
        // Throws IndexOutOfBoundsException if the stored grade list is shorter than the item list.
        // The watcher is attached only after this setText, so binding never writes into the
        // model's marks.
        viewHolder.marks_et.setText(userInfo.getGradewise_list().get(position));

        // Flags are checked in the order AB, ML, P; a model with none set is treated as present
        // and gets checkP set.
        if (marksmodel.isCheckAB()){

            viewHolder.attandanceStatus.setText("AB");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ab_bg);
        }else if (marksmodel.isCheckML()){

            viewHolder.attandanceStatus.setText("ML");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ml_bg);
        }else if (marksmodel.isCheckP()){

            viewHolder.attandanceStatus.setText("P");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
        }else {
            // Only reached with AB and ML both false, so this condition always holds and the row
            // defaults to P.
            if (!(marksmodel.isCheckML() || marksmodel.isCheckAB())){
                marksmodel.setCheckP(true);
                viewHolder.attandanceStatus.setText("P");
                marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
            }
        }
        attstaus=viewHolder.attandanceStatus.getText().toString();



        viewHolder.attandanceStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycle this row's attendance status: P -> AB -> ML -> P
                attstaus=viewHolder.attandanceStatus.getText().toString();

                // Text other than P, AB or ML matches no branch and is left unchanged.
                if (attstaus.equals("P")) {

                    viewHolder.attandanceStatus.setText("AB");
                    marksmodel.setCheckAB(true);
                    marksmodel.setCheckML(false);
                    marksmodel.setCheckP(false);
                    marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                    viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ab_bg);
                }
                else if (attstaus.equals("AB")){
                    viewHolder.attandanceStatus.setText("ML");
                    marksmodel.setCheckML(true);
                    marksmodel.setCheckAB(false);
                    marksmodel.setCheckP(false);
                    marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                    viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ml_bg);

                }
                else if (attstaus.equals("ML")){
                    viewHolder.attandanceStatus.setText("P");
                    marksmodel.setCheckP(true);
                    marksmodel.setCheckML(false);
                    marksmodel.setCheckAB(false);
                    marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                    viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);

                }

                attstaus=viewHolder.attandanceStatus.getText().toString();

            }
        });

        // gradelist only starts the request; the dialog opens at once with an empty spinner that
        // fills when the reply is parsed.
        viewHolder.marks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradelist();

                LayoutInflater li = LayoutInflater.from(mContext);
                final View promptsView = li.inflate(R.layout.enter_grade_layout, null);
                alertD = new AlertDialog.Builder(mContext).create();
                markes_et=(Spinner)promptsView.findViewById(R.id.markes_et1);
                Button submitbutton=(Button)promptsView.findViewById(R.id.submit_bn);
                submitbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Covers a grade reply that has not arrived yet or that produced no
                        // grades.
                        if (gradenamelist.isEmpty() || markes_et.getSelectedItem() == null) {
                            Toast.makeText(mContext, "Please Select Grade", Toast.LENGTH_SHORT).show();
                        }else {
                            // This setText fires the row's watcher, which copies the grade into
                            // the model's marks.
                            viewHolder.marks_et.setText(markes_et.getSelectedItem().toString());
                            // The selection is also stored at this position in UserInfo's list
                            // because every rebind reads the shown grade from there;
                            // notifyDataSetChanged then rebinds all rows.
                            ArrayList<String>markeslist=userInfo.getGradewise_list();
                            markeslist.set(position,markes_et.getSelectedItem().toString());
                            userInfo.setGradewise_list(markeslist);
                            notifyDataSetChanged();
                            alertD.dismiss();

                        }
                    }

                });

                alertD.setView(promptsView);
                alertD.show();
            }

        });
        // On each change, stores the row's text as the model's marks; empty text is rejected with
        // a toast and the previous marks stay.
        viewHolder.gradeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches of the ternary give the same text, so checkString is just the
                // current row text.
                String checkString = viewHolder.marks_et.getText().toString().equals("") ? "" : viewHolder.marks_et.getText().toString();
                if (checkString.equals("")) {
                    Toast.makeText(mContext, "Invalid Entry! .", Toast.LENGTH_SHORT).show();
                }else {
                    marksmodel.setMarkes(viewHolder.marks_et.getText().toString());
                }
            }
        };
        viewHolder.marks_et.addTextChangedListener(viewHolder.gradeWatcher);


    }




    @Override
    public int getItemCount() {
        return itemlist.size();
    }



    /**
     * Posts the school and year ids from UserInfo and hands the reply to parseResponsterms.
     */
    public void gradelist(){
        HashMap<String, String> params = new HashMap<>();
        params.put("schoolid", "" + userInfo.SchoolID());
        params.put("yearid", "" + userInfo.YearId());
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsterms(response);
            }
        }, params).execute(Base_url_service.BaseUrl + Base_url_service.examgarde);
    }

    /**
     * Expects a JSON array of objects with an integer Scale and a string Grade; for
     * [{"Scale":1,"Grade":"A"}] the lists become ["A"] and ["1"]. An element lacking either key
     * makes getInt or getString throw and is skipped by the inner catch.
     */
    private void parseResponsterms(String response) {
        if (response != null) {
            JSONArray array;

            try {
                array = new JSONArray(response);
                // The lists are cleared only after the array parses, so a reply that is not an
                // array keeps the previous grades and shows the error dialog.
                gradenamelist.clear();
                gradeforidlist.clear();
                sections.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject obj = array.getJSONObject(i);
                        Sectionname section = new Sectionname((array.getJSONObject(i).getInt("Scale")), (array.getJSONObject(i).getString("Grade")));
                        section.setSections(obj.optString("Grade"));
                        section.setSectionid(obj.optInt("Scale"));
                        sections.add(section);
                        gradenamelist.add(obj.optString("Grade"));
                        gradeforidlist.add(String.valueOf(obj.optInt("Scale")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }

        }
        // Runs even for a null or unparsable reply, so the spinner of the last opened dialog shows
        // whatever grades the lists hold at that moment.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,android.R.layout.simple_spinner_dropdown_item, gradenamelist);
        markes_et.setAdapter(dataAdapter);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }





    /**
     * Holds a row's views; gradeWatcher is kept on the holder so the next bind can detach it
     * before the views are reused.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtstudentname,txtstudentrollno,attandanceStatus;
        RelativeLayout spspinerid;
        Spinner spmarks_et;
        /**
         * The grade is shown in a plain TextView, so it changes only through the dialog's submit
         * handler or the setText done on bind.
         */
        TextView marks_et;
        LinearLayout listlayout;
        int ref;
        TextWatcher gradeWatcher;

        public ViewHolder(View vie) {
            super(vie);

            txtstudentname=(TextView)vie.findViewById(R.id.nameofstudent);
            spspinerid=(RelativeLayout)vie.findViewById(R.id.spspinerid);
            spmarks_et=(Spinner)vie.findViewById(R.id.spmarks_et);
            marks_et=(TextView)vie.findViewById(R.id.marks_et);
            listlayout=(LinearLayout)vie.findViewById(R.id.listlayout);
            txtstudentrollno=(TextView)vie.findViewById(R.id.studentrollno);
            attandanceStatus=(TextView)vie.findViewById(R.id.attandanceStatus);
        }
    }

}
