/*
 * Shows a student's fee dues from a list passed in the fragment arguments, sets them against an
 * advance amount, and lets the user either settle the dues from the advance or pay online. The
 * total in txttotaldues drives both paths. The save button posts an advance-adjust request through
 * Web_Json. The pay button first asks the server which payment method the school uses, then either
 * opens Payment_Option or builds Traknpay payment parameters, fetches a merchant hash on a
 * background task and starts the Traknpay flow. PayableAmt, AdvanceAmt and Total_Amt are set in
 * onCreateView and read later by savevalue and parseResponse, so onCreateView must run first.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Connectionclass;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.R;
import com.solvalor.traknpay.traknpaysdk.TraknpayFlowManager;
import com.solvalor.traknpay.traknpaysdk.TraknpaySdkInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fragment whose click handlers and network callbacks all read views and amounts bound in
 * onCreateView, so none of them can work before the view is created.
 */
public class feedues extends Fragment {

 /**
  * Month range label, the total shown to the user, and the label for that total; the txttotaldues
  * text is also read back later as the amount to pay.
  */
 TextView txtmonths,txttotaldues,txttotallabel;
    /**
     * Error flag, result and message from the last server JSON reply; both the save parsing and
     * the payment-method parsing write them, so each call overwrites the previous values.
     */
    String error,results,msgs;
    ListView listViewFee;
    ProgressBar pb;
    Button btnsave,btnpaynow;

    Connectionclass connectionclass;
    /**
     * Local database; its student list is deleted when an expired session forces a logout.
     */
    DatabaseHelper db;
    /**
     * Stored login details: school, year, student, contact fields and the payment API key are all
     * read from here.
     */
    UserInfo userInfo;
    TextView textView4;
    /**
     * Show the advance amount and the summed net payable amount.
     */
    TextView adv_amt;
    TextView net_amt;
    String strusertype;
    String strschoolname;
    /**
     * Initial value only; onCreateView replaces it with userInfo.YearId().
     */
    String stryearid="2015-16";
    /**
     * Month range of the last item in the dues list, shown in txtmonths.
     */
    String frommonth_Tomonth;
    String regmobileno;


    /**
     * Parsed from the stored school id string, so a non-numeric value throws NumberFormatException
     * in onCreateView.
     */
    int strschoolid;
    /**
     * Set from getStudentid() for Parent users, then from EmpId() for every non-Admin user, in
     * that order.
     */
    int strstudentid;

    LinearLayout pp1;

    /**
     * Sum of every item's payable amount; it starts at 0 and is only added to in onCreateView.
     */
    int PayableAmt=0;
    int AdavanceAmt=0;
    /**
     * Advance amount taken from the last item of the list, not a sum of all items.
     */
    int AdvanceAmt=0;
    /**
     * Amount still to pay after the advance, or the advance left over when it covers the dues; it
     * is also passed to Payment_Option.
     */
    int Total_Amt=0;


