/*
 * Runs the screen for creating a sales lead. The user fills in customer details, purchase intent,
 * a car configuration chain, a three-level source channel and an optional campaign, and all of it
 * collects in leadDetail. Pickers from the base class call back into the overridden on…Picked
 * methods, and each of those updates both the visible row and leadDetail. The confirm button
 * checks the required rows and opens a CreateTaskDialog, and saving that dialog runs submitLead,
 * which posts everything as a form. The static start methods can prefill the form from traffic,
 * order or phone extras that onCreate reads.
 */
package com.jallara.crm.jlrcrm.ui.leads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.Activity_BaseMetaData;
import com.jallara.crm.jlrcrm.bean.SimpleBean;
import com.jallara.crm.jlrcrm.entity.activity.Entity_Activity;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_ToBeFollowedData;
import com.jallara.crm.jlrcrm.entity.leads.Entity_LeadDetail;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Area;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_City;
import com.jallara.crm.jlrcrm.entity.meta_data.area.Entity_Province;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelOne;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelThree;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelTwo;
import com.jallara.crm.jlrcrm.entity.meta_data.channel.Entity_ChannelZero;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderDetail;
import com.jallara.crm.jlrcrm.entity.user.Entity_DealerData;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.CreateTaskDialog;
import com.jallara.crm.jlrcrm.view.dialog.SingleChooseDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import app.endpoint.SalesToolkitConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Activity_CreateLead extends Activity_BaseMetaData {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.lv_LeadName)
    LongView lvLeadName;
    @BindView(R.id.lv_Gender)
    LongView lvGender;
    @BindView(R.id.lv_LeadPhone)
    LongView lvLeadPhone;
    @BindView(R.id.lv_PriorityContact)
    LongView lvPriorityContact;
    @BindView(R.id.lv_PurchaseCarTime)
    LongView lvPurchaseCarTime;
    @BindView(R.id.lv_InformationSource)
    LongView lvInformationSource;
    @BindView(R.id.lv_LeadCarBrand)
    LongView lvLeadCarBrand;
    @BindView(R.id.lv_PurchaseCarType)
    LongView lvPurchaseCarType;
    @BindView(R.id.lv_LeadCardModel)
    LongView lvLeadCardModel;
    @BindView(R.id.lv_LeadCardYear)
    LongView lvLeadCardYear;
    @BindView(R.id.lv_LeadCardSeries)
    LongView lvLeadCardSeries;
    @BindView(R.id.lv_LeadCardExterior)
    LongView lvLeadCardExterior;
    @BindView(R.id.lv_LeadCardInterior)
    LongView lvLeadCardInterior;
    @BindView(R.id.lv_ActivityName)
    LongView lvActivityName;
    @BindView(R.id.lv_IsAgreePrivacy)
    LongView lvIsAgreePrivacy;
    @BindView(R.id.lv_IsBigCustomer)
    LongView lvIsBigCustomer;
    @BindView(R.id.lv_LeadGrade)
    LongView lvLeadGrade;
    @BindView(R.id.lv_LeadRemark)
    LongView lvLeadRemark;
    @BindView(R.id.confirm)
    Button confirm;

    @BindView(R.id.tv_MoreFirstLeadInfo)
    TextView tvMoreFirstLeadInfo;
    @BindView(R.id.lv_Province)
    LongView lvProvince;
    @BindView(R.id.lv_City)
    LongView lvCity;
    @BindView(R.id.lv_WechatId)
    LongView lvWechatId;
    @BindView(R.id.lv_BuyCarBudget)
    LongView lvBuyCarBudget;
    @BindView(R.id.tv_MoreSecondLeadInfo)
    TextView tvMoreSecondLeadInfo;
    @BindView(R.id.lv_SourceChannelLevelOne)
    LongView lvSourceChannelLevelOne;
    @BindView(R.id.lv_SourceChannelLevelTwo)
    LongView lvSourceChannelLevelTwo;
    @BindView(R.id.lv_SourceChannelLevelThree)
    LongView lvSourceChannelLevelThree;
    @BindView(R.id.lv_BoutiqueDerivatives)
    LongView lvBoutiqueDerivatives;
    @BindView(R.id.lv_Vin)
    LongView lvVin;
    @BindView(R.id.lv_CompetingModels)
    LongView lvCompetingModels;
    @BindView(R.id.lv_UsedCarBrand)
    LongView lvUsedCarBrand;
    @BindView(R.id.lv_UsedCarKilometers)
    LongView lvUsedCarKilometers;
    @BindView(R.id.lv_UsedCarModel)
    LongView lvUsedCarModel;
    @BindView(R.id.lv_UsedCarPrice)
    LongView lvUsedCarPrice;


    /**
     * Holds every choice the user makes on this screen, and submitLead reads it to build the
     * request. The same instance goes to CreateTaskDialog, so anything the dialog writes into it
     * also reaches the submission.
     */
    private Entity_LeadDetail leadDetail = new Entity_LeadDetail();
    /**
     * Set only when the screen is opened through startWithTraffic. When present, it prefills the
     * name, drives the default channel selection and adds trafficId to the submission.
     */
    private Entity_ToBeFollowedData toBeFollowedData;

    /**
     * Read only in onCreate, where it prefills the name and phone.
     */
    private Entity_OrderDetail orderDetail;


    /**
     * The current level-zero channel name. It selects the "source" code in submitLead, is passed
     * to every channel picker and is shown in the information-source row. It starts at this
     * default, onActivityPicked can replace it, and clearing from the activity icon resets it to
     * the default.
     */
    private String channelName = "经销商";

    /**
     * Created on the first confirm and reused afterwards, so its listener is registered only once.
     */
    private CreateTaskDialog leadDialog;


    /**
     * Builds the form map and posts it. Text-entry rows are read live from their views, while
     * picked values come from leadDetail. The method can still stop before the request, on a bad
     * grade or a bad VIN, and in those cases no progress indicator has been shown yet.
     */
    private void submitLead() {
        // onAutoGradeResult only stores a grade when it is valid, so this catches the case where
        // no valid grade ever arrived for the chosen purchase date.
        if (leadDetail.getGrade()==0 || CommonUtils.isEmpty2(lvLeadGrade.getRightMess())){
            ToastUtil.showShortToast(activity,"线索等级错误，请重新选择意向购车时间");
            return;
        }

        // TreeMap keeps the keys in alphabetical order. The order of the put calls below therefore
        // does not change the order of the form fields.
        TreeMap<String, Object> map = new TreeMap<>();

        map.put("acceptPrivacy", leadDetail.getAcceptPrivacy());

        // The channel and timestamp of consent are sent only when the customer accepted the
        // privacy terms. The time is the moment of submission, formatted as 19 characters in
        // "yyyy-MM-dd HH:mm:ss" using the device's default time zone.
        if(leadDetail.getAcceptPrivacy() == 1){
            map.put("acceptPrivacyChannel", leadDetail.getSourceChannelThreeName());
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            map.put("acceptPrivacyDate", df.format(new Date(System.currentTimeMillis())));
        }

        map.put("brandCode", leadDetail.getBrandCode());
        map.put("brandName", leadDetail.getBrandName());
        map.put("budget", leadDetail.getBudget());
        map.put("campaignCode", leadDetail.getCampaignCode());
        map.put("campaignName", leadDetail.getCampaignName());
        map.put("cityId", leadDetail.getCityId());
        map.put("cityName", leadDetail.getCityName());
        map.put("configCode", leadDetail.getConfigCode());
        map.put("configName", leadDetail.getConfigName());
        map.put("followCampaignCode", leadDetail.getFollowCampaignCode());
        map.put("followRemark", leadDetail.getFollowRemark());
        map.put("gender", leadDetail.getGender());
        map.put("grade", leadDetail.getGrade());
        map.put("isFleetUser", leadDetail.getIsFleetUser());
        // Mileage, name, phone, derivatives, used-car fields, remark, competing model and WeChat
        // are read straight from their text rows, because nothing copies them into leadDetail.
        map.put("mileage", lvUsedCarKilometers.getRightEditText());
        map.put("modelCode", leadDetail.getModelCode());
        map.put("modelName", leadDetail.getModelName());
        map.put("modelYear", leadDetail.getModelYear());
        map.put("name", lvLeadName.getRightEditText());
        map.put("nextOwnerId", leadDetail.getNextOwnerId());
        map.put("nextOwnerName", leadDetail.getNextOwnerName());
        map.put("outTrimCode", leadDetail.getOutTrimCode());
        map.put("outTrimName", leadDetail.getOutTrimName());
        map.put("phone", lvLeadPhone.getRightEditText());
        map.put("planTime", leadDetail.getPlanTime());
        map.put("preferredContactMethod", leadDetail.getPreferredContactMethod());
        map.put("productsDerivedFrom", lvBoutiqueDerivatives.getRightEditText());
        map.put("provinceId", leadDetail.getProvinceId());
        map.put("provinceName", leadDetail.getProvinceName());
        map.put("purchaseDate", leadDetail.getPurchaseDate());
        map.put("purchaseType", leadDetail.getPurchaseType());
        // A VIN is checked and sent only for purchase types 3 and 4, the same types for which
        // updateVinVisibility shows the VIN row. For other types the key is left out entirely.
        if (isVinRequired(leadDetail.getPurchaseType())) {
            String vin = lvVin.getRightEditText();
            if(TextUtils.isEmpty(vin)){
                ToastUtil.showShortToast(activity,"请输入VIN码！");
                return;
            }else {
                // matches() requires the whole string to fit the pattern. For example, 17 letters
                // and digits pass, while 16 characters, 18 characters or any hyphen fail.
                Pattern p = Pattern.compile("[a-zA-Z0-9]{17}");
                Matcher m = p.matcher(vin);
                if (!m.matches()){
                    ToastUtil.showShortToast(activity,"VIN的格式不满足17位要求！");
                    return;
                }
                map.put("vin", vin);
            }
        }
        map.put("purchasedBrand", lvUsedCarBrand.getRightEditText());
        map.put("purchasedModel", lvUsedCarModel.getRightEditText());
        map.put("remark", lvLeadRemark.getRightEditText());
        map.put("sameBrandModel", lvCompetingModels.getRightEditText());

        // Looks up the level-zero channel whose name equals channelName and sends its code as
        // "source". If no entry matches, or the match carries no object, the "source" key is
        // absent.
        for (SimpleBean bean : SalesToolkitConfig.channelZeroList){
            if (bean == null) continue;

            if (bean.name != null && bean.name.equals(channelName)){
                if (bean.object!=null){
                    Entity_ChannelZero entity_channelZero = (Entity_ChannelZero) bean.object;
                    map.put("source", entity_channelZero.getCode());
                    break;
                }
            }
        }

        map.put("sourceChannelOne", leadDetail.getSourceChannelOne());
        map.put("sourceChannelOneName", leadDetail.getSourceChannelOneName());
        map.put("sourceChannelTwo", leadDetail.getSourceChannelTwo());
        map.put("sourceChannelTwoName", leadDetail.getSourceChannelTwoName());
        map.put("sourceChannelThree", leadDetail.getSourceChannelThree());
        map.put("sourceChannelThreeName", leadDetail.getSourceChannelThreeName());
        map.put("subject", leadDetail.getSubject());
        // nextSubject is filled from the same subject value as subject.
        map.put("nextSubject", leadDetail.getSubject());
        map.put("trimCode", leadDetail.getTrimCode());
        map.put("trimName", leadDetail.getTrimName());

        map.put("wechat", lvWechatId.getRightEditText());

        // Takes the dealer code from the global config, not from leadDetail. A null dealerData
        // here would throw before the request.
        map.put("dealerCode", SalesToolkitConfig.dealerData.getCode());

        // Links the new lead back to the traffic record it was opened from.
        if(toBeFollowedData != null){
            map.put("trafficId", toBeFollowedData.getId());
        }

        // Shown only after all local checks pass, so the early returns above never leave a spinner
        // on screen.
        showProgress();
        HttpRequestHelper.postForm("https://leads-api.example", "/3rd-party/leads/battleup/lead/v1", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // Only a code of "0" counts as success. For any other code the server's msg is
                // shown and the screen stays open, so the user can correct the form and submit
                // again.
                if (response.getString("code").equals("0")){
                    ToastUtil.showToast(activity,"创建成功",0);
                    // This inner map shadows the request map. It carries only the customer name
                    // and mobile to event 109 for listeners elsewhere in the app.
                    Map<String, Object> map = new HashMap<>();
                    map.put("customerName", lvLeadName.getRightEditText());
                    map.put("mobileNum", lvLeadPhone.getRightEditText());

                    EventBus.getDefault().post(new EventMessage(109, map));

                    // Sets RESULT_OK for a caller that used startActivityForResult. The static
                    // start methods here use plain startActivity.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtil.showShortToast(activity,response.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity,message);
            }
        });
    }


    /**
     * Wires the tap handlers for the three channel rows and the activity row. Each row's text
     * opens a picker, and its right icon either opens the picker or clears the row, depending on
     * the row's state.
     */
    private void initChannelClicks(){
        initSourceChannelLevelOneClicks();
        initSourceChannelLevelTwoClicks();
        initSourceChannelLevelThreeClicks();
        initActivityNameClicks();
    }

    private void initActivityNameClicks(){
        lvActivityName.getRightText().setClickable(true);
        lvActivityName.setTextClickListener(this::onActivityNameText);
        lvActivityName.setRightIconClickListener(this::onActivityNameIcon);
    }

    /**
     * Tapping the activity text always opens the picker. showActivityPicker then decides whether
     * any activities can be offered.
     */
    private void onActivityNameText(View v) {
        showActivityPicker();
    }

    /**
     * In show-more state the icon opens the picker. Otherwise, if the level-one channel row is
     * cleanable, the icon clears all three channel levels and the activity, and puts channelName
     * and the information-source row back to the default.
     */
    private void onActivityNameIcon(View v) {
        if(lvActivityName.getLongViewState() == LongView.LongViewState.SHOW_MORE){
            showActivityPicker();
        } else if (lvSourceChannelLevelOne.getLongViewState() == LongView.LongViewState.CLEANABLE) {
            clearSourceChannelOne();
            clearSourceChannelTwo();
            clearSourceChannelThree();

            channelName = "经销商";
            lvInformationSource.setRightMess(channelName);

            clearActivitySelection();
        }
    }



    private void initSourceChannelLevelOneClicks() {
        lvSourceChannelLevelOne.getRightText().setClickable(true);
        lvSourceChannelLevelOne.setTextClickListener(this::onChannelOneText);
        lvSourceChannelLevelOne.setRightIconClickListener(this::onChannelOneIcon);
    }

    private void initSourceChannelLevelTwoClicks() {
        lvSourceChannelLevelTwo.getRightText().setClickable(true);
        lvSourceChannelLevelTwo.setTextClickListener(this::onChannelTwoText);
        lvSourceChannelLevelTwo.setRightIconClickListener(this::onChannelTwoIcon);
    }

    private void initSourceChannelLevelThreeClicks() {
        lvSourceChannelLevelThree.getRightText().setClickable(true);
        lvSourceChannelLevelThree.setTextClickListener(this::onChannelThreeText);
        lvSourceChannelLevelThree.setRightIconClickListener(this::onChannelThreeIcon);
    }

    /**
     * Level one has no prerequisite. The -1 marks a picker opened by the user, unlike the traffic
     * type that onCreate passes.
     */
    private void onChannelOneText(View v) {
        showChannelPicker("channel", "one", channelName,-1);
    }

    /**
     * Clearing level one also clears levels two and three and the activity, because a lower level
     * or a campaign is only meaningful under the higher level it was picked from.
     */
    private void onChannelOneIcon(View v) {
        if(lvSourceChannelLevelOne.getLongViewState() == LongView.LongViewState.SHOW_MORE){
            showChannelPicker("channel", "one", channelName,-1);
        } else if (lvSourceChannelLevelOne.getLongViewState() == LongView.LongViewState.CLEANABLE) {
            clearSourceChannelOne();
            clearSourceChannelTwo();
            clearSourceChannelThree();

            clearActivitySelection();
        }
    }

    /**
     * Level two can only be picked once a level-one channel exists, since its options are children
     * of that choice.
     */
    private void onChannelTwoText(View v) {
        if (selectedChannelOne == null){
            ToastUtil.showShortToast(activity, "请先选择来源渠道一级");
            return;
        }
        showChannelPicker("channel", "two", channelName,-1);
    }

    /**
     * The icon opens the picker only in show-more state and with level one set. In cleanable state
     * it clears level two, level three and the activity, and keeps level one.
     */
    private void onChannelTwoIcon(View v) {
        if(lvSourceChannelLevelTwo.getLongViewState() == LongView.LongViewState.SHOW_MORE){
            if (selectedChannelOne == null){
                ToastUtil.showShortToast(activity, "请先选择来源渠道一级");
                return;
            }
            showChannelPicker("channel", "two", channelName,-1);
        } else if (lvSourceChannelLevelTwo.getLongViewState() == LongView.LongViewState.CLEANABLE) {
            clearSourceChannelTwo();
            clearSourceChannelThree();

            clearActivitySelection();
        }
    }



    /**
     * Level three needs both higher levels. They are checked top-down, so the toast names the
     * first missing level.
     */
    private void onChannelThreeText(View v) {
        if (selectedChannelOne == null){
            ToastUtil.showShortToast(activity, "请先选择来源渠道一级");
            return;
        }

        if (selectedChannelTwo == null){
            ToastUtil.showShortToast(activity, "请先选择来源渠道二级");
            return;
        }

        showChannelPicker("channel", "three", channelName,-1);
    }

    /**
     * Clearing level three also clears the activity, because activities are filtered on all three
     * channel codes.
     */
    private void onChannelThreeIcon(View v) {
        if(lvSourceChannelLevelThree.getLongViewState() == LongView.LongViewState.SHOW_MORE){
            if (selectedChannelOne == null){
                ToastUtil.showShortToast(activity, "请先选择来源渠道一级");
                return;
            }

            if (selectedChannelTwo == null){
                ToastUtil.showShortToast(activity, "请先选择来源渠道二级");
                return;
            }
            showChannelPicker("channel", "three", channelName,-1);
        } else if (lvSourceChannelLevelThree.getLongViewState() == LongView.LongViewState.CLEANABLE) {
            clearSourceChannelThree();

            clearActivitySelection();
        }
    }

    /**
     * Wraps an activity with its campaign code as id, its name as label and the entity itself as
     * object, so onActivityBeanPicked can cast the object back.
     */
    private static SimpleBean toSimpleBean(Entity_Activity bean) {
        return new SimpleBean(bean.getCampaignCode(), bean.getName(), bean);
    }

    /**
     * Forwards a dialog choice as type 0, the same handler the base class's own activity picking
     * goes through.
     */
    private void onActivityBeanPicked(SimpleBean bean) {
        onActivityPicked((Entity_Activity) bean.object, 0);
    }

    /**
     * An activity's channel codes 2, 3 and 4 are compared with the selected levels one, two and
     * three. showActivityPicker calls this only when all three levels are selected, so none of
     * those fields is null here.
     */
    private boolean matchesSelectedChannels(Entity_Activity bean) {
        return bean.getChannelCode2().equals(selectedChannelOne.getCode())
                && bean.getChannelCode3().equals(selectedChannelTwo.getCode())
                && bean.getChannelCode4().equals(selectedChannelThree.getCode());
    }


    private static SimpleBean toChannelOptionBean(Entity_Activity bean) {
        return new SimpleBean(bean.getCampaignCode(), bean.getName(),bean);
    }

    /**
     * Objects.equals boxes both ints and compares their values, so this is true exactly for 3 and
     * 4. For example, a purchase type of 2 gives false.
     */
    private boolean isVinRequired(int purchaseType) {
        return Objects.equals(purchaseType, 3) || Objects.equals(purchaseType, 4);
    }

    /**
     * Called after the purchase type changes, so the VIN row is visible exactly when submitLead
     * will demand a VIN.
     */
    private void updateVinVisibility() {
        lvVin.setVisibility(isVinRequired(leadDetail.getPurchaseType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens an empty form with no extras. onCreate then only shows the default channel name and
     * loads activities.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, Activity_CreateLead.class);
        context.startActivity(intent);
    }

    /**
     * onCreate reads these two extras back, trafficData with getSerializableExtra and phone as a
     * string, to prefill the form and pick a default channel.
     */
    public static void startWithTraffic(Context context, Entity_ToBeFollowedData toBeFollowedData, String phone){
        Intent intent = new Intent(context, Activity_CreateLead.class);
        intent.putExtra("trafficData", toBeFollowedData);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
    /**
     * onCreate uses the order's basic info to prefill the name and phone, choosing the fields by
     * owner type.
     */
    public static void startWithOrder(Context context, Entity_OrderDetail orderDetail){
        Intent intent = new Intent(context, Activity_CreateLead.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    public static void startWithPhone(Context context, String phone){
        Intent intent = new Intent(context, Activity_CreateLead.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Resets the campaign row to show-more and empties the campaign code and name, so submitLead
     * sends empty strings rather than a campaign that belongs to another channel.
     */
    private void clearActivitySelection() {
        lvActivityName.setRightMess("");
        lvActivityName.setShowMoreState();

        leadDetail.setCampaignCode("");
        leadDetail.setCampaignName("");
    }
    /**
     * Clears every car level below the one just picked, keyed on the numeric type string that
     * onCarPicked receives. For example, type "2" (model) skips the model block and clears year,
     * config, exterior and interior. Type "1" clears everything from model down. Types "5" and "6"
     * clear nothing, so exterior and interior stay independent of each other. A non-numeric type
     * would make parseInt throw.
     */
    private void clearCarFieldsFrom(String carLevel) {
        int level = Integer.parseInt(carLevel);

        if (level == 1) {
            lvLeadCardModel.setRightMess("");
            leadDetail.setModelCode("");
            leadDetail.setModelName("");
        }
        if (level <= 2) {
            lvLeadCardYear.setRightMess("");
            leadDetail.setModelYear("");
        }
        if (level <= 3) {
            lvLeadCardSeries.setRightMess("");
            leadDetail.setConfigCode("");
            leadDetail.setConfigName("");
        }
        // Exterior and interior are both cleared together whenever anything at config level or
        // above changes.
        if (level <= 4) {
            lvLeadCardExterior.setRightMess("");
            leadDetail.setOutTrimCode("");
            leadDetail.setOutTrimName("");

            lvLeadCardInterior.setRightMess("");
            leadDetail.setTrimCode("");
            leadDetail.setTrimName("");
        }
    }

    /**
     * Resets both the remembered selection and the row, so the text and icon handlers treat level
     * one as unpicked again.
     */
    private void clearSourceChannelOne() {
        selectedChannelOne = null;
        lvSourceChannelLevelOne.setRightMess("");
        lvSourceChannelLevelOne.setShowMoreState();

        leadDetail.setSourceChannelOne("");
        leadDetail.setSourceChannelOneName("");
    }

    private void clearSourceChannelThree() {
        selectedChannelThree = null;
        lvSourceChannelLevelThree.setRightMess("");
        lvSourceChannelLevelThree.setShowMoreState();

        leadDetail.setSourceChannelThree("");
        leadDetail.setSourceChannelThreeName("");
    }

    private void clearSourceChannelTwo() {
        selectedChannelTwo = null;
        lvSourceChannelLevelTwo.setRightMess("");
        lvSourceChannelLevelTwo.setShowMoreState();

        leadDetail.setSourceChannelTwo("");
        leadDetail.setSourceChannelTwoName("");
    }

    /**
     * Offers activities in three ways. With all three channel levels chosen, it filters on them.
     * With none chosen, it lists every loaded activity. With only some levels chosen, it offers
     * nothing. When the filter leaves an empty list it shows a toast and returns, so the dialog is
     * never shown empty.
     */
    private void showActivityPicker() {
        List<SimpleBean> options;

        if (selectedChannelOne != null && selectedChannelTwo != null && selectedChannelThree != null) {
            options = activityList.getList()
                    .stream()
                    .filter(this::matchesSelectedChannels)
                    .map(Activity_CreateLead::toChannelOptionBean)
                    .collect(Collectors.toList());

            if (options.isEmpty()) {
                ToastUtil.showShortToast(activity, "根据条件，没有符合的活动");
                return;
            }
        } else if (selectedChannelOne == null && selectedChannelTwo == null && selectedChannelThree == null) {
            options = activityList.getList()
                    .stream()
                    .map(Activity_CreateLead::toSimpleBean)
                    .collect(Collectors.toList());
        } else {
            ToastUtil.showShortToast(activity, "根据条件，没有符合的活动");
            return;
        }

        // The dialog hands the chosen bean to onActivityBeanPicked, which ends in
        // onActivityPicked.
        SingleChooseDialog dialog = new SingleChooseDialog(activity, options, this::onActivityBeanPicked);
        dialog.show();
    }


    /**
     * Selects channels by display name, top-down. The first level-one entry whose name matches is
     * picked, and the method returns right after searching its children, whether or not the deeper
     * names matched. Each onChannel…Picked call fills default lower levels first, so a level that
     * finds no name match keeps the first child that the level above applied.
     */
    private void selectChannelByName(String leve1Value, String leve2Value, String leve3Value){
        for (SimpleBean bean : SalesToolkitConfig.category){
            if (bean == null) continue;

            // Entries without a name or object are skipped, because the cast and the name
            // comparison both need them.
            if (bean.name != null && bean.object!=null && bean.name.equals(leve1Value)){
                selectedChannelOne = (Entity_ChannelOne) bean.object;
                onChannelOnePicked(selectedChannelOne);
                if (selectedChannelOne!=null && selectedChannelOne.getChildren()!=null){
                    for (Entity_ChannelTwo item:selectedChannelOne.getChildren()){
                        if (item != null){
                            if (item.getName()!=null && item.getChannelObject()!=null){
                                if (item.getName().equals(leve2Value)){
                                    selectedChannelTwo = item;
                                    onChannelTwoPicked(selectedChannelTwo);
                                    if (selectedChannelTwo!=null && selectedChannelTwo.getChildren()!=null){
                                        for (Entity_ChannelThree itemTree:selectedChannelTwo.getChildren()){
                                            if (itemTree != null){
                                                if (itemTree.getName()!=null && itemTree.getChannelObject()!=null){
                                                    if (itemTree.getName().equals(leve3Value)){
                                                        selectedChannelThree = itemTree;
                                                        onChannelThreePicked(selectedChannelThree);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }










    /**
     * Writes level one into the row and leadDetail without touching lower levels or the activity.
     * onActivityPicked relies on that.
     */
    private void applyChannelOne(Entity_ChannelOne entity) {
        lvSourceChannelLevelOne.setRightMess(entity.getName());
        lvSourceChannelLevelOne.setCleanableState();

        leadDetail.setSourceChannelOne(entity.getCode());
        leadDetail.setSourceChannelOneName(entity.getName());
    }

    /**
     * Picking level one fills level two with its first child and level three with that child's
     * first child, so the form is immediately complete. This requires a non-empty child list at
     * both levels, because get(0) throws on an empty list. The activity is then cleared, since it
     * may belong to different channels.
     */
    @Override
    protected void onChannelOnePicked(Entity_ChannelOne entity) {
        super.onChannelOnePicked(entity);
        applyChannelOne(entity);

        applyChannelTwo(entity.getChildren().get(0));
        applyChannelThree(entity.getChildren().get(0).getChildren().get(0));

        clearActivitySelection();
    }

    /**
     * Unlike applyChannelOne, this also stores the entity as the current level-two selection,
     * which the pickers and the activity filter read.
     */
    private void applyChannelTwo(Entity_ChannelTwo entity) {
        selectedChannelTwo = entity;

        lvSourceChannelLevelTwo.setRightMess(entity.getName());
        lvSourceChannelLevelTwo.setCleanableState();

        leadDetail.setSourceChannelTwo(entity.getCode());
        leadDetail.setSourceChannelTwoName(entity.getName());
    }

    /**
     * Picking level two keeps level one, applies the first level-three child as a default and
     * clears the activity.
     */
    @Override
    protected void onChannelTwoPicked(Entity_ChannelTwo entity) {
        super.onChannelTwoPicked(entity);
        applyChannelTwo(entity);

        applyChannelThree(entity.getChildren().get(0));

        clearActivitySelection();
    }

    /**
     * Also stores the entity as the level-three selection, which the activity filter needs.
     */
    private void applyChannelThree(Entity_ChannelThree entity) {
        selectedChannelThree = entity;

        lvSourceChannelLevelThree.setRightMess(entity.getName());
        lvSourceChannelLevelThree.setCleanableState();

        leadDetail.setSourceChannelThree(entity.getCode());
        leadDetail.setSourceChannelThreeName(entity.getName());
    }

    @Override
    protected void onChannelThreePicked(Entity_ChannelThree entity) {
        super.onChannelThreePicked(entity);
        applyChannelThree(entity);

        clearActivitySelection();
    }




    /**
     * The dialog receives leadDetail when it is first created. Its save callback ignores the
     * result argument and calls submitLead, which reads this activity's leadDetail and rows.
     */
    private void showLeadDialog() {
        if (leadDialog == null) {
            leadDialog = new CreateTaskDialog(activity, null, null, leadDetail);
            leadDialog.setListener(new CreateTaskDialog.LeadListener() {
                @Override
                public void onLeadSaved(Entity_LeadDetail result) {
                    submitLead();
                }
            });
        }
        leadDialog.show();
    }



    /**
     * The selected state means collapsed. Selected hides the optional rows and labels the toggle
     * so it offers to expand. onCreate calls this once, turning the default unselected state into
     * selected, so the section starts collapsed.
     */
    private void toggleFirstMoreInfo() {
        tvMoreFirstLeadInfo.setSelected(!tvMoreFirstLeadInfo.isSelected());
        tvMoreFirstLeadInfo.setText(tvMoreFirstLeadInfo.isSelected() ? "展开更多信息" : "收起更多信息");

        lvInformationSource.setVisibility(tvMoreFirstLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvProvince.setVisibility(tvMoreFirstLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvCity.setVisibility(tvMoreFirstLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvWechatId.setVisibility(tvMoreFirstLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvBuyCarBudget.setVisibility(tvMoreFirstLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvLeadRemark.setVisibility(tvMoreFirstLeadInfo.isSelected()?View.GONE:View.VISIBLE);
    }

    /**
     * Works like toggleFirstMoreInfo for the optional car and product rows. The car brand, model
     * and year rows are outside this toggle and stay visible.
     */
    private void toggleSecondMoreInfo() {
        tvMoreSecondLeadInfo.setSelected(!tvMoreSecondLeadInfo.isSelected());
        tvMoreSecondLeadInfo.setText(tvMoreSecondLeadInfo.isSelected() ? "展开更多信息" : "收起更多信息");
        lvLeadCardSeries.setVisibility(tvMoreSecondLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvLeadCardExterior.setVisibility(tvMoreSecondLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvLeadCardInterior.setVisibility(tvMoreSecondLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvCompetingModels.setVisibility(tvMoreSecondLeadInfo.isSelected()?View.GONE:View.VISIBLE);
        lvBoutiqueDerivatives.setVisibility(tvMoreSecondLeadInfo.isSelected()?View.GONE:View.VISIBLE);
    }

    /**
     * A zero grade or an empty grade name is rejected with a toast, and the previous grade stays
     * in leadDetail. submitLead repeats the same check on the stored values before sending.
     */
    @Override
    protected void onAutoGradeResult(int grade, String gradeName, int nextDays) {
        super.onAutoGradeResult(grade, gradeName, nextDays);
        if (grade==0 || CommonUtils.isEmpty2(gradeName)){
            ToastUtil.showShortToast(activity,"线索等级错误，请重新选择意向购车时间");
        }else {
            lvLeadGrade.setRightMess(gradeName);
            leadDetail.setGrade(grade);
            leadDetail.setNextDays(nextDays);
        }
    }

    /**
     * Positive types match the traffic types from 1 to 3 that onCreate passes to
     * showChannelPicker, while every user-opened picker here passes -1. On that path the traffic's
     * level-three code is tried first, and the type's default channel is used when the code is
     * blank or not found.
     */
    @Override
    protected void onChildOptionsReady(List<SimpleBean> options, int type) {
        super.onChildOptionsReady(options, type);

        if (type > 0) {
            // This reads toBeFollowedData without a null check, which holds on the onCreate path
            // because that call happens only when traffic data is present.
            if (CommonUtils.isNotEmpty(toBeFollowedData.getSourceChannelThreeCode())) {
                if (!matchChannelThree()) {
                    ToastUtil.showShortToast(activity, String.format("来源渠道三级“[%s]%s”不存在",
                            toBeFollowedData.getSourceChannelThreeCode(),
                            toBeFollowedData.getSourceChannelThreeName()));

                    selectDefaultChannel(type);
                }
            } else {
                selectDefaultChannel(type);
            }
        }
    }

    /**
     * Maps traffic types 1, 2 and 3 to fixed level-one and level-two channel names. Any other type
     * selects nothing.
     */
    private void selectDefaultChannel(int type) {
        switch (type) {
            case 1:
                selectChannelByName("自然客流","展厅到店","");
                break;
            case 2:
                selectChannelByName("经销商自有平台","展厅来电","");
                break;
            case 3:
                selectChannelByName("经销商市场活动DME","经销商市场活动DME","");
                break;
        }
    }

    /**
     * Searches the whole level-one, level-two, level-three tree for the traffic's level-three code
     * and stops at the first match. The three picked handlers run in order, so the defaults that
     * onChannelOnePicked and onChannelTwoPicked apply are overwritten by the matched o2 and o3,
     * and the activity ends up cleared.
     */
    private boolean matchChannelThree() {
        for (SimpleBean o1Bean : SalesToolkitConfig.category) {
            Entity_ChannelOne o1 = (Entity_ChannelOne) o1Bean.object;
            if (o1 == null || o1.getChildren() == null) continue;

            for (Entity_ChannelTwo o2 : o1.getChildren()) {
                if (o2.getChildren() == null) continue;

                for (Entity_ChannelThree o3 : o2.getChildren()) {
                    if (toBeFollowedData.getSourceChannelThreeCode().equals(o3.getCode())) {
                        selectedChannelOne = o1;
                        onChannelOnePicked(o1);

                        selectedChannelTwo = o2;
                        onChannelTwoPicked(o2);

                        selectedChannelThree = o3;
                        onChannelThreePicked(o3);
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * A new province invalidates the chosen city, so the city row and the city id and name are
     * emptied at the same time as the province is stored.
     */
    @Override
    protected void onProvincePicked(Entity_Province entity) {
        super.onProvincePicked(entity);
        lvProvince.setRightMess(entity.getNameCn());

        leadDetail.setProvinceId(entity.getCode());
        leadDetail.setProvinceName(entity.getNameCn());
        lvCity.setRightMess("");

        leadDetail.setCityId("");
        leadDetail.setCityName("");
    }

    /**
     * Stores the city's code as cityId, the same field that onAreaPicked writes.
     */
    @Override
    protected void onCityPicked(Entity_City entity) {
        super.onCityPicked(entity);
        lvCity.setRightMess(entity.getNameCn());

        leadDetail.setCityId(entity.getCode());
        leadDetail.setCityName(entity.getNameCn());
    }

    /**
     * Keeps the loaded dealer's code in leadDetail. submitLead itself sends the code from the
     * global config.
     */
    @Override
    protected void onDealerLoaded(Entity_DealerData data) {
        super.onDealerLoaded(data);
        leadDetail.setDealerCode(data.getCode());
    }

    /**
     * Stores the campaign and then back-fills the channels from the activity's own codes. A
     * non-empty level-zero name replaces channelName. The channel tree under that name is then
     * searched for codes 2, 3 and 4, and in each loop the last matching child wins. Levels with no
     * match keep their previous selection. The results are written with the apply methods, because
     * the onChannel…Picked handlers would call clearActivitySelection and wipe the campaign that
     * was just stored.
     */
    @Override
    protected void onActivityPicked(Entity_Activity entity, int type) {
        super.onActivityPicked(entity, type);
        lvActivityName.setRightMess(entity.getName());
        lvActivityName.setCleanableState();

        leadDetail.setCampaignCode(entity.getCampaignCode());
        leadDetail.setCampaignName(entity.getName());

        if(!TextUtils.isEmpty(entity.getChannelName1())){
            channelName = entity.getChannelName1();
            lvInformationSource.setRightMess(channelName);
        }

        for (SimpleBean bean : SalesToolkitConfig.channelZeroList){
            if (bean == null) continue;

            if (bean.name!=null && bean.name.equals(channelName)){
                if (bean.object!=null){
                    Entity_ChannelZero channelZero = (Entity_ChannelZero) bean.object;
                    // This loop assumes the level-zero entity has a non-null children list, unlike
                    // the level-two and level-three loops below, which check for null first.
                    for (Entity_ChannelOne channelOne:channelZero.getChildren()){
                        if (channelOne.getCode().equals(entity.getChannelCode2())) {
                            this.selectedChannelOne = channelOne;
                        }
                    }
                }
            }
        }

        if (this.selectedChannelOne != null && this.selectedChannelOne.getChildren()!=null){
            for (Entity_ChannelTwo channelTwo:this.selectedChannelOne.getChildren()){
                if (channelTwo.getCode().equals(entity.getChannelCode3())){
                    this.selectedChannelTwo = channelTwo;
                }
            }
        }

        if (this.selectedChannelTwo != null && this.selectedChannelTwo.getChildren()!=null){
            for (Entity_ChannelThree channelThree:this.selectedChannelTwo.getChildren()){
                if (channelThree.getCode().equals(entity.getChannelCode4())){
                    this.selectedChannelThree = channelThree;
                }
            }
        }

        if (this.selectedChannelOne != null) applyChannelOne(this.selectedChannelOne);
        if (this.selectedChannelTwo != null) applyChannelTwo(this.selectedChannelTwo);
        if (this.selectedChannelThree != null) applyChannelThree(this.selectedChannelThree);
    }

    /**
     * An area pick fills the same city row and city fields as onCityPicked.
     */
    @Override
    protected void onAreaPicked(Entity_Area entity) {
        super.onAreaPicked(entity);
        lvCity.setRightMess(entity.getNameCn());
        leadDetail.setCityId(entity.getCode());
        leadDetail.setCityName(entity.getNameCn());
    }




    /**
     * Types "1" to "5" map to brand, model, year, config and exterior, and every other type maps
     * to interior. The year row shows the type code instead of a name. After storing the pick,
     * clearCarFieldsFrom empties the levels that depend on it.
     */
    @Override
    protected void onCarPicked(Entity_CarData data, String type, int itemPosition) {
        super.onCarPicked(data, type, itemPosition);
        if (type.equals("1")) {
            lvLeadCarBrand.setRightMess(data.getTypeName());

            leadDetail.setBrandCode(data.getTypeCode());
            leadDetail.setBrandName(data.getTypeName());
        } else if (type.equals("2")) {
            lvLeadCardModel.setRightMess(data.getTypeName());
            leadDetail.setModelCode(data.getTypeCode());
            leadDetail.setModelName(data.getTypeName());
        } else if (type.equals("3")) {
            lvLeadCardYear.setRightMess(data.getTypeCode());

            leadDetail.setModelYear(data.getTypeCode());
        } else if (type.equals("4")) {
            lvLeadCardSeries.setRightMess(data.getTypeName());

            leadDetail.setConfigCode(data.getTypeCode());
            leadDetail.setConfigName(data.getTypeName());
        } else if (type.equals("5")) {
            lvLeadCardExterior.setRightMess(data.getTypeName());
            leadDetail.setOutTrimCode(data.getTypeCode());
            leadDetail.setOutTrimName(data.getTypeName());
        } else {
            lvLeadCardInterior.setRightMess(data.getTypeName());

            leadDetail.setTrimCode(data.getTypeCode());
            leadDetail.setTrimName(data.getTypeName());
        }

        // Clearing has to happen after the pick is stored, because a type "1" pick clears the
        // model row but never the brand it just set.
        clearCarFieldsFrom(type);
    }

    /**
     * Only type 1, the purchase-time picker opened from onClick, is handled. The date is stored as
     * "yyyy-MM-dd" text, and that same string is passed to loadAutoGrade, which is where the lead
     * grade comes from.
     */
    @Override
    protected void onDatePicked(Date date, int type) {
        super.onDatePicked(date, type);
        if (type == 1) {
            String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
            leadDetail.setPurchaseDate(time);
            lvPurchaseCarTime.setRightMess(time);

            loadAutoGrade(activity,time);
        }
    }

    /**
     * Routes each meta code to its row and its leadDetail field. The row shows the child's remark
     * and leadDetail stores its meta code. Unknown codes are ignored.
     */
    @Override
    protected void onMetaChildPicked(Entity_Children entity, String metaCode, int type) {
        super.onMetaChildPicked(entity, metaCode, type);
        if (metaCode.equals("lead_level")) {
            lvLeadGrade.setRightMess(entity.getRemark());
            leadDetail.setGrade(entity.getMetaCode());
        } else if (metaCode.equals("preferred_contact_information")) {
            lvPriorityContact.setRightMess(entity.getRemark());

            leadDetail.setPreferredContactMethod(entity.getMetaCode());
        } else if (metaCode.equals("purchase_time")) {
            // the purchase date is taken from the date picker instead
        }else if (metaCode.equals("salutation")) {
            lvGender.setRightMess(entity.getRemark());

            leadDetail.setGender(entity.getMetaCode());
        }else if (metaCode.equals("accept_privacy")) {
            lvIsAgreePrivacy.setRightMess(entity.getRemark());

            leadDetail.setAcceptPrivacy(entity.getMetaCode());
        }else if (metaCode.equals("budget")) {
            lvBuyCarBudget.setRightMess(entity.getRemark());
            leadDetail.setBudget(entity.getMetaCode());
        }else if (metaCode.equals("buy_car_type")) {
            lvPurchaseCarType.setRightMess(entity.getRemark());

            // Changing the purchase type can turn the VIN row on or off immediately.
            leadDetail.setPurchaseType(entity.getMetaCode());
            updateVinVisibility();
        }
    }

    /**
     * Type 1 sets privacy acceptance and type 2 sets the fleet flag. An id of "1" maps to 1 and
     * anything else maps to 0, so acceptPrivacy is 1 exactly when submitLead adds the consent
     * channel and date.
     */
    @Override
    protected void onBooleanPicked(SimpleBean entity, int type) {
        super.onBooleanPicked(entity, type);
        if (type == 1) {
            lvIsAgreePrivacy.setRightMess(entity.name);

            leadDetail.setAcceptPrivacy(entity.id.equals("1")?1:0);
        } else if (type == 2) {
            lvIsBigCustomer.setRightMess(entity.name);

            leadDetail.setIsFleetUser(entity.id.equals("1")?1:0);
        }
    }

    /**
     * One handler serves the back button, every picker row, the collapse toggles and confirm, and
     * it switches on the clicked view's id.
     */
    @OnClick({R.id.titlelayout_left_btn, R.id.lv_City, R.id.lv_LeadCarBrand, R.id.lv_PurchaseCarTime,
            R.id.lv_LeadCardModel, R.id.lv_PurchaseCarType, R.id.lv_LeadCardYear, R.id.lv_LeadCardSeries,
            R.id.lv_LeadCardExterior, R.id.lv_LeadCardInterior, R.id.lv_IsAgreePrivacy, R.id.lv_PriorityContact,
            R.id.lv_IsBigCustomer, R.id.confirm, R.id.lv_Gender, R.id.lv_Province,
            R.id.lv_BuyCarBudget, R.id.tv_MoreFirstLeadInfo, R.id.tv_MoreSecondLeadInfo, 2131297218})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;

            case R.id.lv_PriorityContact:
                showMetaPicker("meta", "preferred_contact_information",0);
                break;
            case R.id.lv_Gender:
                showMetaPicker("meta", "salutation",0);
                break;
            case R.id.lv_IsAgreePrivacy:
                showYesNoPicker(1);
                break;
            case R.id.lv_PurchaseCarTime:
                showDatePicker(0,1);
                break;
            case R.id.lv_IsBigCustomer:
                showYesNoPicker(2);
                break;
            case R.id.lv_PurchaseCarType:
                showMetaPicker("meta", "buy_car_type",0);
                break;
            case R.id.lv_BuyCarBudget:
                showMetaPicker("meta", "budget",0);
                break;

            // The type variables are declared in this case but are visible to the whole switch
            // block. Each later case assigns them before using them.
            case R.id.lv_LeadCarBrand:
                String type2 = "";
                String type3 = "";
                String type4 = "";
                String type5 = "";

                loadCarConfig("1", type2, type3, type4, type5, 1);
                break;

            // Each car level needs the level above it to have been picked, and passes the codes of
            // every level above to loadCarConfig. For example, the model case sends only the brand
            // code, while the exterior case sends brand, model, year and config codes.
            case R.id.lv_LeadCardModel:
                if (carType1First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索品牌");
                    return;
                }

                type2 = carType1First.getTypeCode();

                loadCarConfig("2", type2, "", "", "", 1);
                break;

            case R.id.lv_LeadCardYear:
                if (carType2First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车型");
                    return;
                }

                type2 = carType1First.getTypeCode();
                type3 = carType2First.getTypeCode();

                loadCarConfig("3", type2, type3, "", "", 1);
                break;

            case R.id.lv_LeadCardSeries:
                if (carType3First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索年款");
                    return;
                }

                type2 = carType1First.getTypeCode();
                type3 = carType2First.getTypeCode();
                type4 = carType3First.getTypeCode();

                loadCarConfig("4", type2, type3, type4, "", 1);
                break;

            case R.id.lv_LeadCardExterior:
                if (carType4First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车款");
                    return;
                }

                type2 = carType1First.getTypeCode();
                type3 = carType2First.getTypeCode();
                type4 = carType3First.getTypeCode();
                type5 = carType4First.getTypeCode();

                loadCarConfig("5", type2, type3, type4, type5, 1);
                break;

            // Interior has the same prerequisite and codes as exterior but asks for type "6",
            // which is the else branch of onCarPicked.
            case R.id.lv_LeadCardInterior:
                if (carType4First == null) {
                    ToastUtil.showShortToast(activity, "请先选择线索车款");
                    return;
                }

                type2 = carType1First.getTypeCode();
                type3 = carType2First.getTypeCode();
                type4 = carType3First.getTypeCode();
                type5 = carType4First.getTypeCode();

                loadCarConfig("6", type2, type3, type4, type5, 1);
                break;
            // Checks the required rows in screen order and shows the first one that is empty. The
            // sale channel rows and the privacy, fleet and purchase-type choices are required
            // here, while config, exterior and interior are optional. Passing every check only
            // opens the task dialog, and submitLead still applies its grade and VIN checks
            // afterwards.
            case R.id.confirm:
                if (TextUtils.isEmpty(lvLeadName.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(lvGender.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择称谓");
                    return;
                }

                if (TextUtils.isEmpty(lvLeadPhone.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请输入手机");
                    return;
                }

                if (TextUtils.isEmpty(lvPriorityContact.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择优先联系方式");
                    return;
                }

                if (TextUtils.isEmpty(lvPurchaseCarTime.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择意向购车时间");
                    return;
                }

                if (TextUtils.isEmpty(lvSourceChannelLevelOne.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择来源渠道一级");
                    return;
                }

                if (TextUtils.isEmpty(lvSourceChannelLevelTwo.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择来源渠道二级");
                    return;
                }

                if (TextUtils.isEmpty(lvSourceChannelLevelThree.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择来源渠道三级");
                    return;
                }

                // An activity name is required only when the information-source row shows this
                // particular channel name.
                if (lvInformationSource.getRightText().getText().equals("厂端") &&
                        TextUtils.isEmpty(lvActivityName.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择活动名称");
                    return;
                }

                if (TextUtils.isEmpty(lvIsAgreePrivacy.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择是否同意隐私协议");
                    return;
                }

                if (TextUtils.isEmpty(lvIsBigCustomer.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择是否大客户");
                    return;
                }

                if (TextUtils.isEmpty(lvPurchaseCarType.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择购买类型");
                    return;
                }

                if (TextUtils.isEmpty(lvLeadCarBrand.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择线索品牌");
                    return;
                }

                if (TextUtils.isEmpty(lvLeadCardModel.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择线索车型");
                    return;
                }

                if (TextUtils.isEmpty(lvLeadCardYear.getRightEditText())){
                    ToastUtil.showShortToast(activity,"请选择线索年款");
                    return;
                }

                showLeadDialog();
                break;
            case R.id.tv_MoreFirstLeadInfo:
                toggleFirstMoreInfo();
                break;
            case R.id.tv_MoreSecondLeadInfo:
                toggleSecondMoreInfo();
                break;
            case R.id.lv_Province:
                showAreaPicker("area", "province");
                break;
            // The city picker depends on the chosen province, so it is blocked until the base
            // class has a selectedProvince.
            case R.id.lv_City:
                if (selectedProvince == null) {
                    ToastUtil.showShortToast(activity, "请先选择省份");
                    return;
                }
                showAreaPicker("area","city");
                break;
        }
    }


    /**
     * Builds the screen, prefills it from any traffic, phone or order extras, wires the channel
     * clicks and starts loading the dealer's activities.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lead_new);
        // Binding has to run before any view field is touched. Every line below uses views
        // injected here.
        ButterKnife.bind(this);

        SoftInputAdjuster.attach(activity);

        titlelayout.setBackgroundColor(Color.TRANSPARENT);


        titlelayoutTitleTv.setText("创建线索");
        titlelayoutLeftBtn.setText("返回");

        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);

        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

        // Both sections start expanded, so a single toggle each collapses them.
        toggleFirstMoreInfo();
        toggleSecondMoreInfo();

        toBeFollowedData = (Entity_ToBeFollowedData) getIntent().getSerializableExtra("trafficData");
        if (toBeFollowedData != null) {
            lvLeadName.setRightMess(toBeFollowedData.getName()!=null?toBeFollowedData.getName():"");
            channelName = "经销商";
            // Only traffic types 1 to 3 open the level-one channel picker with the type attached.
            // That type later reaches onChildOptionsReady and drives the automatic channel
            // selection.
            if(toBeFollowedData.getType() == 1 || toBeFollowedData.getType() == 2
                    || toBeFollowedData.getType() == 3){
                showChannelPicker("channel", "one", channelName,toBeFollowedData.getType());
            }
        }

        // A phone extra overrides any phone from traffic, and an order's phone read below
        // overrides this one.
        String phone = getIntent().getStringExtra("phone");
        if(!TextUtils.isEmpty(phone)){
            lvLeadPhone.setRightMess(phone);
        }

        // Shows the default channel name, since no activity can have changed it yet.
        lvInformationSource.setRightMess(channelName);

        orderDetail = (Entity_OrderDetail) getIntent().getSerializableExtra("orderDetail");
        if(orderDetail != null && orderDetail.getOrderBasicDTO() != null
                && orderDetail.getOrderBasicDTO().getOwnerType() != null){
            // For owner type "P" the customer's name and mobile are used. Every other owner type
            // fills the name row from the campaign name and the phone from the company phone.
            if("P".equals(orderDetail.getOrderBasicDTO().getOwnerType())){
                lvLeadName.setRightMess(orderDetail.getOrderBasicDTO().getCustomerName()!=null?
                        orderDetail.getOrderBasicDTO().getCustomerName():"");
                lvLeadPhone.setRightMess(orderDetail.getOrderBasicDTO().getCustomerMobile()!=null?
                        orderDetail.getOrderBasicDTO().getCustomerMobile():"");
            }else {
                lvLeadName.setRightMess(orderDetail.getOrderBasicDTO().getCampaignName()!=null?
                        orderDetail.getOrderBasicDTO().getCampaignName():"");
                lvLeadPhone.setRightMess(orderDetail.getOrderBasicDTO().getCompanyPhone()!=null?
                        orderDetail.getOrderBasicDTO().getCompanyPhone():"");
            }
        }

        initChannelClicks();

        // Loads the activities that showActivityPicker later offers. It uses the global dealer
        // code, which must already be set when this screen opens.
        loadActivityList(activity, SalesToolkitConfig.dealerData.getCode());
    }
}
