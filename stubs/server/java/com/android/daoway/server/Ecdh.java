// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server half of the app's encrypted replies: ECDH on P-256 with the public key the app
 * sends (X.509, Base64), HKDF-SHA256 (16 zero bytes of salt, no info) to a 32-byte AES key, and
 * AES-GCM with the 12-byte IV in front of ciphertext and tag, all Base64.
 */
class Ecdh {

    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();

    Ecdh() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the server key pair", e);
        }
    }

    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /**
     * Encrypts the text for the holder of the given public key.
     */
    String encryptFor(String peerPublicKeyBase64, String plainText) throws Exception {
        byte[] key = deriveKey(peerPublicKeyBase64);
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] payload = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, payload, 0, iv.length);
        System.arraycopy(sealed, 0, payload, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(payload);
    }

    private byte[] deriveKey(String peerPublicKeyBase64) throws Exception {
        String normalized = peerPublicKeyBase64.trim().replace(' ', '+');
        byte[] encoded = normalized.contains("-") || normalized.contains("_")
                ? Base64.getUrlDecoder().decode(normalized) : Base64.getMimeDecoder().decode(normalized);
        PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(keyPair.getPrivate());
        agreement.doPhase(peer, true);
        byte[] secret = agreement.generateSecret();

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(new byte[16], "HmacSHA256"));
        byte[] prk = mac.doFinal(secret);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        mac.update((byte) 1);
        byte[] block = mac.doFinal();
        byte[] key = new byte[32];
        System.arraycopy(block, 0, key, 0, 32);
        return key;
    }
}
