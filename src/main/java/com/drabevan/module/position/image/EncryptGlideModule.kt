package com.drabevan.module.position.image

import a1.c_2
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.nio.ByteBuffer

class EncryptGlideModule : c_2 {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // EncryptImageUrl models load as ByteBuffer data through EncryptImageModelLoader.Factory.
        registry.d<EncryptImageUrl, ByteBuffer>(
            EncryptImageUrl::class.java,
            ByteBuffer::class.java,
            EncryptImageModelLoader.Factory()
        )
    }
}
