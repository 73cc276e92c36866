/*
 * Glide data fetcher that fetches image bytes as a ByteBuffer from an EncryptImageUrl model
 * through an RxJava source. loadData subscribes on the io scheduler and returns at once, and the
 * buffer reaches Glide later through onDataReady, or the error through onLoadFailed. The
 * subscription is kept in disposable so cancel can stop a load in flight and cleanup can dispose
 * it and drop the reference once Glide is done. The data is reported as remote.
 */
package com.drabevan.module.camera.utils.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.util.LogTime;

import io.reactivex.disposables.Disposable;

import com.bumptech.glide.load.DataSource;

import java.nio.ByteBuffer;

public class EncryptImageFetcher implements DataFetcher<ByteBuffer> {
    public static final String TAG = "UBoxDataFetcher";
    public final EncryptImageUrl imageUrl;
    public Disposable disposable;

    public EncryptImageFetcher(EncryptImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void cleanup() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void cancel() {
        // Disposing stops delivery of a pending result, and the reference stays until cleanup.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Glide's disk cache strategy uses this source type when deciding whether to store the
        // original data.
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super ByteBuffer> callback) {
        long startTime = LogTime.getLogTime();
        try {
            // Because the work runs on the io scheduler, the time logged below covers only setting
            // up the subscription, not the fetch itself.
            disposable = imageUrl.getImageByteBuffer()
                    .subscribeOn(Schedulers.io())
                    .subscribe(callback::onDataReady, error -> propagateError(callback, error));
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    /**
     * Passes the error to Glide as an Exception so that the request fails.
     */
    private static void propagateError(DataCallback callback, Throwable error) throws Exception {
        callback.onLoadFailed((Exception)error);
    }
}
