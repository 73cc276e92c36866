package com.drabevan.module.camera.widget.eventruler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The event ruler's list. It tells its [EventRulerView] of each touch (so the ruler knows when the
 * user drags it rather than playback scrolling it) and of mouse wheel scrolls, which count as a
 * manual seek until the list comes to rest.
 */
@SuppressLint("ViewConstructor")
class EventRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val rulerView: EventRulerView,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE && rulerView.isMouseActionScroll) {
                    rulerView.isMouseActionScroll = false
                }
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        rulerView.updateInTouchByEvent(ev, "dispatchTouchEvent")
        return super.dispatchTouchEvent(ev)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER) && event.action == MotionEvent.ACTION_SCROLL) {
            rulerView.isMouseActionScroll = true
        }
        return super.onGenericMotionEvent(event)
    }
}
