/*
 * Encrypts with AES in CBC mode with PKCS5 padding, using a fresh random 16-byte IV on each call.
 * The output is the IV followed by the ciphertext, and decrypt splits that layout back apart. The
 * key length selects AES-128, 192 or 256 (16, 24 or 32 bytes), and any other length throws.
 */
package com.fentalix.controler.tools.extend;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC with a random IV, which leads the encrypted bytes.
 */
public class AESCoder {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        // For example, 20 bytes of data pad to 32 bytes of ciphertext, so the output is 48 bytes.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return out;
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        if (data.length < IV_LENGTH) {
            throw new IllegalArgumentException("data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ALGORITHM),
                new IvParameterSpec(data, 0, IV_LENGTH));
        // Only the bytes after the leading IV are decrypted.
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
