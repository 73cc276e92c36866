/*
 * Shows the user's homes as PositionViewBean<HomeEntity> rows in a drag-reorderable list whose
 * first and last rows get rounded corners. Setting mIsSwaping switches drag on or off and rebinds
 * every row, which swaps the right icon between sort and arrow. The drag listener refreshes the
 * list when a drag touches either end, because corner rounding depends on position. Each bind
 * shows the home name and, when a sub-info format is set, the location, a member count and a share
 * badge for homes the user does not own.
 */
package com.drabevan.module.position.ui.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.utils.setRoundCorners
import com.evririo.melnovik.service.bean.HomeEntity
import org.jetbrains.anko.dimen

class PositionListAdapter : BaseQuickAdapter<PositionViewBean<HomeEntity>, BaseViewHolder>(R.layout.position_item),
    DraggableModule {

    /**
     * Setting this is what enables or disables dragging. The full refresh makes every visible row
     * rebind and pick the icon that matches the new mode.
     */
    var mIsSwaping = false
        set(value) {
            field = value
            draggableModule.run {
                isDragEnabled = value
                notifyDataSetChanged()
            }
        }

    init {
        draggableModule.setOnItemDragListener(object : OnItemDragListener {
           // Stores where the current drag began. It is -1 until the first drag starts.
           var dragStartIndex: Int = -1
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                dragStartIndex = pos
            }
            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
            }
            // Rows in the middle keep square corners wherever they move. If a drag starts or ends
            // at the first or last index, though, some row's corners must change, so every row
            // rebinds. For example, moving index 0 to 2 leaves a new row at index 0 that needs top
            // corners.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                //拖拽到0位置，或者0位置拖拽走了，需要去刷新一下头部背景；
                if (dragStartIndex == 0 || dragStartIndex == itemCount - 1 || pos == 0 || pos == itemCount - 1) {
                    notifyDataSetChanged()
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: PositionViewBean<HomeEntity>) {

         val dp12 = context.dimen(R.dimen.px12)
        // getItemPosition locates the bean inside the adapter data, and that index decides the
        // rounding.
        val itemPosition = getItemPosition(item)
        // With three rows, index 0 gets px12 in the first two arguments, index 2 gets it in the
        // last two, and index 1 gets none. A single row gets all four.
        val leftTopDp = if (itemPosition == 0) dp12 else 0 //第一个或者最后一个圆角
        val leftBottomDp = if (itemPosition == itemCount - 1) dp12 else 0
        holder.itemView.setRoundCorners(
            leftTopDp,
            leftTopDp,
            leftBottomDp,
            leftBottomDp
        )

        val tvHomeName = holder.getView<TextView>(R.id.tv_main_info)
        val ivMemberStatus = holder.getView<ImageView>(R.id.iv_admin)
        val ivRight = holder.getView<ImageView>(R.id.iv_right)
        val tvLocation = holder.getView<TextView>(R.id.tv_sub_info)
        val tvMemberNum = holder.getView<TextView>(R.id.tv_member_num)
        val dividerLine = holder.getView<View>(R.id.divider_line)
        val horizontalLine = holder.getView<View>(R.id.line_horizontal)

        // The item view's tag exposes the HomeEntity, while the right icon's tag holds the whole
        // bean.
        holder.itemView.tag = item.data
        ivRight.tag = item
        if (mIsSwaping) {
            ivRight?.setImageResource(R.mipmap.position_family_setting_room_sort)
        }else{
            ivRight?.setImageResource(R.mipmap.position_cell_arrow_right)
        }
        tvHomeName?.text = item.mainInfo
        // A format id of 0 means the row has no sub line, so the else branch hides the location,
        // the horizontal line, the count and the divider.
        if (item.subInfoFormatStringID != 0) {
            tvLocation?.visibility = View.VISIBLE
            // The sub line is the format resource applied to item.subInfo.
            tvLocation?.text =  app.getString(item.subInfoFormatStringID, item.subInfo)
            item.data.apply {

                val memberCount = shareCount
                // The count and its divider only appear when the home has at least one share.
                tvMemberNum.visibility = if (memberCount > 0) View.VISIBLE else View.GONE
                dividerLine.visibility = if (memberCount > 0) View.VISIBLE else View.GONE

                val homeMemberType = isOwner
                // Owned homes hide the badge. Any other home shows the share icon.
                ivMemberStatus.visibility = if (homeMemberType) View.GONE else View.VISIBLE
                if (!homeMemberType) {
                    if (!isOwner) {
                        ivMemberStatus.setImageResource(R.mipmap.position_share_family_icon)
                    }

                }
                if (memberCount > 0) {
                    // The displayed count is shareCount + 1, so a shareCount of 2 shows 3.
                    tvMemberNum.text = app.getString(
                        R.string.home_member_count_full,
                        (memberCount + 1)
                    )
                }
            }
            horizontalLine?.visibility = View.VISIBLE
        } else {
            tvLocation?.visibility = View.GONE
            horizontalLine?.visibility = View.GONE
            tvMemberNum.visibility = View.GONE
            dividerLine.visibility = View.GONE
        }
    }
}
