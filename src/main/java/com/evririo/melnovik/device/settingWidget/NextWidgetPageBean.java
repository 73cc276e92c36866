/*
 * Data object with @Keep that carries a device's identity and a settings UI config to another
 * widget page. The full constructor copies the config through a JSON round trip, so writing widget
 * ids onto it leaves the caller's object unchanged. Fields are package-private with plain
 * accessors. The config accessors are named getTopConfigJsMethod and setTopConfigJsMethod.
 * deviceName is set only through its setter.
 */
package com.evririo.melnovik.device.settingWidget;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity;
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity;

import java.util.List;

@Keep
public class NextWidgetPageBean {


    String did;
    String model;
    String title;
    String version;
    String deviceName;

    SettingConfigUIEntity settingConfigUIEntity;


    public NextWidgetPageBean() {

    }

    /**
     * deviceName is not a parameter and stays null until setDeviceName is called.
     */
    public NextWidgetPageBean(String did, String model, String title, String version, List<SettingWidgetEntity> data, SettingConfigUIEntity settingConfigUIEntity) {
        this.did = did;
        this.model = model;
        this.version = version;
        this.title = title;
        // Serialising and reparsing gives this bean its own SettingConfigUIEntity, so the
        // setWidgetIds call below only changes the copy.
        this.settingConfigUIEntity = JSON.parseObject(JSON.toJSONString(settingConfigUIEntity), SettingConfigUIEntity.class);
        // If the copy comes back null, the data list is dropped and no widget ids are stored.
        if (this.settingConfigUIEntity != null) {
            this.settingConfigUIEntity.setWidgetIds(data);
        }
    }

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

    public void setModel(String model) {
        this.model = model;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the config object itself, not another copy, so changes made through it show up in
     * this bean.
     */
    public SettingConfigUIEntity getTopConfigJsMethod() {
        return settingConfigUIEntity;
    }

    public void setTopConfigJsMethod(SettingConfigUIEntity topConfigJsMethod) {
        this.settingConfigUIEntity = topConfigJsMethod;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
