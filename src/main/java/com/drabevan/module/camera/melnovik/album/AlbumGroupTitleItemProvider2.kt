/*
 * Renders a date header row that appends the abbreviated weekday to the relative date. Its
 * checkbox selects or clears every content entry of the group. The selection logic walks forward
 * from the header to the next type-1 entry and refreshes that span with a "select" payload.
 */
package com.drabevan.module.camera.melnovik.album

import android.annotation.SuppressLint
import android.content.Context
import android.widget.CompoundButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.utils.TimeFormatUtils
import java.text.SimpleDateFormat
import java.util.Locale

internal class AlbumGroupTitleItemProvider2(
    onAlbumItemClick: ((ItemEntity<*>, position: Int, isCheck: Boolean) -> Unit)?

) : AlbumSelectableItemProvider(onAlbumItemClick) {

    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.lm_camera_album_item_title2

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // userData must hold a Long timestamp for header entries, or the cast fails.
        val time = data.userData as Long
        tvTitle.text = TimeFormatUtils.formatRelativeDate(app, time) + " " + formatTimestamp2(context, time)
    }


    private fun formatTimestamp2(context: Context, time: Long): String {
        // A new formatter on each call keeps SimpleDateFormat local, since its instances are not
        // thread-safe. "EEE" yields the short weekday name in the default locale.
        val timeFormat = SimpleDateFormat("EEE", Locale.getDefault())
        // DateFormat.format accepts a Number and reads it as epoch milliseconds.
        return timeFormat.format(time)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        val adapters = getAdapter()?.data ?: return
        if (buttonView.tag is BaseViewHolder) {
            val holder = buttonView.tag as BaseViewHolder
            // Converts the adapter position to a data index by removing header layouts.
            val index = holder.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
            var toPosition = 0
            for (i in index + 1 until adapters.size) {
                val itemEntity = adapters[i] as ItemEntity<*>
                if (itemEntity.type == 1) {
                    toPosition = i
                    break
                }
                itemEntity.isSelected = isChecked
            }
            // The value 0 marks that no later header exists, because the loop never checks index
            // 0. The group then extends to the list's end.
            if (toPosition == 0) {
                toPosition = adapters.size
            }
            // Example: with [header, a, header, b, c], toggling the header at 2 marks b and c and
            // refreshes range (2, 3).
            getAdapter()?.notifyItemRangeChanged(index, toPosition - index, "select")
        }
    }
}
