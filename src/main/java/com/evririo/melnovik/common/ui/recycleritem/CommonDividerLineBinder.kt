/*
 * Draws a CommonDividerLineBean as a divider row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the divider layout without attaching it, and onBindViewHolder passes
 * each bean to the holder, which applies the bean's color and four margins to the view found by
 * root_view.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class CommonDividerLineBinder : ItemViewBinder<CommonDividerLineBean,
        CommonDividerLineBinder.ViewHolder>(){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var divider: View = itemView.findViewById(R.id.root_view)
        fun bind(bean: CommonDividerLineBean){
            divider.setBackgroundColor(bean.dividerColor)
            (divider.layoutParams as RecyclerView.LayoutParams).also {
                it.topMargin = bean.topMargin
                it.marginStart = bean.startMargin
                it.bottomMargin = bean.bottomMargin
                it.marginEnd = bean.endMargin
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CommonDividerLineBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
       return ViewHolder(inflater.inflate(R.layout.item_layout_of_common_divider,parent,false))
    }
}
