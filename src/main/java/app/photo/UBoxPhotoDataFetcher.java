/*
 * Glide data fetcher that downloads a snapshot image as a ByteBuffer through the repository's
 * reactive call. loadData subscribes on the IO scheduler and passes the result to onDataReady and
 * any error to onLoadFailed. The subscription is kept so that cancel and cleanup can dispose of
 * it.
 */
package app.photo;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.drabevan.module.camera.lg.uplusbox.model.repository.UPlusBoxRepository;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.util.LogTime;

import io.reactivex.disposables.Disposable;

import java.nio.ByteBuffer;

public class UBoxPhotoDataFetcher implements DataFetcher<ByteBuffer> {
    public static final int INVALID_VALUE = -1;
    public static final int MAX_RETRIES = 5;
    public static final String TAG = "UBoxDataFetcher";
    /**
     * Volatile because cancel may be called from a different thread than the one running the load;
     * it is written here and not read anywhere in this class.
     */
    public volatile boolean isCancelled;
    public final int timeout;
    public final UPlusBoxRepository repository;
    public Disposable subscription;
    public final VideoSnapshotModel photoUrl;

    public UBoxPhotoDataFetcher(VideoSnapshotModel uboxPhotoUrl,int timeout) {
        this.photoUrl = uboxPhotoUrl;
        this.timeout = timeout;
        repository = new UPlusBoxRepository();
    }

    public static void onError(DataFetcher.DataCallback callback, Throwable typeIOError)throws Exception{
        // The throwable is cast to Exception because Glide's failure callback accepts only
        // Exception.
        callback.onLoadFailed((Exception) typeIOError);
    }

    @Override
    public void cancel() {
        this.isCancelled = true;
        if(this.subscription!=null){
            this.subscription.dispose();
        }
    }

    @Override
    public void cleanup() {
        if(this.subscription!=null){
            this.subscription.dispose();
            // The subscription is cleared after disposal so that a later cancel or cleanup does
            // nothing.
            this.subscription=null;
        }
    }

    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass(){
        return ByteBuffer.class;
    }

    @Override
    @NonNull
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super ByteBuffer> callback) {
        long b = LogTime.getLogTime();
        try {
            // Every request parameter comes from the snapshot model. subscribe returns at once and
            // delivers the bytes or the error later, on the IO scheduler.
            subscription = this.repository.getFileByteBuffer(this.photoUrl.getFetchUrl(),this.photoUrl.getFileId(),this.photoUrl.getAuthToken(),this.photoUrl.getKey(),this.photoUrl.getRequestId(),this.photoUrl.getDid(),this.photoUrl.getStorageService()).subscribeOn(Schedulers.io()).subscribe(callback::onDataReady,
                        throwable -> onError(callback,throwable));
        }finally {
            // Priority 2 is Log.VERBOSE. Because the subscription is asynchronous, the logged time
            // covers only setting up the request, not the download.
            if(Log.isLoggable(TAG,2)){
                Log.v(TAG,"Finished http url fetcher fetch in "+LogTime.getElapsedMillis(b));
            }
        }
    }
}
