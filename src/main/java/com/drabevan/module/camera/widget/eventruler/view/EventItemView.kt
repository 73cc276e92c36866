package com.drabevan.module.camera.widget.eventruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.drabevan.module.camera.R

/**
 * An event row of the event ruler: a bar in the event's colour beside the baseline, over the
 * event's whole span. Unlike a timeline segment its height is fixed (event_item_height), the span
 * filling the room between the top and bottom padding (event_top_bottom_padding), so the ruler's
 * cursor reads a time from it as from any other row.
 */
class EventItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RulerItemView(context, attrs, defStyleAttr) {

    private val itemHeight = resources.getDimensionPixelSize(R.dimen.event_item_height)
    private val barPadding = resources.getDimensionPixelSize(R.dimen.event_top_bottom_padding)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val barRect = RectF()

    @ColorInt
    private var color: Int = Color.WHITE

    init {
        drawTick = false
        setPadding(paddingLeft, barPadding, paddingRight, barPadding)
    }

    /** Sets the bar's colour (the event type's colour) and redraws. */
    fun setColor(@ColorInt color: Int) {
        if (this.color != color) {
            this.color = color
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), itemHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // The baseline runs through the padding too, so the ruler's line stays unbroken.
        onDrawBaseline(canvas)
        val barWidth = baselineWidth * 4
        barRect.set(
            baselinePosition - barWidth / 2 + baselineWidth / 2,
            paddingTop.toFloat(),
            baselinePosition + barWidth / 2 + baselineWidth / 2,
            (height - paddingBottom).toFloat()
        )
        barPaint.color = color
        canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, barPaint)
    }
}
