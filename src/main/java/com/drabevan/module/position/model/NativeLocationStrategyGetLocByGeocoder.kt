/*
 * Reverse-geocodes one location with the platform Geocoder, asking for up to five addresses, and
 * sends the first collected address into the producer channel, or null when none were collected. A
 * thrown error is logged and reported to the strategy's listener as null, after which the send
 * step still runs. awaitClose then keeps the producer open until the collector cancels.
 */
package com.drabevan.module.position.model

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.drabevan.external.utils.log.Logs
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Locale

internal suspend fun ProducerScope<Address?>.getLocByGeocoder(
    context: Context,
    location: Location,
    strategy: NativeLocationStrategy
) {
    val geocoder = Geocoder(context, Locale.getDefault())
    val locations = ArrayList<Address>()
    try {
        // From API 33 the result arrives through a listener, and this listener only logs each
        // address.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                5
            ) { locations ->
                locations.forEach {
                    Logs.d("locations:$it")
                }
            }
        } else {
            geocoder.getFromLocation(
                location.latitude, location.longitude, 5
            )?.run {
                locations.addAll(this)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Logs.e("getLocByGeocoder error:${e.message}")
        strategy.listener?.locationChanged(null)
    }
    // trySend does not suspend, so a full or closed channel drops the value without throwing.
    if (locations.isNotEmpty()) {
        val currentLocation = locations[0]
        Logs.d("current location:$currentLocation")
        trySend(currentLocation)
    } else {
        trySend(null)
        Logs.e("location list is empty")
    }
    awaitClose(block = {})
}
