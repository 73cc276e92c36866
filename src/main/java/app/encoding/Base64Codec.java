/*
 * Converts between text or byte ranges and standard Base64. decodeBase64 and encodeBase64 delegate
 * to the platform Base64 class and return null on failure. toBase64String encodes by hand through
 * encodeChunks, which maps each six-bit group through the table that buildAlphabet fills once.
 */
package app.encoding;

import android.util.Base64;

public class Base64Codec {
    public static final char[] alphabet = buildAlphabet();

    public static String decodeBase64(String str) {
        try {
            // Flag 0 is Base64.DEFAULT. Bytes use the platform default charset, and malformed
            // input is caught and yields null.
            return new String(Base64.decode(str.getBytes(), 0));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static char alphabetChar(int offset) {
        // Masking with 63 keeps any int in range, even a negative shifted byte.
        return Base64Codec.alphabet[offset & 63];
    }

    public static byte alphabetByte(int offset) {
        return (byte) Base64Codec.alphabet[offset & 63];
    }

    public static String encodeBase64(String str) {
        try {
            return new String(Base64.encode(str.getBytes(), 0));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static char[] buildAlphabet() {
        char[] c = new char[64];
        int i;
        // Fills 0-25 with 'A'-'Z', 26-51 with 'a'-'z' (26+71=97) and 52-61 with '0'-'9' (52-4=48).
        for (i = 0; i < 26; ++i) {
            c[i] = (char) (65 + i);
        }
        i = 26;
        while (i < 52) {
            c[i] = (char) (i + 71);
            ++i;
        }
        i = 52;
        while (i < 62) {
            c[i] = (char) (i - 4);
            ++i;
        }
        c[62] = 43;
        c[63] = 47;
        return c;
    }

    /**
     * inLen is an end index, not a count. Each step reads up to three bytes from j and writes four
     * chars at odd, padding with '=' when one or two bytes remain, and the next free output index
     * is returned. For 5 bytes the first step writes four data chars, and the second writes three
     * plus '='.
     */
    public static int encodeChunks(byte[] c, int inPos, int inLen, char[] buf, int odd) {
        int i = 0;
        for (int j = inPos; j < inLen; j += 3) {
            switch (inLen - j) {
                case 1: {
                    i = odd + 1;
                    byte b0 = c[j];
                    buf[odd] = alphabetChar(b0 >> 2);
                    buf[i] = alphabetChar((b0 & 0x3) << 4);
                    buf[i + 1] = '=';
                    buf[i + 2] = '=';
                    odd = i + 3;
                    break;
                }
                case 2: {
                    i = odd + 1;
                    byte b0 = c[j];
                    buf[odd] = alphabetChar(b0 >> 2);
                    b0 = c[j];
                    buf[i] = alphabetChar((b0 & 0x3) << 4 | (c[j + 1] >> 4 & 0xF));
                    buf[i + 1] = alphabetChar((c[j + 1] & 0xF) << 2);
                    buf[i + 2] = '=';
                    odd = i + 3;
                    break;
                }
                default: {
                    i = odd + 1;
                    byte b0 = c[j];
                    buf[odd] = alphabetChar(b0 >> 2);
                    b0 = c[j];
                    buf[i] = alphabetChar((b0 & 0x3) << 4 | (c[j + 1] >> 4 & 0xF));
                    buf[i + 1] = alphabetChar((c[j + 1] & 0xF) << 2 | (c[j + 2] >> 6 & 0x3));
                    buf[i + 2] = alphabetChar(c[j + 2] & 0x3F);
                    odd = i + 3;
                 break;   }
            }
        }
        return odd;
    }

    public static String toBase64String(byte[] inBytes, int from_pos, int to_pos) {
        // Sized as four chars per started group of three bytes, so 5 bytes give (7/3)*4 = 8.
        char[] outbuf = new char[((to_pos + 2) / 3) * 4];
        encodeChunks(inBytes, from_pos, to_pos, outbuf, 0);
        return new String(outbuf);
    }
}
