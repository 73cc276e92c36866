package viewhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * ViewHelper of the Rx text views: the size and padding that their compound drawables take. No
 * layout of the app gives these views a drawable size, so the sizes stay 0 and each drawable keeps
 * its own bounds (the views skip the resizing on 0).
 */
public class TextViewHelper extends ViewHelper {
    private int drawableWidth;
    private int drawableHeight;
    private int drawablePadding;

    public TextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    /**
     * Sizes a compound drawable to width x height; position is 0 left, 1 top, 2 right, 3 bottom,
     * and the padding moves the drawable away from the text on its side.
     */
    public void setDrawableBounds(Drawable drawable, int width, int height, int position, int padding) {
        int dx = 0, dy = 0;
        switch (position) {
            case 0: dx = -padding; break;
            case 1: dy = -padding; break;
            case 2: dx = padding; break;
            case 3: dy = padding; break;
            default: break;
        }
        drawable.setBounds(dx, dy, dx + width, dy + height);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        view.invalidate();
    }

    public void onTextChanged(CharSequence text, int start, int before, int after) {
        view.invalidate();
    }
}
