/*
 * Exposes methods to page JavaScript under the name in INTERFACE_NAME, so a page can show or hide
 * the host activity's progress indicator, close the activity, open a URL in a new WebActivity or
 * dial a number. Each call does nothing when no activity was given, except tel, which passes the
 * activity on as it is.
 */
package com.jallara.crm.jlrcrm.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.util.IntentUtil;

public class AppJsBridge {
	
	public final static String INTERFACE_NAME = "APPClient"; // 网页中调用的接口名称
	private BaseActivity activity;
	
	public AppJsBridge(BaseActivity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
	public void dismissProgress() {
		if (activity != null) {
			activity.dismissProgress();
		}
	}
	
	@JavascriptInterface
	public void showProgress() {
		if (activity != null) {
			activity.showProgress();
		}
	}
	
	// 关闭当前页面
	@JavascriptInterface
	public void close() {
		Activity current = activity;
		if (current != null) {
			current.finish();
		}
	}
	
	@JavascriptInterface
	public void ShowPop(String url, String title) {
		Context context = activity;
		if (context != null && url != null) {
			context.startActivity(new Intent(activity, WebActivity.class)
					.putExtra("url", url).putExtra("title", title));
		}
	}
	
	@JavascriptInterface
	public void tel(String num) {
		IntentUtil.dialPhone(activity, num);
	}
	
	/**
	 * Same as the two-argument form, but no title extra is sent.
	 */
	@JavascriptInterface
	public void ShowPop(String url) {
		Context context = activity;
		if (context != null && url != null) {
			context.startActivity(new Intent(activity, WebActivity.class)
					.putExtra("url", url));
		}
	}
}
