package com.drabevan.moudle.access.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * Card with rounded corners that the pairing lists use as their row container; the rows set the
 * corner radius (setRadius) when they bind.
 */
class RoundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr)
