/*
 * Holds one mutable history record; isMsg is true only when sourceType equals "000", so a null
 * sourceType gives false.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
class HistoryInfo(
    var msg: String?,
    var execute_msg: String?,
    var like: Int,
    var sourceType: String?,
    var id: String?,
    var dialog_id: String?,
    var reply: String?,
    var position_id: String?,
    var timestamp: Long
) {
    fun isMsg(): Boolean {
        return sourceType == "000"
    }
}
