/*
 * Title bar style for a dark bar: black background, white divider line, translucent white title
 * texts and a white back arrow. The left and right title areas stay transparent normally and gain
 * a translucent white overlay when focused or pressed. Each getter builds a new drawable or colour
 * list on every call.
 */
package titlebar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.R;

import barsupport.DrawableResolver;
import barsupport.StateDrawables;

public class DarkTitleBarStyle extends TitleBarStyle {

    @Override
    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public Drawable getLineDrawable(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        // Colours are ARGB: alpha 0xEE makes the title nearly opaque white, and the side titles
        // use 0xCC, so they look slightly dimmer.
        return ColorStateList.valueOf(0xEEFFFFFF);
    }

    @Override
    public ColorStateList getLeftTitleColor(Context context) {
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public ColorStateList getRightTitleColor(Context context) {
        return ColorStateList.valueOf(0xCCFFFFFF);
    }

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        return DrawableResolver.getDrawable(context, R.drawable.bar_arrows_left_white);
    }

    @Override
    public Drawable getLeftTitleBackground(Context context) {
        // The default state is fully transparent, while focused and pressed share 0x66-alpha white
        // so the highlight shows over the black bar.
        return new StateDrawables.StateDrawableBuilder()
                .setDefault(new ColorDrawable(0x00000000))
                .setFocused(new ColorDrawable(0x66FFFFFF))
                .setPressed(new ColorDrawable(0x66FFFFFF)).build();
    }

    @Override
    public Drawable getRightTitleBackground(Context context) {
        return new StateDrawables.StateDrawableBuilder()
                .setDefault(new ColorDrawable(0x00000000))
                .setFocused(new ColorDrawable(0x66FFFFFF))
                .setPressed(new ColorDrawable(0x66FFFFFF)).build();
    }
}
