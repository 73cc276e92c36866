/*
 * An empty view whose height is the title bar dimension plus the height NotchUtils2.getNotchHeight
 * returns; the constructors only chain through to View's.
 */
package com.drabevan.module.camera.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.NotchUtils2;
import com.drabevan.module.camera.R;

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
        // Both heights are read again on every measure pass, so the height is fixed and neither
        // measure spec is consulted.
        int barHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        int statusHeight = NotchUtils2.getNotchHeight(getContext());

        int measuredHeight = statusHeight + barHeight;
        // Width is whatever the view last measured, not a value taken from widthMeasureSpec.
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
