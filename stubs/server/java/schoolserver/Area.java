// Stands in for one area of the school's ASMX web services (DownloadService.asmx, UploadService.asmx, ...).
// Each area is one class in package schoolserver.area; SchoolServer finds them all there, so a new area is a new file.
package schoolserver;

import java.sql.Connection;
import java.util.Map;

public interface Area {

    /** Answers one web method: the request's parameters (names case-insensitive) and the database -> reply text (null: 404). */
    interface Handler {
        String answer(Map<String, String> p, Connection db) throws Exception;
    }

    /** Puts this area's handlers under their request paths, e.g. "/DownloadService.asmx/Login". */
    void register(Map<String, Handler> routes);
}
