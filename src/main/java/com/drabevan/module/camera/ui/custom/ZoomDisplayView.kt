/*
 * Draws a horizontal zoom selector with three stops at 1, 3 and 9, and turns taps and long presses
 * on it into zoom changes and callbacks. onSizeChanged works out the bar and circle geometry that
 * onDraw and handleTouch both depend on. Whichever segment holds the current zoom draws its stop
 * larger and labels it with the exact value. A tap on a stop sets the zoom, notifies the listener
 * and vibrates. Holding for 500 ms fires the long-click listener, and moving past the touch slop
 * cancels it and calls onMoveLister instead.
 */
package com.drabevan.module.camera.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.graphics.toColorInt
import com.drabevan.module.camera.widget.zoom.ZoomLog
import com.drabevan.module.rtsp.util.triggerVibration
import kotlin.math.abs

class ZoomDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels a finger may drift and still count as a tap. ACTION_MOVE uses it to
     * cancel the long press, and ACTION_UP uses it to accept a tap.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // 绘制相关的Paint
    private val backgroundPaint = Paint().apply {
        color = "#333333".toColorInt()
        isAntiAlias = true
    }
    /**
     * onDraw picks between the two background paints by mEnable. updatePaintColors overwrites
     * their colors when the orientation mode changes.
     */
    private val disableBackgroundPaint = Paint().apply {
        color = "#2E2C2C".toColorInt()
        isAntiAlias = true
    }
    private val circlePaint = Paint().apply {
        color = Color.parseColor("#888888")
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    /**
     * When the view is enabled, every stop circle is filled with this paint, selected or not.
     * Selection only changes the circle's radius and its text paint.
     */
    private val selectedCirclePaint = Paint().apply {
        color = Color.parseColor("#515457")
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val disableSelectedCirclePaint = Paint().apply {
        color = Color.parseColor("#3A3939")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Used for unselected labels while enabled. selectedTextPaint is larger and marks the selected
     * stop, and displayTextPaint is used for every label while disabled.
     */
    private val textPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 30f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private val displayTextPaint = Paint().apply {
        color = Color.parseColor("#aaaaaa")
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 30f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private val selectedTextPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 35f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private val selectionIndicatorPaint = Paint().apply {
        color = Color.parseColor("#00FF00")
        isAntiAlias = true
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * setZoomValue clamps this to [MIN_ZOOM, MAX_ZOOM]. It starts at the middle stop.
     */
    private var currentZoomValue: Float = MIDDLE_ZOOM
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * This and the other geometry fields stay 0 until onSizeChanged runs.
     */
    private var centerY = 0f
    private var barHeight = 0f

    private var circleRadius = 0f
    private var selectedCircleRadius = 0f

    // 定义绘制位置
    private var startX = 0f
    /**
     * startX and endX are the centers of the 1 and 9 circles. The 3 circle sits at their midpoint.
     */
    private var endX = 0f

    private val longPressDelay: Long = 500 // 长按检测时间
    private var longPressRunnable: Runnable? = null
    private var onLongClickListener: OnLongClickListener? = null
    /**
     * The long-press runnable sets this to true, so a finger lift after it fires is not taken as a
     * tap.
     */
    var isLongPressDetected = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Set to true when the long press fires or the finger moves past the slop. It is reset on
     * every ACTION_DOWN.
     */
    var isToOutTrigger = false
    /**
     * Called on every ACTION_MOVE beyond the slop, not just once per gesture.
     */
    var onMoveLister : (()->Unit)?= null

    private var onZoomChangeListener: OnZoomChangeListener? = null

    interface OnZoomChangeListener {
        fun onZoomChanged(zoom: Float)
    }

    companion object {
        private const val MIN_ZOOM = 1.0f
        private const val MIDDLE_ZOOM = 3.0f
        private const val MAX_ZOOM = 9.0f

        // 竖屏模式颜色
        private const val PORTRAIT_BG_COLOR = "#333333"
        /**
         * The portrait values equal the colors the paints are built with, so switching back to
         * portrait restores their initial state.
         */
        private const val PORTRAIT_DISABLE_BG_COLOR = "#2E2C2C"
        private const val PORTRAIT_SELECTED_CIRCLE_COLOR = "#515457"

        // 横屏模式颜色
        private const val LANDSCAPE_BG_COLOR = "#80000000"
        /**
         * All three landscape values are the same, so in landscape the enabled and disabled
         * backgrounds and the circle fill share one color.
         */
        private const val LANDSCAPE_DISABLE_BG_COLOR = "#80000000"
        private const val LANDSCAPE_SELECTED_CIRCLE_COLOR = "#80000000"
    }

    private var isLandscapeMode = false
    /**
     * Starts false, so the view draws in its disabled style and refuses touches until isEnable is
     * set to true.
     */
    private var mEnable = false
    var isEnable: Boolean
        get() = mEnable
        set(value) {
            // The view is redrawn only when the value actually changes.
            if (mEnable != value) {
                mEnable = value
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A corner radius of half the bar height gives fully rounded ends. The bar is 90% of the
        // view height, centered vertically.
        val radius = barHeight / 2f
        canvas.drawRoundRect(
            0f, centerY - barHeight / 2, viewWidth, centerY + barHeight / 2, radius, radius, if (mEnable) backgroundPaint else disableBackgroundPaint
        )

        drawZoomMarkers(canvas)
    }

    @SuppressLint("DefaultLocale")
    private fun drawZoomMarkers(canvas: Canvas) {
        // The exact value is shown only while zoom is in [1, 3). For example, 2.5 gives "2.5x",
        // and 2.0 gives "2.0x", which the regex trims to "2x".
        val leftText = if (currentZoomValue >= MIN_ZOOM && currentZoomValue < MIDDLE_ZOOM) {
            val text = String.format("%.1fx", currentZoomValue)
            text.replace(Regex("\\.0x+$"), "x")
        } else "1"
        val midText = if (currentZoomValue >= MIDDLE_ZOOM && currentZoomValue < MAX_ZOOM) {
            val text = String.format("%.1fx", currentZoomValue)
            text.replace(Regex("\\.0x+$"), "x")
        } else "3"

        // Zoom is clamped to 9, so this stop is selected only at exactly 9.
        val rightText = if (currentZoomValue >= MAX_ZOOM) "9x" else "9"

        // Each Triple holds the circle center, its label and whether the zoom falls in that stop's
        // segment. The segments [1,3), [3,9) and 9 do not overlap, so exactly one stop is
        // selected.
        listOf(
            Triple(startX, leftText, currentZoomValue >= MIN_ZOOM && currentZoomValue < MIDDLE_ZOOM),
            Triple((startX + endX) / 2f, midText, currentZoomValue >= MIDDLE_ZOOM && currentZoomValue < MAX_ZOOM),
            Triple(endX, rightText, currentZoomValue >= MAX_ZOOM)
        ).forEach { (x, text, isSelected) ->
            val radius = if (isSelected) selectedCircleRadius else circleRadius
            val paint = if (isEnable) selectedCirclePaint else disableSelectedCirclePaint
            canvas.drawCircle(x, centerY, radius, paint)

            val textPaintUsed = if (isEnable) {
                if (isSelected) selectedTextPaint else textPaint
            } else displayTextPaint
            // Moving the baseline down by a third of the text size roughly centers the glyphs on
            // the circle.
            val yOffset = centerY + textPaintUsed.textSize / 3
            canvas.drawText(text, x, yOffset, textPaintUsed)
        }
    }

    private fun getIndicatorPosition(): Float {
        val x = when {
            currentZoomValue <= MIN_ZOOM -> startX
            currentZoomValue >= MAX_ZOOM -> endX
            currentZoomValue <= MIDDLE_ZOOM -> {
                val t = (currentZoomValue - MIN_ZOOM) / (MIDDLE_ZOOM - MIN_ZOOM)
                startX + t * ((startX + endX) / 2f - startX)
            }

            else -> {
                val t = (currentZoomValue - MIDDLE_ZOOM) / (MAX_ZOOM - MIDDLE_ZOOM)
                (startX + endX) / 2f + t * (endX - (startX + endX) / 2f)
            }
        }
        return x
    }

    /**
     * Example: w=400 and h=100 give centerY 50, barHeight 90, radii 25 and 35, startX 45, endX 355
     * and a middle stop at 200.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        centerY = viewHeight / 2f
        barHeight = viewHeight * 0.9f

        // 设置图标大小
        circleRadius = viewHeight * 0.25f
        selectedCircleRadius = viewHeight * 0.35f

        startX = selectedCircleRadius + (viewHeight * 0.1f)
        endX = viewWidth - selectedCircleRadius - (viewHeight * 0.1f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        ZoomLog.d(this::class.java.simpleName, "onTouch ${event.action} (x,y)=(${event.x}, ${event.y})")

        // A disabled view consumes no gesture and never schedules the long press.
        if (!mEnable) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isLongPressDetected = false
                isToOutTrigger = false

                // 启动长按检测
                longPressRunnable = Runnable {
                    isLongPressDetected = true
                    isToOutTrigger = true
                    onLongClickListener?.onLongClick(this)
                    context.triggerVibration()
                }
                postDelayed(longPressRunnable!!, longPressDelay)
                // Returning true on DOWN is what lets the view receive the later MOVE and UP
                // events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 检测滑动距离
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)

                // 如果滑动距离超过阈值，取消长按检测
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    isLongPressDetected = false
                    longPressRunnable?.let { removeCallbacks(it) }
                    longPressRunnable = null
                    onMoveLister?.invoke()
                    isToOutTrigger = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // The pending runnable is removed before the tap check, so it cannot fire after
                // the lift.
                longPressRunnable?.let { removeCallbacks(it) }
                longPressRunnable = null

                // 检查是否为点击事件
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)

                // It counts as a tap only when no long press fired and the finger stayed within
                // the slop on both axes. A tap then falls through to super.onTouchEvent.
                if (!isLongPressDetected && deltaX <= touchSlop && deltaY <= touchSlop) {
                    // 这是一个点击事件
                    handleTouch(event.x, event.y)
                } else {
                    isLongPressDetected = false
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                longPressRunnable?.let { removeCallbacks(it) }
                longPressRunnable = null
                isLongPressDetected = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Hit-tests the three stop circles. The larger radius is used only when the current zoom
     * equals that stop exactly, so at 2.5 all three use circleRadius.
     */
    private fun handleTouch(x: Float, y: Float) {
        // 检查点击位置是否在某个倍数图标范围内
        listOf(
            Triple(startX, MIN_ZOOM, "1"),
            Triple((startX + endX) / 2f, MIDDLE_ZOOM, "3x"),
            Triple(endX, MAX_ZOOM, "9")
        ).forEach { (posX, zoom, _) ->
            val radius = if (currentZoomValue == zoom) selectedCircleRadius else circleRadius
            // Squared distances avoid a square root. For example, with radius 25, a tap 20 px
            // right and 15 px below the center gives 400 + 225 = 625, which counts as a hit.
            val isClicked = (x - posX) * (x - posX) + (y - centerY) * (y - centerY) <= radius * radius
            if (isClicked) {
                setZoomValue(zoom)
                // The listener gets the stop value even when it equals the current zoom, although
                // setZoomValue skips the redraw in that case. The first hit ends the search.
                onZoomChangeListener?.onZoomChanged(zoom)
                VibratorUtils.triggerVibration(context)
                return
            }
        }
    }

    fun getZoomValue(): Float {
        return currentZoomValue
    }

    /**
     * Clamps before storing, so 12 becomes 9 and 0.5 becomes 1. It does not call
     * onZoomChangeListener; only a tap on a stop does.
     */
    fun setZoomValue(value: Float) {
        val clamped = value.coerceIn(MIN_ZOOM, MAX_ZOOM)
        if (currentZoomValue != clamped) {
            currentZoomValue = clamped
            invalidate()
        }
    }

    fun setOnZoomChangeListener(listener: OnZoomChangeListener) {
        this.onZoomChangeListener = listener
    }

    /**
     * Only the background and circle-fill paints change with orientation. The text paints keep
     * their colors.
     */
    private fun updatePaintColors() {
        if (isLandscapeMode) {
            backgroundPaint.color = LANDSCAPE_BG_COLOR.toColorInt()
            disableBackgroundPaint.color = LANDSCAPE_DISABLE_BG_COLOR.toColorInt()
            selectedCirclePaint.color = LANDSCAPE_SELECTED_CIRCLE_COLOR.toColorInt()
        } else {
            backgroundPaint.color = PORTRAIT_BG_COLOR.toColorInt()
            disableBackgroundPaint.color = PORTRAIT_DISABLE_BG_COLOR.toColorInt()
            selectedCirclePaint.color = PORTRAIT_SELECTED_CIRCLE_COLOR.toColorInt()
        }
    }

    /**
     * 设置是否为横屏模式
     */
    fun setLandscapeMode(isLandscape: Boolean) {
        // Colors are recomputed and the view redrawn only when the mode flips.
        if (this.isLandscapeMode != isLandscape) {
            this.isLandscapeMode = isLandscape
            updatePaintColors()
            invalidate()
        }
    }

    /**
     * The listener is kept here and called by this view's own long-press runnable. This override
     * does not pass it to the View's listener slot.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        onLongClickListener = l
        isLongClickable = true
    }
}
