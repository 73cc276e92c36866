/*
 * Reads one point value for a device from the camera repository and turns it into a yes/no flag.
 * Any failure counts as off.
 */
package com.drabevan.module.camera.melnovik.album

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity

/**
 * 读取水印开关状态（点值 4.60.85）。
 * @return true 表示水印开启
 */
    internal suspend fun checkWatermarkEnabled(did: String): Boolean {
    // Skips loading emissions and blocks until the first settled response arrives. An error from
    // the stream lands in the catch below.
    return try {
        val apiResponse = CameraRepository().readPointValue(did, listOf("4.60.85"))
            .filter { json -> !json.isLoading }
            .blockingFirst()

        if (!apiResponse.isSuccess()) {
            Logs.e("WatermarkAction", "读取水印开关失败: ${apiResponse.message}")
            return false
        }

        val response = apiResponse.data as ReadPointValueRespondEntity?
        val value = response?.data?.firstOrNull { it?.dataKey == "4.60.85" }?.value
        // Only the exact string "1" enables it. Null, a missing key or any other value gives
        // false.
        val isEnabled = value == "1"
        Logs.d("WatermarkAction", "水印开关点值 4.60.85 = $value, isEnabled = $isEnabled")
        isEnabled
    } catch (e: Exception) {
        Logs.e("WatermarkAction", "检查水印开关异常，默认不开启", e)
        false
    }
}
