/*
 * Adds spacing between the cells of a grid or staggered-grid RecyclerView and paints that spacing
 * with one solid-colour drawable. getItemOffsets reserves the space: it splits dividerWidth across
 * each row's columns and adds dividerHeight below every item except the last row, unless
 * includeEdge is set. onDrawOver then draws a bottom strip under each attached child and a right
 * strip beside each child that is not in the last column. Both passes share the span count from
 * getSpanCount2 and the row test in isLastRowOrColumn.
 */
package com.drabevan.commonui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CommonGridDecoration extends RecyclerView.ItemDecoration {

    public int dividerHeight;
    public int dividerWidth;
    public Drawable divider;
    public boolean includeEdge;

    public CommonGridDecoration(int dividerHeight, int dividerWidth, int color, boolean includeEdge) {
        this.dividerHeight = dividerHeight;
        this.includeEdge = includeEdge;
        this.dividerWidth = dividerWidth;
        divider = new ColorDrawable(color);
    }

    /**
     * Finds the first position of the final row from the remainder. With spanCount 3 and
     * childCount 7, the remainder is 1 and the last row starts at 6. With childCount 6, the
     * remainder is 0 and the last row starts at 3.
     */
    public final boolean isLastRow(int pos, int spanCount, int childCount){
        int remainder = childCount % spanCount;
        int lastRowStart = remainder == 0 ? childCount - spanCount : childCount - remainder;
        if(pos >= lastRowStart)//如果是最后一行，则不需要绘制底部
            return true;
        return false;
    }

    /**
     * Returns -1 when the layout manager is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager.
     */
    public final int getSpanCount2(RecyclerView parent){
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return  spanCount;
    }

    /**
     * A vertical grid uses the final-row test. A horizontal staggered grid has its spans as rows,
     * so a position ending a group of spanCount counts as the edge. Any other layout manager gets
     * false.
     */
    public final boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            return isLastRow(pos, spanCount, childCount);
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if(orientation == StaggeredGridLayoutManager.VERTICAL){
                return isLastRow(pos, spanCount, childCount);
            }else {
                return (pos + 1)%spanCount == 0 ? true : false;
            }
        }
        return false;
    }

    /**
     * 绘制底部分割线
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent){
        // The row test here uses the index among attached children and the attached child count,
        // not adapter positions.
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);
        for (int i = 0; i < childCount; i++) {
            //宫格列表,最后一排不绘制底部间隔线
            if (isLastRowOrColumn(parent, i, spanCount, childCount) && !includeEdge) {
                continue;
            }

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Strips span the child's full width including margins and start just below its bottom
            // margin, in the gap reserved by getItemOffsets.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    /**
     * 绘制右边分割线
     */
    public final void drawVertical(Canvas c, RecyclerView parent){
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // The last-column test uses the adapter position, so it tracks the column even when
            // the first attached child is not at column 0.
            if((holder.getAdapterPosition() + 1 ) % spanCount == 0){
                //最后一列不显示右边分割线
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //与底部将左右交错一个底部线宽
            final int top = child.getTop() - params.topMargin;
            // Extending the strip down by dividerHeight fills the corner where it meets the bottom
            // strip.
            final int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;
            // For the last attached child, right minus dividerWidth equals left, so its strip has
            // zero width and nothing shows.
            if(i==childCount-1){
                divider.setBounds(left, top, right - dividerWidth, bottom);
            }else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = layoutParams.getViewLayoutPosition();

        // A view with no layout position keeps its offsets unchanged.
        if(pos < 0){
            return;
        }

        // Each cell gives up dividerWidth*(spanCount-1)/spanCount in total, so all columns stay
        // the same width. With spanCount 3 and dividerWidth 30: column 0 gets 0/20, column 1 gets
        // 10/10, and column 2 gets 20/0. Adjacent cells therefore add up to a 30-pixel gap.
        final int column = pos % spanCount;
        final int left = column * dividerWidth / spanCount;
        final int right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        int bottom = 0;
        if(isLastRowOrColumn(parent, pos, spanCount, childCount)){
            //如果是最后一行则不需要绘制底部
            bottom = includeEdge ? dividerHeight : 0;
        }else {
            bottom = dividerHeight;
        }

        outRect.set(left, 0, right, bottom);
    }

    /**
     * 绘制间隔
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bottom strips are drawn first, then right strips, so the vertical strips' extended ends
        // paint over the crossings.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
