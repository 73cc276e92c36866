/*
 * Draws a ruler cursor: a time label, a small rounded triangle marker and a horizontal line, all
 * placed at the vertical position cursorLinePosition. Styling comes from EventRulerView
 * attributes, read once in init into fields and a single shared Paint. onDraw hands off to
 * onDrawCursor, which changes the Paint's color, alignment and cap between draws, so each draw
 * step must set what it needs before drawing. Setting cursorTimeValue triggers a redraw, which
 * reformats the label.
 */
package com.drabevan.module.camera.widget.eventruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.utils.spToPx
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import kotlin.math.ceil

class CursorLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var cursorTextColor: Int = 0
    var cursorTextSize: Float = 0f
    var cursorLineColor: Int = 0
    var cursorLinePosition: Float = 0f
    private var cursorLineWidth: Float = 0f
    private var cursorLineOffsetStart: Float = 0f
    var cursorTextOffset: Float = 0f
    private var bgPadding: Float = 0f

    private val rect = Rect()
    /**
     * Only this property calls invalidate; changing the other public vars takes effect on the next
     * redraw from some other cause.
     */
    var cursorTimeValue: Long = 0L
        set(value) {
            field = value
            invalidate()
        }

    private var paint: Paint = Paint()
    private var trianglePath: Path = Path()
    /**
     * The triangle's bounds are in unscaled path units; they are computed once in init and used to
     * position the triangle on every draw.
     */
    private val trianglePathBounds: RectF
    private var dpScale = 0f //dp计算比例系数
    /**
     * The pixel width of the line segment drawn past cursorLineOffsetStart.
     */
    private var baseLineWidth: Int = 0

    init {
        //游标三角形
        trianglePath.moveTo(3.46667f, 2.6f)
        trianglePath.lineTo(0.8f, 0.6f)
        trianglePath.cubicTo(0.470382f, 0.352786f, 0.0f, 0.587977f, 0.0f, 1.0f)
        trianglePath.lineTo(0.0f, 5.0f)
        trianglePath.cubicTo(0.0f, 5.41202f, 0.470382f, 5.64721f, 0.8f, 5.4f)
        trianglePath.lineTo(3.46667f, 3.4f)
        trianglePath.cubicTo(3.73333f, 3.2f, 3.73333f, 2.8f, 3.46667f, 2.6f)
        trianglePath.close()
        trianglePathBounds = RectF()
        trianglePath.computeBounds(trianglePathBounds, true)
        context.obtainStyledAttributes(attrs, R.styleable.EventRulerView).apply {
            cursorTextColor = getColor(
                R.styleable.EventRulerView_erv_cursorTextColor,
                Color.WHITE
            )
            cursorTextSize = getDimension(
                R.styleable.EventRulerView_erv_cursorTextSize,
                spToPx(context, 14f)
            )
            cursorLineColor = getColor(
                R.styleable.EventRulerView_erv_cursorLineColor,
                Color.YELLOW
            )
            cursorLinePosition = getDimension(
                R.styleable.EventRulerView_erv_cursorLinePosition,
                dpToPx(context, 70f)
            )
            cursorLineWidth = getDimension(
                R.styleable.EventRulerView_erv_cursorLineWidth,
                dpToPx(context, 1f)
            )
            cursorLineOffsetStart = getDimension(
                R.styleable.EventRulerView_erv_cursorLineOffsetStart,
                dpToPx(context, 20f)
            )
            cursorTextOffset = getDimension(
                R.styleable.EventRulerView_erv_cursorTextOffset,
                dpToPx(context, 25f)
            )
            recycle()
        }
        bgPadding = context.resources.getDimension(R.dimen.px3)
        paint.isAntiAlias = true
        // The text size is copied into the paint only here, so later assignments to cursorTextSize
        // do not change the drawn label.
        paint.textSize = cursorTextSize
        // With a monospace font every digit has the same width, so the label width stays the same
        // as the time changes.
        paint.typeface = Typeface.MONOSPACE
        paint.style = Paint.Style.FILL
        dpScale = context.resources.displayMetrics.density
        baseLineWidth = resources.getDimensionPixelSize(R.dimen.event_ruler_item_width)

    }

    private fun onDrawCursor(canvas: Canvas) {
        val textCursor = simpleDateFormat2.format(cursorTimeValue)
        paint.getTextBounds(textCursor, 0, textCursor.length, rect)

        //将文字坐标由左下角调整至正中心
        val txtX = (cursorLineOffsetStart - (rect.width() / 2) - cursorTextOffset).toInt()
        val txtY = (cursorLinePosition + (rect.height() / 2)).toInt()
        paint.textAlign = Paint.Align.CENTER
        paint.color = cursorTextColor
        canvas.drawText(textCursor, txtX.toFloat(), txtY.toFloat(), paint)

        // The triangle (FILL style) and the line share this color; strokeWidth only affects
        // drawLine.
        paint.color = cursorLineColor
        paint.strokeWidth = cursorLineWidth

        // save/restore keeps the translate and scale local to the triangle, so the line below is
        // drawn in plain pixel coordinates.
        canvas.save()
        //move the triangle to the left of the line start, vertically centered on the line
        canvas.translate(
            cursorLineOffsetStart - ceil(trianglePathBounds.width().toDouble())
                .toFloat() * dpScale - 3 * dpScale,
            cursorLinePosition - (ceil(trianglePathBounds.height().toDouble())
                .toFloat() / 2f * dpScale)
        )
        // The path is defined in dp-sized units, so scaling by density turns it into pixels; a
        // rounded width of 4 at density 2 puts the triangle 4·2+3·2 = 14 px left of
        // cursorLineOffsetStart.
        canvas.scale(dpScale, dpScale)
        canvas.drawPath(trianglePath, paint)
        canvas.restore()

        //横线
        paint.strokeCap = Paint.Cap.ROUND
        val lineGapScale = 2f //间隔比例系数, 2dp
        // The line extends 2 dp past both ends of baseLineWidth; at density 2 it runs from
        // offset−4 to offset+baseLineWidth+4 px, with round caps.
        canvas.drawLine(
            cursorLineOffsetStart - lineGapScale * dpScale,
            cursorLinePosition,
            cursorLineOffsetStart + baseLineWidth + lineGapScale * dpScale,
            cursorLinePosition,
            paint
        )

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawCursor(canvas)
    }

    /**
     * getDefaultSize returns the spec size for AT_MOST and EXACTLY, so wrap_content fills the
     * space the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = View.getDefaultSize(suggestedMinimumWidth, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
