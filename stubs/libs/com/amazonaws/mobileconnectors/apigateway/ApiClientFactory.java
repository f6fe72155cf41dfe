/*
 * Stand-in for com.amazonaws.mobileconnectors.apigateway.ApiClientFactory (AWS Mobile SDK API
 * Gateway core): not served; written from the app's calls. build(Class) gives a working client: each
 * call of the interface is sent over OkHttp as its @Service/@Operation/@Parameter annotations say
 * (no SigV4 signature). When the system property crm.server is set, the endpoint's host is replaced
 * by that server and the endpoint's path (the stage, e.g. /prod_v10) is kept.
 */
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClientFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String region;
    private AWSCredentialsProvider credentialsProvider;
    private ClientConfiguration clientConfiguration = new ClientConfiguration();

    public ApiClientFactory region(String region) {
        this.region = region;
        return this;
    }

    public ApiClientFactory credentialsProvider(AWSCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
        return this;
    }

    public ApiClientFactory clientConfiguration(ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> apiClass) {
        Service service = apiClass.getAnnotation(Service.class);
        final String endpoint = endpoint(service.endpoint());
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(clientConfiguration.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(clientConfiguration.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        final Gson gson = new Gson();
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return invoke(client, gson, endpoint, method, args);
                });
    }

    private static String endpoint(String endpoint) {
        String server = System.getProperty("crm.server");
        if (server == null || server.isEmpty()) {
            return endpoint;
        }
        String path = URI.create(endpoint).getRawPath();
        return server.replaceAll("/+$", "") + (path == null ? "" : path);
    }

    private static Object invoke(OkHttpClient client, Gson gson, String endpoint, Method method, Object[] args) throws Exception {
        Operation operation = method.getAnnotation(Operation.class);
        if (operation == null) {
            throw new UnsupportedOperationException(method.getName() + " has no @Operation");
        }
        String path = operation.path();
        Annotation[][] annotations = method.getParameterAnnotations();
        Request.Builder builder = new Request.Builder();
        Object body = null;
        // Path values first, so the URL can be parsed before the query is added.
        for (int i = 0; args != null && i < args.length; i++) {
            Parameter parameter = parameter(annotations[i]);
            if (parameter != null && "path".equals(parameter.location()) && args[i] != null) {
                path = path.replace("{" + parameter.name() + "}", encode(String.valueOf(args[i])));
            }
        }
        HttpUrl.Builder url = HttpUrl.get(endpoint + path).newBuilder();
        for (int i = 0; args != null && i < args.length; i++) {
            Parameter parameter = parameter(annotations[i]);
            if (parameter == null) {
                body = args[i];
            } else if (args[i] == null) {
                continue;
            } else if ("query".equals(parameter.location())) {
                url.addQueryParameter(parameter.name(), String.valueOf(args[i]));
            } else if ("header".equals(parameter.location())) {
                builder.header(parameter.name(), String.valueOf(args[i]));
            }
        }
        String httpMethod = operation.method().toUpperCase();
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RequestBody.create(JSON, gson.toJson(body));
        } else if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
            requestBody = RequestBody.create(JSON, "");
        }
        Request request = builder.url(url.build())
                .header("Accept", "application/json")
                .method(httpMethod, requestBody)
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                ApiClientException exception = new ApiClientException(text);
                exception.setStatusCode(response.code());
                throw exception;
            }
            if (method.getReturnType() == void.class) {
                return null;
            }
            return gson.fromJson(text, method.getGenericReturnType());
        }
    }

    private static Parameter parameter(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Parameter) {
                return (Parameter) annotation;
            }
        }
        return null;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
}
