package com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cylinder bar laid on its side: it fills from the left.
 */
public class RMHorizontalCylinderProgressView extends RMVerticalCylinderProgressView {

    public RMHorizontalCylinderProgressView(Context context) {
        super(context);
    }

    public RMHorizontalCylinderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isVertical() {
        return false;
    }
}
