package com.drabevan.ir.common.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.drabevan.commonui.ClearableEditText;

/**
 * The IR pages' edit text with a clear button: the common ClearableEditText under the name the IR
 * layouts and dialogs use.
 */
public class LumiIrClearableEditText extends ClearableEditText {

    public LumiIrClearableEditText(Context context) {
        super(context);
    }

    public LumiIrClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LumiIrClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
