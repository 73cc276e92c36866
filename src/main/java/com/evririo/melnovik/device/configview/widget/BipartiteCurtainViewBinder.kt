package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView
import me.drakeet.multitype.ItemViewBinder

class BipartiteCurtainViewBinder(var viewModel: DeviceViewModel): ItemViewBinder<BipartiteCurtainBean, BipartiteCurtainViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: BipartiteCurtainBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_bipartite_curtain_view_binder,parent,false),viewModel)
    }

    class ViewHolder(itemView: View,viewModel: DeviceViewModel): RecyclerView.ViewHolder(itemView) {
        var v:BipartiteCurtainView? = null
        var viewMOdel:DeviceViewModel? = viewModel
        var lastUpdateTimes:Int = 0

        init {
            // v stays null unless the inflated layout's root is a BipartiteCurtainView.
            v = itemView as? BipartiteCurtainView
            v?.let {
                it.setViewModay(viewModel)
            }
        }
        fun bind(bean:BipartiteCurtainBean) {
            // Rebinding the same bean is a no-op. A fresh holder starts at 0, so a bean that never
            // received a progress value leaves the view as it is.
            if (bean.updateTime == lastUpdateTimes) {
                return
            }
            lastUpdateTimes = bean.updateTime
            // 计算过渡时间
            var time =  bean.animDuration *  100 * Math.abs(bean.currentPercent - v!!.getCurrentPercent()) * 10
            v!!.setActionDuring(time.toInt())
            v!!.setCurrentPercent(bean.currentPercent)
        }

    }
}
