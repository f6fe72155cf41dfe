/*
 * Shows one test drive record fetched from the server and lets the user cancel it. onCreate reads
 * the Entity_TestDriveData passed in the "testDrive" extra, keeps its id in testDriveId, and
 * immediately calls loadTestDriveDetail. That request's success callback parses the "data" object
 * and hands it to updateDetail, which fills the header text views and LongView rows and stores the
 * record in testDriveDetail. The phone icon reads that stored record, so it does nothing until a
 * load has succeeded. Cancelling goes through a confirmation dialog and then cancelTestDrive,
 * which closes the screen when the response code is "0"; start and startForResult build the intent
 * that carries the extra.
 */
package com.jallara.crm.jlrcrm.ui.drive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveData;
import com.jallara.crm.jlrcrm.entity.test_drives.Entity_TestDriveDetail;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.SoftInputAdjuster;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.CallDialog;
import com.jallara.crm.jlrcrm.view.dialog.CommonInfoDialog;
import com.jallara.crm.jlrcrm.widget.LongView;

import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_TestDriveDetail extends BaseActivity {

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
    @BindView(R.id.tv_Account)
    TextView tvAccount;
    @BindView(R.id.tv_Mobile)
    TextView tvMobile;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.iv_Phone)
    ImageView ivPhone;
    @BindView(R.id.lv_TestDriveStatus)
    LongView lvTestDriveStatus;
    @BindView(R.id.lv_TestDriveCarBrand)
    LongView lvTestDriveCarBrand;
    @BindView(R.id.lv_TestDriveCarModel)
    LongView lvTestDriveCarModel;
    @BindView(R.id.lv_TestDriveType)
    LongView lvTestDriveType;
    @BindView(R.id.lv_TestDriveReserveTime)
    LongView lvTestDriveReserveTime;
    @BindView(R.id.lv_TestDriveStartTime)
    LongView lvTestDriveStartTime;
    @BindView(R.id.lv_TestDriveEndTime)
    LongView lvTestDriveEndTime;
    @BindView(R.id.lv_TestDriveMile)
    LongView lvTestDriveMile;
    @BindView(R.id.lv_SaleName)
    LongView lvSaleName;
    @BindView(R.id.lv_TestDriverName)
    LongView lvTestDriverName;
    @BindView(R.id.lv_TestDriveFeedBack)
    LongView lvTestDriveFeedBack;
    @BindView(R.id.et_Remark)
    EditText etRemark;
    @BindView(R.id.iv_RouteUrl)
    ImageView ivRouteUrl;
    @BindView(R.id.li_RouteUrl)
    LinearLayout liRouteUrl;
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Save)
    Button btnSave;
    @BindView(R.id.btn_CancelTestDrive)
    Button btnCancelTestDrive;
    @BindView(R.id.btn_Edit)
    Button btnEdit;
    @BindView(R.id.btn_Next)
    Button btnNext;
    @BindView(R.id.li_Action_1)
    LinearLayout liAction1;
    @BindView(R.id.li_Action)
    LinearLayout liAction;


    /**
     * Null until loadTestDriveDetail succeeds; written by updateDetail and read by the phone-icon
     * click.
     */
    private Entity_TestDriveDetail testDriveDetail;
    /**
     * The list item handed in by start or startForResult; null when the extra is absent, and
     * testDriveId then stays null.
     */
    private Entity_TestDriveData testDriveData;
    /**
     * Appended as is to both the detail path and the cancel path.
     */
    private String testDriveId;

    /**
     * ButterKnife attaches this handler to eight views, but only the back button, btn_Cancel and
     * the phone icon have a case; clicks on the other ids pass through the switch with no action.
     */
    @OnClick({R.id.titlelayout_left_btn, R.id.iv_Phone, R.id.btn_Confirm, R.id.btn_Cancel, R.id.btn_Save,
            R.id.btn_CancelTestDrive, R.id.btn_Edit, R.id.btn_Next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                finish();
                break;
            case R.id.btn_Cancel:
                // The dialog receives a callback as its last argument, and that callback runs
                // cancelTestDrive with the current testDriveId; no request is sent until the
                // callback runs.
                new CommonInfoDialog(Activity_TestDriveDetail.this, null, "请确认是否取消此次\n试乘试驾",
                        "否", "是", null, v -> cancelTestDrive(testDriveId)).show();
                break;
            case R.id.iv_Phone:
                // Guards against a tap before the detail has loaded, or when the loaded record has
                // no phone number.
                if (testDriveDetail != null && testDriveDetail.getPhone() != null)
                    new CallDialog(activity, testDriveDetail.getPhone()).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_detail);
        ButterKnife.bind(this);
        SoftInputAdjuster.attach(activity);
        // Colour 0 is fully transparent, so whatever lies behind the title bar shows through; the
        // white title and back text are set to match.
        titlelayout.setBackgroundColor(0);
        titlelayoutTitleTv.setText("试乘试驾");
        titlelayoutLeftBtn.setText("返回");
        titlelayoutTitleTv.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setTextColor(Color.WHITE);
        titlelayoutLeftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        // start and startForResult write the entity under this same "testDrive" key;
        // getSerializableExtra returns null when it is missing.
        testDriveData = (Entity_TestDriveData) getIntent().getSerializableExtra("testDrive");
        if (null != testDriveData) {
            testDriveId = testDriveData.getId();
        }
        // The load runs on every creation, including recreation after a configuration change,
        // because onCreate restores nothing from savedInstanceState.
        loadTestDriveDetail();
    }

    /**
     * GETs the record with an empty parameter map on a path that ends in testDriveId. The progress
     * indicator shown here is dismissed in both callbacks.
     */
    private void loadTestDriveDetail() {
        showProgress();
        HttpRequestHelper.getWithParams("https://api.example",
                "/3rd-party/leads/battleup/test-drives/v1/" + testDriveId, new TreeMap<>(), new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject response) throws Exception {
                        dismissProgress();
                        // optJSONObject returns null when "data" is absent or not an object, so
                        // such a response leaves the rows unfilled instead of throwing;
                        // getJSONObject runs only after this check passes.
                        if (response.optJSONObject("data") != null) {
                            Entity_TestDriveDetail detail = ApiClient.parseJsonObject(
                                    response.getJSONObject("data"), Entity_TestDriveDetail.class);
                            // A null parse result is ignored, so the rows keep whatever they
                            // showed before.
                            if (detail != null) {
                                updateDetail(detail);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) throws Exception {
                        // A failed request leaves testDriveDetail unchanged and shows the
                        // callback's message.
                        dismissProgress();
                        ToastUtil.showShortToast(activity, msg);
                    }
                });
    }

    /**
     * Stores the detail first, so later clicks see the loaded record. Text fields that are null
     * are shown as empty.
     */
    private void updateDetail(Entity_TestDriveDetail detail) {
        testDriveDetail = detail;
        tvAccount.setText(detail.getFirstName() != null ? testDriveDetail.getFirstName() : "");
        tvMobile.setText(detail.getPhone() != null ? testDriveDetail.getPhone() : "");
        tvName.setText(detail.getName() != null ? testDriveDetail.getName() : "");
        lvTestDriveStatus.setRightMess(testDriveDetail.getStatusName());
        lvTestDriveCarBrand.setRightMess(detail.getCarBrand() != null ? testDriveDetail.getCarBrand() : "");
        lvTestDriveCarModel.setRightMess(detail.getCarModel() != null ? testDriveDetail.getCarModel() : "");
        lvTestDriveType.setRightMess(testDriveDetail.getTypeName());
        // Builds "start-end" with each missing part blank; for example, start "09:00" and a null
        // end give "09:00-".
        lvTestDriveReserveTime.setRightMess((testDriveDetail.getReservationStartTime() != null ?
                testDriveDetail.getReservationStartTime() : "") + "-" + (testDriveDetail.getReservationEndTime() != null ?
                testDriveDetail.getReservationEndTime() : ""));
        lvTestDriveStartTime.setRightMess(CommonUtils.nullToEmpty(testDriveDetail.getTestDriveStartTime()));
        lvTestDriveEndTime.setRightMess(CommonUtils.nullToEmpty(testDriveDetail.getTestDriveEndTime()));
        // Appends the unit to the raw value; a mileage of 12 shows as "12km".
        lvTestDriveMile.setRightMess(testDriveDetail.getTotalMileage() + "km");

        lvSaleName.setRightMess(detail.getOwnerName() != null ? testDriveDetail.getOwnerName() : "");
        lvTestDriverName.setRightMess(detail.getTestDriveSpecialist() != null ? testDriveDetail.getTestDriveSpecialist() : "");
    }

    /**
     * PUTs an empty form to the cancel path for id. Success is judged by the body's "code" field,
     * not by onSuccess being called: "0" shows a toast and finishes the activity, and any other
     * code shows the body's "msg". getString throws JSONException when either key is missing, and
     * the exception leaves onSuccess.
     */
    private void cancelTestDrive(String id) {
        showProgress();
        HttpRequestHelper.putForm("https://api.example", "/3rd-party/leads/battleup/test-drives/v1/cancel/" + id,
                new TreeMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                if (response.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "提交成功");
                    // No setResult call is made, so a caller that used startForResult gets
                    // Activity's default result code, RESULT_CANCELED.
                    finish();
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onError(String code, String msg) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, msg);
            }
        });
    }

    /**
     * Opens the detail screen from any Context; the entity travels as a Serializable extra, and
     * onCreate reads it back under the same key.
     */
    public static void start(Context context, Entity_TestDriveData testDrive) {
        Intent intent = new Intent(context, Activity_TestDriveDetail.class);
        intent.putExtra("testDrive", testDrive);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent but starts it from an Activity, so requestCode comes back to that
     * activity's onActivityResult.
     */
    public static void startForResult(Activity context, Entity_TestDriveData testDrive, int requestCode) {
        Intent intent = new Intent(context, Activity_TestDriveDetail.class);
        intent.putExtra("testDrive", testDrive);
        context.startActivityForResult(intent, requestCode);
    }
}
