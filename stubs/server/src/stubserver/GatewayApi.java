package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Store.filter;
import static stubserver.Store.like;
import static stubserver.Store.num;
import static stubserver.Store.str;

/** The API Gateway clients: LmsraappClient under /prod_v10 and InstkappClient under /prod_v5 (answers {"resp":"<text>"}). */
class GatewayApi {
    final StubServer s;
    final Store st;
    final List<String> authCodes = new ArrayList<>();

    GatewayApi(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    JsonObject g() { return st.s("gateway"); }

    void register() {
        registerLogin();
        registerContent();
        registerAccounts();
        registerTraffic();
        registerVersions();
    }

    // ---------------------------------------------------------------- login

    /** Decrypts the header auth of /signin-dms-cs: base64 of RSA-OAEP (SHA-1) of "user:pwd". */
    String decryptAuth(String b64) {
        try {
            String pem = new String(Files.readAllBytes(new File(st.dir, "rsa_private_key.pem").toPath()), StandardCharsets.US_ASCII);
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    JsonObject userInfo(JsonObject u) {
        JsonObject i = new JsonObject();
        i.addProperty("id", str(u, "userId"));
        i.add("name", u.get("fullName"));
        i.add("profile", u.get("profile"));
        i.addProperty("header_url", st.fileUrl("avatar.png"));
        i.addProperty("dealer_name", str(st.need("dealers", "code", str(u, "dealerCode")), "nameCh"));
        i.addProperty("allowGrant", "1");
        i.addProperty("brand_app_workshop_url", st.fileUrl("detail.html"));
        i.addProperty("brand_app_token", "brand-" + str(u, "userId"));
        return i;
    }

    void registerLogin() {
        s.gw("POST", "/signin-dms-cs", r -> {
            String plain = r.header("auth") == null ? null : decryptAuth(r.header("auth"));
            if (plain == null || !plain.contains(":")) throw new Fail(401, "401", "用户名或密码错误");
            String login = plain.substring(0, plain.indexOf(':')), pwd = plain.substring(plain.indexOf(':') + 1);
            for (JsonObject u : st.t("users")) {
                if ("dms".equals(str(u, "kind")) && login.equals(str(u, "login")) && Store.passwordMatches(str(u, "password"), pwd)) {
                    u.addProperty("deviceId", r.s("device_id") != null ? r.s("device_id") : r.s("deviceId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("auth", st.login(u));
                    st.gwLogin = u;
                    o.add("userinfo", userInfo(u));
                    o.addProperty("demand_dealer", true);
                    o.addProperty("grant", "");
                    o.add("pset", st.s("users").get("pset"));
                    o.add("app", u.get("app"));
                    return o;
                }
            }
            throw new Fail(401, "401", "用户名或密码错误");
        });
        s.ik("POST", "/login", r -> {
            String name = r.s("username");
            JsonObject user = null;
            if ("code".equals(r.s("type")) || "null".equals(String.valueOf(r.s("password"))) || r.s("password") == null) {
                if (name == null) throw new Fail(401, "401", "企业微信授权失败");
                for (JsonObject u : st.t("users")) if ("wecom".equals(str(u, "kind"))) user = u;
            } else {
                for (JsonObject u : st.t("users")) if (name != null && name.equals(str(u, "login")) && Store.passwordMatches(str(u, "password"), r.s("password"))) user = u;
            }
            if (user == null) throw new Fail(401, "401", "用户名或密码错误");
            JsonObject o = new JsonObject();
            o.addProperty("userid", str(user, "userId"));
            o.add("displayname", user.get("fullName"));
            o.addProperty("pic", st.fileUrl("avatar.png"));
            o.addProperty("auth", st.login(user));
            st.gwLogin = user;
            o.addProperty("type", str(user, "type") == null ? "0" : str(user, "type"));
            o.addProperty("role", str(user, "role") == null ? "SC" : str(user, "role"));
            o.addProperty("pset", st.s("users").get("pset").toString());
            o.addProperty("subrole", str(user, "subrole") == null ? "" : str(user, "subrole"));
            o.addProperty("allowGrant", "1");
            o.addProperty("demand_dealer", true);
            o.addProperty("grant", "");
            return o;
        });
        s.ik("GET", "/sys", r -> {
            if (r.i("optype", 0) != 16) throw new Fail(400, "400", "不支持的操作");
            String code = String.format("%06d", new Random().nextInt(1000000));
            authCodes.add(code);
            return "授权码：" + code;
        });
        s.gw("POST", "/activate", r -> {
            r.user.addProperty("lastActive", Store.now());
            return "ok";
        });
        s.gw("GET", "/users", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.t("users")) {
                if (!str(u, "dealerCode").equals(str(r.user, "dealerCode")) || u.has("kind")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Uid", str(u, "userId"));
                o.add("Name", u.get("fullName"));
                out.add(o);
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- content

    static List<JsonObject> objs(JsonArray a) { return CrmApi.objs(a); }

    /** Pages a list by page/page_size (1-based); no page means all. */
    static JsonArray pageOf(Req r, List<JsonObject> rows) {
        int size = r.i("page_size", 0), page = Math.max(1, r.i("page", 1));
        JsonArray a = new JsonArray();
        for (int i = size == 0 ? 0 : (page - 1) * size; i < (size == 0 ? rows.size() : Math.min(rows.size(), page * size)); i++) a.add(rows.get(i));
        return a;
    }

    static JsonObject items(Req r, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("items", pageOf(r, rows));
        int size = r.i("page_size", 0);
        o.addProperty("total", rows.size());
        o.addProperty("page", r.i("page", 1));
        o.addProperty("page_size", size);
        o.addProperty("pages", size == 0 ? 1 : Math.max(1, (rows.size() + size - 1) / size));
        o.addProperty("has_prev", r.i("page", 1) > 1);
        o.addProperty("has_next", size != 0 && r.i("page", 1) * size < rows.size());
        return o;
    }

    /** The favorite categories the app sends: 2 activities, 3 tech, 4 media, 5-9 the knowledge types. */
    static final String[] CATEGORIES = {null, null, "activities", "tech", "media", "knowledge_brand", "knowledge_product", "knowledge_sales", "knowledge_vedio", "knowledge_process"};

    /** The category number of a knowledge type or a table, or the value itself. */
    static String category(String typeOrTable) {
        for (int i = 2; i < CATEGORIES.length; i++) if (CATEGORIES[i].equals(typeOrTable)) return String.valueOf(i);
        return typeOrTable;
    }

    boolean fav(Req r, String category, JsonObject item) {
        for (JsonObject f : st.t("favorites")) {
            if (str(f, "uid").equals(str(r.user, "userId")) && str(f, "objid").equals(str(item, "id")) && (category == null || category.equals(str(f, "category")))) return true;
        }
        return false;
    }

    List<JsonObject> withFav(Req r, String category, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject c = o.deepCopy();
            c.addProperty("isfavorites", fav(r, category, o));
            out.add(c);
        }
        return out;
    }

    static boolean match(Req r, String k, JsonObject o) {
        String v = r.s(k);
        return v == null || v.isEmpty() || v.equals(str(o, k)) || v.equals(str(o, k + "_label"));
    }

    List<JsonObject> content(Req r, String table, String category) {
        return withFav(r, category, filter(st.t(table), o -> match(r, "brand", o) && match(r, "nameplate", o)
                && (r.s("start_date") == null || String.valueOf(str(o, "date")).compareTo(r.s("start_date")) >= 0)));
    }

    JsonArray brands(String brand) {
        JsonArray out = new JsonArray();
        for (JsonElement b : g().getAsJsonArray("brands")) {
            if (brand == null || brand.equals(str(b.getAsJsonObject(), "name")) || brand.equals(str(b.getAsJsonObject(), "label"))) out.add(b);
        }
        return out;
    }

    JsonObject compare(List<String> ids, boolean diff) {
        JsonObject specs = g().getAsJsonObject("specs");
        String[] rows = {"发动机", "最大扭矩", "0-100km/h 加速", "变速箱"};
        JsonArray title = new JsonArray();
        for (String id : ids) title.add(derivativeTitle(id));
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.length; i++) {
            JsonArray vals = new JsonArray();
            boolean same = true;
            String first = null;
            for (String id : ids) {
                JsonArray sp = specs.getAsJsonArray(id);
                String v = sp == null ? "-" : sp.get(i).getAsString();
                if (first == null) first = v; else if (!first.equals(v)) same = false;
                vals.add(v);
            }
            if (diff && same && ids.size() > 1) continue;
            JsonObject row = new JsonObject();
            row.addProperty("title", rows[i]);
            row.add("data", vals);
            data.add(row);
        }
        JsonObject group = new JsonObject();
        group.addProperty("title", "动力参数");
        group.add("data", data);
        JsonArray detail = new JsonArray();
        detail.add(group);
        JsonObject c = new JsonObject();
        c.add("title", title);
        c.add("detail", detail);
        JsonArray comment = new JsonArray();
        for (int j = 1; j < ids.size(); j++) {
            JsonObject cm = new JsonObject();
            cm.addProperty("id", j);
            cm.addProperty("vs", "1," + (j + 1));
            cm.addProperty("conclusion", title.get(0).getAsString() + " 与 " + title.get(j).getAsString() + " 各有侧重，请结合客户需求推荐");
            cm.addProperty("detail_url", st.fileUrl("detail.html"));
            comment.add(cm);
        }
        c.add("comment", comment);
        return c;
    }

    String derivativeTitle(String id) {
        for (JsonObject c : objs(g().getAsJsonArray("cmps"))) if (id.equals(str(c, "index"))) return str(c, "title");
        for (JsonElement b : g().getAsJsonArray("brands")) {
            for (JsonElement n : b.getAsJsonObject().getAsJsonArray("nameplate")) {
                for (JsonElement d : n.getAsJsonObject().getAsJsonArray("derivates")) {
                    if (id.equals(str(d.getAsJsonObject(), "id")) || id.equals(str(d.getAsJsonObject(), "name"))) return str(d.getAsJsonObject(), "title");
                }
            }
        }
        return id;
    }

    String derivativeId(String nameOrId) {
        for (JsonElement b : g().getAsJsonArray("brands")) {
            for (JsonElement n : b.getAsJsonObject().getAsJsonArray("nameplate")) {
                for (JsonElement d : n.getAsJsonObject().getAsJsonArray("derivates")) {
                    if (nameOrId.equals(str(d.getAsJsonObject(), "id")) || nameOrId.equals(str(d.getAsJsonObject(), "name"))) return str(d.getAsJsonObject(), "id");
                }
            }
        }
        return nameOrId;
    }

    void registerContent() {
        s.gw("GET", "/meta", r -> {
            String type = r.s("type");
            if ("1".equals(type) || "6".equals(type)) {
                JsonObject o = new JsonObject();
                o.add("brand", brands(null));
                return o;
            }
            JsonElement e = type == null ? null : g().getAsJsonObject("meta").get(type);
            if (e == null) throw new Fail(400, "400", "未知的元数据类型: " + type);
            return e.isJsonPrimitive() ? e.getAsString() : e;
        });
        s.gw("GET", "/rdsshome", r -> {
            JsonObject o = new JsonObject();
            o.add("user_info", userInfo(r.user));
            o.add("act_notify", g().get("actNotify"));
            o.add("video_slide", CrmApi.arr(withFav(r, "4", filter(st.t("media"), m -> "video".equals(str(m, "type"))))));
            o.add("media_slide", CrmApi.arr(withFav(r, "4", st.t("media"))));
            o.add("act_slide", CrmApi.arr(withFav(r, "2", st.t("activities"))));
            JsonObject hero = new JsonObject();
            hero.add("brand", brands(null));
            o.add("np_hero", hero);
            o.add("acc_h5_url", g().get("accH5Url"));
            int unread = filter(st.t("notices"), n -> num(n, "userId") == num(r.user, "userId") && num(n, "hasRead") == 0).size();
            o.addProperty("notify_flag", unread > 0);
            JsonObject notify = new JsonObject();
            notify.addProperty("activity", !st.t("activities").isEmpty());
            notify.addProperty("tech", !st.t("tech").isEmpty());
            o.add("notify", notify);
            o.addProperty("modules", r.s("modules"));
            return o;
        });
        s.gw("GET", "/knowledge/notify", r -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"knowledge_brand", "knowledge_product", "knowledge_sales", "knowledge_vedio", "knowledge_process"}) {
                o.addProperty(k, !filter(st.t("knowledge"), x -> k.equals(str(x, "section")) && String.valueOf(str(x, "date")).compareTo(Store.day(-7)) >= 0).isEmpty());
            }
            return o;
        });
        s.gw("GET", "/knowledge", r -> {
            String kw = r.s("keyword"), type = r.s("type");
            List<JsonObject> rows = withFav(r, category(type), filter(st.t("knowledge"), k -> like(kw, k, "title", "source") && match(r, "brand", k)
                    && match(r, "subtype", k) && (r.s("nameplate") == null || r.s("nameplate").equals(str(k, "nameplate")))));
            if (type == null) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"knowledge_sales", "knowledge_product", "knowledge_process", "knowledge_brand", "knowledge_vedio"}) {
                    o.add(k, CrmApi.arr(filter(rows, x -> k.equals(str(x, "section")))));
                }
                return o;
            }
            // the app's type is the section; an item's own type is its content kind (file, video, h5)
            return items(r, filter(rows, x -> type.equals(str(x, "section"))));
        });
        s.gw("GET", "/nameplates", r -> {
            JsonObject o = new JsonObject();
            o.add("brand", brands(r.s("brand")));
            return o;
        });
        s.gw("GET", "/derivatives/cmps", r -> {
            String d = r.s("derivative");
            JsonArray out = new JsonArray();
            for (JsonObject c : objs(g().getAsJsonArray("cmps"))) {
                if (d == null || derivativeId(d).equals(derivativeId(str(c, "derivative")))) out.add(c);
            }
            return out;
        });
        s.gw("GET", "/derivatives/cmps/{id}", r -> {
            JsonObject cmp = null;
            for (JsonObject c : objs(g().getAsJsonArray("cmps"))) if (r.p[0].equals(str(c, "id"))) cmp = c;
            if (cmp == null) throw new Fail(404, "404", "对比不存在");
            String index = r.s("index") == null ? str(cmp, "index") : r.s("index");
            List<String> ids = new ArrayList<>();
            ids.add(derivativeId(str(cmp, "derivative")));
            for (String i : index.split(",")) if (!ids.contains(derivativeId(i.trim()))) ids.add(derivativeId(i.trim()));
            return compare(ids, "1".equals(r.s("diff")) || "true".equals(r.s("diff")));
        });
        s.gw("GET", "/derivatives/media/categories", r -> g().get("mediaCategories"));
        s.gw("GET", "/derivatives/media", r -> items(r, filter(objs(g().getAsJsonArray("carMedia")), m -> match(r, "brand", m) && match(r, "nameplate", m)
                && (r.s("derivative") == null || r.s("derivative").equals(str(m, "derivative")) || derivativeId(r.s("derivative")).equals(derivativeId(str(m, "derivative"))))
                && match(r, "type", m) && match(r, "subtype", m))));
        s.gw("GET", "/derivatives", r -> {
            String d = r.s("derivative");
            if (d == null) throw new Fail(400, "400", "缺少款式");
            List<String> ids = new ArrayList<>();
            ids.add(derivativeId(d));
            return compare(ids, false);
        });
        s.gw("GET", "/activities", r -> pageOf(r, content(r, "activities", "2")));
        s.gw("GET", "/media", r -> pageOf(r, content(r, "media", "4")));
        s.gw("GET", "/tech", r -> pageOf(r, content(r, "tech", "3")));
        s.gw("GET", "/favorites", r -> {
            String cat = r.s("category");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : st.t("favorites")) {
                if (!str(f, "uid").equals(str(r.user, "userId")) || cat != null && !cat.equals(str(f, "category"))) continue;
                int c = (int) d(str(f, "category"));
                if (c < 2 || c >= CATEGORIES.length) continue;
                String t = c < 5 ? CATEGORIES[c] : "knowledge";
                JsonObject item = st.find(t, "id", str(f, "objid"));
                if (item != null) {
                    JsonObject copy = item.deepCopy();
                    copy.addProperty("isfavorites", true);
                    rows.add(copy);
                }
            }
            return items(r, rows);
        });
        s.gw("POST", "/favorites", r -> {
            JsonObject b = r.b();
            String objid = str(b, "objid"), cat = str(b, "category");
            if (objid == null) throw new Fail(400, "400", "缺少收藏对象");
            st.t("favorites").removeIf(f -> str(f, "uid").equals(str(r.user, "userId")) && objid.equals(str(f, "objid")) && String.valueOf(cat).equals(str(f, "category")));
            if ("1".equals(str(b, "isfavorites"))) {
                JsonObject f = new JsonObject();
                f.addProperty("uid", str(r.user, "userId"));
                f.addProperty("objid", objid);
                f.addProperty("category", cat);
                f.addProperty("time", Store.now());
                st.t("favorites").add(0, f);
            }
            return "ok";
        });
        s.gw("GET", "/fs-calc/meta", r -> {
            JsonObject o = new JsonObject();
            JsonObject bnd = new JsonObject();
            bnd.add("brand", brands(null));
            o.add("bnd", bnd);
            JsonObject fs = new JsonObject();
            fs.add("banks", g().get("banks"));
            o.add("fs", fs);
            return o;
        });
        s.gw("POST", "/fs-calc", r -> {
            JsonObject q = r.b();
            double price = d(str(q, "Price")), down = d(str(q, "DownPayment")), fin = d(str(q, "FinalPayment"));
            if (price <= 0) throw new Fail(400, "400", "请输入车价");
            if (down > 0 && down <= 1) down = price * down;
            int months = (int) d(str(q, "LoanPeriod"));
            double rate = str(q, "InterestRate") == null || str(q, "InterestRate").isEmpty() ? bankRate(q) : d(str(q, "InterestRate"));
            double loan = price - down;
            double i = rate / 100 / 12;
            double monthly = months <= 0 ? 0 : i == 0 ? (loan - fin) / months : (loan - fin / Math.pow(1 + i, months)) * i / (1 - Math.pow(1 + i, -months));
            JsonObject out = q.deepCopy();
            out.addProperty("DownPayment", String.format("%.2f", down));
            out.addProperty("LoanAmount", String.format("%.2f", loan));
            out.addProperty("InterestRate", String.format("%.2f", rate));
            out.addProperty("MonthlyPayment", String.format("%.2f", monthly));
            return out;
        });
        s.gw("GET", "/search", r -> {
            String kw = r.s("keyword"), cat = r.s("category");
            List<JsonObject> opp = new ArrayList<>();
            for (JsonObject l : filter(st.t("leads"), l -> like(kw, l, "name", "phone"))) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", str(l, "leadId"));
                o.add("Name", l.get("name"));
                o.add("Account", l.get("name"));
                o.addProperty("StageName", st.label("lead_status", num(l, "status")));
                o.addProperty("CentralDealerLeads", str(st.need("dealers", "code", str(l, "dealerCode")), "nameCh"));
                o.add("MobilePhone", l.get("phone"));
                o.addProperty("LeadGrade", Store.gradeName(num(l, "grade")));
                o.add("NameplateofInterest", l.get("modelName"));
                o.add("OwnerName", l.get("ownerName"));
                o.add("CreatedDate", l.get("createTime"));
                opp.add(o);
            }
            List<JsonObject> acts = withFav(r, "2", filter(st.t("activities"), a -> like(kw, a, "title")));
            List<JsonObject> know = withFav(r, null, filter(st.t("knowledge"), a -> like(kw, a, "title")));
            List<JsonObject> accs = filter(st.t("accounts"), a -> like(kw, a, "Name", "PersonMobilePhone"));
            List<JsonObject> ders = new ArrayList<>();
            for (JsonElement b : g().getAsJsonArray("brands")) for (JsonElement n : b.getAsJsonObject().getAsJsonArray("nameplate")) {
                if (like(kw, n.getAsJsonObject(), "name", "title", "label")) ders.add(n.getAsJsonObject());
            }
            if (cat == null) {
                JsonObject o = new JsonObject();
                o.add("opportunity", CrmApi.arr(opp));
                o.add("activity", CrmApi.arr(acts));
                o.add("derivative", CrmApi.arr(ders));
                o.add("knowledge", CrmApi.arr(know));
                o.add("account", CrmApi.arr(accs));
                return o;
            }
            switch (cat) {
                case "opportunity": return items(r, opp);
                case "activity": return items(r, acts);
                case "derivative": return items(r, ders);
                case "account": return items(r, accs);
                default: return items(r, know);
            }
        });
        s.gw("GET", "/pic", r -> {
            String url = r.header("url");
            if (url == null || !url.contains("/files/")) throw new Fail(404, "404", "图片不存在");
            String name = url.substring(url.lastIndexOf("/files/") + 7);
            byte[] b = st.files.get(name);
            File f = new File(new File(st.dir, "files"), name);
            if (b == null && f.isFile()) b = Files.readAllBytes(f.toPath());
            if (b == null) throw new Fail(404, "404", "图片不存在");
            return Base64.getEncoder().encodeToString(b);
        });
    }

    static double d(String s) {
        try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.replace(",", "")); } catch (NumberFormatException e) { return 0; }
    }

    /** The rate of the chosen bank, product, series (ProductFS) and period. */
    double bankRate(JsonObject q) {
        for (JsonElement b : g().getAsJsonArray("banks")) {
            if (!String.valueOf(str(q, "Bank")).equals(str(b.getAsJsonObject(), "name"))) continue;
            for (JsonElement p : b.getAsJsonObject().getAsJsonArray("products")) {
                if (!String.valueOf(str(q, "Product")).equals(str(p.getAsJsonObject(), "name"))) continue;
                for (JsonElement sr : p.getAsJsonObject().getAsJsonArray("series")) {
                    if (!String.valueOf(str(q, "ProductFS")).equals(str(sr.getAsJsonObject(), "name"))) continue;
                    for (JsonElement pe : sr.getAsJsonObject().getAsJsonArray("periods")) {
                        if (String.valueOf(str(q, "LoanPeriod")).equals(str(pe.getAsJsonObject(), "name"))) return d(str(pe.getAsJsonObject(), "rate"));
                    }
                }
            }
        }
        throw new Fail(400, "400", "该金融产品不支持此期数");
    }

    // ---------------------------------------------------------------- accounts, enquiries (N)

    void registerAccounts() {
        s.gw("GET", "/account", r -> {
            String ids = r.s("ids");
            if (ids != null && !ids.isEmpty()) {
                List<String> want = java.util.Arrays.asList(ids.split(","));
                return CrmApi.arr(filter(st.t("accounts"), a -> want.contains(str(a, "Id"))));
            }
            return items(r, filter(st.t("accounts"), a -> like(r.s("keyword"), a, "Name", "PersonMobilePhone")));
        });
        s.gw("GET", "/account/{id}", r -> {
            JsonObject a = st.find("accounts", "Id", r.p[0]);
            if (a == null) throw new Fail(404, "404", "客户不存在");
            return a;
        });
        s.gw("GET", "/enquiries", r -> items(r, filter(st.t("enquiries"), e -> str(r.user, "userId").equals(str(e, "UserId"))
                && (r.s("status") == null || r.s("status").equals(str(e, "Status"))))));
        s.gw("GET", "/enquiries/{id}", r -> {
            JsonObject e = st.find("enquiries", "Id", r.p[0]);
            if (e == null) throw new Fail(404, "404", "咨询不存在");
            return e;
        });
        s.gw("POST", "/enquiries", r -> {
            JsonObject b = r.b();
            if (str(b, "Title") == null || str(b, "Title").isEmpty()) throw new Fail(400, "400", "请输入标题");
            JsonObject e = Store.merge(new JsonObject(), b);
            e.addProperty("Id", "E" + st.id());
            e.addProperty("Status", "已提交");
            e.addProperty("CreatedTime", Store.now());
            e.addProperty("LastModifiedTime", Store.now());
            e.add("CreatedByName", r.user.get("fullName"));
            e.addProperty("UserId", str(r.user, "userId"));
            e.addProperty("HeaderUrl", st.fileUrl("avatar.png"));
            e.addProperty("cover_url", st.fileUrl("car_green.png"));
            e.addProperty("DealerName", str(st.need("dealers", "code", str(r.user, "dealerCode")), "nameCh"));
            JsonObject act = st.find("activities", "id", str(b, "ActivityId"));
            if (act != null) e.add("ActivityTitle", act.get("title"));
            e.add("Answers", new JsonArray());
            st.t("enquiries").add(0, e);
            return e;
        });
    }

    // ---------------------------------------------------------------- traffic

    JsonObject traffic(Req r) {
        JsonObject t = st.find("gwTraffic", "Id", r.p[0]);
        if (t == null) throw new Fail(404, "404", "客流不存在");
        return t;
    }

    void registerTraffic() {
        s.gw("GET", "/traffic/{id}", this::traffic);
        s.gw("POST", "/traffic/{id}/check-phone", r -> {
            traffic(r);
            String phone = str(r.b(), "MobilePhone");
            JsonObject lead = phone == null ? null : st.find("leads", "phone", phone);
            JsonObject o = new JsonObject();
            o.addProperty("oppId", lead == null ? "" : str(lead, "leadId"));
            o.addProperty("is_exists", lead != null);
            o.addProperty("is_self", lead != null && str(lead, "ownerId").equals(str(r.user, "userId")));
            return o;
        });
        s.gw("POST", "/traffic/{id}/disable", r -> {
            JsonObject t = traffic(r);
            t.addProperty("LostReason", str(r.b(), "LostReason"));
            t.addProperty("FollowedResult", "Disable");
            t.addProperty("Status", "Disable");
            return "ok";
        });
        s.gw("POST", "/traffic/{id}/arbitrate", r -> {
            JsonObject t = traffic(r);
            t.addProperty("OppId", str(r.b(), "OppId"));
            t.addProperty("FollowedResult", "Request Lead transfer");
            return "ok";
        });
        s.gw("POST", "/traffic/{id}/related-opportunity", r -> {
            JsonObject t = traffic(r);
            t.addProperty("OppId", str(r.b(), "OppId"));
            t.addProperty("Leads", str(r.b(), "OppId"));
            t.addProperty("FollowedResult", "Related");
            t.addProperty("Status", "Followed");
            return "ok";
        });
    }

    // ---------------------------------------------------------------- versions (O)

    void registerVersions() {
        s.gw("GET", "/check-version", r -> {
            JsonObject latest = g().getAsJsonArray("versions").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            JsonArray items = new JsonArray();
            if (newer(str(latest, "Version"), r.s("curversion"))) items.add(latest);
            o.add("items", items);
            return o;
        });
        s.gw("GET", "/versions", r -> items(r, objs(g().getAsJsonArray("versions"))));
    }

    /** True when version a is above b (dotted numbers); an unknown current version counts as older. */
    static boolean newer(String a, String b) {
        if (b == null) return true;
        String[] x = a.split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) d(x[i]) : 0, q = i < y.length ? (int) d(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
