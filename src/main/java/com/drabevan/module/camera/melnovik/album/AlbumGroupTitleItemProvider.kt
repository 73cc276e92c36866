/*
 * Renders a date header row for the album list and lets its checkbox select or clear the whole
 * group beneath it. Toggling the header marks every following content entry up to the next header
 * and then refreshes that span with a "select" payload.
 */
package com.drabevan.module.camera.melnovik.album

import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.TimeFormatUtils

internal class AlbumGroupTitleItemProvider(
    onAlbumItemClick: ((ItemEntity<*>, position: Int, isCheck: Boolean) -> Unit)?

) : AlbumSelectableItemProvider(onAlbumItemClick) {

    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.lm_camera_album_item_title

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // Header entries must carry a Long timestamp in userData, otherwise this cast throws.
        val time = data.userData as Long
        tvTitle.text = TimeFormatUtils.formatRelativeDate(app, time)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val adapters = getAdapter()?.data ?: return
        if (buttonView.tag is BaseViewHolder) {
            val holder = buttonView.tag as BaseViewHolder
            // Adapter positions include header layouts, so subtracting headerLayoutCount turns
            // them into an index into data.
            val index = holder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
            var toPosition = 0
            for (i in index + 1 until adapters.size) {
                val itemEntity = adapters[i] as ItemEntity<*>
                // A type-1 entry is the next group's header, where the group ends.
                if (itemEntity.type == 1) {
                    toPosition = i
                    break
                }
                itemEntity.isSelected = isChecked
            }
            // Zero means no later header was found. It cannot be a real match because the scan
            // starts at index + 1. In that case the group runs to the end of the list.
            if (toPosition == 0) {
                toPosition = adapters.size
            }
            // Example: for data [header, a, b, header, c], toggling the header at 0 marks a and b
            // and refreshes range (0, 3). Toggling the header at 3 marks c and refreshes (3, 2).
            getAdapter()?.notifyItemRangeChanged(index, toPosition - index, "select")
        }
    }
}
