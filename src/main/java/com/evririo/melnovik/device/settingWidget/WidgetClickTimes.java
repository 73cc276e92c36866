package com.evririo.melnovik.device.settingWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * Time (ms) of the last write a user started, per first data key of the write.
 */
public final class WidgetClickTimes {
    public static final Map<String, Long> clickTimes = new HashMap<>();

    private WidgetClickTimes() {
    }
}
