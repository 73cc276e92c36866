/*
 * Joins the device to a Wi-Fi network through the platform WifiManager. Both entry points first
 * look for a saved network whose SSID matches. If none is found, they build a new
 * WifiConfiguration and add it, trying one security type after another until addNetwork stops
 * returning -1. For an empty password they raise the chosen network's priority and save it. They
 * then enable it with other networks disabled. connectWifi reports the enable result.
 * reconnectWifi instead wraps the enable between disconnect and reconnect.
 */
package com.evririo.melnovik.device.repository;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class WifiConnectHelper {

    /**
     * Security codes read by createWifiConfiguration; TYPE_AUTO matches none of its branches, so
     * it yields a config with only the quoted SSID and empty bit sets.
     */
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_WEP = 1;
    public static final int TYPE_WPA_PSK = 2;
    public static final int TYPE_AUTO = 3;


    /**
     * Returns enableNetwork's result; if every addNetwork attempt fails, netID stays -1 and that
     * id is passed to enableNetwork.
     */
    public static boolean connectWifi(WifiManager wifiManager
            , String SSID, String password) {
        WifiConfiguration tempConfig = findConfiguredNetwork(wifiManager, SSID);
        int netID = -1;
        // A saved network is reused as is, so its stored security settings are kept even when a
        // password is given.
        if (tempConfig != null) {
            netID = tempConfig.networkId;
        } else {
            if (TextUtils.isEmpty(password)) {
                tempConfig = createWifiConfiguration(SSID, password, TYPE_OPEN);
                netID = wifiManager.addNetwork(tempConfig);
            } else {
                // With a password, the fallback order is AUTO, then WPA_PSK, then WEP; each later
                // type is tried only while addNetwork keeps returning -1.
                tempConfig = createWifiConfiguration(SSID, password, TYPE_AUTO);
                netID = wifiManager.addNetwork(tempConfig);
                if (netID == -1) {
                    tempConfig = createWifiConfiguration(SSID, password, TYPE_WPA_PSK);
                    netID = wifiManager.addNetwork(tempConfig);
                }
                if (netID == -1) {
                    tempConfig = createWifiConfiguration(SSID, password, TYPE_WEP);
                    netID = wifiManager.addNetwork(tempConfig);
                }
            }
        }
        // The priority bump applies to an empty password, whether the config was just added or
        // already saved, e.g. an empty password for a saved network still sets priority 99999 and
        // saves it.
        if (tempConfig != null
                && TextUtils.isEmpty(password)) {
            tempConfig.priority = 99999;
            wifiManager.updateNetwork(tempConfig);
            wifiManager.saveConfiguration();
        }
        // The true argument asks the platform to disable the other configured networks so this one
        // is chosen.
        return wifiManager.enableNetwork(netID, true);
    }

    /**
     * Builds an unsaved config; the bit sets are cleared first so only the flags for the chosen
     * type end up set.
     */
    public static WifiConfiguration createWifiConfiguration(String SSID
            , String password, int type) {
        WifiConfiguration tempConfig = new WifiConfiguration();
        tempConfig.allowedAuthAlgorithms.clear();
        tempConfig.allowedGroupCiphers.clear();
        tempConfig.allowedKeyManagement.clear();
        tempConfig.allowedPairwiseCiphers.clear();
        tempConfig.allowedProtocols.clear();
        // The SSID is wrapped in double quotes, the form WifiConfiguration uses for a plain-text
        // SSID; findConfiguredNetwork compares against the same quoted form.
        tempConfig.SSID = "\"" + SSID + "\"";

        if (type == TYPE_OPEN) {
            tempConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == TYPE_WEP) {
            // The quoted password goes into WEP key slot 0, and the transmit index points at that
            // slot.
            tempConfig.wepKeys[0] = "\"" + password + "\"";
            tempConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            tempConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            tempConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            tempConfig.wepTxKeyIndex = 0;
        } else if (type == TYPE_WPA_PSK) {
            // The WPA branch allows both TKIP and CCMP ciphers and both the WPA and RSN protocols,
            // so either WPA or WPA2 access points can accept it.
            tempConfig.preSharedKey = "\"" + password + "\"";
            tempConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            tempConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            tempConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            tempConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            tempConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            tempConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            tempConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            tempConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            tempConfig.status = WifiConfiguration.Status.ENABLED;
        }
        return tempConfig;
    }

    /**
     * Returns the first saved network whose SSID equals the quoted input, e.g. home matches
     * "\"home\"". Returns null when the list is null or nothing matches.
     */
    public static WifiConfiguration findConfiguredNetwork(WifiManager wifiManager, String SSID) {
        List<WifiConfiguration> mWifiConfiguration = wifiManager.getConfiguredNetworks();
        if (mWifiConfiguration == null) {
            return null;
        }
        for (WifiConfiguration tempConfig : mWifiConfiguration) {
            if (tempConfig.SSID != null &&
                    tempConfig.SSID.equals("\"" + SSID + "\"")) {
                return tempConfig;
            }
        }
        return null;
    }

    /**
     * Same lookup and add logic as connectWifi, but it skips TYPE_AUTO and returns nothing. The
     * disconnect, enable and reconnect order makes the device drop its current link before it
     * joins this one.
     */
    public static void reconnectWifi(WifiManager manager
            , String SSID, String password) {
        WifiConfiguration tempConfig = findConfiguredNetwork(manager, SSID);
        int netID = -1;
        if (tempConfig != null) {
            netID = tempConfig.networkId;
        } else {
            if (TextUtils.isEmpty(password)) {
                tempConfig = createWifiConfiguration(SSID, password, TYPE_OPEN);
                netID = manager.addNetwork(tempConfig);
            } else {
                tempConfig = createWifiConfiguration(SSID, password, TYPE_WPA_PSK);
                netID = manager.addNetwork(tempConfig);
                if (netID == -1) {
                    tempConfig = createWifiConfiguration(SSID, password, TYPE_WEP);
                    netID = manager.addNetwork(tempConfig);
                }
            }
        }
        if (tempConfig != null
                && TextUtils.isEmpty(password)) {
            tempConfig.priority = 99999;
            manager.updateNetwork(tempConfig);
            manager.saveConfiguration();
        }
        manager.disconnect();
        manager.enableNetwork(netID, true);
        manager.reconnect();
    }

}
