/*
 * Draws separators between RecyclerView rows, or between columns when horizontal, from a divider
 * drawable, and offsets each item to make room for them. In the vertical case each separator is a
 * white strip across the full width with the divider drawn over it from a left inset, and
 * optionally also inset on the right. Lines are left out where the next item has a different view
 * type and, unless isShowLast is set, after the final item. The shorter constructors all call the
 * six-argument one with vertical orientation and a 15dp inset.
 */
package com.evririo.melnovik.common.ui.simplelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DensityUtils2;

/**
 * <p>
 * 类CommonItemDecoration/文件分类是RecyclerView的ItemDecoration，
 * 可以绘制RecyclerView的分割线，支持上下和左右两个方向的排列
 * <p>
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 每个item划线的画笔
     */
    public Paint dividerPaint;
    /**
     * 线的缩进
     */
    public int dividerInset;
    /**
     * When true the divider is also inset by dividerInset from the right edge.
     */
    public boolean bothInset = false;
    /**
     * Whether a line follows the last item: the last adapter item when vertical, the last
     * on-screen child when horizontal.
     */
    public boolean isShowLast;
    /**
     * Whether that last line keeps the left inset; used only when isShowLast is true, false until
     * setShowLastInset is called.
     */
    public boolean showLastInset;
    public Drawable divider;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public int orientation;

    public CommonItemDecoration(Context ctx){
        this(ctx, VERTICAL, R.drawable.shape_common_divider,  DensityUtils2.dp2px(ctx, 15), false, false);
    }

    public CommonItemDecoration(Context ctx, boolean isShowLast) {
        this(ctx, VERTICAL, R.drawable.shape_common_divider,  DensityUtils2.dp2px(ctx, 15), false, isShowLast);
    }

    public CommonItemDecoration(Context ctx, int dividerDrawableId) {
        this(ctx, VERTICAL, dividerDrawableId, DensityUtils2.dp2px(ctx, 15), false, false);
    }

    public CommonItemDecoration(Context ctx, int dividerDrawableId, boolean bothInset) {
        this(ctx, VERTICAL, dividerDrawableId, DensityUtils2.dp2px(ctx, 15), bothInset, false);
    }

    public CommonItemDecoration(Context context, int orientation, int drawableId, int inset, boolean bothInset, boolean isShowLast) {
        // The drawable's intrinsic size sets both the item offset and the drawn thickness, so a
        // shape drawable used here needs a size.
        divider = context.getResources().getDrawable(drawableId);
        dividerInset = inset;
        this.bothInset = bothInset;
        this.isShowLast = isShowLast;
        dividerPaint = new Paint();
        // Colour of the strip drawn under the divider, so the inset part of each line area shows
        // white instead of the list background.
        dividerPaint.setColor(context.getResources().getColor(R.color.white));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        // Throws IllegalArgumentException for any value other than HORIZONTAL or VERTICAL.
        setOrientation(orientation);
    }

    public void setShowLastInset(boolean isShowLastInset) {
        showLastInset = isShowLastInset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == VERTICAL) {
            // Space is added under every item, including the last, whether or not a line is drawn
            // there later.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Counts on-screen children, not adapter items, so the last visible child gets no divider
        // unless isShowLast is set.
        int childrenCount = isShowLast ? childCount : childCount - 1;
        for (int i = 0; i < childrenCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        RecyclerView.Adapter adapter = parent.getAdapter();
        // childCount here is the adapter's item count. position starts at the adapter position of
        // the first on-screen child and moves forward while viewsNum walks the on-screen views in
        // step.
        final int childCount = adapter.getItemCount();
        int position = parent.getChildLayoutPosition(parent.getChildAt(0));
        int viewsNum = 0;
        while (position >= 0 && position < childCount) {
            boolean drawLine = true;
            // A line is skipped after the final item unless isShowLast is set, and wherever the
            // next item has a different view type. For the final item the type is compared with
            // itself, so only isShowLast decides.
            if ((position == childCount - 1 && !isShowLast)) {
                drawLine = false;
            } else {
                int type = adapter.getItemViewType(position);
                if (type != adapter.getItemViewType(position + 1 < childCount ? position + 1 : position)) {
                    drawLine = false;
                }
            }
            View child = parent.getChildAt(viewsNum);
            // Stops once the positions run past the children on screen.
            if (child == null) {
                break;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            if (drawLine) {
                // Example: a 1080px-wide list with no padding and a 45px inset gets a white strip
                // from 0 to 1080 and a divider from 45 to 1080, or from 45 to 1035 when bothInset
                // is set.
                c.drawRect(left, top, right, bottom, dividerPaint);
                // 判断最后一行 （ <position == childCount - 1> 表示该行数据的 index
                if (isShowLast && position == childCount - 1) {
                    divider.setBounds(showLastInset ? left + dividerInset : left, top, bothInset ? right - dividerInset : right, bottom);
                } else {
                    divider.setBounds(left + dividerInset, top, bothInset ? right - dividerInset : right, bottom);
                }
            } else {
                // Empty bounds make the draw call below paint nothing for this child.
                divider.setBounds(0, 0, 0, 0);
            }
            divider.draw(c);
            viewsNum++;
            position++;
        }
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
