/*
 * Encrypts a file into a new file, optionally prefixed with a plain header, and decrypts such
 * files back. Encryption runs every 1024-byte chunk through one padding codec handle and trims 16
 * bytes from each non-final result. Decryption skips the header, then decodes middle chunks with a
 * no-padding handle and only the final chunk with the padding handle. Native handles are freed and
 * streams closed in finally blocks.
 */
package com.drabevan.module.position.utils;

import android.text.TextUtils;

import com.drabevan.ed.MelnovikED;
import com.evririo.melnovik.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Chunked file encryption and decryption through MelnovikED. Both sides must use the same key,
 * headInfo and 1024-byte chunk size.
 */
public class FileEncryptUtils {

    /**
     * Target length of the key string before its bytes are passed to MelnovikED.create.
     */
    public static final int BLOCK_SIZE = 16;

    /**
     * 填充字符
     */
    public static final String DEFAULT_FILL = "";

    /**
     * Failures are only printed: the returned File is null if the failure came before it was
     * created, otherwise it may hold partial output.
     */
    public static File encryptFile(File fromFile, String toFile, String key, String headInfo) {
        FileInputStream fis = null;
        OutputStream os = null;
        long handle = 0;
        File desFile = null;
        try {
            fis = new FileInputStream(fromFile);

            desFile = new File(toFile);
            os = new FileOutputStream(desFile);
            byte[] bytes = padString(key, BLOCK_SIZE, DEFAULT_FILL).getBytes();
            byte[] bufferIn = new byte[1024];
            // The header goes out as plain bytes ahead of the ciphertext; decryptFile skips
            // headInfo.length() bytes to pass over it.
            if(!TextUtils.isEmpty(headInfo)) {
                //先把头部信息添加到文件
                os.write(headInfo.getBytes(), 0, headInfo.length());
            }
            handle = MelnovikED.create(MelnovikED.S5PADDING, bytes);

            // Remaining byte count, used to spot a full 1024-byte chunk that ends the file: for a
            // 2048-byte input the second read leaves readTotal at 0, so that chunk counts as last
            // and keeps its full output.
            int readTotal = fis.available();
            boolean isLast;
            int read;
            int pad;
            while ((read = fis.read(bufferIn)) != -1) {
                readTotal -= read;
                isLast = false;
                byte[] bufferOut;
                if (read < 1024) {
                    isLast = true;
                    bufferOut = Arrays.copyOf(bufferIn, read);
                } else {
                    bufferOut = bufferIn;
                    if (readTotal == 0) {
                        isLast = true;
                    }
                }
                byte[] encode = MelnovikED.encode(handle, bufferOut);
                // 非最后一块时丢弃末尾16字节
                pad = isLast ? 0 : -16;
                // Worked case, a 2500-byte file: chunks of 1024, 1024 and 452 bytes; the first two
                // write their encoded length minus 16, and the short last one writes everything.
                os.write(encode, 0, encode.length + pad);
                os.flush();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A zero handle means create was never reached, so only a real handle is destroyed.
            if (handle != 0) {
                MelnovikED.destroy(handle);
            }

            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(fis);
        }
        return desFile;
    }

    /**
     * Uses two handles built from the same padded key: the no-padding one for middle chunks, and
     * the padding one for the chunk that is short or ends the stream. This mirrors the encrypt
     * side, where only the last chunk keeps its trailing 16 bytes.
     */
    public static File decryptFile(String fromFile, String toFile, String key, String headInfo) {
        InputStream is = null;
        OutputStream os = null;
        long paddingHandle = 0;
        long handle = 0;
        File desFile = null;
        try {
            is = new FileInputStream(fromFile);

            if(!TextUtils.isEmpty(headInfo)) {
                //先跳过头部数据
                is.skip(headInfo.length());
            }
            desFile = new File(toFile);
            os = new FileOutputStream(desFile);
            byte[] bytes = padString(key, BLOCK_SIZE, DEFAULT_FILL).getBytes();
            paddingHandle = MelnovikED.create(MelnovikED.S5PADDING, bytes);
            handle = MelnovikED.create(MelnovikED.NOPADDING, bytes);
            byte[] bufferIn = new byte[1024];
            byte[] bufferOut;
            // Taken after the header skip, so readTotal reaching 0 marks a full-size final chunk.
            int readTotal = is.available();
            int read;
            while ((read = is.read(bufferIn)) != -1) {
                readTotal -= read;
                if (read < 1024) {
                    bufferOut = MelnovikED.decode(paddingHandle, Arrays.copyOf(bufferIn, read));
                } else if (readTotal == 0) {
                    bufferOut = MelnovikED.decode(paddingHandle, bufferIn);
                } else {
                    bufferOut = MelnovikED.decode(handle, bufferIn);
                }
                os.write(bufferOut, 0, bufferOut.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (paddingHandle != 0) {
                MelnovikED.destroy(paddingHandle);
            }

            if (handle != 0) {
                MelnovikED.destroy(handle);
            }

            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(is);

        }
        return desFile;
    }

    /**
     * Appends fillStr until the length reaches strLength; a source already that long is returned
     * unchanged, never truncated, e.g. "abc" with fill "0" and length 5 gives "abc00".
     */
    public static String padString(String source, int strLength, String fillStr) {
        int len = source.length();
        if (len < strLength) {
            while (len < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append(source).append(fillStr);
                source = sb.toString();
                len = source.length();
            }
        }

        return source;
    }
}
