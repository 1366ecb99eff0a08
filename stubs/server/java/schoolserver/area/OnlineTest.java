// Stands in for the school's online-test services: on the exam host's AppContent.asmx /loginstudent (E-101),
// /studentsetdetail (E-102) and /instruction (E-103); /studentdeshboard (E-76) on DownloadService.asmx; and the
// GPS-device order /purchasedevice (E-88) on UploadService.asmx. Packages and their sets are served only
// through a purchase that has not expired; the stand-in makes no purchase, issues no exam login, and answers
// every device order "not bought".
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.util.List;
import java.util.Map;

public class OnlineTest implements Area {

    private static final String EX = "/examservice/AppContent.asmx/";
    /** The user's purchases still in force, as "b" joined to their packages "p". */
    private static final String BOUGHT = " from testpurchases b join testpackages p on p.packageid=b.packageid"
            + " where cast(b.userid as varchar(20))=? and b.expirydate>=current_date";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put(EX + "loginstudent", (p, db) -> Reply.error("Login Failed", "No online-test account is issued for this user"));
        String given = "(select count(distinct a.setid) from testattempts a join testsets s on s.setid=a.setid"
                + " where a.userid=b.userid and s.packageid=p.packageid)";
        routes.put("/DownloadService.asmx/studentdeshboard", (p, db) -> answer(Reply.rows(db, "select p.packageid, p.packagename,"
                + " p.coursename, b.expirydate, p.Nooftotalset, p.Totalprice, p.discountamount, p.salerate, p.Nooftotalset - "
                + given + " as balance, " + given + " as given, b.Purchageid, p.packageinfo" + BOUGHT + " order by p.packageid",
                p.get("userid"))));
        routes.put(EX + "studentsetdetail", (p, db) -> answer(Reply.rows(db, "select p.packageid, p.packagename, p.coursename,"
                + " s.setid, s.setno, s.startdate as START, s.examcategory, p.courseid, s.timertype, p.Purchageid"
                + " from testsets s join (select b.Purchageid, p.*" + BOUGHT + ") p on p.packageid=s.packageid"
                + " order by s.setid", p.get("userid"))));
        routes.put(EX + "instruction", (p, db) -> {
            List<Map<String, Object>> rows = Reply.rows(db, "select s.url, s.set1, s.set2, s.set1id, s.set2id, case when exists(select 1 from"
                    + " testattempts a where cast(a.userid as varchar(20))=? and a.setid=s.setid) then 'Attempted' else 'Not Attempted' end as status"
                    + " from testsets s where s.setid=? and s.packageid in (select p.packageid" + BOUGHT + ")",
                    p.get("userid"), p.get("setid"), p.get("userid"));
            return rows.isEmpty() ? Reply.error("Not Purchased", "Buy this test package to start its sets") : Reply.ok(rows);
        });
        routes.put("/UploadService.asmx/purchasedevice", (p, db) -> Reply.error("Not Bought", "The device order was not placed"));
    }

    private static String answer(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? Reply.error("No Package", "You have not bought any test package yet") : Reply.ok(rows);
    }
}
