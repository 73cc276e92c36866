/*
 * Renders each UIElementV2 of a ConfigMultipleSelectListWidgetBean as a toggle cell that shows the
 * name and icon of the valueList entry matching the element's current value. A tap asks
 * WidgetTemplateUtils.getNextValue for the value that follows the current one, then sends it
 * through the bean's changeValues with that element's own dataKey. bind applies the disabled state
 * and the title, then rebuilds the grid.
 */
package com.evririo.melnovik.device.devicewidgets.configmultiselect

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title_hint)
    var revealGridLayout: CircularRevealGridLayout = itemView.findViewById(R.id.container_crg)
    private var dataBean: ConfigMultipleSelectListWidgetBean? = null

    private val clickListener = View.OnClickListener { v ->
        val jsonObject = v.tag
        // Taps are ignored while the bean is disabled. A null dataBean passes this check, but the
        // safe call below then does nothing.
        if (null != jsonObject && jsonObject is UIElementV2 && (null == dataBean || !dataBean!!.isDisabled)) {
            viewModel?.deviceEntityLiveData?.value?.apply {
                dataBean?.changeValues(did, jsonObject.dataKey,
                    WidgetTemplateUtils.getNextValue(jsonObject.value, jsonObject.valueList, 0, "0"))
            }
        }
    }

    private fun createEnumItemView(
        dataBean: ConfigMultipleSelectListWidgetBean, revealGridLayout: CircularRevealGridLayout,
        clickListener: View.OnClickListener
    ) {
        revealGridLayout.removeAllViews()
        val size = dataBean.items.size
        // This gives the same minimum as the enum grid. When spanMaxCount equals the item count,
        // both branches give the same number.
        if (dataBean.spanMaxCount > size) {
            revealGridLayout.columnCount = size
        } else {
            revealGridLayout.columnCount = dataBean.spanMaxCount
        }
        for (index in 0 until size) {
            LayoutInflater.from(itemView.context).inflate(R.layout.widget_enum_click_item, revealGridLayout, false).apply {
                setOnClickListener(clickListener)
                revealGridLayout.addView(this)
            }
        }
        // The tag holds the UIElementV2 that the click listener reads.
        for ((index, item) in dataBean.items.withIndex()) {
            revealGridLayout.getChildAt(index).apply {
                tag = item
                updateItemView(this, item)
            }
        }

    }

    /**
     * When no valueList entry matches the current value, the cell keeps the icon and text of the
     * freshly inflated layout. When several match, the last one wins. Only the entry at index 1 of
     * valueList is drawn in the primary color. For example, valueList [a, b] with value equal to
     * b's is highlighted, while a match on a is not.
     */
    private fun updateItemView(itemView: View, option: UIElementV2?) {
        val value = option?.value
        val itemIcon = itemView.findViewById<ImageView>(R.id.iv_click_icon)
        val itemHint = itemView.findViewById<TextView>(R.id.tv_hint)
        option?.valueList?.withIndex()?.forEach { (index, entry) ->
            val json = entry as JSONObject
            if (json.getString("value") == value) {
                ImageViewUtils.setIconImage(itemIcon, ThemeIconUtils.asIs(json.getString("icon")))
                itemHint.text = WidgetTemplateUtils.parseText(json.getString("name"))
                itemHint.setTextColor(itemView.context.resources.getColor(if (index == 1) R.color.color_primary else R.color.color_333333))
            }
        }
    }

    fun bind(bean: ConfigMultipleSelectListWidgetBean) {
        this.dataBean = bean
        AnimUtils.disableView(itemView, bean)
        if (bean.title.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = bean.title
        } else {
            tvTitle.visibility = View.GONE
        }
        // The grid is rebuilt on every bind, so the cells reflect item values updated by
        // needUpdateByAttr.
        createEnumItemView(bean, revealGridLayout, clickListener)
    }
}
