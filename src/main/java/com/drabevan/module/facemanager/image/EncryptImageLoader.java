package com.drabevan.module.facemanager.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j0.i_2;

import java.nio.ByteBuffer;

import q0.m_2;
import q0.n_2;
import q0.o_2;
import q0.r_2;

/**
 * Glide model loader that turns an EncryptImageUrl into a ByteBuffer through EncryptImageFetcher.
 */
public class EncryptImageLoader implements n_2<EncryptImageUrl, ByteBuffer> {

    @Nullable
    public final m_2<EncryptImageUrl, EncryptImageUrl> modelCache;

    public EncryptImageLoader() {
        this(null);
    }

    public EncryptImageLoader(
        @Nullable m_2<EncryptImageUrl, EncryptImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(@NonNull EncryptImageUrl encryptImageUrl) {
        // Accepts every EncryptImageUrl with no further check.
        return true;
    }

    @Override
    public n_2.a<ByteBuffer> buildLoadData(
        @NonNull EncryptImageUrl model, int width, int height, @NonNull i_2 options) {
        EncryptImageUrl url = model;
        // modelCache is always queried with a size of 0x0, whatever width and height are
        // requested. When b returns null, the model is stored with c and used as it is.
        if (modelCache != null) {
            url = modelCache.b(model, 0, 0);
            if (url == null) {
                modelCache.c(model, 0, 0, model);
                url = model;
            }
        }
        return new n_2.a<>(url, new EncryptImageFetcher(url));
    }

    public static class Factory implements o_2<EncryptImageUrl, ByteBuffer> {

        /**
         * Every loader built by this factory shares this one modelCache.
         */
        public final m_2<EncryptImageUrl, EncryptImageUrl> modelCache = new m_2<>(500L);

        @NonNull
        @Override
        public n_2<EncryptImageUrl, ByteBuffer> build(r_2 multiFactory) {
            return new EncryptImageLoader(modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
