/*
 * Wraps an input stream, counts the bytes read through it and posts a percentage of an expected
 * total to a listener on the main thread. Every read path goes through reportBytes. reportBytes
 * adds to the count and posts progress at most once per throttle window, and it always posts 100
 * when the end of the stream is reached.
 */
package app.fetch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends FilterInputStream {
    public static final String TAG = "ProgressInputStream";
    public static final int NO_LENGTH = -1;

    /**
     * This is the denominator for the percentage. If it is 0, the float division gives Infinity,
     * which is cast to Integer.MAX_VALUE, or NaN (0 bytes read), which is cast to 0.
     */
    public final long contentLength;
    public EncryptedS3Fetcher.ProgressListener progressListener;
    public int bytesRead;
    public Looper mainLooper = Looper.getMainLooper();
    /**
     * Posting through a main-looper Handler means the listener always runs on the UI thread,
     * whatever thread reads the stream.
     */
    public Handler handler = new Handler(mainLooper);
    public long lastUpdateMillis = 0;

    @NonNull
    public static InputStream wrap(@NonNull InputStream other, long totalBytes,
                                   EncryptedS3Fetcher.ProgressListener progressListener) {
        return new ProgressInputStream(other, totalBytes, progressListener);
    }

    /**
     * Returns NO_LENGTH for null, empty or non-numeric input. For example, "1024" gives 1024,
     * while "abc" gives -1 and is logged at DEBUG.
     */
    public static int parseContentLength(@Nullable String contentLengthHeader) {
        int result = NO_LENGTH;
        if (!TextUtils.isEmpty(contentLengthHeader)) {
            try {
                result = Integer.parseInt(contentLengthHeader);
            } catch (NumberFormatException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "failed to parse content length header: " + contentLengthHeader, e);
                }
            }
        }

        return result;
    }

    public ProgressInputStream(@NonNull InputStream in, long contentLength,
                                EncryptedS3Fetcher.ProgressListener progressListener) {
        super(in);
        this.progressListener = progressListener;
        this.contentLength = contentLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Takes the larger of the bytes still expected and what the wrapped stream reports. For
        // example, with a length of 1000, 400 bytes read and 50 available, it returns 600.
        return (int) Math.max(contentLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int current = super.read();
        // A single-byte read counts as 1, or as -1 at the end of the stream so that 100% is
        // posted.
        reportBytes(current >= 0 ? 1 : NO_LENGTH);
        return current;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // This routes through the ranged overload, which does the counting, so each byte is
        // counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return reportBytes(super.read(buffer, byteOffset, byteCount));
    }

    public final int reportBytes(int count) {
        // -1 indicates the end of the stream.
        if (count >= 0) {
            bytesRead += count;
            long time = System.currentTimeMillis();
            // This throttles posts to once per window of more than 5 ms. For example, reads at 100
            // ms and 103 ms post only once. With 250 of 1000 bytes read, the posted progress is
            // 25.
            if (time - lastUpdateMillis > 5L) {
                lastUpdateMillis = time;
                int progress = (int) ((bytesRead * 1.0f / contentLength) * 100);
                postProgress(progress);
            }
            return count;
        } else if (count == -1) {
            // The inputstream stream reads -1 once if there's all data is read, so set progress to
            // be 100% when reading end.
            postProgress(100);
        }

        return count;
    }

    public final void notifyProgress(int progress) {
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    public final void postProgress(int progress) {
        // The lambda captures this progress value, so the listener gets it later on the main
        // thread, possibly after the stream is closed.
        handler.post(() -> notifyProgress(progress));
    }

}
