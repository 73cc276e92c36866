/*
 * Pairs a key with a default string, both empty until set, and prints them through toString.
 */
package com.evririo.melnovik.device.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SwitchIcon {
    /**
     * JSON uses the key "default", which is a Java keyword, so the annotation maps it onto
     * defaultValue. toString labels it defaultX.
     */
    @JSONField(name = "default")
    public String defaultValue = "";
    public String key = "";

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getKey() {
        return key;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "SwitchIcon{" +
                "defaultX='" + defaultValue + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
