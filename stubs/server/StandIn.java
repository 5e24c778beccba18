package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the EDS app's backend server, which can't be had.
 *
 * One process, JDK only (com.sun.net.httpserver). It answers every backend host the app names (all *.example, mapped to
 * 127.0.0.1 by the app JVM's -Djdk.net.hosts.file) on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, certificate
 * target/stub/stub.jks), and the Qiniu upload hosts (see Qiniu). Its state lives in memory, seeded from stubs/data.json.
 * stubs/stand-in.sh compiles it, makes the certificate and hosts file, starts it, runs a command and stops it.
 *
 * Routes are keyed by the path after /api/ and matched without regard to case: StandIn.route("Users/Login", q -> ...).
 * A route answers ok(data) or fail(errorcode, msg) (the envelope common/HttpCommonCallBack reads) or throws Fail.
 * All requests run one at a time on one thread, so routes need no locking.
 */
public final class StandIn {
    private StandIn() {}

    /** Output directory: sms.log, server.log, feedback.log, uploads/, stub.jks. */
    public static final File OUT = new File(System.getProperty("standin.out", "target/stub"));
    /** data.json as loaded, live: its lists are the state that routes read and change; routes may put their own keys. */
    public static final Map<String, Object> STATE = new LinkedHashMap<>();
    /** Users by id (data.json "users" and everyone who registers). */
    public static final Map<Integer, User> USERS = new LinkedHashMap<>();

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> PNGS = new HashMap<>();
    private static PrintWriter requestLog;

    public static void route(String name, Route r) {
        ROUTES.put(name.toLowerCase(Locale.ROOT), r);
    }

    // ---- envelope -------------------------------------------------------------------------------------------

    /** Success: {"status":"0","msg":"成功","errorcode":"","data":data}. */
    public static Map<String, Object> ok(Object data) {
        return map("status", "0", "msg", "成功", "errorcode", "", "data", data);
    }

    /** Failure: {"status":"1","msg":msg,"errorcode":code,"data":""}; the app toasts msg. */
    public static Map<String, Object> fail(String code, String msg) {
        return map("status", "1", "msg", msg, "errorcode", code, "data", "");
    }

    // ---- state helpers --------------------------------------------------------------------------------------

