/*
 * Renders a sectioned list of supported devices from DeviceSupportListBean items using one binder:
 * each bean is either a section header showing positionName or a content row showing the device
 * icon and name. The bean's viewShapeType picks the content background so rows in a group can draw
 * top, middle, bottom or standalone shapes, and clicks on content rows go to onItemClickListener.
 */
package com.drabevan.module.facemanager.ui.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.device2.DeviceIconLoader
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.DeviceSupportListBean
import me.drakeet.multitype.ItemViewBinder

/**
 * onItemClickListener is a var, so it can be set after construction; holders read it at bind time.
 */
class SupportDeviceListBinder(
    var onItemClickListener: OnItemClickListener<DeviceSupportListBean>? = null
) : ItemViewBinder<DeviceSupportListBean, SupportDeviceListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        inflater.inflate(R.layout.lm_face_device_support_list, parent, false)
            .let(::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, info: DeviceSupportListBean) {
        holder.bind(info, onItemClickListener)
    }

    /**
     * A fun interface, so callers can pass a lambda; this binder only ever passes true for
     * isContent.
     */
    fun interface OnItemClickListener<T> {

        fun onItemClick(isContent: Boolean, item: T)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("UseSwitchCompatOrMaterialCode")
        var tvHead: TextView = itemView.findViewById(R.id.tvHead)
        var ivDevice: ImageView = itemView.findViewById(R.id.ivDevice)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var clContent: ConstraintLayout = itemView.findViewById(R.id.clContent)

        fun bind(bean: DeviceSupportListBean, listener: OnItemClickListener<DeviceSupportListBean>? = null) {
            // Any viewType other than TYPE_CONTENT is treated as a header, which hides clContent.
            if (bean.viewType == DeviceSupportListBean.TYPE_CONTENT) {
                tvHead.visibility = View.GONE
                clContent.visibility = View.VISIBLE
            } else {
                tvHead.text = bean.positionName
                tvHead.visibility = View.VISIBLE
                clContent.visibility = View.GONE
            }
            // The background is set for headers too, even though clContent is hidden for them;
            // unknown shape types fall back to lm_face_shape_none.
            when (bean.viewShapeType) {
                DeviceSupportListBean.TYPE_VIEW_TOP -> {
                    clContent.setBackgroundResource(R.drawable.lm_face_shape_top)
                }
                DeviceSupportListBean.TYPE_VIEW_BOTTOM -> {
                    clContent.setBackgroundResource(R.drawable.lm_face_shape_bottom)
                }
                DeviceSupportListBean.TYPE_VIEW_MIDDLE -> {
                    clContent.setBackgroundResource(R.drawable.lm_face_shape_middle)
                }
                else -> {
                    clContent.setBackgroundResource(R.drawable.lm_face_shape_none)
                }
            }

            DeviceIconLoader.loadDeviceIcon(itemView.context, ivDevice, bean.model, null, 0)
            tvName.text = bean.deviceName

            // Only content rows get a click listener, and only when a listener is set at bind
            // time.
            if (null != listener && bean.viewType == DeviceSupportListBean.TYPE_CONTENT) {
                itemView.setOnClickListener{
                    listener.onItemClick(true, bean)
                }
            }
        }
    }
}
