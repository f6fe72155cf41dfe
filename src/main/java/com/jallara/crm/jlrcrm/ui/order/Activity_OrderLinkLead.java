/*
 * Shows a paged, searchable list of sales leads and lets the user either link one to an order or
 * hand it back to the calling screen. onCreate reads the source and the order detail from the
 * intent, sets up the adapter and a PagedRefreshHelper whose page listener calls requestLeadPage,
 * then starts the first load. requestLeadPage picks the endpoint and search parameters from
 * fromSource and orderDetail; its callback feeds the helper and toggles the empty view. A tap on a
 * row's link control either calls requestLinkLead, which links the lead on the server and
 * finishes, or returns the lead's fields as the activity result.
 */
package com.jallara.crm.jlrcrm.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.order.Adapter_LinkLeadList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderDetail;
import com.jallara.crm.jlrcrm.entity.order.link_lead.Entity_LeadData;
import com.jallara.crm.jlrcrm.entity.order.link_lead.Entity_LeadList;
import com.jallara.crm.jlrcrm.event.EventMessage;
import com.jallara.crm.jlrcrm.ui.leads.Activity_CreateLead;
import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PagedRefreshHelper;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyRecyclerView;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 关联线索
 */

public class Activity_OrderLinkLead extends BaseActivity {
    @BindView(R.id.et_keyword)
    public EditTextDel keywordEditText;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    @BindView(R.id.rv_LeadList)
    public MyRecyclerView rv_LeadList;
    @BindView(R.id.ll_EmptyView)
    LinearLayout ll_EmptyView;
    /**
     * 非订单来源时从列表中过滤掉的线索状态
     */
    public static List<Integer> closedStatuses;

    static {
        // Arrays.asList gives a fixed-size list. It is only read, through contains, when filtering
        // non-order results.
        closedStatuses = Arrays.asList(7, 9, 10, 11, 12);
    }

    /**
     * 关联线索来源于订单
     */
    public static final String FROM_ORDER = "FROM_ORDER";
    /**
     * 关联线索来源于预约单
     */
    public static final String FROM_APPOINTMENT = "FROM_APPOINTMENT";
    /**
     * 来源参数的键
     */
    public static final String EXTRA_ORIGINAL = "original";
    /**
     * Starts as an empty string so the equals checks never see null. onCreate replaces it and
     * falls back to FROM_ORDER.
     */
    private String fromSource = "";

    private Adapter_LinkLeadList leadAdapter;


    /**
     * In this class the helper is given the page listener that loads a page, and each result is
     * fed to it through onDataLoaded and stopRefresh.
     */
    private PagedRefreshHelper<Entity_LeadData, BaseViewHolder> refreshHelper;

    /**
     * Set from the intent and may be null. Null switches row taps from server linking to returning
     * a result.
     */
    private Entity_OrderDetail orderDetail;

