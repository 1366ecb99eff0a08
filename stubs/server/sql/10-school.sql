-- Stands in for the school's SQL Server database: schools, students, parents, staff, app menus, feeds, sliders
-- (what the login and home services read). Later files (20-..., 30-...) add their areas' tables beside these.

create table schools (schoolid int primary key, schname varchar(200), yearid varchar(10), logo varchar(300), website varchar(300));
create table parents (parentid int primary key, AccountHolderName varchar(100), mobileno varchar(15), mpin varchar(10), email varchar(100));
create table studentdata (studentid int primary key, schoolid int, yearid varchar(10), name varchar(100),
    currentclass varchar(20), currentsection varchar(10), parentid int);
-- teachers and admins; usertype is 'Teacher' or 'Admin'
create table staff (staffid int primary key, schoolid int, AccountHolderName varchar(100), mobileno varchar(15),
    mpin varchar(10), email varchar(100), usertype varchar(20));
-- the home tiles per user type; name is the tile label the app dispatches on
create table menus (menuid int identity(1,1) primary key, schoolid int, usertype varchar(20), name varchar(50),
    imagepath varchar(300), seqno int);
create table feeds (feedid int identity(1,1) primary key, schoolid int, entrydate varchar(10), heading varchar(200), description varchar(2000));
create table sliders (sliderid int identity(1,1) primary key, schoolid int, slider varchar(300), seqno int);

insert into schools values (1, 'Green Valley Public School', '2024-25', 'http://api.example/images/logo1.png', 'http://school.example');

insert into parents values (1, 'Ramesh Kumar', '9876543210', '1234', 'ramesh.kumar@mail.example');
insert into studentdata values (101, 1, '2024-25', 'Aarav Kumar', 'V', 'A', 1);
insert into studentdata values (102, 1, '2024-25', 'Diya Kumar', 'II', 'B', 1);

insert into staff values (11, 1, 'Sunita Sharma', '9876500011', '2345', 'sunita.sharma@mail.example', 'Teacher');
insert into staff values (12, 1, 'Anil Mehta', '9876500012', '3456', 'anil.mehta@mail.example', 'Admin');

