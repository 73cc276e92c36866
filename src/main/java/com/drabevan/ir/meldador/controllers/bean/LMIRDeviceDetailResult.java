/*
 * Serializable record of one device's details: its id, model and name, its position, the parent
 * device it belongs to, a type and state code, a privacy agreement address, a time zone and create
 * and update timestamps. It has only getters, setters and a toString, and does no validation. A
 * parser or caller can fill it through the setters, and it can be handed between components as a
 * serializable object.
 */
package com.drabevan.ir.meldador.controllers.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class LMIRDeviceDetailResult implements Serializable {
    /**
     * The class declares no explicit serialVersionUID, so the JVM computes one from the class's
     * structure, and adding, removing or renaming fields changes it.
     */
    private String did;
    private String model;
    private String deviceName;
    private String positionId;
    private String positionName;
    /**
     * The int fields type and state default to 0 when unset, which cannot be told apart from a
     * real 0.
     */
    private int type;
    /**
     * The three parent fields describe the device this one hangs under; they stay null when
     * nothing sets them.
     */
    private String parentModel;
    private String parentDeviceId;
    private String parentDeviceName;
    private int state;
    // 隐私协议地址
    private String privacyAgreementUrl;
    // 时区
    private String timeZone;
    // 创建时间
    private long createTime;
    // 更新时间
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public String getParentModel() {
        return parentModel;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public int getState() {
        return state;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
        this.privacyAgreementUrl = privacyAgreementUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes and an unset one prints as 'null'; the
        // numeric fields print bare. An example of the output is did='abc', type=2, createTime=0.
        return "LMIRDeviceDetailResult{" +
                "did='" + did + '\'' +
                ", model='" + model + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", positionId='" + positionId + '\'' +
                ", positionName='" + positionName + '\'' +
                ", type=" + type +
                ", parentModel='" + parentModel + '\'' +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", parentDeviceName='" + parentDeviceName + '\'' +
                ", state=" + state +
                ", privacyAgreementUrl='" + privacyAgreementUrl + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
