package com.drabevan.external.utils.sec

import android.content.Context

/**
 * The app's crypto, provided by the strategy given to init.
 */
object Sec {

    var strategy: SecStrategy? = null
        private set

    fun init(context: Context, strategy: SecStrategy) {
        strategy.init(context)
        this.strategy = strategy
    }
}
