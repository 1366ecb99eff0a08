/*
 * Shows a student's paid fee receipts and opens a printable receipt for any one of them.
 * onCreateView takes a list of Feepaid_model from the fragment arguments, sums their paid amounts
 * into a total and fills a ListView through ListAdapterPaid. Each row's print button posts the
 * school, year, receipt number and student id to the fee-receipt web service. parseResponsess
 * turns the JSON reply into string lists and hands them to PdfWriteActivity. The row listeners
 * read the userInfo field, so onCreateView must have set it before any row can be clicked.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf.PdfWriteActivity;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Has only a no-argument constructor, so all its data comes from the arguments bundle and from
 * UserInfo.
 */
public class feepaid extends Fragment {

    TextView txtpaiddetail,txttotalpaid;
    /**
     * Any starting values in these fields are replaced from UserInfo inside onCreateView before
     * they are used there.
     */
    String regmobileno,stryearid="2015-16",strschoolname;
    UserInfo userInfo ;
    String strusertype;
    int strstudentid=1;
    TextView text_data_View;
    /**
     * totalPaidAmt holds the sum of every row's paid amount; it is reset to zero on each
     * onCreateView so recreating the view does not add the list twice.
     */
    int strschoolid=579,totalPaidAmt;

    Connectionclass connectionclass;

    ListView listViewpaiddetail;
    public  feepaid()
    {
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.feepaid, container, false);
        userInfo=new UserInfo(getContext());

        // The caller must put the list under "feepaid_list"; a missing key or missing arguments
        // leaves nothing to size and the loop below fails.
        ArrayList<Feepaid_model> paidlist = getArguments().getParcelableArrayList("feepaid_list");
        totalPaidAmt = 0;

        // Each paid value must be a plain integer string, or Integer.parseInt throws; for example
        // rows paying "1200" and "800" give a total of 2000. The int sum wraps if it passes
        // Integer.MAX_VALUE.
        for(int i=0;i<paidlist.size();i++)
        {
            Feepaid_model fee= paidlist.get(i);


            totalPaidAmt = totalPaidAmt + Integer.parseInt(fee.getPaid());
        }

        getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        stryearid= userInfo.YearId();
        strschoolname=userInfo.schoolname();
        // The stored school id is a string and must parse as an int, or the view is never created.
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strusertype=userInfo.getuserType();
        // A user type containing "Parent" takes the student id; any other type takes the employee
        // id.
        if (strusertype.contains("Parent")) {
            strstudentid = userInfo.getStudentid();
        } else {
            strstudentid = userInfo.EmpId();
        }

