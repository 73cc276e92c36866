package com.drabevan.moudle.access.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Step indicator of the Matter pairing page: a row of circles joined by lines; the steps up to
 * the current one are drawn done. The Matter page walks steps 0 to 3, so it has four steps.
 */
class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var stepCount = 4

    var currentStep = 0
        private set

    private var progress = 1f
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3A8AF6") }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D8D8D8") }

    /**
     * Moves to step (0-based, clamped to the steps there are); with animate the new step fills in.
     */
    fun go(step: Int, animate: Boolean) {
        currentStep = step.coerceIn(0, stepCount - 1)
        if (animate) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
            }.start()
        } else {
            progress = 1f
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = resolveSize((resources.displayMetrics.density * 24).toInt(), heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepCount <= 0 || width == 0) return
        val radius = height / 4f
        val cy = height / 2f
        val gap = if (stepCount > 1) (width - 2 * radius) / (stepCount - 1) else 0f
        for (i in 0 until stepCount) {
            val cx = radius + i * gap
            if (i > 0) {
                val paint = if (i <= currentStep) donePaint else todoPaint
                val start = cx - gap + radius
                val end = if (i == currentStep) start + (cx - radius - start) * progress else cx - radius
                canvas.drawRect(start, cy - radius / 4, end, cy + radius / 4, paint)
            }
            canvas.drawCircle(cx, cy, radius, if (i <= currentStep) donePaint else todoPaint)
        }
    }
}
