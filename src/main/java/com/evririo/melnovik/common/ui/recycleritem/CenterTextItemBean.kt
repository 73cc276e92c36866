package com.evririo.melnovik.common.ui.recycleritem

/**
 * 中间是一个文本标签的item
 */

data class CenterTextItemBean(var centerTextColor: Int = 0 , var centerText: String = "", var textSize: Float = 0f, var itemHeight: Int = 0, var wrapTextHeight: Boolean = false , var ignoreBg : Boolean = false) :RecycleActionBean()
