/*
 * Encrypts a string with an RSA public key read from a raw resource. encryptWithPublicKey picks
 * rsa_public_key_prod or rsa_public_key_uat depending on SalesToolkitConfig.isProduction.
 * loadPublicKey reads the PEM text through readKeyBody and turns it into a PublicKey with
 * parsePublicKey. rsaEncrypt applies OAEP padding, and the ciphertext is then Base64-encoded.
 * Key-loading failures are rethrown as plain Exceptions with short messages, while rsaEncrypt
 * prints the error and returns null.
 */
package com.jallara.crm.jlrcrm.util;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseApplication;

import app.endpoint.SalesToolkitConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    private static final String keyBody = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAufb0PYHzlVIg1T64zfWYk5n1M+mak8Rw0c0q/x3/dvfSZqHPkhY+DxabD3dtSI2lU4H9hFFaUGRBRnTvBR0YW8WHPV4jvB2SvsumGkG4KW14B9G9Psh1MxNhFGqf1Bnzo/8Mq6fwQTpxOeNk+aTbOTJ+DlmSJSwYJ1tb5w4KPFJ9D71OLEczEMkYKbDxLn9fZTmS/VjvskeXRbpN9ugf/wIcXdhpoEVxc5CgpnHGtip5PLPblJQiAxnc3wDn8mvYdDcnAml03fzVJPgL5aqTRqfbHibyMh1FGyCRLnFqnQFOxs0nbnP1g1xdXUvG3JFRwAyzMydxqnJ6dfKLmokURQIDAQAB";
    public static final String TRANSFORMATION_NONE_OAEP = "RSA/None/OAEPPadding";
    private static final String ALGORITHM_RSA = "RSA";
    private static final String TRANSFORMATION_ECB_OAEP = "RSA/ECB/OAEPPadding";

    public static String encryptWithPublicKey(String content) throws Exception {
        // The stream opened here is closed in the finally below whether or not parsing succeeds.
        // Encryption runs only after the stream is closed.
        InputStream inputStream = SalesToolkitConfig.isProduction
                ? BaseApplication.appContext.getResources().openRawResource(R.raw.rsa_public_key_prod)
                : BaseApplication.appContext.getResources().openRawResource(R.raw.rsa_public_key_uat);
        // getBytes() uses the platform default charset.
        byte[] raw = content.getBytes();
        PublicKey publicKey;
        try {
            publicKey = loadPublicKey(inputStream);
        } finally {
            inputStream.close();
        }
        byte[] bytes = rsaEncrypt(raw, publicKey);
        String s = Base64Helper.encode(bytes);
        return s;
    }

    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        try {
            // IO errors and a null stream (seen as a NullPointerException) become Exceptions with
            // a message. The original exception is not attached as the cause.
            return parsePublicKey(readKeyBody(in));
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    public static byte[] rsaEncrypt(byte[] data, PublicKey publicKey) {
        try {
            // OAEP padding caps one call's input well below the key's byte length. Longer input
            // makes doFinal fail, and null is returned.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_ECB_OAEP);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PublicKey parsePublicKey(String content) throws Exception {
        try {
            byte[] buffer = Base64Helper.decode(content);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
            // The decoded bytes are treated as a DER X.509 SubjectPublicKeyInfo structure.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    private static String readKeyBody(InputStream in) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line;
        StringBuilder keyBody = new StringBuilder();
        while ((line = br.readLine()) != null) {
            // 跳过以'-'开头的PEM头尾行
            if (line.charAt(0) == '-') {
                continue;
            } else {
                keyBody.append(line);
                // Each body line is followed by a carriage return, so the text passed to
                // parsePublicKey keeps a separator between lines.
                keyBody.append('\r');
            }

        }
        return keyBody.toString();
    }
}
