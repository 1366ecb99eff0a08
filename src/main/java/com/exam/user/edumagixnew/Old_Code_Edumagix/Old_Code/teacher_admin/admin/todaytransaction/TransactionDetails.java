/*
 * Activity listing the transactions behind one entry of today's transaction summary. The launching
 * Intent supplies "srno", "amt" and "title" for the header. srno is also sent as "sno", together
 * with the school and year ids, to the todaytransactiondetails web service. The success callback
 * passes the raw response to verfypaymentdetailsResponse. That method parses a JSON array into
 * TodayTransectionDetails items in questionList, then binds them to the ListView through the inner
 * ListAdapter. When srno is "5", both the total amount view and each row's amount are hidden.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.todaytransaction;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDetails extends AppCompatActivity {
    ListAdapter listadapter;
    ListView lstfeedefaulterlist;
    Connectionclass connectionclass;
    String strfeedate, strschoolid, strstudentid, strstaffid, strusertype;
    UserInfo userInfo;
    String totalamount;
    /**
     * The "2015-16" starting value is replaced by userInfo.YearId() in onCreate.
     */
    String regmobileno, processdate, stryearid = "2015-16", strschoolname;
    TextView txtfeedefasondate, txttotalpayamt;
    ArrayList<String> feedate, amountlist, classnamelist, studcontlist;

    String strtxtcash, srno;


    ImageButton button_back;

    String cashamt, txtcashamt;
    Button btndefprocess;
    ArrayList<TodayTransectionDetails> questionList;


    ArrayList<String> Total;

    TextView txttoolbarschoolname, txtuser_name_ac;
    ArrayList<String> pos, cash, Cheque, UPI, Creditcard, NEFT, DebitCard, Online;

    private ProgressDialog progress;

    TextView txt_total,lbltitle;

    String amt, title;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_defaulters);

        // questionList collects the parsed rows, and the adapter reads from this same list.
        questionList = new ArrayList<>();
        questionList.clear();

        // The header date comes from the device clock in the default locale, formatted as
        // two-digit day, two-digit month and four-digit year.
        strfeedate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());


        // srno must be present in the Intent. It is compared with equalsIgnoreCase here and in the
        // adapter, and a missing extra would throw there.
        srno = getIntent().getStringExtra("srno");
        amt = getIntent().getStringExtra("amt");
        title = getIntent().getStringExtra("title");



        userInfo = new UserInfo(this);
        connectionclass = new Connectionclass();

        getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstudentid = String.valueOf(userInfo.EmpId());
        strusertype = userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());
        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);
        txtuser_name_ac=findViewById(R.id.user_name_ac);
        txtuser_name_ac.setText("Today's Transaction");
        button_back=findViewById(R.id.button_back);
        txt_total=findViewById(R.id.txtamt);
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
        lbltitle = (TextView) findViewById(R.id.lbltitle);
        lbltitle.setText(title);
        txtfeedefasondate.setText("As on Date->" + strfeedate);
        txttotalpayamt.setText(amt);
        if(srno.equalsIgnoreCase("5")){
            txt_total.setVisibility(View.GONE);
        }
        // The request is started last, after every view has been looked up, because the response
        // handler writes to lstfeedefaulterlist.
        today_trasactionDetails();



    }

    /**
     * Sends the keys Schoolid, yearid and sno. The school and year are read fresh from userInfo
     * rather than from the fields copied in onCreate.
     */
    public void today_trasactionDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Schoolid", userInfo.SchoolID());
        params.put("yearid", userInfo.YearId());
        params.put("sno",srno);

        Web_Json webJson = new Web_Json(TransactionDetails.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                verfypaymentdetailsResponse(result);
            }
        }, params);

        webJson.execute(Base_url_service.BaseUrl + Base_url_service.todaytransactiondetails);
    }


    /**
     * Each array element must be an object with an "error" key. When that key's value contains
     * "true", the element's "result" is shown as a toast. Otherwise a row is built from Name,
     * AdmNo and Amount. The inner try skips a malformed element while the rest still parse. The
     * outer catch handles a response that is not a JSON array by showing a non-cancellable dialog
     * whose OK button finishes the activity.
     */
    public void verfypaymentdetailsResponse(String response) {
        if (response != null) {
            try {
                JSONArray array = new JSONArray(response);


                for (int i = 0; i < array.length(); i++) {
                    Log.d("length", "length" + array.length());
                    try {


                        JSONObject object = array.getJSONObject(i);
                        // contains rather than equals is used, so any error text that includes
                        // "true" counts as an error. getString also reads a JSON boolean true as
                        // "true".
                        if (object.getString("error").contains("true")) {

                            String message = object.getString("message");
                            String result = object.getString("result");

                            Toast.makeText(this, result + "", Toast.LENGTH_SHORT).show();


                        } else {

                            // message and result are read on success too. A success element
                            // missing either key therefore throws, and the inner catch skips that
                            // element.
                            String message = object.getString("message");
                            String result = object.getString("result");

                            TodayTransectionDetails details = new TodayTransectionDetails();

                            // The literal "SNo" is stored here, but the adapter displays position
                            // + 1 instead.
                            details.setSrno("SNo");
                            details.setName(object.getString("Name"));
                            details.setAdmno(object.getString("AdmNo"));
                            details.setTotal(object.getString("Amount"));
                            questionList.add(details);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } catch (JSONException je) {
                new android.app.AlertDialog.Builder(this)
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
                je.printStackTrace();
            }

        }
        // The adapter is set even when the response was null or parsing failed. The list then
        // shows whatever rows were collected, possibly none.
        listadapter = new TransactionDetails.ListAdapter(TransactionDetails.this, questionList);
        lstfeedefaulterlist.setAdapter(listadapter);
    }

    /**
     * Every menu item, including the up button, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Unlike ListAdapterEnq, this adapter rebinds every field on each call, so recycled views
     * always show the row at their new position.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;

        public ListAdapter(Context c, ArrayList<TodayTransectionDetails> itemList) {
            this.mContext = c;
            this.itemlist = itemList;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }


        private ArrayList<TodayTransectionDetails> itemlist;


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            TodayTransectionDetails entry1;


            new View(mContext);
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.todaytranslist, null);
            }

            entry1 = itemlist.get(position);


            TextView txtamount = (TextView) view.findViewById(R.id.txtdefamt);


            // The serial number comes from the position, so the first row shows 1.
            int slnum = position + 1;
            TextView txtdefsrno = (TextView) view.findViewById(R.id.txtdefsrno);
            txtdefsrno.setText(slnum + "");


            TextView txtdefadmno = (TextView) view.findViewById(R.id.txtdefadmno);
            txtdefadmno.setText(String.valueOf(entry1.getAdmno()));

            TextView txtdefname = (TextView) view.findViewById(R.id.txtdefname);
            txtdefname.setText(String.valueOf(entry1.getName()));

            // srno is fixed for the activity's lifetime, so every row gets the same visibility. A
            // recycled row therefore never needs its amount made visible again.
            if(srno.equalsIgnoreCase("5")){
                txtamount.setVisibility(View.GONE);
            }

            txtamount.setText(String.valueOf(entry1.getTotal()));


            return view;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }


    private class DefSummary {
        String classname;
        int studcount;
        float totalamount;

        DefSummary(String classname, int studcount, float totalamount) {
            this.classname = classname;
            this.studcount = studcount;
            this.totalamount = totalamount;
        }
    }
}
