/*
 * Wraps an int type code in an event object and publishes it on the default EventBus, where
 * subscribers read it back through getEventType.
 */
package com.evririo.melnovik.device.settingpage;

import org.greenrobot.eventbus.EventBus;

public class SettingPageEvent {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * A new instance carries TYPE_ONE until setEventType runs, and both post helpers overwrite it
     * before posting.
     */
    public int eventType = TYPE_ONE;

    public static void post(int eventType) {
        SettingPageEvent event = new SettingPageEvent();
        event.setEventType(eventType);
        EventBus.getDefault().post(event);
    }

    public static void postDefault() {
        SettingPageEvent event = new SettingPageEvent();
        event.setEventType(TYPE_DEFAULT);
        EventBus.getDefault().post(event);
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
