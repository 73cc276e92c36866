package com.drabevan.module.camera.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.common.ui.adapter.AdapterCallback;

/**
 * A vertical list whose section header stays pinned at the top while its section scrolls under it,
 * and is pushed up by the next header. The adapter says which items are headers, through
 * {@link StickyHeaderCallback} or the common {@link AdapterCallback}; with neither the list scrolls
 * as a plain one.
 *
 * @param <T> the adapter the list shows
 */
public class StickyHeadersLinearLayoutManager<T> extends LinearLayoutManager {

    private RecyclerView.Adapter<?> adapter;
    private View stickyHeader;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        removeStickyHeader(recycler);
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            updateStickyHeader(recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        removeStickyHeader(recycler);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateStickyHeader(recycler);
        return scrolled;
    }

    private boolean isStickyHeader(int position) {
        if (adapter instanceof StickyHeaderCallback) {
            return ((StickyHeaderCallback) adapter).isStickyHeader(position);
        }
        if (adapter instanceof AdapterCallback) {
            return ((AdapterCallback) adapter).isStickyHeader(position);
        }
        return false;
    }

    private void removeStickyHeader(RecyclerView.Recycler recycler) {
        if (stickyHeader != null) {
            removeAndRecycleView(stickyHeader, recycler);
            stickyHeader = null;
        }
    }

    /**
     * Pins the header of the first visible item's section when the header itself has scrolled off;
     * the next header, once it reaches the pinned one, pushes it up.
     */
    private void updateStickyHeader(RecyclerView.Recycler recycler) {
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int header = first;
        while (header >= 0 && !isStickyHeader(header)) {
            header--;
        }
        if (header < 0 || findViewByPosition(header) != null) {
            return;
        }
        stickyHeader = recycler.getViewForPosition(header);
        addView(stickyHeader);
        measureChildWithMargins(stickyHeader, 0, 0);
        int height = getDecoratedMeasuredHeight(stickyHeader);
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (child != stickyHeader && position > header && isStickyHeader(position)) {
                top = Math.min(top, getDecoratedTop(child) - height);
                break;
            }
        }
        layoutDecoratedWithMargins(stickyHeader, getPaddingLeft(), top,
                getPaddingLeft() + getDecoratedMeasuredWidth(stickyHeader), top + height);
    }
}
