package com.drabevan.rm.widget;

/**
 * The page a widget lives on: it takes the widget's clicks and keeps every widget by its bind key,
 * so that data for a key reaches the widget that shows it.
 */
public interface IRMWidgetChannel extends IRMClickChannel {

    void registerWidget(IRMWidget widget);

    void unregisterWidget(IRMWidget widget);
}
