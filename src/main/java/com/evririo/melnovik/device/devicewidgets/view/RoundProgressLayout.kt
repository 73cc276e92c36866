/*
 * A FrameLayout that inflates layout_round_progress, adds it as a child and keeps references to
 * the round indicator and the two text views inside it. All three lateinit fields are set during
 * construction, so they are ready once the constructor returns.
 */
package com.evririo.melnovik.device.devicewidgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evririo.melnovik.R

class RoundProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var roundView: RoundIndicatorView
    private lateinit var tvProgress: TextView
    private lateinit var tvLevel: TextView

    init {
        // Because the layout is inflated with a null parent, its root's XML layout params are not
        // applied, and addView supplies FrameLayout's defaults instead.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_round_progress, null)
        initView(view)
        addView(view)
    }

    private fun initView(view: View) {
        roundView = view.findViewById(R.id.round_progress)
        tvProgress = view.findViewById(R.id.tv_progress)
        tvLevel = view.findViewById(R.id.tv_level)
    }
}
