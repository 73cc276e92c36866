/*
 * Shows security guard events in a list where every row uses one layout. The delegate maps each
 * position to the single item type. convert fills the title and subtitle text and tints the
 * right-hand shape view from the entity's color string.
 */
package com.drabevan.module.camera.setting.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.SecurityGuardEntity

class SecurityGuardEventListAdapter :
    BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    companion object {
        const val GUARD_EVENT_ITEM_TYPE = 0
    }

    init {
        val delegate = object : BaseMultiTypeDelegate<Any>() {
            // Every position gets the same type, whatever the item's class, so the list holds only
            // one kind of row.
            override fun getItemType(data: List<Any>, position: Int): Int = GUARD_EVENT_ITEM_TYPE
        }
        delegate.addItemType(GUARD_EVENT_ITEM_TYPE, R.layout.lm_camera_security_guard_event_item)
        setMultiTypeDelegate(delegate)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items of any other class return here, so none of that row's views are updated.
        val entity = item as? SecurityGuardEntity.Data ?: return
        holder.setText(R.id.tv_title, entity.eventName)
        holder.setText(R.id.tv_sub_title, entity.eventMessage)

        val shapeDrawableBuilder =
            holder.getView<ShapeView>(R.id.tv_right_desc).shapeDrawableBuilder
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        shapeDrawableBuilder.setSolidColor(Color.parseColor(entity.color))
        // Changes to the builder reach the view only once intoBackground applies them.
        shapeDrawableBuilder.intoBackground()
    }
}
