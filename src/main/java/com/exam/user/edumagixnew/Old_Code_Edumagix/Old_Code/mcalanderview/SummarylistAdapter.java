/*
 * Shows each CalanderSummaryModel in a two-line list item, with the header on top and the counts
 * joined into one line below.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The month's attendance summary rows: the header, then working days, present, absent, leave and
 * percentage.
 */
public class SummarylistAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CalanderSummaryModel> arrayList;

    public SummarylistAdapter(Context context, ArrayList<CalanderSummaryModel> arrayList) {
        mContext = context;
        // The caller's list is stored as is, so entries added to it later appear after
        // notifyDataSetChanged.
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is given; both text views are set again every
            // time, so no old text is left.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Unset fields print as null in the joined line, since string concatenation turns a null
        // into that word.
        CalanderSummaryModel model = arrayList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getHeader());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("Working days: " + model.getWorkingday()
                + "  Present: " + model.getPresent() + "  Absent: " + model.getAbsent()
                + "  Leave: " + model.getLeave() + "  Percentage: " + model.getPercentage());
        return convertView;
    }
}
