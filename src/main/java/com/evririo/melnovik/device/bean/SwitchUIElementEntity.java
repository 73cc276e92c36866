/*
 * Describes a switch-type UI element with fastjson-mapped strings and a nested SwitchIcon, plus a
 * powerStatus flag kept only in memory. All strings start empty and icon starts as a new
 * SwitchIcon, so readers see non-null values unless a setter passes null.
 */
package com.evririo.melnovik.device.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SwitchUIElementEntity {

    /**
     * serialize = false leaves powerStatus out of any JSON that fastjson writes from this object.
     */
    @JSONField(serialize = false)
    boolean powerStatus;

    SwitchIcon icon = new SwitchIcon();
    String dataKey = "";
    String key = "";
    String mainHint = "";
    String desc = "";
    String value = "";
    String offValue = "";
    String onValue = "";


    public String getDataKey() {
        return dataKey;
    }

    public String getDesc() {
        return desc;
    }

    public SwitchIcon getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getMainHint() {
        return mainHint;
    }

    public String getValue() {
        return value;
    }

    public boolean isPowerStatus() {
        return powerStatus;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(SwitchIcon icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMainHint(String mainHint) {
        this.mainHint = mainHint;
    }

    public void setPowerStatus(boolean powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The text lists powerStatus, the icon's own toString output, dataKey, key, value and
        // desc.
        return "SwitchUIElementEntity{" +
                "powerStatus=" + powerStatus +
                ", icon=" + icon +
                ", dataKey='" + dataKey + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
