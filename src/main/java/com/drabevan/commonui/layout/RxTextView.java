/*
 * Text view that builds a TextViewHelper from its attributes and forwards size, text and enabled
 * changes to it after the normal handling, and touch events before it. Disabling also fades the
 * view to 40 percent opacity. Compound drawables are sized and placed by the helper whenever it
 * reports a non-zero width and height, each with a position code and the helper's drawable
 * padding; otherwise they pass through unchanged.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.helper.HelperProvider;

import viewhelper.TextViewHelper;

public class RxTextView extends AppCompatTextView implements HelperProvider<TextViewHelper> {
    public TextViewHelper helper;

    public RxTextView(@NonNull Context context) {
        this(context, null);
    }

    public RxTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Default style attribute 0 means no theme style attribute is consulted, unlike
        // RxEditText, which passes editTextStyle.
        this(context, attrs, 0);
    }

    public RxTextView(@NonNull Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.helper = new TextViewHelper(context, this, attrs);
    }

    @Override
    public TextViewHelper getHelper() {
        return helper;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (null != helper) {
            helper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);

        // Guards calls that arrive before the constructor has assigned helper, as can happen from
        // the superclass constructor.
        if (null != helper) {
            helper.onTextChanged(text, start, before, after);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (null != helper) {
            helper.setEnabled(enabled);
        }

        // Example: disabled gives 0.4 and enabled 1.0. From Android 10 transition alpha is used,
        // which combines with the view alpha and leaves it untouched; older versions overwrite the
        // view alpha itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTransitionAlpha(enabled ? 1.0f : 0.4f);
        } else {
            setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != helper) {
            helper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    // Positions passed to the helper: 0 left, 1 top, 2 right, 3 bottom
    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top,
                                     @Nullable Drawable right, @Nullable Drawable bottom) {
        if (null != helper) {
            int w = helper.getDrawableWidth(), h = helper.getDrawableHeight(), p = helper.getDrawablePadding();
            // Either dimension zero means no custom size, so the drawables go to the superclass
            // with their own bounds and the helper places none of them.
            if (0 == w || 0 == h) {
                super.setCompoundDrawables(left, top, right, bottom);
                return;
            }

            if (null != left) {
                // Bounds are set before the superclass call because the superclass reads them when
                // it stores the drawables and measures their space.
                helper.setDrawableBounds(left, w, h, 0, p);
            }

            if (null != right) {
                helper.setDrawableBounds(right, w, h, 2, p);
            }

            if (null != top) {
                helper.setDrawableBounds(top, w, h, 1, p);
            }

            if (null != bottom) {
                helper.setDrawableBounds(bottom, w, h, 3, p);
            }
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable left, @Nullable Drawable top,
                                             @Nullable Drawable right, @Nullable Drawable bottom) {
        // Relative variant: here left and right mean start and end, yet they get the same codes 0
        // and 2 as in setCompoundDrawables.
        if (null != helper) {
            int w = helper.getDrawableWidth(), h = helper.getDrawableHeight(), p = helper.getDrawablePadding();
            if (0 == w || 0 == h) {
                super.setCompoundDrawablesRelative(left, top, right, bottom);
                return;
            }

            if (null != left) {
                helper.setDrawableBounds(left, w, h, 0, p);
            }

            if (null != right) {
                helper.setDrawableBounds(right, w, h, 2, p);
            }

            if (null != top) {
                helper.setDrawableBounds(top, w, h, 1, p);
            }

            if (null != bottom) {
                helper.setDrawableBounds(bottom, w, h, 3, p);
            }
        }

        super.setCompoundDrawablesRelative(left, top, right, bottom);
    }
}
