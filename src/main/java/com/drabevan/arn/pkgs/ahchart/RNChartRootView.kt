/*
 * Hosts React Native content and forces a fresh measure and layout when its layout params disagree
 * with its measured size. Each requestLayout compares the two, and on a mismatch posts a task that
 * re-measures at the current size, lays out at the current bounds and fires global layout
 * listeners.
 */
package com.drabevan.arn.pkgs.ahchart

import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext

/**
 * RN 在容器 fragment 中的显示
 * <pre>
 * 布局参数与测量尺寸不一致时，主动重新测量并布局
 * </pre>
 */
class RNChartRootView : FrameLayout {

    constructor(context: ThemedReactContext) : super(context)
    constructor(context: ThemedReactContext, attributeSet: AttributeSet) : super(context, attributeSet)


    private fun isFitLayout(view: View?): Boolean {
        val lp = view?.layoutParams
        Log.d("RNFragmentRootView", "measureAndLayout check : ${lp?.width},$width,${lp?.height},$height")
        // Missing params count as a mismatch, and so does MATCH_PARENT (-1), which never equals a
        // measured size.
        return lp != null && lp.width == measuredWidth && lp.height == measuredHeight
    }

    override fun requestLayout() {
        super.requestLayout()
        if (!isFitLayout(this)) {
            post(measureAndLayout)
        }
    }

    private val measureAndLayout = Runnable {
        Log.d("RNFragmentRootView", "measureAndLayout : $left,$top,$right,$bottom")
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
        // Global layout listeners are told directly, since this manual pass runs outside a normal
        // traversal.
        viewTreeObserver.dispatchOnGlobalLayout()
    }
}
