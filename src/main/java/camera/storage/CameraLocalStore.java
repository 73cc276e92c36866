/*
 * Keeps a camera feature's local state in one static helper: folders for saved pictures and
 * videos, JPEG snapshots written either straight to a file or through MediaStore, and per-device
 * password and lock flags in preference files. The folder helpers build a fixed parent first with
 * mkdirs, so later single-level mkdir calls have a parent to land in. saveBitmap splits a full
 * path into base, relative folder and file name. On API 30 and up it hands these pieces to
 * saveImageToMediaStore, which finds or inserts a media row, streams the JPEG into it and then
 * clears the pending flag. Lock state is a timestamp per device id, and getLockTime compares it
 * against a one-minute window.
 */
package camera.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import util.codec2.DateFormats;

/**
 * 摄像头本地存储配置管理
 * <p>
 * 1、文件存储
 * 2、数据保存与读取
 * 3、摄像头密码与锁定设置
 * </p>
 */
public class CameraLocalStore {

    public static final String TAG = "CameraLocalStoreUtil";
    /**
     * Passed in the same argument position as LOCK_PREF_NAME and SETTING_PREF_NAME, with the
     * device id as the key, so password flags live apart from lock times.
     */
    public static final String PWD_PREF_KEY = "camera_pwd";
    public static final String LOCK_PREF_NAME = "camera_lock";
    public static final String EMPTY_STRING = "";
    /**
     * These are the stored strings for the password flag.
     */
    public static final String TRUE_VALUE = "1";
    public static final String FALSE_VALUE = "0";

    public static final int MAX_LOCK_ATTEMPTS = 5;
    /**
     * This is 60,000 ms. getLockTime reports a lock only while fewer than this many ms have passed
     * since setLock stored the time.
     */
    public static final long LOCK_DURATION_MS = 1000 * 60; // 1 min

    // 新手提示信息
    public static final String SETTING_PREF_NAME = "camera_setting";
    /**
     * Prefix for one-shot tip flags. The tip type is appended, which gives keys isShowTips2 and
     * isShowTips3.
     */
    public static final String KEY_SHOW_TIPS = "isShowTips";

    // 多媒体文件 DIR
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator + "MelnovikHome" + File.separator + "Camera";
    /**
     * Sibling of VIDEO_DIR under the same app folder in DCIM. Creating VIDEO_DIR with mkdirs
     * therefore also creates the parent that this folder needs.
     */
    public static final String PICTURE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator + "MelnovikHome" + File.separator + "Picture";

    // Media URI
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Ends with a separator, so the folder part that splitPath cuts out after it has no leading
     * slash.
     */
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator;
    /**
     * 首次创建视频文件夹
     */
    public static void createVideoDir() {
        // mkdirs creates every missing parent, so this also makes the shared app folder under
        // DCIM. A failure is only logged, and callers go on to use the path anyway.
        File dirFirstFile = new File(VIDEO_DIR);
        if (!dirFirstFile.exists()) {
            if (!dirFirstFile.mkdirs()) {
                Log.e("CameraLocalStoreUtil", "getRecordVideoFileName dirFirstFile mkdirs failed");
            }
        }
    }

