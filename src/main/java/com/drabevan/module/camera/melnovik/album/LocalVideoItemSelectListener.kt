/*
 * Keeps LocalVideoHourlyManageFragment's selected time slots and select-all flag in step with item
 * selection changes. Only user-made changes to LocalDetailsVideoEntity items are handled.
 */
package com.drabevan.module.camera.melnovik.album

import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.LocalDetailsVideoEntity

/**容器的item状态改变，自己自行控制  */

internal class LocalVideoItemSelectListener(val fragment: LocalVideoHourlyManageFragment) :
    Function3<ItemEntity<*>, Int, Boolean, Unit> {
    override fun invoke(item: ItemEntity<*>, position: Int, isUser: Boolean) {
        if (!isUser) {
            return
        }

        if (item !is LocalDetailsVideoEntity) {
            return
        }

        // A selected slot is added once, and select-all turns on when the slot count equals the
        // adapter's itemCount, for example the fifth selection among 5 items; any deselection
        // turns select-all off.
        if (item.isSelected) {
            if (!fragment.cameraLocalVideosViewModel.selectedTimeSlots.contains(item.timeSlot)) {
                fragment.cameraLocalVideosViewModel.selectedTimeSlots.add(item.timeSlot)
            }
            var adapter = fragment.view?.findViewById<RecyclerView>(R.id.rv_items)?.adapter
            if (adapter != null) {
                if (fragment.cameraLocalVideosViewModel.selectedTimeSlots.size == adapter.itemCount) {
                    fragment.selectAll = true
                    fragment.updateSelectUi()
                }
            }
        } else {
            fragment.cameraLocalVideosViewModel.selectedTimeSlots.remove(item.timeSlot)
            fragment.selectAll = false
            fragment.updateSelectUi()
        }
    }
}
