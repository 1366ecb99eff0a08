-- Stands in for the school's tables behind a user's requests: leave applications, complaints and their
-- replies, the live-class rooms, health checkups (read through view_student_healthreport), and the procedure
-- Mobile_AttendanceSummary, which sums up the daily attendance of student_attendance (40-classroom.sql).

-- leave applications of staff (userid = staffid) and parents (userid = studentid); dates dd-MM-yyyy as the app
-- sends them; status Pending until an admin approves or rejects (the same table as 80-reports.sql's)
create table if not exists leaveapplication (leaveid int identity(1,1) primary key, schoolid int, yearid varchar(10),
    userid int, usertype varchar(20), fromdate varchar(10), todate varchar(10), reason varchar(500),
    entrydate varchar(10), status varchar(20) default 'Pending');
-- a complaint raised by userid about a student; status 'Running' or 'Resolved'
create table complain (id int identity(1,1) primary key, schoolid int, userid int, username varchar(100),
    studentid int, name varchar(100), parent varchar(100), mobileno varchar(15), classid varchar(10),
    sectionid varchar(10), issue varchar(2000), entrydate varchar(10), status varchar(20));
-- the replies that make up a complaint's thread
create table complaindetails (detailid int identity(1,1) primary key, complainid int, schoolid int, userid int,
    username varchar(100), issue varchar(2000), entrydate varchar(10));
-- the school's classes and sections as its students' rows name them, numbered per school
create view complain_classes as select schoolid, dense_rank() over (partition by schoolid order by currentclass) as ClassId,
    currentclass as ClassName from (select distinct schoolid, currentclass from studentdata) c;
create view complain_sections as select schoolid, dense_rank() over (partition by schoolid order by currentsection) as SectionId,
    currentsection as SectionName from (select distinct schoolid, currentsection from studentdata) s;
-- live-class rooms per class; status 'Running' while the teacher holds the class
create table liveclassrooms (rid int identity(1,1) primary key, schoolid int, classname varchar(20), sectionname varchar(10),
    teacherid int, roomid varchar(100), status varchar(20));
-- health checkups: one row per date, its findings per category
create table healthcheckups (checkupid int primary key, schoolid int, yearid varchar(10), studentid int, checkupdate varchar(10));
create table healthfindings (checkupid int, category varchar(50), subcategory varchar(100), descript varchar(500));
create view view_student_healthreport as select h.schoolid, h.yearid, h.studentid as StudentId, h.checkupdate,
    f.category, f.subcategory, f.descript from healthcheckups h join healthfindings f on f.checkupid = h.checkupid;
CREATE ALIAS Mobile_AttendanceSummary FOR "schoolserver.area.Requests.attendanceSummary";

-- a class-mate of Aarav's, so class V-A lists two students
insert into studentdata values (501, 1, '2024-25', 'Kabir Verma', 'V', 'A', null);

insert into leaveapplication (schoolid, yearid, userid, usertype, fromdate, todate, reason, entrydate, status) values
 (1, '2024-25', 101, 'Parent', '05-08-2024', '06-08-2024', 'Viral fever', '04-08-2024', 'Approved'),
 (1, '2024-25', 101, 'Parent', '19-08-2024', '19-08-2024', 'Cousin''s wedding', '12-08-2024', 'Pending'),
 (1, '2024-25', 102, 'Parent', '12-09-2024', '13-09-2024', 'Cold and cough', '11-09-2024', 'Pending'),
 (1, '2024-25', 11, 'Teacher', '02-09-2024', '03-09-2024', 'Personal work', '28-08-2024', 'Approved');

insert into complain (schoolid, userid, username, studentid, name, parent, mobileno, issue, entrydate, status) values
 (1, 101, 'Ramesh Kumar', 101, 'Aarav Kumar', 'Ramesh Kumar', '9876543210', 'School bus arrives late every morning', '10-07-2024', 'Running'),
 (1, 101, 'Ramesh Kumar', 101, 'Aarav Kumar', 'Ramesh Kumar', '9876543210', 'Drinking water cooler on the first floor is broken', '22-07-2024', 'Running'),
 (1, 101, 'Ramesh Kumar', 101, 'Aarav Kumar', 'Ramesh Kumar', '9876543210', 'Maths notebook not returned after checking', '01-07-2024', 'Resolved'),
 (1, 101, 'Ramesh Kumar', 101, 'Aarav Kumar', 'Ramesh Kumar', '9876543210', 'Library card not issued yet', '03-07-2024', 'Resolved'),
 (1, 11, 'Sunita Sharma', 501, 'Kabir Verma', 'Mohan Verma', '9876500050', 'Homework not submitted for a week', '15-07-2024', 'Running'),
 (1, 11, 'Sunita Sharma', 102, 'Diya Kumar', 'Ramesh Kumar', '9876543210', 'Comes to school without the diary', '18-07-2024', 'Running'),
 (1, 11, 'Sunita Sharma', 501, 'Kabir Verma', 'Mohan Verma', '9876500050', 'Uniform not proper', '02-07-2024', 'Resolved'),
 (1, 11, 'Sunita Sharma', 102, 'Diya Kumar', 'Ramesh Kumar', '9876543210', 'Left school before the last period', '04-07-2024', 'Resolved');

insert into complaindetails (complainid, schoolid, userid, username, issue, entrydate) values
 (1, 1, 12, 'Anil Mehta', 'Transport incharge informed, route timing under review', '11-07-2024'),
 (1, 1, 101, 'Ramesh Kumar', 'Still late today by twenty minutes', '15-07-2024'),
 (2, 1, 12, 'Anil Mehta', 'Plumber called for the cooler', '23-07-2024'),
 (2, 1, 101, 'Ramesh Kumar', 'Cooler still not working', '26-07-2024'),
 (5, 1, 101, 'Ramesh Kumar', 'Will check with the class teacher', '16-07-2024'),
 (5, 1, 11, 'Sunita Sharma', 'Parents met the class teacher', '19-07-2024'),
 (3, 1, 11, 'Sunita Sharma', 'Notebook kept in the staff room by mistake', '02-07-2024'),
 (3, 1, 101, 'Ramesh Kumar', 'Received, thank you', '03-07-2024'),
 (4, 1, 12, 'Anil Mehta', 'Library cards are printed this week', '04-07-2024'),
 (4, 1, 101, 'Ramesh Kumar', 'Card received', '09-07-2024'),
 (6, 1, 101, 'Ramesh Kumar', 'Diary was lost, a new one is bought', '19-07-2024'),
 (6, 1, 11, 'Sunita Sharma', 'Noted', '20-07-2024'),
 (7, 1, 11, 'Sunita Sharma', 'Parent informed', '03-07-2024'),
 (7, 1, 11, 'Sunita Sharma', 'Proper uniform from Monday', '08-07-2024'),
 (8, 1, 11, 'Sunita Sharma', 'Parent informed by phone', '05-07-2024'),
 (8, 1, 12, 'Anil Mehta', 'Gate pass needed from now on', '06-07-2024');

insert into liveclassrooms (schoolid, classname, sectionname, teacherid, roomid, status) values
 (1, 'V', 'A', 11, 'GreenValley-V-A-Science', 'Running'),
 (1, 'II', 'B', 11, 'GreenValley-II-B-English', 'Running'),
 (1, 'V', 'A', 11, 'GreenValley-V-A-Maths', 'Stopped');

insert into healthcheckups values (1, 1, '2024-25', 101, '15-07-2024'), (2, 1, '2024-25', 101, '20-01-2025'),
 (3, 1, '2024-25', 102, '15-07-2024'), (4, 1, '2024-25', 102, '20-01-2025');
insert into healthfindings values
 (1, 'General Examination', 'Height', '138 cm'), (1, 'General Examination', 'Weight', '32 kg'),
 (1, 'Systemic Examination', 'Heart', 'Normal'), (1, 'Systemic Examination', 'Lungs', 'Clear'),
 (1, 'Eye Checkup', 'Right eye', '6/6'), (1, 'Eye Checkup', 'Left eye', '6/9'),
 (2, 'General Examination', 'Height', '141 cm'), (2, 'General Examination', 'Weight', '34 kg'),
 (2, 'Systemic Examination', 'Heart', 'Normal'), (2, 'Systemic Examination', 'Lungs', 'Clear'),
 (2, 'Eye Checkup', 'Right eye', '6/6'), (2, 'Eye Checkup', 'Left eye', '6/6'),
 (3, 'General Examination', 'Height', '118 cm'), (3, 'General Examination', 'Weight', '21 kg'),
 (3, 'Systemic Examination', 'Heart', 'Normal'), (3, 'Systemic Examination', 'Lungs', 'Clear'),
 (3, 'Eye Checkup', 'Right eye', '6/6'), (3, 'Eye Checkup', 'Left eye', '6/6'),
 (4, 'General Examination', 'Height', '121 cm'), (4, 'General Examination', 'Weight', '22 kg'),
 (4, 'Systemic Examination', 'Heart', 'Normal'), (4, 'Systemic Examination', 'Lungs', 'Wheezing, refer'),
 (4, 'Eye Checkup', 'Right eye', '6/9'), (4, 'Eye Checkup', 'Left eye', '6/9');

-- July 2024, before the days 40-classroom.sql marks (1 July was a Monday, so 7 July a Sunday)
insert into student_attendance values
 (101, 1, '2024-07-01', 'P'), (101, 1, '2024-07-02', 'P'), (101, 1, '2024-07-03', 'A'), (101, 1, '2024-07-04', 'P'),
 (101, 1, '2024-07-05', 'L'), (101, 1, '2024-07-06', 'P'), (101, 1, '2024-07-08', 'P'), (101, 1, '2024-07-09', 'A'),
 (101, 1, '2024-07-10', 'P'), (102, 1, '2024-07-01', 'P'), (102, 1, '2024-07-02', 'A'), (102, 1, '2024-07-03', 'P');
