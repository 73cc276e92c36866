package com.drabevan.module.camera.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The live page's tip bar over the picture (a row holding a tip's icon, text and close button).
 */
class CameraTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
