/*
 * Holds a device id and a model, both starting as empty strings, so the getters return "" rather
 * than null until set; @Keep stops code shrinking from removing or renaming the class.
 */
package com.evririo.melnovik.device.settingpage.view.utils;

import androidx.annotation.Keep;

@Keep
public class BaseDeviceBean {
    private String did = "";
    private String model = "";

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
