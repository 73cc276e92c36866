/*
 * Limits ItemTouchHelper to vertical long-press drags inside a window of positions and passes the
 * drag lifecycle to one OnItemTouchListener. Both setStartPosition and setEndPosition must be
 * called before any row can move, because both start at -1. The listener's onMove decides whether
 * each swap happens, while onSelected, onReleased and onCleared report the pickup, the idle state
 * and the cleanup.
 */
package com.drabevan.sdk.rm.extra.prefab.light.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags the rows of a list up and down between a start and an end position (both included) and
 * hands each move to its listener, which says whether the move is taken. Rows are not swiped.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public interface OnItemTouchListener {
        void onSelected(int fromPosition);

        void onReleased();

        void onCleared();

        boolean onMove(int fromPosition, int toPosition);
    }

    private boolean dragEnabled;
    private int startPosition = -1;
    private int endPosition = -1;
    private OnItemTouchListener listener;

    public ItemTouchCallback(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.listener = listener;
    }

    /**
     * A start of -1 shuts out every row. With start 2 and end 5, rows 2 to 5 qualify and rows 1
     * and 6 do not. An end below the start matches nothing.
     */
    private boolean inRange(int position) {
        return startPosition >= 0 && position >= startPosition && position <= endPosition;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero flags keep ItemTouchHelper from picking the row up at all.
        if (!inRange(viewHolder.getAdapterPosition())) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Both source and target must lie inside the window, so a row cannot be dragged past its
        // edges. The listener is asked only then, and false tells ItemTouchHelper the swap did not
        // happen.
        return inRange(from) && inRange(to) && listener != null && listener.onMove(from, to);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (listener == null) {
            return;
        }
        // The start of a drag reports the picked row's position, and the later idle state reports
        // the release.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            listener.onSelected(viewHolder.getAdapterPosition());
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onReleased();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper calls this once the interaction with the row is over and its animation
        // has finished.
        super.clearView(recyclerView, viewHolder);
        if (listener != null) {
            listener.onCleared();
        }
    }
}
