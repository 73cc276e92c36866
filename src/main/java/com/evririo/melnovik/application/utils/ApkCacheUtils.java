package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import camera.storage.CameraLocalStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApkCacheUtils {
    /**
     * 判断文件是否已经被缓存
     *
     * @param fileName
     * @return
     */
    public static boolean isApkCached(Context context, String fileName) {
        return new File(getExternalCacheFilePath(context, fileName)).exists();
    }

    /**
     * 创建缓存文件
     *
     * @param fileName
     * @return
     * @throws Exception
     */
    public static File createCacheFile(Context context, String fileName) throws Exception {
        File file = new File(getExternalCacheFilePath(context, fileName));
        // If the file already exists, createNewFile returns false and the existing file is
        // returned untouched.
        file.createNewFile();
        return file;
    }

    /**
     * 删除apk
     *
     * @param path
     */
    public static void deleteApkFile(String path) {
        File file = new File(path);
        // Only a name whose extension reads "apk" is deleted. Any other path is left alone.
        if (getFileExtension(file.getName()).equals("apk")) {
            file.delete();
        }
    }

    /**
     * 依据版本号产生apk名称
     *
     * @param version
     * @return
     */
    public static String buildApkName(String version) {
        // For example, version "1.2.3" gives "melnovik1.2.3.apk". The version is inserted as given,
        // with no separator.
        return new StringBuffer()
                .append("melnovik")
                .append(version)
                .append(".apk").toString();
    }

    /**
     * 获得指定版本号apk的缓存路径
     *
     * @param version
     * @return
     */
    public static String getApkCachePath(Context context, String version) {
        return getExternalCacheFilePath(context, buildApkName(version));
    }

    /**
     * 返回缓存路径(外部空间)
     *
     * @param context
     * @return
     */
    public static String getExternalCacheDirPath(Context context) {
        String externalPath = null;
        if (null != context) {
            externalPath = context.getExternalCacheDir().toString();
        }
        return externalPath;
    }

    /**
     * 返回缓存路径(缓存空间)
     *
     * @param context
     * @return
     */
    public static String getCacheDirPath(Context context) {
        String cachePath = null;
        if (null != context) {
            cachePath = context.getCacheDir().toString();
        }
        return cachePath;
    }


    /**
     * 返回文件缓存路径
     *
     * @param fileName
     * @return
     */
    public static String getExternalCacheFilePath(Context context, String fileName) {
        return context.getExternalCacheDir() + File.separator + fileName;
    }

    /**
     * 获取文件扩展名
     *
     * @param fullName
     * @return
     */
    public static String getFileExtension(String fullName) {
        if (fullName != null && fullName.length() > 0) {
            int dot = fullName.lastIndexOf('.');
            // A dot in the last position counts as no extension. The whole name comes back when
            // there is none, e.g. "melnovik1.2.apk" gives "apk", "readme" gives "readme" and "name."
            // gives "name.".
            if (dot > -1 && dot < (fullName.length() - 1)) {
                return fullName.substring(dot + 1);
            }
        }
        return fullName;
    }

    /**
     * 获取缓存文件的路径
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getCacheFilePath(Context context, String fileName) {
        return getExternalCacheFilePath(context, fileName);
    }

    /**
     * 检查文件夹，不存在的话创建
     *
     * @param dirPath 文件夹路径
     * @return
     * @throws IOException
     */
    public static String ensureDirectory(String dirPath) throws IOException {
        File file = new File(dirPath);
        // mkdirs returns false when the path already exists or cannot be made; createNewFile then
        // does nothing if something is already at that path.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * 复制文件到缓存
     *
     * @param context
     */
    public static void copyFileToCache(Context context, String cachePath, String prefix) throws IOException {
        //强制覆盖已存在文件
        File srcFile = new File(cachePath);
        File desFile = new File(CameraLocalStore.createVideoSubDir(prefix));
        FileInputStream srcFileInputSteam = new FileInputStream(srcFile);
        // FileOutputStream truncates an existing destination, so earlier contents are replaced
        // rather than appended.
        FileOutputStream desFileOutputStream = new FileOutputStream(desFile);
        byte[] buffer = new byte[1024];
        int len;
        while ((-1 != (len = srcFileInputSteam.read(buffer)))) {
            desFileOutputStream.write(buffer, 0, len);
        }
        srcFileInputSteam.close();
        // The copy is flushed and closed, and its time is stamped, before the media scan. This way
        // the scanner sees the finished file with the current modification time.
        desFileOutputStream.flush();
        desFileOutputStream.close();
        desFile.setLastModified(System.currentTimeMillis());
        MediaScannerConnection.scanFile(context, new String[]{desFile.getAbsolutePath()}, null, null);
    }
}
