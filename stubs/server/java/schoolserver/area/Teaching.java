// Stands in for the school's teacher services. DownloadService.asmx: /getClass (E-38), /getSection (E-39),
// /getresult (E-53), /getMode, /getvehicalno, /getRoute, /getstop, /getsudentfortransport[withoutstop] (E-54..E-59),
// /getexam, /getSubjectnew, /getMarksfor, /getminmaxmarks, /getmarksentry, /examgrade (E-42..E-47), /skillname,
// /skillgrade, /term, /studentlistforcocolastic, /skillgropugarde (E-48..E-52), /getsubjecthomework, /getperiod,
// /deleteworksheet (E-60..E-62), /uploadvideo (E-26), /classlist, /meetinglist, /createroom, /createmroom,
// /startclass, /stopclass, /startmeeting, /stopmeeting (E-28..E-35). UploadService.asmx: /InsertStudentAttendance
// (E-84), /InsertStudentTransportAttendance (E-85), /Insertexam (E-82), /Insertcocolastic (E-83).
// uploadhomeworkdata.asmx: /TeacherWork (E-104), /uploadgallery (E-100), and the class-video upload page that
// /uploadvideo hands out (/videoupload, posting to /savevideo). Lists come from rows (60-teaching.sql and the shared
// tables it names); saves store rows that the lists of this and the other areas then return.
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * Maps each service path to a handler that takes the request parameters and a database connection
 * and returns reply text. List handlers run one query and wrap its rows with Reply.json or
 * Reply.ok. Batch saves parse the loosely formatted body with records(), turn ids into Integers
 * with id() (null when unparsable) and dates with day(), then write each record's row by updating
 * or deleting it before inserting. Uploads and new rooms insert a row, then find it again through
 * max(sno), max(rid), max(picid) or a null roomid, so those follow-up statements rely on running
 * directly after their insert.
 */
public class Teaching implements Area {

    private static final String DS = "/DownloadService.asmx/", UP = "/UploadService.asmx/", UH = "/uploadhomeworkdata.asmx/";

    /** Rows of this column the staff member (third and fourth ?) teaches, or all of them for an admin. */
    private static String teaches(String col) {
        return "(? in (select staffid from staff where usertype='Admin') or " + col + " in (select " + col.replaceAll(".*\\.", "")
                + " from teaching where staffid=?))";
    }

    /** The students of a class and section (s, c, x), with admission number (d). */
    private static final String STUDENTS = " from studentdata s join classes c on c.classname=s.currentclass and c.schoolid=s.schoolid"
            + " join sectionmaster x on x.sectionname=s.currentsection and x.schoolid=s.schoolid"
            + " left join studentdetail d on d.studentid=s.studentid";

    private static final String TRANSPORT_STUDENTS = "select s.studentid as StudentID, s.name, c.classname as Class, c.classid as ClassId,"
            + " x.sectionid as SectionId, x.sectionname as Section, coalesce(a.status, 'P') as status,"
            + " coalesce(d.admissionno, '') as admissionno" + STUDENTS
            + " join studenttransport t on t.studentid=s.studentid join routes r on r.routeid=t.routeid join vehicles v on v.buscode=r.buscode"
            + " left join transportattendance a on a.studentid=s.studentid and a.attdate=current_date"
            + " where s.schoolid=? and s.yearid=? and v.modeid=? and v.buscode=? and r.routeid=?";

    private static final String ROOMS = "select r.rid, r.classname as class, r.sectionname as section, t.AccountHolderName as teachername,"
            + " r.status, r.roomid, case when r.status='Running' then '1' else '0' end as flag from liveclassrooms r"
            + " left join staff t on t.staffid=r.teacherid where r.schoolid=?";

    private static final String MEETINGS = "select r.rid, c.classname as class, x.sectionname as section, t.AccountHolderName as teachername,"
            + " r.status, r.roomid, case when r.status='Running' then '1' else '0' end as flag from meetingrooms r"
            + " left join classes c on c.classid=r.classid left join sectionmaster x on x.sectionid=r.sectionid"
            + " left join staff t on t.staffid=r.empid where r.schoolid=? and r.entrydate=current_date order by r.rid";

