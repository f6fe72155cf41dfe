/*
 * Keeps the signed-in session and the option lists of the app's selectors in static fields and
 * refills them from network replies. Each preload method starts requests through
 * HttpRequestHelper. In its onSuccess callback it assigns the built list or parsed object to a
 * field, and a reply that lacks the expected data field leaves the earlier value in place. The
 * metadata getters return whatever is cached and ask ApiClient.loadMetaData for it when it is
 * null. getRoleLevel and preloadUserConfig read roleData, and preloadPermissions reads
 * cachedAccount, so these must be set first; otherwise the role level is 0 and those loads are
 * skipped.
 */
package app.endpoint;

import android.text.TextUtils;

import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.ActivityListBean;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.Meta;
import com.jallara.crm.jlrcrm.bean.Meta11;
import com.jallara.crm.jlrcrm.bean.Meta8;
import com.jallara.crm.jlrcrm.bean.Province;
import com.jallara.crm.jlrcrm.bean.Reason;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.bean.User;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.home.Entity_HomeInfo;
import com.jallara.crm.jlrcrm.entity.meta_data.Entity_MetaData;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Province;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;
import com.jallara.crm.jlrcrm.entity.order.n_level.Entity_NLevelOrderList;
import com.jallara.crm.jlrcrm.entity.user.Entity_DealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_OrderDealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.entity.user.Entity_RoleData;
import com.jallara.crm.jlrcrm.entity.user.Entity_UserData;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 全局会话与缓存：登录用户、角色、经销商，以及各选择框读取的元数据列表
 */
public final class SalesToolkitConfig {

    /**
     * Host for every request in this class except preloadPermissions, which names its own host.
     */
    private static final String CRM_HOST = "https://api.crm.example";
    /**
     * Endpoint used by fetchMeta; the meta form value picks which section the reply carries.
     */
    private static final String META_PATH = "/3rd-party/leads/collection/metadata/list";

    /** 正式环境 */
    public static boolean isProduction;
    public static String tempCacheDir;
    public static String cacheDir;

    /** 会话 */
    public static User userInfo;
    /**
     * Set by preloadPermissions only when the user roles reply parses to a non-null object.
     */
    public static Entity_UserData currentUser;
    /**
     * Source of getRoleCode; while it is null, getRoleLevel yields 0 and preloadUserConfig sends
     * nothing.
     */
    public static Entity_RoleData roleData;
    /** 登录令牌（ss-id-token） */
    public static String cachedAccount;
    /** 推送设备号 */
    public static String defaultState;
    /**
     * Replaced by preloadDealerConfig only on a parsed reply, so a failed load keeps the last
     * dealer.
     */
    public static Entity_DealerData dealerData;
    public static Entity_OrderDealerData orderDealerData;

    /** 首页 */
    public static Entity_HomeInfo homeInfo;
    public static Entity_NLevelOrderList nLevelOrder;
    public static int retryCount;

    /** 元数据与选择框选项 */
    public static List<Entity_Data> metaDataList;
    /**
     * Set by preloadLeadSources to the same list object as channelZeroList and the other root
     * lists.
     */
    public static List<SimpleBean> channelList;
    public static List<SimpleBean> channelOneList;
    public static List<SimpleBean> cachedSortOptions;
    /**
     * Filled by preloadAreas with one option per province, using code as the id and nameCn as the
     * label.
     */
    public static List<SimpleBean> cachedGenderOptions;
    public static List<SimpleBean> cachedStatusOptions;
    public static List<SimpleBean> cachedSubjectOptions;
    public static List<SimpleBean> cachedTypeOptions;
    public static List<SimpleBean> cachedCategoryOptions;
    public static List<SimpleBean> carTypeList5;
    public static List<SimpleBean> carTypeList6;
    /** 渠道根节点（来源一级），各筛选框共用 */
    public static List<SimpleBean> channelZeroList = new ArrayList<>();
    /**
     * Starts empty. preloadLeadSources later points it, together with channelList,
     * channelZeroList, cachedCarOptions, cachedGradeOptions and cachedLeadLevelOptions, at one
     * shared list, so a change made through any of them is seen through all.
     */
    public static List<SimpleBean> sourceOptions = new ArrayList<>();
    public static List<SimpleBean> cachedCarOptions = new ArrayList<>();
    public static List<SimpleBean> cachedGradeOptions = new ArrayList<>();
    public static List<SimpleBean> cachedLeadLevelOptions = new ArrayList<>();
    /** 线索来源标签，按来源 code 查名称 */
    public static List<SimpleBean> simpleBeans = new ArrayList<>();
    /** 一级渠道（各根节点的下级） */
    public static List<SimpleBean> category = new ArrayList<>();
    /** 捷豹、路虎车型 */
    public static List<SimpleBean> modelOptions = new ArrayList<>();
    /**
     * Holds the car models loaded for any brandCode other than "JAG", which preloadConfigData
     * sends as "LAN".
     */
    public static List<SimpleBean> channelOptions = new ArrayList<>();
    /** 当前角色的同事 */
    public static List<SimpleBean> peopleList = new ArrayList<>();

