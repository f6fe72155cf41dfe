/*
 * Builds and submits one or more car orders for a single customer, either as a new order or as an
 * edit of a saved one. Each car is a CarInfo that holds its inflated row and its choices. Picker
 * clicks walk a cascade of brand, series, model year, config, exterior and interior, in which
 * every choice clears the later ones, and each change ends in bindCar, which redraws that row.
 * Lists not yet cached are fetched through the base class, whose callbacks re-enter the same
 * pickers. saveOrder checks the shared fields and every car, turns each car into one parameter
 * map, and hands the list to editOrder or submitOrder.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderDetail;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_BaseChooseDialogData;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarModelYear;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarModelYearChildren;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarNeiShi;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarSeries;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_CarWaiShi;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;
import com.jallara.crm.jlrcrm.util.PriceFormat;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.view.dialog.order.SingleChooseDialog;
import com.jallara.crm.jlrcrm.view.wheelview.NumericWheelAdapter;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import app.endpoint.SalesToolkitConfig;

/**
 * 创建/编辑订单：一个客户可同时下多台车，每台车提交为一个订单。
 */
public class Activity_CreateOrder extends Activity_BaseCreateOrderReq {
    @BindView(R.id.ll_TopBar)
    LinearLayout ll_TopBar;
    @BindView(R.id.tv_BarTitle)
    TextView tv_BarTitle;
    @BindView(R.id.tv_SelectOrderType)
    TextView tv_SelectOrderType;
    @BindView(R.id.tv_ownerType)
    TextView tv_ownerType;
    @BindView(R.id.tv_JingXiaoShang)
    TextView tv_JingXiaoShang;
    @BindView(R.id.ll_JingXiaoShang)
    LinearLayout ll_JingXiaoShang;
    @BindView(R.id.li_ContactName)
    LinearLayout li_ContactName;
    @BindView(R.id.tv_ContactName)
    TextView tv_ContactName;
    @BindView(R.id.li_ContactPhone)
    LinearLayout li_ContactPhone;
    @BindView(R.id.et_ContactPhone)
    EditText et_ContactPhone;
    @BindView(R.id.ll_OrderDetailRoot)
    LinearLayout ll_OrderDetailRoot;
    @BindView(R.id.ll_ownerType_layout)
    LinearLayout ll_ownerType_layout;
    /**
     * Container for the per-car rows; addCar appends each row at the end and deletion removes it,
     * so its child order follows the cars list.
     */
    @BindView(R.id.ll_OneCarInfoRoot)
    LinearLayout fl_OneCarInfoRoot;
    @BindView(R.id.et_CustomerName)
    EditText et_CustomerName;
    @BindView(R.id.et_CustomerMobile)
    EditText et_CustomerMobile;
    @BindView(R.id.tv_CustomerNameTitle)
    TextView tv_CustomerNameTitle;
    @BindView(R.id.tv_CustomerMobileTitle)
    TextView tv_CustomerMobileTitle;
    @BindView(R.id.ll_BenRen)
    LinearLayout ll_BenRen;
    @BindView(R.id.ll_WechatOrder)
    LinearLayout ll_WechatOrder;
    @BindView(R.id.ll_OrderGuWen)
    LinearLayout ll_OrderGuWen;
    @BindView(R.id.tv_ContactNameXing)
    TextView tv_ContactNameXing;
    @BindView(R.id.tv_ContactMobileXing)
    TextView tv_ContactMobileXing;
    @BindView(R.id.et_ContactName)
    EditText et_ContactName;
    @BindView(R.id.et_ContactMobile)
    EditText et_ContactMobile;
    @BindView(R.id.et_WechatOrder)
    EditText et_WechatOrder;
    @BindView(R.id.tv_OrderGuWen)
    TextView tv_OrderGuWen;
    /**
     * Checked means the contact is the customer: saveOrder then copies the customer name and
     * mobile into the contact values and sends relationship self.
     */
    @BindView(R.id.cb_Relationship)
    CheckBox cb_Relationship;
    @BindView(R.id.tv_AddOrder)
    TextView tv_AddOrder;
    @BindView(R.id.tv_MyLinkLead)
    TextView tv_MyLinkLead;
    @BindView(R.id.tv_CustomerConfirm)
    TextView tv_customerConfirm;
    @BindView(R.id.ll_TypeView)
    LinearLayout ll_TypeView;

