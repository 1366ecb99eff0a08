/*
 * Feeds a RecyclerView with payment gateway options: each row is inflated from row_list and shows
 * the gateway's name and an image that Picasso loads from the model's image value. A caller can
 * register an OnItemClickListner, which is kept in mListner.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter {

    UserInfo userInfo;
    Context context;
    List<Payment_option_model> itemObjects;
    ArrayList ProductName ;
    private OnItemClickListner mListner;

    public interface OnItemClickListner {
        void onItemClick(int position);
    }

    public void setOnItemClickListner(OnItemClickListner listner){
        mListner = listner;

    }

    public CustomAdapter(Context context, List<Payment_option_model> itemObjects) {
        this.context = context;
        this.itemObjects = itemObjects;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        userInfo = new UserInfo(context);
        Payment_option_model itemObject = itemObjects.get(position);

        // This cast holds because onCreateViewHolder returns an ItemHolder for every view type.
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.name.setText(itemObject.getGatway_name());
        // fit() waits until the image view has a size and scales the image to it, and centerCrop
        // fills that area and crops the overflow.
        Picasso.with(context)
                .load(itemObject.getGateway_image())
                .centerCrop()
                .fit()
                .into(itemHolder.image);

    }

    @Override
    public int getItemCount() {
        return itemObjects.size();
    }


    /**
     * Looks up the name and image views once per inflated row, so each rebind only sets their
     * content.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView name,paraid;
        ImageView image;
        LinearLayout mylinear;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.restaurantNameTextView);
            image = itemView.findViewById(R.id.restaurantImageView);

        }
    }
}
