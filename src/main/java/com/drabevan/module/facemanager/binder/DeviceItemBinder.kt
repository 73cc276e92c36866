/*
 * Renders FaceDeviceInfo items as rows in a MultiType list. onCreateViewHolder inflates each row
 * and attaches the shared click listener. ViewHolder.bind then fills in the name, the check mark
 * and the offline label, and stores the item in the view's tag, where that listener can read it
 * from the clicked view.
 */
package com.drabevan.module.facemanager.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import me.drakeet.multitype.ItemViewBinder

class DeviceItemBinder(
    var onClickListener: View.OnClickListener? = null
) : ItemViewBinder<FaceDeviceInfo, DeviceItemBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, info: FaceDeviceInfo) {
        holder.bind(info)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.lm_face_device_item, parent, false)
        // The listener is attached once per created view, not per bind, so replacing
        // onClickListener later affects only rows created after the change.
        onClickListener?.let {
            itemView.setOnClickListener(it)
        }
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mOffLine: TextView = itemView.findViewById(R.id.off_line)
        private val mItemName: TextView = itemView.findViewById(R.id.item_name)
        private val mCheckState: ImageView = itemView.findViewById(R.id.check_state)

        fun bind(info: FaceDeviceInfo) {
            mItemName.text = info.deviceName
            if (info.isChecked) {
                mCheckState.setImageResource(R.mipmap.lm_face_check)
            } else {
                // Resource 0 clears the image, so a recycled row doesn't keep a check mark from an
                // earlier item.
                mCheckState.setImageResource(0)
            }
            // Only state 1 shows the check icon. Any other state, for example 0, hides it and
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
