/*
 * Registers a Glide loader that turns EncryptImageUrl models into ByteBuffer data through
 * EncryptImageModelLoader.Factory. applyOptions leaves Glide's builder settings unchanged.
 */
package com.drabevan.module.position.image

import com.bumptech.glide.module.GlideModule
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.nio.ByteBuffer

class EncryptGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // append places this loader after any loaders Glide already holds for the same model and
        // data types.
        registry.append<EncryptImageUrl, ByteBuffer>(
            EncryptImageUrl::class.java,
            ByteBuffer::class.java,
            EncryptImageModelLoader.Factory()
        )
    }
}
