/*
 * Shows the individual rows behind one entry of today's attendance summary, chosen by the "srno"
 * Intent extra. onCreate reads "srno", "amt" and "title", shows the matching header layout, and
 * only then calls today_attDetails, which posts the school, year and srno. The response goes to
 * parseAttendanceDetails, which appends one TodayTransectionDetails per JSON object to
 * questionList and binds it to the ListView. The inner ListAdapter reads the activity's srno again
 * for each row, so header and rows show the same layout variant: teacher, class-wise with male and
 * female, male only, or female only.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todayAttendance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todaytransaction.TodayTransectionDetails;
import com.exam.user.edumagixnew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceDetails extends AppCompatActivity {
    ArrayList<String> feedate;
    ArrayList<String> classnamelist;
    ArrayList<String> studcontlist;
    ArrayList<String> amountlist;
    ArrayList<String> cash, Cheque, Creditcard, DebitCard, NEFT, Total, UPI, pos, Online;
    ListAdapter listadapter;
    ListView lstfeedefaulterlist;
    TextView txtfeedefasondate, txttotalpayamt, txtamt, txttoolbarschoolname, txtuser_name_ac,txtclassname;
    ImageButton button_back;
    Connectionclass connectionclass;
    /**
     * The initial year text is replaced in onCreate by the value from UserInfo before any request
     * is sent.
     */
    String stryearid = "2015-16", strfeedate, strstudentid;
    private ProgressDialog progress;
    Button btndefprocess;
    /**
     * Created in onCreate and filled only by parseAttendanceDetails; the adapter keeps this same
     * list instance.
     */
    ArrayList<TodayTransectionDetails> questionList;
    TextView class_name, male, female, total_first,lbltitle;
    LinearLayout first, second;
    LinearLayout teachlayout;

    UserInfo userInfo;
    String strtxtcash;
    String strschoolname,txtcashamt;
    String strschoolid,strstaffid,strusertype;
    String cashamt;
    String totalamount,regmobileno,processdate;
    String srno;
    String amt,title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_defaulters);
        questionList = new ArrayList<>();
        questionList.clear();
        // Today's date in day-month-year form with the device's default locale, shown in the "As
        // on Date" label.
        strfeedate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // srno must be present in the Intent: the equalsIgnoreCase calls below and in the adapter
        // call methods on it directly.
        srno=getIntent().getStringExtra("srno");
        amt=getIntent().getStringExtra("amt");
        title=getIntent().getStringExtra("title");
        userInfo = new UserInfo(AttendanceDetails.this);
        connectionclass = new Connectionclass();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstudentid = String.valueOf(userInfo.EmpId());
        strusertype = userInfo.getuserType();
        // Both strstudentid and strstaffid come from the same employee id.
        strstaffid = String.valueOf(userInfo.EmpId());
        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        txtuser_name_ac = (TextView) findViewById(R.id.user_name_ac);
        txtuser_name_ac.setText("Today's Attendance");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        lstfeedefaulterlist = (ListView) findViewById(R.id.lstfeedefaulterlist);
        txtfeedefasondate = (TextView) findViewById(R.id.txtfeedefasondate);
        txttotalpayamt = (TextView) findViewById(R.id.txttotalpayamt);
        txtamt = (TextView) findViewById(R.id.txtamt);
        lbltitle = (TextView) findViewById(R.id.lbltitle);
        lbltitle.setText(title);
        txtfeedefasondate.setText("As on Date->" + strfeedate);
        // amt is the summary value tapped on the previous screen, shown here as the total.
        txttotalpayamt.setText(amt);
        first = (LinearLayout) findViewById(R.id.first);
        second = (LinearLayout) findViewById(R.id.second);
        teachlayout = (LinearLayout) findViewById(R.id.teachlayout);
        male = (TextView) findViewById(R.id.txtfname);
        female = (TextView) findViewById(R.id.txtfemale);
        class_name = (TextView) findViewById(R.id.class_name);
        class_name.setVisibility(View.VISIBLE);
        total_first = (TextView) findViewById(R.id.total_first);
        total_first.setVisibility(View.GONE);
        // "6" switches to the teacher header; it matches none of the branches below, so the header
        // stays in that state.
        if (srno.equalsIgnoreCase("6")) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            teachlayout.setVisibility(View.VISIBLE);
        }
        // For "10" the class-wise header shows both male and female columns; "11" hides the female
        // column and "12" hides the male column. Any other srno keeps the layout's default
        // visibility, apart from class_name shown and total_first hidden above.
        if (srno.equalsIgnoreCase("10")) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
        } else if (srno.equalsIgnoreCase("11")) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
            female.setVisibility(View.GONE);
        }else if (srno.equalsIgnoreCase("12")) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
            male.setVisibility(View.GONE);
        }
        // Called last because the request posts srno and the response fills views that are bound
        // above.
        today_attDetails();
    }
    /**
     * Posts the school, the year and srno as "sno". The raw response text goes to
     * parseAttendanceDetails through the callback.
     */
    public void today_attDetails() {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("Schoolid", userInfo.SchoolID());
        postData.put("yearid", userInfo.YearId());
        postData.put("sno", srno);
        new Web_Json(AttendanceDetails.this, new RequestCallbacks() {
            @Override
            public void success(String message) {
                parseAttendanceDetails(message);
            }
        }, postData).execute(Base_url_service.BaseUrl + Base_url_service.todayattdetails);
    }

    /**
     * A null response skips parsing, and the adapter is still set over the list as it stands.
     */
    public void parseAttendanceDetails(String response) {
        if (response != null) {
            JSONArray jsonarray = null;
            try {
                // If the whole text is not a JSON array, the outer catch shows a non-cancelable
                // dialog whose OK button closes the activity.
                jsonarray = new JSONArray(response);
                for (int i = 0; i < jsonarray.length(); i++) {
                    Log.d("length", "length" + jsonarray.length());
                    JSONObject json_data = null;
                    try {
                        json_data = jsonarray.getJSONObject(i);
                        // An object whose "error" contains "true" becomes a toast showing its
                        // "result" and adds no row.
                        if (json_data.getString("error").contains("true")) {
                            json_data.getString("message");
                            Toast.makeText(AttendanceDetails.this, "" + json_data.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            // Every other object must carry "message", "result", "name", "Ano",
                            // "Contact No", "class", "section", "Male", "Female" and "Total". A
                            // missing key throws, and only that object is skipped by the inner
                            // catch; the loop goes on with the next one.
                            json_data.getString("message");
                            json_data.getString("result");
                            TodayTransectionDetails defaulternotification = new TodayTransectionDetails();
                            // The stored srno is a fixed label; the adapter numbers rows by their
                            // position instead.
                            defaulternotification.setSrno("SNo");
                            defaulternotification.setName(json_data.getString("name"));
                            defaulternotification.setAdmno(json_data.getString("Ano"));
                            defaulternotification.setContactno(json_data.getString("Contact No"));
                            // The same "class" value fills both classname, shown in the first
                            // layout, and classn, shown in the class-wise layout.
                            defaulternotification.setClassname(json_data.getString("class"));
                            defaulternotification.setClassn(json_data.getString("class"));
                            defaulternotification.setSection(json_data.getString("section"));
                            defaulternotification.setMale(json_data.getString("Male"));
                            defaulternotification.setFemale(json_data.getString("Female"));
                            defaulternotification.setTotal(json_data.getString("Total"));
                            questionList.add(defaulternotification);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(AttendanceDetails.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
        // The adapter is built after parsing on every path, including after the error dialog, so
        // the list shows whatever rows were added.
        listadapter = new ListAdapter(AttendanceDetails.this, questionList);
        lstfeedefaulterlist.setAdapter(listadapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private class DefSummary {
        String classname;
        int studcount;
        float totalamount;

        DefSummary(String sclassname, int sstudcount, float stotalamount) {
            classname = sclassname;
            studcount = sstudcount;
            totalamount = stotalamount;
        }
    }
    /**
     * Binds TodayTransectionDetails rows to the todayattendlist layout. That layout holds three
     * row variants, filled the same way each time; the activity's srno decides which variant is
     * visible.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<TodayTransectionDetails> itemlist;


        public ListAdapter(Context context, ArrayList<TodayTransectionDetails> objects) {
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
        public View getView(final int position, View contentView, ViewGroup parent) {
            // The placeholder View is always replaced, either by a fresh inflation or by the
            // recycled contentView.
            View view = new View(mContext);
            if (contentView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.todayattendlist, null);
            } else {

                view = contentView;
            }
            TodayTransectionDetails item = itemlist.get(position);
            // This local row number (position 0 shows "1") hides the activity's srno field, which
            // is why the checks below name AttendanceDetails.this.srno.
            final int srno = position + 1;
            LinearLayout linear3=(LinearLayout)view.findViewById(R.id.linear3);
            LinearLayout linear4=(LinearLayout)view.findViewById(R.id.linear4);
            LinearLayout linearteacher=(LinearLayout)view.findViewById(R.id.linearteacher);
            final TextView txtdef2male=(TextView)view.findViewById(R.id.txtdef2male);
            final TextView txtdef2female=(TextView)view.findViewById(R.id.txtdef2female);
            // These checks mirror the header choice in onCreate: "6" shows the teacher row, "10"
            // to "12" show linear4 with the same male or female column hidden. Other srno values
            // leave the visibility as inflated or as a recycled row had it.
            if (AttendanceDetails.this.srno.equalsIgnoreCase("6")){
                linearteacher.setVisibility(View.VISIBLE);
                linear3.setVisibility(View.GONE);
                linear4.setVisibility(View.GONE);
            }
             if (AttendanceDetails.this.srno.equalsIgnoreCase("10")) {
                linear3.setVisibility(View.GONE);
                linear4.setVisibility(View.VISIBLE);
            } else if (AttendanceDetails.this.srno.equalsIgnoreCase("11")) {
                linear3.setVisibility(View.GONE);
                txtdef2female.setVisibility(View.GONE);
                linear4.setVisibility(View.VISIBLE);
            }else if (AttendanceDetails.this.srno.equalsIgnoreCase("12")) {
                linear3.setVisibility(View.GONE);
                linear4.setVisibility(View.VISIBLE);
                txtdef2male.setVisibility(View.GONE);
            }
            // First variant: serial number, admission number, name and class.
            TextView txtsrno = (TextView) view.findViewById(R.id.txtdefsrno);
            txtsrno.setText(srno + "");
            TextView txtadmno = (TextView) view.findViewById(R.id.txtdefadmno);
            txtadmno.setText(String.valueOf(item.getAdmno()));
            TextView txtname = (TextView) view.findViewById(R.id.txtdefname);
            txtname.setText(String.valueOf(item.getName()));
            TextView txtdefclassname = (TextView) view.findViewById(R.id.txtdefclassname);
            txtdefclassname.setText(String.valueOf(item.getClassname()));
            TextView txtamt = (TextView) view.findViewById(R.id.txtdefamt);
            // The total is written into txtdefamt but the view is always hidden, so this variant
            // never shows it.
            txtamt.setVisibility(View.GONE);
            txtamt.setText(String.valueOf(item.getTotal()));

            // Class-wise variant: class, section, male and female counts and their total.
            TextView txtdef2srno = (TextView) view.findViewById(R.id.txtdef2srno);
            txtdef2srno.setText(srno + "");
            TextView txtdef2adno = (TextView) view.findViewById(R.id.txtdef2class);
            txtdef2adno.setText(String.valueOf(item.getClassn()));
            TextView txtdef2rollno = (TextView) view.findViewById(R.id.txtdef2section);
            txtdef2rollno.setText(String.valueOf(item.getSection()));
            txtdef2male.setText(String.valueOf(item.getMale()));
            txtdef2female.setText(String.valueOf(item.getFemale()));
            TextView txtdef2amt = (TextView) view.findViewById(R.id.txtdef2amt);
            txtdef2amt.setText(String.valueOf(item.getTotal()));

            // Teacher variant, shown for "6": admission number, name and contact number.
            TextView txtdef3srno = (TextView) view.findViewById(R.id.txtdef3srno);
            txtdef3srno.setText(srno + "");
            TextView txtdef3adno = (TextView) view.findViewById(R.id.txtdef3admno);
            txtdef3adno.setText(String.valueOf(item.getAdmno()));
            TextView txtdef3rollno = (TextView) view.findViewById(R.id.txtdef3name);
            txtdef3rollno.setText(String.valueOf(item.getName()));
            TextView txtdef3amt = (TextView) view.findViewById(R.id.txtdef3contno);
            txtdef3amt.setText(String.valueOf(item.getContactno()));

            return view;
        }
    }
}
