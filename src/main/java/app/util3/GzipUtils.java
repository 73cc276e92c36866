/*
 * Turns strings into gzip or raw deflate byte arrays and back, using the java.util.zip streams and
 * the Deflater/Inflater pair. The string methods encode with UTF-8 or a given charset and pass the
 * bytes to the byte-level methods. The single-argument decoders only supply UTF-8 before
 * delegating. Each call builds its own streams or codec, so no state is shared. Checked failures
 * of the zip or charset layer are printed and become a null result rather than being thrown, so
 * callers must check for null.
 */
package app.util3;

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

/**
 * <p>
 * <strong>使用案例</strong>
 * <ul>
 * <li> 压缩文本json --> 1.压缩字符串({@link #gzipCompress(String)}) 2.字节数组转化为字符串编码 (目前没有工具类，可自行实现)</li>
 * <li> 深度压缩文本json --> 1.压缩字符串 {@link #deflateString(String)} 2.字节数组转化为字符串编码</li>
 * <li> GZIP解压缩文本json(字节数组形式) --> {@link #gunzipToString(byte[])}</li>
 * <li> GZIP解压缩文本json(字节数组形式) --> {@link #gunzipToStringWithCharset(byte[], String)}</li>
 * <li> 深度解压缩，拿到解压缩之后的字符串内容 --> {@link #inflateBytesToString(byte[])}</li>
 * <li> 深度解压缩，拿到解压缩之后的字符串内容 --> {@link #inflateBytesToStringWithCharset(byte[], String)}</li>
 * </ul>
 * </p>
 * <p>
 * 这个GzipUtils提供相关的解码/编码工具方法
 */
public class GzipUtils {

