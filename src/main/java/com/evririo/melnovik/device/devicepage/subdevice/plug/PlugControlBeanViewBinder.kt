/*
 * Supplies the list binding for PlugControlBean rows. Each row inflates item_plug_contro_bean
 * without attaching it to the parent, and binding passes the bean to the ViewHolder's bind method.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

/**
 * The listener passed in is only stored as a public property here.
 */
class PlugControlBeanViewBinder(var onClickListener: View.OnClickListener?)
    : ItemViewBinder<PlugControlBean, ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, plugControBean: PlugControlBean) {
        holder.bind(plugControBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_plug_contro_bean, parent, false)
        return ViewHolder(root)
    }
}
