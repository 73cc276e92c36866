package com.drabevan.rm.ui.common.views.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RM pages' wheel: the app's wheel view, whose selection listener also gets the wheel.
 */
public class WheelView extends com.evririo.melnovik.common.ui.dialog.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(index -> listener.onItemSelected(this, index));
    }
}
