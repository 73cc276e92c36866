package com.drabevan.arms.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour of a resource, in the context's theme.
 */
fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
