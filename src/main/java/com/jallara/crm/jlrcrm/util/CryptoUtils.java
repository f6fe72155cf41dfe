/*
 * Provides text-oriented crypto helpers: lowercase hex encoding, AES in CFB and ECB modes with
 * Base64 output, HMAC-MD5, and MD5 of strings, byte arrays and files. aesEncrypt and aesDecrypt
 * form a pair. Encryption puts a random one-block IV in front of the ciphertext and Base64-encodes
 * the whole; decryption splits that same layout apart. Most methods return null on failure.
 * aesEcbEncrypt instead throws checked exceptions and returns null only for a missing or wrongly
 * sized key.
 */
package com.jallara.crm.jlrcrm.util;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * CFB works as a stream mode, so with NoPadding the ciphertext has exactly as many bytes as
     * the plaintext.
     */
    private static final String AES_CFB_TRANSFORMATION = "AES/CFB/NoPadding";

    public static String bytesToHex(byte[] in) {
        final StringBuffer buff;
        String s = null;

        // Null or empty input gives null, not an empty string. Each byte becomes two lowercase hex
        // digits: 0x0A gives "0a" and -1 gives "ff".
        if (null != in && in.length > 0) {
            buff = new StringBuffer(in.length * 2);
            for (int i = 0; i < in.length; i++) {
                // Masking with 0xff maps the signed byte into 0..255. Values below 16 get a
                // leading zero so every byte takes two characters.
                if (((int) in[i] & 0xff) < 0x10) {
                    buff.append("0");
                }
                buff.append(Long.toString((int) in[i] & 0xff, 16));
            }
            s = buff.toString();
        }

        return s;
    }

    public static String aesDecrypt(String secretKey, String content) {
        try {
            byte[] encryptedBytes = content.getBytes();
            encryptedBytes = Base64.decode(encryptedBytes, Base64.DEFAULT);

            //对称解密支持AES、DES、DESede（又名3DES）等
            Cipher decryptCipher = Cipher.getInstance(AES_CFB_TRANSFORMATION);
            int blockSize = decryptCipher.getBlockSize();
            //提取iv  初始化密码器
            byte[] iv = new byte[blockSize];
            // The first blockSize bytes (16 for AES) are the IV that aesEncrypt wrote, and the
            // rest is ciphertext. For example, 21 decoded bytes split into a 16-byte IV and 5
            // bytes of text.
            System.arraycopy(encryptedBytes, 0, iv, 0, blockSize);
            // The key is the UTF-8 bytes of secretKey, so its byte length must be a valid AES key
            // size (16, 24 or 32). Any other size makes init fail, and the method returns null.
            decryptCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] decryptedBytes = decryptCipher.doFinal(encryptedBytes, blockSize, encryptedBytes.length - blockSize);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(CryptoUtils.class.getName(), Objects.requireNonNull(e.getMessage()));
            return null;
        }
    }

    public static String aesEncrypt(String secretKey, String content) {
        try {
            //对称加密支持AES、DES、DESede（又名3DES）等
            Cipher encryptCipher = Cipher.getInstance(AES_CFB_TRANSFORMATION);
            //获取块大小
            int blockSize = encryptCipher.getBlockSize();
            //初始化向量
            byte[] iv = new byte[blockSize];
            //随机一个向量数组
            new SecureRandom().nextBytes(iv);
            //初始化密码器
            encryptCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            // Encoding "hello" gives 5 plaintext bytes and so 5 ciphertext bytes.
            byte[] encryptedBytes = encryptCipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Continuing that example, the buffer holds 16 IV bytes plus 5 ciphertext bytes, 21 in
            // total, which is the layout aesDecrypt expects.
            byte[] resultBytes = new byte[encryptedBytes.length + blockSize];
            System.arraycopy(iv, 0, resultBytes, 0, blockSize);
            System.arraycopy(encryptedBytes, 0, resultBytes, blockSize, encryptedBytes.length);
            // Base64.DEFAULT can insert line breaks into the output, and decoding with the same
            // flag accepts them.
            return Base64.encodeToString(resultBytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e(CryptoUtils.class.getName(), Objects.requireNonNull(e.getMessage()));
            return null;
        }
    }

    public static String aesEcbEncrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // ECB uses no IV. PKCS7 padding rounds up to a 16-byte multiple: 5 bytes of input give 16
        // bytes of ciphertext, and exactly 16 give 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String hmacMd5(String message, String key) {
        try {
            String algorithm = "HmacMD5";
            byte[] bytes = key.getBytes("UTF-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(secretKeySpec);
            // The key is encoded as UTF-8 but the message as ASCII. The 16-byte MAC becomes 32 hex
            // characters through the same zero-padding rule as bytesToHex.
            byte[] mc = mac.doFinal(message.getBytes("ASCII"));
            StringBuffer md5 = new StringBuffer();
            for (int i = 0; i < mc.length; i++) {
                String hex = Integer.toHexString(0xFF & mc[i]);
                if (hex.length() == 1)
                    md5.append('0');
                md5.append(hex);
            }
            return md5.toString();
        } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String fileMd5(File file) {
        String MD5 = "MD5";
        String md5Code = null;
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance(MD5);//获取一个MD5算法的摘要对象
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The file is read in 8 KB chunks, so it is never held in memory all at once.
        byte[] buffer = new byte[8192];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer)) != -1) {   //将要判断值的字节流按照字节写到程序中
                // Only the len bytes read in this pass are added; the rest of the buffer may still
                // hold data from the previous pass.
                digester.update(buffer, 0, len);    //并将每次读取的字节更新到摘要中
            }
        } catch (FileNotFoundException e) {
            // A missing or unreadable file gives null. The finally block closes the stream on
            // every path.
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The digest is taken only after the whole file has been read. Its 16 bytes become 32 hex
        // characters.
        byte[] bt = digester.digest();         //取出最终的结果值
        md5Code = bytesToHex(bt);
        return md5Code;
    }

    public static String md5(String transData) {
        try {
            // getBytes() here uses the platform default charset, so non-ASCII text hashes
            // according to that charset.
            byte[] btInput = transData.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] digest = mdInst.digest();
            return CryptoUtils.bytesToHex(digest);
        } catch (Exception ex) {
            return null;
        }
    }

    public static byte[] md5Bytes(byte[] transData) {
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(transData);
            byte[] digest = mdInst.digest();
            // Returns the raw 16-byte digest, not hex.
            return digest;
        } catch (Exception ex) {
            return null;
        }
    }

}
