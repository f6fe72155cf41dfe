/*
 * Reports whether external storage is mounted read-write; a read-only mount gives false.
 */
package com.jallara.crm.jlrcrm.util;

import android.os.Environment;

public class StorageUtils {

    /** 外部存储已挂载且可写 */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
