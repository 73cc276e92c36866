/*
 * Shows ColorEntity items as selectable round color swatches in a multitype RecyclerView adapter.
 * Binding tints a shared round drawable with the entity's parsed color and toggles the background
 * and dot from isSelected. When a selected entity is bound, its adapter position is saved as the
 * previous selection. Clicking another row sends both positions to the listener, which is
 * responsible for flipping isSelected and notifying the adapter.
 */
package com.drabevan.module.camera.addevent.viewbinder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.bean.ColorEntity
import me.drakeet.multitype.ItemViewBinder

class PickColorItemViewBinderV2(
    val context: Context,
    private val mOnItemClickListener: OnItemClickListener
) : ItemViewBinder<ColorEntity, PickColorItemViewBinderV2.ItemViewHolder>() {

    /**
     * 上个选中Item的下标
     */
    private var mLastSelectedPos: Int = 0

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        colorEntity: ColorEntity
    ) {
        holder.mIvIcon.setImageDrawable(context.getDrawable(R.drawable.lm_camera_shape_profiles_round))
        // The color string goes through Color.parseColor, which throws on unparseable input, so a
        // malformed ColorEntity.color fails the bind.
        holder.mIvIcon.setColorFilter(Color.parseColor(colorEntity.color))
        holder.itemView.setOnClickListener {
            // adapterPosition is taken at click time; tapping the row whose position matches the
            // saved selection does nothing.
            if (holder.adapterPosition != mLastSelectedPos) {
                mOnItemClickListener.onItemClick(
                    colorEntity,
                    holder.adapterPosition, mLastSelectedPos
                )
            }
        }
        if (colorEntity.isSelected) {
            // Only selected entities update this value, so it reflects the most recently bound
            // selected row, starting from 0.
            mLastSelectedPos = holder.adapterPosition
            holder.mIvBg.visibility = View.VISIBLE
            holder.mIvDot.visibility = View.VISIBLE
        } else {
            // Recycled holders can carry visible views from a previously selected item, so the
            // unselected branch hides them again.
            holder.mIvBg.visibility = View.GONE
            holder.mIvDot.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        val root = inflater.inflate(R.layout.lm_camera_item_dialog_select_color, parent, false)
        return ItemViewHolder(root)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val mIvDot: View = itemView.findViewById(R.id.iv_dot)
        val mIvBg: ImageView = itemView.findViewById(R.id.iv_background)
    }

    interface OnItemClickListener {
        fun onItemClick(colorEntity: ColorEntity, position: Int, lastPosition: Int)
    }
}
