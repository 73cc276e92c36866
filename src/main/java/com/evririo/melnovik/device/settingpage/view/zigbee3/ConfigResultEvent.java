/*
 * EventBus message carrying a device id and a success flag; the sensor guide fragment posts it
 * with true after a confirmed change and false after a timeout.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3;

public class ConfigResultEvent {
    public String did;
    public boolean isSuccess;

    public ConfigResultEvent(String did, boolean isSuccess) {
        this.did = did;
        this.isSuccess = isSuccess;
    }

    public String getDid() {
        return did;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