    /** A class's and section's names from their ids (two ?). */
    private static final String NAMES = "(select classname from classes where classid=?), (select sectionname from sectionmaster where sectionid=?)";

    @Override
    public void register(Map<String, Handler> r) {
        // the classes and sections a teacher teaches; /getSection is not told the class
        r.put(DS + "getClass", (p, db) -> Reply.json(Reply.rows(db, "select c.classid as ClassId, c.classname as ClassName from classes c"
                + " where c.schoolid=? and " + teaches("c.classid") + " order by c.seqno", id(p, "Schoolid"), id(p, "empid"), id(p, "empid"))));
        r.put(DS + "getSection", (p, db) -> Reply.json(Reply.rows(db, "select x.sectionid as SectionId, x.sectionname as SectionName"
                + " from sectionmaster x where x.schoolid=? and " + teaches("x.sectionid") + " order by x.sectionid",
                id(p, "Schoolid"), id(p, "empid"), id(p, "empid"))));

        // class attendance: today's register of a class and section (P until marked), and its save
        r.put(DS + "getresult", (p, db) -> Reply.json(Reply.rows(db, "select s.studentid as StudentID, coalesce(d.admissionno, '')"
                + " as admissionno, s.name, coalesce(a.status, 'P') as status" + STUDENTS + " left join student_attendance a"
                + " on a.studentid=s.studentid and a.attdate=current_date where s.schoolid=? and s.yearid=? and c.classname=?"
                + " and x.sectionid=? order by s.name", id(p, "Schoolid"), p.get("yearid"), p.get("ClassName"), id(p, "sectionid"))));
        r.put(UP + "InsertStudentAttendance", (p, db) -> {
            List<Map<String, String>> recs = records(p.get("attendnce"));
            for (Map<String, String> a : recs) {
                Object[] key = {a.get("Status"), id(a, "StudentId"), day(a.get("AttDate"))};
                if (Reply.update(db, "update student_attendance set status=? where studentid=? and attdate=?", key) == 0) {
                    Reply.update(db, "insert into student_attendance (status, studentid, attdate, schoolid) values (?, ?, ?, ?)",
                            key[0], key[1], key[2], id(a, "SchoolID"));
                }
            }
            return saved("Attendance saved", recs.size());
        });

        // transport attendance: mode -> vehicle -> route -> stop, the students on it, and its save
        r.put(DS + "getMode", (p, db) -> Reply.ok(Reply.rows(db, "select mode, modeid from transportmodes where schoolid=?"
                + " order by modeid", id(p, "Schoolid"))));
        r.put(DS + "getvehicalno", (p, db) -> Reply.ok(Reply.rows(db, "select busno, buscode from vehicles where schoolid=?"
                + " and modeid=? order by buscode", id(p, "Schoolid"), id(p, "mode"))));
        r.put(DS + "getRoute", (p, db) -> Reply.ok(Reply.rows(db, "select r.routename, r.routeid from routes r join vehicles v"
                + " on v.buscode=r.buscode where v.schoolid=? and v.modeid=? and v.buscode=? order by r.routeid",
                id(p, "Schoolid"), id(p, "mode"), id(p, "vehicalno"))));
        r.put(DS + "getstop", (p, db) -> Reply.ok(Reply.rows(db, "select t.stopname, t.stopid from stops t join routes r on r.routeid=t.routeid"
                + " join vehicles v on v.buscode=r.buscode where v.schoolid=? and t.routeid=? order by t.stopid", id(p, "Schoolid"), id(p, "route"))));
        r.put(DS + "getsudentfortransportwithoutstop", (p, db) -> Reply.ok(Reply.rows(db, TRANSPORT_STUDENTS + " order by s.name",
                id(p, "Schoolid"), p.get("yearid"), id(p, "mode"), id(p, "vehicalno"), id(p, "route"))));
        r.put(DS + "getsudentfortransport", (p, db) -> Reply.ok(Reply.rows(db, TRANSPORT_STUDENTS + " and t.stopid=? order by s.name",
                id(p, "Schoolid"), p.get("yearid"), id(p, "mode"), id(p, "vehicalno"), id(p, "route"), id(p, "stop"))));
        r.put(UP + "InsertStudentTransportAttendance", (p, db) -> {
            List<Map<String, String>> recs = records(p.get("attendnce"));
            for (Map<String, String> a : recs) {
                Reply.update(db, "delete from transportattendance where studentid=? and attdate=?", id(a, "StudentId"), day(a.get("AttDate")));
                Reply.update(db, "insert into transportattendance values (?, ?, ?, ?, ?, ?, ?, ?, ?)", id(a, "StudentId"), day(a.get("AttDate")),
                        a.get("Status"), id(a, "mode"), id(a, "vehicleID"), id(a, "routeId"), id(a, "EmpId"), id(a, "SchoolID"), a.get("YearId"));
            }
            return done(recs.size() + " students' transport attendance saved");
        });

        // marks entry: exam -> subject -> marks-for (with its min/max and whether grades are given) -> students
        r.put(DS + "getexam", (p, db) -> Reply.json(Reply.rows(db, "select examid, exam as Exam from exams where schoolid=? and yearid=?"
                + " and classname=? order by seqno", id(p, "Schoolid"), p.get("yearid"), p.get("ClassName"))));
        r.put(DS + "getSubjectnew", (p, db) -> Reply.json(Reply.rows(db, "select distinct s.subjectid, s.name from examparts t"
                + " join subjects s on s.subjectid=t.subjectid join exams m on m.examid=t.examid join classes c on c.classname=m.classname"
                + " and c.schoolid=m.schoolid where m.schoolid=? and m.examid=? and m.classname=? and (? in (select staffid from staff"
                + " where usertype='Admin') or exists(select 1 from teaching g where g.staffid=? and g.classid=c.classid"
                + " and g.subjectid=s.subjectid)) order by s.subjectid", id(p, "Schoolid"), id(p, "examid"), p.get("ClassName"),
                id(p, "empid"), id(p, "empid"))));
        r.put(DS + "getMarksfor", (p, db) -> Reply.json(Reply.rows(db, "select partid as subjectid, name from examparts where examid=?"
                + " and subjectid=? order by partid", id(p, "examid"), id(p, "subjectid"))));
        r.put(DS + "getminmaxmarks", (p, db) -> Reply.json(Reply.rows(db, "select gradewise as FLAG, minmarks, maxmarks from examparts"
                + " where examid=? and partid=?", id(p, "examid"), id(p, "subjectid"))));
        r.put(DS + "getmarksentry", (p, db) -> Reply.json(Reply.rows(db, "select s.studentid as sno, coalesce(d.admissionno, '') as admissionno,"
                + " s.name, row_number() over (order by s.name) as RollNo, coalesce(m.marks, '') as marks, coalesce(m.grade, '') as grade,"
                + " coalesce(m.attendance, 'P') as status" + STUDENTS + " left join exammarks m on m.studentid=s.studentid and m.examid=?"
                + " and m.partid=? where s.schoolid=? and s.yearid=? and c.classname=? and x.sectionid=? order by "
                + ("Admission no".equals(p.get("type")) ? "admissionno, " : "") + "s.name", id(p, "examid"), id(p, "subjectid"),
                id(p, "Schoolid"), p.get("yearid"), p.get("ClassName"), id(p, "sectionid"))));
        r.put(DS + "examgrade", (p, db) -> Reply.json(Reply.rows(db, "select scale as Scale, grade as Grade from examgrades where schoolid=?"
                + " order by scale", id(p, "schoolid"))));
        r.put(UP + "Insertexam", (p, db) -> {
            List<Map<String, String>> recs = records(p.get("json"));
            for (Map<String, String> m : recs) {
                Object[] key = {id(m, "studentid"), id(m, "examid"), id(m, "subjectid")};
                Reply.update(db, "delete from exammarks where studentid=? and examid=? and partid=?", key);
                Reply.update(db, "insert into exammarks values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", key[0], key[1], key[2], m.get("marks"),
                        m.get("grade"), m.get("Attendance"), id(m, "classid"), id(m, "sectionid"), id(m, "userid"), id(m, "schoolid"), m.get("yearid"));
                Reply.update(db, "delete from exam_marks x where x.studentid=? and exists(select 1 from exams e join examparts t"
                        + " on t.examid=e.examid join subjects s on s.subjectid=t.subjectid where e.examid=? and t.partid=? and x.schoolid=e.schoolid"
                        + " and x.yearid=e.yearid and x.term=e.term and x.exam=e.exam and x.subjectname=s.name)", key);
                Reply.update(db, "insert into exam_marks " + RESULT, key);
            }
            return saved("Marks saved", recs.size());
        });
        // co-scholastic grades: skill group -> skill -> term -> students, the group's grade scale, and the save
        r.put(DS + "skillname", (p, db) -> Reply.json(Reply.rows(db, "select paraid, parameterdetail from skillgroups where schoolid=?"
                + " order by paraid", id(p, "Schoolid"))));
        r.put(DS + "skillgrade", (p, db) -> Reply.json(Reply.rows(db, "select k.skillid as SkillId, k.skillname as SkillName from skills k"
                + " join skillgroups g on g.paraid=k.paraid where g.schoolid=? and k.paraid=? order by k.skillid", id(p, "schoolid"), id(p, "skillid"))));
        r.put(DS + "term", (p, db) -> Reply.json(Reply.rows(db, "select paraid, parameterdetail from terms where schoolid=? order by paraid",
                id(p, "schoolid"))));
        r.put(DS + "studentlistforcocolastic", (p, db) -> Reply.json(Reply.rows(db, "select s.studentid as sno, s.studentid, s.name,"
                + " coalesce(d.admissionno, '') as admissionno, coalesce(g.grade, '') as grade" + STUDENTS + " left join cograde g"
                + " on g.studentid=s.studentid and g.skillid=? and g.termid=? where s.schoolid=? and s.yearid=? and c.classid=?"
                + " and x.sectionid=? order by s.name", id(p, "skillid"), id(p, "termid"), id(p, "Schoolid"), p.get("yearid"),
                id(p, "classid"), id(p, "sectionid"))));
        r.put(DS + "skillgropugarde", (p, db) -> Reply.json(Reply.rows(db, "select k.scale as Scale, k.grade as Grade from skillgrades k"
                + " join skillgroups g on g.paraid=k.paraid where g.schoolid=? and k.paraid=? order by k.scale", id(p, "schoolid"), id(p, "skillid"))));
        r.put(UP + "Insertcocolastic", (p, db) -> {
            List<Map<String, String>> recs = records(p.get("json"));
            for (Map<String, String> g : recs) {
                Reply.update(db, "delete from cograde where studentid=? and skillid=? and termid=?", id(g, "StudentId"), id(g, "Skillid"),
                        id(g, "TermId"));
                Reply.update(db, "insert into cograde values (?, ?, ?, ?, ?, ?, ?, ?, ?)", id(g, "StudentId"), id(g, "Skillid"), id(g, "TermId"),
                        g.get("Grade"), id(g, "SkillGroupId"), id(g, "ClassId"), id(g, "SectionId"), id(g, "Schoolid"), g.get("Yearid"));
            }
            return saved("Grades saved", recs.size());
        });

        // homework: a teacher's subjects and the periods, a post (into 40-classroom.sql's homework, read by its
        // /homeworkdetailsnew; a file into homework_files, served by its /homework.ashx), a delete
        r.put(DS + "getsubjecthomework", (p, db) -> Reply.ok(Reply.rows(db, "select distinct s.subjectid as subjecthomeid,"
                + " s.name as homeworksubject from subjects s join teaching g on g.subjectid=s.subjectid where s.schoolid=? and g.staffid=?"
                + " order by s.subjectid", id(p, "Schoolid"), id(p, "empid"))));
        r.put(DS + "getperiod", (p, db) -> Reply.ok(Reply.rows(db, "select periodid, period from periods where schoolid=? order by periodid",
                id(p, "Schoolid"))));
        r.put(UH + "TeacherWork", (p, db) -> {
            Reply.update(db, "insert into homework (schoolid, yearid, entrydate, classname, section, period, subject, teacherid,"
                    + " classwork, homework, hwtiming, description, homeworkimage) values (?, ?, ?, " + NAMES + ","
                    + " (select period from periods where periodid=?), (select name from subjects where subjectid=?), ?, ?, ?, ?, ?, '')",
                    id(p, "Schoolid"), p.get("YearId"), day(p.get("Date")), id(p, "ClassId"), id(p, "SectionId"), id(p, "PeriodId"),
                    id(p, "SubjectId"), id(p, "TeacherId"), p.get("ClassWork"), p.get("HomeWork"), p.get("HWTiming"), p.get("Description"));
            String file = p.getOrDefault("f", "").replaceAll("\\s", "");
            if (!file.isEmpty()) {
                String name = Reply.rows(db, "select max(sno) as n from homework").get(0).get("n") + "-" + p.get("fileName");
                Reply.update(db, "insert into homework_files values (?, ?)", name, new String(Base64.getDecoder().decode(file), ISO_8859_1));
                Reply.update(db, "update homework set homeworkimage=? where sno=(select max(sno) from homework)",
                        "http://api.example/homework.ashx?file=" + name);
            }
            return done("Homework uploaded");
        });
        r.put(DS + "deleteworksheet", (p, db) -> Reply.update(db, "delete from homework where sno=? and teacherid=? and schoolid=?",
                id(p, "id"), id(p, "teacherid"), id(p, "schoolid")) == 0 ? Reply.error("Not Deleted", "No such homework")
                : done("Homework deleted"));

        // class videos: the upload page /uploadvideo hands out, and what it posts (into 40-classroom.sql's class_videos,
        // read by its /classvideo; the file into videofiles, served by Media)
        r.put(DS + "uploadvideo", (p, db) -> Reply.ok(Reply.rows(db, "select concat('http://api.example" + UH + "videoupload?userid=',"
                + " staffid, '&schoolid=', schoolid, '&yearid=', ?) as url from staff where staffid=? and schoolid=?",
                p.get("yearid"), id(p, "userid"), id(p, "schoolid"))));
        r.put(UH + "videoupload", (p, db) -> videoPage(p, db));
        r.put(UH + "savevideo", (p, db) -> {
            String[] cs = p.getOrDefault("classsection", "").split("-");
            Reply.update(db, "insert into class_videos (schoolid, yearid, entrydate, classname, section, period, subject, teacherid,"
                    + " classwork, homework, description, hwtiming, videourl, flag) values (?, ?, current_date, " + NAMES + ", '',"
                    + " (select name from subjects where subjectid=?), ?, ?, '', ?, '', '', '1')", id(p, "schoolid"), p.get("yearid"),
                    id(cs[0]), cs.length > 1 ? id(cs[1]) : null, id(p, "subjectid"), id(p, "userid"), p.get("title"), p.get("description"));
            Reply.update(db, "insert into videofiles values ((select max(sno) from class_videos), ?, ?)", p.get("filename"),
                    p.getOrDefault("filedata", "").replaceFirst("^data:[^,]*,", ""));
            Reply.update(db, "update class_videos set videourl=concat('http://api.example/videos/', sno, '-', ?)"
                    + " where sno=(select max(sno) from class_videos)", p.get("filename"));
            return "<html><body><p>Video " + html(p.get("filename")) + " uploaded.</p></body></html>";
        });

        // live classes (50-requests.sql's liveclassrooms, whose running rooms its /liveclass joins) and staff meetings:
        // the rooms, a new room, start (its Jitsi room) and stop
        r.put(DS + "classlist", (p, db) -> Reply.ok(Reply.rows(db, ROOMS + " and (? in (select staffid from staff where"
                + " usertype='Admin') or r.teacherid=?) order by r.rid", id(p, "Schoolid"), id(p, "empid"), id(p, "empid"))));
        r.put(DS + "createroom", (p, db) -> {
            Reply.update(db, "insert into liveclassrooms (schoolid, classname, sectionname, teacherid, status) values (?, " + NAMES
                    + ", ?, 'Not Started')", id(p, "Schoolid"), id(p, "classid"), id(p, "sectionid"), id(p, "empid"));
            Reply.update(db, "update liveclassrooms set roomid=concat('Class-', schoolid, '-', classname, '-', sectionname, '-', rid)"
                    + " where roomid is null");
            return Reply.ok(Reply.rows(db, ROOMS + " and r.teacherid=? order by r.rid", id(p, "Schoolid"), id(p, "empid")));
        });
        r.put(DS + "startclass", (p, db) -> start(db, p, "liveclassrooms"));
        r.put(DS + "stopclass", (p, db) -> {
            Reply.update(db, "update liveclassrooms set status='Stopped' where rid=? and schoolid=?", id(p, "rid"), id(p, "Schoolid"));
            return Reply.ok(Reply.rows(db, "select c.classid, x.sectionid from liveclassrooms r left join classes c on c.classname=r.classname"
                    + " and c.schoolid=r.schoolid left join sectionmaster x on x.sectionname=r.sectionname and x.schoolid=r.schoolid"
                    + " where r.rid=? and r.schoolid=?", id(p, "rid"), id(p, "Schoolid")), "Success", "Class stopped");
        });
        r.put(DS + "meetinglist", (p, db) -> Reply.ok(Reply.rows(db, MEETINGS, id(p, "Schoolid"))));
        r.put(DS + "createmroom", (p, db) -> {
            Reply.update(db, "insert into meetingrooms (schoolid, empid, classid, sectionid, entrydate, status) values (?, ?, ?, ?,"
                    + " current_date, 'Not Started')", id(p, "Schoolid"), id(p, "empid"), id(p, "classid"), id(p, "sectionid"));
            Reply.update(db, "update meetingrooms set roomid=concat('Meeting-', schoolid, '-', rid) where roomid is null");
            return Reply.ok(Reply.rows(db, MEETINGS, id(p, "Schoolid")));
        });
        r.put(DS + "startmeeting", (p, db) -> start(db, p, "meetingrooms"));
        r.put(DS + "stopmeeting", (p, db) -> {
            Reply.update(db, "update meetingrooms set status='Stopped' where rid=? and schoolid=?", id(p, "rid"), id(p, "Schoolid"));
            return Reply.ok(Reply.rows(db, "select classid, sectionid from meetingrooms where rid=? and schoolid=?",
                    id(p, "rid"), id(p, "Schoolid")), "Success", "Meeting stopped");
        });

        // gallery upload: an event (40-classroom.sql's gallery_events, read by its /Fillevent and /Fillpicture) and its
        // {imagedata:<base64>} records (gallery_pictures, the data into galleryfiles, served by Media)
        r.put(UH + "uploadgallery", (p, db) -> {
            Reply.update(db, "insert into gallery_events values ((select coalesce(max(uid), 0) + 1 from gallery_events), ?, ?, current_date)",
                    id(p, "schoolid"), p.get("eventname"));
            List<Map<String, String>> images = records(p.get("json"));
            for (Map<String, String> i : images) {
                Reply.update(db, "insert into gallery_pictures (uid) values ((select max(uid) from gallery_events))");
                Reply.update(db, "insert into galleryfiles values ((select max(picid) from gallery_pictures), ?)",
                        i.getOrDefault("imagedata", "").replaceAll("\\s", ""));
                Reply.update(db, "update gallery_pictures set imgurl=concat('http://api.example/images/gallery/upload-', picid, '.jpg')"
                        + " where imgurl is null");
            }
            return done(images.size() + " images uploaded to " + p.get("eventname"));
        });
    }

