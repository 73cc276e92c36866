/*
 * Shows preset camera positions as draggable rows, each with a name, a thumbnail and a loading
 * indicator, in a light or dark style. A partial update carrying the "loading" payload only
 * toggles the indicator. Any other bind, with or without payloads, redraws the whole row. The
 * thumbnail is loaded through Glide from an EncryptImageUrl built from the item's image address
 * and key.
 */
package com.drabevan.module.camera.component.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import org.jetbrains.anko.setTextColorResource

/**
 * style is read on every bind, and any value other than WHITE gets the dark look; a change shows
 * only after the rows are rebound.
 */
open class PresetPositionAdapter(list: MutableList<PresetPositionEntity>, var style: Int = WHITE) : BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>(R.layout.lm_camera_preset_position_item, list), DraggableModule {
    companion object {
        //白底对应黑字，黑底对应白字
        const val WHITE = 1
        const val BLACK = 2
    }

    override fun convert(holder: BaseViewHolder, item: PresetPositionEntity, payloads: List<Any>) {
        // Callers must notify with exactly the string "loading" to take this path, which skips the
        // image reload.
        if (payloads.contains("loading")) {
            holder.getView<ImageView>(R.id.loading_view).apply {
                if (item.isLoading) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        } else {
            convert(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PresetPositionEntity) {
        holder.setText(R.id.tv_position_name, item.name)
        val ivPositionIcon = holder.getView<ImageView>(R.id.iv_position_icon)
        val tvPositionName = holder.getView<TextView>(R.id.tv_position_name)
        // WHITE rows get black text on the selector background, and other styles get white text on
        // a transparent background.
        if (style == WHITE) {
            tvPositionName.setTextColorResource(R.color.lm_camera_black)
            holder.itemView.setBackgroundResource(R.drawable.lm_camera_item_bg_selector)
        } else {
            tvPositionName.setTextColorResource(R.color.lm_camera_white)
            holder.itemView.setBackgroundResource(R.color.lm_camera_transparent)
        }
        // The drag handle appears only for items with dragEnable set.
        holder.getView<View>(R.id.dragView).apply {
            if (item.dragEnable) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // This is the same toggle as the payload path, so both keep the indicator in step with
        // isLoading.
        holder.getView<ImageView>(R.id.loading_view).apply {
            if (item.isLoading) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // The placeholder shows while the image loads and the error picture shows if the load
        // fails.
        Glide.with(context)
            .load(EncryptImageUrl(item.imgUrl, item.secretKey))
            .placeholder(R.drawable.lm_camera_album_default_pic)
            .error(R.drawable.lm_camera_album_error_pic)
            .into(ivPositionIcon)
    }
}
