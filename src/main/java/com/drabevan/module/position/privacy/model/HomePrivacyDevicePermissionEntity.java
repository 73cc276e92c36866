/*
 * A plain holder for one privacy-controlled device of a home, read and written through getters and
 * setters and kept as a JSON list item by HomePrivacyDevicePermissionLocalModel. Two flags travel
 * with the device: permission, and eligible. All string fields start empty except xcode, which is
 * null until set.
 */
package com.drabevan.module.position.privacy.model;

import androidx.annotation.Keep;

/**
 * 家庭下受隐私权限管控的设备；permission 为已授权给该成员，eligible 为可被授权（如设备在线且已绑定）
 */
@Keep
public class HomePrivacyDevicePermissionEntity {
    private String deviceId = "";
    private String model = "";
    private String deviceName = "";
    private String positionName = "";
    private String xcode;
    private boolean permission;
    private boolean eligible = true;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getXcode() {
        return xcode;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public boolean getPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    /** The member may use this device. */
    public boolean isAuthorized() {
        // Returns the same field as getPermission, so setPermission changes both answers.
        return permission;
    }

    public boolean isDeviceEligibleForAuthorization() {
        // eligible starts true, so a device reads as grantable until setEligible(false) is called.
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }
}
