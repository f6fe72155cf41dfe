/*
 * Collects a lost-order questionnaire for one order and submits it to the server. The order
 * arrives as an intent extra, and onCreate shows its number and owner and preloads the level-one
 * reason and competitor brand dictionaries. Each picker tap opens a cached SingleChooseDialog; the
 * chosen item is stored in a field and its dictValue is shown in the picker's TextView. Choosing a
 * level-one reason clears the dependent selections, toggles which rows are visible and fetches the
 * lead-reason categories. submit checks the visible rows against those fields, then sends them as
 * a form PUT and, on code "0", broadcasts the change over EventBus and closes.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提交战败问卷
 */

public class Activity_OrderFailQuestion extends BaseActivity {

    @BindView(R.id.titlelayout_title_tv)
    TextView tv_Title;
    @BindView(R.id.tv_OrderNo)
    TextView tv_OrderNo;
    @BindView(R.id.tv_OwnerName)
    TextView tv_OwnerName;
    @BindView(R.id.tv_SelectReasonLevelOne)
    TextView tv_SelectReasonLevelOne;
    @BindView(R.id.tv_LoseLevelTwo)
    TextView tv_LoseLevelTwo;
    @BindView(R.id.tv_SelectOrderBrand)
    TextView tv_SelectOrderBrand;
    @BindView(R.id.et_LostCompetitorModel)
    EditText et_LostCompetitorModel;
    @BindView(R.id.ll_OneLevelBrand)
    LinearLayout ll_OneLevelBrand;
    @BindView(R.id.ll_OneLevelCarModel)
    LinearLayout ll_OneLevelCarModel;
    @BindView(R.id.ll_FailReasonLevelTwo)
    LinearLayout ll_FailReasonLevelTwo;
    @BindView(R.id.tv_ReasonOfLostLeadsCategory)
    TextView tv_ReasonOfLostLeadsCategory;
    @BindView(R.id.tv_ReasonOfLostLeadsDetails)
    TextView tv_ReasonOfLostLeadsDetails;
    @BindView(R.id.ll_ReasonOfLostLeads)
    LinearLayout ll_ReasonOfLostLeads;
    @BindView(R.id.ll_ReasonOfLostLeadsOne)
    LinearLayout ll_ReasonOfLostLeadsOne;
    @BindView(R.id.ll_ReasonOfLostLeadsDetails)
    LinearLayout ll_ReasonOfLostLeadsDetails;
    @BindView(R.id.et_Remark)
    EditText et_Remark;

    /**
     * Order passed in through start; its basic DTO supplies the number shown in the header and
     * used in the submit URL, and its order type decides whether the lead-reason rows appear.
     */
    Entity_OrderDetail orderDetail;
    /**
     * Current picker selections, null until chosen; submit sends each one's dictKey, or an empty
     * string when it is null or has no key.
     */
    Entity_Order_LoseParams reasonLevelOne;
    Entity_Order_LoseParams reasonLevelTwo;
    Entity_Order_LoseParams competitorBrand;
    Entity_Order_LoseParams leadsReasonCategory;
    Entity_Order_LoseParams leadsReasonDetails;

    /**
     * Dialogs are built lazily on first tap and reused; a dialog is set back to null when its
     * option list or parent selection changes, so the next tap rebuilds it with the new items.
     */
    private SingleChooseDialog<Entity_Order_LoseParams> levelOneDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> levelTwoDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> brandDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> categoryDialog;
    private SingleChooseDialog<Entity_Order_LoseParams> detailsDialog;

    /**
     * Option lists filled asynchronously by loadDict and loadLeadsDict; null means not loaded yet,
     * and the matching show method then starts a load instead of opening a dialog.
     */
    List<Entity_Order_LoseParams> levelOneOptions;
    List<Entity_Order_LoseParams> brandOptions;
    List<Entity_Order_LoseParams> categoryOptions;


