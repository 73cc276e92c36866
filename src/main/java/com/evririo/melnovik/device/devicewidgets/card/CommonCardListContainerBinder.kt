/*
 * Renders a CommonCardListContainerBean as a card with an optional header above a nested
 * RecyclerView of its child beans. The outer binder inflates the card layout and hands its click
 * listener to each ViewHolder. Each holder registers a LifeHelperItemBinder for RecycleItemBean
 * children on its own adapter. On every bind, the holder replaces its item list with the bean's
 * items and refreshes the whole nested list.
 */
package com.evririo.melnovik.device.devicewidgets.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemBinder
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items

class CommonCardListContainerBinder(var onItemClickListener: View.OnClickListener?) :
    ItemViewBinder<CommonCardListContainerBean, CommonCardListContainerBinder.ViewHolder>() {


    override fun onBindViewHolder(viewHolder: ViewHolder, t: CommonCardListContainerBean) {
        viewHolder.onBind(t)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false lets RecyclerView attach the view itself, while the parent still supplies
        // the layout params declared in the XML.
        val view = layoutInflater.inflate(R.layout.widget_card_container_layout, parent, false)
        return ViewHolder(view, onItemClickListener)
    }

    class ViewHolder(itemView: View, var onItemClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
        private val tvHeader: TextView = itemView.findViewById(R.id.tv_header)
        private val container: RecyclerView = itemView.findViewById(R.id.item_container)
        /**
         * Each holder owns its item list and adapter, so a recycled holder reuses them across
         * binds instead of building new ones.
         */
        private val mShowItems = Items()
        private val mAdapter = BaseMultiTypeAdapter(mShowItems)

        init {
            mAdapter.register(
                RecycleItemBean::class.java, LifeHelperItemBinder(onItemClickListener))
            // Children fill the width and wrap their height so the nested list sizes to its content
            container.layoutManager = object : LinearLayoutManager(itemView.context) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }

                override fun isAutoMeasureEnabled(): Boolean {
                    return true
                }
            }
            container.adapter = mAdapter
        }

        fun onBind(t: CommonCardListContainerBean) {
            // An empty header is hidden with GONE so it takes no space. A non-empty header must
            // set VISIBLE again, because a recycled holder may have hidden it for an earlier bean.
            if (t.header.isEmpty()) {
                tvHeader.visibility = View.GONE
            } else {
                tvHeader.visibility = View.VISIBLE
                tvHeader.text = t.header
            }
            mShowItems.clear()
            t.itemBeans.forEach {
                mShowItems.add(it)
            }
            mAdapter.notifyDataSetChanged()
        }
    }
}
