/*
 * An immutable request built through the nested Builder: each setter stores one value and returns
 * the same builder, and build copies all current values into a new ImageConfigImpl, which only
 * offers getters. Values never set keep Java's defaults: null for the source, view and callback, 0
 * for the ints and false for the flags. Both load overloads write the one source field, so the
 * later call wins. A builder can keep being changed after build, and each build takes a snapshot
 * of its values at that moment.
 */
package com.drabevan.arms.http.imageloader.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.drabevan.arms.http.imageloader.ImageConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One image request for the Glide strategy: the source (url or resource id), the target view or
 * download callback, the cache strategy and the display options. Also carries the clear flags.
 */
public class ImageConfigImpl extends ImageConfig {

    /**
     * Typed Object because load(String) and load(int) both write it, so a reader has to check
     * which type it holds before using it.
     */
    private final Object source;
    private final ImageView imageView;
    private final Function1<Drawable, Unit> download;
    private final int cacheStrategy;
    private final int placeholder;
    private final int errorPic;
    private final int imageRadius;
    private final boolean isCrossFade;
    private final boolean isCircleCrop;
    private final boolean isClearMemory;
    private final boolean isClearDiskCache;

    /**
     * Reachable only through Builder.build; the field copy keeps a built config unchanged when the
     * same builder is changed afterwards, though the ImageView and callback are shared references,
     * not copies.
     */
    private ImageConfigImpl(Builder builder) {
        source = builder.source;
        imageView = builder.imageView;
        download = builder.download;
        cacheStrategy = builder.cacheStrategy;
        placeholder = builder.placeholder;
        errorPic = builder.errorPic;
        imageRadius = builder.imageRadius;
        isCrossFade = builder.isCrossFade;
        isCircleCrop = builder.isCircleCrop;
        isClearMemory = builder.isClearMemory;
        isClearDiskCache = builder.isClearDiskCache;
    }

    /**
     * Each call starts from a new builder with every value at its default.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** The url String or the drawable resource id Integer. */
    public Object getSource() {
        return source;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Function1<Drawable, Unit> getDownload() {
        return download;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public boolean isCircleCrop() {
        return isCircleCrop;
    }

    public boolean isClearMemory() {
        return isClearMemory;
    }

    public boolean isClearDiskCache() {
        return isClearDiskCache;
    }

    public static final class Builder {
        private Object source;
        private ImageView imageView;
        private Function1<Drawable, Unit> download;
        /**
         * Stays 0 unless cacheStrategy is called; the built config passes the int through without
         * checking its range.
         */
        private int cacheStrategy;
        private int placeholder;
        private int errorPic;
        private int imageRadius;
        private boolean isCrossFade;
        private boolean isCircleCrop;
        private boolean isClearMemory;
        private boolean isClearDiskCache;

        private Builder() {
        }

        public Builder load(String url) {
            this.source = url;
            return this;
        }

        /**
         * The int is autoboxed, so getSource returns an Integer for a resource id and a String for
         * a url.
         */
        public Builder load(int resId) {
            this.source = resId;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /** Receives the loaded Drawable instead of a view. */
        public Builder download(Function1<Drawable, Unit> download) {
            this.download = download;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        /**
         * Stored as imageRadius; the default of 0 is what a config carries when this is never
         * called.
         */
        public Builder roundCorner(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder isCircleCrop(boolean isCircleCrop) {
            this.isCircleCrop = isCircleCrop;
            return this;
        }

        /**
         * The two clear flags are carried like the display options, and nothing here ties them to
         * a particular use of the config.
         */
        public Builder isClearMemory(boolean isClearMemory) {
            this.isClearMemory = isClearMemory;
            return this;
        }

        public Builder isClearDiskCache(boolean isClearDiskCache) {
            this.isClearDiskCache = isClearDiskCache;
            return this;
        }

        /**
         * Can be called repeatedly; every call returns a distinct object with the builder's
         * current values.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
