/*
 * Holds one device's network readings as strings. The Wi-Fi and link fields default to "-", while
 * the Zigbee channel and PAN id default to "". getNetTypeString turns the netType code into a
 * localized label through the application context, using string resources from the foundation
 * module's R class. toString prints a subset of the fields.
 */
package com.evririo.melnovik.device.settingpage.view.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.base.AppGlobals;

@Keep
public class NetWorkBean {
    /**
     * The "-" default lets an unset reading display as a dash without a null check.
     */
    private String ssid = "-";
    private String lanIp = "-";
    private String hwMac = "-";
    private String rssi = "-";
    private String wifiChannel = "-";
    private String netType = "-";
    private String bssid = "-";

    /**
     * These two start empty rather than "-", unlike the fields above.
     */
    private String zigbeeChannel = "";
    private String panId = "";

    public String getBssid() {
        return bssid;
    }

    public String getHwMac() {
        return hwMac;
    }

    public String getLanIp() {
        return lanIp;
    }

    public String getNetType() {
        return netType;
    }

    public String getNetTypeString() {
        // TextUtils.equals accepts null, so a null netType simply falls through to the dash.
        // Example: "0" gives the Wi-Fi label, "1" the Ethernet label, and the default "-" or a "2"
        // gives "-".
        if (TextUtils.equals("0", netType)) {
            return AppGlobals.getAppContext().getString(R.string.device_control_wifi_type);
        } else if (TextUtils.equals("1", netType)) {
            return AppGlobals.getAppContext().getString(R.string.device_control_ethernet_type);
        }
        return "-";
    }

    public String getPanId() {
        return panId;
    }

    public String getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWifiChannel() {
        return wifiChannel;
    }

    public String getZigbeeChannel() {
        return zigbeeChannel;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setHwMac(String hwMac) {
        this.hwMac = hwMac;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setPanId(String panId) {
        this.panId = panId;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiChannel(String wifiChannel) {
        this.wifiChannel = wifiChannel;
    }

    public void setZigbeeChannel(String zigbeeChannel) {
        this.zigbeeChannel = zigbeeChannel;
    }

    @Override
    public String toString() {
        // wifiChannel, netType and bssid are not included in this text.
        return "NetWorkBean{" +
                "ssid='" + ssid + '\'' +
                ", lanIp='" + lanIp + '\'' +
                ", hwMac='" + hwMac + '\'' +
                ", rssi='" + rssi + '\'' +
                ", zigbeeChannel='" + zigbeeChannel + '\'' +
                ", panId='" + panId + '\'' +
                '}';
    }
}
