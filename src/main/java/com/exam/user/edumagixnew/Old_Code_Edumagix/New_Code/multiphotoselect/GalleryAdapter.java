package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.multiphotoselect;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

/**
 * Shows one image per Uri from the list given to the constructor.
 */
public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageView ivGallery;

	// Your context
	private Context ctx;

	// Array list of uri, this array store only uri (location of images)
	ArrayList<Uri> mArrayUri;
	private int pos;

	/*
	 * Constructor 1st argument your context, 2nd Array of Uri (location)
	 */
	public GalleryAdapter(Context c, ArrayList<Uri> array) {

		ctx = c;
		mArrayUri = array;

	}

	@Override
	public int getCount() {
		// The list is held, not copied, so changes to the caller's list show here after the view
		// is refreshed.
		return mArrayUri.size();

	}

	@Override
	public Object getItem(int position) {
		return mArrayUri.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a fresh item view; convertView is never reused.
		pos = position;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = inflater.inflate(R.layout.gv_item, parent, false);

		ivGallery = (ImageView) v.findViewById(R.id.ivGallery);

		// Show the image stored at this position's Uri
		ivGallery.setImageURI(mArrayUri.get(position));
		return v;
	}
}
