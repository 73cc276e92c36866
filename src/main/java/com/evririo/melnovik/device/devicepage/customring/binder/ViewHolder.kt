/*
 * Fills one ringtone row of a RecyclerView: child views are looked up once at construction, and
 * bind refills them for each RingtoneInfo. In edit mode, imported entries show an imported label,
 * hide the checkbox and get an empty click handler. Other entries pass clicks to the caller's
 * listener.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var mRemoveRingtone: TextView = itemView.findViewById(R.id.remove_ringtone)
    val tvRingtoneName: TextView = itemView.findViewById(R.id.tv_ringtone_name)
    val tvRingtoneDuration: TextView = itemView.findViewById(R.id.tv_ringtone_duration)
    val tvRingtoneStatus: TextView = itemView.findViewById(R.id.tv_ringtone_status)
    val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

    fun bind(info: RingtoneInfo, isEdit: Boolean, onItemClick: View.OnClickListener) {

        // Rows are recycled, so both branches reset the click handler, status text and checkbox
        // visibility; skipping one would keep the previous row's state.
        if(isEdit && info.isImport()) {
            itemView.clickWithFilter {  }
            tvRingtoneStatus.visibility = View.VISIBLE
            tvRingtoneStatus.text = app.getString(R.string.device_set_bell_imported)
            ivSelect.visibility = View.GONE

        } else {
            itemView.clickWithFilter { onItemClick.onClick(it) }
            tvRingtoneStatus.visibility = View.GONE
            tvRingtoneStatus.text = ""
            ivSelect.visibility = View.VISIBLE
        }

        tvRingtoneName.text = info.fileName
        tvRingtoneDuration.text = formatTime(info.fileTime)
        ivSelect.setBackgroundResource(if(info.selectState) R.mipmap.public_checkbox_selected else R.mipmap.public_checkbox_unselected)
        // The clicked view carries its RingtoneInfo, so code given only the view can recover the
        // item.
        itemView.tag = info
    }

    /**
     * Minutes are not wrapped at 60: 125 gives "02:05", and 3725 gives "62:05".
     */
    fun formatTime(second:Int)= (if (second/60<10) "0${second/60}" else "${second/60}") + ":" + (if (second%60<10) "0${second%60}" else "${second%60}")
}
