/*
 * Sends HTTP requests through one lazily created OkHttpClient and hands every outcome back on the
 * Android main thread. Each public static entry point fetches the shared instance and calls a
 * private builder. The builder copies RequestParams form entries into headers, sets the URL, tags
 * the request with a method-plus-URL string and attaches a body. enqueue then runs the call
 * asynchronously, reads the response to a string and routes it through deliverSuccess or
 * deliverError to a main-looper Handler. Tags let cancelTag stop queued or running calls that
 * share one key, while cancelAll stops everything on the client's dispatcher.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.os.Handler;
import android.os.Looper;

import com.jallara.crm.jlrcrm.util.CommonUtils;
import com.jallara.crm.jlrcrm.util.TagLogger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpUtils {

    private final static String TAG = "OkHttpUtils";

    private TagLogger logger = new TagLogger(HttpUtils.class.getSimpleName());

    /**
     * Written once inside the class lock in getInstance; volatile makes the fully built instance
     * visible to threads that read it without taking the lock.
     */
    private static volatile HttpUtils instance;
    /**
     * Shared by every request, so all calls go through one dispatcher, which is the one
     * cancelAllRequests and cancelByTag act on.
     */
    private OkHttpClient client;

    /**
     * Bound to the main looper, so every HttpCallback method runs on the UI thread no matter which
     * OkHttp worker thread finished the call.
     */
    private Handler mainHandler;

    private HttpUtils() {
        // Connect and read each time out after 15 seconds, and HttpInterceptor is added as an
        // application interceptor that sees every request this client sends.
        client = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpInterceptor())
                .build();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 通过单例模式获取HttpUtils对象
     *
     * @return HttpUtils
     */
    private static HttpUtils getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each building a client.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 对外暴露的表单POST请求方法
     *
     * @param params   请求参数
     * @param callBack 网络回调结果
     */
    public static void post(RequestParams params, HttpCallback callBack) {
        // Form-encoded POST: the body carries the json-list entries as url-encoded fields, not as
        // JSON.
        getInstance().postRequest(params, callBack, false);
    }

    /**
     * 对外暴露的多文件上传方法
     *
     * @param params   请求参数
     * @param callBack 网络回调结果
     */
    public static void uploadFiles(RequestParams params, HttpCallback callBack) {
        // Multipart body with a text part per json-list entry and a file part per file; putFiles
        // sends the same body with PUT.
        getInstance().postFileRequest(params, callBack, "POST");
    }

    public static void putFiles(RequestParams params, HttpCallback callBack) {
        getInstance().postFileRequest(params, callBack, "PUT");
    }

    /**
     * Same path as post, but the body is RequestParams.toJsonString() sent as application/json.
     */
    public static void postJson(RequestParams params, HttpCallback callBack) {
        getInstance().postRequest(params, callBack, true);
    }

    /**
     * Gson turns the list into a JSON array body; headMap entries become headers and headMap may
     * be null.
     */
    public static void postJsonList(String url, List<TreeMap<String, Object>> params, Map<String, String> headMap,
                                    HttpCallback callBack) {
        getInstance().postJsonListRequest(url, params, headMap, callBack);
    }

    public static void postJsonMap(String url, TreeMap<String, Object> params, Map<String, String> headMap,
                                   HttpCallback callBack) {
        getInstance().postJsonMapRequest(url, params, headMap, callBack);
    }

    /**
     * 对外暴露的表单PUT请求方法
     *
     * @param params   请求参数
     * @param callBack 网络回调结果
     */
    public static void put(RequestParams params, HttpCallback callBack) {
        getInstance().putRequest(params, callBack, false);
    }

    /**
     * 对外暴露的单文件PUT上传方法
     *
     * @param params   请求参数
     * @param callBack 网络回调结果
     */
    public static void uploadFile(RequestParams params, HttpCallback callBack) {
        getInstance().uploadFileRequest(params, callBack);
    }

    public static void putJson(RequestParams params, HttpCallback callBack) {
        getInstance().putRequest(params, callBack, true);
    }

    public static void putJsonList(String url, List<TreeMap<String, Object>> params, Map<String, String> headMap,
                                   HttpCallback callBack) {
        getInstance().putJsonListRequest(url, params, headMap, callBack);
    }

    /**
     * Headers are added first, then the tag from getCacheKey: a base URL of /orders is tagged
     * PUT:/orders, and cancelTag needs that exact string.
     */
    private void putRequest(RequestParams params, final HttpCallback callback, boolean json) {
        Request.Builder builder = new Request.Builder();
        addParams(params, builder);
        builder.url(params.getUrl());
        builder.tag(params.getCacheKey("PUT"));
        builder.put(buildRequestBody(params, json));
        enqueue(builder.build(), callback);
    }

    /**
     * Sends only the first file of the first file entry as a raw PUT body typed by
     * CommonUtils.getFileMimeType. At least one file entry holding a file is required, or get(0)
     * throws before anything is sent. Other file entries and the json-list entries are not sent,
     * and the tag uses the POSTFILE prefix.
     */
    private void uploadFileRequest(RequestParams param, final HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        File file = param.getFileParams().get(0).getFiles().get(0);
        RequestBody multipartBody = RequestBody.create(
                MediaType.parse(CommonUtils.getFileMimeType(file)), file);
        addParams(param, builder);
        builder.url(param.getUrl());
        builder.tag(param.getCacheKey("POSTFILE"));
        builder.put(multipartBody);
        enqueue(builder.build(), callback);
    }

    private void putJsonListRequest(String url, List<TreeMap<String, Object>> params, Map<String, String> headMap,
                                    final HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        addHeaders(headMap, builder);
        builder.url(url);
        // This PUT is tagged with the POST: prefix, so cancelTag("POST:" + url) also reaches it
        // alongside the POST JSON calls to the same URL.
        builder.tag("POST:" + url);
        builder.put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new com.google.gson.Gson().toJson(params))
        );
        enqueue(builder.build(), callback);
    }


    private void postJsonListRequest(String url, List<TreeMap<String, Object>> params, Map<String, String> headMap,
                                     final HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        addHeaders(headMap, builder);
        builder.url(url);
        builder.tag("POST:" + url);
        builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new com.google.gson.Gson().toJson(params))
        );
        enqueue(builder.build(), callback);
    }

    /**
     * Gson writes the map as a JSON object in TreeMap iteration order, so keys appear sorted in
     * the body.
     */
    private void postJsonMapRequest(String url, TreeMap<String, Object> params, Map<String, String> headMap,
                                    final HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        addHeaders(headMap, builder);
        builder.url(url);
        builder.tag("POST:" + url);
        builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new com.google.gson.Gson().toJson(params))
        );
        enqueue(builder.build(), callback);
    }

    /**
     * Builds a multipart/form-data body. Each json-list entry first becomes a text part through
     * String.valueOf. Then every file of every file entry becomes a part under that entry's name,
     * with the file's own name and MIME type. An addFiles entry holding three files therefore
     * yields three parts that share one field name.
     */
    private void postFileRequest(RequestParams params, final HttpCallback callback, String method) {
        Request.Builder builder = new Request.Builder();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < params.getJsonParams().size(); i++) {
            multipartBuilder.addFormDataPart(params.getJsonParams().get(i).getName(), String.valueOf(params.getJsonParams().get(i).getValue()));
        }
        for (int i = 0; i < params.getFileParams().size(); i++) {
            RequestParams.ParamEntry paramEntry = params.getFileParams().get(i);
            for (int j = 0; j < paramEntry.getFiles().size(); j++) {
                File file = paramEntry.getFiles().get(j);
                String mimeType = CommonUtils.getFileMimeType(file);
                multipartBuilder.addFormDataPart(paramEntry.getName(), paramEntry.getFiles().get(j).getName(),
                        RequestBody.create(
                                MediaType.parse(mimeType),
                                file));
            }
        }
        addParams(params, builder);
        builder.url(params.getUrl());
        builder.tag(params.getCacheKey("POSTFILE"));
        // The method arrives as POST or PUT from uploadFiles and putFiles; builder.method lets one
        // body-building path serve both verbs.
        builder.method(method, multipartBuilder.build());
        enqueue(builder.build(), callback);
    }

    /**
     * GET with no body; the json-list entries are appended to the URL as a query string.
     */
    public static void get2(RequestParams params, final HttpCallback callback) {
        getInstance().getRequest(params, callback);
    }

    public static void delete(RequestParams params, final HttpCallback callback) {
        getInstance().deleteRequest(params, callback, false);
    }

    public static void deleteJson(RequestParams params, final HttpCallback callback) {
        getInstance().deleteRequest(params, callback, true);
    }

    private void getRequest(RequestParams params, HttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        addParams(params, builder);
        // For base /list with page=2 and size=10 this gives /list?page=2&size=10, while the tag
        // stays GET:/list without the query.
        builder.url(params.getUrlWithParams());
        builder.tag(params.getCacheKey("GET"));
        enqueue(builder.build(), callback);
    }

    private void postRequest(RequestParams params, final HttpCallback callback, boolean json) {
        Request.Builder builder = new Request.Builder();
        addParams(params, builder);
        builder.url(params.getUrl());
        builder.tag(params.getCacheKey("POST"));
        builder.post(buildRequestBody(params, json));
        enqueue(builder.build(), callback);
    }

    public static void cancelAll() {
        getInstance().cancelAllRequests();
    }

    /**
     * tag must be non-null, since equals is called on it; every request here is tagged with a
     * String, so pass the same method-plus-URL string.
     */
    public static void cancelTag(Object tag) {
        getInstance().cancelByTag(tag);
    }

    private void deleteRequest(RequestParams params, final HttpCallback callback, boolean json) {
        Request.Builder builder = new Request.Builder();
        addParams(params, builder);
        builder.url(params.getUrl());
        builder.tag(params.getCacheKey("DELETE"));
        // With no json-list entries a bodyless DELETE is sent; otherwise the entries go into a
        // form or JSON body as chosen by json.
        if (params.getJsonParams().size() == 0) {
            builder.delete();
        } else {
            builder.delete(buildRequestBody(params, json));
        }

        enqueue(builder.build(), callback);
    }

    /**
     * 构建请求体
     */
    private RequestBody buildRequestBody(RequestParams params, boolean json) {
        // JSON branch: toJsonString serialises the json-list entries and yields {} when there are
        // none.
        if (json) {
            return RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    params.toJsonString());
        } else {
            // Form branch: entries become url-encoded fields in insertion order with duplicates
            // kept; with no entries the form body is empty.
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < params.getJsonParams().size(); i++) {
                builder.add(params.getJsonParams().get(i).getName(),
                        String.valueOf(params.getJsonParams().get(i).getValue()));
            }
            return builder.build();
        }
    }

    /**
     * Every entry of getFormParams is sent as a request header, value via String.valueOf;
     * addHeader keeps repeated names instead of replacing them.
     */
    private void addParams(RequestParams params, Request.Builder builder) {
        for (int i = 0; i < params.getFormParams().size(); i++) {
            builder.addHeader(params.getFormParams().get(i).getName(), String.valueOf(params.getFormParams().get(i).getValue()));
        }
    }

    private void addHeaders(Map<String, String> params, Request.Builder builder) {
        // A null or empty map adds no headers.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                builder.addHeader(key, String.valueOf(params.get(key)));
            }
        }
    }

    private void cancelAllRequests() {
        Dispatcher dispatcher = client.dispatcher();
        // Cancelled enqueued calls end in onFailure, so their callbacks receive onError.
        dispatcher.cancelAll();
    }

    private void cancelByTag(Object tag) {
        Dispatcher dispatcher = client.dispatcher();
        // Holds the dispatcher's monitor while scanning queued calls and then running calls, so
        // both lists are checked under one lock.
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }

            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }

    }

    /**
     * Every outcome ends in exactly one deliverSuccess or deliverError: transport failures,
     * non-2xx responses and exceptions while reading the body all become an ErrorResponse.
     */
    private void enqueue(Request request, final HttpCallback callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(HttpUtils.this, new ErrorResponse(e), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result;
                    // A missing body is read as an empty string, so the success result and the
                    // error body are never null.
                    if (response.body() == null) {
                        result = "";
                    } else {
                        result = response.body().string();
                    }

                    int code = response.code();
                    // isSuccessful means a 2xx code; any other code, such as 404, becomes an
                    // ErrorResponse carrying that code and the body text.
                    if (response.isSuccessful()) {

                        deliverSuccess(HttpUtils.this, result, callBack);
                    } else {
                        ErrorResponse error = new ErrorResponse();
                        error.setCode(response.code());
                        error.setBody(result);
                        deliverError(HttpUtils.this, error, callBack);
                    }
                } catch (Exception e) {
                    // Reading the body can throw, for example when the stream breaks part way;
                    // this is reported as an error instead of escaping into OkHttp.
                    deliverError(HttpUtils.this, new ErrorResponse(e), callBack);
                }
            }
        });
    }

    /**
     * Runs later on the main thread; a null callback means the result is dropped silently.
     */
    private void postSuccess(final String result, final HttpCallback callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });

    }

    private void postError(final ErrorResponse error, final HttpCallback callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(error);
                }
            }
        });
    }

    /**
     * Static bridges that the anonymous Callback uses to reach this instance's main-thread posting
     * methods.
     */
    static void deliverSuccess(final HttpUtils o, final String result,
                               final HttpCallback mCallback) {
        o.postSuccess(result, mCallback);
    }

    static void deliverError(final HttpUtils o, final ErrorResponse error,
                             final HttpCallback mCallback) {
        o.postError(error, mCallback);
    }

}
