/*
 * Binds RingtoneDeviceInfo items into a multitype RecyclerView list. Each row shows the device
 * name, position name, a Glide-loaded icon and a check mark. The optional click listener is
 * attached once per created row, and bind stores the info as the row's tag so that listener can
 * tell from the clicked view which device was tapped.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import me.drakeet.multitype.ItemViewBinder

class DeviceItemBinder(var onClickListener: View.OnClickListener? = null) : ItemViewBinder<RingtoneDeviceInfo, DeviceItemBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, info: RingtoneDeviceInfo) {
        holder.bind(info)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.ringtone_device_item, parent, false)
        // Attached at creation rather than on each bind, so one listener instance serves every
        // recycled row; when it is null, no row gets a click handler.
        onClickListener?.let {
            itemView.setOnClickListener(it)
        }
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        private val mOffLine: TextView = itemView.findViewById<TextView>(R.id.off_line)
        private val mIvItem: ImageView = itemView.findViewById<ImageView>(R.id.iv_item)
        private val mItemName: TextView = itemView.findViewById<TextView>(R.id.device_name)
        private val devicePositionName: TextView = itemView.findViewById<TextView>(R.id.device_position_name)
        private val mCheckState: ImageView = itemView.findViewById<ImageView>(R.id.check_state)

        fun bind(info: RingtoneDeviceInfo) {
            mItemName.text = info.deviceName
            devicePositionName.text = info.positionName
            Glide.with(itemView.context).load(info.iconUrl).into(mIvItem)
            // Resource 0 clears the image, so a row recycled from a checked entry does not keep
            // the mark.
            if (info.isChecked) {
                mCheckState.setImageResource(R.mipmap.position_check)
            } else {
                mCheckState.setImageResource(0)
            }
            // Only state 1 shows the check icon; any other value, for example 0 or 2, hides it and
            // shows the offline label instead.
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
