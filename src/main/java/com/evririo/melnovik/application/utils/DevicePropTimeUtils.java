package com.evririo.melnovik.application.utils;

import com.evririo.melnovik.device.event.DevicePropChangeEvent;

/**
 * 设备属性变化的时间
 */
public class DevicePropTimeUtils {

    /**
     * 属性变化事件的时间戳；事件为空（如没有缓存的推送消息）时为 0
     */
    public static long getEventTimestamp(DevicePropChangeEvent event) {
        return event == null ? 0L : event.getTimeStamp();
    }
}
