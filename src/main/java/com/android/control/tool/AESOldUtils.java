package com.android.control.tool;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Saved passwords: AES-128/ECB/PKCS5 of the UTF-8 text, stored as hex, with the first 16 bytes of
 * the seed's UTF-8 (zero-padded) as key.
 */
public class AESOldUtils {

    /**
     * The text that was encrypted with seed; throws if encrypted is not valid hex or cipher text.
     */
    public static String decrypt(String seed, String encrypted) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(hexToBytes(encrypted)), StandardCharsets.UTF_8);
    }

    /**
     * The hex text that decrypt turns back into text with the same seed.
     */
    public static String encrypt(String seed, String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher(Cipher.ENCRYPT_MODE, seed).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode, String seed) throws Exception {
        byte[] key = Arrays.copyOf(seed.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    private static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
