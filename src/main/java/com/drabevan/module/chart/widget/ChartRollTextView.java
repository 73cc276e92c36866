package com.drabevan.module.chart.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that scrolls (marquee) when it is longer than the bar.
 */
public class ChartRollTextView extends AppCompatTextView {

    public ChartRollTextView(Context context) {
        this(context, null);
    }

    public ChartRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
