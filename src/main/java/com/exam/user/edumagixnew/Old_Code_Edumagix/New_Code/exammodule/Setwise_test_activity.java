/*
 * Builds the test-set list screen from six parallel string-list extras. Each index becomes one
 * Start_button_model, and the finished list goes to start_button_custom_page_adapter. The toolbar
 * back button uses the activity's normal back handling.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.exammodule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

/**
 * The online-test sets of a course, one list extra per field in the same order. A row's button
 * asks for the set's instructions (start_button_custom_page_adapter).
 */
public class Setwise_test_activity extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    ListView setlist;
    UserInfo userInfo;
    /**
     * Filled once in onCreate, and the adapter is handed this same list.
     */
    ArrayList<Start_button_model> itemlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setwise_test);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        setlist = (ListView) findViewById(R.id.setlist);
        txttoolbarschoolname.setText(R.string.Online_Test);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The six lists are parallel, so index i of each belongs to the same set. setid's size
        // alone decides how many rows are made, so every other list must be present and hold at
        // least that many entries.
        ArrayList<String> packageid = getIntent().getStringArrayListExtra("packageid");
        ArrayList<String> packagename = getIntent().getStringArrayListExtra("packagename");
        ArrayList<String> courseid = getIntent().getStringArrayListExtra("courseid");
        ArrayList<String> coursename = getIntent().getStringArrayListExtra("coursename");
        ArrayList<String> setid = getIntent().getStringArrayListExtra("setid");
        ArrayList<String> setno = getIntent().getStringArrayListExtra("setno");
        // Example: setid [a, b] with setno [1, 2] gives two models, one for set a with number 1
        // and one for set b with number 2. An empty setid gives an empty list.
        for (int i = 0; i < setid.size(); i++) {
            itemlist.add(new Start_button_model(packageid.get(i), packagename.get(i), courseid.get(i),
                    coursename.get(i), setid.get(i), setno.get(i)));
        }
        setlist.setAdapter(new start_button_custom_page_adapter(this, itemlist));
    }
}
