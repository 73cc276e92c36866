/*
 * Downloads an encrypted S3 object for Glide, decrypts it with AES/CBC/PKCS5Padding and hands
 * Glide a stream that reports progress. loadData gets the object through GalleryDownloader, builds
 * the cipher from the model's hex key and the shared IV, then wraps the decrypted stream in
 * ProgressInputStream. Progress listeners live in a static map keyed by source URL, and loadData
 * reads that map only once. A listener therefore has to be registered with addListener before
 * loading starts if it is to receive progress.
 */
package app.fetch;

import android.util.Log;

import androidx.annotation.NonNull;

import com.amazonaws.internal.SdkFilterInputStream;
import com.amazonaws.services.s3.model.S3Object;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.LogTime;
import com.drabevan.module.camera.utils.CipherFileUtils;
import com.drabevan.module.camera.utils.GalleryDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedS3Fetcher implements DataFetcher<InputStream> {

    public static final String TAG = EncryptedS3Fetcher.class.getSimpleName();

    public static final int NO_VALUE = -1;
    public static final int MAX_ATTEMPTS = 5;
    /**
     * Holds weak references, so a listener that is garbage collected without removeListener simply
     * yields null, and no progress is reported for that URL.
     */
    public static final Map<String, WeakReference<ProgressListener>> listenersByUrl = new HashMap<>();

    public InputStream stream;
    /**
     * This is volatile so that a cancel from another thread is seen by loadData, which checks it
     * once, after the object is fetched and before decryption starts.
     */
    public volatile boolean cancelled;
    public final S3Model photo;
    public final int timeoutMs;

    public EncryptedS3Fetcher(S3Model photo, int timeoutMs) {
        this.photo = photo;
        this.timeoutMs = timeoutMs;
    }

    public static void addListener(String url, ProgressListener listener) {
        // This replaces any listener already registered for the same URL, so only one listener per
        // URL receives progress.
        listenersByUrl.put(url, new WeakReference<>(listener));
    }

    public static void removeListener(String url) {
        listenersByUrl.remove(url);
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        stream = null;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        long startTime = LogTime.getLogTime();
        SdkFilterInputStream result = null;
        try {
            // fetching
            S3Object s3Object = GalleryDownloader.getInstance().getS3Object(photo.getAwsSpec(), photo.getSourceUrl());
            result = s3Object.getObjectContent();
            // This is the encrypted length from the S3 metadata, and it is the basis for the
            // progress total below.
            long originalContentLength = s3Object.getObjectMetadata().getContentLength();
            // decrypting
            if (cancelled) {
                throw new CancellationException("");
            }
            // The model stores the key as hex text, and it is converted to raw bytes here. AES
            // then accepts only 16, 24 or 32 bytes, so other lengths make init throw and end in
            // onLoadFailed.
            byte[] key = CipherFileUtils.hexToBytes(photo.getKey().toCharArray());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is not stored per object; it comes from the shared GalleryDownloader
            // instance.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(GalleryDownloader.getInstance().keyBytes));
            CipherInputStream cipherInputStream = new CipherInputStream(result, cipher);
            // This gives a bound near the encrypted length rather than the exact plaintext size,
            // because padding is only removed at the end. Progress percentages are therefore
            // relative to this bound.
            int decryptedContentLength = cipher.getOutputSize((int) originalContentLength);
            WeakReference<ProgressListener> listenerRef = listenersByUrl.get(photo.getSourceUrl());
            ProgressListener listener = null;
            if (listenerRef != null) {
                listener = listenerRef.get();
            }
            InputStream realStream = ProgressInputStream.wrap(cipherInputStream,
                    decryptedContentLength, listener);
            callback.onDataReady(realStream);

        } catch (Exception e) {
            // On any failure the raw S3 content is closed so its connection is released before
            // Glide is told the load failed.
            if (result != null) {
                try {
                    result.close();
                } catch (IOException e1) {
                    // Ignored
                }
            }

            callback.onLoadFailed(e);
        } finally {
            // Timing is logged only when VERBOSE logging is enabled for this tag.
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
