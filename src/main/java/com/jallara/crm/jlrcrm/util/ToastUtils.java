/*
 * Shows messages in a custom toast layout (dialog_toast with tv_msg) through one shared static
 * Toast. Both show methods post their work to the main looper, so they can be called from any
 * thread. The shared Toast is created on first use with the application context and then reused;
 * each call replaces its view, duration and position. Durations given in milliseconds are mapped
 * to the platform's two toast lengths.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallara.crm.jlrcrm.R;

public class ToastUtils {
    /**
     * These are millisecond thresholds for toToastLength, not actual display times.
     */
    public static final int DURATION_LONG = 3000;
    public static final int DURATION_MEDIUM = 2000;
    public static final int DURATION_SHORT = 1000;
    private static Toast currentToast;

    static Toast getToast() {
        return currentToast;
    }

    static void setToast(Toast toast) {
        ToastUtils.currentToast = toast;
    }

    private static int toToastLength(int duration) {
        // 3000 or more, or the Toast.LENGTH_LONG constant itself, gives LENGTH_LONG. Anything
        // else, such as 2000 or 1000, gives LENGTH_SHORT.
        return duration >= DURATION_LONG || duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public static void showToast(final Context context, final String contentMsg) {
        // DURATION_SHORT maps to Toast.LENGTH_SHORT.
        showToastWithDuration(context, contentMsg, DURATION_SHORT);
    }

    public static void showToastResource(Context context, int resId, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null context makes the posted task do nothing.
                if (context == null) {
                    return;
                }
                View viewToast = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_toast, null);
                ((TextView) viewToast.findViewById(R.id.tv_msg)).setText(resId);
                if (ToastUtils.getToast() == null) {
                    // The application context is used, so the shared Toast does not hold an
                    // activity.
                    ToastUtils.setToast(new Toast(context.getApplicationContext()));
                }
                // The toast sits at the bottom, offset 1 px horizontally and 80 px vertically,
                // with a vertical margin of 10% of the container.
                ToastUtils.getToast().setGravity(Gravity.BOTTOM, 1, 80);
                ToastUtils.getToast().setMargin(0.0f, 0.1f);
                ToastUtils.getToast().setDuration(toToastLength(duration));
                ToastUtils.getToast().setView(viewToast);
                ToastUtils.getToast().show();
            }
        });
        // This logs on the calling thread, before the posted task has run.
        Log.d("ToastUtils", context.getResources().getString(resId));
    }

    public static void showToastWithDuration(final Context context, final String contentMsg, final int duration) {
        // Null or empty messages, and any message containing 参数错误, are dropped without being
        // shown.
        if (TextUtils.isEmpty(contentMsg) || contentMsg.contains("参数错误")) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                // The Toast is created only once and shared by both show methods, so every message
                // goes through the same object.
                if (ToastUtils.getToast() == null) {
                    ToastUtils.setToast(new Toast(context.getApplicationContext()));
                }

                View viewToast = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_toast, null);
                ((TextView) viewToast.findViewById(R.id.tv_msg)).setText(contentMsg);
                ToastUtils.getToast().setGravity(Gravity.BOTTOM, 1, 80);
                ToastUtils.getToast().setMargin(0.0f, 0.1f);
                ToastUtils.getToast().setDuration(toToastLength(duration));
                ToastUtils.getToast().setView(viewToast);
                ToastUtils.getToast().show();
            }
        });
    }
}
