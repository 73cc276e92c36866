package com.drabevan.module.position.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j0.i_2;

import java.nio.ByteBuffer;

import q0.m_2;
import q0.n_2;
import q0.o_2;
import q0.r_2;

/**
 * 加密图片
 */
public class EncryptImageModelLoader implements n_2<EncryptImageUrl, ByteBuffer> {

    @Nullable
    public final m_2<EncryptImageUrl, EncryptImageUrl> modelCache;


    /**
     * Without a cache, buildLoadData uses every model exactly as it is passed in.
     */
    public EncryptImageModelLoader() {
        this(null);
    }

    public EncryptImageModelLoader(@Nullable m_2<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Every EncryptImageUrl model is accepted; this loader never declines one.
        return true;
    }

    @Override
    public n_2.a<ByteBuffer> buildLoadData(@NonNull EncryptImageUrl model, int width, int height,
            @NonNull i_2 options) {
        // When modelCache already has an entry for this model, the stored instance replaces it.
        // Otherwise the model is stored under itself. Width and height are passed as 0, so the
        // requested size never affects the lookup.
        m_2<EncryptImageUrl, EncryptImageUrl> cache = modelCache;
        if (cache != null) {
            EncryptImageUrl cached = cache.b(model, 0, 0);
            if (cached == null) {
                modelCache.c(model, 0, 0, model);
            } else {
                model = cached;
            }
        }
        return new n_2.a<>(model, new EncryptImageDataFetcher(model));
    }

    public static class Factory implements o_2<EncryptImageUrl, ByteBuffer> {
        /**
         * There is one cache per factory, and every loader this factory builds shares it, so they
         * all see the same entries.
         */
        public final m_2<EncryptImageUrl, EncryptImageUrl> cache = new m_2<>(500L);

        @NonNull
        @Override
        public n_2<EncryptImageUrl, ByteBuffer> build(r_2 multiFactory) {
            return new EncryptImageModelLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
