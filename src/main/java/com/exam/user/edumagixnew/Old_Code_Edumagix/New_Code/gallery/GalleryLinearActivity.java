/*
 * Displays the image URLs received in the "arryImages" extra and lets the user switch between a
 * multi-column grid and a single-column list. onCreate calls setGui to look up the views and fill
 * the toolbar, reads the URLs and computes the column count, then calls setLayout. setLayout reads
 * isGridView, installs a matching layout manager and a new GalleryLinearAdapter, and marks the
 * active mode's button. The two mode buttons route through onClick, which flips the flags and
 * calls setLayout again. The screen starts in grid mode.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.main_dashboard.Dashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class GalleryLinearActivity extends AppCompatActivity implements View.OnClickListener {

    TextView user_name_ac, txttoolbarschoolname, activity_name;

    UserInfo userInfo;

    RecyclerView list_menu_items;

    /**
     * This selects grid mode (true) or the single-column list (false) and starts as grid. onClick
     * always sets it and isVerticalView as opposites.
     */
    boolean isGridView = true;

    boolean isVerticalView = false;

    /**
     * This is the span count for grid mode. It is set once in onCreate before the first setLayout
     * call and reused on every switch back to grid.
     */
    int mNoOfColumns;

    ImageButton button_back,vertical_view,grid_view;

    ArrayList<String> menu_item_list,arryImages;

    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_id_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // setGui must come first, because setLayout and the listeners below use the buttons and
        // the RecyclerView it looks up.
        setGui();
        // These are the URLs that GalleryGridAdapter collected from the event-gallery response.
        arryImages = (ArrayList<String>) getIntent().getSerializableExtra("arryImages");

        mNoOfColumns = Dashboard.Utility.calculateNoOfColumns(getApplicationContext());
        setLayout();

        grid_view.setOnClickListener(this);
        vertical_view.setOnClickListener(this);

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

        vertical_view = (ImageButton)findViewById(R.id.vertical_view);

        grid_view = (ImageButton)findViewById(R.id.grid_view);
    }

    /**
     * Each call builds a fresh layout manager and adapter, so switching modes rebinds every item
     * with the other item layout. The "2" or "1" code tells GalleryLinearAdapter which layout to
     * inflate. The button backgrounds swap so that only the active mode shows its selected
     * drawable.
     */
    public void setLayout(){

        if (isGridView){

            grid_view.setBackground(getResources().getDrawable(R.drawable.grid_selected));
            vertical_view.setBackground(getResources().getDrawable(R.drawable.vertical_view));

            list_menu_items.setLayoutManager(new GridLayoutManager(GalleryLinearActivity.this,mNoOfColumns));
            list_menu_items.setAdapter(new GalleryLinearAdapter(GalleryLinearActivity.this, arryImages, "2"));

        }else {

            grid_view.setBackground(getResources().getDrawable(R.drawable.grid_unselect));
            vertical_view.setBackground(getResources().getDrawable(R.drawable.vertical_selected));

            list_menu_items.setLayoutManager(new LinearLayoutManager(GalleryLinearActivity.this));
            list_menu_items.setAdapter(new GalleryLinearAdapter(GalleryLinearActivity.this, arryImages, "1"));

        }
    }

    @Override
    public void onClick(View v) {

        // Both mode buttons share this handler. Clicking the mode already shown still rebuilds the
        // list.
        switch (v.getId()){

            case R.id.grid_view:

                isGridView = true;
                isVerticalView = false;
                setLayout();
                break;

            case R.id.vertical_view:

                isGridView = false;
                isVerticalView = true;
                setLayout();

                break;
        }
    }
}
