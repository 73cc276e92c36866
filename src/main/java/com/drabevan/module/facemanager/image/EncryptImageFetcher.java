/*
 * Glide data fetcher that delivers the bytes behind an EncryptImageUrl as a ByteBuffer. loadData
 * subscribes to the url's getImageByteBuffer source on RxJava's io scheduler and routes success to
 * onDataReady and errors to onLoadFailed. The subscription is kept in the disposable field, which
 * both cancel and cleanup dispose.
 */
package com.drabevan.module.facemanager.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.util.LogTime;

import io.reactivex.disposables.Disposable;

import java.nio.ByteBuffer;

public class EncryptImageFetcher implements DataFetcher<ByteBuffer> {

    public static final String TAG = "UBoxDataFetcher";
    public final EncryptImageUrl imageUrl;
    public Disposable disposable;

    public EncryptImageFetcher(EncryptImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super ByteBuffer> callback) {
        // The subscription runs on the io scheduler, so subscribe returns at once and the logged
        // time covers only starting the request, not the download.
        long startTime = LogTime.getLogTime();
        try {
            disposable = imageUrl.getImageByteBuffer().subscribeOn(Schedulers.io())
                .subscribe(callback::onDataReady, e -> propagateError(callback, e));
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    /**
     * Glide's failure callback takes an Exception, so the Throwable is cast before it is
     * forwarded.
     */
    private static void propagateError(DataFetcher.DataCallback callback, Throwable e) throws Exception {
        callback.onLoadFailed((Exception) e);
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
        // Unlike cleanup, this leaves the field set, so a later cleanup disposes it again and
        // clears it.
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
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }
}
