// Stand-in for XXPermissions (com.hjq.permissions, getActivity, ~18.2): not served (JitPack only);
// written from the app's calls and from what src/main/java/com/hjq/permissions/PermissionDelegateImplV33.java extends and calls.
// The base delegate: a permission is granted when the Android permission check grants it.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

class PermissionDelegateImplV31 {

    public boolean isGrantedPermission(@NonNull Context context, @NonNull String permission) {
        return PermissionUtils.checkSelfPermission(context, permission);
    }

    public boolean isPermissionPermanentDenied(@NonNull Activity activity, @NonNull String permission) {
        return !PermissionUtils.checkSelfPermission(activity, permission) &&
                !PermissionUtils.shouldShowRequestPermissionRationale(activity, permission);
    }

    public Intent getPermissionIntent(@NonNull Context context, @NonNull String permission) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
