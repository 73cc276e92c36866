/*
 * Computes the file layout for one version of a device's resource package under the app's files
 * directory. The zip goes to deviceRes, then the device id, then download and a file named after
 * the version. The package unpacks below deviceRes, the device id, unzip, the version and the
 * package name, with resource and pages folders inside. The constructor creates the download and
 * unzip roots, so even a lookup-only instance touches the file system. ResourceManager uses it to
 * place and check packages, and CachedResourceProvider reads files through its getters.
 */
package app.device.core;

import android.content.Context;

import java.io.File;

public final class ResourcePaths implements ResourceHandle {

    public final String version;
    public final String packageName;
    public final String downloadDir;
    public final String unzipDir;

    public ResourcePaths(Context ctx, String deviceId, String version, String resPackageName) {
        String root = ctx.getFilesDir().getAbsolutePath();
        String base = root + File.separator + "deviceRes" + File.separator + deviceId;

        this.version = version;
        this.packageName = resPackageName;
        this.downloadDir = base + File.separator + "download";
        this.unzipDir = base + File.separator + "unzip";

        ensureDirectory(downloadDir);
        ensureDirectory(unzipDir);
    }

    public final boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // True when the directory already existed or mkdirs created it.
            return dir.mkdirs();
        }
        return true;
    }

    public String getDownloadPath() {
        return downloadDir + File.separator + version;
    }

    public String getUnzipRoot() {
        return unzipDir + File.separator + version;
    }

    public boolean isUnpacked() {
        String path = getUnzipRoot() + File.separator + packageName;
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        String[] files = dir.list();
        // File.list gives null when the path is not a readable directory; an empty folder also
        // counts as not unpacked.
        return files != null && files.length != 0;
    }

    public String getResourceDir() {
        return getUnzipRoot() + File.separator + packageName + File.separator + "resource";
    }

    public String getPagePath(String pageName) {
        // For example version 3, package pkg and page main give unzip/3/pkg/pages/main.
        return getUnzipRoot() + File.separator + packageName + File.separator + "pages" + File.separator + pageName;
    }

    public String getLanguageFilePath(String fileName) {
        return getUnzipRoot() + File.separator + packageName + File.separator + "resource" + File.separator + "language" + File.separator + fileName;
    }

    public String getImagesJsonPath() {
        return getUnzipRoot() + File.separator + packageName + File.separator + "resource" + File.separator + "images.json";
    }

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void release() {
    }
}
