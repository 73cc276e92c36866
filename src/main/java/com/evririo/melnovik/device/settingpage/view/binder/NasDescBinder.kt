/*
 * Renders NasDescBean items as a status header in a multitype RecyclerView list. bind switches the
 * same row between two layouts: with isHasNas true it shows the status and a time line, and
 * otherwise it shows only a hint text. Each view is looked up lazily once per holder and reused
 * across binds.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class NasDescBinder:ItemViewBinder<NasDescBean, NasDescBinder.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivNasStatus by lazy {
            itemView.findViewById<ImageView>(R.id.iv_nas_status)
        }
        val tvNasStatus by lazy {
            itemView.findViewById<TextView>(R.id.tv_nas_status)
        }

        val tvModifyTime by lazy {
            itemView.findViewById<TextView>(R.id.tv_modify_time)
        }

        val tvNasDesc by lazy {
            itemView.findViewById<TextView>(R.id.tv_nas_desc)
        }

        fun bind(item: NasDescBean){
            // Zero is the default and means no icon, so the layout's own image stays.
            if(item.deviceIconResId>0){
                ivNasStatus.setImageResource(item.deviceIconResId)
            }
            if(item.isHasNas){
                tvNasStatus.visibility = View.VISIBLE
                tvModifyTime.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps each view's space, so switching between the two
                // states does not shift the row.
                tvNasDesc.visibility = View.INVISIBLE
                tvNasStatus.text = item.stateDesc
                // The error hint takes priority over the time, so with isNasError true any
                // modifyTime is hidden. Otherwise a modifyTime of "X" gives the record label, a
                // space, then "X".
                if(item.isNasError){
                    tvModifyTime.text = getApp().resources.getString(R.string.device_nas_state_error_hint)
                }else if(!TextUtils.isEmpty(item.modifyTime)){
                    tvModifyTime.text = getApp().resources.getString(R.string.device_nas_time_record)+ " " +item.modifyTime
                }else{
                    // Clearing the text here stops a reused holder from showing a previous item's
                    // time.
                    tvModifyTime.text = ""
                }
            }else{
                tvNasStatus.visibility = View.INVISIBLE
                tvModifyTime.visibility = View.INVISIBLE
                tvNasDesc.visibility = View.VISIBLE
                tvNasDesc.text = itemView.context.getString(R.string.device_nas_hint)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NasDescBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_nas_desc, parent, false)
        return ViewHolder(view)
    }
}
