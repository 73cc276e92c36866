/*
 * Draws a horizontal storage bar: a background over the whole view, then a used segment from the
 * left edge and an other segment right after it, each as wide as its share of totalSpace. The
 * values come from styled attributes in the constructor or from setSpaces, which also asks for a
 * redraw. freeSpace is derived but never drawn, so the free part is the background that is left.
 */
package com.drabevan.module.camera.ui.memoryspacecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.camera.R;

public class MemoryPercentView extends View {

    public float totalSpace;
    public float usedSpace;
    public float otherSpace;
    public float freeSpace;

    public int backgroundColor = Color.parseColor("#F0F2FA");
    public int otherColor = Color.parseColor("#5BC0FB");
    public int usedColor = Color.parseColor("#4660FF");
    public Paint paint;

    public MemoryPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_MemoryPercentView);
        totalSpace = typedArray.getFloat(R.styleable.lm_camera_MemoryPercentView_lm_camera_total_space, 0);
        usedSpace = typedArray.getFloat(R.styleable.lm_camera_MemoryPercentView_lm_camera_used_space, 0);
        otherSpace = typedArray.getFloat(R.styleable.lm_camera_MemoryPercentView_lm_camera_other_space, 0);
        // Recomputed here and in setSpaces as total minus used minus other.
        freeSpace = totalSpace - usedSpace - otherSpace;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        typedArray.recycle();
    }

    public void setSpaces(float totalSpace, float usedSpace, float otherSpace) {
        this.totalSpace = totalSpace;
        this.usedSpace = usedSpace;
        this.otherSpace = otherSpace;
        freeSpace = totalSpace - usedSpace - otherSpace;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int startX = 0;
        canvas.drawColor(backgroundColor);

        if (usedSpace > 0) {
            paint.setColor(usedColor);
            // Example: width 300, total 64 and used 16 give 300 * 0.25 = 75, so the used segment
            // spans pixels 0 to 75.
            int endX = (int) (width * (usedSpace / totalSpace));
            // A nonzero share that truncates to 0 pixels still shows as one pixel: used 10 of
            // 64000 at width 300 gives 0.05, which is raised to 1.
            if (endX == 0 && usedSpace > 0) {
                endX = 1;
            }
            canvas.drawRect(startX, 0, endX, height, paint);
            startX = endX;
        }

        if (otherSpace > 0) {
            paint.setColor(otherColor);
            // Starts where the used segment ended, or at 0 if nothing was used; other 8 of 64 at
            // width 300 adds 37 pixels.
            canvas.drawRect(startX, 0, startX + (int) (width * (otherSpace / totalSpace)), height, paint);
        }
    }
}
