/*
 * Shows one row with a left toggle icon, a center range slider and a right status icon, and sends
 * the user's changes for the current device. bind stores the row's bean and draws the title,
 * icons, slider range and colors. The listeners set up in init read that stored bean when an event
 * fires, so bind must run before the row is touched. Both send values with the did of the device
 * held in the view model's live data, and do nothing while that value is null.
 */
package com.evririo.melnovik.device.devicewidgets.configsliderbutton

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.common.ui.seekbar.RangeSeekBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class ViewHolder(itemView: View, var viewModel: DeviceViewModel)
    : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the first bind; until then both listeners skip their changeValues call.
     */
    private var dataBean: ConfigSliderButtonBean? = null
    var titleGroup = itemView.findViewById<Group>(R.id.group_title)
    var tvTitle = itemView.findViewById<TextView>(R.id.title)
    var tvSubTitle = itemView.findViewById<TextView>(R.id.sub_title)
    var iv_left: ImageView = itemView.findViewById(R.id.iv_left)
    var sb_center: RangeSeekBar = itemView.findViewById(R.id.sb_center)
    var iv_right: ImageView = itemView.findViewById(R.id.iv_right)

    // Toggles the left button between its "on" and "off" values
    var clickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.iv_left -> {
                viewModel?.deviceEntityLiveData?.value?.run {
                    // Values are compared as strings: a match with the "on" value sends the "off"
                    // value, and anything else, including null, sends "on". The local leftEle
                    // value is not changed here.
                    dataBean?.changeValues(did, dataBean?.leftEle?.dataKey, if (dataBean?.leftEle?.value == dataBean?.onLeftObj?.getString("value")) {
                        dataBean?.offLeftObj?.getString("value")
                    } else {
                        dataBean?.onLeftObj?.getString("value")
                    })
                }
            }
        }
    }

    var seekBarListener: RangeSeekBar.CustomSeekBarChangeListener = object : RangeSeekBar.CustomSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: RangeSeekBar?) {
        }

        // Sends the value once when the drag ends, not on every step, then stores it locally so a
        // later rebind keeps the new position.
        override fun onStopTrackingTouch(seekBar: RangeSeekBar?) {
            viewModel?.deviceEntityLiveData?.value?.also {
                val progress = seekBar?.customProgress.toString()
                dataBean?.changeValues(it.did, dataBean?.midSliderEle?.dataKey, progress)
                dataBean?.midSliderEle?.value = progress
                AnimUtils.vibratorFeedback()
            }
        }

        // The subtitle shows the live progress during a drag; bind never sets this text.
        override fun onProgressChanged(seekBar: RangeSeekBar?, progress: Int, fromUser: Boolean) {
            tvSubTitle.text = progress.toString()
        }

        // Keep the enclosing containers from intercepting the drag while sliding
        override fun onStartTouch() {
            sb_center.parent.parent.requestDisallowInterceptTouchEvent(true)
        }

        override fun onEndTouch() {
            sb_center.parent.parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * Attached once per holder, so a recycled row acts on whichever bean was bound last.
     */
    init {
        iv_left.setOnClickListener(clickListener)
        sb_center.setCustomSeekBarChangeListener(seekBarListener)
    }

    fun bind(bean: ConfigSliderButtonBean) {
        this.dataBean = bean
        val title = this.dataBean?.let { it.midSliderEle?.title?.parseValue() }
        // An empty or null parsed title hides the whole title group.
        titleGroup.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        // Same string test as the click listener, so the icon always matches the value a click
        // would toggle away from.
        if (dataBean?.leftEle?.value == dataBean?.onLeftObj?.getString("value")) {
            ImageViewUtils.setIconImage(iv_left, dataBean?.onLeftObj?.getString("icon"))
        } else {
            ImageViewUtils.setIconImage(iv_left, dataBean?.offLeftObj?.getString("icon"))
        }
        if (dataBean?.rightEle?.value == dataBean?.onRightObj?.getString("value")) {
            ImageViewUtils.setIconImage(iv_right, dataBean?.onRightObj?.getString("icon"))
        } else {
            ImageViewUtils.setIconImage(iv_right, dataBean?.offRightObj?.getString("icon"))
        }
        // Missing or non-integer bounds become 0. The value is parsed as a float and truncated, so
        // "150.7" with bounds "0" and "100" gives 150, which is then clamped to 100.
        val start = dataBean?.midSliderEle?.minValue?.toIntOrNull() ?: 0
        val end = dataBean?.midSliderEle?.maxValue?.toIntOrNull() ?: 0
        var value = this.dataBean?.midSliderEle?.value?.toFloatOrNull()?.toInt() ?: 0
        if (value < start) {
            value = start
        }
        if (value > end) {
            value = end
        }
        sb_center.setRange(start, end)
        sb_center.customProgress = value
        // midDisAble only turns the slider grey; it still takes input unless isDisabled is set.
        if (bean.midDisAble) {
            sb_center.progressTintList = LumiConfigWrapper.getApp().resources.getColorStateList(R.color.color_ccccce)
            sb_center.thumb.setTint(LumiConfigWrapper.getApp().resources.getColor(R.color.color_ccccce))
        } else {
            sb_center.progressTintList = LumiConfigWrapper.getApp().resources.getColorStateList(R.color.color_568efc)
            sb_center.thumb.setTint(LumiConfigWrapper.getApp().resources.getColor(R.color.color_568efc))
        }
        // Fades the whole row to 30% opacity and stops the slider, but the left icon still
        // responds to clicks.
        if (bean.isDisabled) {
            itemView.alpha = 0.3f
            sb_center.isEnabled = false
        } else {
            itemView.alpha = 1f
            sb_center.isEnabled = true
        }
    }
}
