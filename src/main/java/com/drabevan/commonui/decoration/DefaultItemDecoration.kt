/*
 * Gives every list position the same divider, built from a bottom side line using color, 0.6f,
 * startPadding and 0f; color defaults to the public gray line resource.
 */
package com.drabevan.commonui.decoration

import android.content.Context
import androidx.annotation.ColorInt
import com.drabevan.commonui.R

class DefaultItemDecoration(
    context: Context,
    val startPadding: Float = 0f,
    @ColorInt val color: Int = context.resources.getColor(R.color.public_gray_line)
) : DividerItemDecoration(context) {
    override fun getDivider(position: Int): Divider? {
        return DividerBuilder()
            .setBottomSideLine(true, color, 0.6f, startPadding, 0f)
            .create()
    }
}
