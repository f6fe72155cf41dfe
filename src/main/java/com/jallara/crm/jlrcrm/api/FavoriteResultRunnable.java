/*
 * Runs through the activity's handler after a successful favorite request, showing a toast that
 * matches add or remove and hiding the progress indicator.
 */
package com.jallara.crm.jlrcrm.api;

import com.jallara.crm.jlrcrm.util.ToastUtil;

class FavoriteResultRunnable implements Runnable {
    final FavoriteThread thread;

    FavoriteResultRunnable(FavoriteThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(thread.activity, thread.isFavorite ? "收藏成功" : "取消收藏成功");
        thread.activity.dismissProgress();
    }
}
