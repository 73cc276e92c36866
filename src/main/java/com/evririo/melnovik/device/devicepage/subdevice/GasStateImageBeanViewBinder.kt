/*
 * Binds GasStateImageBean rows. Each bind shows the name, description and icon of the latest
 * device_state data, picks a text colour from the state code, and starts or stops a continuous
 * rotation of the icon. Each ViewHolder keeps at most one ValueAnimator across binds, so repeated
 * binds in a rotating state reuse it instead of stacking animations. When there is no state data
 * yet, the icon comes from the bean's stateUiElement.
 */
package com.evririo.melnovik.device.devicepage.subdevice

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.utils.DeviceIconHelper
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor

class GasStateImageBeanViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<GasStateImageBean, GasStateImageBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: GasStateImageBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_gas_state_image_layout, parent, false)
        return ViewHolder(root, viewModel)
    }

    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.iv_state)
        var tvStatus: TextView = itemView.findViewById(R.id.tv_state)
        var tvStatusDesc: TextView = itemView.findViewById(R.id.tv_state_desc)
        var valueAnimator: ValueAnimator? = null

        fun bind(bean: GasStateImageBean) {
            // Starts empty, so the description text is cleared when no state data has arrived.
            var stateDesc = ""
            var hasValue = false
            bean.deviceStatusData?.let {
                tvStatus.text = it.name
                stateDesc = it.desc
                DeviceIconHelper.loadIconOrGif(imageView, it.icon, null)
                hasValue = true
            }
            // Normal and preheating use dark text, and every other listed state uses red. An
            // unknown code keeps the previous colour and only stops the rotation.
            when (bean.deviceState) {
                GasStateImageBean.STATUS_NORMAL -> {
                    updateTextColor(R.color.color_333333)
                    performAnim(true, imageView)
                }
                GasStateImageBean.STATUS_PREHEATING -> {
                    updateTextColor(R.color.color_333333)
                    performAnim(false, imageView)
                }
                GasStateImageBean.STATUS_ALARM,
                GasStateImageBean.STATUS_LINKAGE_ALARM -> {
                    updateTextColor(R.color.color_f97676)
                    performAnim(true, imageView)
                }
                GasStateImageBean.STATUS_EXPIRE,
                GasStateImageBean.STATUS_BREAKDOWN -> {
                    updateTextColor(R.color.color_f97676)
                    performAnim(false, imageView)
                }
                GasStateImageBean.STATUS_LOW_POWER -> {
                    updateTextColor(R.color.color_f97676)
                    performAnim(true, imageView)
                }
                else -> performAnim(false, imageView)
            }
            tvStatusDesc.text = stateDesc
            if (!hasValue) {
                // Fallback icon, read through bean.getText from stateUiElement, used only when
                // deviceStatusData is null.
                DeviceIconHelper.loadIconOrGif(imageView, bean.getText(bean.stateUiElement, 4), null)
            }
        }

        private fun updateTextColor(color: Int) {
            tvStatus.textColor = app.resources.getColor(color)
            tvStatusDesc.textColor = app.resources.getColor(color)
        }

        /**
         * start = true creates and starts an animator only when none exists, so a second start is
         * a no-op. start = false resets and releases it.
         */
        private fun performAnim(start: Boolean, view: ImageView) {
            if (start && valueAnimator == null) {
                // Rotates from 0 to 360 degrees linearly over 3000 ms and restarts forever, which
                // gives one full turn every 3 seconds.
                valueAnimator = ValueAnimator.ofFloat(0f, 360f)
                valueAnimator?.run {
                    addUpdateListener {
                        // The listener captures the view passed in when the animator was created.
                        view.rotation = it.animatedValue as Float
                    }
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    duration = 3000
                    interpolator = LinearInterpolator()
                    this.start()
                }
            } else if (!start) {
                // Resets the rotation so the stopped icon sits upright instead of at its last
                // angle.
                view.rotation = 0f
                valueAnimator?.cancel()
                valueAnimator = null
            }
        }
    }
}
