// Stand-in for XXPermissions (com.hjq.permissions, getActivity, ~18.2): not served (JitPack only);
// written from the app's calls and from what src/main/java/com/hjq/permissions/PermissionDelegateImplV33.java extends and calls.
package com.hjq.permissions;

import android.content.Context;

final class AndroidVersion {

    static int getTargetSdkVersionCode(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
