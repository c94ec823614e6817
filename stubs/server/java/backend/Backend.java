package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the park's backend, which can't be had here: a small HTTP server on this machine
 * with in-memory state, speaking the JSON the app's models read ({code, msg, data, success}).
 * It serves every base URL of app.interceptor.ApiConfig under one port, as
 * http://127.0.0.1:PORT/main-api/, /middle-api/, /msg-api/, /abstrat-device-api/,
 * /RainbowChatServer/, /oss-img/ and /h5/ (and the push service's REST server, see Push); a route is found by the path after that prefix.
 * The chat's IM socket server runs beside it (ImServer). Each service class (Accounts, ...) registers the calls of its jobs and does their work: what
 * one call stores, the next one reads.
 */
public class Backend {

    public static final String[] SERVICES = {"main-api", "middle-api", "msg-api", "abstrat-device-api",
            "RainbowChatServer", "oss-img", "h5", "device.jpush.cn"};

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;

    public final Accounts accounts;
    public final Home home;
    public final Content content;
    public final Chat chat;
    public final Circle circle;
    public final Parking parking;
    public final Meeting meeting;
    public final Showroom showroom;
    public final ImServer im;
    public final Enterprises enterprises;
    public final Wallet wallet;
    public final Notices notices;
    public final DeviceChecks deviceChecks;
    public final Patrols patrols;
    public final Alarms alarms;
    public final Buildings buildings;
    public final Contacts contacts;
    public final Advice advice;

    public Backend() {
        accounts = new Accounts(this);
        // before Home, whose app/{file} (the app's download) would take app/get_circle_routers
        circle = new Circle(this);
        home = new Home(this);
        content = new Content(this);
        chat = new Chat(this);
        im = new ImServer(accounts, chat);
        parking = new Parking(this);
        meeting = new Meeting(this);
        showroom = new Showroom(this);
        new Push(this);
        enterprises = new Enterprises(this);
        wallet = new Wallet(this);
        notices = new Notices(this);
        deviceChecks = new DeviceChecks(this);
        patrols = new Patrols(this);
        alarms = new Alarms(this);
        buildings = new Buildings(this);
        contacts = new Contacts(this);
        advice = new Advice(this);
    }

    /** Starts on a free port of this machine. */
    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        im.start();
        return this;
    }

    public void stop() throws IOException {
        if (server != null) {
            server.stop(0);
        }
        im.stop();
    }

    /** The IM socket server's port (the app's http_server_im_tcp is 127.0.0.1:imPort()). */
    public int imPort() {
        return im.port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL of one service, e.g. url("main-api") = http://127.0.0.1:PORT/main-api/. */
    public String url(String service) {
        return "http://127.0.0.1:" + port() + "/" + service + "/";
    }

    /** Every call served so far, as "METHOD path". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ------------------------------------------------------------------ routing

    /** A call's handler: returns the data of a successful answer, or throws Failure. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    /** An answer with success false and the given code and message. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One incoming call. */
    public class Request {
        public final String method;
        public final String service;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> vars;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String service, String path, Map<String, String> query, Map<String, String> vars,
                Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.service = service;
            this.path = path;
            this.query = query;
            this.vars = vars;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The parts of a multipart/form-data body, by name (none when it is not one). */
        public Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(header("Content-Type")));
            if (!boundary.find()) {
                return parts;
            }
            // ISO-8859-1 keeps one char per byte, so the part's offsets are the body's.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(end < 0 ? "" : part.substring(0, end));
                if (name.find()) {
                    // the part's content runs to the CRLF before the next boundary
                    parts.put(name.group(1), new Part(name.group(3),
                            part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
            return parts;
        }

        public <T> T json(Class<T> type) {
            return gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
        }

        public String string(String field) {
            JsonObject o = json();
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Registers a call: method GET/POST/PUT/DELETE, path after the service prefix. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String full = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String service = "";
        String path = full.startsWith("/") ? full.substring(1) : full;
        for (String s : SERVICES) {
            if (path.startsWith(s + "/")) {
                service = s;
                path = path.substring(s.length() + 1);
                break;
            }
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        synchronized (this) {
            calls.add(method + " " + path);
        }
        Object answer;
        int status = 200;
        Route route = null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(method) && m.matches()) {
                route = r;
                for (int i = 0; i < r.names.size(); i++) {
                    vars.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                break;
            }
        }
        if (route == null) {
            status = 404;
            answer = envelope(false, "404", "no such call: " + method + " " + path, null);
        } else {
            try {
                Object data = route.handler.handle(new Request(method, service, path, query, vars,
                        exchange.getRequestHeaders(), body));
                answer = data instanceof Raw ? data : envelope(true, "0", "", data);
            } catch (Failure f) {
                answer = envelope(false, f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                status = 500;
                answer = envelope(false, "500", String.valueOf(e), null);
            }
        }
        byte[] out;
        String type;
        if (answer instanceof Raw) {
            status = ((Raw) answer).status;
            out = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else {
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One part of a multipart body: its file name (null for a plain field) and content. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** An answer sent as it is, not wrapped in the JSON envelope (files, pages), with its HTTP status. */
    public static class Raw {
        final byte[] bytes;
        final String type;
        final int status;

        public Raw(byte[] bytes, String type) {
            this(bytes, type, 200);
        }

        public Raw(byte[] bytes, String type, int status) {
            this.bytes = bytes;
            this.type = type;
            this.status = status;
        }
    }

    private static Map<String, Object> envelope(boolean success, String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("success", success);
        m.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return m;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
