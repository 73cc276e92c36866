/*
 * Draws one vertical segment of a time ruler as a custom view placed inside a RecyclerView; its
 * measured height is the segment's time span times a pixels-per-millisecond scale. The scale is
 * the key-tick pixel spacing read from XML divided by the model's key-tick interval, and it is
 * recomputed whenever timeModel is replaced. onDraw paints a baseline strip, then onDrawTick walks
 * key-tick times aligned to whole hours and passes each y position to the open onDrawKeyTickLine,
 * onDrawTickLine and onDrawKeyTickText hooks, which share one Paint and one Rect. getCursorTime
 * maps the other way, turning a y coordinate in the parent RecyclerView's frame into a time. With
 * timeModel.isRevert false, times grow toward the bottom; with it true, they shrink.
 */
package com.drabevan.module.camera.widget.eventruler.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Scroller

import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.utils.spToPx
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat4
import com.drabevan.module.camera.widget.scheduletimeruler.model.TimeModel

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.properties.Delegates

/**
 * Reads its look from the TimeRulerView styleable; only the PORTRAIT orientation draws ticks and
 * labels, while the baseline strip is drawn in both orientations.
 */
open class RulerItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {


    /**
     * 滚动事件监听器
     */
    var onScrollListener: OnScrollListener? = null

    /**
     * 滚动标识值
     */
    var scrollHappened: Boolean = false
    /**
     * 状态切换
     */
    var status: Int = OnScrollListener.STATUS_IDLE
        set(value) {
            // The field is stored before invalidate() and the listener call, so a listener reading
            // status sees the new value.
            field = value
            if (field == OnScrollListener.STATUS_IDLE) {
                invalidate()//滚动结束时刷新view
            }
            onScrollListener?.onScrollStateChanged(field)
        }


    /**
     * 是否绘制刻度线
     */
    var drawTick = true

    /**
     * Horizontal gap in px between the right edge of a key-tick label and the baseline.
     */
    var tickToLineOffset by Delegates.notNull<Float>()

    /**
     * 基准线的x坐标（px）
     */
    var baselinePosition by Delegates.notNull<Float>()

    /**
     * One Paint is shared by every draw hook, so each hook sets its own color, stroke width and
     * text size before drawing.
     */
    private val paint = Paint()

    private val clearCanvasPaint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * 时间模型
     */
    var timeModel = TimeModel(System.currentTimeMillis(), System.currentTimeMillis() - 3600000, 3600000)
        set(value) {
            // Assigning a new model rescales and redraws. Its initial value is assigned directly,
            // not through this setter, so init calls updatePixelsPerMill itself.
            field = value
            updatePixelsPerMill()
        }

    /**
     * 每毫秒对应多少px
     */
    var pixelsPerMillisecond by Delegates.notNull<Double>()

    /**
     * 长刻度对应距离的px值
     */
    var keyTickSpacePixel by Delegates.notNull<Double>()

    var scroller = Scroller(context)
    /**
     * 视图字体
     */
    var typeface: Typeface? = null

    /**
     * 方向
     */
    @OrientationDef
    var orientation = PORTRAIT

    /** 基准线参数 */
    /**
     * baselineVisible
     */
    var showBaseline = false
    /**
     * baselineColor
     */
    @ColorInt
    var baselineColor = 0
    /**
     * onDrawBaseline 使用的基准线颜色
     */
    @ColorInt
    var baselineOutDayColor = 0
    /**
     * baseline width
     */
    var baselineWidth = 0f

    /** tick parameters */
    var keyTickHeight = 0f
    /**
     * Length in px of minor ticks to the right of the baseline; keyTickHeight is the length of key
     * ticks and also shifts the labels.
     */
    var tickHeight = 0f
    var keyTickWidth = 0f
    @ColorInt
    var keyTickColor = 0
    /**
     * keyTickSpace is the pixel distance between key ticks, read as a dimension and truncated to
     * Int.
     */
    var showTick = false
    /**
     * 长刻度之间的间隔高度
     */
    var keyTickSpace = 0
    /**
     * 是否显示刻度对应的时间文字
     */
    var showTickText = false
    /**
     * 刻度对应的时间文字大小
     */
    var tickTextSize = 0f
    /**
     * 刻度对应的时间文字颜色
     */
    @ColorInt
    var tickTextColor = 0

