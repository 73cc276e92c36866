/*
 * Shows one config list widget as a title, an optional selected-item label and a grid of icon
 * cells, one cell per item of the bound bean. bind must run first, because it stores the bean that
 * the click listener and updateItemView both read, and then it rebuilds the whole grid. Tapping a
 * cell sends that cell's value through the bean's changeValues for the current device.
 */
package com.evririo.melnovik.device.devicewidgets.configmutablelist

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper

class ViewHolderV2 (itemView: View, var viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView
    var tvTitleSelect: TextView
    var revealGridLayout: CircularRevealGridLayout
    private var dataBean: ConfigMutableListWidgetBeanV2? = null
    /**
     * Only cells tagged with an item JSONObject react, because blank filler cells keep a null tag.
     * Taps are dropped while the bean is disabled or before the device entity has loaded.
     */
    private var clickListener = View.OnClickListener { v: View ->
        val clickValue = v.tag
        if (clickValue != null && clickValue is JSONObject) {
            if (dataBean?.isDisabled == true) return@OnClickListener
            val deviceEntity = viewModel.deviceEntityLiveData?.value ?: return@OnClickListener
            dataBean?.changeValues(
                deviceEntity.did,
                dataBean?.dataKey, clickValue.getString("value")
            )
        }
    }

    private fun createEnumItemView(
        bean: ConfigMutableListWidgetBeanV2,
        revealGridLayout: CircularRevealGridLayout?,
        clickListener: View.OnClickListener?
    ) {
        var i = 0
        // Every cell is removed and reinflated on each bind, so no cell state carries over from
        // the previously bound bean.
        revealGridLayout!!.removeAllViews()
        revealGridLayout.columnCount = bean.spanMaxCount
        // At least one full row is built. With spanMaxCount 4 and 3 items, 4 cells are added and
        // the last one stays blank. With 7 items, 7 cells fill two rows.
        val count = if (bean.items.size > bean.spanMaxCount) bean.items.size else bean.spanMaxCount
        repeat(count) {
            val itemView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.widget_enum_click_item, revealGridLayout, false)

            itemView.setOnClickListener(clickListener)
            revealGridLayout.addView(itemView)
        }
        // Items fill the first cells in order, and i follows the order in which the cells were
        // added above.
        for (item in bean.items) {
            val itemView = revealGridLayout.getChildAt(i++)
            itemView.tag = item
            updateItemView(itemView, item)
        }
    }

    private fun updateItemView(itemView: View?, item: JSONObject) {
        val ivIcon = itemView!!.findViewById<ImageView>(R.id.iv_click_icon)
        val tvHint = itemView.findViewById<TextView>(R.id.tv_hint)
        val value = item.getString("value")
        var iconName = item.getString("icon")
        val selected: Boolean
        // Only version "0" shows selection. An item whose value equals selectedItem's value loads
        // icon + "_selected", and the other items load icon + "_normal". Other versions load the
        // plain icon and always use the unselected text colour.
        if (dataBean?.version == "0") {
            selected = value == dataBean?.selectedItem?.getString("value")
            iconName += if (selected) "_selected" else "_normal"
            itemView.setOnTouchListener(null)
        } else if (dataBean?.version == "2") {
            //点击效果
            AnimUtils.buttonFeedback(itemView)
            selected = false
        } else {
            selected = false
        }
        DeviceIconHelper.loadIconOrGif(ivIcon, iconName, null)
        tvHint.text = WidgetTemplateUtils.unwrapExpression(item.getString("name"))
        tvHint.setTextColor(itemView.context.resources.getColor(if (selected) R.color.color_primary else R.color.color_333333))
    }

    fun bind(bean: ConfigMutableListWidgetBeanV2) {
        this.dataBean = bean
        AnimUtils.disableView(itemView, bean)
        if (bean.title.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text  = bean.title
        } else {
            tvTitle.visibility = View.GONE
        }
        if (bean.selectedItem != null) {
            tvTitleSelect.visibility = View.VISIBLE
            var selectedname = WidgetTemplateUtils.unwrapExpression(
                if (bean.selectedItem != null) bean.selectedItem!!.getString("name") else null
            )

            // When the selected item has no name, the label stays visible but is set to empty
            // text.
            if (selectedname.isNullOrEmpty()) {
                tvTitleSelect.text  = ""
            } else {
                val sp = "  |  $selectedname"
                tvTitleSelect.text =  sp
            }
        } else {
            tvTitleSelect.visibility = View.GONE
        }
        createEnumItemView(bean, revealGridLayout, clickListener)
    }

    init {
        tvTitle = itemView.findViewById(R.id.tv_title_hint)
        tvTitleSelect = itemView.findViewById(R.id.tv_title_select)
        revealGridLayout = itemView.findViewById(R.id.container_crg)
    }
}
