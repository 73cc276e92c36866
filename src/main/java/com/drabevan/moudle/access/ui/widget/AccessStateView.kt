/*
 * Shows one icon that is static in NORMAL or spinning in LOADING, and both icons can be set from
 * XML. The constructor inflates the layout, reads the two icon attributes and applies NORMAL;
 * after that, only updateState changes the state. A single animator is built lazily and reused
 * each time the view enters LOADING, and it is cancelled on every state change and on detach.
 */
package com.drabevan.moudle.access.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.AccessState.LOADING
import com.drabevan.moudle.access.ui.widget.AccessState.NORMAL

class AccessStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val iconView: ImageView
    /**
     * Created on the first switch into LOADING and then kept for the life of the view.
     */
    private var rotateAnimation: ObjectAnimator? = null
    private var normalIconResId = 0
    private var loadingIconResId = 0

    var currentState: AccessState = NORMAL
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.access_state_view, this, true)
        iconView = findViewById(R.id.iv_state)
        context.obtainStyledAttributes(attrs, R.styleable.AccessStateView).apply {
            // The defaults apply when the XML leaves an icon attribute unset.
            normalIconResId = getResourceId(R.styleable.AccessStateView_normalIcon, R.drawable.access_ic_search)
            loadingIconResId = getResourceId(R.styleable.AccessStateView_loadingIcon, R.drawable.access_ic_loading)
            recycle()
        }
        updateState(currentState)  // 初始化为 NORMAL 状态
    }

    private fun initAnimation(target: ImageView) {
        // 初始化旋转动画
        if (rotateAnimation == null) {
            // One full turn every 300 ms, repeated without end at constant speed.
            rotateAnimation = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).apply {
                duration = 300
            }
            rotateAnimation?.repeatCount = ObjectAnimator.INFINITE
            rotateAnimation?.repeatMode = ObjectAnimator.RESTART
            rotateAnimation?.interpolator = LinearInterpolator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animation so it does not keep running after the view leaves the
        // window.
        rotateAnimation?.cancel()
    }

    fun updateState(state: AccessState) {
        currentState = state
        // Cancelling and resetting rotation first means a switch back to NORMAL never leaves the
        // icon tilted partway through a turn, and a repeated LOADING call restarts from 0 degrees.
        rotateAnimation?.cancel()
        iconView.clearAnimation()
        iconView.rotation = 0f

        // 更新 UI 显示
        when (state) {
            LOADING -> {
                iconView.setImageResource(loadingIconResId)
                initAnimation(iconView)
                rotateAnimation?.start()
            }

            else -> {
                // Any state other than LOADING shows the normal icon with no animation.
                iconView.setImageResource(normalIconResId)
            }

        }
    }
}
