/*
 * Draws with the text Paint passed in and switches its color only while drawing when one is set,
 * so by default the dot matches the text color.
 */
package app.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * 在文本行下方居中绘制一个圆点
 */
public class CircleBackgroundSpan implements LineBackgroundSpan {
    public final float radius;
    public final int color;

    public static final float DEFAULT_RADIUS = 3.0f;

    public CircleBackgroundSpan() {
        this.radius = DEFAULT_RADIUS;
        this.color = 0;
    }

    public CircleBackgroundSpan(int color) {
        this.radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public CircleBackgroundSpan(float radius) {
        this.radius = radius;
        this.color = 0;
    }

    public CircleBackgroundSpan(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(
            Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        int oldColor = p.getColor();
        // A color of 0 means the paint keeps its color, so fully transparent black cannot be
        // chosen.
        if (color != 0) {
            p.setColor(color);
        }
        // The centre x is the integer midpoint and the centre y sits one radius below bottom, so
        // the circle's top touches the line bottom. Example: left 0, right 101, bottom 40 and
        // radius 3 draw at (50, 43), spanning y 40 to 46.
        c.drawCircle((left + right) / 2, bottom + radius, radius, p);
        // The Paint is shared with text drawing, so its color is restored.
        p.setColor(oldColor);
    }
}
