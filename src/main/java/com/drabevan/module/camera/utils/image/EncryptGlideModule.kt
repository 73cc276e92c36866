/*
 * Glide module that appends EncryptImageLoader's factory to the registry, so Glide can load
 * EncryptImageUrl models as ByteBuffer data. applyOptions changes no builder options.
 */
package com.drabevan.module.camera.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import java.nio.ByteBuffer

class EncryptGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {

    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            EncryptImageUrl::class.java,
            ByteBuffer::class.java,
            EncryptImageLoader.EncryptImageLoaderFactory()
        )
    }
}
