/*
 * Base screen that loads CRM lookup data from the server and turns it into single-choice pickers,
 * leaving every outcome to protected hooks that subclasses override. Shared lists are cached in
 * static fields of SalesToolkitConfig. The current picks (province, channel levels, fail reasons,
 * car config) live on this instance and decide what each next-level picker lists. Each show method
 * reads its cache first; when that cache is empty it calls fetchMetaAndDispatch, which loads the
 * data, fills the cache and calls the same show method again to open the dialog. Network replies
 * come back through ApiCallback subclasses, among them CarTypeCallback and ActivityListCallback.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.endpoint.SalesToolkitConfig;
import colorLib.ColorHelper;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.activity.Entity_ActivityList;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.home.Entity_HomeInfo;
import com.jallara.crm.jlrcrm.entity.meta_data.Entity_MetaData;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Area;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_City;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Province;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelThree;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonOne;
import com.jallara.crm.jlrcrm.entity.meta_data.fail.Entity_FailReasonTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Data;
import com.jallara.crm.jlrcrm.entity.user.Entity_DealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_OrderDealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.DateSelectorDialog2;
import com.jallara.crm.jlrcrm.view.dialog.ForwardDateDialog;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_BaseMetaData extends BaseActivity {
    /**
     * Overwritten on every successful activity reply, by both loadActivityList and
     * ActivityListCallback, even when the parse yields no list.
     */
    protected Entity_ActivityList activityList;
    /**
     * Car config picks recorded by CarTypeItemListener: types 1 to 4 keep a First value for level
     * 1 and a Second value for any other level, while types 5 and 6 keep one value each regardless
     * of level.
     */
    protected Entity_CarData carType1Second;
    protected Entity_CarData carType2Second;
    protected Entity_CarData carType3Second;
    protected Entity_CarData carType4Second;
    protected Entity_CarData carType4First;
    protected Entity_CarData carType5;
    protected Entity_CarData carType6;
    /**
     * The most recently opened date dialogs, replaced each time showYearMonthPicker or
     * showDatePicker runs.
     */
    protected DateSelectorDialog2 yearMonthDialog;
    protected ForwardDateDialog datePickerDialog;

    /**
     * Current picks from the area, channel and fail-reason dialogs. The next-level pickers read
     * them to list children, so without a parent pick a lower-level picker falls back to the
     * top-level list.
     */
    protected Entity_Province selectedProvince;
    protected Entity_City selectedCity;
    protected Entity_Area selectedArea;
    protected Entity_ChannelOne selectedChannelOne;
    protected Entity_ChannelTwo selectedChannelTwo;
    protected Entity_ChannelThree selectedChannelThree;
    protected Entity_FailReasonOne selectedFailReasonOne;
    protected Entity_FailReasonTwo selectedFailReasonTwo;
    /**
     * Option lists per car config type, filled by CarTypeCallback when a loadCarConfig reply
     * arrives; any type other than 1 to 5 lands in carTypeList6.
     */
    protected List<SimpleBean> carTypeList1;
    protected List<SimpleBean> carTypeList2;
    protected List<SimpleBean> carTypeList3;
    protected List<SimpleBean> carTypeList4;
    protected List<SimpleBean> carTypeList5;
    protected List<SimpleBean> carTypeList6;
    /**
     * Brand and model options of the car config, kept by subclasses that load them.
     */
    protected List<SimpleBean> carBrandList;
    protected List<SimpleBean> carModelList;
    protected Entity_CarData carType1First;
    protected Entity_CarData carType2First;
    protected Entity_CarData carType3First;

    /**
     * 加载车辆配置，按品牌(JAG/LAN)缓存
     *
     * @param type      配置类型
     * @param brandCode 品牌code
     */
    public void loadCarTypes(String type, String brandCode) {
        // Only type and brandCode are sent, and no progress indicator or dialog is shown: the
        // reply only refreshes a brand-keyed cache.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("brandCode", brandCode);
        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/collection/metadata/car-config", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONArray("data") != null) {
                    List<Entity_CarData> list = ApiClient.parseArrayField(jsonObject, "data", Entity_CarData.class);
                    if (list != null && list.size() > 0) {
                        List<SimpleBean> beanList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Entries with an empty typeCode are skipped. The label is the
                            // typeCode itself for type 3, and otherwise the typeName, or an empty
                            // string when that is empty; e.g. type "2" with code "X1" and no name
                            // gives id "X1" and label "".
                            if (!TextUtils.isEmpty(list.get(i).getTypeCode())) {
                                beanList.add(new SimpleBean(list.get(i).getTypeCode(), type.equals("3")?list.get(i).getTypeCode():!TextUtils.isEmpty(list.get(i).getTypeName())?list.get(i).getTypeName():"", list.get(i)));
                            }
                        }

                        // JAG results go to cachedStatusOptions and LAN results to
                        // cachedSubjectOptions; any other brand code, or a reply with no usable
                        // entries, leaves both caches untouched.
                        if (brandCode.equals("JAG")) {
                            SalesToolkitConfig.cachedStatusOptions = beanList;
                        } else if (brandCode.equals("LAN")) {
                            SalesToolkitConfig.cachedSubjectOptions = beanList;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(activity, s1);
            }
        });
    }

    /**
     * 加载车辆配置并弹出选择
     *
     * type=2;brandCode:品牌
     * type=3;brandCode:品牌,modelCode：车系
     * type=4;brandCode:品牌,modelCode：车系,modelYear:年款
     * type=5,brandCode:品牌,modelCode：车系,modelYear:年款configCode:车型
     * type=6,brandCode:品牌,modelCode：车系,modelYear:年款configCode:车型
     *
     * @param type       配置类型
     * @param brandCode  品牌code
     * @param modelCode  车系code
     * @param modelYear  年款code
     * @param configCode 车型code
     * @param level      1:第一个级别 其他:第二个级别
     */
    public void loadCarConfig(String type, String brandCode, String modelCode, String modelYear, String configCode, int level) {
            showProgress();
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("type", type);
            // Any type outside 2 to 6, such as "1", sends only the type key. The progress shown
            // above is dismissed by CarTypeCallback on either outcome.
            if (type.equals("2")) {
                params.put("brandCode", brandCode);
            } else if (type.equals("3")) {
                params.put("brandCode", brandCode);
                params.put("modelCode", modelCode);
            } else if (type.equals("4")) {
                params.put("brandCode", brandCode);
                params.put("modelCode", modelCode);
                params.put("modelYear", modelYear);
            } else if (type.equals("5") | type.equals("6")) {
                params.put("brandCode", brandCode);
                params.put("modelCode", modelCode);
                params.put("modelYear", modelYear);
                params.put("configCode", configCode);
            }

            // The callback keeps type and level so that the picked item lands in the matching
            // carType field; see CarTypeCallback and CarTypeItemListener.
            HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/collection/metadata/car-config", params, new CarTypeCallback(this, type, level));
    }

    /**
     * Runs after CarTypeItemListener has stored the pick in the carType field for this type and
     * level, so an override sees both the argument and the updated field.
     */
    protected void onCarPicked(Entity_CarData data, String carType, int level) {
        // Override in subclass
    }

    /**
     * 加载经销商信息
     */
    public void loadDealerInfo() {
        TreeMap<String, Object> params = new TreeMap<>();
        // Sent without parameters. The result is cached in SalesToolkitConfig.dealerData, which
        // loadHomeInfo reads to build the path for role levels 4 and 5.
        HttpRequestHelper.getWithParams("https://api.crm.example", "/portal-admin/rdss/v1/dealer", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_DealerData dealerData = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_DealerData.class);
                    if (dealerData != null) {
                        SalesToolkitConfig.dealerData = dealerData;
                        onDealerLoaded(dealerData);
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(activity, s1);
            }
        });
    }

    protected void onDealerLoaded(Entity_DealerData data) {
        // Override in subclass
    }

    /**
     * Shifts the current moment by the given number of days through Calendar.add, which rolls over
     * months and years, and returns a fresh Calendar at that instant; negative days go backwards.
     * With days = 6 on the 28th of a 30-day month, the result is the 4th of the next month at the
     * same time of day.
     */
    public Calendar getCalendarAfterDays(int days) {
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Log.d("sssss", "startDate:" + ss.format(startDate.getTime()));
        // 将日期加上 days 天
        startDate.add(Calendar.DAY_OF_YEAR, days);
        Date endDate = startDate.getTime();
        Log.d("sssss", "endDate:" + ss.format(endDate));
        // 定位到结束日期
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        return endCalendar;
    }

    /**
     * Scans every group named lead_level and keeps the remark of a child whose metaCode matches.
     * Because the loops never stop at a hit, the last match wins. Returns an empty string when the
     * cache is empty or nothing matches, e.g. for the 0 that loadAutoGrade gets from a reply
     * without data, unless some child carries code 0.
     */
    public String getLeadLevelRemark(int metaCode) {
        String remark = "";
        List<Entity_Data> dataList = SalesToolkitConfig.metaDataList;
        if (dataList != null && !dataList.isEmpty()) {
            for (Entity_Data data : SalesToolkitConfig.metaDataList) {
                if (data != null && data.getMetaName() != null && data.getMetaName().equals("lead_level")) {
                    for (Entity_Children entityChildren : data.getChildren()) {
                        if (entityChildren.getMetaCode() == metaCode) {
                            remark = entityChildren.getRemark();
                        }
                    }
                }
            }
        }
        return remark;
    }

    /**
     * 加载首页信息
     */
    public void loadHomeInfo(Activity refreshActivity) {
        // The endpoint depends on the role level: levels 1 and 3 use the follow-up data path with
        // the user id, level 2 the manager path, and levels 4 and 5 the used-car path with the
        // dealer code. Any other level leaves the path empty. A missing user or dealer leaves an
        // empty last segment; e.g. role 4 before loadDealerInfo has finished ends in
        // "/used-car/v1/data/".
        String method = "";
        if (SalesToolkitConfig.getRoleLevel() != 1) {
            if (SalesToolkitConfig.getRoleLevel() == 2) {
                method = "/3rd-party/leads/battleup/lead-follow-up/v1/data/manger/" + (SalesToolkitConfig.currentUser != null ? SalesToolkitConfig.currentUser.getUserId() : "");
            } else if (SalesToolkitConfig.getRoleLevel() == 3) {
                method = "/3rd-party/leads/battleup/lead-follow-up/v1/data/" + (SalesToolkitConfig.currentUser != null ? SalesToolkitConfig.currentUser.getUserId() : "");
            } else if (SalesToolkitConfig.getRoleLevel() == 4 || SalesToolkitConfig.getRoleLevel() == 5)
                method = "/3rd-party/leads/battleup/used-car/v1/data/" + (SalesToolkitConfig.dealerData != null ? SalesToolkitConfig.dealerData.getCode() : "");
        } else {
            method = "/3rd-party/leads/battleup/lead-follow-up/v1/data/" + (SalesToolkitConfig.currentUser != null ? SalesToolkitConfig.currentUser.getUserId() : "");
        }

        TreeMap<String, Object> params = new TreeMap<>();
        if (SalesToolkitConfig.getRoleLevel() == 4 ) {
        }else if (SalesToolkitConfig.getRoleLevel() == 1) {
        }

        HttpRequestHelper.getWithParams("https://api.crm.example", method, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                // The reply's shape follows the role. Levels 4 and 5 get a bare integer in data,
                // stored as retryCount, and getInt throws when it isn't one. Other levels get an
                // object parsed as home info.
                if (SalesToolkitConfig.getRoleLevel() == 4 || SalesToolkitConfig.getRoleLevel() == 5) {
                    SalesToolkitConfig.retryCount = jsonObject.getInt("data");
                    onRetryCountLoaded(SalesToolkitConfig.retryCount);
                } else if (jsonObject.optJSONObject("data") != null) {
                    Entity_HomeInfo homeInfo = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_HomeInfo.class);
                    if (homeInfo != null) {
                        SalesToolkitConfig.homeInfo = homeInfo;
                        onHomeInfoLoaded(homeInfo);
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(refreshActivity, s1);
            }
        });
    }

    protected void onRetryCountLoaded(int retryCount) {
        // Override in subclass
    }

    protected void onHomeInfoLoaded(Entity_HomeInfo homeInfo) {
        // Override in subclass
    }


    /**
     * Returns the first child with the given metaCode found in groups named meta, searched in
     * cache order, or null when the cache is empty or nothing matches. Unlike getLeadLevelRemark,
     * it stops at the first hit.
     */
    public Entity_Children findMetaChild(String meta, int metaCode) {
        List<Entity_Data> dataList = SalesToolkitConfig.metaDataList;
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < SalesToolkitConfig.metaDataList.size(); i++) {
                Entity_Data data = SalesToolkitConfig.metaDataList.get(i);
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getMetaName()) && data.getMetaName().equals(meta)) {
                        for (Entity_Children entityChildren : data.getChildren()) {
                            if (entityChildren.getMetaCode() == metaCode) {
                                return entityChildren;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds options from the first group named meta only, with the metaCode as text for the id
     * and the remark as the label. A matching group with an empty child list returns an empty list
     * at once without looking further. An empty cache or no matching group also gives an empty
     * list, never null.
     */
    public List<SimpleBean> buildMetaOptions(String meta) {
        List<Entity_Data> dataList = SalesToolkitConfig.metaDataList;
        if (dataList != null && dataList.size() > 0) {
            List<SimpleBean> simpleBeanList = new ArrayList<>();
            for (int i = 0; i < SalesToolkitConfig.metaDataList.size(); i++) {
                Entity_Data data = SalesToolkitConfig.metaDataList.get(i);
                if (data != null) {
                    if (data.getMetaName() != null && data.getMetaName().equals(meta)) {
                        for (Entity_Children entityChildren : data.getChildren()) {
                            simpleBeanList.add(new SimpleBean(entityChildren.getMetaCode() + "", entityChildren.getRemark(), entityChildren));
                        }
                        return simpleBeanList;
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * 加载元数据列表
     * 1、channel(渠道)
     * 2、meta（业务元数据）
     */
    public void fetchMetaData(Activity refreshActivity, String meta) {
        // Refreshes one cache without opening a dialog: "channel" replaces
        // SalesToolkitConfig.channelList and "meta" replaces metaDataList. Other meta values, and
        // replies with nothing to keep, leave the caches as they were.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("meta", meta);

        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/collection/metadata/list", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_MetaData MetaData = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_MetaData.class);
                    if (meta.equals("channel")) {
                        if (MetaData != null && MetaData.getChannelResList() != null && MetaData.getChannelResList().size() > 0) {
                            List<SimpleBean> simpleBeanList = new ArrayList<>();
                            for (Entity_ChannelZero entityChannelZero : MetaData.getChannelResList()) {
                                // Roots without a name or without children are dropped, because
                                // showChannelPicker matches roots by name and then walks their
                                // children.
                                if (entityChannelZero != null && entityChannelZero.getName() != null && entityChannelZero.getChildren() != null) {
                                    simpleBeanList.add(new SimpleBean(entityChannelZero.getCode(), entityChannelZero.getName(), entityChannelZero));
                                }
                            }
                            SalesToolkitConfig.channelList = simpleBeanList;
                        }
                    } else if (meta.equals("meta")) {
                        if (MetaData != null && MetaData.getMetaDataList() != null && MetaData.getMetaDataList().size() > 0) {
                            SalesToolkitConfig.metaDataList = MetaData.getMetaDataList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(refreshActivity, s1);
            }
        });
    }

    /**
     * Maps a lead level code to a day count: 1 → 3, 2 → 7, 3 → 15, 4 and 7 → 30, 5 and 6 → 2, each
     * then reduced by one, so code 2 yields 6 and code 5 yields 1. Any other code, including 0,
     * yields 0 and is not reduced.
     */
    public int getDayOffset(int metaCode) {
        int day = 0;
        if (metaCode == 1) {
            day = 3;
        } else if (metaCode == 2) {
            day = 7;
        } else if (metaCode == 3) {
            day = 15;
        } else if (metaCode == 4) {
            day = 30;
        } else if (metaCode == 5 || metaCode == 6) {
            day = 2;
        } else if (metaCode == 7) {
            day = 30;
        }
        if (day == 0) {
            day = 0;
        } else {
            day -= 1;
        }
        return day;
    }

    /**
     * 加载元数据后，弹出对应的选择框
     * meta:area/channel/meta/fail
     */
    public void fetchMetaAndDispatch(String meta, String key, int mode) {
        // Shared loader behind the show methods. It caches the requested metadata and then calls
        // the matching show method, which now finds the cache filled and opens its dialog. Key and
        // mode pass through unchanged, except for channel as noted below.
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("meta", meta);
        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/collection/metadata/list", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                // A missing or empty reply caches nothing and calls no show method, so a show
                // method that refetched because of an empty cache does not loop.
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_MetaData data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_MetaData.class);
                    if (meta.equals("area")) {
                        if (data != null && data.getAreaListRes() != null && data.getAreaListRes().size() > 0) {
                            List<SimpleBean> beanList = new ArrayList<>();
                            for (Entity_Province province : data.getAreaListRes()) {
                                // Provinces carry type 1, so showAreaPicker's pick handler can
                                // tell them from cities (2) and areas (3). The list is cached in
                                // cachedGenderOptions, the list showAreaPicker reads.
                                beanList.add(new SimpleBean(province.getCode(), province.getNameCn(), province, 1));
                            }
                            SalesToolkitConfig.cachedGenderOptions = beanList;
                            showAreaPicker(meta, key);
                        }
                    } else if (meta.equals("channel")) {
                        if (data != null && data.getChannelResList() != null && data.getChannelResList().size() > 0) {
                            List<SimpleBean> beanList = new ArrayList<>();
                            for (Entity_ChannelZero zero : data.getChannelResList()) {
                                if (zero != null && zero.getName() != null && zero.getChildren() != null) {
                                    beanList.add(new SimpleBean(zero.getCode(), zero.getName(), zero));
                                }
                            }
                            SalesToolkitConfig.channelList = beanList;
                            // Mode 1 selects the "经销商" root and any other mode "厂端". The picker is
                            // called with mode -1 so that it opens a dialog instead of calling
                            // onChildOptionsReady.
                            showChannelPicker(meta, key, mode == 1 ? "经销商" : "厂端", -1);
                        }
                    } else if (meta.equals("meta")) {
                        if (data != null && data.getMetaDataList() != null && data.getMetaDataList().size() > 0) {
                            SalesToolkitConfig.metaDataList = data.getMetaDataList();
                            showMetaPicker(meta, key, mode);
                        }
                    } else if (meta.equals("fail")) {
                        if (data != null && data.getFailReasonRes() != null && data.getFailReasonRes().size() > 0) {
                            List<SimpleBean> beanList = new ArrayList<>();
                            for (Entity_FailReasonOne entityFailReasonOne : data.getFailReasonRes()) {
                                beanList.add(new SimpleBean(entityFailReasonOne.getId(), entityFailReasonOne.getLevelOneReason(), entityFailReasonOne));
                            }
                            // Level-one fail reasons are cached in cachedSortOptions, the list
                            // showFailReasonPicker reads.
                            SalesToolkitConfig.cachedSortOptions = beanList;
                            showFailReasonPicker(meta, key);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, s1);
            }
        });
    }


    /**
     * Receives the code from loadAutoGrade together with its lead_level remark and the day count
     * from getDayOffset.
     */
    protected void onAutoGradeResult(int result, String levelName, int remain) {
        // Override in subclass
    }

    /**
     * 加载UserCode的线索分级
     */
    public void loadAutoGrade(Activity refreshActivity, String userCode) {
        // The user code is appended to the path as given, and no parameters are sent; a null code
        // would appear as the text "null".
        String methods = "/3rd-party/leads/battleup/lead/v1/autoGrade/" + userCode;
        TreeMap<String, Object> params = new TreeMap<>();

        HttpRequestHelper.getWithParams("https://api.crm.example", methods, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                logger.debug("jsonObject:" + jsonObject);
                // optInt yields 0 when data is absent or not numeric, which gives an empty remark
                // (unless a child has code 0) and a day count of 0. For example, data 3 gives the
                // remark of lead_level code 3 and remain 14.
                int result = jsonObject.optInt("data");
                String levelName = getLeadLevelRemark(result);
                int remain = getDayOffset(result);
                onAutoGradeResult(result, levelName, remain);
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(refreshActivity, s1);
                logger.debug("message:" + s1);
            }
        });
    }

    /**
     * 加载活动列表
     */
    public void loadActivityList(Activity refreshActivity, String dealerCode) {
        // Asks for only the first page of up to 200 in-progress activities for the dealer, so
        // entries beyond 200 are not requested.
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("dealerCode", dealerCode);
        params.put("status", "In Progress");
        params.put("pageNo", 1);
        params.put("pageSize", 200);
        HttpRequestHelper.postForm("https://api.crm.example", "/campaign-admin/internal/campaign/v1/activityPageList", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                // The parsed page is kept in activityList; this method opens no dialog and calls
                // no hook.
                activityList = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_ActivityList.class);

                if (activityList != null && activityList.getList() != null && !activityList.getList().isEmpty()) {
                    List<SimpleBean> simpleBeanList = new ArrayList<>();
                    for (Entity_Activity activity : activityList.getList()) {
                        simpleBeanList.add(new SimpleBean(activity.getCampaignCode(), activity.getName(), activity));
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(refreshActivity, s1);
            }
        });
    }

    /**
     * Reached from ActivityItemListener with the position that was passed to loadActivityPage, so
     * an override can tell which row asked for the activity.
     */
    protected void onActivityPicked(Entity_Activity activity, int position) {
        // Override in subclass
    }

    /**
     * 加载活动列表并弹出选择
     *
     * @param position   选择后回传的位置
     * @param dealerCode 经销商code
     */
    public void loadActivityPage(Activity refreshActivity, int position, String dealerCode) {
        // Same request as loadActivityList, narrowed to the chosen level-three channel when one is
        // set. ActivityListCallback then stores the page, opens the choice dialog and carries
        // position to onActivityPicked.
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("dealerCode", dealerCode);
        params.put("status", "In Progress");
        params.put("pageNo", 1);
        params.put("pageSize", 200);

        if (this.selectedChannelThree != null) {
            params.put("channelCode", this.selectedChannelThree.getCode());
        }
        HttpRequestHelper.postForm("https://api.crm.example", "/campaign-admin/internal/campaign/v1/activityPageList", params, new ActivityListCallback(this, refreshActivity, position));
    }

    /**
     * 加载订单归属经销商信息
     */
    public void loadOrderDealer() {
        // Sent without parameters. The result is cached in SalesToolkitConfig.orderDealerData and
        // then handed to onOrderDealerLoaded; a reply without data changes nothing.
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://api.crm.example", "/order-admin/v1/dealer", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_OrderDealerData dealerData = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_OrderDealerData.class);
                    if (dealerData != null) {
                        SalesToolkitConfig.orderDealerData = dealerData;
                        onOrderDealerLoaded(dealerData);
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(activity, s1);
            }
        });
    }

    protected void onOrderDealerLoaded(Entity_OrderDealerData data) {
        // Override in subclass
    }

    public void showFailReasonPicker(String meta, String level) {
        List<SimpleBean> list = SalesToolkitConfig.cachedSortOptions;
        if (list != null && list.size() > 0) {
            List<SimpleBean> resultList = new ArrayList<>();
            // Level "two" lists the children of the chosen level-one reason. Any other level, or
            // "two" before a level-one pick, lists the cached level-one reasons.
            if (level.equals("two") && selectedFailReasonOne != null && selectedFailReasonOne.getLevelTwoReasons() != null) {
                for (Entity_FailReasonTwo reasonTwo : selectedFailReasonOne.getLevelTwoReasons()) {
                    resultList.add(new SimpleBean(reasonTwo.getId(), reasonTwo.getLevelTwoReason(), reasonTwo));
                }
            } else {
                resultList = SalesToolkitConfig.cachedSortOptions;
            }

            new SingleChooseDialog(activity, resultList, new SingleChooseDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(SimpleBean item) {
                    // Level "one" casts the pick straight to a level-one reason. For "two", the
                    // instanceof check drops picks from the fallback level-one list, so
                    // onFailReasonTwoPicked only gets level-two reasons. Picks under any other
                    // level are ignored.
                    if (level.equals("one")) {
                        selectedFailReasonOne = (Entity_FailReasonOne) item.object;
                        onFailReasonOnePicked(selectedFailReasonOne);
                    } else if (level.equals("two") && item.object instanceof Entity_FailReasonTwo) {
                        selectedFailReasonTwo = (Entity_FailReasonTwo) item.object;
                        onFailReasonTwoPicked(selectedFailReasonTwo);
                    }
                }
            }).show();
        } else {
            fetchMetaAndDispatch(meta, level, 0);
        }
    }

    protected void onFailReasonOnePicked(Entity_FailReasonOne data) {
        // Override in subclass
    }

    protected void onFailReasonTwoPicked(Entity_FailReasonTwo data) {
        // Override in subclass
    }

    /**
     * 加载休假用户列表
     *
     * @param type 1:全部用户 其他:仅当前用户
     */
    public void loadVacationUsers(Activity refreshActivity, int type) {
        // SalesToolkitConfig.roleData must be set before the call, since its code is read at once;
        // the request sends that single code as roleCodes.
        List<String> roleCodes = new ArrayList<>();
        roleCodes.add(SalesToolkitConfig.roleData.getCode());
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("roleCodes", roleCodes);
        HttpRequestHelper.postForm("https://api.crm.example", "/3rd-party/leads/battleup/lead/v1/vacation/user/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONArray("data") != null) {
                    List<Entity_PeopleData> peopleData = ApiClient.parseArrayField(jsonObject, "data", Entity_PeopleData.class);
                    if (peopleData != null && peopleData.size() > 0) {
                        List<SimpleBean> beanList = new ArrayList<>();
                        // Type 1 keeps every returned person. Any other type replaces the list
                        // with one entry built from currentUser, which must then be set. Either
                        // way the cache is written only when the server returned at least one
                        // person, so an empty reply leaves cachedTypeOptions as it was.
                        if (type == 1)
                            for (Entity_PeopleData personInfo : peopleData) {
                                beanList.add(new SimpleBean(personInfo.getUserId(), personInfo.getFullName(), personInfo));
                            }
                        else {
                            Entity_PeopleData peopleData1 = new Entity_PeopleData();
                            peopleData1.setUserId(SalesToolkitConfig.currentUser.getUserId() + "");
                            peopleData1.setFullName(SalesToolkitConfig.currentUser.getFullName());
                            beanList.add(new SimpleBean(peopleData1.getUserId(), peopleData1.getFullName(), peopleData1));
                        }
                        SalesToolkitConfig.cachedTypeOptions = beanList;
                    }

                }
            }

            @Override
            public void onFailure(String s, String s1) throws Exception {
                ToastUtil.showShortToast(refreshActivity, s1);
            }
        });
    }

    /**
     * An empty province cache triggers fetchMetaAndDispatch, which loads the provinces and calls
     * back here.
     */
    public void showAreaPicker(String meta, String key) {
        List<SimpleBean> list = SalesToolkitConfig.cachedGenderOptions;
        if (list != null && list.size() > 0) {
            List<SimpleBean> resultList = new ArrayList<>();

            // Key "city" lists the cities of the chosen province, typed 2. For the four province
            // names in the check below, the city level is skipped: the areas of the first child
            // are listed instead, typed 3, with the province code as id. Without a province pick,
            // or for any other key, the province list is shown.
            if (key.equals("city")) {
                if (selectedProvince != null && selectedProvince.getChildren() != null) {
                    if (selectedProvince.getNameCn().equals("上海市") || selectedProvince.getNameCn().equals("北京市") || selectedProvince.getNameCn().equals("重庆市") || selectedProvince.getNameCn().equals("天津市")) {
                        if (selectedProvince.getChildren().get(0) != null && selectedProvince.getChildren().get(0).getChildren() != null) {

                            for (Entity_Area area : selectedProvince.getChildren().get(0).getChildren()) {
                                resultList.add(new SimpleBean(selectedProvince.getCode(), area.getNameCn(), area, 3));
                            }
                        }
                    } else {
                        for (Entity_City city : selectedProvince.getChildren()) {
                            resultList.add(new SimpleBean(city.getCode(), city.getNameCn(), city, 2));
                        }
                    }

                } else {
                    resultList = SalesToolkitConfig.cachedGenderOptions;
                }
            } else
                resultList = SalesToolkitConfig.cachedGenderOptions;


            List<SimpleBean> finalList = resultList;
            new SingleChooseDialog(activity, finalList, new SingleChooseDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(SimpleBean item) {
                    // The option type decides the cast: 1 for provinces, 2 for cities, and any
                    // other value, here 3, for areas. Each pick is stored in its field before its
                    // hook runs.
                    if (item.type == 1) {
                        selectedProvince = (Entity_Province) item.object;
                        onProvincePicked(selectedProvince);
                    } else if (item.type == 2) {
                        selectedCity = (Entity_City) item.object;
                        onCityPicked(selectedCity);
                    } else {
                        selectedArea = (Entity_Area) item.object;
                        onAreaPicked(selectedArea);
                    }
                }
            }).show();
        } else {
            fetchMetaAndDispatch(meta, key, 0);
        }
    }

    /**
     * metaName and mode come back unchanged from showMetaPicker, so one override can route picks
     * from several meta groups.
     */
    protected void onMetaChildPicked(Entity_Children data, String metaName, int mode) {
        // Override in subclass
    }

    protected void onAreaPicked(Entity_Area data) {
        // Override in subclass
    }

    protected void onCityPicked(Entity_City data) {
        // Override in subclass
    }

    protected void onProvincePicked(Entity_Province data) {
        // Override in subclass
    }

    /**
     * Level "two" lists the children of the chosen level-one channel, and "three" those of the
     * chosen level-two channel. Anything else, including "two" or "three" without the parent pick,
     * lists the level-one channels under the root whose name equals channelName.
     */
    public void showChannelPicker(String meta, String level, String channelName, int mode) {
        List<SimpleBean> channelList = SalesToolkitConfig.channelList;
        if (channelList != null && !channelList.isEmpty()) {
            List<SimpleBean> secondlvChannelList = new ArrayList<>();
            if (level.equals("two") && selectedChannelOne != null && selectedChannelOne.getChildren() != null) {
                for (Entity_ChannelTwo channelTwo : selectedChannelOne.getChildren()) {
                    secondlvChannelList.add(new SimpleBean(channelTwo.getCode(), channelTwo.getName(), channelTwo));
                }
            } else if (level.equals("three") && selectedChannelTwo != null && selectedChannelTwo.getChildren() != null) {
                for (Entity_ChannelThree channelThree : selectedChannelTwo.getChildren()) {
                    secondlvChannelList.add(new SimpleBean(channelThree.getCode(), channelThree.getName(), channelThree));
                }
            } else {
                // The first root with a matching name wins, and its level-one list is also cached
                // as SalesToolkitConfig.channelOneList; if no root matches, the list stays empty.
                for (SimpleBean simpleBean : SalesToolkitConfig.channelList) {
                    if (simpleBean != null && simpleBean.name != null && simpleBean.name.equals(channelName) && simpleBean.object != null) {
                        for (Entity_ChannelOne channelOne : ((Entity_ChannelZero) simpleBean.object).getChildren()) {
                            secondlvChannelList.add(new SimpleBean(channelOne.getCode(), channelOne.getName(), channelOne));
                        }
                        SalesToolkitConfig.channelOneList = secondlvChannelList;
                        break;
                    }
                }
            }

            // Mode -1 opens the dialog; any other mode hands the built list to onChildOptionsReady
            // without showing anything.
            if (mode == -1) {
                new SingleChooseDialog(activity, secondlvChannelList, new SingleChooseDialog.OnItemChosenListener() {
                    @Override
                    public void onItemChosen(SimpleBean item) {
                        // Level "one" casts the pick directly. "two" accepts only level-two
                        // channels, and every other level only level-three channels, so picks from
                        // a fallback level-one list are ignored unless level is "one".
                        if (level.equals("one")) {
                            selectedChannelOne = (Entity_ChannelOne) item.object;
                            onChannelOnePicked(selectedChannelOne);
                        } else if (level.equals("two") && item.object instanceof Entity_ChannelTwo) {
                            selectedChannelTwo = (Entity_ChannelTwo) item.object;
                            onChannelTwoPicked(selectedChannelTwo);
                        } else if (!level.equals("two") && item.object instanceof Entity_ChannelThree) {
                            selectedChannelThree = (Entity_ChannelThree) item.object;
                            onChannelThreePicked(selectedChannelThree);
                        }
                    }
                }).show();
            } else {
                onChildOptionsReady(secondlvChannelList, mode);
            }
        } else {
            // The refetch uses mode 1 for a "经销商" root and 0 otherwise, so after loading the root
            // is channelName again, and a dialog opens.
            fetchMetaAndDispatch(meta, level, "经销商".equals(channelName) ? 1 : 0);
        }
    }


    /**
     * Receives the list showChannelPicker built when mode is not -1, with that mode passed back.
     */
    protected void onChildOptionsReady(List<SimpleBean> secondlvChannelList, int mode) {
        // Override in subclass
    }

    protected void onChannelOnePicked(Entity_ChannelOne data) {
        // Override in subclass
    }

    protected void onChannelTwoPicked(Entity_ChannelTwo data) {
        // Override in subclass
    }

    protected void onChannelThreePicked(Entity_ChannelThree data) {
        // Override in subclass
    }

    /**
     * Lists the children of the first group named metaName, leaving out three remarks for
     * task_subject. If the cache is filled but no group has that name, nothing is shown and
     * nothing is fetched.
     */
    public void showMetaPicker(String meta, String metaName, int mode) {
        List<Entity_Data> dataList = SalesToolkitConfig.metaDataList;
        if (dataList != null && dataList.size() > 0) {
            List<SimpleBean> simpleBeanList = new ArrayList<>();
            for (int i = 0; i < SalesToolkitConfig.metaDataList.size(); i++) {
                Entity_Data data = SalesToolkitConfig.metaDataList.get(i);
                if (data != null) {
                    if (data.getMetaName() != null && data.getMetaName().equals(metaName)) {
                        if (metaName.equals("task_subject")) {
                            for (Entity_Children entityChildren : data.getChildren()) {
                                // The three excluded remarks are compared by exact text, and only
                                // for task_subject.
                                if (!entityChildren.getRemark().equals("首次跟进") && !entityChildren.getRemark().equals("试驾完成") && !entityChildren.getRemark().equals("培育激活")) {
                                    simpleBeanList.add(new SimpleBean(entityChildren.getMetaCode() + "", entityChildren.getRemark(), entityChildren));
                                }
                            }
                        } else {
                            for (Entity_Children entityChildren : data.getChildren()) {
                                simpleBeanList.add(new SimpleBean(entityChildren.getMetaCode() + "", entityChildren.getRemark(), entityChildren));
                            }
                        }
                        new SingleChooseDialog(activity, simpleBeanList, new SingleChooseDialog.OnItemChosenListener() {
                            @Override
                            public void onItemChosen(SimpleBean item) {
                                Entity_Children entityChildren = (Entity_Children) item.object;
                                onMetaChildPicked(entityChildren, metaName, mode);
                            }
                        }).show();
                        // Stops after the first matching group, so later groups with the same name
                        // are never shown.
                        break;
                    }
                }
            }
        } else {
            fetchMetaAndDispatch(meta, metaName, mode);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * The picked item is one of the two options showBooleanPicker builds, "1" with 是 or "0" with
     * 否; target is the value the caller passed.
     */
    protected void onBooleanPicked(SimpleBean item, int target) {
        // Override in subclass
    }

    /**
     * Shared sink for all three date pickers. target is the caller's tag, passed back unchanged so
     * one override can tell fields apart.
     */
    protected void onDatePicked(Date date, int target) {
        // Override in subclass
    }

    /**
     * The dialog is shown before its wheels are adjusted: mode 1 adds the hour wheel, mode 2 the
     * hour and minute wheels, and any other mode keeps the dialog's default wheels.
     */
    public void showDatePicker(int mode, int target) {
        datePickerDialog = new ForwardDateDialog(activity, new ForwardDateDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar selectedCalendar) {
                onDatePicked(selectedCalendar.getTime(), target);
            }
        });
        datePickerDialog.show();
        if (mode == 1) {
            datePickerDialog.showHourWheel();
        } else if (mode == 2) {
            datePickerDialog.showHourAndMinuteWheels();
        }
    }

    /**
     * Same flow as showDatePicker, using the year-month dialog; there mode 2 calls showTimeWheels.
     */
    public void showYearMonthPicker(int mode, int target) {
        yearMonthDialog = new DateSelectorDialog2(activity, new DateSelectorDialog2.DateSelectedListener() {
            @Override
            public void onDateSelected(Calendar selectedCalendar) {
                onDatePicked(selectedCalendar.getTime(), target);
            }
        });
        yearMonthDialog.show();

        if (mode == 1) {
            yearMonthDialog.showHourWheel();
        } else if (mode == 2) {
            yearMonthDialog.showTimeWheels();
        }
    }

    public void showTimePicker(int mode, int target, Calendar rangeStart, Calendar rangeEnd) {
        // The six flags are year, month, day, hour, minute and second, in the picker library's
        // order. Year and month always show, mode 0 adds the day, 1 the hour, 2 the minute, and
        // seconds never show; e.g. mode 1 shows year to hour, while a negative mode shows only
        // year and month. The picker opens on rangeStart and is limited to rangeStart through
        // rangeEnd.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                onDatePicked(date, target);
            }
        })
                .setType(new boolean[]{true, true, mode >= 0, mode >= 1, mode >= 2, false})
                .setCancelColor(ColorHelper.getColor(R.color.green))
                .setSubmitColor(ColorHelper.getColor(R.color.green))
                .setRangDate(rangeStart, rangeEnd)
                .setTitleText("选择日期")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(ColorHelper.getColor(R.color.black66))
                .setDate(rangeStart);
        timePickerBuilder.build().show();
    }


    /**
     * The same picker as showBooleanPicker; the pick reaches onBooleanPicked.
     */
    public void showYesNoPicker(int target) {
        showBooleanPicker(target);
    }

    /**
     * Each option also carries target as its payload; the pick goes to onBooleanPicked together
     * with target.
     */
    public void showBooleanPicker(int target) {
        List<SimpleBean> list = new ArrayList<>();
        list.add(new SimpleBean("1", "是", target));
        list.add(new SimpleBean("0", "否", target));
        new SingleChooseDialog(activity, list, new SingleChooseDialog.OnItemChosenListener() {
            @Override
            public void onItemChosen(SimpleBean item) {
                onBooleanPicked(item, target);
            }
        }).show();
    }
}
