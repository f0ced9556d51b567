package com.android.control.tool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the protected technician photos (".it" files): AES-256-GCM with a 12-byte IV and a
 * 128-bit tag at the end of the data. The key is the SHA-256 of IMAGE_KEY, a placeholder to be
 * set to the key the image server uses.
 */
public class AESUtils {

    private static final String IMAGE_KEY = "IMAGE_KEY_PLACEHOLDER";

    /**
     * The plain image bytes of data encrypted with the given IV; throws if the data is not
     * authentic.
     */
    public static byte[] decryptImage(byte[] data, byte[] iv) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(IMAGE_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher.doFinal(data);
    }
}
