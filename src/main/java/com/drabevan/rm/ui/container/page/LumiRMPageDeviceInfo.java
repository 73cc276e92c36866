/*
 * Serializable value holding a device's model, id and sharing flag. Model and id are normalised to
 * trimmed lower case, and null or empty input becomes an empty string.
 */
package com.drabevan.rm.ui.container.page;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class LumiRMPageDeviceInfo implements Serializable {

    private final String deviceModel;
    private final String deviceId;
    /**
     * Not final, because the two-argument constructor leaves it at false.
     */
    private boolean isSharingDevice;

    public LumiRMPageDeviceInfo(String deviceModel, String deviceId) {
        // Lower-casing happens before trimming, so " ABC.Plug " becomes "abc.plug";
        // whitespace-only input is trimmed to "".
        this.deviceModel = TextUtils.isEmpty(deviceModel) ? "" : deviceModel.toLowerCase().trim();
        this.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId.toLowerCase().trim();
    }

    public LumiRMPageDeviceInfo(String deviceModel, String deviceId, boolean isSharingDevice) {
        this.deviceModel = TextUtils.isEmpty(deviceModel) ? "" : deviceModel.toLowerCase().trim();
        this.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId.toLowerCase().trim();
        this.isSharingDevice = isSharingDevice;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public boolean isSharingDevice() {
        return isSharingDevice;
    }
}
