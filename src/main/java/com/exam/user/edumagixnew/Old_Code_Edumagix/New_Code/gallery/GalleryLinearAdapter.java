/*
 * Binds a list of image URLs into cells whose layout depends on a mode code chosen by
 * GalleryLinearActivity. Each cell loads its image through Picasso as a 350 by 350 center crop.
 * Tapping a cell opens ImageReadActivity with that image's URL.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.zoom.ImageReadActivity;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryLinearAdapter extends RecyclerView.Adapter<GalleryLinearAdapter.ViewHolder> {

    ArrayList<String> arryImages;
    Activity mContext;
    private LayoutInflater inflater;
    /**
     * The value "2" inflates gallery_grid; any other value, including the "1" used for list mode,
     * inflates galleryview.
     */
    String mStrType;

    public GalleryLinearAdapter(Activity context, ArrayList<String> arryImages, String mStrType) {
        this.arryImages = arryImages;
        this.mContext = context;
        this.mStrType = mStrType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (mStrType.equals("2")) {
            view = inflater.inflate(R.layout.gallery_grid, parent, false);
        } else {
            view = inflater.inflate(R.layout.galleryview, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (arryImages != null) {
            Log.e("arryImages=", String.valueOf(arryImages));
            Picasso.with(mContext)
                    .load(arryImages.get(position))
                    .centerCrop()
                    .resize(350,350)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_error)
                    .into(holder.myImageView);
        }

        holder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the URL for the position captured at bind time under the "image_url" key,
                // which is the key the viewer reads.
                Intent intent = new Intent(mContext, ImageReadActivity.class);
                intent.putExtra("image_url", arryImages.get(position));
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arryImages.size();
    }

    /**
     * Holds the single image view from either item layout. Both layouts must contain an imgicon
     * view for binding to work.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView myImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
