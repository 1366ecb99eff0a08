/*
 * Rebuilds student records from eighteen string-list extras of the launching intent, one list per
 * field, taking element i of every list for the i-th student. It then shows them in a vertical
 * list through StudentAdapter. The studentid list sets how many students there are. That list must
 * be present, and when it has entries, every other list must be present and at least as long, or
 * onCreate throws.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

/**
 * The students StudentProfile found, one list extra per field in the same order; a row opens
 * Student_FullViewProfile (StudentAdapter).
 */
public class StudentProfilelist extends AppCompatActivity {
    ImageButton button_back;
    TextView txttoolbarschoolname;
    RecyclerView recyclerstudent;
    UserInfo userInfo;
    /**
     * Filled once in onCreate, in the order of the intent lists.
     */
    ArrayList<StudentProfileModel> studentlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentprofilelist);
        userInfo = new UserInfo(this);
        button_back = (ImageButton) findViewById(R.id.button_back);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        recyclerstudent = (RecyclerView) findViewById(R.id.recyclerstudent);
        txttoolbarschoolname.setText(userInfo.schoolname());
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The spelling of each key must match what the sender used: the class name is read under
        // "stuclassname" and religion under "Religion" with a capital R.
        ArrayList<String> studentid = list("studentid"), admissionno = list("admissionno"), stuname = list("stuname"),
                admissiondate = list("admissiondate"), fathername = list("fathername"), mothername = list("mothername"),
                bloodgroup = list("bloodgroup"), fathermobileno = list("fathermobileno"), stuemailid = list("stuemailid"),
                dob = list("dob"), stuclassname = list("stuclassname"), sectionname = list("sectionname"),
                category = list("category"), Religion = list("Religion"), ews = list("ews"),
                stuaddress = list("stuaddress"), stutransport = list("stutransport"), stupic = list("stupic");
        // With a studentid list of size 3, indexes 0, 1 and 2 are read from every list; any extra
        // entries in a longer list are ignored.
        for (int i = 0; i < studentid.size(); i++) {
            studentlist.add(new StudentProfileModel(studentid.get(i), admissionno.get(i), stuname.get(i),
                    admissiondate.get(i), fathername.get(i), mothername.get(i), bloodgroup.get(i),
                    fathermobileno.get(i), stuemailid.get(i), dob.get(i), stuclassname.get(i), sectionname.get(i),
                    category.get(i), Religion.get(i), ews.get(i), stuaddress.get(i), stutransport.get(i), stupic.get(i)));
        }
        recyclerstudent.setLayoutManager(new LinearLayoutManager(this));
        recyclerstudent.setAdapter(new StudentAdapter(this, studentlist));
    }

    private ArrayList<String> list(String key) {
        // Returns null when the intent lacks the key.
        return getIntent().getStringArrayListExtra(key);
    }
}
