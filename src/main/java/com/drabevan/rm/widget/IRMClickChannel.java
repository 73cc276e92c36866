package com.drabevan.rm.widget;

/**
 * Where a widget (or a dialog) sends its clicks: the key of what was pressed and an optional JSON
 * payload.
 */
public interface IRMClickChannel {

    void transferClickEvent(String key, String data);
}
