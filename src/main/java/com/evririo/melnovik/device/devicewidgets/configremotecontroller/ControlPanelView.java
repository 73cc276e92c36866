/*
 * An image view that adds no behaviour of its own; its three constructors pass straight to
 * AppCompatImageView, so it can be built from code or inflated from XML with or without a default
 * style attribute.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ControlPanelView extends AppCompatImageView {

    public ControlPanelView(@NonNull Context context) {
        super(context);
    }

    public ControlPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
