/*
 * Binds each ConnectEventEntity into a swipeable row of a multitype list. onCreateViewHolder
 * inflates the row, and RecordItemViewHolder caches its views. onBindViewHolder then fills the
 * title, subtitle, icon tint and switch image from the entity. Taps on the row, the switch or a
 * slide button go to the OnSlideItemClickListener with the entity and the current adapter
 * position.
 */
package com.drabevan.module.camera.addevent.viewbinder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.LinkState
import me.drakeet.multitype.ItemViewBinder

class LinkEventRdItemViewBinder(val context: Context,
                                private val mSlideItemClickListener: OnSlideItemClickListener)
    : ItemViewBinder<ConnectEventEntity, LinkEventRdItemViewBinder.RecordItemViewHolder>() {

    /**
     * The title is eventName alone, or eventName plus the first param's name after a colon. For
     * example, "Motion" and "Zone A" give "Motion:Zone A", and an empty or null paramName gives
     * "Motion".
     */
    override fun onBindViewHolder(holder: RecordItemViewHolder, entity: ConnectEventEntity) {
        if (entity.params.isEmpty()) {
            holder.commonCell.setTvCellLeft(entity.eventName)
        } else {
            if (!TextUtils.isEmpty(entity.params?.get(0)?.paramName)) {
                holder.commonCell.setTvCellLeft(entity.eventName + ":" + entity.params?.get(0)?.paramName)
            } else {
                holder.commonCell.setTvCellLeft(entity.eventName)
            }
        }
        holder.commonCell.tvCellLeft.maxLines = 1
        holder.commonCell.tvCellLeft.ellipsize = TextUtils.TruncateAt.END

        holder.commonCell.setTvCellLeftBottom(entity.subjectName)
        // One dimension caps both the size and the width of the subtitle, so a long subjectName
        // ends in an ellipsis after two lines.
        holder.commonCell.setTvCellLeftMaxSize(context.resources.getDimensionPixelOffset(R.dimen.px215))
        holder.commonCell.tvCellLeftBottom.maxWidth = context.resources.getDimensionPixelOffset(R.dimen.px215)
        holder.commonCell.tvCellLeftBottom.maxLines = 2
        holder.commonCell.tvCellLeftBottom.ellipsize = TextUtils.TruncateAt.END
        // Color.parseColor throws IllegalArgumentException if entity.color is not a colour string
        // such as "#FF8800", and that exception fails the bind.
        holder.commonCell.ivCellLeft.setColorFilter(Color.parseColor(entity.color))
        // Any linkState other than LinkState.LINKED.state shows the off image.
        if (entity.linkState == LinkState.LINKED.state) {
            holder.commonCell.ivCellRight.setImageResource(R.drawable.lm_camera_switch_on)
        } else {
            holder.commonCell.ivCellRight.setImageResource(R.drawable.lm_camera_switch_off)
        }
        // Show the bottom divider only when the next item is of the same view type
        var isNext = holder.adapterPosition < adapter.itemCount - 1 && adapter.getItemViewType(
                holder.adapterPosition) == adapter.getItemViewType(holder.adapterPosition + 1)
        // With three items of this type at positions 0 to 2, rows 0 and 1 show a divider. Row 2
        // does not, because 2 < 3 - 1 is false.
        holder.commonCell.setLineBottomVisible(isNext)
        // The listeners are replaced on every bind, so a recycled holder reports the entity it now
        // shows. The position is read when the tap happens, and it can be RecyclerView.NO_POSITION
        // (-1) once the item is removed.
        holder.deleteItem.setOnClickListener { _ ->
            mSlideItemClickListener.onDelete(entity, holder.adapterPosition)
        }
        holder.renameItem.setOnClickListener { _ ->
            mSlideItemClickListener.onRename(entity, holder.adapterPosition)
        }
        holder.itemView.setOnClickListener {
            mSlideItemClickListener.onItemClick(entity, holder.adapterPosition)
        }
        // This listener does not change the switch image. The image follows linkState on the next
        // bind.
        holder.commonCell.ivCellRight.setOnClickListener {
            mSlideItemClickListener.onSwitchClick(entity, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecordItemViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the root's layout params are kept.
        val root = inflater.inflate(R.layout.lm_camera_item_query_link_event_record, parent, false)
        return RecordItemViewHolder(root)
    }


    interface OnSlideItemClickListener {
        fun onSwitchClick(entity: ConnectEventEntity, itemPosition: Int)
        fun onDelete(entity: ConnectEventEntity, itemPosition: Int)
        fun onRename(entity: ConnectEventEntity, itemPosition: Int)
        fun onItemClick(entity: ConnectEventEntity, itemPosition: Int)
    }

    class RecordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteItem: TextView = itemView.findViewById(R.id.delete_slide_item)
        val renameItem: TextView = itemView.findViewById(R.id.rename_slide_item)
        val commonCell: CommonCell = itemView.findViewById(R.id.id_cell)
    }
}
