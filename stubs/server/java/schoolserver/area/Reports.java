// Stands in for the school's admin reports on DownloadService.asmx: today's attendance (/attendancesummary E-66,
// /todayattendance E-69, /todaytransactiondetailsNEW E-70), today's transactions (/todaytransaction E-67,
// /todaytransactiondetails E-68), misc activity (/miscActivity), fee collection (/getfeecollection E-71,
// /getfeecollectiondetailcash E-72), fee defaulters (/getdefaulterResult E-73), incidents (/incidentdetail E-74),
// student profiles (/getSectionnew E-40, /studentprofile E-41) and leave approval (/leavesummary E-64, /leaveapprove E-65); and the
// SQL Server procedures proc_StudentsDefaulter_report (S-5) and proc_admin_COMPLAINT_FOLLWUP (S-7) as H2 aliases.
// Every figure is computed from the rows of stubs/server/sql/80-reports.sql and of the tables it shares with the
// files before it (classes, student_attendance, the fee receipts and heads, leaveapplication).
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reports implements Area {

    private static final String TODAY = "formatdatetime(current_date, 'dd-MM-yyyy')";

    /** One line of a day's summary: its key, its label, the rows behind it, and the column summed (null: rows counted). */
    private static final class Line {
        final String sn, daily, rows, summed;

        Line(String sn, String daily, String rows, String summed) {
            this.sn = sn;
            this.daily = daily;
            this.rows = rows;
            this.summed = summed;
        }
    }

    // Today's attendance (old dashboard): the rows take the school and the year.
    private static final String PRESENT = "select s.name, d.admissionno as Ano, d.fmobileno as \"Contact No\","
            + " s.currentclass as \"class\", s.currentsection as section, '' as Male, '' as Female, '' as Total"
            + " from studentdata s left join studentdetail d on d.studentid=s.studentid join student_attendance a"
            + " on a.studentid=s.studentid and a.attdate=current_date where s.schoolid=? and s.yearid=? and a.status=";
    private static final Line[] ATTENDANCE = {
            new Line("1", "Students Present", PRESENT + "'P' order by s.name", null),
            new Line("2", "Students Absent", PRESENT + "'A' order by s.name", null),
            new Line("3", "Students on Leave", PRESENT + "'L' order by s.name", null),
            new Line("6", "Staff Present", "select t.AccountHolderName as name, t.staffid as Ano, t.mobileno as \"Contact No\","
                    + " '' as \"class\", '' as section, '' as Male, '' as Female, '' as Total from staff t join schools c"
                    + " on c.schoolid=t.schoolid join staffattendance a on a.staffid=t.staffid and a.attdate=current_date"
                    + " where t.schoolid=? and c.yearid=? and a.status='P' order by t.AccountHolderName", null),
            new Line("10", "Class-wise Strength", "select '' as name, '' as Ano, '' as \"Contact No\", s.currentclass as \"class\","
                    + " s.currentsection as section, sum(case when d.gender='Male' then 1 else 0 end) as Male,"
                    + " sum(case when d.gender='Female' then 1 else 0 end) as Female, count(*) as Total from studentdata s"
                    + " left join studentdetail d on d.studentid=s.studentid left join classes m on m.schoolid=s.schoolid"
                    + " and m.classname=s.currentclass where s.schoolid=? and s.yearid=?"
                    + " group by s.currentclass, s.currentsection, m.seqno order by coalesce(m.seqno, 99), s.currentclass, s.currentsection", "Total")};

    // Today's transactions: fees received, fines imposed, admissions made today.
    private static final String RECEIPTS = " from fee_receipt_totals x join studentdata s on s.studentid=x.studentid"
            + " left join studentdetail d on d.studentid=x.studentid where x.schoolid=? and x.yearid=? and x.feedate=" + TODAY;
    private static final Line[] TRANSACTIONS = {
            new Line("1", "Fee Collection", "select s.name as Name, d.admissionno as AdmNo, x.feetotal + x.advance as Amount"
                    + RECEIPTS + " order by x.receiptno", "Amount"),
            new Line("2", "Fine Imposed", "select s.name as Name, d.admissionno as AdmNo, x.fine as Amount from studentdefaulter x"
                    + " join studentdata s on s.studentid=x.studentid left join studentdetail d on d.studentid=x.studentid where x.schoolid=? and x.yearid=? and x.defdate=current_date and x.fine>0 order by x.id", "Amount"),
            new Line("5", "New Admissions", "select s.name as Name, d.admissionno as AdmNo, '' as Amount from studentdetail d"
                    + " join studentdata s on s.studentid=d.studentid where s.schoolid=? and s.yearid=? and d.admissiondate=current_date"
                    + " order by s.name", null)};

    // Misc activity: the day's incidents, EOA complaints and student defaulter entries.
    private static final Line[] MISC = {
            new Line("1", "Incidents Reported", "select sno from incident where schoolid=? and yearid=? and incdate=current_date", null),
            new Line("2", "Complaints Received", "select ComplaintsDetailsid from eoacomplaint where schoolid=? and yearid=?"
                    + " and cdate=current_date", null),
            new Line("3", "Defaulters Recorded", "select id from studentdefaulter where schoolid=? and yearid=? and defdate=current_date", null)};

    /** Fee collection: the reply's key of each payment mode, and the mode as stored (the screen's label). */
    private static final String[][] MODES = {{"cash", "Cash"}, {"Cheque", "Cheque"}, {"Online", "Online"}, {"NEFT", "NEFT"},
            {"DebitCard", "Debit Card"}, {"POS", "POS"}, {"UPI", "UPI"}, {"Creditcard", "Credit Card"}};

    @Override
    public void register(Map<String, Handler> routes) {
        String ds = "/DownloadService.asmx/";
        routes.put(ds + "attendancesummary", (p, db) -> attendanceSummary(db, "e".equals(p.get("flag")), p.get("schoolid"), p.get("yearid")));
        routes.put(ds + "todayattendance", (p, db) -> summary(db, ATTENDANCE, p));
        routes.put(ds + "todaytransactiondetailsNEW", (p, db) -> details(db, ATTENDANCE, p));
        routes.put(ds + "todaytransaction", (p, db) -> summary(db, TRANSACTIONS, p));
        routes.put(ds + "todaytransactiondetails", (p, db) -> details(db, TRANSACTIONS, p));
        routes.put(ds + "miscActivity", (p, db) -> summary(db, MISC, p));
        routes.put(ds + "getfeecollection", (p, db) -> {
            StringBuilder sql = new StringBuilder("select " + TODAY + " as feedate");
            List<Object> args = new ArrayList<>();
            for (String[] m : MODES) {
                sql.append(", coalesce(sum(case when paymenttype=? then feetotal + advance end), 0) as ").append(m[0]);
                args.add(m[1]);
            }
            args.add(p.get("schoolid"));
            args.add(p.get("yearid"));
            return Reply.ok(Reply.rows(db, sql + ", coalesce(sum(feetotal + advance), 0) as Total from fee_receipt_totals"
                    + " where schoolid=? and yearid=? and feedate=" + TODAY, args.toArray()));
        });
        routes.put(ds + "getfeecollectiondetailcash", (p, db) -> list(Reply.rows(db, "select x.receiptno as Rptno,"
                + " d.admissionno as Admno, s.name, x.feetotal + x.advance as TotalPayable" + RECEIPTS
                + " and x.paymenttype=? order by x.receiptno",
                p.get("Schoolid"), p.get("yearid"), p.get("flag")), "No receipt found"));
        routes.put(ds + "getdefaulterResult", (p, db) -> feeDefaulters(db, p.get("Schoolid")));
        routes.put(ds + "incidentdetail", (p, db) -> list(Reply.rows(db, "select sno as Sno, formatdatetime(incdate, 'dd-MM-yyyy')"
                + " as \"Date\", Department, Location, Incident, Action, ReportedBy from incident where schoolid=? and yearid=?"
                + " order by incdate desc", p.get("schoolid"), p.get("yearid")), "No incident reported"));
        routes.put(ds + "getSectionnew", (p, db) -> Reply.json(Reply.rows(db, "select sectionid as SectionId, sectionname"
                + " as SectionName from sectionmaster where schoolid=? order by sectionid", p.get("Schoolid"))));
        routes.put(ds + "studentprofile", (p, db) -> studentProfiles(db, p));
        routes.put(ds + "leavesummary", (p, db) -> list(Reply.rows(db, "select l.entrydate as Entrydate, l.leaveid,"
                + " l.fromdate as Fromdate, l.todate as Todate, l.reason as Reason, coalesce(t.AccountHolderName, s.name) as name,"
                + " l.usertype as UserType, l.status from leaveapplication l left join staff t on l.usertype<>'Parent'"
                + " and t.staffid=l.userid left join studentdata s on l.usertype='Parent' and s.studentid=l.userid"
                + " where l.schoolid=? and l.entrydate=? and (?='0' or l.status=case ? when '1' then 'Approved' else 'Rejected' end)"
                + " order by l.leaveid", p.get("schoolid"), p.get("entrydate"), p.get("flag"), p.get("flag")), "No leave application found"));
        routes.put(ds + "leaveapprove", (p, db) -> {
            String status = "1".equals(p.get("flag")) ? "Approved" : "Rejected";
            int n = Reply.update(db, "update leaveapplication set status=? where leaveid=? and schoolid=?", status, p.get("id"), p.get("schoolid"));
            return n == 0 ? Reply.error("Failed", "Leave application not found")
                    : Reply.ok(List.of(new LinkedHashMap<>()), "Success", "Leave " + status.toLowerCase());
        });
    }

    private static String list(List<Map<String, Object>> rows, String none) {
        return rows.isEmpty() ? Reply.error("No Record Found", none) : Reply.ok(rows);
    }

    /** One row per line: its rows counted or their column summed. */
    private static String summary(Connection db, Line[] lines, Map<String, String> p) throws SQLException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : lines) {
            int sum = 0;
            for (Map<String, Object> r : Reply.rows(db, l.rows, p.get("Schoolid"), p.get("yearid"))) {
                sum += l.summed == null ? 1 : Integer.parseInt((String) r.get(l.summed));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sum", String.valueOf(sum));
            row.put("daily", l.daily);
            row.put("sn", l.sn);
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** The rows behind the line whose key is sno. */
    private static String details(Connection db, Line[] lines, Map<String, String> p) throws SQLException {
        for (Line l : lines) {
            if (l.sn.equals(p.get("sno"))) return list(Reply.rows(db, l.rows, p.get("Schoolid"), p.get("yearid")), "No record found");
        }
        return Reply.error("No Record Found", "No record found");
    }

    /** Today's staff (flag e) or students: the P/A/L counts as the chart's one entry, and who is marked what. */
    private static String attendanceSummary(Connection db, boolean staff, String schoolid, String yearid) throws SQLException {
        String from = staff
                ? " from staff t join schools c on c.schoolid=t.schoolid join staffattendance a on a.staffid=t.staffid"
                + " and a.attdate=current_date where t.schoolid=? and c.yearid=?"
                : " from studentdata t join student_attendance a on a.studentid=t.studentid and a.attdate=current_date"
                + " left join studentdetail d on d.studentid=t.studentid where t.schoolid=? and t.yearid=?";
        List<Map<String, Object>> marked = Reply.rows(db, staff
                ? "select t.staffid as sno, t.AccountHolderName as name, t.mobileno as MobileNo, a.intime as \"time\"," + STATUS + from + " order by t.staffid"
                : "select t.studentid as sno, t.name, d.fmobileno as MobileNo, '' as \"time\"," + STATUS + from + " order by t.studentid", schoolid, yearid);
        if (marked.isEmpty()) return Reply.error("No Record Found", "Attendance record is not available .");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("graph", Reply.rows(db, "select sum(case when a.status='A' then 1 else 0 end) as A,"
                + " sum(case when a.status='P' then 1 else 0 end) as P, sum(case when a.status='L' then 1 else 0 end) as L,"
                + " 1 as sno, " + TODAY + " as entrydate, year(current_date) as \"year\","
                + " formatdatetime(current_date, 'MMMM', 'en') as \"month\"" + from, schoolid, yearid));
        row.put("attandance", marked);
        return Reply.ok(List.of(row));
    }

    private static final String STATUS = " case a.status when 'P' then 'Present' when 'A' then 'Absent' else 'Leave' end as Status";

    /**
     * Per class: the students who owe part of the school year's fees after their advance, and how much; with the
     * date and the total.
     */
    private static String feeDefaulters(Connection db, String schoolid) throws SQLException {
        List<Map<String, Object>> rows = Reply.rows(db, "select x.classname, count(*) as studcount, sum(x.due) as Amount from"
                + " (select e.currentclass as classname, c.seqno, sum(m.charged - m.concession - m.paid) - coalesce((select"
                + " sum(r.advance) from fee_receipts r where r.studentid=m.studentid and r.yearid=m.yearid), 0) as due"
                + " from fee_student_months m join schools y on y.schoolid=m.schoolid and y.yearid=m.yearid join fee_students e"
                + " on e.studentid=m.studentid and e.yearid=m.yearid left join classes c on c.schoolid=m.schoolid"
                + " and c.classname=e.currentclass where m.schoolid=? group by m.studentid, m.yearid, e.currentclass, c.seqno) x"
                + " where x.due > 0 group by x.classname, x.seqno order by coalesce(x.seqno, 99), x.classname", schoolid);
        int total = 0;
        for (Map<String, Object> r : rows) total += Integer.parseInt((String) r.get("Amount"));
        String today = (String) Reply.rows(db, "select " + TODAY + " as d").get(0).get("d");
        for (Map<String, Object> r : rows) {
            r.put("dateprocess", today);
            r.put("Totalamount", String.valueOf(total));
        }
        return Reply.json(rows);
    }

    /** The students whose name holds the text typed, or with none typed the students of the class and section picked. */
    private static String studentProfiles(Connection db, Map<String, String> p) throws SQLException {
        String name = p.getOrDefault("studentname", "");
        List<Map<String, Object>> rows = Reply.rows(db, "select s.studentid as StudentID, d.admissionno, s.name,"
                + " formatdatetime(d.admissiondate, 'dd-MM-yyyy') as admissiondate, d.fathername, d.mothername, d.blood,"
                + " d.fmobileno, d.mmobileno, d.email, d.dob, s.currentclass as \"class\", s.currentsection as section, d.status,"
                + " d.Caste, d.Religion, d.ews, d.transport, d.address, d.Category, d.studentpic from studentdata s"
                + " left join studentdetail d on d.studentid=s.studentid left join classes m on m.schoolid=s.schoolid"
                + " and m.classname=s.currentclass left join sectionmaster n on n.schoolid=s.schoolid and n.sectionname=s.currentsection"
                + " where s.schoolid=? and s.yearid=? and (?='' and cast(m.classid as varchar)=? and cast(n.sectionid as varchar)=?"
                + " or ?<>'' and lower(s.name) like ?) order by s.name", p.get("schoolid"), p.get("yearid"), name, p.get("classid"),
                p.get("sectionid"), name, "%" + name.toLowerCase() + "%");
        return rows.isEmpty() ? Reply.error("Failure", "No student found") : Reply.ok(rows);
    }

    /** proc_StudentsDefaulter_report datefrom, dateto (yyyy-MM-dd), schoolid, yearid: the defaulters entered in those days. */
    public static ResultSet defaulters(Connection db, String from, String to, String schoolid, String yearid) throws SQLException {
        return query(db, "select formatdatetime(f.defdate, 'dd-MM-yyyy') as \"date\", d.admissionno as admission_no, s.name,"
                + " s.currentclass as \"class\", s.currentsection as section, f.complaint, f.fine, f.remark from studentdefaulter f"
                + " join studentdata s on s.studentid=f.studentid join studentdetail d on d.studentid=f.studentid"
                + " where f.defdate between ? and ? and cast(f.schoolid as varchar)=? and f.yearid=? order by f.defdate desc",
                from, to, schoolid, yearid);
    }

    /** proc_admin_COMPLAINT_FOLLWUP schoolid, yearid, status ("All" or one status): the EOA complaints, latest first. */
    public static ResultSet complaints(Connection db, String schoolid, String yearid, String status) throws SQLException {
        return query(db, "select formatdatetime(cdate, 'dd-MM-yyyy') as \"date\", ComplaintsDetailsid, issue, location, priority,"
                + " reportedby, status, remarks from eoacomplaint where cast(schoolid as varchar)=? and yearid=?"
                + " and (?='All' or status=?) order by cdate desc", schoolid, yearid, status, status);
    }

    private static ResultSet query(Connection db, String sql, Object... args) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
        return st.executeQuery();
    }
}
