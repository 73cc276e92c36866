/*
 * Static helpers that hex-encode bytes and pass data through MelnovikED in S5PADDING mode with a
 * key the caller supplies. encrypt and decrypt each create a handle, use it for one call, then
 * destroy it.
 */
package com.drabevan.module.position.image;

import com.drabevan.ed.MelnovikED;

public class ImageCryptoUtil {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        int i = 0;
        while (i < bytes.length) {
            // The mask with 255 maps a negative byte into 0..255. For example, byte -1 becomes
            // 255, whose high nibble 15 and low nibble 15 give "FF".
            int b = (int) bytes[i] & 255;
            int index = i * 2;
            char[] digits = HEX_DIGITS;
            chars[index] = digits[b >>> 4];
            chars[index + 1] = digits[b & 15];
            i++;
        }
        return new String(chars);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        long instance = MelnovikED.create(MelnovikED.S5PADDING, key);
        byte[] decode = MelnovikED.decode(instance, data);
        MelnovikED.destroy(instance);
        return decode;
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        long instance = MelnovikED.create(MelnovikED.S5PADDING, key);
        byte[] encode = MelnovikED.encode(instance, data);
        MelnovikED.destroy(instance);
        return encode;
    }

}
