/*
 * Gives the app a long-lived P-256 key pair and uses it to set up an encrypted channel with a
 * peer. The local public key goes out as Base64, the peer's public key comes back, and ECDH
 * followed by HKDF-SHA256 turns the two into a 32-byte AES key. That key drives AES-GCM encryption
 * and decryption of UTF-8 strings carried as Base64, and it can also key an HMAC-SHA256. The
 * constructor loads the pair from AndroidKeyStore under the given alias, regenerates the pair when
 * the stored entry cannot do ECDH, and falls back to an in-memory software pair. On API 24 and
 * later, helpers with the same alias share one static lock while they do this.
 */
package com.fentalix.controler.tools;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ECDSAEncryptionHelper {

    /**
     * Alias used by the no-argument constructor, so every helper built that way reads, and may
     * replace, the same keystore entry.
     */
    public static final String ALIAS_KEY_DEFAULT = "dw_alias_key";
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String EC_ALGORITHM = "EC";
    private static final String EC_CURVE = "secp256r1";
    private static final String ECDH_ALGORITHM = "ECDH";
    private static final String HKDF_HMAC_ALGORITHM = "HmacSHA256";
    private static final String AES_ALGORITHM = "AES";
    private static final String AES_GCM_ALGORITHM = "AES/GCM/NoPadding";
    private static final int AES_KEY_BYTES = 32;
    /**
     * The IV and the 16-byte tag have fixed sizes, and decrypt relies on them to split a payload
     * laid out as IV, then ciphertext, then tag.
     */
    private static final int GCM_IV_LENGTH_BYTES = 12;
    private static final int GCM_TAG_LENGTH_BITS = 128;
    private static final int PURPOSE_AGREE_KEY_COMPAT = 8;
    /**
     * Static, so it is shared by every instance in the process and maps each alias to the object
     * that key initialization synchronizes on.
     */
    private static final ConcurrentHashMap<String, Object> ALIAS_LOCKS = new ConcurrentHashMap<>();

    /**
     * Used only to fill the random GCM IVs.
     */
    private final SecureRandom secureRandom = new SecureRandom();
    private final String keyAlias;

    /**
     * Set during construction from either the keystore entry or a software pair; a keystore-backed
     * key stays inside the keystore.
     */
    private PrivateKey localPrivateKey;
    private PublicKey localPublicKey;

    /**
     * Construction does keystore I/O and may generate a key, and it throws RuntimeException when
     * no usable pair can be obtained.
     */
    public ECDSAEncryptionHelper(String keyAlias) {
        this.keyAlias = keyAlias;
        initializeLocalKeyPair();
    }

    public ECDSAEncryptionHelper() {
        this(ALIAS_KEY_DEFAULT);
    }

    private static Object lockForAlias(String keyAlias) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // computeIfAbsent returns the same object to every caller asking for one alias, so the
            // read-delete-generate sequence runs one thread at a time per alias.
            return ALIAS_LOCKS.computeIfAbsent(keyAlias, k -> new Object());
        }
        return new Object();
    }

    /**
     * A lock-free read comes first, so an existing valid key is loaded without locking. Under the
     * lock the entry is read again, because another thread may have just created it. A corrupted
     * entry is deleted before generation so the new pair can take the alias. The software pair is
     * used only when the keystore path yields no valid pair, and it lives only in this object.
     */
    private void initializeLocalKeyPair() {
        try {
            if (loadFromAndroidKeyStoreReadOnly()) {
                return;
            }

            synchronized (lockForAlias(keyAlias)) {
                KeystoreEntryState state = readKeystoreEntryState();
                if (state.valid) {
                    localPrivateKey = state.privateKey;
                    localPublicKey = state.publicKey;
                    return;
                }

                if (state.corrupted) {
                    deleteAliasIfPresent();
                }

                if (!generateAndLoadFromAndroidKeyStoreSafely()) {
                    generateSoftwareEcKeyPair();
                }
            }
        } catch (java.security.KeyStoreException e) {
            // A system without AndroidKeyStore gets the in-memory software pair as well.
            try {
                // KeyStoreException comes from the keystore calls here, for example when the
                // provider is missing, and leads to the same software fallback.
                generateSoftwareEcKeyPair();
            } catch (Exception e2) {
                throw new RuntimeException("Failed to initialize ECDH key pair " + e2.toString(), e2);
            }
        } catch (Exception e) {
            // Any other failure aborts construction with the cause attached, so no helper exists
            // without a key pair.
            throw new RuntimeException("Failed to initialize ECDH key pair " + e.toString(), e);
        }
    }

    private boolean loadFromAndroidKeyStoreReadOnly() throws Exception {
        KeystoreEntryState state = readKeystoreEntryState();
        if (state.valid) {
            localPrivateKey = state.privateKey;
            localPublicKey = state.publicKey;
            return true;
        }
        return false;
    }

    private KeystoreEntryState readKeystoreEntryState() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // AndroidKeyStore must be loaded with a null parameter before alias queries. Each call
        // reloads it, so it sees entries written by other instances.
        keyStore.load(null);
        if (!keyStore.containsAlias(keyAlias)) {
            return KeystoreEntryState.notFound();
        }

        // Keystore entries have no password. The public half is taken from the certificate stored
        // with the pair.
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
        Certificate certificate = keyStore.getCertificate(keyAlias);
        PublicKey publicKey = certificate != null ? certificate.getPublicKey() : null;

        // A key counts as valid only if both halves are present and ECDH initialization accepts
        // the private key, because the purposes requested at generation do not by themselves
        // show that agreement is allowed.
        if (privateKey != null && publicKey != null && canUseForEcdh(privateKey)) {
            return KeystoreEntryState.valid(privateKey, publicKey);
        }
        return KeystoreEntryState.corrupted();
    }

    /**
     * Called only for a corrupted entry. The containsAlias check skips deleteEntry when the alias
     * is already gone.
     */
    private void deleteAliasIfPresent() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        keyStore.load(null);
        if (keyStore.containsAlias(keyAlias)) {
            keyStore.deleteEntry(keyAlias);
        }
    }

    /**
     * The generated pair is discarded here because callers re-read the entry by alias. With no
     * user authentication required, the key is usable at any time.
     */
    private void generateAndroidKeystoreEcKeyPair(int purposes) throws Exception {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyAlias,
                purposes)
                .setAlgorithmParameterSpec(new ECGenParameterSpec(EC_CURVE))
                .setUserAuthenticationRequired(false)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512);

        // This builder option exists only from API 28; passing false requests a key that is not
        // held in StrongBox.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setIsStrongBoxBacked(false);
        }

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(EC_ALGORITHM, KEYSTORE_PROVIDER);
        keyPairGenerator.initialize(builder.build());
        keyPairGenerator.generateKeyPair();
    }

    private boolean generateAndLoadFromAndroidKeyStoreSafely() {
        try {
            // PURPOSE_AGREE_KEY exists only from API 31. On older versions the key is requested
            // for signing and verifying only, and the readback decides whether ECDH actually works
            // with it.
            int purposes = KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                purposes |= KeyProperties.PURPOSE_AGREE_KEY;
            }
            // Generation errors are ignored because the readback below is the only success test.
            generateAndroidKeystoreEcKeyPair(purposes);
        } catch (Exception ignored) {
        }

        // Returns false when the entry is missing or fails the ECDH check. An entry that fails
        // stays under the alias, and the next constructor for that alias finds it corrupted and
        // deletes it.
        try {
            KeystoreEntryState state = readKeystoreEntryState();
            if (state.valid) {
                localPrivateKey = state.privateKey;
                localPublicKey = state.publicKey;
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Uses the default JCA provider, so the pair exists only in memory and is lost with this
     * object.
     */
    private void generateSoftwareEcKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(EC_ALGORITHM);
        generator.initialize(new ECGenParameterSpec(EC_CURVE));
        KeyPair keyPair = generator.generateKeyPair();
        localPrivateKey = keyPair.getPrivate();
        localPublicKey = keyPair.getPublic();
    }

    /**
     * Tries ECDH initialization with the key without performing any agreement; any exception,
     * including an unsupported keystore key, counts as unusable.
     */
    private boolean canUseForEcdh(PrivateKey privateKey) {
        try {
            KeyAgreement.getInstance(ECDH_ALGORITHM).init(privateKey);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public String getPublicKeyBase64() {
        if (localPublicKey == null) {
            throw new IllegalStateException("Public key is unavailable");
        }
        // X.509 SubjectPublicKeyInfo DER as single-line Base64, the same form
        // deriveAESKeyFromPeerPublicKey expects, so two helpers can exchange these strings
        // directly.
        return Base64.encodeToString(localPublicKey.getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Both sides arrive at the same AES key, because ECDH with A's private key and B's public key
     * equals ECDH with B's private key and A's public key, and HKDF uses a fixed salt and no info.
     * Empty or undecodable input raises IllegalArgumentException; other failures, such as a key
     * that is not EC, are wrapped.
     */
    public SecretKey deriveAESKeyFromPeerPublicKey(String peerPublicKeyBase64) {
        if (peerPublicKeyBase64 == null || peerPublicKeyBase64.trim().isEmpty()) {
            throw new IllegalArgumentException("Peer public key is empty");
        }
        if (localPrivateKey == null) {
            throw new IllegalStateException("Private key is unavailable");
        }

        try {
            byte[] peerPublicBytes = decodeBase64Lenient(peerPublicKeyBase64, "Peer public key");
            PublicKey peerPublicKey = KeyFactory.getInstance(EC_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(peerPublicBytes));

            KeyAgreement keyAgreement = KeyAgreement.getInstance(ECDH_ALGORITHM);
            keyAgreement.init(localPrivateKey);
            keyAgreement.doPhase(peerPublicKey, true);

            byte[] sharedSecret = keyAgreement.generateSecret();
            if (sharedSecret == null || sharedSecret.length == 0) {
                throw new IllegalStateException("ECDH shared secret is empty");
            }

            // The raw ECDH secret, 32 bytes on P-256, is not used as the key directly but is
            // passed through HKDF first.
            byte[] aesKeyBytes = hkdfSha256(sharedSecret, AES_KEY_BYTES);
            return new SecretKeySpec(aesKeyBytes, AES_ALGORITHM);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to derive AES key from peer public key", e);
        }
    }

    // HKDF extract with a zero salt, then expand with empty info.
    private byte[] hkdfSha256(byte[] sharedSecret, int outputLength) {
        try {
            byte[] salt = new byte[16];
            Mac mac = Mac.getInstance(HKDF_HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(salt, HKDF_HMAC_ALGORITHM));
            // Extract step: PRK = HMAC(salt, sharedSecret), 32 bytes.
            byte[] prk = mac.doFinal(sharedSecret);

            // Expand step: T(i) = HMAC(PRK, T(i-1) followed by the single byte i), starting from
            // an empty T(0). For 32 bytes there is one round, HMAC(PRK, 0x01), which copies 32
            // bytes and ends the loop. A 40-byte request would take a second round, with T(2)
            // contributing 8 bytes.
            mac.init(new SecretKeySpec(prk, HKDF_HMAC_ALGORITHM));
            byte[] output = new byte[outputLength];
            int offset = 0;
            byte[] lastBlock = new byte[0];
            int counter = 1;

            while (offset < outputLength) {
                mac.update(lastBlock);
                mac.update((byte) counter);
                lastBlock = mac.doFinal();

                // The last block is truncated so that the output is exactly outputLength bytes.
                int copyLength = Math.min(lastBlock.length, outputLength - offset);
                System.arraycopy(lastBlock, 0, output, offset, copyLength);
                offset += copyLength;
                counter++;
            }
            return output;
        } catch (Exception e) {
            throw new RuntimeException("HKDF-SHA256 failed", e);
        }
    }

    public String encrypt(String plainText, SecretKey aesKey) {
        if (plainText == null) {
            throw new IllegalArgumentException("Plaintext is null");
        }
        if (aesKey == null) {
            throw new IllegalArgumentException("AES key is null");
        }

        try {
            // A fresh random IV is drawn per call because the same AES key encrypts many messages.
            // Encrypting "hi" gives 12 + 2 + 16 = 30 bytes, or 40 Base64 characters. An empty
            // string still yields 28 bytes.
            byte[] iv = new byte[GCM_IV_LENGTH_BYTES];
            secureRandom.nextBytes(iv);

            Cipher cipher = Cipher.getInstance(AES_GCM_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv));
            byte[] cipherWithTag = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            byte[] payload = new byte[iv.length + cipherWithTag.length];
            System.arraycopy(iv, 0, payload, 0, iv.length);
            System.arraycopy(cipherWithTag, 0, payload, iv.length, cipherWithTag.length);

            return Base64.encodeToString(payload, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("AES-GCM encryption failed", e);
        }
    }

    public String decrypt(String encryptedPayloadBase64, SecretKey aesKey) {
        if (encryptedPayloadBase64 == null || encryptedPayloadBase64.trim().isEmpty()) {
            throw new IllegalArgumentException("Encrypted data is empty");
        }
        if (aesKey == null) {
            throw new IllegalArgumentException("AES key is null");
        }

        try {
            byte[] payload = decodeBase64Lenient(encryptedPayloadBase64, "Encrypted data");
            // The minimum is 12 IV bytes plus 16 tag bytes, 28 in total. A 30-byte payload splits
            // into a 12-byte IV and an 18-byte ciphertext with tag.
            if (payload.length < GCM_IV_LENGTH_BYTES + (GCM_TAG_LENGTH_BITS / 8)) {
                throw new IllegalArgumentException("Encrypted data is too short");
            }

            byte[] iv = new byte[GCM_IV_LENGTH_BYTES];
            byte[] cipherWithTag = new byte[payload.length - GCM_IV_LENGTH_BYTES];
            System.arraycopy(payload, 0, iv, 0, iv.length);
            System.arraycopy(payload, GCM_IV_LENGTH_BYTES, cipherWithTag, 0, cipherWithTag.length);

            Cipher cipher = Cipher.getInstance(AES_GCM_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv));
            byte[] plainBytes = cipher.doFinal(cipherWithTag);
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (AEADBadTagException e) {
            throw new RuntimeException(
                    "AES-GCM authentication failed: key/ciphertext mismatch or data was modified", e);
        } catch (Exception e) {
            throw new RuntimeException("AES-GCM decryption failed", e);
        }
    }

    /**
     * Accepts standard or URL-safe Base64, with or without padding or line breaks. Null or blank
     * input raises IllegalArgumentException naming the field.
     */
    private byte[] decodeBase64Lenient(String data, String fieldName) {
        String trimmed = data == null ? "" : data.trim();
        if (trimmed.isEmpty()) {
            throw new IllegalArgumentException(fieldName + " is empty");
        }

        String normalized = normalizeBase64(trimmed);
        // The flags are tried in order, and the first one that decodes without
        // IllegalArgumentException returns its result.
        int[] flags = {Base64.NO_WRAP, Base64.DEFAULT, Base64.URL_SAFE | Base64.NO_WRAP, Base64.URL_SAFE};
        for (int flag : flags) {
            try {
                return Base64.decode(normalized, flag);
            } catch (IllegalArgumentException ignored) {
            }
        }
        throw new IllegalArgumentException(fieldName + " is not valid Base64");
    }

    /**
     * Turns spaces back into '+', strips CR and LF, then pads with '=' to a multiple of 4. For
     * example, 42 characters leave a remainder of 2, so two '=' are appended.
     */
    private String normalizeBase64(String data) {
        String normalized = data
                .replace(" ", "+")
                .replace("\n", "")
                .replace("\r", "");

        int remainder = normalized.length() % 4;
        if (remainder == 0) {
            return normalized;
        }

        StringBuilder builder = new StringBuilder(normalized);
        for (int i = 0; i < 4 - remainder; i++) {
            builder.append('=');
        }
        return builder.toString();
    }

    public String hmacSha256Base64(String content, SecretKey macKey) {
        if (content == null) {
            throw new IllegalArgumentException("Content is null");
        }
        if (macKey == null) {
            throw new IllegalArgumentException("HMAC key is null");
        }
        try {
            // The key must expose raw bytes. A SecretKeySpec from deriveAESKeyFromPeerPublicKey
            // does, while a key returning null or empty bytes raises IllegalArgumentException. The
            // 32-byte MAC comes out as 44 Base64 characters.
            byte[] keyBytes = macKey.getEncoded();
            if (keyBytes == null || keyBytes.length == 0) {
                throw new IllegalArgumentException("HMAC key material is unavailable");
            }
            Mac mac = Mac.getInstance(HKDF_HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(keyBytes, HKDF_HMAC_ALGORITHM));
            byte[] out = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("HmacSHA256 failed", e);
        }
    }

    /**
     * Result of one keystore read: not found, valid with both keys, or corrupted, meaning the
     * alias exists but a half is missing or ECDH refuses the key. Only the valid state carries
     * keys.
     */
    private static final class KeystoreEntryState {
        final boolean exists;
        final boolean valid;
        final boolean corrupted;
        final PrivateKey privateKey;
        final PublicKey publicKey;

        private KeystoreEntryState(
                boolean exists,
                boolean valid,
                boolean corrupted,
                PrivateKey privateKey,
                PublicKey publicKey
        ) {
            this.exists = exists;
            this.valid = valid;
            this.corrupted = corrupted;
            this.privateKey = privateKey;
            this.publicKey = publicKey;
        }

        static KeystoreEntryState notFound() {
            return new KeystoreEntryState(false, false, false, null, null);
        }

        static KeystoreEntryState valid(PrivateKey privateKey, PublicKey publicKey) {
            return new KeystoreEntryState(true, true, false, privateKey, publicKey);
        }

        static KeystoreEntryState corrupted() {
            return new KeystoreEntryState(true, false, true, null, null);
        }
    }
}
