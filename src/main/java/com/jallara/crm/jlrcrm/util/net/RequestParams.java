/*
 * Collects request data for HttpUtils in three ordered lists of ParamEntry. Json-list entries
 * become the JSON or form body, or the query string for GET; file entries become multipart parts;
 * form entries are sent by HttpUtils as headers. Typed adders turn numbers and booleans into
 * strings before storing them, and null values become empty strings. The base URL also forms the
 * request tag through getCacheKey. Getters hand out the live lists, which HttpUtils reads
 * directly, so any change a caller makes to them changes what is sent.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.text.TextUtils;

import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.TagLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestParams {

    // name
    public static final String TAG = "l";
    /**
     * Used only by getUrlWithParams to log each query parameter at debug level.
     */
    private static final TagLogger logger = new TagLogger(RequestParams.class.getSimpleName());
    // 前置基本uri
    private String baseUrl;

    //请求参数
    private final List<ParamEntry> jsonParams = new ArrayList<>();
    /**
     * Each entry here holds files rather than a value.
     */
    private final List<ParamEntry> fileParams = new ArrayList<>();
    /**
     * Read by HttpUtils.addParams and sent as request headers, not as body fields.
     */
    private final List<ParamEntry> formParams = new ArrayList<>();

    public RequestParams(String url) {
        baseUrl = url;
    }

    /**
     * The base URL starts empty and has to be set through setUrl before HttpUtils can build a
     * request from it.
     */
    public RequestParams() {
        baseUrl = "";
    }

    public void addBoolean(String cb, boolean bol) {
        addJsonParam(cb, String.valueOf(bol));
    }

    public void addDouble(String livabilityRate, double v) {
        addJsonParam(livabilityRate, String.valueOf(v));
    }

    public void addFloat(String viewAngle, float v) {
        addJsonParam(viewAngle, String.valueOf(v));
    }

    /**
     * addInt("n", 3) stores the String "3", not an Integer; the other typed adders likewise store
     * text.
     */
    public void addInt(String bathroomnum, int v) {
        addJsonParam(bathroomnum, String.valueOf(v));
    }

    public void addLong(String expectPrice, long v) {
        addJsonParam(expectPrice, String.valueOf(v));
    }

    /**
     * A null value is stored as an empty string, and a key rejected by CommonUtils.isEmpty2 makes
     * the call do nothing. Repeated keys are all kept, so a form body repeats them, while
     * getJsonParamsMap and toJsonString keep only the last value.
     */
    public void addJsonParam(String key, Object val) {
        val = val == null ? "" : val;
        if (!CommonUtils.isEmpty2(key)) {
            ParamEntry param = new ParamEntry(key, val);
            jsonParams.add(param);
        }
    }

    /**
     * Adds nothing unless the key passes isEmpty2 and the file exists with nonzero length, so a
     * missing or empty file is skipped without any error.
     */
    public void addFile(String key, File file) {
        if (!CommonUtils.isEmpty2(key)
                && file != null
                && file.exists()
                && file.length() != 0) {
            ParamEntry param = new ParamEntry(key, file);
            fileParams.add(param);
        }
    }

    /**
     * Keeps only existing non-empty files and adds no entry if none survive; unlike addFile, the
     * key is not checked here.
     */
    public void addFiles(String key, List<File> files) {
        if (files == null || files.size() == 0) {
            return;
        }
        List<File> tt = new ArrayList<File>();
        for (File ff : files) {
            if (ff != null && ff.exists() && ff.length() != 0) {
                tt.add(ff);
            }
        }
        if (tt.size() > 0) {
            ParamEntry param = new ParamEntry(key, tt);
            fileParams.add(param);
        }
    }

    public void addFormBoolean(String cb, boolean bol) {
        addFormParam(cb, String.valueOf(bol));
    }

    public void addFormDouble(String livabilityRate, double v) {
        addFormParam(livabilityRate, String.valueOf(v));
    }

    public void addFormFloat(String viewAngle, float v) {
        addFormParam(viewAngle, String.valueOf(v));
    }

    public void addFormInt(String bathroomnum, int v) {
        addFormParam(bathroomnum, String.valueOf(v));
    }

    public void addFormLong(String expectPrice, long v) {
        addFormParam(expectPrice, String.valueOf(v));
    }

    /**
     * Same null and key rules as addJsonParam, but the entry lands in the list that HttpUtils
     * turns into headers.
     */
    public void addFormParam(String key, Object val) {
        val = val == null ? "" : val;
        if (!CommonUtils.isEmpty2(key)) {
            ParamEntry param = new ParamEntry(key, val);
            formParams.add(param);
        }
    }

    /**
     * Also blanks the base URL, so setUrl is needed before the object is reused.
     */
    public void clear() {
        jsonParams.clear();
        fileParams.clear();
        formParams.clear();
        baseUrl = "";
    }

    /**
     * A later entry with the same name overwrites an earlier one, and the HashMap keeps no order.
     */
    public Map<String, Object> getFormParamsMap() {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < formParams.size(); i++) {
            map.put(formParams.get(i).getName(), formParams.get(i).getValue());
        }
        return map;
    }

    public Map<String, Object> getJsonParamsMap() {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < jsonParams.size(); i++) {
            map.put(jsonParams.get(i).getName(), jsonParams.get(i).getValue());
        }
        return map;
    }

    public List<ParamEntry> getFileParams() {
        return fileParams;
    }

    public List<ParamEntry> getFormParams() {
        return formParams;
    }

    /**
     * Each value passes through CommonUtils.parseJsonOrSelf before being put. A JSONException is
     * printed and the result falls back to {}, which is also the output when there are no entries.
     */
    public String toJsonString() {
        String jsonStr = null;
        try {
            JSONObject jsonObject = new JSONObject();
            for (ParamEntry param : jsonParams) {
                jsonObject.put(param.getName(), CommonUtils.parseJsonOrSelf(param.getValue()));
            }
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CommonUtils.isEmpty2(jsonStr) ? "{}" : jsonStr;
    }

    @Override
    public String toString() {
        StringBuilder data = new StringBuilder();
        data.append(baseUrl);
        data.append("?");
        for (ParamEntry param : jsonParams) {
            String key = param.getName();
            Object value = param.getValue();
            data.append(key).append("=").append(value).append("&");
        }
        for (ParamEntry param : fileParams) {
            String key = param.getName();
            List<File> fsp = param.getFiles();

            data.append(key).append("=");
            if (fsp.size() > 1) {
                data.append("FILE[]");
            } else if (fsp.size() == 1) {
                data.append("FILE");
            } else {
                data.append("NO-FILE");
            }
            data.append("&");
        }
        data.deleteCharAt(data.length() - 1);
        return data.toString();
    }

    public List<ParamEntry> getJsonParams() {
        return jsonParams;
    }

    /**
     * HttpUtils uses this as the OkHttp tag: getCacheKey("GET") on base /users returns GET:/users,
     * with no query parameters, so all GETs to one base share a tag.
     */
    public String getCacheKey(String method) {
        return method + ":" + getUrl();
    }

    public String getUrl() {
        return baseUrl;
    }

    /**
     * Appends name=value pairs joined by & and drops the last character, so base /list stays /list
     * with no entries and becomes /list?page=2 with page=2. Values are written with String.valueOf
     * and also logged one per line between debug markers.
     */
    public String getUrlWithParams() {
        StringBuilder data = new StringBuilder(baseUrl);
        data.append("?");
        boolean showDebug = !jsonParams.isEmpty();
        if (showDebug) {
            logger.debug("-----------------------------------request params----------------------------------->");
        }
        for (ParamEntry param : jsonParams) {
            String key = param.getName();
            Object value = param.getValue();
            data.append(key).append("=").append(value).append("&");
            logger.debug(key + "=" + (value));
        }
        data.deleteCharAt(data.length() - 1);
        if (showDebug) {
            logger.debug("<-----------------------------------request params-----------------------------------");
        }
        return data.toString();
    }

    public void setUrl(String url) {
        baseUrl = url;
    }

    /**
     * Inner class holding either a value or a list of files under one name. The constructor chosen
     * by the argument's static type decides which, so a File passed as Object lands in value, not
     * in files.
     */
    public final class ParamEntry {

        private List<File> files = new ArrayList<File>();

        private String name;
        private Object value;

        /**
         * Repeats the exists and non-empty test, so an entry built this way can end up holding no
         * files.
         */
        public ParamEntry(String name, File value) {
            setName(name);
            if (value != null && value.exists() && value.length() != 0) {
                files.add(value);
            }
        }

        public ParamEntry(String name, List<File> value) {
            setName(name);
            if (value != null && value.size() > 0) {
                files.addAll(value);
            }
        }

        public ParamEntry(String name, Object value) {
            setName(name);
            setValue(value);
        }

        public List<File> getFiles() {
            return files;
        }

        public String getName() {
            return name;
        }

        public Object getValue() {
            return value;
        }

        protected void setName(String name) {
            if (name == null) {
                this.name = "";
            } else {
                this.name = name;
            }
        }

        protected void setValue(Object value) {
            if (value == null) {
                this.value = "";
            } else {
                this.value = value;
            }
        }

        /**
         * Two entries match when their names are equal and String.valueOf of their values match,
         * so the String "3" equals the Integer 3; file lists are not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            boolean success = false;
            if (o instanceof RequestParams.ParamEntry) {
                RequestParams.ParamEntry other = (RequestParams.ParamEntry) o;
                success = TextUtils.equals(other.getName(), getName()) &&
                        TextUtils.equals(String.valueOf(other.getValue()), String.valueOf(getValue()));
            }
            return success;
        }
    }
}
