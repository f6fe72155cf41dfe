/*
 * Builds AWS API Gateway clients for two service interfaces and turns their JSON responses into
 * model objects. Both client getters sign with the same fixed key pair and region, apply identical
 * timeouts and return a fresh client on every call. loadMetaData fetches one kind of metadata on a
 * background thread and stores the parsed result in static fields of SalesToolkitConfig, using the
 * parse helpers below. Each parse helper runs Gson from createGson, so JSON null strings become
 * "", over org.json values. Each one catches every exception, prints it and returns null, an empty
 * list or a partial list instead of throwing.
 */
package com.jallara.crm.jlrcrm.api;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jallara.crm.jlrcrm.bean.ActivityListBean;
import com.jallara.crm.jlrcrm.bean.Brand;
import com.jallara.crm.jlrcrm.bean.Meta;
import com.jallara.crm.jlrcrm.bean.Meta11;
import com.jallara.crm.jlrcrm.bean.Meta8;
import com.jallara.crm.jlrcrm.bean.Order;
import com.jallara.crm.jlrcrm.bean.Province;
import com.jallara.crm.jlrcrm.bean.Reason;
import com.jallara.crm.jlrcrm.model.CommonRespBody;
import com.jallara.crm.jlrcrm.model.InstkappClient;
import com.jallara.crm.jlrcrm.model.LmsraappClient;

import java.io.IOException;
import java.util.ArrayList;