    /**
     * Single ButterKnife click handler that routes the title back button, the commit button and
     * the five picker fields to their actions.
     */
    @OnClick({R.id.titlelayout_left_btn,
            R.id.btn_Commit,
            R.id.tv_SelectReasonLevelOne,
            R.id.tv_LoseLevelTwo,
            R.id.tv_SelectOrderBrand,
            R.id.tv_ReasonOfLostLeadsCategory,
            R.id.tv_ReasonOfLostLeadsDetails,})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_left_btn:
                // Back reports RESULT_OK before closing, without submitting anything.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_Commit:
                submit();
                break;
            case R.id.tv_SelectReasonLevelOne:
                showLevelOneDialog();
                break;
            case R.id.tv_LoseLevelTwo:
                showLevelTwoDialog();
                break;
            case R.id.tv_SelectOrderBrand:
                showBrandDialog();
                break;
            case R.id.tv_ReasonOfLostLeadsCategory:
                showCategoryDialog();
                break;
            case R.id.tv_ReasonOfLostLeadsDetails:
                showDetailsDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Validates in a fixed order and stops at the first missing choice with a toast, so the user
     * is told about one field at a time.
     */
    private void submit() {

        if (reasonLevelOne == null) {
            ToastUtil.showShortToast(this, "请选择订单一级战败原因！");
            return;
        }
        // Brand is required only while its row is visible, which the level-one listener turns on
        // for the key "Lost Sales to Competitor".
        if (ll_OneLevelBrand.getVisibility() == View.VISIBLE) {
            if (competitorBrand == null) {
                ToastUtil.showShortToast(this, "请选择竞品品牌！");
                return;
            }
        }

        // A second-level reason is required exactly when the chosen level-one reason has children;
        // for example, a level-one item with three children and no level-two pick stops here.
        if (reasonLevelOne.getChildren() != null && reasonLevelOne.getChildren().size() > 0) {
            if (reasonLevelTwo == null) {
                ToastUtil.showShortToast(this, "请选择订单二级战败原因！");
                return;
            }
        }


        // The lead-reason checks depend on row visibility, which is set by the level-one and
        // category listeners, not on the selected data itself.
        if (ll_ReasonOfLostLeads.getVisibility() == View.VISIBLE) {
            if (leadsReasonCategory == null) {
                ToastUtil.showShortToast(this, "请选择线索一级战败原因！");
                return;
            }
        }
        if (ll_ReasonOfLostLeadsDetails.getVisibility() == View.VISIBLE) {
            if (leadsReasonDetails == null) {
                ToastUtil.showShortToast(this, "请选择线索二级战败原因！");
                return;
            }
        }


        // TreeMap keeps the form keys sorted. Every field is sent, with an empty string for any
        // missing selection, so values for hidden rows go out blank.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo",
                orderDetail != null
                        && orderDetail.getOrderBasicDTO() != null
                        && orderDetail.getOrderBasicDTO().getOrderNo() != null ? orderDetail.getOrderBasicDTO().getOrderNo()
                        : "");

        params.put("lostReasonLevel1",
                reasonLevelOne != null
                        && reasonLevelOne.getDictKey() != null ? reasonLevelOne.getDictKey()
                        : "");
        params.put("lostCompetitorBrand",
                competitorBrand != null
                        && competitorBrand.getDictKey() != null ? competitorBrand.getDictKey()
                        : "");
        // Model text is sent as typed even when its row is hidden; choosing a level-one reason
        // clears it.
        params.put("lostCompetitorModel", et_LostCompetitorModel.getText().toString());
        params.put("lostReasonLevel2",
                reasonLevelTwo != null
                        && reasonLevelTwo.getDictKey() != null ? reasonLevelTwo.getDictKey()
                        : "");
        params.put("reasonOfLostLeadsCategory",
                leadsReasonCategory != null
                        && leadsReasonCategory.getDictKey() != null ? leadsReasonCategory.getDictKey()
                        : "");
        params.put("reasonsOfLostLeadsDetails",
                leadsReasonDetails != null
                        && leadsReasonDetails.getDictKey() != null ? leadsReasonDetails.getDictKey()
                        : "");
        params.put("lostRemark", et_Remark.getText().toString());

