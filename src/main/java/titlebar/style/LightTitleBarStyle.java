/*
 * Title bar style for a light bar: white background, pale grey divider, dark title text, lighter
 * grey side titles and a black back arrow. The left and right title areas stay transparent
 * normally and gain a faint black overlay when focused or pressed. Each getter builds a new
 * drawable or colour list on every call.
 */
package titlebar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

import barsupport.DrawableResolver;
import barsupport.StateDrawables;

public class LightTitleBarStyle extends TitleBarStyle {

    @Override
    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }

    @Override
    public Drawable getLineDrawable(Context context) {
        return new ColorDrawable(0xFFECECEC);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(0xFF222222);
    }

    @Override
    public ColorStateList getLeftTitleColor(Context context) {
        // The left title is mid grey and the right title lighter still, both fully opaque, as the
        // 0xFF alpha shows.
        return ColorStateList.valueOf(0xFF666666);
    }

    @Override
    public ColorStateList getRightTitleColor(Context context) {
        return ColorStateList.valueOf(0xFFA4A4A4);
    }

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        return DrawableResolver.getDrawable(context, R.drawable.bar_arrows_left_black);
    }

    @Override
    public Drawable getLeftTitleBackground(Context context) {
        // The default state is fully transparent, while focused and pressed share a black overlay
        // with 0x0C alpha, just enough to darken the white bar slightly.
        return new StateDrawables.StateDrawableBuilder()
                .setDefault(new ColorDrawable(0x00000000))
                .setFocused(new ColorDrawable(0x0C000000))
                .setPressed(new ColorDrawable(0x0C000000)).build();
    }

    @Override
    public Drawable getRightTitleBackground(Context context) {
        return new StateDrawables.StateDrawableBuilder()
                .setDefault(new ColorDrawable(0x00000000))
                .setFocused(new ColorDrawable(0x0C000000))
                .setPressed(new ColorDrawable(0x0C000000)).build();
    }
}
