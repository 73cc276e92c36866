/*
 * The gzip and zlib methods wrap the bytes in the matching inflating stream and hand it to read,
 * which drains it in 4096-byte chunks and closes it; any IOException is printed and turned into
 * null. unzip works on its own: it reads only the first entry and lets its IOExceptions reach the
 * caller.
 */
package compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipInputStream;

/**
 * Decompresses gzip and zlib bodies into text of the given charset (on a failure the text is
 * null), and unzips a one-file zip archive.
 */
public final class BitUtil {

    private BitUtil() {
    }

    public static String decompressGzip(byte[] bytes, String charsetName) {
        try {
            // Bytes without a gzip header already fail in the GZIPInputStream constructor with a
            // ZipException, an IOException, so they also give null.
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

    /**
     * The first file of a zip archive, read as UTF-8 text.
     */
    public static String unzip(byte[] bytes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            // An archive with no entries throws instead of returning null, unlike the two
            // decompress methods.
            if (zip.getNextEntry() == null) {
                throw new IOException("empty zip");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // The loop stops when read reports the end of the first entry, so any later entries
            // are never read.
            while ((n = zip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String read(InputStream in, String charsetName) throws IOException {
        // Closing the given stream here means callers hand it over and must not use it again.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so the
            // decompress methods return null for it as well.
            return out.toString(charsetName);
        }
    }
}