    /**
     * Adds a MediaStore row for a new file and returns the Uri from the resolver's insert. On API
     * 29 and up the row gets RELATIVE_PATH and IS_PENDING 1, which keeps it hidden until
     * saveImageToMediaStore sets it back to 0. Older versions get the absolute path in DATA, built
     * as basePath + relativePath + filename, so relativePath must end with a separator.
     */
    public static Uri insertMediaRecord(Context context, Uri mediaUri, String basePath, String relativePath, String filename) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.TITLE, filename);

        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        } else {
            contentValues.put(MediaStore.MediaColumns.DATA, basePath + relativePath + filename);
        }

        return context.getContentResolver().insert(mediaUri, contentValues);
    }

    /**
     * 以单级 mkdir 创建视频文件夹
     */
    public static void createPictureDir() {
        File dirFirstFile = new File(VIDEO_DIR);
        if (!dirFirstFile.exists()) {
            if (!dirFirstFile.mkdir()) {
                Log.e("CameraLocalStoreUtil", "getRecordVideoFileName dirFirstFile mkdir failed");
            }
        }

    }

    /**
     * 设备视频文件夹
     */
    public static String createVideoSubDir(String deviceModel){
        // mkdir makes only one level, so the parent folder is created first. The returned path is
        // used even if creation failed.
        createVideoDir();
        String dirPath = VIDEO_DIR + File.separator + deviceModel;
        File dirSecondFile = new File(dirPath);
        if (!dirSecondFile.exists()) {
            if (!dirSecondFile.mkdir()) {
                Log.e("CameraLocalStoreUtil", "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return dirPath;
    }


    /**
     * 获取图片本地存放路径
     */
    public static String getPictureDir() {
        // Called for its mkdirs side effect: it creates the shared parent folder so that the
        // single-level mkdir below can succeed.
        createVideoDir();
        String dirPath = CameraLocalStore.PICTURE_DIR;
        File dirSecondFile = new File(dirPath);
        if (!dirSecondFile.exists()) {
            if (!dirSecondFile.mkdir()) {
                Log.e("CameraLocalStoreUtil", "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return dirPath;
    }


    /**
     * 创建日期+时间格式文件名
     *
     */
    public static String createTimestampName() {
        GregorianCalendar currentCalendar = new GregorianCalendar();
        java.util.Date currentDate = currentCalendar.getTime();
        // The pattern puts only dashes between fields, so the result can be used directly as part
        // of a file name.
        return DateFormats.formatDate("yyyy-MM-dd-HH-mm-ss-SSS", currentDate);
    }


    /**
     * 列举设备中的多媒体文件
     */
    public static List<File> listMediaFiles(String deviceModel, boolean isDescending) {
        createVideoDir();
        createPictureDir();
        String imgPath = CameraLocalStore.getPictureSubDir(deviceModel);
        String videoPath = CameraLocalStore.getVideoSubDir(deviceModel);
        java.io.File pictureFile = new java.io.File(imgPath);
        java.io.File videoFile = new java.io.File(videoPath);
        List<java.io.File> fileList = new ArrayList<>();
        // The exists and not-isFile check skips a missing path or a plain file. listFiles can
        // still return null on an I/O error, which is why the null check follows.
        if (pictureFile.exists() && !pictureFile.isFile()) {
            java.io.File[] files = pictureFile.listFiles();
            if (files != null) {
                for (java.io.File file : files) {
                    // Only names ending in .jpg are kept here, and only .mp4 in the loop below.
                    // The match is case-sensitive, so upper-case extensions are skipped.
                    if (file.getAbsolutePath().endsWith("." + "jpg")) {
                        fileList.add(file);
                    }
                }
            }
        }

        if (videoFile.exists() && !videoFile.isFile()) {
            java.io.File[] files = videoFile.listFiles();
            if (files != null) {
                for (java.io.File file : files) {
                    if (file.getAbsolutePath().endsWith("." + "mp4")) {
                        fileList.add(file);
                    }
                }
            }
        }
        // When isDescending is true, the list is ordered by compareByModified with the smaller
        // lastModified first. When it is false, the list stays in listFiles order, pictures before
        // videos.
        if (isDescending) {
            Collections.sort(fileList, (f1, f2) -> compareByModified(f1, f2));
        }
        return fileList;
    }

    /**
     * 获取本地截图对应的ID
     */
    public static String queryMediaId(Context context, Uri mediaUri, String basePath, String relativePath, String filename) {
        String bucketId = "";
        String selection;
        String[] selectionArgs;
        if (Build.VERSION.SDK_INT >= 29) {
            selectionArgs = new String[]{relativePath, filename};
            selection = MediaStore.MediaColumns.RELATIVE_PATH + " = ? AND " + MediaStore.MediaColumns.DISPLAY_NAME + " = ?";
        } else {
            selectionArgs = new String[]{basePath + relativePath + filename};
            selection = MediaStore.MediaColumns.DATA + " = ? ";
        }
        Cursor cursor = context.getContentResolver().query(mediaUri, null, selection, selectionArgs, null);
        try {
            while (cursor.moveToNext()) {
                bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (AppBuildConfig.Companion.isDebug()) {
                    Log.d("CameraLocalStoreUtil", "file id: " + bucketId + ", file path: " + name);
                }
                // Only the first row is wanted, so any further matches are ignored.
                break;
            }
        } finally {
            cursor.close();
        }
        return bucketId;
    }

    /**
     * 根据指定ID构建Uri
     */
    public static Uri buildUriWithId(Uri mediaUri, String id) {
        // Appends the id as one path segment. For example, id 42 on the images collection Uri
        // gives that Uri ending in /42, the single-item form.
        return mediaUri.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static String getPictureSubDir(String deviceModel){
        return createVideoSubDir(deviceModel);
    }

    public static String getVideoSubDir(String deviceModel){
        return createVideoSubDir(deviceModel);
    }

    /**
     * 获取锁定时间
     */
    public static long getLockTime(Context context, String deviceId) {
        long lockTime = (long) PreferenceCacheUtils.get(context, deviceId, 0L, LOCK_PREF_NAME);
        long nowTimeMillis = System.currentTimeMillis();
        long intervalMillis = nowTimeMillis - lockTime;
        // nowTimeMillis - intervalMillis equals the stored lockTime, so inside the window the
        // stored lock start is returned. For example, locked at 1,000 and asked at 31,000 gives an
        // interval of 30,000 and returns 1,000, while asked at 61,000 it returns -1. A stored 0,
        // from setLock(false) or a missing entry, gives a huge interval and so -1.
        return (intervalMillis >= LOCK_DURATION_MS) ? -1 : (nowTimeMillis - intervalMillis);
    }

    /**
     * 是否需要显示提示文本
     *
     * @param context  上下文
     * @param tipsType 提示信息类型（仅 2、3 有效）
     */
    public static boolean shouldShowTips(Context context, int tipsType) {
        if (context == null) {
            return false;
        }
        if (tipsType != 2 && tipsType != 3) {
            return false;
        }
        // Each tip shows once. The first call for a type reads the default true, writes false and
        // returns true; every later call returns false until that preference is cleared.
        boolean shouldShow = (boolean) PreferenceCacheUtils.get(context, KEY_SHOW_TIPS + tipsType, true, SETTING_PREF_NAME);
        if (shouldShow) {
            PreferenceCacheUtils.put(context, KEY_SHOW_TIPS + tipsType, false, SETTING_PREF_NAME);
            return true;
        }
        return false;
    }

    /**
     * 本地文件是否存在
     *
     * @param deviceId 设备ID
     * @param filename 文件名
     * @return 是否存在
     */
    public static boolean isFileExists(String deviceId, String filename) {
        // Goes through getVideoSubDir, so a check also creates the device folder as a side effect.
        // The file is looked up only under that folder.
        String filePath = getVideoSubDir(deviceId) + File.separator + filename;
        return new File(filePath).exists();
    }

    public static int compareByModified(java.io.File file1, java.io.File file2) {
        // Long.compare avoids the overflow that subtracting two timestamps and casting the result
        // to int could cause.
        return Long.compare(file1.lastModified(), file2.lastModified());
    }



    /**
     * Writes the bitmap as a quality-100 JPEG and returns null on failure. On API 30 and up with a
     * non-empty path, it delegates to saveImageToMediaStore and returns that method's file name.
     * Otherwise it writes the file directly, asks the media scanner to index it and returns the
     * full path. filePath must start with BASE_DIR, as splitPath assumes.
     */
    public static String saveBitmap(String filePath, Context context, Bitmap bitmap) {
        String[] pathSegments = splitPath(filePath);
        if (Build.VERSION.SDK_INT >= 30 && pathSegments != null) {
            return saveImageToMediaStore(context, bitmap, pathSegments[0], pathSegments[1], pathSegments[2]);
        }
        try {
            if (pathSegments != null) {
                // Creates the folder between BASE_DIR and the file name. The mkdirs result is not
                // checked; a missing folder shows up as an exception from the stream below, which
                // the catch turns into null.
                new File(pathSegments[0], pathSegments[1]).mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Checked after the stream is closed. A missing file returns null and is not scanned.
            if (!new File(filePath).exists()) {
                return null;
            }
            // 通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
            return filePath;
        } catch (Exception e) {
            Log.e("CameraLocalStoreUtil", "", e);
        }
        return null;
    }

    /**
     * Stores the current time as the lock start, or 0 to clear it. getLockTime reads this value
     * back under the same device id.
     */
    public static void setLock(Context context, String deviceId, boolean needLock) {
        long nowTimeMillis = System.currentTimeMillis();
        PreferenceCacheUtils.put(context, deviceId, needLock ? nowTimeMillis : 0, LOCK_PREF_NAME);
    }

    /**
     * 保存图片至系统图库
     */
    public static String saveImageToMediaStore(Context context, Bitmap bitmap, String basePath, String relativePath, String filename) {
        if (AppBuildConfig.Companion.isDebug()) {
            Log.i("CameraLocalStoreUtil", "saveImage(), basePath: " + basePath + ", relativePath: " + relativePath + ", filename: " + filename);
        }
        Uri uri;
        // When a row with the same folder and name exists, its id is reused so the JPEG is written
        // into that row instead of a new entry being inserted.
        String id = queryMediaId(context, IMAGE_URI, basePath, relativePath, filename);
        if (TextUtils.isEmpty(id)) {
            // 文件不存在，使用ContentValues插入
            uri = insertMediaRecord(context, IMAGE_URI, basePath, relativePath, filename);
        } else {
            // 文件已存在，使用id构建Uri
            uri = buildUriWithId(IMAGE_URI, id);
        }
        if (AppBuildConfig.Companion.isDebug()) {
            Log.i("CameraLocalStoreUtil", "test_write_file(), " + uri);
        }
        new File(basePath, relativePath).mkdirs();
        ContentValues contentValues = new ContentValues();
        OutputStream fos = null;
        try {
            // 通过uri构建OutputStream去保存bitmap
            fos = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (AppBuildConfig.Companion.isDebug()) {
                Log.d("CameraLocalStoreUtil", "saveImage() success. uri: " + uri);
            }
        } catch (Exception e) {
            Log.e("CameraLocalStoreUtil", "", e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    contentValues.clear();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    context.getContentResolver().update(uri, contentValues, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // 通知图库更新
        String filePath = basePath + relativePath + filename;
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        return filename;
    }

    /**
     * Instance method, unlike the rest of the class. It returns false when there is no view or
     * context. True means only that Glide was asked to load the file, since Glide loads
     * asynchronously.
     */
    public final boolean loadImage(String filePath, ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        if (context == null) {
            return false;
        }
        Uri uri = Uri.fromFile(new File(filePath));
        com.bumptech.glide.Glide.with(context).load(uri).into(view);
        return true;
    }


    /**
     * Turning the password off also clears the lock time, so a later getLockTime returns -1 for
     * this device.
     */
    public static void setPwdEnabled(Context context, String deviceId, boolean isPwdOn) {
        if (!isPwdOn) {
            setLock(context, deviceId, false);
        }
        PreferenceCacheUtils.put(context, deviceId, isPwdOn ? TRUE_VALUE : FALSE_VALUE, PWD_PREF_KEY);
    }

    /**
     * Splits a path into BASE_DIR, the folder part after it with its trailing slash, and the file
     * name. With BASE_DIR /sd/ and /sd/DCIM/x.jpg, the result is /sd/, DCIM/ and x.jpg. It returns
     * null for null or empty input. Only the length of BASE_DIR is skipped and the prefix is never
     * compared, so the path must start with it.
     */
    public static String[] splitPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        String[] result = new String[3];
        result[0] = BASE_DIR;
        int index = filePath.lastIndexOf("/");
        result[1] = filePath.substring(BASE_DIR.length(), index + 1);
        result[2] = filePath.substring(index + 1);
        return result;
    }

    /**
     * Reads back the value setPwdEnabled stored for this device id. Anything but "1", including
     * the empty default, counts as not set.
     */
    public static boolean isPwdSet(Context context, String deviceId) {
        String isOpenPwd = (String) PreferenceCacheUtils.get(context, deviceId, EMPTY_STRING, PWD_PREF_KEY);
        return isOpenPwd != null && isOpenPwd.equals(TRUE_VALUE);
    }
}
