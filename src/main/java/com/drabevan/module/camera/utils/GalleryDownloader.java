/*
 * Downloads encrypted gallery files from S3-compatible storage into the app cache, decrypts them,
 * and manages cached, shared and deleted copies. The download entry points first return
 * RESULT_CACHED if a non-empty file already sits at the cache path. Otherwise they take a task id
 * from requestCounter and run the fetch on an I/O scheduler. The fetch streams the object into
 * memory while publishing progress, decrypts it with a hex key and the fixed IV bytes, and writes
 * it out. Results reach OperationCallback on the main thread, and pending subscriptions are kept
 * in disposables so that cancelAll can drop them.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.amazonaws.AbortedException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.S3Object;
import com.drabevan.api.camera.R;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.Callback;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import bus.EventDispatcher;
import downloadprogress.DownloadProgressEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.media2.MediaStoreUtils;
import io.reactivex.disposables.CompositeDisposable;
import schedulers.AppSchedulers;
import background.BackgroundSchedulers;

/**
 * Reached mostly through the lazily created getInstance singleton, which shares one cache manager,
 * counter and subscription set.
 */
public class GalleryDownloader {

    /**
     * Carries its own leading slash so it can be appended directly to a directory path.
     */
    public static final String NOMEDIA_NAME = "/.nomedia";

    public final static String GALLERY_DIR_NAME = "cameraGallery";

    /**
     * Negative status codes share the int return channel with task ids; task ids start at 1 from
     * ++requestCounter, so the two ranges do not overlap.
     */
    public final static int ERROR_NOT_STARTED = -4;
    public final static int ERROR_FAILED = -1;
    public final static int RESULT_CACHED = -2;
    public final static int ERROR_INVALID_REQUEST = -3;

