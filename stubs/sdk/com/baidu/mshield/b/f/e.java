// Stand-in for the Baidu mshield security SDK's internal (obfuscated) class com.baidu.mshield.b.f.e,
// which no registry serves: a(String) gives the signature digest of a string. The vendor's exact
// algorithm is unknown; this one is a lowercase hex SHA-256.
package com.baidu.mshield.b.f;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signature digest of a string.
 */
public class e {

    /**
     * Hex digest of the UTF-8 bytes of s.
     */
    public static String a(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
