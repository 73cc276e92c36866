/*
 * Binds recommended room names as text labels, stores each entity in its row's tag, and makes the
 * label report child clicks.
 */
package com.drabevan.module.position.ui.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity

class RecommendRoomsAdapter : BaseQuickAdapter<RecommendRoomsEntity, BaseViewHolder>(R.layout.position_item_recommend_room_label) {

    override fun convert(holder: BaseViewHolder, item: RecommendRoomsEntity) {
        holder.getView<TextView>(R.id.tv_info).text = item.roomName
        holder.itemView.tag =item
        // Registers tv_info so that taps on it reach the adapter's child-click listener, which can
        // read the room from the row tag.
        addChildClickViewIds(R.id.tv_info)
    }
}
