package titlebar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * A title bar palette: the background, divider, text colours, back arrow and the press feedback of
 * the left and right titles.
 */
public abstract class TitleBarStyle {

    public abstract Drawable getTitleBarBackground(Context context);

    public abstract Drawable getLineDrawable(Context context);

    public abstract ColorStateList getTitleColor(Context context);

    public abstract ColorStateList getLeftTitleColor(Context context);

    public abstract ColorStateList getRightTitleColor(Context context);

    public abstract Drawable getBackButtonDrawable(Context context);

    public abstract Drawable getLeftTitleBackground(Context context);

    public abstract Drawable getRightTitleBackground(Context context);
}
