/*
 * Reads and ranks nearby Wi-Fi networks and keeps a short list of recently used SSIDs. scanWifi
 * triggers a scan, filters the current scan results by keyword, band and empty SSID, and sorts
 * them strongest first with compareByLevel. getSecurityType and rssiToPercent turn a result's
 * capabilities and signal into a label and a 0 to 100 value. The recent list lives in three
 * preference slots under WIFI_PREF_NAME: saveRecentWifi pushes a name to the front,
 * getSavedWifiIds reads the non-empty slots in order, and openWifiPage clears that preference
 * store.
 */
package com.evririo.melnovik.device.utils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.CacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * WiFi 工具类
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class WifiUtils {
    public static final int WIFI_REQUEST_CODE = 0x3f3;
    public static final String WIFI_PREF_NAME = "wifi";
    public static final String WIFI_ID_1_KEY = "WiFi_ID_1";
    public static final String WIFI_ID_2_KEY = "WiFi_ID_2";
    public static final String WIFI_ID_3_KEY = "WiFi_ID_3";
    public static final String WIFI_PASSWORD_KEY = "WiFi_Key";
    // Signal bounds for rssiToPercent: anything above STRONG_RSSI counts as 100 percent and
    // anything below WEAK_RSSI as 0.
    public static final int STRONG_RSSI = -30;
    public static final int WEAK_RSSI = -85;


    // Matches on the upper-cased capabilities string in order: "[WPA2-PSK-CCMP][ESS]" contains
    // both WPA and WPA2 and gets the combined label, while "[WEP][ESS]" gets the WEP label. Empty
    // or unmatched capabilities fall back to the combined WPA/WPA2 label, and a null context
    // returns null.
    public static String getSecurityType(Context con, ScanResult sr) {
        if (con == null) {
            return null;
        }

        String capabilities = sr.capabilities;
        if (TextUtils.isEmpty(capabilities)) {
            return con.getResources().getString(R.string.other_wifi_security_wpa_wpa2);
        } else if (capabilities.toUpperCase().contains("WPA")
                && capabilities.toUpperCase().contains("WPA2")) {
            return con.getResources().getString(R.string.other_wifi_security_wpa_wpa2);
        } else if (capabilities.toUpperCase().contains("WPA")) {
            return con.getResources().getString(R.string.other_wifi_security_wpa);
        } else if (capabilities.toUpperCase().contains("WPA2")) {
            return con.getResources().getString(R.string.other_wifi_security_wpa2);
        } else if (capabilities.toUpperCase().contains("WEP")) {
            return con.getResources().getString(R.string.other_wifi_security_wep);
        } else
            return con.getResources().getString(R.string.other_wifi_security_wpa_wpa2);
    }

    /**
     * remove quotes from ssid
     *
     * @param ssid ssid
     */
    public static String stripSsidQuotes(String ssid) {
        // The placeholder "<unknown ssid>" becomes an empty string.
        if (ssid.contains("<unknown ssid>")) {
            return "";
        }

        // A closing quote is removed only after an opening one was, so "Home" in quotes becomes
        // Home, while Home with only a trailing quote is left as is.
        if (ssid.startsWith("\"")) {
            ssid = ssid.substring(1);
            if (ssid.endsWith("\"")) {
                ssid = ssid.substring(0, ssid.length() - 1);
            }
        }
        return ssid;
    }

    public static int rssiToPercent(int rssi) {
        // Linear scale between the two bounds with integer division: -60 gives 100 * 25 / 55 = 45,
        // -30 gives 100 and -85 gives 0.
        if (rssi > STRONG_RSSI) {
            return 100;
        } else if (rssi < WEAK_RSSI) {
            return 0;
        } else {
            return (100 * (rssi + Math.abs(WEAK_RSSI)) / (Math.abs(WEAK_RSSI) - Math.abs(STRONG_RSSI)));
        }
    }

    public static String getCurrentSsid(Context con) {
        if (con == null) {
            return "";
        }
        WifiManager wifiMgr = (WifiManager) con.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The SSID goes through stripSsidQuotes, so surrounding quotes and the unknown placeholder
        // never reach the caller.
        String r = wifiMgr.getConnectionInfo().getSSID();
        return stripSsidQuotes(r);
    }

    public static String getCurrent24GSsid(Context con) {
        if (con == null) {
            return "";
        }
        WifiManager wifiMgr = (WifiManager) con.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int frequency = wifiMgr.getConnectionInfo().getFrequency();
        // A frequency of -1 is treated as unknown and the SSID is returned anyway; a known
        // frequency outside 2400 to 2500 MHz gives an empty string.
        if(frequency == -1){
            return stripSsidQuotes(wifiMgr.getConnectionInfo().getSSID());
        }
        if(frequency < 2400 || frequency > 2500){
            return "";
        }
        return stripSsidQuotes(wifiMgr.getConnectionInfo().getSSID());
    }

    public static List<String> getSavedWifiIds(Context con) {
        List<String> wifiIds = new ArrayList<>();
        if (con == null) return wifiIds;
        // Slots are read in order 1 to 3 and empty ones skipped, so the list holds at most three
        // names, in the most-recent-first order saveRecentWifi keeps.
        String id1 = (String) CacheUtils.get(con, WIFI_ID_1_KEY, "", WIFI_PREF_NAME);
        String id2 = (String) CacheUtils.get(con, WIFI_ID_2_KEY, "", WIFI_PREF_NAME);
        String id3 = (String) CacheUtils.get(con, WIFI_ID_3_KEY, "", WIFI_PREF_NAME);
        if (!TextUtils.isEmpty(id1)) {
            wifiIds.add(id1);
        }
        if (!TextUtils.isEmpty(id2)) {
            wifiIds.add(id2);
        }
        if (!TextUtils.isEmpty(id3)) {
            wifiIds.add(id3);
        }
        return wifiIds;
    }

    public static List<ScanResult> scanWifi(Activity activity, String ssidkeyword, boolean show5g) {
        if (activity != null) {
            WifiManager wifiMgr = (WifiManager) activity.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // startScan only requests a scan, and getScanResults returns the results the manager
            // already holds, which may come from before this call.
            wifiMgr.startScan();
            List<ScanResult> results = wifiMgr.getScanResults();
            if (results != null) {
                if (results.size() == 0) {
                    return results;
                }
                // The list is filtered in place through the iterator's remove, so the caller gets
                // the same list object, trimmed.
                Iterator<ScanResult> iterator = results.listIterator();
                while (iterator.hasNext()) {
                    ScanResult scanResult = iterator.next();
                    // Keyword matching is a case-sensitive substring test on the SSID; a null
                    // keyword keeps every network.
                    if ((ssidkeyword != null && !scanResult.SSID.contains(ssidkeyword))) {
                        iterator.remove();
                        continue;
                    }
                    // By operator precedence this reads (!show5g && is5GHz) || empty SSID, so
                    // networks with no SSID are dropped even when 5 GHz is shown.
                    if (!show5g && is5GHz(scanResult.frequency) || TextUtils.isEmpty(scanResult.SSID)) {
                        iterator.remove();
                    }
                }
                sortByLevel(results);
            }
            return results;
        } else {
            return new ArrayList<>();
        }
    }

    // Any frequency outside 2400 to 2500 MHz counts here, not only the 5 GHz band.
    public static boolean is5GHz(int freqMhz) {
        return freqMhz < 2400 || freqMhz > 2500;
    }

    public static boolean isWifiEnabled(WifiManager wifiManager) {
        if (wifiManager == null) return false;
        return wifiManager.isWifiEnabled();
    }

    // Descending order by level: for -40 and -70 the difference is 30, giving -1, so -40 sorts
    // first.
    public static int compareByLevel(ScanResult o1, ScanResult o2) {
        int diff = o1.level - o2.level;
        if (diff < 0) {
            return 1;
        } else if (diff > 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public static void saveRecentWifi(Context con, String wifi) {
        if (TextUtils.isEmpty(wifi)) {
            return;
        }

        // Keeps three slots, most recent first, without duplicates. With slots A, B, C, saving D
        // gives D, A, B and C is dropped; saving B gives B, A, C; saving A changes nothing. With
        // slot 2 empty, saving D over A gives D, A, and with slot 1 empty the name just goes into
        // slot 1.
        String id1 = (String) CacheUtils.get(con, WIFI_ID_1_KEY, "", WIFI_PREF_NAME);
        if (!TextUtils.isEmpty(id1)) {
            if (id1.equals(wifi)) {
                return;
            }

            String id2 = (String) CacheUtils.get(con, WIFI_ID_2_KEY, "", WIFI_PREF_NAME);
            if (id2.equals(wifi) || TextUtils.isEmpty(id2)) {
                CacheUtils.put(con, WIFI_ID_2_KEY, id1, WIFI_PREF_NAME);
                CacheUtils.put(con, WIFI_ID_1_KEY, wifi, WIFI_PREF_NAME);
            } else {
                CacheUtils.put(con, WIFI_ID_3_KEY, id2, WIFI_PREF_NAME);
                CacheUtils.put(con, WIFI_ID_2_KEY, id1, WIFI_PREF_NAME);
                CacheUtils.put(con, WIFI_ID_1_KEY, wifi, WIFI_PREF_NAME);
            }
        } else {
            CacheUtils.put(con, WIFI_ID_1_KEY, wifi, WIFI_PREF_NAME);
        }
    }

    public static void openWifiPage(Context con) {
        // Clears the WIFI_PREF_NAME preferences through CacheUtils, the store that holds the
        // recent SSID slots.
        CacheUtils.clearPreferences(con, WIFI_PREF_NAME);
    }

    public static void sortByLevel(List<ScanResult> scanResults) {
        // Sorts in place with compareByLevel, strongest signal first.
        Collections.sort(scanResults, (o1, o2) -> compareByLevel(o1, o2));
    }
}
