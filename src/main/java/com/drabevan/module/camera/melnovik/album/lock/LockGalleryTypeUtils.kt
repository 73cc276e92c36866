/*
 * Turns a gallery item's trigger source into a localized door-lock message for display. Several
 * sources share one message, so failed fingerprint, password and NFC attempts all show the same
 * unlock-failed text.
 */
package com.drabevan.module.camera.melnovik.album.lock

import android.content.Context
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData

object LockGalleryTypeUtils {

    fun parseLockRemoteTypeText(context: Context, data: GalleryData?): String {
        // A missing item returns an empty string, the same result as an unrecognised trigger
        // source.
        if (data == null) {
            return ""
        }
        var string = ""
        // Matching is on exact string values, so any source not listed here falls through the else
        // branch and leaves the result empty.
        when (data.triggerSource) {
            "PeriodicPasswordVerify",
            "OneTimePasswordVerify",
                ->
                string = context.getString(R.string.doorlock_temppwd_open_success)

            "FingerprintFailed",
            "PasswordFailed",
            "NFCFailed",
                ->
                string = context.getString(R.string.doorlock_door_unlockfailed)

            "LockBroken" ->
                string = context.getString(R.string.doorlock_breakthedoorlock)

            "KeyNotPulled", "KeyNotMatch" ->
                string = context.getString(R.string.doorlock_lockcore_abnormal)

            "PIR" ->
                string = context.getString(R.string.doorlock_someonelingers)

            "Doorbell" ->
                string = context.getString(R.string.doorlock_doorbell_ring)

            "UnlockInDoorInArm", "UnlockByKeyInArm" ->
                string = context.getString(R.string.doorlock_away_from_home_exception)
            else -> {
            }
        }
        return string
    }

}
