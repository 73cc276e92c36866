/*
 * Extracts every entry of a zip file into a target directory, keeping the entry paths. It rejects
 * an archive path, and skips any entry name, that contains a parent-directory step. unzip returns
 * false when the archive path fails that check or does not exist, and true after all entries are
 * processed; I/O errors propagate as IOException.
 */
package com.drabevan.arn.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @title zip 压缩类, 解压过程
 * @desc 将 zipPath 指向的 zip 文件解压到 targetDir 目标目录
 */
public class ZipUtils {

    public static boolean isSafePath(String path) {
        // Null passes; otherwise a path fails only if it contains ../ or ..\ anywhere, so a/../b
        // fails and a/b passes.
        if (path == null) return true;
        return !(path.contains("../") || path.contains("..\\"));
    }

    public static boolean unzip(String zipPath, String targetDir) throws IOException {
        if (!isSafePath(zipPath)) return false;
        File file = new File(zipPath);
        if (!file.exists()) return false;
        ZipFile zipFile = new ZipFile(file);
        String strPath, gbkPath;
        Enumeration e = zipFile.entries();
        while (e.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) e.nextElement();
            // 跳过会写到目标目录之外的条目
            if (!isSafePath(zipEntry.getName())) continue;
            if (zipEntry.isDirectory()) {
                // Entry names are appended as stored, so a nested entry such as x/y/ creates the
                // whole chain through mkdirs.
                strPath = targetDir + File.separator + zipEntry.getName();
                new File(strPath).mkdirs();
            } else {
                strPath = targetDir + File.separator + zipEntry.getName();
                gbkPath = strPath;
                file = new File(gbkPath);
                // Parent directories are created first because a zip may list a file before its
                // directory entry, or without one.
                if (!file.exists()) {
                    new File(file.getParent()).mkdirs();
                }
                // An existing file at this path is overwritten, since FileOutputStream truncates
                // it when opened.
                file.createNewFile();
                InputStream is = zipFile.getInputStream(zipEntry);
                FileOutputStream fos = new FileOutputStream(file);
                int length = 0;
                byte[] buff = new byte[8192];
                // Copies in chunks of 8192 bytes; read returns -1 at the end of the entry.
                while ((length = is.read(buff)) != -1) {
                    fos.write(buff, 0, length);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        }
        zipFile.close();
        return true;
    }
}
