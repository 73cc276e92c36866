/*
 * FrameLayout carrying a ViewHelper created from its XML attributes. Unlike the sibling layouts it
 * does not implement HelperProvider, so the helper is reached only through getHelper. All
 * constructors chain to the four-argument FrameLayout constructor, which needs API level 21 or
 * above.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewhelper.ViewHelper;

public class RxFrameLayout extends FrameLayout {

    private ViewHelper mHelper;

    public RxFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RxFrameLayout(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mHelper = new ViewHelper(context, this, attrs);
    }

    public ViewHelper getHelper() {
        return mHelper;
    }
}
