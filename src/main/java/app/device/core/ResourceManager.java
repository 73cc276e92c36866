/*
 * Brings a device's resource package up to date. It asks the server for the current version,
 * downloads the zip when the local copy is missing or differs, verifies its MD5 and unpacks it
 * under the app's files directory, reporting each stage to a DownloadListener2. ResourceManager
 * only forwards to a DownloadTask2, which keeps the listener, context, stored version record and
 * current ResourcePaths in fields that its static helpers read and update. The order is
 * startDownload, checkVersion, the HTTP callback, then handleCheckResult, which hands the transfer
 * to a ResourceDownloadCallback built from the task and result. unzipResource performs the
 * verify-and-unpack stage, saving the new record before onFinish(false).
 */
package app.device.core;

import android.content.Context;
import android.text.TextUtils;

import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.common.exception.LumiRMErrCode;
import com.drabevan.rm.common.exception.RMNotInitCompleteException;
import com.drabevan.rm.data.http.results.CheckResFileVersionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.net.HttpClient;
import app.net.ResultCallback;
import app.telnonia.DeviceResRepository;
import app.system.util.FileUtils2;
import app.system.util.NetworkUtils2;
import resrecord.DeviceResource;
import util.logging.Logger;

public final class ResourceManager implements ResourceDownloader {

    /**
     * Always a DownloadTask2, set once in the constructor.
     */
    public final ResourceDownloader delegate;

    public ResourceManager(String deviceId, String resId) {
        delegate = new DownloadTask2(deviceId, resId);
    }

    @Override
    public void startDownload(DownloadListener2 listener) {
        delegate.startDownload(listener);
    }

    @Override
    public void release() {
        delegate.release();
    }

    public static final class DownloadTask2 implements ResourceDownloader {
        public final String resId;
        public final String deviceId;
        /**
         * Null until startDownload runs; isLocalPackageReady and the static helpers depend on it.
         */
        public Context context;
        public DownloadListener2 listener;
        /**
         * Replaced by isLocalPackageReady with the stored version's layout and by
         * handleCheckResult with the server version's layout; unzipResource unpacks into whichever
         * it holds last.
         */
        public ResourceHandle paths;
        /**
         * Null when no record is stored, which makes isLocalPackageReady return false.
         */
        public DeviceResource versionInfo;

        public DownloadTask2(String deviceId, String resId) {
            this.deviceId = deviceId;
            this.resId = resId;
        }

        @Override
        public void startDownload(DownloadListener2 listener) {
            this.listener = listener;
            try {
                // If the SDK is not initialised the error is only logged at debug level and no
                // onInterrupt reaches the listener.
                context = LumiRMSDK.getInstance().getContext();
                checkVersion();
            } catch (RMNotInitCompleteException e) {
                Logger.debug(e.getMessage());
            }
        }

        @Override
        public void release() {

        }

