/*
 * These helpers drive the photo flow from a Fragment: starting the camera so it writes into a new
 * cache file, starting an image picker, starting a system crop activity, and converting between
 * paths, File objects and content URIs. takePhotoForResult and startCrop return the File the other
 * activity is asked to write, so the caller keeps that File and reads it when the matching request
 * code comes back in onActivityResult. Every FileProvider URI built here uses
 * fileProviderAuthority, which is the app package name plus ".fileprovider". pickImageForResult
 * reports its outcome as STATUS_SUCCESS or STATUS_FAILED, and the other launchers return null when
 * they fail.
 */
package com.drabevan.module.position.utils;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.permission.utils.BuildCompatUtilsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtils {


    /**
     * 照片的来源：未定义
     */
    public static final int SOURCE_NONE = 0;
    /**
     * 照片的来源：拍照
     */
    public static final int SOURCE_CAMERA = 1;
    /**
     * 照片的来源：相册
     */
    public static final int SOURCE_GALLERY = 2;

    /**
     * 拍照的请求码
     */
    public static final int REQUEST_CAPTURE = 100;
    /**
     * 从相册选取照片的请求码
     */
    public static final int REQUEST_PICK = 101;
    /**
     * 剪切照片的请求码
     */
    public static final int REQUEST_CROP = 102;
    public static final int RESULT_ERROR = -1;

    /**
     * pickImageForResult returns one of these two codes. It never returns RESULT_ERROR.
     */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_SUCCESS = 1;

    /**
     * Passed to the content provider when building a file URI.
     */
    public static final String fileProviderAuthority = AppManagerKt.getApp().getPackageName() + ".fileprovider";


    /**
     * Passes the absolute path on, so the null check and naming rules of compressImageByPath apply
     * here too.
     */
    @Nullable
    public static File compressImage(@NonNull Fragment fragment, @NonNull File file) {
        return compressImageByPath(fragment, file.getAbsolutePath());
    }


    /**
     * 图片压缩
     */
    @Nullable
    public static File compressImageByPath(@NonNull Fragment fragment, String path) {
        // A null path returns null before any decoding, and no cache file is created.
        if (path == null) {
            return null;
        }
        // The output name is the base name plus the current millis. For example, "/x/IMG_01.jpg"
        // becomes "<externalCache>/IMG_01<millis>.jpg". If the path has no dot, end is -1 and
        // substring throws.
        int end = path.lastIndexOf(".");
        int second = path.lastIndexOf("/") + 1;
        String name = path.substring(second, end);
        String suffix = System.currentTimeMillis() + ".jpg";
        File cache = fragment.getActivity().getExternalCacheDir();
        String cacheName = cache.getPath() + File.separatorChar + name + suffix;
        File compressorFile = new File(cacheName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解析bitmap的bounds大小
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills in the size fields of options. The
        // second decode then loads every pixel, because no inSampleSize is set.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        //不压缩
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        // If the file cannot be decoded as an image, the method returns null before opening any
        // output file.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // The bitmap is written to compressorFile as JPEG at quality 30, straight through this
            // file stream.
            FileOutputStream fos = new FileOutputStream(compressorFile);
            // 压缩bitmap 质量降为30
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The File is returned even when the FileNotFoundException branch ran, so callers should
        // check that it exists.
        return compressorFile;
    }

    /**
     * Creates an empty file named by the current millis and returns it. The camera gets a
     * FileProvider URI for this file.
     */
    @NonNull
    public static File createImageFile(@NonNull Fragment fragment) throws IOException {
        String filename = System.currentTimeMillis() + ".jpg";
        Context context = fragment.getActivity();
        // The internal cache is the fallback. The external cache is used only when
        // getExternalCacheDir reports that it exists.
        File cache = context.getCacheDir();
        if (context.getExternalCacheDir().exists()) {
            cache = context.getExternalCacheDir();
        }
        File parent = new File(cache.getAbsolutePath());
        File child = new File(parent, filename);
        // Two calls in the same millisecond share one name, so the second call reuses the existing
        // file and does not fail.
        if (!child.exists()) {
            child.createNewFile();
        }
        return child;
    }

    @Nullable
    public static File cropImage(@NonNull Fragment fragment, @Nullable Uri uri) {
        // Starts a crop with the default REQUEST_CROP code.
        return startCrop(fragment, uri, REQUEST_CROP);
    }

    /**
     * 裁剪图片
     */
    @Nullable
    public static File startCrop(@NonNull Fragment fragment, @Nullable Uri uri, int requestCode) {
        // A null URI returns null and starts no activity.
        if (uri == null) {
            return null;
        }
        /**
         * 格式化当前时间
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        // The formatted time followed by the epoch millis makes up the name of the crop output
        // file. This name is used only on the pre-Q branch.
        String time = sdf.format(new Date());
        /**
         * 利用当前时间对裁剪后的图片进行命名，保证不会出现另名的情况
         */
        String fileName = String.format("%s%s.jpg", time, System.currentTimeMillis());
        File cropFile;
        Uri output;
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On Q and later, the source is first copied into app storage. The crop reads from and
        // writes to the FileProvider URI of that copy, so the cropped image overwrites the copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cropFile = copyUriToCache(fragment.getActivity(), uri);
            output = FileProvider.getUriForFile(fragment.getActivity(), fileProviderAuthority, cropFile);
            intent.setDataAndType(output, "image/*");
        } else {
            // Before Q, the crop reads the caller's URI unchanged and writes to a plain file URI
            // in the external cache.
            cropFile = new File(fragment.getActivity().getExternalCacheDir(), fileName);
            output = Uri.fromFile(cropFile);
            intent.setDataAndType(uri, "image/*");
        }
        // Both grants are needed so the crop activity can read from and write to the FileProvider
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The extras ask for a square 1:1 crop scaled to 300 by 300, saved as JPEG to
        // EXTRA_OUTPUT, with face detection turned off.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        try {
            // If no activity handles the crop action, the exception is printed and cropFile is
            // still returned.
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cropFile;
    }

    @Nullable
    public static File cropFile(@NonNull Fragment fragment, @Nullable File file) {
        // The File is turned into a FileProvider URI before cropping. FileProvider throws if the
        // file lies outside the paths configured for the provider.
        Uri uri = toProviderUri(fragment.getActivity(), file);
        return startCrop(fragment, uri, REQUEST_CROP);
    }

    @Nullable
    public static File cropFileForResult(@NonNull Fragment fragment, @Nullable File file, int requestCode) {
        Uri uri = toProviderUri(fragment.getActivity(), file);
        return startCrop(fragment, uri, requestCode);
    }

    public static int pickImage(Fragment fragment) {
        return pickImageForResult(fragment, REQUEST_PICK);
    }

    public static int pickImageForResult(Fragment fragment, int requestCode) {
        // A detached or finishing fragment cannot start an activity, so the method reports failure
        // without building an intent.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return STATUS_FAILED;
        }

        /**
         * 从相册图库中选择图片
         */
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            // When BuildCompatUtilsKt.isAtLeastTKt() is true, the system photo picker action is
            // used. This launch is not inside a try block, so its exceptions propagate to the
            // caller.
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, requestCode);
            return STATUS_SUCCESS;
        }
        // On older versions, ACTION_PICK over external images is used. A launch failure is logged
        // and reported as STATUS_FAILED.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            fragment.startActivityForResult(intent, requestCode);
            return STATUS_SUCCESS;
        } catch (Exception e) {
            Log.e(PhotoUtils.class.getSimpleName(), "", e);
            return STATUS_FAILED;
        }
    }

    /* 通过URI拿到图片Path*/
    public static String getFilePath(final Context context, final Uri uri) {
        // Returns null for a null URI. A URI with any scheme other than none, file or content also
        // ends up as null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String filePath = null;
        // A URI with no scheme or with the file scheme already holds the path, so its path part is
        // returned unchanged.
        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content URI is resolved through the DATA column of the first row. A null cursor,
            // an empty result or a missing column leaves filePath null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever it is non-null, even when it had no rows.
                cursor.close();
            }
        }
        return filePath;
    }

    public static Uri toProviderUri(Context context, File file) {
        // Uses the same authority as every other FileProvider URI in this code.
        return FileProvider.getUriForFile(context, fileProviderAuthority, file);
    }

    /**
     * Encodes the bitmap to memory as JPEG at quality 20, then writes the bytes to the file. Any
     * failure while writing is printed and not thrown.
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public static File takePhoto(Fragment fragment) {

        // Starts the camera with the default REQUEST_CAPTURE code.
        return takePhotoForResult(fragment, REQUEST_CAPTURE);
    }


    /**
     * 打开相机拍照
     */
    @Nullable
    public static File takePhotoForResult(Fragment fragment, int requestCode) {
        // The camera writes into the empty file made by createImageFile, and that File is returned
        // only after the launch succeeds.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile(fragment);
        } catch (IOException ex) {
            // If the file cannot be created, the method returns null and the camera is never
            // started.
            return null;
        }
        // The read grant lets the camera activity reach the FileProvider URI passed in
        // EXTRA_OUTPUT.
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = FileProvider.getUriForFile(fragment.getActivity(), fileProviderAuthority, photoFile);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            fragment.startActivityForResult(capture, requestCode);
        } catch (ActivityNotFoundException exception) {
            // If no camera activity exists, null is returned and the empty file stays in the
            // cache.
            return null;
        }
        return photoFile;
    }

    /**
     * The TargetApi annotation matches android.os.FileUtils.copy, which exists only from API 29.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static File copyUriToCache(Context context, Uri uri) {
        if (uri == null)
            return null;
        File cropFile = null;
        // A file URI is mapped directly to its path, with no copy. Schemes other than file and
        // content return null.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            String path = uri.getPath();
            cropFile = new File(path);
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = context.getContentResolver();
            // The name is the current millis followed by a random number from 1000 to 2000, plus
            // the extension that MimeTypeMap gives for the URI's MIME type.
            String fileName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = contentResolver.openInputStream(uri);
                // The copy goes into the app-specific external Pictures directory.
                File copyFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath(), fileName);
                fos = new FileOutputStream(copyFile);
                FileUtils.copy(is, fos);
                // only a completely copied file is returned
                cropFile = copyFile;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether the copy succeeded or failed. A failed close is
                // only printed.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cropFile;
    }

}
