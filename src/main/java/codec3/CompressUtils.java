/*
 * Static helpers that gzip-compress a string, gunzip bytes into UTF-8 text, decode Base64 with
 * Android's Base64 class, and extract a zip file into a directory. The methods share no state.
 * decodeBase64 can feed decompress to turn Base64 text of gzip data back into a string.
 */
package codec3;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CompressUtils {

    /**
     * 使用gzip进行压缩
     */
    public static String compress(String str) throws IOException {
        // Null and empty strings are returned as they are, without compression.
        if (str == null || str.length() <= 0) {
            return str;
        }
        // 创建一个新的 byte 数组输出流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 使用默认缓冲区大小创建新的输出流
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // 将 b.length 个字节写入此输出流
        gzip.write(str.getBytes());
        // Closing finishes the gzip stream and writes its trailer into out; reading out before
        // this would give an incomplete stream. The input bytes come from getBytes() in the
        // platform default charset.
        gzip.close();
        // 使用指定的 charsetName，通过解码字节将缓冲区内容转换为字符串
        return out.toString("UTF-8");
    }

    /**
     * Base64解码
     */
    public static byte[] decodeBase64(String input) throws IOException {
        // Null or empty input gives null, not an empty array.
        if (input == null || input.length() <= 0) {
            return null;
        }
        // Base64.DEFAULT decodes the standard alphabet; Android's decoder throws
        // IllegalArgumentException on malformed input.
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * 使用gzip进行解压缩
     */
    public static String decompress(byte[] bytes) throws IOException {

        // An empty array gives an empty string without opening a gzip stream.
        if (bytes == null || bytes.length <= 0) {
            return new String(bytes, "UTF-8");
        }

        // 创建一个新的 byte 数组输出流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 创建一个 ByteArrayInputStream，使用 buf 作为其缓冲区数组
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        // 使用默认缓冲区大小创建新的输入流
        GZIPInputStream gzip = new GZIPInputStream(in);
        // Data without a gzip header already failed with an IOException when the GZIPInputStream
        // was built. The loop then copies 256-byte chunks until read returns -1 at the end of the
        // stream.
        byte[] buffer = new byte[256];
        int n;
        while ((n = gzip.read(buffer)) >= 0) {// 将未压缩数据读入字节数组
            // 将指定 byte 数组中从偏移量 off 开始的 len 个字节写入此 byte数组输出流
            out.write(buffer, 0, n);
        }
        // 使用 UTF-8 将缓冲区的内容转换成字符串
        return out.toString("UTF-8");
    }

    /**
     * Returns false only when the zip file does not exist. Otherwise it writes every entry that
     * lands inside dstPath and returns true; IOExceptions pass to the caller. Existing files are
     * overwritten, because FileOutputStream truncates them.
     */
    public static boolean unzip(String zipFilePath, String dstPath) throws IOException {
        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            return false;
        }

        // The trailing separator makes the prefix check compare whole path parts: with dst
        // "/a/dst/", an entry resolving to "/a/dst2/x" does not pass as inside it.
        String canonicalDst = new File(dstPath).getCanonicalPath() + File.separator;
        ZipFile file = new ZipFile(zipFile);
        Enumeration<? extends ZipEntry> entries = file.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            // 跳过解压后会落在目标目录之外的条目
            if (!new File(dstPath + File.separator + entry.getName()).getCanonicalPath().startsWith(canonicalDst)) {
                continue;
            }
            if (entry.isDirectory()) {
                String dirstr = dstPath + File.separator + entry.getName();
                new File(dirstr).mkdirs();// 如果是文件夹，就创建个文件夹
                continue;
            }

            File f = new File(dstPath + File.separator + entry.getName());
            // Parent folders are made here because a file entry need not come after an entry for
            // its folder.
            if (!f.exists()) {
                String dirPath = f.getParent();
                File dir = new File(dirPath);
                dir.mkdirs();
            }
            f.createNewFile();
            InputStream in = file.getInputStream(entry);
            FileOutputStream fileOutputStream = new FileOutputStream(f);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            fileOutputStream.flush();

            in.close();
            fileOutputStream.close();
        }
        file.close();
        return true;
    }

}
