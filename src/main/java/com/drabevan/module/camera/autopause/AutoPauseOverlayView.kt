/*
 * Builds a full-screen dimmed overlay in code and starts it hidden at alpha 0. The overlay stacks
 * a bold title, a hint, a continue button and a daily opt-out checkbox. The host sets callback,
 * then calls show() and hide() to fade it in and out. Both share one ValueAnimator field, so a new
 * fade cancels the running one and starts from the current alpha. Tapping the button reads the
 * checkbox, reports its state through onContinuePlaying and fades out; taps elsewhere on the
 * overlay go to onOutsideClicked. cleanup() stops the fade and drops the callback and checkbox
 * references.
 */
package com.drabevan.module.camera.autopause

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabevan.module.camera.R

/**
 * 自动暂停覆盖层 UI 控制器
 * 职责：
 * 1. 创建和管理覆盖层 UI
 * 2. 提供显示/隐藏方法
 * 3. 处理用户交互回调
 *
 * 设计原则：
 * - 瘦身设计：只负责 UI，不包含业务逻辑
 */
class AutoPauseOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 回调接口
     */
    interface Callback {
        /**
         * 点击非按钮区域
         */
        fun onOutsideClicked() {}

        /**
         * 用户点击"继续播放"
         * @param disableToday true表示勾选了今日不再自动暂停
         */
        fun onContinuePlaying(disableToday: Boolean)
    }

    // 回调
    var callback: Callback? = null

    // UI 组件
    private var disableTodayCheckBox: CheckBox? = null

    // 动画管理
    private var fadeAnimator: ValueAnimator? = null

    init {
        setupView()
    }

    /**
     * 设置视图
     */
    private fun setupView() {
        // 设置布局参数
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // 半透明黑色背景
        setBackgroundColor(Color.parseColor("#99000000"))

        // 点击外层时通知回调
        isClickable = true
        isFocusable = true
        // The overlay is clickable, so touches do not pass through to views beneath it. The button
        // and the checkbox consume their own clicks, so only taps on the title, the hint or the
        // dimmed background reach this listener.
        setOnClickListener {
            callback?.onOutsideClicked()
        }

        // 添加子视图
        addView(createTitleView())
        addView(createHintView())
        addView(createContinueButton())
        // The checkbox is kept in a field so handleContinuePlaying can read its checked state when
        // the button is tapped.
        addView(createCheckBox().also { disableTodayCheckBox = it })

        // 初始状态：隐藏
        alpha = 0f
        // GONE together with alpha 0 means the first show() fades in from fully transparent.
        visibility = GONE
    }

    /**
     * 创建标题 TextView
     */
    private fun createTitleView(): TextView {
        return TextView(context).apply {
            text = "已暂停播放"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px13))
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setTypeface(typeface, Typeface.BOLD)
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.px4)
            }
        }
    }

    /**
     * 创建提示文本 TextView
     */
    private fun createHintView(): TextView {
        return TextView(context).apply {
            text = "为节约电量，连续查看实时画面3分钟时自动暂停"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px11))
            setTextColor(0xCCFFFFFF.toInt())
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.px20)
            }
        }
    }

    /**
     * 创建"继续播放"按钮
     */
    private fun createContinueButton(): TextView {
        return TextView(context).apply {
            text = "继续播放"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px12))
            setTextColor(0xFF0C061C.toInt())
            gravity = Gravity.CENTER
            background = createButtonBackground()
            val padding = resources.getDimensionPixelSize(R.dimen.px20)
            val paddingVertical = resources.getDimensionPixelSize(R.dimen.px8)
            setPadding(padding, paddingVertical, padding, paddingVertical)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setOnClickListener {
                handleContinuePlaying()
            }
        }
    }

    /**
     * 创建"今日不再自动暂停"复选框
     */
    private fun createCheckBox(): CheckBox {
        return CheckBox(context).apply {
            text = "今日不再自动暂停"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px14))
            setTextColor(0xCCFFFFFF.toInt())
            // 设置自定义图标
            buttonDrawable = createCheckDrawable()
            // 增大图标和文本的间距
            val extraPadding = resources.getDimensionPixelSize(R.dimen.px4)
            // Starts from the CheckBox's existing padding, so only the left side grows, by px4.
            setPadding(
                paddingLeft + extraPadding,
                paddingTop,
                paddingRight,
                paddingBottom
            )
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL  // 居中显示
                topMargin = resources.getDimensionPixelSize(R.dimen.px20)
            }
        }
    }

    /**
     * 创建选中/未选中状态的 Drawable
     */
    private fun createCheckDrawable(): StateListDrawable {
        // 选中和未选中图标资源
        val checkedDrawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_rt_checkbox_selected)
        val uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_rt_checkbox_unselect)

        return StateListDrawable().apply {
            // The checked state is added first because StateListDrawable uses the first entry that
            // matches, and the empty state set matches every state. In the reverse order the
            // unchecked icon would always show.
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(intArrayOf(), uncheckedDrawable)
        }
    }

    /**
     * 创建按钮背景
     */
    private fun createButtonBackground() = GradientDrawable().apply {
        setColor(0xCCFFFFFF.toInt())
        cornerRadius = resources.getDimension(R.dimen.px19)
    }

    /**
     * 处理"继续播放"点击
     */
    private fun handleContinuePlaying() {
        // 检查复选框状态
        val disableToday = disableTodayCheckBox?.isChecked ?: false

        // 回调通知
        callback?.onContinuePlaying(disableToday)

        // 隐藏覆盖层
        hide()
    }

    /**
     * 显示覆盖层（带淡入动画）
     */
    fun show() {
        // The view is made visible before the fade starts so the animation can be seen. The fade
        // begins at the current alpha: if a fade-out is interrupted at 0.4, this fades up from 0.4
        // to 1 over 300 ms instead of jumping.
        visibility = VISIBLE

        // 取消旧动画
        fadeAnimator?.cancel()

        // 淡入动画
        fadeAnimator = ValueAnimator.ofFloat(alpha, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener { alpha = it.animatedValue as Float }
            start()
        }
    }

    /**
     * 隐藏覆盖层（带淡出动画）
     */
    fun hide(onComplete: (() -> Unit)? = null) {
        // 取消旧动画
        fadeAnimator?.cancel()

        // 淡出动画
        fadeAnimator = ValueAnimator.ofFloat(alpha, 0f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                alpha = it.animatedValue as Float
                // GONE and onComplete happen only on an update of exactly 0f, which the final
                // frame delivers. If show() or cleanup() cancels this fade first, no such frame
                // arrives, so the view stays VISIBLE and onComplete never runs.
                if (it.animatedValue as Float == 0f) {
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
        // 取消动画
        fadeAnimator?.cancel()
        // Once the animator and callback are cleared, clicks no longer reach any callback. A later
        // show() or hide() still works because each creates a fresh animator.
        fadeAnimator = null

        // 清理回调引用
        callback = null

        // 清理UI组件引用
        disableTodayCheckBox = null
    }
}
