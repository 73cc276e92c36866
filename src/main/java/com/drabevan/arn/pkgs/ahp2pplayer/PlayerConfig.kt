package com.drabevan.arn.pkgs.ahp2pplayer

import androidx.annotation.Keep
import com.drabevan.module.camera.utils.CameraLocalStoreUtil

/**
 * The password lock of a camera as the RN page gets it (pwdLockedInfo): when the lock began, how
 * long it lasts (the app's lock window) and when it ends.
 */
@Keep
class PlayerConfig {
    var startTime: Long = 0
    var lastUpdateTime: Long = 0
    var timeoutMillis: Long = CameraLocalStoreUtil.LOCK_DURATION_MS
}
