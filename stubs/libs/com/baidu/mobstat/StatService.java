/*
 * Stand-in for Baidu Mobile Statistics (MTJ) StatService: the served mtj-sdk-circle jar fails
 * bytecode verification under Robolectric, and the statistics service cannot be reached here.
 * Written from the app's calls; events are kept in memory only.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatService {
    private static final List<String> events = new ArrayList<>();
    private static boolean autoTrace;

    public static void autoTrace(Context context, boolean trace, boolean webview) {
        autoTrace = trace;
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        events.add(eventId + ":" + label + ":" + attributes);
    }
}
