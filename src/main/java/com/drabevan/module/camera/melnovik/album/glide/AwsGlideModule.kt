/*
 * Glide module that leaves builder options unchanged and lets Glide load S3Model objects as
 * InputStreams through UrlStreamLoader.
 */
package com.drabevan.module.camera.melnovik.album.glide

import com.bumptech.glide.module.GlideModule
import android.content.Context
import app.fetch.S3Model
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.io.InputStream

class AwsGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append adds this loader after any loaders already registered for the same model and data
        // types.
        registry.append(S3Model::class.java, InputStream::class.java, UrlStreamLoader.Factory())
    }
}
