/*
 * Shows a mixed list in which String items are group headers with their own layout, and every
 * other item is a room read as PositionViewBean<RoomsEntity>. getDefItemViewType and
 * onCreateDefViewHolder choose the layout by item type. convert then fills in the header text, or
 * the room text and its check icon.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.evririo.melnovik.service.bean.RoomsEntity

/**
 * Rooms to move a device to: group titles (String) and rooms (PositionViewBean<RoomsEntity>). The room
 * with id [curPosition] carries the check mark; a recommended room (no id yet) opens room creation.
 */
class ChangeRoomAdapter(val onCreateRoom: () -> Unit, val curPosition: String) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.position_item_change_room) {

    /**
     * Only String items count as groups, so any other item must be a
     * PositionViewBean<RoomsEntity>, because convert casts it without a check.
     */
    override fun getDefItemViewType(position: Int): Int =
        if (data[position] is String) TYPE_GROUP else TYPE_ROOM

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == TYPE_GROUP) createBaseViewHolder(parent, R.layout.position_item_change_room_group)
        else super.onCreateDefViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is String) {
            holder.getView<TextView>(R.id.tv_group_name).text = item
            return
        }
        @Suppress("UNCHECKED_CAST")
        val room = (item as PositionViewBean<RoomsEntity>).data
        holder.getView<TextView>(R.id.tv_main_info).text = item.mainInfo
        val check = holder.getView<ImageView>(R.id.iv_right)
        // The icon and its visibility are set on every bind, because holders are reused across
        // rows.
        check.setImageResource(R.mipmap.position_check)
        // For example, roomId "r1" with curPosition "r1" shows the check. A room without an id
        // never shows it, because the emptiness test runs before the comparison.
        check.visibility = if (!TextUtils.isEmpty(room.roomId) && TextUtils.equals(room.roomId, curPosition)) View.VISIBLE else View.GONE
        // Only rooms without an id get a tap handler here, and that handler calls onCreateRoom.
        if (TextUtils.isEmpty(room.roomId)) {
            holder.itemView.clickWithFilter { onCreateRoom() }
        }
    }

    companion object {
        const val TYPE_GROUP = 1
        const val TYPE_ROOM = 2
    }
}
