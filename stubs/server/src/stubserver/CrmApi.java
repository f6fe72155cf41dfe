package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Store.between;
import static stubserver.Store.eq;
import static stubserver.Store.filter;
import static stubserver.Store.like;
import static stubserver.Store.num;
import static stubserver.Store.page;
import static stubserver.Store.str;

/** The HttpRequestHelper hosts (envelope {"code","msg","success","data"}). */
class CrmApi {
    static final String L = "/3rd-party/leads/battleup";
    static final String TR = "/3rd-party/leads/collection/dealer/showroom-traffics";
    final StubServer s;
    final Store st;

    CrmApi(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        registerSession();
        registerMeta();
        registerHome();
        registerLeads();
        registerTasks();
        registerTestDrives();
        registerTraffic();
        registerApprovals();
        registerUsedCar();
        registerOrders();
        registerMessages();
        registerAppointments();
        registerFiles();
    }

    // ---------------------------------------------------------------- A. session

    void registerSession() {
        s.open("POST", "/portal-admin/sso/v1/rdss/login", r -> {
            String email = r.s("email");
            for (JsonObject u : st.t("users")) {
                if (email != null && email.equalsIgnoreCase(str(u, "email"))) {
                    if (!Store.passwordMatches(str(u, "password"), r.s("password"))) break;
                    u.addProperty("deviceId", r.s("deviceId"));
                    JsonObject d = new JsonObject();
                    d.addProperty("SS-Id-Token", st.login(u));
                    d.addProperty("userId", u.get("userId").getAsLong());
                    return d;
                }
            }
            throw new Fail("110007", "用户名或密码错误");
        });
        s.crm("GET", "/portal-admin/rdss/v1/user/roles", r -> {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"userId", "fullName", "userName", "employeeCode", "email", "roles"}) d.add(k, r.user.get(k));
            return d;
        });
        s.crm("GET", "/portal-admin/rdss/v1/dealer", r -> st.need("dealers", "code", r.dealer()));
        s.crm("GET", "/portal-admin/base/user/logout", r -> {
            st.tokens.values().removeIf(u -> u == r.user);
            return null;
        });
    }

    // ---------------------------------------------------------------- B. metadata

    JsonObject meta() { return st.s("metadata"); }

    void registerMeta() {
        s.crm("POST", "/3rd-party/leads/collection/metadata/list", r -> {
            String m = r.s("meta");
            JsonElement e = meta().get(m == null ? "meta" : m);
            if (e == null) throw new Fail("400", "未知的元数据类型: " + m);
            return e;
        });
        s.crm("POST", "/3rd-party/leads/collection/metadata/car-config", r -> {
            JsonArray out = new JsonArray();
            int type = r.i("type", 1);
            for (JsonElement be : meta().getAsJsonArray("carConfig")) {
                JsonObject b = be.getAsJsonObject();
                if (type == 1) { out.add(car(b, type)); continue; }
                if (!eq(r, "brandCode", b, "typeCode")) continue;
                for (JsonElement me : b.getAsJsonArray("models")) {
                    JsonObject m = me.getAsJsonObject();
                    if (type == 2) { out.add(car(m, type)); continue; }
                    if (!eq(r, "modelCode", m, "typeCode")) continue;
                    for (JsonElement y : m.getAsJsonArray("years")) {
                        if (type == 3) {
                            JsonObject o = new JsonObject();
                            o.addProperty("typeCode", y.getAsString());
                            o.addProperty("typeName", y.getAsString());
                            o.addProperty("carType", type);
                            out.add(o);
                            continue;
                        }
                        if (r.s("modelYear") != null && !r.s("modelYear").equals(y.getAsString())) continue;
                        for (JsonElement ce : m.getAsJsonArray("configs")) {
                            JsonObject c = ce.getAsJsonObject();
                            if (type == 4) { if (!contains(out, c)) out.add(car(c, type)); continue; }
                            if (!eq(r, "configCode", c, "typeCode")) continue;
                            for (JsonElement t : meta().getAsJsonObject("trims").getAsJsonArray(type == 5 ? "interior" : "exterior")) {
                                if (!contains(out, t.getAsJsonObject())) out.add(car(t.getAsJsonObject(), type));
                            }
                        }
                    }
                }
            }
            return out;
        });
        s.crm("POST", "/campaign-admin/internal/campaign/v1/activityPageList", r -> {
            String ch = r.s("channelCode");
            return page(filter(objs(meta().getAsJsonArray("campaigns")), c -> eq(r, "dealerCode", c, "dealerCode") && eq(r, "status", c, "status")
                    && (ch == null || ch.equals(str(c, "channelCode2")) || ch.equals(str(c, "channelCode3")) || ch.equals(str(c, "channelCode4")))), r);
        });
        s.crm("POST", L + "/lead/v1/vacation/user/page", r -> {
            // a manager's role code lists the team it manages as well as its own role
            List<String> codes = new ArrayList<>();
            for (String c : Store.tokens(r.s("roleCodes"))) {
                codes.add(c);
                if (c.equals("sales_manager")) codes.add("sales_consultant");
                if (c.equals("bdc_manager")) codes.add("bdc_sales_consultant");
                if (c.equals("key_account_manager")) codes.add("key_account_consultants");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.t("users")) {
                if (u.has("kind") || !r.dealer().equals(str(u, "dealerCode"))) continue;
                boolean match = codes.isEmpty();
                for (JsonElement role : u.getAsJsonArray("roles")) {
                    if (codes.contains(str(role.getAsJsonObject(), "code"))) match = true;
                }
                if (!match) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userId", "fullName", "userName", "employeeCode", "status", "roles"}) o.add(k, u.get(k));
                long id = u.get("userId").getAsLong();
                o.addProperty("retainedLeadsNum", filter(st.t("leads"), l -> num(l, "ownerId") == id && active(l)).size());
                o.addProperty("retainedOrderNum", filter(st.t("orders"), x -> num(x, "ownerId") == id && num(x, "delFlag") == 0 && !"lost".equals(str(x, "orderStatus"))).size());
                out.add(o);
            }
            String rank = r.s("leadsRanking") != null ? "retainedLeadsNum" : r.s("ordersRanking") != null ? "retainedOrderNum" : null;
            if (rank != null) {
                Comparator<JsonObject> c = Comparator.comparingInt(o -> num(o, rank));
                out.sort("DESC".equals(r.s("leadsRanking") != null ? r.s("leadsRanking") : r.s("ordersRanking")) ? c.reversed() : c);
            }
            return arr(out);
        });
        s.crm("GET", L + "/lead/v1/autoGrade/{code}", r -> {
            // the app sends the planned purchase date (yyyy-MM-dd); autoGrade maps the last day ahead of each purchase_time
            // bucket to its lead_level code; later dates are N (5), anything else 待判定 (6)
            long days;
            try {
                days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(r.p[0]));
            } catch (DateTimeParseException e) {
                return 6;
            }
            for (Map.Entry<String, JsonElement> g : meta().getAsJsonObject("autoGrade").entrySet()) {
                if (days <= Long.parseLong(g.getKey())) return g.getValue().getAsInt();
            }
            return 5;
        });
        s.crm("GET", "/order-admin/v1/dealer", r -> meta().get("orderDealer"));
        s.crm("GET", TR + "/sourceChannelThree", r -> {
            JsonObject o = new JsonObject();
            JsonElement list = meta().getAsJsonObject("trafficChannels").get(r.s("code") == null ? "1" : r.s("code"));
            o.add("channelList", list == null ? new JsonArray() : list);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        s.crm("GET", "/metadata/order/v1/series", r -> arr(filter(objs(meta().getAsJsonObject("orderMeta").getAsJsonArray("series")), x -> eq(r, "brandCode", x, "brand"))));
        s.crm("GET", "/metadata/order/v1/model-year", r -> {
            JsonArray out = new JsonArray();
            JsonObject m = model(r.s("seriesCode"));
            if (m != null) for (JsonElement y : m.getAsJsonArray("years")) out.add(obj("modelYear", y.getAsString()));
            return out;
        });
        s.crm("GET", "/metadata/order/v1/config-year", r -> {
            JsonArray out = new JsonArray();
            JsonObject m = model(r.s("seriesCode"));
            if (m != null) for (JsonElement c : m.getAsJsonArray("configs")) {
                // Entity_CarModelYearChildren reads configCode/configName
                JsonObject o = obj("configCode", str(c.getAsJsonObject(), "typeCode"));
                o.addProperty("configName", str(c.getAsJsonObject(), "typeName"));
                out.add(o);
            }
            return out;
        });
        s.crm("GET", "/metadata/order/v1/color", r -> meta().getAsJsonObject("orderMeta").get("colors"));
        s.crm("GET", "/metadata/order/v1/trim", r -> meta().getAsJsonObject("orderMeta").get("trims"));
        s.crm("GET", "/metadata/order/common/v1/dict", r -> arr(filter(objs(meta().getAsJsonArray("dicts")), d -> eq(r, "dictType", d, "dictType"))));
        s.crm("GET", "/metadata/order/common/v1/order/leads-dict", r -> {
            JsonElement e = meta().getAsJsonObject("leadsDict").get(String.valueOf(r.s("orderDictKey")));
            return e == null ? new JsonArray() : e;
        });
        s.crm("POST", "/order-admin/campaign/v1/activityList", r -> meta().get("orderActivities"));
    }

    /** A list parameter of the body: a JSON array, or its text form. */
    static List<String> list(Req r, String k) {
        JsonElement e = r.b().get(k);
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (!e.isJsonArray()) return Store.tokens(e.getAsString().startsWith("[") ? e.getAsString() : "[" + e.getAsString() + "]");
        for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** A car-config row; carType is the level asked for (1 brand, 2 model, 3 model year, 4 config, 5/6 trim). */
    static JsonObject car(JsonObject src, int carType) {
        JsonObject o = new JsonObject();
        o.add("typeCode", src.get("typeCode"));
        o.add("typeName", src.get("typeName"));
        // Entity_CarData reads carType as a number: the type level of the request
        o.addProperty("carType", java.util.Arrays.asList("brand", "model", "modelYear", "config", "interior", "exterior").indexOf(carType) + 1);
        return o;
    }

    static boolean contains(JsonArray a, JsonObject o) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), "typeCode").equals(str(o, "typeCode"))) return true;
        return false;
    }

    JsonObject model(String code) {
        for (JsonElement b : meta().getAsJsonArray("carConfig")) {
            for (JsonElement m : b.getAsJsonObject().getAsJsonArray("models")) {
                if (str(m.getAsJsonObject(), "typeCode").equals(code)) return m.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    static JsonObject obj(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty(k, v);
        return o;
    }

    // ---------------------------------------------------------------- C. home

    static boolean roleIn(JsonObject u, String... codes) {
        for (JsonElement role : u.getAsJsonArray("roles")) for (String c : codes) if (c.equals(str(role.getAsJsonObject(), "code"))) return true;
        return false;
    }

    /** An open task planned before today; today's tasks count as today's follow-ups until the day ends. */
    boolean overdue(JsonObject t) { return num(t, "status") == 1 && str(t, "planTime") != null && str(t, "planTime").compareTo(Store.day(0)) < 0; }

    boolean today(String time) { return time != null && time.startsWith(Store.day(0)); }

    void registerHome() {
        s.crm("GET", L + "/lead-follow-up/v1/data/manger/{userId}", r -> homeInfo(r, 0));
        s.crm("GET", L + "/lead-follow-up/v1/data/{userId}", r -> homeInfo(r, Long.parseLong(r.p[0])));
        s.crm("GET", L + "/used-car/v1/data/{dealerCode}", r -> filter(st.t("usedCarTasks"), u -> num(u, "status") == 1 && r.p[0].equals(str(u, "dealerCode"))).size());
        s.crm("GET", "/order-admin/v1/orders/statistic", r -> {
            List<JsonObject> pending = filter(st.t("orders"), o -> num(o, "delFlag") == 0 && num(o, "ownerId") == r.uid()
                    && "confirmed".equals(str(o, "orderStatus")) && "arrived_dealership".equals(str(o, "orderResourceStatus")) && str(o, "handoverOrderTime") == null);
            JsonObject d = new JsonObject();
            d.addProperty("unhandledCount", pending.size());
            d.addProperty("popMsg", pending.isEmpty() ? "" : "您有" + pending.size() + "个已到店车辆的订单待交车，请尽快处理");
            d.addProperty("filterBrand", "");
            d.add("filterModel", new JsonArray());
            d.addProperty("filterStatus", "confirmed");
            return d;
        });
        s.crm("POST", "/task/v1/module/tasks/list", r -> page(filter(st.t("centerTasks"), t -> eq(r, "taskStatus", t, "taskStatus")
                && eq(r, "taskStrongRemind", t, "taskStrongRemind") && r.dealer().equals(str(t, "dealerCode"))), r));
    }

    /** Entity_HomeInfo for one owner (0 = the whole dealer, manager view). */
    JsonObject homeInfo(Req r, long owner) {
        List<JsonObject> tasks = filter(st.t("tasks"), t -> num(t, "status") == 1 && (owner == 0 || num(t, "ownerId") == owner)
                && r.dealer().equals(str(lead(t), "dealerCode")) && (r.s("grade") == null || num(lead(t), "grade") == r.i("grade", 0)));
        List<JsonObject> store = filter(st.t("tasks"), t -> num(t, "status") == 1 && r.dealer().equals(str(lead(t), "dealerCode")));
        JsonObject d = new JsonObject();
        d.addProperty("followUpNum", tasks.size());
        d.addProperty("todayFollowUp", filter(tasks, t -> today(str(t, "planTime"))).size());
        d.addProperty("taskOverdue", filter(tasks, this::overdue).size());
        d.addProperty("todayFollowUpTraffic", filter(st.t("traffics"), t -> today(str(t, "arrivalTime")) && num(t, "followedResult") == 1
                && (owner == 0 || num(t, "ownerId") == owner)).size());
        d.addProperty("ourStoreTodayFollowUpTasks", filter(store, t -> today(str(t, "planTime"))).size());
        d.addProperty("ourStoreOverdue", filter(store, this::overdue).size());
        d.addProperty("leadDefeat", filter(st.t("approvals"), a -> num(a, "approvalResult") == 1 && num(a, "bizType") == 1).size());
        d.addProperty("leadChange", filter(st.t("approvals"), a -> num(a, "approvalResult") == 1 && num(a, "bizType") == 2).size());
        List<JsonObject> aps = filter(st.t("appointments"), a -> owner == 0 || num(a, "ownerId") == owner);
        d.addProperty("appointmentUnconfirmedCount", filter(aps, a -> num(a, "status") == 1).size());
        d.addProperty("appointmentCurrentWeekCount", filter(aps, a -> between(str(a, "appointmentDate"), Store.day(0), Store.day(6))).size());
        Map<Integer, Integer> bySubject = new LinkedHashMap<>();
        for (JsonObject t : tasks) bySubject.merge(num(t, "subject"), 1, Integer::sum);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : bySubject.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", st.label("task_subject", e.getKey()));
            o.addProperty("num", e.getValue());
            o.addProperty("type", e.getKey());
            list.add(o);
        }
        d.add("list", list);
        return d;
    }

    // ---------------------------------------------------------------- D. leads

    static boolean active(JsonObject l) {
        int s = num(l, "status");
        return s != 5 && s != 7 && s != 9 && s != 10 && s != 11 && s != 12;
    }

    JsonObject lead(JsonObject task) {
        JsonObject l = st.find("leads", "leadId", str(task, "leadId"));
        return l == null ? new JsonObject() : l;
    }

    JsonObject needLead(String id) { return decorate(st.need("leads", "leadId", id)); }

    String userName(long id) {
        JsonObject u = st.user(id);
        return u == null ? "" : str(u, "fullName");
    }

    JsonObject decorate(JsonObject l) {
        l.addProperty("gradeName", Store.gradeName(num(l, "grade")));
        l.addProperty("statusName", st.label("lead_status", num(l, "status")));
        l.addProperty("subjectName", st.label("task_subject", num(l, "subject")));
        l.addProperty("stageName", st.label("task_subject", num(l, "stage")));
        if (num(l, "ownerId") != 0) l.addProperty("ownerName", userName(num(l, "ownerId")));
        return l;
    }

    void note(long userId, int type, String title, String content, String skipType, String param) {
        JsonObject n = new JsonObject();
        n.addProperty("id", st.id());
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createdTime", Store.now());
        n.addProperty("hasRead", 0);
        n.addProperty("noticeType", type);
        n.addProperty("appSkipType", skipType);
        n.addProperty("appSkipUrl", "{\"param\":\"" + param + "\"}");
        n.addProperty("templateCode", "T_" + skipType);
        n.addProperty("templateParams", "");
        n.addProperty("userId", userId);
        st.t("notices").add(0, n);
    }

    JsonObject newTask(JsonObject lead, int subject, String planTime, long owner, String remark) {
        JsonObject t = new JsonObject();
        t.addProperty("id", st.id());
        t.add("leadId", lead.get("leadId"));
        t.addProperty("subject", subject);
        t.addProperty("status", 1);
        t.addProperty("planTime", planTime == null ? Store.now() : planTime);
        t.add("completeTime", JsonNull.INSTANCE);
        t.addProperty("remark", remark == null ? "" : remark);
        t.addProperty("followType", 1);
        t.addProperty("ownerId", owner);
        t.addProperty("type", 1);
        st.t("tasks").add(t);
        lead.addProperty("subject", subject);
        lead.addProperty("nextSubject", subject);
        lead.addProperty("planTime", t.get("planTime").getAsString());
        lead.add("followupId", t.get("id"));
        if (owner != 0) note(owner, 100, "新的跟进任务", str(lead, "name") + " 的" + st.label("task_subject", subject) + "任务已分配给您", "L_002", str(t, "id"));
        return t;
    }

    void registerLeads() {
        s.crm("*", L + "/lead/v1/page", r -> {
            String kw = r.s("param");
            List<JsonObject> rows = filter(st.t("leads"), l -> r.dealer().equals(str(l, "dealerCode"))
                    && eq(r, "dealerCode", l, "dealerCode") && eq(r, "ownerId", l, "ownerId") && eq(r, "status", l, "status")
                    && eq(r, "subject", l, "subject") && eq(r, "grade", l, "grade") && eq(r, "modelCode", l, "modelCode")
                    && eq(r, "channelOne", l, "sourceChannelOne") && eq(r, "channelTwo", l, "sourceChannelTwo") && eq(r, "channelThree", l, "sourceChannelThree")
                    && eq(r, "isArrival", l, "isArrival") && eq(r, "isTestDrive", l, "isTestDrive") && eq(r, "campaignCode", l, "campaignCode")
                    && between(str(l, "createTime"), r.s("createStartDate"), r.s("createEndDate"))
                    && between(str(l, "firstInviteDate"), r.s("firstInviteStartDate"), r.s("firstInviteEndDate"))
                    && like(kw, l, "name", "phone"));
            rows.sort(Comparator.comparing((JsonObject l) -> String.valueOf(str(l, "createTime"))).reversed());
            rows.forEach(this::decorate);
            return page(rows, r);
        });
        s.crm("*", L + "/lead/v1/order/page", r -> {
            List<String> phones = Store.tokens(r.s("phoneList"));
            String kw = r.s("param");
            List<JsonObject> rows = filter(st.t("leads"), l -> r.dealer().equals(str(l, "dealerCode"))
                    && (phones.isEmpty() || phones.contains(str(l, "phone"))) && like(kw, l, "name", "phone"));
            rows.forEach(this::decorate);
            return page(rows, r);
        });
        s.crm("POST", L + "/lead/v1", r -> {
            JsonObject b = r.b();
            String phone = r.s("phone");
            if (phone == null || r.s("name") == null) throw new Fail("100002", "客户姓名和手机号不能为空");
            for (JsonObject l : st.t("leads")) {
                if (phone.equals(str(l, "phone")) && active(l) && r.dealer().equals(str(l, "dealerCode"))) throw new Fail("100001", "该手机号已存在有效线索，所属顾问：" + str(l, "ownerName"));
            }
            JsonObject l = Store.merge(new JsonObject(), b);
            long id = st.id();
            long owner = r.i("nextOwnerId", 0);
            l.addProperty("id", id);
            l.addProperty("leadId", id);
            l.addProperty("dealerCode", r.s("dealerCode") != null ? r.s("dealerCode") : r.dealer());
            l.addProperty("dealerName", str(st.need("dealers", "code", str(l, "dealerCode")), "nameCh"));
            l.addProperty("status", owner == 0 ? 1 : 2);
            l.addProperty("stage", 1);
            l.addProperty("ownerId", owner);
            l.addProperty("ownerType", 1);
            l.addProperty("createTime", Store.now());
            l.addProperty("updateTime", Store.now());
            l.addProperty("createBy", r.uid());
            l.addProperty("createByName", str(r.user, "fullName"));
            l.addProperty("firstName", r.s("name").substring(0, 1));
            l.addProperty("initialLetter", "");
            l.addProperty("seriesName", str(l, "modelName"));
            l.addProperty("sourceName", str(l, "sourceChannelThreeName"));
            if (!l.has("grade")) l.addProperty("grade", 6);
            String tid = r.s("trafficId");
            if (tid != null) {
                JsonObject t = st.find("traffics", "id", tid);
                if (t != null) {
                    t.addProperty("leadId", id);
                    t.addProperty("followedResult", 2);
                    l.addProperty("firstArrivalTime", str(t, "arrivalTime"));
                    l.addProperty("isArrival", 1);
                }
            }
            st.t("leads").add(l);
            newTask(l, r.i("subject", 1), r.s("planTime"), owner, r.s("followRemark"));
            decorate(l);
            return null;
        });
        s.crm("PUT", L + "/lead/v1", r -> {
            JsonObject l = st.need("leads", "leadId", r.s("leadId") != null ? r.s("leadId") : r.s("id"));
            JsonObject b = r.b();
            b.remove("id");
            b.remove("leadId");
            b.remove("status");
            b.remove("dealerCode"); // an edit keeps the lead at its dealer (the app sends its source here)
            Store.merge(l, b);
            l.addProperty("updateTime", Store.now());
            l.addProperty("updateBy", r.uid());
            l.addProperty("updateByName", str(r.user, "fullName"));
            decorate(l);
            return null;
        });
        s.crm("GET", L + "/lead/v1/auto_home/leadsGenTelX/{leadId}", r -> {
            JsonObject l = needLead(r.p[0]);
            return str(l, "telX") == null ? "" : str(l, "telX");
        });
        s.crm("GET", L + "/lead/v1/auto_home/{leadId}", r -> {
            // The app sends the lead's AutoHome media id here.
            if (st.find("leads", "mediaId", r.p[0]) == null) needLead(r.p[0]);
            return st.fileUrl("autohome.html");
        });
        s.crm("GET", L + "/lead/v1/{leadId}", r -> {
            JsonObject l = needLead(r.p[0]).deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject o : st.t("orders")) {
                if (r.p[0].equals(str(o, "leadsId")) && num(o, "delFlag") == 0) {
                    JsonObject x = new JsonObject();
                    x.add("orderBasicDTO", o);
                    list.add(x);
                }
            }
            l.add("listRes", list);
            return l;
        });
        s.crm("GET", L + "/lead/judge/{phone}", r -> {
            JsonObject found = null;
            for (JsonObject l : st.t("leads")) if (r.p[0].equals(str(l, "phone")) && r.dealer().equals(str(l, "dealerCode"))) found = l;
            return found == null ? null : decorate(found);
        });
        s.crm("GET", "/3rd-party/leads/cdp/getLeadsTags/{phone}", r -> {
            JsonObject l = st.find("leads", "phone", r.p[0]);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"recent30DaysVisitCount", "recent30DriveCount", "vehiclesOwnedCount", "recent30PartActivityCount", "isCurrentOwner", "loyalty", "isBuyFinancial"}) {
                String v = l == null ? null : str(l, k);
                o.addProperty(k, v == null ? (k.startsWith("recent") || k.startsWith("vehicles") ? "0" : "否") : v);
            }
            return o;
        });
        Handler assign = r -> {
            long owner = r.i("ownerId", 0);
            List<String> ids = list(r, "leadIds");
            if (owner == 0 || ids.isEmpty()) throw new Fail("100003", "请选择线索和顾问");
            for (String id : ids) {
                JsonObject l = st.need("leads", "leadId", id);
                l.addProperty("ownerId", owner);
                l.addProperty("ownerName", userName(owner));
                if (num(l, "status") == 1) l.addProperty("status", 2);
                for (JsonObject t : st.t("tasks")) if (str(t, "leadId").equals(str(l, "leadId")) && num(t, "status") == 1) t.addProperty("ownerId", owner);
                note(owner, 100, "线索分配", "线索 " + str(l, "name") + " " + str(l, "phone") + " 已分配给您", "L_005", str(l, "leadId"));
                decorate(l);
            }
            return null;
        };
        s.crm("POST", L + "/lead/distribute", assign);
        s.crm("POST", L + "/lead/transfer", assign);
        s.crm("PUT", L + "/lead/fail/{leadId}", r -> {
            JsonObject l = needLead(r.p[0]);
            if (num(l, "status") == 4) throw new Fail("100004", "该线索已在战败审批中");
            String[] reasons = failReason(r.s("levelOneReason"), r.s("levelTwoReason"));
            JsonObject a = approval(r, l, 1);
            a.addProperty("defeatFlag", 2);
            a.addProperty("levelOneReason", reasons[0]);
            a.addProperty("levelTwoReason", reasons[1]);
            a.addProperty("failureReason", reasons[0] + "-" + reasons[1]);
            a.addProperty("remark", r.s("remark"));
            l.addProperty("status", 4);
            decorate(l);
            return null;
        });
    }

    interface Handler extends StubServer.Handler { }

    String[] failReason(String one, String two) {
        String[] out = {String.valueOf(one), String.valueOf(two)};
        for (JsonElement e : meta().getAsJsonObject("fail").getAsJsonArray("failReasonRes")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "id").equals(one)) continue;
            out[0] = str(o, "levelOneReason");
            for (JsonElement t : o.getAsJsonArray("levelTwoReasons")) if (str(t.getAsJsonObject(), "id").equals(two)) out[1] = str(t.getAsJsonObject(), "levelTwoReason");
        }
        return out;
    }

    JsonObject approval(Req r, JsonObject lead, int bizType) {
        JsonObject a = new JsonObject();
        long id = st.id();
        a.addProperty("id", id);
        a.addProperty("applyId", id);
        a.addProperty("applyBy", r.uid());
        a.addProperty("applyByName", str(r.user, "fullName"));
        a.add("leadId", lead.get("leadId"));
        a.addProperty("bizType", bizType);
        a.addProperty("defeatFlag", 2);
        a.addProperty("approvalResult", 1);
        a.addProperty("applyTime", Store.now());
        a.addProperty("dealerCode", r.dealer());
        st.t("approvals").add(0, a);
        for (JsonObject u : st.t("users")) {
            if (r.dealer().equals(str(u, "dealerCode")) && roleIn(u, "sales_manager", "bdc_manager")) {
                note(u.get("userId").getAsLong(), 200, bizType == 1 ? "战败审批" : "仲裁审批", str(r.user, "fullName") + " 提交了" + str(lead, "name") + "的" + (bizType == 1 ? "战败" : "仲裁") + "申请", "L_004", String.valueOf(id));
            }
        }
        return a;
    }

    // ---------------------------------------------------------------- E. tasks

    /** A task row joined with its lead, as TaskData / Entity_TaskDetail / Entity_LeadFollowData. */
    JsonObject taskView(JsonObject t) {
        JsonObject l = lead(t);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "phone", "grade", "modelCode", "modelName", "brandCode", "brandName", "modelYear", "configCode", "configName",
                "campaignCode", "campaignName", "dealerCode", "isAutoHome", "sourceChannelOne", "sourceChannelTwo", "sourceChannelThree", "expectedHandoverDate"}) {
            if (l.has(k)) o.add(k, l.get(k));
        }
        Store.merge(o, t);
        int status = overdue(t) ? 3 : num(t, "status");
        o.addProperty("id", str(t, "id"));
        o.addProperty("gradeName", Store.gradeName(num(o, "grade")));
        o.addProperty("subjectName", st.label("task_subject", num(t, "subject")));
        o.addProperty("statusName", st.label("task_status", status));
        o.addProperty("followTypeName", st.label("followup_type", num(t, "followType")));
        if (t.has("followupResult")) o.addProperty("followupResultName", st.label("followup_result", num(t, "followupResult")));
        o.addProperty("ownerName", userName(num(t, "ownerId")));
        o.add("leadStatus", l.get("status"));
        o.add("leadId", t.get("leadId"));
        return o;
    }

    List<JsonObject> tasksOf(String leadId) { return filter(st.t("tasks"), t -> leadId.equals(str(t, "leadId"))); }

    JsonObject openTask(String leadId) {
        JsonObject open = null;
        for (JsonObject t : tasksOf(leadId)) if (num(t, "status") == 1) open = t;
        return open;
    }

    void registerTasks() {
        s.crm("*", L + "/lead-follow-up/v1/page", r -> {
            String kw = r.s("param");
            int status = r.i("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.t("tasks")) {
                JsonObject l = lead(t);
                if (!r.dealer().equals(str(l, "dealerCode"))) continue;
                if (status == 3 ? !overdue(t) : status != 0 && num(t, "status") != status) continue;
                if (!(eq(r, "type", t, "type") && eq(r, "subject", t, "subject") && eq(r, "ownerId", t, "ownerId") && eq(r, "grade", l, "grade")
                        && eq(r, "modelCode", l, "modelCode") && eq(r, "sourceChannelOne", l, "sourceChannelOne") && eq(r, "sourceChannelTwo", l, "sourceChannelTwo")
                        && eq(r, "sourceChannelThree", l, "sourceChannelThree") && between(str(t, "planTime"), r.s("startPlanTime"), r.s("planTime"))
                        && like(kw, l, "name", "phone"))) continue;
                rows.add(taskView(t));
            }
            rows.sort(Comparator.comparing(o -> String.valueOf(str(o, "planTime"))));
            return page(rows, r);
        });
        s.crm("GET", L + "/lead-follow-up/v1/detail/{leadId}", r -> {
            needLead(r.p[0]);
            JsonObject t = openTask(r.p[0]);
            if (t == null) {
                List<JsonObject> all = tasksOf(r.p[0]);
                if (all.isEmpty()) return null;
                t = all.get(all.size() - 1);
            }
            return taskView(t);
        });
        s.crm("GET", L + "/lead-follow-up/v1/history/{leadId}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tasksOf(r.p[0])) rows.add(taskView(t));
            rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "planTime"))).reversed());
            return arr(rows);
        });
        s.crm("GET", L + "/lead-follow-up/v1/{taskId}", r -> {
            JsonObject t = st.need("tasks", "id", r.p[0]);
            JsonObject o = taskView(t);
            List<JsonObject> done = filter(tasksOf(str(t, "leadId")), x -> num(x, "status") == 2 && x != t);
            done.sort(Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "completeTime"))).reversed());
            JsonArray last = new JsonArray();
            for (int i = 0; i < Math.min(3, done.size()); i++) last.add(taskView(done.get(i)));
            o.add("lastThreeFollowUpRes", last);
            return o;
        });
        s.crm("POST", L + "/lead-follow-up/v1/save", r -> followUp(r, "follow"));
        s.crm("POST", L + "/lead-follow-up/v2", r -> followUp(r, "follow"));
        s.crm("POST", L + "/lead-follow-up/v1/invite/save", r -> followUp(r, "invite"));
    }

    /** Saves the open task (status 1) or completes it and creates the next one (status 2). Answers "". */
    Object followUp(Req r, String kind) {
        JsonObject b = r.b();
        JsonObject t = r.s("id") != null ? st.find("tasks", "id", r.s("id")) : null;
        if (t == null && r.s("leadId") != null) t = openTask(r.s("leadId"));
        if (t == null) throw new Fail("100010", "跟进任务不存在");
        if (num(t, "status") == 2) throw new Fail("100011", "该任务已完成");
        JsonObject l = st.need("leads", "leadId", str(t, "leadId"));
        int status = r.i("status", 1);
        for (String k : new String[]{"subject", "remark", "planTime", "followType", "followTypeName", "campaignCode", "campaignName", "appointmentDate",
                "appointmentTimeSlot", "appointmentTimePeriod", "taskFollowupResult", "followupResult", "brandCode", "brandName", "modelCode", "modelName",
                "modelYear", "configCode", "configName", "carBrandName", "carModel", "carModelName", "testDriveDate", "number", "type",
                "nextSubject", "nextPlanTime", "nextOwnerId", "nextOwnerName", "nextRemark", "nextCampaignCode", "nextCampaignName",
                "nextAppointmentDate", "nextAppointmentTimeSlot"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) t.add(k, b.get(k));
        }
        if (b.has("grade")) l.add("grade", b.get("grade"));
        for (String k : new String[]{"brandCode", "brandName", "modelCode", "modelName", "modelYear", "configCode", "configName"}) {
            if (b.has(k) && !b.get(k).isJsonNull() && !str(b, k).isEmpty()) l.add(k, b.get(k));
        }
        if (kind.equals("testDrive") && r.s("testDriveDate") != null) reservation(r, t, l);
        if (status == 2) {
            t.addProperty("status", 2);
            t.addProperty("completeTime", r.s("completeTime") != null ? r.s("completeTime") : Store.now());
            if (l.get("firstFollowDate") == null || l.get("firstFollowDate").isJsonNull()) l.addProperty("firstFollowDate", str(t, "completeTime"));
            l.addProperty("lastFollowDate", str(t, "completeTime"));
            l.addProperty("followRemark", str(t, "remark"));
            if (kind.equals("invite")) {
                l.addProperty("inviteTimes", num(l, "inviteTimes") + 1);
                if (l.get("firstInviteDate") == null || l.get("firstInviteDate").isJsonNull()) l.addProperty("firstInviteDate", Store.day(0));
                l.addProperty("lastInviteDate", Store.day(0));
            }
            if (num(t, "subject") == 1 && num(t, "followupResult") == 11) {
                l.addProperty("status", 11);
            } else if (num(t, "subject") != 13 && r.s("nextSubject") != null) {
                if (num(l, "status") <= 2) l.addProperty("status", 3);
                l.addProperty("stage", Math.max(num(l, "stage"), r.i("nextSubject", 1)));
                long owner = r.i("nextOwnerId", num(t, "ownerId"));
                JsonObject next = newTask(l, r.i("nextSubject", 1), r.s("nextPlanTime"), owner, r.s("nextRemark"));
                if (r.s("nextCampaignCode") != null) {
                    next.addProperty("campaignCode", r.s("nextCampaignCode"));
                    next.addProperty("campaignName", r.s("nextCampaignName"));
                }
                if (r.s("nextAppointmentDate") != null) {
                    next.addProperty("appointmentDate", r.s("nextAppointmentDate"));
                    next.addProperty("appointmentTimeSlot", r.s("nextAppointmentTimeSlot"));
                }
                if (owner != num(l, "ownerId")) {
                    l.addProperty("ownerId", owner);
                }
            } else if (num(t, "subject") == 13) {
                l.addProperty("status", 9);
            }
        }
        l.addProperty("updateTime", Store.now());
        decorate(l);
        return "";
    }

    // ---------------------------------------------------------------- F. test drives

    JsonObject driveView(JsonObject d) {
        JsonObject o = d.deepCopy();
        if (num(d, "status") == 1 && str(d, "reservationEndTime") != null && str(d, "reservationEndTime").compareTo(Store.now()) < 0) o.addProperty("status", 3);
        return o;
    }

    void reservation(Req r, JsonObject task, JsonObject lead) {
        JsonObject d = st.find("testDrives", "taskId", str(task, "id"));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", st.id());
            d.add("taskId", task.get("id"));
            d.add("leadId", lead.get("leadId"));
            d.addProperty("status", 1);
            d.addProperty("dealerCode", str(lead, "dealerCode"));
            st.t("testDrives").add(0, d);
        }
        String day = r.s("testDriveDate").substring(0, 10);
        String slot = r.s("appointmentTimePeriod") != null ? r.s("appointmentTimePeriod") : "10:00-11:00";
        String[] hm = slot.split("-");
        d.add("firstName", lead.get("firstName"));
        d.add("name", lead.get("name"));
        d.add("phone", lead.get("phone"));
        d.addProperty("carBrand", r.s("carBrandName"));
        d.addProperty("carModel", r.s("carModelName") != null ? r.s("carModelName") : r.s("carModel"));
        d.addProperty("number", r.s("number"));
        d.addProperty("type", r.i("type", 1));
        d.addProperty("remark", r.s("remark"));
        d.addProperty("ownerId", r.i("ownerId", (int) r.uid()));
        d.addProperty("ownerName", userName(r.i("ownerId", (int) r.uid())));
        d.addProperty("reservationStartTime", day + " " + pad(hm[0]) + ":00");
        d.addProperty("reservationEndTime", day + " " + pad(hm.length > 1 ? hm[1] : hm[0]) + ":00");
        JsonObject ap = st.find("appointments", "taskId", str(task, "id"));
        if (ap == null) {
            ap = new JsonObject();
            ap.addProperty("appointmentNo", "AP" + st.id());
            ap.add("taskId", task.get("id"));
            ap.addProperty("appointmentType", 3);
            ap.addProperty("status", 5);
            ap.addProperty("source", 1);
            st.t("appointments").add(0, ap);
        }
        ap.add("appointmentName", lead.get("name"));
        ap.add("appointmentPhone", lead.get("phone"));
        ap.addProperty("appointmentDate", day);
        ap.addProperty("appointmentTimeSlot", pad(hm[0]) + "-" + pad(hm.length > 1 ? hm[1] : hm[0]));
        ap.add("ownerId", d.get("ownerId"));
        ap.add("ownerName", d.get("ownerName"));
        ap.add("leadId", lead.get("leadId"));
        ap.addProperty("dealerCode", str(lead, "dealerCode"));
        ap.add("brandName", lead.get("brandName"));
        ap.add("modelName", lead.get("modelName"));
        ap.addProperty("description", "试驾预约");
    }

    static String pad(String hm) {
        String s = hm.trim();
        if (!s.contains(":")) s = s + ":00";
        return s.length() == 4 ? "0" + s : s;
    }

    void registerTestDrives() {
        s.crm("POST", L + "/test-drives/v1/page", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : st.t("testDrives")) {
                JsonObject v = driveView(d);
                if (r.dealer().equals(str(d, "dealerCode")) && eq(r, "status", v, "status") && eq(r, "ownerId", d, "ownerId") && eq(r, "leadId", d, "leadId")) rows.add(v);
            }
            return page(rows, r);
        });
        s.crm("POST", L + "/test-drives/v1/test-car", r -> {
            int type = r.i("type", 1);
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement e : meta().getAsJsonArray("testCars")) {
                JsonObject c = e.getAsJsonObject();
                if (!eq(r, "dealerCode", c, "dealerCode") || type >= 2 && !eq(r, "brand", c, "brand") || type == 3 && !eq(r, "model", c, "model")) continue;
                String key = type == 1 ? str(c, "brand") : type == 2 ? str(c, "model") : str(c, "id");
                if (seen.contains(key)) continue;
                seen.add(key);
                out.add(c);
            }
            return out;
        });
        s.crm("POST", L + "/test-drives/v1", r -> followUp(r, "testDrive"));
        s.crm("GET", L + "/test-drives/v1/reservation/{leadId}", r -> arr(filter(st.t("testDrives"), d -> r.p[0].equals(str(d, "leadId")) && num(driveView(d), "status") == 1)));
        s.crm("PUT", L + "/test-drives/v1/cancel/{id}", r -> {
            JsonObject d = st.need("testDrives", "id", r.p[0]);
            if (num(d, "status") != 1) throw new Fail("100020", "只有已预约的试驾可以取消");
            d.addProperty("status", 3);
            d.addProperty("remark", "已取消");
            JsonObject ap = st.find("appointments", "taskId", str(d, "taskId"));
            if (ap != null) ap.addProperty("status", 7);
            return null;
        });
        s.crm("GET", L + "/test-drives/v1/{id}", r -> {
            JsonObject d = driveView(st.need("testDrives", "id", r.p[0]));
            for (String k : new String[]{"idCardImg", "driverLicenseImg"}) {
                String p = str(d, k);
                if (p != null && !p.isEmpty() && !p.startsWith("http")) d.addProperty(k, st.fileUrl(p));
            }
            return d;
        });
        s.crm("POST", L + "/test-drives/arrive", r -> {
            JsonObject l = needLead(r.s("leadId"));
            JsonObject d = r.i("followupId", 0) != 0 ? st.find("testDrives", "id", r.s("followupId")) : null;
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", st.id());
                d.add("leadId", l.get("leadId"));
                d.addProperty("dealerCode", str(l, "dealerCode"));
                st.t("testDrives").add(0, d);
            }
            Store.merge(d, r.b());
            d.addProperty("status", 2);
            d.add("firstName", l.get("firstName"));
            d.addProperty("ownerName", userName(r.i("ownerId", (int) r.uid())));
            d.addProperty("testDriveSpecialist", str(r.user, "fullName"));
            if (r.s("testDriveStartTime") != null && str(d, "reservationStartTime") == null) {
                d.addProperty("reservationStartTime", r.s("testDriveStartTime"));
                d.addProperty("reservationEndTime", r.s("testDriveEndTime"));
            }
            d.addProperty("totalMileage", r.s("mileage"));
            l.addProperty("testDriveTimes", num(l, "testDriveTimes") + 1);
            l.addProperty("lastTestDriveDate", Store.day(0));
            l.addProperty("isTestDrive", 1);
            return null;
        });
    }

    // ---------------------------------------------------------------- G. traffic

    static JsonElement codeName(Req r, String k) {
        String v = r.s(k);
        if (v == null) return null;
        try { return JsonParser.parseString(v).getAsJsonObject(); } catch (Exception e) { return obj("name", v); }
    }

    void trafficFields(Req r, JsonObject t) {
        for (String k : new String[]{"type", "num", "name", "salutation", "phone", "remark"}) if (r.s(k) != null) t.add(k, r.b().get(k));
        if (r.s("name") != null) t.addProperty("lastName", r.s("name").substring(0, 1));
        JsonElement ch = codeName(r, "channelObject"), ow = codeName(r, "ownerObject"), br = codeName(r, "brandObject"), mo = codeName(r, "modelObject");
        if (ch != null) {
            t.add("channelObject", ch);
            t.add("sourceChannelThreeCode", ch.getAsJsonObject().get("code"));
            t.add("sourceChannelThreeName", ch.getAsJsonObject().get("name"));
        }
        if (ow != null) {
            t.add("ownerObject", ow);
            t.addProperty("ownerId", str(ow.getAsJsonObject(), "code"));
        }
        if (br != null) {
            t.add("brandCode", br.getAsJsonObject().get("code"));
            t.add("brandName", br.getAsJsonObject().get("name"));
        }
        if (mo != null) {
            t.add("modelCode", mo.getAsJsonObject().get("code"));
            t.add("modelName", mo.getAsJsonObject().get("name"));
        }
    }

    JsonObject trafficView(JsonObject t) {
        JsonObject o = t.deepCopy();
        for (String k : new String[]{"channelObject", "ownerObject"}) if (o.has(k) && o.get(k).isJsonObject()) o.addProperty(k, o.get(k).toString());
        o.addProperty("dealerName", str(st.need("dealers", "code", str(t, "dealerCode") == null ? Store.DEFAULT_DEALER : str(t, "dealerCode")), "nameCh"));
        return o;
    }

    void registerTraffic() {
        s.crm("POST", TR + "/v1", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("id", st.id());
            trafficFields(r, t);
            t.addProperty("arrivalTime", Store.now());
            t.add("leaveTime", JsonNull.INSTANCE);
            t.addProperty("isBooking", r.i("type", 1) == 3 ? 1 : 0);
            t.addProperty("status", 1);
            t.addProperty("source", "1");
            t.addProperty("followedResult", 1);
            t.addProperty("dealerCode", r.dealer());
            t.addProperty("scId", r.uid());
            t.addProperty("createTime", Store.now());
            t.addProperty("createBy", r.uid());
            if (!t.has("ownerId")) t.addProperty("ownerId", r.uid());
            st.t("traffics").add(0, t);
            return null;
        });
        s.crm("GET", TR + "/v1/traffics-list", r -> {
            String kw = r.s("param");
            List<JsonObject> rows = filter(st.t("traffics"), t -> num(t, "followedResult") == 1 && str(t, "lostReason") == null
                    && r.dealer().equals(str(t, "dealerCode") == null ? Store.DEFAULT_DEALER : str(t, "dealerCode")) && like(kw, t, "name", "phone"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows) out.add(trafficView(t));
            return arr(out);
        });
        s.crm("POST", TR + "/v1/transfer-filed", r -> {
            JsonObject t = st.need("traffics", "id", r.s("id"));
            JsonObject l = needLead(r.s("leadId"));
            JsonObject a = approval(r, l, 2);
            a.add("trafficId", t.get("id"));
            a.addProperty("failureReason", "客流仲裁：" + str(t, "name") + " " + str(t, "phone"));
            t.addProperty("followedResult", 2);
            t.add("leadId", l.get("leadId"));
            return null;
        });
        s.crm("GET", TR + "/v1/relevancy/{trafficId}/{leadId}/{type}", r -> {
            JsonObject t = st.need("traffics", "id", r.p[0]);
            JsonObject l = needLead(r.p[1]);
            t.addProperty("followedResult", 2);
            t.add("leadId", l.get("leadId"));
            if (str(l, "firstArrivalTime") == null) l.addProperty("firstArrivalTime", str(t, "arrivalTime"));
            else l.addProperty("againArrivalTime", str(t, "arrivalTime"));
            l.addProperty("isArrival", 1);
            return null;
        });
        s.crm("PUT", "/leads/battleup-admin/leads/transfer-filed/{leadId}", r -> {
            JsonObject a = approval(r, needLead(r.p[0]), 2);
            a.addProperty("failureReason", "线索仲裁");
            return null;
        });
        s.crm("PUT", TR + "/updateLeaveTime/{id}", r -> {
            JsonObject t = st.need("traffics", "id", r.p[0]);
            t.addProperty("leaveTime", r.s("leaveTime") != null ? r.s("leaveTime") : Store.now());
            return null;
        });
        s.crm("GET", TR + "/v1/{id}", r -> {
            JsonObject t = st.need("traffics", "id", r.p[0]);
            JsonObject d = new JsonObject();
            d.add("showroomTrafficRes", trafficView(t));
            JsonObject f = new JsonObject();
            f.add("followedResult", t.get("followedResult"));
            f.add("lostReason", t.get("lostReason"));
            d.add("showroomTrafficFollowupRes", f);
            JsonObject lr = new JsonObject();
            JsonObject l = str(t, "leadId") == null ? null : st.find("leads", "leadId", str(t, "leadId"));
            if (l != null) {
                lr.add("leadId", l.get("leadId"));
                lr.add("firstArrivalTime", l.get("firstArrivalTime"));
                lr.add("againArrivalTime", l.get("againArrivalTime"));
            }
            d.add("showroomTrafficLeadRes", lr);
            return d;
        });
        s.crm("PUT", TR + "/v1/{id}", r -> {
            JsonObject t = st.need("traffics", "id", r.p[0]);
            if (r.s("lostReason") == null) throw new Fail("100030", "请填写放弃原因");
            t.addProperty("lostReason", r.s("lostReason"));
            t.addProperty("followedResult", 3);
            t.addProperty("status", 2);
            return null;
        });
        s.crm("PUT", TR + "/{id}", r -> {
            JsonObject t = st.need("traffics", "id", r.p[0]);
            trafficFields(r, t);
            return null;
        });
    }

    // ---------------------------------------------------------------- H. lead approvals

    JsonObject approvalView(JsonObject a) {
        JsonObject l = st.find("leads", "leadId", str(a, "leadId"));
        JsonObject o = a.deepCopy();
        if (l != null) {
            decorate(l);
            for (String k : new String[]{"name", "phone", "grade", "gradeName", "subject", "subjectName", "modelCode", "modelName", "sourceChannelOne", "sourceChannelTwo", "sourceChannelThree"}) o.add(k, l.get(k));
            o.add("leadSubject", l.get("subject"));
        }
        return o;
    }

    void registerApprovals() {
        s.crm("POST", L + "/lead-approval/v1/page", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.t("approvals")) {
                JsonObject v = approvalView(a);
                if (eq(r, "approvalResult", a, "approvalResult") && eq(r, "bizType", a, "bizType") && r.dealer().equals(str(a, "dealerCode"))
                        && between(str(a, "applyTime"), r.s("applyStartTime"), r.s("applyEndTime")) && eq(r, "leadSubject", v, "subject")
                        && eq(r, "grade", v, "grade") && eq(r, "modelCode", v, "modelCode") && eq(r, "channelOne", v, "sourceChannelOne")
                        && eq(r, "channelTwo", v, "sourceChannelTwo") && eq(r, "sourceChannelThree", v, "sourceChannelThree")
                        && like(r.s("param"), v, "name", "phone")) rows.add(v);
            }
            return page(rows, r);
        });
        s.crm("PUT", L + "/lead-approval/v1/{id}", r -> {
            JsonObject a = st.need("approvals", "id", r.p[0]);
            if (num(a, "approvalResult") != 1) throw new Fail("100040", "该申请已审批");
            int result = r.i("approvalResult", 0);
            if (result != 2 && result != 3) throw new Fail("100041", "审批结果无效");
            a.addProperty("approvalResult", result);
            a.addProperty("approvalBy", r.uid());
            a.addProperty("approvalTime", Store.now());
            if (r.s("rejectReason") != null) a.addProperty("rejectReason", r.s("rejectReason"));
            if (r.s("remark") != null) a.addProperty("approvalRemark", r.s("remark"));
            JsonObject l = st.need("leads", "leadId", str(a, "leadId"));
            if (num(a, "bizType") == 1) {
                l.addProperty("status", result == 2 ? 7 : 3);
                if (result == 2) for (JsonObject t : tasksOf(str(l, "leadId"))) if (num(t, "status") == 1) {
                    t.addProperty("status", 2);
                    t.addProperty("completeTime", Store.now());
                    t.addProperty("remark", "线索已战败");
                }
            } else if (result == 2) {
                long to = num(a, "applyBy");
                l.addProperty("ownerId", to);
                for (JsonObject t : tasksOf(str(l, "leadId"))) if (num(t, "status") == 1) t.addProperty("ownerId", to);
            }
            decorate(l);
            note(num(a, "applyBy"), 200, "审批结果", str(l, "name") + "的" + (num(a, "bizType") == 1 ? "战败" : "仲裁") + "申请" + (result == 2 ? "已通过" : "已驳回"), "L_005", str(l, "leadId"));
            return null;
        });
    }

    // ---------------------------------------------------------------- I. used car

    void registerUsedCar() {
        s.crm("POST", L + "/used-car/v1/page", r -> {
            List<JsonObject> rows = filter(st.t("usedCarTasks"), u -> num(u, "status") == 1 && r.dealer().equals(str(u, "dealerCode"))
                    && between(str(u, "planTime"), r.s("startPlanTime"), r.s("planTime")) && eq(r, "grade", u, "grade") && eq(r, "modelCode", u, "modelCode")
                    && eq(r, "sourceChannelOne", u, "sourceChannelOne") && eq(r, "sourceChannelTwo", u, "sourceChannelTwo")
                    && eq(r, "sourceChannelThree", u, "sourceChannelThree") && like(r.s("param"), u, "name", "phone"));
            return page(rows, r);
        });
        s.crm("GET", L + "/used-car/v1/{taskId}", r -> {
            JsonObject u = st.need("usedCarTasks", "id", r.p[0]);
            JsonObject d = new JsonObject();
            d.add("usedCarTaskMesRes", pick(u, "id", "leadId", "phone", "grade", "status", "ownerId", "ownerName", "ownerObject", "createTime", "taskPlanFinishTime", "completeTime"));
            d.getAsJsonObject("usedCarTaskMesRes").add("followupTaskSubject", u.get("subject"));
            d.getAsJsonObject("usedCarTaskMesRes").add("taskFinishTime", u.get("completeTime"));
            d.getAsJsonObject("usedCarTaskMesRes").addProperty("taskType", 1);
            d.add("usedTaskLeadDetailRes", pick(u, "name", "gender", "phone", "brand", "brandName", "series", "seriesName", "model", "modelName", "year", "purchaseDate", "subject"));
            d.add("usedCarReplacementInfoRes", pick(u, "carVin", "mileage", "ownBrand", "ownSeries", "ownCarPurchaseDate", "purchaseType", "repairNum", "maintenanceAmount",
                    "reservationMdate", "aftersalesRecommendName", "aftersalesRecommendSendDate", "aftersalesRemark", "mctId", "isFirstRepair", "isJaguarCarOwner",
                    "isParallelImport", "secondhandCarValueEstimation"));
            d.getAsJsonObject("usedCarReplacementInfoRes").add("isParallelImportCar", u.get("isParallelImport"));
            d.getAsJsonObject("usedCarReplacementInfoRes").add("vehicleEvaluation", u.get("secondhandCarValueEstimation"));
            d.add("usedCarThisResultRes", pick(u, "id", "followType", "remark"));
            String form = str(u, "replacementEvaluationForm");
            d.getAsJsonObject("usedCarThisResultRes").addProperty("usedEvaluationSheet", form == null ? null : st.fileUrl(form));
            return d;
        });
        s.crm("PUT", L + "/used-car/v1/{id}", r -> {
            JsonObject u = st.need("usedCarTasks", "id", r.p[0]);
            JsonObject b = r.b();
            b.remove("id");
            Store.merge(u, b);
            if (r.s("reservationMDate") != null) u.addProperty("reservationMdate", r.s("reservationMDate"));
            u.addProperty("status", 2);
            u.addProperty("completeTime", Store.now());
            return null;
        });
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k) : JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------- J. orders

    JsonObject order(String no) {
        JsonObject o = st.need("orders", "orderNo", no);
        if (num(o, "delFlag") != 0) throw new Fail("100050", "订单不存在: " + no);
        return o;
    }

    /** The first order map of an order body (a JSON array, or an object). */
    static JsonObject orderBody(Req r) {
        if (r.body.isJsonArray() && r.body.getAsJsonArray().size() > 0) return r.body.getAsJsonArray().get(0).getAsJsonObject();
        return r.b();
    }

    void registerOrders() {
        s.crm("GET", "/order-admin/v1/orders", r -> {
            String kw = r.s("customerNameRdss");
            String res = r.s("orderResourceStatsList");
            String series = r.s("viewSeriesCode"); // the filter joins several series with commas
            List<JsonObject> rows = filter(st.t("orders"), o -> num(o, "delFlag") == 0 && r.dealer().equals(str(o, "appDealerCode"))
                    && eq(r, "viewBrandCode", o, "viewBrandCode") && (series == null || Arrays.asList(series.split(",")).contains(str(o, "viewSeriesCode"))) && eq(r, "orderType", o, "orderType")
                    && eq(r, "orderStatus", o, "orderStatus") && eq(r, "orderSource", o, "orderSource") && eq(r, "contractConfirmStatus", o, "contractConfirmStatus")
                    && eq(r, "orderGrading", o, "orderGrading") && eq(r, "orderGradingRdss", o, "orderGrading") && eq(r, "approvalStatus", o, "approvalState")
                    && eq(r, "customerMobile", o, "customerMobile") && like(r.s("customerName"), o, "customerName")
                    && like(kw, o, "customerName", "customerMobile", "orderNo", "companyName")
                    && (res == null || res.contains(String.valueOf(str(o, "orderResourceStatus"))))
                    && between(str(o, "createdDate"), r.s("startDate"), null));
            if (roleIn(r.user, "sales_consultant", "bdc_sales_consultant") && !roleIn(r.user, "sales_manager")) rows = filter(rows, o -> num(o, "ownerId") == r.uid());
            rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createdDate"))).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows) {
                // the list row (Entity_Order) reads isTransparentOrder as 0/1, the detail as a boolean
                JsonObject v = o.deepCopy();
                if (o.has("isTransparentOrder") && o.get("isTransparentOrder").isJsonPrimitive() && o.getAsJsonPrimitive("isTransparentOrder").isBoolean())
                    v.addProperty("isTransparentOrder", o.get("isTransparentOrder").getAsBoolean() ? 1 : 0);
                out.add(v);
            }
            return page(out, r);
        });
        s.crm("GET", "/order-admin/v1/losts/approvals", r -> {
            List<JsonObject> rows = filter(st.t("orders"), o -> num(o, "delFlag") == 0 && r.dealer().equals(str(o, "appDealerCode"))
                    && (r.s("approvalStatus") == null || "Lost".equals(str(o, "approvalStatus")) && eq(r, "approvalStatus", o, "approvalState"))
                    && eq(r, "orderStatus", o, "orderStatus") && eq(r, "orderGrading", o, "orderGrading"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows) {
                JsonObject v = o.deepCopy();
                v.add("orderId", o.get("id"));
                out.add(v);
            }
            return page(out, r);
        });
        s.crm("POST", "/order-admin/v1/orders", r -> {
            // One order per car of the form; every order of the list is stored
            List<JsonObject> ins = new ArrayList<>();
            if (r.body.isJsonArray()) for (JsonElement e : r.body.getAsJsonArray()) ins.add(e.getAsJsonObject());
            else ins.add(r.b());
            if (ins.isEmpty()) throw new Fail("100059", "请填写订单");
            JsonArray made = new JsonArray();
            for (JsonObject in : ins) {
                JsonObject o = Store.merge(new JsonObject(), in);
                long id = st.id();
                String no = "RO" + Store.day(0).replace("-", "").substring(0, 4) + id;
                o.addProperty("id", id);
                o.addProperty("orderNo", no);
                o.addProperty("orderStatus", "created");
                o.addProperty("orderStatusLabel", "草稿");
                o.addProperty("approvalStatus", "NotApproval");
                o.addProperty("delFlag", 0);
                o.addProperty("source", 0); // made in the app (1: from outside, which the detail may not edit)
                o.addProperty("orderSource", "rdss");
                o.addProperty("orderSourceLabel", "RDSS");
                o.addProperty("appDealerCode", r.dealer());
                o.addProperty("dealerName", str(st.need("dealers", "code", r.dealer()), "nameCh"));
                if (!o.has("ownerId")) o.addProperty("ownerId", String.valueOf(r.uid()));
                if (!o.has("ownerName")) o.addProperty("ownerName", str(r.user, "fullName"));
                o.addProperty("createdBy", String.valueOf(r.uid()));
                o.addProperty("createdName", str(r.user, "fullName"));
                o.addProperty("createdDate", Store.now());
                o.addProperty("lastModifiedDate", Store.now());
                orderLabels(o);
                st.t("orders").add(0, o);
                if (str(o, "leadsId") != null) linkLead(o, str(o, "leadsId"));
                JsonObject d = new JsonObject();
                d.addProperty("orderNo", no);
                d.addProperty("id", id);
                made.add(d);
            }
            r.msg = "创建成功";
            return made.size() == 1 ? made.get(0) : made;
        });
        s.crm("GET", "/order-admin/v1/orders/{orderNo}", r -> {
            JsonObject o = order(r.p[0]);
            JsonObject d = new JsonObject();
            d.add("orderBasicDTO", o);
            JsonObject ext = pick(o, "orderNo", "dealerName", "financialPlanNote", "optionalPackageNote", "orderCustomerRating", "ownerId", "sellDate", "invoiceDate");
            ext.add("id", o.get("id"));
            ext.add("mobile", o.get("customerMobile"));
            d.add("orderBasicExtDTO", ext);
            d.add("orderLostDTO", o.has("lost") ? o.get("lost") : JsonNull.INSTANCE);
            d.add("orderExtUsedCar", pick(o, "verifyVin", "evaluationModifiedTime", "loyalAddPurchase", "loyalTradeIn", "routineTradeIn"));
            d.add("orderExtFleetDTO", "fleet".equals(str(o, "orderType")) ? pick(o, "fleetMsrp", "customerCategoryLabel", "relatedCompanies", "drawer", "currentEmployer", "crossIndustryCampaignId") : JsonNull.INSTANCE);
            JsonArray files = new JsonArray();
            if (o.has("attachments")) for (JsonElement e : o.getAsJsonArray("attachments")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("absoluteUrl", st.fileUrl(str(f, "path") != null ? str(f, "path") : str(f, "url")));
                files.add(f);
            }
            d.add("orderAttachmentList", files);
            d.add("usedCarAssessAttachments", new JsonArray());
            if (o.has("approvalId")) {
                JsonObject ap = new JsonObject();
                ap.add("id", o.get("approvalId"));
                ap.add("approvalStatus", o.get("approvalState"));
                ap.add("approvalStatusLabel", o.get("approvalStatusLabel"));
                d.add("orderApprovalDTO", ap);
            } else {
                d.add("orderApprovalDTO", JsonNull.INSTANCE);
            }
            return d;
        });
        s.crm("PUT", "/order-admin/v1/orders/transfer", r -> {
            List<String> nos = list(r, "orderNoList");
            if (nos.isEmpty()) throw new Fail("100051", "请选择订单");
            for (String no : nos) {
                JsonObject o = order(no);
                o.addProperty("ownerId", r.s("ownerId"));
                o.addProperty("ownerName", r.s("ownerName") != null ? r.s("ownerName") : userName(r.i("ownerId", 0)));
            }
            r.msg = "转移成功";
            return null;
        });
        s.crm("PUT", "/order-admin/v1/orders/{orderNo}/submit", r -> {
            JsonObject o = order(r.p[0]);
            if (!"created".equals(str(o, "orderStatus")) && !"confirmed".equals(str(o, "orderStatus"))) throw new Fail("100052", "当前状态的订单不能提交");
            o.addProperty("orderStatus", "submitted");
            orderLabels(o);
            r.msg = "提交成功";
            return null;
        });
        s.crm("PUT", "/order-admin/v1/orders/{orderNo}/lost", r -> {
            JsonObject o = order(r.p[0]);
            if (!"NotApproval".equals(str(o, "approvalStatus"))) throw new Fail("100053", "该订单已在审批中");
            if (!"submitted".equals(str(o, "orderStatus"))) throw new Fail("100058", "只有已提交的订单可以申请战败");
            JsonObject lost = Store.merge(new JsonObject(), r.b());
            lost.addProperty("id", st.id());
            lost.addProperty("orderNo", r.p[0]);
            lost.addProperty("lostReasonLevel1Label", dictLabel(r.s("lostReasonLevel1")));
            lost.addProperty("lostReasonLevel2Label", dictLabel(r.s("lostReasonLevel2")));
            lost.addProperty("lostCompetitorBrandLabel", dictLabel(r.s("lostCompetitorBrand")));
            lost.addProperty("reasonOfLostLeadsCategory1Label", dictLabel(r.s("reasonOfLostLeadsCategory")));
            o.add("lost", lost);
            o.addProperty("approvalId", st.id());
            o.addProperty("approvalStatus", "Lost");
            o.addProperty("approvalState", "0");
            o.addProperty("approvalStatusLabel", "待审批");
            o.addProperty("approvalTime", Store.now());
            o.addProperty("lostRemark", r.s("lostRemark"));
            r.msg = "提交成功";
            return null;
        });
        s.crm("PUT", "/order-admin/v1/orders/{orderNo}", r -> {
            JsonObject o = order(r.p[0]);
            JsonObject in = orderBody(r);
            for (String k : new String[]{"id", "orderNo", "orderStatus", "approvalStatus", "delFlag", "appDealerCode"}) in.remove(k);
            Store.merge(o, in);
            o.addProperty("lastModifiedDate", Store.now());
            orderLabels(o);
            r.msg = "编辑成功";
            return null;
        });
        s.crm("DELETE", "/order-admin/v1/orders/{orderNo}", r -> {
            JsonObject o = order(r.p[0]);
            if ("submitted".equals(str(o, "orderStatus")) || "handover".equals(str(o, "orderStatus"))) throw new Fail("100054", "当前状态的订单不能删除");
            o.addProperty("delFlag", 1);
            r.msg = "删除成功";
            return null;
        });
        s.crm("POST", "/order-admin/v1/orders/send-confirm-message", r -> {
            List<String> nos = list(r, "orderNos");
            if (nos.isEmpty()) throw new Fail("100051", "请选择订单");
            for (String no : nos) {
                order(no).addProperty("confirmMessageSentTime", Store.now());
            }
            r.msg = "发送成功";
            return null;
        });
        s.crm("POST", "/order-admin/v1/approvals", r -> {
            List<String> ids = list(r, "approvalIds");
            if (ids.isEmpty()) throw new Fail("100055", "请选择审批");
            for (String id : ids) {
                decideOrder(id, r.i("approvalStatus", 0) == 1, null);
            }
            return null;
        });
        s.crm("POST", "/order-admin/v1/approvals/agree", r -> {
            for (JsonElement e : r.b().getAsJsonArray("approvalList")) decideOrder(str(e.getAsJsonObject(), "approvalId"), true, e.getAsJsonObject());
            return null;
        });
        s.crm("POST", "/order-admin/v1/approvals/reject", r -> {
            for (JsonElement e : r.b().getAsJsonArray("approvalList")) decideOrder(str(e.getAsJsonObject(), "approvalId"), false, null);
            return null;
        });
        s.crm("*", "/order-admin/v1/relation-leads/{orderNo}/{leadId}", r -> {
            JsonObject o = order(r.p[0]);
            needLead(r.p[1]);
            linkLead(o, r.p[1]);
            r.msg = "关联成功";
            return null;
        });
        s.crm("PUT", "/order-admin/v1/attachment/{orderNo}", r -> {
            JsonObject o = order(r.p[0]);
            JsonArray files = new JsonArray();
            int sort = 1;
            if (r.body.isJsonArray()) for (JsonElement e : r.body.getAsJsonArray()) {
                JsonObject f = Store.merge(new JsonObject(), e.getAsJsonObject());
                f.addProperty("id", st.id());
                String u = str(f, "url");
                f.addProperty("path", u);
                f.addProperty("fileName", u == null ? "" : u.substring(u.lastIndexOf('/') + 1));
                f.addProperty("sort", sort++);
                f.addProperty("ownerId", String.valueOf(r.uid()));
                f.addProperty("delFlag", 0);
                files.add(f);
            }
            o.add("attachments", files);
            return null;
        });
        Handler stock = r -> {
            List<JsonObject> rows = filter(objs(st.s("crm").getAsJsonArray("inventory")), i -> eq(r, "brandCode", i, "brandCode")
                    && eq(r, "seriesCode", i, "seriesCode") && eq(r, "modelYear", i, "modelYear") && eq(r, "configCode", i, "configCode"));
            return page(rows, r);
        };
        s.crm("POST", "/order-admin/stock/v1/car-series", stock);
        s.crm("POST", "/order-admin/stock/v1/car-model", stock);
        s.crm("POST", "/order-admin/aws/s3/upload", r -> {
            String path = storeMultipart(r);
            JsonObject d = new JsonObject();
            d.addProperty("path", path);
            d.addProperty("url", st.fileUrl(path));
            return d;
        });
    }

    String dictLabel(String key) {
        if (key == null) return null;
        for (JsonElement e : meta().getAsJsonArray("dicts")) {
            JsonObject d = e.getAsJsonObject();
            if (key.equals(str(d, "dictKey"))) return str(d, "dictValue");
            for (JsonElement c : d.getAsJsonArray("children")) if (key.equals(str(c.getAsJsonObject(), "dictKey"))) return str(c.getAsJsonObject(), "dictValue");
        }
        return key;
    }

    void orderLabels(JsonObject o) {
        o.addProperty("orderStatusLabel", dictLabel(str(o, "orderStatus")));
        if (str(o, "orderType") != null) o.addProperty("orderTypeLabel", dictLabel(str(o, "orderType")));
        if (str(o, "purchaseMethod") != null) o.addProperty("purchaseMethodLabel", dictLabel(str(o, "purchaseMethod")));
        if (str(o, "ownerType") != null) o.addProperty("ownerTypeLabel", dictLabel(str(o, "ownerType")));
        if (str(o, "viewBrandCode") != null) o.addProperty("viewBrandName", "JAG".equals(str(o, "viewBrandCode")) ? "Jaguar 捷豹" : "Land Rover 路虎");
        if (str(o, "relationship") != null) o.addProperty("relationshipLabel", "self".equals(str(o, "relationship")) ? "本人" : "非本人");
    }

    void linkLead(JsonObject o, String leadId) {
        JsonObject l = st.find("leads", "leadId", leadId);
        o.addProperty("leadsId", leadId);
        if (l != null) {
            l.add("orderId", o.get("id"));
            if (num(l, "status") < 8) l.addProperty("status", 8);
            decorate(l);
        }
    }

    void decideOrder(String approvalId, boolean agree, JsonObject reasons) {
        JsonObject o = st.find("orders", "approvalId", approvalId);
        if (o == null) throw new Fail("100056", "审批不存在: " + approvalId);
        if (!"0".equals(str(o, "approvalState"))) throw new Fail("100057", "该审批已处理");
        boolean lost = "Lost".equals(str(o, "approvalStatus"));
        if (reasons != null && o.has("lost")) {
            reasons.remove("approvalId");
            Store.merge(o.getAsJsonObject("lost"), reasons);
        }
        o.addProperty("approvalStatus", "NotApproval");
        o.addProperty("approvalState", agree ? "1" : "2");
        o.addProperty("approvalStatusLabel", agree ? "已通过" : "已驳回");
        o.addProperty("approvalTime", Store.now());
        if (agree && lost) {
            o.addProperty("orderStatus", "lost");
            orderLabels(o);
        }
        note(num(o, "ownerId"), 300, "订单战败审批", "订单 " + str(o, "orderNo") + (lost ? " 的战败申请" : " 的修改申请") + (agree ? "已通过" : "已驳回"), "O_001", str(o, "orderNo"));
    }

    // ---------------------------------------------------------------- K. messages

    void registerMessages() {
        s.crm("GET", "/task/v1/notice/list", r -> {
            List<JsonObject> rows = filter(st.t("notices"), n -> num(n, "userId") == r.uid() && eq(r, "noticeType", n, "noticeType"));
            rows.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "createdTime"))).reversed());
            return page(rows, r);
        });
        s.crm("PUT", "/task/v1/notice/read", r -> {
            List<String> ids = list(r, "id");
            if (ids.isEmpty()) throw new Fail("100060", "请选择消息");
            for (String id : ids) {
                JsonObject n = st.find("notices", "id", id);
                if (n != null) n.addProperty("hasRead", 1);
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- L. appointments

    void registerAppointments() {
        s.crm("POST", "/3rd-party/leads/appointment/page", r -> {
            List<String> statuses = Store.tokens(r.s("statusList"));
            List<JsonObject> rows = filter(st.t("appointments"), a -> r.dealer().equals(str(a, "dealerCode"))
                    && (statuses.isEmpty() || statuses.contains(String.valueOf(num(a, "status"))))
                    && eq(r, "appointmentPhone", a, "appointmentPhone") && eq(r, "appointmentDate", a, "appointmentDate") && eq(r, "ownerId", a, "ownerId")
                    && like(r.s("param"), a, "appointmentName", "appointmentPhone"));
            rows.sort(Comparator.comparing((JsonObject a) -> String.valueOf(str(a, "appointmentDate"))).reversed());
            return page(rows, r);
        });
        s.crm("POST", "/3rd-party/leads/appointment/calendar", r -> {
            String date = r.s("appointmentDate") == null ? Store.day(0) : r.s("appointmentDate").substring(0, 10);
            List<JsonObject> rows = filter(st.t("appointments"), a -> date.equals(str(a, "appointmentDate")) && eq(r, "appointmentType", a, "appointmentType")
                    && eq(r, "ownerId", a, "ownerId") && r.dealer().equals(str(a, "dealerCode")));
            Map<String, JsonArray> slots = new java.util.TreeMap<>();
            for (JsonObject a : rows) slots.computeIfAbsent(str(a, "appointmentTimeSlot"), k -> new JsonArray()).add(a);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : slots.entrySet()) {
                JsonObject o = obj("appointmentTimeSlot", e.getKey());
                o.add("appointmentList", e.getValue());
                list.add(o);
            }
            JsonObject day = obj("appointmentDate", date);
            day.add("timeSlotList", list);
            JsonArray out = new JsonArray();
            out.add(day);
            return out;
        });
        s.crm("POST", L + "/appointment/v1/calendar", r -> {
            String date = r.s("yearMonthDay") == null ? Store.day(0) : r.s("yearMonthDay").substring(0, 10);
            Map<String, JsonArray> hours = new java.util.TreeMap<>();
            for (JsonObject t : st.t("tasks")) {
                if (num(t, "ownerId") != r.uid() || num(t, "status") != 1 || !String.valueOf(str(t, "planTime")).startsWith(date)) continue;
                JsonObject l = lead(t);
                String h = str(t, "planTime").substring(11, 13);
                JsonObject o = new JsonObject();
                o.add("followUpId", t.get("id"));
                o.add("leadId", t.get("leadId"));
                o.addProperty("appointmentTypeName", st.label("task_subject", num(t, "subject")));
                o.add("appointmentName", l.get("name"));
                o.add("appointmentPhone", l.get("phone"));
                o.addProperty("appointmentTimeSlot", h + ":00-" + String.format("%02d", Integer.parseInt(h) + 1) + ":00");
                o.add("planTime", t.get("planTime"));
                hours.computeIfAbsent(h + ":00", k -> new JsonArray()).add(o);
            }
            // the user's appointments of the day, each opening the open task of its lead
            for (JsonObject a : st.t("appointments")) {
                JsonObject t = str(a, "leadId") == null ? null : openTask(str(a, "leadId"));
                if (num(a, "ownerId") != r.uid() || t == null || !date.equals(str(a, "appointmentDate")) || num(a, "status") != 1 && num(a, "status") != 5) continue;
                JsonObject o = Store.merge(new JsonObject(), a);
                o.add("followUpId", t.get("id"));
                o.addProperty("appointmentTypeName", num(a, "appointmentType") == 4 ? "交车预约" : "试驾预约");
                hours.computeIfAbsent(str(a, "appointmentTimeSlot").substring(0, 5), k -> new JsonArray()).add(o);
            }
            JsonArray times = new JsonArray();
            for (Map.Entry<String, JsonArray> e : hours.entrySet()) {
                JsonObject o = obj("time", e.getKey());
                o.add("data", e.getValue());
                times.add(o);
            }
            JsonObject day = obj("name", date);
            day.addProperty("yearMonthDay", date);
            day.add("timeList", times);
            JsonArray out = new JsonArray();
            out.add(day);
            return out;
        });
        s.crm("GET", "/3rd-party/leads/appointment/handover", r -> {
            JsonObject a = st.find("appointments", "orderNo", r.s("orderNo"));
            if (a == null || num(a, "appointmentType") != 4) return null;
            return a;
        });
        s.crm("GET", "/3rd-party/leads/appointment/{no}", r -> st.need("appointments", "appointmentNo", r.p[0]));
        s.crm("POST", "/3rd-party/leads/appointment", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("appointmentNo", "AP" + st.id());
            a.addProperty("status", 1);
            a.addProperty("source", 1);
            a.addProperty("ownerId", r.uid());
            a.addProperty("ownerName", userName(r.uid()));
            appointment(r, a);
            st.t("appointments").add(0, a);
            return "";
        });
        s.crm("PUT", "/3rd-party/leads/appointment/{no}", r -> {
            JsonObject a = st.need("appointments", "appointmentNo", r.p[0]);
            if (num(a, "status") != 1 && num(a, "status") != 5) throw new Fail("100030", "该预约不可编辑");
            appointment(r, a);
            return "";
        });
    }

    /** The form of an appointment (MakAppointmentRequest); a test drive names its lead, a handover its order. */
    void appointment(Req r, JsonObject a) {
        int type = r.i("appointmentType", 3);
        if (type == 3) st.need("leads", "leadId", r.s("leadId"));
        else st.need("orders", "orderNo", r.s("orderNo"));
        if (r.s("appointmentName") == null || r.s("appointmentPhone") == null || r.s("appointmentDate") == null || r.s("appointmentTimeSlot") == null)
            throw new Fail("100031", "预约信息不完整");
        for (String k : new String[]{"dealerCode", "leadId", "orderNo", "appointmentName", "appointmentPhone", "brandCode", "modelCode", "campaignCode",
                "appointmentDate", "appointmentTimeSlot", "description"}) a.addProperty(k, r.s(k) == null ? "" : r.s(k));
        a.addProperty("appointmentType", type);
        a.addProperty("dealerCode", r.dealer());
        a.addProperty("dealerName", str(st.need("dealers", "code", r.dealer()), "nameCh"));
        a.addProperty("brandName", "");
        a.addProperty("modelName", "");
        for (JsonElement be : meta().getAsJsonArray("carConfig")) {
            JsonObject b = be.getAsJsonObject();
            if (!String.valueOf(str(b, "typeCode")).equals(str(a, "brandCode"))) continue;
            a.add("brandName", b.get("typeName"));
            if (b.has("models")) for (JsonElement me : b.getAsJsonArray("models"))
                if (String.valueOf(str(me.getAsJsonObject(), "typeCode")).equals(str(a, "modelCode"))) a.add("modelName", me.getAsJsonObject().get("typeName"));
        }
    }

    // ---------------------------------------------------------------- P. files

    void registerFiles() {
        s.crm("POST", "/3rd-party/leads/s3/upload", r -> {
            String name = r.s("fileName");
            if (name == null) throw new Fail("100070", "文件名不能为空");
            String path = (r.s("source") == null ? "file" : r.s("source")) + (r.s("model") == null ? "" : "-" + r.s("model")) + "-" + st.id() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            JsonObject d = new JsonObject();
            d.addProperty("path", path);
            d.addProperty("uploadUrl", s.url() + "/upload/" + path);
            return d;
        });
        s.crm("GET", "/3rd-party/leads/s3/show", r -> {
            String p = r.s("fileName");
            if (p == null) throw new Fail("100071", "文件名不能为空");
            return st.fileUrl(p.substring(p.lastIndexOf('/') + 1));
        });
        s.open("PUT", "/upload/{path}", r -> {
            st.files.put(r.p[0], r.raw);
            return new Raw(200, "text/plain", new byte[0]);
        });
        s.open("GET", "/files/{path}", r -> {
            byte[] b = st.files.get(r.p[0]);
            File f = new File(new File(st.dir, "files"), r.p[0]);
            if (b == null && f.isFile() && f.getParentFile().equals(new File(st.dir, "files"))) b = Files.readAllBytes(f.toPath());
            if (b == null) throw new Fail(404, "404", "文件不存在");
            String n = r.p[0].toLowerCase();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".pdf") ? "application/pdf"
                    : n.endsWith(".apk") ? "application/vnd.android.package-archive" : n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return new Raw(200, type, b);
        });
    }

    /** Stores the part "file" of a multipart body and answers its path. */
    String storeMultipart(Req r) {
        String ct = String.valueOf(r.header("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new Fail("100072", "缺少文件");
        byte[] boundary = ("--" + ct.substring(bi + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(b))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0 || !part.substring(0, he).contains("name=\"file\"")) continue;
            String head = part.substring(0, he);
            String name = head.contains("filename=\"") ? head.substring(head.indexOf("filename=\"") + 10, head.indexOf('"', head.indexOf("filename=\"") + 10)) : "file";
            String body = part.substring(he + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String path = "order-" + st.id() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            st.files.put(path, body.getBytes(StandardCharsets.ISO_8859_1));
            return path;
        }
        throw new Fail("100072", "缺少文件");
    }
}
