/*
 * Arranges child views left to right and wraps them onto a new row when the next child, margins
 * included, would pass the content width. onMeasure measures each child, groups the children into
 * rows in lines and stores each row's tallest height in lineHeights. onLayout then reads those two
 * lists to place the children, so it depends on a measure pass having run first. maxLines caps how
 * many rows count toward the height and get positioned.
 */
package com.drabevan.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Parallel lists: entry i of lines holds the views of row i, and entry i of lineHeights holds
     * that row's height with margins included; both are cleared and rebuilt on every measure.
     */
    public List<List<View>> lines = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();

    /**
     * Rows past this count are neither added to the measured height nor positioned in onLayout.
     */
    public int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Children are added in list order, which is the order they flow in.
     */
    public void addViews(List<View> views) {
        for (View view : views) {
            super.addView(view);
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, which the casts in onMeasure and onLayout
     * rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public int getMaxLine() {
        return maxLines;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int tempLeft = getPaddingLeft();
        int tempTop = getPaddingTop();
        int lineSize = Math.min(lines.size(), maxLines);
        for (int i = 0; i < lineSize; i++) {
            int lineHeight = lineHeights.get(i);

            List<View> views = lines.get(i);
            int size = views.size();
            for (int j = 0; j < size; j++) {
                View view = views.get(j);

                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;

                int flLeft = tempLeft + marginLayoutParams.leftMargin;
                int flTop = tempTop + marginLayoutParams.topMargin;

                int flRight = flLeft + view.getMeasuredWidth();
                int flBottom = flTop + view.getMeasuredHeight();

                view.layout(flLeft, flTop, flRight, flBottom);

                // Advance past this view and both its horizontal margins, so the next view's left
                // margin starts after them.
                tempLeft += view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
            // Each row restarts at the left padding and moves down by its stored height, which
            // already includes vertical margins.
            tempLeft = getPaddingLeft();
            tempTop += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lines.clear();
        lineHeights.clear();

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // 实际上用内容宽度
        int width = wSpecSize - getPaddingLeft() - getPaddingRight();


        int realMeasuredWidth = 0 - getPaddingLeft() - getPaddingRight(); // 实际上测量出来的宽度
        int realMeasuredHeight = 0; // 实际上测量出来的高度


        // Grouping only runs unless both dimensions are EXACTLY; otherwise width keeps the content
        // width taken from the spec.
        if (!(wSpecMode == MeasureSpec.EXACTLY && hSpecMode == MeasureSpec.EXACTLY)) {
            // 计算
            List<View> lineViews = new ArrayList<>();

            int cWidth = 0; // childView width add up
            int cHeight = 0; // lineHeight
            int cCount = getChildCount();
            for (int i = 0; i < cCount; i++) {

                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                LayoutParams lp = child.getLayoutParams();

                MarginLayoutParams curLp = (MarginLayoutParams) lp;

                int childWidth = child.getMeasuredWidth() + curLp.leftMargin + curLp.rightMargin;
                int childHeight = child.getMeasuredHeight() + curLp.topMargin + curLp.bottomMargin;

                // Wrap check, e.g. content width 300 and child widths 120, 120, 100: the first two
                // fit with a running total of 240, the third makes 340 > 300, so the row closes
                // and the width becomes max(240, 300) = 300. A first child wider than the content
                // width closes an empty row of height 0 before it.
                if (cWidth + childWidth > width) { // 需要换行
                    realMeasuredWidth = Math.max(cWidth, width);
                    // 换行
                    lineHeights.add(cHeight);
                    lines.add(lineViews);
                    lineViews = new ArrayList<>();
                    cHeight = childHeight;
                    cWidth = childWidth;
                    lineViews.add(child);
                } else {
                    // 不换行
                    cHeight = Math.max(cHeight, childHeight);
                    cWidth += childWidth;
                    // Until the first wrap, the measured width follows the running width of the
                    // single row.
                    if (lineHeights.size() <= 0) {
                        realMeasuredWidth = cWidth;
                    }
                    lineViews.add(child);
                }
                // The last child closes its row, which no wrap check would otherwise add.
                if (i == cCount - 1) {
                    lines.add(lineViews);
                    realMeasuredWidth = Math.max(childWidth, realMeasuredWidth);
                    lineHeights.add(cHeight);
                }
            }
            width = realMeasuredWidth;
        }

        int calLineSize = Math.min(lines.size(), maxLines);

        for (int i = 0; i < calLineSize; i++) {
            realMeasuredHeight += lineHeights.get(i);
        }

        setMeasuredDimension(width, realMeasuredHeight);


    }

    /**
     * Takes effect at the next measure and layout; nothing here requests one.
     */
    public void setMaxLines(int maxLine) {
        this.maxLines = maxLine;
    }
}
