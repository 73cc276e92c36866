/*
 * Glide data fetcher that reads image bytes as a ByteBuffer from the EncryptImageUrl's
 * getImageByteBuffer stream, subscribed on the RxJava io scheduler. loadData returns at once. The
 * bytes or the error reach Glide's callback later from that subscription. The held Disposable lets
 * cancel and cleanup stop the work. The data is reported to Glide as coming from a remote source.
 */
package com.drabevan.module.position.image;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.util.LogTime;

import java.nio.ByteBuffer;

/**
 * 加密图片加载
 */
public class EncryptImageDataFetcher implements DataFetcher<ByteBuffer> {
    public static final String TAG = "UBoxDataFetcher";

    public final EncryptImageUrl url;

    /**
     * Set by loadData. cleanup disposes it and clears it; cancel disposes it but keeps the
     * reference.
     */
    public io.reactivex.disposables.Disposable disposable;

    public EncryptImageDataFetcher(EncryptImageUrl EncryptImageUrl) {
        this.url = EncryptImageUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
        final long startTime = LogTime.getLogTime();
        try {
            disposable = url.getImageByteBuffer().subscribeOn(Schedulers.io())
                    .subscribe(callback::onDataReady, throwable -> {
                        onLoadError(callback, throwable);
                    });
        } finally {
            // The finally block times only the subscribe call, because the fetch itself goes on
            // asynchronously on the io scheduler.
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    /**
     * Hands the failure to Glide, cast from Throwable to Exception.
     */
    private static void onLoadError(DataCallback<? super ByteBuffer> callback, Throwable throwable) throws Exception {
        callback.onLoadFailed((Exception) throwable);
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
