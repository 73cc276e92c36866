package com.drabevan.module.camera.doorbell

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The cameras whose live page runs a doorbell call, with the activity showing it, so that other
 * modules can ask whether a camera's call is on ([com.drabevan.api.camera.ICamera.isDoorbellIncomingActive]).
 */
object DoorbellIncomingRegistry {
    private val active = ConcurrentHashMap<String, WeakReference<Activity>>()

    @JvmStatic
    fun setIncomingActive(did: String?, activity: Activity?) {
        if (did.isNullOrEmpty()) return
        active[did] = WeakReference(activity)
    }

    @JvmStatic
    fun setIncomingInactive(did: String?) {
        if (did.isNullOrEmpty()) return
        active.remove(did)
    }

    /** A call is on while its page's activity is neither finishing nor gone. */
    @JvmStatic
    fun isActive(did: String?): Boolean {
        if (did.isNullOrEmpty()) return false
        val activity = active[did]?.get() ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }
}
