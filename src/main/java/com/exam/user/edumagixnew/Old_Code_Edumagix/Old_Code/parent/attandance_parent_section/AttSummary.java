/*
 * Shows the attendance summary for one student or employee as of a date passed in by the calendar
 * screen. onCreate reads the school, year and user details from UserInfo, runs the
 * Mobile_AttendanceSummary stored procedure over a JDBC connection from Connectionclass, wraps
 * each result row in an AttStatus and hands the list to the inner ListAdapter. The query runs
 * once, inside onCreate, so the list is fixed for the life of the screen. Any SQL failure leaves
 * the list empty and shows a toast.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.attandance_parent_section;

import android.content.Context;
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
import java.util.Date;

public class AttSummary extends AppCompatActivity {

    TextView txttoolbarschoolname;
    Connectionclass connectionclass;
    //Data info
    String stryearid = "2015-16";

    /**
     * These starting values are overwritten in onCreate from UserInfo before the query uses them.
     */
    int strstudentid = 1;
    int strschoolid = 579;

    String strschoolname,strusertype;
    String strdate;
    ListView lstattsummary;
    ImageButton button_back;
    Date cdate;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_summary);
        userInfo  = new UserInfo(this);

        connectionclass=new Connectionclass();

        // The date comes from the "cdate" extra that Attendance builds as year-month-day, and it
        // is later parsed by java.sql.Date.valueOf.
        strdate= getIntent().getStringExtra("cdate");
        SharedPreferences sharedPreferences=getSharedPreferences("MyPref",MODE_PRIVATE);
        stryearid=userInfo.YearId();
        strschoolname= userInfo.schoolname();
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strusertype= userInfo.getuserType();
        // A user type containing "Parent" queries by the child's student id. Every other user type
        // queries by its own employee id, so the same screen serves both.
        if (strusertype.contains("Parent")) {
            strstudentid = userInfo.getStudentid();
        }
        else {
            strstudentid=userInfo.EmpId();
        }

        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);

        //Button Back
        button_back=(ImageButton)findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);

        lstattsummary=(ListView)findViewById(R.id.lstattsummary);


        TextView txt=(TextView)findViewById(R.id.textView8);
        txt.setPaintFlags(txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        TextView txtdate=(TextView)findViewById(R.id.txtcdate);
        txtdate.setText ("As on " +strdate);


        Connection con=connectionclass.CONN();


        ArrayList<AttStatus> data1= new ArrayList<AttStatus>();

        try{

            // A null connection is turned into an SQLException so it takes the same catch path as
            // a query failure: a toast and an empty list.
            if (con == null) throw new SQLException("No connection to the school database");
            PreparedStatement pmt = con.prepareStatement("EXEC Mobile_AttendanceSummary ?,?,?,?,?");
            pmt.setEscapeProcessing(true);
            // In JDBC a timeout of zero means no limit, so the call waits as long as the database
            // takes.
            pmt.setQueryTimeout(0);
            pmt.setString(1, String.valueOf(strstudentid));
            pmt.setString(2, stryearid);
            pmt.setString(3, String.valueOf(strschoolid));
            // valueOf accepts year-month-day with unpadded month and day. For example, month index
            // 2 from the calendar arrives as 3 and parses as March.
            pmt.setDate(4, java.sql.Date.valueOf(strdate));
            pmt.setString(5, "1");
            ResultSet res=pmt.executeQuery();
            while(res.next())
            {
                // Each row supplies a status code and its value. The year, school and person ids
                // are copied into every item alongside them.
                data1.add(new AttStatus(res.getString("status").toString(),
                        res.getString("value").toString(),
                        stryearid,strschoolid,strstudentid));
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load attendance summary", Toast.LENGTH_LONG).show();
        }
        finally
        {
            // The connection is closed in finally, so it is released whether the query succeeded
            // or threw.
            try { if (con != null) con.close(); } catch (SQLException e) { e.printStackTrace(); }
        }

        // The adapter is set even when data1 is empty, so a failed load shows an empty list rather
        // than leaving the list unset.
        lstattsummary.setAdapter(new ListAdapter(getApplicationContext(),data1));
        ListAdapter adapter = new ListAdapter(getApplicationContext(), data1);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Holds one summary row. The adapter reads only status and value.
     */
    private class AttStatus
    {
        AttStatus(String Status,String Value,String yearid,int schoolid,int StudentId)
        {
            this.status=Status;
            this.value=Value;
            this.yearid=yearid;
            this.schoolid=schoolid;
            this.studentid=StudentId;
        }

        String status;
        String value;
        String yearid;
        int schoolid;
        int studentid;
    }

    public class ListAdapter extends BaseAdapter
    {
        private Context mContext;
        private ArrayList<AttStatus> itemlist;

        public ListAdapter(Context c,ArrayList<AttStatus> list)
        {

            mContext=c;
            itemlist=list;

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
            // Rows have no database key, so the list position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid=convertView;

            new View(mContext);
            // Recycled row views are reused, and a new attlist row is inflated only when the
            // ListView has none to offer.
            if (grid == null)
            {

                LayoutInflater inflater = (LayoutInflater)this.mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                grid=inflater.inflate(R.layout.attlist,null);

            }

            AttStatus attstatus=itemlist.get(position);

            TextView txtstatus=(TextView)grid.findViewById(R.id.txtstatus);
            // The single-letter codes P, A and S are shown as Present, Absent and Sundays. Any
            // other code is shown as it came from the database.
            txtstatus.setText(attstatus.status.toString().equals("P")? "Present" : attstatus.status.toString().equals("A")? "Absent":attstatus.status.toString().equals("S")? "Sundays":attstatus.status.toString());

            TextView txtdate=(TextView)grid.findViewById(R.id.txtvalue);
            txtdate.setText(attstatus.value);


            return  grid;
        }
    }


}
