package com.drabevan.ir.meldador.controllers.ctrl;

import androidx.annotation.Keep;

@Keep
public final class LMIRKeyBean {
    /**
     * Fields that are never set stay null, or 0 for len and both times. No setter validates or
     * converts its value.
     */
    private String codeId;
    private long createTime;
    private String deviceId;
    private String irKeyId;
    private String keyId;
    private String keyName;
    private int len;
    private String remoteId;
    private long updateTime;

    /**
     * Gets code id.
     *
     * @return the code id
     */
    public String getCodeId() {
        return codeId;
    }

    /**
     * Gets create time.
     *
     * @return the create time
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gets ir key id.
     *
     * @return the ir key id
     */
    public String getIrKeyId() {
        return irKeyId;
    }

    /**
     * Gets key id.
     *
     * @return the key id
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * Gets key name.
     *
     * @return the key name
     */
    public String getKeyName() {
        return keyName;
    }

    /**
     * Gets len.
     *
     * @return the len
     */
    public int getLen() {
        return len;
    }

    /**
     * Gets remote id.
     *
     * @return the remote id
     */
    public String getRemoteId() {
        return remoteId;
    }

    /**
     * Gets update time.
     *
     * @return the update time
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Sets code id.
     *
     * @param codeId the code id
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Sets create time.
     *
     * @param createTime the create time
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Sets device id.
     *
     * @param deviceId the device id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets ir key id.
     *
     * @param irKeyId the ir key id
     */
    public void setIrKeyId(String irKeyId) {
        this.irKeyId = irKeyId;
    }

    /**
     * Sets key id.
     *
     * @param keyId the key id
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Sets key name.
     *
     * @param keyName the key name
     */
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * Sets len.
     *
     * @param len the len
     */
    public void setLen(int len) {
        this.len = len;
    }

    /**
     * Sets remote id.
     *
     * @param remoteId the remote id
     */
    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * Sets update time.
     *
     * @param updateTime the update time
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
