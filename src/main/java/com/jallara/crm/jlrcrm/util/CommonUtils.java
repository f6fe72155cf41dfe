package com.jallara.crm.jlrcrm.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Map;

public class CommonUtils {

    /** null、空串或只有空白 */
    public static boolean isEmpty2(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty2(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /** 按扩展名取 MIME 类型，未知时为 application/octet-stream */
    public static String getFileMimeType(File file) {
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        return TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType;
    }

    /**
     * A value for a JSON body: a collection or map becomes a JSON array or object, JSON text becomes
     * the object or array it holds, anything else stays as it is.
     */
    public static Object parseJsonOrSelf(Object value) {
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value);
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                if (text.startsWith("{")) {
                    return new JSONObject(text);
                }
                if (text.startsWith("[")) {
                    return new JSONArray(text);
                }
            } catch (JSONException e) {
                return value;
            }
        }
        return value;
    }
}
