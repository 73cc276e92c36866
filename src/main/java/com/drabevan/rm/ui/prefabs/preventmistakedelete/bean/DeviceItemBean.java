/*
 * Plain data holder for one device row in the prevent-delete lists. The adapters read from it the
 * icon address, name, prevent-delete flag and offline state.
 */
package com.drabevan.rm.ui.prefabs.preventmistakedelete.bean;

import androidx.annotation.Keep;

@Keep
public class DeviceItemBean {

    private String deviceIcon;

    private String deviceName;

    /**
     * Stored as a string; the adapters treat only "1" as on.
     */
    private String preventDeleteState;

    /**
     * The adapters compare this against 1 to choose the name colour; an unset value is 0.
     */
    private int offlineState;

    public DeviceItemBean() {
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getOfflineState() {
        return offlineState;
    }

    public String getPreventDeleteState() {
        return preventDeleteState;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOfflineState(int offlineState) {
        this.offlineState = offlineState;
    }

    public void setPreventDeleteState(String preventDeleteState) {
        this.preventDeleteState = preventDeleteState;
    }

    @Override
    public String toString() {
        return "DeviceItemBean{" +
                "deviceIcon='" + deviceIcon + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", preventDeleteState='" + preventDeleteState + '\'' +
                ", offlineState='" + offlineState + '\'' +
                '}';
    }
}
