/*
 * Saves a bitmap or an existing file into the shared media store through the application-wide
 * ContentResolver from AppManagerKt.getApp(). Both save paths act only on Android Q or later while
 * scoped storage is in force; otherwise they return without writing anything. saveImage and
 * saveVideo forward to saveFileToMediaStore with a wildcard MIME type, and that method picks the
 * image or video collection from the type. Write errors are printed and swallowed, so callers get
 * neither a result nor an exception.
 */
package app.media2;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;

import app.util6.DateFormatter;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.GregorianCalendar;

public class MediaSaver {



    /**
     * 保存bitmap到相册
     *
     * @param bitmap 要保存的bitmap
     */
    public static void saveBitmapToGallery(Bitmap bitmap) {
        // A null bitmap returns at once, before any media entry is inserted.
        if (bitmap == null) {
            return;
        }
        //大于29版本并且是分区存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            // This branch runs only on API 29 or later with non-legacy storage; on older or legacy
            // storage the method does nothing at all.
            ContentValues contentValues = new ContentValues();
            // The name takes the form separator + "yyyy-MM-dd-HH-mm-ss-SSS" + ".jpg". Millisecond
            // precision keeps two saves within the same second from sharing a name.
            String title = File.separator + DateFormatter.formatDate("yyyy-MM-dd-HH-mm-ss-SSS", new GregorianCalendar().getTime()) + ".jpg";
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
            // RELATIVE_PATH files the new entry under the shared Pictures directory.
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // insert can return null; the null check below then skips the write without reporting
            // anything.
            Uri uri = AppManagerKt.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                if (uri != null) {
                    OutputStream outputStream = AppManagerKt.getApp().getContentResolver().openOutputStream(uri);
                    // The bitmap is encoded as JPEG at quality 90 on the 0–100 scale, straight
                    // into the media entry's stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.close();
                }
            } catch (Exception e) {
                // Any failure while opening, compressing or closing is only printed, so the method
                // still returns normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片到 media
     */
    public static void saveImage(File image) {
        saveFileToMediaStore(image, "image/*");
    }


    /**
     * Copies an existing file byte for byte into a new media store entry that uses the file's own
     * name. A type containing "image" selects the Images collection and any other type selects
     * Video. Both are filed under Pictures.
     */
    public static void saveFileToMediaStore(File fileSrc, String type) {
        // A null file returns before any entry is created.
        if (fileSrc == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileSrc.getName());
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, type);
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri;
            // This is a plain substring test. "image/png" goes to Images, while "video/mp4" or any
            // other type without "image" goes to Video.
            if (type.contains("image")) {
                uri = AppManagerKt.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = AppManagerKt.getApp().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            // If insert returned null, nothing is copied and no error is raised.
            if (uri != null) {
                FileInputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(fileSrc.getAbsolutePath());
                    outputStream = AppManagerKt.getApp().getContentResolver().openOutputStream(uri);
                    // android.os.FileUtils.copy exists only from API 29, which the version check
                    // above guarantees.
                    FileUtils.copy(inputStream, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed whether or not the copy failed. Each close is
                    // guarded by a null check, because either open may not have been reached.
                    try {
                        if (inputStream != null) inputStream.close();
                        if (outputStream != null) outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void saveVideo(File video) {
        saveFileToMediaStore(video, "video/*");
    }


}
