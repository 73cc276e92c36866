/*
 * Loads the image at url into the ImageView with Glide, scoped to that view.
 */
package app.util3;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载到 ImageView
 */
public class ImageViewBinder {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
