package com.drabevan.external.utils.sec

import android.content.Context

/**
 * The crypto provider behind Sec, set up once at start.
 */
interface SecStrategy {

    fun init(context: Context)
}
