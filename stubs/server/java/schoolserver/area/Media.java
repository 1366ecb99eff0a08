// Stands in for the school's image and video folders, at the addresses the rows hand out: /images/<name> and
// /videos/<name>. An uploaded gallery photo (/images/gallery/upload-<picid>.jpg, 60-teaching.sql's galleryfiles) or class
// video (/videos/<sno>-<filename>, videofiles) comes back as the bytes stored; any other image as the placeholder of its
// kind (its folder, or its name before the digits: menu, logo, slider, pay, homework, gallery) from stubs/server/images.
// An address with nothing behind it answers null (404).
package schoolserver.area;

import schoolserver.Area;
import schoolserver.Reply;

import java.io.InputStream;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public class Media implements Area {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("/images/", (p, db) -> {
            String f = p.getOrDefault("file", "");
            if (f.matches("gallery/upload-\\d+\\.jpg")) {
                return stored(Reply.rows(db, "select imagedata from galleryfiles where picid=?", Integer.valueOf(f.replaceAll("\\D", ""))));
            }
            try (InputStream in = Media.class.getClassLoader().getResourceAsStream("server/images/" + f.replaceFirst("[/0-9.].*", "") + ".png")) {
                return in == null ? null : new String(in.readAllBytes(), ISO_8859_1);
            }
        });
        routes.put("/videos/", (p, db) -> stored(Reply.rows(db, "select filedata from videofiles where concat(sno, '-', filename)=?",
                p.getOrDefault("file", ""))));
    }

    /** The file of the first row's base64 text, one char per byte; no row: null. */
    private static String stored(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : new String(Base64.getDecoder().decode((String) rows.get(0).values().iterator().next()), ISO_8859_1);
    }
}
