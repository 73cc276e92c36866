/*
 * Draws a round direction pad as a single image and maps each touch to one of five areas: a centre
 * circle and four side sectors. The area picked on press decides which pressed image is shown. On
 * release or cancel, it also decides which entry of the values list is reported to the listener,
 * since area numbers 0 to 4 double as indices into that list.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.evririo.melnovik.R

class CircleControlPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var touchArea = AREA_CENTER
    private var isCanTouch = true

    private fun getTouchArea(event: MotionEvent?): Int {
        if (event == null) {
            return AREA_NONE
        }
        val width = measuredWidth.toDouble()
        val height = measuredHeight.toDouble()
        val offsetX = event.x - width / 2
        val offsetY = event.y - height / 2
        // The centre area is a circle of radius width/6 around the view's middle. On a
        // 300-pixel-wide view, a touch within 50 pixels of the middle counts as centre.
        if (Math.pow(offsetX, 2.0) + Math.pow(offsetY, 2.0) <= Math.pow(
                width / 6,
                2.0
            )
        ) {
            return AREA_CENTER
        }
        // Screen y grows downward, so atan2 gives negative degrees above the middle. A touch
        // straight above gives -90, which falls in -135..-46 and maps to AREA_TOP, while a touch
        // straight left gives 180 and maps to AREA_LEFT. Exactly -135 maps to top because that
        // branch is tested first.
        val degree = (Math.atan2(offsetY, offsetX) * 180 / Math.PI).toInt()
        return if (degree in -135..-46) {
            AREA_TOP
        } else if (degree in -45..44) {
            AREA_RIGHT
        } else if (degree in 45..134) {
            AREA_BOTTOM
        } else if (degree >= 135 || degree < -135) {
            AREA_LEFT
        } else {
            AREA_NONE
        }
    }

    private fun updateResourceByArea() {
        when (touchArea) {
            AREA_TOP -> {
                setImageResource(R.drawable.tv_operation_volume_up)
            }
            AREA_BOTTOM -> {
                setImageResource(R.drawable.tv_operation_volume_down)
            }
            AREA_LEFT -> {
                setImageResource(R.drawable.tv_operation_previous)
            }
            AREA_RIGHT -> {
                setImageResource(R.drawable.tv_operation_next)
            }
            AREA_CENTER -> {
                setImageResource(R.drawable.tv_operation_ok)
            }
            AREA_NONE -> {
                setImageResource(R.drawable.tv_operation)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isCanTouch) {
            // Returning false refuses the gesture, so no area is picked and no callback fires.
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The area is fixed on press, and moving the finger afterwards does not change it.
                touchArea = getTouchArea(event)
                onButtonClickListener?.onStartClick()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                onButtonClickListener?.run {
                    // Cancel reports a click just as release does. If the values list is shorter
                    // than the area index, null is passed as the value.
                    val value = if (touchArea >= buttonValues.size) null else buttonValues[touchArea]
                    onButtonClick(touchArea, value)
                    onEndClick()
                }
                touchArea = AREA_NONE
            }
            else -> {}
        }
        // This runs after every event, so the pressed image shows while the finger is down and the
        // neutral image returns once touchArea is reset to AREA_NONE.
        updateResourceByArea()
        return true
    }

    private var onButtonClickListener: OnButtonClickListener? = null
    private var buttonValues = ArrayList<String>()

    fun setButtonValues(values: List<String>) {
        buttonValues.clear()
        buttonValues.addAll(values)
    }

    fun setCanTouch(canTouch: Boolean) {
        isCanTouch = canTouch
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    companion object {
        const val AREA_TOP = 0
        const val AREA_RIGHT = 1
        const val AREA_BOTTOM = 2
        const val AREA_LEFT = 3
        const val AREA_CENTER = 4
        const val AREA_NONE = 5
    }

    interface OnButtonClickListener {
        fun onButtonClick(area: Int, value: String?)
        fun onStartClick()
        fun onEndClick()
    }
}
