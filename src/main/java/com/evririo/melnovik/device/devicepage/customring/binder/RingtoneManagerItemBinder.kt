/*
 * Connects RingtoneInfo items to RingtoneManageViewHolder rows in a MultiType list. It holds the
 * status flag and optional listeners fixed at construction and hands them to the holder on every
 * bind.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

import me.drakeet.multitype.ItemViewBinder

class RingtoneManagerItemBinder(
        private val isShowStatus: Boolean, private val onClickListener: View.OnClickListener? = null,
        private val stateListener: OnStateItemClickListener? = null,
        private val slideListener: OnSlideItemClickListener? = null
) : ItemViewBinder<RingtoneInfo, RingtoneManageViewHolder>() {

    override fun onBindViewHolder(holder: RingtoneManageViewHolder, item: RingtoneInfo) {
        holder.bindDataToUI(item, isShowStatus, onClickListener, stateListener, slideListener)
        // Tagging the row with its item lets code that only receives the row view read back the
        // bound RingtoneInfo.
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RingtoneManageViewHolder {
        return RingtoneManageViewHolder(inflater.inflate(R.layout.item_custom_ringtone_manager, parent, false))
    }

    /**
     * Called from the holder's status label, which is tappable only in the failed-sync state.
     */
    interface OnStateItemClickListener {
        fun onReimport(position: Int, info: RingtoneInfo)
    }

    /**
     * Callbacks for the remove and rename views, wired on every bind in both modes.
     */
    interface OnSlideItemClickListener {
        fun onDelete(position: Int, info: RingtoneInfo)
        fun onRename(position: Int, info: RingtoneInfo)
    }
}
