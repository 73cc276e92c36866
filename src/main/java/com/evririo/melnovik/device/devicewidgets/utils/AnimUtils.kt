/*
 * Helpers for device widget views: they set enabled state and opacity, attach touch listeners that
 * give press feedback, run alpha and rotation animations, and trigger a short vibration. The touch
 * listeners return false, so the view's own click handling still runs after the feedback. The
 * looping rotation keeps its ObjectAnimator in the view's tag, and stopLoopAnim reads it back from
 * there to cancel it. As a result, startRotationLoopAnim overwrites whatever the tag held before.
 */
package com.evririo.melnovik.device.devicewidgets.utils

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.ImageViewUtils

class AnimUtils {

    companion object {

        /**
         *  disable view according to the widget bean
         */
        fun disableView(view: View, bean: BaseWidgetBean) {
            // A disabled widget is dimmed to 30% opacity and stops taking input, while an enabled
            // one returns to full opacity.
            if (bean.isDisabled) {
                enableView(view, false)
                view.alpha = 0.3f
            } else {
                enableView(view, true)
                view.alpha = 1.0f
            }
        }

        /**
         *  disable view
         */
        fun disableView(view: View, disabledCheck: Boolean) {
            // This applies the same dimming rule as the bean overload, driven by a plain flag.
            if (disabledCheck) {
                enableView(view, false)
                view.alpha = 0.3f
            } else {
                enableView(view, true)
                view.alpha = 1.0f
            }
        }

        /**
         * clear button feedback
         */
        fun buttonClearClick(view: ImageView) {
            // Removing the listener ends the feedback set up by buttonFeedback or
            // buttonHighlightFeedback.
            view.setOnTouchListener(null)
        }

        /**
         * button click feedback
         */
        @SuppressLint("ClickableViewAccessibility")
        fun buttonFeedback(view: View) {
            // The animation starts only on finger release. Returning false leaves the event
            // unconsumed, so the view's own press and click handling still run.
            view.setOnTouchListener { v, event ->
                when(event.action) {
                    MotionEvent.ACTION_UP -> {
                        startFeedbackAnim(view)
                    }
                }
                return@setOnTouchListener false
            }
        }

        /**
         * button click feedback
         */
        fun buttonHighlightFeedback(view: ImageView, releaseIconUrl: String?, pressIconUrl: String?) {
            // The icon swaps while pressed. CANCEL is handled as well, so the release icon comes
            // back when the gesture is taken away without an UP event.
            view.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 设置高亮模式
                        ImageViewUtils.setIconImage(view, pressIconUrl)
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // 还原原本的模式
                        ImageViewUtils.setIconImage(view, releaseIconUrl)
                    }
                }
                return@setOnTouchListener false
            }
        }

        fun enableView(view: View, enableCheck: Boolean) {
            view.isEnabled = enableCheck
        }

        fun startFeedbackAnim(view: View) {
            //新建一个alpha动画
            val aa = AlphaAnimation(1f, 0.3f)
            //设置动画时间
            aa.duration = 200L
            aa.repeatCount = 1
            aa.repeatMode = Animation.REVERSE
            //给指定view控件添加动画
            view.startAnimation(aa)
        }

        fun startRotateAnim(view: View, animDuration: Long, loopCount: Int, clearOnFinish: Boolean) {
            //判断控件是否初始化完成
            if (view.width == 0 || view.height == 0) {
                return
            }
            //设置旋转动画
            val animation = RotateAnimation(
                0F,
                360F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            animation.duration = animDuration
            //设置匀速旋转
            animation.interpolator = LinearInterpolator()
            //设置动画的重复次数
            animation.repeatCount = loopCount
            animation.repeatMode = Animation.RESTART
            //设置开始动画
            view.startAnimation(animation)
        }

        fun startRotationLoopAnim(view: View, duration: Long, startAngle: Float, endAngle: Float) {
            // Any loop already stored in the tag is cancelled first, so two animators never drive
            // the same view's rotation.
            stopLoopAnim(view)
            val oa = ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle)
            oa.interpolator = LinearInterpolator()
            oa.repeatCount = ObjectAnimator.INFINITE
            oa.repeatMode = ObjectAnimator.RESTART
            oa.duration = duration
            // Auto-cancel also stops any other running ObjectAnimator with the same target and
            // property when this one starts.
            oa.setAutoCancel(true)
            oa.start()
            // The tag stores the animator so stopLoopAnim can reach it later.
            view.tag = oa
        }

        fun stopLoopAnim(view: View) {
            // A tag holding anything other than an ObjectAnimator casts to null, and then nothing
            // is cancelled.
            val animator = (view.tag as? ObjectAnimator?)
            animator?.cancel()

        }

        fun vibratorFeedback() {
            // If getApp returns null there is no service and no vibration. Otherwise the device
            // gives a 100 ms pulse.
            val vibrator = LumiConfigWrapper.getApp()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(100)
        }
    }
}
