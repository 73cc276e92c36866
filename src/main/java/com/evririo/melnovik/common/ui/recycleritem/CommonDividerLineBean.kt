/*
 * Holds the margins and colour of a divider row: startMargin defaults to the px16 dimension, other
 * margins to zero.
 */
package com.evririo.melnovik.common.ui.recycleritem

import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.melnovik.R

/**
 * 一条分割线
 */

class CommonDividerLineBean(var startMargin: Int = getApp().resources.getDimensionPixelOffset(R.dimen.px16), var topMargin: Int = 0, var endMargin : Int = 0, var bottomMargin: Int = 0) {
        var dividerColor: Int =  getApp().resources.getColor(R.color.color_e8e8e8)
}
