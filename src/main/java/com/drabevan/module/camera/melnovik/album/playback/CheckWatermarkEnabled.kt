/*
 * Reads the point value under key "4.60.85" for a device through the camera repository and reports
 * true only when that value is "1". An unsuccessful result, a missing entry or any exception gives
 * false.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity

suspend fun checkWatermarkEnabled(did: String): Boolean {
    return try {
        // blockingFirst blocks the calling thread until the first non-null response arrives. If
        // the stream completes empty, it throws, and the catch returns false.
        val result = CameraRepository().readPointValue(did, listOf("4.60.85"))
            .filter { response ->
                response != null
            }.blockingFirst()
        if (result.isSuccess) {
            val entity = result.data as ReadPointValueRespondEntity?
            val value = entity?.data?.firstOrNull { it?.dataKey == "4.60.85" }?.value
            val isEnabled = value == "1"
            Logs.d("WatermarkAction", "水印开关点值 4.60.85 = $value, isEnabled = $isEnabled")
            isEnabled
        } else {
            Logs.e("WatermarkAction", "读取水印开关失败: ${result.message}")
            false
        }
    } catch (e: Exception) {
        Logs.e("WatermarkAction", "检查水印开关异常，默认不开启", e)
        false
    }
}
