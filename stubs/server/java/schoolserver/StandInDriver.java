// Stands in for the school's SQL Server and its JDBC driver (jTDS), which Connectionclass opens through the
// setting edumagix.db.url. The URL jdbc:standin:<name> opens the stand-in's H2 database <name>, and the
// T-SQL form "EXEC name args" (which H2 cannot run for procedures returning rows) runs as "CALL name(args)".
// A procedure is an H2 alias whose Java does the work on the tables, declared in a SQL file beside the
// stand-in, e.g.  CREATE ALIAS Mobile_AttendanceSummary FOR "schoolserver.area.Attendance.summary";
// Everything else passes to H2 untouched.
package schoolserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInDriver implements Driver {

    public static final String PREFIX = "jdbc:standin:";
    private static final Pattern EXEC = Pattern.compile("\\s*exec(?:ute)?\\s+([\\w.\\[\\]]+)\\s*(.*?)[\\s;]*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    static {
        try {
            DriverManager.registerDriver(new StandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Opens the H2 database of that name directly (SQL Server's own rules: T-SQL syntax, names as written, any case). */
    static Connection open(String db) throws SQLException {
        return new org.h2.Driver().connect("jdbc:h2:mem:" + db
                + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", new Properties());
    }

    static String rewrite(String sql) {
        Matcher m = EXEC.matcher(sql);
        return m.matches() ? "CALL " + m.group(1) + "(" + m.group(2) + ")" : sql;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        return acceptsURL(url) ? wrap(Connection.class, open(url.substring(PREFIX.length()))) : null;
    }

    /** The connection or statement, with the SQL text of every prepare/execute call rewritten. */
    @SuppressWarnings("unchecked")
    private static <T> T wrap(Class<T> type, T target) {
        return (T) Proxy.newProxyInstance(StandInDriver.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null && args.length > 0 && args[0] instanceof String
                    && method.getName().matches("prepare.*|execute.*|addBatch|nativeSQL")) {
                args[0] = rewrite((String) args[0]);
            }
            try {
                Object r = method.invoke(target, args);
                return method.getName().equals("createStatement") ? wrap(Statement.class, (Statement) r) : r;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
