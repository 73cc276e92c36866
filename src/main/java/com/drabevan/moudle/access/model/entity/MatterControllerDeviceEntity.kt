/*
 * Mutable device model record with a controller-flag check.
 */
package com.drabevan.moudle.access.model.entity

data class MatterControllerDeviceEntity(
    var model: String?,
    var modelId: Long,
    var parentModel: String?,
    var modelType: Int,
    var matterController: String?
) {
    /**
     * True only if matterController parses to 1, so "01" passes while null or "true" fail.
     */
    fun ifControllerDevice(): Boolean {
        return matterController?.toIntOrNull() == 1
    }
}
