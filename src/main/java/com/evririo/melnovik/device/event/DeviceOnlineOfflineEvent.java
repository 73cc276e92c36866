/*
 * Reports one device's online or offline change by id and model through plain getters and setters;
 * @Keep tells the Android shrinker to retain the class and its members.
 */
package com.evririo.melnovik.device.event;

import androidx.annotation.Keep;

@Keep
public class DeviceOnlineOfflineEvent {

    private String did;
    private boolean isOnline;
    private String model;

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
