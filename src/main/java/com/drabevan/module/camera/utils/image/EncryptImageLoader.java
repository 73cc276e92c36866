/*
 * Glide model loader that turns an EncryptImageUrl model into a load job backed by
 * EncryptImageFetcher. The nested factory owns one ModelCache of up to 500 entries and passes it
 * to each loader it builds. buildLoadData resolves each model through that cache, storing it on a
 * miss, so equal models share one instance used as both the load key and the fetcher's source.
 */
package com.drabevan.module.camera.utils.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class EncryptImageLoader implements ModelLoader<EncryptImageUrl, ByteBuffer> {

    public static class EncryptImageLoaderFactory implements ModelLoaderFactory<EncryptImageUrl, ByteBuffer> {

        /**
         * Shared by every loader this factory builds and capped at 500 entries.
         */
        public final ModelCache<EncryptImageUrl, EncryptImageUrl> cache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<EncryptImageUrl, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptImageLoader(cache);
        }

        @Override
        public void teardown() {

        }
    }

    @Nullable
    public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache;

    public EncryptImageLoader() {
        // With a null cache, buildLoadData skips the lookup and uses the model directly.
        this(null);
    }


    public EncryptImageLoader(@Nullable ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }


    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull EncryptImageUrl model, int width, int height, @NonNull Options options) {
        EncryptImageUrl url = model;
        if (modelCache != null) {
            // Size arguments are fixed at 0, so the lookup ignores the requested width and height;
            // a 200x200 and a 50x50 request for equal models return the same cached instance.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // The resolved model is both Glide's key for this load and the source the fetcher reads
        // from.
        return new LoadData<>(url, new EncryptImageFetcher(url));
    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Every EncryptImageUrl is accepted, so this loader is always offered the model.
        return true;
    }

}
