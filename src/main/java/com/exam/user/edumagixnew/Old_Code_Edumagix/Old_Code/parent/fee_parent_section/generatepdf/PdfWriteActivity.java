/*
 * Shows a fee receipt built from parallel string lists passed in as intent extras, and on request
 * saves that receipt layout as a one-page PDF on external storage. onCreate calls init first,
 * because init fills the lists the model-building loop reads. fn_permission then sets
 * boolean_permission, and the click handler checks that flag. Each list index becomes one
 * Feepaid_model row in the ListView. The paid amounts are summed for the totals. After a
 * successful write, boolean_save turns the generate button into a link to PdfReadActivity.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.Feepaid_model;
import com.exam.user.edumagixnew.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class PdfWriteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Snapshot of ll_pdflayout taken on click; createPdf replaces it with a copy scaled to the
     * screen size.
     */
    Bitmap bitmap;
    ProgressDialog progressDialog;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores callbacks
     * carrying any other code.
     */
    public static int REQUEST_PERMISSIONS = 1;
    Button btn_generate;
    /**
     * True only once both storage permissions are held; until then the generate button does
     * nothing.
     */
    boolean boolean_permission;
    /**
     * Set after a PDF is written successfully, so later clicks open the reader instead of writing
     * another file.
     */
    boolean boolean_save;
    ImageView iv_image;
    LinearLayout ll_pdflayout;
    TextView txt_sr_no, txt_schoolname, txt_address, txt_date,
            txt_stu_name, txt_father_name, txt_class_name,
            txt_month, txt_session, txtAdavancedues, txttotaldues, txt_GrandTotal,txt_Feetype, tv_link;
    UserInfo userInfo;

    ListView listView;

    /**
     * Static, so the path of the most recently written receipt stays readable from any class after
     * this activity finishes.
     */
    public static String receiptpath;
    ArrayList<String> arrayFeeId, arrayNmae, arrayMonth, arrayFathername, arrayTotalPaid, arrayclassname,
            arrayFeetype, arrayFdate, arrayPaidAmt, arraySession, arraySchoollogo, arraySchooladdress, arraySchoolname, arrayFeename, arrayamtPaid;
    ArrayList<Feepaid_model> feepaid_list1;
    ArrayList<String> arrayGrandtotal;
    ArrayList<String> arrayAdvance;

    int PayableAmt = 0;
    String frommonth_Tomonth, advance, grandTotal;
    ArrayList<String> FeeType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_write);
        init();
        fn_permission();
        listener();


        //tabel use code
        for (int i = 0; i < arrayFeeId.size(); i++) {
            Feepaid_model fee_paid = new Feepaid_model();
            fee_paid.setFeedate(arrayFdate.get(i));
            fee_paid.setFeename(arrayFeename.get(i));
            fee_paid.setName(arrayNmae.get(i));
            fee_paid.setFathername(arrayFathername.get(i));
            fee_paid.setClassname(arrayclassname.get(i));
            fee_paid.setReceiptno(arrayFeeId.get(i));
            fee_paid.setMonth(arrayMonth.get(i));
            fee_paid.setPaid(arrayPaidAmt.get(i));
            fee_paid.setSchoolname(arraySchoolname.get(i));
            fee_paid.setSchooladdress(arraySchooladdress.get(i));
            fee_paid.setLogo(arraySchoollogo.get(i));
            fee_paid.setSession(arraySession.get(i));
            fee_paid.setTotalpaid(arrayTotalPaid.get(i));
            fee_paid.setAdvanceAmt(arrayAdvance.get(i));
            fee_paid.setGradeAmt(arrayGrandtotal.get(i));
            fee_paid.setFeetype(arrayFeetype.get(i));
            feepaid_list1.add(fee_paid);
        }
        // The adapter is attached only when there is at least one row, so an empty receipt keeps
        // the ListView empty.
        if (feepaid_list1.size() >= 1) {

            listView.setAdapter(new ListAdapter(PdfWriteActivity.this, feepaid_list1));

        }
        // Month, advance and grand total are overwritten on each pass, so the last row's values
        // win. Only the paid amount accumulates: paid values "500" and "300" give PayableAmt 800,
        // shown as "800-/". A non-numeric paid value makes parseInt throw NumberFormatException.
        for (int j = 0; j < feepaid_list1.size(); j++) {
            Feepaid_model model = feepaid_list1.get(j);
            frommonth_Tomonth = model.getMonth();
            advance = model.getAdvanceAmt();
            grandTotal = model.getGradeAmt();

            PayableAmt = PayableAmt + Integer.parseInt(model.getPaid());
        }
