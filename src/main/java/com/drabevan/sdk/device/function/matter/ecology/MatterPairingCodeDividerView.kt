/*
 * Draws a ticket-style divider. It fills the view with white, draws a filled light-grey circle
 * centred on each side edge at half height, and draws a dashed horizontal line between them. Each
 * circle is centred on the edge, so only its inner half falls inside the view and shows as a
 * notch. onDraw must draw the background first, because drawing it later would cover the circles
 * and the line. The sizes are converted from dp once, when the view is created.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.DisplayUtils2

class MatterPairingCodeDividerView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    val circylePaint: Paint
    /**
     * The radius is 10dp in pixels. It also sets how far the dashed line stays from each edge.
     */
    val CIRCLE_RADIUS = DisplayUtils2.dpToPx(10f)
    val SPLITE_LINE_START_PADDING = DisplayUtils2.dpToPx(16f)
    val splitLinePaint: Paint

    init {
        circylePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circylePaint.color = Color.parseColor("#F5F6F7")
        circylePaint.style = Paint.Style.FILL
        splitLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        splitLinePaint.color = Color.parseColor("#F5F6F7")
        splitLinePaint.style = Paint.Style.STROKE
        // The stroke width and the 8-on, 8-off dash lengths are raw pixels, so they do not scale
        // with screen density as the radius does.
        splitLinePaint.strokeWidth = 6f
        splitLinePaint.pathEffect= DashPathEffect(floatArrayOf(8f, 8f), 0f)
    }

    private fun drawBackground(canvas: Canvas?) {
        canvas?.drawColor(Color.parseColor(COLOR_BG))
    }

    private fun drawLeftCircle(canvas: Canvas?) {
        canvas?.save()
        // The centre is at x = 0, so only the right half of the circle is inside the view.
        canvas?.drawCircle(0f, measuredHeight / 2f, CIRCLE_RADIUS.toFloat(), circylePaint)
        canvas?.restore()
    }

    private fun drawRightCircle(canvas: Canvas?) {
        canvas?.save()
        // The translate moves the origin to the right edge, so x = 0 lands at measuredWidth. The
        // restore undoes it before the line is drawn.
        canvas?.translate(measuredWidth.toFloat(), 0f)
        canvas?.drawCircle(0f, measuredHeight / 2f, CIRCLE_RADIUS.toFloat(), circylePaint)
        canvas?.restore()
    }

    private fun drawSplitLine(canvas: Canvas?) {
        canvas?.save()
        // Example: at 3x density, width 300px, radius 30px and padding 48px, the line runs from x
        // = 78 to x = 222 at half height.
        canvas?.drawLine(
            CIRCLE_RADIUS.toFloat() + SPLITE_LINE_START_PADDING,
            measuredHeight / 2f,
            (measuredWidth - CIRCLE_RADIUS - SPLITE_LINE_START_PADDING).toFloat(),
            measuredHeight / 2f,
            splitLinePaint
        )
        canvas?.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background comes first so the circles and line are painted over it.
        drawBackground(canvas)
        drawLeftCircle(canvas)
        drawRightCircle(canvas)
        drawSplitLine(canvas)
    }

    companion object {
        const val COLOR_BG = "#ffffff"
    }
}
