/*
 * Shows a still-image track by decoding its compressed bytes into a Bitmap and drawing it straight
 * onto a Surface built on the given SurfaceTexture, with no codec. feedInput reads the next sample
 * into a heap buffer, records the sample time, and saves those bytes as a .jpg file under the app
 * cache directory; when no sample is available it reloads the bytes from that file instead.
 * readOutput decodes whatever the buffer holds into pendingBitmap and render draws it.
 * DecoderPipeline.pollFrame skips this stage.
 */
package codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.external.utils.prefer.Prefer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import media.SampleExtractor;
import media.frame.MediaFrame;
import player.core.ProgressListener;

public class ImageDecoder implements DecoderStage {

    public static final String TAG = "e";

    public SampleExtractor source;

    public SurfaceTexture texture;
    public ProgressListener listener;
    public MediaFormat format;

    public int trackIndex;
    public boolean decoded;
    public String label;
    public String fileName;
    /**
     * Set by readOutput and cleared only when render draws it; a size mismatch leaves it pending.
     */
    public Bitmap pendingBitmap;
    public Surface surface = null;
    /**
     * True only when the last feedInput filled the buffer from the cache file.
     */
    public boolean fromCache = false;

    public long lastTimestamp;

    public int width = 0;
    public int height = 0;

    public ImageDecoder(
            SampleExtractor source,
            int track,
            SurfaceTexture texture,
            ProgressListener listener
    ) {
        this.source = source;
        this.trackIndex = track;
        this.decoded = false;
        this.cacheLoaded = false;
        this.format = source.getCurrentMediaFormat();
        this.lastTimestamp = 0;
        this.texture = texture;
        this.listener = listener;
    }

    @Override
    public void setSource(SampleExtractor extractor) {
        source = extractor;
    }

    @Override
    public DecodedFrame readOutput() {
        if (!started) {
            return null;
        }

        // Decodes on every call, even if no new input arrived since the last one.
        pendingBitmap = decodeBuffer(buffer);
        if (pendingBitmap != null) {
            if (height != pendingBitmap.getHeight() || width != pendingBitmap.getWidth()) {
                width = pendingBitmap.getWidth();
                height = pendingBitmap.getHeight();

                if (listener != null) {
                    listener.onProgressRange(width, height);
                }
            }
        }

        // Always a new empty frame, never null, whether or not decoding succeeded.
        return new DecodedFrame();
    }

