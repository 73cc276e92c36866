/*
 * Binds RingtoneInfo entries as list rows that show the ringtone file name, a status line that
 * stays hidden unless needed, and a remove button. The row-wide click listener is attached once
 * when the row is created. The delete callback is wired on each bind, so it reports the current
 * adapter position and the entry just bound. The display model set on the binder decides whether
 * failed sync messages are shown.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import me.drakeet.multitype.ItemViewBinder

class RingtoneItemBinder(var onClickListener: View.OnClickListener? = null, var slideListener: OnSlideItemClickListener? = null)
    : ItemViewBinder<RingtoneInfo, RingtoneItemBinder.ViewHolder>(){
    companion object {
        const val DISPLAY_FAIL_MSG = 2
    }
    private var mDisplayModel = -1
    fun setDisplayModel(model: Int) {
        mDisplayModel = model
    }
    override fun onBindViewHolder(holder: ViewHolder, info: RingtoneInfo) {
        holder.bind(info, slideListener, mDisplayModel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.ringtone_item_result_list, parent, false)
        val viewHolder = ViewHolder(itemView)
        onClickListener?.let {
            itemView.setOnClickListener(it)
        }
        return viewHolder
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var mRemoveRingtone: TextView = itemView.findViewById<TextView>(R.id.remove_ringtone)
        val tvRingtoneName: TextView = itemView.findViewById<TextView>(R.id.tv_ringtone_name)
        val tvRingtoneStatus: TextView = itemView.findViewById<TextView>(R.id.tv_ringtone_status)

        fun bind(info: RingtoneInfo, slideListener: OnSlideItemClickListener? = null, displayModel: Int) {
            // When a listener is given, setting the handler on each bind replaces the earlier one,
            // so a recycled row reports the entry it now shows.
            slideListener?.let {
                mRemoveRingtone.setOnClickListener {
                    slideListener.onDelete(adapterPosition, info)
                }
            }
            // Status text appears only when the binder is in fail-message mode and the entry
            // reports a failed sync; in every other case it is hidden and cleared.
            if (displayModel == DISPLAY_FAIL_MSG && info.syncFailed()) {
                tvRingtoneStatus.visibility = View.VISIBLE
                tvRingtoneStatus.text = info.failMsg
            } else {
                tvRingtoneStatus.visibility = View.GONE
                tvRingtoneStatus.text = ""
            }
            tvRingtoneName.text = info.fileName
            // The tag lets the shared row click listener find this entry from the clicked view.
            itemView.tag = info
        }
    }

    // 删除条目的接口回调
    interface OnSlideItemClickListener {
        fun onDelete(position: Int, ringtoneInfo: RingtoneInfo)
    }
}
