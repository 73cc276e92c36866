/*
 * Turns CameraX frames into bitmaps for a subclass's detector and reports the outcome through the
 * ScanAnalyzer callback. analyze copies the YUV planes into an NV21 array taken from a pool,
 * builds a bitmap, optionally crops its centre to cropRect's size, and calls runScan. The array
 * goes back to the pool on failure or on an empty result, and travels inside the ScanResult2 on
 * success. One array is allocated per initialization, so a frame that arrives while a detection is
 * pending is dropped without any callback.
 */
package scan;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import app.dradelix.ImageUtils2;
import app.scan.analysis.ScanAnalyzer;

import com.drabevan.module.scan.FrameInfo;
import com.drabevan.module.scan.ScanResult2;
import com.google.mlkit.vision.common.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.tasks.Task;

public abstract class ImageAnalyzer<T> implements ScanAnalyzer<T> {
    /**
     * Touched by both the analysis thread and the detector's listeners, hence a concurrent queue.
     */
    public final Queue<byte[]> bufferPool = new ConcurrentLinkedQueue<>();
    /**
     * While false, the next frame allocates a fresh array. It is reset after a success because the
     * array handed out with the result never returns to the pool.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public Rect cropRect;

    @NonNull
    public abstract Task<T> runScan(InputImage input);

    @Override
    public void analyze(@NonNull ImageProxy imageProxy, @NonNull ResultCallback<ScanResult2<T>> callback) {
        if (!initialized.get()) {
            int pixelCount = imageProxy.getWidth() * imageProxy.getHeight();
            // NV21 needs width*height luma bytes plus interleaved V/U samples for each 2x2 block.
            // For example, 640x480 gives 307200 + 76800*2 = 460800 bytes.
            int byteCount  = pixelCount + (pixelCount / 4 * 2);
            bufferPool.add(new byte[byteCount]);

            initialized.set(true);
        }

        // An empty pool means the only array is still in a pending detection, so this frame is
        // skipped.
        if (bufferPool.isEmpty()) {
            return;
        }

        byte[] nv21 = bufferPool.poll();
        try {
            fillNv21Buffer(imageProxy, nv21);

            FrameInfo frameInfo = new FrameInfo(
                imageProxy.getWidth(), imageProxy.getHeight(), imageProxy.getImageInfo().getRotationDegrees());

            Bitmap currentFrame = ImageUtils2.bytesToBitmap(nv21, frameInfo);
            // Crops only when cropRect is strictly smaller in both dimensions. Only its size is
            // used, centred on the frame. For example, a 1280x720 frame with a 400x400 rect starts
            // the crop at x 440, y 160.
            if (cropRect != null && cropRect.width() < currentFrame.getWidth() && cropRect.height() < currentFrame.getHeight()) {
                int centerX = currentFrame.getWidth() / 2 - cropRect.width() / 2;
                int centerY = currentFrame.getHeight() / 2 - cropRect.height() / 2;

                currentFrame = Bitmap.createBitmap(currentFrame, centerX, centerY, cropRect.width(), cropRect.height());
            }
            runScan(InputImage.fromBitmap(currentFrame, imageProxy.getImageInfo().getRotationDegrees()))
                .addOnSuccessListener(x -> onDetectSuccess(nv21, callback, frameInfo, x))
                .addOnFailureListener(e -> onDetectFailure(nv21, callback, e));
        } catch (Exception e) {
            // Returning the array here keeps the pool from staying empty, which would otherwise
            // skip every later frame while initialized stays true.
            bufferPool.add(nv21);
            callback.onFailure(e);
        }
    }

    /**
     * A null result or an empty collection counts as no detection: the array is pooled again and
     * onFailure gets null. On success the array belongs to the result, so initialized is cleared
     * to allocate a new one.
     */
    public final void onDetectSuccess(byte[] frame, ResultCallback<ScanResult2<T>> callback, FrameInfo frameInfo, T x) {
        if (x == null || (x instanceof Collection && ((Collection<?>)x).isEmpty())) {
            bufferPool.add(frame);
            callback.onFailure(null);
        } else {
            initialized.set(false);
            callback.onSuccess(new ScanResult2<>(
                frame, ImageFormat.NV21, frameInfo, x));
        }
    }

    public final void onDetectFailure(byte[] frame, ResultCallback<ScanResult2<T>> callback, Exception e) {
        bufferPool.add(frame);
        callback.onFailure(e);
    }

    /**
     * dst must hold width*height*3/2 bytes, as sized in analyze. Y rows are copied first, dropping
     * row-stride padding, then one V byte and one U byte are written per chroma sample.
     */
    public final void fillNv21Buffer(@NonNull ImageProxy image, byte[] dst) {
        ImageProxy.PlaneProxy yPlanes = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlanes = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlanes = image.getPlanes()[2];

        ByteBuffer yPlane = yPlanes.getBuffer();
        ByteBuffer uPlane = uPlanes.getBuffer();
        ByteBuffer vPlane = vPlanes.getBuffer();

        ((Buffer) yPlane).rewind();
        ((Buffer) uPlane).rewind();
        ((Buffer) vPlane).rewind();

        int frameOffset = 0;
        int arraySize   = yPlane.remaining();

        // Y offset - dst[0...width*height]
        for (int i = 0; i < image.getHeight(); i++) {
            // After copying width bytes, the position moves back by width and forward by rowStride
            // to reach the next row, capped at the buffer end because the last row can lack
            // padding. For example, width 640 and stride 704 skip 64 padding bytes.
            yPlane.get(dst, frameOffset, image.getWidth());
            frameOffset += image.getWidth();
            ((Buffer) yPlane).position(Math.min(arraySize, yPlane.position() - image.getWidth() + yPlanes.getRowStride()));
        }

        // U&V offset - dst[width*height, ...]
        int height = image.getHeight() / 2;
        int width  = image.getWidth() / 2;

        int vRowStride   = vPlanes.getRowStride();
        int uRowStride   = uPlanes.getRowStride();
        int vPixelStride = vPlanes.getPixelStride();
        int uPixelStride = uPlanes.getPixelStride();

        // Rows are sized to the stride, and each read takes at most what remains because the final
        // row can be shorter than the stride.
        byte[] vRow = new byte[vRowStride];
        byte[] uRow = new byte[uRowStride];

        for (int j = 0; j < height; j++) {
            vPlane.get(vRow, 0, Math.min(vRowStride, vPlane.remaining()));
            uPlane.get(uRow, 0, Math.min(uRowStride, uPlane.remaining()));

            int vPosition = 0;
            int uPosition = 0;
            for (int i = 0; i < width; i++) {
                // V comes before U, which is NV21 order.
                dst[frameOffset ++] = vRow[vPosition];
                dst[frameOffset ++] = uRow[uPosition];
                // A pixel stride of 2 means the chroma planes are interleaved, so every other byte
                // is taken; a stride of 1 reads bytes in sequence.
                vPosition += vPixelStride;
                uPosition += uPixelStride;
            }
        }
    }
}
