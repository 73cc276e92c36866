/*
 * Binds RingtoneInfo items to rows inflated from the sync-list layout, passing the status flag and
 * the required click listener fixed at construction to the holder's bind on every call.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

import me.drakeet.multitype.ItemViewBinder

class SyncRingtoneItemBinder(private
val isShowStatus: Boolean, private val onItemClick: View.OnClickListener)

    : ItemViewBinder<RingtoneInfo, ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, info: RingtoneInfo) {
        holder.bind(info, isShowStatus, onItemClick)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflating with the parent but without attaching takes layout params from the parent
        // while leaving the attaching to RecyclerView.
        var root = inflater.inflate(R.layout.ringtone_item_sync_list, parent, false)
        return ViewHolder(root)
    }
}
