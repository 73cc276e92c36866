package com.drabevan.rm.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabevan.commonui.ClearableEditText;

/**
 * The RM pages' name for the app's clearable edit text.
 */
public class ClearAbleEditText extends ClearableEditText {

    public ClearAbleEditText(Context context) {
        super(context);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
