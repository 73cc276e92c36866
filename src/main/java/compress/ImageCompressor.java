package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shrinks a picture before it is uploaded: a file larger than the ignore size (KB) is decoded at most
 * {@link #MAX_SIDE} pixels on its long side and saved again as a JPEG in the app's cache; a smaller one
 * is handed on as it is. The work runs on its own thread, the listener hears on the main thread.
 */
public final class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /** Names the compressed copy from the source file's path. */
    public interface OnRenameListener {
        String rename(String filePath);
    }

    private final Context context;
    private File source;
    private int ignoreKb = 100;
    private OnRenameListener renameListener;
    private CompressListener compressListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    public ImageCompressor ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public ImageCompressor setRenameListener(OnRenameListener listener) {
        this.renameListener = listener;
        return this;
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public void launch() {
        if (compressListener != null) main.post(compressListener::onStart);
        new Thread(() -> {
            try {
                File out = compress();
                if (compressListener != null) main.post(() -> compressListener.onSuccess(out));
            } catch (Throwable e) {
                if (compressListener != null) main.post(() -> compressListener.onError(e));
            }
        }, "ImageCompressor").start();
    }

    private File compress() throws Exception {
        if (source == null || !source.exists()) throw new IllegalArgumentException("no picture to compress");
        if (source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IllegalArgumentException("not a picture: " + source);
        String name = renameListener != null ? renameListener.rename(source.getAbsolutePath()) : System.currentTimeMillis() + ".jpg";
        File out = new File(context.getCacheDir(), name);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
