/*
 * Turns a list of Item objects into rows of the shared item_row_view layout, each showing one
 * complaint entry's text and date. The constructor keeps the caller's list, and RecyclerView reads
 * it through getItemCount and onBindViewHolder. Each holder hides the layout's class, parent and
 * section views, which this list never fills.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ComplainAdapter extends RecyclerView.Adapter<ComplainAdapter.MyViewHolder>
{

    Context context;

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null, and later
     * changes show only once RecyclerView is told about them or the adapter is set again.
     */
    List<Item> getDataAdapter;

    public ComplainAdapter(Context context, List<Item> getDataAdapter){

        super();
        this.context = context;
        this.getDataAdapter = getDataAdapter;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView newcompliandate;

        public TextView newcomplain;

        public RelativeLayout viewBackground, viewForeground;

        Button btn_view;

        private WeakReference<ClickListner> listenerRef;


        public MyViewHolder(View itemView) {

            super(itemView);

            // The layout is shared with FirstItemAdapter, so the ids do not match their use here:
            // student_name holds the complaint text and username holds the date.
            newcomplain = (TextView)  itemView.findViewById(R.id.student_name);

            newcompliandate = (TextView) itemView.findViewById(R.id.username);

            View class_name = itemView.findViewById(R.id.class_name);

            View p_name = itemView.findViewById(R.id.par_name);
            View sect = itemView.findViewById(R.id.section_name);


            // These views stay empty in this list, so they are removed from layout instead of
            // leaving blank gaps.
            p_name.setVisibility(View.GONE);

            class_name.setVisibility(View.GONE);

            sect.setVisibility(View.GONE);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_view, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder Viewholder, final int position) {

        // RecyclerView passes a position from 0 to getItemCount() - 1, so the lookup stays inside
        // the list.
        Item getDataAdapter1 =  getDataAdapter.get(position);

        Viewholder.newcomplain.setText(getDataAdapter1.getNewcomplain());

        Viewholder.newcompliandate.setText(getDataAdapter1.getNewmdate());


    }

    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }
}
