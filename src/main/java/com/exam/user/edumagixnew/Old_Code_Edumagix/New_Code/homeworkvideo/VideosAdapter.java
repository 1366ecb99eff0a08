/*
 * Binds a list of Homeworkvideomodel entries to RecyclerView rows inflated from videos_row.
 * MyViewHolder looks up the five text views once per row, and onBindViewHolder fills them and sets
 * a click that sends the entry's link out as an ACTION_VIEW intent. The adapter reads the list it
 * was given directly, so row count and order follow the caller's list.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.homeworkvideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.R;

import java.util.List;

/**
 * The class videos of one date. A row shows class, subject, teacher, date and description; tapping
 * it opens the video's link (the entry's homeworkimage) in a viewer app.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.MyViewHolder> {

    private Context mContext;
    private List<Homeworkvideomodel> albumList;

    /**
     * Finds the row's views once, so rebinding a recycled row skips findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtclass, txtsubject, txtteachername, txtdate, txtdescription;

        public MyViewHolder(View view) {
            super(view);
            txtclass = (TextView) view.findViewById(R.id.video_class);
            txtsubject = (TextView) view.findViewById(R.id.video_subject);
            txtteachername = (TextView) view.findViewById(R.id.video_teacher);
            txtdate = (TextView) view.findViewById(R.id.video_date);
            txtdescription = (TextView) view.findViewById(R.id.video_description);
        }
    }

    public VideosAdapter(Context mContext, List<Homeworkvideomodel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.videos_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's entry.
        final Homeworkvideomodel album = albumList.get(position);
        // Example: class 7 with section B shows as "7  B", with two spaces between them.
        holder.txtclass.setText(album.getClasslist() + "  " + album.getSectionlist());
        holder.txtsubject.setText(album.getSubjectlist());
        holder.txtteachername.setText(album.getTeachernamelist());
        holder.txtdate.setText(album.getEntrydatelist());
        holder.txtdescription.setText(album.getDescriptionlist());
        // A new listener is set on every bind, replacing the one left from the row's previous
        // entry when its view is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse takes the stored link text as it is. The system then picks an app that
                // can view that URI.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(album.getHomeworkimage())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
