/*
 * Lists incidents handed in by the launching screen and opens one in IncidentDetail on request.
 * onCreate reads seven parallel serializable lists from the Intent and zips them index by index
 * into Incedent_Model objects. It then sets the toolbar from UserInfo and attaches ListAdapter
 * over the result. Each row shows serial, date and incident text, and its button starts
 * IncidentDetail with the row's fields as string extras. No network call is made; all data comes
 * from the Intent.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.incident_admin_section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;

public class Incidents extends AppCompatActivity {

    Connectionclass connectionclass;
    String stryearid;
    String strschoolname,strschoolid,strstudentid,regmobileno;
    UserInfo userInfo;
    TextView txttoolbarschoolname;
    ListView lstadminincidents;
    ImageButton button_back;

    /**
     * One list per column, aligned by index: element i of each list belongs to the same incident.
     */
    ArrayList<String>Sno,Date,Department,Location,Incident,Action,ReportedBy,
            feedate;

    ArrayList<Incedent_Model> incedent_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incidents);

        connectionclass = new Connectionclass();

        getSharedPreferences("MyPref", MODE_PRIVATE);

        // The extras are cast without checks. A value that is not an ArrayList fails here, and a
        // non-string element fails with ClassCastException when it is passed to a setter below.
        Sno = (ArrayList) getIntent().getSerializableExtra("Sno");
        Date = (ArrayList) getIntent().getSerializableExtra("Date");
        Department = (ArrayList) getIntent().getSerializableExtra("Department");
        Location = (ArrayList) getIntent().getSerializableExtra("Location");
        Incident = (ArrayList) getIntent().getSerializableExtra("Incident");
        Action = (ArrayList) getIntent().getSerializableExtra("Action");
        ReportedBy = (ArrayList) getIntent().getSerializableExtra("ReportedBy");
        incedent_list = new ArrayList<Incedent_Model>();
        // Sno sets the count, so every other list needs at least Sno.size() elements or get throws
        // IndexOutOfBoundsException; a missing Sno extra is null and throws NullPointerException.
        // Example: Sno of 3 and Date of 2 fails at i = 2.
        for (int i = 0; i < Sno.size(); i++) {
            Incedent_Model incedent_model = new Incedent_Model();

            incedent_model.setStr_Sno(Sno.get(i));
            incedent_model.setStr_Date(Date.get(i));
            incedent_model.setStr_Department(Department.get(i));
            incedent_model.setStr_Location(Location.get(i));
            incedent_model.setStr_Incident(Incident.get(i));
            incedent_model.setStr_Action(Action.get(i));
            incedent_model.setStr_ReportedBy(ReportedBy.get(i));
            incedent_list.add(incedent_model);

        }

         userInfo = new UserInfo(this);

        stryearid = userInfo.YearId();
        strschoolname = userInfo.schoolname();
        strschoolid = userInfo.SchoolID();
        strstudentid = String.valueOf(userInfo.EmpId());

        lstadminincidents = (ListView) findViewById(R.id.lstadminincidents);
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        button_back = findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);

        // The adapter holds incedent_list itself, so rows reflect that list's contents.
        lstadminincidents.setAdapter(new ListAdapter(Incidents.this, incedent_list));
        new ListAdapter(Incidents.this, incedent_list);

    }



    public class ListAdapter extends BaseAdapter {


        private Activity mContext;
        private ArrayList<Incedent_Model> itemlist;

        public ListAdapter(Activity context, ArrayList<Incedent_Model> list) {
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
            // incidentlist is inflated only when no recycled row is given; the reused row's texts
            // are overwritten below for the current position.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.incidentlist, null);
            }

            // Final so the click listener below opens the incident at this position.
            final Incedent_Model item = itemlist.get(i);
            ((TextView) view.findViewById(R.id.txtsno)).setText(String.valueOf(item.getStr_Sno()));
            ((TextView) view.findViewById(R.id.txtdate)).setText(item.getStr_Date());
            ((TextView) view.findViewById(R.id.txtincident)).setText(item.getStr_Incident());

            Button img_click=(Button) view.findViewById(R.id.imgclick);

            // The listener is replaced on every getView call, so a recycled row's button always
            // points at its current item rather than the one it showed before.
            img_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These keys must match the ones IncidentDetail reads. Because it calls
                    // toString on each, any model field left null makes that screen throw when it
                    // opens. The serial number is not passed.
                    Intent intent = new Intent(getApplicationContext(), IncidentDetail.class);

                    intent.putExtra("date",item.getStr_Date());
                    intent.putExtra("incident",item.getStr_Incident());
                    intent.putExtra("department",item.getStr_Department());
                    intent.putExtra("location",item.getStr_Location());
                    intent.putExtra("action",item.getStr_Action());
                    intent.putExtra("reportedby",item.getStr_ReportedBy());

                    startActivity(intent);
                }
            });

            return view;
        }
    }

    /**
     * Every options item acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private class AdminIncidents {
        int sno;
        String date;
        String department;
        String location;
        String incident;
        String action;
        String reportedby;

        AdminIncidents(int sno, String date, String department,
                       String location, String incident, String action,String reportedby) {

            this.sno = sno;
            this.date = date;
            this.department = department;
            this.location = location;
            this.incident = incident;
            this.action = action;
            this.reportedby = reportedby;

        }
    }

}