    /** A student's exam_marks row of a subject (three ?: student, exam, a part of the subject): its parts' marks summed, their
     * maximum, a grade given. */
    private static final String RESULT = "select m.studentid, e.schoolid, e.yearid, e.seqno, e.term, e.exam, s.name,"
            + " cast(round(sum(case when regexp_like(m.marks, '^[0-9]+([.][0-9]+)?$') then cast(m.marks as decimal(6,2)) else 0 end), 0)"
            + " as int), sum(t.maxmarks), max(case when m.grade not in ('', 'NA') then m.grade end) from exammarks m"
            + " join examparts t on t.partid=m.partid join exams e on e.examid=m.examid join subjects s on s.subjectid=t.subjectid"
            + " where m.studentid=? and m.examid=? and t.subjectid=(select subjectid from examparts where partid=?)"
            + " group by m.studentid, e.schoolid, e.yearid, e.seqno, e.term, e.exam, s.name";

    /** Marks a room running and answers its Jitsi room name and id. */
    private static String start(Connection db, Map<String, String> p, String table) throws Exception {
        Reply.update(db, "update " + table + " set status='Running' where rid=? and schoolid=?", id(p, "rid"), id(p, "Schoolid"));
        return Reply.ok(Reply.rows(db, "select roomid, rid from " + table + " where rid=? and schoolid=?", id(p, "rid"), id(p, "Schoolid")),
                "Success", "Started");
    }