    // 购车类型：新购、忠诚客户增购、忠诚客户置换、常规置换
    static final List<Entity_Order_LoseParams> buyTypes = Arrays.asList(
            new Entity_Order_LoseParams("BuyCarType", "normal", "新购", "购车类型"),
            new Entity_Order_LoseParams("BuyCarType", "loyalAddPurchase", "忠诚客户增购", "购车类型"),
            new Entity_Order_LoseParams("BuyCarType", "loyalTradeIn", "忠诚客户置换", "购车类型"),
            new Entity_Order_LoseParams("BuyCarType", "routineTradeIn", "常规置换", "购车类型"));
    /**
     * Brand codes offered by the brand picker; bindCar shows a label only for these two codes.
     */
    static final List<Entity_Order_LoseParams> brands = Arrays.asList(
            new Entity_Order_LoseParams("Brand", "JAG", "捷豹", "品牌"),
            new Entity_Order_LoseParams("Brand", "LAN", "路虎", "品牌"));

    /**
     * 一台车的选择
     */
    static class CarInfo {
        /**
         * The row inflated for this car; its VIN, price, deposit and comment inputs are read
         * straight from this view at save time rather than stored here.
         */
        View view;
        String brand;
        Entity_CarSeries series;
        Entity_CarModelYear modelYear;
        Entity_CarModelYearChildren config;
        Entity_CarWaiShi exterior;
        Entity_CarNeiShi interior;
        /**
         * Every new car starts with the first buy type, the plain purchase, which keeps the VIN
         * row hidden.
         */
        Entity_Order_LoseParams buyType = buyTypes.get(0);
        Entity_Order_LoseParams payType;
        /**
         * Kept as yyyy-MM-dd text when written by updateWheels, or as received from a saved order.
         */
        String handoverDate;
        /**
         * Set only from the inventory screen's result and sent unchanged on save.
         */
        String descriptionGroupId;
    }

    /**
     * The list order gives each car its number in the row title and the position passed to pickers
     * and loaders.
     */
    List<CarInfo> cars = new ArrayList<>();
    /**
     * Non-null only in edit mode; its order number is sent with every car and makes saveOrder call
     * editOrder instead of submitOrder.
     */
    Entity_OrderDetail orderDetail;
    Entity_Order_LoseParams orderType;
    Entity_Order_LoseParams ownerType;
    /**
     * Set from a saved order or a linked lead; sent as leadsId with every car.
     */
    String leadsId;

