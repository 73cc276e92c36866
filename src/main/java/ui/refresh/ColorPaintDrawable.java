/*
 * Base for drawables that paint with a single fill Paint. The constructor sets up an anti-aliased
 * fill in opaque grey, and setColor, setAlpha and setColorFilter all change that one Paint, so
 * they take effect on the next draw by a subclass.
 */
package ui.refresh;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColorPaintDrawable extends Drawable {
    public Paint paint;

    public ColorPaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        // Setting a color also replaces the alpha given earlier through setAlpha.
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because alpha and color can change at any time.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

}
