/*
 * Produces one geocoded position per start request from the platform LocationManager. initLocation
 * must run first, because it stores the context and the manager that every later step reads.
 * startLocation either reuses the last known fix or waits for a live one, and both paths end in
 * onFix. onFix stops updates and geocodes the fix in a coroutine before telling listener. A
 * missing service, no enabled provider or a permission failure reports null instead.
 */
package com.drabevan.module.position.model

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.drabevan.external.utils.location.Location
import com.drabevan.external.utils.location.LocationStrategy
import com.drabevan.external.utils.log.Logs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Fixes from the phone's own location providers (GPS, else network), turned into an address by the
 * platform Geocoder; the lookup runs in the given scope.
 */
class NativeLocationStrategy(private val scope: CoroutineScope) : LocationStrategy() {
    private var context: Context? = null
    private var manager: LocationManager? = null
    private var job: Job? = null
    /**
     * A single listener instance, so removeUpdates unregisters the same object that was
     * registered.
     */
    private val updates = LocationListener { onFix(it) }

    override fun initLocation(context: Context) {
        this.context = context.applicationContext
        manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    @SuppressLint("MissingPermission")
    override fun startLocation() {
        val manager = manager
        // GPS wins when both providers are on; if neither is enabled, provider is null.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager?.isProviderEnabled(it) == true }
        if (manager == null || provider == null) {
            listener?.locationChanged(null)
            return
        }
        try {
            val last = manager.getLastKnownLocation(provider)
            // With no cached fix, updates with 0 ms and 0 m bounds run on the main looper until
            // onFix removes them.
            if (last != null) onFix(last)
            else manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper())
        } catch (e: SecurityException) {
            Logs.e("no location permission: ${e.message}")
            listener?.locationChanged(null)
        }
    }

    override fun stopLocation() {
        manager?.removeUpdates(updates)
        job?.cancel()
    }

    private fun onFix(fix: android.location.Location) {
        manager?.removeUpdates(updates)
        // Before initLocation there is no context, so a fix is dropped and nothing is reported.
        val context = context ?: return
        // A newer fix cancels the lookup still running, so only its address is reported.
        job?.cancel()
        job = scope.launch {
            val address = callbackFlow { getLocByGeocoder(context, fix, this@NativeLocationStrategy) }
                .flowOn(Dispatchers.IO)
                .first()
            listener?.locationChanged(Location(fix.longitude, fix.latitude, address?.getAddressLine(0) ?: address?.locality ?: ""))
        }
    }
}
