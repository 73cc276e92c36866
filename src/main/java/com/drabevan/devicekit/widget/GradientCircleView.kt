/*
 * Draws three concentric circles sharing one radial gradient, growing from the centre as a looping
 * animator moves a scale from 0 to 1 every three seconds. The update listener stores that scale
 * and invalidates, so onDraw reads it; attaching starts the loop and detaching cancels it.
 */
package com.drabevan.devicekit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

class GradientCircleView (context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint: Paint = Paint()
    private val colors: IntArray by lazy {
        intArrayOf(
            Color.parseColor("#C9D7FF"),
            Color.parseColor("#7DA1FF"),
            Color.parseColor("#6B94FF")
        )
    }

    /**
     * Lazy, so width and height are first read during drawing; the gradient keeps that first size
     * even if the view is later resized.
     */
    private val shader: RadialGradient by lazy {
        RadialGradient(
            width / 2f,
            height / 2f,
            width / 2f,
            colors,
            floatArrayOf(0f, 0.5f, 1f), // 单独控制每一段
            Shader.TileMode.CLAMP
        )
    }

    private var scale = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 3000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            scale = animation.animatedValue as Float
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each pass draws a larger circle over the last; with scale 0.6 on a 300x200 view the
        // radii are 20, 40 and 60.
        for (i in 1..3) {
            val radius = min(width, height) / 2f * scale * i / 3f
            paint.shader = shader
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }

    fun startAnimation() {
        animator.start()
    }

    fun stopAnimation() {
        animator.end()
    }
}
