/*
 * Shows the events passed in by the caller as a grid of thumbnails with their names. onCreate
 * reads three parallel lists from the intent extras, takes the column count from Dashboard.Utility
 * and hands the lists to GalleryGridAdapter, which handles taps on each event. setGui fills the
 * toolbar with the school name from UserInfo and wires the back button. It must run before the
 * adapter is set up.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class GalleryGridActivity extends AppCompatActivity {

    TextView user_name_ac, txttoolbarschoolname, activity_name;

    UserInfo userInfo;

    RecyclerView list_menu_items;

    ImageButton button_back;

    ArrayList<String> menu_item_list;

    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_id_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_grid);
        // This has to run before the adapter is attached, because setGui is what assigns
        // list_menu_items; it is null until then.
        setGui();
        // The three lists are read by the keys the launching screen uses and are indexed together:
        // position i holds one event's image URL, name and id.
        ArrayList<String> arryImages = (ArrayList<String>) getIntent().getSerializableExtra("arryImages");
        ArrayList<String> arrayName = (ArrayList<String>) getIntent().getSerializableExtra("arrayName");
        ArrayList<String> arrayId = (ArrayList<String>) getIntent().getSerializableExtra("arrayId");

        // The grid's span count comes from Dashboard.Utility, so the number of columns follows
        // that helper rather than a fixed value.
        int mNoOfColumns = Dashboard.Utility.calculateNoOfColumns(getApplicationContext());
        list_menu_items.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        list_menu_items.setAdapter(new GalleryGridAdapter(this, arryImages, arrayName,arrayId));
    }

    public void setGui(){

        userInfo = new UserInfo(this);

        button_back= (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);

        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(" Student Gallery ");

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        list_menu_items=(RecyclerView)findViewById(R.id.list_menu_items);
        menu_item_list = userInfo.getMenu_item_list();

        menu_item_name_list = userInfo.getMenu_name_list();
    }
}
