/*
 * Binds one room row in a multi-type list. The row text comes from the wrapper bean. When the
 * wrapped data is a RoomsEntity, the row becomes clickable and shows the right-hand mark only for
 * the room whose id equals the selected id given at construction.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.evririo.melnovik.service.bean.RoomsEntity

class RoomItemProvider(private val onItemClick: (RoomsEntity) -> Unit, private val selectRoomId: String) : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.position_item_change_room
    override fun convert(helper: BaseViewHolder, item: Any) {
        val mainInfo = helper.getView<TextView>(R.id.tv_main_info)
        val right = helper.getView<ImageView>(R.id.iv_right)
        // Items that are not a PositionViewBean get no text, click handler or mark set here.
        if(item is PositionViewBean<*>){
            mainInfo.text = item.mainInfo
            if(item.data is RoomsEntity){
                val entity = item.data as RoomsEntity
                helper.itemView.clickWithFilter {
                    onItemClick.invoke(entity)
                }
                right.isVisible = TextUtils.equals(selectRoomId,entity.roomId)
            }
        }

    }
}
