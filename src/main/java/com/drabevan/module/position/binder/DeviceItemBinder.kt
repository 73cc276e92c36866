/*
 * Binds a FaceDeviceInfo row showing a device name, a check mark and an offline label. Whether the
 * check mark or the offline label is visible depends on the device state. The bound info is stored
 * in the row's tag, so one shared click listener can tell which device was tapped.
 */
package com.drabevan.module.position.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import me.drakeet.multitype.ItemViewBinder

class DeviceItemBinder(var onClickListener: View.OnClickListener? = null) : ItemViewBinder<FaceDeviceInfo, DeviceItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: FaceDeviceInfo) {
        holder.bind(info)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.position_face_device_item, parent, false)
        // The listener is attached only when the view is created, so assigning onClickListener
        // later affects only rows inflated after that.
        onClickListener?.also {
            view.setOnClickListener(it)
        }
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mOffLine: TextView = itemView.findViewById(R.id.off_line)
        private val mItemName: TextView = itemView.findViewById(R.id.item_name)
        private val mCheckState: ImageView = itemView.findViewById(R.id.check_state)

        /**
         * With state 1, the check icon is visible and the offline label is hidden; any other state
         * does the reverse. setImageResource(0) clears the check image, so a recycled row never
         * keeps a previous item's mark.
         */
        fun bind(info: FaceDeviceInfo) {
            mItemName.text = info.deviceName
            if (info.isChecked) {
                mCheckState.setImageResource(R.mipmap.position_check)
            } else {
                mCheckState.setImageResource(0)
            }
            if (info.state == 1) {
                mCheckState.visibility = View.VISIBLE
                mOffLine.visibility = View.GONE
            } else {
                mCheckState.visibility = View.GONE
                mOffLine.visibility = View.VISIBLE
            }
            itemView.tag = info
        }
    }
}
