-- Stands in for the school database's teaching tables (area schoolserver.area.Teaching): subjects, periods and
-- who teaches what; transport routes and attendance; exams, their marks-for parts and the marks entered;
-- co-scholastic skills and grades; staff meeting rooms; the files behind uploaded class videos and gallery photos.
-- The Teaching area also reads and writes the tables other files share: classes, student_attendance, exam_marks,
-- homework, homework_files, class_videos, gallery_events, gallery_pictures (40-classroom.sql), liveclassrooms
-- (50-requests.sql), sectionmaster and studentdetail (80-reports.sql).

create table subjects (subjectid int primary key, schoolid int, name varchar(50));
create table periods (periodid int primary key, schoolid int, period varchar(30));
-- one row per class, section and subject a teacher teaches (classid of classes, sectionid of sectionmaster)
create table teaching (staffid int, classid int, sectionid int, subjectid int);

create table transportmodes (modeid int primary key, schoolid int, mode varchar(30));
create table vehicles (buscode int primary key, schoolid int, modeid int, busno varchar(20));
create table routes (routeid int primary key, buscode int, routename varchar(50));
create table stops (stopid int primary key, routeid int, stopname varchar(50));
create table studenttransport (studentid int primary key, routeid int, stopid int);
-- status P, AB or L
create table transportattendance (studentid int, attdate date, status varchar(5), modeid int, buscode int, routeid int,
    empid int, schoolid int, yearid varchar(10));

-- seqno, term and exam as exam_marks names them
create table exams (examid int primary key, schoolid int, yearid varchar(10), classname varchar(20), seqno int,
    term varchar(50), exam varchar(50));
