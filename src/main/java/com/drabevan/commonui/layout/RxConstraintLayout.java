/*
 * ConstraintLayout that creates a ViewHelper from its context and XML attributes once the layout
 * itself is built, and exposes it through HelperProvider for shared helper code. The shorter
 * constructors chain to the three-argument one with a null attribute set and default style 0.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.helper.HelperProvider;

import viewhelper.ViewHelper;

public class RxConstraintLayout extends ConstraintLayout implements HelperProvider<ViewHelper> {
    public ViewHelper helper;

    public RxConstraintLayout(Context context) {
        this(context, null);
    }

    public RxConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.helper = new ViewHelper(context, this, attrs);
    }

    @Override
    public ViewHelper getHelper() {
        return helper;
    }
}
