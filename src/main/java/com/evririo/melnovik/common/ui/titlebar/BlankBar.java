/*
 * Empty view that reserves vertical space for a title bar plus the top inset, so content laid out
 * below it starts under the status bar or notch area.
 */
package com.evririo.melnovik.common.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.utils.NotchUtils2;

public class BlankBar extends View {
    public BlankBar(@NonNull Context context) {
        this(context, null);
    }

    public BlankBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BlankBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the measure specs: it is the title_bar_height dimension plus
        // NotchUtils2.getTopInset, so the view takes that height whatever the layout params
        // request.
        int height = getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        height += NotchUtils2.getTopInset(getContext());
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
