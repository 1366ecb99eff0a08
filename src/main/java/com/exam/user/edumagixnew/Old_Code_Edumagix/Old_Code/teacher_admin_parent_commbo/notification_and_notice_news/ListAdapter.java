/*
 * Supplies list-view rows for homework entries, inflating the noticelist layout and filling it
 * with labelled teacher, classwork, timing, description, date, subject and homework text. Rows are
 * reused when the list view hands back a convertView, and every call rebinds the whole row.
 * Tapping a row opens Homwworkreadactivity with the same extra keys used by the card adapter in
 * this package.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Homeworkmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.Homwworkreadactivity;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so edits to the caller's list appear once the list view next asks for
     * rows; getCount and getItem read it directly.
     */
    private ArrayList<Homeworkmodel> itemlist;

    public ListAdapter(Context c, ArrayList<Homeworkmodel> mlist) {
        mContext = c;

        itemlist = mlist;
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
        // The position doubles as the id, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View grid = new View(mContext);
        // Inflates only when there is no row to recycle; a recycled row already has its views, and
        // they are overwritten below. Inflating with a null root means the layout's own root
        // layout params are not applied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.noticelist, null);

        }

        final Homeworkmodel item = itemlist.get(position);

        TextView txt_teacher_name = (TextView) convertView.findViewById(R.id.teachername);
        txt_teacher_name.setText("Teacher name :" + item.getTeachernamelist());

        TextView _txt_cw = (TextView) convertView.findViewById(R.id.classwork);
        _txt_cw.setText("Cw :" + item.getClassworklist());

        TextView _txt_hw_timing = (TextView) convertView.findViewById(R.id.timing_in_min);
        _txt_hw_timing.setText(item.getHomeworktimiglist());

        TextView _txt_description = (TextView) convertView.findViewById(R.id.description);
        _txt_description.setText(item.getDescriptionlist());

        TextView _textview_first = (TextView) convertView.findViewById(R.id.txtndate);
        _textview_first.setText(item.getEntrydatelist());

        TextView _subjectname = (TextView) convertView.findViewById(R.id.txtntitle);
        _subjectname.setText("Subject :" + item.getSubjectlist());

        TextView _homework = (TextView) convertView.findViewById(R.id.txtndesc);
        _homework.setText("H.W. :" + item.getHomeworklist());

        // Replaced on every call, so a recycled row opens the entry now at this position, not the
        // one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(mContext, Homwworkreadactivity.class);
                myIntent.putExtra("hwentrydate", item.getEntrydatelist());
                myIntent.putExtra("teachernamelist", item.getTeachernamelist());
                myIntent.putExtra("homeworklist", item.getHomeworklist());
                myIntent.putExtra("classworklist", item.getClassworklist());
                myIntent.putExtra("description", item.getDescriptionlist());
                myIntent.putExtra("hw_timing", item.getHomeworktimiglist());
                myIntent.putExtra("subject_name", item.getSubjectlist());
                myIntent.putExtra("homework_image", item.getHomeworkimage());
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(myIntent);
            }
        });

        return convertView;
    }


}
