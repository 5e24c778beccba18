package standin;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** One request: method, Host, path, the params (query string, form body or JSON body, UTF-8) and the raw body. */
public final class Req {
    public final String method;
    public final String host;   // Host header without the port, lower case
    public final String path;   // raw path, e.g. /api/Users/Login
    public final String name;   // the part after /api/, e.g. Users/Login ("" for other paths)
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;
    final HttpExchange ex;

    Req(HttpExchange ex, byte[] body) {
        this.ex = ex;
        this.body = body;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        path = ex.getRequestURI().getRawPath();
        name = path.startsWith("/api/") ? decode(path.substring(5)).replaceAll("/+$", "") : "";
        form(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json")) {
            Object o = Json.read(text);
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    params.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        } else if (type.isEmpty() || type.contains("x-www-form-urlencoded")) {
            form(text);
        }
        // other bodies (multipart, octet-stream) are read by their handler from body
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            } catch (IllegalArgumentException e) {
                // not form data after all
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The param, "" when absent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The first of these params that is not empty, else "". */
    public String first(String... keys) {
        for (String k : keys) {
            if (!p(k).isEmpty()) return p(k);
        }
        return "";
    }

    public int i(String key) {
        return StandIn.i(p(key));
    }

    public double d(String key) {
        return StandIn.num(p(key));
    }

    /** "true" or "1". */
    public boolean b(String key) {
        return "true".equalsIgnoreCase(p(key).trim()) || "1".equals(p(key).trim());
    }

    public String header(String key) {
        String v = ex.getRequestHeaders().getFirst(key);
        return v == null ? "" : v;
    }

    /** The user the request names by userId / id / recoveryFrom / buyFrom; Fail "用户不存在" if none. */
    public User user() {
        return user("userId", "id", "recoveryFrom", "buyFrom");
    }

    /** The user whose id is in the first non-empty of these params; Fail "用户不存在" if none. */
    public User user(String... keys) {
        User u = StandIn.user(StandIn.i(first(keys)));
        if (u == null) throw new Fail("001001", "用户不存在");
        return u;
    }

    /** http://HOST of this request, to build URLs that come back to this host. */
    public String base() {
        return "http://" + host;
    }
}
