/*
 * Drives one slider row. bind reads the value, range and hint from the bean and sets up the
 * RangeSeekBar, the disabled state and the title texts. Dragging updates the bean's local value
 * and rebinds at once, while releasing the thumb sends the left thumb's progress through
 * changeValues for the view model's current device. Both listener callbacks act only through the
 * bean stored by bind, so they do nothing before the first bind.
 */
package com.evririo.melnovik.device.devicewidgets.configslider

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

@Keep
class ViewHolder constructor(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    lateinit var tvTitle: TextView
    lateinit var tvTitleSelect: TextView
    lateinit var temp_range_seekbar : RangeSeekBar

    var bean : ConfigSliderBean? = null

    init {
        tvTitle = itemView.findViewById(R.id.tv_title_hint)
        tvTitleSelect = itemView.findViewById(R.id.tv_title_select)
        temp_range_seekbar = itemView.findViewById(R.id.temp_range_seekbar)
        temp_range_seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Changes that did not come from the user leave the bean untouched and do not
                // rebind.
                if (!isFromUser) {
                    return
                }
                bean?.let {
                    // leftValue is truncated, so 23.7 becomes "23". It is stored locally first, so
                    // the rebind shows the new number beside the title.
                    it.changeAttrLocalByJs(it.dataKey, leftValue.toInt().toString())
                    bind(it)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                if (bean?.isDisabled == true) return
                // Sends the left thumb's progress as a whole-number string, the same format used
                // in onRangeChanged.
                val propertyValue = "${view.leftSeekBar?.progress?.toInt()}"
                // Nothing is sent when the view model holds no device entity.
                viewModel.deviceEntityLiveData?.value?.let {
                    bean?.changeValues(it.did, bean?.dataKey, propertyValue)
                }
            }
        })
    }

    fun bind(bean: ConfigSliderBean) {
        this.bean = bean
        val widget = bean.getWidgetDataByDataKey(bean.dataKey)
        var selectHint = ""
        widget?.let {
            // Only all-digit values are accepted, so "-5" or "12.5" leave bean.value unchanged and
            // the hint empty.
            if (!it.value.isNullOrEmpty() && TextUtils.isDigitsOnly(it.value)) {
                bean.value = it.value?.toInt()
                selectHint = it.value?:""
            }
        }
        // A primary widget data entry keyed "main" replaces the range parsed at construction.
        // Non-numeric bounds become 0.
        bean.deviceWidgetEntity?.primaryWidgetDataList?.firstOrNull {
                    it.key == "main"
                }?.let {
                    bean.maxValue = it.maxValue.toIntOrNull() ?: 0
                    bean.minValue = it.minValue.toIntOrNull() ?: 0
                }

        val hint = bean.getWidgetDataByDataKey(bean.dataKey)?.hint
        if (!hint.isNullOrEmpty()) {
            selectHint = hint
        }
        // A hint containing "-", such as "--", disables the row and resets the slider to 0 on a
        // 0–100 range. Otherwise the range is applied only when max exceeds min, for example 16 to
        // 30.
        val needDisable = selectHint.contains("-")
        if (bean.maxValue > bean.minValue && !needDisable) {
            temp_range_seekbar.setRange(
                bean.minValue.toFloat(),
                bean.maxValue.toFloat()
            )

            temp_range_seekbar.setProgress(bean.value?.toFloat() ?: 0F)
        }

        if (needDisable) {
            // bind only ever sets isDisabled to true and never clears it.
            bean.isDisabled = needDisable
            temp_range_seekbar.setRange(0F, 100F)
            temp_range_seekbar.setProgress(0F)
        }

        AnimUtils.disableView(itemView, bean)
        temp_range_seekbar.isEnabled = !bean.isDisabled

        tvTitle.text = bean.title

        // Show the current value or hint next to the title
        if (selectHint.isNotEmpty()) {
            // The text shows the hint when one exists, otherwise the numeric value.
            tvTitleSelect.visibility = View.VISIBLE
            tvTitleSelect.text = "   |   $selectHint"
        } else {
            tvTitleSelect.visibility = View.GONE
        }
    }

}
