/*
 * Checks the active network once per call, giving false for a null context, a missing
 * ConnectivityManager or no active network.
 */
package com.drabevan.rm.ui.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the phone has a network.
 */
public final class RMUINetUtils {

    private RMUINetUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected is false while a link is still being set up, so only a finished connection
        // counts.
        return info != null && info.isConnected();
    }
}
