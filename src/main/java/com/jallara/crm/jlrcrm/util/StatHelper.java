/*
 * Reports custom events to Baidu Mobile Statistics; each method forwards straight to
 * StatService.onEvent, optionally with one attribute.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度统计自定义事件
 */
public class StatHelper {

    public static void trackEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }

    /** 带一个属性的事件 */
    public static void trackEventWithParam(Context context, String eventId, String label, String key, String value) {
        // A fresh map per call carries just the single key/value attribute.
        Map<String, String> attributes = new HashMap<>();
        attributes.put(key, value);
        StatService.onEvent(context, eventId, label, 1, attributes);
    }
}
