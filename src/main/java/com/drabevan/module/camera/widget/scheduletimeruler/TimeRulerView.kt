/*
 * Converts between times and screen rows for a vertical ruler: every row is measured from the
 * cursor line, using the time under the cursor and the pixels per millisecond of the current zoom.
 * Touches go first to a scale detector and then to a gesture detector. Both end up in moveBy,
 * which shifts the cursor time and keeps it inside the range, or in the onScaleBy hook. A fling is
 * carried on frame by frame through computeScroll. Drawing reads the same cursor time and time
 * model in a fixed order, and subclasses add their marks through onDrawContent. The status setter
 * tells the listener each time the gesture state changes.
 */
package com.drabevan.module.camera.widget.scheduletimeruler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.utils.spToPx
import com.drabevan.module.camera.widget.scheduletimeruler.model.TimeModel
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * A vertical time ruler that the user drags under a fixed cursor line. The ruler spans
 * [timeModel] (set by [setRange]); when it starts after it ends, later times stand on top. The
 * time under the cursor is [cursorTimeValue]. A drag, a fling and a pinch move the ruler and are
 * reported through [OnScrollListener] (the state as [status], each move as onScrolled).
 */
@SuppressLint("ClickableViewAccessibility")
open class TimeRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One paint serves every drawing step, including the subclass's. Each step sets the colour,
     * stroke or text size it needs before drawing, and steps that widen the stroke set it back to
     * 0 afterwards.
     */
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textRect = Rect()
    /**
     * Serves two jobs: checking the hour and minute of a tick's text, and supplying the default
     * time zone that lines ticks up with the local clock.
     */
    private val tickCalendar = Calendar.getInstance()

    /**
     * By default the ruler covers one day ending now, with later times on top because start is
     * after end, and a key tick every hour.
     */
    var timeModel = TimeModel(System.currentTimeMillis(), System.currentTimeMillis() - DAY, HOUR)
        private set

    /** Pixels between key ticks. */
    var keyTickSpace: Int = dpToPx(context, 80f).toInt()
        set(value) {
            field = value
            invalidate()
        }

    /** The time written at every this many key ticks. */
    var keyTickTextInterval = 1

    /**
     * Example: 240 px between key ticks and one key tick per hour gives 240 / 3,600,000 px per ms,
     * so one pixel stands for 15 s.
     */
    val pixelsPerMillisecond: Double
        get() = keyTickSpace.toDouble() / timeModel.keyTickTimeValue

    /** The cursor line's distance from the top (px); a third of the height unless set. */
    var cursorLinePosition = -1f

    var showBaseline = true
    /**
     * Set in init from the layout attributes. Ticks grow rightwards from the baseline, and the
     * tick text ends tickToLineOffset to the left of it.
     */
    var baselinePosition: Float
    @ColorInt var baselineColor: Int
    var baselineWidth: Float
    var keyTickHeight: Float
    var tickHeight: Float
    var keyTickWidth: Float
    @ColorInt var keyTickColor: Int
    var showTick: Boolean
    var showTickText: Boolean
    var tickTextSize: Float
    @ColorInt var tickTextColor: Int
    var tickToLineOffset: Float
    @ColorInt var cursorLineColor = Color.parseColor("#FF3F6FE0")

    /** The time under the cursor line, kept within the range. */
    var cursorTimeValue: Long = System.currentTimeMillis()
        set(value) {
            // Every assignment is clamped to the current range, which setRange relies on by
            // assigning the cursor to itself.
            field = clampToRange(value)
            invalidate()
        }

    private var onScrollListener: OnScrollListener? = null

    /** See [OnScrollListener]'s STATUS_ values; each change is told to the listener. */
    var status: Int = OnScrollListener.STATUS_IDLE
        /**
         * Only a real change reaches the listener. Going back to idle forces a redraw.
         */
        protected set(value) {
            if (field != value) {
                field = value
                onScrollListener?.onScrollStateChanged(value)
                if (value == OnScrollListener.STATUS_IDLE) invalidate()
            }
        }

    private val scroller = OverScroller(context)
    /**
     * The fling starts at y 0, and this field holds the scroller's previous y, so each frame moves
     * the ruler only by the step since the last frame.
     */
    private var lastFlingY = 0

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // A new touch stops any running fling before the new gesture takes over.
            scroller.forceFinished(true)
            status = OnScrollListener.STATUS_DOWN
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Once a pinch has begun, drags are ignored until the finger lifts and the status
            // falls back to idle.
            if (status == OnScrollListener.STATUS_ZOOM) return true
            status = OnScrollListener.STATUS_SCROLL
            moveBy(distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (status == OnScrollListener.STATUS_ZOOM) return false
            lastFlingY = 0
            // The scroller is given no bounds. The range limit comes from the cursor clamp, and
            // computeScroll stops the fling once a bound is reached.
            scroller.fling(0, 0, 0, velocityY.toInt(), 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
            status = OnScrollListener.STATUS_SCROLL_FLING
            // Schedules the next frame, whose draw calls computeScroll to move the ruler on.
            postInvalidateOnAnimation()
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            status = OnScrollListener.STATUS_ZOOM
            return true
        }

        // Hands the pinch to the subclass hook; the base ruler ignores pinches.
        override fun onScale(detector: ScaleGestureDetector): Boolean = onScaleBy(detector.scaleFactor)
    })

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView)
        val fontId = typedArray.getResourceId(R.styleable.TimeRulerView_trv_font, 0)
        if (fontId != 0) {
            paint.typeface = ResourcesCompat.getFont(context, fontId)
        }
        showBaseline = typedArray.getBoolean(R.styleable.TimeRulerView_trv_showBaseline, true)
        baselinePosition = typedArray.getDimension(R.styleable.TimeRulerView_trv_baselinePosition, dpToPx(context, 100f))
        baselineColor = typedArray.getColor(R.styleable.TimeRulerView_trv_baselineColor, Color.LTGRAY)
        baselineWidth = typedArray.getDimension(R.styleable.TimeRulerView_trv_baselineWidth, dpToPx(context, 1f))
        keyTickHeight = typedArray.getDimension(R.styleable.TimeRulerView_trv_keyTickHeight, dpToPx(context, 8f))
        tickHeight = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickHeight, dpToPx(context, 4f))
        keyTickWidth = typedArray.getDimension(R.styleable.TimeRulerView_trv_keyTickWidth, dpToPx(context, 1f))
        tickToLineOffset = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickOffsetToLine, dpToPx(context, 10f))
        keyTickColor = typedArray.getColor(R.styleable.TimeRulerView_trv_keyTickColor, Color.GRAY)
        showTick = typedArray.getBoolean(R.styleable.TimeRulerView_trv_showTick, true)
        // Assigning through the setter also triggers a redraw.
        keyTickSpace = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickSpace, dpToPx(context, 80f)).toInt()
        showTickText = typedArray.getBoolean(R.styleable.TimeRulerView_trv_showTickText, true)
        tickTextSize = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickTextSize, spToPx(context, 12f))
        tickTextColor = typedArray.getColor(R.styleable.TimeRulerView_trv_tickTextColor, Color.GRAY)
        typedArray.recycle()
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    /** Sets the span the ruler covers (the first bound on top) and keeps the cursor within it. */
    fun setRange(startTime: Long, endTime: Long) {
        timeModel.startTimeValue = startTime
        timeModel.endTimeValue = endTime
        // The bounds are written first so the self-assignment clamps against the new range.
        // Example: with a range from 09:00 back to 08:00, a cursor at 10:00 becomes 09:00.
        cursorTimeValue = cursorTimeValue
    }

    protected fun setKeyTickTimeValue(keyTickTimeValue: Long) {
        timeModel.keyTickTimeValue = keyTickTimeValue
        invalidate()
    }

    private fun clampToRange(time: Long): Long {
        // Taking min and max makes the clamp work whichever way the ruler runs.
        val low = minOf(timeModel.startTimeValue, timeModel.endTimeValue)
        val high = maxOf(timeModel.startTimeValue, timeModel.endTimeValue)
        return time.coerceIn(low, high)
    }

    /** Moves the ruler up by [distanceY] px (a finger moving up) and reports the move. */
    private fun moveBy(distanceY: Float) {
        // Example: at 15 s per pixel, a 30 px drag is 450,000 ms. With later times on top, a
        // finger moving up subtracts this, so earlier times come under the cursor.
        val delta = (distanceY / pixelsPerMillisecond).roundToLong()
        val old = cursorTimeValue
        cursorTimeValue = if (timeModel.isRevert) old - delta else old + delta
        // When the cursor is already held at a bound, the move is not reported.
        if (cursorTimeValue != old) {
            onScrollListener?.onScrolled(0, distanceY.toInt())
        }
    }

    /** A pinch by [scaleFactor]; a ruler with zoom levels answers true when it changed level. */
    protected open fun onScaleBy(scaleFactor: Float): Boolean = false

    /** The y of [time] (px from the top). */
    fun timeToY(time: Long): Float {
        // Example with later times on top: at 240 px per hour and the cursor at 12:00, the time
        // 11:00 is drawn 240 px below the cursor. In the other direction it would be 240 px above.
        val offset = (cursorTimeValue - time) * pixelsPerMillisecond
        return (cursorY() + if (timeModel.isRevert) offset else -offset).toFloat()
    }

    protected fun cursorY(): Float = if (cursorLinePosition >= 0) cursorLinePosition else height / 3f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // The scale detector runs first, so a pinch can set the zoom status before the gesture
        // detector handles the same event as a drag.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // The detector calls onFling on the lifting event before this check, so a fling that has
        // just started keeps its status and is not cut to idle.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (status != OnScrollListener.STATUS_SCROLL_FLING) {
                status = OnScrollListener.STATUS_IDLE
            }
        }
        // Answering true keeps the rest of the touch stream coming to this view.
        return true
    }

    override fun computeScroll() {
        if (status != OnScrollListener.STATUS_SCROLL_FLING) return
        if (scroller.computeScrollOffset()) {
            val y = scroller.currY
            // A finger moving down gives a rising scroller y and so a negative distance, the same
            // sign a drag's distanceY has, so both move the ruler the same way.
            moveBy((lastFlingY - y).toFloat())
            lastFlingY = y
            // The clamp sets the cursor to exactly a bound, so an equal value means the fling has
            // hit the end of the range.
            val atEnd = cursorTimeValue == timeModel.startTimeValue || cursorTimeValue == timeModel.endTimeValue
            if (atEnd) scroller.forceFinished(true)
            postInvalidateOnAnimation()
        } else {
            status = OnScrollListener.STATUS_IDLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (showBaseline) {
            paint.color = baselineColor
            canvas.drawRect(baselinePosition, 0f, baselinePosition + baselineWidth, height.toFloat(), paint)
        }
        // The order sets the layering: baseline, then content, then ticks, then the cursor and its
        // time on top.
        onDrawContent(canvas)
        onDrawTicks(canvas)
        onDrawCursor(canvas)
    }

    /** What a ruler shows along its line (spans, marks); drawn under the ticks and the cursor. */
    protected open fun onDrawContent(canvas: Canvas) {}

    private fun onDrawTicks(canvas: Canvas) {
        if (!showTick && !showTickText) return
        val key = timeModel.keyTickTimeValue
        val topTime = timeAt(0f)
        val bottomTime = timeAt(height.toFloat())
        // The visible times are sorted so this works in either direction. Example: with hourly key
        // ticks and 10:37 to 14:20 on screen, key ticks run from 10:00 to 14:00 local time.
        val from = floorTo(minOf(topTime, bottomTime), key)
        val to = maxOf(topTime, bottomTime)
        // With hourly key ticks, a minor tick falls every 15 minutes.
        val minorStep = key / TICK_COUNT
        var time = from
        while (time <= to) {
            // The number of key steps since the epoch, counted in local time. With hourly ticks
            // and a text interval of 2, only even local hours get text.
            val index = Math.floorDiv(time - localOffset(time), key)
            val y = timeToY(time)
            // Ticks outside the range are not drawn. Minor ticks stop at the upper bound.
            if (time in rangeLow()..rangeHigh()) {
                if (showTick) {
                    paint.color = keyTickColor
                    paint.strokeWidth = keyTickWidth
                    canvas.drawLine(baselinePosition, y, baselinePosition + keyTickHeight, y, paint)
                    for (i in 1 until TICK_COUNT) {
                        val minor = time + minorStep * i
                        if (minor > rangeHigh()) break
                        val my = timeToY(minor)
                        canvas.drawLine(baselinePosition, my, baselinePosition + tickHeight, my, paint)
                    }
                    paint.strokeWidth = 0f
                }
                // Intervals below 1 count as 1, so the remainder never divides by zero.
                if (showTickText && index % keyTickTextInterval.coerceAtLeast(1) == 0L) {
                    onDrawKeyTickText(canvas, y, time)
                }
            }
            time += key
        }
    }

    private fun onDrawKeyTickText(canvas: Canvas, y: Float, time: Long) {
        tickCalendar.timeInMillis = time
        // A key tick at local midnight shows the month and day in place of 00:00.
        val text = if (tickCalendar[Calendar.HOUR_OF_DAY] == 0 && tickCalendar[Calendar.MINUTE] == 0) {
            simpleDateFormat4.format(time)
        } else {
            simpleDateFormat.format(time)
        }
        paint.color = tickTextColor
        paint.textSize = tickTextSize
        paint.textAlign = Paint.Align.LEFT
        paint.getTextBounds(text, 0, text.length, textRect)
        // Placing the text's left edge at the baseline minus offset minus text width makes it end
        // tickToLineOffset short of the line. Adding half its height roughly centres it on the
        // tick.
        canvas.drawText(text, baselinePosition - tickToLineOffset - textRect.width(), y + textRect.height() / 2f, paint)
    }

    private fun onDrawCursor(canvas: Canvas) {
        val y = cursorY()
        paint.color = cursorLineColor
        // The cursor line crosses the full width at twice the key tick width. Its time is
        // right-aligned just above it.
        paint.strokeWidth = keyTickWidth * 2
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
        paint.strokeWidth = 0f
        paint.textSize = tickTextSize
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(simpleDateFormat2.format(cursorTimeValue), width.toFloat() - tickToLineOffset, y - tickToLineOffset / 2, paint)
    }

    private fun timeAt(y: Float): Long {
        // The inverse of timeToY. The offset is cut toward zero, so it can fall short of the exact
        // time by up to one millisecond.
        val offset = ((y - cursorY()) / pixelsPerMillisecond).toLong()
        return if (timeModel.isRevert) cursorTimeValue - offset else cursorTimeValue + offset
    }

    private fun rangeLow() = minOf(timeModel.startTimeValue, timeModel.endTimeValue)

    private fun rangeHigh() = maxOf(timeModel.startTimeValue, timeModel.endTimeValue)

    /** The local zone's offset, so key ticks fall on the local clock's whole steps. */
    private fun localOffset(time: Long): Long = -tickCalendar.timeZone.getOffset(time).toLong()

    private fun floorTo(time: Long, step: Long): Long {
        val offset = localOffset(time)
        // The time is moved into local time, floored to the step, and moved back. Example: in a
        // zone eight hours ahead of UTC, a local 10:37 floors to local 10:00, not to a whole UTC
        // hour.
        return floor((time - offset).toDouble() / step).toLong() * step + offset
    }

    /** The ruler's states, as [status] holds them. */
    interface OnScrollListener {
        /**
         * Called only when the status actually changes.
         */
        fun onScrollStateChanged(newState: Int)

        /**
         * dx is always 0. dy is the pixels moved, positive when the ruler moved up, for drags and
         * flings alike.
         */
        fun onScrolled(dx: Int, dy: Int)

        companion object {
            /** At rest and not touched. */
            const val STATUS_IDLE = 0
            /** Touched. */
            const val STATUS_DOWN = 1
            /** Dragged. */
            const val STATUS_SCROLL = 2
            /** Running on after a fling. */
            const val STATUS_SCROLL_FLING = 3
            /** Pinched. */
            const val STATUS_ZOOM = 4
        }
    }

    companion object {
        /**
         * Used only to build the default one-day time model.
         */
        private const val HOUR = 3_600_000L
        private const val DAY = 24 * HOUR
        /** Minor ticks split each key tick's span in this many parts. */
        private const val TICK_COUNT = 4
    }
}
