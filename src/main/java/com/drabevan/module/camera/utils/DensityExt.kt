package com.drabevan.module.camera.utils

import android.content.Context
import android.util.TypedValue

/** Pixels of [dp] density-independent pixels on this context's screen. */
fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/** Pixels of [sp] scaled pixels (the user's font size applied) on this context's screen. */
fun spToPx(context: Context, sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
