/*
 * Binds LeaveModel records to RecyclerView cards for approving leave. Each card shows the teacher
 * name, reason, dates, status and user type, plus an oval badge with the name's first letter on a
 * random color. For users of type Teacher the delete button is hidden. The view button opens
 * Leave_approval with that record's fields. A row is animated each time its bound position differs
 * from the last one animated, and updateList swaps the data and redraws everything.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.Leaveapprove;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.List;
import java.util.Random;

public class ApprovalAdapter extends RecyclerView.Adapter<ApprovalAdapter.MyViewHolder> {

    private Context mContext;
    private List<LeaveModel> albumList;
    /**
     * Starting at -1 means the first bind, even at position 0, counts as a change and animates.
     */
    private int lastPosition = -1;
    // Random color generator
    final Random mRandom = new Random(System.currentTimeMillis());
    /**
     * Every new view holder reassigns this shared field from mContext, so all holders read the
     * same preferences.
     */
    UserInfo userInfo;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  txtteachername, txtreason, txtfromdate,txttodate,txtstatus,txtusertype;
        public LinearLayout firstlayout;
        public ImageView thumbnail;
        public ImageButton bt_delete;
        public RelativeLayout overflow;
        public TextView txtsubjectname_first;
        public Button bt_view;

        public MyViewHolder(View view) {
            super(view);
            userInfo = new UserInfo(mContext);
            txtsubjectname_first=(TextView)view.findViewById(R.id.textview_first);
            txtteachername = (TextView) view.findViewById(R.id.teachername);
            txtfromdate = (TextView) view.findViewById(R.id.txt_from_date);
            txtfromdate.setVisibility(View.VISIBLE);
            txttodate = (TextView) view.findViewById(R.id.txt_to_date);
            txtreason = (TextView) view.findViewById(R.id.txt_reason);
            txtusertype = (TextView) view.findViewById(R.id.txt_usertype);
            txtstatus = (TextView) view.findViewById(R.id.txt_status);
            firstlayout=(LinearLayout) view.findViewById(R.id.linear1);
            bt_delete=(ImageButton) view.findViewById(R.id.bt_delete);
            thumbnail=(ImageView) view.findViewById(R.id.thumbnail);
            overflow=(RelativeLayout) view.findViewById(R.id.overflow);
            bt_view=(Button) view.findViewById(R.id.bt_view);
            // The comparison ignores case, so "teacher" also hides the delete button. A null user
            // type from UserInfo would throw here.
            if(userInfo.getuserType().equalsIgnoreCase("Teacher"))
            {
                bt_delete.setVisibility(View.GONE);
            }

        }

    }


    public ApprovalAdapter(Context mContext, List<LeaveModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leave_approve_list, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LeaveModel album = albumList.get(position);
        holder.txtteachername.setText(album.getTeachername());
        holder.txtreason.setText("Reason : "+ album.getReason());
        holder.txtfromdate.setText("From Date : "+album.getFromdate());
        holder.txttodate.setText("To Date : "+ album.getTodate());
        holder.txtstatus.setText("Status : "+album.getStatus());
        holder.txtusertype.setText(album.getUsertype());
        // generating random cover color

        Random rnd = new Random();
        // nextInt(256) gives 0 to 255 for each channel, so the badge can be any opaque RGB color
        // and changes every time the row is rebound.
        int startColor = rnd.nextInt(256) + 0;
        int endColor = rnd.nextInt(256) + 0;
        int endlastColor = rnd.nextInt(256) + 0;

        GradientDrawable gd = new GradientDrawable();

        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(Color.rgb(startColor,endColor,endlastColor));

        holder.txtsubjectname_first.setBackground(gd);

        // substring(0,1) needs a name of at least one character; an empty teacher name throws
        // StringIndexOutOfBoundsException here.
        String firstChar= album.getTeachername().substring(0,1);
        holder.txtsubjectname_first.setText(firstChar);



        holder.bt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry one record's values, even though their keys end in "list".
                Intent intentview = new Intent(mContext, Leave_approval.class);
                intentview.putExtra("entrydatelist",album.getEntrydate());
                intentview.putExtra("teachernamelist",album.getTeachername());
                intentview.putExtra("fromdatelist",album.getFromdate());
                intentview.putExtra("todatelist",album.getTodate());
                intentview.putExtra("statuslist",album.getStatus());
                intentview.putExtra("reasonlist",album.getReason());
                intentview.putExtra("leaveidlist",album.getLeaveid());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                intentview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intentview);
            }
        });

        setAnimation(holder.overflow, position);


    }

    /**
     * Generates a random color
     *
     * @return a color blended with white
     */
    public int generateRandomColor() {
        int baseColor = Color.WHITE;

        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);

        // Each channel is the average of white's 255 and a random 0 to 255, so it lands between
        // 127 and 255. For example, a random 51 gives (255+51)/2 = 153, which makes the result a
        // light tint.
        final int red = (baseRed + mRandom.nextInt(256)) / 2;
        final int green = (baseGreen + mRandom.nextInt(256)) / 2;
        final int blue = (baseBlue + mRandom.nextInt(256)) / 2;

        return Color.rgb(red, green, blue);
    }


    private void setAnimation(View viewToAnimate, int position) {
        // Animate whenever the bound position differs from the last animated one
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
        else if (position < lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * The adapter keeps the caller's list reference rather than a copy. notifyDataSetChanged
     * rebinds every visible row, which also runs their random colors and animations again.
     */
    public void updateList(List<LeaveModel> list){
        albumList = list;
        notifyDataSetChanged();
    }

}
