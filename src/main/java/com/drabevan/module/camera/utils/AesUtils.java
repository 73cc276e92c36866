/*
 * Hex-encodes bytes and wraps MelnovikED to encrypt and decrypt with a key the caller supplies.
 * Each call creates a MelnovikED handle with S5PADDING, runs one operation and destroys the
 * handle. generateKey makes a random 128-bit AES key and returns it as hex.
 */
package com.drabevan.module.camera.utils;

import com.drabevan.ed.MelnovikED;

import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class AesUtils {
    public static final char[] HEX_CHARS =
            "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] data) {
        char[] hexChars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff maps negative bytes into 0..255, so 0xFF (-1) becomes "FF" instead
            // of shifting to an index far outside HEX_CHARS.
            int curByte = data[i] & 0xff;
            hexChars[i * 2] = HEX_CHARS[curByte >>> 4];
            hexChars[i * 2 + 1] = HEX_CHARS[curByte & 0x0f];
        }
        return new String(hexChars);
    }

    public static byte[] decrypt(byte[] cipherText, byte[] keyBytes) throws Exception {
        long id = MelnovikED.create(MelnovikED.S5PADDING, keyBytes);
        byte[] result = MelnovikED.decode(id, cipherText);
        MelnovikED.destroy(id);
        return result;
    }

    public static byte[] encrypt(byte[] clearText, byte[] keyBytes) throws Exception {
        long id = MelnovikED.create(MelnovikED.S5PADDING, keyBytes);
        byte[] result = MelnovikED.encode(id, clearText);
        MelnovikED.destroy(id);
        return result;
    }

    public static String generateKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128, new SecureRandom());
        SecretKey secretKey = keyGenerator.generateKey();
        // The 16 key bytes become 32 uppercase hex characters.
        return toHex(secretKey.getEncoded());
    }
}
