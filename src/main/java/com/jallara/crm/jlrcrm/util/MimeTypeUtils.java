/*
 * Maps a MIME type to a file extension through Android's MimeTypeMap, throwing on unknown types.
 */
package com.jallara.crm.jlrcrm.util;

import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    /** MIME 类型对应的扩展名；未知类型抛出 IllegalArgumentException */
    public static String getExtension(String mimeType) {
        // The extension has no dot: "image/png" gives "png".
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (extension == null) {
            throw new IllegalArgumentException("未知的文件类型：" + mimeType);
        }
        return extension;
    }
}
