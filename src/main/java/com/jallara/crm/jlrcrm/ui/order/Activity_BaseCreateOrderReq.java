/*
 * Base screen for creating and editing orders: it fetches the option data an order form needs over
 * HTTP, keeps it in package-visible fields, and tells subclasses through empty protected hooks
 * that they override. Car choices load as a cascade: loadCarSeries, then loadModelYears,
 * loadCarModelYearChildren, loadExteriorColors and loadCarTrims, and each later step attaches its
 * list to the entity it was given. A picture upload is a chain of three requests: previewUpload
 * gets an upload address, uploadToS3 sends the file there, and fetchPicture gets the display
 * address before calling onPicUploaded. Brand series lists and purchase methods are cached in
 * SharedPreferences: restoreCachedCarLists reads them, and saveCachedCarLists writes them from
 * onStop, but only once dataChanged has been set. submitOrder and editOrder send the order maps
 * and close the screen when the server returns code "0".
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderActivity;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderPic;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarModelYear;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarModelYearChildren;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarNeiShi;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarSeries;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarWaiShi;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;
import com.jallara.crm.jlrcrm.entity.upload.Entity_UploadData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.SharedPreferencesHelper;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.ErrorResponse;
import com.jallara.crm.jlrcrm.util.net.HttpCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.net.HttpUtils;
import com.jallara.crm.jlrcrm.util.net.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.endpoint.SalesToolkitConfig;

/**
 * Subclasses read the list fields below and override the on...Loaded hooks; every hook in this
 * class is empty, so a load with no override only fills fields and sets dataChanged.
 */
public class Activity_BaseCreateOrderReq extends BaseActivity {
    /**
     * Filled by loadOptions when the first returned entry's dict type starts with
     * "CustomerCategory"; it is not written to the preference cache.
     */
    List<Entity_Order_LoseParams> customerCategories;
    /**
     * Set by loadCarSeries for brand "LAN" or by restoreCachedCarLists from key "LAN_car_list";
     * saved back under that key in saveCachedCarLists.
     */
    List<Entity_CarSeries> lanCarSeries;
    /**
     * Set by loadCarSeries for brand "JAG" or restored from key "jag_car_list"; each entry has its
     * brand set and a local cover drawable when it comes from the server.
     */
    List<Entity_CarSeries> jagCarSeries;
    /**
     * Filled from the "OwnerType" dictionary, after which onOwnerTypesLoaded runs.
     */
    List<Entity_Order_LoseParams> ownerTypeList;
    /**
     * loadOptions("OrderType") builds this list locally from the role code and the user flags and
     * never sends a request for it.
     */
    List<Entity_Order_LoseParams> orderTypeList;
    /**
     * Filled from the "PurchaseMethod" dictionary and cached under key "car_order_pay_type".
     */
    List<Entity_Order_LoseParams> purchaseMethods;
    /**
     * Replaced by loadActivityList when the server returns code "0"; no hook fires, so subclasses
     * read the field directly.
     */
    List<Entity_OrderActivity> activityList;
    // 跨界合作混改类型
    List<Entity_Order_LoseParams> crossIndustryList;

    // 是否修改了数据
    boolean dataChanged;

    /**
     * Compared with "demo_car", "jlr_vip", "jlr_employee" and "retail" when deciding request
     * parameters and order types.
     */
    String userType;
    /**
     * Used with isSpecialUser to decide whether the color and trim requests carry
     * isTransparentOrder.
     */
    boolean isNormalUser;
    /**
     * When true, loadOptions calls equals on userType, so userType must be non-null before order
     * types are built.
     */
    boolean isSpecialUser;
    /**
     * Sent as productStatus with every metadata request in the car cascade.
     */
    String productStatus;
    /**
     * Value sent as isTransparentOrder when the user rule in loadExteriorColors or loadCarTrims
     * lets it through.
     */
    boolean transparentOrder;
    String extraInfo;

    /**
     * Defaults to true, so sales managers and key-account roles are offered only demo, VIP or
     * employee order types unless a subclass clears it before loadOptions("OrderType").
     */
    boolean demoMode = true;

    // 车系代码对应的封面图
    static Map<String, Integer> jagCoverMap = new HashMap<>();
    /**
     * Keys must match seriesCode exactly, spaces included, as in "L663 110"; a code that is absent
     * gets the default grid image.
     */
    static Map<String, Integer> lanCoverMap = new HashMap<>();

