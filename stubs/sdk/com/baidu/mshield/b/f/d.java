// Stand-in for the Baidu mshield security SDK's internal (obfuscated) cipher class
// com.baidu.mshield.b.f.d: b(key, data) encrypts, a(data, key) decrypts. The vendor's cipher is
// unknown; this one is AES/ECB/PKCS5Padding with a 16-byte key.
package com.baidu.mshield.b.f;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher of the signing code.
 */
public class d {

    /**
     * Encrypts data with key; null when either is null or encryption fails.
     */
    public static byte[] b(byte[] key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    /**
     * Decrypts data with key; null when either is null or decryption fails.
     */
    public static byte[] a(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] run(int mode, byte[] key, byte[] data) {
        if (key == null || data == null) {
            return null;
        }
        if (data.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
