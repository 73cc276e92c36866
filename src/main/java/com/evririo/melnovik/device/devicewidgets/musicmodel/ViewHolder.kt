/*
 * Renders a MusicModelBean as a state icon plus hint text, rotating the icon while the state is
 * on. bind stores the bean, refreshes stateValue and hintText from the bean's widget data, then
 * draws the view. The click listener is set once in init and acts on whichever bean was bound
 * last. It vibrates and requests a toggle by sending the opposite state's "value" through
 * changeProp under the image's data key.
 */
package com.evririo.melnovik.device.devicewidgets.musicmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    var iv_music_view: ImageView = itemView.findViewById(R.id.iv_music_view)
    var tv_hint: TextView = itemView.findViewById(R.id.tv_hint)
    var dataBean: MusicModelBean? = null

    init {
        // Clicks before the first bind do nothing, because dataBean is still null.
        iv_music_view.clickWithFilter {
            dataBean?.apply {
                AnimUtils.vibratorFeedback()
                // Any value other than the on value, including an unknown one, is treated as off,
                // so the click requests on.
                if (stateValue == stateOnObj.getString("value")) {
                    this.changeProp(topImage.dataKey, stateOffObj.getString("value"))
                } else {
                    this.changeProp(topImage.dataKey, stateOnObj.getString("value"))
                }
            }
        }
    }

    private fun startLoopAnim(view: View) {
        // Loops a full 0 to 360 degree turn every 4000 ms.
        AnimUtils.startRotationLoopAnim(view, 4000L, 0f, 360f)
    }

    private fun stopLoopAnim(view: View) {
        AnimUtils.stopLoopAnim(view)
    }

    fun bind(bean: MusicModelBean) {
        this.dataBean = bean
        // Live widget data overrides the value parsed from the UI element, so the comparison below
        // uses the latest state.
        val iconData = bean.getWidgetDataByDataKey(bean.topImage.dataKey)
        if (null != iconData) {
            this.dataBean?.stateValue = iconData.value
        }
        // If stateOnObj has no "value", getString returns null and never equals stateValue, so the
        // off branch runs.
        if (this.dataBean?.stateValue == this.dataBean?.stateOnObj?.getString("value")) {
            val icon = this.dataBean?.stateOnObj?.getString("icon")
            ImageViewUtils.setIconImage(iv_music_view, icon)
            startLoopAnim(iv_music_view)
        } else {
            val icon = this.dataBean?.stateOffObj?.getString("icon")
            ImageViewUtils.setIconImage(iv_music_view, icon)
            stopLoopAnim(iv_music_view)
        }
        val hintTextData = bean.getWidgetDataByDataKey(bean.hintTextDataKey)
        if (null != hintTextData) {
            this.dataBean?.hintText = hintTextData.value
        }
        // Falls back to the bean's parsed default hint when there is no data for the hint key.
        tv_hint.text = this.dataBean?.hintText
    }
}
