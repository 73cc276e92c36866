/*
 * Both forms end in the top-level function, which reads the active network's capabilities from the
 * connectivity service; a missing service, network or capabilities gives false.
 */
package com.drabevan.external.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.drabevan.arms.lifecycle.delegate.AppManager

/**
 * Whether the active network can reach the internet.
 */
@JvmOverloads
fun isNetworkAvailable(context: Context = AppManager.getInstance().applicationContext): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Renamed for Java, as both functions would otherwise compile to the same static
 * isNetworkAvailable(Context).
 */
@JvmName("isNetworkAvailableOf")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
