/*
 * Adapts a list of TransportattandanceModel rows so each row shows a student's name, id, class and
 * section, plus an attendance badge that can be tapped. getView builds the row, settles the
 * model's status from its three flags, and attaches a click listener that cycles the badge. The
 * model objects are changed in place, so any status set here can be read back through the list
 * given to the constructor.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.transport_attandance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class TransportAttandanceAdapter extends BaseAdapter {
    UserInfo userInfo;
    private Activity mContext;
    private LayoutInflater inflater = null;
    RadioGroup.OnCheckedChangeListener listener;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * and the caller share the same model objects.
     */
    ArrayList<TransportattandanceModel> itemlist = new ArrayList<>();
    int count = 0;
    /**
     * Shared by every row and overwritten in getView and in each listener; the listener re-reads
     * the badge text itself rather than relying on this value.
     */
    String attstaus;
    boolean isLClicked;
    boolean isPClicked;
    boolean isAClicked;

    public TransportAttandanceAdapter(Activity context, ArrayList<TransportattandanceModel> itemlist) {
        this.mContext = context;
        this.itemlist = itemlist;
        this.inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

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
        // The id is the list position, so it changes if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener can capture it; each listener edits only the model
        // for its own row.
        final TransportattandanceModel marksmodel = itemlist.get(position);
        {
            // A new row is inflated on every call and convertView is ignored, so the holder stored
            // with setTag is never read back in this method.
            View itemView = inflater.inflate(R.layout.transport_attandance_view, parent, false);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.position = position;
            userInfo = new UserInfo(mContext);
            viewHolder.txtstudentname = (TextView) itemView.findViewById(R.id.nameofstudent);
            viewHolder.spspinerid = (RelativeLayout) itemView.findViewById(R.id.spspinerid);
            viewHolder.class_section = (TextView) itemView.findViewById(R.id.marks_et);
            viewHolder.listlayout = (LinearLayout) itemView.findViewById(R.id.listlayout);
            viewHolder.txtstudentrollno = (TextView) itemView.findViewById(R.id.studentrollno);
            viewHolder.attandanceStatus = (TextView) itemView.findViewById(R.id.attandanceStatus);
            itemView.setTag(viewHolder);

            viewHolder.txtstudentname.setText(marksmodel.getStudentname());
            viewHolder.txtstudentrollno.setText(marksmodel.getStudentid());
            viewHolder.attandanceStatus.setText(marksmodel.getStatus());
            viewHolder.class_section.setText(marksmodel.getClassandsection());
            attstaus = viewHolder.attandanceStatus.getText().toString();
            // The P background is applied first so the row has a badge colour even before the
            // branches run; the branches then override it.
            viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
            // The flags are checked in priority order AB, then L, then P; a model with both AB and
            // ML set shows "AB".
            if (marksmodel.isCheckAB()) {
                viewHolder.attandanceStatus.setText("AB");
                marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ab_bg);


            } else if (marksmodel.isCheckML()) {
                viewHolder.attandanceStatus.setText("L");
                marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ml_bg);
            } else if (marksmodel.isCheckP()) {
                viewHolder.attandanceStatus.setText("P");
                marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
            } else if (!marksmodel.isCheckML() && !marksmodel.isCheckAB()) {
                marksmodel.setCheckP(true);
                viewHolder.attandanceStatus.setText("P");
                marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
            }

            // Cycles the row's status: P -> AB -> L -> P
            viewHolder.attandanceStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attstaus = viewHolder.attandanceStatus.getText().toString();

                    // The cycle is driven by the badge's displayed text, which getView always sets
                    // to "P", "AB" or "L". Each step sets one flag and clears the other two, so
                    // exactly one flag is true after a click.
                    if (attstaus.equals("P")) {
                        viewHolder.attandanceStatus.setText("AB");
                        marksmodel.setCheckAB(true);
                        marksmodel.setCheckML(false);
                        marksmodel.setCheckP(false);
                        marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                        viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ab_bg);
                    } else if (attstaus.equals("AB")) {
                        viewHolder.attandanceStatus.setText("L");
                        marksmodel.setCheckML(true);
                        marksmodel.setCheckAB(false);
                        marksmodel.setCheckP(false);
                        marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                        viewHolder.attandanceStatus.setBackgroundResource(R.drawable.ml_bg);
                    } else if (attstaus.equals("L")) {
                        viewHolder.attandanceStatus.setText("P");
                        marksmodel.setCheckP(true);
                        marksmodel.setCheckML(false);
                        marksmodel.setCheckAB(false);
                        marksmodel.setStatus(viewHolder.attandanceStatus.getText().toString());
                        viewHolder.attandanceStatus.setBackgroundResource(R.drawable.p_bg);
                    }

                    // Refreshes the shared field with the badge text after the change.
                    attstaus = viewHolder.attandanceStatus.getText().toString();
                }
            });
            return itemView;
        }
    }

    /**
     * Holds one row's views and its position; a new holder is created for each getView call.
     */
    class ViewHolder {
        TextView txtstudentname;
        RelativeLayout spspinerid;
        TextView class_section;
        LinearLayout listlayout;
        TextView txtstudentrollno, attandanceStatus;
        int position;
    }
}
