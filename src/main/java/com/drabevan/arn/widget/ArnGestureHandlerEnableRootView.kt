/*
 * Extends the gesture-handler-enabled React root view so that one optional listener is told when
 * the view is attached to or detached from a window. Each callback runs after the superclass has
 * handled the event.
 */
package com.drabevan.arn.widget

import android.content.Context
import android.util.AttributeSet
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView

class ArnGestureHandlerEnableRootView: RNGestureHandlerEnabledRootView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private var onWindowChangeListener: OnWindowChangeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onWindowChangeListener?.onWindowAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onWindowChangeListener?.onWindowDetach()
    }

    /**
     * Only one listener is held at a time, and a new one replaces the old one. Passing null stops
     * the callbacks.
     */
    fun setOnWindowChangeListener(listener: OnWindowChangeListener?) {
        this.onWindowChangeListener = listener
    }

    interface OnWindowChangeListener {
        fun onWindowAttach()
        fun onWindowDetach()
    }
}
