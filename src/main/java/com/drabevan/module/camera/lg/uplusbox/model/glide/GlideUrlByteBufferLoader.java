/*
 * Connects VideoSnapshotModel to Glide so that snapshot images load as ByteBuffers through
 * UBoxPhotoDataFetcher. Glide uses the Factory to build loaders, and each loader it builds gets
 * the same 500-entry ModelCache. For every request, buildLoadData reads the timeout option from
 * the request's Options and passes it to the fetcher, which does the actual loading.
 */
package com.drabevan.module.camera.lg.uplusbox.model.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.photo.UBoxPhotoDataFetcher;
import app.photo.VideoSnapshotModel;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class GlideUrlByteBufferLoader implements ModelLoader<VideoSnapshotModel, ByteBuffer> {
    /**
     *  glide的配置
     *
     */
    public static final Option<Integer> timeout =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500);

    /**
     * Null when the no-arg constructor is used.
     */
    @Nullable
    public final ModelCache<VideoSnapshotModel, VideoSnapshotModel> modelCache;

    public static class Factory implements ModelLoaderFactory<VideoSnapshotModel, ByteBuffer> {
        /**
         * One cache per Factory instance, shared by every loader that its build returns.
         */
        public final ModelCache<VideoSnapshotModel, VideoSnapshotModel> modelCache =
                new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<VideoSnapshotModel, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GlideUrlByteBufferLoader(modelCache);
        }

        /**
         * The cache belongs to the factory, so nothing is released here.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public GlideUrlByteBufferLoader() {
        this(null);
    }

    public GlideUrlByteBufferLoader(@Nullable ModelCache<VideoSnapshotModel, VideoSnapshotModel> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull VideoSnapshotModel model, int width, int height, @NonNull Options options) {
        // Safe to unbox because the memory option always supplies its default.
        int timeout = options.get(GlideUrlByteBufferLoader.timeout);
        // The model is the LoadData source key, so Glide's cache identity for a snapshot follows
        // the model's own key, equals and hashCode.
        return new LoadData<>(
                model, new UBoxPhotoDataFetcher(model, timeout));
    }

    @Override
    public boolean handles(@NonNull VideoSnapshotModel model) {
        // Claims every VideoSnapshotModel, so Glide never falls back to another loader for this
        // model type.
        return true;
    }
}
