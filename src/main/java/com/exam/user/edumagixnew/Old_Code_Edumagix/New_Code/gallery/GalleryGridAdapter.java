/*
 * Binds event thumbnails and titles into grid cells and, when a thumbnail is tapped, fetches that
 * event's images from the server. The tap stores the school id and the event id in hashMap, and
 * LoadEventGallery posts that map to the event-gallery endpoint through Web_Json. The JSON array
 * that comes back is split into image URLs and error messages. The result either opens
 * GalleryLinearActivity with the URLs or shows the server's message in a dialog. The image, name
 * and id lists are parallel and are all read at the adapter position.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.ViewHolder> {

    ArrayList<String> arryImages;
    ArrayList<String> arryText;
    Activity mContext;
    ArrayList<String> arryId;
    /**
     * error and msg are rewritten while each response is parsed; msg ends up holding the last
     * error message seen in that response.
     */
    String error = "";
    String msg = "";
    /**
     * These are the request parameters for the event-gallery call. Each tap overwrites the same
     * two keys, so the map only ever carries the most recently tapped event.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    private LayoutInflater inflater;
    UserInfo userInfo;

    public GalleryGridAdapter(Activity context, ArrayList<String> arryImages, ArrayList<String> arryText,ArrayList<String> arryId) {
        this.arryImages = arryImages;
        this.arryText = arryText;
        this.mContext = context;
        this.arryId = arryId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_grid_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        userInfo = new UserInfo(mContext);
        // Images load only when a list was passed; Picasso shows the placeholder until the URL
        // finishes loading.
        if (arryImages != null) {
            Log.e("arryImages=", String.valueOf(arryImages));
            Picasso.with(mContext)
                    .load(arryImages.get(position))
                    .placeholder(R.drawable.image_place_holder)
                    .into(holder.myImageView);
        }
        // The name comes from arryText at the same position, so arryText must be at least as long
        // as arryImages.
        holder.event_name.setText(arryText.get(position));

        holder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                userInfo = new UserInfo(mContext);

                hashMap.put("Schoolid", userInfo.SchoolID());
                // position is captured at bind time, so the id sent belongs to the event that was
                // shown when this view was bound.
                hashMap.put("eventid", arryId.get(position));
                LoadEventGallery();

            }
        });


    }

    @Override
    public int getItemCount() {
        // The item count follows the image list alone; the name and id lists are read at the same
        // indices.
        return arryImages.size();
    }

    // Loads the event's images from the server and opens them in GalleryLinearActivity

    private void LoadEventGallery() {

        // This local list is separate from the field of the same name. It collects the URLs for
        // this one request and is handed to the viewer.
        final ArrayList<String> arryImages = new ArrayList<String>();
        arryImages.clear();

        // Web_Json sends hashMap to the URL built from Base_url_service, and the response text
        // arrives in success.
        new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponse(response);
            }

            private void parseResponse(String response) {
                if (response != null) {
                    try {
                        // The response must be a JSON array. Anything else throws JSONException
                        // and shows the generic error dialog below.
                        JSONArray jsonArrayMain = new JSONArray(response);
                        msg = "";
                        for (int j = 0; j < jsonArrayMain.length(); j++) {
                            // Each entry is parsed on its own, so an entry that lacks its keys is
                            // skipped and the remaining entries still load.
                            try {
                                JSONObject jsnobjt = jsonArrayMain.getJSONObject(j);
                                error = jsnobjt.getString("error");

                                // The check is contains, not equals, so any error text holding
                                // "true" counts. Example: [{error:false, imgurl:a}, {error:true,
                                // message:m}] gives images [a] and msg m.
                                if (error.contains("true")) {
                                    msg = jsnobjt.getString("message");
                                } else {
                                    arryImages.add(jsnobjt.getString("imgurl"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        Log.e("homeworkimagelist", String.valueOf(arryImages));

                        // When every entry was an error, the server message is shown instead of
                        // the viewer. A null response opens nothing and shows no dialog.
                        if (arryImages.isEmpty() && !msg.isEmpty()) {
                            new AlertDialog.Builder(mContext).setTitle("").setMessage(msg).setPositiveButton(android.R.string.ok, null).setIcon(android.R.drawable.ic_dialog_alert).show();
                            return;
                        }
                        // In the example above the image list is non-empty, so the viewer opens
                        // with [a] and m is dropped. An empty array leaves msg empty and opens the
                        // viewer with no images.
                        Intent intent = new Intent(mContext, GalleryLinearActivity.class);
                        intent.putExtra("arryImages", arryImages);
                        mContext.startActivity(intent);

                    } catch (JSONException e) {
                        new AlertDialog.Builder(mContext).setTitle("").setMessage("OOpss something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }
                        ).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }

                }
            }
        }, hashMap).execute(Base_url_service.BaseUrl + Base_url_service.EventGallery);


    }

    /**
     * Holds the thumbnail and title views looked up once from gallery_grid_list, so binding reuses
     * them instead of searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView myImageView;
        TextView event_name;

        public ViewHolder(View itemView) {
            super(itemView);
            myImageView = (ImageView) itemView.findViewById(R.id.imgicon);
            event_name = (TextView)itemView.findViewById(R.id.txtmaintitle);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
