/*
 * Plain View that creates a ViewHelper from its context and XML attributes after construction and
 * exposes it through HelperProvider. The shorter constructors pass a null attribute set and
 * default style 0.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.helper.HelperProvider;

import viewhelper.ViewHelper;

public class RxView extends View implements HelperProvider<ViewHelper> {
    public ViewHelper helper;

    public RxView(Context context) {
        this(context, null);
    }

    public RxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new ViewHelper(context, this, attrs);
    }

    @Override
    public ViewHelper getHelper() {
        return helper;
    }
}
