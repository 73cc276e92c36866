/*
 * Binds ColorEntity items as round color swatches in a multitype RecyclerView list. Each bind
 * tints a round drawable with the entity's color string and shows the background and dot only when
 * the entity is selected. Binding a selected entity also stores its adapter position in
 * mLastSelectedPos. A click on any other row passes the clicked and stored positions to the
 * listener, which must update isSelected and refresh the list, since the binder changes no
 * selection itself.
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

class PickColorItemViewBinder(
    val context: Context,
    private val mOnItemClickListener: OnItemClickListener
) : ItemViewBinder<ColorEntity, PickColorItemViewBinder.ItemViewHolder>() {

    /**
     * 上个选中Item的下标
     */
    private var mLastSelectedPos: Int = 0

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        colorEntity: ColorEntity
    ) {
        holder.mIvIcon.setImageDrawable(context.getDrawable(R.drawable.lm_camera_shape_profiles_round))
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so every
        // ColorEntity.color must be in a form it accepts, such as "#FF0000".
        holder.mIvIcon.setColorFilter(Color.parseColor(colorEntity.color))
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, and a click
            // on the stored selected position is ignored.
            if (holder.adapterPosition != mLastSelectedPos) {
                mOnItemClickListener.onItemClick(
                    colorEntity,
                    holder.adapterPosition, mLastSelectedPos
                )
            }
        }
        if (colorEntity.isSelected) {
            // The stored position comes from whichever selected entity was bound most recently; it
            // is 0 until one is bound.
            mLastSelectedPos = holder.adapterPosition
            holder.mIvBg.visibility = View.VISIBLE
            holder.mIvDot.visibility = View.VISIBLE
        } else {
            // Both views are hidden explicitly because recycled holders may still show them from
            // an earlier selected item.
            holder.mIvBg.visibility = View.GONE
            holder.mIvDot.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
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
