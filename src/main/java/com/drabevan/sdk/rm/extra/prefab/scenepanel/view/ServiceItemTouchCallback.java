/*
 * An ItemTouchHelper callback that allows drag-reordering in four directions and never swipes.
 * Drag has to be started by calling startDrag, because long-press dragging is turned off. onMove
 * rewrites the MultiTypeAdapter's own item list, then passes the new order to an optional
 * OnOrderChangedListener.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ServiceItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Positions at or below this index can neither move nor take an item; -1 leaves every position
     * free.
     */
    public int notMovePosition = -1;

    public ServiceItemTouchCallback(int notMovePosition) {
        this.notMovePosition = notMovePosition;
    }

    public void setListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public OnOrderChangedListener listener;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so onSwiped is not triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);//设置拖拽方向为上下左右
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 在通知移动前记录位置
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Example: with notMovePosition 0, a move from 2 to 0 fails, so the first item stays
        // fixed.
        if (fromPosition > notMovePosition && toPosition > notMovePosition) {
            List items = ((MultiTypeAdapter) recyclerView.getAdapter()).getItems();
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            Object moveItem = items.remove(fromPosition);
            // Example: with 4 items, moving from 1 to 3 leaves 3 items after the remove. Since 3
            // is not less than 3, the item is appended and ends at index 3.
            if (toPosition >= items.size()) {
                items.add(moveItem);
            } else {
                items.add(toPosition, moveItem);
            }
            if (listener != null) {
                listener.onOrderChanged(items);
            }
            return true;
        }
        return false;//表示item不移动
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不响应滑动操作
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 长按不开启默认拖拽
        return false;
    }

    // 不调用父类实现
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    /**
     * Only calls the base class, so the base class cleanup for a dropped item still runs.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 顺序改变监听者
     * <p>
     * 用来传递item顺序值，以便于排序
     */
    public interface OnOrderChangedListener {
        /**
         * Receives the adapter's live list after each move.
         */
        void onOrderChanged(List entityList);
    }
}
