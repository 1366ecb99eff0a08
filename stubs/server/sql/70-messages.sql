-- Stands in for the school database's messaging tables: notifications sent from the app (/sendnotify), chat
-- contacts and chat messages (chatservice.asmx), with the people who can chat (staff by staff id, students by
-- student id: a parent chats under the chosen child's id).

create table sentnotifications (notifyid int identity(1,1) primary key, schoolid int, yearid varchar(10),
    title varchar(200), message varchar(2000), usertype varchar(20), classid int, sectionid int, userid int,
    schname varchar(200), entrydate varchar(10));
create table chatcontacts (schoolid int, userid int, contactid int, primary key (userid, contactid));
create table chatmessages (chatid int identity(1,1) primary key, schoolid int, senderid int, receiverid int,
    chatdetails varchar(2000), imagepath varchar(300), entrydate varchar(10));

create view chatusers as
    select staffid as id, schoolid, AccountHolderName as name, usertype from staff
    union all select studentid, schoolid, name, 'Parent' from studentdata;

insert into chatcontacts values (1, 11, 12), (1, 11, 101), (1, 12, 11);
insert into chatmessages (schoolid, senderid, receiverid, chatdetails, imagepath, entrydate) values
 (1, 12, 11, 'Please send the class V attendance by noon.', '', '16-09-2024'),
 (1, 11, 12, 'Sent, sir.', '', '16-09-2024'),
 (1, 101, 11, 'Aarav will be late tomorrow.', '', '17-09-2024'),
 (1, 11, 101, 'Noted, thank you.', '', '17-09-2024');
