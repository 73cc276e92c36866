package com.drabevan.external.utils.location

import android.content.Context

/**
 * The app's location entry: the strategy given to [init] does the work; a listener set before or
 * after stays with the current strategy.
 */
object Loc {
    private var strategy: LocationStrategy? = null
    private var listener: LocationStrategy.OnLocationChangedListener? = null

    fun init(strategy: LocationStrategy) {
        this.strategy?.stopLocation()
        strategy.listener = listener
        this.strategy = strategy
    }

    fun setLocationChangedListener(listener: LocationStrategy.OnLocationChangedListener?) {
        this.listener = listener
        strategy?.listener = listener
    }

    fun initLocation(context: Context) {
        strategy?.initLocation(context)
    }

    fun startLocation() {
        strategy?.startLocation()
    }

    fun stopLocation() {
        strategy?.stopLocation()
    }
}
