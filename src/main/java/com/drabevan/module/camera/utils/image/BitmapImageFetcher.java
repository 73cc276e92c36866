/*
 * Acts as a Glide data fetcher that hands over a Bitmap already held by a BitmapImageUrl model
 * instead of reading one from storage or the network. loadData passes the model's bitmap, or null
 * when it has none, to the callback on the calling thread, and getDataSource reports it as local
 * data. cleanup and cancel dispose any RxJava subscription held in disposable.
 */
package com.drabevan.module.camera.utils.image;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.util.LogTime;

import io.reactivex.disposables.Disposable;

import com.bumptech.glide.load.DataSource;

public class BitmapImageFetcher implements DataFetcher<Bitmap> {
    public static final String TAG = "BitmapImageFetcher";
    public final BitmapImageUrl imageUrl;
    public Disposable disposable;

    public BitmapImageFetcher(BitmapImageUrl imageUrl) {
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
        // Unlike cleanup, this keeps the reference after disposing it.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @NonNull
    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super Bitmap> callback) {
        long startTime = LogTime.getLogTime();
        try {
            // A missing bitmap is passed on as null data rather than reported through
            // onLoadFailed.
            if(imageUrl.getBitmap() != null){
                callback.onDataReady(imageUrl.getBitmap());
            }else{
                callback.onDataReady(null);
            }
        } finally {
            // The finally block logs the elapsed time even if the callback throws, but only when
            // verbose logging is enabled for TAG.
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

}
