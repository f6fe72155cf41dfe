// Stand-in for XXPermissions (com.hjq.permissions, getActivity, ~18.2): not served (JitPack only);
// written from the app's calls and from what src/main/java/com/hjq/permissions/PermissionDelegateImplV33.java extends and calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

final class NotificationPermissionCompat {

    static Intent getPermissionIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return intent;
    }
}
