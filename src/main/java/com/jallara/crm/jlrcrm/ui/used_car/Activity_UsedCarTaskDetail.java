/*
 * Shows one used-car follow-up task, lets the user edit it, and sends it back as a form update.
 * onCreate reads the task id from the launching intent, sets up the image grid and the owner
 * switch, and then fetches the task with a GET request. bindDetail keeps the parsed record in
 * detail and copies it into the views. Pickers, uploads and switches then change the views and
 * detail. Save reads the views and detail into a parameter map and PUTs it, and the activity
 * finishes with RESULT_OK only when the response code is "0". Image capture, upload and picker
 * callbacks come from the base class through the overridden on*Picked, onUploadSuccess and
 * onActivityResult hooks.
 */
package com.jallara.crm.jlrcrm.ui.used_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.used_car.Adapter_AppendixList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.Activity_BaseUploadFile;
import com.jallara.crm.jlrcrm.entity.car_config.Entity_CarData;
import com.jallara.crm.jlrcrm.entity.meta_data.meta.Entity_Children;
import com.jallara.crm.jlrcrm.entity.upload.Entity_UploadData;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_ImgInfo;
import com.jallara.crm.jlrcrm.entity.used_car.Entity_UsedCardDetail;
import com.jallara.crm.jlrcrm.entity.used_car.UsedCarReplacementInfoRes;
import com.jallara.crm.jlrcrm.entity.used_car.UsedCarTaskMesRes;
import com.jallara.crm.jlrcrm.entity.used_car.UsedCarThisResultRes;
import com.jallara.crm.jlrcrm.entity.used_car.UsedTaskLeadDetailRes;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.FileUtils2;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.CommonInfoDialog;
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_UsedCarTaskDetail extends Activity_BaseUploadFile {

    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Save)
    Button btnSave;
    @BindView(R.id.iv_Phone)
    ImageView ivPhone;
    @BindView(R.id.li_BaseInfo)
    LinearLayout liBaseInfo;
    @BindView(R.id.li_LeadInfo)
    LinearLayout liLeadInfo;
    @BindView(R.id.li_UsedCarInfo)
    LinearLayout liUsedCarInfo;
    @BindView(R.id.lv_AfterSaleName)
    LongView lvAfterSaleName;
    @BindView(R.id.lv_AfterSaleRemark)
    LongView lvAfterSaleRemark;
    @BindView(R.id.lv_AfterSaleSendTime)
    LongView lvAfterSaleSendTime;
    @BindView(R.id.lv_ChangeEvaluateOrder)
    LongView lvChangeEvaluateOrder;
    @BindView(R.id.lv_CurrentCarAge)
    LongView lvCurrentCarAge;
    @BindView(R.id.lv_CurrentCarBrand)
    LongView lvCurrentCarBrand;
    @BindView(R.id.lv_CurrentCarBrand_JLR)
    LongView lvCurrentCarBrandJLR;
    @BindView(R.id.lv_CurrentCarMile)
    LongView lvCurrentCarMile;
    @BindView(R.id.lv_CurrentCarModel)
    LongView lvCurrentCarModel;
    @BindView(R.id.lv_CurrentCarModel_JLR)
    LongView lvCurrentCarModelJLR;
    @BindView(R.id.lv_CurrentCarPrice)
    LongView lvCurrentCarPrice;
    @BindView(R.id.lv_CurrentCarPurchaseTime)
    LongView lvCurrentCarPurchaseTime;
    @BindView(R.id.lv_CurrentCarVinCode)
    LongView lvCurrentCarVinCode;
    @BindView(R.id.lv_EstimatedCarPurchaseTime)
    LongView lvEstimatedCarPurchaseTime;
    @BindView(R.id.lv_FollowRemark)
    LongView lvFollowRemark;
    @BindView(R.id.lv_FollowType)
    LongView lvFollowType;
    @BindView(R.id.lv_IsFirstRepair)
    LongView lvIsFirstRepair;
    @BindView(R.id.lv_IsJarCarMaster)
    LongView lvIsJarCarMaster;
    @BindView(R.id.lv_IsParallelImport)
    LongView lvIsParallelImport;
    @BindView(R.id.lv_LeadCarBrand)
    LongView lvLeadCarBrand;
    @BindView(R.id.lv_LeadCarModel)
    LongView lvLeadCarModel;
    @BindView(R.id.lv_LeadCardSeries)
    LongView lvLeadCardSeries;
    @BindView(R.id.lv_LeadCardYear)
    LongView lvLeadCardYear;
    @BindView(R.id.lv_MctId)
    LongView lvMctId;
    @BindView(R.id.lv_PlanCompleteTime)
    LongView lvPlanCompleteTime;
    @BindView(R.id.lv_RepairAmount)
    LongView lvRepairAmount;
    @BindView(R.id.lv_ReserveArriveDate)
    LongView lvReserveArriveDate;
    @BindView(R.id.lv_ReturnRepairTime)
    LongView lvReturnRepairTime;
    @BindView(R.id.rv_Appendix)
    MyRecyclerView rv_Appendix;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.titlelayout)
    LinearLayout titlelayout;
    @BindView(R.id.titlelayout_func_btn)
    TextView titlelayoutFuncBtn;
    @BindView(R.id.titlelayout_func_btn1)
    TextView titlelayoutFuncBtn1;
    @BindView(R.id.titlelayout_left_btn)
    TextView titlelayoutLeftBtn;
    @BindView(R.id.titlelayout_title_tv)
    TextView titlelayoutTitleTv;
    @BindView(R.id.tv_Gender)
    TextView tvGender;
    @BindView(R.id.tv_Grade)
    TextView tvGrade;
    @BindView(R.id.tv_MoreInfo)
    TextView tvMoreInfo;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_Phone)
    TextView tvPhone;
    @BindView(R.id.tv_Subject)
    TextView tvSubject;

    /**
     * Read from the "taskId" intent extra in onCreate and used only to build the GET path; the PUT
     * path uses the id inside detail instead.
     */
    private String taskId;
    /**
     * Null until a successful load reaches bindDetail; submitUsedCarTask does nothing while it is
     * null, so Save has no effect if loading failed or returned no data.
     */
    private Entity_UsedCardDetail detail;
    /**
     * Backing list for the image grid, seeded in onCreate with one entry of type -1 and no file or
     * upload data; submitUsedCarTask skips that entry because its data is null.
     */
    private List<Entity_ImgInfo> appendixList;
    private Adapter_AppendixList appendixAdapter;

    /**
     * Plain launch with no result expected; the id must be put under the "taskId" key because
     * onCreate reads that key.
     */
    public static void start(Context context, String taskId){
        Intent intent = new Intent(context, Activity_UsedCarTaskDetail.class);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }

    /**
     * Result-returning launch: the caller gets RESULT_OK after a successful save or after the
     * title back button, and no result code is set by btn_Cancel.
     */
    public static void startForResult(Activity activity, String taskId, int requestCode){
        Intent intent = new Intent(activity, Activity_UsedCarTaskDetail.class);
        intent.putExtra("taskId",taskId);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_car_task_detail);
        ButterKnife.bind(this);

        titlelayoutTitleTv.setText("任务详情");
        titlelayoutLeftBtn.setText("任务");
        titlelayout.setBackgroundColor(Color.TRANSPARENT);
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1,0,0,0);

        // The seeded -1 entry is always in the grid, so getItemCount counts it along with the
        // uploaded images.
        appendixList = new ArrayList<>();
        appendixList.add(new Entity_ImgInfo(-1,null,null));
        // Three images per row.
        rv_Appendix.setLayoutManager(new GridLayoutManager(this,3));
        appendixAdapter = new Adapter_AppendixList(appendixList);
        rv_Appendix.setAdapter(appendixAdapter);
        appendixAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter at click time and is reused inside the delete
                // dialog's confirm listener.
                Entity_ImgInfo imgInfo = appendixAdapter.getItem(position);
                if(imgInfo==null)
                    return;
                switch (view.getId()){
                    case R.id.img_Del:
                        new CommonInfoDialog(activity, null, "是否删除该图片？", "取消", "继续", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appendixAdapter.remove(position);
                                appendixAdapter.notifyDataSetChanged();
                            }
                        }).show();
                        break;
                    case R.id.fl_Content:
                        // The count includes the seeded entry, so 9 images plus that entry (count
                        // 10) blocks another pick, while 8 images plus the entry (count 9) still
                        // allow one more, for at most 9 images.
                        if(appendixAdapter.getItemCount() > 9) {
                            ToastUtil.showShortToast(activity,"最多可选9张!");
                            return;
                        }
                        // The position is passed to the base class's upload dialog; the other two
                        // arguments are forwarded unchanged.
                        showUploadDialog(position,"leads","td");
                        break;
                }
            }
        });

        // Switching the owner toggle swaps which brand/model pair is visible; submitUsedCarTask
        // reads the same switch to choose which pair to send.
        lvIsJarCarMaster.setOnStateSwitchedListener(isOpened -> {
            updateJlrFieldVisibility(isOpened);
        });

        // Loading starts only after the listeners are attached, so bindDetail always finds the
        // adapter and switch set up.
        taskId = getIntent().getStringExtra("taskId");
        loadTaskDetail();
    }

    /**
     * Fetches the task by id with an empty query map; the progress indicator is dismissed on both
     * success and failure.
     */
    private void loadTaskDetail() {
        showProgress();
        TreeMap<String, Object> topObj = new TreeMap<>();
        HttpRequestHelper.getWithParams("https://ss-api.example", "/3rd-party/leads/battleup/used-car/v1/"+taskId, topObj, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject obj) throws Exception {
                dismissProgress();
                // A response without a "data" object, or one that parses to null, binds nothing
                // and leaves detail null.
                if (obj.optJSONObject("data") != null){
                    Entity_UsedCardDetail  data =  ApiClient.parseJsonObject(obj.getJSONObject("data"), Entity_UsedCardDetail.class);
                    if(data!=null)
                        bindDetail(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity,msg);
            }
        });
    }

    /**
     * Builds the form from the current view contents plus detail, then PUTs it under the task id
     * stored in detail.
     */
    private void submitUsedCarTask() {
        if (detail == null) return;

        String path = "";
        // Joins the server paths of uploaded images with commas; entries with no upload data, such
        // as the seeded entry, add nothing.
        for (Entity_ImgInfo item : appendixAdapter.getData()) {
            if (item == null) continue;

            Entity_UploadData uploadData = (Entity_UploadData)item.getData();
            if (uploadData != null && uploadData.getPath() != null) {
                path = path + "," + uploadData.getPath();
            }
        }

        // Drops the leading comma left by the loop: paths "a" and "b" build ",a,b", which becomes
        // "a,b". With no uploads the value stays empty.
        if (!TextUtils.isEmpty(path)) path = path.substring(1);

        TreeMap<String, Object> params = new TreeMap<>();
        // Brand, config, series and year of the lead come from the loaded record, not from the
        // views, because bindDetail disables those lead fields.
        params.put("brandCode", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getBrand()));
        params.put("brandName", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getBrandName()));
        params.put("carVin", lvCurrentCarVinCode.getRightEditText());
        params.put("configCode", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getModel()));
        params.put("configName", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getModelName()));
        params.put("id", detail.getUsedCarTaskMesRes().getId());
        // Each switch is sent as 1 when on and 0 when off, the same encoding bindDetail compares
        // against when it sets the switches.
        params.put("isFirstRepair", lvIsFirstRepair.getSwitchValue() ? 1 : 0);
        params.put("isJaguarCarOwner", lvIsJarCarMaster.getSwitchValue() ? 1 : 0);
        params.put("isParallelImport", lvIsParallelImport.getSwitchValue() ? 1 : 0);
        params.put("leadId", detail.getUsedCarTaskMesRes().getLeadId());
        params.put("maintenanceAmount", lvRepairAmount.getRightEditText());
        params.put("mileage", lvCurrentCarMile.getRightEditText());
        params.put("modelCode", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getSeries()));
        params.put("modelName", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getSeriesName()));
        params.put("modelYear", CommonUtils.nullToEmpty(detail.getUsedTaskLeadDetailRes().getYear()));
        // When the owner switch is on, brand and model come from the picker-filled JLR views'
        // labels; otherwise they come from the free-text views. The model value is sent under both
        // ownModel and purchasedModel.
        if (lvIsJarCarMaster.getSwitchValue()) {
            params.put("purchasedBrand", lvCurrentCarBrandJLR.getRightMess());
            params.put("ownModel", lvCurrentCarModelJLR.getRightMess());
            params.put("purchasedModel", lvCurrentCarModelJLR.getRightMess());
        } else {
            params.put("purchasedBrand", lvCurrentCarBrand.getRightEditText());
            params.put("ownModel", lvCurrentCarModel.getRightEditText());
            params.put("purchasedModel", lvCurrentCarModel.getRightEditText());
        }
        params.put("ownCarPurchaseDate", lvCurrentCarPurchaseTime.getRightEditText());
        params.put("planTime", lvPlanCompleteTime.getRightEditText());
        // The follow type code comes from detail rather than a view, because onMetaChildPicked
        // writes the chosen code into detail.
        params.put("followType", detail.getUsedCarThisResultRes().getFollowType());
        params.put("purchaseDate", lvEstimatedCarPurchaseTime.getRightEditText());
        params.put("remark", lvAfterSaleRemark.getRightEditText());
        params.put("repairNum", lvReturnRepairTime.getRightEditText());
        params.put("replacementEvaluationForm", path);
        params.put("reservationMDate", lvReserveArriveDate.getRightEditText());
        params.put("secondhandCarValueEstimation", lvCurrentCarPrice.getRightEditText());

        showProgress();
        HttpRequestHelper.putForm("https://ss-api.example", "/3rd-party/leads/battleup/used-car/v1/"+detail.getUsedCarTaskMesRes().getId(), params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject obj) throws Exception {
                dismissProgress();

                // A transport success still carries a server code; only "0" counts as saved, and
                // any other code shows the server's message and keeps the screen open.
                if (obj.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity,"完成任务");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortToast(activity,obj.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity,msg);
            }
        });
    }

    /**
     * Copies the four sub-records of a loaded task into the views and keeps the record for later
     * submission and for the follow-type update.
     */
    private void bindDetail(Entity_UsedCardDetail data){
        this.detail = data;

        UsedCarTaskMesRes task = data.getUsedCarTaskMesRes();
        UsedCarReplacementInfoRes carInfo = data.getUsedCarReplacementInfoRes();
        UsedCarThisResultRes result = data.getUsedCarThisResultRes();
        UsedTaskLeadDetailRes lead = data.getUsedTaskLeadDetailRes();

        tvSubject.setText(task.getFollowupTaskSubjectName());
        tvName.setText(CommonUtils.nullToEmpty(lead.getName()));
        tvGender.setText(lead.getGenderName());
        tvGrade.setText(task.getGradeName());
        // Grade and phone icon are made visible only when a value is present; nothing here hides
        // them again.
        if(CommonUtils.isNotEmpty(task.getGradeName()))
            tvGrade.setVisibility(View.VISIBLE);
        tvPhone.setText(CommonUtils.nullToEmpty(task.getPhone()));
        if(CommonUtils.isNotEmpty(task.getPhone()))
            ivPhone.setVisibility(View.VISIBLE);

        lvPlanCompleteTime.setRightMess(CommonUtils.nullToEmpty(task.getTaskPlanFinishTime()));
        // Only the follow type code is stored; the label shown is the remark of the matching meta
        // child, or empty when no child matches the code.
        Entity_Children lvFollowType = findMetaChild("followup_type",result.getFollowType());
        this.lvFollowType.setRightMess(lvFollowType!=null ? lvFollowType.getRemark() : "");
        lvFollowRemark.setRightMess(CommonUtils.nullToEmpty(result.getRemark()));


        // Owner status arrives as an int and only 1 counts as an owner. It sets the switch and
        // decides which pair of views gets the owned brand and series.
        boolean isJlrOwner = carInfo.isJaguarCarOwner() == 1;
        lvIsJarCarMaster.setSwitchView(isJlrOwner);
        if(isJlrOwner){
            lvCurrentCarBrandJLR.setRightMess(CommonUtils.nullToEmpty(carInfo.getOwnBrand()));
            lvCurrentCarModelJLR.setRightMess(CommonUtils.nullToEmpty(carInfo.getOwnSeries()));
        }else{
            lvCurrentCarBrand.setRightMess(CommonUtils.nullToEmpty(carInfo.getOwnBrand()));
            lvCurrentCarModel.setRightMess(CommonUtils.nullToEmpty(carInfo.getOwnSeries()));
        }
        lvCurrentCarPurchaseTime.setRightMess(CommonUtils.nullToEmpty(carInfo.getOwnCarPurchaseDate()));
        lvCurrentCarMile.setRightMess(CommonUtils.nullToEmpty(carInfo.getMileage()));
        lvCurrentCarVinCode.setRightMess(CommonUtils.nullToEmpty(carInfo.getCarVin()));
        lvReserveArriveDate.setRightMess(CommonUtils.nullToEmpty(carInfo.getReservationMdate()));

        lvRepairAmount.setRightMess(CommonUtils.nullToEmpty(carInfo.getMaintenanceAmount()));
        lvReturnRepairTime.setRightMess(CommonUtils.nullToEmpty(carInfo.getRepairNum()));
        lvIsFirstRepair.setSwitchView(carInfo.isFirstRepair() == 1);
        lvIsParallelImport.setSwitchView(carInfo.isParallelImportCar() == 1);
        lvMctId.setRightMess(CommonUtils.nullToEmpty(carInfo.getMctId()));
        lvAfterSaleName.setRightMess(CommonUtils.nullToEmpty(carInfo.getAftersalesRecommendName()));
        lvAfterSaleSendTime.setRightMess(CommonUtils.nullToEmpty(carInfo.getAftersalesRecommendSendDate()));
        lvAfterSaleRemark.setRightMess(CommonUtils.nullToEmpty(carInfo.getAftersalesRemark()));

        // These two views have no bound field and are looked up on each bind.
        LongView lvLeadId = findViewById(R.id.lv_leadId);
        lvLeadId.setRightMess(CommonUtils.nullToEmpty(task.getLeadId()));
        lvEstimatedCarPurchaseTime.setRightMess(CommonUtils.nullToEmpty(lead.getPurchaseDate()));
        lvLeadCarBrand.setRightMess(CommonUtils.nullToEmpty(lead.getBrandName()));
        lvLeadCarModel.setRightMess(CommonUtils.nullToEmpty(lead.getModelName()));
        lvLeadCardYear.setRightMess(CommonUtils.nullToEmpty(lead.getYear()));
        lvLeadCardSeries.setRightMess(CommonUtils.nullToEmpty(lead.getSeriesName()));
        // Purchase type is shown the same way as the follow type: the code is looked up in the
        // "buy_car_type" meta list and its remark is displayed.
        Entity_Children buyCarType = findMetaChild("buy_car_type",carInfo.getPurchaseType());
        LongView buyCar = findViewById(R.id.lv_BuyCarType);
        buyCar.setRightMess(buyCarType!=null ? buyCarType.getRemark() : "");

        // The lead's own fields are shown read-only; submitUsedCarTask sends the lead's brand,
        // model, series and year from detail instead.
        lvEstimatedCarPurchaseTime.setEnabled(false);
        lvLeadCarBrand.setEnabled(false);
        lvLeadCarModel.setEnabled(false);
        lvLeadCardYear.setEnabled(false);
        lvLeadCardSeries.setEnabled(false);

    }

    /**
     * Single click handler for the title, phone, picker rows, buttons and the expand toggle.
     */
    @OnClick({R.id.titlelayout_left_btn, R.id.iv_Phone, R.id.lv_FollowType,R.id.btn_Cancel,R.id.btn_Save,
            R.id.lv_ReserveArriveDate, R.id.lv_PlanCompleteTime, R.id.tv_MoreInfo, R.id.lv_EstimatedCarPurchaseTime,R.id.lv_CurrentCarPurchaseTime,
            R.id.lv_CurrentCarBrand_JLR, R.id.lv_CurrentCarModel_JLR})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Phone: {
                // Reads the phone from the loaded task rather than from tvPhone, and opens the
                // call dialog only when it is non-empty.
                String phone = detail.getUsedCarTaskMesRes().getPhone();
                if (CommonUtils.isNotEmpty(phone)) {
                    new CallDialog(activity, phone).show();
                }
                break;
            }
            // The second argument to each picker is the id that later comes back to onDatePicked:
            // 1 plan completion, 2 current car purchase, 3 reserved arrival, 4 estimated purchase.
            case R.id.lv_CurrentCarPurchaseTime:
                showTimePicker(0,2,null,Calendar.getInstance());
                break;
            case R.id.lv_EstimatedCarPurchaseTime:
                showYearMonthPicker(0,4);
                break;
            case R.id.lv_PlanCompleteTime:
                showYearMonthPicker(0,1);
                break;
            case R.id.lv_ReserveArriveDate:
                showYearMonthPicker(0,3);
                break;
            case R.id.lv_FollowType:
                // Picker id 0 is not checked by onMetaChildPicked, which routes by the meta code
                // instead.
                showMetaPicker("meta","followup_type",0);
                break;
            case R.id.lv_CurrentCarBrand_JLR:
                // Level "1" lists brands; onCarPicked stores the chosen brand code as the tag of
                // the brand view.
                loadCarConfig("1", "", "", "", "", 1);
                break;
            case R.id.lv_CurrentCarModel_JLR:
                // The model list needs the brand code saved in the brand view's tag, so models
                // cannot be picked before a brand.
                if (lvCurrentCarBrandJLR.getTag() == null){
                    ToastUtil.showShortToast(activity, "请先选择现有车辆品牌");
                    return;
                }
                loadCarConfig("2", (String)lvCurrentCarBrandJLR.getTag(), "", "","",1);
                break;
            case R.id.btn_Cancel:
                finish();
                break;
            case R.id.btn_Save:
                submitUsedCarTask();
                break;
            case R.id.tv_MoreInfo:
                // Selected means collapsed: the label then offers to expand, and all the listed
                // extra rows are hidden. A second tap shows them again.
                tvMoreInfo.setSelected(!tvMoreInfo.isSelected());
                tvMoreInfo.setText(tvMoreInfo.isSelected() ? "展开更多信息" : "收起更多信息");

                lvCurrentCarVinCode.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvReserveArriveDate.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvRepairAmount.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvReturnRepairTime.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvIsFirstRepair.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvIsParallelImport.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvMctId.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvAfterSaleName.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvAfterSaleSendTime.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                lvAfterSaleRemark.setVisibility(tvMoreInfo.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // The back button reports RESULT_OK even without a save, unlike btn_Cancel, which
            // finishes without setting a result.
            case R.id.titlelayout_left_btn:
                setResult(Activity.RESULT_OK);
                finish();
                break;

        }
    }

    @Override
    protected void onCarPicked(Entity_CarData car, String level, int id) {
        super.onCarPicked(car, level, id);
        if (level.equals("1")){
            lvCurrentCarBrandJLR.setRightMess(car.getTypeName());
            lvCurrentCarBrandJLR.setTag(car.getTypeCode());
        }
        else if (level.equals("2")){
            lvCurrentCarModelJLR.setRightMess(car.getTypeName());
            lvCurrentCarModelJLR.setTag(car.getTypeCode());
        }
    }

    @Override
    protected void onDatePicked(Date date, int id) {
        super.onDatePicked(date, id);
        switch (id){
            case 1:
                lvPlanCompleteTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 2:
                lvCurrentCarPurchaseTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 3:
                lvReserveArriveDate.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
            case 4:
                lvEstimatedCarPurchaseTime.setRightMess(new SimpleDateFormat("yyyy-MM-dd").format(date));
                break;
        }
    }

    @Override
    protected void onMetaChildPicked(Entity_Children child, String metaCode, int id) {
        super.onMetaChildPicked(child, metaCode, id);
        if(metaCode.equals("followup_type")){
            lvFollowType.setRightMess(child.getRemark());
            if (detail != null)
                detail.getUsedCarThisResultRes().setFollowType(child.getMetaCode());
        }
    }

    @Override
    protected void onUploadSuccess(File file, Entity_UploadData uploadData, int id) {
        super.onUploadSuccess(file, uploadData, id);
        if(file==null || uploadData==null) return;
        appendixAdapter.addData(id,new Entity_ImgInfo(1,file,uploadData));
        appendixAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code 678 is left to the base class
        if(678==requestCode)
            return;

        // Handles results only while an upload dialog exists with a request code other than -1,
        // and only when the picker returned RESULT_OK.
        if (uploadDialog != null && uploadDialog.getRequestCode()!=-1 && resultCode == RESULT_OK) {
            if (requestCode == 1) { // 如果是直接从相机获取
                // The camera writes to the fixed name given by PhotoPickerDialog; the file is
                // created empty if absent so the copy below has a source.
                File picture = new File(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg");
                if (!picture.exists()) {
                    try {
                        picture.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Each upload works on a copy named release_ plus the current epoch milliseconds.
                String path = FileUtils2.copyFile(PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg", "release_" + String.valueOf(new Date().getTime()) + ".jpg");
                uploadFile(new File(path),uploadDialog.getRequestCode());
            }
            else if (requestCode == 2) {// 判断是否是相册结果集
                try {
                    String filenameArray = "";
                    Uri uri = data.getData();
                    try {
                        // Asks MediaStore for the file-system path of the picked image; when that
                        // column is null, the content is copied to a cache file and that file's
                        // path is used.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null,
                                null);
                        int actual_image_column_index = actualimagecursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor
                                .getString(actual_image_column_index);
                        if (img_path == null) {
                            img_path = copyUriToCache(uri);
                        }
                        filenameArray = img_path;
                    } catch (Exception e) {
                        e.printStackTrace();
                        filenameArray = uri.toString();
                        filenameArray = filenameArray.replace("file://", "");
                        filenameArray = filenameArray.replace("content:/", "");
                    }
                    String path = FileUtils2.copyFile(filenameArray, "release_" + String.valueOf(new Date().getTime()) + ".jpg");
                    uploadFile(new File(path),uploadDialog.getRequestCode());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Shows exactly one pair of brand/model rows: the picker-based JLR pair when the switch is on,
     * the free-text pair when it is off.
     */
    private void updateJlrFieldVisibility(boolean isJlrOpened){
        logger.debug("isOpened: "+isJlrOpened);
        lvCurrentCarBrand.setVisibility(isJlrOpened?View.GONE:View.VISIBLE);
        lvCurrentCarBrandJLR.setVisibility(isJlrOpened?View.VISIBLE:View.GONE);
        lvCurrentCarModel.setVisibility(isJlrOpened?View.GONE:View.VISIBLE);
        lvCurrentCarModelJLR.setVisibility(isJlrOpened?View.VISIBLE:View.GONE);
    }
}
