package compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Decompresses gzip and zlib bodies into text of the given charset; on a failure the text is
 * null.
 */
public final class BitUtil {

    private BitUtil() {
    }

    public static String decompressGzip(byte[] bytes, String charsetName) {
        try {
            return read(new GZIPInputStream(new ByteArrayInputStream(bytes)), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decompressZlib(byte[] bytes, String charsetName) {
        try {
            return read(new InflaterInputStream(new ByteArrayInputStream(bytes)), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String read(InputStream in, String charsetName) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charsetName);
        }
    }
}
