/*
 * Performs the favorite request on a background thread and routes every UI effect through the
 * activity's handler. On success it posts FavoriteResultRunnable and then calls the optional
 * callback. On failure it hides the progress indicator and either sends the user to login or shows
 * an error toast, and the callback is not told.
 */
package com.jallara.crm.jlrcrm.api;

import android.content.Intent;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.jallara.crm.jlrcrm.base.BaseActivity;
import com.jallara.crm.jlrcrm.model.CommonReqBody;
import com.jallara.crm.jlrcrm.ui.login.Activity_Login;
import com.jallara.crm.jlrcrm.util.ToastUtil;
import com.jallara.crm.jlrcrm.util.net.ApiCallback;

import app.endpoint.SalesToolkitConfig;

class FavoriteThread extends Thread {
    final CommonReqBody body;
    final BaseActivity activity;
    final boolean isFavorite;
    final ApiCallback callback;


    FavoriteThread(CommonReqBody body, BaseActivity activity, boolean isFavorite, ApiCallback callback) {
        this.body = body;
        this.activity = activity;
        this.isFavorite = isFavorite;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ApiClient.getLmsraappClient().favoritesPost(SalesToolkitConfig.userInfo.id, body);
            // The toast and dismissal are posted, but callback.onSuccess runs directly on this
            // background thread, so a callback must change threads itself before touching views;
            // an exception thrown by the callback lands in the catch below and also runs the error
            // path.
            activity.handler.post(new FavoriteResultRunnable(this));
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.dismissProgress();
                    if (ex instanceof ApiClientException) {
                        // A 401 opens the login screen with "back" set and request code 2000 for
                        // matching the result; other gateway errors show the "resp" message from
                        // getErrorMessage, and any other exception shows the generic network
                        // message.
                        if (((ApiClientException) ex).getStatusCode() == 401) {
                            activity.startActivityForResult(new Intent(activity, Activity_Login.class).putExtra("back", true), 2000);
                        } else {
                            ToastUtil.showShortToast(activity, ApiClient.getErrorMessage((ApiClientException) ex));
                        }
                    } else {
                        ToastUtil.showShortToast(activity, "网络异常，请稍后重试");
                    }
                }
            });
        }
    }
}