    TextView txt_select_fee_month,txt_terms_condition;
    /**
     * Binds views, reads the dues list and user details, wires the click handlers, then computes
     * and shows the totals. The arguments bundle must carry feedues_list; a null bundle or a
     * missing list throws before the view is returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.feedues, container, false);
        userInfo = new UserInfo(getContext());
        db =new DatabaseHelper(getContext());
        adv_amt=(TextView)view.findViewById(R.id.txtAdvanceAmt);
        net_amt=(TextView)view.findViewById(R.id.txtNetAmt);

        pp1=(LinearLayout)view.findViewById(R.id.pp1);

        txt_select_fee_month=(TextView) view.findViewById(R.id.txt_select_fee_month);
        txt_terms_condition=(TextView) view.findViewById(R.id.txt_terms_condition);
        btnpaynow=(Button)view.findViewById(R.id.btnpaynow);


        Bundle bundle = this.getArguments();
        ArrayList<feedues_model> arrayList = bundle.getParcelableArrayList("feedues_list");
        // The year id is refreshed from the stored login before any request uses it.
        stryearid = userInfo.YearId();

        strschoolname = userInfo.schoolname();
        strschoolid = Integer.parseInt(userInfo.SchoolID());
        strusertype = userInfo.getuserType();
        // contains is used, so any user type string that holds Parent matches.
        if (strusertype.contains("Parent")) {
            strstudentid = userInfo.getStudentid();

        }
        // Admins can view the dues but the pay button is hidden for them. For every other type the
        // id is overwritten with EmpId(), including Parent users set just above.
        if (strusertype.contains("Admin")) {
            btnpaynow.setVisibility(View.INVISIBLE);
        } else {
            strstudentid =  userInfo.EmpId();
        }



        textView4=(TextView)view.findViewById(R.id.textView4);
        // OR-ing the flag keeps the existing paint flags and adds underlining.
        textView4.setPaintFlags(textView4.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);



        listViewFee =(ListView)view.findViewById(R.id.listViewFee);
        txtmonths = (TextView) view.findViewById(R.id.txtmonths);
        txttotaldues = (TextView)view.findViewById(R.id.txttotaldues);
        txttotallabel = (TextView)view.findViewById(R.id.txttotallabel1);
        pb = (ProgressBar) view.findViewById(R.id.progressBar2);
        // The progress bar stays hidden until a payment hash request starts.
        pb.setVisibility(View.INVISIBLE);

        btnsave = (Button) view.findViewById(R.id.btnsavenow);



        // Loads the school's sessions so the user can pick another fee period.
        txt_select_fee_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFinacialyear();
            }
        });


        // Shows a fixed refund notice; its only button closes the dialog.
        txt_terms_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setCancelable(true);

                alert.setTitle("Terms And Condition");
                alert.setMessage("Successfull payment is not refundable if any case will be there, can be sorted out on school fee counter only.");


                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.cancel();
                    }
                });

                alert.create();
                alert.show();
            }
        });

        // Settles the dues from the advance amount on the server.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savevalue();
            }
        });



        // Checks the session fields and the amount before asking the server for the payment
        // method.
        btnpaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("udf4value=", String.valueOf(userInfo.SchoolID()));

                // An empty email, user name or mobile number is treated as an expired session;
                // pay_fees later sends these same fields as payer details.
                if (userInfo.getemail().equals("") || userInfo.getusername().equals("") ||
                        userInfo.getmobileno().equals("")) {

                    new AlertDialog.Builder(getContext())
                            .setTitle("")
                            .setMessage("your session has expired please login again")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getContext(), Login_new1.class);
                                    getActivity().startActivity(intent);

                                    // After the login screen starts, the stored login is cleared
                                    // and the logout state recorded. The host activity is then
                                    // finished, so pressing back does not return here.
                                    userInfo.clearAll();
                                    userInfo.setLogoutstate("Logout");
                                    db.deletstudentlist();
                                    getActivity().finish();

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {

                    // Compares the displayed text, so only an exact "0" blocks payment; pay_fees
                    // repeats the same check.
                    if (txttotaldues.getText().toString().equals("0")) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("")
                                .setMessage("  Amount should be greater 0 and  less than 1000000.00")
                                .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }
                    else
                    {
                        check_payment_method();
                    }

                }

            }
        });



        // The adapter is attached only when there is at least one item; an empty list leaves the
        // list view without one.
        if (arrayList.size()>=1)
        {
            listViewFee.setAdapter(new ListAdapter(getActivity().getApplicationContext(), arrayList));
        }

        // Example: items with payable 500 and 300 and an advance of 200 on the last item give
        // PayableAmt 800 and AdvanceAmt 200. The month range also comes from the last item.
        for (int i = 0; i < arrayList.size(); i++)
        {

            feedues_model object =  arrayList.get(i);
            frommonth_Tomonth=object.getFrommonth_Tomonth();
            // Integer.parseInt throws NumberFormatException on blank or decimal strings such as
            // 150.00, which stops view creation.
            AdvanceAmt= Integer.parseInt(object.getAdvanceAmt());
            PayableAmt=PayableAmt+ Integer.parseInt(object.getPayableAmt());

        }

        txtmonths.setText(frommonth_Tomonth);
        net_amt.setText(String.valueOf(PayableAmt));
        adv_amt.setText(String.valueOf(AdvanceAmt));

        // With nothing to pay, both action buttons are hidden and txttotaldues keeps its layout
        // text.
        if (PayableAmt==0)
        {
            btnpaynow.setVisibility(View.INVISIBLE);
            btnsave.setVisibility(View.INVISIBLE);
        }
        else
        {

            // Example: an advance of 1000 against 800 payable gives Total_Amt 200 as leftover and
            // shows 800 as the total. Pay now is removed and save is offered, so the advance
            // covers the dues.
            if (AdvanceAmt >= PayableAmt) {

                Total_Amt = AdvanceAmt - PayableAmt;
                txttotaldues.setText(String.valueOf(PayableAmt));
                btnpaynow.setVisibility(View.GONE);
                btnsave.setVisibility(View.VISIBLE);
            } else {
                // Example: 800 payable with a 200 advance gives 600 shown as the total, and both
                // buttons stay as laid out.
                Total_Amt = PayableAmt - AdvanceAmt;
                txttotaldues.setText(String.valueOf(Total_Amt));

            }
        }

        return  view;
    }

    /**
     * Posts the student, school, year and user ids with the amount to adjust against the advance;
     * parseResponse_save handles the reply. It relies on the amounts computed in onCreateView.
     */
    public void savevalue() {

        HashMap<String, String> post_dict = new HashMap<String, String>();
        post_dict.put("studentid", "" + userInfo.getStudentid());
        post_dict.put("schoolid", "" + userInfo.SchoolID());
        post_dict.put("yearid", "" + userInfo.YearId());

        // When the advance covers everything, the full payable is adjusted, e.g. 800. Otherwise
        // only the difference is sent, e.g. 800 - 200 = 600, and Total_Amt is recomputed the same
        // way.
        if (AdvanceAmt >= PayableAmt)
        {
            post_dict.put("advanceAmount", "" + PayableAmt);
        }

        else
        {
             Total_Amt = PayableAmt - AdvanceAmt;
            post_dict.put("advanceAmount", "" + Total_Amt);

        }

        post_dict.put("userid", "" + userInfo.EmpId());

        // Exceptions raised while parsing the reply are caught and dropped, so such a failure
        // shows nothing to the user.
        new Web_Json(getContext(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseResponse_save(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, post_dict).execute(Base_url_service.BaseUrl + Base_url_service.w_advanceadjust);
    }

    /**
     * Expects a JSON array of objects with error, message and result. A null response is ignored,
     * and a reply that is not a JSON array shows a generic error dialog.
     */
    private void parseResponse_save(String response) {

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int cd = 0; cd < jsonArray.length(); cd++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        JSONObject c = null;
                        c = jsonArray.getJSONObject(cd);
                        error = c.getString("error");

                        // The error value is checked with contains, so any value holding true
                        // counts as failure. On failure the message and result are stored without
                        // being shown.
                        if(error.contains("true"))
                        {
                            msgs = c.getString("message");
                            results = c.getString("result");
                        }

                        else
                        {
                            msgs = c.getString("message");
                            results = c.getString("result");

                            // On success the server's result text is shown and the dashboard
                            // opens; this happens again for each successful element in the array.
                            Toast.makeText(getActivity(),""+results,Toast.LENGTH_SHORT).show();
                            Intent in=new Intent(getContext(),NewDashboard.class);
                            startActivity(in);


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();

                e.printStackTrace();
            } catch (Exception subActivityException) {
                Log.e("subActivityException", String.valueOf(subActivityException));
            }
        }
    }


    /**
     * Text of the last XML text node seen while parsing the hash reply. It is not reset per
     * request, so an earlier value remains if a later parse sets none.
     */
    String responseString;

    /**
     * Asks the server which payment method this school uses; parseResponse picks the route from
     * the flag in the reply.
     */
    public void check_payment_method() {

        HashMap<String, String> post_dict = new HashMap<String, String>();
        post_dict.put("schoolid", "" + userInfo.SchoolID());


        new Web_Json(getContext(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseResponse(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, post_dict).execute(Base_url_service.BaseUrl + Base_url_service.chekpaymethod);
    }

    /**
     * For each element without an error: a flag other than 1 routes to Payment_Option with
     * Total_Amt, and flag 1 routes to online payment after the API key and session details are
     * checked.
     */
    private void parseResponse(String response) {

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int cd = 0; cd < jsonArray.length(); cd++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        JSONObject c = null;
                        c = jsonArray.getJSONObject(cd);
                        error = c.getString("error");

                        if (error.contains("true")) {
                            msgs = c.getString("message");
                            results = c.getString("result");
                        } else

                        {
                            msgs = c.getString("message");
                            results = c.getString("result");
                            String Payment_Method = c.getString("flag");

                            // The comparison ignores case; any flag value except 1 goes to the
                            // alternate payment screen.
                            if (!Payment_Method.equalsIgnoreCase("1")) {

                                // The host activity is finished before the new screen starts; the
                                // Payable_Amt extra carries Total_Amt as an int, e.g. 600.
                                getActivity().finish();
                                Intent in=new Intent(getContext(),Payment_Option.class);
                                in.putExtra("Payable_Amt",Total_Amt);
                                startActivity(in);

                            } else {

                                Log.e("udf4value=", String.valueOf(userInfo.SchoolID()));

                                // A null or empty stored API key means online payment is not set
                                // up for this school, so payment stops with a notice.
                                if (userInfo.getapikey() == null || userInfo.getapikey() == "" || userInfo.getapikey().isEmpty()) {

                                    new AlertDialog.Builder(getContext())
                                            .setTitle("")
                                            .setMessage("Online payment option is not avilable in this school. Please Contact School .")
                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();

                                } else {

                                    // The same session check as the pay button, run again after
                                    // the server reply.
                                    if (userInfo.getemail().equals("") || userInfo.getusername().equals("") ||
                                            userInfo.getmobileno().equals("")) {
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("")
                                                .setMessage("your session has expired please login again")
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(getContext(), Login_new1.class);
                                                        getActivity().startActivity(intent);

                                                        userInfo.clearAll();
                                                        userInfo.setLogoutstate("Logout");
                                                        db.deletstudentlist();
                                                        getActivity().finish();

                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();


                                    } else {
                                        // All checks have passed, so the gateway request is built.
                                        pay_fees();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();

                e.printStackTrace();
            } catch (Exception subActivityException) {
                Log.e("subActivityException", String.valueOf(subActivityException));
            }
        }
    }

    /**
     * Builds the Traknpay payment parameters from stored user data and the displayed total, then
     * starts a background task to fetch the merchant hash. The gateway flow starts only after that
     * hash arrives.
     */
    public void pay_fees() {


        Random _rand = new Random();
        // nextInt(8765) gives 0..8764, so y ranges from 1234 to 9998; e.g. student 57 with y 4021
        // gives "574021".
        int y = _rand.nextInt(8765) + 1234;

        String orderid = "" + userInfo.getStudentid() + String.valueOf(y);

        // The amount is read from the text of txttotaldues, so this guard and the amount sent both
        // depend on that text.
        if (txttotaldues.getText().toString().equals("0"))
        {
            new AlertDialog.Builder(getContext())
                    .setTitle("")
                    .setMessage("  Amount should be greater 0 and  less than 1000000.00")
                    .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        }
        else
          {


            // Shown now and hidden again in onPostExecute of the hash task.
            pb.setVisibility(View.VISIBLE);
            //Create a TraknpayParameter Builder or use one already created
            TraknpaySdkInitializer.PaymentParam.Builder builder = new TraknpaySdkInitializer.PaymentParam.Builder();
            // Values are trimmed before sending, and the stored getOrder_Id() is used as the order
            // id. The amount is the displayed total as a string, e.g. "600".
            builder.setAPiKey(userInfo.getapikey().trim())

                    .setAmount (txttotaldues.getText().toString().trim())                                                    // Payment amount
                    .setEmail(userInfo.getemail().trim())                                            // Payer Email
                    .setName(userInfo.getStudentname().trim())                                           // Payer Name
                    .setPhone(userInfo.getmobileno().trim())
                    .setOrderId(userInfo.getOrder_Id())
                    .setCurrency("INR")                                              // Currency used
                    .setDescription("Phone")                                  // Description
                    .setCity(userInfo.schoolname().trim())                   // Payer City
                    .setState("Delhi")                                               // Payer State
                    .setAddressLine1(userInfo.schoolname().trim())           // Payer Address line 1
                    .setAddressLine2("test")                                         // Payer Address Line 2
                    .setZipCode("110058")                                            // Payer Zip
                    .setCountry("IND")                                               // Payer Country

                    .setReturnUrl("https://school.portal.example/AppPaymentReturn.aspx")     // Return URL / Surl / Furl

                    .setMode("LIVE")
                    .setUdf1(userInfo.getusername().trim())
                    .setUdf2(String.valueOf(userInfo.getStudentid()).trim())
                    .setUdf3("")
                    .setUdf4(userInfo.SchoolID().trim())
                    .setUdf5(userInfo.NYearId().trim())

                    .setReturnActivityPackage("com.exam.user.edumagixnew")
                    .setReturnActivityClass("com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.ResponseActivity");     // Your return Activity full path

            // The built parameters are kept in a field so onPostExecute can add the hash to the
            // same object; the hash request body is generated from them next.
            traknpayPaymentParametersList = builder.build();

            // Create urlPostParameters for hash generation. Note : keys and values are case sensitive.
            urlPostParametersForHash = builder.generatePostRequestParamsforHash(traknpayPaymentParametersList);

            // Call async task to get Hashes from server
            new GetHashesFromServerTask().execute(urlPostParametersForHash);

        }

    }
    /**
     * Form-encoded body sent for hash generation, and the server reply cut down to its bracketed
     * part.
     */
    String urlPostParametersForHash,responses_new;
    /**
     * Parameters shared between pay_fees and the hash task; they must be built before the task
     * finishes.
     */
    private TraknpaySdkInitializer.PaymentParam traknpayPaymentParametersList;
    // Async Task to get Hashes from backend server
    private class GetHashesFromServerTask extends AsyncTask<String, String, String> {
        /**
         * The task posts the hash parameters from a worker thread. doInBackground returns the
         * merchant hash, or an empty string on failure, and onPostExecute either reports the
         * failure or starts the gateway.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pb.setVisibility(View.VISIBLE);

        }

        /**
         * Sends postParams[0] as a form-encoded POST, reads the whole reply, pulls a JSON string
         * out of it and returns its hash value. IO, protocol or JSON errors are logged and leave
         * the result empty.
         */
        @Override
        protected String doInBackground(String... postParams) {
            String merchantHash = "";
            HttpURLConnection conn = null;
            try {
                //Call to your remote server to get the hash
                URL url = new URL("https://webservice.portal.example/payment.asmx/app_payment");
                String postParam = postParams[0];

                Log.e("String before conv",String.valueOf(postParam));

                // Content-Length must be the byte count of the UTF-8 encoding, not the character
                // count, so the body is encoded first.
                byte[] postParamsByte = postParam.getBytes("UTF-8");

                Log.e("byte__to_server",String.valueOf(postParamsByte));

                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                conn.setDoOutput(true);
                conn.getOutputStream().write(postParamsByte);
                // HttpURLConnection throws IOException here for error status codes, which ends in
                // the catch with an empty hash.
                InputStream responseInputStream = conn.getInputStream();
                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteContainer = new byte[1024];
                // Reads in 1 KB chunks until end of stream; each chunk is decoded on its own with
                // the platform charset.
                for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {

                    Log.e("byte_code_recive",String.valueOf(byteContainer));
                    responseStringBuffer.append(new String(byteContainer, 0, i));
                }
                String response = responseStringBuffer.toString();
                Log.e("response_normal",String.valueOf(response));

                // When the reply contains a bracket, the part from the first [ through the first ]
                // is kept; e.g. <x>[{"hash":"ab"}]</x> becomes [{"hash":"ab"}]. Without a bracket
                // the whole reply is used.
                if(response.contains("["))
                {
                    responses_new=  response.substring(response.indexOf("["), response.indexOf("]")+1);
                }

                else
                {
                    responses_new= response.toString();
                }

                Log.e("responses_new", String.valueOf(responses_new));



                // Walks the text as XML and keeps the last text node in responseString. A parser
                // error is only logged, and the walk stops there.
                try {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(new StringReader(responses_new));
                    int eventType = xpp.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_DOCUMENT) {
                            Log.e("Start document", String.valueOf(eventType));
                        } else if (eventType == XmlPullParser.START_TAG) {
                            Log.e("Start tag ", xpp.getName());
                        } else if (eventType == XmlPullParser.END_TAG) {
                            Log.e("End tag ", xpp.getName());
                        } else if (eventType == XmlPullParser.TEXT) {
                            responseString = xpp.getText();
                            Log.e("Text ", xpp.getText());
                        }

                        eventType = xpp.next();
                    }
                    Log.e("End document", xpp.getText());

                }

                catch (Exception e)
                {
                    Log.e("Bad End document", "nothing work");
                }





                // responseString must hold a JSON object with a hash key. A missing key is caught
                // and leaves merchantHash empty, while text that is not a JSON object goes to the
                // outer JSONException handler.
                if(responseString!= null)
                {
                    JSONObject jsonObject = new JSONObject(responseString);

                    try {
                        merchantHash = jsonObject.getString("hash");
                        Log.e("merchantHash", merchantHash);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                Log.e("merchantHash2ndtym",merchantHash);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The connection is released on both the success and the failure paths.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            Log.e("merchantHash3rdty",merchantHash);

            // Never null, since it starts as an empty string.
            return merchantHash;
        }

        /**
         * Runs on the UI thread. An empty result reports failure. Otherwise the hash is attached
         * to the saved parameters and the Traknpay flow starts from the host activity, returning
         * to the activity named in pay_fees.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result.isEmpty() || result.equals("")) {
                Toast.makeText(getContext(), "Could not generate hash", Toast.LENGTH_SHORT).show();
                pb.setVisibility(View.GONE);
            } else {
                // Setting merchant hash in traknpayParameters List
                Log.e("hash :","hash : "+ result);
                traknpayPaymentParametersList.setMerchantHash(result);

                // Invoke Traknpay SDK with the updated payment parameters
                TraknpayFlowManager.startTraknpayFlow(traknpayPaymentParametersList, getActivity());
                pb.setVisibility(View.GONE);

            }
        }
    }






    /**
     * Adapter over the dues items; each row shows a fee name and an amount with alternating
     * backgrounds.
     */
    public class ListAdapter extends BaseAdapter {

        // Declare Variables
        private Context mContext;
        private ArrayList<feedues_model> itemlist;

        public ListAdapter(Context context, ArrayList<feedues_model> itemlist) {

            mContext = context;
            this.itemlist = itemlist;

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

        /**
         * Reuses the recycled row when one is given and otherwise inflates feelist; no holder is
         * kept, so the views are looked up on every call.
         */
        public View getView(final int position, View view, ViewGroup parent) {


            // Declare Variables
            TextView txtfeename, txtfeeamount;
            LinearLayout layout;

            new View(mContext);

            View row_view = view;
            if (row_view == null) {
                LayoutInflater  inflater = (LayoutInflater)mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.feelist, null);


            }


            feedues_model students1 = itemlist.get(position);
            layout = (LinearLayout) view.findViewById(R.id.layout1);

            // Even positions get light blue and odd ones transparent; both branches are needed
            // because recycled rows keep their old background.
            if (position % 2 == 0) {
                layout.setBackgroundColor(getActivity().getResources()
                        .getColor(R.color.lightBlue));
            } else {
                layout.setBackgroundColor(getActivity().getResources()
                        .getColor(android.R.color.transparent));
            }


            txtfeename = (TextView) view.findViewById(R.id.txtfeename);
            txtfeeamount = (TextView) view.findViewById(R.id.txtfeeamount);


            txtfeename.setText(students1.getFeeName());

            // The amount column shows the item's paid amount field.
            txtfeeamount.setText(students1.getPaidAmt());


            return view;
        }
    }

    /**
     * Requests the school's sessions; parseResponsess collects them and opens SelectFeeDate.
     */
    public void getFinacialyear() {

        HashMap<String, String> post_dict = new HashMap<String, String>();
        post_dict.put("Schoolid", "" + userInfo.SchoolID());

        new Web_Json(getContext(), new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsess(response);
            }
        }, post_dict).execute(Base_url_service.BaseUrl + Base_url_service.getsession);
    }


    /**
     * Builds three parallel lists of year id, school id and session, one entry per array element,
     * so index i in each refers to the same session.
     */
    private void parseResponsess(String response) {

        ArrayList<String> arrayYearId=new ArrayList<>();
        ArrayList<String> arraySchoolId=new ArrayList<>();
        ArrayList<String> arraySession=new ArrayList<>();
        String error2 = "";

        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                arrayYearId.clear();
                arraySchoolId.clear();
                arraySession.clear();

                for (int cd = 0; cd < jsonArray.length(); cd++) {

                    try {
                        JSONObject c = null;
                        c = jsonArray.getJSONObject(cd);
                        // The error value of the last element read decides whether the selection
                        // screen opens.
                        error2 = c.getString("error");
                        c.getString("result");

                        arrayYearId.add(c.getString("YearId"));
                        arraySchoolId.add(c.getString("SchoolId"));
                        arraySession.add(c.getString("Session"));


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The lists travel as serializable ArrayList extras.
                if(error2.equals("false"))
                {

                    final Intent in = new Intent(getContext(), SelectFeeDate.class);
                    in.putExtra("arrayYearId",arrayYearId);
                    in.putExtra("arraySchoolId",arraySchoolId);
                    in.putExtra("arraySession",arraySession);
                    getContext().startActivity(in);


                }
            } catch (JSONException e) {
                // A reply that is not a JSON array shows an error dialog; a null reply does
                // nothing.
                new androidx.appcompat.app.AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                e.printStackTrace();
            }
        }
    }
    /**
     * Plain holder for a fee name, amount, year and ids; the second and third constructor
     * arguments fill feeamount and yearid.
     */
    private class FeeNames {

        String feename,feeamount,yearid;
        int schoolid,studentid;
        FeeNames(String name,String id,String feeid1,int schoolid,int studentid) {
            this.feename = name;
            this.feeamount = id;
            this.yearid = feeid1;
            this.schoolid = schoolid;
            this.studentid = studentid;

        }
    }


}
