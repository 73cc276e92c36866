/*
 * TextView subclass that adds no behavior. Its only constructor passes context, attributes and the
 * style argument straight to TextView.
 */
package com.evririo.melnovik.device.devicewidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

public final class RecycleViewSeekBar extends TextView {
    public RecycleViewSeekBar(@Nullable Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