    /** An ordered map from key, value, key, value... */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The live list STATE[key] (seeded from data.json; made empty if absent). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) STATE.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** Raw seed / state value, e.g. data("version") or data("timeSlots"). */
    public static Object data(String key) {
        return STATE.get(key);
    }

    /** 1 + the largest rows[i][key]. */
    public static int nextId(List<Map<String, Object>> rows, String key) {
        int max = 0;
        for (Map<String, Object> r : rows) max = Math.max(max, i(r.get(key)));
        return max + 1;
    }

    /** The page asked by pageIndex (1-based) / pageSize: {pageIndex, pageSize, totalCount, cacheTime, dataList}. */
    public static Map<String, Object> page(List<?> rows, Req q) {
        int index = Math.max(1, q.i("pageIndex"));
        int size = q.i("pageSize") > 0 ? q.i("pageSize") : 20;
        int from = Math.min(rows.size(), (index - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return map("pageIndex", index, "pageSize", size, "totalCount", rows.size(), "cacheTime", 0,
                "dataList", new ArrayList<>(rows.subList(from, to)));
    }

    public static User user(int id) {
        return USERS.get(id);
    }

    public static User userByTel(String tel) {
        for (User u : USERS.values()) {
            if (u.tel().equals(tel)) return u;
        }
        return null;
    }

    /** Registers a new user (next free id). */
    public static User addUser(String tel, String pwd) {
        int id = 1;
        for (int k : USERS.keySet()) id = Math.max(id, k + 1);
        User u = new User(id, tel);
        u.pwd = pwd;
        USERS.put(id, u);
        return u;
    }

    /** Name of an area (province, city, district or village) by id; null for 0 or unknown. */
    public static String areaName(int id) {
        for (Map<String, Object> a : list("areas")) {
            if (i(a.get("areaId")) == id && id != 0) return str(a.get("areaName"));
        }
        return null;
    }

    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int i(Object o) {
        return (int) num(o);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Today plus n days as yyyy-MM-dd. */
    public static String day(int n) {
        return LocalDate.now().plusDays(n).toString();
    }

    /** URL of a generated solid-colour image served by the stand-in. */
    public static String img(String name) {
        return "http://api.recycling.example/img/" + name + ".png";
    }

    /** Directory of stored uploads, served at http://HOST/uploads/NAME. */
    public static File uploads() {
        return new File(OUT, "uploads");
    }

    /** Stores bytes under uploads/ and gives the URL they are served at. */
    public static String store(String name, byte[] bytes) throws IOException {
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploads(), safe).toPath(), bytes);
        return "http://api.recycling.example/uploads/" + safe;
    }

    /** Appends a line to target/stub/NAME (sms.log: "phone code"). */
    public static void append(String file, String line) throws IOException {
        try (FileWriter w = new FileWriter(new File(OUT, file), StandardCharsets.UTF_8, true)) {
            w.write(line + "\n");
        }
    }

    // ---- server ---------------------------------------------------------------------------------------------

    /** Loads the seed data anew: at the start, and at each /reset, so that every test begins from it. */
    static void seed() throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> seed = (Map<String, Object>) Json.read(
                Files.readString(new File(System.getProperty("standin.data", "stubs/data.json")).toPath()));
        USERS.clear();
        for (Object o : (List<?>) seed.remove("users")) {
            @SuppressWarnings("unchecked") Map<String, Object> s = (Map<String, Object>) o;
            User u = new User(i(s.get("userId")), str(s.get("userTel")));
            u.pwd = str(s.remove("pwd"));
            u.info.putAll(s);
            USERS.put(u.id, u);
        }
        STATE.clear();
        STATE.putAll(seed);
    }

    public static void main(String[] args) throws Exception {
        seed();
        uploads().mkdirs();
        Files.write(new File(OUT, "sms.log").toPath(), new byte[0]);
        Files.write(new File(OUT, "feedback.log").toPath(), new byte[0]);
        requestLog = new PrintWriter(new FileWriter(new File(OUT, "server.log"), StandardCharsets.UTF_8), true);

        CoreApi.register();
        AccountApi.register();
        RecoveryApi.register();
        for (String c : new String[] {"standin.StoreApi", "standin.ServiceApi"}) {
            Class<?> k;
            try {
                k = Class.forName(c);
            } catch (ClassNotFoundException e) {
                continue;
            }
            k.getMethod("register").invoke(null);
        }

        ExecutorService one = Executors.newSingleThreadExecutor();
        int httpPort = Integer.getInteger("standin.http", 80), httpsPort = Integer.getInteger("standin.https", 443);
        String addr = System.getProperty("standin.addr", "127.0.0.1");
        File jks = new File(OUT, "stub.jks");
        if (jks.exists()) {
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(jks)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", StandIn::serve);
            https.setExecutor(one);
            https.start();
        } else {
            System.out.println("stand-in: no " + jks + ", https off");
        }
        Qiniu.dns(addr);
        // http last: stand-in.sh waits until http://ADDR/ping answers this process id
        HttpServer http = HttpServer.create(new InetSocketAddress(addr, httpPort), 0);
        http.createContext("/", StandIn::serve);
        http.setExecutor(one);
        System.out.println("stand-in backend up on " + addr + ":" + httpPort + " (http) and :" + httpsPort + " (https), "
                + ROUTES.size() + " routes; verification codes go to " + new File(OUT, "sms.log"));
        http.start();
    }

    private static void serve(HttpExchange ex) {
        try {
            Req q = new Req(ex, ex.getRequestBody().readAllBytes());
            requestLog.println(now() + " " + q.method + " " + q.host + q.path + " " + q.params);
            String p = q.path;
            if (Qiniu.HOSTS.contains(q.host)) {
                Qiniu.serve(q);
            } else if (p.startsWith("/api/")) {
                api(q);
            } else if (p.equals("/reset")) {
                seed();
                send(ex, 200, "text/plain", "seeded".getBytes());
            } else if (p.equals("/ping")) {
                send(ex, 200, "text/plain", String.valueOf(ProcessHandle.current().pid()).getBytes());
            } else if (p.startsWith("/img/")) {
                send(ex, 200, "image/png", png(p.substring(5)));
            } else if (p.startsWith("/uploads/") && new File(uploads(), p.substring(9)).isFile()) {
                File f = new File(uploads(), p.substring(9));
                send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else if (p.endsWith(".html")) {
                send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + p + "</title></head>"
                        + "<body><h1>" + p + "</h1><p>stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (p.endsWith(".apk")) {
                // not a real package: 300 KB of filler, so a download shows its progress; an install check refuses it
                byte[] apk = new byte[300 * 1024];
                byte[] text = ("stand-in file " + p).getBytes();
                System.arraycopy(text, 0, apk, 0, text.length);
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                sendJson(ex, 500, fail("500", "服务器错误"));
            } catch (Throwable ignored) {
                // answer already started
            }
        } finally {
            ex.close();
        }
    }

    private static void api(Req q) throws Exception {
        // the API answers over https only; pages, images and downloads are served over both
        if (!(q.ex instanceof HttpsExchange)) {
            sendJson(q.ex, 403, fail("403", "请使用 https"));
            return;
        }
        if (!authorized(q.header("Authorization"))) {
            sendJson(q.ex, 401, fail("401", "未授权的请求"));
            return;
        }
        Route r = ROUTES.get(q.name.toLowerCase(Locale.ROOT));
        if (r == null) {
            sendJson(q.ex, 404, fail("404", "接口不存在: " + q.name));
            return;
        }
        Object reply;
        try {
            reply = r.handle(q);
        } catch (Fail f) {
            reply = fail(f.code, f.getMessage());
        }
        sendJson(q.ex, 200, reply);
    }

    /** The form CommonUtils builds: "Basic " + base64("USER:" + base64(md5hex + ":" + millis)). The secrets are not checked. */
    static boolean authorized(String h) {
        if (!h.startsWith("Basic ")) return false;
        try {
            String outer = new String(Base64.getMimeDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
            int c = outer.indexOf(':');
            if (c <= 0) return false;
            String inner = new String(Base64.getMimeDecoder().decode(outer.substring(c + 1).trim()), StandardCharsets.UTF_8);
            return inner.trim().matches("[0-9a-fA-F]{32}:\\d+");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static void sendJson(HttpExchange ex, int code, Object reply) throws IOException {
        send(ex, code, "application/json;charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** Adds a response header with its name's case kept (Headers would make "X-Reqid" "X-reqid"); needs --add-opens jdk.httpserver/com.sun.net.httpserver. */
    @SuppressWarnings("unchecked")
    static void rawHeader(HttpExchange ex, String name, String value) {
        Headers h = ex.getResponseHeaders();
        try {
            Field f = Headers.class.getDeclaredField("map");
            f.setAccessible(true);
            ((Map<String, List<String>>) f.get(h)).put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            h.add(name, value);
        }
    }

    /** A 64x64 PNG of one colour picked from the name. */
    private static byte[] png(String name) throws IOException {
        byte[] b = PNGS.get(name);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            PNGS.put(name, b);
        }
        return b;
    }
}
