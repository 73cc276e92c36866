/*
 * Drives one plug power tile in a RecyclerView: bind paints the icon, status text, hint and
 * background from a PlugPowerBean and wires a tap that asks the bean to flip the power value.
 * After a tap, a loading spinner is shown under a 5-second ObjectAnimator. animKeyValue remembers
 * the requested key and value, so a later bind carrying that state stops the spinner; a timeout
 * instead posts a scene event and hides it. The animator and closeAnimator fields gate both taps
 * and the stop path, so a new tap is ignored while a toggle is still animating.
 */
package com.evririo.melnovik.device.configview.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.utils.DeviceIconHelper
import org.greenrobot.eventbus.EventBus
import logging.Logger
import model.SceneEvent

class PlugPowerViewHolder(itemView: View, var deviceViewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    val ivIconLoading: SpinView
    var tvStatus: TextView
    var tvHint: TextView
    var iconBgView: ImageView
    var iconView: ImageView
    /**
     * Data key and requested value ("1" on, "0" off) of the last tap; set in playLoadingAnim and
     * compared with each bind's power state in isAnimKeyValueValid.
     */
    var animKeyValue: Pair<String, String>? = null
    var animator: ObjectAnimator? = null
    var closeAnimator: ObjectAnimator? = null
    val alphaUpTime = 0L
    val alphaDownTime = 0L
    val animTotalTime = 5000L

    //loading透明度
    private var loadingAlpha: Float
        get() = ivIconLoading.alpha
        set(value) {
            Logger.log("##setLoadingAlpha", value, alphaUpTime)
            // Values up to alphaUpTime scale the spinner's alpha by that time; anything larger
            // pins it fully opaque, writing only when it is not already 1.
            if (value <= alphaUpTime) {
                ivIconLoading.alpha = value / alphaUpTime
            } else if (ivIconLoading.alpha != 1.0f)
                ivIconLoading.alpha = 1f
        }

    init {
        ivIconLoading = itemView.findViewById(R.id.iv_icon_loading)
        iconView = itemView.findViewById(R.id.iv_icon)
        tvHint = itemView.findViewById(R.id.tv_hint)
        tvStatus = itemView.findViewById(R.id.tv_status)
        iconBgView = itemView.findViewById(R.id.iv_device_view)
        ivIconLoading.setmCusotomFrameTime(1)
        ivIconLoading.setInitDigree(false)
    }

    private fun getLocalDefaultSwitchImg(icon: String): Drawable {
        // Fallback drawable handed to DeviceIconHelper with the icon name: the on drawable is
        // picked whenever the name contains "on" anywhere, otherwise the off drawable.
        return if (icon.indexOf("on") != -1) {
            itemView.resources.getDrawable(R.drawable.device_default_plug_a_on)!!
        } else {
            itemView.resources.getDrawable(R.drawable.device_default_plug_a_off)!!
        }
    }

    /**
     * 判断当前动画是否推送的有效值
     */
    private fun isAnimKeyValueValid(bean: PlugPowerBean, v: UIElementV2): Boolean {
        val dataKey = v.dataKey
        val value = if (bean.isPowerOn) "1" else "0"
        Logger.log("##isAnimKeyValueValid", dataKey, value, animKeyValue?.first, animKeyValue?.second)
        // True only when both the key and the bean's pushed power state match the last tap's
        // request; e.g. after tapping an off plug animKeyValue is (key, "1"), and a bind with
        // isPowerOn true yields "1" and matches.
        if (animKeyValue?.first == dataKey) {
            if (animKeyValue?.second == value) {
                return true
            }
        }
        return false
    }

    private fun playLoadingAnim(bean: PlugPowerBean, dataKey: String, value: String) {
        Logger.log("##playLoadingAnim")
        // A running animation means a toggle is already pending, so a second call keeps the first
        // request and its animKeyValue.
        if (animator?.isRunning == true) {
            return
        }
        if (closeAnimator?.isRunning == true) {
            closeAnimator?.cancel()
        }
        animKeyValue = Pair(dataKey, value)
        // Animates loadingAlpha by property name from the spinner's alpha times alphaUpTime up to
        // 5000, over 5000 ms linearly; at 2500 ms the setter receives 2500, which is above
        // alphaUpTime and keeps alpha at 1.
        animator = ObjectAnimator.ofFloat(this, "loadingAlpha", *floatArrayOf(ivIconLoading.alpha * alphaUpTime, animTotalTime.toFloat()))
        animator?.duration = animTotalTime
        animator?.interpolator = LinearInterpolator()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Reached on timeout, and also after cancel, since Android calls onAnimationEnd after
            // onAnimationCancel; either way SceneEvent(103) is posted and the spinner hidden.
            override fun onAnimationEnd(animation: Animator) {
                EventBus.getDefault().post(SceneEvent(103))
                stopLoadingAnim()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Shows the spinner only if it was hidden, choosing the image from the power state
                // the bean had at tap time.
                if (ivIconLoading.visibility != View.VISIBLE) {
                    ivIconLoading.visibility = View.VISIBLE
                    if (bean.isPowerOn) {
                        ivIconLoading.setImageResource(R.drawable.plug_on_loading)
                    } else {
                        ivIconLoading.setImageResource(R.drawable.plug_off_loading)
                    }
                }
            }
        })
        animator?.start()
    }

    private fun setLoadingInvisible() {
        ivIconLoading.alpha = 0f
        ivIconLoading.visibility = View.INVISIBLE
    }

    fun stopLoadingAnim() {
        Logger.log("##stopLoadingAnim")
        // Cancelling fires the end listener, which calls back into this method; that second pass
        // finds no running animator and only hides again.
        animator?.cancel()
        // While closeAnimator runs, the spinner is left visible for it.
        if (closeAnimator?.isRunning == true) {
            return
        }
        setLoadingInvisible()
    }

    fun bind(bean: PlugPowerBean) {
        val icon = bean.getIcon(bean.element) + if (bean.isPowerOn) "_on" else "_off"
        DeviceIconHelper.loadIconOrGif(iconView, icon, getLocalDefaultSwitchImg(icon))
        if (bean.isPowerOn) {
            ivIconLoading.setImageResource(R.drawable.plug_on_loading)
        } else {
            ivIconLoading.setImageResource(R.drawable.plug_off_loading)
        }

        // A bind whose pushed state matches the pending request means the device confirmed the
        // tap, so the spinner stops before the timeout.
        bean.element?.let {
            if (isAnimKeyValueValid(bean, it)) {
                stopLoadingAnim()
            }
        }

        // Offline devices get a disabled icon, so taps on it do not reach the click listener
        // below.
        iconView.isEnabled = bean.isOnLine
        iconView.setOnClickListener {
            if (bean.isDisabled) {
                return@setOnClickListener
            }
            // Taps during either animation are dropped, so a second request cannot overwrite
            // animKeyValue.
            if (animator?.isRunning == true) {
                return@setOnClickListener
            }
            if (closeAnimator?.isRunning == true) {
                return@setOnClickListener
            }
            // Requests the opposite of the current state: "0" when on, "1" when off.
            val value = if (bean.isPowerOn) "0" else "1"
            bean.element?.let { element ->
                val observable = bean.changeValuesSingle(element.dataKey, value)
                observable?.let {
                    val disposable = it.subscribe({
                    }, {
                        // On failure the spinner stops at once instead of waiting for the timeout,
                        // provided the app instance is present.
                        if (LumiConfigWrapper.getApp() != null) {
                            stopLoadingAnim()
                        }
                    })
                    // The spinner starts only once a subscription exists; its listener captures
                    // this bean and the requested value.
                    if (disposable != null) {
                        playLoadingAnim(bean, element.dataKey, value)
                    }
                }
            }
        }

        // Status, hint and background all follow isPowerOn; the hint names the action the next tap
        // performs.
        if (bean.isPowerOn) {
            tvStatus.text = tvStatus.context.getString(R.string.device_plug_turn_on)
            tvHint.text = tvStatus.context.getString(R.string.device_click_turn_off)
            Glide.with(itemView).load(R.drawable.plug_full_screen_bg).into(iconBgView)
        } else {
            tvStatus.text = tvStatus.context.getString(R.string.device_plug_turn_off)
            tvHint.text = tvStatus.context.getString(R.string.device_click_turn_on)
            Glide.with(itemView).load(R.drawable.plug_full_screen_bg_off).into(iconBgView)
        }
    }

}
