/*
 * Adapts a list of EventnewsModel items to ListView rows that show subject, description and date.
 * Tapping a row's layout opens Readnews_event with those three values as extras. The adapter keeps
 * a reference to the caller's list rather than a copy, and getView inflates and binds a new row on
 * each call.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class EventNewsAdapter extends BaseAdapter {
    long i;
    RadioGroup.OnCheckedChangeListener listener;
    ArrayList<EventnewsModel> itemlist=new ArrayList<>();
    int count = 0;
    boolean isAClicked, isPClicked,isLClicked;

    private Context mContext;
    private LayoutInflater inflater = null;

    public EventNewsAdapter(Context context, ArrayList<EventnewsModel> dataset) {
        this.mContext = context;
        this.itemlist = dataset;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return itemlist.size();
    }

    public Object getItem(int position) {
        return itemlist.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay with items if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View childView, ViewGroup parentView) {
        final EventnewsModel eventnewslist = itemlist.get(position);
       // The row is inflated with the parent for its layout params but not attached; the ListView
       // attaches the returned row itself.
       childView = inflater.inflate(R.layout.notice_event_news_layout, parentView, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.subject = (TextView) childView.findViewById(R.id.saved_event_subject);
        viewHolder.description = (TextView) childView.findViewById(R.id.saved_event_description);
        viewHolder.date = (TextView) childView.findViewById(R.id.saved_event_date);
        viewHolder.rl_layout = (RelativeLayout) childView.findViewById(R.id.rl_layout);
        childView.setTag(viewHolder);



        viewHolder.subject.setText(eventnewslist.getSubject());
        viewHolder.description.setText(eventnewslist.getDecription());
        viewHolder.date.setText(eventnewslist.getDate());

        // The extra keys subject, description and date are the ones Readnews_event reads, so
        // renaming a key on one side breaks the other.
        viewHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext,Readnews_event.class);
                i.putExtra("subject",eventnewslist.getSubject());
                i.putExtra("description",eventnewslist.getDecription());
                i.putExtra("date",eventnewslist.getDate());
                mContext.startActivity(i);
            }
        });
              return childView;
    }

    /**
     * Holds the row's views and is stored as the row's tag.
     */
    public class ViewHolder {
        TextView subject;
        TextView description;
        TextView date;
        RelativeLayout rl_layout;

    }
}
