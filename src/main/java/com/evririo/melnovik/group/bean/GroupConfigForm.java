/*
 * Holds a device's did, model, the id of the group device it relates to, and a state kept as a
 * String; every field is read and written directly without checks.
 */
package com.evririo.melnovik.group.bean;

import androidx.annotation.Keep;

@Keep
public class GroupConfigForm {

    private String did;

    private String groupDeviceId;

    private String model;

    private String state;

    public String getDid() {
        return did;
    }

    public String getGroupDeviceId() {
        return groupDeviceId;
    }

    public String getModel() {
        return model;
    }

    public String getState() {
        return state;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setGroupDeviceId(String groupDeviceId) {
        this.groupDeviceId = groupDeviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setState(String state) {
        this.state = state;
    }
}