        private void checkVersion() {
            if (listener != null) {
                listener.onChecking();
            }
            // The stored record is looked up with resId as the key.
            versionInfo = DeviceResRepository.findByDeviceId(context, resId);
            // The query is sent when online, or offline if a local package is already unpacked, so
            // a failed request can still end in onFinish(true) through onFail. When online,
            // short-circuit evaluation skips the readiness check here.
            if (NetworkUtils2.isNetworkConnected() || isLocalPackageReady()) {
                String sdkVersion = "3.2.5";
                ResultCallback<CheckResFileVersionResult> onResultCallback = new ResultCallback<CheckResFileVersionResult>() {
                    @Override
                    public void onSuccess(CheckResFileVersionResult checkResult) {
                        // A response with no result is forwarded with its server code mapped
                        // through overloadCode and its message; no response at all is reported as
                        // 20203.
                        if (checkResult == null || checkResult.getResult() == null) {
                            if (listener != null) {
                                if (checkResult != null) {
                                    listener.onInterrupt(LumiRMErrCode.ServerCode.overloadCode(checkResult.getCode()), checkResult.getMessage());
                                } else {
                                    listener.onInterrupt(20203, "Check the resource package result is empty!");
                                }
                            }
                            return;
                        }
                        handleCheckResult(DownloadTask2.this, checkResult);
                    }

                    @Override
                    public void onFail(int code) {
                        // A failed query with a ready local package still ends as success with
                        // cacheExists true, so the existing version stays in use.
                        if (isLocalPackageReady()) {
                            if (listener != null) {
                                listener.onFinish(true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onInterrupt(code, "Update device resource package err");
                            }
                        }
                    }
                };
                // TreeMap keeps the query parameters in key order; the deviceId parameter carries
                // resId.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("deviceId", resId);
                map.put("sdkVersion", sdkVersion);
                String baseUrl = LumiRMSDK.getInstance().getConfig().getBaseUrl();
                String url = baseUrl + "/app/v1.0/lumi/app/view/query/new";
                HttpClient.getInstance().get2(url, map, onResultCallback);
            } else {
                if (listener != null) {
                    listener.onInterrupt(20100, "No network available");
                }
            }
        }

        /**
         * 本地资源已是最新版本时直接结束，否则下载新的资源包
         */
        public static void handleCheckResult(DownloadTask2 task, CheckResFileVersionResult checkResult) {
            // The package name is the download file name without its last extension: a file name
            // pkg_v2.zip gives pkg_v2, while a name with no dot or an empty name leaves it empty.
            String downloadUrl = checkResult.getResult().getDownLoadUrl();
            String resPackageName = "";
            String fileName = FileUtils2.getFileName(downloadUrl);
            if (!TextUtils.isEmpty(fileName)) {
                int index = fileName.lastIndexOf(".");
                if (index != -1) {
                    resPackageName = fileName.substring(0, index);
                }
            }
            // The download is skipped only when the package is unpacked, a record exists and its
            // version string equals the server's exactly; this readiness check also resets
            // task.paths to the stored layout.
            if (task.isLocalPackageReady() && task.versionInfo != null && TextUtils.equals(checkResult.getResult().getVersion(), task.versionInfo.getVersion())) {
                if (task.listener != null) {
                    task.listener.onFinish(true);
                }
            } else {
                // Building the server version's paths creates its download and unzip directories
                // before the transfer starts.
                task.paths = new ResourcePaths(task.context, task.deviceId, checkResult.getResult().getVersion(), resPackageName);
                if (task.listener != null) {
                    task.listener.onDownloading(0);
                }
                // The zip is written to the download folder under a file named after the version,
                // one file per version.
                String downloadPath = ((ResourcePaths) task.paths).getDownloadPath();
                ResourceDownloadCallback callback = new ResourceDownloadCallback(task, checkResult);
                HttpClient.getInstance().downloadFile(downloadUrl, downloadPath, callback);
            }
        }

        /**
         * 校验下载的资源包并解压到版本目录
         */
        public static void unzipResource(DownloadTask2 task, String zipPath, String md5, String expectedMd5) {
            String dirName = "";
            if (task.listener != null) {
                task.listener.onVerifying();
            }
            // Digests are compared case-insensitively and both must be non-null; a mismatch
            // reports 20205 and nothing is unpacked.
            if (TextUtils.equals(md5.toLowerCase(), expectedMd5.toLowerCase())) {
                String unzipPath = ((ResourcePaths) task.paths).getUnzipRoot();

                File zip = new File(zipPath);
                File unzip = new File(unzipPath);
                if (!unzip.exists()) {
                    unzip.mkdirs();
                }
                ZipFile zipfile = null;
                try {
                    // An unreadable archive leaves zipfile null, so dirName stays empty and 20206
                    // is reported.
                    zipfile = new ZipFile(zip);
                } catch (IOException ignored) {
                }
                if (zipfile != null) {
                    Enumeration<? extends ZipEntry> zipEntries = zipfile.entries();
                    InputStream in = null;
                    OutputStream out = null;
                    int len;
                    byte[] buffer = new byte[1024 * 2];
                    int count = 0;
                    while (zipEntries.hasMoreElements()) {
                        ZipEntry entry = zipEntries.nextElement();
                        // 跳过 mac 系统生成的文件
                        if (!entry.getName().endsWith("DS_Store") && !entry.getName().endsWith("__MACOSX")) {
                            File outFile = new File(unzip + File.separator + entry.getName());
                            // Entries whose canonical path falls outside the unzip directory, such
                            // as names containing ../, are skipped and not counted.
                            if (!isInsideDir(unzip, outFile)) {
                                continue;
                            }
                            // The first kept entry is taken as the package folder name.
                            if (count == 0) {
                                dirName = entry.getName();
                            }
                            count++;
                            if (entry.isDirectory()) {
                                if (!outFile.exists()) {
                                    outFile.mkdirs();
                                }
                                continue;
                            }
                            // An I/O error on one entry is swallowed and unpacking goes on with
                            // the next; the finally block closes the streams again.
                            try {
                                in = zipfile.getInputStream(entry);
                                out = new FileOutputStream(outFile);
                                while ((len = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                }
                                in.close();
                                out.close();
                            } catch (IOException e) {
                                try {
                                    if (in != null) {
                                        in.close();
                                    }
                                    if (out != null) {
                                        out.close();
                                    }
                                } catch (IOException ignored) {
                                }
                            } finally {
                                try {
                                    if (in != null) {
                                        in.close();
                                    }
                                    if (out != null) {
                                        out.close();
                                    }
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                    // Every slash is removed, so a first entry pkg/ gives pkg.
                    dirName = dirName.replace("/", "");
                }
                // Success is judged only by a non-empty folder name, not by whether every entry
                // was written.
                if (TextUtils.isEmpty(dirName)) {
                    if (task.listener != null) {
                        task.listener.onInterrupt(20206, "Unzip Resource File Fail!");
                    }
                } else {
                    // The saved package name is dirName, which isLocalPackageReady later uses to
                    // build the unpacked path.
                    DeviceResRepository.save(task.context, task.deviceId, task.resId, ((ResourcePaths) task.paths).getVersion(), dirName);
                    if (task.listener != null) {
                        task.listener.onFinish(false);
                    }
                }
            } else {
                if (task.listener != null) {
                    task.listener.onInterrupt(20205, "Verify Resource File Fail!");
                }
            }
        }

        /**
         * Canonical paths resolve .. and links. The separator suffix keeps a sibling such as
         * /x/unzip2 from counting as inside /x/unzip, and an IOException counts as outside.
         */
        private static boolean isInsideDir(File dir, File file) {
            try {
                String dirPath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        public static boolean hasLocalPackage(DownloadTask2 task) {
            return task.isLocalPackageReady();
        }

        public static DownloadListener2 getListener(DownloadTask2 task) {
            return task.listener;
        }

        /**
         * Rebuilding the stored version's ResourcePaths creates its directories and overwrites
         * paths as a side effect. Ready means the unpacked package folder exists and lists at
         * least one entry.
         */
        public final boolean isLocalPackageReady() {
            if (versionInfo != null) {
                String packageName = versionInfo.getPackageName();
                String version = versionInfo.getVersion();
                ResourcePaths resourcePaths = new ResourcePaths(context, deviceId, version, packageName);
                paths = resourcePaths;
                return resourcePaths.isUnpacked();
            } else {
                return false;
            }
        }
    }
}
