/*
 * Lets the admin pick a from date and a to date for an academic defaulters search. Two date fields
 * share one managed date-picker dialog through the activeDateDisplay and activeDate pair.
 * showDateDialog must set that pair before the dialog opens. onCreateDialog and onPrepareDialog
 * read it to seed the picker, and the date-set callback writes into it and then clears it. Which
 * field is being edited survives activity recreation through onSaveInstanceState. The search
 * button only shows a fixed dialog.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.acadmic_defalture_section;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;

import java.util.Calendar;

public class AcademicDefaulters extends AppCompatActivity {
    TextView txtfromdate,txttodate,txttoolbarschoolname;
    ImageButton button_back,imgbtnfromdate,imgbtntodate;
    Connectionclass connectionclass;
    UserInfo userInfo;
    String strschoolid,strschoolname,stryearid,strstudentid;
    String regmobileno;
    /**
     * Each Calendar holds the date selected for its field and starts at the current date and time.
     */
    Calendar calfromdate,caltodate;
    Button btndefsearch;

    String strdatefrom,strdateto;

    static final int DATE_DIALOG_ID = 0;
    /**
     * Holds the field and calendar that the open picker edits. The pair is null when no picker is
     * active.
     */
    private TextView activeDateDisplay;
    private Calendar activeDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_defaulters);
        connectionclass = new Connectionclass();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        userInfo = new UserInfo(this);

        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=userInfo.SchoolID();
        strstudentid= String.valueOf(userInfo.EmpId());

        txttoolbarschoolname = (TextView) findViewById(R.id.txttoolbarschoolname);
        button_back =(ImageButton) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        txtfromdate=(TextView)findViewById(R.id.txtdefdatefrom);
        txttodate=(TextView)findViewById(R.id.txtdefdateto);
        imgbtnfromdate=(ImageButton)findViewById(R.id.imgbtndefdatefrom);
        imgbtntodate=(ImageButton)findViewById(R.id.imgbtndefdateto);
        btndefsearch=(Button)findViewById(R.id.btndefsearch);
        calfromdate=Calendar.getInstance();
        caltodate=Calendar.getInstance();

        btndefsearch.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the same fixed dialog whatever dates are selected.
                AlertDialog alertDialog = new AlertDialog.Builder(AcademicDefaulters.this)
                .setTitle("")
                        .setMessage("No Academic Defaulater record available yet")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });



        imgbtnfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(txtfromdate, calfromdate);
            }
        });

        imgbtntodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(txttodate, caltodate);
            }
        });



        // Fills both fields with today's date before the user picks anything.
        updateDisplay(txtfromdate, calfromdate);
        updateDisplay(txttodate, caltodate);

        // Restores which calendar the picker was editing, so a picker recreated after rotation
        // writes into the right field. Here 0 means the from date, 1 means the to date, and -1 or
        // a missing key means none.
        if (savedInstanceState != null) {
            int activeField = savedInstanceState.getInt("activeDateField", -1);
            if (activeField == 0) {
                activeDateDisplay = txtfromdate;
                activeDate = calfromdate;
            } else if (activeField == 1) {
                activeDateDisplay = txttodate;
                activeDate = caltodate;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses a reference comparison: activeDate is always one of the two Calendar objects or
        // null, so anything but calfromdate is saved as 1.
        outState.putInt("activeDateField", activeDate == null ? -1 : (activeDate == calfromdate ? 0 : 1));
    }

    // updates the date in the TextView
    private void updateDisplay(TextView dateDisplay, Calendar calDate) {
        // Calendar.MONTH is zero-based, hence the +1. Numbers are not zero-padded and a space is
        // appended. For example, day 5 in month index 2 shows as "5-3-" followed by the year and a
        // space.
        dateDisplay.setText(new StringBuilder()
                .append(calDate.get(Calendar.DAY_OF_MONTH))
                .append("-")
                .append((calDate.get(Calendar.MONTH) + 1))
                .append("-")
                .append(calDate.get(Calendar.YEAR)).append(" "));
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, like Calendar.MONTH, so it is stored without
                    // adjustment.
                    activeDate.set(Calendar.YEAR, year);
                    activeDate.set(Calendar.MONTH, monthOfYear);
                    activeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDisplay(activeDateDisplay, activeDate);
                    // Clearing the pair makes the next open fall back to the current date unless
                    // showDateDialog sets it again.
                    unregisterDateDisplay();
                }
            };
    /**
     * The pair must be assigned before showDialog, because the create and prepare callbacks read
     * it to choose the starting date.
     */
    public void showDateDialog(TextView dateDisplay, Calendar calDate) {
        activeDateDisplay = dateDisplay;
        activeDate = calDate;
        showDialog(DATE_DIALOG_ID);
    }

    private void unregisterDateDisplay() {
        activeDateDisplay = null;
        activeDate = null;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // With no active field, the picker opens on the current date.
                Calendar initDate = activeDate != null ? activeDate : Calendar.getInstance();
                return new DatePickerDialog(this,
                        dateSetListener,
                        initDate.get(Calendar.YEAR),
                        initDate.get(Calendar.MONTH),
                        initDate.get(Calendar.DAY_OF_MONTH));
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case DATE_DIALOG_ID:
                // onPrepareDialog runs every time the dialog is shown, while onCreateDialog runs
                // only the first time. This moves the reused dialog to the date of the field now
                // being edited.
                Calendar prepDate = activeDate != null ? activeDate : Calendar.getInstance();
                ((DatePickerDialog) dialog).updateDate(
                        prepDate.get(Calendar.YEAR),
                        prepDate.get(Calendar.MONTH),
                        prepDate.get(Calendar.DAY_OF_MONTH));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the home arrow, acts as back.
        onBackPressed();
        return true;
    }
}
