package com.android.control.tool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits, used for cache file names, request ids and request
 * signatures.
 */
public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes of str: MD5("abc") is "900150983cd24fb0d6963f7d28e17f72". Null gives
     * the digest of "".
     */
    public static String MD5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signature the server checks on a request: the MD5 of the signed text, upper case.
     */
    public static String sign(String str) {
        return MD5(str).toUpperCase(java.util.Locale.ROOT);
    }
}
