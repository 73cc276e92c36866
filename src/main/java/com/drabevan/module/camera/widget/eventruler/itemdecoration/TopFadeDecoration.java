/*
 * Draws a vertical gradient over a RecyclerView's children. It runs from transparent at the top
 * padding plus fadeMarginTop down to fadeColor at the bottom padding, or at the top of the first
 * attached child whose view type equals expectedItemType. The shader is rebuilt only when the
 * width or height of the faded area changes, tracked in cachedWidth and cachedHeight.
 */
package com.drabevan.module.camera.widget.eventruler.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopFadeDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    public final int fadeMarginTop;
    public final int fadeMarginStart;
    public final int fadeColor;
    public LinearGradient gradient;
    /**
     * Starting at -1 forces the shader to be built on the first draw.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public int expectedItemType;

    public TopFadeDecoration(int fadeMarginTop, int fadeMarginStart, int fadeColor, int expectedItemType) {
        this.fadeMarginTop = fadeMarginTop;
        this.fadeMarginStart = fadeMarginStart;
        this.fadeColor = fadeColor;
        this.paint = new Paint();
        this.expectedItemType = expectedItemType;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int paddingTop = parent.getPaddingTop();
        // Default end of the fade, used when no attached child has the expected type.
        int maxHeight = parent.getBottom() - parent.getPaddingBottom();

        int left = parent.getLeft() + fadeMarginStart;
        int right = parent.getRight();

        // 1) 确保 LayoutManager 已经设置
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;

        // 2) 找到第一个指定类型的子项，渐变只绘制到它的顶部
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            final int itemViewType = holder.getItemViewType();
            if (itemViewType == expectedItemType) {
                maxHeight = child.getTop();
                break;

            }
        }

        // 3) 当绘制尺寸或者高度变化时，重新创建 Shader
        if (gradient == null || cachedWidth != (right - left) || cachedHeight != (maxHeight - (paddingTop + fadeMarginTop))) {
            gradient = new LinearGradient(
                    0, paddingTop + fadeMarginTop,
                    0, maxHeight,
                    Color.TRANSPARENT, fadeColor,
                    Shader.TileMode.CLAMP
            );
            cachedWidth = right - left;
            cachedHeight = maxHeight - (paddingTop + fadeMarginTop);
        }

        paint.setShader(gradient);
        c.drawRect(left, paddingTop + fadeMarginTop, right, maxHeight, paint);
        // The shader is cleared after drawing so the reused paint carries no gradient between
        // calls; the next draw sets it again.
        paint.setShader(null);
    }

}
