package com.drabevan.external.utils

import android.content.Context
import android.location.LocationManager

/** Whether the phone's GPS provider is switched on. */
fun isGpsOpen(context: Context): Boolean =
    (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
        ?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

@JvmName("isGpsOpenOf")
fun Context.isGpsOpen(): Boolean = isGpsOpen(this)
