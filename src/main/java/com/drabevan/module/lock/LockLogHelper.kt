package com.drabevan.module.lock

import android.util.Log

import player.core.BuildInfo

object LockLogHelper {
    private const val TAG_LOG = "[LockCameraLog]"

    /**
     * Logs only when BuildInfo.IS_DEBUG is true, so release builds print nothing.
     */
    fun String.logLockD() {
        if (BuildInfo.IS_DEBUG) {
            Log.d(TAG_LOG, this)
        }
    }
}
