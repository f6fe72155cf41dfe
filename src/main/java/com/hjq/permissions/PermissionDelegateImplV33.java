package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Overrides only the permissions whose handling differs at API 33; every other permission falls
 * through to PermissionDelegateImplV31.
 */
@RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
class PermissionDelegateImplV33
        extends PermissionDelegateImplV31 {

    @Override
    public boolean isPermissionPermanentDenied(@NonNull Activity activity, @NonNull String permission) {

        // The background body-sensor permission is judged through the foreground BODY_SENSORS
        // first; only when that passes checkSelfPermission is the background permission itself tested.
        if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            if (!PermissionUtils.checkSelfPermission(activity, "android.permission.BODY_SENSORS")) {
                return !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.BODY_SENSORS");
            } else {
                return !PermissionUtils.checkSelfPermission(activity, permission) && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
            }
        }

        // These five permissions are tested by name with no fallback: true only when both checks
        // are false for the permission.
        if (PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS") ||
                PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES") ||
                PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES") ||
                PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO") ||
                PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {

            return !PermissionUtils.checkSelfPermission(activity, permission) && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
        }

        // Storage permissions are remapped only when the target SDK is 33 or more; below that, super
        // decides.
        if (AndroidVersion.getTargetSdkVersionCode(activity) >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // WRITE_EXTERNAL_STORAGE always yields false on this path.
                return false;
            }

            if (PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                // READ_EXTERNAL_STORAGE stands for the three READ_MEDIA permissions; all six
                // checks must be false for true.
                return !PermissionUtils.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") &&
                        !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_IMAGES") &&
                        !PermissionUtils.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") &&
                        !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_VIDEO") &&
                        !PermissionUtils.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") &&
                        !PermissionUtils.shouldShowRequestPermissionRationale(activity, "android.permission.READ_MEDIA_AUDIO");
            }
        }

        return super.isPermissionPermanentDenied(activity, permission);
    }

    @Override
    public Intent getPermissionIntent(@NonNull Context context, @NonNull String permission) {
        // Only POST_NOTIFICATIONS gets the intent from NotificationPermissionCompat; every other permission uses the
        // superclass intent.
        if (PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
            return NotificationPermissionCompat.getPermissionIntent(context);
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean isGrantedPermission(@NonNull Context context, @NonNull String permission) {
        // True only when both the foreground and the background sensor permission are granted.
        if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            return PermissionUtils.checkSelfPermission(context, "android.permission.BODY_SENSORS") &&
                    PermissionUtils.checkSelfPermission(context, "android.permission.BODY_SENSORS_BACKGROUND");
        }

        if (PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS") ||
                PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES") ||
                PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES") ||
                PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO") ||
                PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {

            return PermissionUtils.checkSelfPermission(context, permission);
        }

        // At 33 or more, WRITE_EXTERNAL_STORAGE is always true, and READ_EXTERNAL_STORAGE needs
        // all three READ_MEDIA permissions to be granted.
        if (AndroidVersion.getTargetSdkVersionCode(context) >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return true;
            }

            if (PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                return PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") &&
                        PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_VIDEO") &&
                        PermissionUtils.checkSelfPermission(context, "android.permission.READ_MEDIA_AUDIO");
            }
        }

        return super.isGrantedPermission(context, permission);
    }
}
