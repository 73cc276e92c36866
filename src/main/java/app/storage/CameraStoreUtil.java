/*
 * Builds save paths under the app's DCIM folders and writes JPEG bitmaps into shared storage,
 * creating directories on demand. On Android R and later, saveBitmap splits an absolute path with
 * splitPath and passes the three pieces to saveBitmapToMediaStore. That method looks up an
 * existing MediaStore row with queryImageId, or inserts a pending one with insertImage when none
 * exists, then streams the image into it and clears the pending flag. On older releases the file
 * is written directly and the media scanner is asked to index it. Query and insert pick their
 * columns by SDK level: relative path and display name from Q onward, the absolute DATA path
 * before.
 */
package app.storage;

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

import com.drabevan.external.LumiConfigWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 摄像机存储路响截取单独添加一个工具类
 * 这里处理路径的路径都采用安卓10+ 之前的路径形式
 * 并且处理api插入和请求的方式都继续使用适配安卓10+的形式
 */
public class CameraStoreUtil {
    /**
     * Absolute path of the Camera folder, fixed when the class loads from the external storage
     * root, for example <root>/DCIM/ExampleApp/Camera; getCameraPath nests per-name subfolders
     * under it.
     */
    public static final String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "ExampleApp" + File.separator + "Camera";
    public static final String pictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "ExampleApp" + File.separator + "Picture";
    public static final Uri imageExternalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri videoExternalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final String logTag = "CameraLocalStoreUtil";

    /**
     * Ends with a separator, so the relative part that splitPath cuts after it has no leading
     * slash, which is the form MediaStore relative paths take, e.g. DCIM/ExampleApp/Picture/.
     */
    public static final String storageRootPrefix = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;


    /**
     * mkdirs also creates every missing parent, so after this call the ExampleApp folder exists as
     * well; a failure is only logged and callers carry on with their paths anyway.
     */
    public static void ensureCameraDir() {
        File dirFirstFile = new File(cameraDir);
        if (!dirFirstFile.exists()) {
            if (!dirFirstFile.mkdirs()) {
                Log.e(logTag, "getRecordVideoFileName dirFirstFile mkdirs failed");
                return;
            }
        }
    }

