/*
 * Shows one row per student for mark entry, with the student's name, roll number, an attendance
 * status cell and a marks cell. Tapping the status cell cycles P, AB and ML and writes the choice
 * back into the row's model flags and status. Marks are entered through a dialog and stored in the
 * UserInfo marks list at the row's own position, so that list must line up index for index with
 * itemlist. A per-holder TextWatcher checks each mark against the UserInfo maximum. Holders are
 * reused, so each bind replaces the previous row's listeners and watcher.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.ExammarkUpdateModel;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class EntryMarkspageAdapter extends RecyclerView.Adapter<EntryMarkspageAdapter.ViewHolder> {
    ArrayList<ExammarkUpdateModel> itemlist = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Activity mContext;
    UserInfo userInfo;
    /**
     * One value shared by all rows, holding the status text of whichever row was bound or tapped
     * last.
     */
    String attstaus;
    boolean isPClicked, isAClicked, isLClicked;
    RadioGroup.OnCheckedChangeListener listener;
    /**
     * Holds the marks dialog opened last; its submit button dismisses whatever dialog is stored
     * here.
     */
    AlertDialog alertD;
    int count = 0;


    public EntryMarkspageAdapter(Activity context, ArrayList<ExammarkUpdateModel> itemlist) {
        this.mContext = context;
        this.itemlist = itemlist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = inflater.inflate(R.layout.mark_view, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A new UserInfo is made on each bind, so the marks read below reflect the last
        // setMarkes_list call.
        userInfo=new UserInfo(mContext);
        final ExammarkUpdateModel marksmodel = itemlist.get(position);
        viewHolder.marks_et.setFocusable(true);
        viewHolder.marks_et.requestFocus();
        viewHolder.txtstudentname.setText(marksmodel.getStudentname());
        viewHolder.txtstudentrollno.setText(marksmodel.getStudentid());
        viewHolder.attandanceStatus.setText(marksmodel.getStatus());
        // The mark shown comes from the UserInfo list, not the model; the list needs an entry at
        // every position, or get throws IndexOutOfBoundsException.
        viewHolder.marks_et.setText(userInfo.getMarkes_list().get(position));

        // Flags are checked in the order AB, ML, P, so AB wins if several are set. The status text
        // is also copied into the model, so a status is recorded even for rows the user never
        // taps.
        if(marksmodel.isCheckAB())
        {
            viewHolder.attandanceStatus.setText("AB");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());

            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ab_bg);
        }
        else
        if(marksmodel.isCheckML())
        {
            viewHolder.attandanceStatus.setText("ML");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ml_bg);
        }
        else
        if(marksmodel.isCheckP())
        {
            viewHolder.attandanceStatus.setText("P");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
        }
        else
        if((!marksmodel.isCheckML()) && (!marksmodel.isCheckAB()))
        {
            marksmodel.setCheckP(true);
            viewHolder.attandanceStatus.setText("P");
            marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
        }
        attstaus=viewHolder.attandanceStatus.getText().toString();

        viewHolder.attandanceStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cycle from this row's own current status
                attstaus=viewHolder.attandanceStatus.getText().toString();

                // The cycle is P to AB, AB to ML, ML to P, and after each tap exactly one of the
                // three flags is true.
                if (attstaus.equals("P")) {
                    viewHolder.attandanceStatus.setText("AB");
                    marksmodel.setCheckAB(true);
                    marksmodel.setCheckML(false);
                    marksmodel.setCheckP(false);
                    marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                    viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ab_bg);
                } else if (attstaus.equals("AB")) {
                    viewHolder.attandanceStatus.setText("ML");
                    marksmodel.setCheckML(true);
                    marksmodel.setCheckAB(false);
                    marksmodel.setCheckP(false);

                    marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                    viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ml_bg);

                } else if (attstaus.equals("ML")) {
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



        viewHolder.marks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog's own EditText collects the new mark, and submit copies it into this
                // row's marks cell.
                View v=LayoutInflater.from(mContext).inflate(R.layout.enter_markes_layout,null);
                alertD = new AlertDialog.Builder(mContext).create();
                final EditText markes_et=(EditText) v.findViewById(R.id.markes_et);
                Button submit_bn=(Button) v.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.marks_et.setText(markes_et.getText().toString());
                        ArrayList<String> markes_list=userInfo.getMarkes_list();
                        // The list is updated at the position captured when the row was bound and
                        // then saved back. notifyDataSetChanged rebinds every row, so every marks
                        // cell reloads from the saved list.
                        markes_list.set(position,viewHolder.marks_et.getText().toString());
                        userInfo.setMarkes_list(markes_list);
                        notifyDataSetChanged();
                        alertD.dismiss();
                    }
                });
                alertD.setView(v);
                alertD.show();



            }
        });

        // Without this removal, a recycled holder would keep the watcher from its earlier row and
        // gather one more watcher on each bind.
        if (viewHolder.watcher != null) {
            viewHolder.marks_et.removeTextChangedListener(viewHolder.watcher);
        }
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Min and max are parsed on every change, so both UserInfo values must be integer
                // strings or Integer.parseInt throws.
                int min=Integer.parseInt(userInfo.minmarkes());
                int max=Integer.parseInt(userInfo.maxmarkes());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int min=Integer.parseInt(userInfo.minmarkes());
                int max=Integer.parseInt(userInfo.maxmarkes());


                }

            @Override
            public void afterTextChanged(Editable s) {
                int min=Integer.parseInt(userInfo.minmarkes());
                int max=Integer.parseInt(userInfo.maxmarkes());
                // An empty cell or the literal text "null" counts as 0; other text is parsed as a
                // double, so a value like 12.5 is accepted.
                double ref=viewHolder.marks_et.getText().toString().equals("")||viewHolder.marks_et.getText().toString().equals("null")?0:Double.parseDouble(viewHolder.marks_et.getText().toString());

                // Only the upper bound is enforced here. With max 50, a mark of 62 shows the toast
                // and resets the cell to "0". That reset fires this watcher again, and it passes
                // when max is at least 0.
                if(ref>max)
                {
                    Toast.makeText(mContext,"Invalid Entry! max markes Limit Crossed .",Toast.LENGTH_SHORT).show();
                    viewHolder.marks_et.setText("0");
                }

            }
        };
        viewHolder.marks_et.addTextChangedListener(viewHolder.watcher);




    }



    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the adapter position.
        return i;
    }


    /**
     * Looks up the views of one mark_view row; marks_et is used as a plain TextView that opens the
     * entry dialog.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtstudentname,txtstudentrollno;
        Spinner spmarks_et;
        RelativeLayout spspinerid;
         LinearLayout listlayout;
         TextView marks_et,attandanceStatus;

        int ref;
        /**
         * Kept so the next bind of this holder can detach it.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {

            super(view);
            txtstudentname = (TextView) view.findViewById(R.id.nameofstudent);
            spspinerid= (RelativeLayout) view.findViewById(R.id.spspinerid);
            spmarks_et=(Spinner)view.findViewById(R.id.spmarks_et);
            marks_et=(TextView)view.findViewById(R.id.marks_et);
            listlayout=(LinearLayout)view.findViewById(R.id.listlayout);
            txtstudentrollno=(TextView)view.findViewById(R.id.studentrollno);
            attandanceStatus=(TextView)view.findViewById(R.id.attandanceStatus);



        }
    }


}
