/*
 * Binds a list of Homeworkmodel entries to RecyclerView cards built from the cirular_noticelist
 * layout. Each card shows subject, teacher, class, homework, classwork, timing and description,
 * plus a randomly coloured circle holding the subject's first letter. Tapping a card's overflow
 * area opens Homwworkreadactivity with the entry's fields as extras. For users whose type is
 * Teacher a delete button is made visible. It posts the school, year, teacher and record ids
 * through Web_Json to the delete endpoint, and parseResponseLogin1 reads the JSON array reply.
 * Cards also slide in from the left through setAnimation, which tracks the last animated position.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_and_notice_news;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Homeworkmodel;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.homework.Homwworkreadactivity;
import com.exam.user.edumagixnew.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    /**
     * Context used to build UserInfo, load animations, start activities and show the error dialog.
     */
    private Context mContext;
    /**
     * Backing list held by reference; updateList replaces the reference, so later edits to the
     * passed list show up on the next bind.
     */
    private List<Homeworkmodel> albumList;
    /**
     * Shared across all holders: each MyViewHolder constructor reassigns it, and the delete
     * handler reads the school and year ids from it.
     */
    UserInfo userInfo;

    /**
     * Looks up every child view once per inflated card, so binding only sets text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView txttiming_in_min,txtteachername, txtclass, txtndesc, txtntitle, txtndate,txtdescription, txtclasswork;
        public LinearLayout firstlayout;
        public TextView txtsubjectname_first;
        public ImageButton bt_delete;
        public RelativeLayout overflow;
        public TextView count;


        public MyViewHolder(View view) {
            super(view);
            userInfo =new UserInfo(mContext);
            txtteachername = (TextView) view.findViewById(R.id.teachername);
            txtclasswork = (TextView) view.findViewById(R.id.txtclasswork);
            txtclasswork.setVisibility(view.VISIBLE);
            txtsubjectname_first = (TextView) view.findViewById(R.id.textview_first);
            txttiming_in_min = (TextView) view.findViewById(R.id.timing_in_min);
            txtdescription = (TextView) view.findViewById(R.id.description);
            txtndate = (TextView) view.findViewById(R.id.txtndate);
            // The entry date is still bound in onBindViewHolder but hidden here, so it only
            // reaches the user through the extras passed to Homwworkreadactivity.
            txtndate.setVisibility(view.GONE);
            txtntitle = (TextView) view.findViewById(R.id.txtntitle);
            txtndesc = (TextView) view.findViewById(R.id.txtndesc);
            txtclass = (TextView) view.findViewById(R.id.txtclass);
            firstlayout = (LinearLayout) view.findViewById(R.id.linear1);
            bt_delete=(ImageButton)view.findViewById(R.id.bt_delete);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            overflow = (RelativeLayout) view.findViewById(R.id.overflow);
            // Visibility is only ever set to VISIBLE, matching the user type while ignoring case;
            // for other user types the button keeps the visibility the layout gives it.
            if(userInfo.getuserType().equalsIgnoreCase("Teacher")) {
                bt_delete.setVisibility(view.VISIBLE);

            }

        }
    }


    public AlbumsAdapter(Context mContext, List<Homeworkmodel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the view itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cirular_noticelist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Homeworkmodel album = albumList.get(position);
        holder.txttiming_in_min.setText(album.getHomeworktimiglist());
        holder.txtclasswork.setText("Cw :  " + album.getClassworklist());
        holder.txtteachername.setText(album.getTeachernamelist());
        holder.txtdescription.setText(album.getDescriptionlist());
        holder.txtndate.setText(album.getEntrydatelist());
        holder.txtntitle.setText(album.getSubjectlist());
        holder.txtndesc.setText("Hw :  " + album.getHomeworklist());
        holder.txtclass.setText(album.getClasslist() + "  " + album.getSectionlist());
        // Each channel is drawn from 0 to 255 (nextInt(256) plus min 0), for example rgb(12, 200,
        // 87). A fresh Random is made on each bind, so a card's circle changes colour every time
        // it is rebound.
        final  int min=0;
        int max=256;

        Random r = new Random();

        int redcolor=r.nextInt(max) + min;
        int greencolor=r.nextInt(max) + min;
        int bluecolor=r.nextInt(max) + min;


        GradientDrawable shape =  new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.rgb(redcolor,greencolor,bluecolor));
        holder.txtsubjectname_first.setBackground(shape);
        String title = album.getSubjectlist();
        // Takes the first character of the subject as the circle's letter, for example Maths gives
        // M. The subject must be non-empty, since substring(0, 1) throws on an empty string.
        String s = title.substring(0, 1);
        holder.txtsubjectname_first.setText(s);
        // Reattached on every bind and captures this position's album, so a recycled holder opens
        // the entry it currently shows.
        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(mContext, Homwworkreadactivity.class);
                myIntent.putExtra("hwentrydate", album.getEntrydatelist());
                myIntent.putExtra("teachernamelist", album.getTeachernamelist());
                myIntent.putExtra("homeworklist", album.getHomeworklist());
                myIntent.putExtra("classworklist", album.getClassworklist());
                myIntent.putExtra("description", album.getDescriptionlist());
                myIntent.putExtra("hw_timing", album.getHomeworktimiglist());
                myIntent.putExtra("subject_name", album.getSubjectlist());
                myIntent.putExtra("homework_image", album.getHomeworkimage());
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(myIntent);

            }
        });
        setAnimation(holder.overflow,position);

            holder.bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request body for the delete call: the school and year come from the stored
                    // user, and the teacher and record ids come from the tapped album.
                    Map<String,String> map=new HashMap<>();
                    map.put("schoolid",userInfo.SchoolID());
                    map.put("yearid",userInfo.YearId());
                    map.put("teacherid",album.getTeacherId());
                    map.put("id",album.getSrno());
                    // The request runs through execute with only a success callback. Any exception
                    // thrown while parsing the reply is caught inside that callback.
                    new Web_Json(mContext, new RequestCallbacks() {
                        @Override
                        public void success(String response) {
                            try {
                                parseResponseLogin1(response);
                            }catch (Exception e) {
                                String message=e.getMessage();
                            }
                        }
                    },map).execute(Base_url_service.BaseUrl+Base_url_service.Deleteworksheet);
                }
            });



    }

    /**
     * Last adapter position that was animated. It starts at -1 so that the first bind, at position
     * 0, counts as greater and animates.
     */
    private int lastPosition = -1;
    /**
     * Expects a JSON array of objects, each holding error, message and result strings, and checks
     * every element in turn. An element whose error contains true leaves the screen as it is;
     * otherwise NewDashboard is started, once per such element. An element missing a key is
     * skipped by the inner catch. A reply that is not a JSON array shows the alert dialog, and a
     * null reply does nothing.
     */
    private void parseResponseLogin1(String res) {

        if (res != null) {
            try {
                JSONArray obj = new JSONArray(res);
                for (int size = 0; size < obj.length(); size++) {
                    Log.d("length", "length" + obj.length());
                    try {

                        JSONObject c = obj.getJSONObject(size);
                        String error = c.getString("error");
                        if (error.contains("true")) {
                            String errormsg = c.getString("message");
                            String result = c.getString("result");

                        } else {
                            String res1 = c.getString("message");
                            String result = c.getString("result");

                            Intent postpage = new Intent(mContext, NewDashboard.class);
                            mContext.startActivity(postpage);
                        }
                        } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

            } catch (final JSONException e) {
                // Not cancelable, so the user must press OK, whose handler only lets the dialog
                // close.
                new AlertDialog.Builder(mContext)

                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")


                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }


        }
    }



    /**
     * Seeded from the current time; in this class only generateRandomColor draws from it, and the
     * per-bind circle colours do not.
     */
    final Random mRandom = new Random(System.currentTimeMillis());
    /**
     * Averages a random 0 to 255 value with white's 255 on each channel, giving 127 to 255, so the
     * results are light tints. For example, a draw of 100 gives (255 + 100) / 2 = 177.
     */
    public int generateRandomColor() {
        int mRed=Color.red(Color.WHITE);
        int mGreen=Color.green(Color.WHITE);
        int mBlue=Color.blue(Color.WHITE);

        int red = (mRed + mRandom.nextInt(256))/2;
        int green = (mGreen + mRandom.nextInt(256))/2;
        int blue = (mBlue + mRandom.nextInt(256) )/2;
        return Color.rgb(red, green, blue);
    }

    /**
     * Plays the same slide_in_left whenever the position differs from the last animated one, in
     * either scroll direction. Rebinding the same position, as after a notify call, does not
     * animate.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if(position > lastPosition)
        {
            Animation animationFade = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animationFade);
            lastPosition = position;
        } else if(position < lastPosition){
            Animation animationFade = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animationFade);
            lastPosition = position;
        }
    }





    @Override
    public int getItemCount() {
        // Reads the current list on each call, so the count reflects a list swapped in by
        // updateList.
        return albumList.size();
    }

    /**
     * Swaps in the new list and rebinds every card, which also rerolls each card's circle colour.
     */
    public void updateList(List<Homeworkmodel> list) {
        albumList = list;
        notifyDataSetChanged();
    }



}
