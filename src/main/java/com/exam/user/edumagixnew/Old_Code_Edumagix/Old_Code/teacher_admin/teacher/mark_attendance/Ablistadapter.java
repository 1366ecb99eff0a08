/*
 * Adapter that shows each AbmarkedStudent as one row, with the name visible and the id stored in a
 * hidden TextView. It reads the list passed to its constructor directly rather than a copy.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher.mark_attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.AbmarkedStudent;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class Ablistadapter extends BaseAdapter {
    ArrayList<AbmarkedStudent> itemlist = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater = null;

    public Ablistadapter(Context context,ArrayList<AbmarkedStudent> Item){
        mContext =context;
        // A null list here makes getCount throw when the ListView first asks for its size.
        itemlist = Item;
    }
    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int i) {
        return itemlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AbmarkedStudent FeatureItem = itemlist.get(i);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = layoutInflater.inflate(R.layout.abstudentlistview,viewGroup,false);
        TextView tname = (TextView) row.findViewById(R.id.abtxt);
        TextView id = (TextView)row.findViewById(R.id.abids);
        tname.setText(FeatureItem.getStudentname());
        id.setText(FeatureItem.getStudentid());
        id.setVisibility(View.GONE);
        return row;
    }
}
