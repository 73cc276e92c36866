/*
 * Draws the 1.0 tabs with the selected title in bold.
 */
package com.drabevan.rm.ui.widgets.containers.tab.v2;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drabevan.rm.ui.widgets.containers.tab.v1.TabWidgetV1;

/**
 * Tab 容器 2.0: the tabs of 1.0, the selected title in bold.
 */
public class TabWidgetV2 extends TabWidgetV1 {

    public TabWidgetV2(Context context) {
        super(context);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        // super runs first so the 1.0 colours still apply; resetting the others to DEFAULT removes
        // the bold from a title that loses selection.
        super.styleTab(tab, selected);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
