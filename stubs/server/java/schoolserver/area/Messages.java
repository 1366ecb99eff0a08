// Stands in for the school's messaging services: /sendnotify on DownloadService.asmx (E-75, the notification
// a teacher or admin sends) and chatservice.asmx: /showchat (E-89, the user's contacts: those added and those
// who have written), /filldetails (E-90, who may be added), /addcontact, /viewchatdetails (E-91, one thread)
// and /insertmychat (a message sent).
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.util.Map;

public class Messages implements Area {

    private static final String CHAT = "/chatservice.asmx/";
    private static final String TODAY = "formatdatetime(current_date, 'dd-MM-yyyy')";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("/DownloadService.asmx/sendnotify", Messages::sendNotify);
        routes.put(CHAT + "showchat", (p, db) -> Reply.ok(Reply.rows(db, "select u.id as senderid, u.id as cid,"
                + " u.name as sendername from chatusers u where u.schoolid=? and u.id in (select contactid from chatcontacts"
                + " where userid=? union select senderid from chatmessages where receiverid=?) order by u.name",
                p.get("Schoolid"), p.get("userid"), p.get("userid"))));
        routes.put(CHAT + "filldetails", (p, db) -> Reply.ok(Reply.rows(db, "select id, name from chatusers"
                + " where schoolid=? and id<>? and (usertype<>'Parent' or ?<>'Parent') order by name",
                p.get("schoolid"), p.get("userid"), p.get("usertype"))));
        routes.put(CHAT + "addcontact", Messages::addContact);
        routes.put(CHAT + "viewchatdetails", (p, db) -> Reply.ok(Reply.rows(db, "select senderid, receiverid, entrydate,"
                + " chatdetails, imagepath from chatmessages where schoolid=? and (senderid=? and receiverid=?"
                + " or senderid=? and receiverid=?) order by chatid", p.get("schoolid"), p.get("userid"),
                p.get("senderid"), p.get("senderid"), p.get("userid"))));
        routes.put(CHAT + "insertmychat", (p, db) -> {
            Reply.update(db, "insert into chatmessages (schoolid, senderid, receiverid, chatdetails, imagepath, entrydate)"
                    + " values (?, ?, ?, ?, '', " + TODAY + ")", p.get("schoolid"), p.get("userid"), p.get("receiverid"), p.get("chatdetails"));
            return Reply.ok(Reply.rows(db, "select chatid, senderid, receiverid, chatdetails, entrydate from chatmessages"
                    + " where chatid=(select max(chatid) from chatmessages)"), "Message Sent", "Your message has been sent");
        });
    }

    /** Stores the notification for the chosen audience and answers with the stored row. */
    private static String sendNotify(Map<String, String> p, Connection db) throws Exception {
        Reply.update(db, "insert into sentnotifications (schoolid, yearid, title, message, usertype, classid, sectionid,"
                        + " userid, schname, entrydate) values (?, ?, ?, ?, ?, ?, ?, ?, ?, " + TODAY + ")", p.get("SchoolId"),
                p.get("YearId"), p.get("Title"), p.get("message"), p.get("UserType"), p.get("classid"), p.get("sectionid"),
                p.get("Userid"), p.get("schname"));
        return Reply.ok(Reply.rows(db, "select notifyid, title, usertype from sentnotifications"
                + " where notifyid=(select max(notifyid) from sentnotifications)"), "Notification Sent", "The notification has been sent");
    }

    /** Adds each of the comma-separated contactid to the user's contacts, once. */
    private static String addContact(Map<String, String> p, Connection db) throws Exception {
        for (String id : p.get("contactid").split(",")) {
            Reply.update(db, "merge into chatcontacts key (userid, contactid) values (?, ?, ?)", p.get("schoolid"), p.get("userid"), id.trim());
        }
        return Reply.ok(Reply.rows(db, "select u.id, u.name from chatcontacts c join chatusers u on u.id=c.contactid"
                + " where c.userid=? order by u.name", p.get("userid")), "Contact Added", "Contacts added");
    }
}
