// Stand-in for XXPermissions (com.hjq.permissions, getActivity, ~18.2): not served (JitPack only);
// written from the app's calls and from what src/main/java/com/hjq/permissions/PermissionDelegateImplV33.java extends and calls.
// Granted permissions are answered at once; the others are requested from the system through a
// headless fragment, and the callback gets the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    static final PermissionDelegateImplV31 DELEGATE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new PermissionDelegateImplV33() : new PermissionDelegateImplV31();

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!DELEGATE.isGrantedPermission(mContext, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        PermissionFragment.launch(findActivity(mContext), new ArrayList<>(mPermissions), callback);
    }

    /**
     * Builds the settings intent from the first permission only, and an empty list passes an empty
     * name; XXPermissions chooses its settings page from the whole list.
     */
    public static void startPermissionActivity(@NonNull Activity activity, @NonNull List<String> permissions) {
        Intent intent = DELEGATE.getPermissionIntent(activity, permissions.isEmpty() ? "" : permissions.get(0));
        activity.startActivity(intent);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("XXPermissions needs an Activity context");
    }
}
