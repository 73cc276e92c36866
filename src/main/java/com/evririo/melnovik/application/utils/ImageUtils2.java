/*
 * Starts and supports image flows that finish in onActivityResult: picking from the gallery or a
 * content chooser, taking a camera photo, cropping through the crop action, and copying or
 * recompressing image files. Launch methods take an Activity or Fragment and a request code,
 * defaulting to the REQUEST_ constants. The capture and crop methods create their output File
 * before launching and return it, so the caller keeps that File and reads it when the result with
 * the matching code arrives. Files reach other apps as FileProvider content URIs, and the static
 * tempImagePath is shared by every copyUriToTempFile call.
 */
package com.evririo.melnovik.application.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.foundation.R;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.base.AppGlobals;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageUtils2 {

    /**
     * Codes 0 and 1 match the literal results of pickImage(Fragment): 0 when nothing was launched,
     * 1 when the picker started.
     */
    public static final int RESULT_NONE = 0;
    public static final int RESULT_STARTED = 1;
    public static final int RESULT_MULTIPLE = 2;

    /**
     * Default request codes for the overloads without a requestCode; callers compare them in
     * onActivityResult to tell capture, album and crop results apart.
     */
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CROP = 102;

    /**
     * Status values of pickImage(Activity) and chooseImage; chooseImage checks no permission, so
     * it only yields RESULT_EMPTY or RESULT_SUCCESS.
     */
    public static final int RESULT_DENIED = -1;
    public static final int RESULT_EMPTY = 0;
    public static final int RESULT_SUCCESS = 1;
    /**
     * Set by each copyUriToTempFile call to a fixed temp.jpg path in a cache directory, so every
     * call reuses and overwrites the same file.
     */
    public static String tempImagePath = "";

    public static int pickImage(Fragment fragment) {
        return pickImage(fragment, REQUEST_ALBUM);
    }

    /**
     * Returns 1 only when the fragment's activity is present, not finishing, and some app handles
     * ACTION_PICK on external images; otherwise 0. Unlike the Activity overload, no media
     * permission is checked.
     */
    public static int pickImage(Fragment fragment, int requestCode) {

        int result = 0;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Intent mediaChooser = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            PackageManager packageManager = fragment.getActivity().getPackageManager();
            // Looking up handlers first avoids calling startActivityForResult with none, which
            // would throw ActivityNotFoundException.
            List<ResolveInfo> list = packageManager.queryIntentActivities(mediaChooser, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                fragment.startActivityForResult(mediaChooser, requestCode );
                result = 1;
            }

        }
        return result;
    }

    /**
     * Schemeless and file URIs yield their path part; content URIs yield the _data column of the
     * first row the resolver returns. Any other scheme, an empty cursor or a missing column yields
     * null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
    
    /**
     * The file must lie under a path declared for the AppBuildConfig provider authority, otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    public static Uri getContentUri(Context context, File file) {
        return FileProvider.getUriForFile(context,
                AppBuildConfig.Companion.getFILE_CONTENT_FILEPROVIDER(), file);
    }

    /**
     * Compresses the whole bitmap in memory at JPEG quality 20, then writes the bytes over
     * outputFile. Errors are only printed, so the caller cannot tell whether the file was written.
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, File outputFile) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves uri to a filesystem path with getFilePathFromUri and copies its bytes into the
     * shared temp.jpg in 1024-byte chunks, so the uri must resolve to a readable path. The
     * external cache is used when it exists, the internal cache otherwise. The same File is
     * returned whether or not the copy worked, so it may be empty or still hold an earlier image.
     */
    public static File copyUriToTempFile(final Activity activity, Uri uri) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        if (activity.getExternalCacheDir().exists()){
            tempImagePath = activity.getExternalCacheDir().getAbsolutePath() + "/temp.jpg";
        }else {
            tempImagePath = activity.getCacheDir().getAbsolutePath() + "/temp.jpg";
        }
        File file = new File(tempImagePath);
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path = getFilePathFromUri(activity, uri);
        try {
            bis = new BufferedInputStream(new FileInputStream(path));
            // append=false truncates temp.jpg, so a shorter image leaves no trailing bytes of a
            // longer earlier one.
            bos = new BufferedOutputStream(new FileOutputStream(tempImagePath, false));
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    
    public static File takePhoto(Activity activity) {
        return takePhoto(activity, REQUEST_CAPTURE);
    }
    
    /**
     * Creates an empty jpg in the internal cache and gives its FileProvider URI to the camera as
     * EXTRA_OUTPUT, so the full-size photo is written there instead of coming back as a small
     * bitmap. Returns that File for reading after the result. Returns null when the file cannot be
     * created or no camera app handles the intent, and in the second case shows the
     * camera_not_ready toast.
     */
    public static File takePhoto(Activity activity, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File captureFile;
        try {
            captureFile = createTempJpgFile(activity);
        } catch (IOException e) {
            return null;
        }
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity,
                        AppBuildConfig.Companion.getFILE_CONTENT_FILEPROVIDER(), captureFile));
        try {
            activity.startActivityForResult(captureIntent, requestCode);
            return captureFile;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getResources().getString(com.drabevan.module.foundation.R.string.camera_not_ready), Toast.LENGTH_SHORT).show();
            return null;
        }
    }
    
    public static File takePhoto(Fragment fragment) {
        return takePhoto(fragment, REQUEST_CAPTURE);
    }
    
    /**
     * Same flow as the Activity overload, but returns null at once when the fragment has no
     * activity or it is finishing, and shows the toast through the application context.
     */
    public static File takePhoto(Fragment fragment, int requestCode) {
        if (fragment.getActivity() !=null && !fragment.getActivity().isFinishing()) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File captureFile;
            try {
                captureFile = createTempJpgFile(fragment.getActivity());
            } catch (IOException e) {
                return null;
            }
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(fragment.getContext(),
                            AppBuildConfig.Companion.getFILE_CONTENT_FILEPROVIDER(), captureFile));
            try {
                fragment.startActivityForResult(captureIntent, requestCode);
                return captureFile;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(com.drabevan.module.foundation.R.string.camera_not_ready), Toast.LENGTH_SHORT).show();
                return null;
            }
        }else {
            return null;
        }
    }
    
    /**
     * A file URI is wrapped as a File without copying; a content URI is copied into the app's
     * external Pictures directory. Any other scheme, or a failed copy, yields null. FileUtils.copy
     * exists only from API 29, hence the Q target.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static File copyContentUriToFile(Context context,final Uri uri) {
        if (uri == null){
            return null;
        }
        File resultFile = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            resultFile = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = context.getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            
            // Both values before "." are longs, so they are added, not joined: at 1000000 ms with
            // Math.random() 0.5 the name is 1000000 + 1500 = "1001500" plus the extension mapped
            // from the MIME type. The random part lies in 1000..2000.
            String fileName = System.currentTimeMillis()
                    + Math.round((Math.random() + 1) * 1000) + "." + mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
            
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = contentResolver.openInputStream(uri);
                File outFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() , fileName);
                fileOutputStream = new FileOutputStream(outFile);
                FileUtils.copy(inputStream, fileOutputStream);
                // only hand out the file once the copy succeeded
                resultFile = outFile;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultFile;
    }

    public static File compressImage(Activity activity, File file) {
        return compressImage(activity, file.getAbsolutePath());
    }

    public static File compressImage(Activity activity, File file, int maxWidth, int maxHeight, int quality) {
        return compressImageFile(activity, file.getAbsolutePath(), maxWidth, maxHeight, quality);
    }
    
    /**
     * Defaults to a 480 x 800 bound and JPEG quality 30.
     */
    public static File compressImage(Activity activity, String imgPath) {
        return compressImageFile(activity, imgPath, 480, 800, 30);
    }
    
    /**
     * Writes a downsampled JPEG copy into the external cache, named from the source base name plus
     * the current millis: /x/photo.png at 1000000 ms becomes photo1000000.jpg. The slicing relies
     * on an extension after the last slash. Returns null for a null path or an undecodable image;
     * otherwise the File is returned even if writing failed.
     */
    public static File compressImageFile(Activity activity, String imgPath, int maxWidth, int maxHeight, int quality) {
        if (imgPath == null) return null;
        String name = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.lastIndexOf(".")) + System.currentTimeMillis() + ".jpg";
        String outPath = activity.getExternalCacheDir().getPath() + File.separatorChar + name;
        File outFile = new File(outPath);
        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds the first decode only fills in width and height and returns no
        // bitmap, so the sample size is chosen before any pixels load.
        bmpOptions.inJustDecodeBounds = true;
        Bitmap src = BitmapFactory.decodeFile(imgPath, bmpOptions);

        // The subsampling factor comes from those bounds and the requested maximum size; the flag
        // is then cleared so the second decode loads the reduced bitmap.
        bmpOptions.inSampleSize = com.lxj.xpopup.util.XPopupUtils.calculateInSampleSize(bmpOptions, maxWidth, maxHeight);
        bmpOptions.inJustDecodeBounds = false;
        src = BitmapFactory.decodeFile(imgPath, bmpOptions);
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            FileOutputStream fos = new FileOutputStream(outFile);
            // Compresses straight into the file stream at the requested quality.
            src.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return outFile;
    }



    /**
     * Names the file after the current millis in the internal cache and creates it empty if
     * absent; two calls within one millisecond get the same file.
     */
    public static File createTempJpgFile(Activity activity) throws IOException {
        File tempDirectory = activity.getCacheDir();
        File tempFile = new File(tempDirectory.getAbsolutePath() + File.separatorChar + System.currentTimeMillis() + ".jpg");
        if (!tempFile.exists()){
            tempFile.createNewFile();
        }
        return tempFile;
    }
    
    public static File cropImage(Activity activity, Uri uri) {
        return cropImage(activity, uri, REQUEST_CROP);
    }
    
    /**
     * Returns null when PermissionHelper reports missing camera or image permission. From Q the
     * source is first copied by copyContentUriToFile, and the crop app reads and writes that same
     * copy through its FileProvider URI. Below Q it reads the given uri and writes to a file URI
     * of a new file in the external cache. The request asks for a 1:1 crop scaled to a 300 x 300
     * JPEG, and the returned File is where the crop result lands.
     */
    public static File cropImage(Activity activity, Uri uri, int requestCode) {
        if (!PermissionHelper.checkCameraAndImagePermission(activity)) return null;
        // Used only below Q; joins a formatted local timestamp with the millis so names do not
        // repeat.
        String saveFileName = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        File outFile;
        Uri outUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outFile = copyContentUriToFile(activity, uri);
            outUri = FileProvider.getUriForFile(activity, AppBuildConfig.Companion.getFILE_CONTENT_FILEPROVIDER(), outFile);
            intent.setDataAndType(outUri, "image/*");
        } else {
            outFile = new File(activity.getExternalCacheDir(), saveFileName);
            outUri = Uri.fromFile(outFile);
            intent.setDataAndType(uri, "image/*");
        }
        // Lets the crop app read its input URI and write its output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // disable face detection
        
        activity.startActivityForResult(intent, requestCode);
        return outFile;
    }
    
    public static File cropImage(Activity activity, File file) {
        return cropImage(activity, getContentUri(activity, file), REQUEST_CROP);
    }
    
    public static File cropImage(Activity activity, File file, int requestCode) {
        return cropImage(activity, getContentUri(activity, file), requestCode);
    }
    
    /**
     * Checks the activity before delegating; the three-argument overload repeats the same check.
     */
    public static File cropImageSafe(Fragment fragment, Uri uri) {
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return null;
        }
        return cropImageSafe(fragment, uri, REQUEST_CROP);
    }
    
    /**
     * Fragment version of cropImage with the same branches and extras. Returns null when the
     * activity is missing, destroyed or finishing, or a permission is missing.
     */
    public static File cropImageSafe(Fragment fragment, Uri uri, int requestCode) {
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return null;
        }
        if (!PermissionHelper.checkCameraAndImagePermission(fragment.getActivity())) return null;
        String saveFileName = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        File outFile;
        Uri outUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outFile = copyContentUriToFile(fragment.getActivity(), uri);
            outUri = FileProvider.getUriForFile(fragment.getActivity(), AppBuildConfig.Companion.getFILE_CONTENT_FILEPROVIDER(), outFile);
            intent.setDataAndType(outUri, "image/*");
        } else {
            outFile = new File(fragment.getActivity().getExternalCacheDir(), saveFileName);
            outUri = Uri.fromFile(outFile);
            intent.setDataAndType(uri, "image/*");
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // disable face detection

        fragment.startActivityForResult(intent, requestCode);
        return outFile;
    }
    
    public static File cropImageSafe(Fragment fragment, File file) {
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return null;
        }
        return cropImageSafe(fragment, getContentUri(fragment.getActivity(), file), REQUEST_CROP);
    }
    
    public static File cropImageSafe(Fragment fragment, File file, int requestCode) {
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return null;
        }
        return cropImageSafe(fragment, getContentUri(fragment.getActivity(), file), requestCode);
    }
    
    public static File cropImageAndroidCompat(Fragment fragment, Uri uri) {
        return cropImageAndroidCompat(fragment, uri, REQUEST_CROP);
    }
    
    /**
     * Like cropImageSafe, but checks permission only below API 33 (TIRAMISU), skips the
     * isDestroyed test, and copies through fragment.getContext() on Q and above.
     */
    public static File cropImageAndroidCompat(Fragment fragment, Uri uri, int requestCode) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                !PermissionHelper.checkCameraAndImagePermission(fragment.getActivity())) return null;
        String saveFileName = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        File outFile;
        Uri outUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outFile = copyContentUriToFile(fragment.getContext(), uri);
            outUri = FileProvider.getUriForFile(fragment.getActivity(), AppBuildConfig.Companion.getFILE_CONTENT_FILEPROVIDER(), outFile);
            intent.setDataAndType(outUri, "image/*");
        } else {
            outFile = new File(fragment.getActivity().getExternalCacheDir(), saveFileName);
            outUri = Uri.fromFile(outFile);
            intent.setDataAndType(uri, "image/*");
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // disable face detection

        fragment.startActivityForResult(intent, requestCode);
        return outFile;
    }
    
    /**
     * The File overloads turn the file into a content URI with getContentUri before delegating.
     */
    public static File cropImageAndroidCompat(Fragment fragment, File file) {
        return cropImageAndroidCompat(fragment, getContentUri(fragment.getActivity(), file), REQUEST_CROP);
    }

    public static File cropImageAndroidCompat(Fragment fragment, File file, int requestCode) {
        return cropImageAndroidCompat(fragment, getContentUri(fragment.getActivity(), file), requestCode);
    }
    
    /**
     * Copies the source into the shared temp.jpg and crops that copy, wrapped under the package
     * name plus ".fileprovider" authority rather than the AppBuildConfig one, so that provider
     * must cover the cache directory. Because copyUriToTempFile needs a filesystem path, uri must
     * resolve through getFilePathFromUri.
     */
    public static File cropImageViaProvider(Activity activity, Uri uri) {
        File tempParent = copyUriToTempFile(activity, uri);
        Uri tempPath = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", tempParent);
        return cropImage(activity, tempPath, REQUEST_CROP);
    }

    public static File cropImageViaProvider(Activity activity, Uri uri, int requestCode) {
        File tempParent = copyUriToTempFile(activity, uri);
        Uri tempPath = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", tempParent);
        return cropImage(activity, tempPath, requestCode);
    }

    public static File cropImageViaProvider(Activity activity, File file) {
        return cropImageViaProvider(activity, getContentUri(activity, file), REQUEST_CROP);
    }

    public static File cropImageViaProvider(Activity activity, File file, int requestCode) {
        return cropImageViaProvider(activity, getContentUri(activity, file), requestCode);
    }
    
    /**
     * Fragment counterpart of cropImageViaProvider, handing the temp copy to cropImageSafe with
     * REQUEST_CROP.
     */
    public static File cropImageFragmentViaProvider(Fragment fragment, Uri uri) {
        File tempParent = copyUriToTempFile(fragment.getActivity(), uri);
        Uri tempPath = FileProvider.getUriForFile(fragment.getActivity(), fragment.getActivity().getApplicationContext().getPackageName() + ".fileprovider", tempParent);
        return cropImageSafe(fragment, tempPath, REQUEST_CROP);
    }
    
    /**
     * @return -1: image permission not granted, 0: no action, 1: started
     */
    public static int pickImage(Activity activity) {
        return pickImage(activity, REQUEST_ALBUM);
    }

    /**
     * @return -1: image permission not granted, 0: no action, 1: started
     */
    public static int pickImage(Activity activity, int requestCode) {
        // Only READ_MEDIA_IMAGES is checked, on every API level, before any picker is looked up.
        if (!PermissionsManagerKt.isGranted(activity,Manifest.permission.READ_MEDIA_IMAGES)){
            return RESULT_DENIED;
        }
        int result = RESULT_EMPTY;
        Intent mediaChooser = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(mediaChooser, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            activity.startActivityForResult(mediaChooser, requestCode);
            result = RESULT_SUCCESS;
        }
        return result;
    }
    
    public static int chooseImage(Fragment fragment){
       return chooseImage(fragment, REQUEST_ALBUM);
    }
    
    /**
     * Launches the first chooser that resolves and returns RESULT_SUCCESS; returns RESULT_EMPTY
     * when the activity is gone or neither intent has a handler.
     */
    public static int chooseImage(Fragment fragment, int requestCode) {
        
        int result = RESULT_EMPTY;
        
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return result;
        }
        // try choose from a content provider
        Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoIntent.addCategory(Intent.CATEGORY_OPENABLE);
        photoIntent.setType("*/*");
        String[] mimeTypes = new String[]{"image/*", "video/*"};
        photoIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        if (photoIntent.resolveActivity(activity.getPackageManager()) != null) {
            Logs.d("choose from content");
            fragment.startActivityForResult(Intent.createChooser(photoIntent, activity.getString(R.string.other_dialog_from_album)),requestCode);
            result = RESULT_SUCCESS;
            return result;
        }
        // fallback
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent pickVideoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Intent intent = Intent.createChooser(pickImageIntent,
                activity.getString((R.string.other_dialog_from_album)));
        Intent[] initialIntents = new Intent[]{pickVideoIntent};
        // The video picker appears as an extra entry beside the image pickers in the same chooser.
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
        
        // Resolving the chooser intent itself decides whether this second attempt launches.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            Logs.d("choose from fallback");
            
            fragment.startActivityForResult(intent, requestCode);
            result = RESULT_SUCCESS;
            return result;
        }
        return result;
    }
}
