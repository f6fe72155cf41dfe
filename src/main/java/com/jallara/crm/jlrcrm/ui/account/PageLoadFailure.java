/*
 * Reports a failed page load on the handler's thread and ends the load-more and progress state. An
 * HTTP 401 opens the login screen with back set to true and request code 2000. Other API errors
 * show the server's error message, and any other exception shows a generic network-error toast.
 */
package com.jallara.crm.jlrcrm.ui.account;

import android.content.Intent;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;

class PageLoadFailure implements Runnable {
    final PageLoadThread thread;
    final Exception e;

    PageLoadFailure(PageLoadThread thread, Exception e) {
        this.thread = thread;
        this.e = e;
    }

    @Override
    public void run() {
        this.thread.owner.setLoadMoreDone(false);
        this.thread.owner.dismissProgress();
        if (this.e instanceof ApiClientException) {
            if (((ApiClientException) this.e).getStatusCode() == 401) {
                this.thread.owner.startActivityForResult(new Intent(this.thread.owner.activity, Activity_Login.class).putExtra("back", true), 2000);
            } else {
                ToastUtil.showShortToast(this.thread.owner.activity, ApiClient.getErrorMessage((ApiClientException) this.e));
            }
        } else {
            ToastUtil.showShortToast(this.thread.owner.activity, "网络异常，请稍后重试");
        }
    }
}
