/*
 * Base64 helpers: string encoding and decoding through android.util.Base64, plus a hand-written
 * encoder that maps bytes in three-byte groups onto a 64-character table.
 */
package com.drabevan.module.smart_connect.utils;

import android.util.Base64;

public class Base64Utils {
    /**
     * Built once at class load; each index equals the 6-bit value it encodes.
     */
    public static final char[] BASE64_ALPHABET = createAlphabet();

    public static char[] createAlphabet() {
        char[] alphabet = new char[26 + 26 + 10 + 2];
        int i;
        // A-Z
        for (i = 0; i < 26; i++) {
            alphabet[i] = (char) ('A' + i);
        }

        // a-z
        for (i = 26; i < 52; i++) {
            alphabet[i] = (char) ('a' + (i - 26));
        }

        // 0-9
        for (i = 52; i < 62; i++) {
            alphabet[i] = (char) ('0' + (i - 52));
        }

        // + and /
        alphabet[62] = '+';
        alphabet[63] = '/';
        return alphabet;
    }

    /**
     * Masks to the low six bits first, so sign-extended values from shifted negative bytes still
     * index within 0..63.
     */
    public static char alphabetChar(int sixbits) {
        return BASE64_ALPHABET[sixbits & 63];
    }

    public static byte alphabetByte(int sixbits) {
        return (byte) BASE64_ALPHABET[sixbits & 63];
    }

    /**
     * Uses the platform default charset for the input bytes; any exception is printed and null is
     * returned.
     */
    public static String encodeBase64(String input) {
        try {
            return new String(Base64.encode(input.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Allocates four chars per started three-byte group, so length 5 gives ((5+2)/3)*4 = 8 chars;
     * length is passed to encodeToChars as its end index.
     */
    public static String encodeBase64Bytes(byte[] input, int off, int length) {
        char[] base64 = new char[((length + 2) / 3) * 4];
        encodeToChars(input, off, length, base64, 0);
        return new String(base64);
    }

    /**
     * Encodes in[offset..end) three bytes at a time into four chars and returns the next free
     * index in out. A final group of one byte yields two chars plus "==", and a final group of two
     * bytes yields three chars plus "=". For example, "Man" (0x4D 0x61 0x6E) splits into 19, 22, 5
     * and 46 and gives "TWFu".
     */
    public static int encodeToChars(byte[] in, int offset, int end, char[] out, int outOffset) {
        while (offset < end) {
            switch (end - offset) {
                case 1:
                    out[outOffset++] = alphabetChar(in[offset] >> 2);
                    out[outOffset++] = alphabetChar(((in[offset] & 0x3) << 4));
                    out[outOffset++] = '=';
                    out[outOffset++] = '=';
                    break;
                case 2:
                    out[outOffset++] = alphabetChar(in[offset] >> 2);
                    out[outOffset++] = alphabetChar(((in[offset] & 0x3) << 4) | ((in[offset + 1] >> 4) & 0xF));
                    out[outOffset++] = alphabetChar(((in[offset + 1] & 0xF) << 2));
                    out[outOffset++] = '=';
                    break;
                default:
                    out[outOffset++] = alphabetChar(in[offset] >> 2);
                    out[outOffset++] = alphabetChar(((in[offset] & 0x3) << 4) | ((in[offset + 1] >> 4) & 0xF));
                    out[outOffset++] = alphabetChar(((in[offset + 1] & 0xF) << 2) | ((in[offset + 2] >> 6) & 0x3));
                    out[outOffset++] = alphabetChar(in[offset + 2] & 0x3F);
                    break;
            }
            offset += 3;
        }
        return outOffset;
    }

    /**
     * Decodes, then builds a String with the default charset; malformed input is printed and null
     * is returned.
     */
    public static String decodeBase64(String input) {
        try {
            return new String(Base64.decode(input.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
