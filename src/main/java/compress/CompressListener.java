package compress;

import java.io.File;

/**
 * What {@link ImageCompressor} tells while it works: start, the compressed file, or the error.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
