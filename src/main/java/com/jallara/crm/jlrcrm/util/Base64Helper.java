/*
 * Thin wrappers over android.util.Base64: encode emits no line breaks, and decode uses the default
 * flags.
 */
package com.jallara.crm.jlrcrm.util;

import android.util.Base64;

public class Base64Helper {

    /** 不换行的 Base64 文本 */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** 忽略换行与空白 */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
