package com.drabevan.arms.lifecycle.delegate

import android.app.Application

/**
 * Holds the process's Application once init has run.
 */
class AppManager private constructor() {

    companion object {
        private val INSTANCE by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = INSTANCE

        val instance: AppManager
            @JvmName("instance") get() = INSTANCE
    }

    lateinit var app: Application
        private set

    fun init(application: Application) {
        this.app = application
    }
}
