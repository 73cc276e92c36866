package com.drabevan.module.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The panorama's position slider: a track with a thumb at the shown part of the panorama (0 at the
 * left end, 1 at the right). Dragging it tells the listener; the panorama's own scrolling moves it
 * silently.
 */
class PanoramaProgressSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangeListener {
        fun onProgressChanged(slider: PanoramaProgressSlider, progress: Float)
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x46, 0x60, 0xFF) }
    private var listener: OnProgressChangeListener? = null

    var progress: Float = 0f
        private set

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        this.listener = listener
    }

    /** Moves the thumb without telling the listener. */
    fun setProgressSilently(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        canvas.drawRoundRect(0f, height / 3f, width.toFloat(), height * 2 / 3f, radius, radius, trackPaint)
        val x = radius + (width - 2 * radius) * progress
        canvas.drawCircle(x, height / 2f, radius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val radius = height / 2f
                val span = width - 2 * radius
                setProgressSilently(if (span > 0) (event.x - radius) / span else 0f)
                listener?.onProgressChanged(this, progress)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
