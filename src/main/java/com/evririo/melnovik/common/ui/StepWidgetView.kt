/*
 * A horizontal step indicator draws a baseline with one label and one tick per title, evenly
 * spaced, plus a filled circle at the current step. onMeasure fixes the track ends and the
 * baseline height. onDraw derives the spacing from those ends and the number of titles. Touches
 * are rounded to the nearest step and stored through setProgress. When the finger lifts or the
 * gesture is cancelled, the stored step is reported to the click listener.
 */
package com.evririo.melnovik.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.foundation.R
import java.math.BigDecimal
import java.math.RoundingMode

class StepWidgetView @JvmOverloads constructor(
    context: Context?,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The paint is built lazily, on first draw, so it takes the colors and text size that init has
     * already read from the XML attributes.
     */
    private val proPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = proColor
        }
    }
    private val bgPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            color = bgColor
            textSize = mTextSize.toFloat()
        }
    }

    private var proColor = Color.parseColor("#7096E5")
    private var bgColor = Color.parseColor("#999999")
    private var startX = 0f
    private var stopX = 0f
    private var bgCenterY = 0f

    private var proStep = 0
    private var maxStep = 0

    private var titles = arrayOf("提交", "接单", "取件", "配送", "完成")

    private var mTextSize = 0
    private var textPadding = 0f
    private var scaleHeight = 0f
    private var bgRadius = 0f
    private var interval = 0

    private var clickListener: ((index: Int) -> Unit)? = null

    init {
        // This runs after the field initializers above, so the XML values replace those defaults.
        // An attribute that is absent becomes 0, which is transparent for a color.
        init()
    }

    /**
     * 绘制线和文字
     */
    private fun drawBg(canvas: Canvas) {
        canvas.drawLine(startX, bgCenterY, stopX, bgCenterY, bgPaint)
        for (i in 0 until maxStep) {
            // The circle's position depends only on proStep, not on i.
            canvas.drawCircle(startX + proStep * interval, bgCenterY, bgRadius, proPaint)
            // With a centered text align, each label is centered under its step. It is offset
            // downward by textPadding, and the tick rises by scaleHeight.
            canvas.drawText(titles[i], startX + interval * i, bgCenterY + textPadding, bgPaint)
            canvas.drawLine(
                startX + i * interval,
                bgCenterY,
                startX + interval * i,
                bgCenterY - scaleHeight,
                bgPaint
            )
        }
    }

    fun clickListener(clickListener: (index: Int) -> Unit) {
        this.clickListener = clickListener
    }

    fun init() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.stepView)
        bgColor = typedArray.getColor(R.styleable.stepView_bgColor, 0)
        proColor = typedArray.getColor(R.styleable.stepView_proColor, 0)
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.stepView_text_size, 0)
        textPadding = typedArray.getDimension(R.styleable.stepView_textPadding, 0f)
        scaleHeight = typedArray.getDimension(R.styleable.stepView_scaleHeight, 0f)
        bgRadius = typedArray.getDimension(R.styleable.stepView_bgRadius, 0f)
        typedArray.recycle()
        maxStep = titles.size
    }

    override fun onDraw(canvas: Canvas) {
        // The spacing is truncated to whole pixels. A track 400 pixels wide with five titles gives
        // 100 per step.
        interval = ((stopX - startX) / (maxStep - 1)).toInt()
        drawBg(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取模式和宽 高
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Without an exact spec, the width falls back to 0 and the height falls back to a
        // dimension resource.
        val widthSize = if (widthMode == MeasureSpec.EXACTLY) (MeasureSpec.getSize(
            widthMeasureSpec
        ) - paddingLeft - paddingRight) else 0
        val heightSize = if (heightMode == MeasureSpec.EXACTLY) (MeasureSpec.getSize(
            heightMeasureSpec
        ) - paddingTop - paddingBottom) else resources.getDimensionPixelOffset(R.dimen.px88)
        startX = paddingLeft + bgRadius
        stopX = widthSize - bgRadius
        // The baseline sits at 40% of the height, leaving room below it for the labels.
        bgCenterY = heightSize * 0.4f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            Logs.d(
                event.action, "move :" + BigDecimal(((event.x - startX) / interval).toDouble()).setScale(
                    0,
                    RoundingMode.HALF_UP
                ).toInt()
            )
            // For example, with startX 20 and interval 100, a touch at x 170 gives 1.5, which
            // rounds half-up to step 2. Results outside the title range are rejected by
            // setProgress.
            setProgress(BigDecimal(((event.x - startX) / interval).toDouble()).setScale(0, RoundingMode.HALF_UP).toInt())
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            Logs.d(
                event.action, "move :" + BigDecimal(((event.x - startX) / interval).toDouble()).setScale(
                    0,
                    RoundingMode.HALF_UP
                ).toInt()
            )
            setProgress(BigDecimal(((event.x - startX) / interval).toDouble()).setScale(0, RoundingMode.HALF_UP).toInt())
        } else if ((event != null && event.action == MotionEvent.ACTION_UP) || (event != null && event.action == MotionEvent.ACTION_CANCEL)) {
            Logs.d(event!!.action, "index:" + proStep)
            clickListener?.invoke(proStep)
        }
        // Returning true for every event keeps the move and up events coming after the down event.
        return true
    }

    fun setProgress(progress: Int) {
        // Only indices 0 through titles.size − 1 are accepted. Any other value is logged and
        // leaves the current step unchanged.
        if (progress < 0 || progress >= titles.size) {
            Log.e("setProgress", "progress not in range")
        } else {
            proStep = progress
            //刷新布局
            invalidate()
        }
    }

    fun setTitles(titles: Array<String>) {
        this.titles = titles
        // Changing the count alters the spacing on the next draw, since onDraw recomputes it from
        // maxStep.
        this.maxStep = titles.size
    }

}
