/*
 * Shows one order's details and lets the user act on it according to its state. onCreate reads the
 * order number from the intent and starts two requests: one for the order and one for its handover
 * appointment. Each order response replaces orderDetail and runs bindOrderData, which fills the
 * views, derives status and type flags, and then sets which action buttons are visible. Button
 * clicks either open other order screens or confirm first and then call the submit, delete,
 * approval or SMS endpoints. Several EventBus codes and result code 1 trigger a reload, provided
 * an order has already loaded.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_OrderHeTongList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.bean.AppointmentBean;
import com.jallara.crm.jlrcrm.entity.common.Entity_File;
import com.jallara.crm.jlrcrm.entity.order.EntityOrderExtFleet;
import com.jallara.crm.jlrcrm.entity.order.EntityOrderExtUsedCar;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderDetail;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.ui.appointment.AppointmentConstants;
import com.jallara.crm.jlrcrm.ui.knowledge.TinyWindowPlayActivity;
import com.jallara.crm.jlrcrm.ui.leads.Activity_LeadsDetail;
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity;
import com.jallara.crm.jlrcrm.util.FileUtils;
import com.jallara.crm.jlrcrm.util.PriceFormat;
import com.jallara.crm.jlrcrm.util.StatusBarUtil;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyScrollView;
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog;
import com.jallara.crm.jlrcrm.view.imageZoom.ImagePagerPopup;
import com.nineoldandroids.view.ViewHelper;
import app.endpoint.SalesToolkitConfig;
import com.jallara.crm.jlrcrm.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Extends the shared order-request base activity and uses its showProgress/dismissProgress,
 * logger, activity and loadOptions. It overrides onCrossIndustryLoaded, which receives the
 * dictionary that loadOptions("CrossIndustry") requests from bindOrderData.
 */
public class Activity_OrderDetail extends Activity_BaseCreateOrderReq {

    /**
     * Top status text: it shows a fixed review label while the order's approval status is set and
     * not "NotApproval", and the server's status label otherwise.
     */
    @BindView(R.id.status)
    public TextView tv_Topstatus;

    @BindView(R.id.order_no)
    public TextView tv_order_no;
    @BindView(R.id.owner_name)
    public TextView tv_owner_name;

    @BindView(R.id.tv_OrderType)
    public TextView tv_ordertype;
    @BindView(R.id.tv_OwnerType)
    public TextView tv_owner_type;

    @BindView(R.id.tv_customer_name)
    public TextView tv_customer_name;
    /**
     * Its selected state mirrors the order's autoLost flag, and it is set only in the role-level-2
     * "Lost" approval branch of bindOrderData.
     */
    @BindView(R.id.tvAuToLost)
    public TextView tvAuToLost;
    @BindView(R.id.tvApprovalStatus)
    public TextView tvApprovalStatus;

    @BindView(R.id.tv_customer_name_Title)
    public TextView tv_customer_name_Title;
    @BindView(R.id.tv_customer_mobile_title)
    public TextView tv_customer_mobile_title;

    @BindView(R.id.tv_customer_mobile)
    public TextView tv_customer_mobile;

    @BindView(R.id.tv_IsWechatOrder)
    public TextView tv_IsWechatOrder;

    @BindView(R.id.tv_GuWen)
    public TextView tv_GuWen;
    @BindView(R.id.tv_IsMe)
    public TextView tv_IsMe;

    @BindView(R.id.tv_ContactName)
    public TextView tv_ContactName;
    @BindView(R.id.tv_ContactMobile)
    public TextView tv_ContactMobile;

    @BindView(R.id.tv_CarBandName)
    public TextView tv_CarBandName;
    @BindView(R.id.tv_CarXiLie)
    public TextView tv_CarXiLie;
    @BindView(R.id.tv_CarYear)
    public TextView tv_CarYear;
    @BindView(R.id.tv_CarDetail)
    public TextView tv_CarDetail;

    @BindView(R.id.tv_WaiShi)
    public TextView tv_WaiShi;
    @BindView(R.id.tv_WaiShiCode)
    public TextView tv_WaiShiCode;

    @BindView(R.id.tv_NeiShi)
    public TextView tv_NeiShi;
    @BindView(R.id.tv_NeiShiCode)
    public TextView tv_NeiShiCode;

    @BindView(R.id.tv_ZiYuanBindStatus)
    public TextView tv_ZiYuanBindStatus;
    @BindView(R.id.tv_ZiYuanBindStatusTime)
    public TextView tv_ZiYuanBindStatusTime;

    @BindView(R.id.tv_OrderBindStatus)
    public TextView tv_OrderBindStatus;
    @BindView(R.id.tv_OrderPingJi)
    public TextView tv_OrderPingJi;

    @BindView(R.id.tv_VIN)
    public TextView tv_VIN;
    @BindView(R.id.tv_VISTANO)
    public TextView tv_VISTANO;

    @BindView(R.id.tv_BuyCarType)
    public TextView tv_BuyCarType;

    @BindView(R.id.tv_XiangGuanShiChang)
    public TextView tv_XiangGuanShiChang;

    @BindView(R.id.tv_YuJiJiaoCheTime)
    public TextView tv_YuJiJiaoCheTime;

    @BindView(R.id.tv_DingJin)
    public TextView tv_DingJin;
    @BindView(R.id.tv_HeTongPrice)
    public TextView tv_HeTongPrice;
    @BindView(R.id.tv_MSRP)
    public TextView tv_MSRP;
    @BindView(R.id.tv_PayType)
    public TextView tv_PayType;

    @BindView(R.id.tv_CommonRemark)
    public TextView tv_CommonRemark;

    @BindView(R.id.tv_XuanZhuangBao)
    public TextView tv_XuanZhuangBao;
    @BindView(R.id.tv_OrderKeHuPingJi)
    public TextView tv_OrderKeHuPingJi;
    @BindView(R.id.tv_JingXiaoShang)
    public TextView tv_JingXiaoShang;

    @BindView(R.id.tv_OrderRemark)
    public TextView tv_OrderRemark;

    @BindView(R.id.tv_JiaoCheVinNo)
    public TextView tv_JiaoCheVinNo;
    @BindView(R.id.tv_JiaoCheTime)
    public TextView tv_JiaoCheTime;

    /**
     * Tapping this sends approval status 2 for the order's approval record through submitApproval.
     * The sibling below sends 1.
     */
    @BindView(R.id.tv_ReViewReject)
    public TextView tvReViewReject;
    @BindView(R.id.tv_ReViewAllow)
    public TextView tvReViewAllow;

    /**
     * Review bar holding the reject and allow actions. bindOrderData shows it only for role level
     * 2 while the approval status is "PropertyModification", and updateButtonVisibility hides it.
     */
    @BindView(R.id.li_OrderReview)
    public LinearLayout liOrderReview;

    @BindView(R.id.ll_IsBenRen)
    public LinearLayout ll_IsBenRen;

    /**
     * Container for the bottom action buttons. updateButtonVisibility hides it first and reveals
     * it only when the order status is non-empty and is one of the handled statuses.
     */
    @BindView(R.id.ll_BottomBtnView)
    public LinearLayout ll_BottomBtnView;

    @BindView(R.id.btn_SMS_reminder)
    public Button btn_SMS_reminder;

    @BindView(R.id.btn_edit)
    public Button btn_edit;
    @BindView(R.id.btn_delete)
    public Button btn_delete;