import app.endpoint.SalesToolkitConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {

    /**
     * The credentials providers below return these constants unchanged, and region is passed to
     * both client factories.
     */
    private static final String accessKeyId = "YOUR_AWS_ACCESS_KEY_ID",
            secretKey = "YOUR_AWS_SECRET_KEY",
            region = "cn-north-1";

    public static LmsraappClient getLmsraappClient() {
        // The anonymous provider always hands back the same key pair, so there is nothing to
        // reload and refresh() is left empty.
        ApiClientFactory factory = new ApiClientFactory().region(region).credentialsProvider(new AWSCredentialsProvider() {
            @Override
            public void refresh() {

            }

            @Override
            public AWSCredentials getCredentials() {
                return new AWSCredentials() {
                    @Override
                    public String getAWSAccessKeyId() {
                        return accessKeyId;
                    }

                    @Override
                    public String getAWSSecretKey() {
                        return secretKey;
                    }
                };
            }
        });
        // Socket and connection timeouts are in milliseconds, so 30 * 1000 gives 30 seconds each,
        // with at most 30 connections per client.
        factory.clientConfiguration(new ClientConfiguration().withSocketTimeout(30 * 1000).withMaxConnections(30).withConnectionTimeout(30 * 1000));
        // build() returns an implementation of the interface; each call makes a new factory and
        // client, so nothing is reused between requests.
        final LmsraappClient client = factory.build(LmsraappClient.class);
        return client;
    }

    /**
     * Returns the "resp" field of the JSON error body, e.g. {"resp":"x"} gives "x". If the body is
     * not JSON the default message is kept, and JSON without "resp" gives an empty string from
     * optString.
     */
    public static String getErrorMessage(ApiClientException exception) {
        String errMsg = "网络异常，请稍后重试";
        try {
            JSONObject jsonObject = new JSONObject(exception.getErrorMessage());
            errMsg = jsonObject.optString("resp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errMsg;
    }

    // Reads JSON null values of String fields as empty strings.
    public static class NullStringEmptyTypeAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so every non-String
            // field falls through to Gson's normal adapters.
            if (type.getRawType() != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullToEmptyStringAdapter();
        }
    }


    /**
     * Reading turns JSON null into "", while writing keeps a Java null as JSON null, so a JSON
     * null that is read and then re-serialised comes back as "" rather than null.
     */
    public static class NullToEmptyStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // nextNull consumes the null token so the reader moves past it before "" is returned.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a numeric token and returns its text, so 42 in a String
            // field reads as "42"; an object or array token throws.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    /**
     * A new Gson is built on every call, so each parse helper, and each array element in the list
     * helpers, gets its own instance; registering a factory makes the adapter apply to String
     * fields at any depth of the model.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory())
                .create();
    }

    /**
     * Same credentials, region and timeouts as getLmsraappClient, but for the other service
     * interface.
     */
    public static InstkappClient getInstkappClient() {
        ApiClientFactory factory = new ApiClientFactory().region(region)
                .credentialsProvider(new AWSCredentialsProvider() {
                    @Override
                    public void refresh() {

                    }

                    @Override
                    public AWSCredentials getCredentials() {
                        return new AWSCredentials() {
                            @Override
                            public String getAWSAccessKeyId() {
                                return accessKeyId;
                            }

                            @Override
                            public String getAWSSecretKey() {
                                return secretKey;
                            }
                        };
                    }
                });
        factory.clientConfiguration(new ClientConfiguration()
                .withSocketTimeout(30 * 1000)
                .withMaxConnections(30)
                .withConnectionTimeout(30 * 1000));
        final InstkappClient client = factory.build(InstkappClient.class);
        return client;
    }

    /**
     * The request runs on a new thread and the method returns at once, so callers cannot tell when
     * or whether the SalesToolkitConfig field is filled, and readers must allow for it still
     * holding its earlier value. Any failure, including a null SalesToolkitConfig.userInfo, is
     * only printed and leaves the field untouched.
     */
    public static void loadMetaData(final String type) {
        new Thread() {
            @Override
            public void run() {
                try {
                    LmsraappClient client = getLmsraappClient();
                    CommonRespBody body = client.metaGet(SalesToolkitConfig.userInfo.id, type);
                    // The type code is sent to the server and also picks which static field and
                    // which parser receive the response; a code not listed here still sends the
                    // request but discards the reply.
                    if ("1".equals(type)) {
                        SalesToolkitConfig.brandList = parseNamedArray(body, "brand", Brand.class);
                    } else if ("6".equals(type)) {
                        SalesToolkitConfig.secondaryBrandList = parseNamedArray(body, "brand", Brand.class);
                    } else if ("12".equals(type)) {
                        SalesToolkitConfig.reason = parseObject(body, Reason.class);
                    } else if ("4".equals(type)) {
                        SalesToolkitConfig.provinceList = parseNamedArray(body, "province", Province.class);
                    } else if ("3".equals(type)) {
                        SalesToolkitConfig.activityList = parseObject(body, ActivityListBean.class);
                    } else if ("5".equals(type)) {
                        SalesToolkitConfig.metaList = parseList(body, Meta.class);
                    } else if ("8".equals(type)) {
                        SalesToolkitConfig.metaEightList = parseNamedArray(body, "fields", Meta8.class);
                    } else if ("10".equals(type)) {
                        // This type keeps the raw response text without parsing it.
                        SalesToolkitConfig.cachedToken = body.getResp();
                    } else if ("11".equals(type)) {
                        SalesToolkitConfig.metaElevenList = parseNamedArray(body, "InformationSource1stCategory", Meta11.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Deserialises the whole resp string into one object and returns null when body or resp is
     * null or Gson fails.
     */
    public static <T> T parseObject(CommonRespBody body, Class<T> clazz) {
        if (body != null && body.getResp() != null) {
            T object = null;
            try {
                object = createGson().fromJson(body.getResp(), clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object != null ? object : null;
        } else {
            return null;
        }
    }

    /**
     * Works like parseObject, but starts from an org.json object that is turned back into text for
     * Gson.
     */
    public static <T> T parseJsonObject(JSONObject jsonObject, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        } else {
            T object = null;
            try {
                object = createGson().fromJson(jsonObject.toString(), clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object != null ? object : null;

        }
    }

    /**
     * Covers the common response shape {"items":[...]}.
     */
    public static <T> ArrayList<T> parseItems(CommonRespBody body, Class<T> clazz) {
        return parseNamedArray(body, "items", clazz);
    }

    /**
     * Reads resp as a JSON object and converts each element of the array under key. For example,
     * resp {"province":[{..},{..}]} with key "province" gives a two-element list. Null comes back
     * only when body or resp is null. A missing key or a resp that is not an object gives an empty
     * list, and an element that is not an object stops the loop, leaving the elements converted
     * before it.
     */
    public static <T> ArrayList<T> parseNamedArray(CommonRespBody body, String key, Class<T> clazz) {
        if (body != null && body.getResp() != null) {
            ArrayList<T> dataList = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(body.getResp()).optJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    T data = createGson().fromJson(array.optJSONObject(i).toString(), clazz);
                    dataList.add(data);
                }
                if (dataList.size() > 0) return dataList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataList;
        } else {
            return null;
        }
    }

    /**
     * Converts each object of an existing org.json array; a null array gives an empty list, and an
     * element that is not an object ends the list early, as in parseNamedArray.
     */
    public static <T> ArrayList<T> parseJsonArray(JSONArray jsonArray, Class<T> clazz) {
        ArrayList<T> dataList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                T data = createGson().fromJson(jsonArray.optJSONObject(i).toString(), clazz);
                dataList.add(data);
            }
            if (dataList.size() > 0) return dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Works like parseNamedArray, but for an org.json object already in hand; a null object or
     * missing key gives an empty list.
     */
    public static <T> ArrayList<T> parseArrayField(JSONObject jsonObject, String key, Class<T> clazz) {
        ArrayList<T> dataList = new ArrayList<>();
        try {
            JSONArray array = jsonObject.optJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                T data = createGson().fromJson(array.optJSONObject(i).toString(), clazz);
                dataList.add(data);
            }
            if (dataList.size() > 0) return dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Expects resp to be a bare JSON array such as [{..},{..}]. Unlike parseNamedArray, it returns
     * null rather than an empty list when the array is empty, when resp is not an array or when
     * any element fails, so one bad element discards all earlier ones.
     */
    public static <T> ArrayList<T> parseList(CommonRespBody item, Class<T> clazz) {
        if (item != null && item.getResp() != null) {
            ArrayList<T> dataList = null;
            try {
                JSONArray array = new JSONArray(item.getResp());
                dataList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    T data = createGson().fromJson(array.optJSONObject(i).toString(), clazz);
                    dataList.add(data);
                }
                if (dataList.size() > 0) return dataList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Reads orders from the nested path {"items":{key:[...]}}. The get* calls throw on a missing
     * "items" object, a missing key or an element that is not an object, which here gives an empty
     * or partial list; null comes back only for a null body or resp.
     */
    public static ArrayList<Order> parseOrders(CommonRespBody body, String key) {
        if (body != null && body.getResp() != null) {
            ArrayList<Order> dataList = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(body.getResp()).getJSONObject("items").getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    Order data = createGson().fromJson(array.getJSONObject(i).toString(), Order.class);
                    dataList.add(data);
                }
                if (dataList.size() > 0) return dataList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataList;
        } else {
            return null;
        }
    }

}