        listViewpaiddetail=(ListView)v.findViewById(R.id.listViewPaidDetail);
        txtpaiddetail=(TextView)v.findViewById(R.id.txtpaiddetail);
        txttotalpaid=(TextView)v.findViewById(R.id.txttotalpaid);
        text_data_View = (TextView) v.findViewById(R.id.txt_view);
        // ORs the underline flag into the existing paint flags so earlier flags are kept.
        txtpaiddetail.setPaintFlags(txtpaiddetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // The adapter is set only for a non-empty list; with no rows the ListView stays empty and
        // the total reads 0.
        if(paidlist.size()>=1)
        {
            listViewpaiddetail.setAdapter(new feepaid.ListAdapterPaid(getActivity().getApplicationContext(),paidlist));
            ListAdapterPaid ab=new ListAdapterPaid(getActivity().getApplicationContext(),paidlist);

        }
        txttotalpaid.setText(String.valueOf(totalPaidAmt));

        // When nothing has been paid the txt_view label is hidden; it is never made visible again
        // here, which is fine because each new view starts from the layout.
        if(totalPaidAmt==0) {
            text_data_View.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Plain holder for one receipt's number, date, month, amount, year, school and student.
     */
    private class PaidDetail {
        int receiptno, schoolid;
        String feedate,paidamt,yearid,month;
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
     * Adapter giving one row per Feepaid_model, using the row position as its id.
     */
    public class ListAdapterPaid extends BaseAdapter {
        private Context mContext;

        private ArrayList<Feepaid_model> paidlist;

        public ListAdapterPaid(Context c, ArrayList<Feepaid_model> p) {
            mContext = c;
            paidlist = p;

        }

        @Override
        public int getCount() {
            return paidlist.size();
        }


        @Override
        public Object getItem(int position) {
            return paidlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("WrongConstant")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            grid = new View(mContext);
            grid = convertView;
            if (convertView == null) {
                LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater2.inflate(R.layout.paiddetail, null);
            }
            final Feepaid_model paid = paidlist.get(position);
            LinearLayout layout;
            layout=(LinearLayout) grid.findViewById(R.id.layout1);
            // Rows alternate colours: positions 0, 2, 4 get light blue and 1, 3, 5 are
            // transparent. Both branches set a colour so a recycled row never keeps the shade of
            // the row it showed before.
            int a = position % 2;
            if(a==0){
                layout.setBackgroundColor(getActivity().getResources().getColor(R.color.lightBlue));
            } else {
                layout.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView txtreceiptno = (TextView) grid.findViewById(R.id.txtreceiptno);
            TextView txtfeedate= (TextView) grid.findViewById(R.id.txtfeedate);
            TextView txtfeemonth = (TextView) grid.findViewById(R.id.txtfeemonth);
            TextView txttotalpaid = (TextView) grid.findViewById(R.id.txttotalpaid);

            ImageButton print_view = (ImageButton) grid.findViewById(R.id.print_view);


            txtreceiptno.setText(String.valueOf(paid.getReceiptno()));
            txtfeedate.setText(paid.getFeedate());
            txtfeemonth.setText(paid.getMonth());
            // Shows the paid amount string as given, not the parsed integer.
            txttotalpaid.setText(paid.getPaid());

            // A new listener is attached on every bind and captures this row's model, so a click
            // always asks for the receipt shown in the row.
            print_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> postDataParams = new HashMap<>();

                    // Each value is concatenated with "" so the map holds only strings. The
                    // student id sent comes from userInfo.getStudentid() whatever the user type.
                    postDataParams.put("Schoolid", "" + userInfo.SchoolID());
                    postDataParams.put("yearid", "" + userInfo.YearId());
                    postDataParams.put("receiptno", "" + paid.getReceiptno());
                    postDataParams.put("studentid", "" + userInfo.getStudentid());
                    // On success the raw reply is handed to parseResponsess, which builds the PDF
                    // screen's extras.
                    Web_Json ListDataJsonFees = new Web_Json(getContext(), new RequestCallbacks() {
                        @Override
                        public void success(String json) {
                            parseResponsess(json);
                        }
                    }, postDataParams);
                    ListDataJsonFees.execute(Base_url_service.BaseUrl + Base_url_service.w_getfeeReceipt
                    );



                }
            });

            return grid;
        }

    }



    /**
     * Expects a JSON array of receipt objects and appends each object's fields, in order, to one
     * list per field. Every list is then passed to PdfWriteActivity under its own extra key. A
     * null response does nothing at all.
     */
    private void parseResponsess(String response) {
        final ArrayList<String> arrayfeeid = new ArrayList<String>();
        final ArrayList<String> arrayname = new ArrayList<String>();
        final ArrayList<String> arrayfatherName = new ArrayList<String>();
        final ArrayList<String> arrayfeetype = new ArrayList<String>();
        final ArrayList<String> arrayfdate = new ArrayList<String>();
        final ArrayList<String> arraywords = new ArrayList<String>();
        final ArrayList<String> arraymonth = new ArrayList<String>();
        final ArrayList<String> arrayclassname = new ArrayList<String>();
        final ArrayList<String> arraysid = new ArrayList<String>();
        final ArrayList<String> arrayfeename = new ArrayList<String>();
        final ArrayList<String> arrayYearID = new ArrayList<String>();
        final ArrayList<String> arraySchooladdress = new ArrayList<String>();
        final ArrayList<String> arraySchoolName = new ArrayList<String>();
        final ArrayList<String> arraySchoollogo = new ArrayList<String>();
        final ArrayList<String> arrayPaidAmt = new ArrayList<String>();
        final ArrayList<String> arrayTotalPaid = new ArrayList<String>();
        final ArrayList<String> arrayAdvance = new ArrayList<String>();
        final ArrayList<String> arrayGrandTotal = new ArrayList<String>();


        // error keeps the "error" value of the last object read; if the array is empty it stays ""
        // and no screen is opened.
        String error = "";
        JSONArray jsonArray = null;
        if (response != null) {
            try {

                jsonArray = new JSONArray(response);

                arrayfeeid.clear();
                arrayname.clear();
                arrayfatherName.clear();
                arrayfeetype.clear();
                arrayfdate.clear();
                arrayPaidAmt.clear();
                arrayAdvance.clear();
                arrayGrandTotal.clear();
                arrayTotalPaid.clear();
                arraywords.clear();
                arraymonth.clear();
                arraysid.clear();
                arrayfeename.clear();
                arrayYearID.clear();
                arraySchooladdress.clear();
                arraySchoolName.clear();
                arraySchoollogo.clear();
                arrayclassname.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing key or bad object is printed and skipped, and the loop goes on to
                    // the next object.
                    try {

                        JSONObject jsonObjectSecond = jsonArray.getJSONObject(i);

                        error = jsonObjectSecond.getString("error");
                        String result = jsonObjectSecond.getString("result");
                        arrayfeeid.add(jsonObjectSecond.getString("ReceiptNo"));
                        arrayname.add(jsonObjectSecond.getString("name"));
                        arrayfatherName.add(jsonObjectSecond.getString("fathername"));
                        arrayfeetype.add(jsonObjectSecond.getString("PaymentType"));
                        arrayfdate.add(jsonObjectSecond.getString("FeeDate"));
                        String classname = jsonObjectSecond.getString("CurrentClass");
                        arrayclassname.add(classname);
                        arrayPaidAmt.add(jsonObjectSecond.getString("Paidamt"));
                        arrayTotalPaid.add(jsonObjectSecond.getString("TOTALPAID"));
                        arrayAdvance.add(jsonObjectSecond.getString("advance"));
                        arrayGrandTotal.add(jsonObjectSecond.getString("GrandTotal"));
                        arraywords.add(jsonObjectSecond.getString("words"));
                        arraysid.add(jsonObjectSecond.getString("StudentID"));
                        arraymonth.add(jsonObjectSecond.getString("month"));
                        arrayfeename.add(jsonObjectSecond.getString("FeeName"));
                        String schooladdress = jsonObjectSecond.getString("SchAdd1");
                        arraySchooladdress.add(schooladdress);
                        String schoolsession = jsonObjectSecond.getString("SchName");
                        arraySchoolName.add(schoolsession);
                        String yearid = jsonObjectSecond.getString("YearId");
                        arrayYearID.add(yearid);
                        arraySchoollogo.add(jsonObjectSecond.getString("logo"));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The PDF screen opens only when that last "error" value is exactly "false".
                if (error.equals("false")) {
                    Intent i = new Intent(getContext(), PdfWriteActivity.class);
                    i.putExtra("arrayFeeId", arrayfeeid);
                    i.putExtra("arrayname", arrayname);
                    i.putExtra("arrayFathername", arrayfatherName);
                    i.putExtra("arrayclassname", arrayclassname);
                    i.putExtra("arrayFeetype", arrayfeetype);
                    i.putExtra("arrayFdate", arrayfdate);
                    i.putExtra("arrayTotalPaid", arrayTotalPaid);
                    i.putExtra("arrayPaidAmt", arrayPaidAmt);
                    i.putExtra("arraymonth", arraymonth);
                    // The StudentID extra carries the student ids from the reply, not the one sent
                    // in the request.
                    i.putExtra("StudentID", arraysid);
                    i.putExtra("arrayfeename", arrayfeename);
                    i.putExtra("arraySchoolname", arraySchoolName);
                    i.putExtra("arraySchooladdress", arraySchooladdress);
                    // The YearId values travel under the key "arraySession", which is the key the
                    // receiving activity must read.
                    i.putExtra("arraySession", arrayYearID);
                    i.putExtra("arraySchoollogo", arraySchoollogo);
                    i.putExtra("arrayGrandTotal", arrayGrandTotal);
                    i.putExtra("arrayAdvance", arrayAdvance);

                    startActivity(i);
                }
            } catch (JSONException e) {
                // Reached only when the reply is not a valid JSON array; the dialog's OK button
                // just dismisses it, and the user must tap print again to retry.
                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }
}
