/*
 * Drives a parent's fee screens end to end under Robolectric. Each test opens the dashboard as a
 * parent, taps the fee tile and reads the dues and paid tabs, then follows the intent each click
 * starts into the next screen by building that activity from it. Helpers wait for pager fragments
 * and adapters to appear, read text out of list rows, and read or change rows in the test database
 * through server.db(). Payment tests set the school's pay flag first, because it decides which
 * gateway path the pay button takes. A nested shadow replaces PdfDocument so that printing a
 * receipt writes a real PDF file.
 */
package com.exam.user.edumagixnew;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Login_new1;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.NewDashboard;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.PayTm_ResponseActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.Track_and_pay.ResponseActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.FeePayment;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.FeeDetails;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.MerchantActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.Payment_Option;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.SelectFeeDate;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.feedues;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.feepaid;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf.PdfReadActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf.PdfWriteActivity;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.parent.fee_parent_section.generatepdf.ViewPdf;
import com.solvalor.traknpay.traknpaysdk.TraknpayActivity;
import com.solvalor.traknpay.traknpaysdk.TraknpayFlowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** A parent's fee jobs from the "Fee Details" tile, against the stand-in's fee rows (stubs/server/sql/30-fees.sql). */
public class FeeJobsTest extends StandInTest {

    /**
     * Reads both tabs of the first child's fee screen; the asserted dues figures hang together as
     * net 9750 minus advance 2000 giving total dues 7750, and the save button stays hidden while
     * dues remain.
     */
    @Test
    public void feeDetailsShowsDuesAndPaidReceipts() throws Exception {
        FeeDetails fees = feeDetails(0);
        View dues = tab(fees, feedues.class), paid = tab(fees, feepaid.class);
        assertEquals(List.of("Tuition Fee", "Annual Charges", "Examination Fee"), column(dues, R.id.listViewFee, R.id.txtfeename));
        assertEquals("April-March", text(dues, R.id.txtmonths));
        assertEquals("9750", text(dues, R.id.txtNetAmt));
        assertEquals("2000", text(dues, R.id.txtAdvanceAmt));
        assertEquals("7750", text(dues, R.id.txttotaldues));
        assertEquals(View.GONE, dues.findViewById(R.id.btnsavenow).getVisibility());
        // Receipt numbers and month ranges are read row by row from the paid list, so the
        // assertions also fix the row order.
        assertEquals(List.of("1001", "1002"), column(paid, R.id.listViewPaidDetail, R.id.txtreceiptno));
        assertEquals(List.of("April-June", "July-September"), column(paid, R.id.listViewPaidDetail, R.id.txtfeemonth));
        assertEquals("17750", text(paid, R.id.txttotalpaid));
    }

    @Test
    public void chosenSessionAndMonthsShowTheirDues() throws Exception {
        FeeDetails fees = feeDetails(0);
        // Clicking the month label starts SelectFeeDate, whose intent is taken with next(fees) and
        // opened by hand, as Robolectric does not start activities on its own.
        tab(fees, feedues.class).findViewById(R.id.txt_select_fee_month).performClick();
        SelectFeeDate select = open(SelectFeeDate.class, next(fees));
        Spinner sessions = select.findViewById(R.id.spFinacial_year), to = select.findViewById(R.id.spToDAte);
        // The end-month spinner gets its adapter only after its data arrives, so the test waits
        // before touching it.
        until(() -> to.getAdapter() != null);
        assertEquals("2024-25", sessions.getSelectedItem());
        assertEquals(2, sessions.getCount());
        assertEquals("April", text(select, R.id.spfrom_month));
        // With the list starting at April as index 0, position 6 is October; the looper is idled
        // so the selection listener runs before the check.
        to.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("October", to.getSelectedItem());
        select.findViewById(R.id.msubmit_bn).performClick();

        // Submitting starts a fresh FeeDetails, so the narrowed dues (April to October, 1500) are
        // read from that new instance, not from the old one.
        View dues = tab(open(FeeDetails.class, next(select)), feedues.class);
        assertEquals("April-October", text(dues, R.id.txtmonths));
        assertEquals("1500", text(dues, R.id.txtNetAmt));
        assertEquals("1500", text(dues, R.id.txttotaldues));
        assertEquals(View.VISIBLE, dues.findViewById(R.id.btnsavenow).getVisibility());
    }

