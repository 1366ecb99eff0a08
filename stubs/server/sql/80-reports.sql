-- Stands in for the tables of the school's SQL Server behind an admin's reports, beside the ones other files keep:
-- sections, students' admission details, staff attendance, incidents,
-- academic defaulters and EOA complaints; and the procedures the app EXECs, as H2 aliases whose Java
-- (schoolserver.area.Reports) computes them from the rows. The reports also read classes and student_attendance
-- (40-classroom.sql), the fee tables (30-fees.sql) and leaveapplication (50-requests.sql).
-- Rows dated relative to today keep "today's" figures current.

create table sectionmaster (sectionid int primary key, schoolid int, sectionname varchar(10));
-- one row per student of studentdata
create table studentdetail (studentid int primary key, admissionno varchar(20), admissiondate date, gender varchar(6),
    fathername varchar(100), mothername varchar(100), blood varchar(5), fmobileno varchar(15), mmobileno varchar(15),
    email varchar(100), dob varchar(10), status varchar(20), Caste varchar(30), Religion varchar(30), ews varchar(5),
    transport varchar(50), address varchar(300), Category varchar(30), studentpic varchar(300));
-- status P present, A absent, L leave
create table staffattendance (staffid int, attdate date, status char(1), intime varchar(8));
create table incident (sno int identity(1,1) primary key, schoolid int, yearid varchar(10), incdate date,
    Department varchar(50), Location varchar(100), Incident varchar(1000), Action varchar(500), ReportedBy varchar(100));
create table studentdefaulter (id int identity(1,1) primary key, studentid int, schoolid int, yearid varchar(10),
    defdate date, complaint varchar(500), fine int, remark varchar(300));
create table eoacomplaint (ComplaintsDetailsid int identity(1,1) primary key, schoolid int, yearid varchar(10),
    cdate date, issue varchar(500), location varchar(100), priority varchar(20), reportedby varchar(100),
    status varchar(20), remarks varchar(300));

create alias proc_StudentsDefaulter_report for "schoolserver.area.Reports.defaulters";
create alias proc_admin_COMPLAINT_FOLLWUP for "schoolserver.area.Reports.complaints";

insert into sectionmaster values (1, 1, 'A'), (2, 1, 'B');

insert into staff values (151, 1, 'Rakesh Gupta', '9876515101', '5151', 'rakesh.gupta@mail.example', 'Teacher');
insert into studentdata values (151, 1, '2024-25', 'Rohan Verma', 'V', 'A', null);
insert into studentdata values (152, 1, '2024-25', 'Meera Iyer', 'V', 'A', null);
insert into studentdata values (153, 1, '2024-25', 'Kabir Singh', 'II', 'B', null);
insert into studentdata values (154, 1, '2024-25', 'Sara Khan', 'II', 'B', null);

insert into studentdetail values
 (101, 'A1001', '2019-04-01', 'Male', 'Ramesh Kumar', 'Sunita Kumar', 'B+', '9876543210', '9876543211', 'ramesh.kumar@mail.example', '12-05-2014', 'Active', 'General', 'Hindu', 'No', 'Bus 2', '14 Park Road', 'General', ''),
 (102, 'A1002', '2022-04-01', 'Female', 'Ramesh Kumar', 'Sunita Kumar', 'O+', '9876543210', '9876543211', 'ramesh.kumar@mail.example', '03-09-2017', 'Active', 'General', 'Hindu', 'No', 'Bus 2', '14 Park Road', 'General', ''),
 (151, 'A1051', '2019-04-01', 'Male', 'Vijay Verma', 'Asha Verma', 'A+', '9876515111', '9876515112', 'vijay.verma@mail.example', '21-01-2014', 'Active', 'OBC', 'Hindu', 'No', 'Own', '7 Lake View', 'OBC', ''),
 (152, 'A1052', current_date, 'Female', 'Suresh Iyer', 'Lakshmi Iyer', 'AB+', '9876515121', '9876515122', 'suresh.iyer@mail.example', '30-06-2014', 'Active', 'General', 'Hindu', 'No', 'Bus 1', '22 Hill Street', 'General', ''),
 (153, 'A1053', '2022-04-01', 'Male', 'Harpreet Singh', 'Jasleen Kaur', 'B-', '9876515131', '9876515132', 'harpreet.singh@mail.example', '11-11-2017', 'Active', 'General', 'Sikh', 'No', 'Own', '3 Mall Road', 'General', ''),
 (154, 'A1054', current_date, 'Female', 'Imran Khan', 'Nazia Khan', 'O-', '9876515141', '9876515142', 'imran.khan@mail.example', '08-02-2018', 'Active', 'General', 'Muslim', 'Yes', 'Bus 1', '9 Garden Lane', 'EWS', '');

