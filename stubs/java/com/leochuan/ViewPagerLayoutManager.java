// Stand-in for leochuan ViewPagerLayoutManager (com.leochuan, JitPack only): a horizontal carousel, one page centred.
package com.leochuan;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final int itemSpace;
    private int itemWidth;
    private int itemHeight;
    /** Scroll distance in pixels; page i is centred when offset == i * interval(). */
    private float offset;
    /** How far the pages move per pixel of finger movement. */
    protected float moveSpeed = 1f;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int lastSelected = RecyclerView.NO_POSITION;
    private OnPageChangeListener onPageChangeListener;

    protected ViewPagerLayoutManager(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    /** Applies the look of a page that lies {@code fraction} pages away from the centre (0 = centred, 1 = one page). */
    protected abstract void setItemViewProperty(View itemView, float fraction);

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public int getCurrentPosition() {
        int interval = interval();
        if (getItemCount() == 0 || interval <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(offset / interval)));
    }

    private int interval() {
        return itemWidth + itemSpace;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Always horizontal in this stub. leochuan's ViewPagerLayoutManager takes an orientation and
     * lays pages out vertically when it is set to VERTICAL.
     */
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (itemWidth == 0) {
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            recycler.recycleView(scrap);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = Math.max(0, Math.min(offset, maxOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (lastSelected == RecyclerView.NO_POSITION && getItemCount() > 0) {
            lastSelected = getCurrentPosition();
        }
    }

    private int maxOffset(int count) {
        return Math.max(0, (count - 1) * interval());
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int interval = interval();
        if (interval <= 0) {
            return;
        }
        int centerLeft = (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2 + getPaddingLeft();
        int top = (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2 + getPaddingTop();
        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int left = (int) (centerLeft + i * interval - offset);
            if (left + itemWidth >= -itemWidth && left <= getWidth() + itemWidth) {
                visible.add(i);
            }
        }
        final float current = offset;
        // Farther pages first, so the centred page is drawn over its overlapping neighbours.
        Collections.sort(visible, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b * interval - current), Math.abs(a * interval - current));
            }
        });
        for (int i : visible) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (int) (centerLeft + i * interval - offset);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, (i * interval - offset) / interval);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        float target = Math.max(0, Math.min(offset + dx * moveSpeed, maxOffset(state.getItemCount())));
        int consumed = Math.round((target - offset) / moveSpeed);
        offset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(Math.round((position * interval() - offset) / moveSpeed), 0);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getItemCount() == 0) {
            return null;
        }
        return new PointF(targetPosition * interval() > offset ? 1 : -1, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE && getItemCount() > 0) {
            int position = getCurrentPosition();
            if (position != lastSelected) {
                lastSelected = position;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        }
    }
}
