/*
 * Builds HMAC-signed HTTP requests for a JSON API and turns the replies into org.json objects or
 * Gson-mapped types. Each request method works in the same order. It assembles the parameters or
 * body, then passes the relative url, the HTTP verb, a header map and the body bytes to
 * HmacRequestSigner and calls sign. It copies the signer's headers onto the outgoing request, adds
 * an ss-id-token bearer header when SalesToolkitConfig.cachedAccount is set, and hands off to an
 * HttpUtils call with an HttpCallback that adapts the reply to ApiCallback. The parse helpers then
 * unpack the "result" or "body" member of those JSON replies. The token is added after signing, so
 * it is never part of what the signer sees.
 */
package com.jallara.crm.jlrcrm.util.net;

import android.util.Log;

import app.endpoint.SalesToolkitConfig;

import com.google.gson.Gson;
import com.jallara.crm.jlrcrm.util.TagLogger;
import com.jallara.crm.jlrcrm.util.net.signature.HmacRequestSigner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
    /**
     * Shared by all calls, but only postForm uses it, to log request parameters at debug level.
     */
    private static final TagLogger logger = new TagLogger(HttpRequestHelper.class.getSimpleName());
    /**
     * Sends a DELETE with no body to base_url+url. The signer is given only url, so the base part
     * never enters the signature. The signature covers an empty parameter map, an empty query map
     * and a null body, and a successful reply reaches callback as a JSONObject.
     */
    public static void deleteRequest(String base_url,String url, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);
        Map<String, String> headers = new HashMap<>();
        // This map only feeds the signer; what reaches the request is whatever getHeaders returns
        // after sign, added as form params below.
        headers.put("content-type", "application/json; charset=utf-8");
        HashMap<String, Object> params2 = new HashMap<>(0);
        HashMap<String, Object> querys = new HashMap<>(0);
        HmacRequestSigner headerSigner = new HmacRequestSigner(url,"DELETE", headers, null, "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        // A signing failure is only printed, and the request still goes out with whatever headers
        // the signer holds at that point; every request method below behaves the same way.
        try {
            headerSigner.sign(params2, querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signed headers are copied only after sign, so they carry the values just
        // computed.
        for (String  key :headerSigner.getHeaders().keySet()) {
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        // Read fresh on every call, so a change to cachedAccount between calls is seen by the next
        // request; when it is null, no token header is sent.
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        if (tokenAuthorization != null) {
            params.addFormParam("ss-id-token", "bearer " + tokenAuthorization);
        }
        // HttpUtils reports back through the two methods below, which turn its ErrorResponse or
        // reply text into ApiCallback's code-and-message or JSON form.
        HttpUtils.delete(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                // A null response is dropped, and callback is not notified at all.
                if (response != null) {

                    try {
                        // If the body is not JSON or has no "msg" field, the JSONException is
                        // printed and callback gets a generic message.
                        if (response.getBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                callback.onError(response.getCode() + "", jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(response.getCode() + "", "网络异常");
                            }
                        } else {
                            callback.onError(response.getCode() + "", "网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSuccess(String data) {
                // Parsing and delivery are split. A parse failure reports code -2 through onError
                // and leaves jsonObject null, so onSuccess is skipped. An exception thrown by
                // callback.onSuccess is only printed and never turns into an onError.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (jsonObject != null) {
                    try {
                        callback.onSuccess(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Sends a GET whose requestParams are added as JSON params in the TreeMap's ascending key
     * order, and are also fed to the signer as string values. For example, {"page":1,"size":null}
     * is signed as page="1" and size="null", because String.valueOf turns null into the text null.
     */
    public static void getWithParams(String base_url,String url, final TreeMap<String, Object> requestParams, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);
        // Iterating the TreeMap's key set visits keys in ascending order, so params receives them
        // sorted.
        Set<String> keys = requestParams.keySet();
        for (String key : keys) {
            Object valueObj = requestParams.get(key);
            // Each value is handed on unchanged, including null.
            params.addJsonParam(key, valueObj != null ?  valueObj: null);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        //需要添加到签名里
        Map<String, Object> headerParamsForSign = new HashMap<>(requestParams.size());
        Set<String> keys2 = requestParams.keySet();
        for (String key : keys2) {
            headerParamsForSign.put(key, String.valueOf(requestParams.get(key)));
        }
        // The query map stays empty, so only the parameter map and headers carry request data into
        // the signature.
        HashMap<String, Object> querys = new HashMap<>(0);
        HmacRequestSigner headerSigner = new HmacRequestSigner(url,"GET", headers, null, "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        try {
            headerSigner.sign(headerParamsForSign, querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signer's headers are copied only after sign has filled them in.
        for (String  key :headerSigner.getHeaders().keySet()) {
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        if (tokenAuthorization != null) {
            params.addFormParam("ss-id-token", "bearer " + tokenAuthorization);
        }
        // get2 is the same HttpUtils call that getRequest uses.
        HttpUtils.get2(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                if (response != null) {

                    try {
                        if (response.getBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                callback.onError(response.getCode() + "", jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(response.getCode() + "", "网络异常");
                            }
                        } else {
                            callback.onError(response.getCode() + "", "网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSuccess(String data) {
                // Parse and delivery share one try block. Unlike deleteRequest, an exception
                // thrown by callback.onSuccess is caught here and reported as a -2 onError, so
                // callback can receive both calls for one reply.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Sends a GET with no parameters and parses a successful body as a JSON array, delivered
     * through onSuccessArray. A reply that is a JSON object fails that parse and becomes a -2
     * onError.
     */
    public static void getRequest(String base_url,String url, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        HashMap<String, Object> params2 = new HashMap<>(0);
        HashMap<String, Object> querys = new HashMap<>(0);
        HmacRequestSigner headerSigner = new HmacRequestSigner(url,"GET", headers, null, "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        try {
            // Both maps are empty and the body is null, so the signature rests on the url, the
            // verb and the header map.
            headerSigner.sign(params2, querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (String  key :headerSigner.getHeaders().keySet()) {
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        if (tokenAuthorization != null) {
            // This header name is written in mixed case, while every other method writes
            // ss-id-token in lower case.
            params.addFormParam("SS-Id-Token", "bearer " + tokenAuthorization);
        }
        HttpUtils.get2(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                // The raw error body is passed on as the message, with no "msg" lookup. A null
                // response makes getCode throw inside this try, so the exception is printed and
                // callback is not called.
                try {
                    callback.onError(response.getCode()+"", response.getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // A body like {"a":1} is not an array, so this throws and the catch below
                    // reports -2.
                    JSONArray jsonObject = new JSONArray(data);
                    callback.onSuccessArray(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * POSTs requestBody as a JSON array. The signed headers are sent as real request headers
     * through rootMap rather than as form params. The signer gets empty parameter and query maps,
     * so the body bytes carry the request data into the signature.
     */
    public static void postList(String base_url,String url, final List<TreeMap<String, Object>> requestBody, final ApiCallback callback) {
        Map<String, String> rootMap = new HashMap<>();
        // Given only to the signer; rootMap, filled from the signer's output, is what goes out as
        // headers.
        Map<String, String> headers = new HashMap<>();
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;

        // Logs the full url and, below, the whole request JSON at error level. The token itself is
        // masked as *** and never written out.
        Log.e("adazx","url="+base_url+url);
        Log.e("adazx","tokenAuthorization="+(tokenAuthorization != null ? "***" : null));



        headers.put("content-type", "application/json; charset=utf-8");
        String keyId = "YOUR_KEY_ID";
        String accessKey = "YOUR_ACCESS_KEY";
        byte[] contentB = null;

        //转为字节数组

      final  String requestParamJson = new Gson().toJson(requestBody);
        Log.e("adazx","doMyPostObject=requestParamJson="+requestParamJson);
        // The signer gets Gson's UTF-8 JSON of requestBody, while postJsonList is handed the list
        // itself. The signed bytes are therefore the ones Gson produces here.
        contentB = requestParamJson.getBytes(StandardCharsets.UTF_8);
        Map<String, Object> headerParams = new HashMap<String, Object>(0);
        Map<String, Object> filterQueryParams = new HashMap<String, Object>(0); //需要添加到签名里
        HmacRequestSigner headerSigner = new HmacRequestSigner(url, "POST", headers, contentB, keyId, accessKey);
        try {
            // Empty parameter and query maps mean no extra key-value pairs are added to the
            // signature beyond headers and body.
            headerSigner.sign(headerParams, filterQueryParams);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (String  key :headerSigner.getHeaders().keySet()) {
            // Every value is stored through String.valueOf, so rootMap holds only strings whatever
            // type the signer keeps.
            rootMap.put(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }

        if (tokenAuthorization != null) {
            // Added after the signed headers were copied, so if the signer ever returned this key,
            // the token value would replace it.
            rootMap.put("ss-id-token", "bearer " + tokenAuthorization);
            Log.i("doMyPostObject", "ss-id-token=***");
        }
        HttpUtils.postJsonList(base_url+url, requestBody, rootMap, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                try {
                    // As in getRequest, the raw body becomes the message, and a null response ends
                    // in the catch with no callback.
                    callback.onError(response.getCode()+"", response.getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // A reply that is not a JSON object, including a JSON array, reports -2
                    // through onError.
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Same steps as postList, but the body is one JSON object. Because requestBody is a TreeMap,
     * Gson writes its keys in ascending order; for example, entries put as b=2 then a=1 are signed
     * as {"a":1,"b":2}.
     */
    public static void postObject(String base_url,String url, final TreeMap<String, Object> requestBody, final ApiCallback callback) {
        Map<String, String> rootMap = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;

        Log.e("adazx","url="+base_url+url);
        Log.e("adazx","tokenAuthorization="+(tokenAuthorization != null ? "***" : null));



        headers.put("content-type", "application/json; charset=utf-8");
        String keyId = "YOUR_KEY_ID";
        String accessKey = "YOUR_ACCESS_KEY";
        byte[] contentB = null;

        //转为字节数组

      final  String requestParamJson = new Gson().toJson(requestBody);
        Log.e("adazx","doMyPostObject=requestParamJson="+requestParamJson);
        // The signed bytes are UTF-8, so non-ASCII text in values is signed in that encoding.
        contentB = requestParamJson.getBytes(StandardCharsets.UTF_8);
        Map<String, Object> headerParams = new HashMap<String, Object>(0);
        Map<String, Object> filterQueryParams = new HashMap<String, Object>(0); //需要添加到签名里
        HmacRequestSigner headerSigner = new HmacRequestSigner(url, "POST", headers, contentB, keyId, accessKey);
        try {
            // The body is the only request data that enters the signature; both maps stay empty.
            headerSigner.sign(headerParams, filterQueryParams);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Copying starts only after sign has run, so the values include the signature just
        // computed.
        for (String  key :headerSigner.getHeaders().keySet()) {
            rootMap.put(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }

        if (tokenAuthorization != null) {
            rootMap.put("ss-id-token", "bearer " + tokenAuthorization);
            Log.i("doMyPostObject", "ss-id-token=***");
        }

        // postJsonMap receives the TreeMap itself, not the JSON string that was signed.
        HttpUtils.postJsonMap(base_url+url, requestBody, rootMap, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                try {
                    callback.onError(response.getCode()+"", response.getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Exceptions from callback.onSuccess fall into the same catch as parse errors
                    // and are also reported as -2.
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }







    /**
     * PUTs requestBody as a JSON array, signed over Gson's UTF-8 bytes of it under the relative
     * url. Unlike postList and postObject, no separate header map is kept, and nothing is logged
     * except the masked token line.
     */
    public static void putList(String base_url,String url,  final List<TreeMap<String, Object>> requestBody,  final ApiCallback callback) {
        // this map is both signed and sent as the request headers
        Map<String, String> rootMap = new HashMap<>();

        // rootMap is given to the signer as its header map, and the signed headers are then
        // written back into it. Any key added before sign can change what is signed.
        rootMap.put("content-type", "application/json; charset=utf-8");

        String keyId = "YOUR_KEY_ID";
        String accessKey = "YOUR_ACCESS_KEY";
        byte[] contentB = null;
        //转为字节数组
        String requestParamJson = new Gson().toJson(requestBody);
        // Gson serializes each TreeMap in the list with its keys ascending, so the signed array is
        // key-sorted within each element.
        contentB = requestParamJson.getBytes(StandardCharsets.UTF_8);
        Map<String, Object> headerParams = new HashMap<String, Object>(0);
        Map<String, Object> filterQueryParams = new HashMap<String, Object>(0); //需要添加到签名里
        HmacRequestSigner headerSigner = new HmacRequestSigner(url, "PUT", rootMap, contentB, keyId, accessKey);
        try {
            // The signer reads rootMap before the token is put into it, so the token stays outside
            // the signature here too.
            headerSigner.sign(headerParams, filterQueryParams);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If getHeaders reports keys already in rootMap, this put overwrites them with the
        // signer's string form.
        for (String  key :headerSigner.getHeaders().keySet()) {
            rootMap.put(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;

        if (tokenAuthorization != null) {
            rootMap.put("ss-id-token", "bearer " + tokenAuthorization);
            Log.i("doMyPostObject", "ss-id-token=***");
        }

        // putJsonList gets the list object; the JSON signed above was made from that same list.
        HttpUtils.putJsonList(base_url+url, requestBody, rootMap, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                try {
                    callback.onError(response.getCode()+"", response.getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // A reply that is not a JSON object, or a throwing onSuccess, ends in a -2
                    // onError.
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }




    /**
     * POSTs requestBody as a JSON object assembled in RequestParams. The signature is computed
     * over params.toJsonString() before any header is added to params, so the header form params
     * added afterward are not in the signed bytes.
     */
    public static void postForm(String base_url,String url, final TreeMap<String, Object> requestBody, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);

        Set<String> keys = requestBody.keySet();
        // The banner lines are printed only when there is at least one parameter; an empty map
        // logs nothing.
        if (!keys.isEmpty()) {
            logger.debug("-----------------------------------request params----------------------------------->");
        }
        for (String key : keys) {
            Object obj = requestBody.get(key);
            // Logs every parameter value in clear text at debug level, in ascending key order.
            logger.debug(key + "=" + requestBody.get(key));
            params.addJsonParam(key, obj != null ?  obj: null);
        }
        if (!keys.isEmpty()) {
            logger.debug("<-----------------------------------request params-----------------------------------");
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");//需要添加到签名里
        HashMap<String, Object> querys = new HashMap<>(0);

        // The body bytes are taken here, once, so anything added to params after this line does
        // not change what is signed.
        HmacRequestSigner headerSigner = new HmacRequestSigner(url, "POST", headers, params.toJsonString().getBytes(StandardCharsets.UTF_8), "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        try {
            // A fresh empty map is passed, so no extra parameters enter the signature.
            headerSigner.sign(new HashMap<>(0), querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (String  key :headerSigner.getHeaders().keySet()) {
            // Header values go in as form params after the body was fixed for signing.
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        if (tokenAuthorization != null) {
            params.addFormParam("ss-id-token", "bearer " + tokenAuthorization);
        }
        // postJson sends params; its error handler below is the only one that falls back to a
        // "message" field.
        HttpUtils.postJson(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                if (response != null) {

                    try {
                        // A null body skips parsing, and the status code goes out with the generic
                        // message.
                        if (response.getBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                // Uses "msg" when it is present and otherwise "message". For
                                // example, {"message":"x"} reports "x". If neither key exists,
                                // callback gets a generic message.
                                String msg = !jsonObject.has("msg") ? "message" : "msg";
                                callback.onError(response.getCode() + "", jsonObject.getString(msg));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(response.getCode() + "", "网络异常");
                            }
                        } else {
                            callback.onError(response.getCode() + "", "网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Exceptions from callback.onSuccess are caught with parse errors and reported
                    // as -2.
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The PUT counterpart of postForm, without the debug logging. Its error handler reads only
     * "msg", so an error body like {"message":"x"} lands in the JSONException branch and reports
     * the generic message.
     */
    public static void putForm(String base_url,String url, final TreeMap<String, Object> requestBody, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);

        Set<String> keys = requestBody.keySet();
        for (String key : keys) {
            Object obj = requestBody.get(key);
            // Values, null included, go in unchanged, in ascending key order.
            params.addJsonParam(key, obj != null ?  obj: null);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");//需要添加到签名里
        HashMap<String, Object> querys = new HashMap<>(0);
        // The signed bytes are the params JSON taken before the header form params are added, as
        // in postForm.
        HmacRequestSigner headerSigner = new HmacRequestSigner(url,"PUT", headers, params.toJsonString().getBytes(StandardCharsets.UTF_8), "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        try {
            headerSigner.sign(new HashMap<>(0), querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (String  key :headerSigner.getHeaders().keySet()) {
            // The signed headers become form params only after the body bytes above were already
            // signed.
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        // As in every other method, a null cachedAccount sends no token.
        if (tokenAuthorization != null) {
            params.addFormParam("ss-id-token", "bearer " + tokenAuthorization);
        }
        HttpUtils.putJson(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                if (response != null) {

                    try {
                        if (response.getBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                // A body without "msg" makes getString throw a JSONException,
                                // caught just below.
                                callback.onError(response.getCode() + "", jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(response.getCode() + "", "网络异常");
                            }
                        } else {
                            callback.onError(response.getCode() + "", "网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Any JSON array or non-JSON reply, or a throwing onSuccess, becomes a -2
                    // onError.
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Maps the "result" member to cls with Gson. Its text comes from optString, so a nested object
     * arrives as its JSON string. For example, {"result":{"id":5}} with a class holding an int id
     * gives an instance whose id is 5. A null or empty object, or an exception from Gson, gives
     * null.
     */
    public static <T> T parseResult(JSONObject jsonObject, Class<T> cls) {
        if (null == jsonObject || jsonObject.length() == 0) {
            return null;
        }

        T data = null;
        try {
            Gson gson = new Gson();
            // A missing "result" makes optString return an empty string, which is handed to Gson
            // as it is.
            data = gson.fromJson(jsonObject.optString("result"), cls);
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }

        if (data != null) {
            return data;
        }

        return null;
    }

    /**
     * Shorthand for parseListField with field name "list", reading the array at result.list.
     */
    public static <T> ArrayList<T> parseList(JSONObject jsonObject,Class<T> cls) {
        return  parseListField(jsonObject, "list", cls);
    }

    /**
     * Reads the array at result.<fieldName> and maps each element to cls. A null or empty input
     * gives null, while any failure inside gives an ArrayList of the items mapped so far, possibly
     * empty.
     */
    public static <T> ArrayList<T> parseListField(JSONObject jsonObject, String fieldName, Class<T> cls) {
        if (null == jsonObject || jsonObject.length() == 0) {
            return null;
        }
        // Created before the try, so every failure path below still returns this list rather than
        // null.
        ArrayList<T> dataList = new ArrayList<T>();
        try {
            // If "result" is absent or not an object, resultObject is null and the next call
            // throws into the catch, leaving the list empty.
            JSONObject resultObject = jsonObject.optJSONObject("result");
            JSONArray jsonList = resultObject.optJSONArray(fieldName);
            Gson gson = new Gson();
            for (int i = 0; i < jsonList.length(); i++) {
                // An element that is not a JSON object gives null from optJSONObject, so toString
                // throws and the list stops before it. For [{"a":1},5,{"a":2}], only the first
                // item is kept.
                T data = gson.fromJson(jsonList.optJSONObject(i)
                        .toString(), cls);
                dataList.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Reads a top-level "result" array and maps each element to cls. Unlike parseListField, it
     * returns null for an empty array and for any failure, and a failure partway through discards
     * the items already mapped.
     */
    public static <T> ArrayList<T> parseResultList(JSONObject jsonObject, Class<T> cls) {
        if (null == jsonObject || jsonObject.length() == 0) {
            return null;
        }

        try {
            JSONArray jsonList = jsonObject.optJSONArray("result");
            // Created inside the try, so it is lost if a later element fails to map.
            ArrayList<T> dataList = new ArrayList<T>();
            Gson gson = new Gson();
            for (int i = 0; i < jsonList.length(); i++) {
                T data = gson.fromJson(jsonList.optJSONObject(i)
                        .toString(), cls);
                dataList.add(data);
            }

            // An array of length zero falls through to the null return below.
            if (dataList.size() > 0) {
                return dataList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the raw "body" member exactly as org.json holds it: a JSONObject, a JSONArray, a
     * String, a number, a Boolean or JSONObject.NULL for an explicit null. A null object, an empty
     * object or a missing key gives null.
     */
    public static Object getBody(JSONObject jsonObject) {

        if (null == jsonObject || jsonObject.length() == 0) {
            return null;
        }

        try {
            // opt returns null for a missing key instead of throwing.
            Object obj = jsonObject.opt("body");
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 读取HttpResponse的内容为字符串
     */
    public static String readResponseBody(HttpResponse response) {
        // A null response returns null at once, before the entity is touched.
        if (response == null) {
            return null;
        }
        String data = null;
        HttpEntity entity = response.getEntity();
        InputStream is = null;
        // A response without an entity makes getContent throw, and the catch prints it. The method
        // then returns null, because data is still unset at that point.
        try {
            is = entity.getContent();
            // Uses the platform default charset, and readLine drops line terminators, so a body
            // "a\nb" comes back as "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            // Set to an empty string only after the stream opened. A failure while reading
            // therefore returns the lines read so far, while a failure before this point returns
            // null.
            data = "";
            while ((line = reader.readLine()) != null) {
                data = data + line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether reading succeeded or failed; the reader
            // wrapping it is not closed separately.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty entity returns an empty string, not null.
        return data;
    }


    /**
     * Uploads each fileMap entry as a file part through HttpUtils.uploadFiles, signing a POST over
     * params.toJsonString() with a JSON content-type. Each value is cast to File, so a non-File
     * value throws ClassCastException before anything is sent, while a null value is passed on as
     * null.
     */
    public static void postFiles(String base_url,String url, final Map<String, Object> fileMap, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);

        Set<String> keys = fileMap.keySet();
        for (String key : keys) {
            Object obj = fileMap.get(key);
            params.addFile(key, (File) obj );
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");//需要添加到签名里
        HashMap<String, Object> querys = new HashMap<>(0);

        // The signed bytes come from params.toJsonString() after the files were added and before
        // any header is.
        HmacRequestSigner headerSigner = new HmacRequestSigner(url, "POST", headers, params.toJsonString().getBytes(StandardCharsets.UTF_8), "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        try {
            headerSigner.sign(new HashMap<>(0), querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (String  key :headerSigner.getHeaders().keySet()) {
            // Signed headers become form params on the same RequestParams that carries the files.
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        if (tokenAuthorization != null) {
            params.addFormParam("ss-id-token", "bearer " + tokenAuthorization);
        }
        // The error and success handling below follow the "msg"-based pattern of deleteRequest and
        // putForm.
        HttpUtils.uploadFiles(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                if (response != null) {

                    try {
                        if (response.getBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                callback.onError(response.getCode() + "", jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(response.getCode() + "", "网络异常");
                            }
                        } else {
                            callback.onError(response.getCode() + "", "网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSuccess(String data) {
                try {
                    // A reply that is not a JSON object, or a throwing onSuccess, reports -2
                    // through onError.
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Signed with "PUT" and sent as PUT, with the same multipart body that postFiles sends. The
     * value rules are the same as in postFiles.
     */
    public static void putFiles(String base_url,String url, final Map<String, Object> fileMap, final ApiCallback callback) {
        RequestParams params =new RequestParams(base_url+url);

        Set<String> keys = fileMap.keySet();
        for (String key : keys) {
            Object obj = fileMap.get(key);
            params.addFile(key, (File) obj );
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");//需要添加到签名里
        HashMap<String, Object> querys = new HashMap<>(0);

        // Only the verb given to the signer and the HttpUtils call differ from postFiles; the
        // signed bytes are taken at the same point.
        HmacRequestSigner headerSigner = new HmacRequestSigner(url, "PUT", headers, params.toJsonString().getBytes(StandardCharsets.UTF_8), "YOUR_KEY_ID", "YOUR_ACCESS_KEY");
        try {
            headerSigner.sign(new HashMap<>(0), querys);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (String  key :headerSigner.getHeaders().keySet()) {
            params.addFormParam(key,String.valueOf(headerSigner.getHeaders().get(key)));
        }
        String tokenAuthorization = SalesToolkitConfig.cachedAccount;
        if (tokenAuthorization != null) {
            params.addFormParam("ss-id-token", "bearer " + tokenAuthorization);
        }
        // HttpUtils.putFiles sends the request. A null response is dropped without a callback, and
        // a non-object reply reports -2, as in postFiles.
        HttpUtils.putFiles(params, new HttpCallback() {
            @Override
            public void onError(ErrorResponse response) {
                if (response != null) {

                    try {
                        if (response.getBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getBody());
                                callback.onError(response.getCode() + "", jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError(response.getCode() + "", "网络异常");
                            }
                        } else {
                            callback.onError(response.getCode() + "", "网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    callback.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onError("-2", "网络异常，请稍后重试");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

}
