/*
 * Static file helpers that read an asset or a filesystem file into a String, hex-encode bytes,
 * take a file name from a path, check that a path is a regular file, and create a directory tree.
 * The two readers return null instead of throwing, so callers must check for null. Both close
 * their stream in finally on every path.
 */
package app.system.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文件读写类
 */
public final class FileUtils2 {

    /**
     * 读取Assets文件
     *
     * @param name Asset名称
     * @return 读取结果
     */
    public static String readAsset(Context context, String name) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(name);
            // The reader uses the platform default charset, so assets must be stored in that
            // encoding to read correctly.
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[1024];
            int len;
            // read returns -1 only at end of stream, which ends the loop. Each pass appends at
            // most 1024 chars.
            while ((len = streamReader.read(buffer, 0, buffer.length)) >= 0) {
                text.append(buffer, 0, len);
            }
            return text.toString();
        } catch (IOException e) {
            // The stack trace prints only in debuggable builds. The null result is returned either
            // way.
            if (LumiConfigWrapper.getDebuggable()) {
                e.printStackTrace();
            }
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取某路径文件下的文件
     *
     * @param filePath 文件路径
     * @return 读取结果
     */
    public static String readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null; // File is not exists!
        }

        File jsFile = new File(filePath);
        // isFile is false for directories and for missing paths, so both return null before any
        // stream opens.
        if (!jsFile.isFile()) {
            return null; // File is not exists!
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(jsFile);
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[1024];
            int len;
            while ((len = streamReader.read(buffer, 0, buffer.length)) >= 0) {
                text.append(buffer, 0, len);
            }
            return text.toString();
        } catch (Exception e) {
            // Any exception, not only an IOException, becomes null here without logging.
            return null; // File is not readable!
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 转义为Hex
     */
    public static String toHex(byte[] data) {
        StringBuilder strBuilder = new StringBuilder();
        int hexBuffer;
        for (int i = 0; i < data.length; ++i) {
            hexBuffer = data[i];
            // Bytes are signed, so adding 256 maps -128..-1 onto 128..255. For {-1, 10} the output
            // is "FF0A", and an empty array gives "".
            if (hexBuffer < 0) {
                hexBuffer += 256;
            }
            // Pads one-digit values so every byte takes exactly two characters.
            if (hexBuffer < 16) {
                strBuilder.append("0");
            }
            strBuilder.append(Integer.toHexString(hexBuffer));
        }
        return strBuilder.toString().toUpperCase();
    }

    /**
     * 通过path，获取文件名
     *
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileName(String path) {
        String fileName = "";
        if (TextUtils.isEmpty(path)) {
            return fileName;
        }
        int index = path.lastIndexOf("/");
        // Only '/' counts as a separator. "a/b.txt" gives "b.txt", while "b.txt" (no slash) and
        // "a/" (trailing slash) both give "".
        if (index != -1 && index + 1 < path.length()) {
            fileName = path.substring(index + 1);
        }
        return fileName;
    }

    /**
     * 判断给定路径的文件是否存在
     */
    public static boolean fileExists(String path){
        boolean res = false;
        if (TextUtils.isEmpty(path)) {
            return res;
        }
        try {
            File file = new File(path);
            // isFile already implies existence, so a directory at path counts as not existing.
            res = file.isFile() && file.exists();
        }catch (Exception e){
            // An exception such as a security denial prints a trace and leaves the result false.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Creates the directory at path (with its parents) when it is missing, and returns path.
     */
    public static String ensureFile(String path) {
        File dir = new File(path);
        // exists is also true for a regular file at path, and then nothing is created. The path is
        // returned whether or not mkdirs succeeds.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }
}
