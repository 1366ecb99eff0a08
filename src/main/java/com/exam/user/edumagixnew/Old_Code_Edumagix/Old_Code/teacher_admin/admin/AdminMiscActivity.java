/*
 * Displays a read-only list of label and value pairs passed in through the launching Intent, with
 * the school name from UserInfo in the toolbar. When the "listresponse" extra is 1, onCreate pairs
 * the "subjectlist" values with the "descriptionlist" labels into AdminAttList rows. It hands
 * these rows to ListAdapter, which inflates the same row layout the daily transaction screen uses
 * but hides its button and adds no click handling.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.AdminAttList_model.AdminAttList;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class AdminMiscActivity extends AppCompatActivity {
    String strschoolname,stryearid,strschoolid,strstaffid;
    Connectionclass connectionclass;
    UserInfo userInfo;
    ListView lstadminmiscactivity;
    SharedPreferences pref;
    TextView txttoolbarschoolname;
    ImageButton button_back;
    int listresponse;
    /**
     * Parallel lists read together by index. The size of subjectlist sets the row count, so
     * descriptionlist must be at least as long.
     */
    ArrayList<String> subjectlist,descriptionlist;
    ArrayList<AdminAttList> attandance_list_array;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_misc);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        connectionclass=new Connectionclass();
        userInfo=new UserInfo(this);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strstaffid=String.valueOf(userInfo.EmpId());
        lstadminmiscactivity= findViewById(R.id.lstadminmiscactivity);
        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);

        button_back =findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        // If the extra is missing, the default 0 applies, no adapter is set and the list stays
        // empty.
        listresponse=getIntent().getIntExtra("listresponse",0);
        if(listresponse==1){
            subjectlist=(ArrayList<String>)getIntent().getSerializableExtra("subjectlist");
            descriptionlist=(ArrayList<String>)getIntent().getSerializableExtra("descriptionlist");
            attandance_list_array = new ArrayList<>();
            // Only the description and value are filled in; these rows carry no serial number.
            for (int i = 0; i < subjectlist.size(); i++) {
                AdminAttList attLect = new AdminAttList();
                attLect.setDescription(descriptionlist.get(i));
                attLect.setValue(subjectlist.get(i));
                attandance_list_array.add(attLect);
            }
            ListAdapter listAdapter = new ListAdapter(getApplicationContext(), attandance_list_array);
            lstadminmiscactivity.setAdapter(listAdapter);
        }
    }
    /**
     * Adapter over the rows built in onCreate; the position doubles as the item id.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<AdminAttList> itemlist;

        public ListAdapter(Context c, ArrayList<AdminAttList> l) {
            this.mContext = c;
            this.itemlist = l;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = null;
            View v = new View(mContext);
            // A recycled convertView is reused. The texts and the button visibility are set again
            // for every position, so nothing from an earlier row remains.
            if (convertView == null) {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.adminattendancelist, null);
            } else {
                grid = (View) convertView;
            }
            final AdminAttList des = itemlist.get(position);
            TextView txtattdesc=(TextView) grid.findViewById(R.id.txtattdesc);
            txtattdesc.setText(des.getDescription());
            TextView txtattvalue=(TextView) grid.findViewById(R.id.txtattvalue);
            txtattvalue.setText(des.getValue());
            ImageButton bt_cash=(ImageButton) grid.findViewById(R.id.bt_cash);
            // The button from the shared row layout is hidden on every row, so the list offers no
            // action per row.
            bt_cash.setVisibility(View.GONE);
            return grid;
        }
    }
}
