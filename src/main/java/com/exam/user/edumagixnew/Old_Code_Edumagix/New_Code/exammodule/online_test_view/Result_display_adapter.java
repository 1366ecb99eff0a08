/*
 * Turns a list of Result_model into ListView rows, one per item, in list order. The constructor
 * keeps the caller's list itself, so getCount and getItem read whatever that list holds at call
 * time. Each getView inflates a new row from result_display_design and writes the model's six text
 * fields into it.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule.online_test_view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class Result_display_adapter extends BaseAdapter {
    Activity mContext;
    ArrayList<Result_model> itemlist = new   ArrayList<Result_model>();
    /**
     * Overwritten on every getView call; it only holds the model of the row bound last.
     */
    Result_model result_model;
    LayoutInflater inflate;
    ArrayList<String> menuid;
    ArrayList<String> tittle;
    String categoryid,results,error,msgs,img;


    UserInfo userInfo;

    public Result_display_adapter(Activity context, ArrayList<Result_model> item) {
        mContext = context;
        itemlist = item;
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position, so an id names a different item once the list changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        result_model= itemlist.get(position);
        ViewHolder holder;
        // A new row is inflated on every call and convertView is not reused. Passing parent with
        // attachToRoot false gives the row ListView layout params without adding it, since the
        // ListView adds the row itself.
        View rowView = inflate.inflate(R.layout.result_display_design, parent, false);
        holder = new ViewHolder();
        holder.subject = (TextView) rowView.findViewById(R.id.subject);
        holder.cutoff = (TextView) rowView.findViewById(R.id.cutoff);
        holder.Score = (TextView) rowView.findViewById(R.id.Score);
        holder.Attempt =  rowView.findViewById(R.id.Attempt);
        holder.Accuracy = (TextView) rowView.findViewById(R.id.Accuracy);
        holder.Staus = (TextView) rowView.findViewById(R.id.Staus);
        rowView.setTag(holder);
        holder.subject.setText(result_model.getSubjectname());
        holder.cutoff.setText(result_model.getCutofmarks());
        // The Score view shows the model's marks value.
        holder.Score.setText(result_model.getMarks());
        holder.Attempt.setText(result_model.getAttempt());
        holder.Accuracy.setText(result_model.getAccuracy());
        holder.Staus.setText(result_model.getStaus());


        return rowView;

    }

    class ViewHolder {
         TextView subject;
         TextView cutoff;
         TextView Score;
         TextView Attempt;
         TextView Accuracy;
         TextView Staus;
        Button buttonclick;
    }



}
