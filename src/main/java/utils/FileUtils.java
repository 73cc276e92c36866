package utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Creates the folders above file, so that it can be written. */
    public static boolean ensureParentDir(File file) {
        File parent = file.getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }
}
