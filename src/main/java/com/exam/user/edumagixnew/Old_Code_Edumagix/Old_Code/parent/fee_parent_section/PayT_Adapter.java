/*
 * Lists payment gateways as rows, each with an image, a name and a radio button, and allows only
 * one row to be chosen at a time. The chosen row is tracked by its position in selectedPosition,
 * and each bind checks the radio only when the row's position matches it. A tap stores the tapped
 * position, rebinds every row, shows the Payment_Option pay button and saves the gateway name
 * through UserInfo. getSelectedItem returns that position, or -1 when nothing is chosen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PayT_Adapter extends RecyclerView.Adapter<PayT_Adapter.MyViewHolder> {
    private ArrayList<Payment_option_model> itemlist;
    private Context mcontext;
    UserInfo userInfo;

    /**
     * -1 matches no row position, so every radio starts unchecked.
     */
    private int selectedPosition = -1; // no selection by default

    public PayT_Adapter(ArrayList<Payment_option_model> itemlist, Context mcontext) {
        this.itemlist = itemlist;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView pay_name;
        public TextView pay_detail;
        public ImageView pay_image;
        public RadioButton radioButton;
        LinearLayout layout_text;

        public MyViewHolder(View view) {

            super(view);
            pay_name = view.findViewById(R.id.pay_name);
            pay_image = view.findViewById(R.id.pay_imageview);
            pay_detail = view.findViewById(R.id.pay_detail);
            // itemView is the view passed to super, so this searches the same row layout as the
            // lines around it.
            radioButton = itemView.findViewById(R.id.radio);
            layout_text = view.findViewById(R.id.linear);


        }


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Payment_option_model menu = itemlist.get(position);

        userInfo=new UserInfo(mcontext);
        Picasso.with(mcontext).load(menu.getGateway_image()).into(holder.pay_image);
        holder.pay_name.setText(menu.getGatway_name());

        // The checked state is set from selectedPosition on every bind, so a recycled row never
        // keeps the check from the row it showed before.
        holder.radioButton.setChecked(position == selectedPosition);

        // The position is stored on the button so itemCheckChanged can tell which row was tapped.
        holder.radioButton.setTag(position);

        holder.radioButton.setOnClickListener(new View.OnClickListener() {


            @Override

            public void onClick(View view) {

                PayT_Adapter.this.itemCheckChanged(view);
                // btnpaynow is reached as a static field of Payment_Option, so this call changes
                // that screen's button directly.
                Payment_Option.btnpaynow.setVisibility(View.VISIBLE);
                // The saved pay type is the text shown in the row, which is the gateway name set
                // earlier in this bind.
                userInfo.setpaytype(holder.pay_name.getText().toString());

            }

        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return itemlist != null ? itemlist.size() : 0;
    }


    private void itemCheckChanged(View v) {
        selectedPosition = (Integer) v.getTag();
        // Rebinding every row unchecks the old radio and checks the new one through the bind rule.
        notifyDataSetChanged();

    }

    /**
     * Both branches return selectedPosition, so the result is -1 when nothing is chosen and the
     * row index otherwise.
     */
    public int getSelectedItem() {
        if (selectedPosition != -1) {
            return selectedPosition;
        } else {
            return selectedPosition;
        }
    }


}
