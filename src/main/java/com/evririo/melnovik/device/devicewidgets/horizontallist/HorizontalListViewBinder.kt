/*
 * Binds a HorizontalListViewBean as one multitype row that holds a nested horizontal RecyclerView.
 * On each bind the holder pulls display names from the bean's value list, then either creates the
 * inner adapter once or gives the existing one the new labels and bean. Selection changes reach
 * the caller through block.
 */
package com.evririo.melnovik.device.devicewidgets.horizontallist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.drabevan.module.foundation.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

import me.drakeet.multitype.ItemViewBinder

class HorizontalListViewBinder(val block: (RecycleActionBean?) -> Unit) : ItemViewBinder<HorizontalListViewBean, HorizontalListViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, bean: HorizontalListViewBean) {
        holder.onBind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.widget_horizontal_list_view, parent, false)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rvItems: RecyclerView = itemView.findViewById(R.id.rv_items)

        private var adapter: HorizontalListViewAdapter? = null

        fun onBind(bean: HorizontalListViewBean) {
            val items = mutableListOf<String>()
            // Entries that are not a JSONObject add no label, but the adapter still reads values
            // by position in the full valueList.
            bean.valueList?.forEach {
                if (it is JSONObject) {
                    val name = WidgetTemplateUtils.parseTextPro(it?.getString("name"))
                    items.add(name)
                }
            }
            // Holders are recycled, so the adapter and layout manager are set up only on the first
            // bind, and later binds swap in the new data and redraw every item.
            if (adapter == null) {
                adapter = HorizontalListViewAdapter(items, bean, block)
                rvItems.adapter = adapter
                rvItems.layoutManager = LinearLayoutManager(rvItems.context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                adapter?.items = items
                adapter?.bean = bean
                adapter?.notifyDataSetChanged()
            }
        }

    }
}