    @Test
    public void payNowThroughTraknpayIsAnsweredNotPaid() throws Exception {
        // Pay flag "1" makes the pay button go straight to the Traknpay screen with no gateway
        // choice in between.
        payFlag("1");
        FeeDetails fees = feeDetails(0);
        tab(fees, feedues.class).findViewById(R.id.btnpaynow).performClick();
        Intent gateway = next(fees);
        // The parameter string must carry the full dues of 7750 and end in a hash of 128 hex
        // digits, which is 64 bytes.
        assertTrue(gateway.getStringExtra(TraknpayFlowManager.PARAMS).matches("api_key=TNP-KEY-GVPS-01&amount=7750&.*&hash=[0-9a-f]{128}"));
        // The gateway activity is opened from the captured intent, and its result intent in turn
        // opens ResponseActivity, which shows the failed status.
        ResponseActivity answer = open(ResponseActivity.class, next(open(TraknpayActivity.class, gateway)));
        assertEquals("Payment Status : Transaction failed: the payment was not made", text(answer, R.id.textView));
        assertEquals("Amount : 7750", text(answer, R.id.rescode));
    }

    @Test
    public void payNowThroughPaytmIsAnsweredNotPaid() throws Exception {
        // Any flag other than "1" routes the pay button to Payment_Option, where the gateway is
        // chosen from a list.
        payFlag("0");
        FeeDetails fees = feeDetails(0);
        tab(fees, feedues.class).findViewById(R.id.btnpaynow).performClick();
        Payment_Option options = open(Payment_Option.class, next(fees));
        pickGateway(options, "PAYTM");
        options.findViewById(R.id.btnpaynow).performClick();
        PayTm_ResponseActivity answer = open(PayTm_ResponseActivity.class, next(options));
        // next(options) has already consumed the response screen's intent, so a null here shows
        // that exactly one activity was started.
        assertNull(shadowOf(options).getNextStartedActivity());
        assertEquals("Payment Status : TXN_FAILURE", text(answer, R.id.textView));
        assertEquals("Amount : 7750", text(answer, R.id.rescode));

        answer.findViewById(R.id.continue_shoping).performClick();
        assertEquals(NewDashboard.class.getName(), next(answer).getComponent().getClassName());
        // The stored Paytm response may be written after the screen shows, so the test polls;
        // count turns SQL errors into unchecked exceptions so it can run inside the lambda.
        until(() -> count("select count(*) from paytm_responses where studentid='101' and status='TXN_FAILURE'") == 1);
        // A failed payment adds no receipt: the student keeps the two receipts shown on the paid
        // tab.
        assertEquals(2, count("select count(*) from fee_receipts where studentid=101 and yearid='2024-25'"));
    }

    @Test
    public void zeroDueOrMissingLoginDetailsStartNoPayment() throws Exception {
        FeeDetails fees = feeDetails(0);
        // Payment_Option is opened directly with a payable amount of 0, so the amount check
        // rejects it before any gateway starts.
        Payment_Option options = open(Payment_Option.class, new Intent(fees, Payment_Option.class).putExtra("Payable_Amt", 0));
        pickGateway(options, "TRAKNPAY");
        options.findViewById(R.id.btnpaynow).performClick();
        assertEquals("  Amount should be greater 0 and  less than 1000000.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(options).getNextStartedActivity());

        // Clearing the stored email makes the pay button treat the session as ended; its dialog's
        // positive button leads to the login screen.
        new UserInfo(fees).setemail("");
        tab(fees, feedues.class).findViewById(R.id.btnpaynow).performClick();
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("your session has expired please login again", shadowOf(expired).getMessage());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Login_new1.class.getName(), next(fees).getComponent().getClassName());
    }