    /**
     * Always throws, so any attempt to create an instance fails and only the static methods are
     * usable.
     */
    public GzipUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * Closes the argument if it is non-null. A RuntimeException from close is rethrown, while a
     * checked exception such as IOException is dropped, so cleanup in a finally block cannot
     * replace the method's result.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * <p>
     * 字符串使用gzip压缩为字节流.
     * 字节数组转化为字符串编码是目前没有工具类，可自行实现
     * </P>
     *
     * @param str 需要压缩的字符串
     * @return 经gzip压缩后的 byte[] 或者 null,
     * 注意这里的字节数组不是字符的ascii值，它应该是uuencode或者base64编码后得到的字符串可见ascii值。
     */
    public static byte[] gzipCompress(String str) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gout = null;
        byte[] result = null;
        // 实现gzip压缩
        try {
            // The string length only sizes the first buffer. A null str throws
            // NullPointerException here, which the IOException handler does not catch, while a
            // later IOException yields null.
            out = new ByteArrayOutputStream(str.length());
            // gzip 同样也是实现在java.util.zip下
            gout = new GZIPOutputStream(out);
            // 将字符串写入
            gout.write(str.getBytes("UTF-8"));
            // 写完压缩数据和尾部之后再取结果
            gout.finish();
            result = out.toByteArray();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            closeQuietly(gout);
            closeQuietly(out);
        }
        return result;
    }

    /**
     * 深度压缩，字符串 <code>str</code> 转化为字节数组 <code>byte[]</code>
     * 字节数组转化为字符串编码是目前没有工具类，可自行实现
     *
     * @param str 需要压缩的字符串
     * @return 压缩后的字节数组，可做文件保存或者作为编码网络传输。
     * 注意这里的字节数组不是字符的ascii值，它应该是uuencode或者base64编码后得到的字符串可见ascii值。
     */
    public static byte[] deflateString(String str) {
        byte[] outputByte = null;
        try {
            // Java guarantees UTF-8 support, so the catch is not expected to fire and the result
            // is whatever deflateBytes returns.
            outputByte = deflateBytes(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return outputByte;
    }

    /**
     * 深度压缩，
     *
     * @param input 原始字节数据
     * @return 深度压缩之后的字节数组 <code>byte[]</code>
     */
    public static byte[] deflateBytes(byte[] input) {
        // A default Deflater produces zlib-wrapped output at the default level. finish() marks the
        // input complete so that one deflate call can emit the whole stream, including its end.
        Deflater compresser = new Deflater();
        compresser.setInput(input);
        compresser.finish();
        // This is a fixed 32767-byte scratch buffer. One deflate call writes at most that many
        // bytes, and only the written prefix is copied into the exact-size result.
        byte[] output = new byte[Short.MAX_VALUE];
        int compressedDataLength = compresser.deflate(output);
        byte[] result = new byte[compressedDataLength];
        System.arraycopy(output, 0, result, 0, compressedDataLength);
        return result;
    }

    /**
     * 使用默认的UTF-8编码规则,把 gzip压缩后的字节数组转换为原始字符串
     *
     * @param zip 压缩之后的字节码
     * @return 解压缩的字符串, 或者 {@code null}.
     */
    public static String gunzipToString(byte[] zip) {
        return gunzipToStringWithCharset(zip, "UTF-8");
    }

    /**
     * 把 gzip压缩后的字节数组转换为原始字符串
     *
     * @param zip      解压的字节数组
     * @param encoding 指定编码
     * @return 解压缩的字符串, 或者 {@code null}.
     */
    public static String gunzipToStringWithCharset(byte[] zip, String encoding) {
        // The compressed length sizes both the stream's internal buffer and the read buffer. A
        // null array throws NullPointerException here, and an empty one makes the GZIPInputStream
        // constructor throw IllegalArgumentException because its size must be positive.
        int length = zip.length;
        GZIPInputStream gzin = null;
        StringBuilder sb = new StringBuilder();
        ByteArrayInputStream is = null;
        try {
            is = new ByteArrayInputStream(zip);
            gzin = new GZIPInputStream(is, length);
            byte[] buf = new byte[length];
            int len;
            while ((len = gzin.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, encoding));
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // Clearing the builder makes the method return null instead of partial text. An
            // unknown charset name also ends up here, as UnsupportedEncodingException.
            sb = null;
        } finally {
            closeQuietly(gzin);
            closeQuietly(is);
        }
        return null == sb ? null : sb.toString();
    }

    /**
     * 解压服务器返回的字节数组
     *
     * @param bytes 深度压缩之后的字节数组 <code>byte[]</code>
     * @return result 深度解压缩之后的字节数组 <code>byte[]</code>
     */
    public static byte[] inflateBytes(byte[] bytes) {
        byte[] result = null;
        Inflater decompresser = new Inflater();
        int dataLen = bytes.length;
        decompresser.setInput(bytes, 0, dataLen);
        List<Byte> dataList = new ArrayList<>();
        try {
            // Each round inflates into a fresh buffer as long as the compressed input, so 10 bytes
            // that inflate to 25 take rounds of 10, 10 and 5. Empty input leaves needsInput true
            // from the start, which skips the loop and gives an empty array.
            while (!decompresser.needsInput()) {
                byte[] output = new byte[dataLen];
                int decompressedDataLen = decompresser.inflate(output);
                for (int i = 0; i < decompressedDataLen; i++) {
                    Byte each = output[i];
                    dataList.add(each);
                }
            }
            int byteLen = dataList.size();
            result = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                result[i] = dataList.get(i);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        // end() frees the inflater's native memory and runs on both paths, including the
        // DataFormatException path, where result stays null.
        decompresser.end();
        return result;
    }

    /**
     * 解压缩字节pojo，当成utf-8编码的字符文本输出
     *
     * @param byteArray 字节数组
     * @return 返回字节数组转换为utf-8编码的字符串
     */
    public static String inflateBytesToString(byte[] byteArray) {
        return inflateBytesToStringWithCharset(byteArray, "UTF-8");
    }

    /**
     * Inflates with inflateBytes and decodes the whole result in one step with the named charset.
     * An unsupported charset name is printed and null is returned.
     */
    public static String inflateBytesToStringWithCharset(byte[] byteArray, String charset) {
        byte[] bytes = inflateBytes(byteArray);
        String valueString = null;
        try {
            valueString = new String(bytes, 0, bytes.length, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return valueString;
    }
}
