/*
 * Binds a row with a title, a subtitle and a copy button for a multi-binder list, and inflates its
 * own row layout. Copy taps are reported through an optional listener as the row's adapter
 * position. The listener is read at tap time, so it can be set or replaced after rows are bound.
 */
package com.drabevan.module.camera.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class TextCopyItemBinder() :
    BaseItemBinder<TextCopyItemEntity, BaseViewHolder>() {

    /**
     * While this is null, copy taps do nothing.
     */
    var onCopyClickListener: OnCopyClickListener? = null

    override fun convert(holder: BaseViewHolder, data: TextCopyItemEntity) {
        holder.getView<TextView>(R.id.tv_right_copy).setOnClickListener {
            // The position is read when the tap happens, so it follows item moves. It is
            // RecyclerView.NO_POSITION (-1) if the row is being removed.
            onCopyClickListener?.onCopyClick(holder.absoluteAdapterPosition)
        }
        holder.getView<TextView>(R.id.tv_title).text = data.title
        holder.getView<TextView>(R.id.tv_sub_title).text = data.subTitle
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        val inflate = inflater.inflate(R.layout.lm_camera_rtsp_text_copy_item, parent, false)
        return BaseViewHolder(inflate)
    }

    interface OnCopyClickListener {
        fun onCopyClick(position: Int)
    }
}