insert into menus (schoolid, usertype, name, imagepath, seqno) values
 (1, 'Parent', 'Fee Details', 'http://api.example/images/menu/fee.png', 1),
 (1, 'Parent', 'Attendance', 'http://api.example/images/menu/attendance.png', 2),
 (1, 'Parent', 'Examination', 'http://api.example/images/menu/exam.png', 3),
 (1, 'Parent', 'Homework', 'http://api.example/images/menu/homework.png', 4),
 (1, 'Parent', 'Notice Board', 'http://api.example/images/menu/notice.png', 5),
 (1, 'Parent', 'News And Events', 'http://api.example/images/menu/news.png', 6),
 (1, 'Parent', 'Select Child', 'http://api.example/images/menu/child.png', 7),
 (1, 'Parent', 'Chat Box', 'http://api.example/images/menu/chat.png', 8),
 (1, 'Parent', 'Gallery', 'http://api.example/images/menu/gallery.png', 9),
 (1, 'Parent', 'Health Record', 'http://api.example/images/menu/health.png', 10),
 (1, 'Parent', 'Class Video', 'http://api.example/images/menu/video.png', 11),
 (1, 'Parent', 'Apply Leave', 'http://api.example/images/menu/leave.png', 12),
 (1, 'Parent', 'Library', 'http://api.example/images/menu/library.png', 13),
 (1, 'Parent', 'Notifications', 'http://api.example/images/menu/notification.png', 14),
 (1, 'Parent', 'e-Learning', 'http://api.example/images/menu/elearning.png', 15),
 (1, 'Parent', 'Complain', 'http://api.example/images/menu/complain.png', 16),
 (1, 'Parent', 'Online Test', 'http://api.example/images/menu/test.png', 17),
 (1, 'Parent', 'Track Child', 'http://api.example/images/menu/track.png', 18),
 (1, 'Teacher', 'Student Attendance', 'http://api.example/images/menu/attendance.png', 1),
 (1, 'Teacher', 'Upload HomeWork', 'http://api.example/images/menu/homework.png', 2),
 (1, 'Teacher', 'Marks Entry', 'http://api.example/images/menu/marks.png', 3),
 (1, 'Teacher', 'Co Scholastic Area', 'http://api.example/images/menu/grades.png', 4),
 (1, 'Teacher', 'Transport Attendance', 'http://api.example/images/menu/transport.png', 5),
 (1, 'Teacher', 'Notice Board', 'http://api.example/images/menu/notice.png', 6),
 (1, 'Teacher', 'News And Events', 'http://api.example/images/menu/news.png', 7),
 (1, 'Teacher', 'Chat Box', 'http://api.example/images/menu/chat.png', 8),
 (1, 'Teacher', 'Apply Leave', 'http://api.example/images/menu/leave.png', 9),
 (1, 'Teacher', 'Upload Video', 'http://api.example/images/menu/video.png', 10),
 (1, 'Teacher', 'Upload Gallery', 'http://api.example/images/menu/gallery.png', 11),
 (1, 'Teacher', 'Gallery', 'http://api.example/images/menu/gallery.png', 12),
 (1, 'Teacher', 'Library', 'http://api.example/images/menu/library.png', 13),
 (1, 'Teacher', 'Notifications', 'http://api.example/images/menu/notification.png', 14),
 (1, 'Teacher', 'e-Learning', 'http://api.example/images/menu/elearning.png', 15),
 (1, 'Teacher', 'Student Profile', 'http://api.example/images/menu/profile.png', 16),
 (1, 'Teacher', 'School Website', 'http://api.example/images/menu/website.png', 17),
 (1, 'Teacher', 'Complain', 'http://api.example/images/menu/complain.png', 18),
 (1, 'Admin', 'Today''s Attendance', 'http://api.example/images/menu/attendance.png', 1),
 (1, 'Admin', 'Today''s Transaction', 'http://api.example/images/menu/transaction.png', 2),
 (1, 'Admin', 'Fee Collection', 'http://api.example/images/menu/fee.png', 3),
 (1, 'Admin', 'Fee Defaulters', 'http://api.example/images/menu/defaulter.png', 4),
 (1, 'Admin', 'Approve Leave', 'http://api.example/images/menu/leave.png', 5),
 (1, 'Admin', 'Academic Defaulters', 'http://api.example/images/menu/academic.png', 6),
 (1, 'Admin', 'Incident''s', 'http://api.example/images/menu/incident.png', 7),
 (1, 'Admin', 'Misc Activity', 'http://api.example/images/menu/misc.png', 8),
 (1, 'Admin', 'Complaints (EOA)', 'http://api.example/images/menu/complaints.png', 9),
 (1, 'Admin', 'Report', 'http://api.example/images/menu/report.png', 10),
 (1, 'Admin', 'Student Profile', 'http://api.example/images/menu/profile.png', 11),
 (1, 'Admin', 'Notice Board', 'http://api.example/images/menu/notice.png', 12),
 (1, 'Admin', 'News And Events', 'http://api.example/images/menu/news.png', 13),
 (1, 'Admin', 'Notifications', 'http://api.example/images/menu/notification.png', 14),
 (1, 'Admin', 'Chat Box', 'http://api.example/images/menu/chat.png', 15),
 (1, 'Admin', 'Library', 'http://api.example/images/menu/library.png', 16),
 (1, 'Admin', 'Gallery', 'http://api.example/images/menu/gallery.png', 17),
 (1, 'Admin', 'Upload Gallery', 'http://api.example/images/menu/gallery.png', 18),
 (1, 'Admin', 'e-Learning', 'http://api.example/images/menu/elearning.png', 19),
 (1, 'Admin', 'School Website', 'http://api.example/images/menu/website.png', 20);

insert into feeds (schoolid, entrydate, heading, description) values
 (1, '01-07-2024', 'New session begins', 'Classes for the 2024-25 session begin on 1 July.'),
 (1, '15-08-2024', 'Independence Day', 'Flag hoisting at 8 am in the school ground.');

insert into sliders (schoolid, slider, seqno) values
 (1, 'http://api.example/images/slider1.jpg', 1),
 (1, 'http://api.example/images/slider2.jpg', 2);