-- what marks are entered for (the app's "marks for"): a part of a subject's paper; gradewise 1 = a grade, not marks
create table examparts (partid int primary key, examid int, subjectid int, name varchar(50), minmarks int, maxmarks int,
    gradewise int);
create table examgrades (schoolid int, scale int, grade varchar(5));
-- attendance P, AB or ML; marks as entered ("" when not entered), grade "NA" in marks entry
create table exammarks (studentid int, examid int, partid int, marks varchar(10), grade varchar(5), attendance varchar(5),
    classid int, sectionid int, userid int, schoolid int, yearid varchar(10));

create table skillgroups (paraid int primary key, schoolid int, parameterdetail varchar(50));
create table skills (skillid int primary key, paraid int, skillname varchar(50));
create table terms (paraid int primary key, schoolid int, parameterdetail varchar(30));
create table skillgrades (paraid int, scale int, grade varchar(5));
create table cograde (studentid int, skillid int, termid int, grade varchar(5), skillgroupid int, classid int, sectionid int,
    schoolid int, yearid varchar(10));

-- staff meetings; status 'Not Started', 'Running' or 'Stopped'
create table meetingrooms (rid int identity(1,1) primary key, schoolid int, empid int, classid int, sectionid int,
    entrydate date, roomid varchar(100), status varchar(20));

-- the uploaded files of class_videos rows and gallery_pictures rows, Base64
create table videofiles (sno int primary key, filename varchar(200), filedata clob);
create table galleryfiles (picid int primary key, imagedata clob);

insert into subjects values (1, 1, 'Maths'), (2, 1, 'Science'), (3, 1, 'English'), (4, 1, 'Hindi');
insert into periods values (1, 1, 'Period 1'), (2, 1, 'Period 2'), (3, 1, 'Period 3'), (4, 1, 'Period 4');
insert into teaching values (11, 4002, 1, 1), (11, 4002, 1, 2), (11, 4001, 2, 3), (41, 4002, 1, 3), (41, 4001, 2, 4);

insert into homework (schoolid, yearid, entrydate, classname, section, period, subject, teacherid, classwork, homework,
    description, hwtiming, homeworkimage) values
 (1, '2024-25', current_date, 'II', 'B', 'Period 2', 'English', 11, 'Rhyme: Twinkle Twinkle', 'Learn the rhyme by heart',
  'Say it aloud at home.', '15', '');

insert into transportmodes values (1, 1, 'Bus'), (2, 1, 'Van');
insert into vehicles values (1, 1, 1, 'DL-1PC-1234'), (2, 1, 1, 'DL-1PC-5678'), (3, 1, 2, 'DL-2VN-4321');
insert into routes values (1, 1, 'Dwarka - School'), (2, 1, 'Janakpuri - School'), (3, 2, 'Uttam Nagar - School'),
    (4, 3, 'Palam - School');
insert into stops values (1, 1, 'Dwarka Sector 6'), (2, 1, 'Dwarka Sector 10'), (3, 2, 'Janakpuri West'),
    (4, 2, 'Janakpuri East');
insert into studenttransport values (101, 1, 1), (102, 1, 1), (501, 1, 2), (151, 2, 3), (152, 2, 4);

insert into exams values (1, 1, '2024-25', 'V', 1, 'Term 1', 'Unit Test 1'), (2, 1, '2024-25', 'V', 2, 'Term 1', 'Half Yearly'),
    (3, 1, '2024-25', 'II', 1, 'Term 1', 'Unit Test 1');
insert into examparts values (1, 1, 1, 'Theory', 0, 15, 0), (2, 1, 1, 'Internal Assessment', 0, 5, 0),
    (3, 1, 2, 'Theory', 0, 15, 0), (4, 1, 2, 'Practical', 0, 5, 0), (5, 2, 1, 'Theory', 0, 80, 0),
    (6, 2, 2, 'Theory', 0, 60, 0), (7, 2, 2, 'Practical', 0, 20, 0), (8, 3, 3, 'Reading', 0, 0, 1), (9, 3, 3, 'Writing', 0, 0, 1);
insert into examgrades values (1, 1, 'A1'), (1, 2, 'A2'), (1, 3, 'B1'), (1, 4, 'B2'), (1, 5, 'C1');
-- the parts behind exam_marks' Maths and Science of Unit Test 1 and Maths of Half Yearly for Aarav (101)
insert into exammarks values (101, 1, 1, '14', 'NA', 'P', 4002, 1, 11, 1, '2024-25'), (101, 1, 2, '4', 'NA', 'P', 4002, 1, 11, 1, '2024-25'),
    (101, 1, 3, '11', 'NA', 'P', 4002, 1, 11, 1, '2024-25'), (101, 1, 4, '4', 'NA', 'P', 4002, 1, 11, 1, '2024-25'),
    (101, 2, 5, '71', 'NA', 'P', 4002, 1, 11, 1, '2024-25');

insert into skillgroups values (1, 1, 'Work Education'), (2, 1, 'Art Education'), (3, 1, 'Health and Physical Education');
insert into skills values (1, 1, 'Gardening'), (2, 1, 'Cooking'), (3, 2, 'Drawing'), (4, 2, 'Music'), (5, 3, 'Athletics'),
    (6, 3, 'Yoga');
insert into terms values (1, 1, 'Term 1'), (2, 1, 'Term 2');
insert into skillgrades values (1, 1, 'A'), (1, 2, 'B'), (1, 3, 'C'), (2, 1, 'A'), (2, 2, 'B'), (2, 3, 'C'),
    (3, 1, 'A'), (3, 2, 'B'), (3, 3, 'C');
insert into cograde values (101, 1, 1, 'A', 1, 4002, 1, 1, '2024-25'), (501, 1, 1, 'B', 1, 4002, 1, 1, '2024-25');

insert into meetingrooms (schoolid, empid, classid, sectionid, entrydate, roomid, status) values
 (1, 12, 4002, 1, current_date, 'GreenValley-Staff-1', 'Running'),
 (1, 12, 4002, 1, current_date, 'GreenValley-Staff-2', 'Not Started');
