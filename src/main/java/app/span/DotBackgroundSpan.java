/*
 * Draws a filled dot centred horizontally beneath each line it covers.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class DotBackgroundSpan implements LineBackgroundSpan {
    public static final float DEFAULT_RADIUS = 3.0f;

    public final float radius;
    public final int color;

    public DotBackgroundSpan() {
        this.radius = DEFAULT_RADIUS;
        // A color of 0 means the dot uses whatever color the supplied Paint already has.
        this.color = 0;
    }

    public DotBackgroundSpan(int color) {
        this.radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public DotBackgroundSpan(float radius) {
        this.radius = radius;
        this.color = 0;
    }

    public DotBackgroundSpan(float radius, int colour) {
        this.radius = radius;
        this.color = colour;
    }

    @Override
    public void drawBackground(
            Canvas c, Paint p,
            int left, int right,
            int top, int baseline, int bottom,
            CharSequence text,
            int start, int end,
            int lnum
    ) {
        final int paintColor = p.getColor();
        // Because 0 acts as the sentinel, a fully transparent black (0x00000000) cannot be
        // requested as a dot color.
        if (color != 0) {
            p.setColor(color);
        }
        // 画在文字下方
        c.drawCircle(
                (left + right) / 2,
                bottom + radius,
                radius, p
        );
        // Restores the paint's original color so that text or spans drawn later with the same
        // Paint are not tinted.
        p.setColor(paintColor);
    }

}