    /** The class-video upload form: the teacher's class-sections and subjects, a title, a description and the file (sent as
     * a data URL in filedata, so the form posts as a plain urlencoded one). */
    private static String videoPage(Map<String, String> p, Connection db) throws Exception {
        StringBuilder b = new StringBuilder("<html><body><h3>Upload Class Video</h3><form method=\"post\" action=\"savevideo\">");
        for (String k : new String[]{"userid", "schoolid", "yearid"}) {
            b.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(html(p.get(k))).append("\">");
        }
        b.append("<select name=\"classsection\">");
        for (Map<String, Object> o : Reply.rows(db, "select distinct concat(c.classid, '-', x.sectionid) as v, concat(c.classname, ' ',"
                + " x.sectionname) as t from teaching g join classes c on c.classid=g.classid join sectionmaster x on x.sectionid=g.sectionid"
                + " where g.staffid=? order by v", id(p, "userid"))) {
            b.append("<option value=\"").append(o.get("v")).append("\">").append(html(o.get("t"))).append("</option>");
        }
        b.append("</select><select name=\"subjectid\">");
        for (Map<String, Object> o : Reply.rows(db, "select distinct s.subjectid, s.name from subjects s join teaching g"
                + " on g.subjectid=s.subjectid where g.staffid=? order by s.subjectid", id(p, "userid"))) {
            b.append("<option value=\"").append(o.get("subjectid")).append("\">").append(html(o.get("name"))).append("</option>");
        }
        return b.append("</select><input name=\"title\"><textarea name=\"description\"></textarea>")
                .append("<input type=\"file\" accept=\"video/*\" required onchange=\"var f=this.files[0],r=new FileReader();")
                .append("r.onload=function(){form.filedata.value=r.result;form.filename.value=f.name;};r.readAsDataURL(f);\">")
                .append("<input type=\"hidden\" name=\"filedata\"><input type=\"hidden\" name=\"filename\">")
                .append("<input type=\"submit\" value=\"Upload\"></form></body></html>").toString();
    }