    /**
     * Creates the MediaStore row for a new image and returns the Uri from ContentResolver.insert.
     * From Q onward the row is marked IS_PENDING, so other apps cannot see it until
     * saveBitmapToMediaStore clears the flag, and its location is given as a relative directory.
     * Before Q the full path is stored in DATA by plain concatenation, so filePath and
     * destinationDirectory must each end with a separator.
     */
    public static Uri insertImage(Context context, Uri uri, String filePath, String destinationDirectory, String filename) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.TITLE, filename);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, destinationDirectory);
        } else {
            values.put(MediaStore.Images.Media.DATA, filePath + destinationDirectory + filename);
        }
        return context.getContentResolver().insert(uri, values);
    }

    /**
     * Same as getCameraPath; the argument is used as a subfolder name under cameraDir.
     */
    public static String getCameraPathForFile(String filePath){
        return getCameraPath(filePath);
    }

    /**
     * Returns cameraDir/<timeFolder> and creates that subfolder if needed. A single-level mkdir is
     * enough because ensureCameraDir has already created cameraDir. A timeFolder with missing
     * nested parents makes mkdir fail; the failure is logged and the path is still returned.
     */
    public static String getCameraPath(String timeFolder) {
        String savePath;
        String timePath = timeFolder;
        ensureCameraDir();
        File dirSecondFile;
        savePath = cameraDir + File.separator + timePath;
        dirSecondFile = new File(savePath);
        if (!dirSecondFile.exists()) {
            if (!dirSecondFile.mkdir()) {
                Log.e(logTag, "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return savePath;
    }

    /**
     * Same as getCameraPath, with name used as the subfolder.
     */
    public static String getCameraPathForName(String name) {
        return getCameraPath(name);
    }

    /**
     * Returns pictureDir and creates it on demand. It calls ensureCameraDir because that creates
     * the shared ExampleApp parent, which the single-level mkdir of the Picture folder needs.
     */
    public static String getPicturePath() {
        String savePath;
        ensureCameraDir();
        File dirSecondFile;
        savePath = pictureDir;
        dirSecondFile = new File(savePath);
        if (!dirSecondFile.exists()) {
            if (!dirSecondFile.mkdir()) {
                Log.e(logTag, "getRecordVideoFileName dirSecondFile mkdir failed");
            }
        }
        return savePath;
    }


    /**
     * Returns the _ID of the first image row matching the target location as a string, or an empty
     * string when nothing matches; callers test the result with TextUtils.isEmpty. From Q onward
     * it matches relative path plus display name. Earlier it matches the full DATA path, built as
     * basePath + relativePath + filename.
     */
    public static String queryImageId(Context context, Uri baseUri, String basePath, String relativePath, String filename) {
        String selection;
        final String[] selectionArgs;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Images.Media.RELATIVE_PATH + " = ? AND " + MediaStore.Images.Media.DISPLAY_NAME + " = ?";
            selectionArgs = new String[]{relativePath, filename};
        } else {
            selection = MediaStore.Images.Media.DATA + " = ? ";
            selectionArgs = new String[]{basePath + relativePath + filename};
        }

        String fileId = "";
        try (Cursor query = context.getContentResolver().query(baseUri, null, selection, selectionArgs, null)) {
            while (query.moveToNext()) {
                fileId = query.getString(query.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                // The DATA path is read only for the debug log below.
                String path = query.getString(query.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (LumiConfigWrapper.getDebuggable()) {
                    Log.d(logTag, "file id: " + fileId + ", file path: " + path);
                }
                break;
            }
        }
        return fileId;
    }

    /**
     * For example, id 42 on the images collection gives that collection's Uri followed by the
     * segment 42.
     */
    public static Uri appendIdToUri(Uri baseUri, String fileId) {
        // 把_id添加到baseUri末尾
        return baseUri.buildUpon().appendPath(String.valueOf(fileId)).build();
    }


    /**
     * Splits an absolute path into the storage root, the directory relative to it and the file name.
     */
    public static String[] splitPath(String path) {
        // Empty or null input returns null, which makes saveBitmap take the direct file-write
        // branch.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String[] splits = new String[3];
        splits[0] = storageRootPrefix;
        // Assumes path starts with storageRootPrefix and has its last slash at or after the root's
        // end; otherwise substring throws. Example: <root>DCIM/ExampleApp/Picture/a.jpg gives
        // [<root>, DCIM/ExampleApp/Picture/, a.jpg]. The middle piece keeps its trailing slash, so
        // the three pieces concatenate back to the original path.
        splits[1] = path.substring(splits[0].length(), path.lastIndexOf("/") + 1);
        splits[2] = path.substring(path.lastIndexOf("/") + 1);
        return splits;
    }

    /**
     * Saves bitmap as a JPEG at quality 100 and returns a non-null string on success or null on
     * failure. On R and later with a non-empty path it goes through MediaStore and returns the
     * bare file name. Otherwise it writes the file directly, has the media scanner index it and
     * returns the full path.
     */
    public static String saveBitmap(String path, Context context, Bitmap bitmap){
        String[] splits = splitPath(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && splits != null){
            return saveBitmapToMediaStore(context,bitmap,splits[0],splits[1],splits[2]);
        }else {
            try {
                if (splits !=null){
                    // Creates the parent folder, root plus relative part, before the stream is
                    // opened, since FileOutputStream does not create missing folders.
                    File writeFile = new File(splits[0], splits[1]);
                    writeFile.mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                File file = new File(path);
                // Returns the path only when the file is on disk after writing. An empty path
                // reaches FileOutputStream, which throws; the exception is logged and null is
                // returned.
                if (file.exists()){
                    MediaScannerConnection.scanFile(context,new String[]{path},null,null);
                    return path;
                }
            } catch (Exception e){
                Log.e(logTag,"",e);
            }
        }
        return null;
    }


    /**
     * Writes bitmap into the MediaStore entry for filePath + destinationDirectory + filename and
     * returns filename, or null when opening or writing the stream throws.
     */
    public static String saveBitmapToMediaStore(Context context, Bitmap bitmap, String filePath, String destinationDirectory, String filename) {
        if (LumiConfigWrapper.getDebuggable()) {
            Log.i(logTag, "saveImage(), basePath: " + filePath + ", relativePath: " + destinationDirectory + ", filename: " + filename);
        }
        // Reusing an existing row makes a second save to the same name overwrite that image
        // instead of adding another entry.
        String imageId = queryImageId(context, imageExternalUri, filePath, destinationDirectory, filename);
        Uri uriTarget = null;
        if (TextUtils.isEmpty(imageId)) {
            uriTarget = insertImage(context, imageExternalUri, filePath, destinationDirectory, filename);
        } else {
            uriTarget = appendIdToUri(imageExternalUri, imageId);
        }
        if (LumiConfigWrapper.getDebuggable()) {
            Log.i(logTag, "test_write_file(), " + uriTarget);
        }

        // Also creates the target folder directly on the file system; the result of mkdirs is not
        // checked.
        File writeFile = new File(filePath, destinationDirectory);
        writeFile.mkdirs();
        // Declared before the try so the finally block can reuse it for the pending-flag update.
        ContentValues values = new ContentValues();
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uriTarget);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            if (LumiConfigWrapper.getDebuggable()) {
                Log.d(logTag, "saveImage() success. uri: " + uriTarget);
            }
        } catch (Exception e) {
            Log.e(logTag, "", e);
            return null;
        } finally {
            try {
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // ignore
            }

            // Clear the pending flag so the image becomes visible to other apps
            try {
                // Because this runs in finally, the flag is cleared on Q and later even when
                // writing failed and null is returned. DownloadColumns.IS_PENDING names the same
                // is_pending column that insertImage set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    values.put(MediaStore.DownloadColumns.IS_PENDING, 0);
                    context.getContentResolver().update(uriTarget, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after a successful write; the scan uses the absolute path rebuilt from the
        // three pieces.
        MediaScannerConnection.scanFile(context, new String[]{filePath+destinationDirectory+filename}, null, null);
        return filename;
    }
}
