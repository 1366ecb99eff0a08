/*
 * Lets a user name an event, pick or receive several images, and upload them together as one
 * gallery request. Images come either from the custom gallery screen through onActivityResult or
 * from a share intent handled in getSharedImages. Both paths re-encode each file as a Base64 JPEG,
 * wrap it in UploadData and rebuild the shared jsonData string from the uploadData list. The
 * submit button checks the event name and the grid first. submit_image then sends jsonData with
 * the user's school, year and employee ids, and parseUploadResponse reads the reply. initViews
 * must run before getSharedImages, because getSharedImages writes into uploadData and the grid
 * view.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra key under which the gallery screen's result carries all selected paths as one string.
     */
    public static final String CustomGalleryIntentKey = "ImageArray";
    /**
     * Request code that onActivityResult matches to recognize the gallery result.
     */
    private static final int CustomGallerySelectId = 1;//Set Intent Id
    private GridView selectedImageGridView;
    Bitmap bitmap;
    /**
     * Request code passed with the permission request in ask_permisons.
     */
    int ALL_PERMISSIONS = 101;
    List imageArrayList;
    String img;
    HashMap<String, String> hashMap;
    /**
     * Encoded images waiting to upload; its text form becomes jsonData, so it must stay in step
     * with the selection.
     */
    ArrayList<UploadData> uploadData;
    ArrayList<UploadImageData> uploadImageData;
    UserInfo userInfo;
    ImageButton button_back;
    TextView txttoolbarschoolname, user_name_ac;
    String filename;
    File file;
    ImageView imageview;
    EditText et_event;
    String error, msg, results;
    /**
     * Bracketed list text such as [{imagedata:A},{imagedata:B}] that is sent as the json field;
     * stays null until images are picked or shared.
     */
    String jsonData;
    private ArrayList<String> uploadImage;
    private Uri filePath;
    private LinearLayout linearLayout;
    private ArrayList<UploadGallaryModel> uploadImage_filename;
    private Button openCustomGallery;
    private Button bt_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        initViews();
        setListeners();
        // Runs after initViews because it fills uploadData and the grid view created there.
        getSharedImages();
    }

    private void initViews() {
        userInfo = new UserInfo(this);
        openCustomGallery = (Button) findViewById(R.id.openCustomGallery);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        uploadImage = new ArrayList<>();
        uploadImage_filename = new ArrayList<>();
        uploadData = new ArrayList<>();
        uploadData.clear();
        uploadImageData = new ArrayList<>();
        uploadImageData.clear();
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        linearLayout = (LinearLayout) findViewById(R.id.coordinatorLayout);
        user_name_ac.setText(R.string.Create_event);
        button_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
                finish();
            }
        });
        et_event = (EditText) findViewById(R.id.et_event);
        selectedImageGridView = (GridView) findViewById(R.id.selectedImagesGridView);

    }

    /**
     * Set Listeners method
     */
    private void setListeners() {
        // The permission request runs every time this screen is created, with request code
        // ALL_PERMISSIONS.
        ask_permisons();
        openCustomGallery.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();//get the id of views which are used in onclick event
        switch (id) {
            case R.id.openCustomGallery://button click to open gallery
                Intent intent = new Intent(MainActivity.this, CustomGallery_Activity.class);
                startActivityForResult(intent, CustomGallerySelectId);
                break;
            case R.id.bt_submit:
                // Checks run in order, so an empty event name is reported first. getChildCount
                // counts the child views currently in the grid, so an empty grid blocks the
                // upload.
                if (et_event.getText().toString().equals("")) {
                    Snackbar.make(linearLayout, "Enter Event Name", Snackbar.LENGTH_SHORT).show();
                } else if (selectedImageGridView.getChildCount() == 0) {
                    Snackbar.make(linearLayout, "Please choose image first", Snackbar.LENGTH_SHORT).show();
                } else {
                    submit_image();
                }
                break;
        }

    }

    /**
     * Handle the results
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CustomGallerySelectId) {
            if (resultCode == RESULT_OK) {
                String imagesArray = data.getStringExtra(CustomGalleryIntentKey); //get Intent data with Key Constant
                // The extra looks like a list's text form, for example [/a/x.jpg, /a/y.jpg];
                // dropping the first and last characters and splitting on comma-space gives
                // /a/x.jpg and /a/y.jpg.
                imagesArray = imagesArray.substring(1, imagesArray.length() - 1);
                List imagesList = Arrays.asList(imagesArray.split(", "));//Create a List from String Array elements
                ArrayList<String> cleanImagesList = new ArrayList<>(imagesList);//Create an Arraylist object to use play with elements
                // The grid shows every returned path, including any that later fail to open.
                loadGridView(cleanImagesList);//Method to load the selected images into gridView
                // Entries from an earlier selection are removed first, so uploadData matches the
                // images shown in the grid.
                uploadData.clear();
                for (int k = 0; k < imagesList.size(); k++) {

                    filePath = Uri.parse((String) imagesList.get(k));
                    // Each path is treated as a local file, and opening the stream acts as a read
                    // check: a FileNotFoundException skips this image, so it is never added to
                    // uploadData.
                    Uri uri = Uri.fromFile(new File(String.valueOf(filePath)));
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory
                                .decodeStream(inputStream);
                        inputStream.close();
                        filePath = Uri.parse((String) imagesList.get(k));
                        // encodeImage reads the file a second time and produces the Base64 JPEG
                        // that is actually sent.
                        img = encodeImage(filePath.toString());
                        uploadData.add(new UploadData(img));
                        // Rebuilt after each image, so once the loop ends it lists every image
                        // that was added.
                        jsonData = String.valueOf(uploadData);
                        jsonData = jsonData.replace("} ", "}");//remove the space after each closing brace
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds the form fields and hands them to Web_Json together with a callback; the reply is
     * passed on to parseUploadResponse.
     */
    public void submit_image() {
        hashMap = new HashMap<String, String>();
        // jsonData is set in onActivityResult for picked images and in getSharedImages for
        // shared ones.
        hashMap.put("json", jsonData);
        // webservice call
        Log.d("imagedata", uploadData.toString());
        hashMap.put("eventname", et_event.getText().toString().trim());
        hashMap.put("schoolid", userInfo.SchoolID());
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        Web_Json galleryUpload = new Web_Json(MainActivity.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                parseUploadResponse(result);// call paring method
            }
        }, hashMap);
        // The endpoint is formed by joining two Base_url_service constants.
        String url_upload_gallery = Base_url_service.BaseUrl_uploadhomework + Base_url_service.uploadgallery;
        galleryUpload.execute(url_upload_gallery);
    }

    /**
     * Expects a JSON array of objects that have error, message and result fields. A null response
     * does nothing. An object that fails to parse is logged and the loop moves on. A reply that is
     * not an array shows a non-cancelable dialog, and its OK button opens NewDashboard and closes
     * this screen.
     */
    private void parseUploadResponse(String response) {
        if (response != null) {
            try {
                JSONArray jsonArrayMain = new JSONArray(response);
                for (int i = 0; i < jsonArrayMain.length(); i++) {
                    Log.d("length", "length" + jsonArrayMain.length());

                    try {
                        JSONObject jsonobj = jsonArrayMain.getJSONObject(i);
                        error = jsonobj.getString("error");
                        // Any error text containing "true" counts as a failure; message and
                        // result are stored and the message is shown.
                        if (error.contains("true")) {
                            msg = jsonobj.getString("message");
                            results = jsonobj.getString("result");
                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonobj.getString("message");
                            results = jsonobj.getString("result");
                            Toast.makeText(this, "" + results, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MainActivity.this, NewDashboard.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("")
                        .setMessage("Please Select Max 10 Image at a time")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(MainActivity.this, NewDashboard.class));
                                finish();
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
     * Wraps one encoded image; toString gives the {imagedata:...} text that jsonData is built
     * from, so changing it changes what the server receives.
     */
    class UploadData {
        String imagedata;

        public UploadData(String imagedata) {
            this.imagedata = imagedata;
        }

        @Override
        public String toString() {
            String str = "{imagedata:" + imagedata + "}";
            return str.trim();
        }
    }

    /**
     * Resolves a content Uri to a file path. With no cursor it falls back to the Uri's own path;
     * otherwise it reads the MediaStore DATA column of the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }

    //Load the GridView with selected Images
    private void loadGridView(ArrayList<String> imagesArray) {
        GridView_Adapter adapter = new GridView_Adapter(this, imagesArray, false);
        selectedImageGridView.setAdapter(adapter);
    }

    /**
     * Code related with Receiving the shared Images
     */

    private void getSharedImages() {
        // The grid is made visible on every creation, whether or not any images were shared.
        selectedImageGridView.setVisibility(View.VISIBLE);
        String action = getIntent().getAction();
        // Only a multi-item share that carries EXTRA_STREAM is handled; any other launch leaves
        // uploadData empty and jsonData null.
        if (Intent.ACTION_SEND_MULTIPLE.equals(action) && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            ArrayList<String> imagesArray = new ArrayList<>();
            for (Parcelable parcelable : list) {
                Uri uri = (Uri) parcelable;
                String path = getPath(uri);
                imagesArray.add(path);
                // Every path goes into the grid, but only readable, non-null paths are encoded, so
                // the grid can show more items than get uploaded.
                if (path != null && new File(path).canRead()) {
                    uploadData.add(new UploadData(encodeImage(path)));
                }
            }
            // Same bracketed format as in onActivityResult, built once after all shared items are
            // processed.
            jsonData = String.valueOf(uploadData).replace("} ", "}");
            loadGridView(imagesArray);
        }
    }

    /**
     * Falls back to the Uri's own path when the query returns no cursor or no rows; otherwise it
     * returns the DATA column of the first row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return uri.getPath();
        }
        startManagingCursor(cursor);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void ask_permisons() {

        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS}, ALL_PERMISSIONS);

    }

    /**
     * Decodes the file to a Bitmap, recompresses it as JPEG at quality 40, and returns the bytes
     * as Base64 using the DEFAULT flag, which splits the text into lines. A missing file is only
     * logged here.
     */
    private String encodeImage(String path) {
        File imagefile = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagefile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


}
