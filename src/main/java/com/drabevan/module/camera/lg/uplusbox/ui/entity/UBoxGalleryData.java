/*
 * Models one cloud-stored video as a gallery item whose playable data is a local decrypted file.
 * getData first looks in a cache folder keyed by the video's file id. Failing that, it requests a
 * one-time download URL, downloads an encrypted copy while posting progress, then decrypts it with
 * the video's key. The inherited state field blocks overlapping loads, and through setState it
 * drives the progress bar. download builds on getData to copy the file into the device's folder,
 * and delete asks the repository to remove the file remotely and reports the outcome over
 * EventBus.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.entity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody;
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType;
import com.drabevan.module.camera.lg.uplusbox.model.repository.UPlusBoxRepository;
import com.drabevan.module.camera.lg.uplusbox.utils.DownloadProgress;
import com.drabevan.module.camera.lg.uplusbox.utils.Resource;
import com.drabevan.module.camera.lg.uplusbox.utils.RxDownloader;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.CipherFileUtils;
import com.drabevan.module.camera.utils.FileUtils2;

import app.photo.VideoSnapshotModel;

import app.camera.result.VideoResult;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;

import app.media2.MediaStoreUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class UBoxGalleryData extends GalleryData<File, VideoSnapshotModel> {

    /**
     * This constructor leaves did null, and did is later sent with delete, the URL request, the
     * token fetch and the save folder lookup.
     */
    @Deprecated
    public UBoxGalleryData(String token, Video video) {
        this.auth = token;
        this.video = video;
        mediaType = VIDEO_TYPE;
    }

    /**
     * The media type is always VIDEO_TYPE for this class.
     */
    public UBoxGalleryData(@Nullable String token, @NotNull String did, @NotNull Video video) {
        this.did = did;
        this.auth = token;
        this.video = video;
        mediaType = VIDEO_TYPE;

    }

    private String auth = null;

    private Video video = null;

    private String did = null;

    private boolean isCanDelete = true;
    private OnDeleteCallback onDeleteCallback = null;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());

    private RxDownloader rxDownloader = new RxDownloader();
    private UPlusBoxRepository uPlusBoxRepository = new UPlusBoxRepository();
    /**
     * Shared cache folder: getData's existence check, the cleanup and the downloader all use this
     * path, and cached files are named by file id alone.
     */
    private String storageDir = AppManagerKt.getApp().getCacheDir() + "/UBoxDownloadFile/";
    /**
     * Appended to the downloaded name and stripped again by decryptFile. For example,
     * "abc123_encryption" decrypts to "abc123", the exact name getData looks for on the next call.
     */
    private String encrypt_file_suffix = "_encryption";


    /**
     * Fixed IV passed to every decryption, alongside the per-video key.
     */
    byte[] ivBinaryArray = {43, 126, 21, 22, 40, -82, -46, -90, -85, -9, 21, -120, 9, -49, 79, 60};

    /**
     * Turns the hex key into bytes and writes the plain file beside the encrypted one. On success
     * it deletes the encrypted file and returns the plain one. It returns null when decryption
     * reports failure or any exception is thrown, a null key included.
     */
    private File decryptFile(String key, File encryptFile) {
        try {
            byte[] encryptKey = CipherFileUtils.hexToBytes(key.toCharArray());

            String[] nameArray = encryptFile.getName().split("\\.");

            File decryptedFile = new File(encryptFile.getParent() + "/" + encryptFile.getName().replace(encrypt_file_suffix, ""));
            boolean decryptSuccess = CipherFileUtils.decryptFile(encryptFile, decryptedFile, encryptKey, ivBinaryArray);
            if (decryptSuccess) {
                encryptFile.delete();
                return decryptedFile;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e(UBoxGalleryData.class.getSimpleName(), "");
        }
        return null;
    }

    /**
     * Copies only when the source exists, is a regular file and is readable, and returns the
     * copy's result; otherwise it returns false.
     */
    private boolean saveFileToLocal(File sourceVideoFile, File saveVideoFile) {
        if (sourceVideoFile.exists() && sourceVideoFile.isFile() && sourceVideoFile.canRead()) {
            return MediaStoreUtils.copyFile(AppManagerKt.getApp(), sourceVideoFile, saveVideoFile.getAbsolutePath());
        }
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void delete() {
        ArrayList<String> fileId = new ArrayList<>();
        fileId.add(video.getVideoFileId());
        // Sends a one-element id list for this video with did. LOADING results are ignored,
        // SUCCESS posts a VideoResult with the video, and any other status posts a VideoResult
        // with null.
        uPlusBoxRepository.deleteVideosByFileId(new DeleteVideoBody(did, fileId))
                .subscribe(result -> {
                    if (result.status == ApiResponseWithJava.Status.SUCCESS) {
                        EventBus.getDefault().post(new VideoResult(video, true));
                    } else if (result.status != ApiResponseWithJava.Status.LOADING) {
                        EventBus.getDefault().post(new VideoResult(null, false));
                    }
                });
    }

    @Override
    public Single<File> download() {
        return getData().flatMap(localVideoFile -> {
            // The saved copy takes the cached name plus ".mp4", for example "abc123" becomes
            // "abc123.mp4".
            File saveVideoFile = new File(CameraLocalStoreUtil.getRemoteDir(did) + File.separator + localVideoFile.getName() + ".mp4");
            if (saveFileToLocal(localVideoFile, saveVideoFile)) {
                return Single.just(saveVideoFile);
            }
            // A failed copy still completes the Single, with a File of empty path, so callers have
            // to check the path rather than expect an error.
            return Single.just(new File(""));
        });
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the video; auth and did are not compared, matching hashCode.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UBoxGalleryData other = (UBoxGalleryData) obj;
        if (video == null) {
            if (other.video != null)
                return false;
        }else return video.equals(other.video);
        return true;
    }

    @Override
    public Single<File> getData() {
        switch (state) {
            case LOADING:
                // Gives an error rather than starting a second download while one is running.
                return Single.error(new IllegalStateException("Current state is LOADING, please cancel previous getData invoke"));
            case LOADED:
                // Returns the file kept in data without checking the disk again.
                return Single.just(data);
            case NO_LOADED:
                // This path sets the state to LOADING on subscription and back to NO_LOADED on
                // error or disposal. The defer makes the id check and path building happen at
                // subscription time.
                return Single.defer(() -> {
                    if (this.video.getVideoFileId() == null || this.video.getVideoFileId().isEmpty()) {
                        return Single.error(new FileNotFoundException(AppManagerKt.getApp().getString(R.string.camera_lg_ubox_video_is_not_exist)));
                    }
                    String localPath = storageDir + this.video.getVideoFileId();
                    return Single.just(new File(localPath));
                }).flatMap(file -> {
                    // Cache hit: touching lastModified marks the file as recently used, so the
                    // oldest-first cleanup spares it.
                    if (file.exists()) {
                        setState(LOADED);
                        data = file;
                        file.setLastModified(System.currentTimeMillis());
                        return Single.just(file);
                    }

                    // The pair's first item supplies the download server URL and the nonce, and
                    // its second is the Authorization header value. flatMapPublisher then switches
                    // to the downloader's stream of progress resources.
                    return uPlusBoxRepository.getUPlusFileOnceUrl(video.getVideoSearchDownloadUrl(), auth, video.getRequestId(), did, video.getStorageService())
                            .flatMapPublisher(it -> {
                                // Builds server URL + "/scn/open/download?nonce=…&fileId=…".
                                Uri uri = Uri.parse(it.getFirst().getDownloadServerUrl())
                                        .buildUpon()
                                        .appendEncodedPath("scn/open/download")
                                        .appendQueryParameter("nonce", it.getFirst().getNonce())
                                        .appendQueryParameter("fileId", video.getVideoFileId())
                                        .build();
                                Map<String, String> headerMap = new HashMap<>();
                                headerMap.put("Authorization", it.getSecond());
                                headerMap.put("Connection", "close");
                                // TID is the video's request id, or a fresh random UUID when that
                                // is null or empty.
                                headerMap.put("TID", TextUtils.isEmpty(this.video.getRequestId()) ? UUID.randomUUID().toString() : this.video.getRequestId());

                                File directory = new File(storageDir);
                                if (FileUtils2.ensureDirectory(directory)) {
                                    // drop unfinished downloads
                                    File[] downloadTaskFiles = directory.listFiles((dir, name) -> {
                                        return name.endsWith(".rxdownload");
                                    });
                                    if (downloadTaskFiles != null) {
                                        for (File downloadFile : downloadTaskFiles) {
                                            downloadFile.delete();
                                        }
                                    }
                                    // keep at most 25 cached files, removing the oldest first
                                    File[] allFiles = directory.listFiles();
                                    if (allFiles != null) {
                                        // Sorts oldest lastModified first. Comparing the sign of
                                        // the long difference avoids casting it to an int.
                                        Arrays.sort(allFiles, (f1, f2) -> {
                                            long lastModifiedDiff = f1.lastModified() - f2.lastModified();
                                            if (lastModifiedDiff > 0) {
                                                return 1;
                                            } else if (lastModifiedDiff == 0) {
                                                return 0;
                                            } else {
                                                return -1;
                                            }
                                        });

                                        // For example, 30 files gives deleteCount 5, removing
                                        // allFiles[0] to allFiles[4], the five oldest. Every file
                                        // in the folder counts.
                                        if (allFiles.length > 25) {
                                            int deleteCount = allFiles.length - 25;
                                            for (int index = 0; index < deleteCount; index++) {
                                                allFiles[index].delete();
                                            }
                                        }
                                    }

                                }

                                // Saves the encrypted download as fileId + suffix inside
                                // storageDir.
                                return rxDownloader.downloadFile(uri.toString(), false, headerMap, storageDir, video.getVideoFileId() + encrypt_file_suffix);
                            })
                            .doOnNext(resource -> {
                                // Progress is posted only for LOADING resources that carry data,
                                // and an ERROR resource resets the state to NO_LOADED.
                                switch (resource.getStatus()) {
                                    case LOADING:
                                        if (resource.getData() != null) {
                                            currentProgress.postValue(resource.getData().getProgress());
                                        }
                                        break;
                                    case ERROR:
                                        setState(NO_LOADED);
                                        break;
                                    default:
                                        break;
                                }
                            })
                            .last(Resource.Companion.<DownloadProgress>error("Not data", null))
                            .filter(resource -> resource.getData() != null)
                            .toSingle()
                            .map(resource -> {
                                // Runs only on the final resource, and only when it has data. If
                                // the stream completes empty, last() gives an error resource with
                                // null data, filter drops it, and toSingle fails with
                                // NoSuchElementException.
                                setState(LOADED);
                                //decrypt
                                File source = new File(resource.getData().getFilePath());
                                File decryptVideo = decryptFile(video.getKey(), source);
                                // Throwing here fails the Single, and doOnError then resets the
                                // state to NO_LOADED.
                                if (decryptVideo == null) {
                                    throw new IllegalStateException("Decryption error");
                                }
                                // Keeps the decrypted file so later calls return it through the
                                // LOADED branch.
                                data = decryptVideo;
                                return decryptVideo;
                            })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                })
                        .doOnSubscribe(disposable -> setState(LOADING))
                        .doOnError(throwable -> setState(NO_LOADED))
                        .doOnDispose(() -> setState(NO_LOADED));
            default:
                // Reached for any state value other than the three constants.
                return Single.error(new Exception("Unknown state"));
        }
    }

    @Override
    public String getSubTitle() {
        // Joins the trigger time as a month/day date in the default locale with DateUtil's 12-hour
        // time, separated by a space.
        return simpleDateFormat.format(video.getTriggerTime()) + " " + DateUtil.INSTANCE.formatHour12(AppManagerKt.getApp(), video.getTriggerTime());
    }

    @Override
    public Single<VideoSnapshotModel> getThumbnail() {
        return Single.defer(() -> {
            // Uses the stored token when it is non-empty; otherwise it fetches one for did and the
            // storage service. The check runs on subscription, on the io scheduler.
            if (TextUtils.isEmpty(auth)) {// no token given, fetch one
                return uPlusBoxRepository.getUboxToken(did, video.getStorageService())
                        .map(token -> new VideoSnapshotModel(video, token));
            } else {
                return Single.just(new VideoSnapshotModel(video, auth));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public String getTitle() {
        // Falls back to the "other" string when the video type is null or VideoType.fromInt does
        // not recognise it.
        String defaultTitle = AppManagerKt.getApp().getString(R.string.camera_lg_ubox_flowlayout_type_other);
        if (video.getVideoType() == null) {
            return defaultTitle;
        }

        VideoType videoType = VideoType.Companion.fromInt(video.getVideoType());
        if (videoType == null) {
            return defaultTitle;
        }

        return AppManagerKt.getApp().getString(videoType.getStrResId());
    }

    public Video getVideo() {
        return video;
    }

    @Override
    public int hashCode() {
        // Hashes the video alone, or 0 when it is null, to match equals.
        return video != null ? video.hashCode() : 0;
    }

    public void setOnDeleteCallback(OnDeleteCallback onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }

    public interface OnDeleteCallback {
        MutableLiveData<ApiResponseWithJava<String>> performDelete(Video video);
    }
}
