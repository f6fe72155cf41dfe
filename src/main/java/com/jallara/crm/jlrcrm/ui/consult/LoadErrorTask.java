/*
 * Reports a failed enquiry page load: it clears the progress and load-more states on the activity,
 * then chooses a response by error type.
 */
package com.jallara.crm.jlrcrm.ui.consult;

import android.content.Intent;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.api.ApiClient;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;

class LoadErrorTask implements Runnable {

    final EnquiryLoader loader;
    final Exception error;

    LoadErrorTask(EnquiryLoader loader, Exception e) {
        this.loader = loader;
        this.error = e;
    }

    @Override
    public void run() {
        loader.activity.dismissProgress();
        loader.activity.setLoadMoreDone(false);
        // A 401 from the API opens the login screen for a result with request code 2000; other API
        // errors show the server's message, and any other exception shows a fixed network message.
        if (error instanceof ApiClientException) {
            if (((ApiClientException) error).getStatusCode() == 401) {
                loader.activity.startActivityForResult(new Intent(loader.activity.activity, Activity_Login.class).putExtra("back", true),
                        2000);
            } else {
                ToastUtil.showShortToast(loader.activity.activity, ApiClient.getErrorMessage((ApiClientException) error));
            }
        } else {
            ToastUtil.showShortToast(loader.activity.activity, "网络异常，请稍后重试");
        }
    }
}
