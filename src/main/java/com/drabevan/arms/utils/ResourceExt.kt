package com.drabevan.arms.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/** The colour of a colour resource, in this context's theme. */
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The colour of a colour resource, in the given context's theme. */
@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** A dimension resource in whole pixels. */
fun Context.dimension(@DimenRes id: Int): Int = resources.getDimension(id).toInt()
