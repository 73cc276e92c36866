/*
 * Pairs a device entity with an enabled flag. The constructor takes the entity first and the flag
 * second, and both fields stay public and writable.
 */
package com.evririo.melnovik.device.event;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class DeviceStateEvent {

    public boolean enabled;
    public BaseDeviceEntity deviceEntity;

    public DeviceStateEvent(BaseDeviceEntity entity, boolean enabled){
        this.enabled = enabled;
        this.deviceEntity = entity;
    }

    public BaseDeviceEntity getDevice() {
        return deviceEntity;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
