/*
 * Shows a pupil's fee dues and fee payments in two tabs. onCreate reads parallel string lists from
 * the launching Intent and joins them by index into feedues_model and Feepaid_model lists.
 * SectionsPagerAdapter then passes those lists as parcelable arguments to a feedues fragment on
 * tab 0 and a feepaid fragment on tab 1. getItem reads the activity's list fields at the moment it
 * is called, not when the adapter is built, so the tabs get whatever the lists hold then.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FeeDetails extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    UserInfo userInfo;
    TextView txttoolbarschoolname;
    String strusertype,strstudentid,msg,error,results;
    String stryearid,strschoolname,strschoolid;
    String regmobileno;
    int listresponse;
    ImageButton button_back;
    ArrayList<String> FeeId,FeeName,CurrentDues,Concession,PayableAmt,PaidAmt,NetAmt,AdvanceAmt,frommonth_Tomonth;
    ArrayList<String> receiptno,feedate,Month,Paid;
    ArrayList<feedues_model> feedues_list;
    ArrayList<Feepaid_model> feepaid_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_details);
        userInfo = new UserInfo(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TextView txt_username = findViewById(R.id.user_name_ac);
        txt_username.setText("Fee Detailes");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Links the tab strip to the pager, so the tab titles come from getPageTitle and tapping a
        // tab moves the pager.
        tabLayout.setupWithViewPager(mViewPager);

        getSharedPreferences("MyPref", MODE_PRIVATE);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strusertype = userInfo.getuserType();
        if(strusertype.contains("Parent")) {
            strstudentid = String.valueOf(userInfo.getStudentid());
        }

        if (strusertype.contains("Admin")){
            strstudentid= String.valueOf(userInfo.getStudentid());
        }
        else {
            strstudentid= String.valueOf(userInfo.EmpId());
        }
        txttoolbarschoolname =(TextView) findViewById(R.id.txttoolbarschoolname);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        listresponse=getIntent().getIntExtra("listresponse",0);
        FeeId= (ArrayList<String>) getIntent().getSerializableExtra("FeeId");
        FeeName= (ArrayList<String>) getIntent().getSerializableExtra("FeeName");
        CurrentDues= (ArrayList<String>) getIntent().getSerializableExtra("CurrentDues");
        Concession= (ArrayList<String>) getIntent().getSerializableExtra("Concession");
        PayableAmt= (ArrayList<String>) getIntent().getSerializableExtra("PayableAmt");
        PaidAmt= (ArrayList<String>) getIntent().getSerializableExtra("PaidAmt");
        // The net amount comes from the "amountpaid" extra and the advance from "totaladvance", so
        // these keys differ from the field names.
        NetAmt= (ArrayList<String>) getIntent().getSerializableExtra("amountpaid");
        AdvanceAmt= (ArrayList<String>) getIntent().getSerializableExtra("totaladvance");
        frommonth_Tomonth= (ArrayList<String>) getIntent().getSerializableExtra("frommonth_Tomonth");
        receiptno=(ArrayList<String>)  getIntent().getSerializableExtra("receiptno");
        feedate= (ArrayList<String>) getIntent().getSerializableExtra("feedate");
        Month= (ArrayList<String>) getIntent().getSerializableExtra("Month");
        Paid= (ArrayList<String>) getIntent().getSerializableExtra("Paid");

        feedues_list=new ArrayList<>();
        feepaid_list=new ArrayList<>();

        // Joins the due lists by index over FeeId.size(), so FeeName, CurrentDues, Concession,
        // PayableAmt, PaidAmt, AdvanceAmt and frommonth_Tomonth must each hold at least that many
        // entries; for example two fee ids give two due rows built from entries 0 and 1 of each
        // list.
        for (int i=0;i<FeeId.size();i++) {
            feedues_model feedues_model = new feedues_model();
            feedues_model.setFeeId(FeeId.get(i));
            feedues_model.setFeeName(FeeName.get(i));
            feedues_model.setCurrentDues(CurrentDues.get(i));
            feedues_model.setConcession(Concession.get(i));
            feedues_model.setPayableAmt(PayableAmt.get(i));
            feedues_model.setPaidAmt(PaidAmt.get(i));
            feedues_model.setAdvanceAmt(AdvanceAmt.get(i));
            feedues_model.setFrommonth_Tomonth(frommonth_Tomonth.get(i));
            feedues_list.add(feedues_model);
        }

        // Payment rows are built only when at least one due row exists; with an empty FeeId the
        // paid tab stays empty even if receipts were passed. The loop runs over receiptno.size(),
        // so feedate, Month and Paid need at least as many entries.
        if (FeeId.size()>=1) {
            for (int i=0;i<receiptno.size();i++) {
                Feepaid_model feepaid_model = new Feepaid_model();
                feepaid_model.setFeedate(feedate.get(i));
                feepaid_model.setReceiptno(receiptno.get(i));
                feepaid_model.setMonth(Month.get(i));
                feepaid_model.setPaid(Paid.get(i));
                feepaid_list.add(feepaid_model);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fee_details, menu);
        return true;
    }

    /**
     * Every menu item is handled as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
   /**
    * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
    * once per position while that fragment is kept, and its arguments reflect the lists at that
    * time.
    */
   public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position)
            {
                case 0:
                    feedues feedues = new feedues();
                    //Below three lines are passing array list in fragments
                    Bundle args1 = new Bundle();
                    // putParcelableArrayList only accepts Parcelable elements, so feedues_model
                    // and Feepaid_model must implement Parcelable for this to compile.
                    args1.putParcelableArrayList("feedues_list", feedues_list);
                    feedues.setArguments(args1);
                    return feedues;
                case 1:
                    feepaid paidFrgament = new feepaid();
                    //Below three lines are passing array list in fragments
                    Bundle args2 = new Bundle();
                    args2.putParcelableArrayList("feepaid_list", feepaid_list);
                    paidFrgament.setArguments(args2);
                    return paidFrgament;

            }
            // Positions other than 0 and 1 return null; getCount returning 2 keeps the pager from
            // asking for them.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

       @Override
       public CharSequence getPageTitle(int position) {
           // Titles follow the same position order as getItem: 0 is the dues tab and 1 the paid
           // tab.
           switch (position) {
               case 0:
                   return "Fee Due";
               case 1:
                   return "Paid Fee";
           }
           return null;
       }
   }
}
