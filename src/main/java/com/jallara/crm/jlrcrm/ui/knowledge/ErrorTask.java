/*
 * Runs through the activity's handler when a SearchThread fails, and does nothing unless that
 * thread is still latestSearch. It clears load-more and progress state, then sends a 401 API error
 * to the login screen with request code 2000 and back=true, and any other API error to a toast.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Intent;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;

import java.net.HttpURLConnection;

class ErrorTask implements Runnable {

	final SearchThread thread;
	final Exception error;

	ErrorTask(SearchThread thread, Exception e) {
		this.thread = thread;
		this.error = e;
	}

	@Override
	public void run() {
		if (thread != thread.activity.latestSearch) {
			return;
		}
		thread.activity.setLoadMoreDone(false);
		thread.activity.dismissProgress();
		if (error instanceof ApiClientException) {
			if (((ApiClientException) error).getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				thread.activity.startActivityForResult(new Intent(thread.activity.activity, Activity_Login.class).putExtra("back", true), 2000);
			} else {
				ToastUtil.showShortToast(thread.activity.activity, ApiClient.getErrorMessage((ApiClientException) error));
			}
		} else {
			// Every exception that is not an ApiClientException gets the same fixed network-error
			// text.
			ToastUtil.showShortToast(thread.activity.activity, "网络异常，请稍后重试");
		}
	}

}
