/*
 * Shows a fee-collection breakdown for one category. The category label comes from the txtcashamt
 * Intent extra. onCreate reads the date, the total amount and that label from the launching
 * Intent, fills the header, then calls trasactionDetails. That method sends the school id, year id
 * and label to the collection-detail endpoint through Web_Json, whose success callback hands the
 * response text to verfypaymentdetailsResponse. The parser appends one CashDetailsModel per usable
 * JSON element to questionList, and ListAdapter renders that shared list with one row per receipt.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.feecollection_section;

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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashDetails extends AppCompatActivity {

    ArrayList<String> pos;
    ArrayList<String> NEFT;
    ArrayList<String> Cheque;
    ArrayList<String> UPI;
    ArrayList<String>  Total;
    ArrayList<String> Creditcard;
    ArrayList<String> DebitCard;
    ArrayList<String> Online;
    ArrayList<String> cash;

    /**
     * Rows shown in the list. The adapter holds this same list object, and
     * verfypaymentdetailsResponse only appends to it, so running the request twice would show both
     * result sets together.
     */
    ArrayList<CashDetailsModel>questionList;

    ArrayList<String> classnamelist;
    ArrayList<String> amountlist;
    ArrayList<String> studcontlist;
    ArrayList<String> feedate;
    Connectionclass connectionclass;
    /**
     * The initial value is replaced in onCreate by userInfo.YearId().
     */
    String stryearid="2015-16";
    /**
     * txtcashamt holds the txtcashamt Intent extra; it is both the heading prefix and the flag
     * sent to the server, so the screen title always names what was requested.
     */
    String strschoolname,strschoolid,strstudentid,strusertype,strstaffid,txtcashamt;

    ListAdapter listadapter;
    private ProgressDialog progress;

    Button btndefprocess;
    TextView txtfeedefasondate,txttotalpayamt,txttoolbarschoolname,lbltitle,txtuser_name_ac;
    ImageButton button_back;

    String regmobileno,strfeedate,cashamt,strtxtcash;
    String totalamount,processdate;
    ListView lstfeedefaulterlist;
    UserInfo userInfo;
            @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_defaulters);

        // Created before the request starts, so the response handler always has a list to append
        // to.
        questionList = new ArrayList<>();
        questionList.clear();

       // Extras are read without defaults. String concatenation turns a missing label or date into
       // the text "null" in the heading, while a missing cashamt leaves the amount view empty.
       strfeedate= getIntent().getStringExtra("feedate");
       cashamt= getIntent().getStringExtra("cashamt");
       strtxtcash= getIntent().getStringExtra("cash");
       txtcashamt= getIntent().getStringExtra("txtcashamt");

        userInfo = new UserInfo(this);
        connectionclass = new Connectionclass();

        getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstudentid = String.valueOf(userInfo.EmpId());
        strusertype = userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());

        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        txtuser_name_ac = findViewById(R.id.user_name_ac);
        txttoolbarschoolname.setText(strschoolname);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        txtuser_name_ac.setText("Fee Collection");

        lstfeedefaulterlist=  findViewById(R.id.lstfeedefaulterlist);
        txtfeedefasondate=  findViewById(R.id.txtfeedefasondate);
        txttotalpayamt=  findViewById(R.id.txttotalpayamt);
        lbltitle=  findViewById(R.id.lbltitle);

        // Example: with txtcashamt "Cash" the heading reads "Cash Details".
        lbltitle.setText(txtcashamt+" Details");
        txtfeedefasondate.setText("As on Date->"+strfeedate);
        txttotalpayamt.setText(cashamt);

        // Issued last, after every view is bound, because the response handler attaches the
        // adapter to lstfeedefaulterlist.
        trasactionDetails();

    }

    /**
     * Builds the request parameters and runs Web_Json against BaseUrl plus the
     * getfeecollectiondetailcash path. The only result path handled here is success, which
     * forwards the raw response text to verfypaymentdetailsResponse.
     */
    public void trasactionDetails() {

        HashMap<String, String> hasmappass = new HashMap<>();

        hasmappass.put("Schoolid",userInfo.SchoolID());
        hasmappass.put("yearid",userInfo.YearId());

        // The server receives, under the key flag, the same label the heading shows.
        hasmappass.put("flag",txtcashamt);

        Web_Json task = new Web_Json(CashDetails.this, new RequestCallbacks() {
            @Override
            public void success(String data) {
                verfypaymentdetailsResponse(data);
            }
        }, hasmappass);

        String url = Base_url_service.BaseUrl + Base_url_service.getfeecollectiondetailcash;
        task.execute(url);
    }

    /**
     * Expects a JSON array of objects. An element whose error string contains "true" only raises a
     * toast with its result text; every other element becomes one CashDetailsModel. Example: three
     * elements where only the second has error "true" give one toast and two rows.
     */
    public void verfypaymentdetailsResponse(String responseResult) {

        if (responseResult != null) {
            try {
                JSONArray jsonarray = new JSONArray(responseResult);
                for (int i = 0; i < jsonarray.length(); i++) {
                    Log.d("length","length"+jsonarray.length());
                    // Per-element catch: if error, message, result, Rptno, Admno, name or
                    // TotalPayable is absent, getString throws, and only that element is skipped
                    // while the loop goes on.
                    try {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        // Uses contains, so any error string containing "true" counts as an error,
                        // not just an exact match.
                        if ((jsonobj.getString("error")).contains("true")) {
                            String messages = jsonobj.getString("message");
                            String result = jsonobj.getString("result");
                            Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
                        } else {
                            String message = jsonobj.getString("message");
                            String result = jsonobj.getString("result");

                            CashDetailsModel defaulter_model = new CashDetailsModel();

                            // Every row stores serial "1"; the adapter prints position plus one
                            // instead of this value.
                            defaulter_model.setSrno("1");

                            defaulter_model.setRecpno(jsonobj.getString("Rptno"));
                            defaulter_model.setAddno(jsonobj.getString("Admno"));
                            defaulter_model.setName(jsonobj.getString("name"));
                            defaulter_model.setAmt(jsonobj.getString("TotalPayable"));
                            questionList.add(defaulter_model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        finish();
                                    }
                                }
                        )
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }

        }
       // Runs for null, failed and successful responses alike, so the list view always gets an
       // adapter, which is empty when nothing was parsed.
       listadapter = new ListAdapter(CashDetails.this, questionList);
        lstfeedefaulterlist.setAdapter(listadapter);
    }

    /**
     * Adapter over the list passed in; the field is assigned, not copied, so it reads whatever
     * questionList holds.
     */
    public class ListAdapter extends BaseAdapter {

        private ArrayList<CashDetailsModel> itemlist;
        private Context mContext;

        public ListAdapter(Context context, ArrayList<CashDetailsModel> list) {
            mContext = context;
            itemlist = list;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int pos) {
            return itemlist.get(pos);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View v = new View(mContext);
            // A recycled row is reused when given, and only a null convertView inflates cashlist,
            // so every field below is set on each call to overwrite stale values.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.cashlist, null);
            }

            ((TextView) view.findViewById(R.id.txtdefsrno)).setText((i + 1) + "");

            // The serial column shows the 1-based position: the first row (i = 0) shows 1,
            // whatever Srno holds.
            final CashDetailsModel item = itemlist.get(i);
            ((TextView) view.findViewById(R.id.txtdefreceiptno)).setText(String.valueOf(item.getRecpno()));
            ((TextView) view.findViewById(R.id.txtdefadmno)).setText(String.valueOf(item.getAddno()));
            ((TextView) view.findViewById(R.id.txtdefname)).setText(String.valueOf(item.getName()));
            ((TextView) view.findViewById(R.id.txtdefamt)).setText(String.valueOf(item.getAmt()));

            return view;
        }
    }

    /**
     * Every options item, including the home arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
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
