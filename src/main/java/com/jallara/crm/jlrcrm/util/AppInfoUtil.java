/*
 * Reads the versionName of the app's own package, or returns an empty string when the package
 * manager can't find it.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /** 当前版本名，取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
