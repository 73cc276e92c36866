/*
 * A FrameLayout that only inflates the camera timeline layout into itself when constructed and
 * adds no behaviour of its own.
 */
package com.drabevan.module.camera.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drabevan.module.camera.R

class CameraTimeLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.lm_camera_time_line_layout, this)
    }
}
