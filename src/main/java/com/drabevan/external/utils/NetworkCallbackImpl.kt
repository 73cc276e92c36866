package com.drabevan.external.utils

import android.net.ConnectivityManager
import android.net.Network
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Tells the pages that wait on the cloud when the network comes or goes: posts true or false on
 * the "network_status" event.
 */
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        LiveEventBus.get<Boolean>("network_status").post(true)
    }

    override fun onLost(network: Network) {
        LiveEventBus.get<Boolean>("network_status").post(false)
    }
}
