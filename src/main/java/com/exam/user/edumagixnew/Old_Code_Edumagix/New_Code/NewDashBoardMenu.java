/*
 * Shows the menu entries saved in UserInfo as a four-column grid and closes the app only after two
 * back presses within two seconds. setGui must run before the adapter is built, because it fills
 * the name and item lists the adapter receives.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class NewDashBoardMenu extends AppCompatActivity {
    ArrayList<String> menu_item_list, menu_item_name_list, menu_id_list;
    UserInfo userInfo;
    RecyclerView list_menu_items;
    ImageButton button_back;
    TextView txttoolbarschoolname, activity_name, user_name_ac;
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dash_board_menu);
        //initial ui
        setGui();

        // Four columns per row, so ten entries fill three rows, the last holding two.
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 4));
        // The name list is passed before the item list; swapping them would change what the
        // adapter receives in each position.
        NewDashBoardMenuCustomAdapter mAdapter = new NewDashBoardMenuCustomAdapter(NewDashBoardMenu.this, menu_item_name_list, menu_item_list);
        list_menu_items.setAdapter(mAdapter);
    }
    //IDS DECLARATION
    public void setGui() {
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(" Menu ");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only arms the exit flag and toasts, then finish() closes this
                // screen anyway, so a single tap leaves the menu.
                onBackPressed();
                finish();
            }
        });
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        menu_item_list = userInfo.getMenu_item_list();
        menu_item_name_list = userInfo.getMenu_name_list();
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
        }else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit Edu-magix", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 2000 ms the flag resets, so a second press later than that toasts
                    // again instead of exiting.
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
    /*application exit method*/
    public void AppExit(){
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, then finish is called on this one too.
        finishAffinity();
        super.finish();
    }
}