    /**
     * Must finish before the first measure or draw, because baselinePosition, tickToLineOffset and
     * the pixel scale use notNull delegates, which throw if they are read unset.
     * updatePixelsPerMill runs after keyTickSpace is read because the scale depends on it.
     */
    init {
        // 读取自定义属性
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView)
        val fontId = typedArray.getResourceId(R.styleable.TimeRulerView_trv_font, 0)
        if (fontId != 0) {
            typeface = ResourcesCompat.getFont(context, fontId)
        }
        showBaseline = typedArray.getBoolean(R.styleable.TimeRulerView_trv_showBaseline, true)
        baselinePosition = typedArray.getDimension(
            R.styleable.TimeRulerView_trv_baselinePosition,
            dpToPx(context, 100f)
        )
        baselineColor = typedArray.getColor(R.styleable.TimeRulerView_trv_baselineColor, Color.LTGRAY)
        baselineOutDayColor = typedArray.getColor(
            R.styleable.TimeRulerView_trv_baselineOutDayColor,
            Color.parseColor("#FFFAFAFA")
        )
        baselineWidth = typedArray.getDimension(R.styleable.TimeRulerView_trv_baselineWidth, dpToPx(context, 1f))
        keyTickHeight = typedArray.getDimension(R.styleable.TimeRulerView_trv_keyTickHeight, dpToPx(context, 8f))
        tickHeight = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickHeight, dpToPx(context, 4f))
        keyTickWidth = typedArray.getDimension(R.styleable.TimeRulerView_trv_keyTickWidth, dpToPx(context, 1f))
        tickToLineOffset = typedArray.getDimension(
            R.styleable.TimeRulerView_trv_tickOffsetToLine,
            dpToPx(context, 10f)
        )
        keyTickColor = typedArray.getColor(R.styleable.TimeRulerView_trv_keyTickColor, Color.RED)
        showTick = typedArray.getBoolean(R.styleable.TimeRulerView_trv_showTick, true)
        keyTickSpace = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickSpace, dpToPx(context, 80f)).toInt()
        showTickText = typedArray.getBoolean(R.styleable.TimeRulerView_trv_showTickText, true)
        tickTextSize = typedArray.getDimension(R.styleable.TimeRulerView_trv_tickTextSize, spToPx(context, 14f))
        tickTextColor = typedArray.getColor(R.styleable.TimeRulerView_trv_tickTextColor, Color.GREEN)
        typedArray.recycle()
        updatePixelsPerMill()
        initThing()
    }

    /**
     * Reused for the baseline rectangle and for text bounds, so drawing does not allocate a Rect
     * per frame.
     */
    private val rect = Rect()
    private val tickCalendar = Calendar.getInstance()
    private val px8 = dpToPx(context, 8f)


    /**
     * Rounds up to the next whole hour in the default time zone: 10:20 gives 11:00, and an exact
     * 10:00 also gives 11:00 because an hour is added before truncating.
     */
    private fun getAfterHourlyTime(time: Long): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = time + 60 * 60 * 1000
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 根据屏幕纵坐标获取对应的时间
     * @param y Int，屏幕纵坐标
     * @param handlePadding Boolean，是否包括padding范围内的距离。
     * @return Long or null，null表示无效值
     */
    fun getCursorTime(y: Int, handlePadding: Boolean = false): Long? {
        // The view's top is taken relative to the parent RecyclerView on screen. If no
        // RecyclerView is found, the second array stays at zero and top becomes the raw screen y.
        val screenLocation = IntArray(2)
        this@RulerItemView.getLocationOnScreen(screenLocation)
        val recyclerViewLocation = IntArray(2).apply {
            findParentRecyclerView(this@RulerItemView)?.getLocationOnScreen(this)
        }
        val top = screenLocation[1] - recyclerViewLocation[1]
        val bottom = top + height
        // With handlePadding true, y must lie inside the padded content area; otherwise anywhere
        // in the view is accepted, and padding hits are clamped to the content edge.
        if (y >= top + if (handlePadding) {
                paddingTop
            } else {
                0
            } && y <= bottom - if (handlePadding) paddingBottom else 0) {
            val contentTop = top + paddingTop
            val contentBottom = bottom - paddingBottom
            val pos = if (y in contentTop..contentBottom) {
                y
            } else {
                if (y < contentTop) contentTop else contentBottom
            }
            // Example: start 10:00, end 11:00, not reverted, content from 0 to 200, y = 50. That
            // is a quarter of the span, 900000 ms, which the -1 sign turns into 10:15. A
            // zero-height content area gives NaN, which toLong makes 0, so startTimeValue is
            // returned.
            return timeModel.startTimeValue - (abs(timeModel.endTimeValue - timeModel.startTimeValue) * ((pos - contentTop).toFloat() / (contentBottom - contentTop))).toLong() * if (timeModel.isRevert) 1 else -1
        }
        return null
    }

    private fun getHeightSize(measuredHeight: Int, measureSpec: Int): Int {
        val calculateContentWidth = calculateContentWidth()
        var height = measuredHeight
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> {
                height = if (size > calculateContentWidth) {
                    size
                } else {
                    calculateContentWidth
                }
            }
            MeasureSpec.UNSPECIFIED -> {
                height = if (measuredHeight > calculateContentWidth) {
                    measuredHeight
                } else {
                    calculateContentWidth
                }
            }
            MeasureSpec.AT_MOST -> {
                height = calculateContentWidth
            }
        }
        return height
    }

    /**
     * Truncates to the start of the current hour in the default time zone: 10:20 gives 10:00.
     */
    private fun getPreHourlyTime(time: Long): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 初始化工作
     */
    private fun initThing() {
        paint.isAntiAlias = true
        paint.isDither = true
        // FILL_AND_STROKE makes strokeWidth thicken text and rectangles as well, which is why the
        // line hooks reset it to 0 afterwards.
        paint.style = Paint.Style.FILL_AND_STROKE
        if (typeface != null) {
            paint.typeface = typeface
        }
    }

    /**
     * 更新每毫秒对应的像素值参数
     */
    private fun updatePixelsPerMill() {
        // Example: keyTickSpace 160 px and keyTickTimeValue 900000 ms give about 0.000178 px/ms.
        // keyTickSpacePixel then returns to about 160, differing only by floating-point rounding.
        pixelsPerMillisecond = (keyTickSpace.toDouble() / timeModel.keyTickTimeValue)
        keyTickSpacePixel = timeModel.keyTickTimeValue * pixelsPerMillisecond
        invalidate()
    }

    /**
     * 计算Ruler实际布局的宽度或高度
     */
    fun calculateContentWidth(): Int {
        //文本宽度
        val textMaxWidth = if (showTickText) {
            // This overwrites the shared paint's text size, which is harmless because
            // onDrawKeyTickText sets tickTextSize again before measuring text.
            paint.textSize = spToPx(context, 20f)
            val metrics = paint.fontMetrics
            ceil((metrics.bottom - metrics.top).toDouble()).toInt()
        } else {
            0
        }
        // The text line height plus keyTickHeight, rounded to the nearest int by adding 0.5: 27 +
        // 16.6 gives 44.
        return (textMaxWidth + keyTickHeight).div(1).plus(0.5f).toInt()
    }

    /**
     * 查找RulerItemView的RecyclerView父布局
     * @return RecyclerView
     */
    open fun findParentRecyclerView(view: View?): RecyclerView? {

        // Walks up the parent chain and stops at the first RecyclerView, or returns null once a
        // parent is not a View, such as the view root. Passing a RecyclerView returns it.
        var parentView: View? = view
        while (parentView != null && parentView !is RecyclerView) {
            parentView = if (parentView.parent is View) {
                parentView.parent as View
            } else {
                null
            }
        }
        return parentView as RecyclerView?

    }

    fun getTopFromTsAndCursorPos(td: Int, ts: Long): Int {
        // Builds a y from the Long quotient of (startTimeValue - ts) by the range span, scales it
        // by the content height, then shifts it by paddingTop and by this view's top within its
        // parent. The result is subtracted from td. A zero span throws ArithmeticException.
        val position = ((timeModel.startTimeValue-ts)/abs(timeModel.endTimeValue-timeModel.startTimeValue)).toFloat()*(height-paddingTop-paddingBottom) + paddingTop + top
        return td -  position.toInt()
    }
    override fun onDraw(canvas: Canvas) {
        onDrawBaseline(canvas)
        if (drawTick) {
            onDrawTick(canvas)
        }
    }
    /**
     * 绘制基准线
     */
    open fun onDrawBaseline(canvas: Canvas) {
        // The strip uses baselineOutDayColor, while onDrawTickBaseline uses baselineColor.
        if (showBaseline) {
            paint.color = baselineOutDayColor
            // Anti-aliasing is off so the strip's edges land on whole pixels; it is switched back
            // on for the later hooks.
            paint.isAntiAlias = false
            //根据基准线位置进行绘制
            rect.set(baselinePosition.toInt(), 0, (baselinePosition + baselineWidth).toInt(), height)
            canvas.drawRect(rect, paint)
            paint.isAntiAlias = true
        }
    }

    /**
     * 绘制关键刻度线
     */
    open fun onDrawKeyTickLine(canvas: Canvas, x: Float, y: Float) {
        // The line runs from baselinePosition + keyTickHeight back to the baseline, so key ticks
        // stick out to the right of the strip.
        if (showTick) {
            paint.color = keyTickColor
            paint.strokeWidth = keyTickWidth
            if (orientation == LANDSCAPE) {
                // do nothing
            } else {
                //y轴控制是否在view之内，非view之内不绘制
                if (y >= 0.0f && y < height && height > 0) {
                    //根据基准线位置取x坐标值
                    canvas.drawLine(x, y, baselinePosition, y, paint)
                }
            }
            // Back to hairline stroke so later text and rectangles drawn with the shared paint are
            // not thickened.
            paint.strokeWidth = 0f
        }
    }

    /**
     * 绘制关键刻度文本
     */
    open fun onDrawKeyTickText(canvas: Canvas, x: Float, y: Float, curTime: Long) {
        if (showTickText) {
            paint.color = tickTextColor
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = tickTextSize
            val text = tickCalendar.let {
                it.timeInMillis = curTime
                // Times at exactly local midnight use simpleDateFormat4; all others use the
                // overridable onGetSimpleDateFormat.
                if (it[Calendar.HOUR_OF_DAY] == 0 && it[Calendar.MINUTE] == 0 && it[Calendar.SECOND] == 0) {
                    simpleDateFormat4.format(curTime)
                } else {
                    onGetSimpleDateFormat().format(curTime)
                }
            }

            paint.getTextBounds(text, 0, text.length, rect)
            val w = rect.width()
            val h = rect.height()
            if (orientation == LANDSCAPE) {
                // 横屏不绘制
                // do nothing
            } else {
                // x - keyTickHeight equals baselinePosition, so the label's right edge sits
                // tickToLineOffset left of the baseline. Adding h / 2 centers it vertically on the
                // tick: baseline 200, width 60 and offset 20 start the text at 120.
                if (y >= 0.0f && y < height && height > 0) {
                    canvas.drawText(
                        text, x - keyTickHeight - w - tickToLineOffset, y + h / 2,
                        paint
                    )
                }
            }
        }

    }

    /**
     * 绘制指定时间范围内所有时间刻度
     */
    open fun onDrawTick(canvas: Canvas) {
        // The range end is widened to whole hours in the direction time runs, so ticks cover the
        // full view.
        var startTimeValue = if (timeModel.isRevert) {
            getAfterHourlyTime(timeModel.startTimeValue)
        } else {
            getPreHourlyTime(timeModel.startTimeValue)
        }
        val endTimeValue = if (timeModel.isRevert) {
            getPreHourlyTime(timeModel.endTimeValue)
        } else {
            getAfterHourlyTime(timeModel.endTimeValue)
        }
        //刻度线
        var top = timeModel.startTimeValue

        // space is how far the view's start time lies past the previous key-tick boundary counted
        // from the hour. Example, not reverted: start 10:20, 15-minute key ticks. The distance
        // from 10:00 is 20 minutes, 20 % 15 = 5, so the first tick is 10:15. A zero
        // keyTickTimeValue throws ArithmeticException here.
        val space = abs(timeModel.startTimeValue - startTimeValue) % timeModel.keyTickTimeValue
        top -= space * if (timeModel.isRevert) {
            -1
        } else {
            1
        }

        //刻度值
        var time = top

        // The first key tick therefore sits above y = 0, where the bounds checks skip it, but its
        // minor ticks that fall inside the view still draw.
        var keyTickSpaceOffset = -space * pixelsPerMillisecond

        //将整个时间范围内的刻度个数
        val totalKeyTickCount = ceil((1 + abs(endTimeValue - startTimeValue) / timeModel.keyTickTimeValue).toDouble()).toInt()

        repeat(totalKeyTickCount) {

            time = top + (timeModel.keyTickTimeValue * it) * if (timeModel.isRevert) {
                -1
            } else {
                1
            }


            // 开始绘制刻度线
            //x，相对baseline
            val lineStartX = baselinePosition + keyTickHeight
            val tickStartX = baselinePosition + tickHeight

            //y,绘制的关键时间刻度
            val keyTickLineStartY = (keyTickSpacePixel * it + keyTickSpaceOffset).toInt().toFloat()

            //绘制关键刻度线
            onDrawKeyTickLine(
                canvas, lineStartX,
                keyTickLineStartY
            )

            // Each key interval is split into 4, giving three minor ticks per key tick, spaced by
            // the truncated pixel gap.
            val tickGapPixel = (keyTickSpacePixel / TICK_COUNT_AND_KEY_TICK.toFloat()).toInt().toFloat()

            // 小等分数刻度 绘制
            var tick = 1
            while (tick < TICK_COUNT_AND_KEY_TICK) {
                // y
                val tickGapY = keyTickLineStartY + tickGapPixel * tick
                // Only negative y is filtered here; onDrawTickLine drops ticks at or below the
                // view's height.
                if (tickGapY >= 0) {
                    // 绘制小刻度
                    onDrawTickLine(canvas, tickStartX, tickGapY, time)
                }
                tick++
            }
            //绘制关键刻度文本
            onDrawKeyTickText(
                canvas, lineStartX, keyTickLineStartY, time
            )
        }
    }

    /**
     * 绘制Tick基准线
     */
    open fun onDrawTickBaseline(
        canvas: Canvas, startX: Float, startY: Float, endX: Float, endY: Float
    ) {
        // Fills the given rectangle with baselineColor; nothing in this class calls it, so it
        // serves subclasses.
        if (showBaseline) {
            paint.color = baselineColor
            rect.set(startX.toInt(), startY.toInt(), endX.toInt(), endY.toInt())
            canvas.drawRect(rect, paint)
        }

    }

    /**
     * 绘制小等分刻度线
     */
    open fun onDrawTickLine(
        canvas: Canvas, x: Float,
        y: Float, tempTime: Long
    ) {
        // Minor ticks reuse the key-tick color and width and differ only in length. tempTime is
        // the enclosing key tick's time, not the minor tick's own.
        if (showTick) {
            paint.color = keyTickColor
            paint.strokeWidth = keyTickWidth

            if (orientation == LANDSCAPE) {
                // do nothing
            } else {
                //y轴控制是否在view之内，非view之内不绘制
                if (y >= 0.0f && y < height && height > 0) {
                    //根据基准线位置取x坐标值
                    canvas.drawLine(x, y, baselinePosition, y, paint)
                }
            }
            paint.strokeWidth = 0f
        }
    }


    /**
     * 获取日期格式化Formatter，可用于继承实现时分秒中英文切换等显示效果
     * @return SimpleDateFormat
     */
    open fun onGetSimpleDateFormat(): SimpleDateFormat {
        return simpleDateFormat
    }

    /**
     * The height ignores heightMeasureSpec and comes only from the time span, so a 1 h range at
     * 160 px per 15 minutes measures 640 px. The width is the default size for the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val top = timeModel.startTimeValue
        val bottom = timeModel.endTimeValue
        val height = (Math.abs(bottom - top) * pixelsPerMillisecond).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * 设置起始时间和结束时间
     */
    fun setRange(startTime: Long, endTime: Long) {
        // Only the two bounds are changed. The scale does not depend on them, and no redraw or
        // remeasure is requested here.
        this.timeModel.startTimeValue = startTime
        this.timeModel.endTimeValue = endTime
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var onCursorListener: OnCursorListener? = null

    /**
     * 状态监听
     */
    interface OnScrollListener {
        /**
         *
         * @param newState

         *  @see .STATUS_IDLE 停稳且未按压
         * @see .STATUS_DOWN 按压或刚按压下
         * @see .STATUS_SCROLL_FLING 快速滑动后的回弹
         * @see .STATUS_ZOOM 正在进行缩放
         */
        fun onScrollStateChanged(newState: Int)

        fun onScrolled(dx: Int, dy: Int)

        companion object {
            /**
             * The RecyclerView is not currently scrolling.
             */
            const val STATUS_IDLE = 0

            /**
             * The RecyclerView is currently being dragged by outside input such as user touch input.
             */
            const val STATUS_DOWN = 1

            /**
             * The RecyclerView is currently animating to a final position while not under
             * outside control.
             */
            const val STATUS_SCROLL = 2

            const val STATUS_SCROLL_FLING = 3

            /**
             *  @see RecyclerView.SCROLL_STATE_IDLE
             * @see RecyclerView.SCROLL_STATE_DRAGGING
             * @see RecyclerView.SCROLL_STATE_SETTLING
             */
            const val STATUS_ZOOM = 4
        }
    }

    interface OnCursorListener {
        fun onProgressChanged(progress: Long)
    }

    companion object {

        /**
         * 横屏
         */
        const val LANDSCAPE = 0
        /**
         * 竖屏
         */
        const val PORTRAIT = 1

        /**
         * 每个大刻度之间的小刻度等分数
         */
        private const val TICK_COUNT_AND_KEY_TICK = 4
        /**
         * The view's class name, available as a log tag.
         */
        val TAG = RulerItemView::class.java.simpleName
    }

    /**
     * Restricts orientation to LANDSCAPE or PORTRAIT; in LANDSCAPE the tick and label hooks draw
     * nothing.
     */
    @IntDef(LANDSCAPE, PORTRAIT)
    internal annotation class OrientationDef
}
