/*
 * Loads an academic defaulters report for a date range and lists it. onCreate reads the dd-MM-yyyy
 * range from Intent extras and converts it to yyyy-MM-dd. It then runs the
 * proc_StudentsDefaulter_report stored procedure over a JDBC connection from Connectionclass, with
 * the school and year taken from UserInfo. Each result row becomes an AdminIncidents entry shown
 * by ListAdapter. Tapping a row's image opens DefaulterListDetail with every field of that row. A
 * failed query leaves the list empty and shows a toast.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section;

import android.content.Context;
import android.content.Intent;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DefaulterList extends AppCompatActivity {

    String strdatefrom,strdateto;
    TextView txttoolbarschoolname;
    ImageButton button_back;
    ListView lstacademicdef;
    Connectionclass connectionclass;
    /**
     * These initial values are replaced from UserInfo in onCreate before any query uses them.
     */
    String strschoolname,stryearid="2015-16";
    String regmobileno;
    int strstudentid = 1,strschoolid=579;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defaulter_list);
        userInfo = new UserInfo(this);

        connectionclass = new Connectionclass();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        // SchoolID must be integer text; parseInt throws NumberFormatException otherwise.
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strstudentid=userInfo.EmpId();

        // Both extras must be present and must parse as dd-MM-yyyy.
        strdatefrom=getIntent().getStringExtra("datefrom").toString();
        strdateto=getIntent().getStringExtra("dateto").toString();

        lstacademicdef = (ListView)findViewById(R.id.lstacademicdef);
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back =(ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);
        Connection con = connectionclass.CONN();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(strdatefrom);
            date2 = format.parse(strdateto);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reformats for the procedure; for example, "07-03-2020" becomes "2020-03-07".
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        strdatefrom=format1.format(date1);
        strdateto=format1.format(date2);


        ArrayList<AdminIncidents> defaulterlist = new ArrayList<AdminIncidents>();
        try {
            // A missing connection is turned into an SQLException, so it follows the same path as
            // a query failure: toast and empty list.
            if (con == null) throw new SQLException("No connection to the school database");
            // Parameter order: from date, to date, school id as text, then year id.
            PreparedStatement statement = con.prepareStatement("EXEC proc_StudentsDefaulter_report ?,?,?,?");
            statement.setEscapeProcessing(true);
            // Under JDBC, a timeout of 0 means no limit, so the call waits as long as the
            // procedure runs.
            statement.setQueryTimeout(0);
            statement.setString(1, strdatefrom);
            statement.setString(2, strdateto);
            statement.setString(3, String.valueOf(strschoolid));
            statement.setString(4, stryearid);
            ResultSet rs = statement.executeQuery();
            // The column names read here must match the procedure's result set exactly, or
            // getString throws and the remaining rows are dropped.
            while (rs.next()) {
                AdminIncidents defaulter = new AdminIncidents(rs.getString("date"), rs.getString("admission_no"), rs.getString("name"), rs.getString("class"), rs.getString("section"), rs.getString("complaint"), rs.getString("fine"), rs.getString("remark"));
                defaulterlist.add(defaulter);

            }
        } catch (SQLException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load defaulter list", Toast.LENGTH_LONG).show();
        } finally {
            // Runs after both success and failure, so the connection is always closed once the
            // list is built.
            try { if (con != null) con.close(); } catch (SQLException e) { e.printStackTrace(); }
        }


        // Attached even when loading failed, so the list then shows no rows.
        lstacademicdef.setAdapter(new ListAdapter(getApplicationContext(), defaulterlist));

        ListAdapter list_adapter = new ListAdapter(getApplicationContext(), defaulterlist);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Holds one report row as strings exactly as returned by the procedure.
     */
    private class AdminIncidents {

        AdminIncidents(String date, String admno,String name,String classname,String section,String complaint,String fine,String remarks) {
            this.date = date;
            this.admno = admno;
            this.name = name;
            this.classname=classname;
            this.section = section;
            this.complaint = complaint;
            this.fine = fine;
            this.remarks = remarks;
        }
        String date;
        String admno;
        String name;
        String classname;
        String section;
        String complaint;
        String fine;
        String remarks ;
    }

    /**
     * Binds AdminIncidents rows to the studdefaulterlist layout; getItemId returns the position.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;

        private ArrayList<AdminIncidents> itemlist;

        public ListAdapter(Context context, ArrayList<AdminIncidents> ulist) {
            mContext = context;
            itemlist = ulist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int pos) {
            return itemlist.get(pos);
        }


        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View child, ViewGroup parent) {
            View view = new View(mContext);
            // A recycled row view is reused as is, and a new one is inflated only when none is
            // passed in.
            if (child == null) {
                LayoutInflater inflator = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                child = inflator.inflate(R.layout.studdefaulterlist, null);
            }

            final AdminIncidents dtl = itemlist.get(pos);
            TextView txtdate=(TextView) child.findViewById(R.id.txtdefdate);
            TextView txtadmno=(TextView)child.findViewById(R.id.txtdefadmno);
            TextView txtcomplaint=(TextView)child.findViewById(R.id.txtdefcomplaint);
            ImageView imgdetail=(ImageView)child.findViewById(R.id.imgdefclick);

            // Only date, admission number and complaint appear in the row; the other fields are
            // reached through the detail screen.
            txtdate.setText(dtl.date);
            txtadmno.setText(dtl.admno);
            txtcomplaint.setText(dtl.complaint);


            imgdetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent defaulterlistdetail = new Intent(getApplicationContext(), DefaulterListDetail.class);
                    defaulterlistdetail.putExtra("date", dtl.date);
                    defaulterlistdetail.putExtra("admno", dtl.admno);
                    defaulterlistdetail.putExtra("name", dtl.name);
                    // Class and section are joined into one extra; for example, "5" and "A" become
                    // "5 - A".
                    defaulterlistdetail.putExtra("class", dtl.classname+" - "+dtl.section);
                    defaulterlistdetail.putExtra("complaint", dtl.complaint);
                    defaulterlistdetail.putExtra("fine", dtl.fine);
                    defaulterlistdetail.putExtra("remarks", dtl.remarks);

                    startActivity(defaulterlistdetail);
                }
            });

            return child;
        }


    }
}
