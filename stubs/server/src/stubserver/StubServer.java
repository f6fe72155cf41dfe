package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server for the app's backend: not available, so written from the app's calls and
 * shared/notes/api.md. One process fronts every host; it routes on the path alone. Paths under
 * /prod_v10 (LmsraappClient) and /prod_v5 (InstkappClient) answer in the API Gateway form
 * {"resp":"<text>"}, all others in the envelope {"code","msg","success","data"}.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request as the handlers see it. */
    static class Req {
        String method, path;
        Map<String, String> q = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        byte[] raw;
        HttpExchange ex;
        String[] p;
        JsonObject user;
        /** The envelope's msg of a success: the writes whose msg the app toasts set a short one. */
        String msg = "";

        String header(String k) { return ex.getRequestHeaders().getFirst(k); }

        /** Body object; a gateway body {"req":"<JSON text>"} is opened. */
        JsonObject b() {
            if (body.isJsonObject()) {
                JsonObject o = body.getAsJsonObject();
                if (o.has("req") && o.get("req").isJsonPrimitive()) {
                    try { return JsonParser.parseString(o.get("req").getAsString()).getAsJsonObject(); } catch (Exception e) { return o; }
                }
                return o;
            }
            return new JsonObject();
        }

        /** A parameter from the query or the body object, as text; null when absent or empty. */
        String s(String k) {
            String v = q.get(k);
            if (v == null) {
                JsonElement e = b().get(k);
                if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int i(String k, int def) {
            String v = s(k);
            try { return v == null ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        long uid() { return user == null ? 0 : user.get("userId").getAsLong(); }

        String dealer() { return user != null && user.has("dealerCode") ? user.get("dealerCode").getAsString() : Store.DEFAULT_DEALER; }
    }

    /** A failure: HTTP status, business code and message. */
    static class Fail extends RuntimeException {
        final int status; final String code;
        Fail(int status, String code, String msg) { super(msg); this.status = status; this.code = code; }
        Fail(String code, String msg) { this(200, code, msg); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** Answers written by the handler itself (files, uploads). */
    static class Raw {
        final int status; final String type; final byte[] bytes;
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    enum Kind { CRM, OPEN, GW }

    static class Route {
        String method; Pattern pattern; Handler h; Kind kind;
    }

    final List<Route> routes = new ArrayList<>();
    HttpServer server;
    Store store;

    void route(Kind kind, String method, String path, Handler h) {
        Route r = new Route();
        r.method = method;
        r.kind = kind;
        r.h = h;
        r.pattern = Pattern.compile("^" + path.replaceAll("\\{[^}]+\\}", "([^/]+)") + "/?$");
        routes.add(r);
    }

    void crm(String method, String path, Handler h) { route(Kind.CRM, method, path, h); }

    void open(String method, String path, Handler h) { route(Kind.OPEN, method, path, h); }

    void gw(String method, String path, Handler h) { route(Kind.GW, method, "/prod_v10" + path, h); }

    void ik(String method, String path, Handler h) { route(Kind.GW, method, "/prod_v5" + path, h); }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.store = new Store(dataDir(), s);
            new CrmApi(s).register();
            new GatewayApi(s).register();
            s.server.createContext("/", s::serve);
            s.server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static File dataDir() {
        String d = System.getProperty("crm.server.data");
        return new File(d != null ? d : "stubs/server/data");
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("stub server listening on " + s.url());
    }

    void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = dec(eq < 0 ? kv : kv.substring(0, eq));
                // the lost-reason screens send the key "dict?dictKey&dictType"; keep the last part
                if (k.contains("?")) k = k.substring(k.lastIndexOf('?') + 1);
                r.q.put(k, eq < 0 ? "" : dec(kv.substring(eq + 1)));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            r.raw = bo.toByteArray();
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (r.raw.length > 0 && !ct.startsWith("multipart") && !ct.startsWith("image") && !ct.contains("octet")) {
            try { r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        }
        Route hit = null;
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals("*") && !rt.method.equals(r.method)) continue;
            hit = rt;
            r.p = new String[m.groupCount()];
            for (int i = 0; i < r.p.length; i++) r.p[i] = dec(m.group(i + 1));
            break;
        }
        boolean gw = r.path.startsWith("/prod_v10/") || r.path.startsWith("/prod_v5/");
        try {
            if (hit == null) throw new Fail(pathKnown ? 405 : 404, String.valueOf(pathKnown ? 405 : 404), pathKnown ? "method not allowed" : "not found: " + r.path);
            if (hit.kind == Kind.CRM) {
                r.user = store.userByToken(ex.getRequestHeaders().getFirst("ss-id-token"));
                if (r.user == null) throw new Fail(401, "401", "登录已失效，请重新登录");
            } else if (hit.kind == Kind.GW) {
                r.user = store.gwUser(ex.getRequestHeaders().getFirst("uid"));
                if (r.user == null) throw new Fail(401, "401", "登录已失效，请重新登录");
            }
            Object out;
            synchronized (store) {
                out = hit.h.handle(r);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.status, raw.type, raw.bytes);
            } else if (hit.kind == Kind.GW) {
                JsonObject o = new JsonObject();
                o.addProperty("resp", out instanceof String ? (String) out : GSON.toJson(out));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("code", "0");
                o.addProperty("msg", r.msg);
                o.addProperty("success", true);
                o.add("data", out == null ? JsonNull.INSTANCE : out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            if (gw) {
                o.addProperty("resp", f.getMessage());
                o.addProperty("message", f.getMessage());
            } else {
                o.addProperty("code", f.code);
                o.addProperty("msg", f.getMessage());
                o.addProperty("success", false);
                o.add("data", JsonNull.INSTANCE);
            }
            send(ex, f.status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty(gw ? "resp" : "msg", "服务器内部错误: " + e);
            o.add("code", new JsonPrimitive("500"));
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }
        ex.close();
    }
}
