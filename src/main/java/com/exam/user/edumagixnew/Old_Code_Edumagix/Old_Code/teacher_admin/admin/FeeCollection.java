/*
 * Shows one day's fee collection totals split by payment mode, read from parallel string lists in
 * the launching Intent, and lets the user drill into any mode whose amount is not "0". onCreate
 * fills in the date, eight mode amounts and the total. For each mode whose text is not exactly
 * "0", it shows that mode's icon button and registers the activity as the amount's click listener.
 * onClick maps the tapped amount view to its mode, starts CashDetails with the date, the amount
 * and the mode's label text, and finishes this activity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin.admin.feecollection_section.CashDetails;
import com.exam.user.edumagixnew.R;

import java.util.ArrayList;
import java.util.Calendar;

public class FeeCollection extends AppCompatActivity implements View.OnClickListener{
/**
 * These initial values are replaced in onCreate with values from UserInfo before any other use.
 */
String stryearid="2015-16",regmobileno;
    Connectionclass connectionclass;
    UserInfo userInfo;
    String strschoolname;
    /**
     * strstudentid is filled from UserInfo.EmpId(), and strschoolid from the parsed school id.
     */
    int strstudentid=1,strschoolid=579;
    TextView txtfeedate,txtcash,txtcheque,txtonline,txtneft,txtpos,txtupi,txtcreditcard,txttotalfee,txtDebitcard;
    TextView txtlblcash,txtlblcheque,txtlblonline,txtlblneft,txtlblpos,txtlblupi,txtlblcredit,txtlbldebitcard;
    TextView lblcash;
    ImageButton imgbtnfeedate,img_cash,img_cheque,img_online,img_neft,img_pos,img_upi,img_credit,img_debitcard;
    /**
     * One list per payment mode, plus the date and the total, each read from the Intent extra of
     * the same name and indexed by the same position.
     */
    ArrayList<String> cash,feedate,Cheque,Online,NEFT,Creditcard,UPI,DebitCard,pos,Total;
    TextView txttoolbarschoolname,txtuser_name_ac;
    ImageButton button_back;
    static final int DATE_DIALOG_ID = 0;
    private Calendar activeDate;

    private TextView activeDateDisplay;
     Calendar calfeedate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_collection);
        userInfo=new UserInfo(this);
        connectionclass=new Connectionclass();
        getSharedPreferences("MyPref", MODE_PRIVATE);
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        // Integer.parseInt throws NumberFormatException if the stored school id is null, empty or
        // not numeric, which ends onCreate with an exception.
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strstudentid=userInfo.EmpId();
        stryearid=userInfo.YearId();
        strschoolname=userInfo.schoolname();
        strschoolid=Integer.parseInt(userInfo.SchoolID());
        strstudentid=userInfo.EmpId();
        txtfeedate=findViewById(R.id.txtfeedate);
        txtcash= findViewById(R.id.txtcash);
        txtcash.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtcheque=findViewById(R.id.txtcheque);
        txtcheque.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtonline=findViewById(R.id.txtonline);
        txtonline.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtneft=findViewById(R.id.txtneft);
        txtneft.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtDebitcard=findViewById(R.id.txtdebitcard);
        txtDebitcard.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtpos=findViewById(R.id.txtpos);
        txtpos.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtupi=findViewById(R.id.txtupi);
        txtupi.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtcreditcard=findViewById(R.id.txtcredit);
        txtcreditcard.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtlblcash=findViewById(R.id.lblcash);
        txtlblcheque=findViewById(R.id.lblcheque);
        txtlblonline=findViewById(R.id.lblonline);
        txtlblneft=findViewById(R.id.lblneft);
        txtlblpos=findViewById(R.id.lblpos);
        txtlblupi=findViewById(R.id.lblupi);
        txtlbldebitcard=findViewById(R.id.lbldebitcard);
        txtlblcredit=findViewById(R.id.lblcreditcart);
        txttotalfee=findViewById(R.id.txttotalfee);
        imgbtnfeedate=findViewById(R.id.imgbtnfeedate);
        img_cash=findViewById(R.id.bt_cash);
        img_cheque=findViewById(R.id.bt_cheque);
        img_online=findViewById(R.id.bt_online);
        img_neft=findViewById(R.id.bt_neft);
        img_pos=findViewById(R.id.bt_pos);
        img_upi=findViewById(R.id.bt_upi);
        img_debitcard=findViewById(R.id.bt_debitcard);
        img_credit=findViewById(R.id.bt_credit);
        // cash must be present, and each of the other nine lists must be at least as long as cash,
        // or the loop below throws.
        cash=(ArrayList<String>) getIntent().getSerializableExtra("cash");
        feedate=(ArrayList<String>) getIntent().getSerializableExtra("feedate");
        Cheque=(ArrayList<String>) getIntent().getSerializableExtra("Cheque");
        Online=(ArrayList<String>) getIntent().getSerializableExtra("Online");
        NEFT=(ArrayList<String>) getIntent().getSerializableExtra("NEFT");
        Creditcard=(ArrayList<String>) getIntent().getSerializableExtra("Creditcard");
        UPI=(ArrayList<String>) getIntent().getSerializableExtra("UPI");
        DebitCard=(ArrayList<String>) getIntent().getSerializableExtra("DebitCard");
        pos=(ArrayList<String>) getIntent().getSerializableExtra("pos");
        Total=(ArrayList<String>) getIntent().getSerializableExtra("Total");
        // Each pass writes to the same views, so only the last index's values stay on screen. With
        // cash ["100","0"], the values of index 1 remain. An empty cash list leaves the layout's
        // default texts.
        for(int i=0;i<cash.size();i++){
            txtfeedate.setText(feedate.get(i));
            txtcash.setText(cash.get(i));
            txtcheque.setText(Cheque.get(i));
            txtonline.setText(Online.get(i));
            txtneft.setText(NEFT.get(i));
            txtcreditcard.setText(Creditcard.get(i));
            txtupi.setText(UPI.get(i));
            txtDebitcard.setText(DebitCard.get(i));
            txtpos.setText(pos.get(i));
            txttotalfee.setText(Total.get(i));
        }

        calfeedate= Calendar.getInstance();
        txttoolbarschoolname=findViewById(R.id.txttoolbarschoolname);
        txtuser_name_ac=findViewById(R.id.user_name_ac);
        button_back =findViewById(R.id.button_back);
        // finish() closes this screen directly instead of going through back-press handling.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txttoolbarschoolname.setText(strschoolname);
        txtuser_name_ac.setText("Fee Collection");
        // Each mode uses an exact string match on "0". A "0" leaves the icon in its layout state
        // and the amount with no listener. Any other text, including "0.00" or an empty string,
        // shows the icon and sends taps to onClick.
        if(txtcash.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_cash.setVisibility(View.VISIBLE);
            txtcash.setOnClickListener(this);
        }
        if(txtcheque.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_cheque.setVisibility(View.VISIBLE);
            txtcheque.setOnClickListener(this);
        }
        if(txtonline.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_online.setVisibility(View.VISIBLE);
            txtonline.setOnClickListener(this);
        }
        if(txtneft.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_neft.setVisibility(View.VISIBLE);
            txtneft.setOnClickListener(this);
        }
        if(txtcreditcard.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_credit.setVisibility(View.VISIBLE);
            txtcreditcard.setOnClickListener(this);
        }

        if(txtupi.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_upi.setVisibility(View.VISIBLE);
            txtupi.setOnClickListener(this);
        }
        if(txtDebitcard.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_debitcard.setVisibility(View.VISIBLE);
            txtDebitcard.setOnClickListener(this);
        }
        if(txtpos.getText().toString().equalsIgnoreCase("0")){

        }else{
            img_pos.setVisibility(View.VISIBLE);
            txtpos.setOnClickListener(this);
        }

    }
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {

            case R.id.txtcash:
                Intent intentcash;
               intentcash=new Intent(FeeCollection.this,CashDetails.class);
                // getText() returns a CharSequence, so "feedate" is stored through the
                // CharSequence overload of putExtra. Some branches do the same for the amount or
                // the label, while others convert to String first.
                intentcash.putExtra("feedate",txtfeedate.getText());
                intentcash.putExtra("cashamt",txtcash.getText().toString());
                intentcash.putExtra("txtcashamt",txtlblcash.getText().toString());
                startActivity(intentcash);
                // Calling finish() after startActivity takes this screen off the back stack, so
                // pressing back in CashDetails does not return here. The same holds in every
                // branch.
                finish();
                break;
            case R.id.txtcheque:
                intent=new Intent(FeeCollection.this,CashDetails.class);
                intent.putExtra("feedate",txtfeedate.getText());
                intent.putExtra("cashamt",txtcheque.getText().toString());
                intent.putExtra("txtcashamt",txtlblcheque.getText());
                startActivity(intent);
                finish();
                break;
            case R.id.txtonline:
                // Online checks for "0" again when tapped and shows a short toast. Its listener
                // was registered in onCreate only when the text was not "0".
                if(txtonline.getText().toString().equalsIgnoreCase("0")){
                    Toast.makeText(this,"Data not Avaliable",Toast.LENGTH_SHORT).show();
                }else{
                    intent=new Intent(FeeCollection.this,CashDetails.class);
                    intent.putExtra("feedate",txtfeedate.getText());
                    intent.putExtra("cashamt",txtonline.getText());
                    intent.putExtra("txtcashamt",txtlblonline.getText().toString());
                    startActivity(intent);
                    finish();
                    break;
                }
                // an empty online amount falls through to the NEFT details
            case R.id.txtneft:

                intent=new Intent(FeeCollection.this,CashDetails.class);
                intent.putExtra("feedate",txtfeedate.getText());
                intent.putExtra("cashamt",txtneft.getText());
                intent.putExtra("txtcashamt",txtlblneft.getText().toString());
                startActivity(intent);
                finish();
                break;
            // The remaining modes differ only in which amount view and label view they read.
            case R.id.txtdebitcard:
                intent=new Intent(FeeCollection.this,CashDetails.class);
                intent.putExtra("feedate",txtfeedate.getText());
                intent.putExtra("cashamt",txtDebitcard.getText());
                intent.putExtra("txtcashamt",txtlbldebitcard.getText().toString());
                startActivity(intent);
                finish();
                break;
            case R.id.txtcredit:
                intent=new Intent(FeeCollection.this,CashDetails.class);
                intent.putExtra("feedate",txtfeedate.getText());
                intent.putExtra("cashamt",txtcreditcard.getText());
                intent.putExtra("txtcashamt",txtlblcredit.getText().toString());
                startActivity(intent);
                finish();
                break;
            case R.id.txtupi:
                intent=new Intent(FeeCollection.this,CashDetails.class);
                intent.putExtra("feedate",txtfeedate.getText());
                intent.putExtra("cashamt",txtupi.getText());
                intent.putExtra("txtcashamt",txtlblupi.getText().toString());
                startActivity(intent);
                finish();
                break;
            case R.id.txtpos:
                intent=new Intent(FeeCollection.this,CashDetails.class);
                intent.putExtra("feedate",txtfeedate.getText());
                intent.putExtra("cashamt",txtpos.getText());
                intent.putExtra("txtcashamt",txtlblpos.getText().toString());
                startActivity(intent);
                finish();
                break;
        }
    }
}
