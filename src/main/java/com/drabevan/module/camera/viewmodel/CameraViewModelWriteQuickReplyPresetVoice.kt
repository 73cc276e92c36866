/*
 * Writes the quick-reply preset voice value to the device, packing the preset index together with
 * the SyncClock value, then logs the write result on the main thread.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.setting.network.SyncClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraViewModel.writeQuickReplyPresetVoice(index: Int) {
    val currentValue = SyncClock.currentValue()
    // index goes into the high 16 bits
    val h = index shl 16
    // With index 2, h is 131072, and the clock value is added onto that.
    val value: Int = h + currentValue
    val map = mapOf("quick_reply_preset_voice" to value.toString())
    val writeJava = cameraRepository.writeResourceKotlin(did, map)
    withContext(Dispatchers.Main) {
        Logs.dTag("writeQuickReplyPresetVoice", "isSuccess=${writeJava.isSuccess}")
    }
}
