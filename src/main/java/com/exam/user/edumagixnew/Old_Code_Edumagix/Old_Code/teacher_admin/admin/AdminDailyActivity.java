/*
 * Shows a list of today's transaction totals passed in through the launching Intent, and lets the
 * user open the detail screen for any amount that is not "0". onCreate puts the school name from
 * UserInfo in the toolbar. Only when the "listresponse" extra is 1 does it combine three parallel
 * string lists into AdminAttList rows and bind them to ListAdapter. ListAdapter draws each row
 * from a shared layout and underlines the amount; a row whose amount is not "0" gets a click that
 * starts TransactionDetails with that row's data.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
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
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todaytransaction.TransactionDetails;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class AdminDailyActivity extends AppCompatActivity {
    String strschoolname,stryearid,strschoolid,strstaffid;
    Connectionclass connectionclass;
    UserInfo userInfo;
    ListView lstadmindailytrans;
    SharedPreferences pref;
    TextView txttoolbarschoolname,txtuser_name_ac;
    ImageButton button_back;
    int listresponse;
    /**
     * These are parallel lists from the Intent, where index i of each one describes one row. The
     * size of subjectlist sets the row count, so descriptionlist and srno must be at least as
     * long.
     */
    ArrayList<String> subjectlist,descriptionlist,srno;
    ArrayList<AdminAttList> attandance_list_array;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_daily);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        connectionclass=new Connectionclass();
        userInfo=new UserInfo(this);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strstaffid=String.valueOf(userInfo.EmpId());
        lstadmindailytrans= findViewById(R.id.lstadmindailytrans);
        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);
        txtuser_name_ac=findViewById(R.id.user_name_ac);
        button_back =findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        txtuser_name_ac.setText("Today's Transaction");
        // Any value other than 1 skips building the list, including the default 0 used when the
        // extra is missing. The ListView then gets no adapter and shows nothing.
        listresponse=getIntent().getIntExtra("listresponse",0);
        if(listresponse==1){
            subjectlist=(ArrayList<String>)getIntent().getSerializableExtra("subjectlist");
            descriptionlist=(ArrayList<String>)getIntent().getSerializableExtra("descriptionlist");
            srno=(ArrayList<String>)getIntent().getSerializableExtra("srno");
            attandance_list_array = new ArrayList<>();
            // subjectlist supplies each row's amount and descriptionlist its label. For example,
            // ["0","1500"] with ["Cash","Cheque"] gives a Cash row with no click and a clickable
            // Cheque row.
            for (int i = 0; i < subjectlist.size(); i++) {
                AdminAttList attLect = new AdminAttList();
                attLect.setDescription(descriptionlist.get(i));
                attLect.setValue(subjectlist.get(i));
                attLect.setSrno(srno.get(i));
                attandance_list_array.add(attLect);
            }
            // The adapter uses this application context only to get the inflater service.
            ListAdapter listAdapter = new ListAdapter(getApplicationContext(), attandance_list_array);
            lstadmindailytrans.setAdapter(listAdapter);
        }
    }
    /**
     * Adapter over the AdminAttList rows built in onCreate; the position doubles as the item id.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<AdminAttList> itemlist;
        ImageButton bt_cash;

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
            // A recycled convertView keeps its old state, so each widget setting below is applied
            // on both branches, or the previous row's state would show at the new position.
            if (convertView == null) {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.adminattendancelist, null);
            } else {
                grid = (View) convertView;
            }
            // The click listener captures des, so a tap reports the item this view was last bound
            // to, even after the view is recycled.
            final AdminAttList des = itemlist.get(position);
            TextView txtattdesc=(TextView) grid.findViewById(R.id.txtattdesc);
            txtattdesc.setText(des.getDescription());
            final TextView txtattvalue=(TextView) grid.findViewById(R.id.txtattvalue);
            txtattvalue.setText(des.getValue());
            // The underline is applied to every row, including "0" rows that get no listener.
            txtattvalue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            final ImageButton bt_cash=(ImageButton) grid.findViewById(R.id.bt_cash);

            // This is an exact string match on "0", so text such as "0.00" counts as nonzero. For
            // a "0" row the button is hidden and any earlier listener is cleared.
            if(txtattvalue.getText().toString().equalsIgnoreCase("0")){
                bt_cash.setVisibility(View.GONE);
                txtattvalue.setOnClickListener(null);
            }else{
                bt_cash.setVisibility(View.VISIBLE);
                txtattvalue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is checked again when tapped. The listener is replaced on every
                        // rebind and attached only to rows that are not "0", so this normally
                        // takes the else branch.
                        if(txtattvalue.getText().toString().equalsIgnoreCase("0")){
                            bt_cash.setVisibility(View.GONE);
                        }
                        else{
                            // TransactionDetails receives the row's serial number as "srno", its
                            // amount as "amt" and its description as "title".
                            Intent intent=new Intent(AdminDailyActivity.this, TransactionDetails.class);
                            intent.putExtra("srno",des.getSrno());
                            intent.putExtra("amt",des.getValue());
                            intent.putExtra("title",des.getDescription());
                            startActivity(intent);

                        }
                    }
                });
            }
            return grid;
        }
    }
}
