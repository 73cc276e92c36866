package com.drabevan.ota.firmware.bean;

import androidx.annotation.Keep;

/**
 * 其他固件版本：the version of one more firmware a device carries (studio, doorbell, radar,
 * zigbee, thread, ble, ir, ai or mcu), listed in the device detail's otherFirmwareInfo.
 */
@Keep
public class OtherFirmwareInfoItem {
    private String type;
    private String firmwareVersion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
