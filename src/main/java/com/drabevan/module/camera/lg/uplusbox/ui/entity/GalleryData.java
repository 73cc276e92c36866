package com.drabevan.module.camera.lg.uplusbox.ui.entity;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @param <DATA> type of video data
 * @param <THUMB> type of video thumbnail
 */
@SuppressWarnings("ALL")
public abstract class GalleryData<DATA, THUMB> {
    /**
     * Processing download process
     */
    public static final int LOADING = 1;
    /**
     * Download not started
     */
    public static final int NO_LOADED = 0;
    /**
     * DATA was loaded
     */
    public static final int LOADED = 2;

    public static final int UNKNOWN_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int PHOTO_TYPE = 2;

    /**
     * timestamp
     */
    protected long timestamp;
    /**
     * filename
     */
    protected String name;
    /**
     * thumbnail
     */
    protected THUMB thumbnail;
    /**
     * filepath
     */
    protected DATA data;

    private int sourceType;

    /**
     * download progress
     */
    protected MutableLiveData<Integer> currentProgress = new MutableLiveData<>();

    /**
     * show download progress bar
     */
    protected MutableLiveData<Boolean> progressVisibility = new MutableLiveData<>();

    protected String title = "";
    protected String subTitle = "";

    @MEDIA_TYPE
    protected int mediaType = UNKNOWN_TYPE;

    @State
    protected int state = NO_LOADED;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIDEO_TYPE, PHOTO_TYPE})
    public @interface MEDIA_TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOADING, NO_LOADED, LOADED})
    public @interface State {

    }

    /**
     * Set current state
     *
     * @param state The current state is {@link State}
     */
    public void setState(@State int state) {
        if (state != this.state) {
            this.state = state;
            if (state == GalleryData.LOADING) {
                progressVisibility.postValue(true);
            } else {
                progressVisibility.postValue(false);
            }
        }
    }

    /**
     * Return a source that gives the video data
     */
    public abstract Single<DATA> getData();

    /**
     * Return a source that gives the video thumbnail
     */
    public abstract Single<THUMB> getThumbnail();

    public abstract void delete();

    public LiveData<Boolean> getProgressVisibility() {
        return progressVisibility;
    }

    public MutableLiveData<Integer> getCurrentProgress() {
        return currentProgress;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getMediaType() {
        return mediaType;
    }

    public abstract Single<File> download();
}
