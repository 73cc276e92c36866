/*
 * Provider for group title rows, view type 1, in the album list. It shows the group's timestamp as
 * a relative date. When the title's check state changes, it copies that state to every item up to
 * the next title and refreshes the title and those items.
 */
package com.drabevan.module.camera.ui.adapter

import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.TimeFormatUtils

class GroupTitleItemProvider(function: ((data: ItemEntity<*>, position: Int, isSelected: Boolean) -> Unit)?) :
    SelectableItemProvider(function) {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.lm_camera_album_item_title

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val textView = helper.getView<TextView>(R.id.tv_title)
        // userData must be a Long timestamp; any other type throws ClassCastException.
        val datetime = data.userData as Long
        textView.text = TimeFormatUtils.formatRelativeDate(getApp(), datetime)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val data = getAdapter()?.data
        val tag = buttonView.tag
        if (data != null && tag is BaseViewHolder) {
            val adapterPosition = tag.adapterPosition
            // Turns the holder's adapter position into an index into data by removing header rows.
            val startIndex = adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
            // Apply the title's check state to every item up to the next group title
            var childLastIndex = 0
            // For example, a title at index 3 with the next title at 7 marks items 4 to 6 and
            // refreshes 4 rows from 3. With no later title, childLastIndex stays 0 and the range
            // runs to the end of data.
            for (index in startIndex + 1 until data.size) {
                val item = data[index] as ItemEntity<*>
                if (item.type == 1) {
                    childLastIndex = index
                    break
                }
                item.isSelected = isChecked
            }
            val currentPosition = if (childLastIndex == 0) data.size else childLastIndex
            getAdapter()?.notifyItemRangeChanged(startIndex, currentPosition - startIndex, "select")
        }
    }
}
