/*
 * Glide model loader that turns an EncryptImageUrl model into load data backed by an
 * EncryptImageFetcher. Every loader built by one Factory shares that factory's ModelCache, so
 * equal models resolve to the first instance stored, and that instance serves as the load key.
 */
package com.drabevan.module.facemanager.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class EncryptImageLoader implements ModelLoader<EncryptImageUrl, ByteBuffer> {

    @Nullable
    public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache;

    public EncryptImageLoader() {
        this(null);
    }

    public EncryptImageLoader(
        @Nullable ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Accepts every model of this type.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(
        @NonNull EncryptImageUrl model, int width, int height, @NonNull Options options) {
        EncryptImageUrl url = model;
        // The cache is keyed with width and height fixed at 0, so requests for different sizes
        // share one entry. On a miss the model itself is stored and used.
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        return new ModelLoader.LoadData<>(url, new EncryptImageFetcher(url));
    }

    public static class Factory implements ModelLoaderFactory<EncryptImageUrl, ByteBuffer> {

        /**
         * Holds at most 500 models, and Glide's ModelCache evicts the least recently used entries
         * beyond that.
         */
        public final ModelCache<EncryptImageUrl, EncryptImageUrl> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<EncryptImageUrl, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new EncryptImageLoader(modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
