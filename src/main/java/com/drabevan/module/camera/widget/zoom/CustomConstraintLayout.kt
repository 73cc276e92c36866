/*
 * Hands one drag gesture from the zoom display child to the zoom wheel child while the finger is
 * still down. On DOWN the display view becomes currentTarget. On MOVE the layout intercepts once
 * the wheel is visible, the display reports isToOutTrigger and the pointer has left the display's
 * bounds. onTouchEvent then cancels the old target, sends the wheel a fresh DOWN and forwards
 * later events in the wheel's local coordinates. UP or CANCEL clears currentTarget.
 */
package com.drabevan.module.camera.widget.zoom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.custom.ZoomDisplayView

/**
 * 变焦拖拽布局
 */
class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Child that receives forwarded events; null outside a gesture.
     */
    private var currentTarget: View? = null

    /**
     * The coordinates are shifted by the outgoing target's position, so the cancel lands in its
     * local space.
     */
    private fun createCancelEvent(event: MotionEvent): MotionEvent {
        var x = event.x
        var y = event.y
        currentTarget?.let {
            x = event.x - it.x
            y = event.y - it.y
        }
        // Keeps the original downTime so the cancel closes the same gesture the target already
        // started.
        return MotionEvent.obtain(
            event.downTime,
            System.currentTimeMillis(),
            MotionEvent.ACTION_CANCEL,
            x,
            y,
            event.metaState
        )
    }

    /**
     * Called after currentTarget is switched to the wheel, so the offset is the wheel's position.
     * Example: event x=300 with wheel.x=100 gives a local x of 200.
     */
    private fun createDownEvent(event: MotionEvent): MotionEvent {
        var x = event.x
        var y = event.y
        currentTarget?.let {
            x = event.x - it.x
            y = event.y - it.y
        }
        // Uses the current time as the down time, which starts a new gesture on the wheel.
        return MotionEvent.obtain(
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            MotionEvent.ACTION_DOWN,
            x,
            y,
            event.metaState
        )
    }


    /**
     * Rewrites the event's location in place to the target's local coordinates. Events left of the
     * target's left edge are not forwarded.
     */
    private fun dispatchEventByChild(event: MotionEvent) {
        currentTarget?.let {
            if (event.x >= it.x) {
                event.setLocation(event.x - it.x, event.y - it.y)
                it.dispatchTouchEvent(event)
            }
        }
    }

    private fun findZoomDisplayView(): View? {
        return findViewById(R.id.zoomDisplay)
    }

    private fun findZoomWheelView(): View? {
        return findViewById(R.id.zoom_wheel)
    }

    private fun isPointInView(x: Float, y: Float, view: View): Boolean {
        // Uses parent coordinates, with the right and bottom edges excluded.
        val result = x >= view.x && x < view.x + view.width && y >= view.y && y < view.y + view.height
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "isPointInView $result")
        return result
    }


    private fun shouldSwitchTarget(event: MotionEvent, view: View): Boolean {
        val outTrigger = if (view is ZoomDisplayView) {
            view.isToOutTrigger
        } else {
            false
        }
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "isToOutTrigger=$outTrigger")
        // Switching needs both the display's trigger flag and the pointer being outside the
        // display.
        return outTrigger && !isPointInView(event.x, event.y, view)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ZoomLog.d(CustomConstraintLayout::class.java.simpleName, "onInterceptTouchEvent")
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Every gesture starts with the display view as the target, even when it is null.
                currentTarget = findZoomDisplayView()
            }

            MotionEvent.ACTION_MOVE -> {
                currentTarget?.let { target ->
                    val zoomWheelView = findZoomWheelView()
                    if (zoomWheelView != null && zoomWheelView.visibility == View.VISIBLE) {
                        if (shouldSwitchTarget(ev!!, target)) {
                            // Returning true makes this layout take over the remaining events in
                            // onTouchEvent.
                            return true
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                currentTarget = null
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        ZoomLog.d(
            CustomConstraintLayout::class.java.simpleName,
            "onTouch " + event?.action + " (x,y)=(" + event?.x + ", " + event?.y + ")"
        )
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Claims the stream when no child consumed DOWN.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val zoomWheelView = findZoomWheelView()
                // The first MOVE after interception still has the display as the target, so the
                // handoff happens here. If the wheel is missing, the old target still gets its
                // cancel but nothing gets a DOWN.
                if (currentTarget != zoomWheelView) {
                    currentTarget?.dispatchTouchEvent(createCancelEvent(event!!))
                    currentTarget = zoomWheelView
                    currentTarget?.dispatchTouchEvent(createDownEvent(event!!))
                } else {
                    dispatchEventByChild(event!!)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                dispatchEventByChild(event!!)
                currentTarget = null
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                dispatchEventByChild(event!!)
                currentTarget = null
                return true
            }
        }
        return super.onTouchEvent(event)
    }

}
