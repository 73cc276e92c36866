package com.drabevan.module.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.NetworkUtils2;

/**
 * A player's own connectivity receiver: tells its listener when the phone has a network (again)
 * and when it has lost it, with the type of network it had (NetworkUtils2's types). The sticky
 * broadcast handed over at registration is not a change and is skipped.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onNetworkAvailable();

        void onNetworkLost(int netType);
    }

    private final NetworkListener listener;
    private int lastType = NetworkUtils2.NETWORK_NONE;

    public NetworkReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = NetUtils.getNetworkType(context);
        if (isInitialStickyBroadcast()) {
            lastType = type;
            return;
        }
        if (type == NetworkUtils2.NETWORK_NONE) {
            listener.onNetworkLost(lastType);
        } else {
            listener.onNetworkAvailable();
        }
        lastType = type;
    }
}
