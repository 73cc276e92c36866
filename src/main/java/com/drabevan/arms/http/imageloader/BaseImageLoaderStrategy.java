package com.drabevan.arms.http.imageloader;

import android.content.Context;

/**
 * Loads images, and clears them, as the given config says.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context context, T config);

    void clear(Context context, T config);
}
