/*
 * Stand-in for the school's web service (http://<host>/serviceP.asmx/<Method>?...), which cannot
 * be had here. A small HTTP server on 127.0.0.1 that the app reaches through the JVM's proxy
 * setting (http.proxyHost/http.proxyPort), so the hosts written in the app stay as they are.
 * Get* methods answer the rows of stubs/service/data.json, filtered by the query's client, class,
 * branch, student and mobile values; Insert* and Update* methods store what they get and answer 1
 * (every method's query is kept, so a test can see what the server was asked);
 * any other path (an image URL) gets the placeholder image stubs/service/placeholder.png.
 */
package schoolservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchoolService {

    /** Query parameters (lower case) and the row key that holds the value they filter on. */
    private static final Map<String, String> FILTERS = new HashMap<>();

    static {
        FILTERS.put("clientid", "_client");
        FILTERS.put("classid", "_class");
        FILTERS.put("deptid", "_class");
        FILTERS.put("branch", "_branch");
        FILTERS.put("branchid", "_branch");
        FILTERS.put("empid", "_student");
        FILTERS.put("studid", "_student");
        FILTERS.put("mobileno", "_mobile");
    }

    private final HttpServer server;
    private final JSONObject data;
    private final byte[] placeholder;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, List<Map<String, String>>> stored = new HashMap<>();

    private SchoolService(String folder) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(folder, "data.json")), StandardCharsets.UTF_8));
        placeholder = Files.readAllBytes(Paths.get(folder, "placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in and points the JVM's HTTP proxy at it. */
    public static SchoolService start() throws Exception {
        SchoolService service = new SchoolService(System.getProperty("schoolservice.data", "stubs/service"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.server.getAddress().getPort()));
        return service;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The methods called so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The queries that a method was called with; for Insert* and Update*, what they stored. */
    public synchronized List<Map<String, String>> stored(String method) {
        List<Map<String, String>> list = stored.get(method);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int at = path.indexOf("/serviceP.asmx/");
        if (at < 0) {
            send(exchange, 200, "image/png", placeholder);
            return;
        }
        String method = path.substring(at + "/serviceP.asmx/".length());
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        calls.add(method);
        synchronized (this) {
            if (!stored.containsKey(method)) {
                stored.put(method, new ArrayList<Map<String, String>>());
            }
            stored.get(method).add(query);
        }
        String body;
        if (method.startsWith("Insert") || method.startsWith("Update")) {
            body = "1";
        } else if (data.has(method)) {
            try {
                body = rows(data.getJSONArray(method), query).toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONArray rows(JSONArray all, Map<String, String> query) throws JSONException {
        JSONArray answer = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            boolean matches = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                String key = FILTERS.get(q.getKey().toLowerCase());
                if (key != null && row.has(key) && !(key.equals("_branch") && q.getValue().equals("0"))
                        && !row.getString(key).equals(q.getValue())) {
                    matches = false;
                }
            }
            if (matches) {
                JSONObject out = new JSONObject();
                for (Iterator<String> names = row.keys(); names.hasNext(); ) {
                    String name = names.next();
                    if (!name.startsWith("_")) {
                        out.put(name, row.get(name));
                    }
                }
                answer.put(out);
            }
        }
        return answer;
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