    /** The records of an upload body such as "[{StudentId :1,Status :P},{...}]": unquoted keys and values, fields split on
     * commas, a key before the first colon with spaces and a leading "+" stripped. */
    static List<Map<String, String>> records(String text) {
        List<Map<String, String>> out = new ArrayList<>();
        if (text == null) return out;
        for (String rec : text.trim().replaceAll("^\\[|]$", "").split("}\\s*,\\s*\\{")) {
            Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String f : rec.replaceAll("^\\s*\\{|}\\s*$", "").split(",")) {
                int i = f.indexOf(':');
                if (i > 0) m.put(f.substring(0, i).trim().replaceFirst("^\\+", "").trim(), f.substring(i + 1).trim());
            }
            if (!m.isEmpty()) out.add(m);
        }
        return out;
    }

    static Integer id(Map<String, String> p, String key) {
        return id(p.get(key));
    }

    static Integer id(String v) {
        try {
            return Integer.valueOf(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A date sent as yyyy-MM-dd or dd-MM-yyyy. */
    static Date day(String v) {
        if (v == null || v.isBlank()) return null;
        v = v.trim();
        return Date.valueOf(v.matches("\\d{4}-.*") ? LocalDate.parse(v) : LocalDate.parse(v, DateTimeFormatter.ofPattern("dd-MM-yyyy")));
    }

    private static String html(Object v) {
        return String.valueOf(v == null ? "" : v).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The std reply of a save: one row with error false and the text as result. */
    private static String done(String result) {
        return Reply.ok(List.of(new LinkedHashMap<>()), "Success", result);
    }

    /** The object reply the attendance, marks and grade saves are read as: {error, message, result:{saved}}. */
    private static String saved(String message, int n) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("error", false);
        o.put("message", message);
        o.put("result", Map.of("saved", n));
        return Reply.json(o);
    }
}
