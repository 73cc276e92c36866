package com.drabevan.rm.ui.widgets.containers.segment;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.drabevan.rm.ui.widgets.containers.tab.v1.TabWidgetV1;

/**
 * Segment 容器: tabs drawn as a segmented control, the selected segment filled.
 */
public class SegmentWidget extends TabWidgetV1 {

    public SegmentWidget(Context context) {
        super(context);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
        tab.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
    }
}
