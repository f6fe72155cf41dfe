/*
 * Settings screen that fills the user's name, profile and dealer from the static
 * SalesToolkitConfig state, opens the collection and version-list screens, and logs out. Logout
 * sends a GET through HttpRequestHelper while a progress indicator is shown. On response code "0"
 * it clears the cached user, user info and account, starts the login screen and finishes every
 * activity held by ActivityStack; on any other code it toasts the server's msg.
 */
package com.jallara.crm.jlrcrm.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ActivityStack;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper;

import java.util.TreeMap;

import org.json.JSONObject;

import app.endpoint.SalesToolkitConfig;

/**
 * 设置：用户信息、我的收藏、版本信息、退出登录。
 */
public class Activity_Setting extends BaseActivity implements OnClickListener {

	@Override
	public void onClick(View view) {
		// Only the four ids registered at the end of onCreate reach this switch; any other id
		// matches no case and does nothing.
		switch (view.getId()) {
			case R.id.titlelayout_left_btn:
				finish();
				break;
			case R.id.setting_collect:
				startActivity(new Intent(activity, MyCollectActivity.class));
				break;
			case R.id.setting_version:
				startActivity(new Intent(activity, VersionlistActivity.class));
				break;
			case R.id.setting_logout:
				logout();
				break;
		}
	}

	private void logout() {
		showProgress();
		// No query parameters are sent, because the parameter map passed is an empty TreeMap.
		HttpRequestHelper.getWithParams("https://api.example", "/portal-admin/base/user/logout", new TreeMap<>(), new ApiCallback() {
			@Override
			public void onSuccess(JSONObject response) throws Exception {
				// The indicator is dismissed before the code is checked, so it closes on both the
				// success and the failure branch.
				dismissProgress();
				if (response.getString("code").equals("0")) {
					// Clearing these matters for onCreate: with userInfo null the name fields stay
					// unset, and with cachedAccount null the role and dealer overrides are
					// skipped.
					SalesToolkitConfig.currentUser = null;
					SalesToolkitConfig.userInfo = null;
					SalesToolkitConfig.cachedAccount = null;
					// Login is started before finishAll, so a screen remains once the stacked
					// activities are closed and back cannot return to the signed-in screens.
					startActivity(new Intent(activity, Activity_Login.class));
					ActivityStack.getInstance().finishAll();
				} else {
					ToastUtil.showShortToast(activity, response.getString("msg"));
				}
			}

			@Override
			public void onError(String code, String message) throws Exception {
				dismissProgress();
				ToastUtil.showShortToast(activity, message);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		((TextView) findViewById(R.id.titlelayout_title_tv)).setText("设置");
		if (SalesToolkitConfig.userInfo != null) {
			((TextView) findViewById(R.id.setting_name)).setText(SalesToolkitConfig.userInfo.name);
			((TextView) findViewById(R.id.setting_profile)).setText(SalesToolkitConfig.userInfo.getProfileStr());
			((TextView) findViewById(R.id.setting_dealer)).setText(SalesToolkitConfig.userInfo.dealer_name);
		}
		// 邮箱登录：岗位与经销商来自所选角色和经销商信息
		if (SalesToolkitConfig.roleData != null && SalesToolkitConfig.cachedAccount != null) {
			((TextView) findViewById(R.id.setting_profile)).setText(SalesToolkitConfig.roleData.getName());
		}
		// Like the role check above, this runs after the userInfo block, so when an account is
		// cached the dealer name from dealerData replaces userInfo.dealer_name.
		if (SalesToolkitConfig.dealerData != null && SalesToolkitConfig.cachedAccount != null) {
			((TextView) findViewById(R.id.setting_dealer)).setText(SalesToolkitConfig.dealerData.getNameCh());
		}
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		findViewById(R.id.setting_collect).setOnClickListener(this);
		findViewById(R.id.setting_version).setOnClickListener(this);
		findViewById(R.id.setting_logout).setOnClickListener(this);
	}
}
