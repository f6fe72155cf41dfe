/*
 * Turns a login password into its CryptoUtils.md5 digest string.
 */
package com.jallara.crm.jlrcrm.util;

/**
 * 登录密码摘要（MD5，小写十六进制）
 */
public class PasswordHasher {

    public static String hash(String password) {
        return CryptoUtils.md5(password);
    }
}
