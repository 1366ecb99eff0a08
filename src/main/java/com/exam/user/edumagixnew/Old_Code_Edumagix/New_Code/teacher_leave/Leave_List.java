/*
 * Shows a list of leave records passed in through the fragment arguments under "leave_list". Each
 * record is drawn as a row with from date, to date, reason and status on alternating colors.
 * onCreateView also loads year, school and user values from UserInfo into fields, picking the
 * student id for parent users and the employee id otherwise. The inner adapter reads straight from
 * the list it is given.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.teacher_leave;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class Leave_List extends Fragment {
    String regmobileno, strusertype, strschoolname;
    int totalPaidAmt;
    Connectionclass connectionclass;
    ListView listViewpaiddetail;
    /**
     * These starting values are replaced in onCreateView with the ones from UserInfo before the
     * view is returned.
     */
    String stryearid = "2015-16";
    int strstudentid = 1;
    int strschoolid = 579;

    TextView txtpaiddetail,txttotalpaid;
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leavedetail, container, false);
        userInfo = new UserInfo(getContext());
        // The arguments must be set and must hold a list under "leave_list". A missing Bundle or
        // key makes this line or the size calls below throw.
        ArrayList<LeaveDetail_model> list = getArguments().getParcelableArrayList("leave_list");

        for(int i = 0;i < list.size();i++){
            LeaveDetail_model model = list.get(i);
        }

        SharedPreferences sp = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        // The school id text must be a plain integer, since parseInt throws NumberFormatException
        // on anything else.
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strusertype = userInfo.getuserType();
        // Any user type containing "Parent", even with other words around it, uses the student id;
        // every other type uses the employee id.
        if(strusertype.contains("Parent")){
            strstudentid = userInfo.getStudentid();
        }else {
            strstudentid = userInfo.EmpId();
        }
        listViewpaiddetail = (ListView)view. findViewById(R.id.listViewPaidDetail);
        txtpaiddetail = (TextView)view.findViewById(R.id.txtpaiddetail);
        txttotalpaid = (TextView)view.findViewById(R.id.txttotalpaid);
        txtpaiddetail.setPaintFlags(txtpaiddetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // An empty list sets no adapter, so the ListView stays empty.
        if (list.size()>= 1) {
            listViewpaiddetail.setAdapter(new ListAdapterPaid(getActivity().getApplicationContext(),list));
            ListAdapterPaid adapter = new ListAdapterPaid(getActivity().getApplicationContext(),list);
        }
        // Shows totalPaidAmt, an int field that starts at 0.
        txttotalpaid.setText(String.valueOf(totalPaidAmt));
        return view;

    }



    private class PaidDetail {
        int receiptno;
        String feedate;
        String month;
        String paidamt;
        String yearid;
        int schoolid;
        int studentid;


        PaidDetail(int receiptno, String feedate, String month, String paidamt, String yearid, int schoolid, int studentid) {
            this.receiptno = receiptno;
            this.feedate = feedate;
            this.month = month;
            this.paidamt = paidamt;
            this.yearid = yearid;
            this.schoolid = schoolid;
            this.studentid = studentid;
        }

    }

    /**
     * Adapter over the leave records. Count and items come straight from the list, and each item
     * id equals its position.
     */
    public class ListAdapterPaid extends BaseAdapter {
        private Context mContext;
        private ArrayList<LeaveDetail_model> paidlist;

        public ListAdapterPaid(Context context, ArrayList<LeaveDetail_model> paidlist) {
            mContext = context;
            this.paidlist = paidlist;
        }

        public int getCount() {
            return paidlist.size();
        }

        public Object getItem(int position) {
            return paidlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row is reused as it is and only a missing one is inflated, so every field
            // below must be set on each call or the row would show another record's text.
            if (convertView == null) {
                grid = new View(mContext);
                grid = inflater.inflate(R.layout.leave_list_detail,null);
            } else {
                grid = (View) convertView;
            }

            LeaveDetail_model model= paidlist.get(position);
            LinearLayout lv1= (LinearLayout) grid.findViewById(R.id.layout1);
            // Pink is set first and replaced by blue on even positions, so rows 0, 2 and 4 are
            // blue and rows 1, 3 and 5 are pink. Setting the color on every call also replaces the
            // color left on a recycled row.
            lv1.setBackgroundColor(getActivity().getResources().getColor(R.color.lightPink));
            if(position%2==0){
                lv1.setBackgroundColor(getActivity().getResources().getColor(R.color.lightBlue));
            }

            // Row mapping: txtreceiptno shows the from date, txtfeedate the to date, txtfeemonth
            // the reason and txttotalpaid the status.
            TextView txtreceiptno = (TextView) grid.findViewById(R.id.txtreceiptno);
            txtreceiptno.setText(String.valueOf(model.getFromdate()));
            TextView txtfeedate = (TextView) grid.findViewById(R.id.txtfeedate);
            txtfeedate.setText(model.getTodate());
            TextView txtfeemonth = (TextView) grid.findViewById(R.id.txtfeemonth);
            txtfeemonth.setText(model.getReason());
            TextView txttotalpaid = (TextView) grid.findViewById(R.id.txttotalpaid);
            txttotalpaid.setText(model.getStatus());

            return grid;

        }



    }

}
