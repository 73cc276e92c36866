/*
 * A mutable data holder for one replaceable device. All string fields start empty except xcode,
 * which starts null, and state starts at 0. @Keep keeps the class and its members from being
 * removed or renamed by code shrinking. toString leaves out xcode.
 */
package com.drabevan.rm.ui.prefabs.devicereplace.bean;

import androidx.annotation.Keep;

@Keep
public class ReplaceDeviceEntity {
    private String did = "";
    private String deviceName = "";
    private String model = "";
    /**
     * Passed together with model to RMUIImageAdapter, which chooses the row icon.
     */
    private String xcode;
    private int state;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public String getXcode() {
        return xcode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "ReplaceDeviceEntity{" +
                "did='" + did + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", state=" + state +
                '}';
    }
}
