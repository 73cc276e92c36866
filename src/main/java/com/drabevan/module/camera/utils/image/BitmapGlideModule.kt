/*
 * Glide module that registers BitmapImageLoader's factory, so Glide can turn BitmapImageUrl models
 * into Bitmap results. applyOptions leaves the builder's defaults untouched.
 */
package com.drabevan.module.camera.utils.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule

class BitmapGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            BitmapImageUrl::class.java,
            Bitmap::class.java,
            BitmapImageLoader.BitmapImageLoaderFactory()
        )
    }
}
