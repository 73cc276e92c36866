/*
 * Edit text that builds a TextViewHelper from its XML attributes and lets it see touch events and
 * enabled changes. The drawable size read from the helper at construction is applied as bounds to
 * each compound drawable set afterwards, replacing their own sizes. When that size is zero,
 * drawables pass through unchanged. The two-argument constructor uses the platform editTextStyle
 * as the default so standard edit text styling still applies.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.helper.HelperProvider;

import viewhelper.TextViewHelper;

public class RxEditText extends AppCompatEditText implements HelperProvider<TextViewHelper> {
    public TextViewHelper helper;
    /**
     * Cached once in the constructor, so later helper changes are not picked up; both fields are
     * still 0 while the superclass constructor runs, so drawables set then keep their own bounds.
     */
    public int drawableWidth = 0;
    public int drawableHeight = 0;

    public RxEditText(Context context) {
        this(context, null);
    }

    public RxEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RxEditText(@NonNull final Context context, @Nullable final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new TextViewHelper(context, this, attrs);
        drawableWidth = helper.getDrawableWidth();
        drawableHeight = helper.getDrawableWidth();
    }


    @Override
    public TextViewHelper getHelper() {
        return helper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != helper) {
            // The helper sees each event first but cannot consume it; the return value always
            // comes from the superclass.
            helper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Example: with a size of 24 by 24, every non-null drawable gets the bounds 0,0,24,24
        // whatever its intrinsic size.
        if (drawableWidth != 0.0F && drawableHeight != 0.0F) {
            if (left != null) {
                left.setBounds(0, 0, drawableWidth, drawableHeight);
            }

            if (right != null) {
                right.setBounds(0, 0, drawableWidth, drawableHeight);
            }

            if (top != null) {
                top.setBounds(0, 0, drawableWidth, drawableHeight);
            }

            if (bottom != null) {
                bottom.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Same sizing for the relative variant, where the left and right parameters stand for
        // start and end.
        if (drawableWidth != 0.0F && drawableHeight != 0.0F) {
            if (left != null) {
                left.setBounds(0, 0, drawableWidth, drawableHeight);
            }

            if (right != null) {
                right.setBounds(0, 0, drawableWidth, drawableHeight);
            }

            if (top != null) {
                top.setBounds(0, 0, drawableWidth, drawableHeight);
            }

            if (bottom != null) {
                bottom.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        }

        super.setCompoundDrawablesRelative(left, top, right, bottom);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Skips the helper if this runs before the constructor has assigned it.
        if (null != helper) {
            helper.setEnabled(enabled);
        }
    }
}
