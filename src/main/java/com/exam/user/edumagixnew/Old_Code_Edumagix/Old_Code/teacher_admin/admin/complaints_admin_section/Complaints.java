/*
 * Lists complaints for the current school and year, filtered by a status chosen in a spinner, and
 * opens a detail screen for one of them. Each spinner selection calls proc_admin_COMPLAINT_FOLLWUP
 * with the school id, the year id and the selected status text. Every result row becomes an
 * AdminEOA, with NULL columns mapped to "" by orEmpty, and a fresh ListAdapter is installed over
 * those rows. ListAdapter shows date, issue and status for each row, and its detail icon starts
 * ComplaintDetail with all eight fields as extras. The ids come from UserInfo in onCreate, before
 * the first selection runs the query.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.complaints_admin_section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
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

public class Complaints extends AppCompatActivity {

    TextView txttoolbarschoolname;
    UserInfo userInfo;
    Spinner speoastatus;
    ListView lstcomplaints;
    String strschoolname,strschoolid,strtype,strstudentid;
    String stryearid,regmobileno;
    /**
     * The selected text is passed unchanged as the third procedure argument; for example, choosing
     * Pending sends the string "Pending".
     */
    String[] eoatypelist = {"All","Pending","Running","Completed"};
    Connectionclass connectionclass;
    ImageButton button_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);
        connectionclass = new Connectionclass();

        this.getSharedPreferences("MyPref", MODE_PRIVATE);

        userInfo = new UserInfo(this);

        // UserInfo is read before the spinner listener is attached, so the ids the query uses are
        // already set when the first selection fires.
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstudentid = String.valueOf(userInfo.EmpId());

        txttoolbarschoolname = (TextView)findViewById(R.id.txttoolbarschoolname);
        button_back = (ImageButton) findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txttoolbarschoolname.setText(strschoolname);
        lstcomplaints = (ListView) findViewById(R.id.lstcomplaints);
        speoastatus = (Spinner)findViewById(R.id.speoastatus);
        // ArrayAdapter over the four fixed strings: positions 0 to 3 are All, Pending, Running and
        // Completed, in that order.
        ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,eoatypelist);
        speoastatus.setAdapter(adapter);

        //spinner Item Selected Listener

        speoastatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real selection is never negative, so this test always passes and every
                // selection reloads the list.
                if(position >= 0){
                    strtype = speoastatus.getSelectedItem().toString().trim();
                    // A new connection is opened for each selection and closed in the finally
                    // block, so no connection is held between selections.
                    Connection con = connectionclass.CONN();
                    ArrayList<AdminEOA> arrayListEOA = new ArrayList<>();
                    try{
                        String query = "EXEC proc_admin_COMPLAINT_FOLLWUP ?,?,?";
                        // A null connection is raised as an SQLException so it takes the same path
                        // as a failed query: the toast appears and an empty list is installed.
                        if (con == null) throw new SQLException("No connection to the school database");
                        PreparedStatement ps = con.prepareStatement(query);
                        ps.setEscapeProcessing(true);
                        ps.setQueryTimeout(0); //0 means no limit
                        // strschoolid is already a String, so String.valueOf passes it through
                        // unchanged.
                        ps.setString(1,String.valueOf(strschoolid));
                        ps.setString(2, stryearid);
                        ps.setString(3,strtype);
                        ResultSet rs = ps.executeQuery();
                        // Rows are appended in the order the procedure returns them, and the list
                        // shows them in that order.
                        while (rs.next()){
                            // getString returns null for SQL NULL, so each column is mapped to an
                            // empty string when it is NULL.
                            String strdate = orEmpty(rs.getString("date"));
                            // ComplaintsDetailsid is stored as complaintdetail and later sent to
                            // ComplaintDetail under the "complaint" key.
                            String strcomplaintid = orEmpty(rs.getString("ComplaintsDetailsid"));
                            String strissue = orEmpty(rs.getString("issue"));
                            String strlocation = orEmpty(rs.getString("location"));
                            String strpriority = orEmpty(rs.getString("priority"));
                            String strreportedby = orEmpty(rs.getString("reportedby"));
                            String strstatus = orEmpty(rs.getString("status"));
                            String strremarks = orEmpty(rs.getString("remarks"));

                            arrayListEOA.add(new AdminEOA(strdate,strcomplaintid,strissue,strlocation,strpriority,strreportedby,strstatus,strremarks));
                        }
                    }
                    catch(SQLException e){
                        // On a database error, the rows read so far are still shown, and a message
                        // tells the user the list may be partial or empty.
                        e.printStackTrace();
                        Toast.makeText(Complaints.this, "Could not load complaints", Toast.LENGTH_LONG).show();
                    }
                    finally {
                        // con is null when CONN() returned nothing, so close is attempted only on
                        // a real connection, and a failed close is only logged.
                        if (con != null) {
                            try { con.close(); } catch (SQLException e) { e.printStackTrace(); }
                        }
                    }
                    // Each selection replaces the old adapter with a new one, so the list shows
                    // only the rows for the latest status, and a result with no rows clears it.
                    lstcomplaints.setAdapter(new ListAdapter(getApplicationContext(),arrayListEOA));
                    new ListAdapter(getApplicationContext(),arrayListEOA);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Any menu item, the home arrow included, is handled as back, and returning true consumes it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return  true;
    }

    /**
     * Returns "" for null and any other string unchanged; for example, a NULL remarks column
     * becomes "", so ComplaintDetail's toString() call gets a value.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Holds one complaint row as read from the procedure; all eight fields are non-null because
     * each one passes through orEmpty.
     */
    private class AdminEOA
    {
        String date,complaintdetail,issue,location,priority,reportedby,status,remarks;

        AdminEOA(String strdate,String strcomplaintdetail,String strissue,String strlocation,String strpriority,String strreportedby,String strstatus,String strremarks){
            this.date = strdate;
            this.complaintdetail = strcomplaintdetail;
            this.issue = strissue;
            this.location = strlocation;
            this.priority = strpriority;
            this.reportedby = strreportedby;
            this.status =strstatus;
            this.remarks = strremarks;
        }
    }

    /**
     * Serves a fixed list of AdminEOA rows; the list passed in is kept by reference, and a new
     * adapter is built for each reload.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Complaints.AdminEOA> itemlist;

        public ListAdapter(Context mContext, ArrayList<Complaints.AdminEOA> itemlist) {
            this.mContext = mContext;
            this.itemlist = itemlist;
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
            // The row id is just the position, since AdminEOA carries no numeric key.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View grid;
            View gridview = new View(mContext);
            // A recycled row view is reused as it is; only when none is offered is admineoalist
            // inflated, with no parent view.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.admineoalist, null);
            } else {
                grid = (View) convertView;
            }

            final Complaints.AdminEOA item = itemlist.get(i);
            TextView txteoadate = (TextView) grid.findViewById(R.id.txteoadate);
            TextView txteoaissue = (TextView) grid.findViewById(R.id.txteoaissue);
            TextView txteoastatus = (TextView) grid.findViewById(R.id.txteoastatus);
            ImageView imgeoadetails = (ImageView) grid.findViewById(R.id.imgeoaclick);

            txteoadate.setText(item.date);
            txteoaissue.setText(item.issue);
            txteoastatus.setText(item.status);

            // The click listener is set on every bind, so a recycled row drops its previous item's
            // listener and opens the item now at position i.
            imgeoadetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ComplaintDetail reads each of these keys with toString(), so all eight must
                    // be put here; none is null because of orEmpty.
                    Intent i= new Intent(getApplicationContext(),ComplaintDetail.class);
                    i.putExtra("date",item.date);
                    i.putExtra("complaint",item.complaintdetail);
                    i.putExtra("issue",item.issue);
                    i.putExtra("location",item.location);
                    i.putExtra("priority",item.priority);
                    i.putExtra("reportedby",item.reportedby);
                    i.putExtra("status",item.status);
                    i.putExtra("remarks",item.remarks);
                    // startActivity runs on the enclosing Complaints activity, so ComplaintDetail
                    // opens on top of the list.
                    startActivity(i);
                }
            });
            return grid;
        }
    }
}
