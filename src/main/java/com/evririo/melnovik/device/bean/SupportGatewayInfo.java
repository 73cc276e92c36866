/*
 * Plain holder for a gateway's deviceName, did, model, state and subCategory, exposed through
 * getters and setters.
 */
package com.evririo.melnovik.device.bean;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class, so its member names stay as
 * written.
 */
@Keep
public class SupportGatewayInfo {
    /**
     * Until set, the strings are null and state is 0.
     */
    String deviceName;
    String did;
    String model;
    int state;

    String subCategory;


    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public int getState() {
        return state;
    }


    public String getSubCategory() {
        return subCategory;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
