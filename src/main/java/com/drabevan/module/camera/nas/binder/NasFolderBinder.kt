/*
 * Binds NasFolderBean items to CommonCell rows and routes each click to one shared listener. On
 * bind, the holder fills the cell, and a click handler is set on the row. At click time, the
 * handler stores the bean in the view's tag and then calls onItemClick, so the listener reads the
 * clicked item from the view's tag.
 */
package com.drabevan.module.camera.nas.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraItemNasServerBinding
import me.drakeet.multitype.ItemViewBinder

class NasFolderBinder(
    var onItemClick: View.OnClickListener
) : ItemViewBinder<NasFolderBean, NasFolderBinder.ViewHolder>() {

    /**
     * The click handler is set again on every bind, so a recycled row reports the item bound to it
     * most recently.
     */
    override fun onBindViewHolder(vh: ViewHolder, t: NasFolderBean) {
        vh.setData(t)
        vh.itemView.apply {
            clickWithFilter {
                // Inside apply, tag is itemView.tag. It must be set before onItemClick runs,
                // because the listener gets only the view.
                tag = t
                onItemClick.onClick(vh.itemView)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.lm_camera_item_nas_server, parent, false));
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The view binding is created once, on first use.
         */
        private val binding: LmCameraItemNasServerBinding by lazy {
            LmCameraItemNasServerBinding.bind(itemView)
        }

        fun setData(data: NasFolderBean) {
            val cell: CommonCell = binding.cell
            cell.setTvCellLeft(data.title)
            // A null drawableLeft leaves the cell's current left icon unchanged.
            data.drawableLeft?.apply {
                cell.ivLeftResId = this
            }
            cell.setIvRightType(4, data.isSelected)
            // Rows in a sequence such as TOP, MIDDLE, MIDDLE, BOTTOM get matching backgrounds.
            // Only TOP and MIDDLE show the bottom separator line, so BOTTOM and ONLY_ONE rows end
            // without one.
            when (data.bgCornerType) {
                BgCornerType.TOP -> {
                    cell.setLineBottomVisible(true);
                    cell.setBackgroundResId(R.drawable.bg_white_top_corner_12)
                }
                BgCornerType.MIDDLE -> {
                    cell.setLineBottomVisible(true);
                    cell.setBackgroundResId(R.drawable.bg_white_middle_corner)
                }
                BgCornerType.BOTTOM -> {
                    cell.setLineBottomVisible(false);
                    cell.setBackgroundResId(R.drawable.bg_white_bottom_corner_12)
                }
                BgCornerType.ONLY_ONE -> {
                    cell.setLineBottomVisible(false);
                    cell.setBackgroundResId(R.drawable.bg_white_only_one_corner)
                }
                else -> {}
            }
        }
    }

}
