/*
 * Reads a thumb drawable and a thumb size from XML attributes and, once the bar is attached to a
 * window, replaces the thumb with a square copy scaled to that size and pads the track to match.
 * When the size attribute is absent, the size falls back to a dimension resource.
 */
package com.drabevan.ir.common.ui.seekbar;

import app.util.BitmapUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.drabevan.ir.R;

public class LumiIrCommonSeekBar extends AppCompatSeekBar {

    public int thumbResId;

    public float thumbSize;

    public LumiIrCommonSeekBar(Context context) {
        this(context, null);
    }

    public LumiIrCommonSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiIrCommonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Works only when the view is inflated from XML; with null attrs both fields stay 0, so
     * onAttachedToWindow keeps the default thumb.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lumi_ir_CommonSeekBar);
        TypedArray typedArray1 = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar);

        thumbSize = typedArray.getDimensionPixelSize(R.styleable.lumi_ir_CommonSeekBar_lumi_ir_commonseekbar_thumb_size,
                getResources().getDimensionPixelSize(R.dimen.px80));

        thumbResId = typedArray1.getResourceId(R.styleable.AppCompatSeekBar_android_thumb,
                0);


        typedArray.recycle();
        typedArray1.recycle();

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() != null && thumbResId != 0 && thumbSize > 0) {
            setThumb(BitmapUtils.createScaledDrawable(getContext(), thumbResId, (int) thumbSize,
                    (int) thumbSize));
            // The float is cast to int before the division, so a thumbSize of 62.5 gives 62 / 4 =
            // 15 pixels of padding on each side.
            setPadding((int) thumbSize / 4, 0, (int) thumbSize / 4, 0);
        }

    }
}
