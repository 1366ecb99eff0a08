/*
 * Turns three index-aligned string lists from the starting Intent into a list of attendance
 * summary rows, and opens AttendanceDetails for any row whose value is not "0". onCreate reads the
 * logged-in user's school name for the toolbar, then builds AdminAttList objects only when the
 * "listresponse" extra is 1. Each object pairs one entry from "descriptionlist", "subjectlist" and
 * "srno" at the same index. The inner ListAdapter draws each object and forwards its srno, value
 * and description to the detail screen.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

public class AdminAttdetail extends AppCompatActivity {
    ListView lstadminattdetail;
    ArrayList<String> srnolist;
    ArrayList<String> subjectlist;
    ArrayList<String> descriptionlist;
    TextView txttoolbarschoolname, txtuser_name_ac;
    ImageButton button_back;
    Connectionclass connectionclass;
    SharedPreferences pref;
    /**
     * Backing list for the adapter; it is filled only inside the listresponse == 1 branch.
     */
    ArrayList<AdminAttList> attandance_list_array;
    String stryearid, strstaffid, strschoolname, strschoolid;
    UserInfo userInfo;
    int listresponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_attdetail);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        connectionclass = new Connectionclass();
        userInfo = new UserInfo(AdminAttdetail.this);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstaffid = String.valueOf(userInfo.EmpId());
        lstadminattdetail = (ListView) findViewById(R.id.lstadminattdetail);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        txtuser_name_ac = (TextView) findViewById(R.id.user_name_ac);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);
        txtuser_name_ac.setText("Today's Attendance");
        // A missing extra reads as 0, so the ListView then gets no adapter and stays empty.
        listresponse = getIntent().getIntExtra("listresponse", 0);
        if (listresponse == 1) {
            subjectlist = (ArrayList<String>) getIntent().getSerializableExtra("subjectlist");
            descriptionlist = (ArrayList<String>) getIntent().getSerializableExtra("descriptionlist");
            srnolist = (ArrayList<String>) getIntent().getSerializableExtra("srno");
            attandance_list_array = new ArrayList<>();
            // The loop runs over subjectlist's size, so descriptionlist and srno must hold at
            // least as many entries; index i of each list feeds one row.
            for (int i = 0; i < subjectlist.size(); i++) {
                AdminAttList list = new AdminAttList();
                // Description is the row label, subjectlist supplies the shown value, and srno is
                // the key that AttendanceDetails uses to choose its layout and query.
                list.setDescription(descriptionlist.get(i));
                list.setValue(subjectlist.get(i));
                list.setSrno(srnolist.get(i));
                attandance_list_array.add(list);
            }
            lstadminattdetail.setAdapter(new ListAdapter(getApplicationContext(), attandance_list_array));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Holds the list by reference and inflates adminattendancelist for each row, reusing the
     * recycled view when ListView passes one in.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<AdminAttList> itemlist;
        ImageButton bt_cash;


        public ListAdapter(Context context, ArrayList<AdminAttList> objects) {
            mContext = context;
            itemlist = objects;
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
        public View getView(int position, View contentView, ViewGroup parent) {
            // The placeholder View is always replaced, either by a fresh inflation or by the
            // recycled contentView.
            View view = new View(mContext);
            if (contentView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adminattendancelist, null);
            } else {
                view = contentView;
            }
            final AdminAttList item = itemlist.get(position);
            TextView txtdesc = (TextView) view.findViewById(R.id.txtattdesc);
            txtdesc.setText(item.getDescription());
            final TextView txtattvalue = (TextView) view.findViewById(R.id.txtattvalue);
            txtattvalue.setText(item.getValue());
            // The value is underlined to mark it as tappable; the next branch decides whether it
            // really is.
            txtattvalue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            bt_cash = (ImageButton) view.findViewById(R.id.bt_cash);
            // Only the exact text "0" (e.g. value "0") hides the button and clears any listener
            // left from a recycled row; a value such as "12" shows the button and gets a click
            // handler.
            if (txtattvalue.getText().toString().equalsIgnoreCase("0")) {
                bt_cash.setVisibility(View.GONE);
                txtattvalue.setOnClickListener(null);
            } else {
                bt_cash.setVisibility(View.VISIBLE);
                txtattvalue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is read again at click time, so a value that reads "0" by then
                        // hides the button instead of opening the detail screen.
                        if (txtattvalue.getText().toString().equalsIgnoreCase("0")) {
                            bt_cash.setVisibility(View.GONE);
                        } else {
                            // The detail screen needs all three extras: "srno" drives its request
                            // and layout, "amt" is shown as the total, and "title" becomes its
                            // heading.
                            Intent intent = new Intent(AdminAttdetail.this, AttendanceDetails.class);
                            intent.putExtra("srno", item.getSrno());
                            intent.putExtra("amt", item.getValue());
                            intent.putExtra("title", item.getDescription());
                            startActivity(intent);
                        }
                    }
                });
            }

            return view;
        }
    }

}
