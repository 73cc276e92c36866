/*
 * Hooks encrypted image loading into Glide: each EncryptImageUrl model is turned into a ByteBuffer
 * by EncryptImageLoader, and builder options are left at their defaults.
 */
package com.drabevan.module.facemanager.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.nio.ByteBuffer

class EncryptGlideModule : com.bumptech.glide.module.GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(EncryptImageUrl::class.java, ByteBuffer::class.java,
            EncryptImageLoader.Factory())
    }
}