        // The progress indicator shown here is dismissed in both callbacks.
        showProgress();
        // The order number travels both in the form and in the URL path.
        HttpRequestHelper.putForm("https://api.example", "/order-admin/v1/orders/"
                        + orderDetail.getOrderBasicDTO().getOrderNo() + "/lost",
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws Exception {
                        dismissProgress();
                        // The server message is toasted whatever the code; only code "0" is
                        // treated as success.
                        String code = jsonObject.getString("code").toString();
                        String msg = jsonObject.optString("msg");
                        ToastUtil.showShortToast(Activity_OrderFailQuestion.this, msg);
                        if ("0".equals(code)) {
                            // Notify subscribers that this order has changed
                            EventBus.getDefault().post(new EventMessage(102,
                                    orderDetail.getOrderBasicDTO().getOrderNo()));

                            // Any other code keeps the screen open so the user can change answers
                            // and resubmit.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) throws Exception {
                        dismissProgress();
                        ToastUtil.showShortToast(activity, errMsg);
                    }
                });
    }

    /**
     * Fetches one dictionary and stores it in whichever option list matches the dictType of the
     * first returned item, not the requested type. An empty or null result leaves every list
     * untouched and shows a toast.
     */
    private void loadDict(String dictType) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("dict?dictKey&dictType", dictType);
        HttpRequestHelper.getWithParams("https://api.example",
                "/metadata/order/common/v1/dict",
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject)
                            throws Exception {
                        dismissProgress();
                        // Only item 0 is inspected to decide where the whole parsed list belongs.
                        List<Entity_Order_LoseParams> data = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_Order_LoseParams.class);
                        if (data != null && data.size() > 0) {
                            if ("LostReasonLevel1".equals(data.get(0).getDictType())) {
                                levelOneOptions = data;
                            }
                            if ("LostCompetitorBrand".equals(data.get(0).getDictType())) {
                                brandOptions = data;
                            }
                            if ("ReasonOfLostLeadsCategory".equals(data.get(0).getDictType())) {
                                categoryOptions = data;
                            }
                        } else {
                            ToastUtil.showShortToast(Activity_OrderFailQuestion.this, "没有可用的战败原因选项");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg)
                            throws Exception {
                        dismissProgress();
                        ToastUtil.showShortToast(activity, errMsg);
                    }
                });
    }

    /**
     * Fetches the lead-reason dictionary for a level-one dictKey and routes it with the same
     * first-item dictType checks as loadDict. When the first item's type is
     * ReasonOfLostLeadsCategory, the list becomes categoryOptions for showCategoryDialog.
     */
    private void loadLeadsDict(String orderDictKey) {
        showProgress();
        TreeMap<String, Object> params = new TreeMap<>();
        try {
            // The key is URL-encoded as UTF-8 before it goes into the query; if encoding throws,
            // the exception is only printed and the request is sent without orderDictKey.
            params.put("orderDictKey", URLEncoder.encode(orderDictKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequestHelper.getWithParams("https://api.example",
                "/metadata/order/common/v1/order/leads-dict",
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject)
                            throws Exception {
                        dismissProgress();
                        List<Entity_Order_LoseParams> data = ApiClient.parseJsonArray(jsonObject.getJSONArray("data"), Entity_Order_LoseParams.class);
                        if (data != null && data.size() > 0) {
                            if ("LostReasonLevel1".equals(data.get(0).getDictType())) {
                                levelOneOptions = data;
                            }
                            if ("LostCompetitorBrand".equals(data.get(0).getDictType())) {
                                brandOptions = data;
                            }
                            if ("ReasonOfLostLeadsCategory".equals(data.get(0).getDictType())) {
                                categoryOptions = data;
                            }
                        } else {
                            ToastUtil.showShortToast(Activity_OrderFailQuestion.this, "没有可用的战败原因选项");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg)
                            throws Exception {
                        dismissProgress();
                        ToastUtil.showShortToast(activity, errMsg);
                    }
                });
    }

    /**
     * Launch helper; the extra key "orderDetail" must match the key that onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, Entity_OrderDetail orderDetail) {
        Intent starter = new Intent(context, Activity_OrderFailQuestion.class);
        starter.putExtra("orderDetail", orderDetail);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fail_question);
        // Binding must follow setContentView so the @BindView fields resolve against this layout.
        ButterKnife.bind(this);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the model
        // or remark fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tv_Title.setText("战败问卷");
        // The extra is dereferenced straight away, so the activity expects to be opened through
        // start with an order that has a basic DTO.
        orderDetail = (Entity_OrderDetail) getIntent().getSerializableExtra("orderDetail");
        tv_OrderNo.setText(orderDetail.getOrderBasicDTO().getOrderNo());
        tv_OwnerName.setText(orderDetail.getOrderBasicDTO().getOwnerName());
        // Preload level-one reasons and competitor brands
        loadDict("LostReasonLevel1&dictValue");
        // Both requests run at the same time; each result is routed by its dictType, so the order
        // in which they arrive does not matter.
        loadDict("LostCompetitorBrand");
    }

    /**
     * If brands are not loaded yet, the tap only starts a load, and the user has to tap again once
     * the data arrives.
     */
    private void showBrandDialog() {
        if (brandOptions == null) {
            loadDict("LostCompetitorBrand");
            return;
        }
        // The dialog is built with the list available at that moment and is reused for later taps.
        if (brandDialog == null) {
            brandDialog = new SingleChooseDialog<>(activity, brandOptions, new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams item, int position) {
                    competitorBrand = item;
                    tv_SelectOrderBrand.setText(item.getDictValue());
                }
            });
        }
        brandDialog.show();
    }

    /**
     * As with brands, a missing list starts a reload and the tap does nothing else.
     */
    private void showLevelOneDialog() {
        if (levelOneOptions == null) {
            loadDict("LostReasonLevel1&dictValue");
            return;
        }
        if (levelOneDialog == null) {
            levelOneDialog = new SingleChooseDialog<>(activity, levelOneOptions, new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams item, int position) {
                    reasonLevelOne = item;
                    tv_SelectReasonLevelOne.setText(item.getDictValue());

                    // Brand and model rows show only for the key "Lost Sales to Competitor"; the
                    // level-two row shows when the reason has children.
                    ll_OneLevelBrand.setVisibility(item.getDictKey().equals("Lost Sales to Competitor") ? View.VISIBLE : View.GONE);
                    ll_OneLevelCarModel.setVisibility(item.getDictKey().equals("Lost Sales to Competitor") ? View.VISIBLE : View.GONE);
                    ll_FailReasonLevelTwo.setVisibility(reasonLevelOne.getChildren() != null
                            && reasonLevelOne.getChildren().size() > 0 ? View.VISIBLE : View.GONE);

                    // Every dependent choice is cleared and its dialog dropped, so answers tied to
                    // a previous level-one pick cannot be submitted; categoryOptions stays null
                    // until the new lead dictionary arrives.
                    levelTwoDialog = null;
                    reasonLevelTwo = null;
                    tv_LoseLevelTwo.setText("");
                    competitorBrand = null;
                    tv_SelectOrderBrand.setText("");
                    et_LostCompetitorModel.setText("");
                    leadsReasonCategory = null;
                    tv_ReasonOfLostLeadsCategory.setText("");
                    tv_ReasonOfLostLeadsDetails.setText("");
                    leadsReasonDetails = null;
                    detailsDialog = null;
                    categoryDialog = null;
                    categoryOptions = null;
                    ll_ReasonOfLostLeadsDetails.setVisibility(View.GONE);

                    // Lead rows are hidden for "Lost to Other Nameplate" and otherwise shown only
                    // for order types "retail" or "fleet"; for example, a "fleet" order with "Lost
                    // Sales to Competitor" shows them, while other order types hide them.
                    if ("Lost to Other Nameplate".equals(reasonLevelOne.getDictKey())) {
                        ll_ReasonOfLostLeads.setVisibility(View.GONE);
                    } else if ("retail".equals(orderDetail.getOrderBasicDTO().getOrderType()) || "fleet".equals(orderDetail.getOrderBasicDTO().getOrderType())) {
                        ll_ReasonOfLostLeads.setVisibility(View.VISIBLE);
                    } else {
                        ll_ReasonOfLostLeads.setVisibility(View.GONE);
                    }

                    // Lead categories are fetched for every key except "Lost to Other Nameplate",
                    // even when the order type keeps the lead rows hidden.
                    if (reasonLevelOne != null
                            && reasonLevelOne.getDictKey() != null
                            && !reasonLevelOne.getDictKey().equals("Lost to Other Nameplate")) {
                        loadLeadsDict(reasonLevelOne.getDictKey());
                    }
                }
            });
        }
        levelOneDialog.show();
    }

    /**
     * Does nothing until a level-one reason is chosen. The list is that reason's children, and the
     * level-one listener resets the cached dialog whenever the parent changes.
     */
    private void showLevelTwoDialog() {
        if (reasonLevelOne == null) {
            return;
        }
        if (levelTwoDialog == null) {
            levelTwoDialog = new SingleChooseDialog<>(activity, reasonLevelOne.getChildren(), new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams item, int position) {
                    reasonLevelTwo = item;
                    tv_LoseLevelTwo.setText(item.getDictValue());
                }
            });
        }
        levelTwoDialog.show();
    }

    /**
     * With no categories loaded, this asks for them again using the current level-one key and
     * returns; the tap must be repeated.
     */
    private void showCategoryDialog() {
        if (categoryOptions == null) {
            loadLeadsDict(reasonLevelOne.getDictKey());
            return;
        }
        if (categoryDialog == null) {
            categoryDialog = new SingleChooseDialog<>(activity, categoryOptions, new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams item, int position) {
                    leadsReasonCategory = item;
                    tv_ReasonOfLostLeadsCategory.setText(item.getDictValue());

                    // Changing the category clears the detail pick and drops its dialog, because
                    // the detail list is built from the category's children.
                    tv_ReasonOfLostLeadsDetails.setText("");
                    leadsReasonDetails = null;
                    detailsDialog = null;

                    // The detail row is visible only when the category has children, and its
                    // visibility is what makes submit require a detail.
                    ll_ReasonOfLostLeadsDetails.setVisibility(leadsReasonCategory.getChildren() != null
                            && leadsReasonCategory.getChildren().size() > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
        categoryDialog.show();
    }

    /**
     * Opens only after a category is chosen, and lists that category's children.
     */
    private void showDetailsDialog() {
        if (leadsReasonCategory == null) {
            return;
        }
        if (detailsDialog == null) {
            detailsDialog = new SingleChooseDialog<>(activity, leadsReasonCategory.getChildren(), new SingleChooseDialog.OnItemChosenListener<Entity_Order_LoseParams>() {
                @Override
                public void onItemChosen(Entity_Order_LoseParams item, int position) {
                    leadsReasonDetails = item;
                    tv_ReasonOfLostLeadsDetails.setText(item.getDictValue());
                }
            });
        }
        detailsDialog.show();
    }

}
