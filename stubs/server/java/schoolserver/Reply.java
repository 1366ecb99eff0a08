// Stands in for the reply format of the school's web services: JSON arrays of rows with error/message/result.
package schoolserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

    private Reply() {
    }

    /** The rows of a query, each a map of column label -> text (null -> ""). */
    public static List<Map<String, Object>> rows(Connection db, String sql, Object... args) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            try (ResultSet rs = st.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int c = 1; c <= n; c++) {
                        String v = rs.getString(c);
                        row.put(rs.getMetaData().getColumnLabel(c), v == null ? "" : v);
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Runs an insert/update/delete and returns the row count. */
    public static int update(Connection db, String sql, Object... args) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            return st.executeUpdate();
        }
    }

    /** The rows as a reply, each with error "false" and the given message/result; no rows -> an error row. */
    public static String ok(List<Map<String, Object>> rows, String message, String result) {
        if (rows.isEmpty()) return error("No Record Found", "No record found");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("error", "false");
            r.put("message", message);
            r.put("result", result);
            r.putAll(row);
            out.add(r);
        }
        return json(out);
    }

    public static String ok(List<Map<String, Object>> rows) {
        return ok(rows, "Success", "Success");
    }

    /** A one-row error reply: the app shows message as title, result as text. */
    public static String error(String message, String result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("error", "true");
        r.put("message", message);
        r.put("result", result);
        return json(List.of(r));
    }

    /** JSON text of maps, lists, numbers, booleans and strings. */
    public static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder();
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            b.append(map ? '{' : '[');
            Iterator<?> it = map ? ((Map<?, ?>) o).entrySet().iterator() : ((List<?>) o).iterator();
            while (it.hasNext()) {
                Object e = it.next();
                if (map) b.append(json(String.valueOf(((Map.Entry<?, ?>) e).getKey()))).append(':').append(json(((Map.Entry<?, ?>) e).getValue()));
                else b.append(json(e));
                if (it.hasNext()) b.append(',');
            }
            return b.append(map ? '}' : ']').toString();
        }
        b.append('"');
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