    @Override
    public String describe() {
        return "";
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * 直接把解码出的 Bitmap 绘制到 Surface 上
     */
    @Override
    public void render(DecodedFrame frame, long nowUs) {
        // The frame argument is not used; the pending bitmap is what gets drawn.
        if (surface == null || !started || pendingBitmap == null) {
            return;
        }

        Canvas canvas = surface.lockCanvas(null);
        try {
            // When the canvas size differs from the bitmap, the surface is only cleared and the
            // bitmap stays pending; for example, a 1920x1080 bitmap on a 1280x720 canvas draws
            // nothing.
            if (canvas.getWidth() != pendingBitmap.getWidth() ||
                    canvas.getHeight() != pendingBitmap.getHeight()) {
                canvas.drawColor(0);
            } else {
                canvas.drawColor(0);
                canvas.drawBitmap(pendingBitmap, 0, 0, null);
                pendingBitmap = null;
            }
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Heap-allocated so array() works for BitmapFactory and file I/O; it holds up to 500,000
     * bytes, with position 0 and the limit marking the end of the data.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(500 * 1000);

    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!started) {
            return false;
        }

        buffer.clear();
        final int size = source.readSampleData(buffer, 0);
        fromCache = false;
        // A read of zero or fewer bytes falls back to the cache file; true then means the buffer
        // holds the cached image.
        if (size <= 0) {
            // read data from cache if possible
            if (loadFromCache()) {
                fromCache = true;
                return true;
            }

            return false;
        }

        // Limit is set to the sample size and position to 0 so decodeBuffer and saveToCache see
        // exactly the sample bytes.
        buffer.limit(size);
        buffer.rewind();

        // The sample time divided by 1000 is stored under a key built from fileName in the
        // "camera_device_sp" preferences, before the extractor advances.
        Prefer.INSTANCE.putLong(fileName + "_last_image_stream_ts", source.getSampleTime() / 1000, "camera_device_sp");
        saveToCache();

        source.advance();

        return true;
    }

    /**
     * Resets the decode state and restarts the decoder.
     */
    @Override
    public void flush() {
        if (!isStarted()) {
            return;
        }

        // No buffers are held, so flushing just clears the size and flags; stop and start keep the
        // Surface.
        width = 0;
        height = 0;

        cacheLoaded = false;
        decoded = false;
        try {
            stop();
            start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public boolean prepare() {
        // Always true, so DecoderPipeline.hasPendingWork reports work whenever this stage is in
        // the pipeline.
        return true;
    }

    @Override
    public boolean supportsTrack(MediaFrame frameInfo) {
        return true;
    }

    public boolean isSurfaceMatching() {
        // Locking and posting the canvas just to read its size also posts a frame; surface and
        // pendingBitmap must be non-null.
        Canvas canvas = surface.lockCanvas(null);
        try {
            if (canvas.getWidth() == pendingBitmap.getWidth() &&
                    canvas.getHeight() == pendingBitmap.getHeight()) {
                return true;
            }

            return false;
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    public Bitmap decodeBuffer(ByteBuffer buffer) {
        // Starts at arrayOffset rather than the position, so it expects the position 0 left by
        // feedInput and loadFromCache.
        return BitmapFactory.decodeByteArray(buffer.array(), buffer.arrayOffset(), buffer.remaining());
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isReady() {
        return cacheLoaded && decoded;
    }

    public boolean canRender() {
        // The same guard render checks before drawing.
        if (surface == null || !started || pendingBitmap == null) {
            return false;
        }

        return true;
    }

    public final boolean loadFromCache() {
        // Reads the whole cache file into the buffer; a missing directory, a missing file (logged)
        // or an empty file returns false.
        String cachePathAbsolutePath = AppManager.getInstance().getApp().getCacheDir().getAbsolutePath();
        File cacheDir = new File(cachePathAbsolutePath, "imageDecoder");
        if (!cacheDir.isDirectory()) {
            return false;
        }

        if (!cacheDir.exists()) {
            return false;
        }

        File diskCacheFile = new File(cacheDir, fileName + ".jpg");

        buffer.clear();

        try (FileInputStream fileInputStream = new FileInputStream(diskCacheFile)) {
            int read = fileInputStream.read(buffer.array(), buffer.arrayOffset(), (int) diskCacheFile.length());
            if (read > 0) {
                buffer.rewind();
                buffer.limit(read);
            }
            return read > 0;
        } catch (IOException e) {
            Log.e(TAG, "write " + diskCacheFile.getAbsolutePath() + " failed", e);
            return false;
        }
    }

    public boolean cacheLoaded;

    public void releaseFrame(DecodedFrame frame) {}

    public final void saveToCache() {
        // Skips saving when the limit was never narrowed below capacity or no bytes remain; a
        // 120,000-byte sample gives limit 120,000 and is written.
        if (buffer.limit() == buffer.capacity() || buffer.position() == buffer.limit()) {
            return;
        }

        String cachePathAbsolutePath = AppManager.getInstance().getApp().getCacheDir().getAbsolutePath();
        File cacheDir = new File(cachePathAbsolutePath, "imageDecoder");

        // The directory is created only if absent.
        boolean dirReady = !cacheDir.exists() ? cacheDir.mkdirs() : cacheDir.exists();
        if (!dirReady) {
            Log.e(TAG, "create " + cacheDir.getAbsolutePath() + " failed");
            return;
        }

        File diskCacheFile = new File(cacheDir, fileName + ".jpg");
        // Overwrites the previous file for this fileName, so only the latest image is kept.
        try (FileOutputStream fileOutputStream = new FileOutputStream(diskCacheFile)) {
            fileOutputStream.write(buffer.array(), buffer.arrayOffset(), buffer.remaining());
        } catch (IOException e) {
            Log.e(TAG, "write " + diskCacheFile.getAbsolutePath() + " failed", e);
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void release() {
        // make sure the codec is stopped
        stop();

        // The Surface is released only here; stop keeps it so start can reuse it.
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public boolean started = false;

    @Override
    public void start() {
        if (!started) {
            if (surface == null) {
                surface = new Surface(texture);
            }

            started = true;
        }
    }

    @Override
    public void stop() {
        if (started) {
            width = 0;
            height = 0;
            started = false;
        }
    }
}
