/*
 * Carries the details of one device as a plain value holder. Each private field has one getter
 * that returns it and one setter that replaces it, with no checks, defaults or derived values.
 * Numeric fields start at zero and strings at null until they are set. @Keep stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.drabevan.rm.ui.common.repository.beans;

import androidx.annotation.Keep;

@Keep
public final class RMUIDeviceDetailBean {
    /**
     * Stored as given; this class applies no unit or time zone to it, and zero means never set.
     */
    private long createTime;
    private String deviceName;
    private String did;
    private String firmwareVersion;
    /**
     * Held as an int, not a boolean; any value is accepted and no range is checked here.
     */
    private int isPreventMistakenDelete;
    private String mac;
    private String model;
    private int modelType;
    /**
     * Null until set. Nothing links it to parentDeviceName or parentModel, so the three can
     * disagree.
     */
    private String parentDeviceId;
    private String parentDeviceName;
    private String parentModel;
    private String positionId;
    private String positionName;
    /**
     * A plain string; it is not checked as a URL.
     */
    private String privacyAgreementUrl;
    /**
     * Any int is accepted; this class gives no meaning to particular values.
     */
    private int state;
    /**
     * Not counted from any list; it is whatever the setter last stored, zero by default.
     */
    private int subDeviceCount;
    /**
     * Kept as an unparsed string; no format is checked.
     */
    private String timeZone;
    /**
     * Like createTime, a raw long with no ordering against it enforced here.
     */
    private long updateTime;
    /**
     * May be null or empty. In that case RMUIImageAdapter builds the icon URL from the model
     * alone; otherwise it uses model and xcode.
     */
    private String xcode;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getIsPreventMistakenDelete() {
        return isPreventMistakenDelete;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Paired with getXcode by RMUIImageAdapter to build the device icon path. A null model is
     * joined into the URL as the text "null".
     */
    public String getModel() {
        return model;
    }

    public int getModelType() {
        return modelType;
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

    public int getSubDeviceCount() {
        return subDeviceCount;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getXcode() {
        return xcode;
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

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setIsPreventMistakenDelete(int isPreventMistakenDelete) {
        this.isPreventMistakenDelete = isPreventMistakenDelete;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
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

    public void setSubDeviceCount(int subDeviceCount) {
        this.subDeviceCount = subDeviceCount;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }
}
