/*
 * Shows one web page whose URL, title and title-bar visibility come from the fragment arguments.
 * onCreateView inflates the layout, hands the web view to the base fragment's refresh handling,
 * registers a JavaScript bridge that can also set the title text, configures the settings and
 * starts loading; onPageFinished then clears the loading state and hides the activity's progress.
 * onLoadMore and loadUrl reuse the stored web view, so they need onCreateView to have run first.
 */
package com.jallara.crm.jlrcrm.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseFragment;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {
	private WebView webView;
	private String url;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web, null);
		// The arguments must be present; the title bar is shown unless showtitle is explicitly
		// false.
		url = getArguments().getString("url");
		if (getArguments().getBoolean("showtitle", true) == false) {
			view.findViewById(R.id.title).setVisibility(View.GONE);
		} else {
			String title = getArguments().getString("title");
			((TextView) view.findViewById(R.id.titlelayout_title_tv)).setText(title);
		}
		view.findViewById(R.id.titlelayout_left_btn).setOnClickListener(this);
		// The back button gets a click listener but is then hidden, so onClick only runs if
		// something makes the button visible again.
		view.findViewById(R.id.titlelayout_left_btn).setVisibility(View.GONE);
		webView = view.findViewById(R.id.webview);
		setRefreshView(webView);
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Passes false, the opposite of showLoading, and hides the progress that pages may
				// also control through the bridge.
				setLoadMoreDone(false);
				activity.dismissProgress();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		
		// Subclass adds a title method for page scripts; JavaScript interface calls arrive on a
		// background thread, so the text change is posted to the activity's handler to run on the
		// UI thread.
		AppJsBridge appJsBridge = new AppJsBridge(activity){
			@JavascriptInterface
			public void title(final String title){
				WebViewFragment.this.activity.handler.post(new Runnable() {
					@Override
					public void run() {
						((TextView) view.findViewById(R.id.titlelayout_title_tv)).setText(title);
					}
				});
			}
		};

		webView.addJavascriptInterface(appJsBridge, AppJsBridge.INTERFACE_NAME);
		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		// Geolocation data goes into a private app directory named database.
		String dir = activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(dir);
		settings.setDomStorageEnabled(true);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
														   GeolocationPermissions.Callback callback) {
				// Every origin is granted location access without asking the user, and the false
				// third argument means the grant is not remembered.
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setGeolocationEnabled(true);
		
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setAllowFileAccess(true);
		settings.setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Loading starts before the view is returned.
		webView.loadUrl(url);
		return view;
	}
	
	@Override
	protected void onLoadMore() {
		webView.loadUrl(url);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlelayout_left_btn) {
			activity.finish();
		}
	}
	
	public void showLoading() {
		// Passes true to setLoadMoreDone; onPageFinished passes false again once a page completes.
		setLoadMoreDone(true);
	}
	
	public void loadUrl(String url) {
		webView.loadUrl(url); 
	}
}
