/*
 * Lists notices, events or news passed in by the launching intent. When the int extra listresponse
 * is 1, three parallel string lists (subjectlist, descriptionlist, entrydatelist) are zipped into
 * EventnewsModel objects and shown through EventNewsAdapter. With any other value, including the
 * default 0 when the extra is missing, the list stays empty. User details come from UserInfo, and
 * the toolbar shows the school name.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.eventandnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class NoticeEvents extends AppCompatActivity {
    ListView eventlist;
    ArrayList<String> subject;
    ArrayList<String> descriptio;
    ArrayList<String> eventdate;

    ArrayList<EventnewsModel> eventslist_array;

    int listresponse;

    TextView txttoolbarschoolname;

    ImageButton button_back;

    String strusertype, strstudentid,strstaffid,stryearid,strschoolid,strschoolname;
UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_events);

        userInfo=new UserInfo(this);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid =userInfo.SchoolID();
        strstaffid = String.valueOf(userInfo.EmpId());
        strusertype = userInfo.getuserType();

        // Parents are identified by their student id and everyone else by employee id. The check
        // uses contains, so any user type that includes "Parent" takes the first branch.
        if(strusertype.contains("Parent")){
            strstudentid=String.valueOf(userInfo.getStudentid());
        }
        else {
            strstudentid=String.valueOf(userInfo.EmpId());
        }

        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);
        button_back=(ImageButton)findViewById(R.id.button_back);
        eventlist=(ListView)findViewById(R.id.eventlist);
        Intent intent = getIntent();
        listresponse = intent.getIntExtra("listresponse",0);
        if (listresponse==1){

            subject=(ArrayList<String>)getIntent().getSerializableExtra("subjectlist");
            descriptio=(ArrayList<String>)getIntent().getSerializableExtra("descriptionlist");
            eventdate=(ArrayList<String>)getIntent().getSerializableExtra("entrydatelist");
            eventslist_array = new ArrayList<>();
            // All three lists are indexed up to the subject list's size, so the description and
            // date lists need at least that many entries or get throws IndexOutOfBoundsException.
            // For example, subjects [A, B] with dates [d1, d2] give two rows: A with d1 and B with
            // d2.
            for (int i=0; i<subject.size(); i++){
                EventnewsModel eventslist = new EventnewsModel();
                eventslist.setDate(eventdate.get(i));
                eventslist.setDecription(descriptio.get(i));
                eventslist.setSubject(subject.get(i));
                eventslist_array.add(eventslist);

            }
            eventlist.setAdapter(new EventNewsAdapter(this,eventslist_array));
        }


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        txttoolbarschoolname.setText(strschoolname);

    }
}