    /** 网关 /meta 数据 */
    public static List<Brand> brandList;
    public static List<Brand> secondaryBrandList;
    public static List<Province> provinceList;
    public static List<Meta> metaList;
    public static List<Meta8> metaEightList;
    public static List<Meta11> metaElevenList;
    public static ActivityListBean activityList;
    public static Reason reason;
    public static String cachedToken;

    private SalesToolkitConfig() {
    }

    /**
     * Falls back to an empty string so the switch in getRoleLevel never receives null, which a
     * String switch rejects with a NullPointerException.
     */
    public static String getRoleCode() {
        return roleData != null && roleData.getCode() != null ? roleData.getCode() : "";
    }

    /**
     * 1 顾问（只看自己的数据），2 经理（全店），3 大客户经理（另可提交大客户订单），4 二手车专员；其他角色为 0
     */
    public static int getRoleLevel() {
        // Matching is exact and case-sensitive: "Retailer_Reception" gives 1, while
        // "retailer_reception" falls to default and gives 0, as does the empty code of a missing
        // role.
        switch (getRoleCode()) {
            case "sales_consultant":
            case "bdc_sales_consultant":
            case "telephone_specialist":
            case "key_account_consultants":
            case "receptionist":
            case "Retailer_Reception":
                return 1;
            case "sales_manager":
            case "bdc_manager":
            case "dealer_gm":
                return 2;
            case "key_account_manager":
                return 3;
            case "used_car_specialist":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The getters below return what is cached (null before it loads) and start loading it from
     * /meta when it is not there yet.
     */
    public static List<Brand> getBrandList() {
        return loaded(brandList, "1");
    }

    public static List<Brand> getSecondaryBrandList() {
        return loaded(secondaryBrandList, "6");
    }

    public static List<Province> getProvinceList() {
        return loaded(provinceList, "4");
    }

    public static ActivityListBean getActivityList() {
        return loaded(activityList, "3");
    }

    public static Reason getReason() {
        return loaded(reason, "12");
    }

    public static List<Meta> getMetaList() {
        return loaded(metaList, "5");
    }

    public static List<Meta8> getMetaEightList() {
        return loaded(metaEightList, "8");
    }

    public static List<Meta11> getMetaElevenList() {
        return loaded(metaElevenList, "11");
    }

    public static String getCachedToken() {
        return loaded(cachedToken, "10");
    }

    /**
     * Returns the argument rather than re-reading the field, so a first call returns null even if
     * loadMetaData fills the field at once; callers must ask again later. Every call made while
     * the field is null starts another load.
     */
    private static <T> T loaded(T value, String type) {
        if (value == null) {
            ApiClient.loadMetaData(type);
        }
        return value;
    }

    /** 捷豹、路虎车型配置 */
    public static void preloadConfigData() {
        // These are two separate requests, and each reply writes only its own field, so neither
        // waits on the other.
        loadCarModels("JAG");
        loadCarModels("LAN");
    }

    private static void loadCarModels(final String brandCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", "2");
        params.put("brandCode", brandCode);
        HttpRequestHelper.postForm(CRM_HOST, "/3rd-party/leads/collection/metadata/car-config", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // A reply without a data array returns early and keeps the previous list, but an
                // empty array still replaces it with an empty list.
                if (json.optJSONArray("data") == null) {
                    return;
                }
                List<SimpleBean> list = new ArrayList<>();
                for (Entity_CarData car : ApiClient.parseArrayField(json, "data", Entity_CarData.class)) {
                    // Models without a typeCode are left out, because typeCode becomes the option
                    // code.
                    if (!TextUtils.isEmpty(car.getTypeCode())) {
                        list.add(new SimpleBean(car.getTypeCode(), car.getTypeName(), car));
                    }
                }
                // The field is replaced with the new list rather than changed in place, so anyone
                // holding the old list keeps its entries.
                if (brandCode.equals("JAG")) {
                    modelOptions = list;
                } else {
                    channelOptions = list;
                }
            }
        });
    }

