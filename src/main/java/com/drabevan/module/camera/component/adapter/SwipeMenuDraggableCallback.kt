/*
 * Drives long-press reordering and a swipe-to-reveal menu for a quick-adapter list through
 * ItemTouchHelper, and passes lifecycle events to the owning draggable module. Item view types
 * must be added to the drag or swipe sets before they get any movement flags. During a swipe the
 * item is not translated: onChildDraw scrolls the item view's content to expose the menu view, and
 * it stores the open or closed state as a tag keyed by mSwipeViewId. onSelectedChanged marks the
 * item with a dragging or swiping tag, and clearView reads these tags to send the matching end
 * callbacks once.
 */
package com.drabevan.module.camera.component.adapter

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R

/**
 * 菜单拖拽回调
 */
class SwipeMenuDraggableCallback(private var mDraggableModule: BaseDraggableModule?) :
    ItemTouchHelper.Callback() {

    /**
     * Drag may move in all four directions, and swipe defaults to horizontal start/end.
     */
    private var mDragMoveFlags = ItemTouchHelper.DOWN or ItemTouchHelper.UP or
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    private var mSwipeMoveFlags = ItemTouchHelper.START or ItemTouchHelper.END
    /**
     * Item view types allowed to drag or swipe. A type in neither set gets no movement flags and
     * no module callbacks.
     */
    var supportDragTypeList: MutableSet<Int> = LinkedHashSet()
    var supportSwipeTypeList: MutableSet<Int> = LinkedHashSet()
    /**
     * Fraction of the item size a drag must cover before a move to a neighbour is considered.
     */
    private var mMoveThreshold: Float = .1f
    /**
     * Evaluates to 4. It is returned both as the swipe distance fraction and as the swipe velocity
     * threshold.
     */
    private var mSwipeThreshold:Float = 2f * 2
    /**
     * Id of the menu container whose width bounds the swipe. The same id also keys the open/closed
     * tag on the item view.
     */
    var mSwipeViewId = R.id.ll_slide_item_layout

    fun setDragMoveFlags(mDragMoveFlags: Int) {
        this.mDragMoveFlags = mDragMoveFlags
    }

    fun setSwipeMoveFlags(mSwipeMoveFlags: Int) {
        this.mSwipeMoveFlags = mSwipeMoveFlags
    }

    fun setMoveThreshold(mMoveThreshold: Float) {
        this.mMoveThreshold = mMoveThreshold
    }

    fun setSwipeThreshold(mSwipeThreshold: Float) {
        this.mSwipeThreshold = mSwipeThreshold
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Logs.d("biu biu biu --->> swiped -->> $direction")
        // Only items whose type is in the drag set or the swipe set reach the module.
        if (notSupportDragOrSwipe(viewHolder).not()) {
            mDraggableModule?.onItemSwiped(viewHolder)
        }

    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        //判断viewHolder是否为空
        if (holder == null){
            // A null holder, as when the interaction ends, is neither tagged nor passed to super.
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG
            && supportDragTypeList.contains(holder.itemViewType)
        ) {
            // The tag tells clearView to send onItemDragEnd later. A swipe of a type that is only
            // in the drag set sets no tag.
            holder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true)
            mDraggableModule?.onItemDragStart(holder)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE
            && supportSwipeTypeList.contains(holder.itemViewType)
        ) {
            holder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true)
            mDraggableModule?.onItemSwipeStart(holder)
        }
        super.onSelectedChanged(holder, actionState)

    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        when (actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                //根据id获取View
                val view = (viewHolder as BaseViewHolder).getViewOrNull<View>(mSwipeViewId) ?: return
                //获取菜单内容宽度
                val mMenuWidth = view.width
                // If the menu view is missing, the frame is skipped. translationX starts as the
                // finger offset and ends as the amount to scroll, and only its magnitude is used.
                var translationX = dX
                val itemView = viewHolder.itemView
                //菜单是否已经打开
                val flag = itemView.getTag(mSwipeViewId) == true
                // Example with a 200 px menu. While open, dX 50 gives 150, dX 300 clamps to 0
                // (closed), and any leftward dX keeps 200. While closed, dX -150 stays -150, -250
                // clamps to -200, and any rightward dX gives 0.
                if (flag){
                    //菜单已打开时，根据向右滑动的距离收回菜单
                    if (dX < 0) {
                        translationX = mMenuWidth.toFloat()
                    }
                    else{
                        translationX = mMenuWidth - dX
                        if (translationX < 0f){
                            translationX = 0f
                        }
                    }
                }else{
                    //菜单未打开时，位移限制在 [-菜单宽度, 0] 之间
                    if (dX < -mMenuWidth){
                        translationX = -mMenuWidth.toFloat()
                    }else if (dX > 0){
                        translationX = 0f
                    }
                }

                //松手时，滑出超过菜单一半则打开菜单，否则关闭
                if (!isCurrentlyActive){
                    // On release the current scrollX decides. With a 200 px menu, 150 > 100 snaps
                    // open to 200 and tags the item open, while 80 snaps shut to 0. Because super
                    // is not called for swipes, the item itself never translates and only its
                    // content scrolls.
                    if (itemView.scrollX>mMenuWidth/2){
                        translationX = -mMenuWidth.toFloat()
                        itemView.setTag(mSwipeViewId, true)
                    }else{
                        translationX = 0f
                        itemView.setTag(mSwipeViewId, false)
                    }
                }

                //手指移动时，不断设置scrollX
                itemView.scrollX = (Math.abs(translationX.toInt()))
            }
            // Dragging keeps ItemTouchHelper's default translation of the item.
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Repeats the same handling in the over-draw pass, so the scroll or drag translation is
        // applied again after the children are drawn.
        onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // super.clearView runs first to reset the default view state. Unsupported types never got
        // tags, so nothing else is due for them.
        if (notSupportDragOrSwipe(viewHolder)) {
            return
        }
        val itemView = viewHolder.itemView
            // Each end callback fires only if the matching start set its tag to true. The tag is
            // then reset, so the callback fires once.
            if (itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null) {
                if (itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as Boolean) {
                    mDraggableModule?.onItemDragEnd(viewHolder)
                    itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
                }
            }
            if (itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null) {
                if (itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean) {
                    mDraggableModule?.onItemSwipeClear(viewHolder)
                    itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
                }
            }
    }

    /**
     * 获取除指定 itemView 外其他子 View 的最大 elevation
     */
    private fun findMaxElevation(recyclerView: RecyclerView, itemView: View): Float {
        val childCount = recyclerView.childCount
        var max = 0f
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            if (child == itemView) {
                continue
            }
            val elevation = ViewCompat.getElevation(child)
            if (elevation > max) {
                max = elevation
            }
        }
        return max
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mMoveThreshold
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return mSwipeThreshold
    }

    /**
     * Ignores the library default and reuses mSwipeThreshold as the minimum fling speed.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return mSwipeThreshold
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                         fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        mDraggableModule?.onItemDragMoving(viewHolder, target)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Items of unsupported types, or items whose view_detail_position_bg child is visible,
        // cannot be dragged or swiped. All other items get both configured flag sets, even if
        // their type is in only one set.
        return if (notSupportDragOrSwipe(viewHolder) || viewHolder.itemView.findViewById<View?>(R.id.view_detail_position_bg)
                ?.visibility == View.VISIBLE) {
            makeMovementFlags(0, 0)
        } else makeMovementFlags(mDragMoveFlags, mSwipeMoveFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {

        Logs.d("biu biu ---->> check long press drag")
        // ItemTouchHelper checks this on long press. It first animates every open menu closed,
        // which requires the module to be a SwipeMenuDraggableModule. Drag is then allowed only
        // when isDragEnabled is true and hasToggleView() is false.
        var result = false
        mDraggableModule?.let {
            (it as SwipeMenuDraggableModule).closeSwipeMenu()
            result = it.isDragEnabled && it.hasToggleView().not()
        }
        return result
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        // Returns false when no module is attached.
        var result = false
        mDraggableModule?.let {
            result =it.isSwipeEnabled

        }
        return result
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        // Allows a drop only onto an item of the same view type, and only if that type is in the
        // drag set. Returning true lets ItemTouchHelper call onMoved, which forwards to
        // onItemDragMoving.
        return if (viewHolder.itemViewType != target.itemViewType
            || !supportDragTypeList.contains(target.itemViewType)) {
            false
        } else true
    }

    private fun notSupportDragOrSwipe(viewHolder: RecyclerView.ViewHolder): Boolean {
        // True only when the type is in neither set.
        return !supportSwipeTypeList.contains(viewHolder.itemViewType)
                && !supportDragTypeList.contains(viewHolder.itemViewType)
    }
}
