/*
 * A RecyclerView that can cap its own height. When maxHeight is positive, onMeasure discards the
 * parent's height spec and measures with an AT_MOST spec of that size, so the list wraps its
 * content up to the cap. The cap comes from a styled attribute in the attribute-set constructors,
 * or from the setter, which requests a new layout.
 */
package com.drabevan.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.R

class MaxHeightRecycleView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * The default -1 means no cap: any value of zero or below leaves the parent's spec untouched.
     * Each assignment calls requestLayout, so a new cap applies on the next measure pass.
     */
    var maxHeight = -1
        set(value) {
            field = value
            requestLayout()
        }

    private fun init(context: Context, attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.public_maxRecycleView)
        // The current value (-1) is the fallback when the attribute is absent. The match_parent
        // (-1) and wrap_content (-2) constants also come back negative, so they count as no cap.
        maxHeight = typedArray.getLayoutDimension(
            R.styleable.public_maxRecycleView_public_max_height, maxHeight
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var specHeight = heightSpec
        // For example, with maxHeight 600 the spec becomes AT_MOST 600 whether the parent offered
        // EXACTLY 1000 or AT_MOST 400.
        if (maxHeight > 0) {
            specHeight =
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, specHeight)
    }
}
