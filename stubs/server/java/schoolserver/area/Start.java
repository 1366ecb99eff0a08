// Stands in for the school's first-run and account services: DownloadService.asmx/Serachuser (E-05) and
// UploadService.asmx /sendquery (E-77), /changempin (E-78), /Insertmobileappregistration (E-79), /resendotp (E-80),
// /matchotp (E-81); and for the app store's page of an app (play.google.com/store/apps/details?id=...), which
// shows the published version as <div itemprop="softwareVersion">X.Y</div>.
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class Start implements Area {

    /** The school's people on that mobile number: parents, then staff. */
    private static final String PEOPLE = "select AccountHolderName, mobileno, 'Parent' as usertype from parents where mobileno=?"
            + " union all select AccountHolderName, mobileno, usertype from staff where mobileno=?";

    /** The newest registration of the number still waiting for its OTP. */
    private static final String WAITING = "select regid, OTP, MPin, resends from appregistrations where MobileNo=? and verified=0"
            + " order by regid desc fetch first 1 rows only";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("/DownloadService.asmx/Serachuser", Start::search);
        routes.put("/UploadService.asmx/sendquery", Start::sendQuery);
        routes.put("/UploadService.asmx/changempin", (p, db) -> {
            String m = p.get("MobileNo");
            int n = Reply.update(db, "update parents set mpin=? where mobileno=?", p.get("mpin"), m)
                    + Reply.update(db, "update staff set mpin=? where mobileno=?", p.get("mpin"), m);
            return n == 0 ? Reply.error("mPIN Not Changed", "This mobile number is not registered")
                    : Reply.ok(Reply.rows(db, PEOPLE, m, m), "mPIN Changed", "Your mPIN has been changed");
        });
        routes.put("/UploadService.asmx/Insertmobileappregistration", Start::registration);
        routes.put("/UploadService.asmx/resendotp", (p, db) -> {
            List<Map<String, Object>> reg = Reply.rows(db, WAITING, p.get("MobileNo"));
            if (reg.isEmpty() || !reg.get(0).get("OTP").equals(p.get("OTP"))) {
                return Reply.error("OTP Not Sent", "No registration is waiting for this OTP");
            }
            Reply.update(db, "update appregistrations set resends=resends+1 where regid=?", reg.get(0).get("regid"));
            return Reply.ok(Reply.rows(db, "select regid, resends from appregistrations where regid=?", reg.get(0).get("regid")),
                    "OTP Sent", "The OTP has been sent again to " + p.get("MobileNo"));
        });
        routes.put("/UploadService.asmx/matchotp", Start::matchOtp);
        routes.put("/store/apps/details", (p, db) -> {
            List<Map<String, Object>> app = Reply.rows(db, "select softwareversion from storeapps where packagename=?", p.get("id"));
            return app.isEmpty() ? "<html><body>Item not found.</body></html>"
                    : "<html><body><div itemprop=\"softwareVersion\">" + app.get(0).get("softwareversion") + "</div></body></html>";
        });
    }

    /** Looks the number up under the user type chosen and keeps the look-up. */
    private static String search(Map<String, String> p, Connection db) throws Exception {
        String m = p.get("mobile");
        List<Map<String, Object>> rows = Reply.rows(db, "select * from (" + PEOPLE + ") x where usertype=?", m, m, p.get("usertype"));
        Reply.update(db, "insert into usersearches (mobile, usertype, found) values (?, ?, ?)", m, p.get("usertype"), rows.size());
        return rows.isEmpty() ? Reply.error("User Not Found", "This mobile number is not registered as " + p.get("usertype"))
                : Reply.ok(rows, "User Found", "Welcome");
    }

    /** Keeps a "forgot mPIN" request of a known number; the reset link goes to it by SMS. */
    private static String sendQuery(Map<String, String> p, Connection db) throws Exception {
        String m = p.get("MobileNo");
        List<Map<String, Object>> people = Reply.rows(db, PEOPLE, m, m);
        if (people.isEmpty()) return Reply.error("Not Registered", "This mobile number is not registered");
        Reply.update(db, "insert into mpinqueries (mobileno, deviceid) values (?, ?)", m, p.get("deviceid"));
        return Reply.ok(people, "Query Sent", "A link to reset your mPIN has been sent by SMS to " + m);
    }

    /** Keeps a registration of a number the school knows, with the OTP the app made, until the OTP comes back. */
    private static String registration(Map<String, String> p, Connection db) throws Exception {
        String m = p.get("MobileNo");
        if (Reply.rows(db, PEOPLE, m, m).isEmpty()) {
            return Reply.error("Registration Failed", "This mobile number is not registered with the school");
        }
        Reply.update(db, "insert into appregistrations (UserName, MobileNo, OTP, MPin, EmailId, RegistrationId, StudentId,"
                        + " SchoolId, YearId, UserType, deviceid) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", p.get("UserName"), m,
                p.get("OTP"), p.get("MPin"), p.get("EmailId"), p.get("RegistrationId"), p.get("StudentId"), p.get("SchoolId"),
                p.get("YearId"), p.get("UserType"), p.get("deviceid"));
        return Reply.ok(Reply.rows(db, "select max(regid) as regid from appregistrations where MobileNo=?", m),
                "Registration Successful", "The OTP has been sent to " + m);
    }

    /** A matching OTP confirms the registration, whose mPIN then opens the number's logins. */
    private static String matchOtp(Map<String, String> p, Connection db) throws Exception {
        String m = p.get("MobileNo");
        List<Map<String, Object>> reg = Reply.rows(db, WAITING, m);
        if (reg.isEmpty() || !reg.get(0).get("OTP").equals(p.get("OTP"))) {
            return Reply.error("Invalid OTP", "The OTP you entered does not match");
        }
        Object mpin = reg.get(0).get("MPin");
        Reply.update(db, "update appregistrations set verified=1 where regid=?", reg.get(0).get("regid"));
        Reply.update(db, "update parents set mpin=? where mobileno=?", mpin, m);
        Reply.update(db, "update staff set mpin=? where mobileno=?", mpin, m);
        return Reply.ok(Reply.rows(db, PEOPLE, m, m), "OTP Verified", "Registration complete, please log in");
    }
}
