/*
 * Binds a NAS status row in a multitype RecyclerView list, and the layout it shows depends on
 * whether a NAS exists. onCreateViewHolder inflates the layout, and onBindViewHolder passes each
 * NasDescBeanV2 to ViewHolder.bind. bind sets the icon, the visibility of the three text views and
 * their text.
 */
package com.drabevan.module.camera.nas.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import me.drakeet.multitype.ItemViewBinder

class NasDescBinderV2 : ItemViewBinder<NasDescBeanV2, NasDescBinderV2.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: NasDescBeanV2) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_nas_desc_v2, parent, false)
        return ViewHolder(root)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, on first access, and then cached for the life of the
         * holder.
         */
        val ivNasStatus by lazy { itemView.findViewById<ImageView>(R.id.iv_nas_status) }
        val tvNasStatus by lazy { itemView.findViewById<TextView>(R.id.tv_nas_status) }
        val tvModifyTime by lazy { itemView.findViewById<TextView>(R.id.tv_modify_time) }
        val tvNasDesc by lazy { itemView.findViewById<TextView>(R.id.tv_nas_desc) }
        fun bind(item: NasDescBeanV2) {
            // A zero or negative id leaves the image the view already has.
            if (item.deviceIconResId > 0) ivNasStatus.setImageResource(item.deviceIconResId)
            // When a NAS is present, the status and time views are shown and the hint view is
            // hidden; without one, the reverse.
            if (item.isHasNas) {//有NAS
                tvNasStatus.visibility = View.VISIBLE
                tvModifyTime.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the
                // row keeps its size in both states.
                tvNasDesc.visibility = View.INVISIBLE
                tvNasStatus.text = item.stateDesc
                // The error hint replaces the time line, whatever modifyTime holds.
                if (item.isNasError) {
                    tvModifyTime.text = app.resources.getString(R.string.device_nas_state_error_hint)
                } else {
                    if (!TextUtils.isEmpty(item.modifyTime)) {
                        // The label and the time are joined by one space.
                        tvModifyTime.text = app.resources.getString(R.string.device_nas_time_record) + " " + item.modifyTime
                    } else {
                        // Clearing the text keeps a recycled holder from showing the previous
                        // item's time.
                        tvModifyTime.text = ""
                    }
                }
            } else {//无NAS
                tvNasStatus.visibility = View.INVISIBLE
                tvModifyTime.visibility = View.INVISIBLE
                tvNasDesc.visibility = View.VISIBLE
                tvNasDesc.text = itemView.context.getString(R.string.device_nas_hint)
            }
        }
    }


}
