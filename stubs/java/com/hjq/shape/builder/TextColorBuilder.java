// Stand-in for hjq ShapeView's TextColorBuilder (JitPack only): the text colours of a shape view.
package com.hjq.shape.builder;

import android.widget.TextView;

public class TextColorBuilder {
    private final TextView mView;

    public TextColorBuilder(TextView view) {
        mView = view;
    }
}
