/*
 * Shows an order's recorded lost-order details to an approver and sends an approve or reject
 * decision to the order admin service. onCreate reads the order from the launching intent and
 * fills display rows from its recorded lost data. When the order's autoLost flag is set, it also
 * enables the inputs and fetches the level-one reason and competitor brand lists. The chooser
 * methods fill the selected-option fields through dialogs built on first use; each level-one
 * choice resets every dependent choice and requests the matching lead-reason list. submitApproval
 * validates and posts either those selections or the order's recorded codes, while submitReject
 * posts only the approval id; both close the screen when the response code is zero.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderDetail;
import com.jallara.crm.jlrcrm.entity.order.params.Entity_Order_LoseParams;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.view.dialog.order.SingleChooseDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Must be launched through start so the intent carries the order under the key orderDetail;
 * without it onCreate leaves every row unfilled.
 */
public class Activity_OrderFailApproval extends BaseActivity {
    @BindView(R.id.et_LostCompetitorModel)
    EditText et_LostCompetitorModel;
    @BindView(R.id.et_Remark)
    EditText et_Remark;
    @BindView(R.id.ll_FailReasonLevelTwo)
    LinearLayout ll_FailReasonLevelTwo;
    @BindView(R.id.ll_OneLevelBrand)
    LinearLayout ll_OneLevelBrand;
    @BindView(R.id.ll_OneLevelCarModel)
    LinearLayout ll_OneLevelCarModel;
    @BindView(R.id.ll_ReasonOfLostLeads)
    LinearLayout ll_ReasonOfLostLeads;
    @BindView(R.id.ll_ReasonOfLostLeadsDetails)
    LinearLayout ll_ReasonOfLostLeadsDetails;
    @BindView(R.id.titlelayout_title_tv)
    TextView tv_Title;

    @BindView(R.id.tv_LoseLevelTwo)
    TextView tv_LoseLevelTwo;
    @BindView(R.id.tv_OrderComment)
    TextView tv_OrderComment;
    @BindView(R.id.tv_OrderNo)
    TextView tv_OrderNo;
    @BindView(R.id.tv_OrderStatus)
    TextView tv_OrderStatus;
    @BindView(R.id.tv_OwnerName)
    TextView tv_OwnerName;
    @BindView(R.id.tv_ReasonOfLostLeadsCategory)
    TextView tv_ReasonOfLostLeadsCategory;
    @BindView(R.id.tv_ReasonOfLostLeadsDetails)
    TextView tv_ReasonOfLostLeadsDetails;
    @BindView(R.id.tv_SelectOrderBrand)
    TextView tv_SelectOrderBrand;
    @BindView(R.id.tv_SelectReasonLevelOne)
    TextView tv_SelectReasonLevelOne;

    /**
     * Current choices from the chooser dialogs, where null means nothing chosen; submitApproval
     * sends null as an empty key. The labels pre-filled from the order never set these.
     */
    Entity_Order_LoseParams selectedReasonLevelOne, selectedReasonLevelTwo, selectedCompetitorBrand, selectedReasonCategory, selectedReasonDetails;
    Entity_OrderDetail orderDetail;
    /**
     * Each dialog is built on first use and then reused, so it keeps the option list it was
     * created with until it is set back to null.
     */
    private SingleChooseDialog<Entity_Order_LoseParams> levelOneDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> levelTwoDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> brandDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> categoryDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> detailsDialog;
    /**
     * Option lists filled by the dictionary loaders; null means not loaded yet, which makes the
     * matching chooser start a load instead of opening.
     */
    List<Entity_Order_LoseParams> levelOneOptions;
    List<Entity_Order_LoseParams> brandOptions;
    List<Entity_Order_LoseParams> categoryOptions;