    public static GalleryDownloader instance;
    public CacheManager cacheManager;
    /** The IV the camera cloud encrypts its files with (as the cloud box's files, UBoxGalleryData). */
    public byte[] keyBytes = {1, 114, 12, 86, 102, -57, -59, -106, -62, -53, 5, -17, 111, -4, 32, 17};
    /**
     * Source of task ids; it is incremented before each scheduled download, and the download
     * methods also return its current value.
     */
    public volatile int requestCounter = 0;
    /**
     * Holds every download subscription so cancelAll can dispose them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public int cacheSizeLimit = 100 * 1024 * 1024;//100MB
    public int fileSizeLimit = 10 * 1024 * 1024;//10MB

    public static GalleryDownloader getInstance() {
        // Locking on the class makes the null check and the creation atomic, so concurrent first
        // callers get one instance.
        synchronized (GalleryDownloader.class) {
            if (instance == null) {
                instance = new GalleryDownloader();
            }
        }
        return instance;
    }


    public GalleryDownloader() {
        String cacheDirName = GALLERY_DIR_NAME;
        File cacheDir = new File(AppManagerKt.getApp().getCacheDir() + File.separator + cacheDirName + File.separator);
        // Field initializers run before this body, so both size limits already hold their values
        // when the cache manager is built.
        cacheManager = new CacheManager(cacheDir, fileSizeLimit, cacheSizeLimit);

        File mediaFile = new File(AppManagerKt.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM) +
                                  File.separator + NOMEDIA_NAME);
        if (mediaFile.exists()) {
            // Removing the marker from the DCIM files directory lets the media scanner index files
            // stored there.
            mediaFile.delete();
        }
    }

    public boolean hasCachedFile(Context context, String uri, String options) {
        return getCachedFile(context, uri, options) != null;
    }

    public boolean isFileCached(Context ctx, String uid, GalleryData data) {
        // A zero-length video whose name starts with "lock" is stored under its snapshot name; the
        // same choice is repeated in saveToAlbum and deleteGalleryData.
        String videoName = data.getVideoName();
        if (data.getVideoLen() == 0 && data.getVideoName().startsWith("lock")) {
            videoName = data.getSnapshotName();
        }
        File file = new File(CameraLocalStoreUtil.getLgDir(uid) + File.separator + videoName);
        return file.exists();
    }

    public final Integer downloadSetToFile(int taskId, GallerySetData data, String key, String patternString, String fileUniqueID, File outFile, Callback<Pair<String, Integer>> flowableEmitter,
                                           Integer integer) throws Exception {
        // The S3 object key is the pattern followed by the unique id, the same string used as the
        // local path suffix; key is the hex decryption key.
        return downloadFromS3(taskId, data, key, patternString + fileUniqueID, outFile, flowableEmitter);
    }

    public final Integer downloadSpecToFile(int taskId, AwsSpec spec, String key, String patternString, String fileUniqueID, File outFile, OperationCallback operationCallback,
                                            Callback<Pair<String, Integer>> flowableEmitter,
                                            Integer integer) throws Exception {
        // Same key construction as downloadSetToFile, but this path honours
        // operationCallback.abort().
        return downloadAwsToFile(taskId, spec, key, patternString + fileUniqueID, outFile, operationCallback, flowableEmitter);

    }

    public final void downloadWithEmitter(Context context, AwsSpec spec, String awsPattern, String options, String videoKey, ObservableEmitter<Integer> emitter) throws Exception {
        // Arguments are remapped: awsPattern becomes the pattern, options the object name, and
        // videoKey the decryption key.
        int status = downloadAws(context, spec,
                awsPattern, options, videoKey, new DownloadListener2(this, emitter));
        if (status == RESULT_CACHED) {
            emitter.onNext(RESULT_CACHED);
            emitter.onComplete();
        } else if (status == ERROR_FAILED) {
            emitter.onNext(ERROR_FAILED);
            emitter.onComplete();
        } else {
            emitter.onNext(ERROR_NOT_STARTED);
        }
    }

    public final File copyToShare(File file) throws Exception {
        String shareDirName = GALLERY_DIR_NAME + "/share/";
        String shareDirPath = AppManagerKt.
                getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM) +
                              "/" + shareDirName;
        File shareDir = new File(shareDirPath);
        if (!shareDir.exists()) {
            try {
                shareDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Places a .nomedia entry in the share directory so the copies stay out of the media
        // scanner.
        ensureNoMediaFile(shareDirPath);
        File shareFile = new File(shareDirPath + file.getName());
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(file);
            os = new FileOutputStream(shareFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any copy failure makes the method return null instead of the partly written file.
            shareFile = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return shareFile;
    }

    // keeps the media scanner out of this directory
    public final void ensureNoMediaFile(String shareDirPath) {
        // The path is built as the directory plus NOMEDIA_NAME; the entry is created with mkdirs
        // only when it is absent.
        File file = new File(shareDirPath + NOMEDIA_NAME);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public io.reactivex.Single<File> shareFileObservable(File file) {
        // The copy runs on the I/O scheduler and the File is delivered on the main thread;
        // onTerminateDetach drops references once the Single ends.
        return io.reactivex.Single.just(file)
                .subscribeOn(BackgroundSchedulers.io())
                .map(galleryFile -> copyToShare(galleryFile))
                .observeOn(AppSchedulers.mainThread())
                .onTerminateDetach();
    }

    public void cancelAll() {
        // clear disposes the subscriptions but leaves the container usable, so later downloads can
        // still be added.
        disposables.clear();
    }

    /**
     * Returns 0 on success, or a string resource id to show the user when the cached file is
     * missing, unreadable, not a regular file, or fails to copy.
     */
    public static int saveToAlbum(Context context, String otherId, GalleryData data) {
        String videoName = data.getVideoName();
        if (data.getVideoLen() == 0 && data.getVideoName().startsWith("lock")) {
            videoName = data.getSnapshotName();
        }
        // The cached file is looked up by the item's path plus the chosen video name, matching
        // buildCachePath.
        File galleryFile = getInstance().getCachedFile(context, data.getPath(), videoName);
        int errorMessage = 0;
        if (galleryFile == null || !galleryFile.exists()) {
            errorMessage = R.string.other_file_not_exist;
        } else if (!galleryFile.isFile()) {
            errorMessage = R.string.other_file_not_exist;
        } else if (!galleryFile.canRead()) {
            errorMessage = R.string.other_file_not_exist;
        } else {
            boolean success = MediaStoreUtils.copyFile(context, galleryFile, CameraLocalStoreUtil.getLgDir(otherId) + File.separator + videoName);
            if (!success) {
                errorMessage = R.string.other_file_not_exist;
            }
        }
        return errorMessage;
    }

