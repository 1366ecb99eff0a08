// Stands in for the school's services for a user's requests: leave on DownloadService.asmx /leavedetails (E-63)
// and UploadService.asmx /Insertleave (E-86); complaints on complain.asmx (/edumagixcomplainlist E-92,
// /showcomplain E-93, /complaindetailslist E-94, /insertcomplain E-95, /insertcomplaindetails, and the
// class, section and student pickers /getfilterclass, /getSection, /getstudent E-96..E-98); the live-class room
// on DownloadService.asmx /liveclass (E-27); and, for the SQL the app runs itself, the procedure
// Mobile_AttendanceSummary (S-6).
package schoolserver.area;

import org.h2.tools.SimpleResultSet;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Requests implements Area {

    /** A complaint row as the lists read it; class and section are the student's. */
    private static final String COMPLAINTS = "select c.id, c.username as UserName, c.name as Name, c.parent as Parent,"
            + " c.entrydate as EntryDate, c.issue as Issue, s.currentclass as class, s.currentsection as section"
            + " from complain c left join studentdata s on s.studentid=c.studentid"
            + " where c.schoolid=? and c.userid=? and c.status=? order by c.id desc";

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    private static String done(String message, String result) {
        return Reply.ok(List.of(Map.of()), message, result);
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("/DownloadService.asmx/leavedetails", (p, db) -> Reply.ok(Reply.rows(db, "select leaveid,"
                + " fromdate as Fromdate, todate as Todate, reason as Reason, usertype as UserType, status"
                + " from leaveapplication where userid=? and schoolid=? order by leaveid", p.get("studentid"), p.get("schoolid"))));
        routes.put("/UploadService.asmx/Insertleave", (p, db) -> {
            Reply.update(db, "insert into leaveapplication (schoolid, yearid, userid, usertype, fromdate, todate, reason, entrydate)"
                    + " values (?,?,?,?,?,?,?,?)", p.get("schoolid"), p.get("yearid"), p.get("userid"),
                    p.get("usertype"), p.get("fromdate"), p.get("todate"), p.get("reasons"), today());
            return done("Leave Applied", "Your leave request has been sent");
        });

        Handler list = (p, db) -> Reply.ok(Reply.rows(db, COMPLAINTS, p.get("schoolid"), p.get("Userid"), p.get("flag")));
        routes.put("/complain.asmx/edumagixcomplainlist", list);
        routes.put("/complain.asmx/showcomplain", list);
        routes.put("/complain.asmx/complaindetailslist", (p, db) -> Reply.ok(Reply.rows(db, "select entrydate as EntryDate,"
                + " issue as Issue from complaindetails where complainid=? and schoolid=? order by detailid", p.get("id"), p.get("schoolid"))));
        routes.put("/complain.asmx/insertcomplaindetails", (p, db) -> {
            Reply.update(db, "insert into complaindetails (complainid, schoolid, userid, username, issue, entrydate) values (?,?,?,?,?,?)",
                    p.get("id"), p.get("schoolid"), p.get("Userid"), p.get("UserName"), p.get("Issue"), today());
            return done("Reply Sent", "Your reply has been added to the complaint");
        });
        routes.put("/complain.asmx/insertcomplain", (p, db) -> {
            Reply.update(db, "insert into complain (schoolid, userid, username, studentid, name, parent, mobileno, classid,"
                    + " sectionid, issue, entrydate, status) values (?,?,?,?,?,?,?,?,?,?,?,'Running')", p.get("schoolid"),
                    p.get("Userid"), p.get("UserName"), p.get("studentid"), p.get("Name"), p.get("Parent"), p.get("mobileno"),
                    p.get("classname"), p.get("sectionid"), p.get("Issue"), today());
            return done("Complain Registered", "Your complain has been registered");
        });
        routes.put("/complain.asmx/getfilterclass", (p, db) -> Reply.json(Reply.rows(db,
                "select ClassId, ClassName from complain_classes where schoolid=? order by ClassId", p.get("Schoolid"))));
        routes.put("/complain.asmx/getSection", (p, db) -> Reply.json(Reply.rows(db,
                "select SectionId, SectionName from complain_sections where schoolid=? order by SectionId", p.get("Schoolid"))));
        routes.put("/complain.asmx/getstudent", (p, db) -> Reply.json(Reply.rows(db, "select s.studentid as StudentID, s.name"
                + " from studentdata s join complain_classes c on c.schoolid=s.schoolid and c.ClassName=s.currentclass"
                + " join complain_sections n on n.schoolid=s.schoolid and n.SectionName=s.currentsection"
                + " where s.schoolid=? and c.ClassId=? and n.SectionId=? order by s.name", p.get("Schoolid"), p.get("Classid"), p.get("sectionid"))));

        routes.put("/DownloadService.asmx/liveclass", (p, db) -> {
            List<Map<String, Object>> room = Reply.rows(db, "select roomid from liveclassrooms where schoolid=? and classname=?"
                    + " and status='Running' order by rid", p.get("Schoolid"), p.get("classname"));
            return room.isEmpty() ? Reply.error("No Live Class", "No live class is running for this class now") : Reply.ok(room);
        });
    }

    /**
     * Mobile_AttendanceSummary(studentid, yearid, schoolid, date, flag): the student's marked days (student_attendance)
     * up to that date, counted per status (P, A, L), and S, the Sundays from the first day on record to that date.
     */
    public static ResultSet attendanceSummary(Connection db, String studentid, String yearid, String schoolid,
                                              Date date, String flag) throws Exception {
        SimpleResultSet out = new SimpleResultSet();
        out.addColumn("status", Types.VARCHAR, 2, 0);
        out.addColumn("value", Types.INTEGER, 10, 0);
        Map<String, Integer> count = new TreeMap<>();
        LocalDate first = null;
        try (PreparedStatement st = db.prepareStatement("select a.attdate, a.status from student_attendance a join studentdata s"
                + " on s.studentid=a.studentid where a.studentid=? and s.yearid=? and a.schoolid=? and a.attdate<=? order by a.attdate")) {
            st.setString(1, studentid);
            st.setString(2, yearid);
            st.setString(3, schoolid);
            st.setDate(4, date);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    if (first == null) first = rs.getDate(1).toLocalDate();
                    count.merge(rs.getString(2), 1, Integer::sum);
                }
            }
        }
        count.forEach((status, n) -> out.addRow(status, n));
        if (first != null) {
            int sundays = 0;
            for (LocalDate d = first; !d.isAfter(date.toLocalDate()); d = d.plusDays(1)) {
                if (d.getDayOfWeek() == DayOfWeek.SUNDAY) sundays++;
            }
            out.addRow("S", sundays);
        }
        return out;
    }
}
