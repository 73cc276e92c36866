/*
 * Cryptographic helpers built on Bouncy Castle: hex conversion, AES-CCM encryption and decryption
 * with a 4-byte tag, P-256 ECDH key agreement and key-pair generation, and deriving an AES key
 * from a secret through Hkdf. All four CCM methods run the cipher through doFinalBytes. The Aad
 * variants catch every failure and return null, while the plain ones let errors propagate.
 */
package com.drabevan.module.smart_connect.utils;

import androidx.annotation.Nullable;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.AEADBlockCipher;
import org.bouncycastle.crypto.modes.CCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECKeySpec;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;

import crypto.Hkdf;

public class CryptoUtils {
    /**
     * Emits two lowercase hex digits per byte, high nibble first: j=0 shifts by 4 and j=1 by 0,
     * and & 0x0f drops sign bits. So byte 0xAB gives "ab", and an empty array gives an empty
     * string.
     */
    public static String toHex(byte[] buf) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < buf.length; i++)
            for (int j = 0; j < 2; j++) {
                int byte0 = (buf[i] >>> (1 - j) * 4) & 0x0f;
                if (byte0 >= 0 && byte0 <= 9) {
                    byte0 += 0x30;
                } else {
                    byte0 = byte0 + 0x61 - 0x0A;
                }
                buffer.append((char) byte0);
            }
        return buffer.toString();
    }

    /**
     * Expects an even number of hex digits, and each pair becomes one byte, so "1aff" gives 0x1A,
     * 0xFF; an odd length makes the last charAt(i + 1) throw.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Reads the first two bytes as a little-endian short, so {0x34, 0x12} gives 0x1234; fewer than
     * two bytes throws BufferUnderflowException.
     */
    public static short readShortLE(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    /**
     * Runs an initialised AEAD cipher over the whole input in one pass. getOutputSize gives an
     * upper bound, so the result is copied into an exact-length array when fewer bytes were
     * produced. With a 4-byte tag, encrypting 10 bytes gives 14, and decrypting those 14 gives 10.
     * A failed tag check surfaces as IllegalStateException.
     */
    public static byte[] doFinalBytes(AEADBlockCipher cipher, byte[] input) {
        int outputLen = cipher.getOutputSize(input.length);

        byte[] out = new byte[outputLen];

        int procLen = cipher.processBytes(input, 0, input.length, out, 0);

        int endLen = 0;

        try {
            endLen = cipher.doFinal(out, procLen);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException("unable to encrypt/decrypt", e);
        }

        int total = procLen + endLen;

        if (total == out.length) {
            return out;
        }

        byte[] tmp = new byte[procLen + endLen];

        System.arraycopy(out, 0, tmp, 0, total);

        return tmp;

    }

    /**
     * AES-CCM decryption with a 32-bit tag, using iv as the nonce. Bouncy Castle's CCM needs a
     * nonce of 7 to 13 bytes, and the key must be an AES key size. A wrong tag throws
     * IllegalStateException from doFinalBytes.
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] cipherText) {
        AESEngine aesEngine = new AESEngine();
        int MacLen = 4 * 8;
        AEADParameters parameters = new AEADParameters(new KeyParameter(key), MacLen, iv);
        CCMBlockCipher ccmBlockCipher = new CCMBlockCipher(aesEngine);

        ccmBlockCipher.init(false, parameters);

        byte[] bytes = doFinalBytes(ccmBlockCipher, cipherText);
        return bytes;
    }

    /**
     * Same cipher setup as decrypt, but built with the four-argument AEADParameters constructor,
     * taking aad and iv in that order. Every failure, tag mismatch included, is printed and yields
     * null.
     */
    public static byte[] decryptWithAad(byte[] key, byte[] iv, byte[] aad, byte[] cipherText) {
        byte[] bytes = null;
        try {
            AESEngine aesEngine = new AESEngine();
            int MacLen = 4 * 8;
            AEADParameters parameters = new AEADParameters(new KeyParameter(key), MacLen, aad, iv);
            CCMBlockCipher ccmBlockCipher = new CCMBlockCipher(aesEngine);
            ccmBlockCipher.init(false, parameters);
            bytes = doFinalBytes(ccmBlockCipher, cipherText);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Encrypts with AES-CCM and appends a 4-byte tag to the ciphertext; errors propagate to the
     * caller.
     */
    public static byte[] encrypt(byte[] key, byte[] iv, byte[] plainText) {
        AESEngine aesEngine = new AESEngine();
        int MacLen = 4 * 8;
        AEADParameters parameters = new AEADParameters(new KeyParameter(key), MacLen, iv);
        CCMBlockCipher ccmBlockCipher = new CCMBlockCipher(aesEngine);

        ccmBlockCipher.init(true, parameters);

        byte[] bytes = doFinalBytes(ccmBlockCipher, plainText);
        return bytes;
    }

    /**
     * Mirror of decryptWithAad for encryption, with the same argument order to AEADParameters;
     * returns null on any failure.
     */
    @Nullable
    public static byte[] encryptWithAad(byte[] key, byte[] iv, byte[] aad, byte[] plainText) {
        byte[] bytes = null;
        try {
            AESEngine aesEngine = new AESEngine();
            int MacLen = 4 * 8;
            AEADParameters parameters = new AEADParameters(new KeyParameter(key), MacLen, aad, iv);
            CCMBlockCipher ccmBlockCipher = new CCMBlockCipher(aesEngine);
            ccmBlockCipher.init(true, parameters);
            bytes = doFinalBytes(ccmBlockCipher, plainText);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Computes the P-256 ECDH shared secret. sk is read as an unsigned big-endian private scalar
     * and token is decoded as an encoded curve point. The agreement yields the shared point's
     * x-coordinate, 32 bytes, and null is returned if the point is invalid or anything else fails.
     */
    public static byte[] ecdhSecret(byte[] token, byte[] sk) {
        byte[] bytes = null;
        try {
            ECParameterSpec curveSpec = org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec("secp256r1");
            // Copies the curve, generator, order, cofactor and seed from the named spec into a
            // plain ECParameterSpec that both key specs share.
            ECParameterSpec ecParameterSpec = new org.bouncycastle.jce.spec.ECParameterSpec(
                    curveSpec
                            .getCurve(),
                    curveSpec
                            .getG(),
                    curveSpec
                            .getN(),
                    curveSpec
                            .getH(),
                    curveSpec
                            .getSeed());

            ECKeySpec priKeySpec = new ECPrivateKeySpec(new BigInteger(1, sk), ecParameterSpec);

            ECPublicKeySpec pubKeySpec = new ECPublicKeySpec(ecParameterSpec.getCurve().decodePoint(token), priKeySpec.getParams());

            KeyFactory keyFactory = KeyFactory.getInstance("ECDH", new org.bouncycastle.jce.provider.BouncyCastleProvider());

            PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);
            PrivateKey priKey = keyFactory.generatePrivate(priKeySpec);

            KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH", new org.bouncycastle.jce.provider.BouncyCastleProvider());

            keyAgreement.init(priKey);
            keyAgreement.doPhase(pubKey, true);
            bytes = keyAgreement.generateSecret();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Generates a fresh P-256 key pair from SecureRandom with the Bouncy Castle provider; returns
     * null on failure.
     */
    @Nullable
    public static KeyPair generateEcKeyPair() {
        KeyPair keyPair = null;
        try {

            ECNamedCurveParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1");
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
            SecureRandom secureRandom = new SecureRandom();
            keyPairGenerator.initialize(ecNamedCurveParameterSpec, secureRandom);
            keyPair = keyPairGenerator.generateKeyPair();
            ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
            ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyPair;
    }

    /**
     * Runs Hkdf extract with salt and the ECDH secret, then expand with info and 64, and wraps the
     * result as an "AES" SecretKeySpec; returns null on any exception.
     */
    @Nullable
    public static SecretKey deriveAesKey(byte[] ecdh, byte[] salt, byte[] info) {
        SecretKeySpec key = null;
        try {
            Hkdf adf = Hkdf.getInstance();
            key = new SecretKeySpec(adf.expand(adf.extract(salt, ecdh), info, 64), "AES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }
}
