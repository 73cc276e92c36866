/*
 * Reads a stored gprs_protect flag and classifies the current connection as none, ethernet, Wi-Fi
 * or mobile from ConnectivityManager's NetworkInfo for each type.
 */
package com.drabevan.module.camera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.utils.SPUtils;

public class NetworkUtils2 {
    public static final String CACHE_FILE_NAME = "device_cache_file";
    public static final String GPRS_PROTECT_KEY = "gprs_protect";

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_ETHERNET = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;

    public static boolean isGprsProtectEnabled() {
        // Passes the key, true and CACHE_FILE_NAME to SPUtils.get and unboxes the result, so a
        // non-Boolean value there would throw.
        return (boolean) SPUtils.get(AppManagerKt.getApp(), GPRS_PROTECT_KEY, true, CACHE_FILE_NAME);
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NetworkUtils2.NETWORK_NONE;
        }
        Context applicationContext = context.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The types are checked in a fixed order, Wi-Fi then ethernet then mobile, so with Wi-Fi
        // and mobile both connected the result is NETWORK_WIFI, even though the constants number
        // ethernet first.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return NETWORK_WIFI;
        }

        if (ethernetInfo != null && ethernetInfo.isConnected()) {
            return NETWORK_ETHERNET;
        }

        if (mobileInfo != null && mobileInfo.isConnected()) {
            return NETWORK_MOBILE;
        }

        // Also returned when a type has no NetworkInfo, since each null counts as not connected.
        return NetworkUtils2.NETWORK_NONE;
    }
}
