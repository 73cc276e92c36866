/*
 * Builds a seek bar whose thumb comes from the android:thumb resource but is scaled to a square
 * size read from a custom attribute, falling back to the px80 dimension. The constructor only
 * reads both values from the XML attributes. The thumb and padding are applied later, when the
 * view is attached to a window.
 */
package com.drabevan.commonui.seekbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.drabevan.commonui.R
import com.evririo.melnovik.application.utils.DrawableUtils3

class CommonSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var mThumbSize = 0f
    private var mThumbId = 0

    init {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
        // Without attrs both fields stay 0, so onAttachedToWindow leaves the superclass thumb and
        // padding untouched.
        if (context != null && attrs != null){
            val array = context.obtainStyledAttributes(attrs, R.styleable.publicCommonSeekBar)
            val array1 = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar)
            mThumbSize = array.getDimensionPixelSize(
                R.styleable.publicCommonSeekBar_public_thumb_size,
                resources.getDimensionPixelSize(R.dimen.px80)
            ).toFloat()
            mThumbId = array1.getResourceId(R.styleable.AppCompatSeekBar_android_thumb,0)
            array.recycle()
            array1.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (context != null && mThumbId != 0 && mThumbSize > 0){
            thumb = DrawableUtils3.getScaledDrawable(context, mThumbId, mThumbSize.toInt(), mThumbSize.toInt())
            // Horizontal padding is a quarter of the thumb size, so an 80 px thumb gets 20 px on
            // each side.
            setPadding(mThumbSize.toInt() / 4, 0, mThumbSize.toInt() / 4, 0)
        }
    }
}