    static {
        // Filled once when the class loads; both maps are static and shared by every instance.
        jagCoverMap.put("X152", R.drawable.img_car_series_x152_cover);
        jagCoverMap.put("X260L", R.drawable.img_car_series_x260l_cover);
        jagCoverMap.put("X540", R.drawable.img_car_series_x540_cover);
        jagCoverMap.put("X760L", R.drawable.img_car_series_x760l_cover);
        jagCoverMap.put("X761", R.drawable.img_car_series_x761_cover);
        lanCoverMap.put("L460", R.drawable.img_car_series_l460_cover);
        lanCoverMap.put("L461", R.drawable.img_car_series_l461_cover);
        lanCoverMap.put("L462", R.drawable.img_car_series_l462_cover);
        lanCoverMap.put("L550", R.drawable.img_car_series_l550_cover);
        lanCoverMap.put("L551L", R.drawable.img_car_series_l551l_cover);
        lanCoverMap.put("L560", R.drawable.img_car_series_l560_cover);
        lanCoverMap.put("L663 90", R.drawable.img_car_series_l663_90_cover);
        lanCoverMap.put("L663 110", R.drawable.img_car_series_l663_110_cover);
        lanCoverMap.put("L663 130", R.drawable.img_car_series_l663_130_cover);
    }

