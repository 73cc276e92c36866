/*
 * Adapter for the draggable room list. Each row shows the room name and rounds its corners by
 * position so the list reads as one card. It shows a sort handle or an arrow depending on
 * mIsSwaping, and clicks pass the row's RoomsEntity to the callback.
 */
package com.drabevan.module.position.ui.adpater

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.utils.setRoundCorners
import com.evririo.melnovik.service.bean.RoomsEntity
import org.jetbrains.anko.dimen

class RoomListAdapter(val onItemClick: (RoomsEntity) -> Unit): BaseQuickAdapter<PositionViewBean<RoomsEntity>, BaseViewHolder>(R.layout.position_room_item), DraggableModule {
    /**
     * Read only while binding, so after changing it rows must be rebound before their icons switch
     * between sort handle and arrow.
     */
    var mIsSwaping: Boolean = false
    public override fun convert(holder: BaseViewHolder, item: PositionViewBean<RoomsEntity>) {
        val padding12 = context.dimen(R.dimen.px12)
        val currentPosition = getItemPosition(item)
        // Only the first item rounds its top corners and only the last item its bottom corners
        val isTopFlag: Int = if (currentPosition == 0) padding12 else 0
        // With three rooms, position 0 gets (px12, px12, 0, 0) and position 2 gets (0, 0, px12,
        // px12); a single room is both first and last and rounds all four corners.
        val isBottomFlag: Int = if (currentPosition == itemCount - 1) padding12 else 0
        holder.itemView.setRoundCorners(isTopFlag, isTopFlag, isBottomFlag, isBottomFlag)
        val right = holder.getView<ImageView>(R.id.iv_right)
        val mainInfo = holder.getView<TextView>(R.id.tv_main_info)
        if (mIsSwaping) {
            right.setImageResource(R.mipmap.position_family_setting_room_sort)
        } else {
            right.setImageResource(R.mipmap.position_cell_arrow_right)
        }
        mainInfo.text = item.mainInfo
        holder.itemView.clickWithFilter {
            onItemClick.invoke(item.data)
        }
    }
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule  = CustomDraggableModule(baseQuickAdapter)
}
