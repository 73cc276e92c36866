/*
 * Draws a horizontal usage bar: a light background fills the whole view, then a used segment grows
 * from the left edge and an other segment follows right after it. Each segment's length is its
 * share of total space times the measured width. Sizes come from XML attributes at inflation or
 * later from setSpaces, which triggers a redraw.
 */
package com.evririo.melnovik.common.ui.memoryspacecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;

public class MemoryPercentView extends View {

    /**
     * All sizes share one unit; only their ratios to totalSpace affect drawing.
     */
    public float totalSpace;
    public float usedSpace;
    public float otherSpace;
    public float freeSpace;

    // 背景颜色
    public int backgroundColor = Color.parseColor("#F5F5F5");
    // 其他占用的颜色
    public int otherColor = Color.parseColor("#AACEF9");
    public int usedColor = Color.parseColor("#5FA7FE");

    public Paint paint;

    public MemoryPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraMemoryPercentView);

        // Attributes missing from the layout read as 0.
        totalSpace = typedArray.getFloat(R.styleable.LmRmExtraMemoryPercentView_lm_rm_extra_total_space, 0f);
        usedSpace = typedArray.getFloat(R.styleable.LmRmExtraMemoryPercentView_lm_rm_extra_used_space, 0f);
        otherSpace = typedArray.getFloat(R.styleable.LmRmExtraMemoryPercentView_lm_rm_extra_other_space, 0f);

        // Derived rather than read, e.g. total 64, used 16, other 8 gives 40.
        freeSpace = totalSpace - usedSpace - otherSpace;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        typedArray.recycle();
    }

    /**
     * Replaces all three sizes together and recomputes free space, then invalidate schedules
     * onDraw with the new split.
     */
    public void setSpaces(float totalSpace, float usedSpace, float otherSpace) {
        this.totalSpace = totalSpace;
        this.usedSpace = usedSpace;
        this.otherSpace = otherSpace;
        this.freeSpace = totalSpace - usedSpace - otherSpace;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 背景
        canvas.drawColor(backgroundColor);
        // Stays 0 when there is no used space, so the other segment then starts at the left edge.
        int usedEndX = 0;
        // 已用空间占的区域
        if (usedSpace > 0) {
            paint.setColor(usedColor);
            // The cast truncates toward zero: width 300 with used 16 of 64 gives 75.
            usedEndX = (int) (width * (usedSpace / totalSpace));
            // A tiny nonzero share such as used 0.1 of 64 on width 300 gives 0.47, truncated to 0,
            // so it is raised to 1 to stay visible.
            if (usedEndX == 0 && usedSpace > 0) {
                usedEndX = 1; // 最小值用 1px 显示
            }
            canvas.drawRect(0, 0, usedEndX, height, paint);
        }

        // 其他占的区域
        if (otherSpace > 0) {
            paint.setColor(otherColor);
            // This segment has no 1px floor; other 8 of 64 on width 300 gives 37.5, truncated to
            // 37, drawn from 75 to 112, and the remainder keeps the background color.
            int otherEndX = (int) (width * (otherSpace / totalSpace));
            canvas.drawRect(usedEndX, 0, usedEndX + otherEndX, height, paint);
        }

    }
}