//Due Amount
        txtAdavancedues.setText(advance + "-/");
        txttotaldues.setText(PayableAmt + "-/");
        txt_GrandTotal.setText(grandTotal + "-/");
        txt_month.setText(frommonth_Tomonth);

    }

    /**
     * Binds the views and replaces every list with the matching intent extra, cast unchecked to
     * ArrayList<String>. arrayGrandtotal and arrayAdvance are only ever assigned from extras.
     */
    private void init() {
        userInfo = new UserInfo(this);
        btn_generate = findViewById(R.id.btn_generate);
        iv_image = findViewById(R.id.iv_image);
        ll_pdflayout = findViewById(R.id.ll_pdflayout);

        txt_sr_no = findViewById(R.id.sr_no);
        txt_date = findViewById(R.id.fee_date);
        txt_stu_name = findViewById(R.id.student_name);
        txt_schoolname = findViewById(R.id.schoolname);
        txt_Feetype = findViewById(R.id.txt_feetype);
        txt_address = findViewById(R.id.schooladdress);
        txt_session = findViewById(R.id.session_view);
        txt_father_name = findViewById(R.id.par_name);
        txt_class_name = findViewById(R.id.txt_class);
        txt_month = findViewById(R.id.txt_month);
        txtAdavancedues = findViewById(R.id.txtAdvancedues);
        txttotaldues = findViewById(R.id.txttotaldues);
        txt_GrandTotal = findViewById(R.id.txtGrandTotal);

        listView = findViewById(R.id.listViewFee);

        feepaid_list1 = new ArrayList<Feepaid_model>();
        arrayFeeId = new ArrayList<String>();
        arrayNmae = new ArrayList<String>();
        arrayMonth = new ArrayList<String>();
        arrayFathername = new ArrayList<String>();
        arrayclassname = new ArrayList<String>();
        arrayFeetype = new ArrayList<String>();
        arrayFdate = new ArrayList<String>();
        arrayPaidAmt = new ArrayList<String>();
        arrayTotalPaid = new ArrayList<String>();
        arrayamtPaid = new ArrayList<String>();
        arrayFeename = new ArrayList<String>();
        arraySession = new ArrayList<String>();
        arraySchooladdress = new ArrayList<String>();
        arraySchoolname = new ArrayList<String>();
        arraySchoollogo = new ArrayList<String>();


        arrayFeeId.clear();
        arrayNmae.clear();
        arrayFathername.clear();
        arrayclassname.clear();
        arrayFdate.clear();
        arrayPaidAmt.clear();
        arrayMonth.clear();
        arrayTotalPaid.clear();
        arrayamtPaid.clear();
        feepaid_list1.clear();
        arrayFeename.clear();
        arraySchooladdress.clear();
        arraySchoolname.clear();
        arraySession.clear();
        arraySchoollogo.clear();
        arrayFeetype.clear();

        // These assignments replace the freshly created lists, so the clear calls above have no
        // effect on what onCreate reads.
        arrayFeeId = (ArrayList<String>) getIntent().getSerializableExtra("arrayFeeId");
        arrayNmae = (ArrayList<String>) getIntent().getSerializableExtra("arrayname");
        arrayclassname = (ArrayList<String>) getIntent().getSerializableExtra("arrayclassname");
        arrayFathername = (ArrayList<String>) getIntent().getSerializableExtra("arrayFathername");
        arrayFeetype = (ArrayList<String>) getIntent().getSerializableExtra("arrayFeetype");
        arrayFdate = (ArrayList<String>) getIntent().getSerializableExtra("arrayFdate");
        arrayPaidAmt = (ArrayList<String>) getIntent().getSerializableExtra("arrayPaidAmt");
        arrayTotalPaid = (ArrayList<String>) getIntent().getSerializableExtra("arrayTotalPaid");
        arrayMonth = (ArrayList<String>) getIntent().getSerializableExtra("arraymonth");
        arrayFeename = (ArrayList<String>) getIntent().getSerializableExtra("arrayfeename");
        arraySchoolname = (ArrayList<String>) getIntent().getSerializableExtra("arraySchoolname");
        arraySchooladdress = (ArrayList<String>) getIntent().getSerializableExtra("arraySchooladdress");
        arraySession = (ArrayList<String>) getIntent().getSerializableExtra("arraySession");
        arraySchoollogo = (ArrayList<String>) getIntent().getSerializableExtra("arraySchoollogo");
        arrayGrandtotal = (ArrayList<String>) getIntent().getSerializableExtra("arrayGrandTotal");
        arrayAdvance = (ArrayList<String>) getIntent().getSerializableExtra("arrayAdvance");


    }

    private void listener() {
        btn_generate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_generate:
                // The second click after a successful save opens the reader; the first click with
                // permission writes the file.
                if (boolean_save) {
                    startActivity(new Intent(getApplicationContext(), PdfReadActivity.class));
                } else {
                    if (boolean_permission) {

                        progressDialog = new ProgressDialog(PdfWriteActivity.this);
                        progressDialog.setMessage("Please wait");
                        // Captures the layout at its current on-screen size. The layout must
                        // already be measured, since a zero width or height makes
                        // Bitmap.createBitmap throw.
                        bitmap = loadBitmapFromView(ll_pdflayout, ll_pdflayout.getWidth(), ll_pdflayout.getHeight());

                        createPdf();

                    }
                }
                break;

        }
    }

    /**
     * Builds a single page sized to the display's pixel dimensions and draws the captured bitmap
     * stretched to fill it. It then writes the document to external storage under a partly random
     * name. On success it flips the button to view mode; on failure it shows the exception in a
     * toast.
     */
    private void createPdf() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Page size comes from the display metrics, not from the layout, so the bitmap is scaled
        // to screen proportions whatever the layout's own aspect ratio.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);

        // Stretches independently in each direction: a 1080x1500 capture on a 1080x2340 screen
        // becomes 1080x2340.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        // nextInt(8765) yields 0..8764, so tempNo falls in 1234..9998 and is appended straight
        // after the student name.
        int tempNo = new Random().nextInt(8765) + 1234;


        // The file goes in the root of external storage; the name contains a space and the raw
        // student name, and two receipts can collide when tempNo repeats.
        receiptpath = android.os.Environment.getExternalStorageDirectory() + "/Fee Receipt_" + userInfo.getStudentname() + String.valueOf(tempNo) + ".pdf";


        File myfile = new File(receiptpath);

        // try-with-resources closes the stream even when writeTo throws; boolean_save changes only
        // after a complete write.
        try (FileOutputStream fos = new FileOutputStream(myfile)) {
            document.writeTo(fos);
            btn_generate.setText("View Receipt");

            boolean_save = true;

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // Runs on both the success and failure paths, releasing the PdfDocument's native
        // resources.
        document.close();
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. Content outside that size is
     * clipped, and any area the view leaves undrawn stays transparent.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }


    /**
     * boolean_permission is set here only when both permissions are already held. Otherwise they
     * are requested together in a single call. No request is made for a permission
     * whose rationale is due.
     */
    private void fn_permission() {


        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            ArrayList<String> toRequest = new ArrayList<String>();
            if ((ActivityCompat.shouldShowRequestPermissionRationale(PdfWriteActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            } else {
                toRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }

            if ((ActivityCompat.shouldShowRequestPermissionRationale(PdfWriteActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {

            } else {
                toRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            if (!toRequest.isEmpty()) {
                ActivityCompat.requestPermissions(PdfWriteActivity.this, toRequest.toArray(new String[0]), REQUEST_PERMISSIONS);
            }

        } else {
            boolean_permission = true;


        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are ignored; current permission state is queried again instead, so a
        // partial grant still leaves the flag false.
        if (requestCode == REQUEST_PERMISSIONS) {
            // boolean_permission is set only when both storage permissions are held.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;


            } else {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /**
     * Inner (non-static) adapter, so each getView can write into the activity's receipt header
     * views as well as its own row.
     */
    class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Feepaid_model> itemlist;

        public ListAdapter(Context c, ArrayList<Feepaid_model> item) {
            mContext = c;
            itemlist = item;
        }

        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int position) {
            return position;
        }


        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given and inflates R.layout.feelist otherwise. It fills the
         * row's fee name and paid amount. It then overwrites the shared header fields and logo
         * with this item's data, so the header reflects whichever row was bound last.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid = new View(mContext);
            LayoutInflater inflater;

            if (convertView == null) {

                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.feelist, null);
            }

            final Feepaid_model item = itemlist.get(position);

            LinearLayout layout1 = convertView.findViewById(R.id.layout1);

            // Every row gets a white background here, whatever its position.
            layout1.setBackgroundColor(getResources().getColor(R.color.white));

            if (position % 2 == 0) {
                layout1.setBackgroundColor(getResources().getColor(R.color.white));
            }
            TextView txtfeename, txtfeeamt;

            txtfeename = convertView.findViewById(R.id.txtfeename);
            txtfeename.setText(item.getFeename());

            txtfeeamt = convertView.findViewById(R.id.txtfeeamount);
            txtfeeamt.setText(item.getPaid());

            //Fee Information

            txt_sr_no.setText(item.getReceiptno());
            txt_stu_name.setText(item.getName());
            txt_father_name.setText(item.getFathername());
            txt_date.setText(item.getFeedate());
            txt_class_name.setText(item.getClassname());
            txt_month.setText(item.getMonth());
            txt_schoolname.setText(item.getSchoolname());
            txt_address.setText(item.getSchooladdress());
            txt_session.setText("Session : " + item.getSession());
            txt_Feetype.setText(item.getFeetype());


            // Picasso loads the logo asynchronously and fits it into the header image with
            // center-crop. The logo is requested again for each row bound.
            Picasso.with(PdfWriteActivity.this).load(item.getLogo()).centerCrop().fit().into(iv_image);
            return convertView;
        }
    }
}
