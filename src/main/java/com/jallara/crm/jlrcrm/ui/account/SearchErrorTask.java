/*
 * Reports a failed account search on the main thread. It stops the loading indicators, then either
 * sends the user to the login screen or shows a toast.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.content.Intent;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;

class SearchErrorTask implements Runnable {
    final AccountSearchThread thread;
    final Exception exception;
    SearchErrorTask(AccountSearchThread thread, Exception exception) {
        this.thread = thread;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The indicators are cleared before branching, so they stop in every case, including the
        // 401 path.
        thread.activity.setLoadMoreDone(false);
        thread.activity.dismissProgress();
        if (exception instanceof ApiClientException) {
            // HTTP 401 opens the login screen with a back flag and request code 2000, and shows no
            // toast.
            if (((ApiClientException) exception).getStatusCode() == 401) {
                thread.activity.startActivityForResult(new Intent(thread.activity.activity, Activity_Login.class).putExtra("back", true), 2000);
                return;
            }
            ToastUtil.showShortToast(thread.activity.activity, ApiClient.getErrorMessage((ApiClientException) exception));
        } else {
            // Any exception that is not an ApiClientException gets a generic network-error toast.
            ToastUtil.showShortToast(thread.activity.activity, "网络异常，请稍后重试");
        }
    }
}
