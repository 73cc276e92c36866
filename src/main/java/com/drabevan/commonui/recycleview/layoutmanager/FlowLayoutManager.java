/*
 * Arranges RecyclerView items in a flow. In vertical mode items fill rows left to right and wrap
 * to a new row when the next one would cross the right inset; in horizontal mode they fill columns
 * top to bottom and wrap to the next column. onLayoutChildren resets the shared cursors, insets
 * and caches, then layoutVertical or layoutHorizontal attaches and places every item in one pass,
 * records each item's rectangle and row/column, and returns the total content extent. A small item
 * may also drop into the pocket left beside two uneven neighbours. The scroll methods clamp the
 * offset against that extent and save it in pendingScroll so the next full layout can reapply it.
 */
package com.drabevan.commonui.recycleview.layoutmanager;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.commonui.R;

public class FlowLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Sentinel for "no saved offset". onLayoutChildren resets the offset to 0 and then passes
     * pendingScroll to scrollVerticallyBy. With this value, 0 + Integer.MIN_VALUE < 0, so the
     * scroll is clamped to -0 and the list stays at the top.
     */
    public static final int NO_PENDING_SCROLL = Integer.MIN_VALUE;
    @Orientation
    public int orientation = VERTICAL;

    @SuppressWarnings("unused")
    public static final int HORIZONTAL = 0;
    @SuppressWarnings("unused")
    public static final int VERTICAL = 1;
    @SuppressWarnings("unused")
    public static final int DIRECTION_BACKWARD = -1;
    @SuppressWarnings("unused")
    public static final int DIRECTION_FORWARD = 1;
    public static final int DEFAULT_GAP = 0;
    public static final int DEFAULT_OFFSET = 0;

    /**
     * Rectangle of each laid-out position in unscrolled content coordinates. Subtracting the
     * current offset gives the on-screen position.
     */
    public SparseArray<Rect> childRects;
    /**
     * Free pocket left next to the shorter (or narrower) of the last two flow items. A following
     * item small enough to fit is placed here instead of at the cursor. It is set to (0,0,0,0)
     * after the first item and after every line break.
     */
    public Rect remainingRect;
    public SparseArray<LayoutParams> layoutParamsByPosition;

    /**
     * Next flow position. In vertical mode cursorX is the right edge of the last flow item and
     * cursorY is the top of the current row; horizontal mode uses the mirrored roles.
     */
    public int cursorX;
    public int cursorY;

    public int verticalSpacing = DEFAULT_GAP;
    public int horizontalSpacing = DEFAULT_GAP;

    /**
     * Content edges combine the RecyclerView padding with the extra padding from
     * setContentPadding. The bottom and right values are distances measured in from those edges.
     */
    public int contentTop;
    public int contentLeft;
    public int contentBottomInset;
    public int contentRightInset;

    public int paddingTop = 0;
    public int paddingLeft = 0;
    public int paddingBottom = 0;
    public int paddingRight = 0;

    public int layoutWidth;
    public int layoutHeight;
    /**
     * Total content size from the last layout pass. It serves as the upper limit when clamping
     * scrolls.
     */
    public int horizontalExtent;
    public int verticalExtent;
    public int itemCount;

    /**
     * Current scroll distance from the content origin. Child rectangles are stored without it.
     */
    public int horizontalOffset;
    public int verticalOffset;
    public int pendingScroll = NO_PENDING_SCROLL;
    /**
     * Kept from the last layout so that scrollToPosition, which receives neither object, can still
     * call the scroll methods.
     */
    public RecyclerView.Recycler recycler;
    public RecyclerView.State state;
    public Context context;


    public FlowLayoutManager() {
        this(VERTICAL);
    }

    @SuppressWarnings("unused")
    public FlowLayoutManager(@Orientation int orientation) {
        this(orientation, DEFAULT_GAP, DEFAULT_GAP);
    }

    @SuppressWarnings("unused")
    public FlowLayoutManager(@Orientation int orientation, int verticalSpacing, int horizontalSpacing) {
        setOrientation(orientation);
        setSpacing(verticalSpacing, horizontalSpacing);
    }

    /**
     * Constructor used when the manager is declared in XML. It reads orientation and the related
     * flags from the view attributes.
     */
    public FlowLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(properties.orientation);
        setReverseLayout(properties.reverseLayout);
        setStackFromEnd(properties.stackFromEnd);
    }

    public int getFirstChildPosition() {
        return getChildCount() == 0 ? 0 : getPosition(getChildAt(0));
    }

    /**
     * Sign used by the smooth scroller: forward for positions at or after the first attached
     * child, backward otherwise, including when nothing is attached.
     */
    public final int calculateScrollDirectionForPosition(int position) {
        if (getChildCount() == 0) {
            return DIRECTION_BACKWARD;
        }
        final int firstChildPos = getFirstChildPosition();
        return position >= firstChildPos ? DIRECTION_FORWARD : DIRECTION_BACKWARD;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /**
     * Margins are kept only when the source already carries them.
     */
    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new LayoutParams(lp);
    }


    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Drops the saved offset so a new adapter starts at the top of its content.
        pendingScroll = NO_PENDING_SCROLL;
        removeAllViews();
    }

    /**
     * 用来摆放子 View， 通过 Recycler 来回收或获取 View
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        itemCount = getItemCount();
        // An empty adapter only needs its old views scrapped.
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // A pre-layout pass with nothing attached has nothing to animate, so it is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        childRects = new SparseArray<>(itemCount);
        remainingRect = new Rect();
        layoutParamsByPosition = new SparseArray<>(itemCount);
        // Rectangles are rebuilt from the content origin, so offsets restart at 0. The scroll call
        // at the end reapplies pendingScroll.
        verticalOffset = horizontalOffset = 0;
        layoutWidth = getWidth();
        // Height is only taken on the first layout or when it shrinks. For example, 800 is kept on
        // a later 1200 but replaced by a later 600.
        if (getHeight() < layoutHeight || layoutHeight == 0) {
            layoutHeight = getHeight();
        }
        contentLeft = getPaddingLeft() + paddingLeft;
        contentTop = getPaddingTop() + paddingTop;
        contentRightInset = getPaddingRight() + paddingRight;
        contentBottomInset = getPaddingBottom() + paddingBottom;
        cursorX = contentLeft;
        cursorY = contentTop;

        // Every attached view is scrapped first, because the layout pass below re-adds all
        // positions.
        detachAndScrapAttachedViews(recycler);
        if (canScrollVertically()) {
            verticalExtent = layoutVertical(recycler);
            // Restores the offset saved by the previous scroll, clamped against the new extent.
            scrollVerticallyBy(pendingScroll, recycler, state);
        } else {
            horizontalExtent = layoutHorizontal(recycler);
            scrollHorizontallyBy(pendingScroll, recycler, state);
        }
    }

    /**
     * Lays out all items row by row, from position 0 to the last one, and returns the content
     * height used as the vertical scroll extent.
     */
    public final int layoutVertical(RecyclerView.Recycler recycler) {
        int currentViewHeight = 0;
        int maxHeight = 0;
        Point point = new Point();
        for (int i = 0; i < itemCount; i++) {
            if (i >= state.getItemCount()) {
                break;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedWidthWithMargins(view);
            int height = getDecoratedHeightWithMargins(view);
            Rect rect = childRects.get(i);
            if (rect == null) {
                rect = new Rect();
            }
            // Pocket branch: the item sits at the pocket's top-left corner and takes the current
            // column counter without advancing it. The pocket then shrinks to the space below the
            // item.
            if (width <= remainingRect.width() && height <= remainingRect.height()) {
                rect.set(remainingRect.left, remainingRect.top, remainingRect.left + width, remainingRect.top + height);
                childRects.put(i, rect);
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.column = point.x;
                params.row = point.y;
                layoutParamsByPosition.put(i, params);
                remainingRect.set(remainingRect.left, rect.bottom, remainingRect.right, remainingRect.bottom);
            } else {
                boolean isNewLine = false;
                // Wrap test counts the spacing even for the first column. For example, with width
                // 1000, right inset 20, cursorX 900, item width 80 and spacing 10: 990 > 980, so
                // the item starts a new row.
                if (cursorX + width + horizontalSpacing > layoutWidth - contentRightInset) {
                    cursorX = contentLeft;
                    // The row advances by the tallest item of the finished row. Spacing is skipped
                    // only when the very first item is too wide and wraps.
                    cursorY += currentViewHeight + (i == 0 ? 0 : verticalSpacing);
                    currentViewHeight = 0;
                    point.x = 0;
                    point.y += 1;
                    isNewLine = true;
                }
                currentViewHeight = Math.max(height, currentViewHeight);
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.column = point.x++;
                params.row = point.y;
                // Spacing is inserted before every item except the first in its row.
                if (params.column != 0) {
                    cursorX += horizontalSpacing;
                }
                layoutParamsByPosition.put(i, params);
                // The assignment inside the call moves cursorX to this item's right edge.
                rect.set(cursorX, cursorY, (cursorX = cursorX + width), cursorY + height);
                childRects.put(i, rect);
                maxHeight = Math.max(maxHeight, cursorY + height);

                // The pocket lies under the shorter of the previous item and this one, down to the
                // taller one's bottom. For example, previous (0,0,100,50) and this (110,0,200,80)
                // give pocket (0,50,100,80), which a 90x30 item would fill.
                if (i != 0 && !isNewLine) {
                    Rect lastRect = childRects.get(i - 1);
                    if (lastRect.height() < rect.height()) {
                        remainingRect.set(lastRect.left, lastRect.bottom, lastRect.right, rect.bottom);
                    } else if (lastRect.height() > rect.height()) {
                        remainingRect.set(rect.left, rect.bottom, rect.right, lastRect.bottom);
                    }
                } else {
                    remainingRect.set(0, 0, 0, 0);
                }
            }
            // Placed in unscrolled coordinates; the scroll call in onLayoutChildren shifts the
            // children afterwards.
            layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
        }
        // Never less than the visible content height, so verticalExtent - getContentHeight() in
        // scrollVerticallyBy never goes negative.
        return Math.max(maxHeight - contentTop, getContentHeight());
    }

    /**
     * Column-by-column mirror of layoutVertical. It returns the content width used as the
     * horizontal scroll extent.
     */
    public final int layoutHorizontal(RecyclerView.Recycler recycler) {
        int currentViewWidth = 0;
        // Starts at the left content edge, so a title placed before any item sits at contentLeft.
        int maxWidth = contentLeft;
        Point point = new Point();
        for (int i = 0; i < itemCount; i++) {
            if (i >= state.getItemCount()) {
                break;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedWidthWithMargins(view);
            int height = getDecoratedHeightWithMargins(view);
            Rect rect = childRects.get(i);
            if (rect == null) {
                rect = new Rect();
            }

            // A title view goes above the content top, starting at the right-most edge reached so
            // far. It gets no row or column. Setting cursorY to the bottom limit makes the next
            // regular item start a new column, and the pocket is cleared.
            if (view.getId() == R.id.layout_title) {
                rect.set(maxWidth, contentTop - height, maxWidth + width, contentTop);
                cursorY = layoutHeight - contentBottomInset;
                childRects.put(i, rect);
                layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
                remainingRect.set(0,0,0,0);
            } else if (width <= remainingRect.width() && height <= remainingRect.height()) {
                rect.set(remainingRect.left, remainingRect.top, remainingRect.left + width, remainingRect.top + height);
                childRects.put(i, rect);
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.column = point.x;
                params.row = point.y;
                layoutParamsByPosition.put(i, params);
                remainingRect.set(rect.right, remainingRect.top, remainingRect.right, remainingRect.bottom);
                layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
            } else {
                boolean isNewLien = false;
                // Column wrap test. For example, with height 600, bottom inset 0, cursorY 550,
                // item height 40 and spacing 20: 610 > 600, so the item starts a new column.
                if (cursorY + height + verticalSpacing > layoutHeight - contentBottomInset) {
                    cursorY = contentTop;
                    cursorX += currentViewWidth + (i == 0 ? 0 : horizontalSpacing);
                    currentViewWidth = 0;
                    point.x += 1;
                    point.y = 0;
                    isNewLien = true;
                }
                currentViewWidth = Math.max(width, currentViewWidth);
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.column = point.x;
                // The row index within the column is taken and then advanced for the next item.
                params.row = point.y++;
                if (params.row != 0) {
                    cursorY += verticalSpacing;
                }
                layoutParamsByPosition.put(i, params);
                // The assignment inside the call moves cursorY to this item's bottom edge.
                rect.set(cursorX, cursorY, cursorX + width, (cursorY = cursorY + height));
                childRects.put(i, rect);
                maxWidth = Math.max(maxWidth, cursorX + width);

                // The pocket lies right of the narrower of the previous item and this one,
                // spanning the narrower item's height and reaching the wider one's right edge.
                if (i != 0 && !isNewLien) {
                    Rect lastRect = childRects.get(i - 1);
                    if (lastRect.width() < rect.width()) {
                        remainingRect.set(lastRect.right,lastRect.top,rect.right,lastRect.bottom);
                    } else if (lastRect.width() > rect.width()) {
                        remainingRect.set(rect.right,rect.top,lastRect.right,rect.bottom);
                    }
                }else {
                    remainingRect.set(0,0,0,0);
                }
                layoutDecoratedWithMargins(view, rect.left, rect.top, rect.right, rect.bottom);
            }
        }
        // Never less than the visible content width, so the clamp in scrollHorizontallyBy stays
        // non-negative.
        return Math.max(maxWidth - contentLeft, getContentWidth());
    }

    /**
     * RecyclerView measures wrap-content sizes by running a layout pass.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Enables the pre-layout pass that onLayoutChildren handles with its isPreLayout check.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }

    /**
     * Width inside both content insets.
     */
    public final int getContentWidth() {
        return layoutWidth - contentLeft - contentRightInset;
    }

    public final int getContentHeight() {
        return layoutHeight - contentBottomInset - contentTop;
    }

    /**
     * Decorated width plus margins, matching the box that layoutDecoratedWithMargins fills.
     */
    public final int getDecoratedWidthWithMargins(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    /**
     * 重新摆放与可见区域相交的子 View，遇到第一个不相交的位置时回收该位置的子 View 并停止
     */
    public final void relayoutCachedViews(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (itemCount == 0 || state.isPreLayout()) {
            return;
        }
        // Visible window in content coordinates: the screen area moved by the current offset.
        Rect displayFrame;
        if (canScrollVertically()) {
            displayFrame = new Rect(contentLeft, verticalOffset, layoutWidth, verticalOffset + layoutHeight);
        }else {
            displayFrame = new Rect(horizontalOffset, contentTop, horizontalOffset + layoutWidth, layoutHeight);
        }
        for (int position = 0; position < itemCount; position++) {
            Rect rect = childRects.get(position);
            if (Rect.intersects(displayFrame, rect)) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                if (canScrollVertically()) {
                    // Stored rectangles are unscrolled, so subtracting the offset gives screen
                    // coordinates.
                    layoutDecoratedWithMargins(view,
                            rect.left,
                            rect.top - verticalOffset,
                            rect.right,
                            rect.bottom - verticalOffset);
                }else {
                    layoutDecoratedWithMargins(view,
                            rect.left - horizontalOffset,
                            rect.top,
                            rect.right - horizontalOffset,
                            rect.bottom);
                }

            } else {
                View childView = getChildAt(position);
                if (null != childView) {
                    removeAndRecycleView(childView, recycler);
                }
                return;
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the offset to the range from 0 to extent minus visible width. For example, with
        // extent 1500, width 1000, offset 400 and dx 200: 600 > 500, so only 100 is scrolled.
        if (dx == 0 || itemCount == 0) {
            return 0;
        }
        int scrolled = dx;
        if (horizontalOffset + dx < 0) {
            scrolled = -horizontalOffset;
        } else if (horizontalOffset + dx > horizontalExtent - getContentWidth()) {
            scrolled = horizontalExtent - getContentWidth() - horizontalOffset;
        }
        horizontalOffset += scrolled;
        // Saved so the next full layout, which resets the offset, can scroll back here.
        pendingScroll = horizontalOffset;
        offsetChildrenHorizontal(-scrolled);

        // Returns the amount actually scrolled, so RecyclerView can tell when an edge was reached.
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0 || itemCount == 0) {
            return 0;
        }
        int scrolled = dy;
        // Same clamp on the vertical axis. For example, with extent 2000, visible height 800,
        // offset 1100 and dy 300: 1400 > 1200, so only 100 is scrolled.
        if (verticalOffset + dy < 0) {
            scrolled = -verticalOffset;
        } else if (verticalOffset + dy > verticalExtent - getContentHeight()) {
            scrolled = verticalExtent - getContentHeight() - verticalOffset;
        }
        verticalOffset += scrolled;
        pendingScroll = verticalOffset;
        offsetChildrenVertical(-scrolled);

        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // LinearSmoothScroller gets its direction from this manager through
        // computeScrollVectorForPosition.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {
        // Acts only when the target view is attached. Scrolling by its distance from the content
        // top or left edge brings it to that edge, using the recycler and state saved at the last
        // layout.
        if (position >= getItemCount()) {
            return;
        }
        View view = findViewByPosition(position);
        if (null != view) {
            if (canScrollVertically()) {
                scrollVerticallyBy((int) (view.getY() - contentTop), recycler, state);
            } else if (canScrollHorizontally()) {
                scrollHorizontallyBy((int) (view.getX() - contentLeft), recycler, state);
            }
        }
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return super.computeHorizontalScrollExtent(state);
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return horizontalOffset;
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return layoutWidth;
    }


    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Turns the ±1 direction into a unit vector along the scrolling axis.
        int direction = calculateScrollDirectionForPosition(targetPosition);
        PointF outVector = new PointF();
        if (direction == 0) {
            return null;
        }
        if (canScrollHorizontally()) {
            outVector.x = direction;
            outVector.y = 0;
        } else if (canScrollVertically()) {
            outVector.x = 0;
            outVector.y = direction;
        }
        return outVector;
    }


    public final int getDecoratedHeightWithMargins(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }


    @Nullable
    public LayoutParams getFlowLayoutParams(int position) {
        return layoutParamsByPosition.get(position);
    }

    public int getColumn(int position){
        LayoutParams flowLayoutParams = getFlowLayoutParams(position);
        return flowLayoutParams != null ? flowLayoutParams.column : 0;
    }

    public int getRow(int position){
        LayoutParams flowLayoutParams = getFlowLayoutParams(position);
        return flowLayoutParams != null ? flowLayoutParams.row : 0;
    }

    @Orientation
    public int getOrientation() {
        return orientation;
    }

    /**
     * Relayout is requested only when the value changes.
     */
    public void setOrientation(@Orientation int orientation) {
        if (orientation == this.orientation) {
            return;
        }
        this.orientation = orientation;
        requestLayout();
    }

    public void setReverseLayout(boolean reverseLayout) {
    }

    public void setStackFromEnd(boolean stackFromEnd) {
    }

    /**
     * Relayout is requested only when either spacing changes.
     */
    public void setSpacing(int vertical, int horizontal) {
        if (vertical == verticalSpacing && horizontal == horizontalSpacing) {
            return;
        }
        verticalSpacing = vertical;
        horizontalSpacing = horizontal;
        requestLayout();
    }

    /**
     * Requests no relayout; the values are added to the RecyclerView padding at the next
     * onLayoutChildren.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        paddingTop = top;
        paddingLeft = left;
        paddingRight = right;
        paddingBottom = bottom;
    }



    public @interface Orientation {

    }



    /**
     * Carries the zero-based grid position set by the layout passes. In vertical mode row is the
     * line and column the index within it; in horizontal mode column is the line and row the index
     * within it.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int row;
        public int column;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        @Override
        public String toString() {
            return "LayoutParams = {"
                    + "width=" + width
                    + ",height=" + height
                    + ",row=" + row
                    + ",column=" + column
                    + "}";
        }
    }
}
