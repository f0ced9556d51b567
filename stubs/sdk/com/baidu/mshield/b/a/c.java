// Stand-in for the Baidu mshield security SDK's internal (obfuscated) class com.baidu.mshield.b.a.c:
// a(byte[]) turns a key string's bytes into cipher key bytes. The vendor's derivation is unknown;
// this one is an MD5 digest (16 bytes).
package com.baidu.mshield.b.a;

import java.security.MessageDigest;

/**
 * Key derivation of the signing code.
 */
public class c {

    /**
     * 16-byte key derived from the given bytes.
     */
    public static byte[] a(byte[] key) throws Exception {
        return MessageDigest.getInstance("MD5").digest(key);
    }
}
