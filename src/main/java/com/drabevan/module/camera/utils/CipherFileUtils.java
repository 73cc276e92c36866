/*
 * Hex parsing and AES/CBC/PKCS5Padding helpers. hexToBytes turns hex text into bytes, aesCrypt and
 * decrypt transform a whole byte array at once, and decryptFile streams one file into another
 * through a CipherOutputStream. Bad hex raises InvalidHexException, while decryptFile reports any
 * failure as false after printing the stack trace.
 */
package com.drabevan.module.camera.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherFileUtils {

    public static class InvalidHexException extends Exception {
    }

    public static int hexDigitValue(char c) throws InvalidHexException {
        // Character.digit accepts 0-9, a-f and A-F; any other character yields -1.
        int value = Character.digit(c, 16);
        if (value == -1) {
            throw new InvalidHexException();
        }
        return value;
    }

    public static byte[] hexToBytes(char[] chars) throws InvalidHexException {
        int length = chars.length;
        // Two characters make one byte, so an odd length is rejected before any parsing; an empty
        // array gives zero bytes.
        if ((length & 1) != 0) {
            throw new InvalidHexException();
        }
        byte[] hexChars = new byte[length >> 1];
        int i = 0;
        int j = 0;
        while (i < length) {
            int first = hexDigitValue(chars[i]);
            int second = hexDigitValue(chars[i + 1]);
            // The high nibble comes first: "1f" gives (1 << 4) | 15 = 31.
            hexChars[j] = (byte) ((first << 4) | second);
            i += 2;
            j += 1;
        }
        return hexChars;
    }

    public static byte[] aesCrypt(byte[] input, byte[] key, byte[] iv, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES takes a 16, 24 or 32 byte key and CBC needs a 16 byte IV; other lengths make init
        // throw.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    public static byte[] decrypt(byte[] encryptedBytes, byte[] keyBytes, byte[] ivBytes) throws Exception {
        return aesCrypt(encryptedBytes, keyBytes, ivBytes, Cipher.DECRYPT_MODE);
    }

    public static boolean decryptFile(File sourcePath, File destPath, byte[] keyBytes, byte[] ivBytes) {
        byte[] buf;
        InputStream in = null;
        OutputStream out = null;
        CipherOutputStream cos = null;
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(destPath);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
            cos = new CipherOutputStream(out, cipher);
            buf = new byte[1024];
            while (true) {
                int r = in.read(buf);
                // read returns -1 at end of file. The remaining decrypted bytes and the padding
                // removal only come when cos is closed in the finally block.
                if (r <= 0) {
                    return true;
                }
                cos.write(buf, 0, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // cos is closed first so that its final block reaches out before out itself is closed.
            if (cos != null) {
                try {
                    cos.close();
                } catch (IOException e1) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e3) {
                }
            }
        }
    }
}
