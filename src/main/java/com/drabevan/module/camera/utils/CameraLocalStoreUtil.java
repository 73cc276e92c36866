/*
 * Builds and scans per-device camera folders under a DCIM root, and keeps a one-minute lock per
 * device in shared preferences. There are two roots: an app root with one flat folder per device
 * id, and a carrier root with one folder per rewritten device id, each holding local and remote
 * subfolders. Every path getter creates its folders on demand through the ensure and create
 * helpers. A failed creation is logged, not thrown, so callers still get a path string back. The
 * lock is a timestamp saved under the device id by setLocked, then compared with the current time
 * by isLocked and getRemainingLockTime.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.drabevan.external.utils.SPUtils;

import app.media2.MediaStoreUtils;
import app.util6.DateFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CameraLocalStoreUtil {
    public static final String LOG_TAG = "CameraLocalStoreUtil";
    /**
     * Name of the preference store: each key is a device id, and each value is the millisecond
     * time the lock was set, or 0 once it has been cleared.
     */
    public static final String SP_NAME = "camera_lock";
    public static final long LOCK_DURATION_MS = 60 * 1000L;
    public static final int MAX_COUNT = 5;
    /**
     * Both roots start with MediaStoreUtils.ROOT_PATH, so their absolute location depends on that
     * value; device folders sit one level below them.
     */
    public static final String APP_CAMERA_DIR = MediaStoreUtils.ROOT_PATH + Environment.DIRECTORY_DCIM + File.separator + "SampleApp" + File.separator + "Camera";
    public static final String CARRIER_CAMERA_DIR = MediaStoreUtils.ROOT_PATH + Environment.DIRECTORY_DCIM + File.separator + "Carrier_X" + File.separator + "Camera";

    /**
     * Creates the root together with any missing parents and leaves an existing folder alone; a
     * failed mkdirs is only logged, so later mkdir calls under it also fail and log.
     */
    public static void ensureAppDir() {
        File dir = new File(APP_CAMERA_DIR);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                Log.e(LOG_TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
            }
        }
    }

    public static void ensureCarrierDir() {
        File dir = new File(CARRIER_CAMERA_DIR);
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result) {
                Log.e(LOG_TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
            }
        }
    }

    /**
     * Uses mkdir, which only works once the parent exists, so ensureAppDir has to run first. The
     * path is returned even when creation failed.
     */
    public static String createAppSubDir(String did) {
        ensureAppDir();
        String folderName = APP_CAMERA_DIR + File.separator + did;
        File dirSecondFile = new File(folderName);
        if (!dirSecondFile.exists()) {
            boolean result = dirSecondFile.mkdir();
            if (!result) {
                Log.e(LOG_TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return folderName;
    }

    /**
     * Both getPhotoDir and getVideoDir resolve to the same device folder, so that one folder is
     * listed twice, once per extension. The extension match is case-sensitive, so "a.JPG" is left
     * out, and listFiles gives no fixed order.
     */
    public static List<File> listCameraFiles(String did) {
        ensureAppDir();
        File dirFile1 = new File(getPhotoDir(did));
        File dirFile2 = new File(getVideoDir(did));
        List<File> list = new ArrayList<>();
        // A missing folder, a plain file at that path, or a failed listing (null) each yield no
        // entries rather than an error.
        if (dirFile1.exists() && !dirFile1.isFile()) {
            File[] files = dirFile1.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".jpg") && file.exists() && file.canRead() && isNotTrashed(file)) {
                        list.add(file);
                    }
                }
            }
        }
        if (dirFile2.exists() && !dirFile2.isFile()) {
            File[] files = dirFile2.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".mp4") && file.exists() && file.canRead() && isNotTrashed(file)) {
                        list.add(file);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The pattern runs from year down to milliseconds with dashes between fields, so two stamps
     * taken in the same second still differ when their milliseconds differ.
     */
    public static String getTimeStamp() {
        return DateFormatter.formatDate("yyyy-MM-dd-HH-mm-ss-SSS", new GregorianCalendar().getTime());
    }

    /**
     * The id is lowercased with the default locale, then each "lumi" becomes "SmartHome":
     * "Lumi.Cam1" gives "SmartHome.cam1". A null id throws from toLowerCase. mkdir depends on
     * ensureCarrierDir having made the parent.
     */
    public static String createSmartHomeDir(String did) {
        ensureCarrierDir();
        String lowDid = did.toLowerCase().replace("lumi", "SmartHome");
        String folderName = CARRIER_CAMERA_DIR + File.separator + lowDid;
        File dirSecondFile = new File(folderName);
        if (!dirSecondFile.exists()) {
            boolean result = dirSecondFile.mkdir();
            if (!result) {
                Log.e(LOG_TAG, "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return folderName;
    }

    /**
     * Unlike listCameraFiles, there is no readability or trash filter here. Both scans use
     * getLocalDir, so one folder is read once per extension, and reading it creates the folder
     * chain if needed.
     */
    public static List<File> listSmartHomeFiles(String did) {
        ensureCarrierDir();
        File dirLocal = new File(getLocalDir(did));
        File dirVideo = new File(getLocalDir(did));
        List<File> list = new ArrayList<>();
        if (dirLocal.exists() && !dirLocal.isFile()) {
            File[] files = dirLocal.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".jpg")) {
                        list.add(file);
                    }
                }
            }
        }
        if (dirVideo.exists() && !dirVideo.isFile()) {
            File[] files = dirVideo.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().endsWith(".mp4")) {
                        list.add(file);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Each call rebuilds the chain carrier root, device folder, "SmartHomeLocal", creating any
     * part that does not yet exist.
     */
    public static String getLocalDir(String did) {
        String folderName = createSmartHomeDir(did) + File.separator + "SmartHomeLocal";
        File dirSecondFile = new File(folderName);
        if (!dirSecondFile.exists()) {
            boolean result = dirSecondFile.mkdirs();
            if (!result) {
                Log.e(LOG_TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
            }
        }
        return folderName;
    }

    /**
     * Same chain as getLocalDir, ending in "SmartHomeRemote"; getLgDir returns this path.
     */
    public static String getRemoteDir(String did) {
        String folderName = createSmartHomeDir(did) + File.separator + "SmartHomeRemote";
        File dirSecondFile = new File(folderName);
        if (!dirSecondFile.exists()) {
            boolean result = dirSecondFile.mkdirs();
            if (!result) {
                Log.e(LOG_TAG, "getRecordVideoFileName dirFirstFile mkdirs failed");
            }
        }
        return folderName;
    }

    /** Where the device's cloud clips are saved when downloaded (the device's remote folder). */
    public static String getLgDir(String did) {
        return getRemoteDir(did);
    }

    /** The app's own folder of a device (photos and recordings saved on the phone). */
    public static String getMelnovikDir(String did) {
        return createAppSubDir(did);
    }

    /**
     * Photos, videos and getMelnovikDir all resolve to the same folder from createAppSubDir, so
     * listCameraFiles separates file kinds by extension alone.
     */
    public static String getPhotoDir(String did) {
        return createAppSubDir(did);
    }

    /**
     * 获取锁定剩余时间（毫秒）
     */
    public static long getRemainingLockTime(Context context, String did) {
        // A key that was never set reads as 0, so the duration spans the whole epoch and the
        // result is 0. Example: a lock set 10,000 ms ago gives 60,000 + 1,000 - 10,000 = 51,000
        // ms. A stored time in the future gives a negative duration and also returns 0.
        long lastClickTime = (long) SPUtils.get(context, did, 0L, SP_NAME);
        long duration = System.currentTimeMillis() - lastClickTime;
        if (duration >= 0 && duration < LOCK_DURATION_MS) {
            // 剩余时间额外加 1 秒
            return LOCK_DURATION_MS + 1000L - duration;
        } else {
            return 0;
        }
    }

    public static String getVideoDir(String did) {
        return createAppSubDir(did);
    }

    /**
     * True while fewer than 60,000 ms have passed. Unlike getRemainingLockTime, a stored time
     * later than now (a negative duration) counts as locked here.
     */
    public static boolean isLocked(Context context, String did) {
        long lastClickTime = (long) SPUtils.get(context, did, 0L, SP_NAME);
        long duration = System.currentTimeMillis() - lastClickTime;
        return duration < LOCK_DURATION_MS;
    }

    /**
     * Only the case-sensitive ".trashed-" name prefix is checked; the file's location plays no
     * part.
     */
    public static boolean isNotTrashed(File file) {
        return !file.getName().startsWith(".trashed-");
    }

    /**
     * Unlocking writes 0, which both readers then treat as long expired.
     */
    public static void setLocked(Context context, String did, boolean locked) {
        long time;
        if (locked) {
            time = System.currentTimeMillis();
        } else {
            time = 0L;
        }
        SPUtils.put(context, did, time, SP_NAME);
    }
}
