/*
 * Binds a list of Absentstudenlist records to attendance rows, each showing the student's name, a
 * serial number and three radio buttons for A, L and P. getView reads the item's three clicked
 * flags to pre-select one button and colour the row. It then attaches a listener to each button
 * that rewrites those flags and the status letter on the same item object. The constructor keeps
 * the caller's list rather than a copy, so every choice made in a row can be read back from the
 * caller's own list.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.Absentstudenlist;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class StudentlistAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced in the constructor by the caller's list itself; the row listeners mutate its items
     * in place.
     */
    ArrayList<Absentstudenlist> itemlist = new ArrayList<>();
    int count = 0;
    long i;
    private LayoutInflater inflater = null;
    RadioGroup.OnCheckedChangeListener listener;
    boolean isAClicked;
    boolean isLClicked;
    boolean isPClicked;

    public StudentlistAdapter(Context context, ArrayList<Absentstudenlist> arrayList) {
        this.mContext = context;
        this.itemlist = arrayList;
        // The inflater is fetched once here and reused for every row built in getView.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        Absentstudenlist relatedItem = itemlist.get(position);
        View newView;
        // A fresh row is inflated on every call and convertView is ignored, so a recycled row
        // never carries another student's checked button or listeners; the cost is one inflation
        // per row shown.
        newView = inflater.inflate(R.layout.studentlistdata, parent, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.txtstudentname = (TextView) newView.findViewById(R.id.nameofstudent);
        viewHolder.idofstudent = (TextView) newView.findViewById(R.id.idofstudent);
        viewHolder.palgroup = (RadioGroup) newView.findViewById(R.id.palgroup);
        viewHolder.radiobtnadrP = (RadioButton) newView.findViewById(R.id.radiobtnadrP);
        viewHolder.radiobtnadrA = (RadioButton) newView.findViewById(R.id.radiobtnadrA);
        viewHolder.radiobtnadrL = (RadioButton) newView.findViewById(R.id.radiobtnadrL);
        viewHolder.listlayout = (LinearLayout) newView.findViewById(R.id.listlayout);
        viewHolder.txtstudentrollno = (TextView) newView.findViewById(R.id.studentrollno);
        // The holder is tagged on the row but only used within this call, since the row is never
        // reused.
        newView.setTag(viewHolder);
        viewHolder.txtstudentname.setText(relatedItem.getStudentname());
        viewHolder.idofstudent.setText(relatedItem.getStudentid());
        // The student id is set on the row but hidden, so it travels with the view without being
        // shown.
        viewHolder.idofstudent.setVisibility(View.GONE);
        // The serial number is the 1-based list position, so position 0 shows 1; it does not come
        // from the item.
        viewHolder.txtstudentrollno.setText(String.valueOf(position + 1));
        // Initial state follows the flags with A winning over L and L over P, so an item with both
        // A and P true shows A. If no flag is set, no button is checked and the status and
        // background stay as they were. These setChecked calls run before any listener is
        // attached, so they do not fire the handlers below.
        if (relatedItem.isAClicked()) {
            viewHolder.radiobtnadrA.setChecked(true);
            relatedItem.setStatus("A");
            viewHolder.listlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Acentcolor));
        } else if (relatedItem.isLClicked()) {
            relatedItem.setStatus("L");
            viewHolder.listlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lawngreen));
            viewHolder.radiobtnadrL.setChecked(true);
        } else if (relatedItem.isPClicked()) {
            viewHolder.radiobtnadrP.setChecked(true);
            relatedItem.setStatus("P");
            viewHolder.listlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.silver_color));
        }

        // Each handler keeps the three flags mutually exclusive. Checking A sets only the A flag,
        // stores status A, colours the row and unchecks P and L; those unchecks fire the P and L
        // handlers with checked false, which clear their own flags again.
        viewHolder.radiobtnadrA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton,
                                         boolean checked) {
                if (checked) {
                    relatedItem.setPClicked(false);
                    relatedItem.setAClicked(true);
                    relatedItem.setLClicked(false);
                    viewHolder.radiobtnadrA.setChecked(true);
                    relatedItem.setStatus("A");
                    // Stores the same item object back at its own index; the list already held it,
                    // so no reference changes.
                    itemlist.set(position, relatedItem);
                    viewHolder.listlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Acentcolor));
                    viewHolder.radiobtnadrP.setChecked(false);
                    viewHolder.radiobtnadrL.setChecked(false);
                } else {
                    // not checked
                    relatedItem.setAClicked(false);
                    // Only the A flag is cleared; the status keeps its previous letter until
                    // another button is checked.
                    viewHolder.radiobtnadrA.setChecked(false);
                    itemlist.set(position, relatedItem);
                }
            }
        });

        // Same pattern as the A handler, with status P and the silver background.
        viewHolder.radiobtnadrP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton,
                                         boolean checked) {
                if (checked) {
                    // checked
                    relatedItem.setPClicked(true);
                    relatedItem.setAClicked(false);
                    relatedItem.setLClicked(false);
                    relatedItem.setStatus("P");
                    viewHolder.radiobtnadrP.setChecked(true);
                    viewHolder.radiobtnadrL.setChecked(false);
                    viewHolder.radiobtnadrA.setChecked(false);
                    viewHolder.listlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.silver_color));
                    itemlist.set(position, relatedItem);
                } else {
                    // not checked
                    relatedItem.setPClicked(false);
                    viewHolder.radiobtnadrP.setChecked(false);
                    itemlist.set(position, relatedItem);
                }
            }
        });
        // Same pattern again for L, with the lawngreen background.
        viewHolder.radiobtnadrL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton radioButton,
                                         boolean checked) {
                if (checked) {
                    // checked
                    relatedItem.setPClicked(false);
                    relatedItem.setAClicked(false);
                    relatedItem.setLClicked(true);
                    viewHolder.radiobtnadrL.setChecked(true);
                    viewHolder.radiobtnadrA.setChecked(false);
                    relatedItem.setStatus("L");
                    viewHolder.listlayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lawngreen));
                    viewHolder.radiobtnadrP.setChecked(false);
                    itemlist.set(position, relatedItem);
                } else {
                    // not checked
                    relatedItem.setLClicked(false);
                    viewHolder.radiobtnadrL.setChecked(false);
                    itemlist.set(position, relatedItem);
                }
            }
        });

        return newView;
    }

    /**
     * Holds the views found in one inflated row so the listeners can reach its other buttons and
     * layout.
     */
    class ViewHolder {
        TextView txtstudentname, txtstudentrollno, idofstudent;
        RadioGroup palgroup;
        RadioButton radiobtnadrP, radiobtnadrA, radiobtnadrL;
        LinearLayout listlayout;
    }
}