insert into student_attendance values (151, 1, current_date, 'A'), (152, 1, current_date, 'L'),
 (153, 1, current_date, 'P'), (154, 1, current_date, 'P');
insert into staffattendance values (11, current_date, 'P', '07:50'), (12, current_date, 'P', '07:45'),
 (151, current_date, 'A', ''), (151, dateadd(day, -1, current_date), 'P', '07:55');

-- this year's fees of the students above (heads of 30-fees.sql), and what they paid today
insert into fee_students values (151, '2024-25', 'V'), (152, '2024-25', 'V'), (153, '2024-25', 'II'), (154, '2024-25', 'II');
insert into fee_receipts (receiptno, studentid, schoolid, yearid, feedate, paymenttype, advance) values
 (8001, 151, 1, '2024-25', formatdatetime(current_date, 'dd-MM-yyyy'), 'Cash', 0),
 (8002, 152, 1, '2024-25', formatdatetime(current_date, 'dd-MM-yyyy'), 'Cheque', 0),
 (8003, 153, 1, '2024-25', formatdatetime(current_date, 'dd-MM-yyyy'), 'Cash', 0),
 (8004, 154, 1, '2024-25', formatdatetime(current_date, 'dd-MM-yyyy'), 'UPI', 0);
insert into fee_receipt_lines values (8001, 1, 4, 1500), (8001, 1, 5, 1500), (8001, 2, 4, 6000), (8002, 1, 4, 1500),
 (8002, 2, 4, 6000), (8003, 4, 4, 1200), (8003, 5, 4, 5000), (8004, 4, 4, 1200);

insert into incident (schoolid, yearid, incdate, Department, Location, Incident, Action, ReportedBy) values
 (1, '2024-25', dateadd(day, -3, current_date), 'Transport', 'Bus 2', 'Bus 2 reached school 40 minutes late after a flat tyre.', 'Spare tyre checks added to the morning round.', 'Sunita Sharma'),
 (1, '2024-25', dateadd(day, -1, current_date), 'Science', 'Chemistry lab', 'A beaker broke during a class V experiment; no one was hurt.', 'Lab safety briefing repeated for the class.', 'Rakesh Gupta');

insert into studentdefaulter (studentid, schoolid, yearid, defdate, complaint, fine, remark) values
 (151, 1, '2024-25', dateadd(day, -2, current_date), 'Homework not submitted for a week', 0, 'Parents informed'),
 (153, 1, '2024-25', dateadd(day, -10, current_date), 'Damaged library book', 200, 'Book to be replaced'),
 (101, 1, '2024-25', dateadd(day, -40, current_date), 'Late to class three times', 50, 'Warned'),
 (154, 1, '2024-25', current_date, 'Mobile phone in class', 100, 'Phone returned to parent');

insert into eoacomplaint (schoolid, yearid, cdate, issue, location, priority, reportedby, status, remarks) values
 (1, '2024-25', dateadd(day, -5, current_date), 'Water cooler not working', 'Block A corridor', 'High', 'Sunita Sharma', 'Pending', 'Technician called'),
 (1, '2024-25', dateadd(day, -4, current_date), 'Projector flickers', 'Room 12', 'Medium', 'Rakesh Gupta', 'Running', 'New cable ordered'),
 (1, '2024-25', dateadd(day, -20, current_date), 'Broken window pane', 'Library', 'Low', 'Anil Mehta', 'Completed', 'Pane replaced');

-- today's applications, for the admin's list of the day
insert into leaveapplication (schoolid, yearid, userid, usertype, fromdate, todate, reason, entrydate, status) values
 (1, '2024-25', 11, 'Teacher', formatdatetime(dateadd(day, 1, current_date), 'dd-MM-yyyy'), formatdatetime(dateadd(day, 2, current_date), 'dd-MM-yyyy'), 'Family function', formatdatetime(current_date, 'dd-MM-yyyy'), 'Pending'),
 (1, '2024-25', 101, 'Parent', formatdatetime(current_date, 'dd-MM-yyyy'), formatdatetime(current_date, 'dd-MM-yyyy'), 'Fever', formatdatetime(current_date, 'dd-MM-yyyy'), 'Rejected'),
 (1, '2024-25', 151, 'Teacher', formatdatetime(dateadd(day, -6, current_date), 'dd-MM-yyyy'), formatdatetime(dateadd(day, -5, current_date), 'dd-MM-yyyy'), 'Medical check-up', formatdatetime(dateadd(day, -8, current_date), 'dd-MM-yyyy'), 'Approved');
