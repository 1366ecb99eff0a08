/*
 * Builds an image picker over the device's media store. fetchGalleryImages fills two lists in the
 * same order, one of file paths and one of file URIs. GalleryAdapter draws the URIs, and a grid
 * tap toggles that position's path in selectedImages. The select button refuses an empty choice.
 * Otherwise it puts the selection into the result intent with RESULT_OK and finishes, so the
 * caller receives it in its activity result.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.uploadimage;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.multiphotoselect.GalleryAdapter;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images; a tap selects or unselects one. The button returns the chosen file
 * paths to MainActivity as the list's text, "[path1, path2]", under MainActivity.CustomGalleryIntentKey.
 */
public class CustomGallery_Activity extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    GridView galleryImagesGridView;
    Button selectImagesBtn;
    UserInfo userInfo;
    /**
     * galleryImagePaths and galleryImageUris share indexes, so a grid position gives the path of
     * the image drawn at that position.
     */
    ArrayList<String> galleryImagePaths = new ArrayList<>();
    ArrayList<Uri> galleryImageUris = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped. A path appears at most once, because a second
     * tap removes it.
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        galleryImagesGridView = (GridView) findViewById(R.id.galleryImagesGridView);
        selectImagesBtn = (Button) findViewById(R.id.selectImagesBtn);
        // The toolbar shows the school name stored in UserInfo.
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Images are fetched before the adapter is created, so the grid has the full list when it
        // first draws.
        fetchGalleryImages();
        galleryImagesGridView.setAdapter(new GalleryAdapter(this, galleryImageUris));
        galleryImagesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = galleryImagePaths.get(position);
                // remove returns true only when the path was already chosen, so one call both
                // tests and unselects. A dimmed alpha of 0.5 marks a chosen cell, and full alpha
                // an unchosen one.
                if (selectedImages.remove(path)) {
                    view.setAlpha(1f);
                } else {
                    selectedImages.add(path);
                    view.setAlpha(0.5f);
                }
                // Example: tapping three images and then one of them again leaves two chosen, and
                // the button reads "Select Images (2)".
                selectImagesBtn.setText("Select Images (" + selectedImages.size() + ")");
            }
        });
        selectImagesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, the screen stays open and no result is set.
                if (selectedImages.size() == 0) {
                    Toast.makeText(CustomGallery_Activity.this, "Please select an image", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(MainActivity.CustomGalleryIntentKey, selectedImages.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** Newest first, as file paths (MainActivity reads files from them). */
    private void fetchGalleryImages() {
        // Only the DATA column is requested, so getString(0) below reads the file path. Sorting by
        // DATE_ADDED descending puts the newest images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, in which case both lists stay empty and the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                galleryImagePaths.add(path);
                // Each URI is built from its path and added right after it, which keeps the two
                // lists aligned index for index.
                galleryImageUris.add(Uri.fromFile(new File(path)));
            }
            cursor.close();
        }
    }
}