    /** 当前角色的同事 */
    public static void preloadUserConfig() {
        // Without a role there is nothing to filter on, so peopleList keeps its current contents.
        if (roleData == null) {
            return;
        }
        List<String> roleCodes = new ArrayList<>();
        // The request filters by a single role, the current one.
        roleCodes.add(roleData.getCode());
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("roleCodes", roleCodes);
        HttpRequestHelper.postForm(CRM_HOST, "/3rd-party/leads/battleup/lead/v1/vacation/user/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                if (json.optJSONArray("data") == null) {
                    return;
                }
                List<SimpleBean> list = new ArrayList<>();
                for (Entity_PeopleData people : ApiClient.parseArrayField(json, "data", Entity_PeopleData.class)) {
                    // Each colleague becomes an option with userId as the code and fullName as the
                    // label.
                    list.add(new SimpleBean(people.getUserId(), people.getFullName(), people));
                }
                peopleList = list;
            }
        });
    }

    /** 经销商信息，及线索筛选的品牌、媒体报道筛选的品牌、二手车任务筛选的车型（旧首页 MainActivity 另行加载） */
    public static void preloadDealerConfig() {
        // Called for their side effect: each starts a metadata load when its field is still null,
        // and the returned values are ignored.
        getBrandList();
        getSecondaryBrandList();
        preloadConfigData();
        HttpRequestHelper.getWithParams(CRM_HOST, "/portal-admin/rdss/v1/dealer", new TreeMap<String, Object>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                // dealerData changes only when data is an object that parses; otherwise the old
                // value stays.
                if (json.optJSONObject("data") != null) {
                    Entity_DealerData data = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_DealerData.class);
                    if (data != null) {
                        dealerData = data;
                    }
                }
            }
        });
    }

    /** 数据字典（任务主题、线索等级、跟进方式等） */
    public static void preloadDictionaries() {
        fetchMeta("meta", new MetaHandler() {
            @Override
            public void onLoaded(Entity_MetaData data) {
                // An empty dictionary is ignored, so metaDataList stays null until a non-empty one
                // arrives, and preloadFollowTypes and preloadLevels keep requesting it.
                if (data.getMetaDataList() != null && data.getMetaDataList().size() > 0) {
                    metaDataList = data.getMetaDataList();
                }
            }
        });
    }

    /** 省市区，省份放在地区选择框读取的列表中 */
    public static void preloadAreas() {
        fetchMeta("area", new MetaHandler() {
            @Override
            public void onLoaded(Entity_MetaData data) {
                if (data.getAreaListRes() == null || data.getAreaListRes().isEmpty()) {
                    return;
                }
                List<SimpleBean> list = new ArrayList<>();
                for (Entity_Province province : data.getAreaListRes()) {
                    // Only the province level is turned into options; the city and district
                    // children stay inside each option's object.
                    list.add(new SimpleBean(province.getCode(), province.getNameCn(), province, 1));
                }
                cachedGenderOptions = list;
            }
        });
    }

    /** 当前用户及其角色 */
    public static void preloadPermissions() {
        // With no login token no request is sent, and currentUser keeps its value.
        if (cachedAccount == null) {
            return;
        }
        HttpRequestHelper.getWithParams("https://api.dealer-portal.example", "/portal-admin/rdss/v1/user/roles", new TreeMap<String, Object>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                if (json.optJSONObject("data") != null) {
                    Entity_UserData data = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_UserData.class);
                    if (data != null) {
                        currentUser = data;
                    }
                }
            }
        });
    }

    /** 线索来源：渠道根节点与一级渠道 */
    public static void preloadLeadSources() {
        fetchMeta("channel", new MetaHandler() {
            @Override
            public void onLoaded(Entity_MetaData data) {
                // channelRoots keeps only roots whose children list is non-null, so the loop below
                // can iterate it without a null check.
                List<SimpleBean> roots = channelRoots(data);
                if (roots.isEmpty()) {
                    return;
                }
                List<SimpleBean> ones = new ArrayList<>();
                // Children are gathered in root order: roots with three and two children give five
                // category entries, with the first root's three first.
                for (SimpleBean root : roots) {
                    for (Entity_ChannelOne one : ((Entity_ChannelZero) root.object).getChildren()) {
                        ones.add(new SimpleBean(one.getCode(), one.getName(), one));
                    }
                }
                // All six fields are assigned one list instance, so they stay identical until one
                // of them is reassigned elsewhere.
                channelList = roots;
                channelZeroList = roots;
                sourceOptions = roots;
                cachedCarOptions = roots;
                cachedGradeOptions = roots;
                cachedLeadLevelOptions = roots;
                category = ones;
            }
        });
    }

    /** 跟进方式在数据字典中（followup_type） */
    public static void preloadFollowTypes() {
        // Does nothing once metaDataList is set. preloadLevels behaves the same way, since both
        // read the same dictionary.
        if (metaDataList == null) {
            preloadDictionaries();
        }
    }

    /** 线索等级在数据字典中（lead_level） */
    public static void preloadLevels() {
        if (metaDataList == null) {
            preloadDictionaries();
        }
    }

    /** 线索来源标签：来源 code 对应的渠道根节点 */
    public static void preloadTags() {
        // Sends its own channel request, separate from preloadLeadSources, and writes only
        // simpleBeans, and only when at least one root survives.
        fetchMeta("channel", new MetaHandler() {
            @Override
            public void onLoaded(Entity_MetaData data) {
                List<SimpleBean> roots = channelRoots(data);
                if (!roots.isEmpty()) {
                    simpleBeans = roots;
                }
            }
        });
    }

    /**
     * Never returns null: a missing channel list, or one whose entries all lack a name or
     * children, gives an empty list. Each kept root stays reachable as the option's object.
     */
    private static List<SimpleBean> channelRoots(Entity_MetaData data) {
        List<SimpleBean> roots = new ArrayList<>();
        if (data.getChannelResList() != null) {
            for (Entity_ChannelZero zero : data.getChannelResList()) {
                if (zero != null && zero.getName() != null && zero.getChildren() != null) {
                    roots.add(new SimpleBean(zero.getCode(), zero.getName(), zero));
                }
            }
        }
        return roots;
    }

    /**
     * Called only with non-null parsed data; failed requests never reach it.
     */
    private interface MetaHandler {
        void onLoaded(Entity_MetaData data);
    }

    /**
     * Shared by the dictionary, area and channel preloads, which pass "meta", "area" or "channel".
     * Only onSuccess is overridden, so a reply whose data is missing or fails to parse is dropped
     * without notice.
     */
    private static void fetchMeta(String meta, final MetaHandler handler) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("meta", meta);
        HttpRequestHelper.postForm(CRM_HOST, META_PATH, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                if (json.optJSONObject("data") != null) {
                    Entity_MetaData data = ApiClient.parseJsonObject(json.getJSONObject("data"), Entity_MetaData.class);
                    if (data != null) {
                        handler.onLoaded(data);
                    }
                }
            }
        });
    }
}
