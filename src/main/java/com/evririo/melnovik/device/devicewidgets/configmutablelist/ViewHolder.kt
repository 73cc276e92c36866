/*
 * Draws a ConfigMutableListWidgetBean as a grid of tappable cells and sends the tapped item's
 * value back to the device. bind stores the bean, then rebuilds the grid: cells are inflated and
 * given the shared click listener first, and only afterwards are the first items.size cells tagged
 * and filled. A click reads the tag and, if the device entity is loaded, calls changeValues with
 * its did, the bean's dataKey and the item's value string.
 */
package com.evririo.melnovik.device.devicewidgets.configmutablelist

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {

    private var dataBean: ConfigMutableListWidgetBean? = null
    var revealGridLayout: CircularRevealGridLayout =
        itemView.findViewById<View>(R.id.container_crg) as CircularRevealGridLayout

    private val clickListener = View.OnClickListener {
        // Padding cells carry no tag, so tapping them does nothing.
        if (it.tag != null && it.tag is JSONObject) {
            viewModel.deviceEntityLiveData?.value?.apply {
                dataBean?.changeValues(did, dataBean?.dataKey, (it.tag as JSONObject).getString("value"))
            }
        }
    }

    private fun createEnumItemView(
        bean: ConfigMutableListWidgetBean,
        layout1: CircularRevealGridLayout, listener: View.OnClickListener
    ) {

        layout1.columnCount = bean.spanCount
        // Clears the previous bind's cells so that rebinding does not keep adding more.
        layout1.removeAllViews()

        // at least spanCount cells, more if there are more items
        var maxSize = bean.spanCount
        // With spanCount 5, three items give five cells (two left empty), while seven items give
        // seven cells over two rows.
        if (bean.items.size > maxSize) {
            maxSize = bean.items.size
        }

        for (index in 0 until maxSize) {
            val c = LayoutInflater.from(itemView.context).inflate(
                R.layout.widget_enum_click_item, layout1, false
            )
            c.setOnClickListener(listener)
            layout1.addView(c)
        }
        var index = 0
        for (item in bean.items) {

            layout1.getChildAt(index)?.apply {
                tag = item
                updateItemView(this, item)
            }
            index++
        }
    }

    private fun updateItemView(view: View, item: JSONObject) {
        val clickIcon = view.findViewById<ImageView>(R.id.iv_click_icon)
        val hint = view.findViewById<TextView>(R.id.tv_hint)
        ImageViewUtils.setIconImage(clickIcon, "heater_icon_button")
        hint.text = item.getString("name")
        hint.setTextColor(view.context.resources.getColor(R.color.color_333333))
        // Only swaps the icon for the pressed state; returning false lets the click listener still
        // receive the tap.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ImageViewUtils.setIconImage(clickIcon, "heater_icon_button_press")
                }
                MotionEvent.ACTION_UP -> {
                    ImageViewUtils.setIconImage(clickIcon, "heater_icon_button")
                }
            }
            false
        }
    }

    fun bind(bean: ConfigMutableListWidgetBean) {
        dataBean = bean
        createEnumItemView(bean, revealGridLayout, clickListener)
    }

}
