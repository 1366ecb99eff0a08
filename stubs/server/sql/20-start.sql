-- Stands in for the school's tables behind the first-run, mPIN and registration services (UploadService.asmx
-- /sendquery, /changempin, /Insertmobileappregistration, /resendotp, /matchotp; DownloadService.asmx/Serachuser)
-- and for the app store's page of the app (its published version).

-- each first-run look-up of a mobile number and user type
create table usersearches (searchid int identity(1,1) primary key, mobile varchar(15), usertype varchar(20),
    found int, searchedon timestamp default current_timestamp);
-- each "forgot mPIN" request: the reset link goes by SMS to the number
create table mpinqueries (queryid int identity(1,1) primary key, mobileno varchar(15), deviceid varchar(64),
    askedon timestamp default current_timestamp);
-- self-registrations waiting for (verified=0) or confirmed by (verified=1) their OTP
create table appregistrations (regid int identity(1,1) primary key, UserName varchar(100), MobileNo varchar(15),
    OTP varchar(10), MPin varchar(10), EmailId varchar(100), RegistrationId varchar(300), StudentId int, SchoolId int,
    YearId varchar(10), UserType varchar(20), deviceid varchar(64), resends int default 0, verified int default 0);
-- the version the app store publishes for each app
create table storeapps (packagename varchar(100) primary key, softwareversion varchar(20));

insert into storeapps values ('com.exam.user.edumagixnew', '1.0');

-- a parent who is also a teacher (two roles on one number)
insert into parents values (21, 'Kavita Rao', '9876500021', '5678', 'kavita.rao@mail.example');
insert into studentdata values (2101, 1, '2024-25', 'Ishaan Rao', 'VII', 'C', 21);
insert into studentdata values (2102, 1, '2024-25', 'Meera Rao', 'IV', 'A', 21);
insert into staff values (21, 1, 'Kavita Rao', '9876500021', '5678', 'kavita.rao@mail.example', 'Teacher');
-- a parent the school knows who has not registered in the app yet (no mPIN)
insert into parents values (20, 'Meena Iyer', '9876500020', null, 'meena.iyer@mail.example');
insert into studentdata values (2001, 1, '2024-25', 'Rohan Iyer', 'III', 'A', 20);
insert into studentdata values (2002, 1, '2024-25', 'Tara Iyer', 'I', 'B', 20);
