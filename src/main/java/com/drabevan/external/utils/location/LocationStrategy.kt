package com.drabevan.external.utils.location

import android.content.Context

/**
 * Where fixes come from: a strategy is set up with a context, started and stopped, and tells its
 * listener each fix (null when none could be had).
 */
abstract class LocationStrategy {

    interface OnLocationChangedListener {
        fun locationChanged(location: Location?)
    }

    var listener: OnLocationChangedListener? = null

    abstract fun initLocation(context: Context)

    abstract fun startLocation()

    abstract fun stopLocation()
}
