/*
 * Detects repeat clicks on the same view id within a time window, using one static record of the
 * last click shared by all callers.
 */
package com.jallara.crm.jlrcrm.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击
 */
public class ClickFilter {

    private static int lastViewId = View.NO_ID;
    private static long lastClickTime;

    /** 同一个控件在 ms 毫秒内再次点击时返回 true */
    public static boolean isFastClickWithin(View view, long ms) {
        long now = SystemClock.elapsedRealtime();
        // Example with ms 500: id 5 is clicked at 1000 and again at 1300, which gives true and
        // keeps 1000 as the last time; a click at 1600 gives false and records 1600.
        if (view.getId() == lastViewId && now - lastClickTime < ms) {
            return true;
        }
        lastViewId = view.getId();
        lastClickTime = now;
        return false;
    }
}
