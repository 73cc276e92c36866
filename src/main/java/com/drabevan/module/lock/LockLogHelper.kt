package com.drabevan.module.lock

import android.util.Log

import player.core.BuildInfo

object LockLogHelper {
    private const val TAG_LOG = "[LockCameraLog]"

    /**
     * Logs only when BuildInfo.DEBUG is true, so release builds print nothing.
     */
    fun String.logLockD() {
        if (BuildInfo.DEBUG) {
            Log.d(TAG_LOG, this)
        }
    }

    @JvmName("logLockDMessage")
    fun logLockD(message: String) = message.logLockD()
}
