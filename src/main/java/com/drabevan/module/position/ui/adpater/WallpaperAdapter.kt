/*
 * Grid of wallpaper choices. Each cell loads its image with px7 rounded corners, from a bundled
 * resource or a URL, and shows the selection mark from mIsSelected. Clicks report the item and its
 * position to the callback.
 */
package com.drabevan.module.position.ui.adpater

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.dimension
import com.drabevan.external.manager.loadCorner
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.WallpaperBean

class WallpaperAdapter(val onItemClick: (item: WallpaperBean, position: Int) -> Unit) : BaseQuickAdapter<WallpaperBean, BaseViewHolder>(R.layout.position_item_wallpaper) {
    public override fun convert(holder: BaseViewHolder, item: WallpaperBean) {
        val bg = holder.getView<ImageView>(R.id.iv_bg)
        val sel = holder.getView<ImageView>(R.id.iv_bg_sel)
        val radius = getApp().dimension(R.dimen.px7)
        holder.itemView.tag = item
        sel.isVisible = item.mIsSelected
        // A positive resource id means a bundled wallpaper, otherwise load it from its URL
        if (item.mResId > 0) {
            bg.loadCorner(item.mResId, radius)
        } else {
            bg.loadCorner(item.picUrl, radius)
        }

        holder.itemView.clickWithFilter {
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current place and can be -1 (NO_POSITION) while the row is being removed.
            onItemClick.invoke(item, holder.adapterPosition)
        }
    }
}
