package com.drabevan.module.camera.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid form of {@link StickyHeadersLinearLayoutManager}: the album grids give each section
 * header a whole row (their span size lookup), and the header of the section at the top stays
 * pinned while its items scroll under it, until the next header pushes it up. The adapter says
 * which items are headers through {@link StickyHeaderCallback}.
 *
 * @param <T> the adapter the grid shows
 */
public class StickyHeadersGridLayoutManager<T> extends GridLayoutManager {

    private StickyHeaderCallback callback;
    private View pinned;

    public StickyHeadersGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setCallback(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setCallback(newAdapter);
    }

    private void setCallback(RecyclerView.Adapter<?> adapter) {
        callback = adapter instanceof StickyHeaderCallback ? (StickyHeaderCallback) adapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        unpin(recycler);
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            pin(recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        unpin(recycler);
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        pin(recycler);
        return consumed;
    }

    private void unpin(RecyclerView.Recycler recycler) {
        if (pinned != null) {
            removeAndRecycleView(pinned, recycler);
            pinned = null;
        }
    }

    /** The header above the first visible item, when it has scrolled off, is laid at the top. */
    private void pin(RecyclerView.Recycler recycler) {
        int position = findFirstVisibleItemPosition();
        if (callback == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        while (position >= 0 && !callback.isStickyHeader(position)) {
            position--;
        }
        if (position < 0 || findViewByPosition(position) != null) {
            return;
        }
        View header = recycler.getViewForPosition(position);
        addView(header);
        measureChildWithMargins(header, 0, 0);
        int height = getDecoratedMeasuredHeight(header);
        int bottom = getPaddingTop() + height;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childPosition = getPosition(child);
            if (child != header && childPosition > position && callback.isStickyHeader(childPosition)) {
                bottom = Math.min(bottom, getDecoratedTop(child));
                break;
            }
        }
        layoutDecoratedWithMargins(header, getPaddingLeft(), bottom - height,
                getPaddingLeft() + getDecoratedMeasuredWidth(header), bottom);
        pinned = header;
    }
}
