package com.drabevan.module.matter.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import java.net.Inet4Address
import java.net.InetAddress

/**
 * Whether a device's address is on the phone's local network.
 */
object MatterWifiUtils {

    /**
     * Whether the address answers within a second.
     */
    fun isIPAddressReachable(ip: String): Boolean =
        runCatching { InetAddress.getByName(ip).isReachable(1000) }.getOrDefault(false)

    fun isConnectedToNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetwork != null
    }

    /**
     * Whether the IPv4 address lies in the subnet of the active network's IPv4 address.
     */
    fun isSameLAN(context: Context, ip: String): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val link: LinkProperties = cm.getLinkProperties(cm.activeNetwork) ?: return false
        val target = runCatching { InetAddress.getByName(ip) }.getOrNull() as? Inet4Address ?: return false
        return link.linkAddresses.any { la ->
            val own = la.address as? Inet4Address ?: return@any false
            val bits = la.prefixLength
            val mask = if (bits == 0) 0 else -1 shl (32 - bits)
            (toInt(own) and mask) == (toInt(target) and mask)
        }
    }

    private fun toInt(address: Inet4Address): Int =
        address.address.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }
}
