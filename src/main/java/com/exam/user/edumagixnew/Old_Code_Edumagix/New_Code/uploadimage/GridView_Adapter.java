/*
 * Feeds a GridView with one ImageView cell per stored file path. It inflates gridview_item only
 * when no recycled cell is offered, and reloads the image from the path every time getView runs.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.exam.user.edumagixnew.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid of the picked images, one cell per file path.
 */
public class GridView_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imagesPathList;

    /**
     * isCustomGalleryActivity is false for the upload screen's grid, which shows the images only.
     */
    public GridView_Adapter(Context context, ArrayList<String> imagesPathList, boolean isCustomGalleryActivity) {
        this.context = context;
        // The list is held by reference rather than copied, so the count and the cells follow the
        // caller's current contents.
        this.imagesPathList = imagesPathList;
    }

    @Override
    public int getCount() {
        return imagesPathList.size();
    }

    @Override
    public Object getItem(int position) {
        return imagesPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since a path carries no id of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as it is, and only its image is replaced below.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.gridview_image);
        // setImageURI decodes the file on the calling thread each time the cell is bound.
        imageView.setImageURI(Uri.fromFile(new File(imagesPathList.get(position))));
        return convertView;
    }
}
