/*
 * encryptFile writes an optional plain header and then the cipher data; decryptFile skips that
 * header and reverses the process. Each chunk is classed as last or not by a short read or by a
 * remaining count, which is taken from available() and reduced after every read, and that choice
 * selects padded or unpadded handling. Errors are printed and swallowed, and the target File is
 * returned once it was constructed, even if writing failed.
 */
package app.device2;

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
 * Encrypts and decrypts files through MelnovikED handles in 1024-byte chunks. The key string is
 * padded to KEY_LENGTH characters first.
 */
public class AesFileCipher {
    public static final int KEY_LENGTH = 16;

    public static final String EMPTY_STRING = "";

    /**
     * 解密文件
     *
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     * @param key        密钥
     * @param fileHead   需要删除的头部字符串
     * @return File 解密成功后的文件对象
     */
    public static File decryptFile(String sourcePath, String targetPath,
                                   String key, String fileHead) {
        File targetFile = null;
        InputStream is = null;
        OutputStream os = null;
        long filePaddingHandler = 0;
        long fileNoPaddingHandler = 0;
        try {
            is = new FileInputStream(sourcePath);
            // Skips fileHead.length() bytes, the same count encryptFile writes for the header.
            if (!TextUtils.isEmpty(fileHead)) {
                is.skip(fileHead.length());
            }
            targetFile = new File(targetPath);
            os = new FileOutputStream(targetFile);
            String keyResult = padString(key, KEY_LENGTH, EMPTY_STRING);
            byte[] keydata = keyResult.getBytes();
            // The padded handle decodes the final chunk and the unpadded one decodes every inner
            // full chunk. Both are destroyed in finally only if create returned a nonzero handle.
            filePaddingHandler = MelnovikED.create(MelnovikED.S5PADDING, keydata);
            fileNoPaddingHandler = MelnovikED.create(MelnovikED.NOPADDING, keydata);

            byte[] data = new byte[1024];
            int tmpLength = 0;
            int remianingLength = is.available();

            while ((tmpLength = is.read(data)) != -1) {
                remianingLength -= tmpLength;
                byte[] newData;
                // A short read, or a full chunk with nothing left, marks the last chunk. For 2500
                // bytes after the header the chunks are 1024 (unpadded), 1024 (unpadded), then 452
                // (padded). Short reads are trimmed with copyOf so stale buffer bytes are not
                // decoded.
                if (tmpLength < 1024) {
                    newData = MelnovikED.decode(filePaddingHandler, Arrays.copyOf(data, tmpLength));
                } else if (remianingLength == 0) {
                    newData = MelnovikED.decode(filePaddingHandler, data);
                } else {
                    newData = MelnovikED.decode(fileNoPaddingHandler, data);
                }
                os.write(newData, 0, newData.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (filePaddingHandler != 0)
                MelnovikED.destroy(filePaddingHandler);
            if (fileNoPaddingHandler != 0)
                MelnovikED.destroy(fileNoPaddingHandler);
            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(is);
        }
        return targetFile;
    }

    /**
     * 加密文件
     *
     * @param file       源文件对象
     * @param targetPath 目标文件路径
     * @param key        密钥
     * @param fileHead   需要添加的头部字符串
     * @return File 加密成功后的文件对象
     */
    public static File encryptFile(File file, String targetPath, String key,
                                   String fileHead) {
        InputStream is = null;
        OutputStream os = null;
        File targetFile = null;
        long filePaddingHandler = 0;
        try {
            is = new FileInputStream(file);
            targetFile = new File(targetPath);
            os = new FileOutputStream(targetFile);

            String keyResult = padString(key, KEY_LENGTH, EMPTY_STRING);
            byte[] keydata = keyResult.getBytes();
            byte[] data = new byte[1024];
            int tmpLength = 0;

            //将头文件写入到文件中
            if (!TextUtils.isEmpty(fileHead)) {
                // The header is written unencrypted before any cipher data, limited to
                // fileHead.length() bytes of its default-charset encoding.
                os.write(fileHead.getBytes(), 0, fileHead.length());
            }
            filePaddingHandler = MelnovikED.create(MelnovikED.S5PADDING, keydata);
            int remianingLength = is.available();
            while ((tmpLength = is.read(data)) != -1) {
                remianingLength -= tmpLength;
                byte[] preData;
                boolean skipLastPadding = false;
                if (tmpLength < 1024) {
                    preData = Arrays.copyOf(data, tmpLength);
                    skipLastPadding = true;
                } else {
                    preData = data;
                    if (remianingLength == 0) {
                        skipLastPadding = true;
                    }
                }
                // Every chunk goes through the padded handle. For a non-final chunk the last 16
                // bytes of output are dropped, which pairs with decryptFile decoding inner chunks
                // unpadded. A 2048-byte input keeps the full output of its second chunk because
                // remaining is 0 by then.
                byte[] newData = MelnovikED.encode(filePaddingHandler, preData);
                os.write(newData, 0,
                        skipLastPadding ? newData.length : newData.length - 16);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (filePaddingHandler != 0)
                MelnovikED.destroy(filePaddingHandler);
            StreamUtils.closeQuietly(os);
            StreamUtils.closeQuietly(is);
        }
        return targetFile;
    }

    /**
     * Appends pad to source until it reaches at least length characters. A source already that
     * long is returned unchanged, and a longer pad can overshoot, so "ab" padded with "xyz" to 4
     * gives "abxyz". A null source throws NullPointerException.
     */
    public static String padString(String source, int length, String pad) {
        int len = source.length();
        if (len < length) {
            while (len < length) {
                StringBuffer sb = new StringBuffer();
                sb.append(source).append(pad);
                source = sb.toString();
                len = source.length();
            }
        }
        return source;
    }
}
