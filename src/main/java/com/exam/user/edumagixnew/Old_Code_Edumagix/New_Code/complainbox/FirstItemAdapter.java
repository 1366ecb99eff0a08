/*
 * Lists complaints as rows of the item_row_view layout, showing student, class, section, complaint
 * text and date. Tapping a row starts Complaindetail and passes that row's Item fields as Intent
 * extras. The list given to the constructor is kept and read on each bind and count.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.complainbox;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class FirstItemAdapter extends RecyclerView.Adapter<FirstItemAdapter.MyViewHolder>
{
    Context context;

    /**
     * Kept by reference and read on every bind and count, so it must not be null.
     */
    List<Item> getDataAdapter;

    RunningComplain runningComplain;

    UserInfo userInfo;



    public FirstItemAdapter(Context context, List<Item> getDataAdapter){

        super();
        this.context = context;
        this.getDataAdapter = getDataAdapter;

    }






    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView username,studentname,classname,sectionname,parname,compliandate;

        public RelativeLayout viewBackground, viewForeground;

        Button btn_view;

        private WeakReference<ClickListner> listenerRef;


        public MyViewHolder(View itemView) {

            super(itemView);

            // The layout is shared with ComplainAdapter; here the username view is the one hidden,
            // and par_name holds the complaint text.
            username = (TextView)itemView.findViewById(R.id.username) ;

            studentname = (TextView)itemView.findViewById(R.id.student_name);

            classname = (TextView) itemView.findViewById(R.id.class_name);


            sectionname = (TextView) itemView.findViewById(R.id.section_name);


            parname = (TextView) itemView.findViewById(R.id.par_name);

            compliandate = (TextView) itemView.findViewById(R.id.complian);

            // No value is bound to this view, so it is removed from layout.
            username.setVisibility(View.GONE);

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

        // Marked final so the click listener below can capture this row's item; each bind replaces
        // the listener, so a recycled view opens the complaint it now shows.
        final  Item getDataAdapter1 =  getDataAdapter.get(position);

        Viewholder.studentname.setText("StudentName" +" - "+ getDataAdapter1.getStudentname());

        Viewholder.classname.setText("ClassName" +" - "+getDataAdapter1.getClassname());

        Viewholder.sectionname.setText("SectionName" +" - "+ getDataAdapter1.getSectionname());

        // The par_name view carries the complaint text, not the parent's name.
        Viewholder.parname.setText("Complain" + " - "+ getDataAdapter1.getComplain());

        // The date is shown without a label, unlike the fields above.
        Viewholder.compliandate.setText(getDataAdapter1.getMdate());


        Viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Started from the adapter's stored context rather than from the clicked view's.
                Intent intent = new Intent(context, Complaindetail.class);

                // These keys must match the ones Complaindetail reads. "message" carries the
                // complaint text, and "mdate" is the complaint date.
                intent.putExtra("comp_id", getDataAdapter1.getComp_id());
                intent.putExtra("mdate", getDataAdapter1.getMdate());
                intent.putExtra("parentname", getDataAdapter1.getParentname());
                intent.putExtra("classname", getDataAdapter1.getClassname());
                intent.putExtra("sectionname", getDataAdapter1.getSectionname());
                intent.putExtra("studentname", getDataAdapter1.getStudentname());
                intent.putExtra("message", getDataAdapter1.getComplain());

                // Each tap starts a new detail screen.
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {

        // Equals the list size, which bounds the positions passed to onBindViewHolder.
        return getDataAdapter.size();
    }


}
