// Stands in for the school's login services on DownloadService.asmx: /displayuserdetails (E-01), /Login (E-02),
// /displaystudentdetails (E-03), /displayuserdetailsfor (E-04). A login answers only for a stored mobile number and mPIN.
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class Account implements Area {

    /** Which roles the row's mobile number (column expression m) holds, as "true"/"false". */
    private static String flags(String m) {
        return ", case when exists(select 1 from parents x where x.mobileno=" + m + ") then 'true' else 'false' end as isparent"
                + ", case when exists(select 1 from staff x where x.mobileno=" + m + " and x.usertype='Teacher') then 'true' else 'false' end as isteacher"
                + ", case when exists(select 1 from staff x where x.mobileno=" + m + " and x.usertype='Admin') then 'true' else 'false' end as isadmin";
    }

    /** One row per child of the parent (both spellings of the year key, as the app reads both). */
    private static final String CHILDREN = "select 'Parent' as usertype, s.schoolid, s.yearid, s.yearid as Yearid, s.studentid,"
            + " c.schname, s.name, s.currentclass, s.currentsection, p.AccountHolderName, p.email, p.parentid, c.logo, c.website"
            + flags("p.mobileno")
            + " from parents p join studentdata s on s.parentid=p.parentid join schools c on c.schoolid=s.schoolid where p.mobileno=?";

    /** One row per staff role; studentid carries the employee id. */
    private static final String STAFF = "select t.usertype, t.schoolid, c.yearid as Yearid, c.yearid, t.staffid as studentid,"
            + " c.schname, t.AccountHolderName, t.email, c.logo, c.website" + flags("t.mobileno")
            + " from staff t join schools c on c.schoolid=t.schoolid where t.mobileno=?";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("/DownloadService.asmx/displayuserdetails", (p, db) -> user(db, p.get("mobileno"), p.getOrDefault("mpn", "")));
        routes.put("/DownloadService.asmx/Login", (p, db) -> user(db, p.get("mobileno"), p.getOrDefault("mpn", "")));
        routes.put("/DownloadService.asmx/displaystudentdetails", (p, db) -> user(db, p.get("mobileno"), null));
        routes.put("/DownloadService.asmx/displayuserdetailsfor", (p, db) ->
                answer(Reply.rows(db, STAFF + " and t.usertype=? order by t.staffid", p.get("mobileno"), p.get("usertyp"))));
    }

    /** The parent's children, else the staff roles, of that mobile number (and mPIN when one is given). */
    private static String user(Connection db, String mobileno, String mpin) throws Exception {
        String pin = mpin == null ? "" : " and %s.mpin=?";
        Object[] args = mpin == null ? new Object[]{mobileno} : new Object[]{mobileno, mpin};
        List<Map<String, Object>> rows = Reply.rows(db, CHILDREN + String.format(pin, "p") + " order by s.studentid", args);
        if (rows.isEmpty()) rows = Reply.rows(db, STAFF + String.format(pin, "t") + " order by t.staffid", args);
        return answer(rows);
    }

    private static String answer(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? Reply.error("Login Failed", "Invalid Mobile Number or mPIN")
                : Reply.ok(rows, "Login Successful", "Welcome");
    }
}
