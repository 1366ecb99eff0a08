/*
 * Shows student profile records as rows in a RecyclerView, each with the student's name, class and
 * section, father's name and photo. onCreateViewHolder inflates a row and its holder finds the
 * views, then onBindViewHolder fills them from the record at that position and makes the row
 * container open Student_FullViewProfile with the record's fields as extras. The adapter keeps
 * lastPosition across binds to decide when a row slides in, and updateList swaps the backing list
 * and redraws every row. A JSON response parser that can toast and open NewDashboard, and a pastel
 * colour generator, sit beside this.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.MyViewHolder> {

    /**
     * Used to load images, start activities, load animations and build UserInfo.
     */
    private Context mContext;
    /**
     * Kept by reference; each bound position indexes into it and its size is the row count.
     */
    private List<StudentProfileModel> albumList;
    UserInfo userInfo;

    /**
     * Non-static, so the holder can reach the adapter's mContext and userInfo.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtstudentname,txtclassname,txtfathername;
        public ImageView thumbnail;
        public ImageButton bt_delete;
        public LinearLayout overflow;
        public LinearLayout firstlayout;

        public MyViewHolder(View view) {
            super(view);
            // Each new holder replaces the adapter's userInfo with a fresh instance built on the
            // adapter context.
            userInfo = new UserInfo(mContext);
            txtstudentname = (TextView) view.findViewById(R.id.txtstudentname);
            txtfathername = (TextView) view.findViewById(R.id.txtfathername);
            txtclassname = (TextView) view.findViewById(R.id.txtclassname);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            // The row container (ln_layout) takes both the click and the slide-in animation.
            overflow = view.findViewById(R.id.ln_layout);
        }
    }

    public StudentAdapter(Context mContext, List<StudentProfileModel> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent keeps the layout params from the XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.studentlist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Final so the click listener can capture this record; the listener is set again on every
        // bind, so a recycled row opens the student it now shows.
        final StudentProfileModel album = albumList.get(position);
        holder.txtstudentname.setText("Name - " + album.getStuname());
        // Class and section are joined by a space, e.g. class "5" and section "A" give "Class - 5
        // A".
        holder.txtclassname.setText("Class - " + album.getClassname()+" "+album.getSectionname());
        holder.txtfathername.setText("Father Name - " + album.getFathername());

        String stupic = album.getStupic();
        // A null or empty picture URL falls back to the ic_student drawable; both branches load
        // into the thumbnail, so a recycled row never keeps the previous student's photo.
        if(stupic != null && !stupic.isEmpty()){
            Log.e("item_image_url==>", stupic);
            Picasso.with(mContext).load(stupic).into(holder.thumbnail);
        } else {
            Picasso.with(mContext).load(R.drawable.ic_student).into(holder.thumbnail);
        }

        holder.overflow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                Intent i = new Intent(mContext, Student_FullViewProfile.class);
                i.putExtra("name",album.getStuname());
                i.putExtra("class",album.getClassname());
                i.putExtra("section",album.getSectionname());
                i.putExtra("fname",album.getFathername());
                i.putExtra("mname",album.getMothername());
                i.putExtra("dob",album.getDob());
                i.putExtra("doa",album.getAdmissiondate());
                i.putExtra("category",album.getCategory());
                i.putExtra("address",album.getStuaddress());
                i.putExtra("mobileno",album.getFathermobileno());
                i.putExtra("email",album.getStuemailid());
                i.putExtra("admno",album.getAdmissionno());
                i.putExtra("ews",album.getEws());
                i.putExtra("transport",album.getStutransport());
                i.putExtra("blood",album.getBloodgroup());
                i.putExtra("religion",album.getReligion());
                i.putExtra("stupic",album.getStupic());
                i.putExtra("stuid",album.getStudentid());
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
        setAnimation(holder.overflow, position);
    }

    /**
     * Starts at -1 so the first bind at position 0 counts as a change and animates.
     */
    private int lastPosition = -1;

    /**
     * Expects a JSON array of objects with string fields error, message and result. A null
     * response does nothing. If the text is not a JSON array, a non-cancelable alert with an OK
     * button is shown. A bad element only prints its stack trace and the loop goes on.
     */
    private void parseResponseLogin1(String response) {
        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    int length = array.length();
                    Log.d("length", "length" + length);
                    try {
                        JSONObject obj = array.getJSONObject(i);
                        // Case-sensitive substring test: "true" matches, while "false" takes the
                        // else branch, which toasts result and opens NewDashboard.
                        if (obj.getString("error").contains("true")) {
                            final String resMsg = obj.getString("message");
                            final String result = obj.getString("result");
                        } else {
                            final String resMsg = obj.getString("message");
                            final String result = obj.getString("result");
                            Toast.makeText(mContext, "" + result, Toast.LENGTH_SHORT).show();

                            Intent i1 = new Intent(mContext, NewDashboard.class);
                            mContext.startActivity(i1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")

                        // The dialog is automatically dismissed when a dialog button is clicked.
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
     * Each channel is white's 255 averaged with a random 0 to 255 using integer division, so it
     * lands in 127 to 255, e.g. (255 + 0) / 2 = 127 and (255 + 255) / 2 = 255.
     */
    public int generateRandomColor() {
        int mRed = Color.red(Color.WHITE);
        int mGreen = Color.green(Color.WHITE);
        int mBlue = Color.blue(Color.WHITE);

        int red = (mRed + mRandom.nextInt(256)) / 2;
        int green = (mGreen + mRandom.nextInt(256)) / 2;
        int blue = (mBlue + mRandom.nextInt(256)) / 2;

        return Color.rgb(red, green, blue);
    }

    /**
     * Seeded with the current time; as an instance field it is set at construction, before any
     * method can use it.
     */
    final Random mRandom = new Random(System.currentTimeMillis());

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /** Slides the view in whenever the bound position differs from the last one. */
    private void setAnimation(View viewToAnimate, int position) {
        // Rebinding the same position skips the animation, e.g. with lastPosition 5, binding 5
        // does nothing, while binding 3 animates and sets lastPosition to 3.
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
            lastPosition = position;
        } else if (position < lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
            lastPosition = position;
        }
    }

    public void updateList(List<StudentProfileModel> list) {
        // The new list is held by reference, and lastPosition is kept, so after the full redraw
        // only rows bound at a position other than lastPosition slide in.
        albumList = list;
        notifyDataSetChanged();
    }

}
