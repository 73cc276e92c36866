/*
 * Attaches the swipe-menu callback to a quick adapter's drag module and provides the calls that
 * enable item types and close open menus. Construction builds the callback and replaces the base
 * module's itemTouchHelper with one driven by it, so the type sets can be used right away.
 */
package com.drabevan.module.camera.component.adapter

import android.animation.ObjectAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.drabevan.module.camera.R

open class SwipeMenuDraggableModule(val baseQuickAdapter: BaseQuickAdapter<*, *>
) : BaseDraggableModule(baseQuickAdapter) {

    /**
     * Set during init, so it is ready before any other member is called.
     */
    lateinit var itemTouchHelperCallback2: SwipeMenuDraggableCallback

    init {
        initItemTouch()
    }

    private fun initItemTouch() {
        itemTouchHelperCallback2 = SwipeMenuDraggableCallback(this)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback2)
    }

    /**
     * 添加可以拖动的布局类型
     */
    open fun addSupportDragType(supportDragType: Int) {
        itemTouchHelperCallback2.supportDragTypeList.add(supportDragType)
    }

    /**
     * 添加可以侧滑的布局类型
     */
    open fun addSupportSwipeType(supportSwipeType: Int) {
        itemTouchHelperCallback2.supportSwipeTypeList.add(supportSwipeType)
    }

    /**
     * 关闭已经打开的项目菜单
     */
    open fun closeSwipeMenu() {
        // Walks the currently attached children. With no RecyclerView or no layout manager,
        // nothing happens.
        baseQuickAdapter.recyclerViewOrNull?.let{
            val childCount = it.layoutManager?.childCount ?: 0
            if (childCount > 0) {
                (0 until childCount).forEach { position ->
                    it.findContainingViewHolder(it.getChildAt(position))?.itemView?.let { itemView ->

                        //以动画方式将已滑开的菜单收回
                        if (itemView.scrollX != 0) {
                            // Animates scrollX back to 0 over 250 ms and clears the open tag under
                            // the menu container id, which is the callback's default mSwipeViewId.
                            ObjectAnimator.ofInt(itemView, "scrollX", itemView.scrollX, 0)
                                .setDuration(250)
                                .start()
                            itemView.setTag(R.id.ll_slide_item_layout, false)
                        }
                    }
                }
            }
        }
    }
}
