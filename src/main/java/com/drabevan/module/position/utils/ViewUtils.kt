package com.drabevan.module.position.utils

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.TextView

/**
 * Rounds the view's background corners (pixels, top-left, top-right, bottom-right, bottom-left),
 * keeping its background colour.
 */
fun View.setRoundCorners(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
    val radii = listOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        .map { it.toFloat() }.toFloatArray()
    val current = background
    background = (if (current is GradientDrawable) current.mutate() as GradientDrawable else GradientDrawable().apply {
        setColor(android.graphics.Color.WHITE)
    }).apply { cornerRadii = radii }
}

/** Rounds all four background corners by [radius] pixels. */
fun View.setRoundRadius(radius: Int) = setRoundCorners(radius, radius, radius, radius)

/** Sets the text cursor drawable (API 29+; older systems keep their default cursor). */
fun setCursorDrawableColor(view: TextView, drawableRes: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        view.setTextCursorDrawable(drawableRes)
    }
}

@JvmName("setCursorDrawableColorOf")
fun TextView.setCursorDrawableColor(drawableRes: Int) = setCursorDrawableColor(this, drawableRes)
