/*
 * An ItemTouchHelper callback that gives drag reordering and a swipe-revealed side menu to the
 * item view types registered in two sets, and reports each stage to SwipeMenuDraggableModule. A
 * swipe does not translate the row. onChildDraw instead scrolls the item view horizontally by at
 * most the width of the menu view found by mSwipeViewId. On release it snaps the row open or shut
 * and stores the open state as a Boolean tag under that same id. onSelectedChanged marks drag and
 * swipe starts with view tags, and clearView reads those tags to send the matching end callbacks
 * and reset them.
 */
package com.drabevan.commonui.recycleview.adapter

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.R

class SwipeMenuDraggableCallback(
    val mDraggableModule: SwipeMenuDraggableModule?
) : ItemTouchHelper.Callback() {

    // 该交互式过渡动画 移动阀值 默认为 0.1
    private var mMoveThreshold = 0.1f

    //删除的阈值
    private var mSwipeThreshold = 4f

    // 是否只允许同时只能打开一个条目
    internal var isSwipeSingle = true

    /**
     * This id has two roles: it locates the menu view inside the holder, and it is the tag key
     * that records whether that row's menu is open. The module's mSwipeViewId setter writes it.
     */
    internal var mSwipeViewId = 0

    // 移动的监听
    internal var canDropOverListener: ((recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) -> Boolean)? =
        null

    // 该 支持拖拽交互 的 ViewType
    var supportDragTypeList: MutableSet<Int> = mutableSetOf()

    // 该 支持滑动交互 的 ViewType
    var supportSwipeTypeList: MutableSet<Int> = mutableSetOf()

    // 默认  四个方向都能拖动
    private var mDragMoveFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        .or(ItemTouchHelper.LEFT).or(ItemTouchHelper.RIGHT)

    //默认 左右两边都能滑动
    private var mSwipeMoveFlags = ItemTouchHelper.START or ItemTouchHelper.END

    fun setMoveThreshold(moveThreshold: Float) {
        this.mMoveThreshold = moveThreshold
    }

    fun setSwipeThreshold(swipeThreshold: Float) {
        this.mSwipeThreshold = swipeThreshold
    }

    fun setDragMoveFlags(dragMoveFlags: Int) {
        this.mDragMoveFlags = dragMoveFlags
    }

    fun setSwipeMoveFlags(swipeMoveFlags: Int) {
        this.mSwipeMoveFlags = swipeMoveFlags
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Types in neither set get no flags, so ItemTouchHelper ignores them. A type registered in
        // only one set still gets both drag and swipe flags here; onMove and onSelectedChanged
        // then filter against each set separately.
        return if (notSupportDragOrSwipe(viewHolder)) {
            makeMovementFlags(0, 0)
        } else makeMovementFlags(mDragMoveFlags, mSwipeMoveFlags)
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mMoveThreshold
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mSwipeThreshold
    }

    /**
     * The swipe threshold is reused as the velocity threshold.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return mSwipeThreshold
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (canDropOverListener != null) {
            return canDropOverListener?.invoke(recyclerView, current, target)
                ?: super.canDropOver(recyclerView, current, target)
        }
        return super.canDropOver(recyclerView, current, target)
    }

    /**
     * 返回是否支持 拖动操作
     */
    override fun isLongPressDragEnabled(): Boolean {
        // ItemTouchHelper asks this on long press. Any open menu is therefore closed as a side
        // effect before drag is allowed. Drag also needs the module's drag switch on and no toggle
        // view.
        if (mDraggableModule == null) {
            return false
        }
        mDraggableModule.closeSwipeMenu()
        return mDraggableModule.isDragEnabled && !mDraggableModule.hasToggleView()
    }

    /**
     * 返回是否支持 滑动操作
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return mDraggableModule?.isSwipeEnabled ?: false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Only registered types ever receive the tags checked below, so other types return here
        // after the default cleanup.
        if (notSupportDragOrSwipe(viewHolder)) {
            return
        }
        val itemView = viewHolder.itemView
        // The tag is null on rows that never started a drag. Checking for null first keeps the
        // Boolean cast from failing.
        if (itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && itemView.getTag(
                R.id.BaseQuickAdapter_dragging_support
            ) as Boolean
        ) {
            mDraggableModule?.onItemDragEnd(viewHolder)
            viewHolder.itemView
                .setTag(R.id.BaseQuickAdapter_dragging_support, false)
        }
        if (itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && itemView.getTag(
                R.id.BaseQuickAdapter_swiping_support
            ) as Boolean
        ) {
            mDraggableModule?.onItemSwipeClear(viewHolder)
            viewHolder.itemView
                .setTag(R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder == null) {
            return
        }
        // If the action's type is not in the matching set, no tag is set and no module callback
        // runs, but super still runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && supportDragTypeList.contains(
                viewHolder.itemViewType
            )
        ) {
            viewHolder.itemView
                .setTag(R.id.BaseQuickAdapter_dragging_support, true)
            mDraggableModule?.onItemDragStart(viewHolder)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && supportSwipeTypeList.contains(
                viewHolder.itemViewType
            )
        ) {
            viewHolder.itemView
                .setTag(R.id.BaseQuickAdapter_swiping_support, true)
            if (mDraggableModule != null) {
                mDraggableModule.onItemSwipeStart(viewHolder)
                // In single-swipe mode, starting to swipe a closed row collapses every other open
                // row. Starting on an already open row (tag true) closes nothing, so that row can
                // be pushed shut.
                if (isSwipeSingle) {
                    val flag = viewHolder.itemView.getTag(mSwipeViewId) as? Boolean
                    if (flag != true) {
                        mDraggableModule.closeSwipeMenu()
                    }
                }
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        /**
         * actionState :
         *  ACTION_STATE_IDLE 空闲， = 0
         *  ACTION_STATE_DRAG 拖拽，=2
         *  ACTION_STATE_SWIPE 删除，=1
         */
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The cast requires holders to be BaseViewHolder. Without a menu view nothing scrolls,
            // and super is not called, so the row stays still.
            val swipeView =
                (viewHolder as BaseViewHolder).getViewOrNull<View>(mSwipeViewId)
            if (swipeView == null) {
                return
            }
            val viewWidth = swipeView.width
            val itemView = viewHolder.itemView
            /**
             * getScrollX是相对自己的初始状态的偏移量；getTranslationX是相对于
             *  当前位置的偏移量
             */
            var offsetX = dX
            // Open row: any leftward dX keeps it fully open. A rightward dX closes it gradually.
            // With width 200, dX 50 gives scroll 150, and dX 250 gives -50, which is clamped to 0.
            if (itemView.getTag(mSwipeViewId) == java.lang.Boolean.TRUE) {
                offsetX = if (offsetX < 0) viewWidth.toFloat() else viewWidth - offsetX
                if (offsetX < 0) {
                    offsetX = 0f
                }
            } else {
                // Closed row: dX is clamped to the range [-width, 0]. With width 200, dX -80
                // scrolls 80, dX -300 stops at 200, and any rightward dX stays at 0.
                offsetX = if (offsetX < -viewWidth) {
                    -viewWidth
                        .toFloat()
                } else {
                    if (offsetX > 0) 0f else offsetX
                }
            }
            // After the finger lifts, ItemTouchHelper keeps calling during recovery, and the row
            // snaps by its current scroll. With width 200, a scrollX of 120 (over 100) opens fully
            // and sets the tag true; a scrollX of 90 closes.
            if (!isCurrentlyActive) {
                val scrollX = itemView.scrollX
                if (scrollX > viewWidth / 2) {
                    offsetX = -viewWidth.toFloat()
                    itemView
                        .setTag(mSwipeViewId, java.lang.Boolean.TRUE)
                } else {
                    offsetX = 0f
                    itemView
                        .setTag(mSwipeViewId, false)
                }
            }
            // Positive scrollX shifts the content left, which reveals the menu on the right. The
            // sign of offsetX differs between branches, so its absolute value is the scroll
            // amount.
            itemView.scrollX = Math.abs(offsetX).toInt()
        } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Drag keeps the default translation drawing.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The same logic also runs in the draw-over pass. It sees the same inputs and the scroll
        // just set, so it reapplies the same position.
        onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A move is allowed only between rows of the same type, and only when that type is
        // registered for drag. Returning true lets ItemTouchHelper call onMoved, which forwards
        // the move to the module.
        return source.itemViewType == target.itemViewType && supportDragTypeList.contains(target.itemViewType)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        xPos: Int,
        yPos: Int
    ) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, xPos, yPos)
        mDraggableModule?.onItemDragMoving(source, target)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Unregistered types never reach the module's swipe callback.
        if (notSupportDragOrSwipe(viewHolder)) {
            return
        }
        mDraggableModule?.onItemSwiped(viewHolder)
    }

    /**
     * 计算出最大高度
     * elevation海拔，抬高
     *
     * @param recyclerView
     * @param exclude
     * @return
     */
    private fun findMaxElevation(recyclerView: RecyclerView, exclude: View): Float {
        // Returns the highest elevation among the children other than exclude, or 0 when there are
        // none.
        val childCount = recyclerView.childCount
        var max = 0f
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            if (child == exclude) {
                continue
            }
            val elevation = ViewCompat.getElevation(child)
            if (elevation > max) {
                max = elevation
            }
        }
        return max
    }

    /**
     * ItemView本身就没有设置拖拽和滑动的功能
     */
    private fun notSupportDragOrSwipe(viewHolder: RecyclerView.ViewHolder): Boolean {
        // True only when the type is in neither set.
        return !supportSwipeTypeList.contains(viewHolder.itemViewType) && !supportDragTypeList.contains(
            viewHolder.itemViewType
        )
    }
}
