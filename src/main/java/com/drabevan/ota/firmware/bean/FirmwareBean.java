package com.drabevan.ota.firmware.bean;

import androidx.annotation.Keep;

/**
 * 设备固件信息：one entry of the ota/query/firmware list, the firmware a device part runs and the
 * firmware it can upgrade to. firmwareType is "zigbee", "ai", "studio" or, for the main firmware,
 * anything else.
 */
@Keep
public class FirmwareBean {
    private String did;
    private String firmwareType;
    private String firmwareVersion;
    private UpgradeFirmware upgradeFirmware;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public UpgradeFirmware getUpgradeFirmware() {
        return upgradeFirmware;
    }

    public void setUpgradeFirmware(UpgradeFirmware upgradeFirmware) {
        this.upgradeFirmware = upgradeFirmware;
    }

    /**
     * 可升级的固件：its version, update log and the seconds flashing is expected to take.
     */
    @Keep
    public static class UpgradeFirmware {
        private String firmwareVersion;
        private String updateLog;
        private int upgradeTakesTime;

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public int getUpgradeTakesTime() {
            return upgradeTakesTime;
        }

        public void setUpgradeTakesTime(int upgradeTakesTime) {
            this.upgradeTakesTime = upgradeTakesTime;
        }
    }
}
