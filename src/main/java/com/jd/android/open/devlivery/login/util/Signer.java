/*
 * Hashes a byte array with MD5 and returns the 16 digest bytes as 32 lowercase hex characters.
 */
package com.jd.android.open.devlivery.login.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：内容的 MD5，小写十六进制
 */
public class Signer {

    public String sign(byte[] content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending: byte -1 gives "ff"
                // and byte 10 gives "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
