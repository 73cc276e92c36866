/*
 * Registers a Glide loader that turns a VideoSnapshotModel into a ByteBuffer through
 * GlideUrlByteBufferLoader, and leaves every Glide option at its default.
 */
package com.drabevan.module.camera.lg.uplusbox.model.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule

import app.photo.VideoSnapshotModel

import java.nio.ByteBuffer

class UBoxGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        // append places this loader after any loader already registered for the same model and
        // data types.
        registry.append(VideoSnapshotModel::class.java, ByteBuffer::class.java, GlideUrlByteBufferLoader.Factory())
    }
}
