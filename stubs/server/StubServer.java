/*
 * Stand-in for the app's own API server, which can't be had here. It serves every endpoint of
 * api.ApiService and app.net.BookService on the JDK's HTTP server, computing each answer from the
 * request and data.json (BookData): filters by sex, category, tag and status, sorting, paging,
 * search, chapter text and codes, catalog 304s, rank lists, signed chapter resources and the
 * config. Every /api call must carry the sign and time headers that app.intercept.SignInterceptor
 * adds, and the sign is recomputed with the salt and transform of the native library's stand-in
 * (stubs/native) and compared. It also stands in for the online voice service (/tts/synthesize:
 * PCM whose length follows the text) and for the image host (/cover/*: a PNG of one colour per
 * name). Each request is logged to stdout and
 * every POST body is kept in memory for tests (posted()).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static server.BookData.map;

public final class StubServer {

    /** One POST as it arrived: path, raw query and body, and the decoded parameters. */
    public static final class Posted {
        public final String path;
        public final String query;
        public final String contentType;
        public final String body;
        public final Map<String, String> params;

        Posted(String path, String query, String contentType, String body, Map<String, String> params) {
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
            this.params = params;
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    /** A parsed request. params holds the query, then the form or JSON body on top. */
    static final class Req {
        String method;
        String path;
        String rawQuery;
        String contentType;
        String body;
        String host;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        String get(String key) {
            return params.get(key);
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        String base() {
            return "http://" + host;
        }
    }

    private static final String[] SIGNED_RESOURCE_KEYS = {"dev_id", "ts", "app_vc", "app_name", "app_vn", "token"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final BookData data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final List<Posted> posted = new CopyOnWriteArrayList<>();

    /** The salt of the signing library's stand-in (stubs/native), which SRNativeLib.esfejj() gives. */
    public static final String NATIVE_SALT = "jsrd-salt-7f3a";
    /** Salt that SRNativeLib.esfejj() gives; null checks only that sign and time are present. */
    public volatile String signSalt;
    /** What SRNativeLib.sign() does to the upper-case MD5: each character XOR-ed with the salt, as hex. */
    public volatile UnaryOperator<String> signTransform = StubServer::nativeSign;

    static String nativeSign(String md5) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < md5.length(); i++) {
            sb.append(String.format("%02x", (md5.charAt(i) ^ NATIVE_SALT.charAt(i % NATIVE_SALT.length())) & 0xff));
        }
        return sb.toString();
    }

    private StubServer(int port, BookData data) throws IOException {
        this.data = data;
        String salt = System.getProperty("server.signSalt", NATIVE_SALT);
        this.signSalt = salt.isEmpty() ? null : salt;
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        StubServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("[stub] listening on " + server.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the shipped data.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, (Path) null);
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer server = new StubServer(port, new BookData(loadData(dataFile)));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every POST received so far, oldest first. */
    public List<Posted> posted() {
        return Collections.unmodifiableList(new ArrayList<>(posted));
    }

    /** The POSTs received on one path, such as "/api/book/rate". */
    public List<Posted> posted(String path) {
        return posted.stream().filter(p -> p.path.equals(path)).collect(Collectors.toList());
    }

    /**
     * Reads the data from the given file, the system property server.data, the class path
     * (server/data.json), or stubs/server/data.json below the working directory.
     */
    private static String loadData(Path dataFile) throws IOException {
        if (dataFile == null && System.getProperty("server.data") != null) {
            dataFile = Paths.get(System.getProperty("server.data"));
        }
        if (dataFile != null) {
            return Files.readString(dataFile, StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        for (String p : new String[]{"stubs/server/data.json", "../stubs/server/data.json", "data.json"}) {
            Path path = Paths.get(p);
            if (Files.isRegularFile(path)) {
                return Files.readString(path, StandardCharsets.UTF_8);
            }
        }
        throw new IOException("data.json not found (set -Dserver.data=FILE)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = parse(ex);
            System.out.println("[stub] " + req.method + " " + req.path
                    + (req.rawQuery == null ? "" : "?" + req.rawQuery)
                    + " sign=" + req.headers.get("sign") + " time=" + req.headers.get("time")
                    + (req.body == null || req.body.isEmpty() ? "" : " body=" + req.body));
            if ("POST".equals(req.method)) {
                posted.add(new Posted(req.path, req.rawQuery, req.contentType, req.body,
                        Collections.unmodifiableMap(new LinkedHashMap<>(req.params))));
            }
            if (req.path.equals("/static/tts/resources.zip")) {
                send(ex, 200, "application/zip", data.voicePack);
                return;
            }
            if (req.path.equals("/tts/synthesize")) {
                send(ex, 200, "audio/pcm", speech(req.get("text", "")));
                return;
            }
            if (req.path.startsWith("/cover/")) {
                send(ex, 200, "image/png", cover(req.path.substring("/cover/".length())));
                return;
            }
            if (req.path.startsWith("/view/")) {
                sendPage(ex, req.path.substring("/view/".length()));
                return;
            }
            Function<Req, Object> route = routes.get(req.path);
            if (route == null && req.path.startsWith("/api/res/")) {
                route = this::signedChapter;
            }
            if (route == null) {
                sendJson(ex, 404, map("code", 404, "msg", "没有这个接口: " + req.path));
                return;
            }
            String signError = checkSign(req);
            if (signError != null) {
                System.out.println("[stub]   sign rejected: " + signError);
                sendJson(ex, 200, map("code", 1001, "msg", "签名错误", "ok", false));
                return;
            }
            // "{base}" in data.json (covers, banners, the voice pack) is this server's address.
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(route.apply(req)).replace("{base}", req.base()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, map("code", 500, "msg", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /**
     * The online voice service: quiet 16-bit mono PCM (little-endian, 16 kHz) of 40 ms a character,
     * so its length follows the text, as the offline engine's stand-in makes it.
     */
    static byte[] speech(String text) {
        int samples = text.length() * 40 * 16000 / 1000;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short v = (short) ((i % 40) < 20 ? 64 : -64);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    /** A cover or banner image: a small PNG of one colour, its hue and shade picked by the name, so books tell apart. */
    static byte[] cover(String name) throws IOException {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = Integer.parseInt(BookData.md5(name).substring(0, 4), 16);
        g.setColor(Color.getHSBColor((hash >> 1) / 32768f, 0.6f, (hash & 1) == 0 ? 0.85f : 0.6f));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The web pages (privacy policy, banner links) as HTML with their title, from data.json pages. */
    private void sendPage(HttpExchange ex, String name) throws IOException {
        JsonObject pages = data.root.getAsJsonObject("pages");
        if (pages == null || !pages.has(name)) {
            send(ex, 404, "text/html; charset=utf-8", "<html><head><title>404</title></head></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject page = pages.getAsJsonObject(name);
        String html = "<html><head><title>" + page.get("title").getAsString() + "</title></head><body><p>"
                + page.get("body").getAsString() + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        req.path = ex.getRequestURI().getRawPath();
        req.rawQuery = ex.getRequestURI().getRawQuery();
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        String host = req.headers.get("Host");
        req.host = host == null || host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host;
        req.contentType = req.headers.getOrDefault("Content-Type", "");
        req.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        decodeForm(req.rawQuery, req.params);
        if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(req.body, req.params);
        } else if (req.contentType.startsWith("application/json") && !req.body.isEmpty()) {
            JsonElement json = JsonParser.parseString(req.body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonNull() ? null
                            : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return req;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- signing

    /**
     * Null when the request passes. Both headers must be present, time a number of seconds; with
     * a known salt the MD5 of SignInterceptor is recomputed: scheme://host + path, then the query
     * and body parameters sorted by key as key[VALUE] joined by '&', then time + "+" + salt.
     */
    private String checkSign(Req req) {
        String sign = req.headers.get("sign");
        String time = req.headers.get("time");
        if (sign == null || sign.isEmpty()) {
            return "no sign header";
        }
        if (time == null || time.isEmpty()) {
            return "no time header";
        }
        try {
            Long.parseLong(time);
        } catch (NumberFormatException e) {
            return "time is not a number: " + time;
        }
        String salt = signSalt;
        if (salt == null) {
            return null;
        }
        String expected = signTransform.apply(expectedMd5(req, time, salt));
        return sign.equalsIgnoreCase(expected) ? null : "sign " + sign + " != " + expected;
    }

    static String expectedMd5(Req req, String time, String salt) {
        Map<String, String> params = new LinkedHashMap<>();
        encodedPairs(req.rawQuery, params);
        if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
            encodedPairs(req.body, params);
        } else if (!req.body.isEmpty()) {
            // A JSON body: every value as its text, URL-encoded the way java.net.URLEncoder does.
            try {
                JsonElement json = JsonParser.parseString(req.body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
                        params.put(e.getKey(), URLEncoder.encode(s, StandardCharsets.UTF_8));
                    }
                }
            } catch (RuntimeException ignored) {
                // Not JSON: the app signs no body parameters then.
            }
        }
        String host = req.host;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && !host.endsWith("]")) {
            host = host.substring(0, colon);
        }
        StringBuilder st = new StringBuilder("http://").append(host).append(req.path);
        boolean first = true;
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!first) {
                st.append('&');
            }
            first = false;
            st.append(e.getKey()).append('[').append(e.getValue().toUpperCase(Locale.ROOT)).append(']');
        }
        st.append(time).append('+').append(salt);
        return BookData.md5(st.toString()).toUpperCase(Locale.ROOT);
    }

    /** Splits raw key=value pairs without decoding them, as SignInterceptor reads them. */
    private static void encodedPairs(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] kv = part.split("=", -1);
            into.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        routes.put("/api/device/register", this::register);
        routes.put("/api/app/config", this::config);
        routes.put("/api/app/switch", this::switchStatus);
        routes.put("/api/device/copy", this::copy);
        routes.put("/api/shelf/first", this::firstBooks);
        routes.put("/api/shelf/updates", this::bookUpdates);
        routes.put("/api/shelf/report", this::shelfReport);
        routes.put("/api/feature", this::features);
        routes.put("/api/feature/last", this::lastBooks);
        routes.put("/api/store", this::store);
        routes.put("/api/store/rank", this::rank);
        routes.put("/api/cate/list", this::cates);
        routes.put("/api/cate/books", this::cateBooks);
        routes.put("/api/tag/books", this::tagBooks);
        routes.put("/api/search/hot", this::hotKeys);
        routes.put("/api/search/ideas", this::ideas);
        routes.put("/api/search/books", this::search);
        routes.put("/api/book/info", this::bookInfo);
        routes.put("/api/book/relative", this::relative);
        routes.put("/api/book/catalog", this::catalog);
        routes.put("/api/book/chapter", this::chapter);
        routes.put("/api/book/rate", this::rate);
        routes.put("/api/report/error-types", r -> reportTypes("error"));
        routes.put("/api/report/types", r -> reportTypes("feedback"));
        routes.put("/api/report/upload", this::uploadReport);
        routes.put("/api/device/migrate", this::migrate);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    // ---- start-up

    private Object register(Req r) {
        String dev = r.get("dev_id", "");
        if (dev.isEmpty()) {
            return fail(400, "缺少设备号");
        }
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        String before = data.devices.putIfAbsent(dev, now);
        return map("code", 0, "msg", before == null ? "注册成功" : "设备已注册",
                "data", map("dev_id", dev, "first", before == null, "regTime", before == null ? now : before,
                        "channel", r.get("channel"), "tz", r.get("tz"), "is_new", r.get("is_new")));
    }

    private Object config(Req r) {
        JsonObject c = data.root.getAsJsonObject("config").deepCopy();
        String pkg = r.get("pkg", c.getAsJsonObject("app_info").get("app_name").getAsString());
        JsonObject share = c.getAsJsonObject("share_con");
        share.addProperty("url", share.get("url").getAsString().replace("{pkg}", pkg));
        JsonObject tts = c.getAsJsonObject("sound_res_v2");
        tts.addProperty("tts_md5", data.voicePackMd5);
        JsonObject app = c.getAsJsonObject("app_info");
        // A store other than Google Play gets the direct download link (ver_type 4).
        if (!r.get("store", "").contains("google")) {
            app.addProperty("ver_type", 4);
        }
        boolean newer = compareVersions(app.get("ver_vn").getAsString(), r.get("vn", "")) > 0;
        return map("code", 0, "msg", newer ? "有新版本" : "已是最新版本", "data", c);
    }

    /** Compares dotted versions by number; "1.3.0" > "1.2.8", and anything > "". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0;
            int q = i < y.length ? parseIntOr(y[i], 0) : -1;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseIntOr(String s, int def) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Object switchStatus(Req r) {
        JsonObject switches = data.root.getAsJsonObject("switches");
        String key = r.get("key", "");
        List<String> list = BookData.strings(switches.has(key) ? switches.getAsJsonArray(key) : null);
        return map("code", 0, "msg", list.isEmpty() ? "无此开关: " + key : "ok", "data", map("list", list));
    }

    /**
     * Clipboard sync: the shelf of the device in path (see shelfOf) becomes the shelf of the device
     * that asks (its deviceId header), which its first books of either type then answer.
     */
    private Object copy(Req r) {
        String path = r.get("path", "");
        if (path.isEmpty()) {
            return fail(400, "缺少设备号");
        }
        // A device is known once it registered or reported a shelf, or when data.json lists its shelf.
        List<String> shelf = shelfOf(path);
        if (!data.devices.containsKey(path) && shelf == null) {
            return fail(404, "未找到设备 " + path);
        }
        String dev = r.headers.getOrDefault("deviceId", "");
        if (shelf != null && !dev.isEmpty()) {
            data.copied.put(dev, shelf);
            takeShelf(dev, shelf);
        }
        return map("code", 0, "msg", "已同步设备 " + path + "（" + (r.getInt("type", 0) == 0 ? "男频" : "女频") + "）");
    }

    /** A device's shelf (book ids): its last shelf report, else data.json deviceShelves; null if neither. */
    private List<String> shelfOf(String dev) {
        Map<String, Integer> reported = data.shelves.get(dev);
        if (reported != null) {
            return new ArrayList<>(reported.keySet());
        }
        JsonObject seeded = data.root.getAsJsonObject("deviceShelves");
        return seeded != null && seeded.has(dev) ? BookData.strings(seeded.getAsJsonArray(dev)) : null;
    }

    private void takeShelf(String dev, List<String> shelf) {
        Map<String, Integer> moved = Collections.synchronizedMap(new LinkedHashMap<>());
        shelf.forEach(id -> moved.put(id, 0));
        data.shelves.put(dev, moved);
    }

    /**
     * Hands the old device's shelf to the new one: the books of its last shelf report (or of
     * data.json deviceShelves), which become the new device's shelf too.
     */
    private Object migrate(Req r) {
        String oldDev = r.get("old_dev", "").trim();
        String newDev = r.get("new_dev", "").trim();
        if (oldDev.isEmpty() || newDev.isEmpty()) {
            return fail(400, "缺少设备号");
        }
        if (oldDev.equals(newDev)) {
            return fail(400, "新旧设备相同");
        }
        List<String> shelf = shelfOf(oldDev);
        if (shelf == null) {
            return map("code", 404, "msg", "未找到旧设备 " + oldDev, "data", null);
        }
        List<Object> books = new ArrayList<>();
        for (String id : shelf) {
            BookData.Book b = data.book(id);
            if (b != null) {
                books.add(selfBook(b));
            }
        }
        takeShelf(newDev, shelf);
        return map("code", 0, "msg", "已迁移 " + books.size() + " 本", "data", books);
    }

    // ---- shelf

    private Map<String, Object> selfBook(BookData.Book b) {
        return map("_id", b._id, "bookName", b.bookName, "author", b.author, "cover", b.cover,
                "xsDesc", b.intro, "lastChapter", b.lastChapter(), "chapterSum", b.chapters.size(),
                "correctTotalCount", b.chapters.size(), "praise", data.star(b), "views", b.readSum,
                "crTime", b.crTime, "upTime", b.upTime, "novelUpdateTime", b.novUpTm,
                "chapterUpdateTime", b.upTime, "isLocked", b.isLocked);
    }

    /**
     * Type "1": the books this device reported on its shelf (to bring a shelf back after a new
     * install). Otherwise the shelf it copied by clipboard sync, else the two most read unlocked
     * books of the side.
     */
    private Object firstBooks(Req r) {
        List<String> copied = data.copied.get(r.get("dev_id", ""));
        if (copied != null && !"1".equals(r.get("type"))) {
            return map("code", 0, "msg", "ok", "data", copied.stream().map(data::book).filter(b -> b != null)
                    .map(this::selfBook).collect(Collectors.toList()));
        }
        if ("1".equals(r.get("type"))) {
            Map<String, Integer> shelf = data.shelves.getOrDefault(r.get("dev_id", ""), Map.of());
            List<Object> list = shelf.keySet().stream().map(data::book).filter(b -> b != null)
                    .map(this::selfBook).collect(Collectors.toList());
            return map("code", 0, "msg", "ok", "data", list);
        }
        int sex = r.getInt("sex", 0);
        List<Object> list = data.bySex(sex).stream().filter(b -> b.isLocked == 0)
                .sorted(Comparator.comparingInt((BookData.Book b) -> -b.readSum)).limit(2)
                .map(this::selfBook).collect(Collectors.toList());
        return map("code", 0, "msg", "ok", "data", list);
    }

    /** Books of ids whose novel time is after time; none after a given time answers code 304. */
    private Object bookUpdates(Req r) {
        String time = r.get("time");
        List<Object> list = new ArrayList<>();
        for (String id : r.get("ids", "").split(",")) {
            BookData.Book b = data.book(id.trim());
            if (b == null || (time != null && !time.isEmpty() && b.novUpTm.compareTo(time) <= 0)) {
                continue;
            }
            list.add(map("_id", b._id, "crTime", b.crTime, "lastZj", b.lastChapter(), "novBiaoTi", b.bookName,
                    "novImg", b.cover, "novIsSd", b.isLocked, "novUpTm", b.novUpTm, "upTime", b.upTime,
                    "xsAuthor", b.author, "zjCount", b.chapters.size()));
        }
        if (list.isEmpty() && time != null && !time.isEmpty()) {
            return map("code", 304, "msg", "书架无更新", "data", null);
        }
        return map("code", 0, "msg", "ok", "data", list);
    }

    private Object shelfReport(Req r) {
        String dev = r.get("deviceId", "");
        JsonArray items;
        try {
            items = JsonParser.parseString(r.get("data", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "data 不是列表");
        }
        int known = 0;
        // Type 1 keeps a book on the device's shelf with its chapter, type 0 takes it off.
        Map<String, Integer> shelf = data.shelves.computeIfAbsent(dev, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("zs_id") && data.book(o.get("zs_id").getAsString()) != null) {
                known++;
                String id = o.get("zs_id").getAsString();
                if (o.has("type") && o.get("type").getAsInt() == 0) {
                    shelf.remove(id);
                } else {
                    shelf.put(id, o.has("chapter") ? o.get("chapter").getAsInt() : 0);
                }
            }
        }
        return map("code", 0, "msg", "设备 " + dev + " 已同步 " + known + " 本，忽略 " + (items.size() - known) + " 本");
    }

    // ---- featured tab

    private Map<String, Object> listBook(BookData.Book b) {
        return map("_id", b._id, "bookName", b.bookName, "author", b.author, "cover", b.cover,
                "intro", b.intro, "subClass", b.subClass, "star", data.star(b), "readSum", b.readSum);
    }

    private List<Object> listBooks(List<BookData.Book> books) {
        return books.stream().map(this::listBook).collect(Collectors.toList());
    }

    private static Comparator<BookData.Book> newestFirst() {
        return Comparator.comparing((BookData.Book b) -> b.upTime).reversed();
    }

    private Object features(Req r) {
        int sex = r.getInt("sex", 0);
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            int s = o.get("sex").getAsInt();
            if (s == -1 || s == sex) {
                banners.add(map("type", o.get("type").getAsInt(), "url", o.get("url").getAsString(),
                        "img", o.get("img").getAsString(), "title", o.get("title").getAsString()));
            }
        }
        List<BookData.Book> side = data.bySex(sex);
        List<BookData.Book> today = side.stream().sorted(newestFirst()).limit(3).collect(Collectors.toList());
        List<BookData.Book> all = side.stream().sorted(Comparator.comparingInt((BookData.Book b) -> -b.readSum))
                .collect(Collectors.toList());
        return map("code", 0, "msg", "ok",
                "data", map("banners", banners, "today", listBooks(today), "all", listBooks(all)));
    }

    private Object lastBooks(Req r) {
        List<BookData.Book> side = data.bySex(r.getInt("sex", 0));
        side.sort(newestFirst());
        return map("code", 0, "msg", "ok", "data", listBooks(side));
    }

    // ---- book store

    private List<Object> catesOf(int sex) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sex").getAsInt() == sex) {
                list.add(map("name", o.get("name").getAsString(), "cover", o.get("cover").getAsString()));
            }
        }
        return list;
    }

    /** Left list: the category grid, the tag sections (moved into the grid by the app), the ranks. */
    private Object store(Req r) {
        int sex = r.getInt("sex", 0);
        List<Object> tags = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray("tagGroups")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sex").getAsInt() == sex) {
                tags.add(map("sort", o.get("sort").getAsString(), "name", BookData.strings(o.getAsJsonArray("name"))));
            }
        }
        List<Object> entries = new ArrayList<>();
        entries.add(map("index", "分类", "link", "cate", "cate", catesOf(sex), "tag", null));
        entries.add(map("index", "标签", "link", "tag", "cate", null, "tag", tags));
        for (JsonElement e : data.root.getAsJsonArray("ranks")) {
            JsonObject o = e.getAsJsonObject();
            entries.add(map("index", o.get("index").getAsString(), "link", o.get("link").getAsString(),
                    "cate", null, "tag", null));
        }
        return map("code", 0, "msg", "ok", "data", entries);
    }

    /** Orders books by a sort name or code: score, new, or (default) hot. */
    private Comparator<BookData.Book> sortBy(String sort) {
        String s = sort == null ? "" : sort.toLowerCase(Locale.ROOT);
        if (s.equals("score") || s.equals("1") || s.contains("评分") || s.contains("好评")) {
            return Comparator.comparingDouble((BookData.Book b) -> -data.star(b));
        }
        if (s.equals("new") || s.equals("2") || s.contains("新") || s.contains("更新")) {
            return newestFirst();
        }
        return Comparator.comparingInt((BookData.Book b) -> -b.readSum);
    }

    private Object rank(Req r) {
        String link = r.get("link", "");
        List<BookData.Book> side = data.bySex(r.getInt("sex", 0));
        switch (link) {
            case "hot":
                side.sort(sortBy("hot"));
                break;
            case "score":
                side.sort(sortBy("score"));
                break;
            case "new":
                side.sort(Comparator.comparing((BookData.Book b) -> b.crTime).reversed());
                break;
            case "finish":
                side.removeIf(b -> b.isFinish != 1);
                side.sort(sortBy("hot"));
                break;
            default:
                return map("code", 404, "msg", "没有这个榜单: " + link, "books", null);
        }
        return map("code", 0, "msg", "ok", "books", listBooks(side));
    }

    private Object cates(Req r) {
        return map("code", 0, "msg", "ok", "male", catesOf(0), "female", catesOf(1));
    }

    /** Status: all (default), serial ("1", 连载) or finished ("2", 完结). */
    private static boolean statusMatches(BookData.Book b, String status) {
        String s = status == null ? "" : status.toLowerCase(Locale.ROOT);
        if (s.equals("1") || s.equals("serial") || s.contains("连载")) {
            return b.isFinish == 0;
        }
        if (s.equals("2") || s.equals("finish") || s.contains("完结") || s.contains("完本")) {
            return b.isFinish == 1;
        }
        return true;
    }

    private Object cateBooks(Req r) {
        int sex = r.getInt("sex", 0);
        String cate = r.get("cate", "");
        String status = r.get("status");
        List<BookData.Book> list = data.bySex(sex).stream()
                .filter(b -> cate.isEmpty() || b.bigClass.equals(cate) || b.subClass.equals(cate))
                .filter(b -> statusMatches(b, status))
                .sorted(sortBy(r.get("sort"))).collect(Collectors.toList());
        List<BookData.Book> page = BookData.page(list, r.getInt("page", 0), r.getInt("size", 20));
        return map("code", 0, "msg", "共 " + list.size() + " 本", "books", listBooks(page));
    }

    private Object tagBooks(Req r) {
        int sex = r.getInt("sex", 0);
        String tag = r.get("tag", "");
        List<BookData.Book> list = data.bySex(sex).stream().filter(b -> b.tags.contains(tag))
                .sorted(sortBy(r.get("sort"))).collect(Collectors.toList());
        List<BookData.Book> page = BookData.page(list, r.getInt("page", 0), r.getInt("size", 20));
        return map("code", 0, "msg", "共 " + list.size() + " 本", "books", listBooks(page));
    }

    // ---- search

    private Object hotKeys(Req r) {
        return map("code", 0, "msg", "ok", "keys", data.hotKeys());
    }

    private Object ideas(Req r) {
        String key = r.get("key", "").trim();
        LinkedHashSet<String> ideas = new LinkedHashSet<>();
        if (!key.isEmpty()) {
            List<BookData.Book> sorted = new ArrayList<>(data.books);
            sorted.sort(Comparator.comparingInt((BookData.Book b) -> -b.readSum));
            String k = key.toLowerCase(Locale.ROOT);
            for (BookData.Book b : sorted) {
                if (b.bookName.toLowerCase(Locale.ROOT).contains(k)) {
                    ideas.add(b.bookName);
                }
                if (b.author.toLowerCase(Locale.ROOT).contains(k)) {
                    ideas.add(b.author);
                }
                for (String t : b.tags) {
                    if (t.contains(key)) {
                        ideas.add(t);
                    }
                }
            }
        }
        List<String> list = new ArrayList<>(ideas);
        return map("code", 0, "msg", "ok", "ideas", list.size() > 10 ? list.subList(0, 10) : list);
    }

    private Object search(Req r) {
        String key = r.get("key", "").trim();
        if (key.isEmpty()) {
            return map("code", 400, "msg", "请输入关键词", "books", new ArrayList<>());
        }
        int page = r.getInt("page", 0);
        if (page == 0) {
            data.countSearch(key);
        }
        List<BookData.Book> list = data.books.stream().filter(b -> BookData.matchScore(b, key) > 0)
                .sorted(Comparator.comparingInt((BookData.Book b) -> -BookData.matchScore(b, key))
                        .thenComparingInt(b -> -b.readSum))
                .collect(Collectors.toList());
        List<BookData.Book> result = BookData.page(list, page, r.getInt("size", 20));
        return map("code", 0, "msg", "共 " + list.size() + " 本", "books", listBooks(result));
    }

    // ---- book detail

    private Object bookInfo(Req r) {
        BookData.Book b = data.book(r.get("book_id"));
        if (b == null) {
            return map("code", 404, "msg", "书籍不存在", "data", null);
        }
        return map("code", 0, "msg", "ok", "data", map("_id", b._id, "bookName", b.bookName,
                "author", b.author, "intro", b.intro, "readSum", b.readSum, "chapterSum", b.chapters.size(),
                "star", data.star(b), "cover", b.cover, "crTime", b.crTime, "lastTime", b.upTime,
                "lastChapter", b.lastChapter(), "wordSum", b.wordSum, "type", b.bigClass, "subClass", b.subClass,
                "isFinish", b.isFinish, "tag", b.tags, "gender", b.sex));
    }

    /** Same-side books sharing the category or a tag, most shared tags first. */
    private Object relative(Req r) {
        BookData.Book self = data.book(r.get("book_id"));
        if (self == null) {
            return map("code", 404, "msg", "书籍不存在", "data", new ArrayList<>());
        }
        List<Object> list = data.bySex(self.sex).stream()
                .filter(b -> b != self)
                .filter(b -> b.bigClass.equals(self.bigClass) || shared(b, self) > 0)
                .sorted(Comparator.comparingInt((BookData.Book b) -> -shared(b, self)).thenComparingInt(b -> -b.readSum))
                .map(b -> map("_id", b._id, "bigClass", b.bigClass, "bookCover", b.cover,
                        "bookName", b.bookName, "subClass", b.subClass))
                .collect(Collectors.toList());
        return map("code", 0, "msg", "ok", "data", list);
    }

    private static int shared(BookData.Book a, BookData.Book b) {
        int n = 0;
        for (String t : a.tags) {
            if (b.tags.contains(t)) {
                n++;
            }
        }
        return n;
    }

    // ---- reader

    private Object catalog(Req r) {
        BookData.Book b = data.book(r.get("book_id"));
        if (b == null) {
            return map("code", 404, "msg", "书籍不存在", "data", null);
        }
        if (b.catalogCode.equals(r.get("code"))) {
            return map("code", 304, "msg", "目录未变化", "data", null);
        }
        List<Object> chapters = new ArrayList<>();
        for (BookData.Chapter c : b.chapters) {
            chapters.add(map("c", c.code, "t", c.t, "i", c.i));
        }
        return map("code", 0, "msg", "ok", "data", map("_id", b._id, "catalogCode", b.catalogCode,
                "chapterSum", b.chapters.size(), "chapterUrl", r.base() + "/api/res/" + b._id + "/chapter",
                "chapters", chapters, "crTime", b.crTime, "lastTime", b.upTime));
    }

    /** Code 0 with the text; 409 (text included) when the client already holds this chapter code. */
    private Object chapterAnswer(BookData.Book b, String remoteId, String clientCode) {
        BookData.Chapter c = b == null ? null : b.chapter(remoteId);
        if (c == null) {
            return map("code", 404, "msg", "章节不存在", "ok", false, "data", null);
        }
        boolean same = c.code.equals(clientCode);
        return map("code", same ? 409 : 0, "msg", same ? "章节未变化" : "ok", "ok", true,
                "data", map("b", c.text, "c", c.code, "catalogCode", b.catalogCode, "t", c.t));
    }

    private Object chapter(Req r) {
        return chapterAnswer(data.book(r.get("book_id")), r.get("i"), r.get("c"));
    }

    /**
     * /api/res/{bookId}/chapter?i=..., signed by SignedApi.getSignedResource: token must be the MD5
     * of the url's last segment (with the query it had before signing), ts/10000+5 and the segment
     * before it.
     */
    private Object signedChapter(Req r) {
        // -Dserver.delay=MS: each chapter resource answers after MS, as over a slow network.
        try {
            Thread.sleep(Long.getLong("server.delay", 0L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String[] seg = r.path.substring("/api/res/".length()).split("/");
        if (seg.length != 2 || !seg[1].equals("chapter")) {
            return fail(404, "没有这个资源: " + r.path);
        }
        String token = r.get("token", "");
        long ts;
        try {
            ts = Long.parseLong(r.get("ts", ""));
        } catch (NumberFormatException e) {
            return map("code", 1001, "msg", "资源签名缺少 ts", "ok", false, "data", null);
        }
        long bucket = ts / 10000L + 5L;
        List<String> unsigned = new ArrayList<>();
        if (r.rawQuery != null) {
            outer:
            for (String part : r.rawQuery.split("&")) {
                for (String k : SIGNED_RESOURCE_KEYS) {
                    if (part.startsWith(k + "=")) {
                        continue outer;
                    }
                }
                if (!part.isEmpty()) {
                    unsigned.add(part);
                }
            }
        }
        List<String> lastSegments = new ArrayList<>();
        if (!unsigned.isEmpty()) {
            lastSegments.add(seg[1] + "?" + String.join("&", unsigned));
        }
        lastSegments.add(seg[1]);
        boolean ok = false;
        for (String last : lastSegments) {
            if (BookData.md5(last + bucket + seg[0]).equalsIgnoreCase(token)) {
                ok = true;
                break;
            }
        }
        if (!ok) {
            return map("code", 1001, "msg", "资源签名无效", "ok", false, "data", null);
        }
        return chapterAnswer(data.book(seg[0]), r.get("i"), r.get("c"));
    }

    // ---- rating and reports

    private Object rate(Req r) {
        BookData.Book b = data.book(r.get("book_id"));
        if (b == null) {
            return fail(404, "书籍不存在");
        }
        int score = r.getInt("score", 0);
        if (score < 1 || score > 5) {
            return fail(400, "评分须为 1 到 5 星");
        }
        if (r.get("comment", "").trim().isEmpty()) {
            return fail(400, "请填写评价");
        }
        int n = data.rate(b._id, r.get("dev_id"), score);
        return map("code", 0, "msg", "评分成功，共 " + n + " 人评分，当前 " + data.star(b) + " 分");
    }

    private Object reportTypes(String kind) {
        List<Object> types = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonObject("reportTypes").getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            types.add(map("id", o.get("id").getAsInt(), "name", o.get("name").getAsString()));
        }
        return map("code", 0, "msg", "ok", "types", types);
    }

    private boolean knownReportType(String id) {
        for (String kind : new String[]{"error", "feedback"}) {
            for (JsonElement e : data.root.getAsJsonObject("reportTypes").getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object uploadReport(Req r) {
        String bookId = r.get("book_id");
        if (bookId != null && !bookId.isEmpty()) {
            BookData.Book b = data.book(bookId);
            if (b == null) {
                return map("code", 404, "msg", "书籍不存在", "ok", false);
            }
            String chapterId = r.get("chapter_id");
            if (chapterId != null && !chapterId.isEmpty() && b.chapter(chapterId) == null) {
                return map("code", 404, "msg", "章节不存在", "ok", false);
            }
        }
        String type = r.get("type", "");
        boolean known = knownReportType(type);
        boolean hasText = !r.get("content", "").trim().isEmpty();
        if (!known && !hasText) {
            return map("code", 400, "msg", "请选择原因或填写内容", "ok", false);
        }
        return map("code", 0, "msg", "已收到反馈" + (known ? "（原因 " + type + "）" : ""), "ok", true);
    }
}
