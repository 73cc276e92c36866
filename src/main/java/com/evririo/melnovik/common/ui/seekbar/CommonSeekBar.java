/*
 * A seek bar that resizes its thumb drawable to a size given in XML. initAttrs reads the
 * thumb_size attribute, defaulting to the px80 dimension, and the thumb resource id.
 * onAttachedToWindow then replaces the thumb with a square scaled copy and pads both sides by a
 * quarter of that size.
 */
package com.evririo.melnovik.common.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.utils.DrawableUtils3;

public class CommonSeekBar extends AppCompatSeekBar {

    public float thumbSize = 0f;

    public int thumbResId = 0;

    public CommonSeekBar(Context context) {
        this(context, null);
    }

    public CommonSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Views built without attributes keep thumbResId 0, so onAttachedToWindow skips the
        // scaling.
        if(context == null || attrs == null){
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonSeekBar);
        TypedArray a2 = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar);
        thumbSize = a.getDimensionPixelSize(R.styleable.CommonSeekBar_thumb_size, getResources().getDimensionPixelSize(R.dimen.px80));
        thumbResId = a2.getResourceId(R.styleable.AppCompatSeekBar_android_thumb, 0);
        a.recycle();
        a2.recycle();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(getContext() != null && thumbResId != 0 && thumbSize > 0){
            setThumb(DrawableUtils3.getScaledDrawable(getContext(), thumbResId, (int) thumbSize, (int) thumbSize));
            // Example: a thumbSize of 80 px gives 20 px of padding on the left and right and none
            // vertically.
            setPadding((int) thumbSize / 4, 0, (int) thumbSize / 4, 0);
        }
    }

}
