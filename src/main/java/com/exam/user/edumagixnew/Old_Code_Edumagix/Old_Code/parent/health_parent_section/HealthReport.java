/*
 * Lists the distinct checkup dates on record for the signed-in student, or for the employee id
 * when the user is not a parent, and opens the detail screen for a tapped date. onCreate reads the
 * year, school and person ids from UserInfo and runs one synchronous query on a connection from
 * Connectionclass. It hands the resulting ListItems to ListAdapter. Each row's image passes its
 * date to HealthReportDetail as the "checkupdate" extra, and the detail tabs use that extra to
 * filter their own queries.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.health_parent_section;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class HealthReport extends AppCompatActivity {
    ListView listViewhealthreport;
    TextView lblhealthreport;
    /**
     * Ids are kept as strings here and are all bound with setString, whereas the detail fragments
     * parse the school and person ids to int.
     */
    String stryearid,strusertype,strstudentid,strschoolid,strschoolname,regmobileno;
    UserInfo userInfo;
    Connectionclass connectionclass;
    TextView txttoolbarschoolname;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report);

        userInfo = new UserInfo(this);
        getSharedPreferences("MyPref", MODE_PRIVATE);
        connectionclass=new Connectionclass();
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strusertype=userInfo.getuserType();
        // Any user type containing "Parent", such as "Parent" or "ParentLogin", filters by the
        // stored student id. Every other type falls back to the employee id, so one query serves
        // both kinds of user.
        if (strusertype.contains("Parent"))
        {
            strstudentid = String.valueOf(userInfo.getStudentid());
        }
        else
        {
            strstudentid = String.valueOf(userInfo.EmpId());
        }

        listViewhealthreport=(ListView) findViewById(R.id.listViewhealthreport);
        lblhealthreport=(TextView) findViewById(R.id.lblhealthreport);
        // OR-ing in the underline flag keeps the label's existing paint flags instead of replacing
        // them.
        lblhealthreport.setPaintFlags(lblhealthreport.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);

        button_back= (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);

        Connection con;
        con=connectionclass.CONN();
        ArrayList<ListItems> myList=new ArrayList<ListItems>();
        // DISTINCT collapses rows that share a date, so three category rows dated the same day
        // yield a single list entry.
        String query="select distinct checkupdate from view_student_healthreport where yearid = ? and schoolid=? and StudentId=? ";
        try {

            // A null connection is turned into an SQLException so that it takes the same catch
            // path: the toast is shown and the list is left empty.
            if (con == null) throw new SQLException("No connection to the school database");
            PreparedStatement stmt=con.prepareStatement(query);
            stmt.setString(1,stryearid);
            stmt.setString(2,strschoolid);
            stmt.setString(3,strstudentid);
            ResultSet rs=stmt.executeQuery();
            while(rs.next()){
                myList.add(new ListItems(rs.getString("checkupdate").toString()));
            }
            con.close();
        }
        catch (SQLException e){
            e.printStackTrace();
            Toast.makeText(this, "Unable to load health report", Toast.LENGTH_LONG).show();
        }
        finally {
            // Runs whether the query succeeded or failed. Errors raised while closing are
            // discarded.
            try { if (con != null) con.close(); } catch (SQLException ignored) { }
        }
        // The adapter is attached after either outcome of the query, so a failed load still shows
        // an empty list rather than none.
        listViewhealthreport.setAdapter(new ListAdapter(getApplicationContext(),myList));
        ListAdapter ba=new ListAdapter(getApplicationContext(),myList);

    }

    /**
     * Any selected menu item, including the home arrow, simply navigates back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();

        return true;
    }

    /**
     * Binds each checkup date to a healthlist row. Positions index straight into the list it was
     * given, and item ids equal positions.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ListItems> itemlist;
        public ListAdapter(Context context, ArrayList<ListItems> itemlist) {
            mContext = context;
            this.itemlist=itemlist;
        }
        @Override
        public int getCount() {
            return itemlist.size();
        }
        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View grid;
            LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no recycled view is offered. Otherwise the old row is
            // reused and its text and listener are overwritten.
            if(view==null)
            {
                grid=new View(mContext);
                grid=inflater.inflate(R.layout.healthlist,null);
            }
            else {
                grid = (View) view;
            }
            final ListItems item=itemlist.get(position);
            final TextView txthealtheckupdate=(TextView) grid.findViewById(R.id.txtcheckupdate);

            txthealtheckupdate.setText(item.checkupdate);

            ImageView img=(ImageView)grid.findViewById(R.id.imgcheckupdateclick);
            // The listener is reattached on every bind so that a recycled row opens the date of
            // its current item, not the one it first showed.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getApplicationContext(),HealthReportDetail.class);
                    intent.putExtra("checkupdate",item.checkupdate );
                    startActivity(intent);

                }
            });

            return grid;
        }
    }
    /**
     * Holds one checkup date string exactly as read from the query.
     */
    private class ListItems
    {
        String checkupdate;

        ListItems(String checkupdate)
        {
            this.checkupdate = checkupdate;

        }
    }
}
