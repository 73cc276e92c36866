/*
 * Parameters for starting an upgrade: the device id, a BLE flag, a battery flag, an activation
 * icon URL, an activation tip text and a version string. An instance can be built from a Bundle
 * with matching keys, from a Parcel, or through the nested builder. The Parcel constructor and
 * writeToParcel use the same field order and write each boolean as a single byte.
 */
package com.drabevan.ota.firmware.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class OtaParams implements Parcelable {
    private String did;
    private boolean isBleOta;
    private boolean isBatteryDevice;
    private String activateIconUrl;
    private String activateTipText;
    /**
     * The "" default lasts only for the no-argument constructor; the Bundle constructor and the
     * builder both overwrite it, with null if no value is given.
     */
    private String curAglVersion = "";

    public OtaParams() {
    }

    /**
     * Keys must match exactly. A missing key gives null for strings and false for booleans, so
     * curAglVersion can end up null here.
     */
    public OtaParams(Bundle bundle) {
        did = bundle.getString("did");
        isBleOta = bundle.getBoolean("isBleOta");
        isBatteryDevice = bundle.getBoolean("isBatteryDevice");
        activateIconUrl = bundle.getString("activateIconUrl");
        activateTipText = bundle.getString("activateTipText");
        curAglVersion = bundle.getString("curAglVersion");
    }

    /**
     * Reads in the order writeToParcel writes: did, the two flag bytes, then the three strings.
     */
    public OtaParams(Parcel in) {
        did = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isBleOta = in.readByte() != 0;
        isBatteryDevice = in.readByte() != 0;
        activateIconUrl = in.readString();
        activateTipText = in.readString();
        curAglVersion = in.readString();
    }

    public static final Creator<OtaParams> CREATOR = new Creator<OtaParams>() {
        @Override
        public OtaParams createFromParcel(Parcel in) {
            return new OtaParams(in);
        }

        @Override
        public OtaParams[] newArray(int size) {
            return new OtaParams[size];
        }
    };

    public String getActivateIconUrl() {
        return activateIconUrl;
    }

    public String getActivateTipText() {
        return activateTipText;
    }

    public String getCurAglVersion() {
        return curAglVersion;
    }

    public String getDid() {
        return did;
    }

    public boolean isBatteryDevice() {
        return isBatteryDevice;
    }

    public boolean isBleOta() {
        return isBleOta;
    }

    public void setActivateIconUrl(String activateIconUrl) {
        this.activateIconUrl = activateIconUrl;
    }

    public void setActivateTipText(String activateTipText) {
        this.activateTipText = activateTipText;
    }

    public void setBatteryDevice(boolean batteryDevice) {
        isBatteryDevice = batteryDevice;
    }

    public void setBleOta(boolean bleOta) {
        isBleOta = bleOta;
    }

    public void setCurAglVersion(String curAglVersion) {
        this.curAglVersion = curAglVersion;
    }

    public void setDid(String did) {
        this.did = did;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeByte((byte) (isBleOta ? 1 : 0));
        dest.writeByte((byte) (isBatteryDevice ? 1 : 0));
        dest.writeString(activateIconUrl);
        dest.writeString(activateTipText);
        dest.writeString(curAglVersion);
    }

    /**
     * The fields start as null or false, and the with-methods return the builder so calls can be
     * chained. For example, withDid("d").withBleOta(true).build() gives did "d", BLE true, battery
     * false, and null for all three strings.
     */
    public static class OtaParamsBuilder {
        public String did;
        public boolean isBleOta;
        public boolean isBatteryDevice;
        public String activateIconUrl;
        public String activateTipText;
        public String curAglVersion;

        public OtaParamsBuilder withActivateIconUrl(String activateIconUrl) {
            this.activateIconUrl = activateIconUrl;
            return this;
        }

        public OtaParamsBuilder withActivateTipText(String activateTipText) {
            this.activateTipText = activateTipText;
            return this;
        }

        /**
         * Creates a new OtaParams on each call and copies every builder field through its setter,
         * so one builder can be reused.
         */
        public OtaParams build() {
            OtaParams otaParams = new OtaParams();
            otaParams.setDid(did);
            otaParams.setBatteryDevice(this.isBatteryDevice);
            otaParams.setBleOta(this.isBleOta);
            otaParams.setActivateIconUrl(activateIconUrl);
            otaParams.setActivateTipText(activateTipText);
            otaParams.setCurAglVersion(curAglVersion);
            return otaParams;
        }

        public OtaParamsBuilder withCurAglVersion(String curAglVersion) {
            this.curAglVersion = curAglVersion;
            return this;
        }

        public OtaParamsBuilder withDid(String did) {
            this.did = did;
            return this;
        }

        public OtaParamsBuilder withBatteryDevice(boolean batteryDevice) {
            this.isBatteryDevice = batteryDevice;
            return this;
        }

        public OtaParamsBuilder withBleOta(boolean bleOta) {
            this.isBleOta = bleOta;
            return this;
        }
    }
}
