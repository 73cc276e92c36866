/*
 * Encrypt and decrypt each create a native MelnovikED handle from the key, run a single encode or
 * decode through it, and destroy it before returning.
 */
package com.drabevan.module.facemanager.image;

import com.drabevan.ed.MelnovikED;

/**
 * Helpers for hex output and for encrypting and decrypting byte arrays with the MelnovikED S5PADDING
 * mode.
 */
public class ImageCryptoUtil {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes the byte non-negative so it can index the table. For
            // example, byte -1 becomes 255, which gives high nibble F and low nibble F, so the
            // output is "FF".
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0xF];
        }
        return new String(chars);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        long melnovikEDPtr = MelnovikED.create(MelnovikED.S5PADDING, key);
        byte[] src = MelnovikED.decode(melnovikEDPtr,data);
        MelnovikED.destroy(melnovikEDPtr);
        return src;
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        long melnovikEDPtr = MelnovikED.create(MelnovikED.S5PADDING, key);
        byte[] src = MelnovikED.encode(melnovikEDPtr, data);
        MelnovikED.destroy(melnovikEDPtr);
        return src;
    }
}
