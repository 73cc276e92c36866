/*
 * Shows a MultiStateImageBean as one item of a multitype RecyclerView list. The binder inflates
 * the item layout and gives each bean to a ViewHolder. The holder loads the main state image, then
 * shows or hides the bottom image depending on whether its text is empty, loads that image, and
 * sets the caption from the bottom element. When the bean's flag is set, the holder starts an
 * endless rotation on the bottom image. It keeps at most one animator per holder, so binding again
 * does not stack animators.
 */
package com.evririo.melnovik.device.devicepage.subdevice

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.utils.DeviceIconHelper
import me.drakeet.multitype.ItemViewBinder

class MultiStateImageBeanViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<MultiStateImageBean, MultiStateImageBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MultiStateImageBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_multi_state_image_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView     = itemView.findViewById(R.id.iv_state)
        var bottomImageView: ImageView = itemView.findViewById(R.id.iv_bottom_state)
        var textView: TextView       = itemView.findViewById(R.id.tv_state_desc)

        fun bind(bean: MultiStateImageBean) {
            // 4: 图片地址, 2: 文字
            DeviceIconHelper.loadIconOrGif(imageView, bean.getText(bean.stateUiElement, 4), null)
            // bind only ever starts the animation. Because performAnim skips the start while an
            // animator exists, repeated binds of flagged beans reuse the running spin.
            if(bean.showBottomIvAnim) {
                performAnim(true, bottomImageView)
            }

            val bottomUrl = bean.getText(bean.bottomStateUIElement, 4)

            // A null or empty URL hides the bottom image. The load call below runs in both cases.
            if(TextUtils.isEmpty(bottomUrl)) {
                bottomImageView.visibility = View.GONE
            } else {
                bottomImageView.visibility = View.VISIBLE
            }
            DeviceIconHelper.loadIconOrGif(bottomImageView, bottomUrl, null)
            textView.text = bean.getText(bean.bottomStateUIElement, 2)
        }

        /**
         * Stored on the holder so that later calls can tell whether a spin is already running.
         */
        var valueAnimator: ValueAnimator? = null

        private fun performAnim(performAnim: Boolean, imageView: ImageView) {
            if(performAnim && valueAnimator == null) {
                // Goes from 0 to 360 degrees in 1000 ms with a linear interpolator and restarts at
                // 0 each cycle. The image therefore turns at a steady 360 degrees per second
                // without end.
                valueAnimator = ValueAnimator.ofFloat(0f, 360f)
                valueAnimator?.addUpdateListener {
                    imageView.rotation = it.animatedValue as Float
                }
                valueAnimator?.repeatCount = Animation.INFINITE
                valueAnimator?.repeatMode = Animation.RESTART
                valueAnimator?.duration = 1000
                valueAnimator?.interpolator = LinearInterpolator()
                valueAnimator?.start()
            } else if(!performAnim) {
                imageView.rotation = 0f
                valueAnimator?.cancel()
                valueAnimator = null
            }
        }

    }
}
