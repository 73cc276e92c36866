/*
 * Holds a device's did and model together with the SettingWidgetEntity that describes its setting
 * widget. It is a mutable holder, and its public fields can also be filled through the full
 * constructor or the setters.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity;

public class DeviceSettingBean {
    public String did;
    public String model;
    public SettingWidgetEntity settingWidget;

    /**
     * Leaves all three fields null, for callers that fill them afterwards through the setters.
     */
    public DeviceSettingBean() {

    }

    public DeviceSettingBean(String did, String model, SettingWidgetEntity settingWidget) {
        this.did = did;
        this.model = model;
        this.settingWidget = settingWidget;
    }

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public SettingWidgetEntity getSettingWidget() {
        return settingWidget;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSettingWidget(SettingWidgetEntity settingWidget) {
        this.settingWidget = settingWidget;
    }
}
