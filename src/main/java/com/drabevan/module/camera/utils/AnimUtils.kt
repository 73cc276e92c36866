/*
 * Draws a short tap-feedback circle centred on a touch point inside a FrameLayout. Any previous
 * indicator is removed first, and a new one is added only if the gesture's start and end points
 * lie within a small box, so drags produce no circle. The circle plays five staged animations
 * together and removes itself from the parent when they finish.
 */
package com.drabevan.module.camera.utils

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import com.drabevan.module.camera.R

import kotlin.math.max
import kotlin.math.min

object AnimUtils {
    /**
     * 播放选中区域的动画效果
     */
    fun playSelectAreaAnim(parent: FrameLayout, e: MotionEvent,
                           start: PointF, end: PointF) {
        // Looked up by its fixed id, so at most one indicator exists per parent and repeated taps
        // restart the effect.
        val lastView = parent.findViewById<ImageView>(R.id.lm_camera_indicator)
        lastView?.run {
            clearAnimation()
            parent.removeView(this)
        }
        val context = parent.context
        val rect = RectF(
            min(start.x, end.x),
            min(start.y, end.y),
            max(start.x, end.x),
            max(start.y, end.y),
        )
        // A gesture counts as a tap only if both sides of its box are under 10 units. For example,
        // start (100,100) and end (104,120) give a height of 20, so no circle is drawn. The old
        // indicator is still removed even then.
        if (rect.width() >= 10 || rect.height() >= 10) {
            return
        }
        val circle = ImageView(context).apply {
            setId(R.id.lm_camera_indicator)
            setImageResource(R.drawable.lm_camera_click_anim)
        }
        // Both width and height use this dimension, so the circle is square.
        val size = context.resources.getDimensionPixelSize(R.dimen.px70)
        // Start offsets in milliseconds: fade in at 0, shrink at 50, expand at 250, scale again at
        // 450 and fade out at 650, so the stages play one after another inside a single set.
        val darkFadeInDuration = 0L
        val darkScaleDuration = 50L
        val darkSmallDuration = 250L
        val darkScaleNormalDuration = 450L
        val darkFadeOutDuration = 650L

        val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.lm_camera_click_select_area_fade_in)
        fadeInAnim.startOffset = darkFadeInDuration

        val scaleDownAnim = AnimationUtils.loadAnimation(context, R.anim.lm_camera_click_select_area_scale)
        scaleDownAnim.startOffset = darkScaleDuration

        val smallAnim = AnimationUtils.loadAnimation(context, R.anim.lm_camera_click_select_area_expand)
        smallAnim.startOffset = darkSmallDuration

        val scaleNormalAnim = AnimationUtils.loadAnimation(context, R.anim.lm_camera_click_select_area_scale)
        scaleNormalAnim.startOffset = darkScaleNormalDuration

        val fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.lm_camera_click_select_area_fade_out)
        fadeOutAnim.startOffset = darkFadeOutDuration

        // false lets each loaded animation keep its own interpolator instead of sharing one.
        val animationSet = AnimationSet(false).apply {
            addAnimation(fadeInAnim)
            addAnimation(scaleDownAnim)
            addAnimation(smallAnim)
            addAnimation(scaleNormalAnim)
            addAnimation(fadeOutAnim)

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // Removes the circle once the whole set ends, so it does not stay on screen.
                override fun onAnimationEnd(animation: Animation?) {
                    parent.removeView(circle)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        // Offsets the margins by half the size so the circle's centre lands on the touch point.
        parent.addView(circle, FrameLayout.LayoutParams(size, size).apply {
            marginStart = e.x.toInt() - size / 2
            topMargin = e.y.toInt() - size / 2
        })
        circle.startAnimation(animationSet)
    }
}
