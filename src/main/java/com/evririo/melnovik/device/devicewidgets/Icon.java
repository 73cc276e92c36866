package com.evririo.melnovik.device.devicewidgets;

import androidx.annotation.Keep;

/**
 * Icon of a UI element: key is the data key whose data picks the icon, defaultVal the icon shown
 * before any data, staticVal a fixed icon.
 */
@Keep
public class Icon {
    private String key = "";
    private String defaultVal = "";
    private String staticVal = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getStaticVal() {
        return staticVal;
    }

    public void setStaticVal(String staticVal) {
        this.staticVal = staticVal;
    }
}
