/*
 * Renders the group title rows (view type 1) of an album list and lets their checkbox select or
 * clear a whole group. convert shows the group's date from a Long timestamp in userData.
 * onCheckedChanged copies the new state to every row after the title up to the next title or the
 * list's end, then refreshes that range with the "select" payload that the content rows' own
 * handler also uses for titles.
 */
package com.drabevan.module.camera.melnovik.album

import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.TimeFormatUtils

class VidoeGroupTitleItemProvider(onItemClick: ((ItemEntity<*>, position: Int, isChecked: Boolean) -> Unit)?) : AlbumSelectableItemProvider(onItemClick) {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.lm_camera_album_item_title

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val titleView = helper.getView<TextView>(R.id.tv_title)
        // userData must be a Long timestamp here; any other type makes the cast throw.
        val timeMap = data.userData as Long
        titleView.text = TimeFormatUtils.formatDateOrToday(app, timeMap)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        getAdapter()?.let { adapter ->
            val dataList = adapter.data
            if (buttonView.tag is BaseViewHolder) {
                val viewHolder = buttonView.tag as BaseViewHolder
                // 0 means no following group title was found
                var endPosition = 0
                // Subtracts header rows so pos indexes dataList.
                var pos = viewHolder.getAdapterPosition() - adapter.headerLayoutCount
                // Starts after the title itself, so the title row is never changed by this loop,
                // and a title found here is always at index 1 or higher.
                for (index in pos + 1 until dataList.size) {
                    val item = dataList[index]
                    // type 1: group title item
                    if (item.type == 1) {
                        endPosition = index
                        break
                    } else {
                        item.isSelected = isChecked
                    }
                }
                if (endPosition == 0) {
                    // No later title: the group runs to the end of the list.
                    endPosition = dataList.size
                }
                // The range starts at the title; with titles at 3 and 6, rows 3 to 5 are
                // refreshed, a count of 6 - 3 = 3.
                this.getAdapter()?.notifyItemRangeChanged(pos, endPosition - pos, "select")
            }
        }
    }
}
