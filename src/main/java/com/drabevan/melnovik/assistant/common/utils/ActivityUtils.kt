/*
 * Keeps the current MainActivity behind a process-wide weak reference, so callers can reach it
 * without keeping it alive.
 */
package com.drabevan.melnovik.assistant.common.utils

import com.drabevan.melnovik.assistant.MainActivity

import java.lang.ref.WeakReference

object ActivityUtils {
    private var activityRef: WeakReference<MainActivity>? = null
    /**
     * Callers must check get() for null, because the activity may already be collected.
     */
    public fun getCurActivity(): WeakReference<MainActivity>? {
        return activityRef
    }
    public fun setCurActivity(activity: MainActivity) {
        synchronized(this) {
            activityRef = WeakReference<MainActivity>(activity)
        }
    }
}
