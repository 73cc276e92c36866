/*
 * Forwards image load and clear requests to a swappable BaseImageLoaderStrategy. The strategy
 * field is public and mutable, so setStrategy or a direct write changes the loader used by every
 * later call. A null strategy makes loadImage and clear throw NullPointerException.
 */
package app.imageloader;

import android.content.Context;

import com.drabevan.arms.http.imageloader.BaseImageLoaderStrategy;
import com.drabevan.arms.http.imageloader.ImageConfig;

public class ImageLoaderHolder {

    public BaseImageLoaderStrategy strategy;

    public ImageLoaderHolder(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public <T extends ImageConfig> void clear(Context context, T config) {
        strategy.clear(context, config);
    }

    public BaseImageLoaderStrategy getStrategy() {
        return strategy;
    }

    public <T extends ImageConfig> void loadImage(Context context, T config) {
        strategy.loadImage(context, config);
    }

    public void setStrategy(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }


}
