/*
 * Pluggable image loading for the popup image viewer. The viewer passes an untyped source object,
 * and the loader fills a PhotoView, builds per-page views and resolves the image to a file.
 */
package popup.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * 用于加载图片的接口
 */
public interface ImageLoader {

    void loadImage(@NonNull Object uri, @NonNull PhotoView targetImageView, @Nullable ImageView source);

    /**
     * Takes the page position, the viewer popup and the source PhotoView, and returns the view
     * shown for that page.
     */
    View createImageView(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView, @NonNull PhotoView sourceImageView, @NonNull ProgressBar progressBar);

    File getImageFile(@NonNull Context context, @NonNull Object url);
}
