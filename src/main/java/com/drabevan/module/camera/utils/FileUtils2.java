package com.drabevan.module.camera.utils;

import java.io.File;

public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Makes the folders above file, so that it can be written. */
    public static void prepareFile(File file) {
        utils.FileUtils.ensureParentDir(file);
    }

    /** Makes the folder (and those above it) when missing; true when it is there afterwards. */
    public static boolean ensureDirectory(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Creates the empty file (and its folders) when missing; true when it is there afterwards. */
    public static boolean createFile(File file) {
        try {
            return ensureDirectory(file.getParentFile()) && (file.isFile() || file.createNewFile());
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
