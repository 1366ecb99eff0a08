// Stands in for the school's classroom services on DownloadService.asmx: a month's attendance /attendancestatus
// (E-16) and its summary /summarrydetails (E-17), exam results /Performancesummary (E-18) and /PerformanceDetails
// (E-19), the gallery /Fillevent (E-20) and /Fillpicture (E-21), /noticedetails (E-22), /newsdetails (E-23),
// homework /homeworkdetailsnew (E-24), class videos /classvideo (E-25), the filters /fillteacherdetails (E-36)
// and /getfilterclass (E-37); and the homework documents at /homework.ashx?file=<name>.
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class Classroom implements Area {

    private static final String DS = "/DownloadService.asmx/";

    /** Days of the month with the student's mark or a school holiday; holiday "0" on other days (both key spellings). */
    private static final String MONTH = "select coalesce(a.status, '') as status, formatdatetime(d.dt, 'dd-MM-yyyy') as date,"
            + " coalesce(h.holiday, '0') as Holiday, coalesce(h.holiday, '0') as holiday from ("
            + " select attdate as dt from student_attendance where studentid=? and month(attdate)=? and year(attdate)=?"
            + " union select holidate from school_holidays where schoolid=? and month(holidate)=? and year(holidate)=?) d"
            + " left join student_attendance a on a.studentid=? and a.attdate=d.dt"
            + " left join school_holidays h on h.schoolid=? and h.holidate=d.dt order by d.dt";

    /**
     * One row per month of the student's marks up to the asked month: days marked, present, absent, leave, percentage.
     * As the app reads it, the days absent come under "Leave" and the days of leave under "Absent".
     */
    private static final String SUMMARY = "select formatdatetime(min(attdate), 'MMMM yyyy') as Header, count(*) as Working,"
            + " sum(case when status='P' then 1 else 0 end) as Present, sum(case when status='A' then 1 else 0 end) as Leave,"
            + " sum(case when status='L' then 1 else 0 end) as Absent,"
            + " cast(round(sum(case when status='P' then 100.0 else 0 end) / count(*), 2) as decimal(5,2)) as Percentage"
            + " from student_attendance where studentid=? and year(attdate)*12+month(attdate) <= ?*12+?"
            + " group by year(attdate), month(attdate) order by year(attdate), month(attdate)";

    /** The entries of a date, by class and section when given, and by teacher when empid is a teacher's id. */
    private static String byDay(String columns, String table) {
        return "select h.sno as Sno, formatdatetime(h.entrydate, 'dd-MM-yyyy') as Entrydate, h.classname as Class,"
                + " h.section as Section, h.period as Period, h.subject as Subject, t.AccountHolderName as TeacherName,"
                + " h.classwork as ClassWork, h.homework as HomeWork, h.description as Description, h.hwtiming as HWTiming, "
                + columns + " from " + table + " h join staff t on t.staffid=h.teacherid"
                + " where h.schoolid=? and h.entrydate=? and (?='' or h.classname=?) and (?='' or h.section=?)"
                + " and (cast(h.teacherid as varchar)=? or not exists(select 1 from staff x where cast(x.staffid as varchar)=?"
                + " and x.usertype='Teacher')) order by h.sno";
    }

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put(DS + "attendancestatus", (p, db) -> Reply.ok(Reply.rows(db, MONTH, p.get("studentid"), p.get("month"),
                p.get("year"), p.get("schoolid"), p.get("month"), p.get("year"), p.get("studentid"), p.get("schoolid"))));
        routes.put(DS + "summarrydetails", (p, db) -> Reply.ok(Reply.rows(db, SUMMARY, p.get("studentid"), p.get("year"), p.get("month"))));
        routes.put(DS + "Performancesummary", (p, db) -> Reply.ok(Reply.rows(db, "select term, exam, sum(marks) as marks,"
                + " sum(maxmarks) as maxmarks, concat('http://api.example/printresult.aspx?studentid=', studentid, '&schoolid=',"
                + " schoolid, '&YEARID=', yearid) as url from exam_marks where studentid=? and schoolid=? and yearid=?"
                + " group by studentid, schoolid, yearid, seqno, term, exam order by seqno, term",
                p.get("studentid"), p.get("schoolid"), p.get("yearid"))));
        routes.put(DS + "PerformanceDetails", (p, db) -> Reply.ok(Reply.rows(db, "select subjectname, marks, grade, maxmarks"
                + " from exam_marks where studentid=? and schoolid=? and yearid=? and exam=? and term=? order by subjectname",
                p.get("studentid"), p.get("schoolid"), p.get("yearid"), p.get("exam"), p.get("term"))));
        routes.put(DS + "Fillevent", (p, db) -> Reply.ok(Reply.rows(db, "select (select min(g.imgurl) from gallery_pictures g"
                + " where g.uid=e.uid) as imgurl, e.eventname, e.uid from gallery_events e where e.schoolid=?"
                + " and exists(select 1 from gallery_pictures g where g.uid=e.uid) order by e.eventdate desc", p.get("schoolid"))));
        routes.put(DS + "Fillpicture", (p, db) -> Reply.ok(Reply.rows(db, "select g.imgurl from gallery_pictures g"
                + " join gallery_events e on e.uid=g.uid where e.schoolid=? and cast(e.uid as varchar)=? order by g.picid",
                p.get("schoolid"), p.get("eventid"))));
        routes.put(DS + "noticedetails", (p, db) -> notices(db, p, "Notice", "heading as Heading, description as Description, formatdatetime(noticedate, 'dd-MM-yyyy') as Date"));
        routes.put(DS + "newsdetails", (p, db) -> notices(db, p, "News", "heading as Headeing, description as Description, formatdatetime(noticedate, 'dd-MM-yyyy') as date"));
        routes.put(DS + "homeworkdetailsnew", (p, db) -> entries(db, p, byDay("h.homeworkimage, h.teacherid as TeacherId", "homework")));
        routes.put(DS + "classvideo", (p, db) -> entries(db, p, byDay("h.videourl as homeworkimage, h.flag as Flag", "class_videos")));
        routes.put(DS + "fillteacherdetails", (p, db) -> Reply.json(Reply.rows(db, "select 0 as id, 'Select' as name union all"
                + " (select staffid, AccountHolderName from staff where schoolid=? and usertype='Teacher' order by staffid)", p.get("schoolid"))));
        routes.put(DS + "getfilterclass", (p, db) -> Reply.json(Reply.rows(db, "select classid as ClassId, classname as ClassName"
                + " from classes where schoolid=? order by seqno", p.get("schoolid"))));
        routes.put("/homework.ashx", (p, db) -> {
            List<Map<String, Object>> file = Reply.rows(db, "select content from homework_files where filename=?", p.get("file"));
            if (file.isEmpty()) throw new IllegalArgumentException("no homework file " + p.get("file"));
            return (String) file.get(0).get("content");
        });
    }

    private static String notices(Connection db, Map<String, String> p, String kind, String columns) throws Exception {
        return Reply.ok(Reply.rows(db, "select " + columns + " from notices where schoolid=? and yearid=? and kind=?"
                + " order by noticedate desc", p.get("schoolid"), p.get("yearid"), kind));
    }

    /** Homework or videos of the entrydate (dd-MM-yyyy, or yyyy-MM-dd). */
    private static String entries(Connection db, Map<String, String> p, String sql) throws Exception {
        String d = p.get("entrydate"), c = p.getOrDefault("classname", ""), s = p.getOrDefault("section", ""), e = p.getOrDefault("empid", "");
        String iso = d.matches("\\d{4}-.*") ? d : d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
        return Reply.ok(Reply.rows(db, sql, p.get("schoolid"), java.sql.Date.valueOf(iso), c, c, s, s, e, e));
    }
}
