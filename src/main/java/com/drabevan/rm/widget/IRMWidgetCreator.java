package com.drabevan.rm.widget;

import android.content.Context;

/**
 * Builds the widget that a page config names by id and version; null when there is none.
 */
public interface IRMWidgetCreator {

    IRMWidget createRMWidget(Context context, String widgetId, String version);
}
