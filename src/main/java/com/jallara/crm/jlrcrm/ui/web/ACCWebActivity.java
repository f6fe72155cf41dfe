/*
 * Shows web content like WebActivity but lets the system choose the screen orientation, and keeps
 * the web view's page state across activity recreation by writing it into the instance-state
 * bundle and reading it back.
 */
package com.jallara.crm.jlrcrm.ui.web;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class ACCWebActivity extends WebActivity implements View.OnClickListener {
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The base class restores its own state first, then the web view's history and page state
		// are read from the same bundle that onSaveInstanceState filled.
		webView.restoreState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
}
