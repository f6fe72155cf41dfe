// Stand-in for XXPermissions (com.hjq.permissions, getActivity, ~18.2): not served (JitPack only);
// written from the app's calls and from what src/main/java/com/hjq/permissions/PermissionDelegateImplV33.java extends and calls.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
