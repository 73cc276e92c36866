package com.drabevan.module.camera.utils

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Inflates [layoutId] as [orientation] (a Configuration.ORIENTATION_* value) lays it out, its
 * layout-land form for landscape, whatever way the phone is held.
 */
fun getLayoutByOrientation(context: Context, layoutId: Int, orientation: Int): View {
    val config = Configuration(context.resources.configuration)
    config.orientation = orientation
    val themed = ContextThemeWrapper(context, context.theme)
    themed.applyOverrideConfiguration(config)
    return LayoutInflater.from(themed).inflate(layoutId, null)
}
