// Stands in for the school's servers: its ASMX web services (api.example, 203.0.113.x and the https hosts the
// code names) and its SQL Server. One H2 database per start, made from the SQL files in server/ (stubs/server/sql)
// in file-name order; one HTTP server on loopback answering each "<service>.asmx/<Method>" (and each file its rows
// name, /images/... and /videos/...) from that database through the areas in package schoolserver.area. Starting it
// points the JVM's settings at it: http.proxyHost/http.proxyPort (every http URL reaches it untouched), https carried
// to it over plain http, and edumagix.db.url.
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class SchoolServer {

    private static final AtomicInteger STARTS = new AtomicInteger();
    private static final ClassLoader LOADER = SchoolServer.class.getClassLoader();

    private final String dbName = "school" + STARTS.incrementAndGet() + "x" + System.nanoTime();
    private final Map<String, Area.Handler> routes = new HashMap<>();
    private final String nonProxyHosts = System.getProperty("http.nonProxyHosts");
    private final Connection keeper;
    private final HttpServer http;

    /** Starts on a free loopback port with a fresh database. */
    public static SchoolServer start() throws Exception {
        return start(0);
    }

    public static SchoolServer start(int port) throws Exception {
        return new SchoolServer(port);
    }

    private SchoolServer(int port) throws Exception {
        keeper = StandInDriver.open(dbName);
        for (String f : list("server", ".sql")) {
            try (Reader r = new InputStreamReader(LOADER.getResourceAsStream("server/" + f), UTF_8)) {
                RunScript.execute(keeper, r);
            }
        }
        for (String c : list("schoolserver/area", ".class")) {
            if (!c.contains("$")) {
                Class<?> area = Class.forName("schoolserver.area." + c.substring(0, c.length() - 6), true, LOADER);
                ((Area) area.getDeclaredConstructor().newInstance()).register(routes);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("edumagix.db.url", dbUrl());
        carryHttps();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The JDBC URL of this start's database (what edumagix.db.url is set to). */
    public String dbUrl() {
        return StandInDriver.PREFIX + dbName;
    }

    /** A connection to this start's database, e.g. to see what a post stored. */
    public Connection db() throws SQLException {
        return StandInDriver.open(dbName);
    }

    /**
     * Stops serving and drops the database. The proxy stays set to the closed port, so nothing goes elsewhere;
     * loopback addresses go direct again, as before the start (for other tests' own local servers).
     */
    public void stop() {
        http.stop(0);
        if (nonProxyHosts == null) System.clearProperty("http.nonProxyHosts");
        else System.setProperty("http.nonProxyHosts", nonProxyHosts);
        try {
            keeper.createStatement().execute("SHUTDOWN");
        } catch (SQLException ignored) {
            // already gone
        }
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), folder = path.replaceFirst("^(/[^/]+/).+", "$1");
        // a file (*.ashx?file=<name>, or <name> under a folder route such as /images/) is kept one char per byte
        boolean byFolder = !routes.containsKey(path) && routes.containsKey(folder), file = byFolder || path.endsWith(".ashx");
        int code = 200;
        String body;
        Map<String, String> p = params(x);
        if (byFolder) p.put("file", path.substring(folder.length()));
        try (Connection db = db()) {
            Area.Handler h = routes.get(byFolder ? folder : path);
            body = h == null ? null : h.answer(p, db);
            if (body == null) {
                code = 404;
                body = (h == null ? "No web method " : "No file ") + path;
                System.err.println("stand-in: " + body);
            }
        } catch (Exception e) {
            code = 500;
            body = e.toString();
            e.printStackTrace();
        }
        // a file goes back byte for byte, typed by its first bytes or else its name
        file &= code == 200;
        byte[] b = body.getBytes(file ? ISO_8859_1 : UTF_8);
        String type = file ? URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b)) : null;
        if (file && type == null) type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(p.get("file")), "application/octet-stream");
        x.getResponseHeaders().set("Content-Type", file ? type : (code != 200 ? "text/plain" : body.startsWith("<html") ? "text/html" : "application/json") + "; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    /** Query and form-body parameters; names looked up case-insensitively. */
    private static Map<String, String> params(HttpExchange x) throws IOException {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
        for (String s : new String[]{x.getRequestURI().getRawQuery(), body}) {
            if (s == null) continue;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) {
                    p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
        }
        return p;
    }

    /** Names of the files ending in suffix in that class-path folder, sorted. */
    private static List<String> list(String dir, String suffix) throws Exception {
        TreeSet<String> names = new TreeSet<>();
        for (URL u : Collections.list(LOADER.getResources(dir))) {
            if (u.getProtocol().equals("file")) {
                try (Stream<java.nio.file.Path> s = Files.list(Paths.get(u.toURI()))) {
                    s.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(suffix)).forEach(names::add);
                }
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * https URLs open as http to the same host and file, so they too go through the proxy to the stand-in.
     * The factory can be set once per JVM; it keeps no state, so one set by an earlier start (even from
     * another class loader, as Robolectric's sandboxes are) serves later starts as well.
     */
    private static void carryHttps() throws IOException {
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            if (new URL("https://check.example/").openConnection() instanceof javax.net.ssl.HttpsURLConnection) {
                throw new IllegalStateException("another URLStreamHandlerFactory keeps https away from the stand-in");
            }
        }
    }

    /** Standalone start for a run by hand: prints the port to use as http proxy. Port: argument or -Dschoolserver.port, else free. */
    public static void main(String[] args) throws Exception {
        SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("schoolserver.port", 0));
        System.out.println("School stand-in on 127.0.0.1:" + s.port() + " (use it as http proxy), database " + s.dbUrl());
    }
}
