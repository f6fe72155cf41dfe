/*
 * Builds an HMAC signature for an outgoing HTTP request from its method, a few fixed headers, the
 * canonical headers an implementation chooses and the sorted query string. A subclass fills the
 * shared headers map (app key, nonce, timestamp, content MD5), then sign calls buildStringToSign,
 * which asks canonicalHeaders for its part and appends buildUrl; hmacBase64 turns that text into a
 * Base64 digest keyed by secretKey. The headers map is shared state: setHeader writes into it and
 * callers read results back through getHeaders or extractSignature, so it must be filled before
 * sign runs.
 */
package com.jallara.crm.jlrcrm.util.net.signature;

import com.jallara.crm.jlrcrm.util.Base64Helper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class BaseRequestSigner {
    public static final String APP_KEY_HEADER = "ss-app-key";
    public static final String SIGNATURE_METHOD_HEADER = "ss-signature-method";
    public static final String SIGNATURE_HEADERS_HEADER = "ss-signature-headers";
    public static final String SIGNATURE_HEADER = "ss-signature";
    public static final String NONCE_HEADER = "ss-nonce";
    public static final String TIMESTAMP_HEADER = "ss-timestamp";
    public static final String CONTENT_MD5_HEADER = "ss-content-md5";
    public static final String CONTENT_TYPE_TEXT = "application/text; charset=utf-8";
    public static final String SIGN_ERROR_MSG_HEADER = "ss-sign-error-msg";

    public static char NEWLINE = '\n';

    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";

    public static final String ACCEPT_HEADER = "accept";
    public static final String CONTENT_MD5_PLAIN_HEADER = "content-md5";
    public static final String CONTENT_TYPE_HEADER = "content-type";
    public static final String USER_AGENT_HEADER = "user-agent";
    public static final String DATE_HEADER = "date";
    public static final String HOST_HEADER = "host";
    public static final String HEADER_PREFIX = "ss-";

    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=utf-8";
    public static final String CONTENT_TYPE_OCTET_STREAM = "application/octet-stream; charset=utf-8";
    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    public static final String CONTENT_TYPE_XML = "application/xml; charset=utf-8";

    protected String method;
    protected Map<String, String> headers;
    protected String algorithm;
    protected String path;

    /**
     * Key text for the HMAC, used as UTF-8 bytes; these constructors leave it unset, so a subclass
     * must assign it before sign or secret.getBytes in hmacBase64 throws NullPointerException.
     */
    protected String secretKey;

    public BaseRequestSigner() { }

    /**
     *
     * @param path 请求路径
     * @param method GET POST等
     * @param headers 请求头
     * @param algorithm 算法
     */
    public BaseRequestSigner(String path, String method, Map<String, String> headers, String algorithm) {
        this.path = path;
        this.method = method;
        // A null map becomes an empty HashMap; a non-null map is kept by reference, so later
        // setHeader calls also change the caller's map.
        this.headers = headers == null ? new HashMap<>() : headers;
        // A null algorithm falls back to HmacSHA256; the name only reaches Mac.getInstance at
        // signing time, so an unknown name fails then with NoSuchAlgorithmException.
        this.algorithm = algorithm == null ? HMAC_SHA256_ALGORITHM : algorithm;
    }

    private String buildUrl(String path, Map<String, Object> params, Map<String, Object> extraParams) {
        StringBuilder url = new StringBuilder();
        url.append(path);

        // TreeMap keeps keys in natural String order, so the query string comes out sorted however
        // the caller's maps iterate.
        Map<String, String> reqParams = new TreeMap<>();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    reqParams.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        // extraParams are put after params, so on a duplicate key the extra value wins; entries
        // with null values are dropped from both maps.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                if (entry.getValue() != null) {
                    reqParams.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        if (reqParams.size() > 0) {
            boolean first = true;
            url.append("?");

            for (String key : reqParams.keySet()) {
                if (first) {
                    first = false;
                } else {
                    url.append("&");
                }

                url.append(key);
                String value = reqParams.get(key);
                // An empty value writes the bare key with no '='. Example: path /a, params {b=2,
                // a=1} and extraParams {c=""} give /a?a=1&b=2&c. Keys and values are appended as
                // they are, with no URL encoding.
                if (value != null && !"".equals(value)) {
                    url.append("=");
                    url.append(value);
                }
            }
        }

        return url.toString();
    }

    protected void setHeader(String key, String value) {
        headers.put(key, value);
    }

    protected String contentMd5(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes can not be null");
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("unknown algorithm MD5");
        }
        md5.reset();
        md5.update(bytes);
        byte[] md5Bytes = md5.digest();

        // The MD5 digest is 16 bytes; the Base64 text is capped at 24 characters, the length
        // standard Base64 gives for 16 bytes.
        String md5String = Base64Helper.encode(md5Bytes);
        if (md5String.length() > 24) {
            return md5String.substring(0, 24);
        }
        return md5String;
    }

    /**
     * 不带body参数的签名方法
     *
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws UnsupportedEncodingException
     */
    public void sign() throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        // With no parameters the URL part of the signed text is just the path.
        sign(null, null);
    }

    public void signWithParams(Map<String, Object> params) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        sign(params, null);
    }

    /**
     * HmacRequestSigner stores the result under SIGNATURE_HEADER; params and extraParams reach the
     * signed text only through the query string built by buildUrl.
     */
    public abstract void sign(Map<String, Object> params, Map<String, Object> extraParams) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException;

    /**
     * Its text goes straight after the date line and straight before the URL, with no separator
     * added here, so any newline before the URL must come from it.
     */
    protected abstract String canonicalHeaders();

    protected String buildStringToSign(Map<String, Object> params, Map<String, Object> extraParams) {
        StringBuilder sbToSign = new StringBuilder();
        // Layout: upper-cased method, content MD5, content type and date, each followed by a
        // newline even when the header is missing, then canonical headers and the URL. Example: a
        // GET with only the MD5 set gives GET\n<md5>\n\n\n, then the headers block and path.
        // Lookups use the exact lower-case keys, so with a HashMap a header stored as Content-Type
        // is not seen.
        sbToSign.append(method.toUpperCase());
        sbToSign.append(NEWLINE);
        if (headers.get(CONTENT_MD5_HEADER) != null) {
            sbToSign.append(headers.get(CONTENT_MD5_HEADER));
        }
        sbToSign.append(NEWLINE);
        if (headers.get(CONTENT_TYPE_HEADER) != null) {
            sbToSign.append(headers.get(CONTENT_TYPE_HEADER));
        }
        sbToSign.append(NEWLINE);
        if (headers.get(DATE_HEADER) != null) {
            sbToSign.append(headers.get(DATE_HEADER));
        }
        sbToSign.append(NEWLINE);
        sbToSign.append(canonicalHeaders());
        sbToSign.append(buildUrl(path, params, extraParams));

        return sbToSign.toString();
    }

    protected String getContentMd5() {
        return headers.get(CONTENT_MD5_HEADER);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getAppKey() {
        return headers.get(APP_KEY_HEADER);
    }

    /**
     * Removes the signature from the map and returns it, or null when none is set, so a later
     * canonical-headers pass no longer sees it.
     */
    public String extractSignature() {
        return headers.remove(SIGNATURE_HEADER);
    }

    protected String getTimestamp() {
        // Returns the string "0" when no timestamp header is present.
        return headers.getOrDefault(TIMESTAMP_HEADER, "0");
    }

    protected String hmacBase64(String stringToSign, String algorithm, String secret) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException {
        Mac mac = Mac.getInstance(algorithm);
        byte[] secretBytes = secret.getBytes(CHARSET_UTF8);
        // The whole UTF-8 secret is the key; with HmacSHA256 the 32-byte result encodes to 44
        // Base64 characters.
        SecretKeySpec secretKey = new SecretKeySpec(secretBytes, 0, secretBytes.length, algorithm);
        mac.init(secretKey);
        byte[] hashBytes = mac.doFinal(stringToSign.getBytes(CHARSET_UTF8));
        byte[] encoded = Base64.getEncoder().encode(hashBytes);
        return new String(encoded, CHARSET_UTF8);
    }
}
