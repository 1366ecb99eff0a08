/*
 * Lists the eye-checkup findings for one checkup date as pairs of subcategory and description.
 * onCreateView inflates the shared detail layout and reloads the year, school and person ids from
 * UserInfo. It then reads the date from the host activity's "checkupdate" extra and runs one
 * synchronous query filtered to category 'Eye Checkup'. The rows become HealthSubCategory objects,
 * which ListAdapter shows in query order.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.health_parent_section;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class healtheye extends Fragment {
    ListView listViewhealthsubcat;
    TextView lblhealthdetail;
    String stryearid = "2015-16",strusertype,strcheckupdate,regmobileno,strschoolname;
    /**
     * These initial values are replaced from UserInfo in onCreateView before the query runs.
     */
    int strstudentid=1,strschoolid=579;
    Connectionclass connectionclass;
    UserInfo userInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.healthreportdetail, container, false);

        userInfo = new UserInfo(getContext());
        connectionclass=new Connectionclass();
        getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        // The school id must parse as an integer because it is bound with setInt. A non-numeric
        // stored value throws NumberFormatException here.
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strusertype=userInfo.getuserType();
        // User types containing "Parent" filter by student id. All others put the employee id into
        // the StudentId comparison.
        if (strusertype.contains("Parent"))
        {
            strstudentid = userInfo.getStudentid();
        }
        else
        {
            strstudentid = userInfo.EmpId();
        }
        // The date comes from the activity's intent, so this fragment depends on being hosted by
        // an activity started with that extra. A missing extra yields null.
        strcheckupdate=getActivity().getIntent().getStringExtra("checkupdate");
        listViewhealthsubcat=(ListView) view.findViewById(R.id.listViewhealthsubcat);
        lblhealthdetail=(TextView) view.findViewById(R.id.lblhealthdetail);
        lblhealthdetail.setPaintFlags(lblhealthdetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Connection con;
        con=connectionclass.CONN();
        ArrayList<HealthSubCategory> myList=new ArrayList<HealthSubCategory>();
        // Only the category literal differs from the general and systemic tabs. The placeholders
        // are bound in order: date, year, school, then person.
        String query="select subcategory,descript from view_student_healthreport where category='Eye Checkup' and checkupdate=? and yearid = ? and schoolid=? and StudentId=? ";
        try {

            // A null connection is reported through the same catch path, so the toast appears and
            // the list stays empty.
            if (con == null) throw new SQLException("No connection to the school database");
            PreparedStatement stmt=con.prepareStatement(query);
            stmt.setString(1,strcheckupdate);
            stmt.setString(2,stryearid);
            stmt.setInt(3,strschoolid);
            stmt.setInt(4,strstudentid);
            ResultSet rs=stmt.executeQuery();
            while(rs.next()){
                myList.add(new HealthSubCategory(rs.getString("subcategory"),rs.getString("descript")));
            }
        }
        catch (SQLException e){
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to load health report", Toast.LENGTH_LONG).show();
        }
        finally {
            // Closing happens after success or failure. A failed close is only logged.
            try {
                if (con != null) con.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The list is attached after either outcome of the query, empty when loading failed.
        listViewhealthsubcat.setAdapter(new ListAdapter(getActivity().getApplicationContext(),myList));
        ListAdapter ba=new ListAdapter(getActivity().getApplicationContext(),myList);

        return view;
    }

    /**
     * Holds one finding: the subcategory name and the text of its descript column.
     */
    private class HealthSubCategory
    {
        String subcategory,description;

        HealthSubCategory(String subcategory, String description)
        {
            this.subcategory = subcategory;
            this.description=description;


        }
    }

    /**
     * Adapts the loaded findings to healthdetaillist rows. Ids are simply positions, and the rows
     * have no click handling.
     */
    public class ListAdapter extends BaseAdapter
    {
        private Context mContext;
        private ArrayList<HealthSubCategory> itemlist;
        public ListAdapter(Context context, ArrayList<HealthSubCategory> itemlist)
        {
            mContext = context;
            this.itemlist=itemlist;
        }
        @Override
        public int getCount()
        {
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
            // A recycled row is reused as is and only its two texts are overwritten, so every
            // displayed field must be set on each bind.
            if(view==null)
            {
                grid=new View(mContext);
                grid=inflater.inflate(R.layout.healthdetaillist,null);
            }
            else {
                grid = (View) view;
            }
            final HealthSubCategory item=itemlist.get(position);
            final TextView txtsubcategory=(TextView) grid.findViewById(R.id.txthealthsubcategory);
            final TextView txtdescription=(TextView) grid.findViewById(R.id.txthealthdescription);
            txtsubcategory.setText(item.subcategory);
            txtdescription.setText(item.description);

            return grid;
        }
    }
}
