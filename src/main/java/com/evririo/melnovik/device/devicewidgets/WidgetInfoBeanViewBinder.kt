/*
 * Shows WidgetInfoTwoItem rows in a MultiType RecyclerView list. The binder inflates
 * item_show_info_two_item and passes its DeviceViewModel to each holder, and onBindViewHolder
 * hands the item to the holder's bind, which fills the left and right text columns.
 */
package com.evririo.melnovik.device.devicewidgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class WidgetInfoBeanViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<WidgetInfoTwoItem, WidgetInfoBeanViewBinder.ViewHolder>() {

    public override fun onBindViewHolder(holder: ViewHolder, item: WidgetInfoTwoItem) {
        holder.bind(item)
    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(R.layout.item_show_info_two_item, parent, false),
            viewModel
        )
    }

    class ViewHolder(convertView: View, var viewModel: DeviceViewModel) :
        RecyclerView.ViewHolder(convertView) {

        var dataBean: WidgetInfoTwoItem? = null
        /**
         * The four views are looked up once, when the holder is created, and are reused on every
         * later bind.
         */
        val tvLeftMain: TextView = itemView.findViewById<TextView>(R.id.tv_left_main_hint)
        val tvLeftDescription: TextView = itemView.findViewById<TextView>(R.id.tv_left_description)
        val tvRightMain: TextView = itemView.findViewById<TextView>(R.id.tv_right_main_hint)
        val tvRightDescription: TextView = itemView.findViewById<TextView>(R.id.tv_right_description)
        var onClickListener: View.OnClickListener? = null

        init {
            onClickListener = View.OnClickListener {

            }
        }

        /**
         * Stores the item in dataBean and overwrites all four texts, so a recycled holder never
         * keeps the previous row's values.
         */
        fun bind(bean: WidgetInfoTwoItem) {
            dataBean = bean
            tvLeftMain.text = bean.leftUIInfo.mainHint
            tvRightMain.text = bean.rightUIInfo.mainHint
            tvLeftDescription.text = bean.leftUIInfo.desc
            tvRightDescription.text = bean.rightUIInfo.desc
        }
    }

}
