/*
 * Shows a rounded, translucent banner with a countdown message and a cancel button, faded in and
 * out by one alpha animator. The view starts transparent and GONE; callers call show, then
 * updateCountdown as the count changes, then hide. A click on the cancel button is passed on to
 * onCancelClickListener. show and hide each cancel the running fade and start from the current
 * alpha, so switching mid-fade reverses smoothly instead of jumping. cleanup drops the animator
 * and the listener.
 */
package com.drabevan.module.camera.autopause

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.drabevan.module.camera.R

/**
 * 自动暂停倒计时提示视图
 * 显示"3秒后将暂停播放"和"取消"按钮
 */
class AutoPauseCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val countdownTextView: TextView

    private val cancelButton: TextView

    /**
     * Holds the current fade; show and hide replace it, so at most one fade drives alpha at a
     * time.
     */
    private var fadeAnimator: ValueAnimator? = null

    /**
     * Called from the cancel button's click; while null, clicks do nothing.
     */
    var onCancelClickListener: (() -> Unit)? = null



    init {
        // 设置背景：黑色透明，圆角8px
        background = createBackgroundDrawable()

        // 增加内边距
        val paddingH = resources.getDimensionPixelSize(R.dimen.px16)
        val paddingV = resources.getDimensionPixelSize(R.dimen.px12)
        setPadding(paddingH, paddingV, paddingH, paddingV)

        // 创建倒计时文字
        countdownTextView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px14))
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // 创建取消按钮
        cancelButton = TextView(context).apply {
            text = "取消"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px12))
            setTextColor(Color.parseColor("#0C061C")) // 深色文字
            gravity = Gravity.CENTER
            // 增加按钮内边距
            val btnPadH = resources.getDimensionPixelSize(R.dimen.px16)
            val btnPadV = resources.getDimensionPixelSize(R.dimen.px6)
            setPadding(btnPadH, btnPadV, btnPadH, btnPadV)
            // 按钮背景：白色透明，圆角19px
            background = createButtonBackground()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            // Reads the listener at click time, so a listener set or cleared after construction
            // still takes effect.
            setOnClickListener {
                onCancelClickListener?.invoke()
            }
        }

        // 添加子视图
        addView(countdownTextView)
        addView(cancelButton)

        // 初始隐藏
        alpha = 0f
        // show must set VISIBLE before fading in, since a GONE view is neither laid out nor drawn.
        visibility = GONE
    }

    /**
     * 创建背景 Drawable
     */
    private fun createBackgroundDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor("#99000000")) // 透明度 60%
            cornerRadius = resources.getDimension(R.dimen.px8)
        }
    }

    /**
     * 创建按钮背景 Drawable
     */
    private fun createButtonBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor("#CCFFFFFF")) // 80% 白色
            cornerRadius = resources.getDimension(R.dimen.px19)
        }
    }

    /**
     * 更新倒计时文字
     */
    fun updateCountdown(seconds: Int) {
        countdownTextView.text = "${seconds}秒后将暂停播放"
    }

    /**
     * 显示提示
     */
    fun show(seconds: Int) {
        updateCountdown(seconds)
        visibility = VISIBLE

        fadeAnimator?.cancel()
        // Starting from the current alpha, e.g. 0.4 partway through a fade-out, means this fade
        // covers only 0.4 to 1 over the full 300 ms.
        fadeAnimator = ValueAnimator.ofFloat(alpha, 1f).apply {
            duration = 300
            interpolator = android.view.animation.DecelerateInterpolator()
            addUpdateListener { animator ->
                alpha = animator.animatedValue as Float
            }
            start()
        }
    }

    /**
     * 隐藏提示
     */
    fun hide(onComplete: (() -> Unit)? = null) {
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofFloat(alpha, 0f).apply {
            duration = 300
            interpolator = android.view.animation.DecelerateInterpolator()
            addUpdateListener { animator ->
                alpha = animator.animatedValue as Float
                // A full fade reaches exactly 0f on its last frame, so the view becomes GONE and
                // onComplete runs only after the fade ends; a fade cancelled earlier by show or
                // cleanup does neither.
                if (animator.animatedValue as Float == 0f) {
                    visibility = GONE
                    onComplete?.invoke()
                }
            }
            start()
        }
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // Cancelling stops further update callbacks, so a pending hide never sets GONE or calls
        // its onComplete after cleanup.
        fadeAnimator?.cancel()
        fadeAnimator = null
        onCancelClickListener = null
    }
}
