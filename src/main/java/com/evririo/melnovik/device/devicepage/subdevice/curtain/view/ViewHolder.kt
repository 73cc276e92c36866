/*
 * Drives one curtain control row. It keeps the bound bean, attaches a slide listener to the
 * LeftRightCurtainView and animates the row height toward the bean's requested height. bind must
 * run before the listener acts, because the listener returns early while bean is null. A touch
 * listener stops ancestor views from intercepting touches, so slides stay on the curtain view.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.view

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import logging.Logger

class ViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var leftRightCurtainView: LeftRightCurtainView = itemView.findViewById(R.id.left_right_curtain_view)
    var bean: CurtainControlBean? = null
    /**
     * Created once per holder, so later binds neither restart the animation nor change its target.
     */
    var heightAnim : ValueAnimator? =  null

    /**
     * Only user-driven slides are handled; slides reported with isUser false pass through
     * untouched.
     */
    var onSlideListener: LeftRightCurtainView.OnSlideListener = LeftRightCurtainView.OnSlideListener { process, isUser ->
        if (isUser) {
            if (bean == null || bean?.deviceFunctionEntity == null) return@OnSlideListener
            if (viewModel.deviceEntityLiveData.value != null) {
                val entity = viewModel.deviceEntityLiveData.value
            }
        }
    }

    init {
        // 阻止外层列表拦截滑动事件
        leftRightCurtainView.setOnTouchListener { view, motionEvent ->
            if (motionEvent != null) {
                // requestDisallowInterceptTouchEvent propagates from the grandparent up through
                // every further ancestor.
                view?.parent?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event for the curtain view's own touch handling.
            false
        }
    }


    fun bind(bean: CurtainControlBean) {
        // A height of -1 (the default) or 0 skips resizing.
        if (bean.height > 0) {
            Logger.log("biu biu ------ adjust height", itemView.measuredHeight, bean.height)
            if (heightAnim == null) {
                // Starts from the current measured height. For example, 200 animates to a
                // bean.height of 400 over 500 ms, slowing near the end.
                heightAnim = ValueAnimator.ofInt(itemView.measuredHeight, bean.height)
                heightAnim?.run {
                    duration = 500
                    interpolator = DecelerateInterpolator()
                    addUpdateListener {
                        // Each frame writes the animated value into the layout params and then
                        // requests a relayout.
                        itemView.layoutParams.height = it.animatedValue as Int

                        itemView.requestLayout()
                    }
                    start()
                }
            }

        }
        this.bean = bean
        leftRightCurtainView.setOnSlideListener(onSlideListener)
    }
}
