/*
 * Glide model loader that turns a BitmapImageUrl model into a load job backed by
 * BitmapImageFetcher. The nested factory owns one ModelCache of up to 500 entries and passes it to
 * each loader it builds, so those loaders share it. buildLoadData looks the model up there and
 * stores it on a miss, so equal models resolve to one instance that serves as both the load key
 * and the fetcher's source.
 */
package com.drabevan.module.camera.utils.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class BitmapImageLoader implements ModelLoader<BitmapImageUrl, Bitmap> {

    public static class BitmapImageLoaderFactory implements ModelLoaderFactory<BitmapImageUrl, Bitmap> {

        public final ModelCache<BitmapImageUrl, BitmapImageUrl> cache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<BitmapImageUrl, Bitmap> build(MultiModelLoaderFactory multiFactory) {
            return new BitmapImageLoader(cache);
        }

        @Override
        public void teardown() {

        }
    }

    @Nullable
    public final ModelCache<BitmapImageUrl, BitmapImageUrl> modelCache;

    /**
     * With no cache, buildLoadData uses each model as given.
     */
    public BitmapImageLoader() {
        this(null);
    }


    public BitmapImageLoader(@Nullable ModelCache<BitmapImageUrl, BitmapImageUrl> modelCache) {
        this.modelCache = modelCache;
    }


    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull BitmapImageUrl model, int width, int height, @NonNull Options options) {
        BitmapImageUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0, so one entry serves every requested size; a 100x100
            // and a 400x300 request for equal models get the same instance.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        return new LoadData<>(url, new BitmapImageFetcher(url));
    }

    @Override
    public boolean handles(@NonNull BitmapImageUrl encryptImageUrl) {
        // Every BitmapImageUrl is accepted, so Glide never skips this loader for that model type.
        return true;
    }

}
