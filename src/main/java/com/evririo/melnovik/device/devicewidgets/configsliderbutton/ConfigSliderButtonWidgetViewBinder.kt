/*
 * Connects ConfigSliderButtonBean items in a MultiType list to their views. Each new ViewHolder
 * gets the inflated layout and the shared DeviceViewModel, and each bind passes the bean to that
 * holder.
 */
package com.evririo.melnovik.device.devicewidgets.configsliderbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

/**
 * 配置式左中右按钮控件
 */
class ConfigSliderButtonWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<ConfigSliderButtonBean, ViewHolder>()  {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigSliderButtonBean ) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list adds the item view to the parent itself.
        val view = inflater.inflate(R.layout.widget_config_slider_button_layout, parent, false)
        val viewHolder = ViewHolder(view, this.viewModel)
        return viewHolder
    }

}
