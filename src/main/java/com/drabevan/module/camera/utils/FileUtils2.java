package com.drabevan.module.camera.utils;

import java.io.File;

public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Makes the folders above file, so that it can be written. */
    public static void prepareFile(File file) {
        utils.FileUtils.ensureParentDir(file);
    }
}
