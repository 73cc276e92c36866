/*
 * Reports the phone's network type through NetworkUtils2 and passes connectivity changes on to
 * registered listeners. The first addListener registers a single receiver for the connectivity
 * broadcast on the application context held by AppManager. Each broadcast reads the current type
 * once and tells every listener either onDisconnected or onConnected with that type.
 */
package com.drabevan.module.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drabevan.arms.lifecycle.delegate.AppManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.NetworkUtils2;

/**
 * The phone's network for the players: its type (0 none, 1 Ethernet, 2 Wi-Fi, 3 mobile, as
 * NetworkUtils2 gives it) and listeners told when it comes or goes.
 */
public final class NetUtils {

    /**
     * A copy-on-write list, so the receiver loops over a snapshot and a listener may add or remove
     * itself from its own callback without disturbing the loop.
     */
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static BroadcastReceiver receiver;

    private NetUtils() {
    }

    public static int getNetworkType(Context context) {
        return NetworkUtils2.getNetworkType(context);
    }

    public static int getNetState(Context context) {
        return getNetworkType(context);
    }

    public static boolean isMobileNetwork() {
        return getNetworkType(AppManager.getInstance().getApp()) == NetworkUtils2.NETWORK_MOBILE;
    }

    /** The listener hears of each change from the phone's connectivity broadcast. */
    public static synchronized void addListener(Listener listener) {
        LISTENERS.add(listener);
        // Only the first call builds and registers the receiver; later calls just join the list.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int type = getNetworkType(context);
                    for (Listener l : LISTENERS) {
                        // A type of NETWORK_NONE counts as lost and any other type as connected;
                        // each listener gets its own NetInfo.
                        if (type == NetworkUtils2.NETWORK_NONE) {
                            l.onDisconnected();
                        } else {
                            l.onConnected(new NetInfo(type));
                        }
                    }
                }
            };
            AppManager.getInstance().getApp().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static class NetInfo {
        public final int type;

        public NetInfo(int type) {
            this.type = type;
        }
    }

    public interface Listener {
        void onConnected(NetInfo netInfo);

        void onDisconnected();
    }
}
