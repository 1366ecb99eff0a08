/*
 * Shows a fee-defaulter summary for one process date. onCreate reads parallel lists of class
 * names, student counts and amounts, plus the date and grand total, from the launching intent. It
 * turns each index into a FeeDefaltureModel row and hands the rows to the inner ListAdapter, which
 * fills the ListView. The toolbar shows the school name from UserInfo, and both the back button
 * and any options item call onBackPressed. processItem runs the stored procedure
 * proc_getdefaulterreport on a worker thread, and parseResponseFroDefaltureprocess turns a JSON
 * array into the same kind of rows.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model.FeeDefaltureModel;
import com.exam.user.edumagixnew.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDefaulters extends AppCompatActivity {

    ListView lstfeedefaulterlist;
    ArrayList<String> classnamelist;
    ArrayList<String> studcontlist;
    ArrayList<String> amountlist;
    String processdate;
    String totalamount;
    TextView txtfeedefasondate ;
    TextView txttotalpayamt;
    Button btndefprocess;
    private ProgressDialog progress;
    TextView lbltitle;
    /**
     * The initial value is only a default, because onCreate replaces it with userInfo.YearId()
     * before processItem can use it.
     */
    String stryearid = "2015-16";
    UserInfo userInfo;
    Connectionclass connectionclass;
    String strstudentid,strusertype,strstaffid,strschoolid,strschoolname,regmobileno;

    TextView txttoolbarschoolname;
    ImageButton button_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_defaulters);

        userInfo = new UserInfo(this);
        connectionclass = new Connectionclass();



        getSharedPreferences("MyPref",MODE_PRIVATE);
        // These values come from the UserInfo wrapper; the activity keeps them in fields so that
        // later calls such as processItem can read stryearid.
        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid =userInfo.SchoolID();
        strstudentid = String.valueOf(userInfo.EmpId());
        strusertype =userInfo.getuserType();
        strstaffid = String.valueOf(userInfo.EmpId());

        txttoolbarschoolname=(TextView)findViewById(R.id.txttoolbarschoolname);

        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FeeDefaulters.this.onBackPressed();

            }
        });

        txttoolbarschoolname.setText(strschoolname);


        // The three lists are unchecked casts of serializable extras, so the caller must put all
        // three in the intent. If classnamelist is missing, the loop below fails on null.
        // studcontlist and amountlist must be at least as long as classnamelist, because the loop
        // indexes them by the same i.
        classnamelist = (ArrayList<String>) getIntent().getSerializableExtra("classnamelist");
        studcontlist  = (ArrayList<String>) getIntent().getSerializableExtra("studcontlist");
        amountlist    = (ArrayList<String>) getIntent().getSerializableExtra("amountlist");
        processdate   = getIntent().getStringExtra("processdate");
        totalamount   = getIntent().getStringExtra("totalamount");

        lstfeedefaulterlist =(ListView)findViewById(R.id.lstfeedefaulterlist);
        txtfeedefasondate = (TextView)findViewById(R.id.txtfeedefasondate);
        txttotalpayamt = (TextView)findViewById(R.id.txttotalpayamt);

        lbltitle = (TextView)findViewById(R.id.lbltitle);
        // OR-ing in UNDERLINE_TEXT_FLAG adds the underline and keeps the flags the title already
        // has.
        lbltitle.setPaintFlags(lbltitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtfeedefasondate.setText(processdate);

        txttotalpayamt.setText(totalamount);
        List<FeeDefaltureModel> defaltureslist = new ArrayList<>();
        defaltureslist.clear();

        // Builds one FeeDefaltureModel per class from the three parallel lists. An empty
        // classnamelist gives an empty list.
        for(int i=0;i<classnamelist.size();i++)
        {

            FeeDefaltureModel feedefalturesmodel = new FeeDefaltureModel();
            feedefalturesmodel.setClassname(classnamelist.get(i));
            // Values are copied as the caller's strings; no parsing or validation happens here.
            feedefalturesmodel.setStudcount(studcontlist.get(i));
            feedefalturesmodel.setAmount(amountlist.get(i));

            defaltureslist.add(feedefalturesmodel);

        }

        //set list here...
        ListAdapter listAdapter = new ListAdapter(FeeDefaulters.this,(ArrayList<FeeDefaltureModel>) defaltureslist);
        lstfeedefaulterlist.setAdapter(listAdapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();
        return true;
    }


    /**
     * The query runs only when the call comes from the main thread: the Looper check spawns a
     * worker thread so the blocking JDBC call stays off the UI thread. A call from any other
     * thread returns without doing anything. The method returns before the query finishes and
     * reports no result to the caller.
     */
    public void processItem(final Context context)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            new Thread(new Runnable()
            {
             @Override
                public void run()
                {

                    Connection conn = new Connectionclass().CONN();
                    SharedPreferences sp = getSharedPreferences("MyPref", MODE_PRIVATE);
                    // Missing preference keys fall back to 0, and that 0 is then sent to the
                    // procedure as the school parameter.
                    int intschool_id = sp.getInt("School_id", 0);
                    int intStudent_id =sp.getInt("Student_id", 0);
                    List list = new ArrayList();


                    PreparedStatement stmt = null;
                    try {
                        String sql = "";
                        // The six placeholders are filled in order: school id, year id, three
                        // fixed values, then today's date.
                        sql = "EXEC proc_getdefaulterreport ?,?,?,?,?,?";
                        stmt = conn.prepareStatement(sql);
                        stmt.setEscapeProcessing(true);
                        // In JDBC a timeout of 0 means the driver applies no time limit, so this
                        // call can block the worker thread for as long as the server takes.
                        stmt.setQueryTimeout(0);
                        stmt.setString(1,String.valueOf(intschool_id));
                        stmt.setString(2,stryearid);
                        stmt.setString(3,String.valueOf(0));
                        stmt.setString(4,String.valueOf(0));
                        stmt.setString(5,String.valueOf(1));
                        // Locale.US keeps the digits ASCII whatever the device locale, so the date
                        // string always matches yyyy-MM-dd, e.g. 2024-03-07.
                        stmt.setString(6,new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));


                        // The result set is closed at once without reading any rows, so nothing
                        // from the query reaches the screen here.
                        stmt.executeQuery().close();

                    } catch (SQLException e)
                    {
                        e.printStackTrace();

                    }
                    finally
                    {
                        // The statement and the connection are closed in separate try blocks, so a
                        // failure closing the statement still lets the connection close.
                        try {
                            if (stmt != null) stmt.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (conn != null) conn.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();
        }

    }


    /**
     * Parses a JSON array of objects into FeeDefaltureModel rows and the three parallel string
     * lists. A null response skips parsing entirely. Text that is not a JSON array is caught by
     * the outer handler, which leaves all lists empty.
     */
    private void parseResponseFroDefaltureprocess(String response) {

        List<FeeDefaltureModel> defaltureslist = new ArrayList<>();

        List<String> classnamelist = new ArrayList<>();
        List<String> studcontlist = new ArrayList<>();
        List<String> amountlist = new ArrayList<>();
        FeeDefaltureModel feedefalturesmodel;

        if(response !=null )
        {
            // Parsing json array response
            // loop through each json object
            JSONArray jsonArrayfeedefaulterlist;

            try {
                jsonArrayfeedefaulterlist = new JSONArray(response);

                for (int i = 0; i < jsonArrayfeedefaulterlist.length(); i++)
                {
                    // The try sits inside the loop, so a malformed element is logged and skipped
                    // and the remaining elements are still parsed.
                    try {

                        JSONObject jsonObject = jsonArrayfeedefaulterlist.getJSONObject(i);

                        // getString throws when a key is missing, so an element is kept only if it
                        // has all five keys: classname, studcount, Amount, dateprocess and
                        // Totalamount.
                        feedefalturesmodel = new FeeDefaltureModel(jsonArrayfeedefaulterlist.getJSONObject(i).getString("classname"),
                                jsonArrayfeedefaulterlist.getJSONObject(i).getString("studcount"),
                                jsonArrayfeedefaulterlist.getJSONObject(i).getString("Amount"),
                                jsonArrayfeedefaulterlist.getJSONObject(i).getString("dateprocess"),
                                jsonArrayfeedefaulterlist.getJSONObject(i).getString("Totalamount"));

                        // optString would return an empty string for a missing key, but the
                        // getString calls above have already required each key, so these setters
                        // store the same values again.
                        feedefalturesmodel.setClassname(jsonObject.optString("classname"));
                        feedefalturesmodel.setStudcount(jsonObject.optString("studcount"));
                        feedefalturesmodel.setAmount(jsonObject.optString("Amount"));
                        jsonObject.optString("dateprocess");
                        jsonObject.optString("Totalamount");

                        defaltureslist.add(feedefalturesmodel);

                        classnamelist.add(jsonObject.optString("classname"));
                        studcontlist.add(jsonObject.optString("studcount"));
                        amountlist.add(jsonObject.optString("Amount"));

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }
            }
            catch (JSONException e)
            {

                e.printStackTrace();
            }
        }

    }


    /**
     * Binds FeeDefaltureModel rows. The item id is simply the row position.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<FeeDefaltureModel> itemlist;

        public ListAdapter(Context context, ArrayList<FeeDefaltureModel> items) {
            this.mContext = context;
            this.itemlist = items;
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
        public View getView(int position, View view, ViewGroup parent) {

            // Reuse the recycled row when available
            View itemView = view;

            // A new row layout is inflated only when the ListView passes no recycled view;
            // otherwise the old row is refilled with the data for this position.
            if (itemView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.feedefaulterlist, null);
            }


                // The three TextViews are looked up again on every call, because no view holder
                // caches them.
                TextView txtdefclass = (TextView) itemView.findViewById(R.id.txtdefclass);
                TextView txtdefcount = (TextView) itemView.findViewById(R.id.txtdefcount);
                TextView txtdefpayamt = (TextView) itemView.findViewById(R.id.txtdefpayamt);


                FeeDefaltureModel feedefalturesmodel = itemlist.get(position);

                txtdefclass.setText( feedefalturesmodel.getClassname());
                // String.valueOf turns whatever the getter returns into text; a null return shows
                // as the word null.
                txtdefcount.setText(String.valueOf(feedefalturesmodel.getStudcount()));
                txtdefpayamt.setText(String.valueOf(feedefalturesmodel.getAmount()));



            return itemView;
        }
    }

    /**
     * Groups a class name, an int student count and a float total amount, all set by the
     * constructor.
     */
    private class DefSummary {
        DefSummary(String classname ,int studcount ,float totalamount)
        {
            this.classname =classname;
            this.studcount = studcount;
            this.totalamount =totalamount;
        }
        String  classname;
        int studcount;
        float totalamount;


    }

    /**
     * Pairs an admission number with a name; both are set in the constructor and can be replaced
     * through the setters.
     */
    class Student{
        String admisionNo,name;


        Student(String admisionNo,String name)
        {
            this.admisionNo =admisionNo;
            this.name = name;

        }

        public String getAdmisionNo() {
            return admisionNo;
        }

        public void setAdmisionNo(String admisionNo) {
            this.admisionNo = admisionNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
