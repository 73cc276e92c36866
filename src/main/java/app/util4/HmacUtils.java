/*
 * Computes HMAC digests and hex-encodes bytes using the standard javax.crypto Mac and KeyGenerator
 * classes. hmacSha256 returns raw bytes and reports failure by returning null. hmacToHexString and
 * its MD5, SHA-256 and SHA-512 wrappers pass the result through toHexString and rethrow failures
 * as RuntimeException. The generate methods create random keys for the same algorithms, and demo
 * prints one SHA-256 run through both hex encoders for comparison.
 */
package app.util4;

import androidx.annotation.Nullable;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

public class HmacUtils {

    /**
     * 使用自定义的key加密data
     */
    @Nullable
    public static byte[] hmacSha256(byte[] data, byte[] keyBytes) {
        // Any failure, such as an unknown algorithm or an unusable key, is printed and turned into
        // null, so callers must check the result.
        try {
            Mac mac = Mac.getInstance("HMACSha256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HMACSha256");
            mac.init(secretKeySpec);
            return mac.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * byte[] -> string hex 表示
     */
    public static String toHexString(byte[] b) {
        return toHexString(b, true);
    }

    public static String toHexString(byte[] b, boolean lowerCase) {
        char[] DIGITS_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] DIGITS_UPPER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] digits = lowerCase ? DIGITS_LOWER : DIGITS_UPPER;
        int nLen = b.length;
        // Each byte becomes two characters, so the buffer is twice the input length; an empty
        // array gives an empty string.
        char[] buf = new char[nLen << 1];
        for (int i = 0, j = 0; i < nLen; ++i) {
            // Masking with 0xf0 before the unsigned shift keeps the index in 0 to 15 even for
            // negative bytes; 0xAB (-85) yields 'a' then 'b'.
            buf[j++] = digits[(b[i] & 0xf0) >>> 4];
            buf[j++] = digits[(b[i] & 0x0f)];
        }
        return new String(buf);
    }

    /**
     * 封装方法
     *
     * @param message       传入的明文
     * @param secret        密钥
     * @param algorithmName 加密的算法
     */
    public static String hmacToHexString(byte[] message, byte[] secret, String algorithmName) {
        try {
            // The algorithm name is used both for the key spec and for the Mac lookup; an
            // unsupported name or bad key ends in an unchecked RuntimeException rather than null.
            SecretKeySpec sk = new SecretKeySpec(secret, algorithmName);
            Mac mac = Mac.getInstance(algorithmName);
            mac.init(sk);
            byte[] bytes = mac.doFinal(message);
            return toHexString(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String hmacMd5ToHexString(byte[] message, byte[] secret) {
        return hmacToHexString(message, secret, "HmacMD5");
    }
    public static String hmacSha256ToHexString(byte[] message, byte[] secret) {
        return hmacToHexString(message, secret, "HmacSHA256");
    }

    public static String hmacSha512ToHexString(byte[] message, byte[] secret) {
        return hmacToHexString(message, secret, "HmacSHA512");
    }

    /**
     * 提供一种加密算法，提供一个秘钥
     * @param algorithmName 加密算法
     * @return 生成的秘钥所转成的字节模式
     */
    public static byte[] generateKey3(String algorithmName) {
        try {
            // The generator runs with its default key size and randomness, since no init call is
            // made.
            KeyGenerator generator = KeyGenerator.getInstance(algorithmName);
            SecretKey secretKey = generator.generateKey();
            byte[] key = secretKey.getEncoded();//得到key值
            return key;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 分别提供一个生成key的方式
     */
    public static byte[] generateHmacMd5Key() {
        return generateKey3("HmacMD5");
    }
    public static byte[] generateHmacSha256Key() {
        return generateKey3("HmacSHA256");
    }
    public static byte[] generateHmacSha512Key() {
        return generateKey3("HmacSHA512");
    }
    public static void demo(String[] args) {
        String plainText = "1122334455667788112233445566778800000000000000000000000000000000";
        String key = "ac408696f365510b1ce2917fc9f165fe499e7c7e0e0d96b701cf5bb0b6b3ac92";
        System.out.println("HMAC SHA256 加密Data:"+plainText);
        System.out.println("HMAC SHA256 加密key:"+key);
        System.out.println("HMAC SHA256 加密:" + hmacSha256ToHexString(Hex.decode(plainText), Hex.decode(key)));
        System.out.println("正确结果:2970b01f8512a9c066f7a7415638c48794aa8710b45c8031ea21544daaa910ae");
        System.out.println("HMAC SHA256 加密:" + Hex.toHexString(hmacSha256(Hex.decode(plainText), Hex.decode(key))));
    }
}
