/*
 * Renders the date header of a grouped video list and spreads its checkbox state to the videos in
 * its group. The header's Video holds a time string with three slash-separated numbers, which is
 * parsed into a day and re-formatted for display. When the checkbox is toggled, the base provider
 * first stores the flag on the tagged Video. This class then walks forward to the next header,
 * setting every video's flag on the way. It refreshes that range with the "select" payload, so
 * only the checkboxes rebind.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.widget.CompoundButton
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video

import java.util.Calendar

class UBoxGroupTitleItemProvider(onItemClick: ((Video, Int, Boolean) -> Unit)?) :
    UBoxSelectableItemProvider(onItemClick) {

    override val layoutId = R.layout.lm_camera_ubox_item_video_title
    override val itemViewType = 0

    override fun convert(helper: BaseViewHolder, data: Video) {
        super.convert(helper, data)

        val tv = helper.getView<TextView>(R.id.tv_title)
        val split = data.time.split('/')
        if (split.isNotEmpty() && split.size == 3) {
            val calendar = Calendar.getInstance()
            // clear() drops the current hour and other fields, so timeInMillis is the start of
            // that day rather than carrying the time of the call.
            calendar.clear()
            // Calendar months are zero-based, hence the minus one on the middle part.
            calendar.set(split[0].toInt(), split[1].toInt() - 1, split[2].toInt())

            tv.text =
                com.drabevan.external.utils.DateUtil.formatDate("yyyy/MM/dd", calendar.timeInMillis)
        }
    }

    /**
     * 选中当前类型的视频
     * */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val data = getAdapter()?.data
        if (data != null) {
            val index = data.indexOf(buttonView.tag)
            var nextGoupIndex = 0
            for (i in index + 1 until data.size) {
                val video = data[i] as Video
                if (video.isTitle) {
                    nextGoupIndex = i
                    break
                }

                video.isSelected = isChecked
            }

            // Zero means no later header was found, so the group runs to the end of the list. For
            // example, a header at 4 in a 10-item list refreshes 6 rows, positions 4 to 9.
            if (nextGoupIndex == 0) nextGoupIndex = data.size

            // The range starts at the header itself, so its own checkbox rebinds too.
            getAdapter()?.notifyItemRangeChanged(index, nextGoupIndex - index, "select")
        }
    }
}
