/*
 * Binds one RingtoneInfo to a ringtone-management row: name, a mm:ss duration, an optional status
 * label and remove/rename actions. The owning binder calls bindDataToUI on every bind. It passes a
 * flag that chooses between a status view and a plain clickable list, plus three nullable
 * listeners. Because RecyclerView reuses holders, each status branch sets the label's visibility,
 * text and click handlers again rather than relying on earlier values.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

class RingtoneManageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvName: TextView = itemView.findViewById(R.id.tvName)
    private val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
    private val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
    private val tvRemove: TextView = itemView.findViewById(R.id.remove_ringtone)
    private val tvRename: TextView = itemView.findViewById(R.id.rename_ringtone)

    fun bindDataToUI(
        item: RingtoneInfo,
        showStatus: Boolean,
        onClickListener: View.OnClickListener?,
        stateListener: RingtoneManagerItemBinder.OnStateItemClickListener?,
        slideListener: RingtoneManagerItemBinder.OnSlideItemClickListener?
    ) {
        // In status mode the first matching check wins, in the order imported, sync failed,
        // waiting for deletion, importing, then anything else. Only the imported state leaves the
        // whole row clickable.
        if (showStatus) {
            if (item.isImport()) {
                tvName.setTextColor(getApp().resources.getColor(R.color.public_color_000000))
                tvStatus.visibility = View.GONE
                itemView.clickWithFilter { onClickListener?.onClick(it) }
            } else if (item.syncFailed()) {
                // 同步小铃铛失败
                tvName.setTextColor(getApp().resources.getColor(R.color.public_color_999999))
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = getApp().getString(R.string.device_set_bell_import_again)
                // getDimension returns a pixel value, so the size is applied in pixel units to
                // avoid scaling it a second time.
                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().resources.getDimension(R.dimen.sp12))
                tvStatus.setTextColor(getApp().resources.getColor(R.color.public_color_7096e5))
                tvStatus.background = getApp().resources.getDrawable(R.drawable.public_border_7096e5_14)

                // Only the failed-sync state gets a tappable label, which reports a reimport
                // request, while the row itself stops responding to taps.
                tvStatus.setOnClickListener { v ->
                    stateListener?.onReimport(adapterPosition, item)
                }
                itemView.setOnClickListener(null)
            } else if (item.isWaitingDelete()) {
                // 等待删除
                tvName.setTextColor(getApp().resources.getColor(R.color.public_color_999999))
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = getApp().getString(R.string.camera_waiting_delete)
                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().resources.getDimension(R.dimen.sp14))
                tvStatus.setTextColor(getApp().resources.getColor(R.color.public_color_999999))
                tvStatus.background = null
                tvStatus.setOnClickListener(null)
                itemView.setOnClickListener(null)
            } else if (item.isDeal()) {
                // 正在导入中
                tvName.setTextColor(getApp().resources.getColor(R.color.public_color_999999))
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = getApp().getString(R.string.device_set_bell_import_ing)
                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().resources.getDimension(R.dimen.sp14))
                tvStatus.setTextColor(getApp().resources.getColor(R.color.public_color_999999))
                tvStatus.background = null
                tvStatus.setOnClickListener(null)
                itemView.setOnClickListener(null)
            } else {
                tvName.setTextColor(getApp().resources.getColor(R.color.public_color_999999))
                tvStatus.visibility = View.GONE
                itemView.setOnClickListener(null)
            }
            // Rename is hidden whenever statuses are shown, whatever the item's state.
            tvRename.visibility = View.GONE
        } else {
            // Without statuses the label is hidden and emptied, and every row forwards taps to the
            // shared listener.
            tvStatus.visibility = View.GONE
            tvStatus.text = ""
            itemView.clickWithFilter { onClickListener?.onClick(it) }
        }

        // adapterPosition is read when the tap happens, not at bind time, so a row that has moved
        // since binding reports its current position.
        tvRemove.clickWithFilter { slideListener?.onDelete(adapterPosition, item) }
        tvRename.clickWithFilter { slideListener?.onRename(adapterPosition, item) }

        tvName.text = item.fileName
        tvDuration.text = formatTime(item.fileTime)
    }

    /**
     * Turns a duration in seconds into minutes:seconds with each part padded to two digits, e.g.
     * 125 gives 2 and 5, so "02:05". Minutes past 99 are not capped, so 6000 gives "100:00".
     */
    fun formatTime(duration: Int): String {
        val minute: Int = duration / 60
        val second: Int = duration % 60
        val stMinute = if (minute < 10) {
            "0$minute"
        } else {
            minute.toString()
        }
        val stSecond = if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
        return "$stMinute:$stSecond"
    }
}
