/*
 * Reserves a gap below each row but the last and paints a light grey bar in it. getItemOffsets and
 * onDraw use the same last-row test and the same height, so the bar fills exactly the reserved
 * space.
 */
package com.drabevan.rm.ui.common.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

/**
 * A thin divider under every row of a list but the last.
 */
public class RMBaseItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFEEEEEE;

    private final Paint paint = new Paint();
    /**
     * At least one pixel: at density 1.0, 0.5dp gives (int)(0.5+0.5)=1; at density 0.75 it gives
     * (int)(0.375+0.5)=0, which max raises to 1.
     */
    private final int height = Math.max(1, RMUIPixelUtil.dp2px(0.5f));

    public RMBaseItemDecoration() {
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; a view with no
        // adapter position (-1) also counts as not last.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar spans the child's width, starting at its bottom edge.
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }
}