    @BindView(R.id.btn_fail)
    public Button btn_fail;

    @BindView(R.id.btn_approval_defeat)
    public Button btn_approval_defeat;

    /**
     * Card holding the auto-lost flag and approval state. It is visible only in the role-level-2
     * "Lost" approval branch.
     */
    @BindView(R.id.AutoLost)
    public CardView autoLostView;

    @BindView(R.id.btn_commit)
    public Button btn_commit;

    /**
     * Divider and rows for the handover VIN and time. updateButtonVisibility shows them only for
     * status "handover".
     */
    @BindView(R.id.line_JiaoChe)
    public View line_JiaoChe;
    @BindView(R.id.li_JiaoCheVin)
    public LinearLayout li_JiaoCheVin;
    @BindView(R.id.li_JiaoCheTime)
    public LinearLayout li_JiaoCheTime;

    /**
     * Lost-reason rows, each shown only when its level label is non-null in the order's lost
     * record during a "Lost" approval.
     */
    @BindView(R.id.line_LostReasonOne)
    public View line_LostReasonOne;
    @BindView(R.id.li_LostReasonOne)
    public LinearLayout li_LostReasonOne;
    @BindView(R.id.tv_LostReasonOne)
    public TextView tv_LostReasonOne;

    @BindView(R.id.line_LostReasonTwo)
    public View line_LostReasonTwo;
    @BindView(R.id.li_LostReasonTwo)
    public LinearLayout li_LostReasonTwo;
    @BindView(R.id.tv_LostReasonTwo)
    public TextView tv_LostReasonTwo;

    @BindView(R.id.ll_JingXiaoShang)
    public LinearLayout ll_JingXiaoShang;

    @BindView(R.id.ll_DealerContactName)
    public LinearLayout ll_DealerContactName;
    @BindView(R.id.ll_DealerContactPhone)
    public LinearLayout ll_DealerContactPhone;

    @BindView(R.id.tv_DealerContactName)
    public TextView tv_DealerContactName;
    @BindView(R.id.tv_DealerContactPhone)
    public TextView tv_DealerContactPhone;

    /**
     * Vehicle information block, hidden for demo-car orders. The dealer rows below are shown only
     * for those orders.
     */
    @BindView(R.id.ll_CarInfoItem)
    public LinearLayout ll_CarInfoItem;
    /**
     * Contract edit button. It opens EditContractActivity with the order number and the current
     * contract attachment list.
     */
    @BindView(R.id.btn_edit_contract)
    public Button editContractBtn;
    @BindView(R.id.tv_contract_status)
    public TextView contractStatusTv;

    List<String> orderTypes = Arrays.asList("fleet", "retail");

    /**
     * Appointment views filled by bindAppointment once loadAppointment returns a data object. They
     * keep their layout text if no appointment arrives.
     */
    @BindView(R.id.appointmentIdTV)
    public TextView appointmentIdTV;
    @BindView(R.id.appointmentOriginalTV)
    public TextView appointmentOriginalTV;
    @BindView(R.id.appointmentTypeTV)
    public TextView appointmentTypeTV;
    @BindView(R.id.appointmentStatusTV)
    public TextView appointmentStatusTV;
    @BindView(R.id.appointmentDateTV)
    public TextView appointmentDateTV;
    @BindView(R.id.appointmentTimeIntervalTV)
    public TextView appointmentTimeIntervalTV;
    @BindView(R.id.ownerNameTV)
    public TextView ownerNameTV;

    /**
     * Compares with the entry's key as the receiver, so every dictionary entry passed in must have
     * a non-null key. A null campaign id simply fails to match.
     */
    private static boolean matchesDictKey(String crossIndustryCampaignId, Entity_Order_LoseParams params) {
        return params.getDictKey().equals(crossIndustryCampaignId);
    }

    /**
     * Called with the cross-industry dictionary requested in bindOrderData. That request is made
     * only for fleet orders whose campaign id is non-blank, so both the fleet extension and the id
     * are expected here.
     */
    @Override
    protected void onCrossIndustryLoaded(List<Entity_Order_LoseParams> crossIndustryCampaignList) {
        // Reads the fleet extension from the current orderDetail at callback time. If a refresh
        // replaced the order meanwhile, the newer order's campaign id is used.
        EntityOrderExtFleet entityOrderExtFleet = orderDetail.getOrderExtFleetDTO();
        String crossIndustryCampaignId = entityOrderExtFleet.getCrossIndustryCampaignId();
        ((LinearLayout) findViewById(R.id.ll_crossIndustryCampaignId)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_crossIndustryCampaignId)).setText(crossIndustryCampaignId);

