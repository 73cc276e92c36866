package com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.bubble.BubbleSeekBarConfig
import kotlin.math.roundToInt

/**
 * A horizontal slider from min to max with a round thumb; the value shows in a bubble above the
 * thumb while it is dragged. Dragging reports each change, then the release; setting the progress
 * from code reports the change as not from the user. Its track can also be read as a hue spectrum:
 * getCurrentColor is the colour under the thumb and setProcessColor moves the thumb to a colour.
 */
class KBubbleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangedListener {
        fun onProgressChanged(bubbleSeekBar: KBubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean)

        fun onProgressActionUp(bubbleSeekBar: KBubbleSeekBar, progress: Int, progressFloat: Float)

        fun onProgressFinally(bubbleSeekBar: KBubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean)
    }

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private var min = 0f
    private var max = 100f
    private var progress = 0f
    private var trackColor = Color.LTGRAY
    private var progressColor = Color.DKGRAY
    private var thumbColor = Color.DKGRAY
    private var thumbRadius = 10 * density
    private var trackSize = 4 * density
    private var textSize = 12 * resources.displayMetrics.scaledDensity
    private var showBubble = true
    private var dragging = false
    private var listener: OnProgressChangedListener? = null

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    fun getMin(): Float = min

    fun getMax(): Float = max

    /**
     * A minimum above the maximum is ignored; the progress is kept within the range.
     */
    fun setMin(min: Float) {
        if (min > max) return
        this.min = min
        setProgressInternal(progress, false)
    }

    fun setMax(max: Float) {
        if (max < min) return
        this.max = max
        setProgressInternal(progress, false)
    }

    fun getProgress(): Int = progress.roundToInt()

    fun getProgressFloat(): Float = progress

    fun setProgress(progress: Float) {
        setProgressInternal(progress, false)
        listener?.onProgressFinally(this, getProgress(), this.progress, false)
    }

    /**
     * The colour under the thumb when the track is read as hues from red (min) round to red (max).
     */
    fun getCurrentColor(): Int = Color.HSVToColor(floatArrayOf(fraction() * 360f, 1f, 1f))

    /**
     * Moves the thumb to the hue of the colour.
     */
    fun setProcessColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        setProgress(min + hsv[0] / 360f * (max - min))
    }

    /**
     * Takes the range, progress, colours and sizes of the config.
     */
    fun applyConfig(config: BubbleSeekBarConfig) {
        min = config.minValue
        max = if (config.maxValue > config.minValue) config.maxValue else config.minValue
        if (config.trackColor != 0) trackColor = config.trackColor
        if (config.progressColor != 0) progressColor = config.progressColor
        if (config.thumbColor != 0) thumbColor = config.thumbColor
        if (config.thumbSize > 0) thumbRadius = config.thumbSize / 2f
        if (config.textSize > 0) textSize = config.textSize.toFloat()
        showBubble = config.isShowBubble || config.isShowTextAlways
        setProgressInternal(config.progress, false)
        requestLayout()
    }

    private fun fraction(): Float = if (max > min) (progress - min) / (max - min) else 0f

    private fun setProgressInternal(value: Float, fromUser: Boolean) {
        progress = value.coerceIn(min, max)
        listener?.onProgressChanged(this, getProgress(), progress, fromUser)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (thumbRadius * 2 + textSize * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun trackStart(): Float = paddingLeft + thumbRadius

    private fun trackEnd(): Float = width - paddingRight - thumbRadius

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = height - paddingBottom - thumbRadius
        val x = trackStart() + fraction() * (trackEnd() - trackStart())
        trackPaint.strokeWidth = trackSize
        trackPaint.color = trackColor
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint)
        trackPaint.color = progressColor
        canvas.drawLine(trackStart(), cy, x, cy, trackPaint)
        thumbPaint.color = thumbColor
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint)
        if (showBubble && dragging) {
            textPaint.textSize = textSize
            textPaint.color = thumbColor
            canvas.drawText(getProgress().toString(), x, cy - thumbRadius - textSize / 2, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                setProgressInternal(progressAt(event.x), true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setProgressInternal(progressAt(event.x), true)
                dragging = false
                invalidate()
                listener?.onProgressActionUp(this, getProgress(), progress)
                listener?.onProgressFinally(this, getProgress(), progress, true)
            }
        }
        return true
    }

    private fun progressAt(x: Float): Float {
        val span = trackEnd() - trackStart()
        val f = if (span > 0) ((x - trackStart()) / span).coerceIn(0f, 1f) else 0f
        return min + f * (max - min)
    }
}