    /**
     * Registered as a field initialiser, so registration happens before the activity starts, as
     * the result API requires; results arrive in onInventoryResult.
     */
    private final ActivityResultLauncher<Intent> inventoryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onInventoryResult);

    /**
     * Edit entry: onCreate reads the orderDetail extra and fills the first car from it.
     */
    public static void startEditOrder(Context context, Entity_OrderDetail orderDetail) {
        Intent intent = new Intent(context, Activity_CreateOrder.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    public static void startDirectOrder(Context context) {
        context.startActivity(new Intent(context, Activity_CreateOrder.class));
    }

    /**
     * Lead entry: the leadDetail extra prefills the customer and contact data and the first car's
     * brand.
     */
    public static void startFromLead(Context context, Entity_LeadDetail leadDetail) {
        Intent intent = new Intent(context, Activity_CreateOrder.class);
        intent.putExtra("leadDetail", leadDetail);
        context.startActivity(intent);
    }

    /**
     * True for the two loyalty buy types; bindCar shows the VIN row only for these.
     */
    public static boolean isLoyaltyType(String key) {
        return "loyalAddPurchase".equals(key) || "loyalTradeIn".equals(key);
    }

    /**
     * True for both trade-in keys, loyal or routine.
     */
    public static boolean isTradeInType(String key) {
        return "loyalTradeIn".equals(key) || "routineTradeIn".equals(key);
    }

    /**
     * Maps the three flags of a saved order to a buyTypes index, in list order normal,
     * loyalAddPurchase, loyalTradeIn, routineTradeIn; the first true flag wins, so (false, true,
     * true) gives index 2, and no true flag gives index 0.
     */
    public static Entity_Order_LoseParams createTypeParams(boolean loyalAddPurchase, boolean loyalTradeIn, boolean routineTradeIn) {
        return buyTypes.get(loyalAddPurchase ? 1 : loyalTradeIn ? 2 : routineTradeIn ? 3 : 0);
    }

    /**
     * 预计交车日期的年、月、日三个滚轮联动：年或月变化时重建日滚轮，任何变化都写回该车的日期。
     */
    static void updateWheels(Activity_CreateOrder activity, WheelView yearWheel, WheelView monthWheel, int position,
                             WheelView dayWheel, WheelView changedWheel, int oldValue, int newValue) {
        // The year wheel's item is an offset from the current year, matching the picker's adapter,
        // which starts at this year; the month item is zero-based like Calendar's; the day is set
        // to 1 so the maximum below is taken for the chosen month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // When the year or month moved, the day wheel is rebuilt for the new month length and its
        // index is clamped: with the 31st selected (index 30) and February of a non-leap year
        // chosen, maxDay is 28 and the index becomes 27, the 28th.
        if (changedWheel != dayWheel) {
            int day = Math.min(dayWheel.getCurrentItem(), maxDay - 1);
            dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, maxDay, "{0}日"));
            dayWheel.setCurrentItem(day);
        }
        // Turns the zero-based day index back into a day of month before formatting.
        calendar.set(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem() + 1);
        // The date is written into the car straight away, so the dialog needs no confirm handler.
        CarInfo car = activity.cars.get(position);
        car.handoverDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        activity.bindCar(car);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        restoreCachedCarLists();
        loadOptions("OrderType");
        loadOptions("OwnerType");
        loadOptions("PurchaseMethod");

        // Dealer and adviser names come from the static config; editing an order then replaces the
        // adviser with the order's owner name.
        tv_JingXiaoShang.setText(SalesToolkitConfig.dealerData.getNameCh());
        tv_OrderGuWen.setText(SalesToolkitConfig.currentUser.getFullName());
        // Hides the required-field markers on the contact inputs while the contact is the
        // customer.
        cb_Relationship.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tv_ContactNameXing.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
            tv_ContactMobileXing.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
        });
        orderDetail = (Entity_OrderDetail) getIntent().getSerializableExtra("orderDetail");
        Entity_LeadDetail leadDetail = (Entity_LeadDetail) getIntent().getSerializableExtra("leadDetail");
        // One car row is created first, because both fillOrder and onLeadLinked write into
        // cars.get(0).
        CarInfo car = addCar();
        // Edit mode needs both the extra and its basic DTO; otherwise the screen falls back to
        // create mode and orderDetail is cleared, so saving does not treat the order as an edit.
        if (orderDetail != null && orderDetail.getOrderBasicDTO() != null) {
            tv_BarTitle.setText("编辑订单");
            // An edit covers one saved order, so no further cars can be added.
            tv_AddOrder.setVisibility(View.GONE);
            fillOrder(orderDetail.getOrderBasicDTO(), car);
        } else {
            tv_BarTitle.setText("创建订单");
            orderDetail = null;
            ll_WechatOrder.setVisibility(View.GONE);
            if (leadDetail != null) {
                onLeadLinked(leadDetail.getLeadId(), leadDetail.getName(), leadDetail.getPhone(), leadDetail.getBrandCode());
            }
        }
    }

    /**
     * Rebuilds the screen state from a saved order; the customer inputs take the personal or the
     * company values depending on whether the owner type is P.
     */
    private void fillOrder(Entity_OrderDetail.OrderBasicDTODTO order, CarInfo car) {
        orderType = new Entity_Order_LoseParams("OrderType", order.getOrderType(), order.getOrderTypeLabel(), "订单类型");
        tv_SelectOrderType.setText(order.getOrderTypeLabel());
        setOwnerType(new Entity_Order_LoseParams("OwnerType", order.getOwnerType(), order.getOwnerTypeLabel(), "车主类型"));
        boolean personal = "P".equals(order.getOwnerType());
        et_CustomerName.setText(personal ? order.getCustomerName() : order.getCompanyName());
        et_CustomerMobile.setText(personal ? order.getCustomerMobile() : order.getCompanyPhone());
        cb_Relationship.setChecked("self".equals(order.getRelationship()));
        et_ContactName.setText(order.getContactName());
        et_ContactMobile.setText(order.getContactMobile());
        et_WechatOrder.setText(order.getWechatOrderId());
        tv_OrderGuWen.setText(order.getOwnerName());
        leadsId = order.getLeadsId();
        // The lead contact rows belong to a freshly linked lead, so they are hidden when editing.
        li_ContactName.setVisibility(View.GONE);
        li_ContactPhone.setVisibility(View.GONE);

        // The car objects are rebuilt from the saved codes and names only; whenever a picker later
        // finds its list null, it asks the base class to load it.
        car.brand = order.getViewBrandCode();
        car.series = new Entity_CarSeries();
        car.series.setBrand(order.getViewBrandCode());
        car.series.setSeriesCode(order.getViewSeriesCode());
        car.series.setSeriesName(order.getViewSeriesName());
        car.modelYear = new Entity_CarModelYear();
        car.modelYear.setModelYear(order.getViewModelYear());
        car.config = new Entity_CarModelYearChildren();
        car.config.setModelCode(order.getViewConfigCode());
        car.config.setModelName(order.getViewConfigName());
        car.exterior = new Entity_CarWaiShi();
        car.exterior.setColorCode(order.getViewExteriorCode());
        car.exterior.setColorName(order.getViewExteriorName());
        car.interior = new Entity_CarNeiShi();
        car.interior.setTrimCode(order.getViewInteriorCode());
        car.interior.setTrimName(order.getViewInteriorName());
        // Turns the three saved flags back into one buyTypes entry.
        car.buyType = createTypeParams(order.isLoyalAddPurchase(), order.isLoyalTradeIn(), order.isRoutineTradeIn());
        car.payType = new Entity_Order_LoseParams("PurchaseMethod", order.getPurchaseMethod(), order.getPurchaseMethodLabel(), "付款方式");
        car.handoverDate = order.getExpectedHandoverDate();
        ((EditText) car.view.findViewById(R.id.et_VerifyVin)).setText(order.getVerifyVin());
        ((EditText) car.view.findViewById(R.id.et_ContractPrice)).setText(PriceFormat.formatPriceTrimmed(order.getContractPrice()));
        ((EditText) car.view.findViewById(R.id.et_Deposit)).setText(PriceFormat.formatPriceTrimmed(order.getDeposit()));
        ((EditText) car.view.findViewById(R.id.et_Comment)).setText(order.getComment());
        // bindCar writes only TextViews and visibilities, so the input values set above stay as
        // they are.
        bindCar(car);
    }

    /**
     * Serves both a lead passed in at start and one picked on the link screen; the lead's name and
     * phone fill the lead contact rows and the customer inputs.
     */
    private void onLeadLinked(String leadId, String name, String phone, String brandCode) {
        leadsId = leadId;
        li_ContactName.setVisibility(View.VISIBLE);
        li_ContactPhone.setVisibility(View.VISIBLE);
        tv_ContactName.setText(name);
        et_ContactPhone.setText(phone);
        et_CustomerName.setText(name);
        et_CustomerMobile.setText(phone);
        // The brand is applied to the first car only while no series has been picked, so an
        // existing vehicle choice is not replaced.
        if (!TextUtils.isEmpty(brandCode) && cars.get(0).series == null) {
            cars.get(0).brand = brandCode;
            bindCar(cars.get(0));
        }
    }

    /**
     * Owner type P means a person; any other key relabels the customer inputs as company name and
     * phone, and saveOrder uses the same test to choose the request keys.
     */
    private void setOwnerType(Entity_Order_LoseParams type) {
        ownerType = type;
        tv_ownerType.setText(type.getDictValue());
        boolean personal = "P".equals(type.getDictKey());
        tv_CustomerNameTitle.setText(personal ? "客户姓名" : "公司名称");
        tv_CustomerMobileTitle.setText(personal ? "客户手机" : "公司电话");
    }

    /**
     * Inflates without attaching, so the row is stored in the CarInfo first and then appended to
     * the container.
     */
    private CarInfo addCar() {
        CarInfo car = new CarInfo();
        car.view = getLayoutInflater().inflate(R.layout.activity_create_order_car, fl_OneCarInfoRoot, false);
        cars.add(car);
        fl_OneCarInfoRoot.addView(car.view);
        int[] ids = {R.id.tv_Brand, R.id.tv_Series, R.id.tv_ModelYear, R.id.tv_Config, R.id.tv_Exterior, R.id.tv_Interior,
                R.id.tv_Inventory, R.id.tv_BuyType, R.id.tv_PayType, R.id.tv_HandoverDate, R.id.tv_DeleteCar};
        for (int id : ids) {
            // The position is looked up at click time, not captured now, so it stays correct after
            // deletions: deleting car 1 of 3 makes the old car 3 index 1.
            car.view.findViewById(id).setOnClickListener(v -> onCarClick(cars.indexOf(car), v.getId()));
        }
        bindCar(car);
        return car;
    }

    /**
     * Redraws one row from its CarInfo, with empty text for any step not yet chosen.
     */
    void bindCar(CarInfo car) {
        View v = car.view;
        ((TextView) v.findViewById(R.id.tv_CarTitle)).setText("车辆" + (cars.indexOf(car) + 1));
        ((TextView) v.findViewById(R.id.tv_Brand)).setText("JAG".equals(car.brand) ? "捷豹" : "LAN".equals(car.brand) ? "路虎" : "");
        ((TextView) v.findViewById(R.id.tv_Series)).setText(car.series == null ? "" : car.series.getSeriesName());
        ((TextView) v.findViewById(R.id.tv_ModelYear)).setText(car.modelYear == null ? "" : car.modelYear.getModelYear());
        ((TextView) v.findViewById(R.id.tv_Config)).setText(car.config == null ? "" : car.config.getModelName());
        ((TextView) v.findViewById(R.id.tv_Exterior)).setText(car.exterior == null ? "" : car.exterior.getColorName());
        ((TextView) v.findViewById(R.id.tv_Interior)).setText(car.interior == null ? "" : car.interior.getTrimName());
        ((TextView) v.findViewById(R.id.tv_BuyType)).setText(car.buyType.getDictValue());
        ((View) v.findViewById(R.id.et_VerifyVin).getParent()).setVisibility(isLoyaltyType(car.buyType.getDictKey()) ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.tv_PayType)).setText(car.payType == null ? "" : car.payType.getDictValue());
        ((TextView) v.findViewById(R.id.tv_HandoverDate)).setText(car.handoverDate);
        // The delete button shows only when more than one car exists, which is why adding or
        // removing a car rebinds every row.
        v.findViewById(R.id.tv_DeleteCar).setVisibility(cars.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a single-choice dialog, or only a toast when the list is null or empty.
     */
    private <T extends Entity_BaseChooseDialogData> void choose(List<T> items, SingleChooseDialog.OnItemChosenListener<T> listener) {
        if (items == null || items.isEmpty()) {
            ToastUtil.showShortToast(activity, "暂无可选项");
            return;
        }
        new SingleChooseDialog<>(activity, items, listener).show();
    }

    /**
     * Handles a click inside one car row; the pickers follow the cascade in which each choice
     * clears every later selection.
     */
    private void onCarClick(int position, int id) {
        CarInfo car = cars.get(position);
        switch (id) {
            case R.id.tv_Brand:
                // A new brand invalidates all the model choices below it.
                choose(brands, (item, i) -> {
                    car.brand = item.getDictKey();
                    car.series = null;
                    car.modelYear = null;
                    car.config = null;
                    car.exterior = null;
                    car.interior = null;
                    bindCar(car);
                });
                break;
            case R.id.tv_Series:
                pickSeries(position);
                break;
            case R.id.tv_ModelYear:
                onModelYearLoaded(position);
                break;
            case R.id.tv_Config:
                onConfigYearLoaded(position);
                break;
            case R.id.tv_Exterior:
                // Exterior colours are cached on the chosen config; only a config without a cached
                // list triggers a load.
                if (car.config == null) {
                    ToastUtil.showShortToast(activity, "请先选择车型");
                } else if (car.config.getWaiShiList() == null) {
                    loadExteriorColors(car.config, position);
                } else {
                    onWaiShiLoaded(car.config.getWaiShiList(), position);
                }
                break;
            case R.id.tv_Interior:
                // Interior trims are loaded on every opening, by config and exterior colour code.
                if (car.exterior == null || car.config == null) {
                    ToastUtil.showShortToast(activity, "请先选择外饰");
                } else {
                    loadCarTrims(car.config, position, car.exterior.getColorCode());
                }
                break;
            case R.id.tv_Inventory:
                if (car.series == null) {
                    ToastUtil.showShortToast(activity, "请先选择车系");
                    break;
                }
                // Needs at least a series; model year and config are optional filters, and the
                // order number is passed only when editing. onInventoryResult picks the car by the
                // viewPos extra.
                ActivityInventoryList.InventoryListLauncher.start(inventoryLauncher, activity, position, car.brand, car.series.getSeriesCode(),
                        car.modelYear == null ? null : car.modelYear.getModelYear(), car.config == null ? null : car.config.getModelCode(),
                        transparentOrder, orderDetail == null ? null : orderDetail.getOrderBasicDTO().getOrderNo());
                break;
            case R.id.tv_BuyType:
                choose(buyTypes, (item, i) -> {
                    car.buyType = item;
                    bindCar(car);
                });
                break;
            case R.id.tv_PayType:
                choose(purchaseMethods, (item, i) -> {
                    car.payType = item;
                    bindCar(car);
                });
                break;
            case R.id.tv_HandoverDate:
                pickHandoverDate(position);
                break;
            case R.id.tv_DeleteCar:
                // Rebinding the remaining rows renumbers their titles and hides the delete button
                // once only one car is left.
                cars.remove(car);
                fl_OneCarInfoRoot.removeView(car.view);
                cars.forEach(this::bindCar);
                break;
        }
    }

    /**
     * Series lists are cached per brand in the base class; when the brand's list is null it is
     * loaded first, and onSeriesLoaded re-enters this method.
     */
    private void pickSeries(int position) {
        CarInfo car = cars.get(position);
        if (car.brand == null) {
            ToastUtil.showShortToast(activity, "请先选择品牌");
            return;
        }
        List<Entity_CarSeries> seriesList = "JAG".equals(car.brand) ? jagCarSeries : lanCarSeries;
        if (seriesList == null) {
            loadCarSeries(car.brand, position);
            return;
        }
        // items is built in the same order as seriesList, so the chosen entry's index selects the
        // matching series.
        List<Entity_Order_LoseParams> items = new ArrayList<>();
        for (Entity_CarSeries series : seriesList) {
            items.add(new Entity_Order_LoseParams("Series", series.getSeriesCode(), series.getSeriesName(), "车系"));
        }
        choose(items, (item, i) -> {
            car.series = seriesList.get(items.indexOf(item));
            car.modelYear = null;
            car.config = null;
            car.exterior = null;
            car.interior = null;
            bindCar(car);
        });
    }

    /**
     * Callback after a series load for the car at position; it reruns the picker, which now reads
     * the cached list.
     */
    @Override
    protected void onSeriesLoaded(String brand, int position) {
        pickSeries(position);
    }

    /**
     * Called from the model-year click and as a base-class override; if the series has no year
     * list yet, loadModelYears is asked for it and no dialog is shown.
     */
    @Override
    protected void onModelYearLoaded(int position) {
        CarInfo car = cars.get(position);
        if (car.series == null) {
            ToastUtil.showShortToast(activity, "请先选择车系");
            return;
        }
        List<Entity_CarModelYear> years = car.series.getModelYearList();
        if (years == null) {
            loadModelYears(car.series, position);
            return;
        }
        List<Entity_Order_LoseParams> items = new ArrayList<>();
        for (Entity_CarModelYear year : years) {
            items.add(new Entity_Order_LoseParams("ModelYear", year.getModelYear(), year.getModelYear(), "年款"));
        }
        choose(items, (item, i) -> {
            car.modelYear = years.get(items.indexOf(item));
            car.config = null;
            car.exterior = null;
            car.interior = null;
            bindCar(car);
        });
    }

    /**
     * Same pattern for configurations, which belong to the chosen model year; both series and year
     * are required.
     */
    @Override
    protected void onConfigYearLoaded(int position) {
        CarInfo car = cars.get(position);
        if (car.modelYear == null || car.series == null) {
            ToastUtil.showShortToast(activity, "请先选择年款");
            return;
        }
        List<Entity_CarModelYearChildren> configs = car.modelYear.getCarModelYearChildrenList();
        if (configs == null) {
            loadCarModelYearChildren(car.series, car.modelYear, position);
            return;
        }
        List<Entity_Order_LoseParams> items = new ArrayList<>();
        for (Entity_CarModelYearChildren config : configs) {
            items.add(new Entity_Order_LoseParams("Config", config.getModelCode(), config.getModelName(), "车型"));
        }
        choose(items, (item, i) -> {
            car.config = configs.get(items.indexOf(item));
            car.exterior = null;
            car.interior = null;
            bindCar(car);
        });
    }

    /**
     * Picking an exterior clears the interior, since trims are loaded per exterior colour.
     */
    @Override
    protected void onWaiShiLoaded(List<Entity_CarWaiShi> data, int position) {
        CarInfo car = cars.get(position);
        choose(data, (item, i) -> {
            car.exterior = item;
            car.interior = null;
            bindCar(car);
        });
    }

    /**
     * Last step of the cascade, so nothing else is cleared.
     */
    @Override
    protected void onNeiShiLoaded(List<Entity_CarNeiShi> data, int position) {
        CarInfo car = cars.get(position);
        choose(data, (item, i) -> {
            car.interior = item;
            bindCar(car);
        });
    }

    /**
     * Applies a vehicle picked on the inventory screen; a cancelled or empty result changes
     * nothing.
     */
    private void onInventoryResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null) {
            return;
        }
        // viewPos names the car that opened the picker and defaults to the first.
        CarInfo car = cars.get(data.getIntExtra("viewPos", 0));
        car.descriptionGroupId = data.getStringExtra("descriptionGroupId");
        // With trim data, the result sets the exterior and interior; without it, only the model
        // year is taken from the description, and the config is cleared so it must be picked
        // again.
        if (data.hasExtra("trimCode")) {
            car.exterior = new Entity_CarWaiShi();
            car.exterior.setColorCode(data.getStringExtra("colourCode"));
            car.exterior.setColorName(data.getStringExtra("colourDescription"));
            car.interior = new Entity_CarNeiShi();
            car.interior.setTrimCode(data.getStringExtra("trimCode"));
            car.interior.setTrimName(data.getStringExtra("trimDescription"));
        } else {
            car.modelYear = new Entity_CarModelYear();
            car.modelYear.setModelYear(data.getStringExtra("modelYearDescription"));
            car.config = null;
        }
        bindCar(car);
    }

    /**
     * Builds a three-wheel date dialog; the year adapter spans the current year and the next five,
     * which matches the year offset that updateWheels adds.
     */
    private void pickHandoverDate(int position) {
        Calendar today = Calendar.getInstance();
        WheelView yearWheel = new WheelView(activity);
        WheelView monthWheel = new WheelView(activity);
        WheelView dayWheel = new WheelView(activity);
        yearWheel.setViewAdapter(new NumericWheelAdapter(activity, today.get(Calendar.YEAR), today.get(Calendar.YEAR) + 5, "{0}年"));
        monthWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 12, "{0}月"));
        monthWheel.setCurrentItem(today.get(Calendar.MONTH));
        // Passes the year wheel as the changed one, so the day adapter is built for the current
        // month before a day is selected.
        updateWheels(this, yearWheel, monthWheel, position, dayWheel, yearWheel, 0, 0);
        dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        LinearLayout layout = new LinearLayout(activity);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            // Listeners are attached only after the initial items are set, so the set-up does not
            // fire them.
            wheel.addChangingListener(new CreateOrderWheelListener(this, yearWheel, monthWheel, position, dayWheel));
            // Each wheel gets an equal share of the width through weight 1, and a 200dp height
            // converted to pixels.
            layout.addView(wheel, new LinearLayout.LayoutParams(0, (int) (200 * getResources().getDisplayMetrics().density), 1));
        }
        // Passing the day wheel skips the rebuild and writes today's date into the car, so opening
        // the picker already sets a date.
        updateWheels(this, yearWheel, monthWheel, position, dayWheel, dayWheel, 0, 0);
        // The OK button only closes the dialog, because every wheel change has already stored the
        // date.
        new AlertDialog.Builder(activity).setTitle("预计交车日期").setView(layout).setPositiveButton("确定", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the lead link screen opened from tv_MyLinkLead; the leadId extra goes
        // through String.valueOf, so it works whether it was stored as a number or a string.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("leadId")) {
            onLeadLinked(String.valueOf(data.getExtras().get("leadId")), data.getStringExtra("customerName"),
                    data.getStringExtra("mobileNum"), data.getStringExtra("brandCode"));
        }
    }

    @OnClick({R.id.ll_ownerType_layout, R.id.tv_AddOrder, R.id.tv_MyLinkLead, R.id.tv_CustomerConfirm, R.id.ll_TypeView,
            R.id.tv_Back, R.id.tv_SaveOrder})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_TypeView:
                // choose shows a toast instead of a dialog while this list is still null or empty.
                choose(orderTypeList, (item, i) -> {
                    orderType = item;
                    tv_SelectOrderType.setText(item.getDictValue());
                });
                break;
            case R.id.ll_ownerType_layout:
                choose(ownerTypeList, (item, i) -> setOwnerType(item));
                break;
            case R.id.tv_AddOrder:
                // Rebinding all rows after adding also shows the delete button on the earlier
                // cars.
                addCar();
                cars.forEach(this::bindCar);
                break;
            case R.id.tv_MyLinkLead:
                startActivityForResult(new Intent(activity, Activity_OrderLinkLead.class), 1);
                break;
            case R.id.tv_CustomerConfirm:
                // Toggling the checkbox fires its change listener, which updates the contact
                // markers.
                cb_Relationship.toggle();
                break;
            case R.id.tv_Back:
                finish();
                break;
            case R.id.tv_SaveOrder:
                saveOrder();
                break;
        }
    }

    /**
     * Checks the shared fields first, then each car, and builds one request map per car; any
     * failed check shows a toast and sends nothing.
     */
    private void saveOrder() {
        String customerName = et_CustomerName.getText().toString().trim();
        String customerMobile = et_CustomerMobile.getText().toString().trim();
        // When the contact is the customer, the customer's values are used and the contact inputs
        // are ignored.
        String contactName = cb_Relationship.isChecked() ? customerName : et_ContactName.getText().toString().trim();
        String contactMobile = cb_Relationship.isChecked() ? customerMobile : et_ContactMobile.getText().toString().trim();
        if (orderType == null) {
            ToastUtil.showShortToast(activity, "请选择订单类型");
            return;
        }
        if (ownerType == null) {
            ToastUtil.showShortToast(activity, "请选择车主类型");
            return;
        }
        if (TextUtils.isEmpty(customerName) || TextUtils.isEmpty(customerMobile)) {
            ToastUtil.showShortToast(activity, tv_CustomerNameTitle.getText() + "和" + tv_CustomerMobileTitle.getText() + "不能为空");
            return;
        }
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactMobile)) {
            ToastUtil.showShortToast(activity, "请填写联系人");
            return;
        }
        boolean personal = "P".equals(ownerType.getDictKey());
        List<TreeMap<String, Object>> orderList = new ArrayList<>();
        for (CarInfo car : cars) {
            // A car counts as complete only when all five model steps are set; a missing interior
            // on the second car, for example, stops the save with a message naming car 2.
            if (car.series == null || car.modelYear == null || car.config == null || car.exterior == null || car.interior == null) {
                ToastUtil.showShortToast(activity, "请完善车辆" + (cars.indexOf(car) + 1) + "的车型信息");
                return;
            }
            TreeMap<String, Object> order = new TreeMap<>();
            // In edit mode every map carries the saved order number.
            if (orderDetail != null) {
                order.put("orderNo", orderDetail.getOrderBasicDTO().getOrderNo());
            }
            order.put("orderType", orderType.getDictKey());
            order.put("ownerType", ownerType.getDictKey());
            // Personal owners send customer keys and others send company keys, both holding the
            // same two inputs.
            order.put(personal ? "customerName" : "companyName", customerName);
            order.put(personal ? "customerMobile" : "companyPhone", customerMobile);
            order.put("contactName", contactName);
            order.put("contactMobile", contactMobile);
            order.put("relationship", cb_Relationship.isChecked() ? "self" : "other");
            order.put("wechatOrderId", et_WechatOrder.getText().toString().trim());
            order.put("leadsId", leadsId);
            order.put("ownerId", SalesToolkitConfig.currentUser.getUserId());
            order.put("ownerName", tv_OrderGuWen.getText().toString());
            order.put("appDealerCode", SalesToolkitConfig.dealerData.getCode());
            order.put("isTransparentOrder", transparentOrder);
            order.put("viewBrandCode", car.brand);
            order.put("viewSeriesCode", car.series.getSeriesCode());
            order.put("viewSeriesName", car.series.getSeriesName());
            order.put("viewModelYear", car.modelYear.getModelYear());
            order.put("viewConfigCode", car.config.getModelCode());
            order.put("viewConfigName", car.config.getModelName());
            order.put("viewExteriorCode", car.exterior.getColorCode());
            order.put("viewExteriorName", car.exterior.getColorName());
            order.put("viewInteriorCode", car.interior.getTrimCode());
            order.put("viewInteriorName", car.interior.getTrimName());
            order.put("descriptionGroupId", car.descriptionGroupId);
            // The single buy type becomes three flags, the reverse of createTypeParams; the plain
            // purchase sends all three as false.
            order.put("loyalAddPurchase", "loyalAddPurchase".equals(car.buyType.getDictKey()));
            order.put("loyalTradeIn", "loyalTradeIn".equals(car.buyType.getDictKey()));
            order.put("routineTradeIn", "routineTradeIn".equals(car.buyType.getDictKey()));
            order.put("verifyVin", ((EditText) car.view.findViewById(R.id.et_VerifyVin)).getText().toString().trim());
            order.put("purchaseMethod", car.payType == null ? null : car.payType.getDictKey());
            order.put("contractPrice", PriceFormat.toIntegerPart(((EditText) car.view.findViewById(R.id.et_ContractPrice)).getText().toString().trim()));
            order.put("deposit", PriceFormat.toIntegerPart(((EditText) car.view.findViewById(R.id.et_Deposit)).getText().toString().trim()));
            order.put("expectedHandoverDate", car.handoverDate);
            order.put("comment", ((EditText) car.view.findViewById(R.id.et_Comment)).getText().toString().trim());
            orderList.add(order);
        }
        // Editing sends the list with the saved order number; creation submits the whole list, one
        // order per car.
        if (orderDetail != null) {
            editOrder(orderList, orderDetail.getOrderBasicDTO().getOrderNo());
        } else {
            submitOrder(orderList);
        }
    }
}
