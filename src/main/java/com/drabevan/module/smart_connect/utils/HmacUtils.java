/*
 * Computes HMAC tags with javax.crypto Mac, turns them into hex, and makes random keys with
 * KeyGenerator. The two paths handle failure differently. hmacSha256 returns raw bytes, and on any
 * exception it prints the stack trace and returns null. hmacWithAlgorithm and its named wrappers
 * return lowercase hex and wrap failures in RuntimeException, and key generation does the same.
 * printDemo computes one tag both ways, using Bouncy Castle Hex to convert.
 */
package com.drabevan.module.smart_connect.utils;

import androidx.annotation.Nullable;

import java.security.Key;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

public class HmacUtils {

    //--HMAC(key, message)

    @Nullable
    public static byte[] hmacSha256(byte[] data, byte[] key) {
        try {
            // JCA algorithm names are not case-sensitive, so this resolves to HmacSHA256. If the
            // key is null or empty, SecretKeySpec throws, and the catch below turns that into a
            // null return.
            Mac mac = Mac.getInstance("HMACSha256");
            SecretKeySpec secret_key = new SecretKeySpec(key, "HMACSha256");
            mac.init(secret_key);
            return mac.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bytesToHex(byte[] data) {
        return encodeHex(data, true);
    }

    public static String encodeHex(byte[] data, boolean toLowerCase) {
        // There are two 16-entry digit tables, and toLowerCase picks one. Each is indexed by a
        // 4-bit value from 0 to 15.
        char[] DIGITS_LOWER = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        char[] DIGITS_UPPER = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
        char[] toDigits = toLowerCase ? DIGITS_LOWER : DIGITS_UPPER;
        int l = data.length;
        // Each byte takes two hex characters, so the output length is 2 × l.
        char[] out = new char[l << 1];
        int i = 0;

        for (int j = 0; i < l; ++i) {
            // The high half is masked before the unsigned shift, so the sign bits of a negative
            // byte never reach the index. For byte -1, 240 & -1 gives 240, and >>> 4 gives 15; the
            // low half, 15 & -1, is also 15.
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return new String(out);
    }

    public static String hmacWithAlgorithm(byte[] data, byte[] key, String algorithm) {

        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Mac mac = Mac.getInstance(algorithm);// 设置算法
            mac.init(keySpec);// 使用密钥初始化

            return bytesToHex(mac.doFinal(data));
        } catch (Exception e) {
            // An unknown algorithm or an invalid key comes back as an unchecked exception, not as
            // null.
            throw new RuntimeException(e);
        }
    }

    public static String hmacMd5(byte[] data, byte[] key) {
        return hmacWithAlgorithm(data, key, "HmacMD5");
    }

    public static String hmacSha256Hex(byte[] data, byte[] key) {

        return hmacWithAlgorithm(data, key, "HmacSHA256");
    }

    public static String hmacSha512(byte[] data, byte[] key) {
        return hmacWithAlgorithm(data, key, "HmacSHA512");
    }

    /**
     * Returns the encoded bytes of a new random key, ready to use as the key argument of the HMAC
     * methods. The length is the provider's default for the algorithm.
     */
    public static byte[] generateKey2(String algorithm) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
            Key key = keyGenerator.generateKey();
            return key.getEncoded();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] generateHmacMd5Key() {
        return generateKey2("HmacMD5");
    }

    public static byte[] generateHmacSha256Key() {
        return generateKey2("HmacSHA256");
    }

    public static byte[] generateHmacSha512Key() {
        return generateKey2("HmacSHA512");
    }

    //测试
    public static void printDemo(String[] args) {
        // 待加密消息
        String mesg = "1122334455667788112233445566778800000000000000000000000000000000";

        String secretKey = "ac4845824a307cf64813e59f67b95dfe464ce988efdcc4e7bd9a532a8f6cec90";
        System.out.println("HMAC SHA256 加密Data:" + mesg);
        System.out.println("HMAC SHA256 加密key:" + secretKey);

        // Hex.decode turns the 64-digit hex strings into 32-byte arrays before the HMAC is
        // computed.
        String encryptMac = hmacSha256Hex(Hex.decode(mesg), Hex.decode(secretKey));
        System.out.println("HMAC SHA256 加密:" + encryptMac);
        // The expected tag is only printed next to the result for a visual check. Nothing compares
        // them in code.
        System.out.println("正确结果:" + "2970b01f8512a9c066f7a7415638c48794aa8710b45c8031ea21544daaa910ae");

        // The same input goes through the nullable raw-bytes method, and Hex.toHexString renders
        // it, so the two printed lines should match.
        String encryptMac2 = Hex.toHexString(hmacSha256(Hex.decode("1122334455667788112233445566778800000000000000000000000000000000"), Hex.decode("ac4845824a307cf64813e59f67b95dfe464ce988efdcc4e7bd9a532a8f6cec90")));
        System.out.println("HMAC SHA256 加密:" + encryptMac2);

    }
}
