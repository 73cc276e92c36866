// Stand-in for hjq ShapeView's ButtonDrawableBuilder (JitPack only): the button drawable of a shape view.
package com.hjq.shape.builder;

import android.widget.CompoundButton;

public class ButtonDrawableBuilder {
    private final CompoundButton mView;

    public ButtonDrawableBuilder(CompoundButton view) {
        mView = view;
    }
}
