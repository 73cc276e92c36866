/*
 * Image view whose drawing is decided by an ImageViewHelper built from its attributes. onDraw asks
 * the helper whether default drawing applies and otherwise hands it the whole canvas. It exposes
 * the helper through getHelper but does not implement HelperProvider.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import viewhelper.ImageViewHelper;

public class RxImageView extends AppCompatImageView {
    public ImageViewHelper helper;

    public RxImageView(Context context) {
        this(context, null);
    }

    public RxImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxImageView(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.helper = new ImageViewHelper(context, this, attrs);
    }

    public ImageViewHelper getHelper() {
        return helper;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The two paths are exclusive: when the helper draws, the superclass image drawing is
        // skipped entirely, so anything shown comes from the helper.
        if (this.helper.shouldDrawDefault()) {
            super.onDraw(canvas);
        } else {
            this.helper.onDraw(canvas);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
