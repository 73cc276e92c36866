/*
 * Frame layout that records the left, top and right system window insets in systemInsets and then
 * consumes them, so only the bottom inset reaches the framework's default handling. The legacy
 * fitSystemWindows path and onApplyWindowInsets both follow this rule.
 */
package com.drabevan.ir.common.ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LumiIrAddDeviceMainLayout extends FrameLayout {
    /**
     * System window insets in pixels; only {@code left, top, right} are stored, in that order.
     */
    public int[] systemInsets = new int[4];

    public LumiIrAddDeviceMainLayout(@NonNull Context context) {
        super(context);
    }

    public LumiIrAddDeviceMainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LumiIrAddDeviceMainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LumiIrAddDeviceMainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean fitSystemWindows(Rect insets){
        systemInsets[0] = insets.left;
        systemInsets[1] = insets.top;
        systemInsets[2] = insets.right;

        // Zeroing the stored sides before calling super means default fitting pads only the
        // bottom. For example, insets (0, 48, 0, 96) store 48 as top and leave 96 for the bottom.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;

        return super.fitSystemWindows(insets);
    }

    @Override
    final public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Save the original insets and pass on only the bottom one
        systemInsets[0] = insets.getSystemWindowInsetLeft();
        systemInsets[1] = insets.getSystemWindowInsetTop();
        systemInsets[2] = insets.getSystemWindowInsetRight();

        // replaceSystemWindowInsets returns a new object, and reassigning insets is what makes
        // super see the zeroed sides.
        insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }
}
