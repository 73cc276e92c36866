package com.drabevan.module.camera.doorbell

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The cameras whose doorbell call is up on a live page, each with the page's activity. While a
 * call is up, the camera service opens no other page of that camera; a page that is gone (its
 * activity finished or collected) no longer counts.
 */
object DoorbellIncomingRegistry {

    private val incoming = ConcurrentHashMap<String, WeakReference<Activity>>()

    @JvmStatic
    fun setIncomingActive(did: String?, activity: Activity?) {
        if (did.isNullOrEmpty()) return
        incoming[did] = WeakReference(activity)
    }

    @JvmStatic
    fun setIncomingInactive(did: String?) {
        if (did.isNullOrEmpty()) return
        incoming.remove(did)
    }

    @JvmStatic
    fun isActive(did: String): Boolean {
        val activity = incoming[did]?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            incoming.remove(did)
            return false
        }
        return true
    }
}
