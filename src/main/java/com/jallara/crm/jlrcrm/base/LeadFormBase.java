/*
 * Fragment base (extends BaseFragment) that loads shared lookup data from the backend, caches it
 * in static fields of SalesToolkitConfig, and builds single-choice, date and time pickers from
 * that cache. The area, channel, meta and fail-reason pickers each use the cache when it is
 * filled; otherwise they call loadMetaDataAndShow, which fetches the data, fills the cache and
 * calls the same picker again. Picks are kept in the protected fields and reported through empty
 * protected hooks that subclasses override. A lower-level list reads the parent pick stored
 * earlier, so the parent must be chosen first to get its children.
 */
package com.jallara.crm.jlrcrm.base;

import android.app.Activity;
import android.util.Log;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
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
import com.jallara.crm.jlrcrm.entity.order.n_level.Entity_NLevelOrderList;
import com.jallara.crm.jlrcrm.entity.user.Entity_DealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_OrderDealerData;
import com.jallara.crm.jlrcrm.entity.user.Entity_PeopleData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.DateSelectorDialog2;
import com.jallara.crm.jlrcrm.view.dialog.ForwardDateDialog;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;

import app.endpoint.SalesToolkitConfig;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import colorLib.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class LeadFormBase extends BaseFragment {

    /**
     * Last province picked in showAreaPicker; when metaItem is "city", its children build the next
     * list.
     */
    protected Entity_Province province;

    /**
     * Set when a bean of type 2 is chosen in showAreaPicker.
     */
    protected Entity_City city;

    /**
     * Set when a bean of type 3, or of any type other than 1 and 2, is chosen in showAreaPicker.
     */
    protected Entity_Area area;

    /**
     * Set by a level "one" pick in showChannelPicker; its children form the level "two" list.
     */
    protected Entity_ChannelOne channelOne;

    /**
     * Set by a level "two" pick; its children form the level "three" list.
     */
    protected Entity_ChannelTwo channelTwo;

    /**
     * Set by a level "three" pick; loadActivityList also sends its code as channelCode.
     */
    protected Entity_ChannelThree channelThree;

    /**
     * This slot and the eleven car slots after it are filled by CarConfigPickListener, indexed by
     * request type and position.
     */
    protected Entity_CarData firstCarType1;

    protected Entity_CarData secondCarType1;

    protected Entity_CarData thirdCarType1;

    protected Entity_CarData firstCarType2;

    protected Entity_CarData secondCarType2;

    protected Entity_CarData thirdCarType2;

    protected Entity_CarData firstCarType3;

    protected Entity_CarData secondCarType3;

    protected Entity_CarData firstCarType4;

    protected Entity_CarData secondCarType4;

    protected Entity_CarData firstCarType5;

    protected Entity_CarData firstCarType6;

    /**
     * carTypeList1 to carTypeList5 hold the last list CarConfigCallback built for types "1" to
     * "5"; carTypeList6 takes any other type.
     */
    protected List<SimpleBean> carTypeList1;

    protected List<SimpleBean> carTypeList2;

    protected List<SimpleBean> carTypeList3;

    protected List<SimpleBean> carTypeList4;


    protected List<SimpleBean> carTypeList5;

    protected List<SimpleBean> carTypeList6;

    /**
     * Set by a level "one" fail-reason pick; its getLevelTwoReasons list feeds the level "two"
     * picker.
     */
    protected Entity_FailReasonOne levelOneFailReason;

    protected Entity_FailReasonTwo levelTwoFailReason;

    /**
     * Replaced on every showDateRangePicker call.
     */
    protected DateSelectorDialog2 dateDialog;

    /**
     * Replaced on every showStartDatePicker call.
     */
    protected ForwardDateDialog pickerDialog;

    /**
     * Requests one row from the first page of approvals, with approvalStatus and delFlag both 0.
     * Only a result with a nonzero totalNum is stored in SalesToolkitConfig.nLevelOrder and passed
     * to onApprovalListLoaded. Being private, it runs only from loadHomeInfo's success path.
     */
    private void loadApprovals() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("approvalStatus", 0);
        params.put("delFlag", 0);
        params.put("pageNo", 1);
        params.put("pageSize", 1);
        HttpRequestHelper.getWithParams("https://api.example", "/order-admin/v1/losts/approvals", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                LeadFormBase.this.dismissProgress();
                // get throws when "data" is absent, while an explicit JSON null skips parsing.
                if (jsonObject.get("data" ) != JSONObject.NULL) {
                    Entity_NLevelOrderList data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_NLevelOrderList.class);
                    if (data != null && data.getTotalNum() > 0) {
                        SalesToolkitConfig.nLevelOrder = data;
                        onApprovalListLoaded(data);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                LeadFormBase.this.dismissProgress();
                // Shows a fixed text here rather than the server's msg.
                ToastUtil.showShortToast(LeadFormBase.this.activity, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Empty hook; it runs only when at least one approval exists.
     */
    protected void onApprovalListLoaded(Entity_NLevelOrderList data) { }

    /**
     * Builds beans from the children of the first cached meta group whose metaName equals
     * childMetaCode, each keyed by its metaCode as text and labelled by its remark. It reads only
     * the cache and never fetches. An empty cache, no matching group, or a group with no children
     * each give an empty list.
     */
    public List<SimpleBean> getMetaItems(String childMetaCode) {
        if (SalesToolkitConfig.metaDataList != null && SalesToolkitConfig.metaDataList.size() > 0) {
            List<SimpleBean> list = new ArrayList<>();

            for (int i = 0; i < SalesToolkitConfig.metaDataList.size(); i++) {
                if (SalesToolkitConfig.metaDataList.get(i) != null
                        && SalesToolkitConfig.metaDataList.get(i).getMetaName() != null
                        && SalesToolkitConfig.metaDataList.get(i).getMetaName()
                        .equals(childMetaCode)) {

                    for (int j = 0; j < SalesToolkitConfig.metaDataList.get(i).getChildren().size(); j++) {
                        SimpleBean simpleBean = new SimpleBean(String.valueOf(SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getMetaCode()), SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getRemark(), SalesToolkitConfig.metaDataList.get(i).getChildren().get(j));
                        list.add(simpleBean);
                    }
                    return list;
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Empty hook called after a level-one channel is stored in channelOne.
     */
    protected void onChannelOnePicked(Entity_ChannelOne object) {

    }

    /**
     * Empty hook called after a level-two channel is stored in channelTwo.
     */
    protected void onChannelTwoPicked(Entity_ChannelTwo object) {

    }

    /**
     * Empty hook called after a level-three channel is stored in channelThree.
     */
    protected void onChannelThreePicked(Entity_ChannelThree object) {

    }

    /**
     * Refreshes the channel or meta cache in the background and shows no picker or progress. For
     * any other meta value, the request is sent but the answer is discarded. A response with an
     * empty list leaves the old cache in place, and context is used only for the failure toast.
     */
    public void loadMetaData(Activity context, String meta) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("meta", meta);

        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/collection/metadata/list", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONObject("data" ) != null) {
                    Entity_MetaData metaData = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_MetaData.class);
                    if (meta.equals("channel")) {
                        if (metaData != null
                                && metaData.getChannelResList() != null
                                && metaData.getChannelResList().size() > 0) {
                            List<SimpleBean> data = new ArrayList<>();

                            for (int i = 0; i < metaData.getChannelResList().size(); i++) {
                                // Channel entries with a null name or null children are skipped,
                                // so every cached top-level entry has a children list to expand
                                // later.
                                if (metaData.getChannelResList().get(i) != null
                                        && metaData.getChannelResList().get(i).getName() != null
                                        && metaData.getChannelResList().get(i).getChildren() != null) {
                                    SimpleBean levelOne = new SimpleBean(metaData.getChannelResList().get(i).getCode(),
                                            metaData.getChannelResList().get(i).getName(),
                                            metaData.getChannelResList().get(i));
                                    data.add(levelOne);
                                }
                            }
                            SalesToolkitConfig.channelList = data;
                        }
                    } else if (meta.equals("meta")) {
                        if (metaData != null
                                && metaData.getMetaDataList() != null
                                && metaData.getMetaDataList().size() > 0) {
                            SalesToolkitConfig.metaDataList = metaData.getMetaDataList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                ToastUtil.showShortToast(context, msg);
            }
        });
    }

    /**
     * Shows progress and fetches one metadata kind. When its list is non-empty, it stores the list
     * in the matching SalesToolkitConfig field and calls the matching show method with metaItem
     * again; because the cache is now filled, that call builds the dialog instead of reloading. An
     * empty or absent list, or an unknown meta value, dismisses progress and shows nothing.
     */
    public void loadMetaDataAndShow(String meta, String metaItem, int dateFormat) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("meta", meta);

        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/collection/metadata/list", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                LeadFormBase.this.dismissProgress();
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_MetaData metaData = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_MetaData.class);
                    if (meta.equals("area")) {
                        if (metaData != null
                                && metaData.getAreaListRes() != null
                                && metaData.getAreaListRes().size() > 0) {
                            List<SimpleBean> list = new ArrayList<>();

                            for (int i = 0; i < metaData.getAreaListRes().size(); i++) {
                                // Provinces carry bean type 1, which lets showAreaPicker tell a
                                // province pick from a city (2) or area (3) pick.
                                SimpleBean province = new SimpleBean(metaData.getAreaListRes().get(i).getCode(), metaData.getAreaListRes().get(i).getNameCn(), metaData.getAreaListRes().get(i), 1);
                                list.add(province);
                            }
                            // The province list is cached in cachedGenderOptions, the field
                            // showAreaPicker reads.
                            SalesToolkitConfig.cachedGenderOptions = list;
                            showAreaPicker(meta, metaItem);
                        }
                    } else if (meta.equals("channel")) {
                        if (metaData != null
                                && metaData.getChannelResList() != null
                                && metaData.getChannelResList().size() > 0) {
                            List<SimpleBean> list = new ArrayList<>();

                            for (int i = 0; i < metaData.getChannelResList().size(); i++) {
                                if (metaData.getChannelResList().get(i) != null
                                        && metaData.getChannelResList().get(i).getName() != null
                                        && metaData.getChannelResList().get(i).getChildren() != null) {
                                    SimpleBean levelZero = new SimpleBean(metaData.getChannelResList().get(i).getCode(), metaData.getChannelResList().get(i).getName(), metaData.getChannelResList().get(i));
                                    list.add(levelZero);
                                }
                            }
                            SalesToolkitConfig.channelList = list;
                            // The channel picker reloads with dateFormat 1 for a "经销商" root and 0
                            // otherwise, so a reopened picker keeps its root name.
                            showChannelPicker(meta, metaItem, dateFormat == 1 ? "经销商" : "厂端");
                        }
                    } else if (meta.equals("meta")) {
                        if (metaData != null
                                && metaData.getMetaDataList() != null
                                && metaData.getMetaDataList().size() > 0) {
                            SalesToolkitConfig.metaDataList = metaData.getMetaDataList();
                            // dateFormat passes through unchanged so that it reaches
                            // onMetaChildPicked.
                            showMetaPicker(meta, metaItem, dateFormat);
                        }
                    } else if (meta.equals("fail")) {
                        if (metaData != null && metaData.getFailReasonRes() != null
                                && metaData.getFailReasonRes().size() > 0) {
                            List<SimpleBean> list = new ArrayList<>();

                            for (int i = 0; i < metaData.getFailReasonRes().size(); i++) {
                                // Level-one fail reasons are keyed by id and cached in
                                // cachedSortOptions for showFailReasonPicker.
                                SimpleBean levelOne = new SimpleBean(metaData.getFailReasonRes().get(i).getId(), metaData.getFailReasonRes().get(i).getLevelOneReason(), metaData.getFailReasonRes().get(i));
                                list.add(levelOne);
                            }
                            SalesToolkitConfig.cachedSortOptions = list;
                            showFailReasonPicker(meta, metaItem);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                LeadFormBase.this.dismissProgress();
                ToastUtil.showShortToast(LeadFormBase.this.activity, msg);
            }
        });
    }

    /**
     * Empty hook; metaItem and dateFormat are whatever was passed to showMetaPicker.
     */
    protected void onMetaChildPicked(Entity_Children meta, String metaItem, int dateFormat) {

    }

    /**
     * Maps a range code to a day count and returns one less. Code 2 gives 7 and returns 6; codes 5
     * and 6 give 2 and return 1; codes 4 and 7 both return 29.
     */
    public int getRangeDays(int rangeNum) {
        int days = 0;
        switch (rangeNum) {
            case 1:
                days = 3;
                break;
            case 2:
                days = 7;
                break;
            case 3:
                days = 15;
                break;
            case 4:
                days = 30;
                break;
            case 7:
                days = 30;
                break;
            case 5:
            case 6:
                days = 2;
                break;
        }
        // The zero check keeps unmapped codes at 0 instead of turning them into -1.
        return days != 0 ? days - 1 : days;
    }

    /**
     * Fetches dealer data with no parameters, stores it in SalesToolkitConfig.orderDealerData and
     * passes it to onOrderDealerLoaded. If the data object is missing or does not parse, nothing
     * changes.
     */
    public void loadOrderDealer() {
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://api.example", "/order-admin/v1/dealer", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_OrderDealerData data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_OrderDealerData.class);
                    if (data != null) {
                        SalesToolkitConfig.orderDealerData = data;
                        onOrderDealerLoaded(data);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                ToastUtil.showShortToast(LeadFormBase.this.activity, msg);
            }
        });

    }

    /**
     * Empty hook; it runs only after orderDealerData has been replaced.
     */
    protected void onOrderDealerLoaded(Entity_OrderDealerData data) { }

    /**
     * Requests the users for the current role code and caches them in cachedTypeOptions as beans
     * keyed by userId and labelled by full name; no picker opens. SalesToolkitConfig.roleData must
     * already be set, because its code is read before the request.
     */
    public void loadVacationUsers(Activity context) {
        List<String> dataList = new ArrayList<>();
        dataList.add(SalesToolkitConfig.roleData.getCode());

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("roleCodes", dataList);

        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/battleup/lead/v1/vacation/user/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONArray("data" ) != null) {
                    List<Entity_PeopleData> dataList = ApiClient.parseArrayField(jsonObject, "data", Entity_PeopleData.class);
                    if (dataList != null && dataList.size() > 0) {
                        List<SimpleBean> list = new ArrayList<>();
                        for (Entity_PeopleData data : dataList) {
                            SimpleBean province = new SimpleBean(data.getUserId(), data.getFullName(), data);
                            list.add(province);
                        }
                        SalesToolkitConfig.cachedTypeOptions = list;
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                ToastUtil.showShortToast(context, msg);
            }
        });
    }

    /**
     * Chooses the list for one level of the province, city and area choice, shows it, and routes
     * the pick by bean type. With metaItem "city" and a province already picked, the four province
     * names checked below list the areas of their first child directly, as type 3; other provinces
     * list their cities as type 2. With no province picked, or any other metaItem, the cached
     * province list is shown. An empty cache triggers a load that returns here.
     */
    public void showAreaPicker(String meta, String metaItem) {
        if (SalesToolkitConfig.cachedGenderOptions != null && SalesToolkitConfig.cachedGenderOptions.size() > 0) {
            List<SimpleBean> regionProvince = new ArrayList<>();
            if (metaItem.equals("city")) {
                if (province != null && province.getChildren() != null) {
                    if (province.getNameCn().equals("上海市") || province.getNameCn().equals("北京市") || province.getNameCn().equals("重庆市") || province.getNameCn().equals("天津市")) {
                        if (province.getChildren().get(0) != null && (province.getChildren().get(0)).getChildren() != null) {
                            List<Entity_Area> area = (province.getChildren().get(0)).getChildren();
                            for (Entity_Area e : area) {
                                // These beans keep the province's code as their key while their
                                // object is the area.
                                SimpleBean city = new SimpleBean(province.getCode(), e.getNameCn(), e, 3);
                                regionProvince.add(city);
                            }
                        }
                    } else {
                        List<Entity_City> city = province.getChildren();
                        for (Entity_City e : city) {
                            SimpleBean region = new SimpleBean(e.getCode(), e.getNameCn(), e, 2);
                            regionProvince.add(region);
                        }
                    }
                } else {
                    regionProvince = SalesToolkitConfig.cachedGenderOptions;
                }
            } else {
                regionProvince = SalesToolkitConfig.cachedGenderOptions;
            }

            // Type 1 stores a province, type 2 a city and any other type an area, each followed by
            // its hook; choosing a new province leaves city and area as they were.
            new SingleChooseDialog(activity, regionProvince, item -> {
                if (item.type == 1) {
                    province = (Entity_Province) item.object;
                    onProvincePicked(province);
                } else if (item.type == 2) {
                    city = (Entity_City) item.object;
                    onCityPicked(city);
                } else {
                    area = (Entity_Area) item.object;
                    onAreaPicked(area);
                }
            }).show();
        } else {
            loadMetaDataAndShow(meta, metaItem, 0);
        }
    }

    protected void onProvincePicked(Entity_Province object) { }

    protected void onCityPicked(Entity_City object) { }

    protected void onAreaPicked(Entity_Area object) { }

    /**
     * Lists one channel level. "two" lists channelOne's children and "three" lists channelTwo's
     * children when that parent is set. Otherwise it finds the top entry whose name equals
     * sourceCode, lists its children and caches them in cachedCategoryOptions; if nothing matches,
     * the dialog opens with an empty list. An empty channel cache reloads with the dateFormat that
     * matches sourceCode.
     */
    public void showChannelPicker(String meta, String metaItem, String sourceCode) {
        if (SalesToolkitConfig.channelList != null && SalesToolkitConfig.channelList.size() > 0) {
            List<SimpleBean> channelZeros = new ArrayList<>();
            if (metaItem.equals("two") && channelOne != null && channelOne.getChildren() != null) {
                for (int i = 0; i < channelOne.getChildren().size(); i++) {
                    SimpleBean levelTwo = new SimpleBean(channelOne.getChildren().get(i).getCode(), channelOne.getChildren().get(i).getName(), channelOne.getChildren().get(i));
                    channelZeros.add(levelTwo);
                }
            } else if (metaItem.equals("three") && channelTwo != null && channelTwo.getChildren() != null) {
                for (int i = 0; i < channelTwo.getChildren().size(); i++) {
                    SimpleBean levelThree = new SimpleBean(channelTwo.getChildren().get(i).getCode(), channelTwo.getChildren().get(i).getName(), channelTwo.getChildren().get(i));
                    channelZeros.add(levelThree);
                }
            } else {
                List<SimpleBean> channel = SalesToolkitConfig.channelList;
                for (int i = 0; i < channel.size(); i++) {
                    // Only the first top entry with a matching name and a non-null object is used,
                    // because the loop breaks there.
                    if (channel.get(i) != null && channel.get(i).name != null && channel.get(i).name.equals(sourceCode)) {
                        if (channel.get(i).object != null) {
                            Entity_ChannelZero levelOfficialZero = (Entity_ChannelZero) channel.get(i).object;
                            for (int j = 0; j < levelOfficialZero.getChildren().size(); j++) {
                                SimpleBean channelOne = new SimpleBean(levelOfficialZero.getChildren().get(j).getCode(), levelOfficialZero.getChildren().get(j).getName(), levelOfficialZero.getChildren().get(j));
                                channelZeros.add(channelOne);
                            }
                            SalesToolkitConfig.cachedCategoryOptions = channelZeros;
                            break;
                        }
                    }
                }
            }

            // metaItem decides which type the chosen object is cast to; an object of another
            // level is ignored.
            new SingleChooseDialog(activity, channelZeros, item -> {
                if (metaItem.equals("one")) {
                    channelOne = (Entity_ChannelOne) item.object;
                    onChannelOnePicked(channelOne);
                } else if (metaItem.equals("two")) {
                    if (item.object instanceof Entity_ChannelTwo) {
                        channelTwo = (Entity_ChannelTwo) item.object;
                        onChannelTwoPicked(channelTwo);
                    }
                } else if (item.object instanceof Entity_ChannelThree) {
                    channelThree = (Entity_ChannelThree) item.object;
                    onChannelThreePicked(channelThree);
                }
            }).show();
        } else {
            loadMetaDataAndShow(meta, metaItem, "经销商".equals(sourceCode) ? 1 : 0);
        }
    }

    /**
     * Shows the children of the first cached meta group named metaItem, keyed by metaCode as text
     * and labelled by remark, and passes the chosen child with metaItem and dateFormat to
     * onMetaChildPicked. If no group has that name, nothing is shown and nothing reloads; only an
     * empty cache triggers a reload.
     */
    public void showMetaPicker(String meta, String metaItem, int dateFormat) {
        if (SalesToolkitConfig.metaDataList != null && SalesToolkitConfig.metaDataList.size() > 0) {
            List<SimpleBean> list = new ArrayList<>();

            for (int i = 0; i < SalesToolkitConfig.metaDataList.size(); i++) {
                if (SalesToolkitConfig.metaDataList.get(i) != null
                        && SalesToolkitConfig.metaDataList.get(i).getMetaName() != null
                        && SalesToolkitConfig.metaDataList.get(i).getMetaName()
                        .equals(metaItem)
                ) {
                    // 任务主题下拉列表排除部分选项
                    if (metaItem.equals("task_subject")) {
                        for (int j = 0; j < SalesToolkitConfig.metaDataList.get(i).getChildren().size(); j++) {
                            // A child is left out when its remark matches one of the three texts
                            // below; the remaining children keep their order.
                            if (!SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getRemark().equals("首次跟进")
                                    && !SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getRemark().equals("试驾完成")
                                    && !SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getRemark().equals("培育激活")) {
                                SimpleBean simpleBean = new SimpleBean(String.valueOf(SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getMetaCode()), SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getRemark(), SalesToolkitConfig.metaDataList.get(i).getChildren().get(j));
                                list.add(simpleBean);
                            }
                        }
                    } else {
                        for (int j = 0; j < SalesToolkitConfig.metaDataList.get(i).getChildren().size(); j++) {
                            SimpleBean simpleBean = new SimpleBean(String.valueOf(SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getMetaCode()), SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getRemark(), SalesToolkitConfig.metaDataList.get(i).getChildren().get(j));
                            list.add(simpleBean);
                        }
                    }

                    new SingleChooseDialog(activity, list, item -> {
                        onMetaChildPicked((Entity_Children) item.object, metaItem, dateFormat);
                    }).show();
                    // Returning after the first matching group means a later group with the same
                    // name is never shown.
                    return;
                }
            }
        } else {
            loadMetaDataAndShow(meta, metaItem, dateFormat);
        }
    }

    /**
     * Opens a ForwardDateDialog and passes the chosen time with startDateResId to onDatePicked.
     * The extra wheels are enabled after show: dateFormat 1 shows the hour wheel and 2 the hour
     * and minute wheels, while any other value keeps the dialog's default.
     */
    public void showStartDatePicker(int dateFormat, int startDateResId) {
        pickerDialog = new ForwardDateDialog(activity, (calendar) -> {
            onDatePicked(calendar.getTime(), startDateResId);
        });
        pickerDialog.show();
        if (dateFormat == 1) {
            pickerDialog.showHourWheel();
        } else if (dateFormat == 2) {
            pickerDialog.showHourAndMinuteWheels();
        }
    }

    /**
     * Opens a DateSelectorDialog2 whose chosen time goes to onDatePicked with finalType unchanged.
     * After show, dateFormat 1 calls showHourWheel and 2 calls showTimeWheels; other values add
     * nothing.
     */
    public void showDateRangePicker(int dateFormat, int finalType) {
        dateDialog = new DateSelectorDialog2(this.activity, calendar -> {
            onDatePicked(calendar.getTime(), finalType);
        });
        dateDialog.show();
        if (dateFormat == 1) {
            dateDialog.showHourWheel();
        } else if (dateFormat == 2) {
            dateDialog.showTimeWheels();
        }
    }


    /**
     * Builds a picker limited to startDate through endDate that opens on startDate; the chosen
     * date goes to onDatePicked with dateType.
     */
    public void showTimePicker(int mDateFormat, int dateType, Calendar startDate, Calendar endDate) {
        TimePickerBuilder mTimePickerBuilder = new TimePickerBuilder(activity, (date, v) -> {
            onDatePicked(date, dateType);
        });

        boolean isShowHourAndMinute = mDateFormat >= 0;
        boolean isShowMinute = mDateFormat >= 1;
        boolean isShowSecond = mDateFormat >= 2;

        // The six flags go to setType in order. mDateFormat 0 gives
        // {true,true,true,false,false,false} and 2 gives {true,true,true,true,true,false}; a
        // negative value clears every flag after the second, and the last flag is always false.
        boolean[] datePickType = new boolean[]{true, true, isShowHourAndMinute, isShowMinute, isShowSecond, false};
        mTimePickerBuilder.setType(datePickType)
                .setCancelColor(ColorHelper.getColor(R.color.green))
                .setSubmitColor(ColorHelper.getColor(R.color.green))
                .setRangDate(startDate, endDate)
                .setTitleText("选择日期")
                .setTextColorCenter(ColorHelper.getColor(R.color.black66))
                .setDate(startDate)
                .build().show();
    }

    /**
     * With metaItem "two" and a level-one reason already picked, it lists that reason's level-two
     * reasons; otherwise it lists the cached level-one reasons. A "one" pick stores
     * levelOneFailReason. A "two" pick is stored only when it is a level-two object, so a "two"
     * picker that fell back to level-one reasons ignores the pick, as does any other metaItem.
     */
    public void showFailReasonPicker(String meta, String metaItem) {
        if (SalesToolkitConfig.cachedSortOptions != null && SalesToolkitConfig.cachedSortOptions.size() > 0) {
            List<SimpleBean> sort = new ArrayList<>();
            if (metaItem.equals("two") && levelOneFailReason != null && levelOneFailReason.getLevelTwoReasons() != null) {
                for (int i = 0; i < levelOneFailReason.getLevelTwoReasons().size(); i++) {
                    SimpleBean levelTwo = new SimpleBean(levelOneFailReason.getLevelTwoReasons().get(i).getId(), levelOneFailReason.getLevelTwoReasons().get(i).getLevelTwoReason(), levelOneFailReason.getLevelTwoReasons().get(i));
                    sort.add(levelTwo);
                }
            } else {
                sort = SalesToolkitConfig.cachedSortOptions;
            }

            new SingleChooseDialog(activity, sort, item -> {
                if (metaItem.equals("one")) {
                    levelOneFailReason = (Entity_FailReasonOne) item.object;
                    onFailReasonOnePicked(levelOneFailReason);
                } else if (metaItem.equals("two") && item.object instanceof Entity_FailReasonTwo) {
                    levelTwoFailReason = (Entity_FailReasonTwo) item.object;
                    onFailReasonTwoPicked(levelTwoFailReason);
                }
            }).show();
        } else {
            loadMetaDataAndShow(meta, metaItem, 0);
        }
    }

    /**
     * Empty hook shared by the three date and time pickers; the int is whatever id the caller
     * passed.
     */
    protected void onDatePicked(Date date, int endDateResId) {
    }

    protected void onFailReasonTwoPicked(Entity_FailReasonTwo levelTwoFailReason) {

    }

    protected void onFailReasonOnePicked(Entity_FailReasonOne levelOneFailReason) {

    }

    /**
     * Receives the count that loadHomeInfo reads for role levels 4 and 5.
     */
    protected void onCountLoaded(int count) {

    }

    /**
     * Fetches the automatic grade for code and passes the number, with its getGradeLabel text, to
     * onAutoGradeLoaded. optInt yields 0 when data is missing or cannot be read as a number, and 0
     * maps to an empty label.
     */
    public void loadAutoGrade(Activity context, String code) {
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://api.example", "/3rd-party/leads/battleup/lead/v1/autoGrade/" + code, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                int grade = jsonObject.optInt("data");
                onAutoGradeLoaded(grade, getGradeLabel(grade));
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                ToastUtil.showShortToast(context, msg);
            }
        });
    }

    protected void onAutoGradeLoaded(int grade, String gradeLabel) {

    }

    /**
     * Offers two fixed beans keyed "1" and "0" whose object is the view id, then hands the chosen
     * bean and the view id to onYesNoPicked.
     */
    public void showYesNoPicker(int viewResId) {
        List<SimpleBean> yesNo = new ArrayList<>();
        SimpleBean yes = new SimpleBean("1", "是", viewResId);
        SimpleBean no = new SimpleBean("0", "否", viewResId);
        yesNo.add(yes);
        yesNo.add(no);
        new SingleChooseDialog(activity, yesNo, item -> {
            onYesNoPicked(item, viewResId);
        }).show();
    }

    protected void onYesNoPicked(SimpleBean item, int viewResId) {

    }

    /**
     * Requests up to 200 in-progress campaigns for the dealer. They are filtered by channel only
     * when channelThree was picked earlier. The passed activity, not the fragment's field, hosts
     * the dialog and the failure toast, and viewResId comes back with the pick in
     * onActivityPicked.
     */
    public void loadActivityList(Activity activity, int viewResId, String dealerCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("dealerCode", dealerCode);
        params.put("status", "In Progress");
        params.put("pageNo", 1);
        params.put("pageSize", 200);
        if (channelThree != null) {
            params.put("channelCode", channelThree.getCode());
        }
        HttpRequestHelper.postForm("https://api.example", "/campaign-admin/internal/campaign/v1/activityPageList", params, new LeadFormActivityListCallback(this, activity, viewResId));
    }

    protected void onActivityPicked(Entity_Activity activity, int viewResId) {

    }

    /**
     * Prefetches one car-config level for a brand and shows nothing. It keeps at most the first
     * ten entries, labels them as CarConfigCallback does, and caches them in
     * SalesToolkitConfig.carTypeList5 or carTypeList6 for the two brand codes checked below. Any
     * other brand code is fetched but not stored.
     */
    public void loadCarConfig(String type, String brandCode) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("type", type);
        params.put("brandCode", brandCode);

        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/collection/metadata/car-config", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONArray("data") != null) {
                    List<Entity_CarData> dataList = ApiClient.parseArrayField(jsonObject, "data", Entity_CarData.class);
                    if (dataList != null && dataList.size() > 0) {
                        List<SimpleBean> list = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            // From the eleventh entry on, entries are skipped, although the loop
                            // still visits them.
                            if (i < 10) {
                                SimpleBean bean = new SimpleBean(dataList.get(i).getTypeCode(), type.equals("3") ? dataList.get(i).getTypeCode() : dataList.get(i).getTypeName(), dataList.get(i));
                                list.add(bean);
                            }
                        }

                        if (brandCode.equals("JAG")) {
                            SalesToolkitConfig.carTypeList5 = list;
                        } else if (brandCode.equals("LAN")) {
                            SalesToolkitConfig.carTypeList6 = list;
                        }

                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                ToastUtil.showShortToast(LeadFormBase.this.activity, msg);
            }
        });
    }

    protected void onCarPicked(Entity_CarData object, String type, int position) {

    }

    /**
     * Shows progress and requests one car-config level, each type adding one more parent code: "2"
     * sends brandCode, "3" adds modelCode, "4" adds modelYear, and "5" or "6" add configCode. Type
     * "1" and any other value send only type. CarConfigCallback dismisses progress, opens the
     * picker and carries position on to CarConfigPickListener.
     */
    public void loadCarConfigLevel(String type, String brandCode, String modelCode, String modelYear, String configCode, int position) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("type", type);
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

        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/collection/metadata/car-config", params, new CarConfigCallback(this, type, position));

    }

    /**
     * Empty here; for role levels 4 and 5, loadHomeInfo returns early until this dealer data
     * exists.
     */
    protected void onDealerLoaded(Entity_DealerData data) { }

    /**
     * Fetches the dealer, stores it in SalesToolkitConfig.dealerData and passes it to
     * onDealerLoaded. If the data object is missing, dealerData stays null, so the next
     * loadHomeInfo for levels 4 and 5 requests it again.
     */
    public void loadPortalDealer() {
        TreeMap<String, Object> params = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://api.example", "/portal-admin/rdss/v1/dealer", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                if (jsonObject.optJSONObject("data") != null) {
                    Entity_DealerData data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_DealerData.class);
                    if (data != null) {
                        SalesToolkitConfig.dealerData = data;
                        onDealerLoaded(data);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                ToastUtil.showShortToast(LeadFormBase.this.activity, msg);
            }
        });

    }

    /**
     * Returns a new Calendar set to now plus rangeDays days, keeping the time of day; both ends
     * are formatted only for the debug log. For example, getRangeDays(2) gives 6, which lands six
     * days ahead; a negative value moves back, and Calendar.add handles rolling past the end of a
     * year.
     */
    public Calendar buildDateRange(int rangeDays) {
        Date startDate;
        Date endDate;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startDate = c.getTime();
        String sDate = formatter.format(startDate);
        Log.d("sssss", "startDate:" + sDate);
        c.add(Calendar.DAY_OF_YEAR, rangeDays);
        endDate = c.getTime();
        String eDate = formatter.format(endDate);
        Log.d("sssss", "endDate:" + eDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        return endCalendar;
    }

    /**
     * Maps grades 1 to 5 to the letters H, A, B, C and N and grade 6 to the text below; 0 or any
     * other number gives an empty string.
     */
    public String getGradeLabel(int grade) {
        String gradeLabel = "";
        if (grade == 1) {
            gradeLabel = "H";
        } else if (grade == 2) {
            gradeLabel = "A";
        } else if (grade == 3) {
            gradeLabel = "B";
        } else if (grade == 4) {
            gradeLabel = "C";
        } else if (grade == 5) {
            gradeLabel = "N";
        } else if (grade == 6) {
            gradeLabel = "待判定";
        }
        return gradeLabel;
    }

    /**
     * The path depends on role level. Levels 1 and 3 share the user path, 2 uses the manager path,
     * and 4 and 5 use the used-car path with the dealer code. Any other level leaves the path "".
     * A missing user leaves the path ending in "/"; a missing dealer is loaded first
     * (loadPortalDealer), and onDealerLoaded asks again. grade is sent only for levels other than
     * 4 and 5, and only when it is nonzero. Progress is dismissed on both outcomes but never shown
     * here.
     */
    public void loadHomeInfo(Activity context, int grade) {
        String suffix = "";
        switch (SalesToolkitConfig.getRoleLevel()) {
            case 1:
                suffix = "/3rd-party/leads/battleup/lead-follow-up/v1/data/" + (SalesToolkitConfig.currentUser != null ? SalesToolkitConfig.currentUser.getUserId() : "");
                break;
            case 2:
                suffix = "/3rd-party/leads/battleup/lead-follow-up/v1/data/manger/" + (SalesToolkitConfig.currentUser != null ? SalesToolkitConfig.currentUser.getUserId() : "");
                break;
            case 3:
                suffix = "/3rd-party/leads/battleup/lead-follow-up/v1/data/" + (SalesToolkitConfig.currentUser != null ? SalesToolkitConfig.currentUser.getUserId() : "");
                break;
            case 4:
            case 5:
                if (SalesToolkitConfig.dealerData == null) {
                    loadPortalDealer();
                    return;
                }
                suffix = "/3rd-party/leads/battleup/used-car/v1/data/" + (SalesToolkitConfig.dealerData != null ? SalesToolkitConfig.dealerData.getCode() : "");
                break;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        if (SalesToolkitConfig.getRoleLevel() != 4 && SalesToolkitConfig.getRoleLevel() != 5 && grade != 0) {
            params.put("grade", grade);
        }
        HttpRequestHelper.getWithParams("https://api.example", suffix, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                LeadFormBase.this.dismissProgress();
                // The role level is read again here. Levels 4 and 5 take data as a plain int into
                // retryCount, and getInt throws if it is missing or not numeric, which skips
                // onCountLoaded. Other levels parse a home-info object.
                if (SalesToolkitConfig.getRoleLevel() == 4 || SalesToolkitConfig.getRoleLevel() == 5) {
                    SalesToolkitConfig.retryCount = jsonObject.getInt("data");
                    onCountLoaded(SalesToolkitConfig.retryCount);
                } else {
                    if (jsonObject.optJSONObject("data") != null) {
                        Entity_HomeInfo data = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_HomeInfo.class);
                        if (data != null) {
                            SalesToolkitConfig.homeInfo = data;
                            onHomeInfoLoaded(data);
                            // loadApprovals starts only after home info is stored and
                            // onHomeInfoLoaded has run.
                            loadApprovals();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                LeadFormBase.this.dismissProgress();
                ToastUtil.showShortToast(context, msg);
            }
        });
    }

    /**
     * Searches every cached group named childMetaCode and returns the first child whose metaCode
     * equals metaCode; unlike getMetaItems, it goes on to later groups with the same name. It
     * returns null for an empty cache or no match, and never loads.
     */
    public Entity_Children findMetaChild(String childMetaCode, int metaCode) {
        if (SalesToolkitConfig.metaDataList != null && SalesToolkitConfig.metaDataList.size() > 0) {
            for (int i = 0; i < SalesToolkitConfig.metaDataList.size(); i++) {
                if (SalesToolkitConfig.metaDataList.get(i) != null
                        && SalesToolkitConfig.metaDataList.get(i).getMetaName() != null
                        && SalesToolkitConfig.metaDataList.get(i).getMetaName().equals(childMetaCode)) {
                    for (int j = 0; j < SalesToolkitConfig.metaDataList.get(i).getChildren().size(); j++) {
                        if (SalesToolkitConfig.metaDataList.get(i).getChildren().get(j).getMetaCode() == metaCode) {
                            return SalesToolkitConfig.metaDataList.get(i).getChildren().get(j);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Empty hook; it runs before loadApprovals is started.
     */
    protected void onHomeInfoLoaded(Entity_HomeInfo data) {

    }


}