    /**
     * Builds the search for one page of 20 leads. For the order source, a typed keyword is sent as
     * the only phone. With no keyword, the order's phones are used: the contact mobile if set,
     * plus the customer mobile when the owner type is "P" and it is set, otherwise the company
     * phone if set. Example: owner type "P", an empty customer mobile and a set company phone give
     * [contact mobile, company phone]. If no phone is found, phoneList is left out. Other sources
     * send the trimmed keyword, which may be empty, as param.
     */
    private void requestLeadPage(int pageNo) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("dealerCode", SalesToolkitConfig.dealerData.getCode());
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        String keyword = keywordEditText.getText().toString().trim();
        ArrayList<String> phoneList = new ArrayList<>();
        if (fromSource.equals(FROM_ORDER)) {
            if (!TextUtils.isEmpty(keyword)) {
                phoneList.add(keyword);
                params.put("phoneList", phoneList);
            } else if (orderDetail != null && orderDetail.getOrderBasicDTO() != null) {
                Entity_OrderDetail.OrderBasicDTODTO orderBasicDTO = orderDetail.getOrderBasicDTO();
                if (!TextUtils.isEmpty(orderBasicDTO.getContactMobile())) {
                    phoneList.add(orderBasicDTO.getContactMobile());
                }
                if ("P".equals(orderBasicDTO.getOwnerType()) && !TextUtils.isEmpty(orderBasicDTO.getCustomerMobile())) {
                    phoneList.add(orderBasicDTO.getCustomerMobile());
                } else if (!TextUtils.isEmpty(orderBasicDTO.getCompanyPhone())) {
                    phoneList.add(orderBasicDTO.getCompanyPhone());
                }
                if (!phoneList.isEmpty()) {
                    params.put("phoneList", phoneList);
                }

            }
        } else {
            params.put("param", keyword);
        }
        // The order source uses the order search path; every other source uses the general one.
        HttpRequestHelper.postForm("https://api.service.example", fromSource.equals(FROM_ORDER) ? "/3rd-party/leads/battleup/lead/v1/order/page" : "/3rd-party/leads/battleup/lead/v1/page", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                // A JSON null data field skips loading but still updates the empty view and stops
                // the refresh below. org.json's get throws if the key is absent altogether.
                if (response.get("data") != JSONObject.NULL) {
                    Entity_LeadList pageList = ApiClient.parseJsonObject(response.getJSONObject("data"), Entity_LeadList.class);
                    if (pageList != null) {
                        List<Entity_LeadData> list = null;
                        // Non-order sources drop leads whose status is in closedStatuses. The
                        // filter runs on each page alone, so a page can show fewer than 20 rows,
                        // while the unfiltered pageList is what is passed alongside the rows.
                        if (fromSource.equals(FROM_ORDER)) {
                            list = pageList.getList();
                        } else {
                            if (pageList.getList() != null) {
                                list = pageList.getList().stream().filter((data) -> isNotClosed(data)).collect(Collectors.toList());
                            }
                        }
                        refreshHelper.onDataLoaded(list, pageList);
                    }
                }
                // Checked after onDataLoaded, so the count includes this page. On failure this
                // line does not run and the empty view keeps its state.
                ll_EmptyView.setVisibility(leadAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                refreshHelper.stopRefresh();
            }


            private boolean isNotClosed(Entity_LeadData data) {
                return !closedStatuses.contains(data.getStatus());
            }

            @Override
            public void onFailure(String code, String error) throws Exception {
                // Only ends the refresh indicator and shows the error; the list already shown is
                // left as it was.
                refreshHelper.stopRefresh();
                ToastUtil.showShortToast(activity, error);
            }
        });

    }

    /**
     * Links the lead to the order with a PUT to a path built from the order number and leadId,
     * sending no form fields. orderDetail and its basic DTO must be non-null.
     */
    private void requestLinkLead(String leadId) {
        TreeMap<String, Object> params = new TreeMap<>();
        showProgress();
        HttpRequestHelper.putForm("https://api.service.example", "/order-admin/v1/relation-leads/" + orderDetail.getOrderBasicDTO().getOrderNo() + "/" + leadId, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                dismissProgress();
                // The server message is shown whether or not the link worked. Only code "0" counts
                // as success, which posts an EventMessage with code 200 on the default bus and
                // closes the screen.
                String code = response.getString("code").toString();
                String errorMsg = response.optString("msg");
                ToastUtil.showShortToast(activity, errorMsg);
                if ("0".equals(code)) {
                    EventBus.getDefault().post(new EventMessage(200));
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String error) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, error);
            }
        });
    }

    /**
     * Entry point for the order flow. It passes the order and marks the source as FROM_ORDER, so
     * leads are searched by phone and rows are linked on the server.
     */
    public static void start(Context context, Entity_OrderDetail detail) {
        Intent intent = new Intent(context, Activity_OrderLinkLead.class);
        intent.putExtra("orderDetail", detail);
        intent.putExtra(EXTRA_ORIGINAL, FROM_ORDER);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_BackPage, R.id.tv_ToSearch, R.id.btn_CreateLead, R.id.tv_rightBtn})
    public void click(View view) {
        // tv_BackPage returns RESULT_OK with no data. tv_ToSearch restarts loading with the
        // current keyword. Both create-lead buttons open lead creation with orderDetail, which may
        // be null.
        switch (view.getId()) {
            case R.id.tv_BackPage:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_ToSearch:
                refreshHelper.startRefresh();
                break;
            case R.id.btn_CreateLead:
            case R.id.tv_rightBtn:
                Activity_CreateLead.startWithOrder(activity, orderDetail);
                break;
        }
    }

    @Subscribe
    public void eventBus(EventMessage eventMessage) {
        // Acts only on code 109 carrying a Map. A non-empty mobileNum replaces the search text and
        // reloads, so in the order flow that number is searched instead of the order's phones.
        if (eventMessage.getCode() == 109) {
            if (eventMessage.getData() != null && eventMessage.getData() instanceof Map) {
                String phoneNumber = (String) ((Map) eventMessage.getData()).get("mobileNum");
                if (CommonUtils.isNotEmpty(phoneNumber)) {
                    keywordEditText.setEdtText(phoneNumber);
                    refreshHelper.startRefresh();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind so the bound views exist. Registering on
        // the bus is what routes posted EventMessages to eventBus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_link_lead);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A missing source extra means the order flow. FROM_APPOINTMENT, or any other value, takes
        // the filtered general search.
        fromSource = getIntent().getStringExtra(EXTRA_ORIGINAL);
        if (fromSource == null) {
            fromSource = FROM_ORDER;
        }
        orderDetail = (Entity_OrderDetail) getIntent().getSerializableExtra("orderDetail");
        rv_LeadList.setLayoutManager(new LinearLayoutManager(this));
        leadAdapter = new Adapter_LinkLeadList(new ArrayList<>());
        rv_LeadList.setAdapter(leadAdapter);
        // Only taps on the tv_LinkLead child act; a null item at the position is ignored.
        leadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_LeadData leadData = leadAdapter.getItem(position);
                if (leadData == null) {
                    return;
                }
                if (view.getId() == R.id.tv_LinkLead) {
                    // With an order, the lead is linked on the server. Without one, the lead's id,
                    // name, phone, brand and model are returned to the caller as the result.
                    if (orderDetail != null) {
                        requestLinkLead("" + leadData.getLeadId());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("leadId", leadData.getLeadId());
                        intent.putExtra("customerName", leadData.getName());
                        intent.putExtra("mobileNum", leadData.getPhone());
                        intent.putExtra("brandCode", leadData.getBrandCode());
                        intent.putExtra("brandName", leadData.getBrandName());
                        intent.putExtra("modelCode", leadData.getModelCode());
                        intent.putExtra("modelName", leadData.getModelName());
                        setResult(RESULT_OK, intent);
                        finish();

                    }


                }
            }
        });
        leadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_LeadData leadData = leadAdapter.getItem(position);
            }
        });
        // The helper takes the same adapter the list shows. Its page listener forwards only
        // pageIndex to requestLeadPage.
        refreshHelper = new PagedRefreshHelper<>(xRefreshView, this, leadAdapter);
        refreshHelper.setPageListener(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView xRefreshView, GcXRefreshMode mode, int pageIndex, int totalPage) {
                requestLeadPage(pageIndex);
            }
        });
        // The first load runs immediately, so keywordEditText and orderDetail must already be set
        // at this point.
        refreshHelper.startRefresh();
    }
}
