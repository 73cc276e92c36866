/*
 * Makes a RecyclerView item slide left to reveal a fixed area of defaultScrollX pixels instead of
 * being swiped away. ItemTouchHelper passes swipe offsets to onChildDraw, which clamps them and
 * applies them as the item view's scrollX. On release, the item snaps fully open or closed and
 * actionCallback is told which. A tag keyed by mSwipeViewId remembers the open state between
 * gestures, while the swiping-support tag is set when a swipe starts and cleared in clearView;
 * isItemCanSwiped gates every step.
 */
package com.evririo.melnovik.home.view

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R

/**
 * 侧滑展开条目的 ItemTouchHelper 回调
 */
class SwipeItemTouchCallback(var actionCallback: ItemTouchActionCallback, private var defaultScrollX:Int) : ItemTouchHelper.Callback() {

    //横向拖动多没给标志
    val DRAG_FLAGS_HORIZONTAL = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    //竖向拖动多没给标志
    val DRAG_FLAGS_VERTICAL = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    //有拖动
    val DRAG_FLAGS_ALL = DRAG_FLAGS_HORIZONTAL or DRAG_FLAGS_VERTICAL

    /**
     * This is a fraction of the item width, and it is above 1. Together with the unreachable
     * escape velocity, no gesture ever completes a swipe, so onSwiped has nothing to do.
     */
    private var mSwipeThreshold = 4f


    /**
     * Tag key on the item view that holds whether the item was left open after the last release.
     */
    private var mSwipeViewId = 0

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getSwipeEscapeVelocity(dX: Float): Float {
        // No fling can exceed this speed, so velocity never dismisses the item.
        return Int.MAX_VALUE.toFloat()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mSwipeThreshold
    }

    override fun onSwiped(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, direction: Int) {

    }
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {

        if (holder == null) {
            return
        }
            val adapterPosition = holder.adapterPosition
        // The item is marked as swiping only when the callback allows it, and clearView resets the
        // mark.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && actionCallback.isItemCanSwiped(holder, adapterPosition)) {
                holder?.itemView?.setTag(R.id.BaseQuickAdapter_swiping_support, true)
            }
            super.onSelectedChanged(holder, actionState)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder.adapterPosition == -1) {
            ItemTouchHelper.Callback.makeMovementFlags(0, 0x30)
        }else{
            //不支持拖动, 支持左右(START|END)侧滑
            ItemTouchHelper.Callback.makeMovementFlags(0, 0x30)
        }
    }
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && actionCallback.isItemCanSwiped(viewHolder, viewHolder.adapterPosition)) {
                var tempDX = dX
                val itemView = viewHolder.itemView
            val swipeFlag = defaultScrollX
                //dX:0~-n
                val isSwiped = itemView.getTag(mSwipeViewId) == true
                // Example with defaultScrollX 200: an open item dragged right by 80 gives 120, so
                // it closes as the finger moves, while any leftward drag keeps it at 200.
                if (isSwiped) {
                    //右滑状态->左滑:0 ~ scrollLevel , 右滑:< 0
                    if (tempDX >= 0) {
                        tempDX = (swipeFlag - tempDX)

                        if (tempDX < 0){
                            tempDX = 0f
                        }
                    } else {

                        tempDX = swipeFlag.toFloat()
                    }
                } else {
                    //左滑
                    if (tempDX < -swipeFlag) {
                        tempDX = (-swipeFlag).toFloat()
                    } else if (tempDX > 0) {
                        tempDX = 0f
                    }
                }
                //松开之后开始缓慢滑动
                if (!isCurrentlyActive) {
                    val scrollX = itemView.scrollX
                    // This uses integer half, so with 200 a release at scrollX 150 snaps open to
                    // 200 and one at 80 snaps shut to 0. The tag records the result for the next
                    // gesture.
                    if (scrollX > swipeFlag / 2) {
                        tempDX = (-swipeFlag).toFloat()
                        actionCallback.itemSwipedOpenAndClose(viewHolder.adapterPosition, true)
                        itemView.setTag(mSwipeViewId, true)
                    } else {
                        tempDX = 0f
                        actionCallback.itemSwipedOpenAndClose(viewHolder.adapterPosition, false)
                        itemView.setTag(mSwipeViewId, false)
                    }
                }
                // The content is scrolled rather than translated, so only the absolute offset
                // matters.
                itemView.scrollX = Math.abs(tempDX.toInt())
            } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                //super的方法可以实现 循环拖动的效果
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
    }
     override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Items that cannot be swiped never got the swiping tag in onSelectedChanged, so there is
        // nothing to clear.
        if (!actionCallback.isItemCanSwiped(viewHolder, viewHolder.adapterPosition)) {
            return
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null) {
                val result = viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean
                //在松开之后,会执行这个.无论是否在swiping状态下,都只需要关闭swiping标志
                if (result) {
                    viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
                }
        }
    }


    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Reordering is never done, and the drag flags are zero anyway.
        return false
    }

}
