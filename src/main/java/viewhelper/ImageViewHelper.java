package viewhelper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ViewHelper of RxImageView. The image view draws its image itself unless the helper has a
 * drawing of its own; this one has none, so shouldDrawDefault() is true and onDraw draws the
 * image view's drawable as it stands.
 */
public class ImageViewHelper extends ViewHelper {

    public ImageViewHelper(Context context, ImageView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    public boolean shouldDrawDefault() {
        return true;
    }

    public void onDraw(Canvas canvas) {
        if (((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().draw(canvas);
        }
    }
}
