/*
 * Builds Glide request options with the app's shorthands. Each static factory starts from a new
 * GlideRequestOptions, and the two instance methods set one image as both placeholder and error
 * image.
 */
package imageoptions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options with the app's shorthands: a default image is shown while loading and
 * when the load fails.
 */
public class GlideRequestOptions extends RequestOptions {

    public static GlideRequestOptions create() {
        return new GlideRequestOptions();
    }

    /**
     * The result is typed RequestOptions, so defaultImageRes or defaultImage need a cast to be
     * chained after it.
     */
    public static RequestOptions bitmapTransformOf(Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return bitmapTransformOf(transformation);
    }

    public static RequestOptions ofTransformation(Transformation<Bitmap> transformation) {
        return bitmapTransformOf(transformation);
    }

    public static RequestOptions placeholderOf(int resourceId) {
        return new GlideRequestOptions().placeholder(resourceId);
    }

    /**
     * One resource serves both the loading and the failed state; placeholderOf sets only the
     * first.
     */
    public RequestOptions defaultImageRes(int resourceId) {
        return placeholder(resourceId).error(resourceId);
    }

    public RequestOptions defaultImage(Drawable drawable) {
        return placeholder(drawable).error(drawable);
    }
}
