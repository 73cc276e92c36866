/*
 * RelativeLayout that creates a ViewHelper from its context and XML attributes after the layout is
 * built and exposes it through HelperProvider. The shorter constructors pass a null attribute set
 * and default style 0.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.helper.HelperProvider;

import viewhelper.ViewHelper;

public class RxRelativeLayout extends RelativeLayout implements HelperProvider<ViewHelper> {
    public ViewHelper helper;

    public RxRelativeLayout(Context context) {
        this(context, null);
    }

    public RxRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.helper = new ViewHelper(context, this, attrs);
    }

    @Override
    public ViewHelper getHelper() {
        return helper;
    }

}
