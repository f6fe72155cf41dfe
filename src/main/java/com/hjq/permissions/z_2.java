package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Overrides only the permissions whose handling differs at API 33; every other permission falls
 * through to y_2.
 */
@RequiresApi(api = 33)
class z_2
        extends y_2 {

    @Override
    public boolean a(@NonNull Activity activity, @NonNull String permission) {

        // The background body-sensor permission is judged through the foreground BODY_SENSORS
        // first; only when that passes f is the background permission itself tested.
        if (g0_2.h(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            if (!g0_2.f(activity, "android.permission.BODY_SENSORS")) {
                return !g0_2.u(activity, "android.permission.BODY_SENSORS");
            } else {
                return !g0_2.f(activity, permission) && !g0_2.u(activity, permission);
            }
        }

        // These five permissions are tested by name with no fallback: true only when both f and u
        // are false for the permission.
        if (g0_2.h(permission, "android.permission.POST_NOTIFICATIONS") ||
                g0_2.h(permission, "android.permission.NEARBY_WIFI_DEVICES") ||
                g0_2.h(permission, "android.permission.READ_MEDIA_IMAGES") ||
                g0_2.h(permission, "android.permission.READ_MEDIA_VIDEO") ||
                g0_2.h(permission, "android.permission.READ_MEDIA_AUDIO")) {

            return !g0_2.f(activity, permission) && !g0_2.u(activity, permission);
        }

        // Storage permissions are remapped only when c_2.b reports 33 or more; below that, super
        // decides.
        if (c_2.b(activity) >= 33) {
            if (g0_2.h(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // WRITE_EXTERNAL_STORAGE always yields false on this path.
                return false;
            }

            if (g0_2.h(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                // READ_EXTERNAL_STORAGE stands for the three READ_MEDIA permissions; all six
                // checks must be false for true.
                return !g0_2.f(activity, "android.permission.READ_MEDIA_IMAGES") &&
                        !g0_2.u(activity, "android.permission.READ_MEDIA_IMAGES") &&
                        !g0_2.f(activity, "android.permission.READ_MEDIA_VIDEO") &&
                        !g0_2.u(activity, "android.permission.READ_MEDIA_VIDEO") &&
                        !g0_2.f(activity, "android.permission.READ_MEDIA_AUDIO") &&
                        !g0_2.u(activity, "android.permission.READ_MEDIA_AUDIO");
            }
        }

        return super.a(activity, permission);
    }

    @Override
    public Intent b(@NonNull Context context, @NonNull String permission) {
        // Only POST_NOTIFICATIONS gets the intent from g_2.a; every other permission uses the
        // superclass intent.
        if (g0_2.h(permission, "android.permission.POST_NOTIFICATIONS")) {
            return g_2.a(context);
        }
        return super.b(context, permission);
    }

    @Override
    public boolean c(@NonNull Context context, @NonNull String permission) {
        // True only when both the foreground and the background sensor permission pass f.
        if (g0_2.h(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            return g0_2.f(context, "android.permission.BODY_SENSORS") &&
                    g0_2.f(context, "android.permission.BODY_SENSORS_BACKGROUND");
        }

        if (g0_2.h(permission, "android.permission.POST_NOTIFICATIONS") ||
                g0_2.h(permission, "android.permission.NEARBY_WIFI_DEVICES") ||
                g0_2.h(permission, "android.permission.READ_MEDIA_IMAGES") ||
                g0_2.h(permission, "android.permission.READ_MEDIA_VIDEO") ||
                g0_2.h(permission, "android.permission.READ_MEDIA_AUDIO")) {

            return g0_2.f(context, permission);
        }

        // At 33 or more, WRITE_EXTERNAL_STORAGE is always true, and READ_EXTERNAL_STORAGE needs
        // all three READ_MEDIA permissions to pass f.
        if (c_2.b(context) >= 33) {
            if (g0_2.h(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return true;
            }

            if (g0_2.h(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                return g0_2.f(context, "android.permission.READ_MEDIA_IMAGES") &&
                        g0_2.f(context, "android.permission.READ_MEDIA_VIDEO") &&
                        g0_2.f(context, "android.permission.READ_MEDIA_AUDIO");
            }
        }

        return super.c(context, permission);
    }
}
