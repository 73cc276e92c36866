/*
 * Binds each ScanQRGuideEntity of a guide list. It puts name and dec into the title and
 * description text and loads imageUrl into the image through the module's load extension. The safe
 * calls skip any view the layout lacks.
 */
package com.drabevan.moudle.access.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.load

class AccessScanQRGuideAdapter :
    BaseQuickAdapter<ScanQRGuideEntity, BaseViewHolder>(R.layout.access_item_scan_qr_guide) {

    override fun convert(holder: BaseViewHolder, item: ScanQRGuideEntity) {
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_desc)?.text = item.dec
        holder.itemView.findViewById<ImageView>(R.id.iv_desc)?.apply {
            load(item.imageUrl)
        }
    }
}
