/*
 * Renders the enum options of a ConfigMultiEnumWidgetBean as a grid of tappable icon-and-label
 * cells, and highlights each option whose "value" appears in the bean's selectItems. bind stores
 * the bean and clears storeSeleItems, then rebuilds the grid, and the rebuild fills storeSeleItems
 * again with the matched options. Only after that does bind read storeSeleItems for the title
 * suffix, so this order must stay. A tap reads the option JSONObject from the cell's tag and
 * passes its "value" to the bean's changeValues, along with the current device's did and the
 * bean's dataKey.
 */
package com.evririo.melnovik.device.devicewidgets.configmultienum

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.utils.DeviceIconHelper

class ViewHolder(
    itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var titleHint: TextView = itemView.findViewById(R.id.tv_title_hint)
    var tvTitleSelect: TextView = itemView.findViewById(R.id.tv_title_select)
    var gpTitle: Group = itemView.findViewById(R.id.gp_title)
    var revealGridLayout: CircularRevealGridLayout = itemView.findViewById(R.id.container_crg)
    /**
     * Set by bind and read later by the click listener and updateItemView, so it always refers to
     * the bean this recycled holder last showed.
     */
    private var dataBean: ConfigMultiEnumWidgetBean? = null

    /**
     * Does nothing unless the tapped cell's tag is an option JSONObject and the device LiveData
     * currently holds a value.
     */
    private val clickListener = View.OnClickListener { v ->
        val jsonObject = v.tag
        if (null != jsonObject && jsonObject is JSONObject) {
            viewModel?.deviceEntityLiveData?.value?.apply {
                dataBean?.changeValues(did, dataBean?.dataKey, jsonObject.getString("value"))
            }
        }
    }

    private fun createEnumItemView(
        dataBean: ConfigMultiEnumWidgetBean, revealGridLayout: CircularRevealGridLayout,
        clickListener: View.OnClickListener
    ) {
        // The holder is reused across beans, so the old cells are dropped before the new ones are
        // added.
        revealGridLayout.removeAllViews()
        val size = dataBean.items.size
        // The column count is the smaller of the item count and spanMaxCount. For example, 7 items
        // with spanMaxCount 5 give 5 columns.
        if (size > dataBean.spanMaxCount) {
            revealGridLayout.columnCount = dataBean.spanMaxCount
        } else {
            revealGridLayout.columnCount = size
        }
        // Cells are inflated and added in item order first, so in the next loop child index N
        // belongs to item N.
        for (index in 0 until size) {
            LayoutInflater.from(itemView.context)
                .inflate(R.layout.widget_enum_click_item, revealGridLayout, false).apply {
                    setOnClickListener(clickListener)
                    revealGridLayout.addView(this)
                }
        }
        for ((index, item) in dataBean.items.withIndex()) {
            // Each item must be a JSONObject, or this cast throws.
            val option = item as JSONObject
            revealGridLayout.getChildAt(index).apply {
                tag = option
                updateItemView(this, option)
            }
        }

    }

    /**
     * An option counts as selected when any selectItems entry has the same "value" string. The
     * break adds a matched option to storeSeleItems at most once. The !! throws if dataBean or
     * selectItems is null.
     */
    private fun updateItemView(itemView: View, option: JSONObject) {
        val value = option.getString("value")
        var selected = false
        for (json in dataBean?.selectItems!!) {
            if (json.getString("value") != value) {
                continue
            } else {
                selected = true
                dataBean?.storeSeleItems?.add(option)
                break
            }
        }
        val itemIcon = itemView.findViewById<ImageView>(R.id.iv_click_icon)
        val itemHint = itemView.findViewById<TextView>(R.id.tv_hint)
        val icon = option.getString("icon")
        // The icon name gets a state suffix, so icon "x" loads "x_selected" or "x_normal".
        DeviceIconHelper.loadIconOrGif(itemIcon, if (selected) icon + "_selected" else icon + "_normal",
                null)
        itemHint.text = WidgetTemplateUtils.parseText(option.getString("name"))
        itemHint.setTextColor(itemView.context.resources.getColor(if (selected) R.color.color_primary else R.color.color_333333))
    }

    fun bind(bean: ConfigMultiEnumWidgetBean) {
        this.dataBean = bean
        dataBean?.storeSeleItems?.clear()
        createEnumItemView(bean, revealGridLayout, clickListener)
        if (bean.desc.isNotEmpty()) {
            gpTitle.visibility = View.VISIBLE
            titleHint.text = bean.desc
            // The suffix appears only when exactly one option matched. For example, a single match
            // named "A" shows "  |  A" after parseText, and zero or several matches leave the
            // suffix blank.
            tvTitleSelect.text = if (null != bean.storeSeleItems && bean.storeSeleItems.size == 1) ("  |  "  + WidgetTemplateUtils.parseText(bean.storeSeleItems.first().getString("name"))) else ""
        } else {
            gpTitle.visibility = View.GONE
        }
    }
}
