/*
 * An upgrade progress report with an overall status, progress, result and error code, plus a list
 * of per-firmware-part entries. getPartUpgradeProgress finds the entry for a given firmware type.
 * Part entries keep progress as a string and parse it on request. @Keep stops the shrinker from
 * removing or renaming these members.
 */
package com.drabevan.ota.firmware.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

import com.evririo.melnovik.application.utils.NumberUtils;

/**
 * 升级固件进度
 */
@Keep
public class UpgradeFirmwareProgress {
    private int errorCode;

    /**
     * The per-part entries that getPartUpgradeProgress searches; the list may be null.
     */
    private List<PartUpgradeProgress> didMap;

    private String result;

    private int status;

    /*
    * 升级进度
    * */
    private int progress;

    private long timeStamp;

    public List<PartUpgradeProgress> getDidMap() {
        return didMap;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns null for a null or empty list, or when no type matches. Otherwise it returns the
     * first entry whose firmwareType matches. TextUtils.equals treats two nulls as equal, so a
     * null argument matches an entry whose type is null.
     */
    public PartUpgradeProgress getPartUpgradeProgress(String firmwareType) {
        if (didMap == null || didMap.size() == 0) {
            return null;
        }
        for (PartUpgradeProgress partUpgradeProgress : didMap) {
            if (TextUtils.equals(partUpgradeProgress.firmwareType, firmwareType)) {
                return partUpgradeProgress;
            }
        }
        return null;
    }

    public int getProgress() {
        return progress;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setDidMap(List<PartUpgradeProgress> didMap) {
        this.didMap = didMap;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing UpgradeFirmwareProgress
     * and can only be created through one.
     */
    @Keep
    public class PartUpgradeProgress {
        private int errorCode;
        private String errorMsg;
        private String firmwareType;
        /**
         * Kept as text; getProgressInt turns it into a number.
         */
        private String progress;
        private String result;
        private String timeStamp;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getFirmwareType() {
            return firmwareType;
        }

        public String getProgress() {
            return progress;
        }

        /**
         * Parsing is left to NumberUtils, with defaultValue as the fallback the caller supplies.
         */
        public int getProgressInt(int defaultValue) {
            return NumberUtils.parseIntOrDefault(progress, defaultValue);
        }

        public String getResult() {
            return result;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setFirmwareType(String firmwareType) {
            this.firmwareType = firmwareType;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
