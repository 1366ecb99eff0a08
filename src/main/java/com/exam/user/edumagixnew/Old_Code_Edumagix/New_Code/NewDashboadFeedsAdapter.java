/*
 * Fills row i of a feeds_row layout from index i of four parallel string lists (date, heading,
 * description, logo URL), loading the logo with Picasso. The row count comes from the date list
 * alone, so the other three lists must be at least as long, or binding throws
 * IndexOutOfBoundsException. The adapter keeps the caller's list references, so the caller's later
 * changes show only after it notifies the adapter.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The dashboard's news feed: one row per index of the parallel lists, with date, heading,
 * description and the logo loaded by Picasso.
 */
public class NewDashboadFeedsAdapter extends RecyclerView.Adapter<NewDashboadFeedsAdapter.ViewHolder> {

    /**
     * Parallel lists: the same index in each list describes one feed item.
     */
    ArrayList<String> entrydate, heading, description, logo;
    Context context;

    public NewDashboadFeedsAdapter(ArrayList<String> entrydate, ArrayList<String> heading, ArrayList<String> description,
                                   Context context, ArrayList<String> logo) {
        this.entrydate = entrydate;
        this.heading = heading;
        this.description = description;
        this.context = context;
        this.logo = logo;
    }

    /**
     * Looks up the four child views once per row, so binding doesn't search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtheading, txtdescription;
        ImageView imglogo;

        public ViewHolder(View view) {
            super(view);
            txtdate = (TextView) view.findViewById(R.id.feed_date);
            txtheading = (TextView) view.findViewById(R.id.feed_heading);
            txtdescription = (TextView) view.findViewById(R.id.feed_description);
            imglogo = (ImageView) view.findViewById(R.id.feed_logo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeds_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtdate.setText(entrydate.get(position));
        holder.txtheading.setText(heading.get(position));
        holder.txtdescription.setText(description.get(position));
        // Picasso is only called with a non-empty URL, as for the dashboard's header logo.
        String url = logo.get(position);
        if (url != null && !url.isEmpty()) {
            Picasso.with(context).load(url).into(holder.imglogo);
        } else {
            // Cancelling first stops an earlier load, started when this recycled holder showed
            // another item, from filling the image after it is cleared.
            Picasso.with(context).cancelRequest(holder.imglogo);
            holder.imglogo.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // Only the date list's size counts here.
        return entrydate.size();
    }
}
