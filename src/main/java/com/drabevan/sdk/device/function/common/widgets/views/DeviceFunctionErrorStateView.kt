/*
 * A placeholder view that shows a state image, a message, an optional action button and a spinning
 * loading image. Every constructor funnels into init, which inflates the layout, caches the
 * children and builds the animator. setState maps a DefaultState to a default drawable and string,
 * then delegates to setStateView. EMPTY hides the action button and ERROR shows it. The hideAction
 * flag remembers that choice so dismissLoading can restore the button after showLoading has hidden
 * it.
 */
package com.drabevan.sdk.device.function.common.widgets.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener

class DeviceFunctionErrorStateView : FrameLayout {
    companion object {
        enum class DefaultState { EMPTY, ERROR }
    }

    private lateinit var ivState: ImageView
    private lateinit var tvStateMsg: TextView
    private lateinit var tvStateAction: TextView
    private lateinit var ivLoading: ImageView

    /**
     * Holds the last value passed to setStateView. Before any state is set it is true, so
     * dismissLoading hides the action.
     */
    private var hideAction: Boolean = true
    private var stateActionClickListener: OnItemClickListener? = null
    private var loadingAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context,
        attr: AttributeSet?
    ) : super(context, attr) {
        init(context)
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context,
        attr: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attr, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        val v = LayoutInflater.from(context).inflate(R.layout.lm_device_function_view_error_state, this, true)
        ivState = v.findViewById(R.id.iv_state)
        tvStateMsg = v.findViewById(R.id.tv_state_msg)
        tvStateAction = v.findViewById(R.id.tv_state_action)
        ivLoading = v.findViewById(R.id.iv_loading)

        tvStateAction.setOnClickListener {
            // Passes null as the second argument because no dialog is involved here.
            stateActionClickListener?.onItemClick(it, null)
        }

        // Turns the loading image from 0 to 360 degrees every 2000 ms, repeating forever. The
        // linear interpolator keeps the speed even across each turn. The single animator is reused
        // by every showLoading/dismissLoading pair.
        loadingAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f).setDuration(2000).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    fun setStateView(@DrawableRes imgId: Int, msg: String, hideAction: Boolean) {
        this.hideAction = hideAction
        ivState.setImageResource(imgId)
        tvStateMsg.text = msg
        tvStateAction.visibility = if (hideAction) GONE else VISIBLE
    }

    fun setState(state: DefaultState) {
        setState(state, getDefaultTextByState(state))
    }

    fun setState(state: DefaultState, msg: String) {
        // EMPTY passes hideAction = true and ERROR passes false, so only the error state offers
        // the action.
        setStateView(getDefaultImgByState(state), msg, state == DefaultState.EMPTY)
    }

    private fun getDefaultImgByState(state: DefaultState) = when (state) {
        DefaultState.EMPTY -> R.drawable.lm_device_function_ic_common_empty
        DefaultState.ERROR -> R.drawable.lm_device_function_ic_common_error
    }

    private fun getDefaultTextByState(state: DefaultState) = when (state) {
        DefaultState.EMPTY -> resources.getString(R.string.device_info_sensor_motion_no_info)
        DefaultState.ERROR -> resources.getString(R.string.doorlock_network_abnormal)
    }

    fun addStateActionOnClickListener(onItemClickListener: OnItemClickListener) {
        stateActionClickListener = onItemClickListener
    }

    fun showLoading() {
        // The action button is hidden while loading, but hideAction is left unchanged so
        // dismissLoading can put the button back.
        tvStateAction.visibility = GONE
        ivLoading.visibility = VISIBLE
        loadingAnimator?.start()
    }

    fun dismissLoading() {
        tvStateAction.visibility = if (hideAction) GONE else VISIBLE
        ivLoading.visibility = GONE
        // end() jumps to the final value of 360 degrees, which looks the same as the starting
        // angle.
        loadingAnimator?.end()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the infinite animator from running while the view is off the window.
        loadingAnimator?.cancel()
    }
}
