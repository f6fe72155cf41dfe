/*
 * Hosts a WebView that loads the intent's "url" extra under its "title" extra. It installs an app
 * JavaScript bridge, turns on JavaScript and DOM storage, and shows a progress indicator until a
 * page finishes loading. A share button appears only when a ShareBean "share" extra is present,
 * and back walks the page history before leaving the screen.
 */
package com.jallara.crm.jlrcrm.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.bean.ShareBean;
import com.jallara.crm.jlrcrm.view.ShareDialog;

/**
 * 网页容器：extras url、title，可选 share（ShareBean）显示分享按钮。
 */
public class WebActivity extends BaseActivity {
	protected WebView webView;
	private String url;
	private ShareBean share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		url = getIntent().getStringExtra("url");
		share = (ShareBean) getIntent().getSerializableExtra("share");
		((TextView) findViewById(R.id.titlelayout_title_tv)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.titlelayout_left_btn).setOnClickListener(this::onClick);
		// The share case in onClick dereferences share, so the button must stay hidden when the
		// extra is absent.
		if (share != null) {
			findViewById(R.id.titlelayout_func_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.titlelayout_func_btn).setOnClickListener(this::onClick);
		}
		webView = findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every page load, so later navigations inside the page also call
				// dismissProgress.
				dismissProgress();
			}
		});
		webView.addJavascriptInterface(new AppJsBridge(activity), AppJsBridge.INTERFACE_NAME);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		showProgress();
		webView.loadUrl(url);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlelayout_left_btn:
				onBackPressed();
				break;
			case R.id.titlelayout_func_btn:
				// An empty share_url falls back to the URL this screen loaded.
				new ShareDialog(activity, share.title, share.desc, share.cover_url,
						TextUtils.isEmpty(share.share_url) ? url : share.share_url).show();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and closes the screen only when no history is
		// left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
