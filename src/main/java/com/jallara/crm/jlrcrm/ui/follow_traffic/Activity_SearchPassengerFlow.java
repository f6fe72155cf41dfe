/*
 * Runs a search screen for showroom passenger-flow records. The user enters a customer name or
 * phone number, and a GET request filtered by that keyword fills the list. Each row offers a
 * give-up action and a follow-up action. The refresh helper's page callback calls
 * loadPassengerList, which fills the adapter and toggles the empty view, and a successful give-up
 * PUT reloads the same list. The keyword field is shared state: the search action writes it and
 * every load reads it.
 */
package com.jallara.crm.jlrcrm.ui.follow_traffic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.adapter.traffic.Adapter_FollowTrafficList;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.entity.follow_traffic.Entity_ToBeFollowedData;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.KeyboardUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.GcXRefreshMode;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.CallbackRefreshHelper;
import com.jallara.crm.jlrcrm.util.xRefreshViewUtil.PageLoadListener;
import com.jallara.crm.jlrcrm.view.EditTextDel;
import com.jallara.crm.jlrcrm.view.MyXRefreshView;
import com.jallara.crm.jlrcrm.view.dialog.DisableReasonDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class Activity_SearchPassengerFlow extends BaseActivity {
    @BindView(R.id.et_Keywords)
    EditTextDel etKeywords;
    @BindView(R.id.tv_Close)
    TextView tvClose;
    @BindView(R.id.rv_PassengerList)
    RecyclerView rvPassengerList;
    @BindView(R.id.xRefreshView)
    MyXRefreshView xRefreshView;
    /**
     * A new dialog is built on each give-up tap; only the most recent one is held.
     */
    private DisableReasonDialog inputDialog;
    @BindView(R.id.li_Empty)
    LinearLayout li_Empty;
    private CallbackRefreshHelper refreshHelper;
    private Adapter_FollowTrafficList adapter;
    /**
     * Search term sent with the list query. It stays null until the first non-empty search is
     * submitted.
     */
    private String keyword;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity. The message code is never read; any message shows the keyboard on
     * etKeywords.
     */
    private Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeyboardUtil.showKeyboard(activity,etKeywords);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, Activity_SearchPassengerFlow.class);
        context.startActivity(intent);
    }

    /**
     * The caller receives requestId back in its onActivityResult.
     */
    public static void startForResult(Activity activity, int requestId) {
        Intent intent = new Intent(activity, Activity_SearchPassengerFlow.class);
        activity.startActivityForResult(intent, requestId);
    }

    @OnClick({R.id.tv_Close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Close:
                // RESULT_OK is set on every close, whether or not any row was given up or followed
                // up.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_passenger_flow);

        // Binding must come after setContentView, because the bindings look views up in the
        // window. Every @BindView field is null before this call.
        ButterKnife.bind(this);

        rvPassengerList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty. Rows arrive only through setNewData in loadPassengerList.
        adapter = new Adapter_FollowTrafficList(new ArrayList<>());
        rvPassengerList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not the callback parameter. A null item
                // ends the click with no action.
                Entity_ToBeFollowedData flowData = Activity_SearchPassengerFlow.this.adapter.getItem(position);
                if (flowData == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.giveup:
                        // The numeric id becomes a string for the request path, e.g. id 42 becomes
                        // "42".
                        openGiveUpDialog(flowData.getId() + "");
                        break;
                    case R.id.followup:
                        // Request code 0x1, which is 1, identifies this launch when the follow-up
                        // screen returns.
                        Activity_PassengerFlowFollowUp.startForResult(activity, flowData, 0x1);
                        break;
                }
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywordsTv = v.getText().toString();
                    // Empty text shows a prompt asking for a customer name or phone number, and
                    // the previous keyword stays unchanged.
                    if(TextUtils.isEmpty(keywordsTv)){
                        ToastUtil.showShortToast(activity,"请输入客户名称或手机号搜索客流");
                        return true;
                    }
                    // The keyword is stored before the refresh helper is called, so any load that
                    // follows uses the new term.
                    keyword = keywordsTv;
                    KeyboardUtil.hideKeyboard(activity,v.getWindowToken());
                    refreshHelper.stopLoading();
                    return true;
                }
                return false;
            }
        });

        refreshHelper = new CallbackRefreshHelper(xRefreshView, this);
        refreshHelper.setCallback(new PageLoadListener() {
            @Override
            public void onPageLoad(XRefreshView refreshView, GcXRefreshMode loadMode, int page, int pageSize) {
                // The page and pageSize values are ignored, so each load requests the whole
                // filtered list.
                loadPassengerList();
            }
        });

        // Shows the keyboard 500 ms after creation. The value 100 is not inspected.
        handler2.sendEmptyMessageDelayed(100,500);
    }

    private void openGiveUpDialog(String flowDataId) {
        inputDialog = new DisableReasonDialog(activity, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback casts the clicked view to EditText and reads the reason from it, so
                // the dialog must pass its input field here.
                String input = ((EditText) v).getText().toString();
                giveUp(flowDataId, input);
            }
        });
        inputDialog.show();
    }

    private void giveUp(String flowDataId, String input) {
        // Progress is dismissed in both callbacks, so either outcome hides it.
        showProgress();

        TreeMap<String, Object> params = new TreeMap<>();
        // The reason is sent as typed, empty text included.
        params.put("lostReason", input);
        HttpRequestHelper.putForm("https://gateway.dealer.example", "/3rd-party/leads/collection/dealer/showroom-traffics/v1/" + flowDataId, params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jobj) throws Exception {
                dismissProgress();
                // Success is the string "0" in code, and any other code shows msg. If the code or
                // msg key is missing, getString throws.
                if (jobj.getString("code").equals("0")) {
                    // Reloads using whatever keyword is current.
                    loadPassengerList();
                } else {
                    ToastUtil.showShortToast(activity, jobj.getString("msg"));
                }
            }

            @Override
            public void onFailure(String code, String description) throws Exception {
                dismissProgress();
                ToastUtil.showShortToast(activity, description);
            }
        });
    }

    private void loadPassengerList() {
        TreeMap<String, Object> params = new TreeMap<>();
        // keyword stays null until a non-empty search has been submitted. The query takes values as
        // given, so the keyword is URL-encoded here.
        try {
            // URLEncoder uses form encoding, so a space becomes '+', e.g. "ab cd" is sent as
            // "ab+cd". A null keyword is stored as a null value, which TreeMap accepts.
            params.put("param", keyword == null ? null : URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the put above never runs and the request goes out with no param
            // entry.
            e.printStackTrace();
        }
        HttpRequestHelper.getWithParams("https://gateway.dealer.example",
                "/3rd-party/leads/collection/dealer/showroom-traffics/v1/traffics-list", params, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jobj) throws Exception {
                        // A JSON null data field leaves the adapter unchanged, and so does a null
                        // parse result. The empty view then reflects the previous rows.
                        if (jobj.get("data") != JSONObject.NULL) {
                            ArrayList<Entity_ToBeFollowedData> datas = ApiClient.parseArrayField(jobj, "data", Entity_ToBeFollowedData.class);
                            if (datas != null) {
                                adapter.setNewData(datas);
                            }
                        }
                        // Visibility follows the adapter count after any update, e.g. 0 rows shows
                        // li_Empty and 3 rows hides it. INVISIBLE keeps its space in the layout.
                        li_Empty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
                        refreshHelper.stopRefresh();
                    }

                    @Override
                    public void onFailure(String code, String description) throws Exception {
                        // The indicator is stopped on failure as well as on success, so a failed
                        // request does not leave it spinning.
                        refreshHelper.stopRefresh();
                        ToastUtil.showShortToast(activity, description);
                    }
                });
    }
}
