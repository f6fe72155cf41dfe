package com.jallara.crm.jlrcrm.util.net.signature;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Sends app key, algorithm, a random nonce, a millisecond timestamp and the body MD5 as "ss-"
 * headers, and signs them with HMAC.
 */
public class HmacRequestSigner extends BaseRequestSigner {

    protected String appKey;

    private HmacRequestSigner() {
    }

    /**
     * 构建参数签名对象
     *
     * @param path      请求路径
     * @param method    请求方法
     * @param headers   请求头
     * @param body      自定义请求body内容
     * @param appKey    app key
     * @param secretKey 签名密钥
     */
    public HmacRequestSigner(String path, String method, Map<String, String> headers, byte[] body, String appKey, String secretKey) {
        this(path, method, headers, body, appKey, secretKey, null);
    }

    /**
     * 构建参数签名对象
     *
     * @param path      请求路径
     * @param method    请求方法
     * @param headers   请求头
     * @param body      自定义请求body内容
     * @param appKey    app key
     * @param secretKey 签名密钥
     * @param algorithm secretKey对应的算法
     */
    public HmacRequestSigner(String path, String method, Map<String, String> headers,
                             byte[] body, String appKey, String secretKey, String algorithm) {
        super(path, method, headers, algorithm);
        this.appKey = appKey;
        this.secretKey = secretKey;

        // All these headers carry the "ss-" prefix, so each one lands in the signed header block.
        addDefaultHeaders();
        this.setContentMd5(body);
    }

    private void addDefaultHeaders() {
        headers.put(APP_KEY_HEADER, appKey);
        headers.put(SIGNATURE_METHOD_HEADER, algorithm);
        // One nonce and timestamp per instance; calling sign() again reuses them.
        headers.put(NONCE_HEADER, UUID.randomUUID().toString());

        headers.put(TIMESTAMP_HEADER, String.valueOf(System.currentTimeMillis()));
    }

    private void setContentMd5(byte[] body) {
        // A null body is hashed as empty, so the MD5 header is always present.
        if (body == null) {
            body = new byte[]{};
        }
        String contentMd5 = contentMd5(body);

        setHeader(CONTENT_MD5_HEADER, contentMd5);
    }

    /**
     * 计算并设置签名
     */
    @Override
    public void sign(Map<String, Object> params, Map<String, Object> extraParams) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        // On a repeat call, ss-signature and ss-signature-headers from the earlier call also start
        // with the prefix, so they are removed before signing.
        headers.remove(SIGNATURE_HEADER);
        headers.remove(SIGNATURE_HEADERS_HEADER);
        setHeader(SIGNATURE_HEADER, hmacBase64(buildStringToSign(params, extraParams), algorithm, secretKey));
    }

    @Override
    protected String canonicalHeaders() {
        // Signed lines are sorted by name. The name list below follows the header map's own
        // iteration order instead.
        Map<String, String> canonicalHeaders = new TreeMap<>();

        /**
         * All headers beginning with "ss-" should going this method
         * */
        StringBuilder headerFilter = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().startsWith(HEADER_PREFIX)) {
                if (i != 0) {
                    headerFilter.append(",");
                }
                i++;
                headerFilter.append(entry.getKey());

                canonicalHeaders.put(entry.getKey(), entry.getValue());
            }
        }

        // Put after the loop, because putting while iterating headers could throw
        // ConcurrentModificationException.
        setHeader(SIGNATURE_HEADERS_HEADER, headerFilter.toString());

        StringBuilder sbHeaders = new StringBuilder();
        // One line per header, for example "ss-app-key:k" plus a newline.
        for (Map.Entry<String, String> header : canonicalHeaders.entrySet()) {
            sbHeaders.append(header.getKey());
            sbHeaders.append(':');
            sbHeaders.append(header.getValue());
            sbHeaders.append(NEWLINE);
        }

        return sbHeaders.toString();
    }
}