    // When true the approver picks the lost reasons; otherwise the order's recorded ones are submitted
    boolean autoLost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fail_approval);
        ButterKnife.bind(this);
        tv_Title.setText("战败审批");
        // Null when the activity is started without the extra; every use in onCreate sits behind
        // the null check below.
        orderDetail = (Entity_OrderDetail) getIntent().getSerializableExtra("orderDetail");

        if (orderDetail != null) {
            if (orderDetail.getOrderBasicDTO() != null) {
                tv_OrderStatus.setText(orderDetail.getOrderBasicDTO().getOrderStatusLabel());
                tv_OrderNo.setText(orderDetail.getOrderBasicDTO().getOrderNo());
                tv_OwnerName.setText(orderDetail.getOrderBasicDTO().getOwnerName());
                tv_OrderComment.setText(orderDetail.getOrderBasicDTO().getOrderGrading());
                autoLost = orderDetail.getOrderBasicDTO().getAutoLost();
                // Both lists are requested at once; each response is routed to its field by its
                // dict type, so arrival order does not matter.
                if (autoLost) {
                    loadDict("LostReasonLevel1&dictValue");
                    loadDict("LostCompetitorBrand");
                }
                // When autoLost is false every input stays disabled, so the screen only displays
                // the recorded reasons and disabled fields deliver no clicks.
                tv_SelectReasonLevelOne.setEnabled(autoLost);
                tv_LoseLevelTwo.setEnabled(autoLost);
                tv_SelectOrderBrand.setEnabled(autoLost);
                et_LostCompetitorModel.setEnabled(autoLost);
                tv_ReasonOfLostLeadsCategory.setEnabled(autoLost);
                tv_ReasonOfLostLeadsDetails.setEnabled(autoLost);
                et_Remark.setEnabled(autoLost);
            }
            if (orderDetail.getOrderLostDTO() != null) {
                // Each row is hidden when the order has no label for it, so an empty recorded
                // reason takes no space.
                ll_FailReasonLevelTwo.setVisibility(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getLostReasonLevel1Label()) ? View.GONE : View.VISIBLE);
                ll_OneLevelBrand.setVisibility(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getLostCompetitorBrandLabel()) ? View.GONE : View.VISIBLE);
                ll_OneLevelCarModel.setVisibility(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getLostCompetitorModel()) ? View.GONE : View.VISIBLE);
                // This second setting of the level-two row replaces the one made from the
                // level-one label, so that row ends up visible only when a level-two label exists.
                ll_FailReasonLevelTwo.setVisibility(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getLostReasonLevel2Label()) ? View.GONE : View.VISIBLE);
                ll_ReasonOfLostLeads.setVisibility(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getReasonOfLostLeadsCategory1Label()) ? View.GONE : View.VISIBLE);
                ll_ReasonOfLostLeadsDetails.setVisibility(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getReasonOfLostLeadsCategory2Label()) ? View.GONE : View.VISIBLE);
                // The labels are shown as text only and the selected fields stay null, so in the
                // editable mode the approver must still choose a level-one reason before
                // approving.
                tv_SelectReasonLevelOne.setText(orderDetail.getOrderLostDTO().getLostReasonLevel1Label() == null ? "" : orderDetail.getOrderLostDTO().getLostReasonLevel1Label());
                tv_LoseLevelTwo.setText(orderDetail.getOrderLostDTO().getLostReasonLevel2Label() == null ? "" : orderDetail.getOrderLostDTO().getLostReasonLevel2Label());
                tv_SelectOrderBrand.setText(orderDetail.getOrderLostDTO().getLostCompetitorBrandLabel() == null ? "" : orderDetail.getOrderLostDTO().getLostCompetitorBrandLabel());
                et_LostCompetitorModel.setText(orderDetail.getOrderLostDTO().getLostCompetitorModel() == null ? "" : orderDetail.getOrderLostDTO().getLostCompetitorModel());
                tv_ReasonOfLostLeadsCategory.setText(orderDetail.getOrderLostDTO().getReasonOfLostLeadsCategory1Label() == null ? "" : orderDetail.getOrderLostDTO().getReasonOfLostLeadsCategory1Label());
                tv_ReasonOfLostLeadsDetails.setText(orderDetail.getOrderLostDTO().getReasonOfLostLeadsCategory2Label() == null ? "" : orderDetail.getOrderLostDTO().getReasonOfLostLeadsCategory2Label());
                et_Remark.setText(TextUtils.isEmpty(orderDetail.getOrderLostDTO().getLostRemark()) ? "" : orderDetail.getOrderLostDTO().getLostRemark());
            }
        }
    }

    /**
     * Fetches one dictionary list, sending the given string as a single query parameter. A
     * non-empty result is stored in the option field matching its first entry's dict type, and a
     * list whose type matches none of the three names is dropped. An empty list only shows a toast
     * and leaves the field null, so the next chooser tap tries again.
     */
    private void loadDict(String str) {
        showProgress();
        TreeMap<String, Object> method = new TreeMap<>();
        method.put("dict?dictKey&dictType", str);
        HttpRequestHelper.getWithParams("https://ss-api.example", "/metadata/order/common/v1/dict", method, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jSONObject) throws Exception {
                dismissProgress();
                List parseJsonArray = ApiClient.parseJsonArray(jSONObject.getJSONArray("data"), Entity_Order_LoseParams.class);
                if (parseJsonArray == null || parseJsonArray.size() <= 0) {
                    ToastUtil.showShortToast(Activity_OrderFailApproval.this, "没有可用的战败原因选项");
                } else {
                    // The dict type of the first entry tells which option list was returned
                    if ("LostReasonLevel1".equals(((Entity_Order_LoseParams) parseJsonArray.get(0)).getDictType())) {
                        levelOneOptions = parseJsonArray;
                    }
                    if ("LostCompetitorBrand".equals(((Entity_Order_LoseParams) parseJsonArray.get(0)).getDictType())) {
                        brandOptions = parseJsonArray;
                    }
                    if ("ReasonOfLostLeadsCategory".equals(((Entity_Order_LoseParams) parseJsonArray.get(0)).getDictType())) {
                        categoryOptions = parseJsonArray;
                    }
                }
            }

            @Override
            public void onFailure(String str, String str2) throws Exception {
                dismissProgress();
                // The second callback argument is shown as the failure message.
                ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, str2);
            }
        });
    }

    /**
     * Fetches the lead-reason options for one level-one key, URL-encoding it with UTF-8 first; for
     * example "Lost Sales to Competitor" is sent as "Lost+Sales+to+Competitor". The result is
     * routed by its first entry's dict type just as loadDict does, so a category list lands in
     * categoryOptions.
     */
    private void loadLeadsDict(String str) {
        showProgress();
        TreeMap<String, Object> method = new TreeMap<>();
        try {
            method.put("orderDictKey", URLEncoder.encode(str, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequestHelper.getWithParams("https://ss-api.example", "/metadata/order/common/v1/order/leads-dict", method, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jSONObject) throws Exception {
                dismissProgress();
                List parseJsonArray = ApiClient.parseJsonArray(jSONObject.getJSONArray("data"), Entity_Order_LoseParams.class);
                if (parseJsonArray == null || parseJsonArray.size() <= 0) {
                    ToastUtil.showShortToast(Activity_OrderFailApproval.this, "没有可用的战败原因选项");
                } else {
                    if ("LostReasonLevel1".equals(((Entity_Order_LoseParams) parseJsonArray.get(0)).getDictType())) {
                        levelOneOptions = parseJsonArray;
                    }
                    if ("LostCompetitorBrand".equals(((Entity_Order_LoseParams) parseJsonArray.get(0)).getDictType())) {
                        brandOptions = parseJsonArray;
                    }
                    if ("ReasonOfLostLeadsCategory".equals(((Entity_Order_LoseParams) parseJsonArray.get(0)).getDictType())) {
                        categoryOptions = parseJsonArray;
                    }
                }
            }

            @Override
            public void onFailure(String str, String str2) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, str2);
            }
        });
    }

    /**
     * Entry point for other screens: the order travels as an intent extra under the key that
     * onCreate reads back.
     */
    public static void start(Context context, Entity_OrderDetail entity_OrderDetail) {
        Intent intent = new Intent(context, Activity_OrderFailApproval.class);
        intent.putExtra("orderDetail", entity_OrderDetail);
        context.startActivity(intent);
    }

    /**
     * One click handler serves both decision buttons, the back button and the five chooser fields;
     * the chooser fields respond only when onCreate enabled them.
     */
    @OnClick({R.id.btn_Fail, R.id.btn_Pass, R.id.titlelayout_left_btn, R.id.tv_LoseLevelTwo, R.id.tv_ReasonOfLostLeadsCategory, R.id.tv_ReasonOfLostLeadsDetails, R.id.tv_SelectOrderBrand, R.id.tv_SelectReasonLevelOne})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_Fail:
                submitReject();
                return;
            case R.id.btn_Pass:
                submitApproval();
                return;
            case R.id.titlelayout_left_btn:
                // -1 is Activity.RESULT_OK, so the caller receives a success result when the back
                // button closes the screen.
                setResult(-1);
                finish();
                return;
            case R.id.tv_LoseLevelTwo:
                showLevelTwoDialog();
                return;
            case R.id.tv_ReasonOfLostLeadsCategory:
                showCategoryDialog();
                return;
            case R.id.tv_ReasonOfLostLeadsDetails:
                showDetailsDialog();
                return;
            case R.id.tv_SelectOrderBrand:
                showBrandDialog();
                return;
            case R.id.tv_SelectReasonLevelOne:
                showReasonLevelOneDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Builds one approval entry holding the approval id and seven lost-reason fields, wraps it in
     * a one-element approvalList, and posts it as an object body. In the editable mode the values
     * are dictionary keys of the chosen options; otherwise they are the codes recorded on the
     * order.
     */
    private void submitApproval() {
        List arrayList = new ArrayList();
        TreeMap treeMap = new TreeMap();
        // Without an approval record the id key is left out, but the entry is still sent.
        if (orderDetail.getOrderApprovalDTO() != null) {
            treeMap.put("approvalId", orderDetail.getOrderApprovalDTO().getId());
        }
        if (autoLost) {
            // Checks run in order and stop at the first missing choice with a toast. A brand is
            // required only when the brand row is visible, level two only when the level-one
            // option has children, and the two lead rows only when shown. For example, a level-one
            // option with two children and no level-two pick stops at the third check.
            if (selectedReasonLevelOne == null) {
                ToastUtil.showShortToast(this, "请选择订单一级战败原因！");
                return;
            } else if (ll_OneLevelBrand.getVisibility() == View.VISIBLE && selectedCompetitorBrand == null) {
                ToastUtil.showShortToast(this, "请选择竞品品牌！");
                return;
            } else if (selectedReasonLevelOne.getChildren() != null && selectedReasonLevelOne.getChildren().size() > 0 && selectedReasonLevelTwo == null) {
                ToastUtil.showShortToast(this, "请选择订单二级战败原因！");
                return;
            } else if (ll_ReasonOfLostLeads.getVisibility() == View.VISIBLE && selectedReasonCategory == null) {
                ToastUtil.showShortToast(this, "请选择线索一级战败原因！");
                return;
            } else if (ll_ReasonOfLostLeadsDetails.getVisibility() == View.VISIBLE && selectedReasonDetails == null) {
                ToastUtil.showShortToast(this, "请选择线索二级战败原因！");
                return;
            } else {
                // Unchosen options are sent as empty strings rather than left out, so all seven
                // reason keys are present in this branch.
                treeMap.put("lostReasonLevel1", (selectedReasonLevelOne == null || selectedReasonLevelOne.getDictKey() == null) ? "" : selectedReasonLevelOne.getDictKey());
                treeMap.put("lostCompetitorBrand", (selectedCompetitorBrand == null || selectedCompetitorBrand.getDictKey() == null) ? "" : selectedCompetitorBrand.getDictKey());
                treeMap.put("lostCompetitorModel", et_LostCompetitorModel.getText().toString());
                treeMap.put("lostReasonLevel2", (selectedReasonLevelTwo == null || selectedReasonLevelTwo.getDictKey() == null) ? "" : selectedReasonLevelTwo.getDictKey());
                treeMap.put("reasonOfLostLeadsCategory", (selectedReasonCategory == null || selectedReasonCategory.getDictKey() == null) ? "" : selectedReasonCategory.getDictKey());
                treeMap.put("reasonsOfLostLeadsDetails", (selectedReasonDetails == null || selectedReasonDetails.getDictKey() == null) ? "" : selectedReasonDetails.getDictKey());
                treeMap.put("lostRemark", et_Remark.getText().toString());
            }
        } else if (orderDetail.getOrderLostDTO() != null) {
            treeMap.put("lostReasonLevel1", orderDetail.getOrderLostDTO().getLostReasonLevel1() != null ? orderDetail.getOrderLostDTO().getLostReasonLevel1() : "");
            treeMap.put("lostCompetitorBrand", orderDetail.getOrderLostDTO().getLostCompetitorBrand() != null ? orderDetail.getOrderLostDTO().getLostCompetitorBrand() : "");
            treeMap.put("lostCompetitorModel", orderDetail.getOrderLostDTO().getLostCompetitorModel() != null ? orderDetail.getOrderLostDTO().getLostCompetitorModel() : "");
            treeMap.put("lostReasonLevel2", orderDetail.getOrderLostDTO().getLostReasonLevel2() != null ? orderDetail.getOrderLostDTO().getLostReasonLevel2() : "");
            treeMap.put("reasonOfLostLeadsCategory", orderDetail.getOrderLostDTO().getLostReasonCategory() != null ? orderDetail.getOrderLostDTO().getLostReasonCategory() : "");
            treeMap.put("reasonsOfLostLeadsDetails", orderDetail.getOrderLostDTO().getReasonsOfLostLeadsDetails() != null ? orderDetail.getOrderLostDTO().getReasonsOfLostLeadsDetails() : "");
            treeMap.put("lostRemark", orderDetail.getOrderLostDTO().getLostRemark() != null ? orderDetail.getOrderLostDTO().getLostRemark() : "");
        }
        // The request takes a list of approvals; this screen sends exactly one.
        arrayList.add(treeMap);
        TreeMap treeMap2 = new TreeMap();
        treeMap2.put("approvalList", arrayList);
        this.showProgress();
        HttpRequestHelper.postObject("https://ss-api.example", "/order-admin/v1/approvals/agree", treeMap2, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jSONObject) throws Exception {
                dismissProgress();
                // A code of "0" means success: subscribers on the default EventBus get message 202
                // and the screen closes. Any other code shows the server's msg and keeps the
                // screen open for another try.
                if (jSONObject.getString("code").equals("0")) {
                    ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, "提交成功");
                    EventBus.getDefault().post(new EventMessage(202));
                    finish();
                    return;
                }
                ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, jSONObject.getString("msg"));
            }

            @Override
            public void onFailure(String str, String str2) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, str2);
            }
        });
    }

    /**
     * Rejection sends only the approval id in the same one-element approvalList and ignores every
     * reason field, so it needs no validation. It goes through postForm, unlike the object body
     * used for approval.
     */
    private void submitReject() {
        List arrayList = new ArrayList();
        TreeMap treeMap = new TreeMap();
        if (orderDetail.getOrderApprovalDTO() != null) {
            treeMap.put("approvalId", orderDetail.getOrderApprovalDTO().getId());
        }
        arrayList.add(treeMap);
        TreeMap treeMap2 = new TreeMap();
        treeMap2.put("approvalList", arrayList);
        this.showProgress();
        HttpRequestHelper.postForm("https://ss-api.example", "/order-admin/v1/approvals/reject", treeMap2, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jSONObject) throws Exception {
                dismissProgress();
                // Handled like the approval response: code "0" notifies subscribers and closes the
                // screen, and anything else shows msg.
                if (jSONObject.getString("code").equals("0")) {
                    ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, "提交成功");
                    EventBus.getDefault().post(new EventMessage(202));
                    finish();
                    return;
                }
                ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, jSONObject.getString("msg"));
            }

            @Override
            public void onFailure(String str, String str2) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(Activity_OrderFailApproval.this.activity, str2);
            }
        });
    }

    /**
     * When the brand list has not arrived, the tap only starts a load, and the user must tap again
     * once the list is stored.
     */
    private void showBrandDialog() {
        if (brandOptions == null) {
            loadDict("LostCompetitorBrand");
            return;
        }
        if (brandDialog == null) {
            brandDialog = new SingleChooseDialog<>(activity, brandOptions, new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams orderGradeParams, int i) {
                    // The chosen option is kept for submitApproval, which sends its dictKey, while
                    // the row shows its dictValue.
                    selectedCompetitorBrand = orderGradeParams;
                    tv_SelectOrderBrand.setText(orderGradeParams.getDictValue());
                }
            });
        }
        brandDialog.show();
    }

    /**
     * Opens the level-one chooser, or starts loading its list when none is stored. The listener
     * below drives the visibility and reset of the rest of the form.
     */
    private void showReasonLevelOneDialog() {
        if (levelOneOptions == null) {
            loadDict("LostReasonLevel1&dictValue");
            return;
        }
        if (levelOneDialog == null) {
            levelOneDialog = new SingleChooseDialog<>(activity, levelOneOptions, new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams orderGradeParams, int i) {
                    selectedReasonLevelOne = orderGradeParams;
                    tv_SelectReasonLevelOne.setText(orderGradeParams.getDictValue());
                    // Brand and model rows appear only for the key "Lost Sales to Competitor"; the
                    // brand row's visibility also decides whether submitApproval requires a brand.
                    ll_OneLevelBrand.setVisibility(orderGradeParams.getDictKey().equals("Lost Sales to Competitor") ? View.VISIBLE : View.GONE);
                    ll_OneLevelCarModel.setVisibility(orderGradeParams.getDictKey().equals("Lost Sales to Competitor") ? View.VISIBLE : View.GONE);
                    // The level-two row appears only when the chosen option has children, which
                    // matches the level-two check in submitApproval.
                    ll_FailReasonLevelTwo.setVisibility((selectedReasonLevelOne.getChildren() == null || selectedReasonLevelOne.getChildren().size() <= 0) ? View.GONE : View.VISIBLE);
                    // Changing the level-one reason resets every dependent choice
                    levelTwoDialog = null;
                    selectedReasonLevelTwo = null;
                    tv_LoseLevelTwo.setText("");
                    selectedCompetitorBrand = null;
                    tv_SelectOrderBrand.setText("");
                    et_LostCompetitorModel.setText("");
                    selectedReasonCategory = null;
                    // The category list is dropped together with its dialog, so the next category
                    // tap uses the list loaded for the new level-one key rather than the previous
                    // one.
                    categoryDialog = null;
                    categoryOptions = null;
                    tv_ReasonOfLostLeadsCategory.setText("");
                    tv_ReasonOfLostLeadsDetails.setText("");
                    selectedReasonDetails = null;
                    detailsDialog = null;
                    ll_ReasonOfLostLeadsDetails.setVisibility(View.GONE);
                    // Lead-reason rows are hidden for "Lost to Other Nameplate", shown for retail
                    // and fleet orders, and hidden for any other order type. For example, a retail
                    // order with "Lost Sales to Competitor" shows the category row, while the
                    // details row waits for a category with children.
                    if ("Lost to Other Nameplate".equals(selectedReasonLevelOne.getDictKey())) {
                        ll_ReasonOfLostLeads.setVisibility(View.GONE);
                    } else if ("retail".equals(orderDetail.getOrderBasicDTO().getOrderType()) ||
                            "fleet".equals(orderDetail.getOrderBasicDTO().getOrderType())) {
                        ll_ReasonOfLostLeads.setVisibility(View.VISIBLE);
                    } else {
                        ll_ReasonOfLostLeads.setVisibility(View.GONE);
                    }
                    // The lead list is requested for every level-one key except "Lost to Other
                    // Nameplate", even for order types whose category row stays hidden.
                    if (selectedReasonLevelOne != null && selectedReasonLevelOne.getDictKey() != null &&
                            !selectedReasonLevelOne.getDictKey().equals("Lost to Other Nameplate")) {
                        loadLeadsDict(selectedReasonLevelOne.getDictKey());
                    }
                }
            });
        }
        levelOneDialog.show();
    }

    /**
     * Does nothing until a level-one reason is chosen. The dialog lists that option's children and
     * is rebuilt after each level-one change, because the level-one listener clears it.
     */
    private void showLevelTwoDialog() {
        if (selectedReasonLevelOne == null) {
            return;
        }
        if (levelTwoDialog == null) {
            levelTwoDialog = new SingleChooseDialog<>(activity, selectedReasonLevelOne.getChildren(), new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams orderGradeParams, int i) {
                    selectedReasonLevelTwo = orderGradeParams;
                    tv_LoseLevelTwo.setText(orderGradeParams.getDictValue());
                }
            });
        }
        levelTwoDialog.show();
    }

    /**
     * Requires a level-one choice. If the category list for it is not stored yet, the tap starts
     * loadLeadsDict with that key and returns, so a second tap opens the list.
     */
    private void showCategoryDialog() {
        if (selectedReasonLevelOne == null) {
            return;
        }
        if (categoryOptions == null) {
            loadLeadsDict(selectedReasonLevelOne.getDictKey());
            return;
        }

        if (categoryDialog == null) {
            categoryDialog = new SingleChooseDialog<>(activity, categoryOptions, new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams orderGradeParams, int i) {
                    // Picking a category clears the details choice and its dialog. The details row
                    // is shown only when the category has children, which also makes a details
                    // choice required on approval.
                    selectedReasonCategory = orderGradeParams;
                    tv_ReasonOfLostLeadsCategory.setText(orderGradeParams.getDictValue());
                    tv_ReasonOfLostLeadsDetails.setText("");
                    detailsDialog = null;
                    selectedReasonDetails = null;
                    ll_ReasonOfLostLeadsDetails.setVisibility(
                            (selectedReasonCategory.getChildren() == null || selectedReasonCategory.getChildren().size() <= 0) ? View.GONE : View.VISIBLE);
                }
            });
        }
        categoryDialog.show();
    }

    /**
     * Does nothing until a category is chosen; the dialog lists that category's children and is
     * rebuilt after each category change.
     */
    private void showDetailsDialog() {
        if (selectedReasonCategory == null) {
            return;
        }
        if (detailsDialog == null) {
            detailsDialog = new SingleChooseDialog<>(activity, selectedReasonCategory.getChildren(), new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams orderGradeParams, int i) {
                    selectedReasonDetails = orderGradeParams;
                    tv_ReasonOfLostLeadsDetails.setText(orderGradeParams.getDictValue());
                }
            });
        }
        detailsDialog.show();
    }
}