        ((LinearLayout) findViewById(R.id.ll_crossIndustryCampaignName)).setVisibility(View.VISIBLE);
        // Looks for a dictionary entry whose key equals the campaign id. With no match, the name
        // is left empty. With several matches, the first one wins.
        Entity_Order_LoseParams info = crossIndustryCampaignList.stream().filter(e -> matchesDictKey(crossIndustryCampaignId, e)).findFirst().orElse(null);
        ((TextView) findViewById(R.id.tv_crossIndustryCampaignName)).setText(info == null ? "" : info.getDictValue());
        // For this one customer category label, the id and name rows get different titles. Every
        // other category keeps the layout titles.
        if ("忠诚客户增量再购".equals(orderDetail.getOrderExtFleetDTO().getCustomerCategoryLabel())) {
            ((TextView) findViewById(R.id.tv_crossIndustryCampaignIdLabel)).setText("大客户项目编号");
            ((TextView) findViewById(R.id.tv_crossIndustryCampaignNameLabel)).setText("大客户项目名称");
        }
    }


    /**
     * Entry point for other screens. The order number travels as the "orderNo" extra, which
     * onCreate reads before loading anything.
     */
    public static void start(Context mContext, String orderNo) {
        Intent intent = new Intent(mContext, Activity_OrderDetail.class);
        intent.putExtra("orderNo", orderNo);
        mContext.startActivity(intent);
    }

    // 提交订单
    private void submitOrder() {
        // Submits the order with an empty form body, so the order number in the path is the only
        // input.
        showProgress();
        TreeMap<String, Object> records = new TreeMap<>();
        HttpRequestHelper.putForm("https://api.example", "/order-admin/v1/orders/" + orderNo + "/submit", records, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // A code of "0" means success. The server's message is toasted in both cases, and
                // only success posts event 101 with the order number and closes the screen.
                String code = response.optString("code");
                String message = response.optString("msg");
                ToastUtil.showShortToast(Activity_OrderDetail.this, message);
                if ("0".equals(code)) {
                    // Event 101 lets other subscribers update their lists. This activity's own
                    // subscriber does not react to 101.
                    EventBus.getDefault().post(new EventMessage(101, orderNo));
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    // 删除订单
    private void deleteOrder() {
        // Without an order number there is nothing to delete, so no request or progress indicator
        // is started.
        if (TextUtils.isEmpty(orderNo)) return;
        showProgress();
        HttpRequestHelper.deleteRequest("https://api.example", "/order-admin/v1/orders/" + orderNo, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                String code = response.optString("code");
                String message = response.optString("msg");
                ToastUtil.showShortToast(Activity_OrderDetail.this, message);
                if ("0".equals(code)) {
                    // The deletion event carries the number from the loaded orderDetail rather
                    // than the orderNo field, so this relies on the order having been loaded.
                    EventBus.getDefault().post(new EventMessage(100, orderDetail.getOrderBasicDTO().getOrderNo()));
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Asks before downloading an office document. The confirm button hands the attachment and the
     * clicked view to downloadFile.
     */
    private void showDownloadDialog(Entity_File attachment) {
        String path = attachment.getPath();
        // Keeps everything after the first slash. For example, "contract/a/b.docx" yields
        // "a/b.docx", and a path with no slash gives indexOf -1, so the substring starts at 0 and
        // the whole path is kept.
        String fileName = path.substring(path.indexOf("/") + 1);
        new InfoDialog(activity, "下载提示", "是否需要下载" + fileName, "取消", "确定", null, view -> downloadFile(attachment, view)).show();
    }

    // 刷新order
    private void refreshOrderDetail() {
        // onCreate calls this even when the intent had no order number. In that case it stops here
        // and the screen stays unbound.
        if (TextUtils.isEmpty(orderNo)) return;

        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        // The order request always sends approvalStatus 0 as a query parameter alongside the order
        // number in the path.
        params.put("approvalStatus", 0);
        HttpRequestHelper.getWithParams("https://api.example", "/order-admin/v1/orders/" + orderNo, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                String code = response.optString("code");
                String message = response.optString("msg");
                if ("0".equals(code)) {
                    // The parsed response replaces orderDetail entirely. Event 201 then publishes
                    // the new detail after the views are bound; this activity's subscriber ignores
                    // 201, so the broadcast does not trigger another refresh.
                    orderDetail = ApiClient.parseJsonObject(response.getJSONObject("data"), Entity_OrderDetail.class);
                    if (orderDetail != null) {
                        bindOrderData();
                        EventBus.getDefault().post(new EventMessage(201, orderDetail));

                    }
                } else {
                    // A non-zero code shows the server message and leaves the previously bound
                    // order on screen.
                    ToastUtil.showShortToast(Activity_OrderDetail.this, message);
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * One tip popup is shared by all info icons. Scrolling dismisses it, as does opening another
     * tip.
     */
    PopupWindow tipPopup;

    /**
     * Creates the popup lazily with a 40dp height and the tip layout. Later calls dismiss the
     * visible tip so it can be reconfigured. Width (in dp) and background are reset on every call,
     * and the caller is responsible for showing the returned popup.
     */
    private PopupWindow createTipPopup(@DrawableRes int popId, int popupWidth) {
        if (tipPopup == null) {
            tipPopup = new PopupWindow();
            View contentView = getLayoutInflater().inflate(R.layout.tip_pop_window, null);
            tipPopup.setHeight(DensityUtil.dp2px(this, 40.0F));
            tipPopup.setContentView(contentView);
        } else {
            tipPopup.dismiss();
        }
        tipPopup.setWidth(DensityUtil.dp2px(this, popupWidth));
        tipPopup.getContentView().setBackgroundResource(popId);
        return tipPopup;
    }

    /**
     * Fills one attachment grid (three columns) by view id. A null or empty list hides the grid,
     * and callers that want the empty section visible must set it back to visible afterwards.
     */
    private void showAttachments(List<Entity_File> attachments, int recyclerViewId) {
        MyRecyclerView mrv_HeTong = (MyRecyclerView) findViewById(recyclerViewId);
        if (attachments == null || attachments.isEmpty()) {
            mrv_HeTong.setVisibility(View.GONE);
            return;
        }
        mrv_HeTong.setLayoutManager(new GridLayoutManager(this, 3));
        Adapter_OrderHeTongList contractAdapter = new Adapter_OrderHeTongList(attachments);
        mrv_HeTong.setAdapter(contractAdapter);
        // Each tap is dispatched by file type: PDFs open in the viewer, videos in the player, and
        // office documents in the download prompt. Anything else is treated as an image and
        // previewed among the grid's other images.
        contractAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The image list is rebuilt on every tap from the current attachments, so it holds
            // only the entries that are not PDF, video or office files.
            List<String> contractList = new ArrayList<>();
            Entity_File entity_file = attachments.get(position);
            if (FileUtils.isPdf(entity_file.getPath())) {
                PdfViewerActivity.loadPdf(activity, entity_file.getAbsoluteUrl());
            } else if (FileUtils.isVideo(entity_file.getPath())) {
                startActivity(new Intent(activity, TinyWindowPlayActivity.class).putExtra("url", entity_file.getAbsoluteUrl()));
            } else if (FileUtils.isOfficeDocument(entity_file.getPath())) {
                showDownloadDialog(entity_file);
            } else {
                // 图片预览时的起始下标（跳过pdf、视频与文档）
                int iiii = 0;
                // Finds where the tapped item lands among the images. For example, with [pdf, img,
                // video, img] and position 3, the list holds two URLs when i reaches 3, and iiii
                // becomes 1, so the preview opens on the second image.
                for (int i = 0; i < attachments.size(); i++) {
                    Entity_File file = attachments.get(i);
                    if (!FileUtils.isPdf(file.getPath()) && !FileUtils.isVideo(file.getPath()) && !FileUtils.isOfficeDocument(file.getPath())) {
                        if (i == position) {
                            iiii = contractList.size();
                        }
                        contractList.add(file.getAbsoluteUrl());
                    }
                }
                if (!contractList.isEmpty()) {
                    showPopupList(contractList, view1, iiii);
                }
            }
        });
    }

    /**
     * Saves the attachment to the public Downloads directory, using the file
     * FileUtils.getUniqueFile returns for that directory and the name after the first slash.
     */
    private void downloadFile(Entity_File attachment, View view) {
        activity.showProgress();
        String path = attachment.getPath();
        String fileName = path.substring(path.indexOf("/") + 1);
        String initialDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File uniqueFile = FileUtils.getUniqueFile(initialDir, fileName);
        FileUtils.downloadFile(activity, attachment.getAbsoluteUrl(), () -> uniqueFile,
            file -> {
                // Progress is dismissed directly, while the toast is posted with runOnUiThread, so
                // this callback is not assumed to run on the main thread. The failure callback
                // follows the same pattern.
                activity.dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(activity, file.getName() + "已保存至\"下载\"目录中");
                    }
                });
            },
            (e, response) -> {
                activity.dismissProgress();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(activity, "下载失败，请重新尝试");
                    }
                });
                return false;
            });
    }

    /**
     * Order number from the intent. It is null when the extra is missing, which makes the load,
     * delete and appointment calls return early.
     */
    private String orderNo;
    /**
     * Replaced on every successful refresh. Click handlers and the event subscriber read it, and
     * several of them dereference it without a null check.
     */
    private Entity_OrderDetail orderDetail;
    private AppointmentBean appointment;

    /**
     * The flags and status strings below are recomputed by bindOrderData and then read by
     * updateButtonVisibility, so they must be set before that method runs.
     */
    private boolean isOwner;
    private String approvalStatus;
    private String orderStatus;
    private String orderApprovalStatus;
    private String orderType;
    private String orderSource;
    private boolean autoLost;
    private boolean isSalesConsultant;
    private boolean isWechatOrder;
    private boolean isDemoCar;
    private ImagePagerPopup attachmentPopup;
    private int tipDrawableRes;
    /**
     * Reused buffer filled by getLocationOnScreen with the tapped icon's x and y in screen pixels.
     */
    private int[] location = new int[2];

    @OnClick({R.id.tv_ReViewReject,
        R.id.tv_ReViewAllow,
        R.id.btn_edit,
        R.id.btn_edit_contract,
        R.id.btn_fail,
        R.id.btn_commit,
        R.id.btn_delete,
        R.id.iv_MSRP,
        R.id.iv_VIN,
        R.id.iv_VISTANO,
        R.id.iv_ZiYuanBindStatusTime,
        R.id.iv_ZiYuanBindStatus,
        R.id.iv_OrderBindStatus,
        R.id.titlelayout_left_btn,
        R.id.titlelayout_func_btn,
        R.id.btn_approval_defeat,
        R.id.btn_SMS_reminder,
        2131297831
    })
    public void click(View view) {

        // A single handler serves every bound view and branches on its id. Ids without a case here
        // do nothing.
        switch (view.getId()) {
            case R.id.titlelayout_left_btn: {
                finish();
                break;
            }
            // An order with no linked lead opens the lead-linking screen. Otherwise the button
            // opens that lead's detail.
            case R.id.titlelayout_func_btn: {
                if (TextUtils.isEmpty(orderDetail.getOrderBasicDTO().getLeadsId())) {
                    Activity_OrderLinkLead.start(this, orderDetail);
                } else {
                    Activity_LeadsDetail.launch(this, orderDetail.getOrderBasicDTO().getLeadsId());
                }
                break;
            }
            case R.id.tv_ReViewReject: {
                submitApproval(orderDetail.getOrderApprovalDTO().getId(), 2);
                break;
            }
            case R.id.tv_ReViewAllow: {
                submitApproval(orderDetail.getOrderApprovalDTO().getId(), 1);
                break;
            }
            case R.id.btn_approval_defeat: {
                Activity_OrderFailApproval.start(activity, orderDetail);
                break;
            }
            case R.id.btn_fail: {
                if (orderDetail != null)
                    Activity_OrderFailQuestion.start(this, orderDetail);
                break;
            }
            case R.id.btn_edit_contract: {
                if (orderDetail != null && orderDetail.getOrderBasicDTO() != null) {
                    EditContractActivity.Launcher.start(this, orderDetail.getOrderBasicDTO().getOrderNo(), orderDetail.getOrderAttachmentList());
                }

                break;
            }
            case R.id.btn_edit: {
                if (orderDetail != null && orderDetail.getOrderBasicDTO() != null) {
                    Activity_CreateOrder.startEditOrder(this, orderDetail);
                }
                break;
            }
            // The tip is placed so its right edge sits 17dp past the icon's left edge: width 100dp
            // minus the 83dp shift. The 40dp upward shift equals the popup height, so the tip sits
            // directly above the icon.
            case R.id.iv_MSRP: {
                tipDrawableRes = R.drawable.msrp_tip;
                view.getLocationOnScreen(location);
                createTipPopup(tipDrawableRes, 100).showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - DensityUtil.dp2px(this, 83.0F), location[1] - DensityUtil.dp2px(this, 40.0F));
                break;
            }
            case R.id.iv_VIN:
            case R.id.iv_VISTANO:
            case R.id.iv_OrderBindStatus: {
                tipDrawableRes = R.drawable.transfer;
                view.getLocationOnScreen(location);
                createTipPopup(tipDrawableRes, 100).showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - DensityUtil.dp2px(this, 83.0F), location[1] - DensityUtil.dp2px(this, 40.0F));
                break;
            }
            // Same placement rule with a wider tip: 180dp wide, shifted 163dp left, which again
            // leaves 17dp to the right of the icon's left edge. The record tip below uses 210 and
            // 193.
            case R.id.iv_ZiYuanBindStatus: {
                tipDrawableRes = R.drawable.matched;
                view.getLocationOnScreen(location);
                createTipPopup(tipDrawableRes, 180).showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - DensityUtil.dp2px(this, 163.0F), location[1] - DensityUtil.dp2px(this, 40.0F));
                break;
            }
            case R.id.iv_ZiYuanBindStatusTime: {
                tipDrawableRes = R.drawable.record;
                view.getLocationOnScreen(location);
                createTipPopup(tipDrawableRes, 210).showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - DensityUtil.dp2px(this, 193.0F), location[1] - DensityUtil.dp2px(this, 40.0F));
                break;
            }
            // Submit, cancel and SMS reminder each ask for confirmation first. Each network call
            // runs only from the dialog's confirm button.
            case R.id.btn_commit: {
                //提交订单
                new InfoDialog(activity, null, "确认提交订单吗？", "取消", "确认", null, view1 -> {
                    submitOrder();
                }).show();
                break;
            }
            case R.id.btn_delete: {
                //删除订单
                new InfoDialog(activity, null, "确认取消订单吗？", "关闭", "确认取消", null, view1 -> {
                    deleteOrder();
                }).show();
                break;
            }
            case R.id.btn_SMS_reminder: {
                //确认发短信提醒
                new InfoDialog(activity, null, "确认发短信提醒吗？", "取消", "确认", null, view1 -> {
                    sendSmsReminder();
                }).show();
                break;
            }
        }
    }

    /**
     * Codes 200, 202, 104 and 102 trigger a reload. It happens only after an order has loaded and
     * only when the loaded number equals this screen's orderNo, so events arriving before the
     * first load are ignored.
     */
    @Subscribe
    public void eventBus(EventMessage rdss) {
        if (rdss.getCode() == 200 || rdss.getCode() == 202 || rdss.getCode() == 104 || rdss.getCode() == 102) {
            logger.debug("eventBus rdss.getCode:" + rdss.getCode() + "orderNo:" + orderNo);
            if (orderDetail != null && orderDetail.getOrderBasicDTO().getOrderNo().equals(orderNo)) {
                refreshOrderDetail();
            }
        }
    }

    /**
     * A child screen that returns RESULT_OK for request code 1 triggers a reload of the order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            refreshOrderDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkStatusBarIcon(this);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ((TextView) findViewById(R.id.titlelayout_title_tv)).setText("订单详情");

        ((TextView) findViewById(R.id.titlelayout_left_btn)).setText("返回");
        ((TextView) findViewById(R.id.titlelayout_left_btn))
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);
        ((TextView) findViewById(R.id.titlelayout_left_btn)).setTextColor(Color.WHITE);

        ((TextView) findViewById(R.id.titlelayout_title_tv)).setTextColor(Color.WHITE);

        ((TextView) findViewById(R.id.titlelayout_func_btn)).setText("关联线索");
        ((TextView) findViewById(R.id.titlelayout_func_btn)).setCompoundDrawablePadding(getResources()
            .getDimensionPixelSize(R.dimen.p10));
        ((TextView) findViewById(R.id.titlelayout_func_btn))
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_leads, 0, 0, 0);

        //虚线
        findViewById(R.id.dash_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The title bar starts transparent and fades in as the page scrolls.
        findViewById(R.id.title_bg).setAlpha(0);
        findViewById(R.id.titlelayout).setBackgroundColor(Color.TRANSPARENT);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
        scrollView.setOnScrollListener(scrollY -> {
            // The fade distance is the header image height minus the title bar height. For
            // example, with 600px and 150px, maxScroll is 450, so scrollY 225 gives alpha 0.5.
            int maxScroll = findViewById(R.id.top_bg).getHeight() - findViewById(R.id.title_layout).getHeight();
            float multiple = Float.valueOf(scrollY) / maxScroll;
            findViewById(R.id.title_bg).setAlpha(multiple);

            // The header follows the scroll upward but stops at -maxScroll (-450 in the example),
            // leaving the title bar area covered.
            float translationY = -scrollY;
            if (translationY < -maxScroll) {
                translationY = -maxScroll;
            }
            ViewHelper.setTranslationY(findViewById(R.id.top_bg), translationY);
            // An open tip is dismissed because it was placed at the icon's old screen position.
            if (tipPopup != null) {
                tipPopup.dismiss();
            }
        });

        // The order number must be set before the two loads below, since both return early without
        // it.
        if (getIntent().hasExtra("orderNo")) orderNo = getIntent().getStringExtra("orderNo");

        // Both requests start together and each shows and dismisses progress on its own. Neither
        // waits for the other.
        refreshOrderDetail();
        loadAppointment();
    }

    /**
     * Copies the appointment into its section. Numeric source, type and status codes are turned
     * into text through the label helpers in AppointmentConstants.
     */
    private void bindAppointment(AppointmentBean appointment) {
        // appointment detail to show in the [appointment Info]
        appointmentIdTV.setText(appointment.getAppointmentNo());

        AppointmentConstants.labels labels = AppointmentConstants.labels;
        int source = appointment.getSource();
        String originText = labels.bizTypeText(source);
        appointmentOriginalTV.setText(originText);

        int type = appointment.getAppointmentType();
        String typeLabel = labels.appointmentTypeText(type);
        appointmentTypeTV.setText(typeLabel);

        int status = appointment.getStatus();
        String statusText = labels.statusText(status);
        appointmentStatusTV.setText(statusText);

        String date = appointment.getAppointmentDate();
        appointmentDateTV.setText(date);

        String timeSlot = appointment.getAppointmentTimeSlot();
        appointmentTimeIntervalTV.setText(timeSlot);

        String ownerName = appointment.getOwnerName();
        ownerNameTV.setText(ownerName);


    }

    // 提交审批
    private void submitApproval(Long id, int approvalStatus) {
        // The endpoint takes a list of approval ids, and this screen always sends a list with
        // exactly one entry.
        TreeMap<String, Object> params = new TreeMap<>();
        List<Long> approvalIds = new ArrayList<>();
        approvalIds.add(id);
        params.put("approvalIds", approvalIds);
        params.put("approvalStatus", approvalStatus);
        showProgress();
        HttpRequestHelper.postForm("https://api.example", "/order-admin/v1/approvals", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // On code "0" the screen reports RESULT_OK and closes so the caller can refresh.
                // Any other code shows the server message and keeps the screen open.
                if (response.getString("code").equals("0")) {
                    ToastUtil.showShortToast(activity, "提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }

            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    // 获取预约信息
    private void loadAppointment() {
        if (TextUtils.isEmpty(orderNo)) return;
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", orderNo);
        HttpRequestHelper.getWithParams("https://api.example", "/3rd-party/leads/appointment/handover", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                String code = response.optString("code");
                String message = response.optString("msg");
                // Success needs both code "0" and a data object. A "0" response without data falls
                // to the else branch and toasts the server message.
                if ("0".equals(code) && response.optJSONObject("data") != null) {
                    appointment = ApiClient.parseJsonObject(response.getJSONObject("data"), AppointmentBean.class);
                    if (appointment != null) {
                        bindAppointment(appointment);
                    }
                } else {
                    ToastUtil.showShortToast(Activity_OrderDetail.this, message);
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    // 发送短信提醒
    private void sendSmsReminder() {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        List<String> orderNos = new ArrayList<>();
        orderNos.add(orderNo);
        params.put("orderNos", orderNos);
        // Sends the confirmation message for this single order.
        HttpRequestHelper.postForm("https://api.example", "/order-admin/v1/orders/send-confirm-message", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                String code = response.optString("code");
                String message = response.optString("msg");
                // The server message is always toasted, and a success code adds a second toast
                // with a fixed success text.
                ToastUtil.showShortToast(Activity_OrderDetail.this, message);
                if ("0".equals(code)) {
                    ToastUtil.showShortToast(activity, "提醒短信发送成功");
                }
            }

            @Override
            public void onFailure(String code, String message) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    /**
     * Hides every action and handover view first, so a reload never leaves buttons from an earlier
     * status visible. Then it shows the ones allowed for the current status, brand, order type,
     * source and role. Without basic order data it stops with everything hidden.
     */
    private void updateButtonVisibility() {
        ll_BottomBtnView.setVisibility(View.GONE);
        btn_SMS_reminder.setVisibility(View.GONE);
        btn_commit.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        btn_edit.setVisibility(View.GONE);
        btn_fail.setVisibility(View.GONE);
        line_JiaoChe.setVisibility(View.GONE);
        li_JiaoCheVin.setVisibility(View.GONE);
        li_JiaoCheTime.setVisibility(View.GONE);
        liOrderReview.setVisibility(View.GONE);
        btn_approval_defeat.setVisibility(View.GONE);
        autoLostView.setVisibility(View.GONE);
        editContractBtn.setVisibility(View.GONE);
        Entity_OrderDetail.OrderBasicDTODTO order = orderDetail.getOrderBasicDTO();
        if (order == null) return;

        String viewBrandCode = order.getViewBrandCode();
        boolean isLanBrand = "LAN".equals(viewBrandCode);
        boolean isJagBrand = "JAG".equals(viewBrandCode);
        boolean fleet = "fleet".equals(orderType);
        boolean retail = "retail".equals(orderType);

        // source 为 1 或微信端订单时，部分按钮不展示
        boolean externalOrder = order.getSource() == 1;
        // External-source orders (source 1) and orders whose orderSource is "to" are both treated
        // as restricted. This mainly removes the edit action.
        boolean disableBtn = externalOrder || isWechatOrder;

        // Role level 3 is what lets fleet orders show the submit button in the created and
        // confirmed states.
        boolean fleetManager = SalesToolkitConfig.getRoleLevel() == 3;

        // An empty status leaves the bottom bar hidden.
        if (!TextUtils.isEmpty(orderStatus)) {
            ll_BottomBtnView.setVisibility(View.VISIBLE);
            switch (orderStatus) {
                // For JAG or LAN brands with fleet or retail type: external orders get SMS and
                // delete, other unrestricted orders get SMS, edit and delete, and WeChat orders
                // get no actions here. The contract button is shown whatever the brand or type.
                case "toConfirmed":// 待确认
                    if ((isJagBrand || isLanBrand) && (fleet || retail)) {
                        if (externalOrder) {
                            btn_SMS_reminder.setVisibility(View.VISIBLE);
                            btn_delete.setVisibility(View.VISIBLE);
                        } else {
                            if (!disableBtn) {
                                btn_SMS_reminder.setVisibility(View.VISIBLE);
                                // 可编辑订单
                                btn_edit.setVisibility(View.VISIBLE);
                                btn_delete.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // 编辑合约
                    editContractBtn.setVisibility(View.VISIBLE);
                    break;
                // Other brands or types fall to the else branch. For example, a fleet order from a
                // level-2 user hides submit but shows delete and edit unless it is a WeChat order.
                case "created": // 已创建
                    if ((isJagBrand || isLanBrand) && (fleet || retail)) {
                        if (!disableBtn) {
                            btn_SMS_reminder.setVisibility(View.VISIBLE);
                            // 可编辑订单
                            btn_edit.setVisibility(View.VISIBLE);
                            btn_delete.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (fleet && !fleetManager) {
                            btn_commit.setVisibility(View.GONE);
                        } else {
                            btn_commit.setVisibility(View.VISIBLE);
                        }

                        btn_delete.setVisibility(isWechatOrder ? View.GONE : View.VISIBLE);
                        btn_edit.setVisibility(isWechatOrder ? View.GONE : View.VISIBLE);
                    }
                    // 编辑合约
                    editContractBtn.setVisibility(View.VISIBLE);
                    break;
                // A credited order only allows contract editing.
                case "credited":
                    // 编辑合约
                    editContractBtn.setVisibility(View.VISIBLE);
                    break;
                // Both branches apply the same submit rule (hidden for fleet orders unless the
                // user is level 3). Restricted orders lose only the edit button.
                case "confirmed":// 已确认
                    if ((isJagBrand || isLanBrand) && (fleet || retail)) {
                        if (disableBtn) {
                            if (fleet && !fleetManager) {
                                btn_commit.setVisibility(View.GONE);
                            } else {
                                btn_commit.setVisibility(View.VISIBLE);
                            }

                            btn_delete.setVisibility(View.VISIBLE);
                        } else {
                            if (fleet && !fleetManager) {
                                btn_commit.setVisibility(View.GONE);
                            } else {
                                btn_commit.setVisibility(View.VISIBLE);
                            }

                            btn_edit.setVisibility(View.VISIBLE);
                            btn_delete.setVisibility(View.VISIBLE);
                        }
                    }
                    // 编辑合约
                    editContractBtn.setVisibility(View.VISIBLE);
                    break;
                // Handover orders also show the handover VIN and time rows, and only fleet orders
                // can still be edited.
                case "handover": // 已交车
                    if (fleet) {
                        btn_edit.setVisibility(View.VISIBLE);
                    }
                    // 编辑合约
                    editContractBtn.setVisibility(View.VISIBLE);

                    line_JiaoChe.setVisibility(View.VISIBLE);
                    li_JiaoCheVin.setVisibility(View.VISIBLE);
                    li_JiaoCheTime.setVisibility(View.VISIBLE);
                    break;
                case "submitted": // 已提交
                    // 编辑合约
                    editContractBtn.setVisibility(View.VISIBLE);
                    btn_edit.setVisibility(View.VISIBLE);
                    btn_fail.setVisibility(View.VISIBLE);
                    break;
                // Any unlisted status hides the bottom bar again. Every button was already hidden
                // above.
                default:
                    ll_BottomBtnView.setVisibility(View.GONE);
                    break;
            }
        }

        // The lead button is limited to retail and fleet orders. An empty type leaves its current
        // visibility unchanged.
        if (!TextUtils.isEmpty(orderType)) {
            findViewById(R.id.titlelayout_func_btn).setVisibility(
                orderType.equals("retail") || orderType.equals("fleet") ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * The preview popup is created once, anchored to the view tapped first, and reused for later
     * taps with new URLs and a new start page.
     */
    private void showPopupList(List<String> imgUrls, View view, int position) {
        if (attachmentPopup == null) {
            attachmentPopup = new ImagePagerPopup(activity, view);
        }
        attachmentPopup.setImageUrls(imgUrls);
        attachmentPopup.showAtPosition(position);
    }

    /**
     * Turns the loaded order into screen state. From the basic record it derives the ownership
     * flag (owner id compared with the current user id as a string, e.g. 42 becomes "42"), the
     * status strings (nulls become ""), and the WeChat and demo-car flags from orderSource "to"
     * and orderType "demo_car". It then picks the action layout, fills the fields and shows the
     * attachment grids.
     */
    private void bindOrderData() {
        // 订单详情
        if (orderDetail.getOrderBasicDTO() != null) {

            //界面上订单所属人员与当前人员是否为同一人
            isOwner = SalesToolkitConfig.currentUser != null && orderDetail.getOrderBasicDTO().getOwnerId() != null && orderDetail.getOrderBasicDTO().getOwnerId().equals(SalesToolkitConfig.currentUser.getUserId() + "");
            approvalStatus = orderDetail.getOrderBasicDTO().getApprovalStatus() == null ? "" : orderDetail.getOrderBasicDTO().getApprovalStatus();
            orderStatus = orderDetail.getOrderBasicDTO().getOrderStatus() == null ? "" : orderDetail.getOrderBasicDTO().getOrderStatus();
            orderType = orderDetail.getOrderBasicDTO().getOrderType() == null ? "" : orderDetail.getOrderBasicDTO().getOrderType();
            orderSource = orderDetail.getOrderBasicDTO().getOrderSource() == null ? "" : orderDetail.getOrderBasicDTO().getOrderSource();
            autoLost = orderDetail.getOrderBasicDTO().getAutoLost();
        }
        // The approval record's status is read only when that record exists. Otherwise the value
        // from the previous bind is kept.
        if (orderDetail.getOrderApprovalDTO() != null) {
            orderApprovalStatus = orderDetail.getOrderApprovalDTO().getApprovalStatus() == null ? "" : orderDetail.getOrderApprovalDTO().getApprovalStatus();
        }

        //角色问题
        isSalesConsultant = "sales_consultant".equals(SalesToolkitConfig.getRoleCode()) || "bdc_sales_consultant".equals(SalesToolkitConfig.getRoleCode());
        //是否属于微信端创建的订单
        isWechatOrder = !TextUtils.isEmpty(orderSource) && "to".equals(orderSource);
        //是否属于试驾车订单
        isDemoCar = !TextUtils.isEmpty(orderType) && "demo_car".equals(orderType);

        logger.debug("orderApprovalType：" + approvalStatus);


        // A non-empty approval status other than "NotApproval" overrides the server's status label
        // with the review label. Otherwise the server label is used, or "" when it is empty.
        if (orderDetail.getOrderBasicDTO() != null) {
            String orderStatusLabel = null;
            if (!TextUtils.isEmpty(orderDetail.getOrderBasicDTO().getApprovalStatus()) && !orderDetail.getOrderBasicDTO().getApprovalStatus().equals("NotApproval")) {
                orderStatusLabel = "审核中";
            } else {
                if (!TextUtils.isEmpty(orderDetail.getOrderBasicDTO().getOrderStatusLabel())) {
                    orderStatusLabel = orderDetail.getOrderBasicDTO().getOrderStatusLabel();
                } else {
                    orderStatusLabel = "";
                }
            }
            logger.debug("orderStatusLabel：" + orderStatusLabel);

            // 设置订单状态
            tv_Topstatus.setText(orderStatusLabel);
        }

        // Only role level 2 gets approval-specific layouts. Every other role, and any order with
        // an empty approval status, goes through updateButtonVisibility.
        if (!TextUtils.isEmpty(this.approvalStatus)) {
            String role_levelStr = SalesToolkitConfig.getRoleLevel() + "";
            // Converting the level to a string and parsing it back yields the same integer that
            // getRoleLevel returned.
            int role_level = Integer.parseInt(role_levelStr);

            //角色等级为2
            if (role_level == 2) {

                switch (this.approvalStatus) {
                    case "NotApproval": {
                        updateButtonVisibility();
                        break;
                    }
                    // Pending change approval: shows the reject/allow bar and hides the order
                    // actions. updateButtonVisibility is not called on this path, so the other
                    // buttons keep the visibility they already had.
                    case "PropertyModification": {   //修改订单待审批
                        ll_BottomBtnView.setVisibility(View.VISIBLE);
                        btn_commit.setVisibility(View.GONE);
                        btn_delete.setVisibility(View.GONE);
                        btn_edit.setVisibility(View.GONE);
                        btn_fail.setVisibility(View.GONE);
                        liOrderReview.setVisibility(View.VISIBLE);
                        autoLostView.setVisibility(View.GONE);
                        break;
                    }
                    // Pending lost approval: shows the button that opens the lost-approval screen,
                    // and fills the auto-lost card and the lost-reason rows from the order's lost
                    // record.
                    case "Lost": {      //订单战败待审批
                        ll_BottomBtnView.setVisibility(View.VISIBLE);
                        btn_commit.setVisibility(View.GONE);
                        btn_delete.setVisibility(View.GONE);
                        btn_edit.setVisibility(View.GONE);
                        btn_fail.setVisibility(View.GONE);
                        btn_approval_defeat.setVisibility(View.VISIBLE);
                        liOrderReview.setVisibility(View.GONE);

                        autoLostView.setVisibility(View.VISIBLE);
                        tvApprovalStatus.setText("待审批");
                        tvAuToLost.setSelected(autoLost);
                        //订单战败待审批 订单战败属性使用orderDetail.getOrderLostDTO() 中的 战败原因一级 二级
                        if (orderDetail.getOrderLostDTO() != null) {
                            // Each reason level is shown only with a non-null label. For example,
                            // a level-1 label with a null level-2 label shows one row and hides
                            // the second row and its divider.
                            line_LostReasonOne.setVisibility(orderDetail.getOrderLostDTO().getLostReasonLevel1Label() != null ? View.VISIBLE : View.GONE);
                            li_LostReasonOne.setVisibility(orderDetail.getOrderLostDTO().getLostReasonLevel1Label() != null ? View.VISIBLE : View.GONE);
                            line_LostReasonTwo.setVisibility(orderDetail.getOrderLostDTO().getLostReasonLevel2Label() != null ? View.VISIBLE : View.GONE);
                            li_LostReasonTwo.setVisibility(orderDetail.getOrderLostDTO().getLostReasonLevel2Label() != null ? View.VISIBLE : View.GONE);

                            tv_LostReasonOne.setText(orderDetail.getOrderLostDTO().getLostReasonLevel1Label() != null ? orderDetail.getOrderLostDTO().getLostReasonLevel1Label() : "");
                            tv_LostReasonTwo.setText(orderDetail.getOrderLostDTO().getLostReasonLevel2Label() != null ? orderDetail.getOrderLostDTO().getLostReasonLevel2Label() : "");
                        }
                        break;
                    }
                    default:
                        updateButtonVisibility();
                        break;
                }
            } else {    //非角色等级2
                updateButtonVisibility();
            }
        } else {    //此时审批状态空为正常订单
            updateButtonVisibility();
        }


        //合同附件
        showAttachments(orderDetail.getOrderAttachmentList(), R.id.mrv_HeTong);
        // The contract grid is made visible again after showAttachments hides it for an empty
        // list, so the section still shows with no attachments.
        if (orderDetail.getOrderAttachmentList() == null || orderDetail.getOrderAttachmentList().isEmpty()) {
            //合同附件无数据 也要显示
            findViewById(R.id.mrv_HeTong).setVisibility(View.VISIBLE);
        }

        if (orderDetail.getOrderBasicDTO() != null) {

            tv_order_no.setText(orderDetail.getOrderBasicDTO().getOrderNo());
            tv_owner_name.setText(orderDetail.getOrderBasicDTO().getOwnerName());
            tv_ordertype.setText(orderDetail.getOrderBasicDTO().getOrderTypeLabel());
            tv_owner_type.setText(orderDetail.getOrderBasicDTO().getOwnerTypeLabel());

            //试驾车订单，车辆信息不展示
            ll_CarInfoItem.setVisibility(isDemoCar ? View.GONE : View.VISIBLE);
            // Demo-car orders swap the vehicle block for the dealer name and the dealer contact
            // rows.
            ll_JingXiaoShang.setVisibility(isDemoCar ? View.VISIBLE : View.GONE);

            ll_DealerContactName.setVisibility(isDemoCar ? View.VISIBLE : View.GONE);
            ll_DealerContactPhone.setVisibility(isDemoCar ? View.VISIBLE : View.GONE);


            // Owner type "P" uses the customer's own name and mobile with the person titles and
            // shows the self-relationship row. Any other owner type shows the company name and
            // phone.
            if ("P".equals(orderDetail.getOrderBasicDTO().getOwnerType())) {
                tv_customer_name_Title.setText("车主姓名");
                tv_customer_mobile_title.setText("车主手机");
                tv_customer_name.setText(orderDetail.getOrderBasicDTO().getCustomerName());
                tv_customer_mobile.setText(orderDetail.getOrderBasicDTO().getCustomerMobile());
                ll_IsBenRen.setVisibility(View.VISIBLE);
            } else {
                tv_customer_name_Title.setText("公司名称");
                tv_customer_mobile_title.setText("公司电话");
                tv_customer_name.setText(orderDetail.getOrderBasicDTO().getCompanyName());
                tv_customer_mobile.setText(orderDetail.getOrderBasicDTO().getCompanyPhone());
                ll_IsBenRen.setVisibility(View.GONE);
            }

            //是否属于微信端创建的订单
            tv_IsWechatOrder.setText(isWechatOrder ? "是" : "否");

            // The advisor row shows the order owner's name. The self row checks the relationship
            // value "self".
            tv_GuWen.setText(orderDetail.getOrderBasicDTO().getOwnerName());
            tv_IsMe.setText("self".equals(orderDetail.getOrderBasicDTO().getRelationship()) ? "是" : "否");

            tv_ContactName.setText(orderDetail.getOrderBasicDTO().getContactName());
            tv_ContactMobile.setText(orderDetail.getOrderBasicDTO().getContactMobile());

            tv_CarBandName.setText(orderDetail.getOrderBasicDTO().getViewBrandName());
            tv_CarXiLie.setText(orderDetail.getOrderBasicDTO().getViewSeriesName());
            tv_CarYear.setText(orderDetail.getOrderBasicDTO().getViewModelYear());
            tv_CarDetail.setText(orderDetail.getOrderBasicDTO().getViewConfigName());

            tv_WaiShi.setText(orderDetail.getOrderBasicDTO().getViewExteriorName());
            tv_WaiShiCode.setText(orderDetail.getOrderBasicDTO().getViewExteriorCode());
            tv_NeiShi.setText(orderDetail.getOrderBasicDTO().getViewInteriorName());
            tv_NeiShiCode.setText(orderDetail.getOrderBasicDTO().getViewInteriorCode());

            tv_ZiYuanBindStatus.setText(orderDetail.getOrderBasicDTO().getVinMatchStatusLabel());
            tv_ZiYuanBindStatusTime.setText(orderDetail.getOrderBasicDTO().getResourceMatchingTime());

            tv_OrderPingJi.setText(orderDetail.getOrderBasicDTO().getOrderGrading());
            tv_OrderBindStatus.setText(orderDetail.getOrderBasicDTO().getOrderResourceStatusLabel());

            tv_VIN.setText(orderDetail.getOrderBasicDTO().getInputVin());
            tv_VISTANO.setText(orderDetail.getOrderBasicDTO().getVistaOrderId());

            tv_YuJiJiaoCheTime.setText(orderDetail.getOrderBasicDTO().getExpectedHandoverDate());

            String campaignName = orderDetail.getOrderBasicDTO().getCampaignName();//市场活动名称
            tv_XiangGuanShiChang.setText(TextUtils.isEmpty(campaignName) ? "无" : campaignName);

            //合同确认状态
            contractStatusTv.setText(orderDetail.getOrderBasicDTO().getContractConfirmStatus() == 1? "已确认" : "未确认");

            // 获取换购信息
            EntityOrderExtUsedCar orderExtUsedCar = orderDetail.getOrderExtUsedCar();
            // The purchase type is derived from the used-car record's three flags through
            // Activity_CreateOrder.createTypeParams, so it matches the order form. The two checks
            // below are independent, and a type may show either section, both or neither.
            if (orderExtUsedCar != null) {
                Entity_Order_LoseParams buyType = Activity_CreateOrder.createTypeParams(
                    orderExtUsedCar.getLoyalAddPurchase(),
                    orderExtUsedCar.getLoyalTradeIn(),
                    orderExtUsedCar.getRoutineTradeIn());
                tv_BuyCarType.setText(buyType.getDictValue());
                // Loyalty types show the VIN verification row. Its text is set only when a
                // verification code exists.
                if (Activity_CreateOrder.isLoyaltyType(buyType.getDictKey())) {
                    // 展示vin校验码
                    findViewById(R.id.layout_verifyVin).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderExtUsedCar.getVerifyVin())) {
                        ((TextView) findViewById(R.id.tv_verifyVin)).setText(orderExtUsedCar.getVerifyVin());
                    }
                }
                // Trade-in types show the evaluation time and the assessment attachment grid,
                // which is hidden again when the list is empty.
                if (Activity_CreateOrder.isTradeInType(buyType.getDictKey())) {
                    findViewById(R.id.layout_evaluationModifiedTime).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_usedCarAssessAttachments).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderExtUsedCar.getEvaluationModifiedTime())) {
                        ((TextView) findViewById(R.id.tv_evaluationModifiedTime)).setText(orderExtUsedCar.getEvaluationModifiedTime());
                    }
                    showAttachments(orderDetail.getUsedCarAssessAttachments(), R.id.mrv_usedCarAssessAttachments);
                }
            }

            logger.debug("市场活动：" + orderDetail.getOrderBasicDTO().getCampaignName());
            // Deposit and contract price go through PriceFormat. The MSRP field is shown exactly
            // as the server sent it.
            tv_DingJin.setText(PriceFormat.formatPrice(orderDetail.getOrderBasicDTO().getDeposit()));
            tv_HeTongPrice.setText(PriceFormat.formatPrice(orderDetail.getOrderBasicDTO().getContractPrice()));
            tv_MSRP.setText(orderDetail.getOrderBasicDTO().getMsrpOptionIncluded());
            tv_PayType.setText(orderDetail.getOrderBasicDTO().getPurchaseMethodLabel());

            tv_CommonRemark.setText(orderDetail.getOrderBasicDTO().getLostRemark());

            tv_JiaoCheVinNo.setText(orderDetail.getOrderBasicDTO().getHandoverVin());
            tv_JiaoCheTime.setText(orderDetail.getOrderBasicDTO().getHandoverOrderTime());

            tv_OrderRemark.setText(orderDetail.getOrderBasicDTO().getComment());

        }

        // Package note, customer rating and dealer name come from the separate extension record
        // and are skipped when it is absent.
        if (orderDetail.getOrderBasicExtDTO() != null) {
            tv_XuanZhuangBao.setText(orderDetail.getOrderBasicExtDTO().getOptionalPackageNote());
            tv_OrderKeHuPingJi.setText(orderDetail.getOrderBasicExtDTO().getOrderCustomerRating());
            tv_JingXiaoShang.setText(orderDetail.getOrderBasicExtDTO().getDealerName());
        }

        // The dealer contact rows reuse the company name and phone. Those rows are visible only
        // for demo-car orders.
        if (orderDetail.getOrderBasicDTO() != null) {
            tv_DealerContactName.setText(orderDetail.getOrderBasicDTO().getCompanyName());
            tv_DealerContactPhone.setText(orderDetail.getOrderBasicDTO().getCompanyPhone());
        }

        //判断是否是车队订单
        EntityOrderExtFleet entityOrderExtFleet = orderDetail.getOrderExtFleetDTO();
        // The fleet card is filled only for "fleet" orders that have a fleet extension. Otherwise
        // the whole card is hidden.
        if (orderType.equals("fleet") && entityOrderExtFleet != null) {
            // 车队订单特有字段
            ((TextView) findViewById(R.id.tv_fleetMsrp)).setText(entityOrderExtFleet.getFleetMsrp());
            ((TextView) findViewById(R.id.tv_customerCategory)).setText(entityOrderExtFleet.getCustomerCategoryLabel());
            // The dictionary is requested only for a non-blank campaign id.
            // onCrossIndustryLoaded relies on that id being present.
            if (entityOrderExtFleet.getCrossIndustryCampaignId() != null && !entityOrderExtFleet.getCrossIndustryCampaignId().isBlank()){
                // The campaign name is filled asynchronously by onCrossIndustryLoaded once the
                // dictionary arrives. Until then its rows keep their layout visibility.
                loadOptions("CrossIndustry");
            }
            ((TextView) findViewById(R.id.tv_relatedCompanies)).setText(entityOrderExtFleet.getRelatedCompanies());
            ((TextView) findViewById(R.id.tv_drawer)).setText(entityOrderExtFleet.getDrawer());
            ((TextView) findViewById(R.id.tv_unitName)).setText(entityOrderExtFleet.getCurrentEmployer());

            // 车队订单 身份证照片
            showAttachments(entityOrderExtFleet.getIdCardAttachments(), R.id.mrv_idCard);
            // 车队订单 个人社保缴纳证明照片
            showAttachments(entityOrderExtFleet.getSocialSecurityAttachments(), R.id.mrv_socialSecurity);
            // 车队订单 单位在职证明照片
            showAttachments(entityOrderExtFleet.getIncumbencyCertificationAttachments(), R.id.mrv_incumbencyCertification);
            // 车队订单 营业执照照片
            showAttachments(entityOrderExtFleet.getBusinessLicenseAttachments(), R.id.mrv_businessLicense);
            // 车队订单 VISTA系统中VIN锁定截图
            showAttachments(entityOrderExtFleet.getVistaScreenshotAttachments(), R.id.mrv_vistaScreenshot);
            // 车队订单 其它附件
            showAttachments(entityOrderExtFleet.getOtherAttachments(), R.id.mrv_fleetOther);
            // Like the contract grid, the "other attachments" grid is made visible again when
            // empty, so the section stays on screen.
            if (entityOrderExtFleet.getOtherAttachments() == null || entityOrderExtFleet.getOtherAttachments().isEmpty()) {
                //其它附件无数据 也要显示
                findViewById(R.id.mrv_fleetOther).setVisibility(View.VISIBLE);
            }
        } else {
            // 非车队订单，隐藏车队订单
            findViewById(R.id.cv_fleet).setVisibility(View.GONE);
        }
    }

}
