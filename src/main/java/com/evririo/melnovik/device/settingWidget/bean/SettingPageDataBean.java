/*
 * A plain bean for the device a setting page is opened for, with one getter and setter per field
 * and no logic. did, model, parentDid, parentModel and deviceName start as empty strings, so
 * reading one that was never set gives "" rather than null.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import androidx.annotation.Keep;

/**
 * The device a setting page is opened for; passed to the page as JSON.
 */
@Keep
public class SettingPageDataBean {
    private String did = "";
    private String model = "";
    private String parentDid = "";
    private String parentModel = "";
    private String deviceName = "";
    /**
     * The one string with no default: it stays null until set, so callers reading it must allow
     * for null.
     */
    private String version;
    /**
     * Stays 0 until set, which cannot be told apart from a real index of 0.
     */
    private int indexOfDevice;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getParentDid() {
        return parentDid;
    }

    public void setParentDid(String parentDid) {
        this.parentDid = parentDid;
    }

    public String getParentModel() {
        return parentModel;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIndexOfDevice() {
        return indexOfDevice;
    }

    public void setIndexOfDevice(int indexOfDevice) {
        this.indexOfDevice = indexOfDevice;
    }
}
