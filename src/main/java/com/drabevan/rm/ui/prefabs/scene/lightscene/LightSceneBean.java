/*
 * Carries one light scene action bound from JSON, with a raw JSON value string from which the
 * light level is extracted on demand. Fields are reached through plain getters and setters, Keep
 * guards them against shrinker renaming for name-based binding, and toString prints every field
 * for logging.
 */
package com.drabevan.rm.ui.prefabs.scene.lightscene;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

@Keep
public class LightSceneBean {
    private String customActionId;
    private String actionType;
    private int channel;
    private String icon;
    private String actionId;
    private String deviceModel;
    private String customName;
    private String subType;
    private String userDeviceId;
    /**
     * Primitive fields default to 0 when the JSON omits them.
     */
    private int state;
    /**
     * A JSON object string; getLightLevelValue is the only method here that parses it.
     */
    private String value;

    public String getActionId() {
        return actionId;
    }

    public String getActionType() {
        return actionType;
    }

    public int getChannel() {
        return channel;
    }

    public String getCustomActionId() {
        return customActionId;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Parses value and reads "light_level", so {"light_level":"80"} yields "80". Any exception,
     * including from a null or malformed value, is swallowed silently and gives "", while
     * parseable JSON without the key gives null.
     */
    public String getLightLevelValue(){
        String lightLevel = "";
        try {
            JSONObject jsonObject = JSON.parseObject(getValue());
            lightLevel = jsonObject.getString("light_level");
        } catch (Exception e) {
            return lightLevel;
        }
        return lightLevel;
    }

    public int getState() {
        return state;
    }

    public String getSubType() {
        return subType;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getValue() {
        return value;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCustomActionId(String customActionId) {
        this.customActionId = customActionId;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "LightSceneBean{" + "customActionId='" + customActionId + '\'' + ", actionType='" + actionType + '\'' +
                ", channel=" + channel + ", icon='" + icon + '\'' + ", actionId='" + actionId + '\'' + ", deviceModel='" +
                deviceModel + '\'' + ", customName='" + customName + '\'' + ", subType='" + subType + '\'' + ", userDeviceId='" +
                userDeviceId + '\'' + ", state=" + state + ", value='" + value + '\'' + '}';
    }
}
