/*
 * Glide model loader that turns an EncryptImageUrl into load data backed by an
 * EncryptImageDataFetcher. The Factory owns one ModelCache, which every loader it builds shares.
 * An equal model reaching buildLoadData is swapped for the first cached instance, which then
 * serves as both Glide's cache key and the fetcher's source.
 */
package com.drabevan.module.position.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * 加密图片
 */
public class EncryptImageModelLoader implements ModelLoader<EncryptImageUrl, ByteBuffer> {

    @Nullable
    public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache;


    public EncryptImageModelLoader() {
        this(null);
    }

    public EncryptImageModelLoader(@Nullable ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Accepts every EncryptImageUrl, so Glide routes all such models to this loader.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull EncryptImageUrl model, int width, int height,
            @NonNull Options options) {
        ModelCache<EncryptImageUrl, EncryptImageUrl> cache = modelCache;
        if (cache != null) {
            // Width and height are passed to the cache as 0, not the requested size, so one entry
            // is kept per model whatever the target dimensions.
            EncryptImageUrl cached = cache.get(model, 0, 0);
            if (cached == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }
        return new ModelLoader.LoadData<>(model, new EncryptImageDataFetcher(model));
    }

    public static class Factory implements ModelLoaderFactory<EncryptImageUrl, ByteBuffer> {
        /**
         * Bounded at 500 by ModelCache's LRU and shared by all loaders this factory builds;
         * teardown leaves it untouched.
         */
        public final ModelCache<EncryptImageUrl, EncryptImageUrl> cache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<EncryptImageUrl, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptImageModelLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
