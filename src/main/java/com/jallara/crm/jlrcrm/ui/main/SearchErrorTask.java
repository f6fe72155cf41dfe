/*
 * Reports a failed SearchThread request on the handler's thread. It ends the load-more and
 * progress indicators, then either opens the login screen or shows a toast.
 */
package com.jallara.crm.jlrcrm.ui.main;

import android.content.Intent;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;

class SearchErrorTask implements Runnable {
    final SearchThread thread;
    final Exception exception;

    SearchErrorTask(SearchThread thread, Exception e) {
        this.thread = thread;
        exception = e;
    }

    @Override
    public void run() {
        // Both indicators are reset before any branch runs, so a failed refresh or load more never
        // leaves a spinner running. pageNo and the lists keep their previous values.
        thread.activity.setLoadMoreDone(false);
        thread.activity.dismissProgress();
        // A getStatusCode() value of 401 opens login with back set and request code 2000. Other
        // ApiClientExceptions show ApiClient's message; anything else shows a generic network
        // toast.
        if (exception instanceof ApiClientException) {
            if (((ApiClientException) exception).getStatusCode() == 401) {
                thread.activity.startActivityForResult(new Intent(thread.activity.activity, Activity_Login.class)
                        .putExtra("back", true), 2000);
            } else {
                ToastUtil.showShortToast(thread.activity.activity, ApiClient.getErrorMessage((ApiClientException) exception));
            }
        }else{
            ToastUtil.showShortToast(thread.activity.activity,"网络异常，请稍后重试");
        }

    }
}
