package com.drabevan.module.camera.melnovik.album.glide

import a1.c_2
import android.content.Context
import app.fetch.S3Model
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.io.InputStream

class AwsGlideModule : c_2 {

    /**
     * No builder options are set here, so Glide keeps its defaults.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.d(S3Model::class.java, InputStream::class.java, UrlStreamLoader.Factory())
    }
}
