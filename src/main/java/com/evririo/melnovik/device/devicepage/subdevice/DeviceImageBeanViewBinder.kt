/*
 * Binds DeviceImageBean items in a multitype RecyclerView list. Each row inflates the device image
 * layout, and bind shows the static icon from the bean's parsed UIElement through
 * DeviceIconHelper.
 */
package com.evririo.melnovik.device.devicepage.subdevice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.utils.DeviceIconHelper
import me.drakeet.multitype.ItemViewBinder

class DeviceImageBeanViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<DeviceImageBean, DeviceImageBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: DeviceImageBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val root = inflater.inflate(R.layout.item_device_image_layout, parent, false)
        return ViewHolder(root, viewModel)
    }

    class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = itemView.findViewById(R.id.iv_device_image)
        fun bind(bean: DeviceImageBean) {
            // If the bean has no parsed UIElement, the image view is left as it was, so a recycled
            // holder keeps the icon it showed before.
            bean.uiElement?.let {
                DeviceIconHelper.loadIconOrGif(imageView, it.icon?.staticVal, null)
            }
        }
    }
}