    @Test
    public void advanceSettlesTheDues() throws Exception {
        // The second child has an advance large enough that the dues can be settled with the save
        // button instead of a payment.
        FeeDetails fees = feeDetails(1);
        View dues = tab(fees, feedues.class);
        assertEquals("9000", text(dues, R.id.txttotaldues));
        assertEquals(View.VISIBLE, dues.findViewById(R.id.btnsavenow).getVisibility());
        dues.findViewById(R.id.btnsavenow).performClick();

        NewDashboard home = open(NewDashboard.class, next(fees));
        RecyclerView tiles = home.findViewById(R.id.list_menu_items);
        // Dashboard tiles load asynchronously, so the tile list must have items before tapTile can
        // find "Fee Details".
        until(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        View after = tab(open(FeeDetails.class, next(tapTile(home, "Fee Details"))), feedues.class);
        // After settling, net dues read 0 with 1000 of advance left, and the pay button is hidden.
        assertEquals("0", text(after, R.id.txtNetAmt));
        assertEquals("1000", text(after, R.id.txtAdvanceAmt));
        assertEquals(View.INVISIBLE, after.findViewById(R.id.btnpaynow).getVisibility());
    }

    /**
     * Native graphics mode makes Bitmap and Canvas really draw, which PdfPages needs to rasterise
     * the receipt pages.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PdfPages.class)
    public void receiptPrintsToAPdfThatOpens() throws Exception {
        FeeDetails fees = feeDetails(0);
        ListView receipts = tab(fees, feepaid.class).findViewById(R.id.listViewPaidDetail);
        // getView builds row 1 (the second receipt) directly from the adapter and clicks its print
        // icon without the list being laid out.
        receipts.getAdapter().getView(1, null, receipts).findViewById(R.id.print_view).performClick();
        // Storage permissions are granted before PdfWriteActivity is built, so it finds them held
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent printed = next(fees);
        assertEquals(List.of("101", "101"), printed.getStringArrayListExtra("StudentID"));
        PdfWriteActivity receipt = open(PdfWriteActivity.class, printed);
        // The receipt layout fills after posted work, so the main looper is idled before its
        // fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Tuition Fee", "Examination Fee"), column(receipt.findViewById(R.id.ll_pdflayout), R.id.listViewFee, R.id.txtfeename));
        assertEquals("1002", text(receipt, R.id.sr_no));
        assertEquals("Aarav Kumar", text(receipt, R.id.student_name));
        assertEquals("5250-/", text(receipt, R.id.txttotaldues));
        assertEquals("7250-/", text(receipt, R.id.txtGrandTotal));

        Button generate = receipt.findViewById(R.id.btn_generate);
        generate.performClick();
        // The first click writes the file and relabels the button; the second click opens the
        // written receipt in PdfReadActivity.
        assertEquals("View Receipt", generate.getText().toString());
        byte[] pdf = Files.readAllBytes(Paths.get(PdfWriteActivity.receiptpath));
        // The file must begin with the PDF header written by PdfPages and be more than 2000 bytes
        // long, which shows page images were embedded.
        assertTrue(new String(pdf, 0, 8).startsWith("%PDF-1.4") && pdf.length > 2000);
        generate.performClick();
        PdfReadActivity shown = open(PdfReadActivity.class, next(receipt));
        assertEquals("Green Valley Public School", text(shown, R.id.txttoolbarschoolname));
    }

    @Test
    public void aFreshInstallAsksForBothStoragePermissionsForTheReceipt() throws Exception {
        FeeDetails fees = feeDetails(0);
        ListView receipts = tab(fees, feepaid.class).findViewById(R.id.listViewPaidDetail);
        receipts.getAdapter().getView(1, null, receipts).findViewById(R.id.print_view).performClick();
        PdfWriteActivity receipt = open(PdfWriteActivity.class, next(fees));
        // With no permissions granted, the receipt screen asks for read and write storage together
        // in one request.
        String[] asked = shadowOf(receipt).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permission answer is delivered by hand with write denied, and one denial is enough
        // to raise the toast.
        receipt.onRequestPermissionsResult(PdfWriteActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeScreensNothingStartsWorkWithWhatTheyRead() throws Exception {
        Activity home = dashboardAs(PARENT);
        // FeePayment builds its checkout query from the student name and admission number in these
        // preferences, so they are written before it opens.
        home.getSharedPreferences("MyPref", 0).edit().putString("Student_Name", "Aarav Kumar").putString("Student_Admno", "GV-101").commit();
        FeePayment page = open(FeePayment.class, new Intent(home, FeePayment.class).putExtra("dueamount", "7750"));
        assertEquals("https://fees-portal.example/User/feetoCheckout.aspx?Name=Aarav%20Kumar&AdmissionNo=GV-101&Amount=7750"
                + "&schoolid=1&Yearid=2024-25&userid=101&entrymode=Online&strloginid=101", loaded(page, R.id.webViewpaynow));
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://webservice.example/download/7865THtests-example.xls",
                loaded(open(ViewPdf.class, null), R.id.webview));

        MerchantActivity merchant = open(MerchantActivity.class, null);
        // MerchantActivity shows a progress dialog while preparing, and its button is only clicked
        // once that dialog is gone.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        merchant.findViewById(R.id.start_transaction).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the whole gateway response, so the test matches the failure status and
        // merchant id inside it.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Payment Transaction response .*STATUS=TXN_FAILURE.*"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("MID=GVPSCH51203984"));
    }

    /** FeeDetails of the parent's child at childRow, opened from the tile. */
    private static FeeDetails feeDetails(int childRow) throws InterruptedException {
        // childRow picks which of the parent's children the dashboard is opened for; 0 and 1 are
        // the two used above.
        return open(FeeDetails.class, next(tapTile(dashboardAs(PARENT, childRow), "Fee Details")));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible, so its views and
        // first loads are in place before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of the tab of that fragment type, once the pager has made it. */
    private static View tab(FeeDetails fees, Class<? extends Fragment> type) throws InterruptedException {
        // A lambda can only capture effectively final locals, so the found view leaves the lambda
        // through this one-element array.
        View[] view = new View[1];
        // The pager creates tab fragments lazily and a fragment's view may still be null, so the
        // check only succeeds once a fragment of that type has a view.
        until(() -> fees.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && (view[0] = f.getView()) != null));
        return view[0];
    }

    /** Payment_Option's list of gateways, once they and the Paytm checksum have come. */
    private static RecyclerView gateways(Payment_Option options) throws InterruptedException {
        RecyclerView gateways = options.findViewById(R.id.recycler_view_pay);
        // The pay button needs both gateways listed and the checksum stored in UserInfo; waiting
        // on all three prevents a click that arrives too early.
        until(() -> gateways.getAdapter() != null && gateways.getAdapter().getItemCount() == 2
                && !new UserInfo(options).hash_value().isEmpty());
        return gateways;
    }

    private static void pickGateway(Payment_Option options, String type) throws InterruptedException {
        RecyclerView gateways = gateways(options);
        // The fixed count of 2 matches the two gateways that gateways() waits for.
        for (int i = 0; i < 2; i++) {
            View row = row(gateways, i);
            // Clicking the radio button of the matching row fires whatever listener the adapter
            // bound to it.
            if (text(row, R.id.pay_name).equals(type)) row.findViewById(R.id.radio).performClick();
        }
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder by hand gives a row view without needing the RecyclerView
        // laid out; each call makes a new view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * Both text helpers cast to TextView, so an id that names a view of another type fails with a
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of that list. */
    private static List<String> column(View root, int list, int id) {
        // Rows are made by calling the adapter's getView with no recycled view, so every row is
        // built even if the list was never measured.
        ListView view = root.findViewById(list);
        ListAdapter rows = view.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            texts.add(text(rows.getView(i, null, view), id));
        }
        return texts;
    }

    /** Sets how the school takes payments: "1" Traknpay directly, else the gateways of Payment_Option. */
    private static void payFlag(String flag) throws Exception {
        // The update touches only school 1's settings row, the school the test parent's fee
        // screens read.
        try (Connection db = server.db(); PreparedStatement st = db.prepareStatement("update fee_settings set payflag=? where schoolid=1")) {
            st.setString(1, flag);
            st.executeUpdate();
        }
    }

    private static int count(String sql) {
        try (Connection db = server.db(); ResultSet rs = db.createStatement().executeQuery(sql)) {
            // The query is expected to return one row holding a single number, such as a count(*)
            // result.
            rs.next();
            return rs.getInt(1);
        } catch (Exception e) {
            // Wrapping keeps count free of checked exceptions so it fits inside the lambdas given
            // to until.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric has no PDF backend behind PdfDocument (its natives do nothing): this shadow keeps each page's
     * drawing in a bitmap and writes the pages as a PDF of JPEG images.
     */
    @Implements(PdfDocument.class)
    public static class PdfPages {
        /**
         * Each shadowed PdfDocument keeps its own page bitmaps; they stay here until writeTo
         * serialises them.
         */
        private final List<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // The page bitmap takes its size from the PageInfo; ARGB_8888 keeps full colour before
            // JPEG compression.
            Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            pages.add(page);
            // The page is built by reflection around a Canvas over the bitmap, so whatever the
            // activity draws on the page lands in that bitmap.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class, ClassParameter.from(Canvas.class, new Canvas(page)),
                    ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        /**
         * Finishing a page needs no work, since its drawing already sits in the bitmap kept by
         * startPage.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        /**
         * Closing keeps the bitmaps, so writeTo still has every page.
         */
        @Implementation
        protected void close() {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            pdf.write("%PDF-1.4\n".getBytes(US_ASCII));
            List<Integer> at = new ArrayList<>();
            StringBuilder kids = new StringBuilder();
            // object() numbers objects in the order they are written: catalog 1, page tree 2, then
            // three per page, so page i is object 3+3i; with two pages the kid list reads "3 0 R 6
            // 0 R".
            for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
            object(pdf, at, "<</Type/Catalog/Pages 2 0 R>>", null);
            object(pdf, at, "<</Type/Pages/Count " + pages.size() + "/Kids[" + kids + "]>>", null);
            for (int i = 0; i < pages.size(); i++) {
                Bitmap page = pages.get(i);
                // For page i, n is its page object, n+1 its content stream and n+2 its image,
                // matching the write order below.
                int w = page.getWidth(), h = page.getHeight(), n = 3 + 3 * i;
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                // The content stream scales the image's unit square to w by h points and paints
                // it, so the image fills the MediaBox.
                byte[] draw = ("q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q").getBytes(US_ASCII);
                object(pdf, at, "<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + w + " " + h + "]/Resources<</XObject<</Im "
                        + (n + 2) + " 0 R>>>>/Contents " + (n + 1) + " 0 R>>", null);
                object(pdf, at, "<</Length " + draw.length + ">>", draw);
                // DCTDecode lets the JPEG bytes go in unchanged as the image stream, with Length
                // giving their exact size.
                object(pdf, at, "<</Type/XObject/Subtype/Image/Width " + w + "/Height " + h + "/ColorSpace/DeviceRGB"
                        + "/BitsPerComponent 8/Filter/DCTDecode/Length " + jpeg.size() + ">>", jpeg.toByteArray());
            }
            // startxref must point at this byte offset, so it is taken before the table is
            // written.
            int xref = pdf.size();
            // The table holds one entry per object plus the free entry 0; each entry is exactly 20
            // bytes, as the format requires.
            StringBuilder end = new StringBuilder("xref\n0 " + (at.size() + 1) + "\n0000000000 65535 f \n");
            // Entry k holds the byte offset of object k, because the offsets were collected in
            // object-number order.
            for (int offset : at) end.append(String.format("%010d 00000 n \n", offset));
            end.append("trailer\n<</Size ").append(at.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
            pdf.write(end.toString().getBytes(US_ASCII));
            out.write(pdf.toByteArray());
        }

        private static void object(ByteArrayOutputStream pdf, List<Integer> at, String dictionary, byte[] stream) throws IOException {
            // The offset is recorded before writing, and the list's new size becomes the object
            // number, so offsets and numbers cannot drift apart.
            at.add(pdf.size());
            pdf.write((at.size() + " 0 obj\n" + dictionary + "\n").getBytes(US_ASCII));
            // Dictionary-only objects pass null; stream objects get their bytes between stream and
            // endstream markers.
            if (stream != null) {
                pdf.write("stream\n".getBytes(US_ASCII));
                pdf.write(stream);
                pdf.write("\nendstream\n".getBytes(US_ASCII));
            }
            pdf.write("endobj\n".getBytes(US_ASCII));
        }
    }
}
