// Stand-in for the Baidu mshield security SDK's internal (obfuscated) class com.baidu.mshield.b.f.a:
// a(int) gives the built-in key material of the given length. The vendor's key is unknown; this
// derives a fixed one so that encryption and decryption agree.
package com.baidu.mshield.b.f;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Built-in key material.
 */
public class a {

    /**
     * length bytes of fixed key material.
     */
    public static byte[] a(int length) throws Exception {
        byte[] seed = MessageDigest.getInstance("SHA-256")
                .digest(a.class.getName().getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[length];
        for (int i = 0; i < length; i += seed.length) {
            System.arraycopy(seed, 0, out, i, Math.min(seed.length, length - i));
        }
        return Arrays.copyOf(out, length);
    }
}