    /**
     * Sends the file as a multipart post; on code "0" it only logs the result, and on any other
     * code it shows an upload-failed toast.
     */
    @Deprecated
    protected void uploadFileToAws(File file, int pos) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("file", file);
        HttpRequestHelper.postFiles("https://api.example", "/order-admin/aws/s3/upload", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                if ("0".equals(jsonObject.optString("code"))) {
                    String res = jsonObject.toString();
                    logger.info("上传文件result=" + res);
                    TextUtils.isEmpty(jsonObject.optString("data"));
                } else {
                    ToastUtil.showShortToast(Activity_BaseCreateOrderReq.this, "上传失败");
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("上传文件onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    /**
     * End of the upload chain: pos passes unchanged from previewUpload through uploadToS3 and
     * fetchPicture, so a subclass can tell which picture slot the result belongs to.
     */
    protected void onPicUploaded(Entity_OrderPic orderPic, int pos) {
        // 子类实现回调
    }

    /**
     * Static bridge that runs the private fetchPicture on an explicit activity instance;
     * uploadToS3's callback reaches the next step through it.
     */
    static void fetchPictureOf(Activity_BaseCreateOrderReq activity, File mFile, Entity_UploadData response, int pos) {
        activity.fetchPicture(mFile, response, pos);
    }

    /**
     * Static bridge to the private showErrorMessage, for code that holds an activity reference.
     */
    static void showErrorMessageOf(Activity_BaseCreateOrderReq activity, String message) {
        activity.showErrorMessage(message);
    }

    /**
     * Third step of the upload chain: it sends the stored path from the upload response and
     * receives, in "data", the address used to show the picture.
     */
    private void fetchPicture(File mFile, Entity_UploadData response, int pos) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("fileName", response.getPath());
        HttpRequestHelper.getWithParams("https://api.example", "/3rd-party/leads/s3/show", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                try {
                    logger.info("jsonObject:" + jsonObject.toString());
                    // A missing "data" or "code" falls to the else branch, which shows the server
                    // msg or a generic failure toast.
                    if (!jsonObject.isNull("data") && "0".equals(jsonObject.optString("code"))) {
                        // The picture keeps the local file, the stored path and the returned
                        // address, and is passed with flag true to the subclass hook.
                        Entity_OrderPic orderPic = new Entity_OrderPic(mFile, response.getPath(), jsonObject.getString("data").toString(), true);
                        onPicUploaded(orderPic, pos);
                    } else {
                        // Shows the server's msg when it has one and "上传失败" when msg is empty or
                        // missing.
                        ToastUtil.showShortToast(activity, TextUtils.isEmpty(jsonObject.optString("msg")) ? "上传失败" : jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from the subclass hook are printed here and do
                    // not leave the callback.
                    e.printStackTrace();
                }
            }

            // A network failure at this step only dismisses the dialog and logs; the user gets no
            // toast.
            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                logger.info("message:" + message);
            }
        });
    }

    /* *
     * 获取上传地址，成功后上传文件
     * */
    protected void previewUpload(File mFile, int pos) {
        // Only the bare file name is sent, with the constant source "order"; the server answers
        // with the address to upload to.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("fileName", mFile.getName());
        params.put("source", "order");
        HttpRequestHelper.postForm("https://api.example", "/3rd-party/leads/s3/upload", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                logger.info("previewUpload-jsonObject:" + jsonObject.toString());
                // Goes on only when "data" is a JSON object and code is "0"; getString, unlike
                // optString, throws when "code" is absent.
                if (jsonObject.optJSONObject("data") != null && jsonObject.getString("code").equals("0")) {
                    Entity_UploadData response = ApiClient.parseJsonObject(jsonObject.getJSONObject("data"), Entity_UploadData.class);
                    // A null parse result ends the chain quietly, and neither a toast nor the hook
                    // appears.
                    if (null != response) {
                        uploadToS3(mFile, response, pos);
                    }
                } else {
                    // getString throws when the failure response has no "msg" key.
                    ToastUtil.showShortToast(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                showErrorMessage(message);
                logger.info("message:" + message);
            }
        });
    }

    /*
     *  上传照片到s3
     * */
    protected void uploadToS3(File mFile, Entity_UploadData response, int pos) {
        // Without an upload address the chain stops before any progress dialog is shown.
        if (TextUtils.isEmpty(response.getUploadUrl())) {
            return;
        }
        showProgress();

        // One entry, under the form field name "file", is added to the request.
        Map<String, File> params = new TreeMap<>();
        params.put("file", mFile);
        RequestParams requestParams = new RequestParams(response.getUploadUrl());
        for (String key : params.keySet()) {
            requestParams.addFile(key, params.get(key));
        }
        // The file goes straight to the address the server returned, through HttpUtils rather than
        // HttpRequestHelper.
        HttpUtils.uploadFile(requestParams, new HttpCallback() {
            @Override
            public void onError(ErrorResponse error) {
                dismissProgress();
                logger.info("message:" + error.toString());
            }

            // The response body is only logged; the same response and pos go on to fetchPicture,
            // which needs response.getPath().
            @Override
            public void onSuccess(String resp) {
                dismissProgress();
                try {
                    logger.info("uploadFile-response:" + resp);
                    fetchPictureOf(Activity_BaseCreateOrderReq.this, mFile, response, pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 子类实现回调
    protected void onNeiShiLoaded(List<Entity_CarNeiShi> data, int position) {
    }

    // 子类实现回调
    protected void onWaiShiLoaded(List<Entity_CarWaiShi> data, int position) {
    }

    /**
     * Exterior colors depend only on the configuration code, so this must run before loadCarTrims,
     * which also needs the chosen color code.
     */
    protected void loadExteriorColors(Entity_CarModelYearChildren carModel, int position) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("configCode", carModel.getModelCode());
        // isTransparentOrder is sent when a special user's type is non-empty and none of the three
        // listed values, or else whenever the user is not a normal user. Example: isSpecialUser
        // true, userType "demo_car", isNormalUser true leaves it out; the same case with
        // isNormalUser false sends it.
        if (isSpecialUser && !TextUtils.isEmpty(userType) && !userType.equals("demo_car") && !userType.equals("jlr_vip") && !userType.equals("jlr_employee")) {
            params.put("isTransparentOrder", transparentOrder);
        } else if (!isNormalUser) {
            params.put("isTransparentOrder", transparentOrder);
        }
        params.put("productStatus", productStatus);
        HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/v1/color", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String res = jsonObject.toString();
                logger.info("查询外饰=" + res);

                // getJSONArray throws when "data" is missing or is not an array.
                List<Entity_CarWaiShi> waiShiList = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_CarWaiShi.class);
                // Each color is tagged with the configuration code so that it can be linked back
                // to its model.
                if (waiShiList != null) {
                    for (int i = 0; i < waiShiList.size(); i++) {
                        waiShiList.get(i).setParentCarDetailCode(carModel.getModelCode());
                    }
                }
                // A null list is still stored on the model and passed to onWaiShiLoaded.
                carModel.setWaiShiList(waiShiList);
                // Once set, dataChanged is not cleared anywhere in this class, so every later
                // onStop writes the cached lists again.
                dataChanged = true;
                onWaiShiLoaded(waiShiList, position);

            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("查询外饰onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    /**
     * carSeries must already carry its brand, which loadCarSeries and restoreCachedCarLists set,
     * because the request sends brandCode from it.
     */
    protected void loadCarModelYearChildren(Entity_CarSeries carSeries, Entity_CarModelYear parentCarYear, int position) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("brandCode", carSeries.getBrand());
        params.put("seriesCode", carSeries.getSeriesCode());
        params.put("modelYear", parentCarYear.getModelYear());
        params.put("productStatus", productStatus);
        HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/v1/config-year", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String res = jsonObject.toString();
                logger.info("根据品牌+车系+年款查询车型=" + res);
                List<Entity_CarModelYearChildren> modelYearChildrenList = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_CarModelYearChildren.class);
                if (modelYearChildrenList != null) {
                    for (int i = 0; i < modelYearChildrenList.size(); i++) {
                        // Each configuration records the model year it came from.
                        modelYearChildrenList.get(i).setParentCarYearCode(parentCarYear.getModelYear());
                    }
                }
                // The list is attached to the year object the caller passed, so it lands in the
                // series tree only when that object came from it.
                parentCarYear.setCarModelYearChildrenList(modelYearChildrenList);

                onConfigYearLoaded(position);
                dataChanged = true;
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("根据品牌+车系+年款查询车型onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    // 子类实现
    protected void onCarModelYearChosen(Entity_CarSeries carSeries, Entity_CarModelYear carModelYear, int position) {
    }

    // 子类使用
    protected void onConfigYearLoaded(int position) {

    }

    /**
     * Same user rule and response handling as loadExteriorColors, with colorCode added so only
     * trims that fit that color come back.
     */
    protected void loadCarTrims(Entity_CarModelYearChildren carModel, int position, String colorCode) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("configCode", carModel.getModelCode());
        if (isSpecialUser && !TextUtils.isEmpty(userType) && !userType.equals("demo_car") && !userType.equals("jlr_vip") && !userType.equals("jlr_employee")) {
            params.put("isTransparentOrder", transparentOrder);
        } else if (!isNormalUser) {
            params.put("isTransparentOrder", transparentOrder);
        }
        params.put("productStatus", productStatus);
        params.put("colorCode", colorCode);
        HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/v1/trim", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String res = jsonObject.toString();
                logger.info("查询内饰=" + res);
                List<Entity_CarNeiShi> neiShiList = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_CarNeiShi.class);
                if (neiShiList != null) {
                    for (int i = 0; i < neiShiList.size(); i++) {
                        neiShiList.get(i).setParentCarDetailCode(carModel.getModelCode());
                    }
                }
                carModel.setNeiShiList(neiShiList);
                // Both trim hooks fire: onTrimsLoaded with the position only, then onNeiShiLoaded
                // with the list once dataChanged has been set.
                onTrimsLoaded(position);

                dataChanged = true;
                onNeiShiLoaded(neiShiList, position);
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("查询内饰onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    protected void onTrimsLoaded(int position) {
    }

    /**
     * Needs the series' brand and code; the years returned are attached to carSeries, and each one
     * records its series code.
     */
    protected void loadModelYears(Entity_CarSeries carSeries, int position) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("brandCode", carSeries.getBrand());
        params.put("seriesCode", carSeries.getSeriesCode());
        params.put("productStatus", productStatus);
        HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/v1/model-year", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String res = jsonObject.toString();
                logger.info("汽车carSeries=" + carSeries.getSeriesName() + " -" + carSeries.getSeriesCode());
                logger.info("汽车年款=" + res);
                List<Entity_CarModelYear> modelYearList = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_CarModelYear.class);

                if (modelYearList != null) {
                    for (int i = 0; i < modelYearList.size(); i++) {
                        modelYearList.get(i).setParentCarSeriesCode(carSeries.getSeriesCode());
                    }
                }

                // 设置汽车的年款列表
                carSeries.setModelYearList(modelYearList);
                // The position given by the caller is passed to the hook unchanged.
                onModelYearLoaded(position);
                dataChanged = true;
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("年款参数onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    protected void onModelYearLoaded(int position) {
    }

    /**
     * Only "JAG" and "LAN" results are kept in fields; for any other brand the entries are tagged,
     * but onSeriesLoaded still fires and the list is dropped.
     */
    protected void loadCarSeries(String brand, int position) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("brandCode", brand);
        params.put("productStatus", productStatus);
        HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/v1/series", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String res = jsonObject.toString();
                logger.info("汽车参数=" + res);
                List<Entity_CarSeries> carSeries = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_CarSeries.class);
                // A null or empty list leaves the fields, dataChanged and the hook untouched.
                if (carSeries != null && carSeries.size() > 0) {

                    for (int i = 0; i < carSeries.size(); i++) {
                        // Tagging each series with its brand lets the later loaders send brandCode
                        // from the series alone.
                        carSeries.get(i).setBrand(brand);
                    }

                    logger.info("汽车数量=" + carSeries.size());
                    if ("JAG".equals(brand)) {
                        jagCarSeries = carSeries;
                        jagCarSeries.forEach(carSeries1 -> applyJagCover(carSeries1));
                    }
                    if ("LAN".equals(brand)) {
                        lanCarSeries = carSeries;
                        lanCarSeries.forEach(carSeries1 -> applyLanCover(carSeries1));
                    }

                    // 各种子类通知
                    onSeriesLoaded(brand, position);

                    dataChanged = true;
                }

            }

            // Example: series code "X540" gets its mapped cover; a code absent from the map gets
            // grid_default_img_jr.
            private void applyJagCover(Entity_CarSeries carSeries) {
                int coverImg = Optional.ofNullable(jagCoverMap.get(carSeries.getSeriesCode())).orElse(R.drawable.grid_default_img_jr);
                carSeries.setLocalCarSeriesCover(coverImg);
            }

            // Same lookup against the LAN map; the cover is stored on the entity, so it goes into
            // the cached JSON too.
            private void applyLanCover(Entity_CarSeries carSeries1) {
                int coverImg = Optional.ofNullable(lanCoverMap.get(carSeries1.getSeriesCode())).orElse(R.drawable.grid_default_img_jr);
                carSeries1.setLocalCarSeriesCover(coverImg);
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("订单参数onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    protected void onSeriesLoaded(String brand, int position) {
    }

    /**
     * "OrderType" is built at once from the role; every other type is requested as a dictionary,
     * and the reply is routed by the first entry's dict type, not by the type asked for.
     */
    protected void loadOptions(String type) {
        if ("OrderType".equals(type)) {
            // 订单类型不请求接口，按角色本地生成
            orderTypeList = new ArrayList<>();
            // Example: a sales_manager with demoMode false, isSpecialUser true and userType
            // "retail" gets retail and fleet; with userType "demo_car" only retail; with
            // isSpecialUser false, retail and fleet again.
            switch (SalesToolkitConfig.getRoleCode()) {
                case "sales_manager":
                    if (demoMode) {
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "demo_car", "试驾车", "订单类型"));
                    } else {
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "retail", "零售", "订单类型"));
                        if (isSpecialUser && userType.equals("retail")) {
                            orderTypeList.add(new Entity_Order_LoseParams("OrderType", "fleet", "大客户", "订单类型"));
                        } else if (!isSpecialUser) {
                            orderTypeList.add(new Entity_Order_LoseParams("OrderType", "fleet", "大客户", "订单类型"));
                        }
                    }
                    break;
                // Both key-account roles share this branch; in demo mode they get the VIP and
                // employee types instead of the demo-car type.
                case "key_account_consultants":
                case "key_account_manager":
                    if (demoMode) {
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "jlr_vip", "厂家VIP", "订单类型"));
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "jlr_employee", "厂家员工购车", "订单类型"));
                    } else {
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "retail", "零售", "订单类型"));
                        if (isSpecialUser && userType.equals("retail")) {
                            orderTypeList.add(new Entity_Order_LoseParams("OrderType", "fleet", "大客户", "订单类型"));
                        } else if (!isSpecialUser) {
                            orderTypeList.add(new Entity_Order_LoseParams("OrderType", "fleet", "大客户", "订单类型"));
                        }
                    }
                    break;
                // For other roles demoMode has no effect: retail always, and fleet under the same
                // user rule as above.
                default:
                    orderTypeList.add(new Entity_Order_LoseParams("OrderType", "retail", "零售", "订单类型"));
                    if (isSpecialUser && userType.equals("retail")) {
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "fleet", "大客户", "订单类型"));
                    } else if (!isSpecialUser) {
                        orderTypeList.add(new Entity_Order_LoseParams("OrderType", "fleet", "大客户", "订单类型"));
                    }
                    break;
            }
            // 子类去实现事件
            onOrderTypesLoaded();
        } else {
            showProgress();
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("dictType", type);
            HttpRequestHelper.getWithParams("https://api.example", "/metadata/order/common/v1/dict", params, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws Exception {
                    dismissProgress();
                    String res = jsonObject.toString();
                    logger.info("订单参数=" + res);
                    List<Entity_Order_LoseParams> orderParams = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_Order_LoseParams.class);
                    // An empty or null reply changes nothing and fires no hook.
                    if (orderParams != null && orderParams.size() > 0) {
                        // Only purchase methods and customer categories set dataChanged; the other
                        // types fire their hooks instead, and an unrecognised dict type is
                        // dropped.
                        if ("PurchaseMethod".equals(orderParams.get(0).getDictType())) {
                            purchaseMethods = orderParams;
                            dataChanged = true;
                        }
                        // 零售大客户
                        if ("OrderType".equals(orderParams.get(0).getDictType())) {
                            orderTypeList = orderParams;
                            // 子类去实现事件
                            onOrderTypesLoaded();
                        }
                        // 跨界混改
                        if ("CrossIndustry".equals(orderParams.get(0).getDictType())) {
                            crossIndustryList = orderParams;
                            // 子类去实现事件
                            onCrossIndustryLoaded(orderParams);
                        }
                        // 车主类型
                        if ("OwnerType".equals(orderParams.get(0).getDictType())) {
                            ownerTypeList = orderParams;
                            // 子类去实现事件
                            onOwnerTypesLoaded();
                        }
                        // Matched by prefix, so every dict type that starts with
                        // "CustomerCategory" goes to the same field.
                        if (orderParams.get(0).getDictType().startsWith("CustomerCategory")) {
                            customerCategories = orderParams;
                            dataChanged = true;
                        }
                    }

                }

                @Override
                public void onFailure(String code, String message) throws Exception {
                    logger.error("订单参数onFail=" + code + "  message=" + message);
                    dismissProgress();
                    showErrorMessage(message);
                }
            });
        }
    }

    protected void onCrossIndustryLoaded(List<Entity_Order_LoseParams> crossIndustryParams) {
        // 子类实现
    }

    protected void onOwnerTypesLoaded() {
    }

    protected void onOrderTypesLoaded() {
        // 子类实现此回调
    }

    /**
     * Asks only for campaigns with status "In Progress"; a reply that is not "0" shows the server
     * msg as a toast.
     */
    protected void loadActivityList() {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("status", "In Progress");
        HttpRequestHelper.postForm("https://api.example", "/order-admin/campaign/v1/activityList", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String code = jsonObject.optString("code");
                try {
                    if ("0".equals(code)) {
                        String res = jsonObject.toString();
                        logger.info("查询一级活动列表=" + res);
                        // A parse failure here is caught below, and activityList keeps its old
                        // value.
                        activityList = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_OrderActivity.class);
                    } else {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.showShortToast(Activity_BaseCreateOrderReq.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("查询一级活动列表onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    /**
     * The server msg is shown as a toast whatever the code; only code "0" posts EventMessage 103
     * on the default EventBus and closes the screen, and otherwise the form stays open.
     */
    protected void submitOrder(List<TreeMap<String, Object>> orderList) {
        showProgress();
        HttpRequestHelper.postList("https://api.example", "/order-admin/v1/orders", orderList, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                logger.info("提交一个新的订单=" + jsonObject.toString());
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                ToastUtil.showShortToast(Activity_BaseCreateOrderReq.this, msg);
                if ("0".equals(code)) {
                    String res = jsonObject.toString();
                    logger.info("提交一个新的订单result=" + res);
                    EventBus.getDefault().post(new EventMessage(103));
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("提交一个新的订单onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    /**
     * orderId is appended to the path as given, and the request is a PUT of the same list-of-maps
     * form as submitOrder.
     */
    protected void editOrder(List<TreeMap<String, Object>> orderList, String orderId) {
        showProgress();
        HttpRequestHelper.putList("https://api.example", "/order-admin/v1/orders/" + orderId, orderList, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws Exception {
                dismissProgress();
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                ToastUtil.showShortToast(Activity_BaseCreateOrderReq.this, msg);
                if ("0".equals(code)) {
                    String res = jsonObject.toString();
                    logger.info("编辑一个新的订单result=" + res);
                    // Event code 104 is posted before the screens close, so subscribers get it
                    // while those screens are still open.
                    EventBus.getDefault().post(new EventMessage(104));
                    // 关闭已打开的订单详情页和订单搜索页
                    if (ActivityStack.getInstance().hasActivity(Activity_OrderDetail.class))
                        ActivityStack.getInstance().finishActivitiesOf(Activity_OrderDetail.class);
                    // Each class is finished only after hasActivity confirms that it is on the
                    // stack.
                    if (ActivityStack.getInstance().hasActivity(Activity_SearchOrderList.class))
                        ActivityStack.getInstance().finishActivitiesOf(Activity_SearchOrderList.class);
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                logger.error("编辑一个新的订单onFail=" + code + "  message=" + message);
                dismissProgress();
                showErrorMessage(message);
            }
        });
    }

    /**
     * Expects message to be a JSON body with "msg". Example: "{\"msg\":\"x\"}" shows x; plain text
     * or an empty message shows the network-error text; JSON without msg shows an empty toast.
     */
    private void showErrorMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                String code = jsonObject.optString("msg");
                ToastUtil.showShortToast(activity, code);
            } catch (Exception e) {
                ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
            }
        } else {
            ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
        }
    }

    protected void restoreCachedCarLists() {
        try {
            // Each key is read in its own try block, so one bad entry does not stop the others
            // from loading.
            String json = new SharedPreferencesHelper(activity).getString("car_order_pay_type");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // Arrays.asList gives a fixed-size list: entries can be replaced, but adding or
                // removing throws.
                purchaseMethods = Arrays.asList(gson.fromJson(json, Entity_Order_LoseParams[].class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String json = new SharedPreferencesHelper(activity).getString("jag_car_list");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                jagCarSeries = Arrays.asList(gson.fromJson(json, Entity_CarSeries[].class));
                if (jagCarSeries != null && jagCarSeries.size() > 0) {
                    // Only the first entry is checked; if it has no brand, all entries get "JAG",
                    // and dataChanged makes the next onStop save the fixed list.
                    if (TextUtils.isEmpty(jagCarSeries.get(0).getBrand())) {
                        for (int i = 0; i < jagCarSeries.size(); i++) {
                            jagCarSeries.get(i).setBrand("JAG");
                        }
                        dataChanged = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String json = new SharedPreferencesHelper(activity).getString("LAN_car_list");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                lanCarSeries = Arrays.asList(gson.fromJson(json, Entity_CarSeries[].class));
                if (lanCarSeries != null && lanCarSeries.size() > 0) {
                    // Same repair for the LAN cache, with brand "LAN".
                    if (TextUtils.isEmpty(lanCarSeries.get(0).getBrand())) {
                        for (int i = 0; i < lanCarSeries.size(); i++) {
                            lanCarSeries.get(i).setBrand("LAN");
                        }
                        dataChanged = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes empty strings instead of removing keys; restoreCachedCarLists treats empty as absent.
     * "car_order_type" and "car_order_owner_type" are cleared too, though nothing else in this
     * class reads or writes them.
     */
    protected void clearCachedPrefs() {
        try {
            new SharedPreferencesHelper(activity).putString2("car_order_type", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new SharedPreferencesHelper(activity).putString2("car_order_owner_type", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new SharedPreferencesHelper(activity).putString2("car_order_pay_type", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new SharedPreferencesHelper(activity).putString2("jag_car_list", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new SharedPreferencesHelper(activity).putString2("LAN_car_list", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every stop, after the framework's own handling, so lists loaded on this screen are
     * kept for the next one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        saveCachedCarLists();
    }

    /**
     * Each list is written on its own; a null list leaves its old cached value in place, and order
     * types, owner types, categories and activities are never cached.
     */
    protected void saveCachedCarLists() {
        if (!dataChanged) {
            return;
        }

        if (purchaseMethods != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(purchaseMethods);
                new SharedPreferencesHelper(activity).putString2("car_order_pay_type", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (jagCarSeries != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(jagCarSeries);
                new SharedPreferencesHelper(activity).putString2("jag_car_list", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lanCarSeries != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(lanCarSeries);
                new SharedPreferencesHelper(activity).putString2("LAN_car_list", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
