// Stands in for the school's fee services. DownloadService.asmx: /feepaid (E-07), /feeCalculation2019updated (E-08),
// /feeCalculationupdated (E-09), /getsession (E-10), /getmonthlist (E-11), /chekpaymethod (E-12), /advanceadjust (E-13),
// /paymethod (E-14), /receiptdownload (E-15); paytmpay.asmx/paytmpayment (E-99), UploadService.asmx/paytmsavedata (E-87),
// and the payment host's payment.asmx/app_payment (E-105), which signs a Traknpay request with the merchant's salt.
// Dues are computed from the fee heads charged per month, concessions and receipt lines (stubs/server/sql/30-fees.sql);
// a receipt is posted only for an advance adjustment. A Paytm response is kept but never taken as a payment.
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Fees implements Area {

    private static final String DS = "/DownloadService.asmx/", KEY = "studentid=? and schoolid=? and yearid=?";

    /** Per fee head over the months of seqno from..to: charged, concession, still payable and paid. */
    private static final String DUES = "select feeid as FeeId, feename as FeeName, sum(charged) as CurrentDues,"
            + " sum(concession) as Concession, sum(charged - concession - paid) as PayableAmt, sum(paid) as PaidAmt"
            + " from fee_student_months where " + KEY + " and seqno between ? and ? group by feeid, feename order by feeid";

    /** One row per fee head of a receipt, with the receipt's, student's and school's details. */
    private static final String RECEIPT = "select t.receiptno as ReceiptNo, s.name, p.AccountHolderName as fathername,"
            + " t.paymenttype as PaymentType, t.feedate as FeeDate, e.currentclass as CurrentClass, sum(l.amount) as Paidamt,"
            + " t.feetotal as TOTALPAID, t.advance, t.feetotal + t.advance as GrandTotal, s.studentid as StudentID,"
            + " t.months as [month], h.feename as FeeName, f.address as SchAdd1, c.schname as SchName, t.yearid as YearId, c.logo"
            + " from fee_receipt_totals t join fee_receipt_lines l on l.receiptno = t.receiptno join fee_heads h on h.feeid = l.feeid"
            + " join studentdata s on s.studentid = t.studentid join parents p on p.parentid = s.parentid"
            + " join schools c on c.schoolid = t.schoolid join fee_students e on e.studentid = t.studentid and e.yearid = t.yearid"
            + " left join fee_settings f on f.schoolid = t.schoolid where t.schoolid = ? and t.yearid = ? and t.receiptno = ?"
            + " and t.studentid = ? group by t.receiptno, s.name, p.AccountHolderName, t.paymenttype, t.feedate, e.currentclass,"
            + " t.feetotal, t.advance, s.studentid, t.months, h.feeid, h.feename, f.address, c.schname, t.yearid, c.logo order by h.feeid";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put(DS + "feepaid", (p, db) -> Reply.ok(Reply.rows(db, "select receiptno, feedate, months as [Month],"
                + " feetotal + advance as Paid from fee_receipt_totals where " + KEY + " order by receiptno", key(p))));
        routes.put(DS + "feeCalculation2019updated", (p, db) -> dues(db, p, 1, 12));
        routes.put(DS + "feeCalculationupdated", (p, db) -> dues(db, p, seqno(db, p.get("frommonth")), seqno(db, p.get("tomonth"))));
        routes.put(DS + "getsession", (p, db) -> Reply.ok(Reply.rows(db, "select yearid as YearId, schoolid as SchoolId,"
                + " yearid as Session from fee_sessions where schoolid=? order by yearid desc", p.get("schoolid"))));
        routes.put(DS + "getmonthlist", (p, db) -> {
            List<Map<String, Object>> months = Reply.rows(db, "select distinct monthid as MonthId, monthname as MonthName, seqno"
                    + " from fee_student_months where " + KEY + " order by seqno", p.get("STUDENTID"), p.get("schoolid"), p.get("Yearid"));
            for (Map<String, Object> m : months) {
                m.put("FROMM", months.get(0).get("MonthName"));
                m.put("TOM", m.get("MonthName"));
            }
            return Reply.ok(months);
        });
        routes.put(DS + "chekpaymethod", (p, db) -> Reply.ok(Reply.rows(db, "select payflag as flag from fee_settings where schoolid=?", p.get("schoolid"))));
        routes.put(DS + "paymethod", (p, db) -> Reply.ok(Reply.rows(db, "select sno, Type, logo from fee_gateways where schoolid=? order by sno", p.get("schoolid"))));
        routes.put(DS + "advanceadjust", (p, db) -> {
            int amount = Integer.parseInt(p.get("advanceAmount"));
            if (amount > Integer.parseInt(one(db, "select coalesce(sum(advance), 0) from fee_receipts where " + KEY, key(p)))) {
                return Reply.error("Advance Adjustment", "The advance is less than " + amount);
            }
            return Reply.ok(List.of(Map.of("receiptno", post(db, key(p), amount))),
                    "Saved", "Dues of " + amount + " settled from the advance");
        });
        routes.put(DS + "receiptdownload", (p, db) -> {
            List<Map<String, Object>> rows = Reply.rows(db, RECEIPT, p.get("schoolid"), p.get("yearid"), p.get("receiptno"), p.get("studentid"));
            for (Map<String, Object> r : rows) r.put("words", "Rupees " + words(Long.parseLong((String) r.get("GrandTotal"))) + " Only");
            return Reply.ok(rows);
        });
        routes.put("/paytmpay.asmx/paytmpayment", (p, db) -> {
            List<Map<String, Object>> rows = Reply.rows(db, "select paytm_mid as mid, paytm_mkey as mkey, paytm_callback as retnurl,"
                    + " paytm_industry as industryid from fee_settings where schoolid=? and paytm_mid is not null", p.get("schoolid"));
            for (Map<String, Object> r : rows) {
                r.put("hash", hash("SHA-256", r.get("mkey") + "|" + r.get("mid") + "|" + p.get("order_id") + "|" + p.get("amount")
                        + "|" + p.get("emailid") + "|" + p.get("phone")));
                r.put("cusid", p.get("emailid"));
                r.put("retnurl", r.get("retnurl") + p.get("order_id"));
            }
            return Reply.ok(rows);
        });
        routes.put("/UploadService.asmx/paytmsavedata", (p, db) -> {
            String jshon = p.get("jshon"), status = field(jshon, "STATUS");
            Reply.update(db, "insert into paytm_responses (schoolid, studentid, name, yearid, merchantcode, status, jshon)"
                    + " values (?,?,?,?,?,?,?)", p.get("schoolid"), p.get("studentid"), p.get("name"), p.get("yearid"),
                    p.get("merchantcode"), status, jshon);
            return Reply.error("Payment not received", field(jshon, "RESPMSG"));
        });
        routes.put("/payment.asmx/app_payment", (p, db) -> {
            String salt = one(db, "select salt from fee_settings where apikey=?", p.get("api_key"));
            String hash = salt == null ? "" : hash("SHA-512", salt + "|" + String.join("|", p.values()));
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">"
                    + Reply.json(Map.of("hash", hash)) + "</string>";
        });
    }

    private static Object[] key(Map<String, String> p) {
        return new Object[]{p.get("studentid"), p.get("schoolid"), p.get("yearid")};
    }

    /** The fee heads due over the months of seqno from..to, each row with the student's totals and payment keys. */
    private static String dues(Connection db, Map<String, String> p, int from, int to) throws SQLException {
        Object[] key = key(p);
        List<Map<String, Object>> heads = Reply.rows(db, DUES, key[0], key[1], key[2], from, to);
        if (heads.isEmpty()) return Reply.ok(heads);
        long paid = 0;
        for (Map<String, Object> h : heads) paid += Long.parseLong((String) h.get("PaidAmt"));
        Map<String, Object> extra = Reply.rows(db, "select (select coalesce(sum(advance), 0) from fee_receipts where " + KEY + ") as totaladvance,"
                + " (select concat(a.monthname, '-', b.monthname) from fee_months a, fee_months b where a.seqno = ? and b.seqno = ?) as frommonth_Tomonth,"
                + " salt, apikey, concat(?, (select coalesce(max(receiptno), 0) + 1 from fee_receipts)) as orderid"
                + " from fee_settings where schoolid=?", key[0], key[1], key[2],
                Math.max(from, 1), Math.min(to, 12), key[0], key[1]).get(0);
        for (Map<String, Object> h : heads) {
            h.putAll(extra);
            h.put("amountpaid", String.valueOf(paid));
            h.put("yearid", key[2]);
        }
        return Reply.ok(heads);
    }

    /**
     * Posts a receipt that pays the student's oldest unpaid head-months with amount taken from the advance; the advance
     * goes down by what was paid. Returns the receipt number.
     */
    private static String post(Connection db, Object[] key, int amount) throws SQLException {
        Reply.update(db, "insert into fee_receipts (studentid, schoolid, yearid, feedate, paymenttype, advance) values (?,?,?,?,?,0)",
                key[0], key[1], key[2], LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "Advance Adjustment");
        String no = one(db, "select scope_identity()");
        int left = amount;
        for (Map<String, Object> d : Reply.rows(db, "select feeid, monthid, charged - concession - paid as due from fee_student_months"
                + " where " + KEY + " and charged - concession - paid > 0 order by seqno, feeid", key)) {
            int take = Math.min(left, Integer.parseInt((String) d.get("due")));
            if (take == 0) break;
            Reply.update(db, "insert into fee_receipt_lines values (?,?,?,?)", no, d.get("feeid"), d.get("monthid"), take);
            left -= take;
        }
        Reply.update(db, "update fee_receipts set advance=? where receiptno=?", left - amount, no);
        return no;
    }

    private static int seqno(Connection db, String monthid) throws SQLException {
        return Integer.parseInt(one(db, "select seqno from fee_months where monthid=?", monthid));
    }

    /** The first column of the first row, or null. */
    private static String one(Connection db, String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = Reply.rows(db, sql, args);
        return rows.isEmpty() ? null : (String) rows.get(0).values().iterator().next();
    }

    /** A value of the Paytm response as the app sends it, the text of a Bundle: "[{STATUS=TXN_FAILURE, ...}]". */
    private static String field(String bundle, String name) {
        Matcher m = Pattern.compile("(?<![A-Z_])" + name + "=([^,}]*)").matcher(bundle);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String hash(String algorithm, String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(UTF_8)));
    }

    private static final String[] ONES = ("Zero One Two Three Four Five Six Seven Eight Nine Ten Eleven Twelve Thirteen"
            + " Fourteen Fifteen Sixteen Seventeen Eighteen Nineteen").split(" ");
    private static final String[] TENS = "- - Twenty Thirty Forty Fifty Sixty Seventy Eighty Ninety".split(" ");

    /** An amount in words, Indian style: 117500 -> "One Lakh Seventeen Thousand Five Hundred". */
    static String words(long n) {
        if (n < 20) return ONES[(int) n];
        if (n < 100) return TENS[(int) n / 10] + (n % 10 == 0 ? "" : " " + ONES[(int) n % 10]);
        long unit = n < 1000 ? 100 : n < 100000 ? 1000 : n < 10000000 ? 100000 : 10000000;
        String name = unit == 100 ? " Hundred" : unit == 1000 ? " Thousand" : unit == 100000 ? " Lakh" : " Crore";
        return words(n / unit) + name + (n % unit == 0 ? "" : " " + words(n % unit));
    }
}
