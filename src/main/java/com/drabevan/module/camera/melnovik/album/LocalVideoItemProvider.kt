/*
 * Renders the data rows (view type 0) of the album list. A row stands for either an hourly record,
 * showing a files icon, its entry count and its time, or a single time slot, showing a clip icon,
 * its duration and its start time. How taps are wired depends on the inherited selectable flag:
 * outside select mode the whole row reports the tap, and in select mode only the checkbox does.
 */
package com.drabevan.module.camera.melnovik.album

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.HourlyRecordEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.utils.timeMedium
import com.drabevan.module.p2p.entity.TimeSlot
import kotlin.math.absoluteValue

class LocalVideoItemProvider(
    onItemClick: (ItemEntity<*>, Int, Boolean) -> Unit
) : AlbumSelectableItemProvider(onItemClick) {
    /**
     * 多布局的最小单元
     */
    override val itemViewType: Int = 0

    /**
     * 数据布局
     */
    override val layoutId: Int = R.layout.lm_local_videos_item_data

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val titleTextView = helper.getView<TextView>(R.id.tv_title)
        val iconImageView = helper.getView<ImageView>(R.id.iv_description_icon)
        val descriptionHintTextView = helper.getView<TextView>(R.id.tv_description_hint)
        // The tag lets code that holds only the row view get back its entity.
        helper.itemView.tag = data
        when {
            data.userData is HourlyRecordEntity -> {
                iconImageView.setImageResource(R.drawable.lm_camera_files)
                val userData = data.userData as HourlyRecordEntity
                // The hint is the number of entries in the hour. For example, a list of 6 shows
                // "6".
                descriptionHintTextView.text = userData.list.size.toString()
                titleTextView.text = userData.timeStamp.timeMedium()
            }
            data.userData is TimeSlot -> {
                iconImageView.setImageResource(R.drawable.lm_camera_video_clip)
                val userData = data.userData as TimeSlot
                // The absolute value keeps the duration positive even if the ends are reversed.
                // For example, start 100 and end 160 give 60 seconds.
                val timeSlot = (userData.endTimeSecond - userData.startTimeSecond).absoluteValue.toInt()
                descriptionHintTextView.text = TimeFormatUtils.formatDuration(timeSlot)
                // startTimeSecond is in seconds, so it is multiplied by 1000 to get milliseconds
                // before formatting.
                titleTextView.text = (userData.startTimeSecond * 1000).timeMedium()
            }
            else -> {

            }
        }
        // adapterPosition is read when the click happens, not at bind time, so the callback gets
        // the row's current position.
        if (!selectable) {
            helper.itemView.clickWithFilter {
                onItemClick?.invoke(data, helper.adapterPosition, selectable)
            }
        } else {
            // Passing selectable lets the callback tell a selection tap apart from a plain open.
            helper.getView<CheckBox>(R.id.checkbox).setOnClickListener {
                onItemClick?.invoke(data, helper.adapterPosition, selectable)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
    }
}
