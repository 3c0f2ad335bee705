/*
 * Stand-in for the app's server (the hosts oversea.gamehost.example, cdn.example,
 * push.analytics.example, collector.example and extreme-ip-lookup.com): a small HTTP server on
 * 127.0.0.1 that serves the data files in stubs/server/data by path, takes the analytics form
 * posts and answers the IP look-up. Point the app at it with the server setting (app.server).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The data files, relative to the project root (where tests and the start command run). */
    public static final String DATA_DIR = "stubs/server/data";
    /** Written in the JSON files where a URL points back at this server; replaced by its address. */
    public static final String PLACEHOLDER = "{{server}}";
    /** The file that answers the IP look-up (GET /json). */
    private static final String IP_LOOKUP_FILE = "ip_lookup.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path dataDir;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on 127.0.0.1 with the data files in DATA_DIR; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        return start(Paths.get(DATA_DIR), port);
    }

    public static StandInServer start(Path dataDir, int port) throws IOException {
        return new StandInServer(dataDir, port);
    }

    /** The base URL for the server setting, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The analytics events posted so far: each post's "log" field (a JSON array of one event). */
    public List<String> events() {
        return new ArrayList<>(events);
    }

    /** The requests served so far, as "METHOD /path". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            requests.add(method + " " + path);
            if ("POST".equals(method) && "/atem".equals(path)) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String log = formField(body, "log");
                if (log == null) {
                    send(exchange, 400, "text/plain", "no log field".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                events.add(log);
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method)) {
                Path file = dataDir.resolve("/json".equals(path) ? IP_LOOKUP_FILE : path.substring(1)).normalize();
                if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String name = file.getFileName().toString();
                if (name.endsWith(".json")) {
                    String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    String own = baseUrl().substring(0, baseUrl().length() - 1);
                    send(exchange, 200, "application/json; charset=utf-8",
                            json.replace(PLACEHOLDER, own).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(name), Files.readAllBytes(file));
                }
            } else {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server on the given port (default 8080) and runs until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("Stand-in server at " + server.baseUrl() + " serving " + server.dataDir);
        System.out.println("Point the app at it with -Dapp.server=" + server.baseUrl());
    }
}
