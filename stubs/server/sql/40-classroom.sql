-- Stands in for the school database's classroom tables: daily attendance and holidays, exam marks, homework
-- (with its documents), class videos, notices and news, the photo gallery, the class list and the library's
-- bookmaster (read by the app's own SQL). Dated rows are seeded relative to the day the stand-in starts,
-- so the current and previous months always have attendance and today has homework and videos.

insert into staff values (41, 1, 'Rajesh Verma', '9876500041', '4141', 'rajesh.verma@mail.example', 'Teacher');

create table classes (classid int primary key, schoolid int, classname varchar(20), seqno int);
insert into classes values (4001, 1, 'II', 2), (4002, 1, 'V', 5);

-- one row per student per school day marked; status P (present), A (absent) or L (leave)
create table student_attendance (studentid int, schoolid int, attdate date, status varchar(5));
create table school_holidays (schoolid int, holidate date, holiday varchar(100));

-- the last 70 days: Sundays before today are holidays, the other days and today are marked
insert into school_holidays select 1, d, 'Sunday'
 from (select dateadd(day, -x, current_date) d from system_range(1, 70)) t where iso_day_of_week(d) = 7;
insert into student_attendance select s.studentid, s.schoolid, d,
  case when mod(day(d), 9) = 4 then 'A' when mod(day(d), 11) = 6 then 'L' else 'P' end
 from studentdata s cross join (select dateadd(day, -x, current_date) d from system_range(0, 70)) t
 where iso_day_of_week(d) <> 7 or d = current_date;

create table exam_marks (studentid int, schoolid int, yearid varchar(10), seqno int, term varchar(50), exam varchar(50),
    subjectname varchar(50), marks int, maxmarks int, grade varchar(5));
insert into exam_marks values
 (101, 1, '2024-25', 1, 'Term 1', 'Unit Test 1', 'Maths', 18, 20, 'A1'),
 (101, 1, '2024-25', 1, 'Term 1', 'Unit Test 1', 'English', 16, 20, 'A2'),
 (101, 1, '2024-25', 1, 'Term 1', 'Unit Test 1', 'Science', 15, 20, 'B1'),
 (101, 1, '2024-25', 2, 'Term 1', 'Half Yearly', 'Maths', 71, 80, 'A1'),
 (101, 1, '2024-25', 2, 'Term 1', 'Half Yearly', 'English', 60, 80, 'B1'),
 (102, 1, '2024-25', 1, 'Term 1', 'Unit Test 1', 'Maths', 19, 20, 'A1'),
 (102, 1, '2024-25', 1, 'Term 1', 'Unit Test 1', 'Hindi', 17, 20, 'A2');

create table homework (sno int identity(1,1) primary key, schoolid int, yearid varchar(10), entrydate date,
    classname varchar(20), section varchar(10), period varchar(20), subject varchar(50), teacherid int,
    classwork varchar(500), homework varchar(500), description varchar(1000), hwtiming varchar(20), homeworkimage varchar(300));
-- the documents a homework names, served at http://api.example/homework.ashx?file=<filename>
create table homework_files (filename varchar(200) primary key, content clob);
insert into homework (schoolid, yearid, entrydate, classname, section, period, subject, teacherid, classwork, homework,
    description, hwtiming, homeworkimage) values
 (1, '2024-25', current_date, 'V', 'A', 'Period 1', 'Maths', 11, 'Fractions, examples 1-5', 'Exercise 4.2, questions 1-10',
  'Show the working for every question.', '40', 'http://api.example/homework.ashx?file=fractions-worksheet.pdf'),
 (1, '2024-25', current_date, 'V', 'A', 'Period 3', 'English', 41, 'Reading: The Kite', 'Write ten new words with meanings',
  'Use each word in a sentence.', '20', 'http://api.example/images/homework/kite.jpg'),
 (1, '2024-25', dateadd(day, -1, current_date), 'V', 'A', 'Period 2', 'Science', 11, 'Parts of a plant', 'Draw and label a plant',
  'Colour the diagram.', '30', ''),
 (1, '2024-25', current_date, 'II', 'B', 'Period 1', 'Hindi', 41, 'Varnamala', 'Write the vowels five times', '', '15', '');
insert into homework_files values ('fractions-worksheet.pdf', '%PDF-1.1
1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj
2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj
3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] >> endobj
trailer << /Root 1 0 R >>
%%EOF
');

create table class_videos (sno int identity(1,1) primary key, schoolid int, yearid varchar(10), entrydate date,
    classname varchar(20), section varchar(10), period varchar(20), subject varchar(50), teacherid int,
    classwork varchar(500), homework varchar(500), description varchar(1000), hwtiming varchar(20), videourl varchar(300), flag varchar(10));
insert into class_videos (schoolid, yearid, entrydate, classname, section, period, subject, teacherid, classwork, homework,
    description, hwtiming, videourl, flag) values
 (1, '2024-25', current_date, 'V', 'A', 'Period 1', 'Maths', 11, 'Fractions', '', 'Adding fractions with unlike denominators', '25',
  'http://api.example/videos/fractions.mp4', '1'),
 (1, '2024-25', current_date, 'V', 'A', 'Period 4', 'Science', 41, 'Photosynthesis', '', 'How leaves make food', '18',
  'http://api.example/videos/photosynthesis.mp4', '1'),
 (1, '2024-25', dateadd(day, -1, current_date), 'V', 'A', 'Period 2', 'English', 41, 'Poem recitation', '', 'The Kite, read aloud', '10',
  'http://api.example/videos/the-kite.mp4', '1');

-- kind is 'Notice' (notice board) or 'News' (news and events)
create table notices (noticeid int identity(1,1) primary key, schoolid int, yearid varchar(10), kind varchar(10),
    noticedate date, heading varchar(200), description varchar(2000));
insert into notices (schoolid, yearid, kind, noticedate, heading, description) values
 (1, '2024-25', 'Notice', '2024-07-10', 'Parent-teacher meeting', 'The parent-teacher meeting is on Saturday, 20 July, 9 am to 12 noon.'),
 (1, '2024-25', 'Notice', '2024-08-01', 'Fee reminder', 'Fees for the second quarter are due by 10 August.'),
 (1, '2024-25', 'News', '2024-08-15', 'Independence Day', 'Students of class V led the flag hoisting and the cultural programme.'),
 (1, '2024-25', 'News', '2024-09-05', 'Teachers'' Day', 'Class X students took the morning classes to thank their teachers.');

create table gallery_events (uid int primary key, schoolid int, eventname varchar(100), eventdate date);
create table gallery_pictures (picid int identity(1,1) primary key, uid int, imgurl varchar(300));
insert into gallery_events values (1, 1, 'Annual Day', '2024-12-20'), (2, 1, 'Sports Day', '2025-01-25');
insert into gallery_pictures (uid, imgurl) values
 (1, 'http://api.example/images/gallery/annual-day-1.jpg'),
 (1, 'http://api.example/images/gallery/annual-day-2.jpg'),
 (1, 'http://api.example/images/gallery/annual-day-3.jpg'),
 (2, 'http://api.example/images/gallery/sports-day-1.jpg'),
 (2, 'http://api.example/images/gallery/sports-day-2.jpg');

create table bookmaster (bookid int identity(1,1) primary key, schoolid int, booktitle varchar(200), bookauthor varchar(100));
insert into bookmaster (schoolid, booktitle, bookauthor) values
 (1, 'Wings of Fire', 'A P J Abdul Kalam'),
 (1, ' Malgudi Days', ' R K Narayan'),
 (1, 'The Jungle Book', 'Rudyard Kipling'),
 (1, 'Panchatantra Tales', 'Vishnu Sharma');
