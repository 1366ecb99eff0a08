/*
 * Shows a list of Device_Item_model entries as cards, each with a name, an image loaded by
 * Picasso, a price and a description that the plus and minus buttons switch between three lines
 * and full length. Tapping a card's order button calls order_device, which posts the saved mobile
 * number and user name through Web_Json to the purchase-device endpoint. parseResp then reads the
 * JSON array reply and shows a toast for each element, or an alert dialog when the reply is not a
 * JSON array. The userInfo field is only created in onBindViewHolder, so order_device relies on at
 * least one row having been bound first.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.StudentTrack.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddcartAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference rather than copied; getItemCount and onBindViewHolder read it directly, so
     * changes to it appear only after the adapter is notified.
     */
    private List<Device_Item_model> itemObjects;
    ArrayList ProductName;
    UserInfo userInfo;
    /**
     * Overwritten by parseResp for each reply element, so after a reply only the last element's
     * values remain.
     */
    String msgs,error,results,add_cartcount;
    String total_item,grandtotal,item_amt;

    HashMap<String, String> hashMap;

    public AddcartAdapter(Context c, List<Device_Item_model> l) {

        context = c;
        itemObjects = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_row_device_item, viewGroup, false);
        return new ItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Device_Item_model obj = itemObjects.get(position);

        // Rebuilt on every bind and shared by all rows; order_device reads it, so an order can
        // only be placed once some row has been bound.
        userInfo=new UserInfo(context);
        hashMap = new HashMap<String, String>();


        ((ItemHolder) holder).name.setText(obj.getDevice_name());
        // Picasso shows the loader2 drawable until the image at the item's URL has loaded into the
        // row's ImageView.
        Picasso.with(context).load(obj.getDevice_Image()).placeholder(R.drawable.loader2).into(((ItemHolder) holder).image);
        ((ItemHolder) holder).textViewProductPrice.setText(obj.getDevice_price());
        ((ItemHolder) holder).textViewProductdisc.setText(obj.getDevice_details());
        ((ItemHolder) holder).textViewProductdisc.setMaxLines(3);
        ((ItemHolder) holder).plus.setVisibility(View.VISIBLE);
        ((ItemHolder) holder).minus.setVisibility(View.GONE);


        ((ItemHolder) holder).plus.setOnClickListener(new View.OnClickListener() {
            // Expands the description to unlimited lines and swaps plus for minus; the minus
            // handler below undoes this.
            @Override
            public void onClick(View v) {
                ((ItemHolder) holder).textViewProductdisc.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).textViewProductdisc.setMaxLines(Integer.MAX_VALUE);
                ((ItemHolder) holder).minus.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).plus.setVisibility(View.GONE);
            }
        });

        ((ItemHolder) holder).bt_order.setOnClickListener(new View.OnClickListener() {
            // A View keeps a single click listener, so this replaces the one set in the ItemHolder
            // constructor; both call order_device.
            @Override
            public void onClick(View v) {
                order_device();
            }
        });

        ((ItemHolder) holder).minus.setOnClickListener(new View.OnClickListener() {
            // Goes back to the three-line description and shows plus again.
            @Override
            public void onClick(View v) {
                ((ItemHolder) holder).minus.setVisibility(View.GONE);
                ((ItemHolder) holder).plus.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).textViewProductdisc.setMaxLines(3);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemObjects.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding avoids repeated
     * findViewById; the plus and minus fields map to bt_removecart and bt_minus.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name,qty, size,tv_total_price;
        TextView textViewProductPrice,textViewProductdisc;
        Button bt_order,plus,minus;
        LinearLayout mylinear;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.product_Photo);
            name=(TextView) itemView.findViewById(R.id.product_Name);
            qty=(TextView) itemView.findViewById(R.id.textViewProductBrand);
            textViewProductPrice=(TextView) itemView.findViewById(R.id.textViewProductPrice);
            textViewProductdisc=(TextView) itemView.findViewById(R.id.textViewProductdisc);
            plus=(Button) itemView.findViewById(R.id.bt_removecart);
            minus=(Button) itemView.findViewById(R.id.bt_minus);
            bt_order=(Button) itemView.findViewById(R.id.bt_order);
            mylinear = (LinearLayout) itemView.findViewById(R.id.productContent);

            // Set once when the holder is created; every bind then replaces it with an equivalent
            // listener.
            bt_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order_device();
                }
            });


        }
    }
    /**
     * Sends only the user's mobile number and name from userInfo. The reply is handed to
     * parseResp, and any exception thrown there is caught and dropped.
     */
    public void order_device()
    {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobileno", userInfo.getmobileno());
        map.put("username", userInfo.getusername());

        // Web_Json gets the map, a callback and a URL made of BaseUrlupload followed by
        // w_purchasedevice; the callback's result string goes to parseResp.
        new Web_Json(context, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResp(result);
                } catch (Exception e) {

                    e.getMessage();

                }
            }
        }, map).execute(Base_url_service.BaseUrlupload+Base_url_service.w_purchasedevice);



    }
    /**
     * A null result does nothing. Otherwise the reply must be a JSON array of objects with error,
     * message and result keys; for example, an element with error "false" and result "Ordered"
     * toasts "Ordered", while one whose error contains "true" toasts its message instead.
     */
    private void parseResp(String result) {
        if (result != null) {

            try {


                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        // An element that is not an object or lacks one of the keys is logged and
                        // skipped, and the loop goes on to the next one.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        error = jsonObject.getString("error");

                        if (error.contains("true")){
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(context, ""+msgs, Toast.LENGTH_SHORT).show();

                        }
                        else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(context, ""+results, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e1) {
                // Reached when the whole reply is not a JSON array; the OK button of this
                // non-cancelable dialog only closes it.
                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e1.printStackTrace();
            } catch (Exception e) {
                // Any other exception from the loop is only logged under subActivityException and
                // is not shown to the user.
                Log.e("subActivityException",
                        String.valueOf(e));
            }
        }

    }

}
