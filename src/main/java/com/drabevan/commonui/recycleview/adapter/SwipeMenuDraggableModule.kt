/*
 * A draggable module for the base adapter. It swaps in an ItemTouchHelper driven by
 * SwipeMenuDraggableCallback, which is created in init so the property setters can forward to it.
 * Those setters copy each value into the callback, and the add methods register view types in the
 * callback's sets. closeSwipeMenu, which the callback calls before drags and single-swipe starts,
 * animates every visible scrolled row back to zero.
 */
package com.drabevan.commonui.recycleview.adapter

import android.animation.ObjectAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.drabevan.commonui.R

open class SwipeMenuDraggableModule(val baseQuickAdapter: BaseQuickAdapter<*, *>) :
    BaseDraggableModule(baseQuickAdapter) {

    /**
     * Assigned in init. Every setter and add method below writes through it.
     */
    lateinit var itemTouchHelperCallback2: SwipeMenuDraggableCallback

    init {
        initItemTouch();
    }

    private fun initItemTouch() {
        itemTouchHelperCallback2 = SwipeMenuDraggableCallback(this);
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback2)
    }

    var canDropOverListener: ((
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) -> Boolean)? =
        null
        set(value) {
            field = value
            itemTouchHelperCallback2.canDropOverListener = value
        }
    var mSwipeViewId = 0
        set(value) {
            field = value
            itemTouchHelperCallback2.mSwipeViewId = value
        }

    var isSwipeSingle = true
        set(value) {
            field = value
            itemTouchHelperCallback2.isSwipeSingle = value
        }


    open fun addSupportDragType(viewType: Int) {
        itemTouchHelperCallback2.supportDragTypeList.add(viewType)
    }

    open fun addSupportSwipeType(viewType: Int) {
        itemTouchHelperCallback2.supportSwipeTypeList.add(viewType)
    }

    /**
     * 侧滑菜单是否处于展开状态
     */
    fun RecyclerView.ViewHolder.isExpandSwipe(): Boolean {
        // A missing or non-Boolean tag counts as closed. As a member extension, it is callable
        // only where the module is in scope.
        return (itemView.getTag(mSwipeViewId) as? Boolean) ?: false
    }

    /**
     * 关闭已经打开的侧滑菜单
     */
    open fun closeSwipeMenu() {
        // Nothing happens while the adapter has no RecyclerView attached.
        val recycler = baseQuickAdapter.recyclerViewOrNull ?: return
        // Falls back to 0 when there is no layout manager, so the loop is skipped.
        val count = if (recycler.layoutManager?.childCount != null) {
            recycler.layoutManager?.childCount ?: 0
        } else {
            0
        }
        if (count > 0) {
            for (i in 0 until count) {
                // Children that have no holder are skipped.
                val viewHolder = recycler.findContainingViewHolder(recycler.getChildAt(i)) ?: continue
                val itemView = viewHolder.itemView
                if (itemView != null) {
                    // 判断当前itemView是否处于打开状态
                    if (itemView.scrollX != 0) {
                        // Any nonzero scroll counts as open, whatever the tag says. The row
                        // animates its scrollX property back to 0 over 250 ms.
                        val animator = ObjectAnimator.ofInt(itemView, "scrollX", itemView.scrollX, 0)
                            .setDuration(250)
                        animator.start()
                        itemView.setTag(R.id.ll_slide_item_layout, false)
                    }
                }
            }
        }
    }

}