    /**
     * Reads the whole stream into memory in 4 KB chunks and reports a percentage after each chunk.
     * If operationCallback asks to abort, it returns an empty array.
     */
    public static byte[] copyStreamWithProgress(String pattern, String fileUniqueID, long length, InputStream is, OperationCallback operationCallback, Callback<Pair<String, Integer>> flowableEmitter) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            final byte[] buffer = new byte[4096];
            int lastProgress = 0;
            for (int n = is.read(buffer); n != -1; n = is.read(buffer)) {
                os.write(buffer, 0, n);
                lastProgress += n;
                // Percentage of bytes read against the content length. With a length of 100000,
                // the first 4096 bytes give 4, which the next check raises to 5; after three
                // chunks (12288 bytes) it reports 12.
                int progress = (int) (lastProgress * 1.0f / length * 100.0f);
                if (progress <= 5) {
                    progress = 5;
                }
                if (null != operationCallback && operationCallback.abort()) {
                    is.close();
                    byte[] data = new byte[0];
                    // The caller must treat this empty result as an abort; downloadAwsToFile
                    // re-checks abort() before decrypting.
                    return data;
                }
                if (flowableEmitter != null) {
                    // A supplied Callback receives progress directly; without one, progress goes
                    // out as a DownloadProgressEvent on the event bus.
                    flowableEmitter.onSuccess(new Pair<>(fileUniqueID, progress));
                } else {
                    EventDispatcher.getDefault().post(new DownloadProgressEvent(pattern, fileUniqueID, progress));
                }
            }
            byte[] data = os.toByteArray();
            return data;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            os.close();
        }
    }

    public final int downloadFromS3(int taskId, GallerySetData data, String key, String objectkey, File outFileGallery, Callback<Pair<String, Integer>> flowableEmitter) {
        OutputStream os = null;
        try {
            // Credentials, region, bucket and endpoint come from the gallery set itself rather
            // than from a prepared AwsSpec.
            S3Object obj = getS3Object(new AwsSpec(data.getAwsAccessKey(),
                    data.getAwsSecretKey(), data.getSessionToken(), data.getRegion(),
                    data.getBucketName(), data.getEndpoint()), objectkey);
            InputStream is = obj.getObjectContent();
            long length = obj.getObjectMetadata().getContentLength();
            os = new FileOutputStream(outFileGallery);
            // A null operationCallback means this download cannot be aborted part-way.
            byte[] encrypted = copyStreamWithProgress(objectkey, outFileGallery.getName(), length, is, null, flowableEmitter);
            String secret = new String(key);
            byte[] keyB = CipherFileUtils.hexToBytes(secret.toCharArray());
            // The key string is parsed as hex into bytes and used with the fixed keyBytes IV.
            byte[] decrypt = CipherFileUtils.decrypt(encrypted, keyB, keyBytes);
            os.write(decrypt);
            os.close();
            // Returns the task id on success and -1 (ERROR_FAILED) on any exception, so the caller
            // cannot tell failure kinds apart.
            return taskId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final int downloadAwsToFile(int taskId, AwsSpec spec, String key, String objectKey, File outFile, OperationCallback operationCallback, Callback<Pair<String, Integer>> flowableEmitter) {
        OutputStream os = null;
        try {
            S3Object obj = getS3Object(spec, objectKey);
            InputStream is = obj.getObjectContent();
            long length = obj.getObjectMetadata().getContentLength();
            byte[] encrypted = copyStreamWithProgress(objectKey, outFile.getName(), length, is, operationCallback, flowableEmitter);
            // The stream copy may have stopped early and returned an empty array, so nothing is
            // decrypted or written after an abort.
            if (null != operationCallback && operationCallback.abort()) {
                return -1;
            }
            String secret = new String(key);
            byte[] keyB = CipherFileUtils.hexToBytes(secret.toCharArray());
            byte[] decrypt = CipherFileUtils.decrypt(encrypted, keyB, keyBytes);
            // The output file is opened only after decryption succeeds, so a failed or aborted
            // download leaves no new file at the cache path.
            os = new FileOutputStream(outFile);
            os.write(decrypt);
            os.close();
            return taskId;
        } catch (final Exception e) {
            if (e instanceof AbortedException) {
                // An aborted SDK request is also reported to progress listeners as -1.
                EventDispatcher.getDefault().post(new DownloadProgressEvent(objectKey, outFile.getName(), -1));
            }
            e.printStackTrace();
            // S3 error codes that contain "Invalid" map to -3 (ERROR_INVALID_REQUEST), which
            // notifyAwsDownloadResult reports separately.
            if (e instanceof AmazonS3Exception && ((AmazonS3Exception) e).getErrorCode().contains("Invalid")) {
                return -3;
            }
            return -1;
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Deletes depth-first and tells the media scanner about each removed child path. The return
     * value reflects only the deletion of input itself, and a path that does not exist gives
     * false.
     */
    public final boolean deleteRecursively(Context context, File input) {
        if (!input.exists()) {
            return false;
        }

        if (input.isDirectory()) {
            for (File file : input.listFiles()) {
                deleteRecursively(context, file);
                if (context != null) {
                    MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
                }
            }
        }

        return input.delete();
    }

    public boolean deleteGalleryData(Context context, GalleryData data, String uid, String cached) {
        // With a null cached name the path is the pattern alone, so the whole pattern entry is
        // removed.
        File file = new File(buildCachePath(context, data.getPath(), cached));
        boolean ok = deleteRecursively(context, file);
        if (cached == null) {
            String videoName = data.getVideoName();
            if (data.getVideoLen() == 0 && data.getVideoName().startsWith("lock")) {
                videoName = data.getSnapshotName();
            }
            File file2 = new File(CameraLocalStoreUtil.getLgDir(uid) + File.separator + videoName);
            boolean ok2 = deleteRecursively(context, file2);
            // The result is true only if both the cache copy and the local-store copy were
            // deleted.
            ok &= ok2;
            if (context != null) {
                MediaScannerConnection.scanFile(context, new String[] { file2.getAbsolutePath() }, null, null);
            }
        }
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
        }
        return ok;
    }

    public int downloadGallery(Context context, GallerySetData data, String key, String objectKey, String videoKey, OperationCallback operationCallback) {
        return downloadGalleryFile(context, data, key, objectKey, videoKey, operationCallback, null);
    }

    public int downloadGalleryFile(Context context, GallerySetData data, String key, String objectKey, String videoKey, OperationCallback operationCallback,
                                   Callback<Pair<String, Integer>> flowableEmitter) {
        if (context == null) {
            return ERROR_FAILED;
        }
        // No separator is added between the pattern and the object key, so the file lands inside
        // this directory only when the key string ends with one.
        String cachePath = context.getCacheDir() + File.separator +
                           GALLERY_DIR_NAME + File.separator + key;
        File outDirGallery = new File(cachePath);
        if (!outDirGallery.exists()) {
            try {
                outDirGallery.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                MainLooperHelper.Companion.getInstance().runOnMainThread(() -> showDownloadFailToast(context));
                return ERROR_FAILED;
            }
        }
        ensureNoMediaFile(context.getCacheDir() + File.separator + GALLERY_DIR_NAME);

        File outFileGallery = new File(cachePath + objectKey);
        // An empty file at the target path does not count as cached, so the download runs again.
        if (outFileGallery.exists() && outFileGallery.length() > 0) {
            return RESULT_CACHED;
        }

        int taskId = ++requestCounter;

        io.reactivex.Single<Integer> observable = io.reactivex.Single.just(1)
                .subscribeOn(BackgroundSchedulers.io())
                .map(num -> downloadSetToFile(taskId, data, videoKey, key, objectKey, outFileGallery, flowableEmitter, num))
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread());

        disposables.add(observable.subscribe(
                status -> notifyDownloadResult(operationCallback, key, objectKey, taskId, status),
                e -> onDownloadError(operationCallback, e)
        ));

        // Returns the counter's current value, which is the new task id unless another download
        // has incremented it in the meantime.
        return requestCounter;
    }

    public static void notifyDownloadResult(OperationCallback operationCallback, String ossPattern, String videoKey, int taskId, Integer file) throws Exception {
        // Any status other than ERROR_FAILED counts as success: a final 100% progress event is
        // posted before onSuccess.
        if (file == ERROR_FAILED) {
            operationCallback.onError(ERROR_FAILED, new Exception());
        } else {
            EventDispatcher.getDefault().post(new DownloadProgressEvent(ossPattern, videoKey, 100));
            operationCallback.onSuccess(taskId);
        }
    }

    /**
     * Reached when the download chain itself throws; the cause is not passed on, only
     * ERROR_FAILED.
     */
    public static void onDownloadError(OperationCallback operationCallback, Throwable e) throws Exception {
        e.printStackTrace();
        operationCallback.onError(ERROR_FAILED, new Exception());
    }

    public int downloadAws(Context context, AwsSpec spec, String pattern, String objectKey, String options, OperationCallback operationCallback) {
        return downloadAwsFile(context, spec, pattern, objectKey, options, operationCallback, null);
    }

    public int downloadAwsFile(Context context, AwsSpec spec, String pattern, String objectKey, String options, OperationCallback operationCallback, Callback<Pair<String, Integer>> flowableEmitter) {
        if (context == null) {
            return ERROR_FAILED;
        }
        String cachePath = context.getCacheDir() + File.separator +
                           GALLERY_DIR_NAME + File.separator + pattern;
        File outDirGallery = new File(cachePath);
        if (!outDirGallery.exists()) {
            try {
                outDirGallery.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                MainLooperHelper.Companion.getInstance().runOnMainThread(() -> showDownloadFailToastAsync(context));
                return ERROR_FAILED;
            }
        }
        ensureNoMediaFile(context.getCacheDir() + File.separator + GALLERY_DIR_NAME);

        File outFileGallery = new File(cachePath + objectKey);
        if (outFileGallery.exists() && outFileGallery.length() > 0) {
            return RESULT_CACHED;
        }

        int taskId = ++requestCounter;
        // Starts the SDK's transfer service through the application context before the download is
        // scheduled.
        context.getApplicationContext().startService(new Intent(context.getApplicationContext(), TransferService.class));
        io.reactivex.Single<Integer> observable = io.reactivex.Single.just(1)
                .subscribeOn(BackgroundSchedulers.io())
                .map(num -> downloadSpecToFile(taskId, spec, options, pattern, objectKey, outFileGallery, operationCallback, flowableEmitter, num))
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread());

        disposables.add(observable.subscribe(
                status -> notifyAwsDownloadResult(operationCallback, pattern, objectKey, taskId, status),
                e -> onAwsDownloadError(operationCallback, e)
        ));

        return requestCounter;
    }

    public Observable<Integer> downloadAwsObservable(Context context, AwsSpec spec, String uniqueId, String options, String videoKey) {
        // Each subscription runs downloadWithEmitter on the I/O scheduler; disposing the
        // subscription makes DownloadListener2.abort() return true, which stops the stream copy.
        return Observable.<Integer>create(
                emitter -> downloadWithEmitter(context, spec, uniqueId, options, videoKey, emitter)
        ).subscribeOn(BackgroundSchedulers.io())
                .observeOn(AppSchedulers.mainThread());
    }

    public static void notifyAwsDownloadResult(OperationCallback operationCallback, String ossPattern, String videoKey, int taskId, Integer file) throws Exception {
        // Unlike notifyDownloadResult, this also forwards ERROR_INVALID_REQUEST as a distinct
        // error code.
        if (file == ERROR_FAILED) {
            operationCallback.onError(ERROR_FAILED, new Exception());
        } else if (file == ERROR_INVALID_REQUEST) {
            operationCallback.onError(ERROR_INVALID_REQUEST, new Exception());
        } else {
            EventDispatcher.getDefault().post(new DownloadProgressEvent(ossPattern, videoKey, 100));
            operationCallback.onSuccess(taskId);
        }
    }

    public static void onAwsDownloadError(OperationCallback operationCallback, Throwable e) throws Exception {
        e.printStackTrace();
        operationCallback.onError(ERROR_FAILED, new Exception());
    }

    public AmazonS3 createS3Client(AwsSpec spec) {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // No retries and a one-hour connect and socket timeout; these settings are only applied in
        // the region branch below.
        clientConfiguration.setMaxErrorRetry(0);
        clientConfiguration.setConnectionTimeout(60 * 60 * 1000);
        clientConfiguration.setSocketTimeout(60 * 60 * 1000);
        Region region = Region.getRegion(spec.getRegion());
        // An unknown region with no endpoint falls back to CN_NORTH_1; an unknown region with an
        // endpoint uses that endpoint instead.
        if (region == null && spec.getEndpoint().isEmpty()) {
            region = Region.getRegion(Regions.CN_NORTH_1);
        }
        BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(spec.getAwsAccessKey(), spec.getAwsSecretKey(), spec.getSessionToken());
        AmazonS3 s3Client;
        if (region == null) {
            // The custom endpoint branch supplies the session credentials through a provider and
            // uses the default client configuration.
            s3Client = new AmazonS3Client(new AWSCredentialsProvider() {
                @Override
                public AWSCredentials getCredentials() {
                    return new BasicSessionCredentials(spec.getAwsAccessKey(), spec.getAwsSecretKey(), spec.getSessionToken());
                }

                @Override
                public void refresh() {
                }
            });
            s3Client.setEndpoint(spec.getEndpoint());
        } else {
            s3Client = new AmazonS3Client(sessionCredentials, region, clientConfiguration);
            s3Client.setEndpoint(region.getServiceEndpoint(""));
        }
        return s3Client;
    }

    public File getCachedFile(Context context, String pattern, String options) {
        File file = new File(buildCachePath(context, pattern, options));
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public String buildCachePath(Context context, String pattern, String options) {
        return context.getCacheDir() + File.separator +
               GALLERY_DIR_NAME + File.separator + pattern +
               (TextUtils.isEmpty(options) ? "" : options);
    }

    public S3Object getS3Object(AwsSpec spec, String objectKey) {
        AmazonS3 s3Client = createS3Client(spec);
        // A new client is built for every request from the given spec.
        return s3Client.getObject(spec.getBucketName(), objectKey);

    }

    public boolean doesS3ObjectExist(AwsSpec spec, String pattern, String options) {
        try {
            AmazonS3 s3Client = createS3Client(spec);
            // The object key is pattern plus options, matching the key built for downloads.
            return s3Client.doesObjectExist(spec.getBucketName(), pattern + options);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while checking is reported as the object existing.
            return true;
        }
    }

    public static void showDownloadFailToast(Context context) {
        Toast.makeText(context.getApplicationContext(), "download fail", Toast.LENGTH_SHORT).show();
    }

    public static void showDownloadFailToastAsync(Context context) {
        // Posted to the main looper by downloadAwsFile when its cache directory cannot be created.
        Toast.makeText(context.getApplicationContext(), "download fail", Toast.LENGTH_SHORT).show();
    }

}
