/*
 * Starts camera, gallery and crop activities from a Fragment and prepares the files that those
 * activities read or write. All members are static, and the only shared state is the FileProvider
 * authority string. A typical flow starts with takePhoto or pickImage. The caller then handles the
 * activity result, using either the returned capture file or the picked Uri. That Uri can be
 * resolved with getPathFromUri or turned into a provider Uri, and then passed to one of the crop
 * helpers. Those helpers return the file that the crop activity will write to. Images can also be
 * re-encoded as JPEG through compressPath or saveBitmap.
 */
package app.device2;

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

public class ImagePicker {
  public static final int TYPE_NONE = 0;
  public static final int TYPE_CAMERA = 1;
  public static final int TYPE_GALLERY = 2;
  public static final int REQUEST_CAPTURE = 100;
  public static final int REQUEST_PICK = 101;
  public static final int REQUEST_CROP = 102;
  public static final int NO_REQUEST = -1;
  public static final int MODE_OFF = 0;
  public static final int MODE_ON = 1;

  /**
   * Computed once, when the class loads, from the application's package name. It must match a
   * FileProvider declared by the app, or getUriForFile throws.
   */
  public static final String AUTHORITY = AppManagerKt.getApp().getPackageName() + ".fileprovider";

  /**
   * Returns the file that the crop activity is told to write into, or null when uri is null. The
   * file is returned even if launching the activity fails, so callers should check that it exists
   * after the result arrives.
   */
  public static File startCrop(Fragment fragment, Uri uri, int requestCode) {
    if (uri == null) return null;
    // The name joins a formatted timestamp with the raw millisecond clock. It is only used on the
    // pre-Q branch.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
    String destinationFileName = dateFormat.format(new Date()) + System.currentTimeMillis() + ".jpg";
    File outfile = null;
    Uri destUri = null;

    Intent intent = new Intent("com.android.camera.action.CROP");
    // On Q and later the source is first copied into app-specific storage and shared through the
    // provider. That same copy is both the crop input and the EXTRA_OUTPUT target, so the crop
    // overwrites the copy. Below Q the original Uri is the input and a plain file Uri in the
    // external cache is the output.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      outfile = copyContentToFile(fragment.getActivity(), uri);
      destUri = FileProvider.getUriForFile(fragment.getActivity(), AUTHORITY, outfile);
      intent.setDataAndType(destUri, "image/*");
    } else {
      outfile = new File(fragment.getActivity().getExternalCacheDir(), destinationFileName);
      destUri = Uri.fromFile(outfile);
      intent.setDataAndType(uri, "image/*");
    }
    // Read and write grants let the crop activity open provider Uris that belong to this app.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    intent.putExtra("crop", "true");
    // These extras request a square 1:1 crop scaled to 300 by 300 pixels, saved as JPEG.
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 300);
    intent.putExtra("scale", true);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    intent.putExtra("noFaceDetection", true);
    // Any failure to start the activity, such as no matching crop handler, is printed and
    // swallowed. The caller still receives outfile.
    try {
      fragment.startActivityForResult(intent, requestCode);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return outfile;
  }

  public static File cropUri(Fragment fragment, Uri uri) {
    return startCrop(fragment, uri, REQUEST_CROP);
  }

  /**
   * The file is exposed through the FileProvider first, so it must sit under a path the provider
   * is configured to share.
   */
  public static File cropFile(Fragment fragment, File file) {
    return startCrop(fragment, toProviderUri(fragment.getActivity(), file), REQUEST_CROP);
  }

  public static File cropFileForRequest(Fragment fragment, File file, int requestCode) {
    return startCrop(fragment, toProviderUri(fragment.getActivity(), file), requestCode);
  }

  public static File compressFile(Fragment fragment, File file) {
    return compressPath(fragment, file.getAbsolutePath());
  }

  /**
   * Decodes the image at path and writes it back as a JPEG at quality 30 into the external cache.
   * It returns null when path is null or cannot be decoded. The path must contain a dot after its
   * last slash, because the name is cut between those two positions.
   */
  public static File compressPath(Fragment fragment, String path) {
    if (path == null) return null;
    // For example, "/sdcard/a/pic.png" gives "pic" followed by the current milliseconds and
    // ".jpg".
    String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")) + System.currentTimeMillis() + ".jpg";
    String tar = fragment.getActivity().getExternalCacheDir().getPath() + File.separatorChar + fileName;
      // 图片路径转换为Bitmap
    File outfile = new File(tar);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, this pass only fills in the dimensions in options and allocates
    // no pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);

    // The second pass decodes the full bitmap. No sample size is set, so it is read at full
    // resolution.
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
      if (null == bitmap) return null;
      ByteArrayOutputStream baos=null;
      try {
          baos = new ByteArrayOutputStream();
          FileOutputStream fileOutputStream = new FileOutputStream(outfile);
          // A FileNotFoundException here is printed, and the outfile is still returned even though
          // nothing was written.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
      } catch (FileNotFoundException e) {
          e.printStackTrace();
      } finally {
          if(baos!=null)
              try {
                  baos.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
      }
    return outfile;
  }

  /**
   * Names the file after the current milliseconds in the app's internal cache directory, and
   * creates it empty if absent. It uses the application context, not the fragment's.
   */
  public static File createCacheImageFile(Fragment fragment) throws IOException {
    File externalDir = AppManagerKt.getApp().getCacheDir();
    File imageFile = new File(externalDir.getAbsolutePath() + File.separatorChar + System.currentTimeMillis() + ".jpg");
    if (!imageFile.exists()) {
      imageFile.createNewFile();
    }
    return imageFile;
  }

  public static File takePhoto(Fragment fragment) {
    return takePhotoForRequest(fragment, REQUEST_CAPTURE);
  }

  /**
   * Returns the file the camera should fill. It returns null if that file cannot be created or no
   * activity handles ACTION_IMAGE_CAPTURE.
   */
  public static File takePhotoForRequest(Fragment fragment, int requestCode) {
    File tempFile;
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    try {
      tempFile = createCacheImageFile(fragment);
    } catch (IOException e) {
      return null;
    }
    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // The camera gets a content Uri from the FileProvider rather than a file Uri, so it can write
    // into app-private cache storage.
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.getActivity(), AUTHORITY, tempFile));
    try {
      fragment.startActivityForResult(cameraIntent, requestCode);
    } catch (ActivityNotFoundException e) {
      return null;
    }
    return tempFile;
  }

  public static int pickImage(Fragment fragment) {
    return pickImageForRequest(fragment, REQUEST_PICK);
  }

  /**
   * Returns TYPE_NONE when the fragment has no live activity or the pre-T launch throws. Otherwise
   * it returns 1 once the picker has been started.
   */
  public static int pickImageForRequest(Fragment fragment, int requestCode) {
    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return TYPE_NONE;
    // On Android T and later, the system photo picker is used. Older versions pick from the
    // external MediaStore images collection.
    if (BuildCompatUtilsKt.isAtLeastTKt()) {
      Intent photoIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
      photoIntent.setType("image/*");
      fragment.startActivityForResult(photoIntent, requestCode);
    } else {
      Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      try {
        fragment.startActivityForResult(photoIntent, requestCode);
      } catch (Exception exception) {
        Log.e(ImagePicker.class.getSimpleName(), "", exception);
        return TYPE_NONE;
      }
    }
    return 1;
  }

  /**
   * Maps a Uri to a filesystem path. A Uri with no scheme or with the file scheme yields its path
   * component. A content Uri is looked up through the MediaStore DATA column. Any other scheme, an
   * empty cursor, or a missing column gives null.
   */
  public static String getPathFromUri(Context context, Uri uri) {
    if (uri == null) return null;
    String result = null;
    String scheme = uri.getScheme();
    if (scheme == null) result = uri.getPath();
    else if (ContentResolver.SCHEME_FILE.equals(scheme)) result = uri.getPath();
    else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
      // Only the first row is read. The cursor is closed whether or not a row was found.
      Cursor cursor = context.getContentResolver().query(uri, new String[] {
          MediaStore.Images.ImageColumns.DATA
      }, null, null, null);

      if (cursor != null) {
        if (cursor.moveToFirst()) {
          int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
          if (index > -1) {
            result = cursor.getString(index);
          }
        }
        cursor.close();
      }
    }
    return result;
  }

  public static Uri toProviderUri(Context context, File file) {
    return FileProvider.getUriForFile(context, AUTHORITY, file);
  }

  /**
   * Encodes at JPEG quality 20 into memory first, then writes all the bytes at once. Write
   * failures are printed and not reported to the caller.
   */
  public static void saveBitmap(Bitmap bm,File outfile) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(outfile);
      fileOutputStream.write(baos.toByteArray());
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  @TargetApi(Build.VERSION_CODES.Q)
  public static File copyContentToFile(Context context, Uri uri){
    if(uri == null) return null;
    File outfile = null;
    if(uri.getScheme().equals("file")){
      outfile = new File(uri.getPath());
    }else if(uri.getScheme().equals("content")){
      ContentResolver resolver = context.getContentResolver();
      String mimeType = resolver.getType(uri);
      // The extension comes from the resolver's MIME type. For example, "image/png" gives "png".
      String mimeTypeMap = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
      // Both terms are numbers, so they are added before the dot is appended. For example, a clock
      // value of 5000 and a random value of 0.25 give 5000 + round(1.25 × 1000) = 6250, so the
      // name is "6250.png".
      String fileName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "." + mimeTypeMap;
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;
      try{
        inputStream = resolver.openInputStream(uri);
        outfile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName);
        fileOutputStream = new FileOutputStream(outfile);
        // FileUtils.copy is the Android Q stream copier, which is why this method is marked for Q.
        FileUtils.copy(inputStream, fileOutputStream);
      }catch (IOException e){
        e.printStackTrace();
        // On failure outfile is reset to null, so a partially written file is never returned. Both
        // streams are closed in the finally block either way.
        outfile = null;
      }finally {
        try {
          if(fileOutputStream != null){
            fileOutputStream.close();
          }
          if(inputStream != null){
            inputStream.close();
          }
        }catch (IOException e){
          e.printStackTrace();
        }
      }
    }
    return outfile;
  }
}
