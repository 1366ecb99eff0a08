/*
 * Lists as many numbered rows as MaterialCalendarFragment.mNumEventsOnDay holds, reading that
 * static value on each count.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.mcalanderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The entries of the tapped day: MaterialCalendarFragment.mNumEventsOnDay rows, none while it is
 * -1 (no saved events on that day).
 */
public class SavedEventsAdapter extends BaseAdapter {

    private Context mContext;

    public SavedEventsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Clamps negatives to 0, so -1 gives no rows and 3 gives three.
        return Math.max(MaterialCalendarFragment.mNumEventsOnDay, 0);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; each row shows Event plus its position plus one, so position 0
        // reads Event 1.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("Event " + (position + 1));
        return convertView;
    }
}
