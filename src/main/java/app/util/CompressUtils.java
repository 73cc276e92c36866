/*
 * Static helpers that compress text or bytes to gzip or zlib-wrapped deflate data and restore
 * them: gzipString pairs with gunzipToString, and deflateString and deflate pair with inflate and
 * inflateToString. Text is encoded as UTF-8 unless a charset is given for decoding. Failures are
 * printed and returned as null instead of thrown.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class CompressUtils {


    private static final int BUFFER_SIZE = 32767;

    /**
     * Always throws, so only the static methods can be used.
     */
    public CompressUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }
    /**
     * Null is ignored. Runtime exceptions from close are rethrown and checked ones are dropped, so
     * finally blocks need no try of their own.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Gzip压缩
     *
     * @param str UTF-8
     */
    public static byte[] gzipString(String str) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutput = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream(str.length());
            gzipOutput = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutput.write(str.getBytes("UTF-8"));
            // finish writes the remaining data and the gzip trailer, and it must come before
            // toByteArray or the copy would be incomplete.
            gzipOutput.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(gzipOutput);
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static byte[] deflateString(String data) {
        byte[] result = null;
        try {
            result = CompressUtils.deflate(data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * finish comes before deflate so the single call compresses the input as a complete stream.
     * The written bytes are then copied to an exactly sized array, e.g. 120 written bytes give a
     * 120-byte result.
     */
    public static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] output = new byte[BUFFER_SIZE];
        int compressedSize = deflater.deflate(output);
        byte[] result = new byte[compressedSize];
        System.arraycopy(output, 0, result, 0, compressedSize);
        return result;
    }


    /**
     * Gzip解压缩
     *
     * @param content UTF-8 string decode with gzip and encode with UTF-8
     */
    public static String gunzipToString(byte[] content) {
        return gunzipToString(content, "UTF-8");
    }

    /**
     * Gzip解压缩
     *
     * @param content gzip data
     * @param charset charset of the decompressed text
     */
    public static String gunzipToString(byte[] content, String charset) {
        GZIPInputStream gzipInput = null;
        ByteArrayInputStream byteArrayInputStream = null;
        // The compressed length is both the reader's buffer size and the chunk size. Empty content
        // makes it 0, which GZIPInputStream rejects with an IllegalArgumentException that is not
        // caught here.
        int buffer_size = content.length;

        try {
            byteArrayInputStream = new ByteArrayInputStream(content);
            gzipInput = new GZIPInputStream(byteArrayInputStream, buffer_size);
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[buffer_size];
            int len = -1;
            while ((len = gzipInput.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            // An unknown charset raises UnsupportedEncodingException, which is an IOException, so
            // it also returns null.
            return new String(result.toByteArray(), charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(gzipInput);
            closeQuietly(byteArrayInputStream);
        }
    }

    /**
     * Inflates in chunks of content.length bytes, appending them to a list while the inflater
     * still holds input. Once it needs input, the list becomes the result. Empty content gives an
     * empty array, and corrupt data stops the loop with result still null.
     */
    public static byte[] inflate(byte[] content) {
        Inflater decompresser = new Inflater();
        decompresser.setInput(content, 0, content.length);
        byte[] result = null;
        boolean bool = false;
        List<Byte> list = new ArrayList<>();
        while (!bool) {
            if (!decompresser.needsInput()) {
                try {
                    byte[] byteArr = new byte[content.length];
                    int n = decompresser.inflate(byteArr);
                    for (int i = 0; i < n; i++) {
                        list.add(byteArr[i]);
                    }
                } catch (DataFormatException e) {
                    e.printStackTrace();
                    // invalid data: stop and return null
                    bool = true;
                }
            } else {
                bool = true;
                result = new byte[list.size()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = list.get(i);
                }
            }
        }
        // Frees the inflater's native memory on both the success and the error path.
        decompresser.end();
        return result;
    }

    public static String inflateToString(byte[] content) {
        return inflateToString(content, "UTF-8");
    }

    public static String inflateToString(byte[] content, String charset) {
        byte[] bytes = CompressUtils.inflate(content);
        String result = null;
        try {
            result = new String(bytes, 0, bytes.length, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
