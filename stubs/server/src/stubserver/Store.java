package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/** In-memory state of the stand-in server, seeded from the JSON files in the data directory. */
class Store {
    static final String DEFAULT_DEALER = "D0001";
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    final File dir;
    final StubServer server;
    /** Seed files by name (without .json), with relative dates resolved. */
    final Map<String, JsonObject> seed = new HashMap<>();
    /** Mutable collections by name. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    long nextId = 100000;

    Store(File dir, StubServer server) {
        this.dir = dir;
        this.server = server;
        File[] list = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) throw new IllegalStateException("no data directory " + dir.getAbsolutePath());
        for (File f : list) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                seed.put(f.getName().replace(".json", ""), (JsonObject) resolve(o));
            } catch (Exception e) {
                throw new IllegalStateException("bad data file " + f, e);
            }
        }
        for (JsonObject o : seed.values()) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().startsWith("$") && e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(x.getAsJsonObject());
                    tables.put(e.getKey().substring(1), rows);
                }
            }
        }
    }

    /**
     * Strings "@D+n rest" / "@D-n rest" become the date today plus n days followed by rest;
     * "@URL/x" becomes this server's address followed by /x.
     */
    JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(resolve(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@URL")) {
            return new JsonPrimitive(server.url() + e.getAsString().substring(4));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@D")) {
            String s = e.getAsString();
            int sp = s.indexOf(' ');
            int n = Integer.parseInt(s.substring(2, sp < 0 ? s.length() : sp).replace("+", ""));
            return new JsonPrimitive(day(n) + (sp < 0 ? "" : s.substring(sp)));
        }
        return e;
    }

    static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        synchronized (DAY) { return DAY.format(c.getTime()); }
    }

    static String now() { synchronized (TIME) { return TIME.format(new Date()); } }

    long id() { return ++nextId; }

    List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    JsonObject s(String file) { return seed.get(file); }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : t(table)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject need(String table, String key, String value) {
        JsonObject o = find(table, key, value);
        if (o == null) throw new StubServer.Fail("404", "记录不存在: " + value);
        return o;
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (p.test(o)) out.add(o);
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
            return p.getAsString();
        }
        return e.toString();
    }

    static int num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null ? 0 : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    /** Parameters where 0 is a value to match; for the others the app sends 0 for "not set". */
    static final java.util.Set<String> ZERO_MATCHES = new java.util.HashSet<>(java.util.Arrays.asList(
            "approvalStatus", "contractConfirmStatus", "delFlag", "delFlagRdss", "taskStrongRemind", "isArrival", "isTestDrive", "hasRead"));

    /** True when the request leaves k unset or the row's field f equals it. */
    static boolean eq(StubServer.Req r, String k, JsonObject o, String f) {
        String v = r.s(k);
        if (v == null || v.equals("0") && !ZERO_MATCHES.contains(k)) return true;
        String have = str(o, f);
        if (v.startsWith("[")) return tokens(v).contains(have);
        return v.equals(have);
    }

    /** The items of a list parameter, sent as a JSON array or as its text ("[a, b]" or "[\"a\",\"b\"]"). */
    static List<String> tokens(String v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        for (String t : v.replaceAll("^\\[|\\]$", "").split(",")) {
            t = t.trim().replaceAll("^\"|\"$", "");
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** Keyword match on any of the fields. */
    static boolean like(String kw, JsonObject o, String... fields) {
        if (kw == null) return true;
        for (String f : fields) {
            String v = str(o, f);
            if (v != null && v.contains(kw)) return true;
        }
        return false;
    }

    /** Dates "yyyy-MM-dd..." within [from, to] (whole days); unset bounds pass. */
    static boolean between(String value, String from, String to) {
        if (from == null && to == null) return true;
        if (value == null) return false;
        String d = value.length() >= 10 ? value.substring(0, 10) : value;
        if (from != null && d.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) return false;
        return to == null || d.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0;
    }

    /** The paged envelope data {list,pageNo,pageSize,totalNum,totalPage}, pages from 1. */
    static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 20;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalNum", rows.size());
        o.addProperty("totalPage", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
        o.addProperty("current", pageNo);
        o.addProperty("size", pageSize);
        o.addProperty("total", rows.size());
        return o;
    }

    static JsonObject page(List<JsonObject> rows, StubServer.Req r) {
        return page(rows, r.i("pageNo", r.i("current", 1)), r.i("pageSize", r.i("size", 20)));
    }

    /** Copies the request's fields onto the row (null values skipped, nested JSON text opened). */
    static JsonObject merge(JsonObject row, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            row.add(e.getKey(), e.getValue().deepCopy());
        }
        return row;
    }

    // ---- users and sessions ----

    JsonObject user(long userId) {
        for (JsonObject u : t("users")) if (u.get("userId").getAsLong() == userId) return u;
        return null;
    }

    /** The user of the latest gateway login (GM/Sales, WeCom): those logins give no ss-id-token, so envelope calls without one fall back to it while its session lasts. */
    JsonObject gwLogin;

    JsonObject userByToken(String header) {
        if (header == null) return gwLogin != null && tokens.containsValue(gwLogin) ? gwLogin : null;
        String tk = header.trim();
        if (tk.toLowerCase().startsWith("bearer")) tk = tk.substring(6).trim();
        return tokens.get(tk);
    }

    String login(JsonObject user) {
        String tk = UUID.randomUUID().toString().replace("-", "");
        tokens.put(tk, user);
        return tk;
    }

    /** Gateway calls carry the user id in the header uid (null, so 401, once that user has no session); without one the first seeded user stands. */
    JsonObject gwUser(String uid) {
        if (uid != null) {
            for (JsonObject u : t("users")) if (uid.equals(str(u, "userId")) || uid.equals(str(u, "gwId"))) return tokens.containsValue(u) ? u : null;
        }
        return t("users").get(0);
    }

    /** The password may come plain or as the hex SHA-256 or MD5 of the plain password. */
    static boolean passwordMatches(String plain, String sent) {
        if (plain == null || sent == null) return false;
        return sent.equals(plain) || sent.equalsIgnoreCase(hex("SHA-256", plain)) || sent.equalsIgnoreCase(hex("MD5", plain));
    }

    static String hex(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (d.length * 2) + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- labels (meta dictionary) ----

    /** The remark of metaCode in the meta list named metaName ("" when absent). */
    String label(String metaName, int code) {
        for (JsonElement g : s("metadata").getAsJsonObject("meta").getAsJsonArray("metaDataList")) {
            JsonObject go = g.getAsJsonObject();
            if (!metaName.equals(str(go, "metaName"))) continue;
            for (JsonElement c : go.getAsJsonArray("children")) {
                if (num(c.getAsJsonObject(), "metaCode") == code) return str(c.getAsJsonObject(), "remark");
            }
        }
        return "";
    }

    static final String[] GRADES = {"", "H", "A", "B", "C", "N", "待判定", "O"};

    static String gradeName(int g) { return g > 0 && g < GRADES.length ? GRADES[g] : ""; }

    // ---- files ----

    String fileUrl(String path) { return server.url() + "/files/" + path; }
}
