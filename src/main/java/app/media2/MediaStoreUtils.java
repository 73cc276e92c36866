/*
 * Saves bitmaps, copies files into shared storage and deletes media files, choosing direct file
 * I/O or MediaStore by API level. On API 30 and above, splitPath breaks a target path into root,
 * relative folder and name. The save and copy methods then find or insert a MediaStore row, stream
 * bytes through the content resolver and clear IS_PENDING. Below API 30 they write the path
 * directly and have MediaScannerConnection index it. Deletion on API 30 and above maps files to
 * content URIs and asks the user through a system delete request.
 */
package app.media2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.drabevan.module.camera.utils.FileUtils2;
import com.drabevan.module.player.utils.MediaStoreFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 保存、复制和删除媒体文件，Android 11 及以上通过 MediaStore
 */
public class MediaStoreUtils {
    public static final String TAG = "d";
    public static final boolean ENABLED = false;
    /**
     * Request code for the delete confirmation. The launching activity or fragment receives the
     * user's answer in its result callback under this code.
     */
    public static final int DELETE_REQUEST_CODE = 0x1033;
    /**
     * Selectors for queryMediaFiles: VIDEO_TYPE picks the video collection, and any other value
     * picks the image collection.
     */
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Absolute external storage path with a trailing separator. splitPath and deleteFilesInternal
     * strip it to get the relative folder form that RELATIVE_PATH stores.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * On API 29 and above the row is placed by RELATIVE_PATH and marked IS_PENDING until the
     * writer clears it. Older releases place it by the absolute DATA path rootPath + dir +
     * filename, so dir must end with a separator. Returns the new row's content URI from insert.
     */
    public static Uri insertMedia(Context context, Uri uri, String rootPath, String dir, String filename) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Video.Media.TITLE, filename);
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        } else {
            values.put(MediaStore.Images.Media.DATA, rootPath + dir + filename);
        }
        return context.getContentResolver().insert(uri, values);
    }


    /**
     * Matches on the same location fields insertMedia writes for each API level. Returns the _ID
     * of the first matching row, or an empty string when none matches. Callers test for empty to
     * decide between inserting a new row and reusing the existing one.
     */
    public static String queryMediaId(Context context, Uri uri, String rootPath, String dir, String filename) {
        String selection;
        String[] selectArgs;
        if (Build.VERSION.SDK_INT >= 29) {
            selection = MediaStore.Video.Media.RELATIVE_PATH + " = ? AND " + MediaStore.Video.Media.DISPLAY_NAME + " = ?";
            selectArgs = new String[]{dir, filename};
        } else {
            selection = MediaStore.Video.Media.DATA + " = ? ";
            selectArgs = new String[]{rootPath + dir + filename};
        }

        String videoId = "";
        Cursor query = context.getContentResolver().query(uri, null, selection, selectArgs, null);
        try {
            if (query.moveToNext()) {
                videoId = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String f = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
        } finally {
            query.close();
        }
        return videoId;
    }

    /**
     * Appends the id as a path segment. For example, id "42" on the image collection gives that
     * collection's URI ending in /42, the same form ContentUris.withAppendedId builds.
     */
    public static Uri buildUriWithId(Uri uri, String id) {
        return uri.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @RequiresApi(api = 29)
    public static List<MediaStoreFile> queryMediaFiles(Context context, String dir, int type) {
        final String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.RELATIVE_PATH,
                MediaStore.Video.Media.DISPLAY_NAME,
        };
        final String selection = MediaStore.Video.Media.RELATIVE_PATH + " = ?";
        Uri uri = type == VIDEO_TYPE ? VIDEO_URI : IMAGE_URI;
        final String[] selectionArgs = new String[]{dir};
        final String sortOrder = null;

        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);

        List<MediaStoreFile> list = new ArrayList<>();

        // moveToFirst returns false on an empty result. That skips the do-while, which would
        // otherwise read from an invalid position.
        if (cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int relativePathColumn = cursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH);
            int nameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);

            do {
                long id = cursor.getInt(idColumn);
                String data = cursor.getString(dataColumn);
                String path = cursor.getString(relativePathColumn);
                String name = cursor.getString(nameColumn);
                // Rebuilds the content URI from the numeric id for the collection that was
                // queried. deleteFilesInternal later passes these URIs to the delete request.
                Uri contentUri = type == VIDEO_TYPE ? ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id) : ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                MediaStoreFile file = new MediaStoreFile(id, data, name, path, contentUri);
                list.add(file);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Fragment is null here, so the delete confirmation result goes to this activity.
     */
    public static void deleteFiles(Activity activity, List<File> files) {
        deleteFilesInternal(null, activity, files);
    }

    /**
     * Falls back to the fragment's activity when no activity is given, and returns without
     * deleting anything when neither supplies one.
     */
    public static void deleteFilesInternal(Fragment fragment, Activity activity, List<File> files) {
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }
        if(activity == null) return;
        if (Build.VERSION.SDK_INT >= 30) {
            // Collects each distinct parent folder with a trailing separator. Several files in one
            // folder then cost one pair of image and video queries instead of one pair per file.
            Set<String> paths = new HashSet<>();
            for (int i = 0; i < files.size(); i++) {
                paths.add(files.get(i).getParent() + File.separator);
            }
            List<MediaStoreFile> mediaStoreFiles = new ArrayList<>();
            for (String path : paths) {
                // Stripping ROOT_PATH turns an absolute folder such as ROOT_PATH + "DCIM/Cam/"
                // into "DCIM/Cam/", the relative form RELATIVE_PATH holds.
                mediaStoreFiles.addAll(queryAllMediaFiles(activity, path.replace(ROOT_PATH, "")));
            }
            // Indexes rows by their DATA path so each requested file can be matched by its
            // absolute path. Files with no matching row are left out of the request.
            Map<String, MediaStoreFile> maps = new HashMap<>();
            for (MediaStoreFile file : mediaStoreFiles) {
                maps.put(file.getData(), file);
            }
            List<Uri> filesUri = new ArrayList<>();
            for (File file : files) {
                MediaStoreFile mediaStoreFile = maps.get(file.getAbsolutePath());
                if (mediaStoreFile != null) {
                    filesUri.add(mediaStoreFile.getContentUri());
                }
            }
            // createDeleteRequest gives an intent for a system dialog. The files are removed only
            // after the user confirms, and the outcome comes back under DELETE_REQUEST_CODE.
            PendingIntent editPendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), filesUri);
            try {
                // Launching from the fragment routes the result to the fragment's callback instead
                // of the activity's.
                if (fragment != null) {
                    fragment.startIntentSenderForResult(editPendingIntent.getIntentSender(), DELETE_REQUEST_CODE, null, 0, 0, 0, null);
                } else {
                    activity.startIntentSenderForResult(editPendingIntent.getIntentSender(), DELETE_REQUEST_CODE, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            // Below API 30 the files are deleted directly. Only paths whose delete succeeded are
            // passed to the scanner, so MediaStore drops those entries.
            List<String> deleteFiles = new ArrayList<>();
            for (File file : files) {
                if (file.delete()) {
                    deleteFiles.add(file.getAbsolutePath());
                }
            }
            String[] arrays = new String[deleteFiles.size()];
            deleteFiles.toArray(arrays);
            MediaScannerConnection.scanFile(activity, arrays, null, null);
        }
    }

    public static void deleteFilesFromFragment(Fragment fragment, List<File> files) {
        // If the fragment is not attached, the activity is null and the internal call returns
        // without deleting.
        Activity activity = fragment.getActivity();
        deleteFilesInternal(fragment, activity, files);
    }

    @RequiresApi(api = 29)
    public static List<MediaStoreFile> queryAllMediaFiles(Context context, String dir) {
        // Combines image and video rows for one folder, images first. Both queries rely on
        // RELATIVE_PATH, which needs API 29.
        List<MediaStoreFile> imgs = queryMediaFiles(context, dir, IMAGE_TYPE);
        List<MediaStoreFile> videos = queryMediaFiles(context, dir, VIDEO_TYPE);
        imgs.addAll(videos);
        return imgs;
    }


    /**
     * On API 30 and above any non-empty path goes through MediaStore. An empty path makes
     * splitPath return null and falls through to direct file writing. The direct branch returns
     * true only if the file exists after writing, and false on any exception.
     */
    public static boolean saveJpeg(Context context, Bitmap bitmap, String path) {
        if (Build.VERSION.SDK_INT >= 30) {
            String[] pathArray = splitPath(path);
            if (pathArray != null) {
                return saveJpegToMediaStore(context, bitmap, pathArray[0], pathArray[1], pathArray[2]);
            }
        }

        try {
            File file = new File(path);
            FileUtils2.prepareFile(file);
            FileOutputStream stream = new FileOutputStream(path);
            // 100 is the highest quality value compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            file = new File(path);
            if (file.exists()) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);

            return false;
        }
    }

    /**
     * Reuses an existing row with the same folder and name if one exists, so saving twice to one
     * path overwrites instead of adding a second entry. Otherwise a new pending row is inserted.
     */
    public static boolean saveJpegToMediaStore(Context context, Bitmap bitmap, String rootPath, String path, String filename) {
        Uri insertUri = null;
        final Uri uri = IMAGE_URI;
        String videoId = queryMediaId(context, uri, rootPath, path, filename);
        if (TextUtils.isEmpty(videoId)) {
            insertUri = insertMedia(context, uri, rootPath, path, filename);
        } else {
            insertUri = buildUriWithId(uri, videoId);
        }
        File parentFiles = new File(rootPath, path);
        boolean retMakeDir = parentFiles.mkdirs();
        ContentValues values = new ContentValues();
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(insertUri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            // Runs in finally, so IS_PENDING is cleared even when writing failed. Errors from this
            // update are printed and ignored.
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    context.getContentResolver().update(insertUri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // ignore
            }
        }
        // Reached only after a successful write, because the catch returns false first. The scan
        // uses the absolute path rebuilt from the three parts.
        final String path1 = rootPath + path + filename;
        MediaScannerConnection.scanFile(context, new String[]{path1}, null, null);
        return true;
    }

    /**
     * Follows the same flow as saveJpeg. Below API 30, or for an empty path, the direct branch
     * compresses as PNG.
     */
    public static boolean savePng(Context context, Bitmap bitmap, String path) {
        if (Build.VERSION.SDK_INT >= 30) {
            String[] pathArray = splitPath(path);
            if (pathArray != null) {
                return saveJpegToMediaStore(context, bitmap, pathArray[0], pathArray[1], pathArray[2]);
            }
        }
        try {
            File file = new File(path);
            FileUtils2.prepareFile(file);
            FileOutputStream stream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            file = new File(path);
            if (file.exists()) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        }
    }

    /**
     * Returns false at once when the source is missing. Otherwise it uses MediaStore on API 30 and
     * above for non-empty targets, or copies straight to targetPath. In the direct branch the
     * media scan sits in finally, so it runs whether the copy succeeds or fails.
     */
    public static boolean copyFile(Context context, File apkFile, String targetPath) {
        if (!apkFile.exists()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            String[] pathArray = splitPath(targetPath);
            if (pathArray != null) {
                return copyFileToMediaStore(context, apkFile, pathArray[0], pathArray[1], pathArray[2]);
            }
        }
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            FileUtils2.prepareFile(new File(targetPath));
            inputStream = new FileInputStream(apkFile);
            FileUtils2.prepareFile(new File(targetPath));
            outputStream = new FileOutputStream(targetPath);
            int len = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
            // bytes is written and flushed as it arrives.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
            outputStream.flush();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            //使用media scan更新相册
            MediaScannerConnection.scanFile(context, new String[]{targetPath}, null, null);
        }
    }

    public static boolean copyFileToMediaStore(Context context, File apkFile, String rootPath, String path, String filename) {
        FileInputStream inputStream = null;
        Uri insertUri = null;
        OutputStream outputStream = null;
        // Chooses the collection by name suffix, checked case-sensitively. a.png goes to images,
        // while a.mp4 and A.JPG go to videos.
        Uri uri = apkFile.getName().endsWith("jpg") || apkFile.getName().endsWith("png") ? IMAGE_URI : VIDEO_URI;
        // Finds or inserts the target row by folder and name, just as saveJpegToMediaStore does,
        // so repeated copies overwrite one entry.
        String videoId = queryMediaId(context, uri, rootPath, path, filename);
        if (TextUtils.isEmpty(videoId)) {
            insertUri = insertMedia(context, uri, rootPath, path, filename);
        } else {
            insertUri = buildUriWithId(uri, videoId);
        }
        File parentFiles = new File(rootPath, path);
        boolean retMakeDir = parentFiles.mkdirs();
        ContentValues values = new ContentValues();
        try {
            FileUtils2.prepareFile(apkFile);
            inputStream = new FileInputStream(apkFile);
            outputStream = context.getContentResolver().openOutputStream(insertUri);
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            // Cleared in finally, as in saveJpegToMediaStore, so the row leaves the pending state
            // whether or not the copy finished.
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    context.getContentResolver().update(insertUri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // ignore
            }
        }
        final String path1 = rootPath + path + filename;
        MediaScannerConnection.scanFile(context, new String[]{path1}, null, null);
        return true;
    }

    /**
     * 拆分为 [根目录, 相对目录, 文件名]
     */
    public static String[] splitPath(String targetPath) {
        // Returns null only for a null or empty path. Any other targetPath must start with
        // ROOT_PATH and have its last '/' at or after the end of ROOT_PATH, or substring throws
        // StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(targetPath)) {
            return null;
        }
        String[] pathArray = new String[3];
        pathArray[0] = MediaStoreUtils.ROOT_PATH;
        int length = MediaStoreUtils.ROOT_PATH.length();
        // For ROOT_PATH + "DCIM/Cam/a.jpg" the last slash sits just before a.jpg, so the parts are
        // ROOT_PATH, "DCIM/Cam/" and "a.jpg". The relative part keeps its trailing slash, matching
        // what RELATIVE_PATH stores.
        int endIndex = targetPath.lastIndexOf("/") + 1;
        String path1 = targetPath.substring(length, endIndex);
        pathArray[1] = path1;
        String filename = targetPath.substring(endIndex);
        pathArray[2] = filename;
        return pathArray;
    }

}
