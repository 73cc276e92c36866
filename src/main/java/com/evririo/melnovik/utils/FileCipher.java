/*
 * Encrypts and decrypts whole files in 1024-byte chunks through the native MelnovikED cipher,
 * keyed by a keyword padded toward KEY_LENGTH characters. encryptFile writes an optional plain
 * header and then the cipher chunks. decryptFile skips a header of the same length, so it needs
 * the same keyword and header to reverse the output. Both methods swallow exceptions and release
 * cipher handles and streams in finally. They return the output File even if writing stopped
 * part-way, or null if the input could not be opened.
 */
package com.evririo.melnovik.utils;

import android.text.TextUtils;

import com.drabevan.ed.MelnovikED;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class FileCipher {
    public static final int KEY_LENGTH = 16;
    public static final String PADDING_VALUE = "";

    public static File encryptFile(File fromFile, String toFile, String keyword, String head) {
        File file = null;
        FileInputStream fis = null;
        OutputStream os = null;
        long keyHandle = 0;

        try {
            fis = new FileInputStream(fromFile);
            file = new File(toFile);
            os = new FileOutputStream(file);

            final byte[] keyBytes = padKey(keyword, KEY_LENGTH, PADDING_VALUE).getBytes();
            byte[] inbytes = new byte[1024];
            int writeLength;
            int encodeLength;
            boolean isEnd;

            // write head
            if (!TextUtils.isEmpty(head)) {
                // The header is written unencrypted ahead of all cipher output, so decryptFile can
                // skip it by length alone.
                os.write(head.getBytes(), 0, head.length());
            }

            // One padded-mode handle encodes every chunk. The zero check in finally stops destroy
            // from running when creation was never reached.
            keyHandle = MelnovikED.create(MelnovikED.S5PADDING, keyBytes);

            int available = fis.available();

            while ((writeLength = fis.read(inbytes)) != -1) {
                // A chunk counts as last when the read is shorter than the buffer or when
                // available reaches zero. For example, a 2048-byte input gives two full reads and
                // available drops 2048→1024→0, so only the second read is treated as the end.
                available = available - writeLength;
                byte[] toEncode;
                if (writeLength < 1024) {
                    toEncode = Arrays.copyOf(inbytes, writeLength);
                    isEnd = true;
                } else {
                    toEncode = inbytes;
                    isEnd = available == 0;
                }
                byte[] outbytes = MelnovikED.encode(keyHandle, toEncode);
                // only the last block keeps its trailing 16 bytes
                encodeLength = isEnd ? outbytes.length : outbytes.length - 16;

                os.write(outbytes, 0, encodeLength);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (keyHandle != 0) MelnovikED.destroy(keyHandle);
            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(fis);
        }
        return file;
    }

    public static File decryptFile(String fromFile, String toFile, String keyword, String head) {
        File file = null;
        InputStream is = null;
        OutputStream os = null;
        long keyHandle = 0;
        long blockHandle = 0;

        try {
            is = new FileInputStream(fromFile);
            if (!TextUtils.isEmpty(head)) {
                // Skips as many bytes as the header has characters, matching what encryptFile
                // wrote, so decoding starts at the first cipher chunk.
                is.skip(head.length());
            }

            file = new File(toFile);
            os = new FileOutputStream(file);

            byte[] keyBytes = padKey(keyword, KEY_LENGTH, PADDING_VALUE).getBytes();
            keyHandle = MelnovikED.create(MelnovikED.S5PADDING, keyBytes);
            // Two handles share the same key: the padded one decodes the final chunk and the
            // unpadded one decodes the full chunks before it. This mirrors encryptFile, where only
            // the last chunk keeps its padding.
            blockHandle = MelnovikED.create(MelnovikED.NOPADDING, keyBytes);

            byte[] inbytes = new byte[1024];
            int readLength;
            int available = is.available();

            while ((readLength = is.read(inbytes)) != -1) {
                available = available - readLength;
                byte[] outbytes;

                // Uses the same end test as encryptFile: a short read, or a full read that leaves
                // available at zero, is decoded as the final padded chunk.
                if (readLength < 1024) {
                    outbytes = MelnovikED.decode(keyHandle, Arrays.copyOf(inbytes, readLength));
                } else if (available == 0) {
                    outbytes = MelnovikED.decode(keyHandle, inbytes);
                } else {
                    outbytes = MelnovikED.decode(blockHandle, inbytes);
                }
                os.write(outbytes, 0, outbytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (keyHandle != 0) MelnovikED.destroy(keyHandle);
            if (blockHandle != 0) MelnovikED.destroy(blockHandle);
            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(is);
        }

        return file;
    }

    /**
     * Appends paddingValue whole until the key has at least length characters, for example "abc"
     * with "x" and 5 gives "abcxx". A key that is already long enough is returned unchanged and
     * never truncated.
     */
    public static String padKey(String key, int length, String paddingValue) {
        int keyLength = key.length();
        if (keyLength < length) {
            while (keyLength < length) {
                key = new StringBuffer().append(key).append(paddingValue).toString();
                keyLength = key.length();
            }
        }
        return key;
    }
}
