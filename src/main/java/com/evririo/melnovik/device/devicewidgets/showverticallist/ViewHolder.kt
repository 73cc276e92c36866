/*
 * Renders a ShowVerticalListWidgetBean as a column of rows inside llContainer, one inflated row
 * per item JSON object. bind stores the bean and rebuilds the container. Each row gets the item as
 * its tag, the shared click listener, an icon and a name, and a bottom divider hidden only on the
 * last row. On click, the listener opens the IR controller only when the bean's next page is
 * "push_ac_p3_other_device_detail" and the tag's "params" object is non-empty. The controller
 * receives that object's did, model, deviceName and type.
 */
package com.evririo.melnovik.device.devicewidgets.showverticallist

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import app.callback.IrRemoteHelper

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var llContainer: LinearLayout = itemView.findViewById(R.id.ll_container)

    private var dataBean: ShowVerticalListWidgetBean? = null

    private val clickListener = View.OnClickListener {
        val tag = it.tag
        // A null or empty next page, including the state before bind, makes every click a no-op.
        if (dataBean?.getNextPage().isNullOrEmpty()) return@OnClickListener
        if (dataBean?.getNextPage() == "push_ac_p3_other_device_detail" && tag != null && tag is JSONObject) {
            if (tag.getJSONObject("params")?.isEmpty() == false) {
                val jsonObject = tag.getJSONObject("params")

                val map: JSONObject = JSONObject()
                map["did"] = jsonObject.getString("did")
                map["model"] = jsonObject.getString("model")
                map["deviceName"] = jsonObject.getString("deviceName")
                map["acType"] = jsonObject.getString("type")
                // type is converted with toInt, so a missing or non-numeric "type" throws at click
                // time.
                IrRemoteHelper.openIrController(itemView.context, jsonObject.getString("did"),
                        jsonObject.getString("model"), jsonObject.getString("deviceName"), jsonObject.getString("type").toInt())
            }
        }
    }

    private fun createEnumItemView(bean: ShowVerticalListWidgetBean, layout: LinearLayout, listener: View.OnClickListener?) {
        // Removing every child first means a reused holder keeps no rows from an earlier bean.
        layout.removeAllViews()
        val itemCount = bean.getItems().size
        // 添加
        for (index in 0 until itemCount) {
            val itemView = LayoutInflater.from(itemView.context).inflate(R.layout.widget_vertical_click_item, layout, false)
            itemView.setOnClickListener(listener)
            layout.addView(itemView)
        }
        // The first loop added exactly itemCount children, so getChildAt(index) finds the row for
        // each item. With three items, the divider shows on rows 0 and 1 and is gone on row 2.
        for ((index, item) in bean.getItems().withIndex()) {
            val itemView = layout.getChildAt(index)
            itemView?.tag = item
            updateItemView(itemView!!, item)
            val mBottomLine: View = itemView.findViewById(R.id.bottom_line)
            if (index == itemCount - 1) {
                mBottomLine.visibility = View.GONE
            } else {
                mBottomLine.visibility = View.VISIBLE
            }
        }
    }

    private fun updateItemView(view: View, item: JSONObject) {
        val iconIv: ImageView = view.findViewById(R.id.iv_left_main)
        val infoTv: TextView = view.findViewById(R.id.tv_left_main_info)
        val mArrow: ImageView = view.findViewById(R.id.iv_right_arrow)
        val mBottomLine: View = view.findViewById(R.id.bottom_line)
        ImageViewUtils.setIconImage(iconIv, ThemeIconUtils.asIs(item.getString("icon")))
        infoTv.text = item.getString("name")
        // The name color is set on each update so that every row uses the same color.
        infoTv.setTextColor(view.context.resources.getColor(R.color.color_333333))
    }

    fun bind(bean: ShowVerticalListWidgetBean) {
        dataBean = bean
        createEnumItemView(bean, llContainer, clickListener)
    }
}
