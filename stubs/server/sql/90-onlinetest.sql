-- Stands in for the online-test service's tables (AppContent.asmx on the exam host): test packages for sale,
-- the sets in each package, purchases (each with an expiry date) and attempts. No package is held as bought:
-- the tests can only be reached through a purchase, which the stand-in never makes.

create table testpackages (packageid int primary key, schoolid int, packagename varchar(100), courseid int,
    coursename varchar(100), Nooftotalset int, Totalprice int, discountamount int, salerate int, packageinfo varchar(500));
create table testsets (setid int primary key, packageid int, setno varchar(50), examcategory varchar(50),
    timertype varchar(20), startdate varchar(10), url varchar(300), set1 varchar(100), set2 varchar(100),
    set1id int, set2id int);
create table testpurchases (Purchageid int identity(1,1) primary key, userid int, packageid int, expirydate date);
create table testattempts (userid int, setid int, attemptdate date);

insert into testpackages values
 (1, 1, 'Class V Maths Practice', 51, 'Mathematics', 2, 500, 100, 400, 'Two timed sets on fractions and decimals.'),
 (2, 1, 'Class V English Practice', 52, 'English', 2, 400, 50, 350, 'Two timed sets on grammar and reading.');
insert into testsets values
 (5101, 1, 'Set 1', 'Practice', 'Timed', '01-10-2024', 'http://203.0.113.45/examservice/instruction.aspx?setid=5101', 'Fractions', 'Decimals', 1, 2),
 (5102, 1, 'Set 2', 'Practice', 'Timed', '15-10-2024', 'http://203.0.113.45/examservice/instruction.aspx?setid=5102', 'Fractions', 'Decimals', 1, 2),
 (5201, 2, 'Set 1', 'Practice', 'Timed', '01-10-2024', 'http://203.0.113.45/examservice/instruction.aspx?setid=5201', 'Grammar', 'Reading', 3, 4),
 (5202, 2, 'Set 2', 'Practice', 'Timed', '15-10-2024', 'http://203.0.113.45/examservice/instruction.aspx?setid=5202', 'Grammar', 'Reading', 3, 4);
