/*
 * A NormalDialog subclass, built on the SmartShow library, that prompts the user to deal with
 * pending orders now or later. setTipText and setLogoutVisible store their values. They apply them
 * at once if the nested dialog already exists, and otherwise applySetting applies them once it is
 * built. The go button opens one of two order lists, chosen by orderType, and closes the prompt.
 * The second button closes it, or when the logout flag is false it becomes a logout button that
 * sends a logout request, opens the login screen and finishes the owning activity. Every button
 * path calls listener.onResult(false) when a listener is set.
 */
package com.jallara.crm.jlrcrm.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.coder.zzq.smartshow.dialog.NormalDialog;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.entity.home.Entity_JaguarOrderStatistic;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.ui.order.Activity_NLevelOrderOrLostList;
import com.jallara.crm.jlrcrm.ui.order.Activity_OrderList;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;

import app.endpoint.SalesToolkitConfig;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class OrderProcessDialog extends NormalDialog<OrderProcessDialog> {
    /**
     * This request code is passed to startForResult when the N-level order list is opened.
     */
    public static final int REQUEST_ORDER_LIST = 1379;

    private TextView tipView;
    private Button goButton, delayButton;
    /**
     * orderType is compared only against TYPE_N_LEVEL_ORDER. Any other value, including
     * TYPE_JAGUAR_ORDER, opens Activity_OrderList.
     */
    public static final String TYPE_N_LEVEL_ORDER = "N_LEVEL_ORDER",TYPE_JAGUAR_ORDER = "JAGUAR_ORDER";
    private String orderType, tipText;
    private boolean logoutVisible;
    private Entity_JaguarOrderStatistic statistic;
    private Activity activity;

    // 为 false 时把稍后处理按钮改为退出登录
    public OrderProcessDialog setLogoutVisible(boolean visible) {
        logoutVisible = visible;
        // While mNestedDialog is still null only the flag is stored, and applySetting() applies the
        // stored value.
        if (mNestedDialog != null) setupLogoutButton(visible);
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public Entity_JaguarOrderStatistic getStatistic() {
        return statistic;
    }

    // 设置提示文本
    public OrderProcessDialog setTipText(String tipText) {
        this.tipText = tipText;
        // Same pattern as the logout flag: while mNestedDialog is null the text is only stored, and
        // applySetting() applies it.
        if (mNestedDialog != null) applyTip(tipText);
        return this;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setStatistic(Entity_JaguarOrderStatistic statistic) {
        this.statistic = statistic;
    }

    @Override
    protected int provideContentLayout() {
        return R.layout.process_n_level_order;
    }

    private void setupLogoutButton(boolean visible) {
        // Only false changes the button. Passing true later does not restore the original text or
        // click handler.
        if (!visible) {
            delayButton.setText("退出登录");
            delayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logout request is asynchronous, so the login screen opens before any
                    // response arrives. The callback then clears the cached user fields or shows
                    // the server message.
                    sendLogoutRequest();
                    dismiss();
                    if (listener != null)
                        listener.onResult(false);
                    activity.startActivity(new Intent(activity, Activity_Login.class));
                    activity.finish();
                }
            });
        }
    }

    private void applyTip(String text) {
        tipView.setText(text);
    }

    @Override
    protected void applySetting(AppCompatDialog dialog) {
        super.applySetting(dialog);
        // Reapplies the values that the setters stored while mNestedDialog was still null.
        applyTip(tipText);
        setupLogoutButton(logoutVisible);
    }

    @Override
    protected void initView(AppCompatDialog dialog, View view) {
        super.initView(dialog, view);
        tipView = view.findViewById(R.id.message_tip);
        goButton = view.findViewById(R.id.go_process);
        delayButton = view.findViewById(R.id.delay_process);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderType must be set before the go button is tapped. Role level 2 maps to the
                // first argument value 0, and every other level maps to 1.
                if (orderType.equals(TYPE_N_LEVEL_ORDER)) {
                    Activity_NLevelOrderOrLostList.startForResult(((AppCompatDialog) mNestedDialog).getOwnerActivity(),
                            SalesToolkitConfig.getRoleLevel()==2?0:1, REQUEST_ORDER_LIST);
                } else {
                    // For the non-N-level path, statistic must be set. Its model filter is copied
                    // into a new ArrayList before being handed to the order list.
                    Activity_OrderList.launchWithFilters(((AppCompatDialog) mNestedDialog).getOwnerActivity(), statistic.getFilterBrand(), new ArrayList<>(statistic.getFilterModel()), statistic.getFilterStatus(), null);
                }
                dismiss();
                if (listener != null)
                    listener.onResult(false);
            }
        });

        delayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatDialog) mNestedDialog).dismiss();
                if (listener != null)
                    listener.onResult(false);
            }
        });
    }

    public interface OnProcessResultListener {
        void onResult(Boolean result);
    }

    private void sendLogoutRequest() {
        TreeMap<String, Object> map = new TreeMap<>();
        // The parameter map is empty, so the request carries no parameters. A code of "0" clears
        // the three static user fields, and any other code shows the server's message.
        HttpRequestHelper.getWithParams("https://api.example", "/portal-admin/base/user/logout", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                if (response.getString("code").equals("0")) {
                    SalesToolkitConfig.currentUser = null;
                    SalesToolkitConfig.userInfo = null;
                    SalesToolkitConfig.cachedAccount = null;
                } else {
                    ToastUtil.showShortToast(activity, response.getString("msg"));
                }
            }

            @Override
            public void onError(String error_code, String message) throws Exception {
                ToastUtil.showShortToast(activity, message);
            }
        });
    }

    @NonNull
    @Override
    protected AppCompatDialog createDialog(Activity activity) {
        AppCompatDialog dialog = super.createDialog(activity);
        // Storing the owner activity here is what lets the go button's getOwnerActivity calls
        // return a launching context. The activity is also kept for the logout flow and for
        // toasts.
        dialog.setOwnerActivity(activity);
        this.activity = activity;
        return dialog;
    }

    public OnProcessResultListener listener;

    public void setListener(OnProcessResultListener listener) {
        this.listener = listener;
    }
}
