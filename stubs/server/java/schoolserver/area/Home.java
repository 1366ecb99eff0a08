// Stands in for the school's home-screen service on DownloadService.asmx: /FillMenu (E-06), the user type's
// tiles with the school's feeds and slider images, as nested arrays in one row.
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Home implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("/DownloadService.asmx/FillMenu", (p, db) -> {
            List<Map<String, Object>> menu = Reply.rows(db, "select menuid, name, imagepath from menus"
                    + " where usertype=? and schoolid=? order by seqno", p.get("usertype"), p.get("schoolid"));
            if (menu.isEmpty()) return Reply.error("No Menu", "No menu found for this user");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dashboard", menu);
            row.put("feeds", Reply.rows(db, "select entrydate, heading, description from feeds where schoolid=?"
                    + " order by feedid desc", p.get("schoolid")));
            row.put("slider", Reply.rows(db, "select slider, seqno from sliders where schoolid=? order by seqno", p.get("schoolid")));
            return Reply.ok(List.of(row));
        });
    }
}
