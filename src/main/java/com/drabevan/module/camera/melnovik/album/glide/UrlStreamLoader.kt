/*
 * A Glide loader for S3Model images. The Factory builds it, and each load pairs the model, used as
 * the cache key, with an EncryptedS3Fetcher that uses TIMEOUT_MS.
 */
package com.drabevan.module.camera.melnovik.album.glide

import app.fetch.EncryptedS3Fetcher
import app.fetch.S3Model
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * 相册图片的加载：S3Model（云端加密图片）交给 EncryptedS3Fetcher 下载并解密，缓存键为其地址
 */
class UrlStreamLoader : ModelLoader<S3Model, InputStream> {

    /**
     * Width, height and options are ignored; the model's equals and hashCode decide cache hits.
     */
    override fun buildLoadData(model: S3Model, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(model, EncryptedS3Fetcher(model, TIMEOUT_MS))
    }

    /**
     * Accepts every S3Model.
     */
    override fun handles(model: S3Model): Boolean = true

    class Factory : ModelLoaderFactory<S3Model, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<S3Model, InputStream> = UrlStreamLoader()

        /**
         * The loaders hold no state, so there is nothing to release.
         */
        override fun teardown() {
        }
    }

    companion object {
        /** Glide's own default for a URL load. */
        const val TIMEOUT_MS = 2500
    }
}
